/*
 * Maps Leaderboard objects to and from the backtick-quoted `Leaderboard` SQLite table for the
 * DBFlow ORM, with twelve columns keyed by the text `id`. Static column properties feed query
 * building, and the bind methods fill placeholders in the INSERT, UPDATE and DELETE strings this
 * class returns, in the same column order. Date, Boolean and column-list fields pass through type
 * converters, which are held on the adapter instance because they come from the database holder.
 * Converters turn a value into its stored form before each write, and back into the model form in
 * loadFromCursor on each read.
 */
package com.beldavik.model.data.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.beldavik.model.data.typeconverter.LeaderboardColumnListTypeConverter;

import java.util.ArrayList;
import java.util.Date;

/**
 * Adapter for one model class; each column appears in the same order in ALL_COLUMN_PROPERTIES, the
 * bind methods, the SQL strings and loadFromCursor, and that order must stay aligned across all of
 * them.
 */
public final class Leaderboard_Table extends ModelAdapter<Leaderboard> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<>(Leaderboard.class, "id");

  public static final Property<String> branchBuildingId = new Property<>(Leaderboard.class, "branchBuildingId");

  public static final Property<String> name = new Property<>(Leaderboard.class, "name");

  /**
   * The converter is found on first use by asking FlowManager for the registered adapter instance,
   * because the converter lives in an instance field set by the constructor and a static
   * initializer cannot reach it; the cast assumes the registered adapter is this class.
   */
  public static final TypeConvertedProperty<Long, Date> dateFrom = new TypeConvertedProperty<Long, Date>(Leaderboard.class, "dateFrom", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Leaderboard_Table adapter = (Leaderboard_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final TypeConvertedProperty<Long, Date> dateTo = new TypeConvertedProperty<Long, Date>(Leaderboard.class, "dateTo", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Leaderboard_Table adapter = (Leaderboard_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final TypeConvertedProperty<Integer, Boolean> removed = new TypeConvertedProperty<Integer, Boolean>(Leaderboard.class, "removed", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Leaderboard_Table adapter = (Leaderboard_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  public static final TypeConvertedProperty<Integer, Boolean> suscriptionsCanAddRow = new TypeConvertedProperty<Integer, Boolean>(Leaderboard.class, "suscriptionsCanAddRow", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Leaderboard_Table adapter = (Leaderboard_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  /**
   * Unlike the date and boolean columns, this column's converter is created by the adapter itself
   * rather than taken from the holder, and it stores the list as one string.
   */
  public static final TypeConvertedProperty<String, ArrayList<LeaderboardColumn>> values = new TypeConvertedProperty<String, ArrayList<LeaderboardColumn>>(Leaderboard.class, "values", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Leaderboard_Table adapter = (Leaderboard_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterLeaderboardColumnListTypeConverter;
    }
  });

  public static final Property<String> sortBy = new Property<>(Leaderboard.class, "sortBy");

  public static final Property<Integer> leaderboardRowsCount = new Property<>(Leaderboard.class, "leaderboardRowsCount");

  public static final TypeConvertedProperty<Long, Date> createdAt = new TypeConvertedProperty<Long, Date>(Leaderboard.class, "createdAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Leaderboard_Table adapter = (Leaderboard_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final TypeConvertedProperty<Long, Date> updatedAt = new TypeConvertedProperty<Long, Date>(Leaderboard.class, "updatedAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Leaderboard_Table adapter = (Leaderboard_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  /**
   * Filled from the holder's converter for Date, so all date columns share one converter, the
   * holder's, instead of each creating its own.
   */
  private final DateConverter global_typeConverterDateConverter;

  private final BooleanConverter global_typeConverterBooleanConverter;

  /**
   * Each adapter instance creates its own list converter at field initialisation, so it is ready
   * before any bind or load call.
   */
  private final LeaderboardColumnListTypeConverter typeConverterLeaderboardColumnListTypeConverter = new LeaderboardColumnListTypeConverter();

  /**
   * Column order here matches the INSERT column list, so anything that walks all properties lines
   * up with the placeholder positions.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,branchBuildingId,name,dateFrom,dateTo,removed,suscriptionsCanAddRow,values,sortBy,leaderboardRowsCount,createdAt,updatedAt};

  /**
   * The casts assume the holder registered a DateConverter for Date and a BooleanConverter for
   * Boolean; any other registered type fails here with a ClassCastException when the adapter is
   * built.
   */
  public Leaderboard_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    global_typeConverterBooleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<Leaderboard> getModelClass() {
    return Leaderboard.class;
  }

  @Override
  public final String getTableName() {
    return "`Leaderboard`";
  }

  @Override
  public final Leaderboard newInstance() {
    return new Leaderboard();
  }

  /**
   * Resolves a column name to its property; quoteIfNeeded adds backticks to a bare name, so both
   * "name" and "`name`" return the name property.
   */
  @Override
  public final Property getProperty(String columnName) {
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`": {
        return id;
      }
      case "`branchBuildingId`": {
        return branchBuildingId;
      }
      case "`name`": {
        return name;
      }
      case "`dateFrom`": {
        return dateFrom;
      }
      case "`dateTo`": {
        return dateTo;
      }
      case "`removed`": {
        return removed;
      }
      case "`suscriptionsCanAddRow`": {
        return suscriptionsCanAddRow;
      }
      case "`values`": {
        return values;
      }
      case "`sortBy`": {
        return sortBy;
      }
      case "`leaderboardRowsCount`": {
        return leaderboardRowsCount;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
      // Any name not among the twelve columns, including an empty string, ends here rather than
      // returning null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Fills ContentValues under the quoted column names; every column is put even when the model
   * value is null, so the row gets an explicit NULL instead of a missing key.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Leaderboard model) {
    values.put("`id`", model.getId() != null ? model.getId() : null);
    values.put("`branchBuildingId`", model.getBranchBuildingId() != null ? model.getBranchBuildingId() : null);
    values.put("`name`", model.getName() != null ? model.getName() : null);
    // Converted values start as null and convert only a non-null model value, so a null field is
    // stored as NULL and the converter never sees null on the write path.
    Long refdateFrom = null;
    if (model.getDateFrom() != null) {
      refdateFrom = global_typeConverterDateConverter.getDBValue(model.getDateFrom());
    }
    values.put("`dateFrom`", refdateFrom != null ? refdateFrom : null);
    Long refdateTo = null;
    if (model.getDateTo() != null) {
      refdateTo = global_typeConverterDateConverter.getDBValue(model.getDateTo());
    }
    values.put("`dateTo`", refdateTo != null ? refdateTo : null);
    Integer refremoved = null;
    if (model.isRemoved() != null) {
      refremoved = global_typeConverterBooleanConverter.getDBValue(model.isRemoved());
    }
    values.put("`removed`", refremoved != null ? refremoved : null);
    Integer refsuscriptionsCanAddRow = null;
    if (model.isSuscriptionsCanAddRow() != null) {
      refsuscriptionsCanAddRow = global_typeConverterBooleanConverter.getDBValue(model.isSuscriptionsCanAddRow());
    }
    values.put("`suscriptionsCanAddRow`", refsuscriptionsCanAddRow != null ? refsuscriptionsCanAddRow : null);
    String refvalues = null;
    if (model.getValues() != null) {
      refvalues = typeConverterLeaderboardColumnListTypeConverter.getDBValue(model.getValues());
    }
    values.put("`values`", refvalues != null ? refvalues : null);
    values.put("`sortBy`", model.getSortBy() != null ? model.getSortBy() : null);
    values.put("`leaderboardRowsCount`", model.getLeaderboardRowsCount() != null ? model.getLeaderboardRowsCount() : null);
    Long refcreatedAt = null;
    if (model.getCreatedAt() != null) {
      refcreatedAt = global_typeConverterDateConverter.getDBValue(model.getCreatedAt());
    }
    values.put("`createdAt`", refcreatedAt != null ? refcreatedAt : null);
    Long refupdatedAt = null;
    if (model.getUpdatedAt() != null) {
      refupdatedAt = global_typeConverterDateConverter.getDBValue(model.getUpdatedAt());
    }
    values.put("`updatedAt`", refupdatedAt != null ? refupdatedAt : null);
  }

  /**
   * Binds the twelve INSERT placeholders at offsets after start; with start 0, id goes to index 1
   * and updatedAt to 12, and with start 3 they go to 4 and 15.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Leaderboard model,
      int start) {
    // The OrNull binders let a null getter result bind as SQL NULL instead of failing.
    statement.bindStringOrNull(start + 1, model.getId());
    statement.bindStringOrNull(start + 2, model.getBranchBuildingId());
    statement.bindStringOrNull(start + 3, model.getName());
    Long refdateFrom = null;
    if (model.getDateFrom() != null) {
      refdateFrom = global_typeConverterDateConverter.getDBValue(model.getDateFrom());
    }
    // With the shared DateConverter, a Date is stored as its millisecond time as a Long, e.g. a
    // Date built from 1500 ms binds 1500.
    statement.bindNumberOrNull(start + 4, refdateFrom);
    Long refdateTo = null;
    if (model.getDateTo() != null) {
      refdateTo = global_typeConverterDateConverter.getDBValue(model.getDateTo());
    }
    statement.bindNumberOrNull(start + 5, refdateTo);
    Integer refremoved = null;
    if (model.isRemoved() != null) {
      refremoved = global_typeConverterBooleanConverter.getDBValue(model.isRemoved());
    }
    // The shared BooleanConverter stores true as 1 and false as 0, so a removed flag of true binds
    // 1.
    statement.bindNumberOrNull(start + 6, refremoved);
    Integer refsuscriptionsCanAddRow = null;
    if (model.isSuscriptionsCanAddRow() != null) {
      refsuscriptionsCanAddRow = global_typeConverterBooleanConverter.getDBValue(model.isSuscriptionsCanAddRow());
    }
    statement.bindNumberOrNull(start + 7, refsuscriptionsCanAddRow);
    String refvalues = null;
    if (model.getValues() != null) {
      refvalues = typeConverterLeaderboardColumnListTypeConverter.getDBValue(model.getValues());
    }
    statement.bindStringOrNull(start + 8, refvalues);
    statement.bindStringOrNull(start + 9, model.getSortBy());
    statement.bindNumberOrNull(start + 10, model.getLeaderboardRowsCount());
    Long refcreatedAt = null;
    if (model.getCreatedAt() != null) {
      refcreatedAt = global_typeConverterDateConverter.getDBValue(model.getCreatedAt());
    }
    statement.bindNumberOrNull(start + 11, refcreatedAt);
    Long refupdatedAt = null;
    if (model.getUpdatedAt() != null) {
      refupdatedAt = global_typeConverterDateConverter.getDBValue(model.getUpdatedAt());
    }
    statement.bindNumberOrNull(start + 12, refupdatedAt);
  }

  /**
   * Binds thirteen placeholders for getUpdateStatementQuery: twelve SET values in column order,
   * then the key for the WHERE clause.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Leaderboard model) {
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getBranchBuildingId());
    statement.bindStringOrNull(3, model.getName());
    Long refdateFrom = null;
    if (model.getDateFrom() != null) {
      refdateFrom = global_typeConverterDateConverter.getDBValue(model.getDateFrom());
    }
    statement.bindNumberOrNull(4, refdateFrom);
    Long refdateTo = null;
    if (model.getDateTo() != null) {
      refdateTo = global_typeConverterDateConverter.getDBValue(model.getDateTo());
    }
    statement.bindNumberOrNull(5, refdateTo);
    Integer refremoved = null;
    if (model.isRemoved() != null) {
      refremoved = global_typeConverterBooleanConverter.getDBValue(model.isRemoved());
    }
    statement.bindNumberOrNull(6, refremoved);
    Integer refsuscriptionsCanAddRow = null;
    if (model.isSuscriptionsCanAddRow() != null) {
      refsuscriptionsCanAddRow = global_typeConverterBooleanConverter.getDBValue(model.isSuscriptionsCanAddRow());
    }
    statement.bindNumberOrNull(7, refsuscriptionsCanAddRow);
    String refvalues = null;
    if (model.getValues() != null) {
      refvalues = typeConverterLeaderboardColumnListTypeConverter.getDBValue(model.getValues());
    }
    statement.bindStringOrNull(8, refvalues);
    statement.bindStringOrNull(9, model.getSortBy());
    statement.bindNumberOrNull(10, model.getLeaderboardRowsCount());
    Long refcreatedAt = null;
    if (model.getCreatedAt() != null) {
      refcreatedAt = global_typeConverterDateConverter.getDBValue(model.getCreatedAt());
    }
    statement.bindNumberOrNull(11, refcreatedAt);
    Long refupdatedAt = null;
    if (model.getUpdatedAt() != null) {
      refupdatedAt = global_typeConverterDateConverter.getDBValue(model.getUpdatedAt());
    }
    statement.bindNumberOrNull(12, refupdatedAt);
    // The WHERE key comes from the same getId() as the SET value at index 1, so this update
    // matches the row by the model's current id and cannot move a row to a new key.
    statement.bindStringOrNull(13, model.getId());
  }

  /**
   * The delete string has a single placeholder, matched on id alone.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Leaderboard model) {
    statement.bindStringOrNull(1, model.getId());
  }

  /**
   * Placeholder count and order must match bindToInsertStatement: twelve columns, twelve question
   * marks.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Leaderboard`(`id`,`branchBuildingId`,`name`,`dateFrom`,`dateTo`,`removed`,`suscriptionsCanAddRow`,`values`,`sortBy`,`leaderboardRowsCount`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Thirteen placeholders in total: twelve in SET, then one for the WHERE match on id.
    return "UPDATE `Leaderboard` SET `id`=?,`branchBuildingId`=?,`name`=?,`dateFrom`=?,`dateTo`=?,`removed`=?,`suscriptionsCanAddRow`=?,`values`=?,`sortBy`=?,`leaderboardRowsCount`=?,`createdAt`=?,`updatedAt`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Leaderboard` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Declares the single-column primary key on id; IF NOT EXISTS keeps this a no-op when the
    // table is already there.
    return "CREATE TABLE IF NOT EXISTS `Leaderboard`(`id` TEXT, `branchBuildingId` TEXT, `name` TEXT, `dateFrom` TEXT, `dateTo` TEXT, `removed` INTEGER, `suscriptionsCanAddRow` INTEGER, `values` TEXT, `sortBy` TEXT, `leaderboardRowsCount` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`id`))";
  }

  /**
   * Fills a model from the cursor's current row by column name, so a projection that leaves out
   * columns still loads the rest.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, Leaderboard model) {
    // getStringOrDefault gives null when the column is missing from the cursor or holds NULL, so
    // plain text columns need no index check.
    model.setId(cursor.getStringOrDefault("id"));
    model.setBranchBuildingId(cursor.getStringOrDefault("branchBuildingId"));
    model.setName(cursor.getStringOrDefault("name"));
    // getColumnIndex returns -1 when the column is not in the result, which the next check treats
    // the same as a stored NULL.
    int index_dateFrom = cursor.getColumnIndex("dateFrom");
    if (index_dateFrom != -1 && !cursor.isNull(index_dateFrom)) {
      model.setDateFrom(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_dateFrom)));
    } else {
      // On a missing or NULL column the converter is still called with null, so the field is set
      // to whatever the converter gives for null rather than left untouched.
      model.setDateFrom(global_typeConverterDateConverter.getModelValue(null));
    }
    int index_dateTo = cursor.getColumnIndex("dateTo");
    if (index_dateTo != -1 && !cursor.isNull(index_dateTo)) {
      model.setDateTo(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_dateTo)));
    } else {
      model.setDateTo(global_typeConverterDateConverter.getModelValue(null));
    }
    int index_removed = cursor.getColumnIndex("removed");
    if (index_removed != -1 && !cursor.isNull(index_removed)) {
      // The stored integer goes back through the BooleanConverter, so 1 becomes true and 0 becomes
      // false.
      model.setRemoved(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_removed)));
    } else {
      model.setRemoved(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_suscriptionsCanAddRow = cursor.getColumnIndex("suscriptionsCanAddRow");
    if (index_suscriptionsCanAddRow != -1 && !cursor.isNull(index_suscriptionsCanAddRow)) {
      model.setSuscriptionsCanAddRow(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_suscriptionsCanAddRow)));
    } else {
      model.setSuscriptionsCanAddRow(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_values = cursor.getColumnIndex("values");
    if (index_values != -1 && !cursor.isNull(index_values)) {
      // The stored string is handed whole to the list converter to rebuild the column list.
      model.setValues(typeConverterLeaderboardColumnListTypeConverter.getModelValue(cursor.getString(index_values)));
    } else {
      model.setValues(typeConverterLeaderboardColumnListTypeConverter.getModelValue(null));
    }
    model.setSortBy(cursor.getStringOrDefault("sortBy"));
    // Passing null as the default keeps the count null, not 0, when the column is absent or NULL.
    model.setLeaderboardRowsCount(cursor.getIntOrDefault("leaderboardRowsCount", null));
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.setCreatedAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createdAt)));
    } else {
      model.setCreatedAt(global_typeConverterDateConverter.getModelValue(null));
    }
    int index_updatedAt = cursor.getColumnIndex("updatedAt");
    if (index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
      model.setUpdatedAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_updatedAt)));
    } else {
      model.setUpdatedAt(global_typeConverterDateConverter.getModelValue(null));
    }
  }

  /**
   * Runs a SELECT COUNT on this table, filtered by the primary-key clause for the model, and
   * returns the result of hasData on the given connection.
   */
  @Override
  public final boolean exists(Leaderboard model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(Leaderboard.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * The primary condition is only an equality on id, since id is the single key column; exists
   * uses this same clause.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(Leaderboard model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
