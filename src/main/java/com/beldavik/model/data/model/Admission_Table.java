/*
 * Maps Admission objects to and from rows of the `Admission` SQLite table through DBFlow's
 * ModelAdapter contract. Static Property objects describe each of the 28 columns for query
 * building, and the same column order is kept by ALL_COLUMN_PROPERTIES, the INSERT and UPDATE SQL,
 * and the positional bind methods. Date, Boolean, list and JSON fields pass through type
 * converters when written (the bind methods) and when read (loadFromCursor), and every write
 * checks for null before converting. Existence checks, updates and deletes all key on the text id
 * column alone. The save, insert, update and delete overrides first write the admission row
 * through the superclass, then apply the same operation to the model's current-user Ticket list
 * when that list is non-null.
 */
package com.beldavik.model.data.model;

import android.content.ContentValues;

import com.google.gson.JsonObject;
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
import com.beldavik.model.data.typeconverter.JsonTypeConverter;
import com.beldavik.model.data.typeconverter.StringrArrayListTypeConverter;

import java.util.ArrayList;
import java.util.Date;

/**
 * The static properties below are shared by every instance, while the converters are instance
 * fields; each converter getter bridges the two by fetching the registered adapter through
 * FlowManager.getInstanceAdapter and casting it to this type.
 */
