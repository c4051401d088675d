/*
 * Maps InboxMessage objects to and from rows of the `InboxMessage` SQLite table for DBFlow. The
 * static Property fields name the fifteen columns for query building. The constructor fetches the
 * Date and Boolean converters from the database holder, and every bind and load method passes date
 * and flag values through them, so dates travel as Long and flags as Integer. The insert, update
 * and delete statements are fixed SQL strings, and their placeholder order must match the order of
 * the bind calls. Rows are keyed by the text `id` column, which drives update, delete and the
 * exists check.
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

public final class InboxMessage_Table extends ModelAdapter<InboxMessage> {
  /**
   * Primary-key column; getPrimaryConditionClause builds its WHERE clause from this property
   * alone.
   */
  public static final Property<String> id = new Property<String>(InboxMessage.class, "id");

  public static final Property<String> fromResourceId = new Property<String>(InboxMessage.class, "fromResourceId");

  public static final Property<String> fromResourceType = new Property<String>(InboxMessage.class, "fromResourceType");

  public static final Property<Integer> toResourceId = new Property<Integer>(InboxMessage.class, "toResourceId");

  public static final Property<String> toResourceType = new Property<String>(InboxMessage.class, "toResourceType");

  public static final Property<Integer> centerId = new Property<Integer>(InboxMessage.class, "centerId");

  /**
   * The converter is looked up through the adapter registered in FlowManager each time it is
   * needed, so the static field needs no adapter instance at class load; it only works once an
   * InboxMessage_Table is registered.
   */
  public static final TypeConvertedProperty<Long, Date> createdAt = new TypeConvertedProperty<Long, Date>(InboxMessage.class, "createdAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // The cast holds only while FlowManager returns this adapter class for InboxMessage.
      InboxMessage_Table adapter = (InboxMessage_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final TypeConvertedProperty<Long, Date> updatedAt = new TypeConvertedProperty<Long, Date>(InboxMessage.class, "updatedAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      InboxMessage_Table adapter = (InboxMessage_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final Property<String> untilDate = new Property<String>(InboxMessage.class, "untilDate");

  public static final Property<String> title = new Property<String>(InboxMessage.class, "title");

  public static final Property<String> message = new Property<String>(InboxMessage.class, "message");

  /**
   * Stored as an Integer through the shared BooleanConverter rather than as a Boolean.
   */
  public static final TypeConvertedProperty<Integer, Boolean> removed = new TypeConvertedProperty<Integer, Boolean>(InboxMessage.class, "removed", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      InboxMessage_Table adapter = (InboxMessage_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  public static final TypeConvertedProperty<Long, Date> readAt = new TypeConvertedProperty<Long, Date>(InboxMessage.class, "readAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      InboxMessage_Table adapter = (InboxMessage_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final TypeConvertedProperty<Integer, Boolean> pinUp = new TypeConvertedProperty<Integer, Boolean>(InboxMessage.class, "pinUp", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      InboxMessage_Table adapter = (InboxMessage_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  public static final Property<Integer> modifier = new Property<Integer>(InboxMessage.class, "modifier");

  /**
   * The order here matches the column order of the INSERT query and bind positions 1 to 15; keep
   * all three aligned when adding a column.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, fromResourceId, fromResourceType, toResourceId, toResourceType, centerId, createdAt, updatedAt, untilDate, title, message, removed, readAt, pinUp, modifier};

  /**
   * Shared by every bind and load method for createdAt, updatedAt and readAt; set once in the
   * constructor.
   */
  private final DateConverter global_typeConverterDateConverter;

  /**
   * Shared by every bind and load method for removed and pinUp.
   */
  private final BooleanConverter global_typeConverterBooleanConverter;

  public InboxMessage_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The casts throw ClassCastException if the holder has a converter of another type registered
    // for Date or Boolean.
    global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
    global_typeConverterBooleanConverter = (BooleanConverter)holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<InboxMessage> getModelClass() {
    return InboxMessage.class;
  }

  @Override
  public final String getTableName() {
    // Returned with backticks so it can be spliced directly into SQL.
    return "`InboxMessage`";
  }

  @SuppressWarnings("unchecked")
  @Override
  public final InboxMessage newInstance() {
    return new InboxMessage();
  }

  @Override
  public final Property getProperty(String columnName) {
    // DBFlow's quoteIfNeeded adds backticks to a bare name, so both "title" and "`title`" reach
    // the quoted case labels below.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`fromResourceId`": {
        return fromResourceId;
      }
      case "`fromResourceType`": {
        return fromResourceType;
      }
      case "`toResourceId`": {
        return toResourceId;
      }
      case "`toResourceType`": {
        return toResourceType;
      }
      case "`centerId`": {
        return centerId;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
      case "`untilDate`": {
        return untilDate;
      }
      case "`title`": {
        return title;
      }
      case "`message`": {
        return message;
      }
      case "`removed`": {
        return removed;
      }
      case "`readAt`": {
        return readAt;
      }
      case "`pinUp`": {
        return pinUp;
      }
      case "`modifier`": {
        return modifier;
      }
      default:
      // An unknown column throws instead of returning null, so a wrong table's column fails at
      // once.
      throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, InboxMessage model) {
    // A null getter result is stored as SQL NULL; non-null values are stored unchanged.
    values.put("`id`", model.getId() != null ? model.getId() : null);
    values.put("`fromResourceId`", model.getFromResourceId() != null ? model.getFromResourceId() : null);
    values.put("`fromResourceType`", model.getFromResourceType() != null ? model.getFromResourceType() : null);
    values.put("`toResourceId`", model.getToResourceId() != null ? model.getToResourceId() : null);
    values.put("`toResourceType`", model.getToResourceType() != null ? model.getToResourceType() : null);
    values.put("`centerId`", model.getCenterId() != null ? model.getCenterId() : null);
    // A null date skips the converter and becomes NULL; a non-null date is turned into a Long by
    // the DateConverter.
    Long refcreatedAt = model.getCreatedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedAt()) : null;
    values.put("`createdAt`", refcreatedAt != null ? refcreatedAt : null);
    Long refupdatedAt = model.getUpdatedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdatedAt()) : null;
    values.put("`updatedAt`", refupdatedAt != null ? refupdatedAt : null);
    values.put("`untilDate`", model.getUntilDate() != null ? model.getUntilDate() : null);
    values.put("`title`", model.getTitle() != null ? model.getTitle() : null);
    values.put("`message`", model.getMessage() != null ? model.getMessage() : null);
    // A non-null flag goes through BooleanConverter, e.g. true becomes 1 and false becomes 0; null
    // stays NULL.
    Integer refremoved = model.isRemoved() != null ? global_typeConverterBooleanConverter.getDBValue(model.isRemoved()) : null;
    values.put("`removed`", refremoved != null ? refremoved : null);
    Long refreadAt = model.getReadAt() != null ? global_typeConverterDateConverter.getDBValue(model.getReadAt()) : null;
    values.put("`readAt`", refreadAt != null ? refreadAt : null);
    Integer refpinUp = model.isPinUp() != null ? global_typeConverterBooleanConverter.getDBValue(model.isPinUp()) : null;
    values.put("`pinUp`", refpinUp != null ? refpinUp : null);
    values.put("`modifier`", model.getModifier() != null ? model.getModifier() : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, InboxMessage model, int start) {
    // start shifts every position so these values can follow other parameters; with start 0, id
    // fills placeholder 1, the first ? of getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getFromResourceId());
    statement.bindStringOrNull(3 + start, model.getFromResourceType());
    statement.bindNumberOrNull(4 + start, model.getToResourceId());
    statement.bindStringOrNull(5 + start, model.getToResourceType());
    statement.bindNumberOrNull(6 + start, model.getCenterId());
    Long refcreatedAt = model.getCreatedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedAt()) : null;
    statement.bindNumberOrNull(7 + start, refcreatedAt);
    Long refupdatedAt = model.getUpdatedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdatedAt()) : null;
    statement.bindNumberOrNull(8 + start, refupdatedAt);
    statement.bindStringOrNull(9 + start, model.getUntilDate());
    statement.bindStringOrNull(10 + start, model.getTitle());
    statement.bindStringOrNull(11 + start, model.getMessage());
    Integer refremoved = model.isRemoved() != null ? global_typeConverterBooleanConverter.getDBValue(model.isRemoved()) : null;
    statement.bindNumberOrNull(12 + start, refremoved);
    Long refreadAt = model.getReadAt() != null ? global_typeConverterDateConverter.getDBValue(model.getReadAt()) : null;
    statement.bindNumberOrNull(13 + start, refreadAt);
    Integer refpinUp = model.isPinUp() != null ? global_typeConverterBooleanConverter.getDBValue(model.isPinUp()) : null;
    statement.bindNumberOrNull(14 + start, refpinUp);
    statement.bindNumberOrNull(15 + start, model.getModifier());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, InboxMessage model) {
    // Positions 1 to 15 follow the SET clause order of getUpdateStatementQuery.
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getFromResourceId());
    statement.bindStringOrNull(3, model.getFromResourceType());
    statement.bindNumberOrNull(4, model.getToResourceId());
    statement.bindStringOrNull(5, model.getToResourceType());
    statement.bindNumberOrNull(6, model.getCenterId());
    Long refcreatedAt = model.getCreatedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getCreatedAt()) : null;
    statement.bindNumberOrNull(7, refcreatedAt);
    Long refupdatedAt = model.getUpdatedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getUpdatedAt()) : null;
    statement.bindNumberOrNull(8, refupdatedAt);
    statement.bindStringOrNull(9, model.getUntilDate());
    statement.bindStringOrNull(10, model.getTitle());
    statement.bindStringOrNull(11, model.getMessage());
    Integer refremoved = model.isRemoved() != null ? global_typeConverterBooleanConverter.getDBValue(model.isRemoved()) : null;
    statement.bindNumberOrNull(12, refremoved);
    Long refreadAt = model.getReadAt() != null ? global_typeConverterDateConverter.getDBValue(model.getReadAt()) : null;
    statement.bindNumberOrNull(13, refreadAt);
    Integer refpinUp = model.isPinUp() != null ? global_typeConverterBooleanConverter.getDBValue(model.isPinUp()) : null;
    statement.bindNumberOrNull(14, refpinUp);
    statement.bindNumberOrNull(15, model.getModifier());
    // Placeholder 16 is the WHERE `id`=? condition. Because it gets the same id as the SET clause,
    // an update matches the row by the id it writes, and so it cannot change a row's key.
    statement.bindStringOrNull(16, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, InboxMessage model) {
    // Fills the only placeholder of getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The column order here decides which bind position feeds each column.
    return "INSERT INTO `InboxMessage`(`id`,`fromResourceId`,`fromResourceType`,`toResourceId`,`toResourceType`,`centerId`,`createdAt`,`updatedAt`,`untilDate`,`title`,`message`,`removed`,`readAt`,`pinUp`,`modifier`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Sixteen placeholders: fifteen SET values followed by the id in the WHERE clause.
    return "UPDATE `InboxMessage` SET `id`=?,`fromResourceId`=?,`fromResourceType`=?,`toResourceId`=?,`toResourceType`=?,`centerId`=?,`createdAt`=?,`updatedAt`=?,`untilDate`=?,`title`=?,`message`=?,`removed`=?,`readAt`=?,`pinUp`=?,`modifier`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `InboxMessage` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run again on an existing database without error. `id` is the primary
    // key.
    return "CREATE TABLE IF NOT EXISTS `InboxMessage`(`id` TEXT, `fromResourceId` TEXT, `fromResourceType` TEXT, `toResourceId` INTEGER, `toResourceType` TEXT, `centerId` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `untilDate` TEXT, `title` TEXT, `message` TEXT, `removed` INTEGER, `readAt` TEXT, `pinUp` INTEGER, `modifier` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, InboxMessage model) {
    // A column that is missing from the cursor or holds NULL gives null for these string fields.
    model.setId(cursor.getStringOrDefault("id"));
    model.setFromResourceId(cursor.getStringOrDefault("fromResourceId"));
    model.setFromResourceType(cursor.getStringOrDefault("fromResourceType"));
    // Passing null as the default keeps toResourceId null, rather than 0, when the column is
    // absent or NULL.
    model.setToResourceId(cursor.getIntOrDefault("toResourceId", null));
    model.setToResourceType(cursor.getStringOrDefault("toResourceType"));
    model.setCenterId(cursor.getIntOrDefault("centerId", null));
    // getColumnIndex returns -1 when the cursor lacks the column. Both that case and a NULL value
    // pass null to the converter instead of reading a long.
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if(index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.setCreatedAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createdAt)));
    } else {
      model.setCreatedAt(global_typeConverterDateConverter.getModelValue(null));
    }
    int index_updatedAt = cursor.getColumnIndex("updatedAt");
    if(index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
      model.setUpdatedAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_updatedAt)));
    } else {
      model.setUpdatedAt(global_typeConverterDateConverter.getModelValue(null));
    }
    model.setUntilDate(cursor.getStringOrDefault("untilDate"));
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setMessage(cursor.getStringOrDefault("message"));
    // Same pattern for the flag columns: the stored int, e.g. 1, is turned back into a Boolean,
    // and a missing or NULL column passes null to the converter.
    int index_removed = cursor.getColumnIndex("removed");
    if(index_removed != -1 && !cursor.isNull(index_removed)) {
      model.setRemoved(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_removed)));
    } else {
      model.setRemoved(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_readAt = cursor.getColumnIndex("readAt");
    if(index_readAt != -1 && !cursor.isNull(index_readAt)) {
      model.setReadAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_readAt)));
    } else {
      model.setReadAt(global_typeConverterDateConverter.getModelValue(null));
    }
    int index_pinUp = cursor.getColumnIndex("pinUp");
    if(index_pinUp != -1 && !cursor.isNull(index_pinUp)) {
      model.setPinUp(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_pinUp)));
    } else {
      model.setPinUp(global_typeConverterBooleanConverter.getModelValue(null));
    }
    // Like toResourceId, modifier stays null rather than 0 when absent.
    model.setModifier(cursor.getIntOrDefault("modifier", null));
  }

  @Override
  public final boolean exists(InboxMessage model, DatabaseWrapper databaseWrapper) {
    // Runs a count query filtered by the model's id and reports whether any row matches.
    return SQLite.selectCountOf()
    .from(InboxMessage.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(InboxMessage model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only the id takes part, so two models with equal ids address the same row.
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
