/*
 * Maps the Purchase model onto a SQLite table named Purchase through DBFlow. Static Property
 * objects name each column for building queries, and the adapter instance turns a Purchase into
 * bound statement parameters or ContentValues and reads one back from a cursor. The 24 columns
 * keep one fixed order across ALL_COLUMN_PROPERTIES, the INSERT and UPDATE SQL and the positional
 * bind methods, so adding or moving a column means changing all of them together. Dates, the two
 * lists and the JSON resource pass through converters held by the adapter instance, and rows are
 * keyed by id for update, delete, exists and the primary condition clause.
 */
package com.beldavik.model.data.model;

import android.content.ContentValues;

import com.google.gson.JsonObject;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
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
import com.beldavik.model.data.typeconverter.JsonTypeConverter;
import com.beldavik.model.data.typeconverter.PurchaseAvailabilityDateListTypeConverter;
import com.beldavik.model.data.typeconverter.TokenTypeListTypeConverter;

import java.util.ArrayList;
import java.util.Date;

/**
 * Adapter registered for Purchase; the static type-converted properties below cast
 * FlowManager.getInstanceAdapter(Purchase.class) to this class, so the instance registered for
 * Purchase must be a Purchase_Table or those lookups throw ClassCastException.
 */
public final class Purchase_Table extends ModelAdapter<Purchase> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<String>(Purchase.class, "id");

  public static final Property<String> paymentMethod = new Property<String>(Purchase.class, "paymentMethod");

  /**
   * The converter is fetched lazily through the registered adapter because a static field cannot
   * reach the instance field that holds it; the getter runs whenever DBFlow needs to convert a
   * Date used in a query on this column.
   */
  public static final TypeConvertedProperty<Long, Date> createdAt = new TypeConvertedProperty<Long, Date>(Purchase.class, "createdAt", true, 
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Purchase_Table adapter = (Purchase_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  /**
   * Uses the same DateConverter instance as createdAt, so both timestamp columns are converted the
   * same way in queries and in binds.
   */
  public static final TypeConvertedProperty<Long, Date> updatedAt = new TypeConvertedProperty<Long, Date>(Purchase.class, "updatedAt", true, 
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Purchase_Table adapter = (Purchase_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final Property<String> finalPrice = new Property<String>(Purchase.class, "finalPrice");

  public static final Property<String> tokensTypeCaption = new Property<String>(Purchase.class, "tokensTypeCaption");

  /**
   * Boxed Integer so a missing value can be carried as SQL NULL rather than forced to 0; the same
   * holds for the other Integer and Float columns.
   */
  public static final Property<Integer> tokensTypeId = new Property<Integer>(Purchase.class, "tokensTypeId");

  public static final Property<String> validFrom = new Property<String>(Purchase.class, "validFrom");

  public static final Property<String> endOfTermAt = new Property<String>(Purchase.class, "endOfTermAt");

  public static final Property<Integer> quantity = new Property<Integer>(Purchase.class, "quantity");

  public static final Property<String> paidAt = new Property<String>(Purchase.class, "paidAt");

  public static final Property<String> customCaption = new Property<String>(Purchase.class, "customCaption");

  public static final Property<Integer> voucherUsedRate = new Property<Integer>(Purchase.class, "voucherUsedRate");

  public static final Property<Integer> tokensCount = new Property<Integer>(Purchase.class, "tokensCount");

  public static final Property<Integer> extraDays = new Property<Integer>(Purchase.class, "extraDays");

  public static final Property<String> captionCache = new Property<String>(Purchase.class, "captionCache");

  public static final Property<String> currencySymbol = new Property<String>(Purchase.class, "currencySymbol");

  public static final Property<String> currencyCode = new Property<String>(Purchase.class, "currencyCode");

  /**
   * Stored as a REAL column and bound with bindFloatOrNull, matching the Float type here.
   */
  public static final Property<Float> priceForAutopurchase = new Property<Float>(Purchase.class, "priceForAutopurchase");

  public static final Property<Float> discountForAutopurchase = new Property<Float>(Purchase.class, "discountForAutopurchase");

  public static final Property<String> branchBuildingId = new Property<String>(Purchase.class, "branchBuildingId");

  /**
   * The model holds an ArrayList but the column holds a String; the getter returns the adapter's
   * own list converter instance, not one taken from the database holder.
   */
  public static final TypeConvertedProperty<String, ArrayList<PerTokenTypeAvailabilityDates>> perTokenTypeAvailabilityDates = new TypeConvertedProperty<String, ArrayList<PerTokenTypeAvailabilityDates>>(Purchase.class, "perTokenTypeAvailabilityDates", true, 
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Purchase_Table adapter = (Purchase_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterPurchaseAvailabilityDateListTypeConverter;
    }
  });

  public static final TypeConvertedProperty<String, ArrayList<TokenType>> tokensTypes = new TypeConvertedProperty<String, ArrayList<TokenType>>(Purchase.class, "tokensTypes", true, 
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Purchase_Table adapter = (Purchase_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterTokenTypeListTypeConverter;
    }
  });

  /**
   * The JsonObject is kept as a String in a TEXT column, converted both ways by the adapter's
   * JsonTypeConverter.
   */
  public static final TypeConvertedProperty<String, JsonObject> resource = new TypeConvertedProperty<String, JsonObject>(Purchase.class, "resource", true, 
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Purchase_Table adapter = (Purchase_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterJsonTypeConverter;
    }
  });

  /**
   * Order here must match the INSERT column list and the numbered binds: for example tokensTypeId
   * is seventh, so it binds to placeholder 7 (plus start) and appears seventh in both SQL strings.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,paymentMethod,createdAt,updatedAt,finalPrice,tokensTypeCaption,tokensTypeId,validFrom,endOfTermAt,quantity,paidAt,customCaption,voucherUsedRate,tokensCount,extraDays,captionCache,currencySymbol,currencyCode,priceForAutopurchase,discountForAutopurchase,branchBuildingId,perTokenTypeAvailabilityDates,tokensTypes,resource};

  /**
   * These three converters are created per adapter instance, unlike the date converter, which is
   * taken from the database holder in the constructor.
   */
  private final TokenTypeListTypeConverter typeConverterTokenTypeListTypeConverter = new TokenTypeListTypeConverter();

  private final JsonTypeConverter typeConverterJsonTypeConverter = new JsonTypeConverter();

  private final PurchaseAvailabilityDateListTypeConverter typeConverterPurchaseAvailabilityDateListTypeConverter = new PurchaseAvailabilityDateListTypeConverter();

  /**
   * Set once in the constructor and shared by every Date column through the static getters and the
   * bind and load methods.
   */
  private final DateConverter global_typeConverterDateConverter;

  public Purchase_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder's converter for Date is cast to DateConverter, so registering any other converter
    // type for Date makes construction throw ClassCastException.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<Purchase> getModelClass() {
    return Purchase.class;
  }

  @Override
  public final String getTableName() {
    // Backticks quote the name in SQL, matching the quoted name used in every statement string
    // below.
    return "`Purchase`";
  }

  @Override
  public final Purchase newInstance() {
    return new Purchase();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so both "quantity" and "`quantity`" become
    // "`quantity`" and return the quantity property; the string switch is case-sensitive, so
    // "Quantity" falls to the default.
    final String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`paymentMethod`": {
        return paymentMethod;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
      case "`finalPrice`": {
        return finalPrice;
      }
      case "`tokensTypeCaption`": {
        return tokensTypeCaption;
      }
      case "`tokensTypeId`": {
        return tokensTypeId;
      }
      case "`validFrom`": {
        return validFrom;
      }
      case "`endOfTermAt`": {
        return endOfTermAt;
      }
      case "`quantity`": {
        return quantity;
      }
      case "`paidAt`": {
        return paidAt;
      }
      case "`customCaption`": {
        return customCaption;
      }
      case "`voucherUsedRate`": {
        return voucherUsedRate;
      }
      case "`tokensCount`": {
        return tokensCount;
      }
      case "`extraDays`": {
        return extraDays;
      }
      case "`captionCache`": {
        return captionCache;
      }
      case "`currencySymbol`": {
        return currencySymbol;
      }
      case "`currencyCode`": {
        return currencyCode;
      }
      case "`priceForAutopurchase`": {
        return priceForAutopurchase;
      }
      case "`discountForAutopurchase`": {
        return discountForAutopurchase;
      }
      case "`branchBuildingId`": {
        return branchBuildingId;
      }
      case "`perTokenTypeAvailabilityDates`": {
        return perTokenTypeAvailabilityDates;
      }
      case "`tokensTypes`": {
        return tokensTypes;
      }
      case "`resource`": {
        return resource;
      }
      default: {
        // Reached for any name that is not one of the 24 columns of this table, including names of
        // columns on other tables.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Returns the shared static array itself rather than a copy, so a caller writing into it would
    // change the column list for every later caller.
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Purchase model) {
    // Keys are the backtick-quoted column names; a null getter result is stored as a null value
    // for that key, so the column is written as NULL.
    values.put("`id`", model.getId() != null ? model.getId() : null);
    values.put("`paymentMethod`", model.getPaymentMethod() != null ? model.getPaymentMethod() : null);
    // The Date is converted only when present, so the converter never receives null here and a
    // null Date leaves the column NULL.
    Long refcreatedAt = null;
    if(model.getCreatedAt()!= null) {
      refcreatedAt = global_typeConverterDateConverter.getDBValue(model.getCreatedAt());
    }
    values.put("`createdAt`", refcreatedAt != null ? refcreatedAt : null);
    Long refupdatedAt = null;
    if(model.getUpdatedAt()!= null) {
      refupdatedAt = global_typeConverterDateConverter.getDBValue(model.getUpdatedAt());
    }
    values.put("`updatedAt`", refupdatedAt != null ? refupdatedAt : null);
    values.put("`finalPrice`", model.getFinalPrice() != null ? model.getFinalPrice() : null);
    values.put("`tokensTypeCaption`", model.getTokensTypeCaption() != null ? model.getTokensTypeCaption() : null);
    values.put("`tokensTypeId`", model.getTokensTypeId() != null ? model.getTokensTypeId() : null);
    values.put("`validFrom`", model.getValidFrom() != null ? model.getValidFrom() : null);
    values.put("`endOfTermAt`", model.getEndOfTermAt() != null ? model.getEndOfTermAt() : null);
    values.put("`quantity`", model.getQuantity() != null ? model.getQuantity() : null);
    values.put("`paidAt`", model.getPaidAt() != null ? model.getPaidAt() : null);
    values.put("`customCaption`", model.getCustomCaption() != null ? model.getCustomCaption() : null);
    values.put("`voucherUsedRate`", model.getVoucherUsedRate() != null ? model.getVoucherUsedRate() : null);
    values.put("`tokensCount`", model.getTokensCount() != null ? model.getTokensCount() : null);
    values.put("`extraDays`", model.getExtraDays() != null ? model.getExtraDays() : null);
    values.put("`captionCache`", model.getCaptionCache() != null ? model.getCaptionCache() : null);
    values.put("`currencySymbol`", model.getCurrencySymbol() != null ? model.getCurrencySymbol() : null);
    values.put("`currencyCode`", model.getCurrencyCode() != null ? model.getCurrencyCode() : null);
    values.put("`priceForAutopurchase`", model.getPriceForAutopurchase() != null ? model.getPriceForAutopurchase() : null);
    values.put("`discountForAutopurchase`", model.getDiscountForAutopurchase() != null ? model.getDiscountForAutopurchase() : null);
    values.put("`branchBuildingId`", model.getBranchBuildingId() != null ? model.getBranchBuildingId() : null);
    // Each list or JSON value is turned into its String form by its converter only when non-null;
    // otherwise the column gets a null value.
    String refperTokenTypeAvailabilityDates = null;
    if(model.getPerTokenTypeAvailabilityDates()!= null) {
      refperTokenTypeAvailabilityDates = typeConverterPurchaseAvailabilityDateListTypeConverter.getDBValue(model.getPerTokenTypeAvailabilityDates());
    }
    values.put("`perTokenTypeAvailabilityDates`", refperTokenTypeAvailabilityDates != null ? refperTokenTypeAvailabilityDates : null);
    String reftokensTypes = null;
    if(model.getTokensTypes()!= null) {
      reftokensTypes = typeConverterTokenTypeListTypeConverter.getDBValue(model.getTokensTypes());
    }
    values.put("`tokensTypes`", reftokensTypes != null ? reftokensTypes : null);
    String refresource = null;
    if(model.getResource()!= null) {
      refresource = typeConverterJsonTypeConverter.getDBValue(model.getResource());
    }
    values.put("`resource`", refresource != null ? refresource : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Purchase model, int start) {
    // Placeholders are numbered from 1 and shifted by start, so a caller can bind these 24 values
    // after others; with start 0 id goes to 1 and resource to 24, with start 5 id goes to 6 and
    // resource to 29.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getPaymentMethod());
    // Dates go through the holder's DateConverter to a Long and are bound as numbers; a null Date
    // binds NULL.
    Long refcreatedAt = null;
    if(model.getCreatedAt()!= null) {
      refcreatedAt = global_typeConverterDateConverter.getDBValue(model.getCreatedAt());
    }
    statement.bindNumberOrNull(3 + start, refcreatedAt != null ? refcreatedAt : null);
    Long refupdatedAt = null;
    if(model.getUpdatedAt()!= null) {
      refupdatedAt = global_typeConverterDateConverter.getDBValue(model.getUpdatedAt());
    }
    statement.bindNumberOrNull(4 + start, refupdatedAt != null ? refupdatedAt : null);
    statement.bindStringOrNull(5 + start, model.getFinalPrice());
    statement.bindStringOrNull(6 + start, model.getTokensTypeCaption());
    statement.bindNumberOrNull(7 + start, model.getTokensTypeId());
    statement.bindStringOrNull(8 + start, model.getValidFrom());
    statement.bindStringOrNull(9 + start, model.getEndOfTermAt());
    statement.bindNumberOrNull(10 + start, model.getQuantity());
    statement.bindStringOrNull(11 + start, model.getPaidAt());
    statement.bindStringOrNull(12 + start, model.getCustomCaption());
    statement.bindNumberOrNull(13 + start, model.getVoucherUsedRate());
    statement.bindNumberOrNull(14 + start, model.getTokensCount());
    statement.bindNumberOrNull(15 + start, model.getExtraDays());
    statement.bindStringOrNull(16 + start, model.getCaptionCache());
    statement.bindStringOrNull(17 + start, model.getCurrencySymbol());
    statement.bindStringOrNull(18 + start, model.getCurrencyCode());
    // The two autopurchase amounts are the only Float columns, so they use bindFloatOrNull while
    // the Integer columns use bindNumberOrNull.
    statement.bindFloatOrNull(19 + start, model.getPriceForAutopurchase());
    statement.bindFloatOrNull(20 + start, model.getDiscountForAutopurchase());
    statement.bindStringOrNull(21 + start, model.getBranchBuildingId());
    // List and JSON columns are converted to String first and bound as text, NULL when the model
    // value is null.
    String refperTokenTypeAvailabilityDates = null;
    if(model.getPerTokenTypeAvailabilityDates()!= null) {
      refperTokenTypeAvailabilityDates = typeConverterPurchaseAvailabilityDateListTypeConverter.getDBValue(model.getPerTokenTypeAvailabilityDates());
    }
    statement.bindStringOrNull(22 + start, refperTokenTypeAvailabilityDates);
    String reftokensTypes = null;
    if(model.getTokensTypes()!= null) {
      reftokensTypes = typeConverterTokenTypeListTypeConverter.getDBValue(model.getTokensTypes());
    }
    statement.bindStringOrNull(23 + start, reftokensTypes);
    String refresource = null;
    if(model.getResource()!= null) {
      refresource = typeConverterJsonTypeConverter.getDBValue(model.getResource());
    }
    statement.bindStringOrNull(24 + start, refresource);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Purchase model) {
    // Binds the 24 SET values in the same order as the UPDATE string, with fixed positions because
    // the update statement carries no other parameters.
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getPaymentMethod());
    Long refcreatedAt = null;
    if(model.getCreatedAt()!= null) {
      refcreatedAt = global_typeConverterDateConverter.getDBValue(model.getCreatedAt());
    }
    statement.bindNumberOrNull(3, refcreatedAt != null ? refcreatedAt : null);
    Long refupdatedAt = null;
    if(model.getUpdatedAt()!= null) {
      refupdatedAt = global_typeConverterDateConverter.getDBValue(model.getUpdatedAt());
    }
    statement.bindNumberOrNull(4, refupdatedAt != null ? refupdatedAt : null);
    statement.bindStringOrNull(5, model.getFinalPrice());
    statement.bindStringOrNull(6, model.getTokensTypeCaption());
    statement.bindNumberOrNull(7, model.getTokensTypeId());
    statement.bindStringOrNull(8, model.getValidFrom());
    statement.bindStringOrNull(9, model.getEndOfTermAt());
    statement.bindNumberOrNull(10, model.getQuantity());
    statement.bindStringOrNull(11, model.getPaidAt());
    statement.bindStringOrNull(12, model.getCustomCaption());
    statement.bindNumberOrNull(13, model.getVoucherUsedRate());
    statement.bindNumberOrNull(14, model.getTokensCount());
    statement.bindNumberOrNull(15, model.getExtraDays());
    statement.bindStringOrNull(16, model.getCaptionCache());
    statement.bindStringOrNull(17, model.getCurrencySymbol());
    statement.bindStringOrNull(18, model.getCurrencyCode());
    statement.bindFloatOrNull(19, model.getPriceForAutopurchase());
    statement.bindFloatOrNull(20, model.getDiscountForAutopurchase());
    statement.bindStringOrNull(21, model.getBranchBuildingId());
    String refperTokenTypeAvailabilityDates = null;
    if(model.getPerTokenTypeAvailabilityDates()!= null) {
      refperTokenTypeAvailabilityDates = typeConverterPurchaseAvailabilityDateListTypeConverter.getDBValue(model.getPerTokenTypeAvailabilityDates());
    }
    statement.bindStringOrNull(22, refperTokenTypeAvailabilityDates);
    String reftokensTypes = null;
    if(model.getTokensTypes()!= null) {
      reftokensTypes = typeConverterTokenTypeListTypeConverter.getDBValue(model.getTokensTypes());
    }
    statement.bindStringOrNull(23, reftokensTypes);
    String refresource = null;
    if(model.getResource()!= null) {
      refresource = typeConverterJsonTypeConverter.getDBValue(model.getResource());
    }
    statement.bindStringOrNull(24, refresource);
    // The 25th placeholder is the WHERE id, filled from the model's current id, so the row updated
    // is the one whose stored id equals the model's id; after id changes on the model, this finds
    // the row stored under the new id, not the old one.
    statement.bindStringOrNull(25, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Purchase model) {
    // The delete statement has a single placeholder, so only the id decides which row is removed.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists the 24 columns in the same order as ALL_COLUMN_PROPERTIES with 24 placeholders, which
    // bindToInsertStatement fills by position.
    return "INSERT INTO `Purchase`(`id`,`paymentMethod`,`createdAt`,`updatedAt`,`finalPrice`,`tokensTypeCaption`,`tokensTypeId`,`validFrom`,`endOfTermAt`,`quantity`,`paidAt`,`customCaption`,`voucherUsedRate`,`tokensCount`,`extraDays`,`captionCache`,`currencySymbol`,`currencyCode`,`priceForAutopurchase`,`discountForAutopurchase`,`branchBuildingId`,`perTokenTypeAvailabilityDates`,`tokensTypes`,`resource`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Sets all 24 columns, id included, and matches the row by id with a 25th placeholder, as
    // bound in bindToUpdateStatement.
    return "UPDATE `Purchase` SET `id`=?,`paymentMethod`=?,`createdAt`=?,`updatedAt`=?,`finalPrice`=?,`tokensTypeCaption`=?,`tokensTypeId`=?,`validFrom`=?,`endOfTermAt`=?,`quantity`=?,`paidAt`=?,`customCaption`=?,`voucherUsedRate`=?,`tokensCount`=?,`extraDays`=?,`captionCache`=?,`currencySymbol`=?,`currencyCode`=?,`priceForAutopurchase`=?,`discountForAutopurchase`=?,`branchBuildingId`=?,`perTokenTypeAvailabilityDates`=?,`tokensTypes`=?,`resource`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Purchase` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // id is the primary key; because of IF NOT EXISTS, an existing table is left as it is when
    // this statement runs again, so a changed column list does not reach a table that already
    // exists.
    return "CREATE TABLE IF NOT EXISTS `Purchase`(`id` TEXT, `paymentMethod` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `finalPrice` TEXT, `tokensTypeCaption` TEXT, `tokensTypeId` INTEGER, `validFrom` TEXT, `endOfTermAt` TEXT, `quantity` INTEGER, `paidAt` TEXT, `customCaption` TEXT, `voucherUsedRate` INTEGER, `tokensCount` INTEGER, `extraDays` INTEGER, `captionCache` TEXT, `currencySymbol` TEXT, `currencyCode` TEXT, `priceForAutopurchase` REAL, `discountForAutopurchase` REAL, `branchBuildingId` TEXT, `perTokenTypeAvailabilityDates` TEXT, `tokensTypes` TEXT, `resource` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Purchase model) {
    // Columns are read by name, so the cursor may hold them in any order; plain String columns use
    // getStringOrDefault with no explicit default.
    model.setId(cursor.getStringOrDefault("id"));
    model.setPaymentMethod(cursor.getStringOrDefault("paymentMethod"));
    // An index of -1 means the cursor has no such column; in that case, and for SQL NULL, the
    // converter is still called with null, so the converter decides what the model gets for
    // missing data.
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
    model.setFinalPrice(cursor.getStringOrDefault("finalPrice"));
    model.setTokensTypeCaption(cursor.getStringOrDefault("tokensTypeCaption"));
    // Passing null as the default keeps the Integer boxed, so a missing or NULL column sets null
    // rather than 0; the Float columns below follow the same rule.
    model.setTokensTypeId(cursor.getIntOrDefault("tokensTypeId", null));
    model.setValidFrom(cursor.getStringOrDefault("validFrom"));
    model.setEndOfTermAt(cursor.getStringOrDefault("endOfTermAt"));
    model.setQuantity(cursor.getIntOrDefault("quantity", null));
    model.setPaidAt(cursor.getStringOrDefault("paidAt"));
    model.setCustomCaption(cursor.getStringOrDefault("customCaption"));
    model.setVoucherUsedRate(cursor.getIntOrDefault("voucherUsedRate", null));
    model.setTokensCount(cursor.getIntOrDefault("tokensCount", null));
    model.setExtraDays(cursor.getIntOrDefault("extraDays", null));
    model.setCaptionCache(cursor.getStringOrDefault("captionCache"));
    model.setCurrencySymbol(cursor.getStringOrDefault("currencySymbol"));
    model.setCurrencyCode(cursor.getStringOrDefault("currencyCode"));
    model.setPriceForAutopurchase(cursor.getFloatOrDefault("priceForAutopurchase", null));
    model.setDiscountForAutopurchase(cursor.getFloatOrDefault("discountForAutopurchase", null));
    model.setBranchBuildingId(cursor.getStringOrDefault("branchBuildingId"));
    // Same pattern as the dates: the stored String is converted back to a list only when the
    // column exists and is not NULL, otherwise the converter receives null.
    int index_perTokenTypeAvailabilityDates = cursor.getColumnIndex("perTokenTypeAvailabilityDates");
    if(index_perTokenTypeAvailabilityDates != -1 && !cursor.isNull(index_perTokenTypeAvailabilityDates)) {
      model.setPerTokenTypeAvailabilityDates(typeConverterPurchaseAvailabilityDateListTypeConverter.getModelValue(cursor.getString(index_perTokenTypeAvailabilityDates)));
    } else {
      model.setPerTokenTypeAvailabilityDates(typeConverterPurchaseAvailabilityDateListTypeConverter.getModelValue(null));
    }
    int index_tokensTypes = cursor.getColumnIndex("tokensTypes");
    if(index_tokensTypes != -1 && !cursor.isNull(index_tokensTypes)) {
      model.setTokensTypes(typeConverterTokenTypeListTypeConverter.getModelValue(cursor.getString(index_tokensTypes)));
    } else {
      model.setTokensTypes(typeConverterTokenTypeListTypeConverter.getModelValue(null));
    }
    // The resource text goes back to a JsonObject through the adapter's JSON converter, again with
    // null for a missing or NULL column.
    int index_resource = cursor.getColumnIndex("resource");
    if(index_resource != -1 && !cursor.isNull(index_resource)) {
      model.setResource(typeConverterJsonTypeConverter.getModelValue(cursor.getString(index_resource)));
    } else {
      model.setResource(typeConverterJsonTypeConverter.getModelValue(null));
    }
  }

  @Override
  public final boolean exists(Purchase model, DatabaseWrapper wrapper) {
    // Runs a count query on the Purchase table filtered by the model's id through the given
    // wrapper, so existence depends only on the primary key and not on the other 23 columns.
    return SQLite.selectCountOf()
    .from(Purchase.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Purchase model) {
    // Builds a clause with a single equality on id, which is the whole primary key here; exists
    // uses it as its filter.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
