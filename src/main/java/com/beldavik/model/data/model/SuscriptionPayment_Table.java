/*
 * Maps SuscriptionPayment objects to and from rows of the SuscriptionPayment SQLite table through
 * DBFlow's ModelAdapter. Static Property fields name the thirteen columns for building queries.
 * Instance methods supply the SQL text, bind each model field into ContentValues or a prepared
 * statement in one fixed column order, and read cursor rows back into a model. Boolean and Date
 * fields pass through converters taken from the DatabaseHolder at construction, and the static
 * typed properties reach those converters through the adapter instance registered with
 * FlowManager. The string id column is the primary key used by update, delete, exists and
 * getPrimaryConditionClause.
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

public final class SuscriptionPayment_Table extends ModelAdapter<SuscriptionPayment> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<String>(SuscriptionPayment.class, "id");

  public static final Property<Integer> suscriptionId = new Property<Integer>(SuscriptionPayment.class, "suscriptionId");

  public static final Property<String> price = new Property<String>(SuscriptionPayment.class, "price");

  public static final Property<String> currencySymbol = new Property<String>(SuscriptionPayment.class, "currencySymbol");

  public static final Property<String> currencyCode = new Property<String>(SuscriptionPayment.class, "currencyCode");

  /**
   * Static fields are initialized before any adapter instance exists, so the converter cannot be
   * passed in directly. The getter looks up the adapter registered for the model class when a
   * converter is first needed and returns its instance field. The cast assumes FlowManager maps
   * SuscriptionPayment to this adapter type.
   */
  public static final TypeConvertedProperty<Integer, Boolean> paid = new TypeConvertedProperty<Integer, Boolean>(SuscriptionPayment.class,
      "paid", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          SuscriptionPayment_Table adapter = (SuscriptionPayment_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.booleanConverter;
        }
      });

  /**
   * Uses the same deferred lookup as paid, but returns the shared Date converter; refundedAt,
   * createdAt and updatedAt reuse it the same way.
   */
  public static final TypeConvertedProperty<Long, Date> paidAt = new TypeConvertedProperty<Long, Date>(SuscriptionPayment.class,
      "paidAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          SuscriptionPayment_Table adapter = (SuscriptionPayment_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.dateConverter;
        }
      });

  public static final TypeConvertedProperty<Long, Date> refundedAt = new TypeConvertedProperty<Long, Date>(SuscriptionPayment.class,
      "refundedAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          SuscriptionPayment_Table adapter = (SuscriptionPayment_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.dateConverter;
        }
      });

  public static final Property<String> caption = new Property<String>(SuscriptionPayment.class, "caption");

  public static final Property<String> resourceId = new Property<String>(SuscriptionPayment.class, "resourceId");

  public static final Property<String> resourceType = new Property<String>(SuscriptionPayment.class, "resourceType");

  public static final TypeConvertedProperty<Long, Date> createdAt = new TypeConvertedProperty<Long, Date>(SuscriptionPayment.class,
      "createdAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          SuscriptionPayment_Table adapter = (SuscriptionPayment_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.dateConverter;
        }
      });

  public static final TypeConvertedProperty<Long, Date> updatedAt = new TypeConvertedProperty<Long, Date>(SuscriptionPayment.class,
      "updatedAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          SuscriptionPayment_Table adapter = (SuscriptionPayment_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.dateConverter;
        }
      });

  /**
   * The order follows the INSERT column list and the statement indices 1 to 13, so a column added
   * or moved must change all three together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, suscriptionId, price, currencySymbol, currencyCode, paid, paidAt, refundedAt, caption, resourceId, resourceType, createdAt, updatedAt};

  /**
   * Shared by all five Date columns for writes, reads and typed property queries, and set once in
   * the constructor.
   */
  private final DateConverter dateConverter;

  private final BooleanConverter booleanConverter;

  /**
   * Pulls converters from the holder by Java type; the casts throw ClassCastException if the
   * holder registers a different converter class for Date or Boolean.
   */
  public SuscriptionPayment_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    TypeConverter typeConverterForClass = holder.getTypeConverterForClass(Date.class);
    dateConverter = (DateConverter) typeConverterForClass;
    typeConverterForClass = holder.getTypeConverterForClass(Boolean.class);
    booleanConverter = (BooleanConverter) typeConverterForClass;
  }

  @Override
  public final Class<SuscriptionPayment> getModelClass() {
    return SuscriptionPayment.class;
  }

  @Override
  public final String getTableName() {
    return "`SuscriptionPayment`";
  }

  @Override
  public final SuscriptionPayment newInstance() {
    return new SuscriptionPayment();
  }

  @Override
  public final Property getProperty(String name) {
    // Normalizing through quoteIfNeeded lets callers pass a name bare or backticked: "price" and
    // "`price`" both reach the "`price`" case.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`suscriptionId`": {
        return suscriptionId;
      }
      case "`price`": {
        return price;
      }
      case "`currencySymbol`": {
        return currencySymbol;
      }
      case "`currencyCode`": {
        return currencyCode;
      }
      case "`paid`": {
        return paid;
      }
      case "`paidAt`": {
        return paidAt;
      }
      case "`refundedAt`": {
        return refundedAt;
      }
      case "`caption`": {
        return caption;
      }
      case "`resourceId`": {
        return resourceId;
      }
      case "`resourceType`": {
        return resourceType;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
      // Names must match exactly after quoting, so a misspelled or differently cased column fails
      // here instead of returning null.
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
   * A null field is still put under its key with an explicit null value, and converted fields skip
   * the converter when the model value is null.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, SuscriptionPayment model) {
    values.put("`id`", model.getId() != null ? model.getId() : null);
    values.put("`suscriptionId`", model.getSuscriptionId() != null ? model.getSuscriptionId() : null);
    values.put("`price`", model.getPrice() != null ? model.getPrice() : null);
    values.put("`currencySymbol`", model.getCurrencySymbol() != null ? model.getCurrencySymbol() : null);
    values.put("`currencyCode`", model.getCurrencyCode() != null ? model.getCurrencyCode() : null);
    // Holds the converter's Integer form of the boolean and stays null when isPaid() is null, so
    // the column is written as NULL.
    Integer __dbValue = null;
    if(model.isPaid() != null) {
      __dbValue = booleanConverter.getDBValue(model.isPaid());
    }
    values.put("`paid`", __dbValue != null ? __dbValue : null);
    Long __dbValue1 = null;
    if(model.getPaidAt() != null) {
      __dbValue1 = dateConverter.getDBValue(model.getPaidAt());
    }
    values.put("`paidAt`", __dbValue1 != null ? __dbValue1 : null);
    Long __dbValue2 = null;
    if(model.getRefundedAt() != null) {
      __dbValue2 = dateConverter.getDBValue(model.getRefundedAt());
    }
    values.put("`refundedAt`", __dbValue2 != null ? __dbValue2 : null);
    values.put("`caption`", model.getCaption() != null ? model.getCaption() : null);
    values.put("`resourceId`", model.getResourceId() != null ? model.getResourceId() : null);
    values.put("`resourceType`", model.getResourceType() != null ? model.getResourceType() : null);
    Long __dbValue3 = null;
    if(model.getCreatedAt() != null) {
      __dbValue3 = dateConverter.getDBValue(model.getCreatedAt());
    }
    values.put("`createdAt`", __dbValue3 != null ? __dbValue3 : null);
    Long __dbValue4 = null;
    if(model.getUpdatedAt() != null) {
      __dbValue4 = dateConverter.getDBValue(model.getUpdatedAt());
    }
    values.put("`updatedAt`", __dbValue4 != null ? __dbValue4 : null);
  }

  /**
   * Each placeholder index is the column's 1-based position plus start. With start 0, id binds at
   * 1 and updatedAt at 13; a caller can shift all thirteen by passing a larger start.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SuscriptionPayment model,
      int start) {
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindNumberOrNull(2 + start, model.getSuscriptionId());
    statement.bindStringOrNull(3 + start, model.getPrice());
    statement.bindStringOrNull(4 + start, model.getCurrencySymbol());
    statement.bindStringOrNull(5 + start, model.getCurrencyCode());
    Integer __dbValue = null;
    if(model.isPaid() != null) {
      __dbValue = booleanConverter.getDBValue(model.isPaid());
    }
    statement.bindNumberOrNull(6 + start, __dbValue != null ? __dbValue : null);
    Long __dbValue1 = null;
    if(model.getPaidAt() != null) {
      __dbValue1 = dateConverter.getDBValue(model.getPaidAt());
    }
    statement.bindNumberOrNull(7 + start, __dbValue1 != null ? __dbValue1 : null);
    Long __dbValue2 = null;
    if(model.getRefundedAt() != null) {
      __dbValue2 = dateConverter.getDBValue(model.getRefundedAt());
    }
    statement.bindNumberOrNull(8 + start, __dbValue2 != null ? __dbValue2 : null);
    statement.bindStringOrNull(9 + start, model.getCaption());
    statement.bindStringOrNull(10 + start, model.getResourceId());
    statement.bindStringOrNull(11 + start, model.getResourceType());
    Long __dbValue3 = null;
    if(model.getCreatedAt() != null) {
      __dbValue3 = dateConverter.getDBValue(model.getCreatedAt());
    }
    statement.bindNumberOrNull(12 + start, __dbValue3 != null ? __dbValue3 : null);
    Long __dbValue4 = null;
    if(model.getUpdatedAt() != null) {
      __dbValue4 = dateConverter.getDBValue(model.getUpdatedAt());
    }
    statement.bindNumberOrNull(13 + start, __dbValue4 != null ? __dbValue4 : null);
  }

  /**
   * Binds slots 1 to 13 in the same order as the SET list, then binds the id again for the WHERE
   * clause. The row is found by the model's current id and its id is set to that same value, so an
   * update never moves a row to a new key.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SuscriptionPayment model) {
    statement.bindStringOrNull(1, model.getId());
    statement.bindNumberOrNull(2, model.getSuscriptionId());
    statement.bindStringOrNull(3, model.getPrice());
    statement.bindStringOrNull(4, model.getCurrencySymbol());
    statement.bindStringOrNull(5, model.getCurrencyCode());
    Integer __dbValue = null;
    if(model.isPaid() != null) {
      __dbValue = booleanConverter.getDBValue(model.isPaid());
    }
    statement.bindNumberOrNull(6, __dbValue != null ? __dbValue : null);
    Long __dbValue1 = null;
    if(model.getPaidAt() != null) {
      __dbValue1 = dateConverter.getDBValue(model.getPaidAt());
    }
    statement.bindNumberOrNull(7, __dbValue1 != null ? __dbValue1 : null);
    Long __dbValue2 = null;
    if(model.getRefundedAt() != null) {
      __dbValue2 = dateConverter.getDBValue(model.getRefundedAt());
    }
    statement.bindNumberOrNull(8, __dbValue2 != null ? __dbValue2 : null);
    statement.bindStringOrNull(9, model.getCaption());
    statement.bindStringOrNull(10, model.getResourceId());
    statement.bindStringOrNull(11, model.getResourceType());
    Long __dbValue3 = null;
    if(model.getCreatedAt() != null) {
      __dbValue3 = dateConverter.getDBValue(model.getCreatedAt());
    }
    statement.bindNumberOrNull(12, __dbValue3 != null ? __dbValue3 : null);
    Long __dbValue4 = null;
    if(model.getUpdatedAt() != null) {
      __dbValue4 = dateConverter.getDBValue(model.getUpdatedAt());
    }
    statement.bindNumberOrNull(13, __dbValue4 != null ? __dbValue4 : null);
    // This fourteenth placeholder is the WHERE `id`=? of getUpdateStatementQuery.
    statement.bindStringOrNull(14, model.getId());
  }

  /**
   * Binds the DELETE's only placeholder, the key. With a null id, SQL's id = NULL matches no row,
   * so nothing is deleted.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SuscriptionPayment model) {
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The thirteen placeholders match the bind order of bindToInsertValues and
    // bindToInsertStatement.
    String query = "INSERT INTO `SuscriptionPayment`(`id`,`suscriptionId`,`price`,`currencySymbol`,`currencyCode`,`paid`,`paidAt`,`refundedAt`,`caption`,`resourceId`,`resourceType`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    return query;
  }

  @Override
  public final String getUpdateStatementQuery() {
    String query = "UPDATE `SuscriptionPayment` SET `id`=?,`suscriptionId`=?,`price`=?,`currencySymbol`=?,`currencyCode`=?,`paid`=?,`paidAt`=?,`refundedAt`=?,`caption`=?,`resourceId`=?,`resourceType`=?,`createdAt`=?,`updatedAt`=? WHERE `id`=?";
    return query;
  }

  @Override
  public final String getDeleteStatementQuery() {
    String query = "DELETE FROM `SuscriptionPayment` WHERE `id`=?";
    return query;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run again on an existing database without error. The declared types
    // set the SQLite column affinities applied to stored values, and the key is declared with
    // PRIMARY KEY(`id`).
    String query = "CREATE TABLE IF NOT EXISTS `SuscriptionPayment`(`id` TEXT, `suscriptionId` INTEGER, `price` TEXT, `currencySymbol` TEXT, `currencyCode` TEXT, `paid` INTEGER, `paidAt` TEXT, `refundedAt` TEXT, `caption` TEXT, `resourceId` TEXT, `resourceType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`id`))";
    return query;
  }

  /**
   * Columns are looked up by name, so a cursor whose projection leaves out some columns still
   * loads. Missing or NULL numeric and converted columns take their null branch, and string
   * columns use getStringOrDefault's fallback.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, SuscriptionPayment model) {
    model.setId(cursor.getStringOrDefault("id"));
    // getColumnIndex returns -1 when the cursor lacks the column. Checking that and isNull before
    // getInt avoids reading 0 for a NULL value, so the Integer field stays null.
    int index_SuscriptionId = cursor.getColumnIndex("suscriptionId");
    if(index_SuscriptionId != -1 && !cursor.isNull(index_SuscriptionId)) {
      model.setSuscriptionId(cursor.getInt(index_SuscriptionId));
    } else {
      model.setSuscriptionId(null);
    }
    model.setPrice(cursor.getStringOrDefault("price"));
    model.setCurrencySymbol(cursor.getStringOrDefault("currencySymbol"));
    model.setCurrencyCode(cursor.getStringOrDefault("currencyCode"));
    int index_Paid = cursor.getColumnIndex("paid");
    if(index_Paid != -1 && !cursor.isNull(index_Paid)) {
      model.setPaid(booleanConverter.getModelValue(cursor.getInt(index_Paid)));
    } else {
      // Hands null to the converter instead of setting null directly, so the converter decides
      // what an absent or NULL column becomes.
      model.setPaid(booleanConverter.getModelValue(null));
    }
    int index_PaidAt = cursor.getColumnIndex("paidAt");
    if(index_PaidAt != -1 && !cursor.isNull(index_PaidAt)) {
      // Reads the stored Long and lets the Date converter turn it back into a Date, the inverse of
      // the getDBValue call used when writing.
      model.setPaidAt(dateConverter.getModelValue(cursor.getLong(index_PaidAt)));
    } else {
      model.setPaidAt(dateConverter.getModelValue(null));
    }
    int index_RefundedAt = cursor.getColumnIndex("refundedAt");
    if(index_RefundedAt != -1 && !cursor.isNull(index_RefundedAt)) {
      model.setRefundedAt(dateConverter.getModelValue(cursor.getLong(index_RefundedAt)));
    } else {
      model.setRefundedAt(dateConverter.getModelValue(null));
    }
    model.setCaption(cursor.getStringOrDefault("caption"));
    model.setResourceId(cursor.getStringOrDefault("resourceId"));
    model.setResourceType(cursor.getStringOrDefault("resourceType"));
    int index_CreatedAt = cursor.getColumnIndex("createdAt");
    if(index_CreatedAt != -1 && !cursor.isNull(index_CreatedAt)) {
      model.setCreatedAt(dateConverter.getModelValue(cursor.getLong(index_CreatedAt)));
    } else {
      model.setCreatedAt(dateConverter.getModelValue(null));
    }
    int index_UpdatedAt = cursor.getColumnIndex("updatedAt");
    if(index_UpdatedAt != -1 && !cursor.isNull(index_UpdatedAt)) {
      model.setUpdatedAt(dateConverter.getModelValue(cursor.getLong(index_UpdatedAt)));
    } else {
      model.setUpdatedAt(dateConverter.getModelValue(null));
    }
  }

  /**
   * Runs a SELECT COUNT filtered by the primary-key clause and reports whether the query yields
   * data. Only the id takes part in the match, so differences in other fields do not matter.
   */
  @Override
  public final boolean exists(SuscriptionPayment model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(SuscriptionPayment.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Builds a one-condition group requiring id to equal the model's id, which exists uses as its
   * WHERE. A null id gives a condition that matches no row.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(SuscriptionPayment model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
