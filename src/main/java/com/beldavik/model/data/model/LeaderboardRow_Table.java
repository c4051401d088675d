/*
 * Maps LeaderboardRow objects to and from rows of the SQLite table `LeaderboardRow`, which has
 * eight columns keyed by `id`. The static properties name the columns for queries, and the adapter
 * supplies the SQL text for create, insert, update and delete. The bind methods fill that SQL with
 * a model's fields in one fixed column order, and loadFromCursor reads them back by column name.
 * The map, boolean and date fields pass through converters held by the adapter instance, so they
 * are stored as text, integer and long values. exists and getPrimaryConditionClause find a row
 * through `id` alone.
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
import com.beldavik.model.data.typeconverter.MapTypeConverter;

import java.util.Date;
import java.util.Map;

public final class LeaderboardRow_Table extends ModelAdapter<LeaderboardRow> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<String>(LeaderboardRow.class, "id");

  public static final Property<String> leaderboardId = new Property<String>(LeaderboardRow.class, "leaderboardId");

  public static final Property<String> suscriptionId = new Property<String>(LeaderboardRow.class, "suscriptionId");

  /**
   * The map is stored as a single text column. The converter getter does not hold a converter
   * itself; when asked, it looks up the adapter registered for the model class and returns that
   * adapter's MapTypeConverter field.
   */
  public static final TypeConvertedProperty<String, Map<String,String>> values = new TypeConvertedProperty<String, Map<String,String>>(LeaderboardRow.class, "values", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(
        Class<?> modelClass) {
      LeaderboardRow_Table adapter = (LeaderboardRow_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterMapTypeConverter;
    }
  });

  /**
   * Booleans are stored as integers through the shared BooleanConverter. That converter is fetched
   * from the registered adapter instance, so it is only available once FlowManager has built the
   * adapter.
   */
  public static final TypeConvertedProperty<Integer, Boolean> removed = new TypeConvertedProperty<Integer, Boolean>(LeaderboardRow.class, "removed", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(
        Class<?> modelClass) {
      LeaderboardRow_Table adapter = (LeaderboardRow_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  public static final Property<Integer> positionAtLeaderboard = new Property<Integer>(LeaderboardRow.class, "positionAtLeaderboard");

  /**
   * createdAt and updatedAt both use the shared DateConverter, which turns a Date into a Long for
   * storage and turns it back when reading.
   */
  public static final TypeConvertedProperty<Long, Date> createdAt = new TypeConvertedProperty<Long, Date>(LeaderboardRow.class, "createdAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(
        Class<?> modelClass) {
      LeaderboardRow_Table adapter = (LeaderboardRow_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final TypeConvertedProperty<Long, Date> updatedAt = new TypeConvertedProperty<Long, Date>(LeaderboardRow.class, "updatedAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(
        Class<?> modelClass) {
      LeaderboardRow_Table adapter = (LeaderboardRow_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  /**
   * The order here matches the column order of the insert and update SQL and the bind positions 1
   * to 8.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,leaderboardId,suscriptionId,values,removed,positionAtLeaderboard,createdAt,updatedAt};

  /**
   * This converter is created by each adapter instance, while the Date and Boolean converters
   * below come from the database holder.
   */
  private final MapTypeConverter typeConverterMapTypeConverter = new MapTypeConverter();

  private final DateConverter global_typeConverterDateConverter;

  private final BooleanConverter global_typeConverterBooleanConverter;

  /**
   * Casts the holder's registered converters for Date and Boolean to their concrete types, so the
   * holder must return these exact converter classes or construction throws ClassCastException.
   */
  public LeaderboardRow_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
    global_typeConverterBooleanConverter = (BooleanConverter)holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<LeaderboardRow> getModelClass() {
    return LeaderboardRow.class;
  }

  @Override
  public final String getTableName() {
    return "`LeaderboardRow`";
  }

  @Override
  public final LeaderboardRow newInstance() {
    return new LeaderboardRow();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "removed" and "`removed`" reach the
    // same case.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`leaderboardId`": {
        return leaderboardId;
      }
      case "`suscriptionId`": {
        return suscriptionId;
      }
      case "`values`": {
        return values;
      }
      case "`removed`": {
        return removed;
      }
      case "`positionAtLeaderboard`": {
        return positionAtLeaderboard;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
      default: {
        // Any name that is not one of the eight columns ends here instead of returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LeaderboardRow model) {
    values.put("`id`", model.getId() != null ? model.getId() : null);
    values.put("`leaderboardId`", model.getLeaderboardId() != null ? model.getLeaderboardId() : null);
    values.put("`suscriptionId`", model.getSuscriptionId() != null ? model.getSuscriptionId() : null);
    String refvalues = null;
    if (model.getValues() != null) {
      refvalues = typeConverterMapTypeConverter.getDBValue(model.getValues());
    }
    values.put("`values`", refvalues != null ? refvalues : null);
    Integer refremoved = null;
    if (model.isRemoved() != null) {
      refremoved = global_typeConverterBooleanConverter.getDBValue(model.isRemoved());
    }
    values.put("`removed`", refremoved != null ? refremoved : null);
    values.put("`positionAtLeaderboard`", model.getPositionAtLeaderboard() != null ? model.getPositionAtLeaderboard() : null);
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

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LeaderboardRow model, int start) {
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getLeaderboardId());
    statement.bindStringOrNull(3 + start, model.getSuscriptionId());
    String refvalues = null;
    if (model.getValues() != null) {
      refvalues = typeConverterMapTypeConverter.getDBValue(model.getValues());
    }
    statement.bindStringOrNull(4 + start, refvalues);
    Integer refremoved = null;
    if (model.isRemoved() != null) {
      refremoved = global_typeConverterBooleanConverter.getDBValue(model.isRemoved());
    }
    statement.bindNumberOrNull(5 + start, refremoved);
    statement.bindNumberOrNull(6 + start, model.getPositionAtLeaderboard());
    Long refcreatedAt = null;
    if (model.getCreatedAt() != null) {
      refcreatedAt = global_typeConverterDateConverter.getDBValue(model.getCreatedAt());
    }
    statement.bindNumberOrNull(7 + start, refcreatedAt);
    // Has the same effect as the null check used for createdAt, written inline.
    statement.bindNumberOrNull(8 + start, model.getUpdatedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdatedAt()) : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, LeaderboardRow model) {
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getLeaderboardId());
    statement.bindStringOrNull(3, model.getSuscriptionId());
    String refvalues = null;
    if (model.getValues() != null) {
      refvalues = typeConverterMapTypeConverter.getDBValue(model.getValues());
    }
    statement.bindStringOrNull(4, refvalues);
    Integer refremoved = null;
    if (model.isRemoved() != null) {
      refremoved = global_typeConverterBooleanConverter.getDBValue(model.isRemoved());
    }
    statement.bindNumberOrNull(5, refremoved);
    statement.bindNumberOrNull(6, model.getPositionAtLeaderboard());
    Long refcreatedAt = null;
    if (model.getCreatedAt() != null) {
      refcreatedAt = global_typeConverterDateConverter.getDBValue(model.getCreatedAt());
    }
    statement.bindNumberOrNull(7, refcreatedAt);
    statement.bindNumberOrNull(8, model.getUpdatedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdatedAt()) : null);
    // The id is bound a second time for `WHERE id=?`, so the update targets the row whose key
    // equals the model's current id and sets `id` to that same value.
    statement.bindStringOrNull(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, LeaderboardRow model) {
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `LeaderboardRow`(`id`,`leaderboardId`,`suscriptionId`,`values`,`removed`,`positionAtLeaderboard`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Nine placeholders in all: eight SET values followed by the primary key in the WHERE clause.
    return "UPDATE `LeaderboardRow` SET `id`=?,`leaderboardId`=?,`suscriptionId`=?,`values`=?,`removed`=?,`positionAtLeaderboard`=?,`createdAt`=?,`updatedAt`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `LeaderboardRow` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The IF NOT EXISTS clause makes this statement leave an existing table unchanged when it runs
    // again.
    return "CREATE TABLE IF NOT EXISTS `LeaderboardRow`(`id` TEXT, `leaderboardId` TEXT, `suscriptionId` TEXT, `values` TEXT, `removed` INTEGER, `positionAtLeaderboard` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LeaderboardRow model) {
    model.setId(cursor.getStringOrDefault("id"));
    model.setLeaderboardId(cursor.getStringOrDefault("leaderboardId"));
    model.setSuscriptionId(cursor.getStringOrDefault("suscriptionId"));
    int index_values = cursor.getColumnIndex("values");
    // An index of -1 means the cursor lacks the column. In that case, or when the value is NULL,
    // the converter is still called with null, and whatever it returns is set on the model.
    if (index_values != -1 && !cursor.isNull(index_values)) {
      model.setValues(typeConverterMapTypeConverter.getModelValue(cursor.getString(index_values)));
    } else {
      model.setValues(typeConverterMapTypeConverter.getModelValue((String) null));
    }
    int index_removed = cursor.getColumnIndex("removed");
    if (index_removed != -1 && !cursor.isNull(index_removed)) {
      model.setRemoved(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_removed)));
    } else {
      model.setRemoved(global_typeConverterBooleanConverter.getModelValue((Integer)null));
    }
    // The explicit null default keeps a missing or NULL position as null instead of 0.
    model.setPositionAtLeaderboard(cursor.getIntOrDefault("positionAtLeaderboard",null));
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      // Reads the stored date as a long and converts it back to a Date. This mirrors
      // bindToInsertStatement, which binds the converter's Long.
      model.setCreatedAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createdAt)));
    } else {
      model.setCreatedAt(global_typeConverterDateConverter.getModelValue((Long) null));
    }
    int index_updatedAt = cursor.getColumnIndex("updatedAt");
    if (index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
      model.setUpdatedAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_updatedAt)));
    } else {
      model.setUpdatedAt(global_typeConverterDateConverter.getModelValue((Long) null));
    }
  }

  @Override
  public final boolean exists(LeaderboardRow model, DatabaseWrapper wrapper) {
    // Runs SELECT COUNT on the table with the primary-key clause. The answer depends only on `id`,
    // not on the other fields of the model.
    return SQLite.selectCountOf()
    .from(LeaderboardRow.class).where(getPrimaryConditionClause(model)).hasData(wrapper);}

  @Override
  public final OperatorGroup getPrimaryConditionClause(LeaderboardRow model) {
    // Builds `id = model.getId()`, which exists uses to match a model to its row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