public final class Admission_Table extends ModelAdapter<Admission> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<String>(Admission.class, "id");

  public static final Property<Integer> activityId = new Property<Integer>(Admission.class, "activityId");

  /**
   * Stored through the holder's DateConverter. The getter looks the converter up when it is asked
   * for, because a static field cannot reach the adapter's instance field directly.
   */
  public static final TypeConvertedProperty<Long, Date> startingAt = new TypeConvertedProperty<Long, Date>(Admission.class,
      "startingAt",true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          // The cast holds only when the adapter registered for modelClass is an Admission_Table;
          // any other adapter type throws ClassCastException here.
          Admission_Table adapter = (Admission_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterDateConverter;
        }
      });

  /**
   * Same lookup as startingAt, so both date columns share one converter instance.
   */
  public static final TypeConvertedProperty<Long, Date> endingAt = new TypeConvertedProperty<Long, Date>(Admission.class,
      "endingAt",true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Admission_Table adapter = (Admission_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterDateConverter;
        }
      });

  public static final Property<String> professionalId = new Property<String>(Admission.class, "professionalId");

  /**
   * A nullable Boolean in the model, kept as an Integer column through the holder's
   * BooleanConverter. removed, lookingAtQueue and timeTableMismatch all share that converter.
   */
  public static final TypeConvertedProperty<Integer, Boolean> removed = new TypeConvertedProperty<Integer, Boolean>(Admission.class,
      "removed",true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Admission_Table adapter = (Admission_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> lookingAtQueue = new TypeConvertedProperty<Integer, Boolean>(Admission.class,
      "lookingAtQueue",true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Admission_Table adapter = (Admission_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final Property<Integer> linkedAdmissionId = new Property<Integer>(Admission.class, "linkedAdmissionId");

  public static final Property<Integer> timeTableId = new Property<Integer>(Admission.class, "timeTableId");

  public static final Property<Integer> centerRoomId = new Property<Integer>(Admission.class, "centerRoomId");

  /**
   * The *Cache columns are plain Integer or String values with no converter. They are written and
   * read like any other nullable column.
   */
  public static final Property<Integer> capacityCache = new Property<Integer>(Admission.class, "capacityCache");

  public static final Property<Integer> capacityTotalCache = new Property<Integer>(Admission.class, "capacityTotalCache");

  public static final Property<Integer> validTicketsCache = new Property<Integer>(Admission.class, "validTicketsCache");

  public static final Property<Integer> validLinkedTicketsCache = new Property<Integer>(Admission.class, "validLinkedTicketsCache");

  public static final Property<Integer> atQueueTicketsCache = new Property<Integer>(Admission.class, "atQueueTicketsCache");

  public static final Property<String> usersNameListCache = new Property<String>(Admission.class, "usersNameListCache");

  public static final Property<Integer> customCapacity = new Property<Integer>(Admission.class, "customCapacity");

  public static final Property<String> details = new Property<String>(Admission.class, "details");

  public static final Property<Integer> wday = new Property<Integer>(Admission.class, "wday");

  public static final Property<Integer> centerId = new Property<Integer>(Admission.class, "centerId");

  public static final Property<String> userDetails = new Property<String>(Admission.class, "userDetails");

  public static final Property<Integer> availabilityTimeTableId = new Property<Integer>(Admission.class, "availabilityTimeTableId");

  /**
   * Third Boolean column using the holder's converter, like removed.
   */
  public static final TypeConvertedProperty<Integer, Boolean> timeTableMismatch = new TypeConvertedProperty<Integer, Boolean>(Admission.class,
      "timeTableMismatch",true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Admission_Table adapter = (Admission_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final Property<Integer> branchBuildingId = new Property<Integer>(Admission.class, "branchBuildingId");

  /**
   * An ArrayList<String> in the model, kept as one TEXT value. The adapter's own
   * StringrArrayListTypeConverter converts it in both directions, so the stored format is whatever
   * that converter writes.
   */
  public static final TypeConvertedProperty<String, ArrayList<String>> fullLinkedAdmissionsIdsCache = new TypeConvertedProperty<String, ArrayList<String>>(Admission.class,
      "fullLinkedAdmissionsIdsCache",true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Admission_Table adapter = (Admission_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.typeConverterStringrArrayListTypeConverter;
        }
      });

  public static final Property<Integer> ticketsCount = new Property<Integer>(Admission.class, "ticketsCount");

  /**
   * A JsonObject in the model, kept as TEXT through the adapter's own JsonTypeConverter.
   */
  public static final TypeConvertedProperty<String, JsonObject> centerRooms = new TypeConvertedProperty<String, JsonObject>(Admission.class,
      "centerRooms",true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Admission_Table adapter = (Admission_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.typeConverterJsonTypeConverter;
        }
      });

  public static final Property<String> idForPhantom = new Property<String>(Admission.class, "idForPhantom");

  /**
   * Order matters: it matches the column list of the INSERT and UPDATE SQL and the bind positions
   * 1 to 28. A new column must go in the same slot in all of them.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,activityId,startingAt,endingAt,professionalId,removed,lookingAtQueue,linkedAdmissionId,timeTableId,centerRoomId,capacityCache,capacityTotalCache,validTicketsCache,validLinkedTicketsCache,atQueueTicketsCache,usersNameListCache,customCapacity,details,wday,centerId,userDetails,availabilityTimeTableId,timeTableMismatch,branchBuildingId,fullLinkedAdmissionsIdsCache,ticketsCount,centerRooms,idForPhantom};

  /**
   * Created per adapter. The Date and Boolean converters instead come from the database holder.
   */
  private final StringrArrayListTypeConverter typeConverterStringrArrayListTypeConverter = new StringrArrayListTypeConverter();

  private final JsonTypeConverter typeConverterJsonTypeConverter = new JsonTypeConverter();

  /**
   * Set once in the constructor from the holder's registry, so it is the converter registered for
   * Date in that database.
   */
  private final DateConverter global_typeConverterDateConverter;

  private final BooleanConverter global_typeConverterBooleanConverter;

  /**
   * Both casts throw ClassCastException if the holder registered a converter of another type for
   * Date or Boolean. The superclass receives the database definition before the converters are
   * looked up.
   */
  public Admission_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    global_typeConverterBooleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<Admission> getModelClass() {
    return Admission.class;
  }

  @Override
  public final String getTableName() {
    // Backtick-quoted so it can be dropped directly into the SQL strings below.
    return "`Admission`";
  }

  @Override
  public final Admission newInstance() {
    // Uses the no-argument constructor; loadFromCursor then fills in the fields.
    return new Admission();
  }

  /**
   * QueryBuilder.quoteIfNeeded wraps a bare name in backticks and leaves a quoted name alone, so
   * both "wday" and "`wday`" reach the `wday` case and return the wday property. Matching is exact
   * and case-sensitive, so "Wday" falls through to the default.
   */
  @Override
  public final Property getProperty(String name) {
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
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
      case "`professionalId`": {
        return professionalId;
      }
      case "`removed`": {
        return removed;
      }
      case "`lookingAtQueue`": {
        return lookingAtQueue;
      }
      case "`linkedAdmissionId`": {
        return linkedAdmissionId;
      }
      case "`timeTableId`": {
        return timeTableId;
      }
      case "`centerRoomId`": {
        return centerRoomId;
      }
      case "`capacityCache`": {
        return capacityCache;
      }
      case "`capacityTotalCache`": {
        return capacityTotalCache;
      }
      case "`validTicketsCache`": {
        return validTicketsCache;
      }
      case "`validLinkedTicketsCache`": {
        return validLinkedTicketsCache;
      }
      case "`atQueueTicketsCache`": {
        return atQueueTicketsCache;
      }
      case "`usersNameListCache`": {
        return usersNameListCache;
      }
      case "`customCapacity`": {
        return customCapacity;
      }
      case "`details`": {
        return details;
      }
      case "`wday`": {
        return wday;
      }
      case "`centerId`": {
        return centerId;
      }
      case "`userDetails`": {
        return userDetails;
      }
      case "`availabilityTimeTableId`": {
        return availabilityTimeTableId;
      }
      case "`timeTableMismatch`": {
        return timeTableMismatch;
      }
      case "`branchBuildingId`": {
        return branchBuildingId;
      }
      case "`fullLinkedAdmissionsIdsCache`": {
        return fullLinkedAdmissionsIdsCache;
      }
      case "`ticketsCount`": {
        return ticketsCount;
      }
      case "`centerRooms`": {
        return centerRooms;
      }
      case "`idForPhantom`": {
        return idForPhantom;
      }
      // Unknown names throw here instead of returning null, so a wrong column name fails at the
      // lookup rather than later in query building.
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
   * Fills ContentValues keyed by backtick-quoted column names. For plain columns the null check
   * passes the value or null through unchanged. For converted columns the converter runs only when
   * the model value is non-null, so a null Date, flag, list or JSON object is stored as NULL and
   * the converter never sees null.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Admission model) {
    values.put("`id`", model.getId() != null ? model.getId() : null);
    // ContentValues.put with a null Integer records the key with a null value, which becomes NULL
    // in the row.
    values.put("`activityId`", model.getActivityId() != null ? model.getActivityId() : null);
    Long refstartingAt = null;
    if(model.getStartingAt() != null) {
      // The DateConverter turns the Date into the Long that the startingAt property declares as
      // its database type.
      refstartingAt = global_typeConverterDateConverter.getDBValue(model.getStartingAt());
    }
    values.put("`startingAt`", refstartingAt != null ? refstartingAt : null);
    Long refendingAt = null;
    if(model.getEndingAt() != null) {
      refendingAt = global_typeConverterDateConverter.getDBValue(model.getEndingAt());
    }
    values.put("`endingAt`", refendingAt != null ? refendingAt : null);
    values.put("`professionalId`", model.getProfessionalId() != null ? model.getProfessionalId() : null);
    // isRemoved() returns a nullable Boolean. A null value skips the converter and stores NULL
    // instead of a false flag.
    Integer refremoved = null;
    if(model.isRemoved() != null) {
      refremoved = global_typeConverterBooleanConverter.getDBValue(model.isRemoved());
    }
    values.put("`removed`", refremoved != null ? refremoved : null);
    Integer reflookingAtQueue = null;
    if(model.isLookingAtQueue() != null) {
      reflookingAtQueue = global_typeConverterBooleanConverter.getDBValue(model.isLookingAtQueue());
    }
    values.put("`lookingAtQueue`", reflookingAtQueue != null ? reflookingAtQueue : null);
    values.put("`linkedAdmissionId`", model.getLinkedAdmissionId() != null ? model.getLinkedAdmissionId() : null);
    values.put("`timeTableId`", model.getTimeTableId() != null ? model.getTimeTableId() : null);
    values.put("`centerRoomId`", model.getCenterRoomId() != null ? model.getCenterRoomId() : null);
    values.put("`capacityCache`", model.getCapacityCache() != null ? model.getCapacityCache() : null);
    values.put("`capacityTotalCache`", model.getCapacityTotalCache() != null ? model.getCapacityTotalCache() : null);
    values.put("`validTicketsCache`", model.getValidTicketsCache() != null ? model.getValidTicketsCache() : null);
    values.put("`validLinkedTicketsCache`", model.getValidLinkedTicketsCache() != null ? model.getValidLinkedTicketsCache() : null);
    values.put("`atQueueTicketsCache`", model.getAtQueueTicketsCache() != null ? model.getAtQueueTicketsCache() : null);
    values.put("`usersNameListCache`", model.getUsersNameListCache() != null ? model.getUsersNameListCache() : null);
    values.put("`customCapacity`", model.getCustomCapacity() != null ? model.getCustomCapacity() : null);
    values.put("`details`", model.getDetails() != null ? model.getDetails() : null);
    values.put("`wday`", model.getWday() != null ? model.getWday() : null);
    values.put("`centerId`", model.getCenterId() != null ? model.getCenterId() : null);
    values.put("`userDetails`", model.getUserDetails() != null ? model.getUserDetails() : null);
    values.put("`availabilityTimeTableId`", model.getAvailabilityTimeTableId() != null ? model.getAvailabilityTimeTableId() : null);
    Integer reftimeTableMismatch = null;
    if(model.isTimeTableMismatch() != null) {
      reftimeTableMismatch = global_typeConverterBooleanConverter.getDBValue(model.isTimeTableMismatch());
    }
    values.put("`timeTableMismatch`", reftimeTableMismatch != null ? reftimeTableMismatch : null);
    values.put("`branchBuildingId`", model.getBranchBuildingId() != null ? model.getBranchBuildingId() : null);
    // The list becomes a single String before storage. An empty list still goes through the
    // converter, because only null is filtered out.
    String reffullLinkedAdmissionsIdsCache = null;
    if(model.getFullLinkedAdmissionsIdsCache() != null) {
      reffullLinkedAdmissionsIdsCache = typeConverterStringrArrayListTypeConverter.getDBValue(model.getFullLinkedAdmissionsIdsCache());
    }
    values.put("`fullLinkedAdmissionsIdsCache`", reffullLinkedAdmissionsIdsCache != null ? reffullLinkedAdmissionsIdsCache : null);
    values.put("`ticketsCount`", model.getTicketsCount() != null ? model.getTicketsCount() : null);
    String refcenterRooms = null;
    if(model.getCenterRooms() != null) {
      refcenterRooms = typeConverterJsonTypeConverter.getDBValue(model.getCenterRooms());
    }
    values.put("`centerRooms`", refcenterRooms != null ? refcenterRooms : null);
    values.put("`idForPhantom`", model.getIdForPhantom() != null ? model.getIdForPhantom() : null);
  }

  /**
   * Binds the 28 values in INSERT column order at positions start+1 through start+28; with start
   * 0, id goes to 1 and idForPhantom to 28. Integer and Long values use bindNumberOrNull and text
   * uses bindStringOrNull, and each binds NULL for a null value. Converters are applied under the
   * same null checks as in bindToInsertValues.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Admission model, int start) {
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindNumberOrNull(2 + start, model.getActivityId());
    Long refstartingAt = null;
    if(model.getStartingAt() != null) {
      refstartingAt = global_typeConverterDateConverter.getDBValue(model.getStartingAt());
    }
    statement.bindNumberOrNull(3 + start, refstartingAt != null ? refstartingAt : null);
    Long refendingAt = null;
    if(model.getEndingAt() != null) {
      refendingAt = global_typeConverterDateConverter.getDBValue(model.getEndingAt());
    }
    statement.bindNumberOrNull(4 + start, refendingAt != null ? refendingAt : null);
    statement.bindStringOrNull(5 + start, model.getProfessionalId());
    Integer refremoved = null;
    if(model.isRemoved() != null) {
      refremoved = global_typeConverterBooleanConverter.getDBValue(model.isRemoved());
    }
    statement.bindNumberOrNull(6 + start, refremoved != null ? refremoved : null);
    Integer reflookingAtQueue = null;
    if(model.isLookingAtQueue() != null) {
      reflookingAtQueue = global_typeConverterBooleanConverter.getDBValue(model.isLookingAtQueue());
    }
    statement.bindNumberOrNull(7 + start, reflookingAtQueue != null ? reflookingAtQueue : null);
    statement.bindNumberOrNull(8 + start, model.getLinkedAdmissionId());
    statement.bindNumberOrNull(9 + start, model.getTimeTableId());
    statement.bindNumberOrNull(10 + start, model.getCenterRoomId());
    statement.bindNumberOrNull(11 + start, model.getCapacityCache());
    statement.bindNumberOrNull(12 + start, model.getCapacityTotalCache());
    statement.bindNumberOrNull(13 + start, model.getValidTicketsCache());
    statement.bindNumberOrNull(14 + start, model.getValidLinkedTicketsCache());
    statement.bindNumberOrNull(15 + start, model.getAtQueueTicketsCache());
    statement.bindStringOrNull(16 + start, model.getUsersNameListCache());
    statement.bindNumberOrNull(17 + start, model.getCustomCapacity());
    statement.bindStringOrNull(18 + start, model.getDetails());
    statement.bindNumberOrNull(19 + start, model.getWday());
    statement.bindNumberOrNull(20 + start, model.getCenterId());
    statement.bindStringOrNull(21 + start, model.getUserDetails());
    statement.bindNumberOrNull(22 + start, model.getAvailabilityTimeTableId());
    Integer reftimeTableMismatch = null;
    if(model.isTimeTableMismatch() != null) {
      reftimeTableMismatch = global_typeConverterBooleanConverter.getDBValue(model.isTimeTableMismatch());
    }
    statement.bindNumberOrNull(23 + start, reftimeTableMismatch != null ? reftimeTableMismatch : null);
    statement.bindNumberOrNull(24 + start, model.getBranchBuildingId());
    String reffullLinkedAdmissionsIdsCache = null;
    if(model.getFullLinkedAdmissionsIdsCache() != null) {
      reffullLinkedAdmissionsIdsCache = typeConverterStringrArrayListTypeConverter.getDBValue(model.getFullLinkedAdmissionsIdsCache());
    }
    statement.bindStringOrNull(25 + start, reffullLinkedAdmissionsIdsCache != null ? reffullLinkedAdmissionsIdsCache : null);
    statement.bindNumberOrNull(26 + start, model.getTicketsCount());
    // Same null-then-convert rule as the other converted columns, written inline.
    statement.bindStringOrNull(27 + start, model.getCenterRooms()!= null ? typeConverterJsonTypeConverter.getDBValue(model.getCenterRooms()) : null);
    statement.bindStringOrNull(28 + start, model.getIdForPhantom());
  }

  /**
   * Binds the 29 placeholders of the UPDATE SQL: the 28 SET values at fixed positions with no
   * start offset, then the id again at 29 for the WHERE. Both come from the same getId(), so after
   * the id on the model changes, the WHERE looks for the new id. An update therefore cannot move a
   * row to a new key.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Admission model) {
    statement.bindStringOrNull(1, model.getId());
    statement.bindNumberOrNull(2, model.getActivityId());
    Long refstartingAt = null;
    if(model.getStartingAt() != null) {
      refstartingAt = global_typeConverterDateConverter.getDBValue(model.getStartingAt());
    }
    statement.bindNumberOrNull(3, refstartingAt != null ? refstartingAt : null);
    Long refendingAt = null;
    if(model.getEndingAt() != null) {
      refendingAt = global_typeConverterDateConverter.getDBValue(model.getEndingAt());
    }
    statement.bindNumberOrNull(4, refendingAt != null ? refendingAt : null);
    statement.bindStringOrNull(5, model.getProfessionalId());
    Integer refremoved = null;
    if(model.isRemoved() != null) {
      refremoved = global_typeConverterBooleanConverter.getDBValue(model.isRemoved());
    }
    statement.bindNumberOrNull(6, refremoved != null ? refremoved : null);
    Integer reflookingAtQueue = null;
    if(model.isLookingAtQueue() != null) {
      reflookingAtQueue = global_typeConverterBooleanConverter.getDBValue(model.isLookingAtQueue());
    }
    statement.bindNumberOrNull(7, reflookingAtQueue != null ? reflookingAtQueue : null);
    statement.bindNumberOrNull(8, model.getLinkedAdmissionId());
    statement.bindNumberOrNull(9, model.getTimeTableId());
    statement.bindNumberOrNull(10, model.getCenterRoomId());
    statement.bindNumberOrNull(11, model.getCapacityCache());
    statement.bindNumberOrNull(12, model.getCapacityTotalCache());
    statement.bindNumberOrNull(13, model.getValidTicketsCache());
    statement.bindNumberOrNull(14, model.getValidLinkedTicketsCache());
    statement.bindNumberOrNull(15, model.getAtQueueTicketsCache());
    statement.bindStringOrNull(16, model.getUsersNameListCache());
    statement.bindNumberOrNull(17, model.getCustomCapacity());
    statement.bindStringOrNull(18, model.getDetails());
    statement.bindNumberOrNull(19, model.getWday());
    statement.bindNumberOrNull(20, model.getCenterId());
    statement.bindStringOrNull(21, model.getUserDetails());
    statement.bindNumberOrNull(22, model.getAvailabilityTimeTableId());
    Integer reftimeTableMismatch = null;
    if(model.isTimeTableMismatch() != null) {
      reftimeTableMismatch = global_typeConverterBooleanConverter.getDBValue(model.isTimeTableMismatch());
    }
    statement.bindNumberOrNull(23, reftimeTableMismatch != null ? reftimeTableMismatch : null);
    statement.bindNumberOrNull(24, model.getBranchBuildingId());
    String reffullLinkedAdmissionsIdsCache = null;
    if(model.getFullLinkedAdmissionsIdsCache() != null) {
      reffullLinkedAdmissionsIdsCache = typeConverterStringrArrayListTypeConverter.getDBValue(model.getFullLinkedAdmissionsIdsCache());
    }
    statement.bindStringOrNull(25, reffullLinkedAdmissionsIdsCache != null ? reffullLinkedAdmissionsIdsCache : null);
    statement.bindNumberOrNull(26, model.getTicketsCount());
    statement.bindStringOrNull(27, model.getCenterRooms()!= null ? typeConverterJsonTypeConverter.getDBValue(model.getCenterRooms()) : null);
    statement.bindStringOrNull(28, model.getIdForPhantom());
    // Position 29 is the WHERE `id`=? placeholder. It must stay last to match
    // getUpdateStatementQuery.
    statement.bindStringOrNull(29, model.getId());
  }

  /**
   * Binds the single placeholder of the DELETE SQL. A null id binds NULL, and in SQLite `id`=NULL
   * matches no row.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Admission model) {
    statement.bindStringOrNull(1, model.getId());
  }

  /**
   * The placeholder count and column order must match bindToInsertStatement. Adding a column means
   * extending the column list, the VALUES placeholders and the bind positions together.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Admission`(`id`,`activityId`,`startingAt`,`endingAt`,`professionalId`,`removed`,`lookingAtQueue`,`linkedAdmissionId`,`timeTableId`,`centerRoomId`,`capacityCache`,`capacityTotalCache`,`validTicketsCache`,`validLinkedTicketsCache`,`atQueueTicketsCache`,`usersNameListCache`,`customCapacity`,`details`,`wday`,`centerId`,`userDetails`,`availabilityTimeTableId`,`timeTableMismatch`,`branchBuildingId`,`fullLinkedAdmissionsIdsCache`,`ticketsCount`,`centerRooms`,`idForPhantom`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * The SET columns follow the INSERT order, and bindToUpdateStatement binds the trailing WHERE
   * placeholder at 29.
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Admission` SET `id`=?,`activityId`=?,`startingAt`=?,`endingAt`=?,`professionalId`=?,`removed`=?,`lookingAtQueue`=?,`linkedAdmissionId`=?,`timeTableId`=?,`centerRoomId`=?,`capacityCache`=?,`capacityTotalCache`=?,`validTicketsCache`=?,`validLinkedTicketsCache`=?,`atQueueTicketsCache`=?,`usersNameListCache`=?,`customCapacity`=?,`details`=?,`wday`=?,`centerId`=?,`userDetails`=?,`availabilityTimeTableId`=?,`timeTableMismatch`=?,`branchBuildingId`=?,`fullLinkedAdmissionsIdsCache`=?,`ticketsCount`=?,`centerRooms`=?,`idForPhantom`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Admission` WHERE `id`=?";
  }

  /**
   * IF NOT EXISTS lets the statement run against a database that already has the table. An
   * existing table keeps its old schema, so this query does not apply column changes. id is the
   * only key and is TEXT.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Admission`(`id` TEXT, `activityId` INTEGER, `startingAt` TEXT, `endingAt` TEXT, `professionalId` TEXT, `removed` INTEGER, `lookingAtQueue` INTEGER, `linkedAdmissionId` INTEGER, `timeTableId` INTEGER, `centerRoomId` INTEGER, `capacityCache` INTEGER, `capacityTotalCache` INTEGER, `validTicketsCache` INTEGER, `validLinkedTicketsCache` INTEGER, `atQueueTicketsCache` INTEGER, `usersNameListCache` TEXT, `customCapacity` INTEGER, `details` TEXT, `wday` INTEGER, `centerId` INTEGER, `userDetails` TEXT, `availabilityTimeTableId` INTEGER, `timeTableMismatch` INTEGER, `branchBuildingId` INTEGER, `fullLinkedAdmissionsIdsCache` TEXT, `ticketsCount` INTEGER, `centerRooms` TEXT, `idForPhantom` TEXT, PRIMARY KEY(`id`))";
  }

  /**
   * Fills the model from the cursor's current row by column name, so the cursor may list columns
   * in any order. For each number or converted column, a missing column (index -1) and an SQL NULL
   * both take the else branch. Plain numbers then become null, and converted columns get whatever
   * their converter returns for null. String columns use getStringOrDefault for the same purpose.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, Admission model) {
    // id is read by name like the other strings. A projection without id leaves it at the cursor's
    // default.
    model.setId(cursor.getStringOrDefault("id"));
    int index_activityId = cursor.getColumnIndex("activityId");
    // Both checks are needed. getColumnIndex returns -1 when the column is not in the result, and
    // isNull keeps getInt from turning a NULL cell into 0, which would look like a real id of 0.
    if(index_activityId != -1 && !cursor.isNull(index_activityId)) {
      model.setActivityId(cursor.getInt(index_activityId));
    } else {
      model.setActivityId(null);
    }
    int index_startingAt = cursor.getColumnIndex("startingAt");
    if(index_startingAt != -1 && !cursor.isNull(index_startingAt)) {
      // cursor.getLong reads the stored value, and the shared DateConverter maps it back to a
      // Date.
      model.setStartingAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_startingAt)));
    } else {
      // Null is handed to the converter rather than set directly, so the converter's mapping for
      // null decides the field value.
      model.setStartingAt(global_typeConverterDateConverter.getModelValue(null));
    }
    int index_endingAt = cursor.getColumnIndex("endingAt");
    if(index_endingAt != -1 && !cursor.isNull(index_endingAt)) {
      model.setEndingAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_endingAt)));
    } else {
      model.setEndingAt(global_typeConverterDateConverter.getModelValue(null));
    }
    model.setProfessionalId(cursor.getStringOrDefault("professionalId"));
    int index_removed = cursor.getColumnIndex("removed");
    if(index_removed != -1 && !cursor.isNull(index_removed)) {
      model.setRemoved(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_removed)));
    } else {
      model.setRemoved(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_lookingAtQueue = cursor.getColumnIndex("lookingAtQueue");
    if(index_lookingAtQueue != -1 && !cursor.isNull(index_lookingAtQueue)) {
      model.setLookingAtQueue(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_lookingAtQueue)));
    } else {
      model.setLookingAtQueue(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_linkedAdmissionId = cursor.getColumnIndex("linkedAdmissionId");
    if(index_linkedAdmissionId != -1 && !cursor.isNull(index_linkedAdmissionId)) {
      model.setLinkedAdmissionId(cursor.getInt(index_linkedAdmissionId));
    } else {
      model.setLinkedAdmissionId(null);
    }
    int index_timeTableId = cursor.getColumnIndex("timeTableId");
    if(index_timeTableId != -1 && !cursor.isNull(index_timeTableId)) {
      model.setTimeTableId(cursor.getInt(index_timeTableId));
    } else {
      model.setTimeTableId(null);
    }
    int index_centerRoomId = cursor.getColumnIndex("centerRoomId");
    if(index_centerRoomId != -1 && !cursor.isNull(index_centerRoomId)) {
      model.setCenterRoomId(cursor.getInt(index_centerRoomId));
    } else {
      model.setCenterRoomId(null);
    }
    int index_capacityCache = cursor.getColumnIndex("capacityCache");
    if(index_capacityCache != -1 && !cursor.isNull(index_capacityCache)) {
      model.setCapacityCache(cursor.getInt(index_capacityCache));
    } else {
      model.setCapacityCache(null);
    }
    int index_capacityTotalCache = cursor.getColumnIndex("capacityTotalCache");
    if(index_capacityTotalCache != -1 && !cursor.isNull(index_capacityTotalCache)) {
      model.setCapacityTotalCache(cursor.getInt(index_capacityTotalCache));
    } else {
      model.setCapacityTotalCache(null);
    }
    int index_validTicketsCache = cursor.getColumnIndex("validTicketsCache");
    if(index_validTicketsCache != -1 && !cursor.isNull(index_validTicketsCache)) {
      model.setValidTicketsCache(cursor.getInt(index_validTicketsCache));
    } else {
      model.setValidTicketsCache(null);
    }
    int index_validLinkedTicketsCache = cursor.getColumnIndex("validLinkedTicketsCache");
    if(index_validLinkedTicketsCache != -1 && !cursor.isNull(index_validLinkedTicketsCache)) {
      model.setValidLinkedTicketsCache(cursor.getInt(index_validLinkedTicketsCache));
    } else {
      model.setValidLinkedTicketsCache(null);
    }
    int index_atQueueTicketsCache = cursor.getColumnIndex("atQueueTicketsCache");
    if(index_atQueueTicketsCache != -1 && !cursor.isNull(index_atQueueTicketsCache)) {
      model.setAtQueueTicketsCache(cursor.getInt(index_atQueueTicketsCache));
    } else {
      model.setAtQueueTicketsCache(null);
    }
    // usersNameListCache is plain TEXT, unlike fullLinkedAdmissionsIdsCache, so it is read as a
    // string without a converter.
    model.setUsersNameListCache(cursor.getStringOrDefault("usersNameListCache"));
    int index_customCapacity = cursor.getColumnIndex("customCapacity");
    if(index_customCapacity != -1 && !cursor.isNull(index_customCapacity)) {
      model.setCustomCapacity(cursor.getInt(index_customCapacity));
    } else {
      model.setCustomCapacity(null);
    }
    model.setDetails(cursor.getStringOrDefault("details"));
    int index_wday = cursor.getColumnIndex("wday");
    if(index_wday != -1 && !cursor.isNull(index_wday)) {
      model.setWday(cursor.getInt(index_wday));
    } else {
      model.setWday(null);
    }
    int index_centerId = cursor.getColumnIndex("centerId");
    if(index_centerId != -1 && !cursor.isNull(index_centerId)) {
      model.setCenterId(cursor.getInt(index_centerId));
    } else {
      model.setCenterId(null);
    }
    model.setUserDetails(cursor.getStringOrDefault("userDetails"));
    int index_availabilityTimeTableId = cursor.getColumnIndex("availabilityTimeTableId");
    if(index_availabilityTimeTableId != -1 && !cursor.isNull(index_availabilityTimeTableId)) {
      model.setAvailabilityTimeTableId(cursor.getInt(index_availabilityTimeTableId));
    } else {
      model.setAvailabilityTimeTableId(null);
    }
    int index_timeTableMismatch = cursor.getColumnIndex("timeTableMismatch");
    if(index_timeTableMismatch != -1 && !cursor.isNull(index_timeTableMismatch)) {
      model.setTimeTableMismatch(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_timeTableMismatch)));
    } else {
      model.setTimeTableMismatch(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_branchBuildingId = cursor.getColumnIndex("branchBuildingId");
    if(index_branchBuildingId != -1 && !cursor.isNull(index_branchBuildingId)) {
      model.setBranchBuildingId(cursor.getInt(index_branchBuildingId));
    } else {
      model.setBranchBuildingId(null);
    }
    int index_fullLinkedAdmissionsIdsCache = cursor.getColumnIndex("fullLinkedAdmissionsIdsCache");
    if(index_fullLinkedAdmissionsIdsCache != -1 && !cursor.isNull(index_fullLinkedAdmissionsIdsCache)) {
      // Reads the TEXT back into a list through the same converter instance that wrote it.
      model.setFullLinkedAdmissionsIdsCache(typeConverterStringrArrayListTypeConverter.getModelValue(cursor.getString(index_fullLinkedAdmissionsIdsCache)));
    } else {
      model.setFullLinkedAdmissionsIdsCache(typeConverterStringrArrayListTypeConverter.getModelValue(null));
    }
    int index_ticketsCount = cursor.getColumnIndex("ticketsCount");
    if(index_ticketsCount != -1 && !cursor.isNull(index_ticketsCount)) {
      model.setTicketsCount(cursor.getInt(index_ticketsCount));
    } else {
      model.setTicketsCount(null);
    }
    int index_centerRooms = cursor.getColumnIndex("centerRooms");
    if(index_centerRooms != -1 && !cursor.isNull(index_centerRooms)) {
      // The JSON text is parsed back into a JsonObject by the adapter's JsonTypeConverter.
      model.setCenterRooms(typeConverterJsonTypeConverter.getModelValue(cursor.getString(index_centerRooms)));
    } else {
      model.setCenterRooms(typeConverterJsonTypeConverter.getModelValue(null));
    }
    model.setIdForPhantom(cursor.getStringOrDefault("idForPhantom"));
    // Runs only after every column, id included, has been set on the model. Its result is not
    // stored here.
    model.getCurrentUserTickets();
  }

  /**
   * Counts rows matching getPrimaryConditionClause, so existence depends only on id. The query
   * runs on the wrapper passed in.
   */
  @Override
  public final boolean exists(Admission model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(Admission.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * A single equality on id. exists uses it to find the row.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(Admission model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  /**
   * Deletes the admission row first, then every Ticket in the model's current-user list through
   * the Ticket adapter. The tickets are deleted even when the admission delete returns false, and
   * the returned flag covers only the admission row.
   */
  @Override
  public final boolean delete(Admission model) {
    boolean successful = super.delete(model);
    // Only the current-user ticket list is cascaded. A null list skips the ticket step entirely.
    if(model.getCurrentUserTickets() != null) {
      ModelAdapter<Ticket> modelAdapter = FlowManager.getModelAdapter(Ticket.class);
      modelAdapter.deleteAll(model.getCurrentUserTickets());
    }
    // Cleared on the field directly, whether or not a list was present, so the model no longer
    // holds the deleted tickets.
    model.currentUserTickets = null;
    return successful;
  }

  /**
   * Same steps as delete(model), but the admission and its tickets both go through the caller's
   * wrapper, so they share any transaction that wrapper is in.
   */
  @Override
  public final boolean delete(Admission model, DatabaseWrapper wrapper) {
    boolean successful = super.delete(model, wrapper);
    if(model.getCurrentUserTickets() != null) {
      ModelAdapter<Ticket> modelAdapter = FlowManager.getModelAdapter(Ticket.class);
      modelAdapter.deleteAll(model.getCurrentUserTickets(), wrapper);
    }
    model.currentUserTickets = null;
    return successful;
  }

  /**
   * Saves the admission first, then saves each current-user Ticket through the Ticket adapter. The
   * list stays attached to the model, and the result reflects only the admission save.
   */
  @Override
  public final boolean save(Admission model) {
    boolean successful = super.save(model);
    if(model.getCurrentUserTickets() != null) {
      ModelAdapter<Ticket> modelAdapter = FlowManager.getModelAdapter(Ticket.class);
      modelAdapter.saveAll(model.getCurrentUserTickets());
    }
    return successful;
  }

  /**
   * Returns the value from super.insert for the admission; the ticket inserts run afterwards and
   * do not change it. Inside this method the local id shadows the static id property.
   */
  @Override
  public final long insert(Admission model) {
    long id = super.insert(model);
    if(model.getCurrentUserTickets() != null) {
      ModelAdapter<Ticket> modelAdapter = FlowManager.getModelAdapter(Ticket.class);
      modelAdapter.insertAll(model.getCurrentUserTickets());
    }
    return id;
  }

  /**
   * Updates the admission row, then updates each ticket in the list. The flag covers only the
   * admission update.
   */
  @Override
  public final boolean update(Admission model) {
    boolean successful = super.update(model);
    if(model.getCurrentUserTickets() != null) {
      ModelAdapter<Ticket> modelAdapter = FlowManager.getModelAdapter(Ticket.class);
      modelAdapter.updateAll(model.getCurrentUserTickets());
    }
    return successful;
  }

  /**
   * Wrapper variant of save(model). The admission and its tickets are written on the same wrapper.
   */
  @Override
  public final boolean save(Admission model, DatabaseWrapper wrapper) {
    boolean successful = super.save(model, wrapper);
    if(model.getCurrentUserTickets() != null) {
      ModelAdapter<Ticket> modelAdapter = FlowManager.getModelAdapter(Ticket.class);
      modelAdapter.saveAll(model.getCurrentUserTickets(), wrapper);
    }
    return successful;
  }

  /**
   * Wrapper variant of insert(model). The returned value still belongs to the admission only.
   */
  @Override
  public final long insert(Admission model, DatabaseWrapper wrapper) {
    long id = super.insert(model, wrapper);
    if(model.getCurrentUserTickets() != null) {
      ModelAdapter<Ticket> modelAdapter = FlowManager.getModelAdapter(Ticket.class);
      modelAdapter.insertAll(model.getCurrentUserTickets(), wrapper);
    }
    return id;
  }

  /**
   * Wrapper variant of update(model). Both the row update and the ticket updates run on the
   * supplied wrapper.
   */
  @Override
  public final boolean update(Admission model, DatabaseWrapper wrapper) {
    boolean successful = super.update(model, wrapper);
    if(model.getCurrentUserTickets() != null) {
      ModelAdapter<Ticket> modelAdapter = FlowManager.getModelAdapter(Ticket.class);
      modelAdapter.updateAll(model.getCurrentUserTickets(), wrapper);
    }
    return successful;
  }
}
