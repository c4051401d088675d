/*
 * Maps Ticket objects to and from a SQLite table named Ticket through the DBFlow ModelAdapter
 * contract. Static Property objects name the 26 columns so queries can refer to them. Each adapter
 * instance takes a date converter and a boolean converter from the database holder when it is
 * built. The four Boolean fields and three Date fields pass through those converters on the way
 * into the bind methods and out of loadFromCursor. Every bind method fills positional placeholders
 * in the same column order as ALL_COLUMN_PROPERTIES. Rows are found by the id column alone, in the
 * UPDATE and DELETE WHERE clauses, in exists and in getPrimaryConditionClause.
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

/**
 * Holds no per-row state: the only instance fields are the two converters, and each Ticket to
 * write or fill is passed in.
 */
public final class Ticket_Table extends ModelAdapter<Ticket> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<String>(Ticket.class, "id");

  public static final Property<String> admissionId = new Property<String>(Ticket.class, "admissionId");

  /**
   * The converter is looked up lazily, when the property is first used to build a condition, not
   * when this static field is created. The lookup goes back through FlowManager to the registered
   * adapter instance, because the converter is an instance field and the property is static. So
   * the property can only resolve its converter after FlowManager has registered this adapter.
   */
  public static final TypeConvertedProperty<Integer, Boolean> atQueue = new TypeConvertedProperty<Integer, Boolean>(Ticket.class, "atQueue",true,new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // The cast assumes that the instance adapter FlowManager holds for modelClass is this class;
      // any other adapter type would raise ClassCastException here.
      Ticket_Table adapter = (Ticket_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.booleanConverter;
    }
  });

  /**
   * Uses the same deferred lookup as atQueue, returning the shared boolean converter so canceled
   * is compared as its Integer database form.
   */
  public static final TypeConvertedProperty<Integer, Boolean> canceled = new TypeConvertedProperty<Integer, Boolean>(Ticket.class, "canceled",true,new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Ticket_Table adapter = (Ticket_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.booleanConverter;
    }
  });

  public static final Property<String> createdAt = new Property<String>(Ticket.class, "createdAt");

  public static final Property<String> updatedAt = new Property<String>(Ticket.class, "updatedAt");

  public static final Property<Integer> suscriptionId = new Property<Integer>(Ticket.class, "suscriptionId");

  /**
   * paid is another Boolean column stored as Integer; conditions on it go through the adapter's
   * booleanConverter found via FlowManager.
   */
  public static final TypeConvertedProperty<Integer, Boolean> paid = new TypeConvertedProperty<Integer, Boolean>(Ticket.class, "paid",true,new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Ticket_Table adapter = (Ticket_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.booleanConverter;
    }
  });

  /**
   * confirmed follows the same Boolean-to-Integer pattern, resolving the converter from the
   * registered adapter instance.
   */
  public static final TypeConvertedProperty<Integer, Boolean> confirmed = new TypeConvertedProperty<Integer, Boolean>(Ticket.class, "confirmed",true,new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Ticket_Table adapter = (Ticket_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.booleanConverter;
    }
  });

  public static final Property<Integer> autoPurchaseSettingId = new Property<Integer>(Ticket.class, "autoPurchaseSettingId");

  public static final Property<Integer> adminId = new Property<Integer>(Ticket.class, "adminId");

  public static final Property<String> adminType = new Property<String>(Ticket.class, "adminType");

  public static final Property<Integer> cancelerId = new Property<Integer>(Ticket.class, "cancelerId");

  public static final Property<String> cancelerType = new Property<String>(Ticket.class, "cancelerType");

  /**
   * canceledAt is a Date in the model and a Long in the database. Its getter hands back the
   * adapter's dateConverter, so conditions on this property compare the Long form.
   */
  public static final TypeConvertedProperty<Long, Date> canceledAt = new TypeConvertedProperty<Long, Date>(Ticket.class, "canceledAt",true,new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Ticket_Table adapter = (Ticket_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.dateConverter;
    }
  });

  public static final Property<Integer> paymentId = new Property<Integer>(Ticket.class, "paymentId");

  public static final Property<String> paymentType = new Property<String>(Ticket.class, "paymentType");

  public static final Property<Integer> statusCode = new Property<Integer>(Ticket.class, "statusCode");

  public static final Property<Integer> statusNumber = new Property<Integer>(Ticket.class, "statusNumber");

  public static final Property<Integer> centerRefererId = new Property<Integer>(Ticket.class, "centerRefererId");

  public static final Property<String> userDetails = new Property<String>(Ticket.class, "userDetails");

  public static final Property<Integer> centerId = new Property<Integer>(Ticket.class, "centerId");

  public static final Property<String> activityId = new Property<String>(Ticket.class, "activityId");

  /**
   * startingAt uses the same Date-to-Long conversion, found through the registered adapter's
   * dateConverter.
   */
  public static final TypeConvertedProperty<Long, Date> startingAt = new TypeConvertedProperty<Long, Date>(Ticket.class, "startingAt",true,new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Ticket_Table adapter = (Ticket_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.dateConverter;
    }
  });

  /**
   * endingAt uses the same Date-to-Long conversion as startingAt and canceledAt.
   */
  public static final TypeConvertedProperty<Long, Date> endingAt = new TypeConvertedProperty<Long, Date>(Ticket.class, "endingAt",true,new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Ticket_Table adapter = (Ticket_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.dateConverter;
    }
  });

  public static final Property<String> branchBuildingId = new Property<String>(Ticket.class, "branchBuildingId");

  /**
   * The order here is the column order used everywhere else. It matches the INSERT column list,
   * insert indices 1 to 26 and update indices 1 to 26. Reordering one without the others would
   * bind values to the wrong columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,admissionId,atQueue,canceled,createdAt,updatedAt,suscriptionId,paid,confirmed,autoPurchaseSettingId,adminId,adminType,cancelerId,cancelerType,canceledAt,paymentId,paymentType,statusCode,statusNumber,centerRefererId,userDetails,centerId,activityId,startingAt,endingAt,branchBuildingId};

  /**
   * Set once in the constructor and then used to convert canceledAt, startingAt and endingAt in
   * every bind and load call.
   */
  private final DateConverter dateConverter;

  /**
   * Shared by the four Boolean columns in the bind and load paths, and reached by the static
   * properties through FlowManager.
   */
  private final BooleanConverter booleanConverter;

  public Ticket_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder must have converters registered for Date and Boolean of exactly these classes (or
    // subclasses); otherwise these casts fail and the adapter cannot be built.
    dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    booleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<Ticket> getModelClass() {
    return Ticket.class;
  }

  @Override
  public final String getTableName() {
    // The backticks quote the identifier in SQL. The same quoted form appears in every query
    // string below.
    return "`Ticket`";
  }

  @Override
  public final Ticket newInstance() {
    return new Ticket();
  }

  @Override
  public final Property getProperty(String name) {
    // Normalises the name before the switch, so a bare name such as id and a quoted `id` both
    // reach the "`id`" case label.
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      case "`id`": {
        return id;
      }
      case "`admissionId`": {
        return admissionId;
      }
      case "`atQueue`": {
        return atQueue;
      }
      case "`canceled`": {
        return canceled;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
      case "`suscriptionId`": {
        return suscriptionId;
      }
      case "`paid`": {
        return paid;
      }
      case "`confirmed`": {
        return confirmed;
      }
      case "`autoPurchaseSettingId`": {
        return autoPurchaseSettingId;
      }
      case "`adminId`": {
        return adminId;
      }
      case "`adminType`": {
        return adminType;
      }
      case "`cancelerId`": {
        return cancelerId;
      }
      case "`cancelerType`": {
        return cancelerType;
      }
      case "`canceledAt`": {
        return canceledAt;
      }
      case "`paymentId`": {
        return paymentId;
      }
      case "`paymentType`": {
        return paymentType;
      }
      case "`statusCode`": {
        return statusCode;
      }
      case "`statusNumber`": {
        return statusNumber;
      }
      case "`centerRefererId`": {
        return centerRefererId;
      }
      case "`userDetails`": {
        return userDetails;
      }
      case "`centerId`": {
        return centerId;
      }
      case "`activityId`": {
        return activityId;
      }
      case "`startingAt`": {
        return startingAt;
      }
      case "`endingAt`": {
        return endingAt;
      }
      case "`branchBuildingId`": {
        return branchBuildingId;
      }
      // Names are matched exactly and case-sensitively after quoting, so a misspelled or
      // differently cased column, or one from another table, lands here as an exception rather
      // than a null.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Ticket model) {
    values.put("`id`", model.getId() != null ? model.getId() : null);
    values.put("`admissionId`", model.getAdmissionId() != null ? model.getAdmissionId() : null);
    // The converter is only called when the model value is non-null. A null Boolean therefore
    // stays null and the column is written as NULL, not as a converted false.
    Integer refBooleanConverteratQueue = null;
      if (model.isAtQueue() != null) {
        refBooleanConverteratQueue = booleanConverter.getDBValue(model.isAtQueue());
       }
    values.put("`atQueue`", refBooleanConverteratQueue != null ? refBooleanConverteratQueue : null);
    Integer refBooleanConverterCanceled = null;
      if (model.isCanceled() != null) {
        refBooleanConverterCanceled = booleanConverter.getDBValue(model.isCanceled());
       }
    values.put("`canceled`", refBooleanConverterCanceled != null ? refBooleanConverterCanceled : null);
    // createdAt and updatedAt are plain strings in the model, so they go in unchanged, with no
    // date conversion.
    values.put("`createdAt`", model.getCreatedAt() != null ? model.getCreatedAt() : null);
    values.put("`updatedAt`", model.getUpdatedAt() != null ? model.getUpdatedAt() : null);
    values.put("`suscriptionId`", model.getSuscriptionId() != null ? model.getSuscriptionId() : null);
    Integer refBooleanConverterPaid = null;
      if (model.isPaid() != null) {
        refBooleanConverterPaid = booleanConverter.getDBValue(model.isPaid());
       }
    values.put("`paid`", refBooleanConverterPaid != null ? refBooleanConverterPaid : null);
    Integer refBooleanConverterConfirmed = null;
      if (model.isConfirmed() != null) {
        refBooleanConverterConfirmed = booleanConverter.getDBValue(model.isConfirmed());
       }
    values.put("`confirmed`", refBooleanConverterConfirmed != null ? refBooleanConverterConfirmed : null);
    values.put("`autoPurchaseSettingId`", model.getAutoPurchaseSettingId() != null ? model.getAutoPurchaseSettingId() : null);
    values.put("`adminId`", model.getAdminId() != null ? model.getAdminId() : null);
    values.put("`adminType`", model.getAdminType() != null ? model.getAdminType() : null);
    values.put("`cancelerId`", model.getCancelerId() != null ? model.getCancelerId() : null);
    values.put("`cancelerType`", model.getCancelerType() != null ? model.getCancelerType() : null);
    // canceledAt is turned into the converter's Long form before storing; the same null guard
    // applies as for the Booleans.
    Long refDateConvertercanceledAt = null;
      if (model.getCanceledAt() != null) {
        refDateConvertercanceledAt = dateConverter.getDBValue(model.getCanceledAt());
       }
    values.put("`canceledAt`", refDateConvertercanceledAt != null ? refDateConvertercanceledAt : null);
    values.put("`paymentId`", model.getPaymentId() != null ? model.getPaymentId() : null);
    values.put("`paymentType`", model.getPaymentType() != null ? model.getPaymentType() : null);
    values.put("`statusCode`", model.getStatusCode() != null ? model.getStatusCode() : null);
    values.put("`statusNumber`", model.getStatusNumber() != null ? model.getStatusNumber() : null);
    values.put("`centerRefererId`", model.getCenterRefererId() != null ? model.getCenterRefererId() : null);
    values.put("`userDetails`", model.getUserDetails() != null ? model.getUserDetails() : null);
    values.put("`centerId`", model.getCenterId() != null ? model.getCenterId() : null);
    values.put("`activityId`", model.getActivityId() != null ? model.getActivityId() : null);
    // startingAt and endingAt go through the same null-guarded Date-to-Long conversion as
    // canceledAt.
    Long refDateConverterstartingAt = null;
      if (model.getStartingAt() != null) {
        refDateConverterstartingAt = dateConverter.getDBValue(model.getStartingAt());
       }
    values.put("`startingAt`", refDateConverterstartingAt != null ? refDateConverterstartingAt : null);
    Long refDateConverterendingAt = null;
      if (model.getEndingAt() != null) {
        refDateConverterendingAt = dateConverter.getDBValue(model.getEndingAt());
       }
    values.put("`endingAt`", refDateConverterendingAt != null ? refDateConverterendingAt : null);
    values.put("`branchBuildingId`", model.getBranchBuildingId() != null ? model.getBranchBuildingId() : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Ticket model,
      int start) {
    // The OrNull bind variants write SQL NULL when the getter returns null, so optional fields
    // need no separate null check.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getAdmissionId());
    // The Boolean is converted to its Integer database form only when present; a null stays null
    // and binds as NULL.
    Integer refBooleanConverteratQueue = null;
      if (model.isAtQueue() != null) {
        refBooleanConverteratQueue = booleanConverter.getDBValue(model.isAtQueue());
       }
    statement.bindNumberOrNull(3 + start, refBooleanConverteratQueue != null ? refBooleanConverteratQueue : null);
    Integer refBooleanConverterCanceled = null;
      if (model.isCanceled() != null) {
        refBooleanConverterCanceled = booleanConverter.getDBValue(model.isCanceled());
       }
    statement.bindNumberOrNull(4 + start, refBooleanConverterCanceled != null ? refBooleanConverterCanceled : null);
    statement.bindStringOrNull(5 + start, model.getCreatedAt());
    statement.bindStringOrNull(6 + start, model.getUpdatedAt());
    statement.bindNumberOrNull(7 + start, model.getSuscriptionId());
    Integer refBooleanConverterPaid = null;
      if (model.isPaid() != null) {
        refBooleanConverterPaid = booleanConverter.getDBValue(model.isPaid());
       }
    statement.bindNumberOrNull(8 + start, refBooleanConverterPaid != null ? refBooleanConverterPaid : null);
    Integer refBooleanConverterConfirmed = null;
      if (model.isConfirmed() != null) {
        refBooleanConverterConfirmed = booleanConverter.getDBValue(model.isConfirmed());
       }
    statement.bindNumberOrNull(9 + start, refBooleanConverterConfirmed != null ? refBooleanConverterConfirmed : null);
    statement.bindNumberOrNull(10 + start, model.getAutoPurchaseSettingId());
    statement.bindNumberOrNull(11 + start, model.getAdminId());
    statement.bindStringOrNull(12 + start, model.getAdminType());
    statement.bindNumberOrNull(13 + start, model.getCancelerId());
    statement.bindStringOrNull(14 + start, model.getCancelerType());
    // Dates are bound as numbers: the converter's Long form, or NULL when the model field is
    // unset.
    Long refDateConvertercanceledAt = null;
      if (model.getCanceledAt() != null) {
        refDateConvertercanceledAt = dateConverter.getDBValue(model.getCanceledAt());
       }
    statement.bindNumberOrNull(15 + start, refDateConvertercanceledAt != null ? refDateConvertercanceledAt : null);
    statement.bindNumberOrNull(16 + start, model.getPaymentId());
    statement.bindStringOrNull(17 + start, model.getPaymentType());
    statement.bindNumberOrNull(18 + start, model.getStatusCode());
    statement.bindNumberOrNull(19 + start, model.getStatusNumber());
    statement.bindNumberOrNull(20 + start, model.getCenterRefererId());
    statement.bindStringOrNull(21 + start, model.getUserDetails());
    statement.bindNumberOrNull(22 + start, model.getCenterId());
    statement.bindStringOrNull(23 + start, model.getActivityId());
    Long refDateConverterstartingAt = null;
      if (model.getStartingAt() != null) {
        refDateConverterstartingAt = dateConverter.getDBValue(model.getStartingAt());
       }
    statement.bindNumberOrNull(24 + start, refDateConverterstartingAt != null ? refDateConverterstartingAt : null);
    Long refDateConverterendingAt = null;
      if (model.getEndingAt() != null) {
        refDateConverterendingAt = dateConverter.getDBValue(model.getEndingAt());
       }
    statement.bindNumberOrNull(25 + start, refDateConverterendingAt != null ? refDateConverterendingAt : null);
    statement.bindStringOrNull(26 + start, model.getBranchBuildingId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Ticket model) {
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getAdmissionId());
    Integer refBooleanConverteratQueue = null;
      if (model.isAtQueue() != null) {
        refBooleanConverteratQueue = booleanConverter.getDBValue(model.isAtQueue());
       }
    statement.bindNumberOrNull(3, refBooleanConverteratQueue != null ? refBooleanConverteratQueue : null);
    Integer refBooleanConverterCanceled = null;
      if (model.isCanceled() != null) {
        refBooleanConverterCanceled = booleanConverter.getDBValue(model.isCanceled());
       }
    statement.bindNumberOrNull(4, refBooleanConverterCanceled != null ? refBooleanConverterCanceled : null);
    statement.bindStringOrNull(5, model.getCreatedAt());
    statement.bindStringOrNull(6, model.getUpdatedAt());
    statement.bindNumberOrNull(7, model.getSuscriptionId());
    Integer refBooleanConverterPaid = null;
      if (model.isPaid() != null) {
        refBooleanConverterPaid = booleanConverter.getDBValue(model.isPaid());
       }
    statement.bindNumberOrNull(8, refBooleanConverterPaid != null ? refBooleanConverterPaid : null);
    Integer refBooleanConverterConfirmed = null;
      if (model.isConfirmed() != null) {
        refBooleanConverterConfirmed = booleanConverter.getDBValue(model.isConfirmed());
       }
    statement.bindNumberOrNull(9, refBooleanConverterConfirmed != null ? refBooleanConverterConfirmed : null);
    statement.bindNumberOrNull(10, model.getAutoPurchaseSettingId());
    statement.bindNumberOrNull(11, model.getAdminId());
    statement.bindStringOrNull(12, model.getAdminType());
    statement.bindNumberOrNull(13, model.getCancelerId());
    statement.bindStringOrNull(14, model.getCancelerType());
    Long refDateConvertercanceledAt = null;
      if (model.getCanceledAt() != null) {
        refDateConvertercanceledAt = dateConverter.getDBValue(model.getCanceledAt());
       }
    statement.bindNumberOrNull(15, refDateConvertercanceledAt != null ? refDateConvertercanceledAt : null);
    statement.bindNumberOrNull(16, model.getPaymentId());
    statement.bindStringOrNull(17, model.getPaymentType());
    statement.bindNumberOrNull(18, model.getStatusCode());
    statement.bindNumberOrNull(19, model.getStatusNumber());
    statement.bindNumberOrNull(20, model.getCenterRefererId());
    statement.bindStringOrNull(21, model.getUserDetails());
    statement.bindNumberOrNull(22, model.getCenterId());
    statement.bindStringOrNull(23, model.getActivityId());
    Long refDateConverterstartingAt = null;
      if (model.getStartingAt() != null) {
        refDateConverterstartingAt = dateConverter.getDBValue(model.getStartingAt());
       }
    statement.bindNumberOrNull(24, refDateConverterstartingAt != null ? refDateConverterstartingAt : null);
    Long refDateConverterendingAt = null;
      if (model.getEndingAt() != null) {
        refDateConverterendingAt = dateConverter.getDBValue(model.getEndingAt());
       }
    statement.bindNumberOrNull(25, refDateConverterendingAt != null ? refDateConverterendingAt : null);
    statement.bindStringOrNull(26, model.getBranchBuildingId());
    // Index 27 is the placeholder in WHERE `id`=?. The row updated is the one whose id equals the
    // model's current id, and the same id is also written into the SET list.
    statement.bindStringOrNull(27, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Ticket model) {
    // The DELETE statement has a single placeholder, so only the model's id matters; the other
    // fields are ignored.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Lists all 26 columns with 26 placeholders in ALL_COLUMN_PROPERTIES order.
    // bindToInsertStatement relies on this order.
    return "INSERT INTO `Ticket`(`id`,`admissionId`,`atQueue`,`canceled`,`createdAt`,`updatedAt`,`suscriptionId`,`paid`,`confirmed`,`autoPurchaseSettingId`,`adminId`,`adminType`,`cancelerId`,`cancelerType`,`canceledAt`,`paymentId`,`paymentType`,`statusCode`,`statusNumber`,`centerRefererId`,`userDetails`,`centerId`,`activityId`,`startingAt`,`endingAt`,`branchBuildingId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Has 26 SET placeholders followed by one WHERE placeholder, 27 in all, matching the indices
    // bound in bindToUpdateStatement.
    return "UPDATE `Ticket` SET `id`=?,`admissionId`=?,`atQueue`=?,`canceled`=?,`createdAt`=?,`updatedAt`=?,`suscriptionId`=?,`paid`=?,`confirmed`=?,`autoPurchaseSettingId`=?,`adminId`=?,`adminType`=?,`cancelerId`=?,`cancelerType`=?,`canceledAt`=?,`paymentId`=?,`paymentType`=?,`statusCode`=?,`statusNumber`=?,`centerRefererId`=?,`userDetails`=?,`centerId`=?,`activityId`=?,`startingAt`=?,`endingAt`=?,`branchBuildingId`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Ticket` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes it harmless to run when the table is already there. No column is
    // declared NOT NULL, so every field may be absent, and id is the primary key.
    return "CREATE TABLE IF NOT EXISTS `Ticket`(`id` TEXT, `admissionId` TEXT, `atQueue` INTEGER, `canceled` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `suscriptionId` INTEGER, `paid` INTEGER, `confirmed` INTEGER, `autoPurchaseSettingId` INTEGER, `adminId` INTEGER, `adminType` TEXT, `cancelerId` INTEGER, `cancelerType` TEXT, `canceledAt` TEXT, `paymentId` INTEGER, `paymentType` TEXT, `statusCode` INTEGER, `statusNumber` INTEGER, `centerRefererId` INTEGER, `userDetails` TEXT, `centerId` INTEGER, `activityId` TEXT, `startingAt` TEXT, `endingAt` TEXT, `branchBuildingId` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Ticket model) {
    // getStringOrDefault with no default gives null when the column is missing from the cursor or
    // holds NULL.
    model.setId(cursor.getStringOrDefault("id"));
    model.setAdmissionId(cursor.getStringOrDefault("admissionId"));
    // An index of -1 means the query did not select this column. Both that case and a NULL value
    // fall to the else branch.
    int index_atQueue = cursor.getColumnIndex("atQueue");
    if (index_atQueue != -1 && !cursor.isNull(index_atQueue)) {
      model.setAtQueue(booleanConverter.getModelValue(cursor.getInt(index_atQueue)));
    } else {
      // null is passed through the converter rather than skipped, so the setter is always called
      // and any earlier value on the model is overwritten.
      model.setAtQueue(booleanConverter.getModelValue(null));
    }
    int index_canceled = cursor.getColumnIndex("canceled");
    if (index_canceled != -1 && !cursor.isNull(index_canceled)) {
      model.setCanceled(booleanConverter.getModelValue(cursor.getInt(index_canceled)));
    } else {
      model.setCanceled(booleanConverter.getModelValue(null));
    }
    model.setCreatedAt(cursor.getStringOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getStringOrDefault("updatedAt"));
    // Passing null as the default keeps a missing or NULL integer column as null instead of
    // turning it into 0.
    model.setSuscriptionId(cursor.getIntOrDefault("suscriptionId", null));
    int index_paid = cursor.getColumnIndex("paid");
    if (index_paid != -1 && !cursor.isNull(index_paid)) {
      model.setPaid(booleanConverter.getModelValue(cursor.getInt(index_paid)));
    } else {
      model.setPaid(booleanConverter.getModelValue(null));
    }
    int index_confirmed = cursor.getColumnIndex("confirmed");
    if (index_confirmed != -1 && !cursor.isNull(index_confirmed)) {
      model.setConfirmed(booleanConverter.getModelValue(cursor.getInt(index_confirmed)));
    } else {
      model.setConfirmed(booleanConverter.getModelValue(null));
    }
    model.setAutoPurchaseSettingId(cursor.getIntOrDefault("autoPurchaseSettingId", null));
    model.setAdminId(cursor.getIntOrDefault("adminId", null));
    model.setAdminType(cursor.getStringOrDefault("adminType"));
    model.setCancelerId(cursor.getIntOrDefault("cancelerId", null));
    model.setCancelerType(cursor.getStringOrDefault("cancelerType"));
    // The stored Long is read with getLong and turned back into a Date by the converter; a missing
    // or NULL column is passed to the converter as null.
    int index_canceledAt = cursor.getColumnIndex("canceledAt");
    if (index_canceledAt != -1 && !cursor.isNull(index_canceledAt)) {
      model.setCanceledAt(dateConverter.getModelValue(cursor.getLong(index_canceledAt)));
    } else {
      model.setCanceledAt(dateConverter.getModelValue(null));
    }
    model.setPaymentId(cursor.getIntOrDefault("paymentId", null));
    model.setPaymentType(cursor.getStringOrDefault("paymentType"));
    model.setStatusCode(cursor.getIntOrDefault("statusCode", null));
    model.setStatusNumber(cursor.getIntOrDefault("statusNumber", null));
    model.setCenterRefererId(cursor.getIntOrDefault("centerRefererId", null));
    model.setUserDetails(cursor.getStringOrDefault("userDetails"));
    model.setCenterId(cursor.getIntOrDefault("centerId", null));
    model.setActivityId(cursor.getStringOrDefault("activityId"));
    // Same pattern for startingAt: the Long is read only when the column is present and non-NULL.
    int index_startingAt = cursor.getColumnIndex("startingAt");
    if (index_startingAt != -1 && !cursor.isNull(index_startingAt)) {
      model.setStartingAt(dateConverter.getModelValue(cursor.getLong(index_startingAt)));
    } else {
      model.setStartingAt(dateConverter.getModelValue(null));
    }
    int index_endingAt = cursor.getColumnIndex("endingAt");
    if (index_endingAt != -1 && !cursor.isNull(index_endingAt)) {
      model.setEndingAt(dateConverter.getModelValue(cursor.getLong(index_endingAt)));
    } else {
      model.setEndingAt(dateConverter.getModelValue(null));
    }
    // branchBuildingId is the last column in the table and is read as a plain string.
    model.setBranchBuildingId(cursor.getStringOrDefault("branchBuildingId"));
  }

  @Override
  public final boolean exists(Ticket model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(Ticket.class).where(getPrimaryConditionClause(model)).hasData(wrapper);  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Ticket model) {
    // The condition holds a single equality on id. It matches the WHERE clauses of the update and
    // delete strings, so exists and those statements all agree on which row a model refers to.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
