/*
 * Maps CenterItemCategory objects to and from a SQLite table through DBFlow's ModelAdapter
 * contract. Static column properties describe the six columns for query building. The adapter
 * instance holds the Date and Boolean converters that the bind and load methods use to store dates
 * as longs and booleans as integers. Each insert, update and delete SQL string is paired with a
 * bind method whose placeholder order must match it column for column. The id column is the
 * primary key and drives updates, deletes and existence checks.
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

import java.util.Date;

public final class CenterItemCategory_Table extends ModelAdapter<CenterItemCategory> {
  public static final Property<String> id = new Property<String>(CenterItemCategory.class, "id");

  public static final Property<String> branchBuildingId = new Property<String>(CenterItemCategory.class, "branchBuildingId");

  public static final Property<String> name = new Property<String>(CenterItemCategory.class, "name");

  /**
   * A static field cannot reach the instance converters, so the getter looks up the registered
   * adapter for the table through FlowManager and reads its converter when the property is used.
   */
  public static final TypeConvertedProperty<Integer, Boolean> removed = new TypeConvertedProperty<Integer, Boolean>(CenterItemCategory.class, "removed",
      true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> table) {
      CenterItemCategory_Table adapter = (CenterItemCategory_Table)FlowManager.getInstanceAdapter(table);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  /**
   * Shares the single Date converter with updatedAt; both columns are stored through the same
   * converter instance.
   */
  public static final TypeConvertedProperty<Long, Date> createdAt = new TypeConvertedProperty<Long, Date>(CenterItemCategory.class, "createdAt",
      true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> table) {
      CenterItemCategory_Table adapter = (CenterItemCategory_Table)FlowManager.getInstanceAdapter(table);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final TypeConvertedProperty<Long, Date> updatedAt = new TypeConvertedProperty<Long, Date>(CenterItemCategory.class, "updatedAt",
      true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> table) {
      CenterItemCategory_Table adapter = (CenterItemCategory_Table)FlowManager.getInstanceAdapter(table);
      return adapter.global_typeConverterDateConverter;
    }
  });

  /**
   * Same order as the column lists in the insert, update and create SQL, so index-based binding
   * and the property list stay in step.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,branchBuildingId,name,removed,createdAt,updatedAt};

  /**
   * Set once in the constructor from the DatabaseHolder; every bind and load method reads it, so
   * the adapter has to be built through the holder before any of them run.
   */
  private final DateConverter global_typeConverterDateConverter;

  private final BooleanConverter global_typeConverterBooleanConverter;

  public CenterItemCategory_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The casts assume the holder registered exactly these converter classes for Date and Boolean;
    // any other converter type throws ClassCastException here.
    global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
    global_typeConverterBooleanConverter = (BooleanConverter)holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<CenterItemCategory> getModelClass() {
    return CenterItemCategory.class;
  }

  @Override
  public final String getTableName() {
    return "`CenterItemCategory`";
  }

  @Override
  public final CenterItemCategory newInstance() {
    return new CenterItemCategory();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Normalises the name so that both "name" and "`name`" become "`name`" and hit the same case
    // below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`branchBuildingId`": {
        return branchBuildingId;
      }
      case "`name`": {
        return name;
      }
      case "`removed`": {
        return removed;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
      default:
        // Any column not in this table, including a misspelled one, ends here rather than
        // returning null.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CenterItemCategory model) {
    // The conditional passes the getter's value through unchanged, so a null field is stored as
    // SQL NULL.
    values.put("`id`", model.getId() != null ? model.getId() : null);
    values.put("`branchBuildingId`", model.getBranchBuildingId() != null ? model.getBranchBuildingId() : null);
    values.put("`name`", model.getName() != null ? model.getName() : null);
    // The converter is only called for a non-null flag; a null flag stays null and is written as
    // NULL.
    Integer refremoved = null;
    if (model.isRemoved() != null) {
      refremoved = global_typeConverterBooleanConverter.getDBValue(model.isRemoved());
    }
    values.put("`removed`", refremoved != null ? refremoved : null);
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
  public final void bindToInsertStatement(DatabaseStatement statement, CenterItemCategory model,
      int start) {
    // The start offset shifts every index, so with start 0 the id goes to placeholder 1 and
    // updatedAt to 6, matching the six placeholders of the insert SQL.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getBranchBuildingId());
    statement.bindStringOrNull(3 + start, model.getName());
    Integer refremoved = null;
    if (model.isRemoved() != null) {
      refremoved = global_typeConverterBooleanConverter.getDBValue(model.isRemoved());
    }
    statement.bindNumberOrNull(4 + start, refremoved);
    Long refcreatedAt = null;
    if (model.getCreatedAt() != null) {
      refcreatedAt = global_typeConverterDateConverter.getDBValue(model.getCreatedAt());
    }
    statement.bindNumberOrNull(5 + start, refcreatedAt);
    Long refupdatedAt = null;
    if (model.getUpdatedAt() != null) {
      refupdatedAt = global_typeConverterDateConverter.getDBValue(model.getUpdatedAt());
    }
    statement.bindNumberOrNull(6 + start, refupdatedAt);
  }

  /**
   * Placeholders 1 to 6 fill the SET list in the same column order as the insert; the id is bound
   * again afterwards for the WHERE clause.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CenterItemCategory model) {
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getBranchBuildingId());
    statement.bindStringOrNull(3, model.getName());
    Integer refremoved = null;
    if (model.isRemoved() != null) {
      refremoved = global_typeConverterBooleanConverter.getDBValue(model.isRemoved());
    }
    statement.bindNumberOrNull(4, refremoved);
    Long refcreatedAt = null;
    if (model.getCreatedAt() != null) {
      refcreatedAt = global_typeConverterDateConverter.getDBValue(model.getCreatedAt());
    }
    statement.bindNumberOrNull(5, refcreatedAt);
    Long refupdatedAt = null;
    if (model.getUpdatedAt() != null) {
      refupdatedAt = global_typeConverterDateConverter.getDBValue(model.getUpdatedAt());
    }
    statement.bindNumberOrNull(6, refupdatedAt);
    // The seventh placeholder is the WHERE `id`=? of the update SQL, so the row is located by the
    // model's current id.
    statement.bindStringOrNull(7, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CenterItemCategory model) {
    // The only placeholder in the delete SQL is the id, so the delete removes the row whose key
    // matches this model.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CenterItemCategory`(`id`,`branchBuildingId`,`name`,`removed`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CenterItemCategory` SET `id`=?,`branchBuildingId`=?,`name`=?,`removed`=?,`createdAt`=?,`updatedAt`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CenterItemCategory` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation calls harmless; id is the primary key that update,
    // delete and exists all rely on.
    return "CREATE TABLE IF NOT EXISTS `CenterItemCategory`(`id` TEXT, `branchBuildingId` TEXT, `name` TEXT, `removed` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CenterItemCategory model) {
    // getStringOrDefault yields null when the column is absent or NULL, so text fields never keep
    // an earlier value from a reused model.
    model.setId(cursor.getStringOrDefault("id"));
    model.setBranchBuildingId(cursor.getStringOrDefault("branchBuildingId"));
    model.setName(cursor.getStringOrDefault("name"));
    // getColumnIndex returns -1 when the cursor lacks the column; a missing column and a NULL
    // value both take the else branch.
    int index_removed = cursor.getColumnIndex("removed");
    if (index_removed != -1 && !cursor.isNull(index_removed)) {
       {
        model.setRemoved(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_removed)));
      }
    } else  {
      // The setter is still called with the converter's result for null, so the field is
      // overwritten instead of keeping whatever the model held before.
      model.setRemoved(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
       {
        // The stored long is read back and handed to the Date converter, the reverse of getDBValue
        // in the bind methods.
        model.setCreatedAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createdAt)));
      }
    } else  {
      model.setCreatedAt(global_typeConverterDateConverter.getModelValue(null));
    }
    int index_updatedAt = cursor.getColumnIndex("updatedAt");
    if (index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
       {
        model.setUpdatedAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_updatedAt)));
      }
    } else  {
      model.setUpdatedAt(global_typeConverterDateConverter.getModelValue(null));
    }
  }

  @Override
  public final boolean exists(CenterItemCategory model, DatabaseWrapper wrapper) {
    // Counts rows whose id equals the model's id, using the same key condition as update and
    // delete, and reports whether that count query has data.
    return SQLite.selectCountOf()
    .from(CenterItemCategory.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CenterItemCategory model) {
    // Starts an empty AND group; only the id comparison is added, since id is the sole primary key
    // column.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
