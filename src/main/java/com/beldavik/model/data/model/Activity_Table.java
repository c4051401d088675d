/*
 * Maps Activity objects to and from rows of the SQLite table `Activity` for the DBFlow ORM by
 * extending ModelAdapter. Static Property objects name each column for query building, and
 * getProperty looks them up by name. The insert, update and delete SQL strings pair with the bind
 * methods, which write the model's values into statement parameters in one fixed column order,
 * while loadFromCursor reads rows back into a model. Date, Boolean and three custom-typed fields
 * pass through type converters in both directions, and rows are identified by the text id column
 * alone, which drives update, delete and exists.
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
import com.beldavik.model.data.typeconverter.GalleryTypeConverter;
import com.beldavik.model.data.typeconverter.ImageTypeConverter;
import com.beldavik.model.data.typeconverter.StringrArrayListTypeConverter;

import java.util.ArrayList;
import java.util.Date;

/**
 * The overriding methods are ModelAdapter hooks, so callers reach them through the base class
 * rather than by name. Parameters are bound by position only, so the column order in
 * ALL_COLUMN_PROPERTIES, getCompiledStatementQuery, getUpdateStatementQuery, bindToInsertStatement
 * and bindToUpdateStatement must stay identical. Adding, removing or moving a column means editing
 * all of them together, along with getProperty, bindToInsertValues, loadFromCursor and
 * getCreationQuery, or values land in the wrong columns.
 */
public final class Activity_Table extends ModelAdapter<Activity> {
  /**
   * Holds the default {@link BooleanConverter}.
   */
  private final BooleanConverter global_typeConverterBooleanConverter;

  /**
   * Holds the default {@link DateConverter}.
   */
  private final DateConverter global_typeConverterDateConverter;

  /**
   * Converts the ArrayList<String> held in datesAvailableCache to and from a single TEXT value.
   * Unlike the Date and Boolean converters, it is not taken from the DatabaseHolder but created
   * with the adapter, so each adapter instance holds its own converter object. The static
   * datesAvailableCache property reaches it through the registered adapter instance.
   */
  private final StringrArrayListTypeConverter typeConverterStringrArrayListTypeConverter = new StringrArrayListTypeConverter();

  /**
   * Converter for the gallery column, turning a Gallery into a String on writes through getDBValue
   * and back on reads through getModelValue. It is created with the adapter, like the other two
   * custom converters.
   */
  private final GalleryTypeConverter typeConverterGalleryTypeConverter = new GalleryTypeConverter();

  /**
   * Converter for the image column. It is used the same way as the gallery converter: getDBValue
   * in the three bind methods and getModelValue in loadFromCursor.
   */
  private final ImageTypeConverter typeConverterImageTypeConverter = new ImageTypeConverter();

  /**
   * Primary Model Columns for: {@link #id}
   */
  public static final Property<String> id = new Property<>(Activity.class, "id");

  /**
   * Plain columns like this one need no converter. The Property only carries the model class and
   * the unquoted column name, so queries such as name.eq(...) can refer to the column, and the
   * stored value is bound exactly as the model getter returns it.
   */
  public static final Property<String> name = new Property<>(Activity.class, "name");

  public static final Property<String> description = new Property<>(Activity.class, "description");

  /**
   * A Date column stored through the DateConverter as a Long. The anonymous getter lets a static,
   * class-level property reach a converter that lives in an adapter instance. When the property
   * needs the converter, the getter fetches the adapter FlowManager has registered for the model
   * class and hands back that instance's DateConverter. This keeps the Date-to-Long rule used in
   * queries the same as the one used in the bind methods below.
   */
  public static final TypeConvertedProperty<Long, Date> startingDate = new TypeConvertedProperty<>(Activity.class, "startingDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          // The cast assumes FlowManager returns this adapter class for Activity. If another
          // adapter were registered for the class, this line would throw ClassCastException when
          // the converter is first requested. The same lookup and cast are repeated in each
          // converted property below.
          Activity_Table adapter = (Activity_Table) FlowManager.getInstanceAdapter(modelClass);
          // Returns the adapter's existing field rather than creating a converter, so query
          // building and the bind methods share one converter per adapter.
          return adapter.global_typeConverterDateConverter;
        }
      });

  /**
   * Resolved the same way as startingDate. Both share the adapter's single DateConverter, so a
   * Date written through either column is encoded identically.
   */
  public static final TypeConvertedProperty<Long, Date> endingDate = new TypeConvertedProperty<>(Activity.class, "endingDate", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Activity_Table adapter = (Activity_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterDateConverter;
        }
      });

  public static final Property<Integer> maxTickets = new Property<>(Activity.class, "maxTickets");

  /**
   * Boolean flags are stored as Integer through the holder's BooleanConverter. A query built with
   * this property therefore compares against the converted number: with DBFlow's BooleanConverter,
   * true becomes 1 and false becomes 0.
   */
  public static final TypeConvertedProperty<Integer, Boolean> removed = new TypeConvertedProperty<>(Activity.class, "removed", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Activity_Table adapter = (Activity_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final Property<Integer> cancelMaxHours = new Property<>(Activity.class, "cancelMaxHours");

  public static final TypeConvertedProperty<Integer, Boolean> showAvailability = new TypeConvertedProperty<>(Activity.class, "showAvailability", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Activity_Table adapter = (Activity_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> showCenterRooms = new TypeConvertedProperty<>(Activity.class, "showCenterRooms", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Activity_Table adapter = (Activity_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final Property<Integer> tokensTypeId = new Property<>(Activity.class, "tokensTypeId");

  public static final TypeConvertedProperty<Integer, Boolean> onePerDay = new TypeConvertedProperty<>(Activity.class, "onePerDay", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Activity_Table adapter = (Activity_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> hideIfNotAvailable = new TypeConvertedProperty<>(Activity.class, "hideIfNotAvailable", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Activity_Table adapter = (Activity_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final Property<String> branchBuildingId = new Property<>(Activity.class, "branchBuildingId");

  public static final TypeConvertedProperty<Integer, Boolean> hideEmptyAtCenterCalendar = new TypeConvertedProperty<>(Activity.class, "hideEmptyAtCenterCalendar", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Activity_Table adapter = (Activity_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> mergeAdmissions = new TypeConvertedProperty<>(Activity.class, "mergeAdmissions", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Activity_Table adapter = (Activity_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  /**
   * Stored as raw TEXT without conversion, unlike Date columns such as nextAdmissionAt. SQL
   * comparisons or ORDER BY on this column therefore work on strings, not on numbers.
   */
  public static final Property<String> admissionsUpdatedAt = new Property<>(Activity.class, "admissionsUpdatedAt");

  public static final TypeConvertedProperty<Integer, Boolean> showProfessionals = new TypeConvertedProperty<>(Activity.class, "showProfessionals", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Activity_Table adapter = (Activity_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final Property<String> activitiesGroupId = new Property<>(Activity.class, "activitiesGroupId");

  public static final TypeConvertedProperty<Integer, Boolean> allowNewTicketsWithoutTokens = new TypeConvertedProperty<>(Activity.class, "allowNewTicketsWithoutTokens", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Activity_Table adapter = (Activity_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final Property<Integer> averageRating = new Property<>(Activity.class, "averageRating");

  public static final Property<Integer> ticketsPerMonth = new Property<>(Activity.class, "ticketsPerMonth");

  /**
   * A third Date column, converted exactly like startingDate and endingDate. Its Long value is
   * bound at position 23 in both the insert and the update statements.
   */
  public static final TypeConvertedProperty<Long, Date> nextAdmissionAt = new TypeConvertedProperty<>(Activity.class, "nextAdmissionAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Activity_Table adapter = (Activity_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterDateConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> showTicketsCount = new TypeConvertedProperty<>(Activity.class, "showTicketsCount", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Activity_Table adapter = (Activity_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> allowCustomersToManageAutopurchaseSettings = new TypeConvertedProperty<>(Activity.class, "allowCustomersToManageAutopurchaseSettings", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Activity_Table adapter = (Activity_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  /**
   * Latitude and longitude are the only Double columns. They are bound with bindDoubleOrNull, read
   * with getDoubleOrDefault, and declared REAL in the creation query; every other numeric column
   * here is an Integer or a converted Long.
   */
  public static final Property<Double> latitude = new Property<>(Activity.class, "latitude");

  public static final Property<Double> longitude = new Property<>(Activity.class, "longitude");

  public static final Property<Integer> orderIndex = new Property<>(Activity.class, "orderIndex");

  public static final Property<Integer> preorderHours = new Property<>(Activity.class, "preorderHours");

  public static final TypeConvertedProperty<Integer, Boolean> requireMessage = new TypeConvertedProperty<>(Activity.class, "requireMessage", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Activity_Table adapter = (Activity_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final Property<String> warningText = new Property<>(Activity.class, "warningText");

  public static final TypeConvertedProperty<Integer, Boolean> hideToUsers = new TypeConvertedProperty<>(Activity.class, "hideToUsers", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Activity_Table adapter = (Activity_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final Property<Integer> scheduleMode = new Property<>(Activity.class, "scheduleMode");

  public static final Property<Integer> preorderHoursLimit = new Property<>(Activity.class, "preorderHoursLimit");

  public static final Property<Integer> admissionDurationMinutes = new Property<>(Activity.class, "admissionDurationMinutes");

  public static final Property<Integer> offerEachMinutes = new Property<>(Activity.class, "offerEachMinutes");

  public static final TypeConvertedProperty<Integer, Boolean> onlyOneSpecialPerPeriod = new TypeConvertedProperty<>(Activity.class, "onlyOneSpecialPerPeriod", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Activity_Table adapter = (Activity_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> updatingAdmissions = new TypeConvertedProperty<>(Activity.class, "updatingAdmissions", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Activity_Table adapter = (Activity_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  /**
   * Another raw String column. Its text is read with getStringOrDefault and written with
   * bindStringOrNull unchanged, with no parsing into a Date.
   */
  public static final Property<String> lastAdmissionAt = new Property<>(Activity.class, "lastAdmissionAt");

  public static final Property<Integer> sendReminderHours = new Property<>(Activity.class, "sendReminderHours");

  public static final TypeConvertedProperty<Integer, Boolean> reminderBySms = new TypeConvertedProperty<>(Activity.class, "reminderBySms", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Activity_Table adapter = (Activity_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> sendConfirmationRequestNotifications = new TypeConvertedProperty<>(Activity.class, "sendConfirmationRequestNotifications", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Activity_Table adapter = (Activity_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> notifyProfessionalOnEvent = new TypeConvertedProperty<>(Activity.class, "notifyProfessionalOnEvent", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Activity_Table adapter = (Activity_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  /**
   * A list of strings flattened into one TEXT value by the adapter's
   * StringrArrayListTypeConverter. The first type argument is the stored form, String, and the
   * second is the model-side ArrayList<String>; every TypeConvertedProperty in this class uses
   * that same database-then-model ordering.
   */
  public static final TypeConvertedProperty<String, ArrayList<String>> datesAvailableCache = new TypeConvertedProperty<>(Activity.class, "datesAvailableCache", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Activity_Table adapter = (Activity_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.typeConverterStringrArrayListTypeConverter;
        }
      });

  /**
   * Image and gallery are stored as TEXT produced by their own converters. Queries through these
   * properties can therefore only compare the stored string as a whole, not fields inside the
   * object.
   */
  public static final TypeConvertedProperty<String, Image> image = new TypeConvertedProperty<>(Activity.class, "image", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Activity_Table adapter = (Activity_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.typeConverterImageTypeConverter;
        }
      });

  public static final TypeConvertedProperty<String, Gallery> gallery = new TypeConvertedProperty<>(Activity.class, "gallery", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Activity_Table adapter = (Activity_Table) FlowManager.getInstanceAdapter(modelClass);
          return adapter.typeConverterGalleryTypeConverter;
        }
      });

  /**
   * Column order here matches the INSERT column list and the parameter positions in the bind
   * methods. For example, index 0 is id, bound at position 1, and index 25 is latitude, bound at
   * position 26. getAllColumnProperties returns this static array itself without copying, so
   * writing into the returned array changes it for every caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,description,startingDate,endingDate,maxTickets,removed,cancelMaxHours,showAvailability,showCenterRooms,tokensTypeId,onePerDay,hideIfNotAvailable,branchBuildingId,hideEmptyAtCenterCalendar,mergeAdmissions,admissionsUpdatedAt,showProfessionals,activitiesGroupId,allowNewTicketsWithoutTokens,averageRating,ticketsPerMonth,nextAdmissionAt,showTicketsCount,allowCustomersToManageAutopurchaseSettings,latitude,longitude,orderIndex,preorderHours,requireMessage,warningText,hideToUsers,scheduleMode,preorderHoursLimit,admissionDurationMinutes,offerEachMinutes,onlyOneSpecialPerPeriod,updatingAdmissions,lastAdmissionAt,sendReminderHours,reminderBySms,sendConfirmationRequestNotifications,notifyProfessionalOnEvent,datesAvailableCache,image,gallery};

  @Override
  public final Class<Activity> getModelClass() {
    return Activity.class;
  }

  @Override
  public final String getTableName() {
    // Backticks quote the table name in SQLite, and the same quoted form appears in each SQL
    // string below. getProperty's case labels and the ContentValues keys use the same quoting for
    // columns.
    return "`Activity`";
  }

  @Override
  public final Activity newInstance() {
    // Supplies the empty object that loadFromCursor then fills. This requires Activity to have an
    // accessible no-argument constructor.
    return new Activity();
  }

  /**
   * The DatabaseHolder supplies the Date and Boolean converters registered for the whole database,
   * so they are assigned here instead of being created like the three custom converters. The
   * fields are final and set only in this constructor, so the TypeConverterGetter callbacks above
   * always find them assigned once the adapter has been constructed.
   */
  public Activity_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The casts require the holder's converter for Date to be a DateConverter and its converter
    // for Boolean to be a BooleanConverter. A differently typed converter registered for either
    // class would make construction throw ClassCastException.
    global_typeConverterDateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
    global_typeConverterBooleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  /**
   * Resolves a column name to its Property, so callers holding only a string name can still build
   * typed conditions. Both quoted and unquoted names are accepted, because the name is normalised
   * before the switch.
   */
  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks and leaves an already quoted one alone. So
    // "latitude" and "`latitude`" both become "`latitude`" and reach the same case. The switch is
    // case-sensitive: "Latitude" becomes "`Latitude`" and falls through to the default branch.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`description`": {
        return description;
      }
      case "`startingDate`": {
        return startingDate;
      }
      case "`endingDate`": {
        return endingDate;
      }
      case "`maxTickets`": {
        return maxTickets;
      }
      case "`removed`": {
        return removed;
      }
      case "`cancelMaxHours`": {
        return cancelMaxHours;
      }
      case "`showAvailability`": {
        return showAvailability;
      }
      case "`showCenterRooms`": {
        return showCenterRooms;
      }
      case "`tokensTypeId`": {
        return tokensTypeId;
      }
      case "`onePerDay`": {
        return onePerDay;
      }
      case "`hideIfNotAvailable`": {
        return hideIfNotAvailable;
      }
      case "`branchBuildingId`": {
        return branchBuildingId;
      }
      case "`hideEmptyAtCenterCalendar`": {
        return hideEmptyAtCenterCalendar;
      }
      case "`mergeAdmissions`": {
        return mergeAdmissions;
      }
      case "`admissionsUpdatedAt`": {
        return admissionsUpdatedAt;
      }
      case "`showProfessionals`": {
        return showProfessionals;
      }
      case "`activitiesGroupId`": {
        return activitiesGroupId;
      }
      case "`allowNewTicketsWithoutTokens`": {
        return allowNewTicketsWithoutTokens;
      }
      case "`averageRating`": {
        return averageRating;
      }
      case "`ticketsPerMonth`": {
        return ticketsPerMonth;
      }
      case "`nextAdmissionAt`": {
        return nextAdmissionAt;
      }
      case "`showTicketsCount`": {
        return showTicketsCount;
      }
      case "`allowCustomersToManageAutopurchaseSettings`": {
        return allowCustomersToManageAutopurchaseSettings;
      }
      case "`latitude`": {
        return latitude;
      }
      case "`longitude`": {
        return longitude;
      }
      case "`orderIndex`": {
        return orderIndex;
      }
      case "`preorderHours`": {
        return preorderHours;
      }
      case "`requireMessage`": {
        return requireMessage;
      }
      case "`warningText`": {
        return warningText;
      }
      case "`hideToUsers`": {
        return hideToUsers;
      }
      case "`scheduleMode`": {
        return scheduleMode;
      }
      case "`preorderHoursLimit`": {
        return preorderHoursLimit;
      }
      case "`admissionDurationMinutes`": {
        return admissionDurationMinutes;
      }
      case "`offerEachMinutes`": {
        return offerEachMinutes;
      }
      case "`onlyOneSpecialPerPeriod`": {
        return onlyOneSpecialPerPeriod;
      }
      case "`updatingAdmissions`": {
        return updatingAdmissions;
      }
      case "`lastAdmissionAt`": {
        return lastAdmissionAt;
      }
      case "`sendReminderHours`": {
        return sendReminderHours;
      }
      case "`reminderBySms`": {
        return reminderBySms;
      }
      case "`sendConfirmationRequestNotifications`": {
        return sendConfirmationRequestNotifications;
      }
      case "`notifyProfessionalOnEvent`": {
        return notifyProfessionalOnEvent;
      }
      case "`datesAvailableCache`": {
        return datesAvailableCache;
      }
      case "`image`": {
        return image;
      }
      case "`gallery`": {
        return gallery;
      }
      // Unknown names fail fast with an exception rather than returning null. A column name from
      // another table or a misspelt name therefore surfaces at the call site instead of producing
      // a broken query later.
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Fills a ContentValues map keyed by the backtick-quoted column names, for code paths that
   * insert through ContentValues rather than a compiled statement. Each of the 46 columns gets an
   * entry, nulls included, so the resulting insert always names every column of the table.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, Activity model) {
    // For plain columns the ternary passes the getter's value through unchanged, null included. A
    // null id is therefore stored as a null entry in the map rather than being skipped.
    contentValues.put("`id`", model.getId() != null ? model.getId() : null);
    contentValues.put("`name`", model.getName() != null ? model.getName() : null);
    contentValues.put("`description`", model.getDescription() != null ? model.getDescription() : null);
    // Converted columns take two steps. First the converter is called only when the model value is
    // non-null; then putNull is used whenever the converted result is null. With DBFlow's
    // DateConverter, a Date whose getTime() is 1000 is stored as 1000L, while a null Date leaves
    // refstartingDate null and the column is put as NULL.
    Long refstartingDate = null;
    if (model.getStartingDate() != null) {
      refstartingDate = global_typeConverterDateConverter.getDBValue(model.getStartingDate());
    }
    if (refstartingDate != null) {
      contentValues.put("`startingDate`", refstartingDate);
    } else {
      contentValues.putNull("`startingDate`");
    }
    Long refendingDate = null;
    if (model.getEndingDate() != null) {
      refendingDate = global_typeConverterDateConverter.getDBValue(model.getEndingDate());
    }
    if (refendingDate != null) {
      contentValues.put("`endingDate`", refendingDate);
    } else {
      contentValues.putNull("`endingDate`");
    }
    contentValues.put("`maxTickets`", model.getMaxTickets() != null ? model.getMaxTickets() : null);
    // Boolean flags follow the same pattern. Boolean.TRUE is converted to an Integer (1 with
    // DBFlow's BooleanConverter) and Boolean.FALSE to 0. A null flag skips the converter entirely
    // and is put as NULL, so NULL, 0 and 1 remain three distinct stored states.
    Integer refremoved = null;
    if (model.isRemoved() != null) {
      refremoved = global_typeConverterBooleanConverter.getDBValue(model.isRemoved());
    }
    if (refremoved != null) {
      contentValues.put("`removed`", refremoved);
    } else {
      contentValues.putNull("`removed`");
    }
    contentValues.put("`cancelMaxHours`", model.getCancelMaxHours() != null ? model.getCancelMaxHours() : null);
    Integer refshowAvailability = null;
    if (model.isShowAvailability() != null) {
      refshowAvailability = global_typeConverterBooleanConverter.getDBValue(model.isShowAvailability());
    }
    if (refshowAvailability != null) {
      contentValues.put("`showAvailability`", refshowAvailability);
    } else {
      contentValues.putNull("`showAvailability`");
    }
    Integer refshowCenterRooms = null;
    if (model.isShowCenterRooms() != null) {
      refshowCenterRooms = global_typeConverterBooleanConverter.getDBValue(model.isShowCenterRooms());
    }
    if (refshowCenterRooms != null) {
      contentValues.put("`showCenterRooms`", refshowCenterRooms);
    } else {
      contentValues.putNull("`showCenterRooms`");
    }
    contentValues.put("`tokensTypeId`", model.getTokensTypeId() != null ? model.getTokensTypeId() : null);
    Integer refonePerDay = null;
    if (model.isOnePerDay() != null) {
      refonePerDay = global_typeConverterBooleanConverter.getDBValue(model.isOnePerDay());
    }
    if (refonePerDay != null) {
      contentValues.put("`onePerDay`", refonePerDay);
    } else {
      contentValues.putNull("`onePerDay`");
    }
    Integer refhideIfNotAvailable = null;
    if (model.isHideIfNotAvailable() != null) {
      refhideIfNotAvailable = global_typeConverterBooleanConverter.getDBValue(model.isHideIfNotAvailable());
    }
    if (refhideIfNotAvailable != null) {
      contentValues.put("`hideIfNotAvailable`", refhideIfNotAvailable);
    } else {
      contentValues.putNull("`hideIfNotAvailable`");
    }
    contentValues.put("`branchBuildingId`", model.getBranchBuildingId() != null ? model.getBranchBuildingId() : null);
    Integer refhideEmptyAtCenterCalendar = null;
    if (model.isHideEmptyAtCenterCalendar() != null) {
      refhideEmptyAtCenterCalendar = global_typeConverterBooleanConverter.getDBValue(model.isHideEmptyAtCenterCalendar());
    }
    if (refhideEmptyAtCenterCalendar != null) {
      contentValues.put("`hideEmptyAtCenterCalendar`", refhideEmptyAtCenterCalendar);
    } else {
      contentValues.putNull("`hideEmptyAtCenterCalendar`");
    }
    Integer refmergeAdmissions = null;
    if (model.isMergeAdmissions() != null) {
      refmergeAdmissions = global_typeConverterBooleanConverter.getDBValue(model.isMergeAdmissions());
    }
    if (refmergeAdmissions != null) {
      contentValues.put("`mergeAdmissions`", refmergeAdmissions);
    } else {
      contentValues.putNull("`mergeAdmissions`");
    }
    // Written as the getter's raw String with no conversion, matching how getStringOrDefault reads
    // it back in loadFromCursor.
    contentValues.put("`admissionsUpdatedAt`", model.getAdmissionsUpdatedAt() != null ? model.getAdmissionsUpdatedAt() : null);
    Integer refshowProfessionals = null;
    if (model.isShowProfessionals() != null) {
      refshowProfessionals = global_typeConverterBooleanConverter.getDBValue(model.isShowProfessionals());
    }
    if (refshowProfessionals != null) {
      contentValues.put("`showProfessionals`", refshowProfessionals);
    } else {
      contentValues.putNull("`showProfessionals`");
    }
    contentValues.put("`activitiesGroupId`", model.getActivitiesGroupId() != null ? model.getActivitiesGroupId() : null);
    Integer refallowNewTicketsWithoutTokens = null;
    if (model.isAllowNewTicketsWithoutTokens() != null) {
      refallowNewTicketsWithoutTokens = global_typeConverterBooleanConverter.getDBValue(model.isAllowNewTicketsWithoutTokens());
    }
    if (refallowNewTicketsWithoutTokens != null) {
      contentValues.put("`allowNewTicketsWithoutTokens`", refallowNewTicketsWithoutTokens);
    } else {
      contentValues.putNull("`allowNewTicketsWithoutTokens`");
    }
    contentValues.put("`averageRating`", model.getAverageRating() != null ? model.getAverageRating() : null);
    contentValues.put("`ticketsPerMonth`", model.getTicketsPerMonth() != null ? model.getTicketsPerMonth() : null);
    Long refnextAdmissionAt = null;
    if (model.getNextAdmissionAt() != null) {
      refnextAdmissionAt = global_typeConverterDateConverter.getDBValue(model.getNextAdmissionAt());
    }
    if (refnextAdmissionAt != null) {
      contentValues.put("`nextAdmissionAt`", refnextAdmissionAt);
    } else {
      contentValues.putNull("`nextAdmissionAt`");
    }
    Integer refshowTicketsCount = null;
    if (model.isShowTicketsCount() != null) {
      refshowTicketsCount = global_typeConverterBooleanConverter.getDBValue(model.isShowTicketsCount());
    }
    if (refshowTicketsCount != null) {
      contentValues.put("`showTicketsCount`", refshowTicketsCount);
    } else {
      contentValues.putNull("`showTicketsCount`");
    }
    Integer refallowCustomersToManageAutopurchaseSettings = null;
    if (model.isAllowCustomersToManageAutopurchaseSettings() != null) {
      refallowCustomersToManageAutopurchaseSettings = global_typeConverterBooleanConverter.getDBValue(model.isAllowCustomersToManageAutopurchaseSettings());
    }
    if (refallowCustomersToManageAutopurchaseSettings != null) {
      contentValues.put("`allowCustomersToManageAutopurchaseSettings`", refallowCustomersToManageAutopurchaseSettings);
    } else {
      contentValues.putNull("`allowCustomersToManageAutopurchaseSettings`");
    }
    // Doubles go into the map as-is. Unlike the statement binders, ContentValues needs no separate
    // double method, because put is overloaded by value type.
    contentValues.put("`latitude`", model.getLatitude() != null ? model.getLatitude() : null);
    contentValues.put("`longitude`", model.getLongitude() != null ? model.getLongitude() : null);
    contentValues.put("`orderIndex`", model.getOrderIndex() != null ? model.getOrderIndex() : null);
    contentValues.put("`preorderHours`", model.getPreorderHours() != null ? model.getPreorderHours() : null);
    Integer refrequireMessage = null;
    if (model.isRequireMessage() != null) {
      refrequireMessage = global_typeConverterBooleanConverter.getDBValue(model.isRequireMessage());
    }
    if (refrequireMessage != null) {
      contentValues.put("`requireMessage`", refrequireMessage);
    } else {
      contentValues.putNull("`requireMessage`");
    }
    contentValues.put("`warningText`", model.getWarningText() != null ? model.getWarningText() : null);
    Integer refhideToUsers = null;
    if (model.isHideToUsers() != null) {
      refhideToUsers = global_typeConverterBooleanConverter.getDBValue(model.isHideToUsers());
    }
    if (refhideToUsers != null) {
      contentValues.put("`hideToUsers`", refhideToUsers);
    } else {
      contentValues.putNull("`hideToUsers`");
    }
    contentValues.put("`scheduleMode`", model.getScheduleMode() != null ? model.getScheduleMode() : null);
    contentValues.put("`preorderHoursLimit`", model.getPreorderHoursLimit() != null ? model.getPreorderHoursLimit() : null);
    contentValues.put("`admissionDurationMinutes`", model.getAdmissionDurationMinutes() != null ? model.getAdmissionDurationMinutes() : null);
    contentValues.put("`offerEachMinutes`", model.getOfferEachMinutes() != null ? model.getOfferEachMinutes() : null);
    Integer refonlyOneSpecialPerPeriod = null;
    if (model.isOnlyOneSpecialPerPeriod() != null) {
      refonlyOneSpecialPerPeriod = global_typeConverterBooleanConverter.getDBValue(model.isOnlyOneSpecialPerPeriod());
    }
    if (refonlyOneSpecialPerPeriod != null) {
      contentValues.put("`onlyOneSpecialPerPeriod`", refonlyOneSpecialPerPeriod);
    } else {
      contentValues.putNull("`onlyOneSpecialPerPeriod`");
    }
    Integer refupdatingAdmissions = null;
    if (model.isUpdatingAdmissions() != null) {
      refupdatingAdmissions = global_typeConverterBooleanConverter.getDBValue(model.isUpdatingAdmissions());
    }
    if (refupdatingAdmissions != null) {
      contentValues.put("`updatingAdmissions`", refupdatingAdmissions);
    } else {
      contentValues.putNull("`updatingAdmissions`");
    }
    contentValues.put("`lastAdmissionAt`", model.getLastAdmissionAt() != null ? model.getLastAdmissionAt() : null);
    contentValues.put("`sendReminderHours`", model.getSendReminderHours() != null ? model.getSendReminderHours() : null);
    Integer refreminderBySms = null;
    if (model.isReminderBySms() != null) {
      refreminderBySms = global_typeConverterBooleanConverter.getDBValue(model.isReminderBySms());
    }
    if (refreminderBySms != null) {
      contentValues.put("`reminderBySms`", refreminderBySms);
    } else {
      contentValues.putNull("`reminderBySms`");
    }
    Integer refsendConfirmationRequestNotifications = null;
    if (model.isSendConfirmationRequestNotifications() != null) {
      refsendConfirmationRequestNotifications = global_typeConverterBooleanConverter.getDBValue(model.isSendConfirmationRequestNotifications());
    }
    if (refsendConfirmationRequestNotifications != null) {
      contentValues.put("`sendConfirmationRequestNotifications`", refsendConfirmationRequestNotifications);
    } else {
      contentValues.putNull("`sendConfirmationRequestNotifications`");
    }
    Integer refnotifyProfessionalOnEvent = null;
    if (model.isNotifyProfessionalOnEvent() != null) {
      refnotifyProfessionalOnEvent = global_typeConverterBooleanConverter.getDBValue(model.isNotifyProfessionalOnEvent());
    }
    if (refnotifyProfessionalOnEvent != null) {
      contentValues.put("`notifyProfessionalOnEvent`", refnotifyProfessionalOnEvent);
    } else {
      contentValues.putNull("`notifyProfessionalOnEvent`");
    }
    // The three custom converters are handled like the built-in ones. A null list, image or
    // gallery is never passed to getDBValue. If a converter itself returns null for a non-null
    // value, the column is still written as NULL through putNull.
    String refdatesAvailableCache = null;
    if (model.getDatesAvailableCache() != null) {
      refdatesAvailableCache = typeConverterStringrArrayListTypeConverter.getDBValue(model.getDatesAvailableCache());
    }
    if (refdatesAvailableCache != null) {
      contentValues.put("`datesAvailableCache`", refdatesAvailableCache);
    } else {
      contentValues.putNull("`datesAvailableCache`");
    }
    String refimage = null;
    if (model.getImage() != null) {
      refimage = typeConverterImageTypeConverter.getDBValue(model.getImage());
    }
    if (refimage != null) {
      contentValues.put("`image`", refimage);
    } else {
      contentValues.putNull("`image`");
    }
    String refgallery = null;
    if (model.getGallery() != null) {
      refgallery = typeConverterGalleryTypeConverter.getDBValue(model.getGallery());
    }
    if (refgallery != null) {
      contentValues.put("`gallery`", refgallery);
    } else {
      contentValues.putNull("`gallery`");
    }
  }

  /**
   * Binds the same 46 values, in INSERT column order, into the compiled statement from
   * getCompiledStatementQuery. Each position is offset by start, so values begin at start + 1.
   * Null values bind as SQL NULL through the OrNull methods, which is why the converted references
   * are passed even when they stay null.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Activity model,
      int start) {
    // With start 0, id binds at parameter 1 and gallery at 46, matching the 46 placeholders of the
    // INSERT. With start 2 they would go to 3 and 48, so the statement must have that many
    // parameters for the offset to fit.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getName());
    statement.bindStringOrNull(3 + start, model.getDescription());
    Long refstartingDate = null;
    if (model.getStartingDate() != null) {
      refstartingDate = global_typeConverterDateConverter.getDBValue(model.getStartingDate());
    }
    // Dates and Booleans both go through bindNumberOrNull after conversion, because their stored
    // forms are Long and Integer respectively.
    statement.bindNumberOrNull(4 + start, refstartingDate);
    Long refendingDate = null;
    if (model.getEndingDate() != null) {
      refendingDate = global_typeConverterDateConverter.getDBValue(model.getEndingDate());
    }
    statement.bindNumberOrNull(5 + start, refendingDate);
    statement.bindNumberOrNull(6 + start, model.getMaxTickets());
    Integer refremoved = null;
    if (model.isRemoved() != null) {
      refremoved = global_typeConverterBooleanConverter.getDBValue(model.isRemoved());
    }
    statement.bindNumberOrNull(7 + start, refremoved);
    statement.bindNumberOrNull(8 + start, model.getCancelMaxHours());
    Integer refshowAvailability = null;
    if (model.isShowAvailability() != null) {
      refshowAvailability = global_typeConverterBooleanConverter.getDBValue(model.isShowAvailability());
    }
    statement.bindNumberOrNull(9 + start, refshowAvailability);
    Integer refshowCenterRooms = null;
    if (model.isShowCenterRooms() != null) {
      refshowCenterRooms = global_typeConverterBooleanConverter.getDBValue(model.isShowCenterRooms());
    }
    statement.bindNumberOrNull(10 + start, refshowCenterRooms);
    statement.bindNumberOrNull(11 + start, model.getTokensTypeId());
    Integer refonePerDay = null;
    if (model.isOnePerDay() != null) {
      refonePerDay = global_typeConverterBooleanConverter.getDBValue(model.isOnePerDay());
    }
    statement.bindNumberOrNull(12 + start, refonePerDay);
    Integer refhideIfNotAvailable = null;
    if (model.isHideIfNotAvailable() != null) {
      refhideIfNotAvailable = global_typeConverterBooleanConverter.getDBValue(model.isHideIfNotAvailable());
    }
    statement.bindNumberOrNull(13 + start, refhideIfNotAvailable);
    statement.bindStringOrNull(14 + start, model.getBranchBuildingId());
    Integer refhideEmptyAtCenterCalendar = null;
    if (model.isHideEmptyAtCenterCalendar() != null) {
      refhideEmptyAtCenterCalendar = global_typeConverterBooleanConverter.getDBValue(model.isHideEmptyAtCenterCalendar());
    }
    statement.bindNumberOrNull(15 + start, refhideEmptyAtCenterCalendar);
    Integer refmergeAdmissions = null;
    if (model.isMergeAdmissions() != null) {
      refmergeAdmissions = global_typeConverterBooleanConverter.getDBValue(model.isMergeAdmissions());
    }
    statement.bindNumberOrNull(16 + start, refmergeAdmissions);
    statement.bindStringOrNull(17 + start, model.getAdmissionsUpdatedAt());
    Integer refshowProfessionals = null;
    if (model.isShowProfessionals() != null) {
      refshowProfessionals = global_typeConverterBooleanConverter.getDBValue(model.isShowProfessionals());
    }
    statement.bindNumberOrNull(18 + start, refshowProfessionals);
    statement.bindStringOrNull(19 + start, model.getActivitiesGroupId());
    Integer refallowNewTicketsWithoutTokens = null;
    if (model.isAllowNewTicketsWithoutTokens() != null) {
      refallowNewTicketsWithoutTokens = global_typeConverterBooleanConverter.getDBValue(model.isAllowNewTicketsWithoutTokens());
    }
    statement.bindNumberOrNull(20 + start, refallowNewTicketsWithoutTokens);
    statement.bindNumberOrNull(21 + start, model.getAverageRating());
    statement.bindNumberOrNull(22 + start, model.getTicketsPerMonth());
    Long refnextAdmissionAt = null;
    if (model.getNextAdmissionAt() != null) {
      refnextAdmissionAt = global_typeConverterDateConverter.getDBValue(model.getNextAdmissionAt());
    }
    statement.bindNumberOrNull(23 + start, refnextAdmissionAt);
    Integer refshowTicketsCount = null;
    if (model.isShowTicketsCount() != null) {
      refshowTicketsCount = global_typeConverterBooleanConverter.getDBValue(model.isShowTicketsCount());
    }
    statement.bindNumberOrNull(24 + start, refshowTicketsCount);
    Integer refallowCustomersToManageAutopurchaseSettings = null;
    if (model.isAllowCustomersToManageAutopurchaseSettings() != null) {
      refallowCustomersToManageAutopurchaseSettings = global_typeConverterBooleanConverter.getDBValue(model.isAllowCustomersToManageAutopurchaseSettings());
    }
    statement.bindNumberOrNull(25 + start, refallowCustomersToManageAutopurchaseSettings);
    // Latitude and longitude keep their Double values and use the double binding. Binding them
    // through bindNumberOrNull would take the number path used for the integer columns.
    statement.bindDoubleOrNull(26 + start, model.getLatitude());
    statement.bindDoubleOrNull(27 + start, model.getLongitude());
    statement.bindNumberOrNull(28 + start, model.getOrderIndex());
    statement.bindNumberOrNull(29 + start, model.getPreorderHours());
    Integer refrequireMessage = null;
    if (model.isRequireMessage() != null) {
      refrequireMessage = global_typeConverterBooleanConverter.getDBValue(model.isRequireMessage());
    }
    statement.bindNumberOrNull(30 + start, refrequireMessage);
    statement.bindStringOrNull(31 + start, model.getWarningText());
    Integer refhideToUsers = null;
    if (model.isHideToUsers() != null) {
      refhideToUsers = global_typeConverterBooleanConverter.getDBValue(model.isHideToUsers());
    }
    statement.bindNumberOrNull(32 + start, refhideToUsers);
    statement.bindNumberOrNull(33 + start, model.getScheduleMode());
    statement.bindNumberOrNull(34 + start, model.getPreorderHoursLimit());
    statement.bindNumberOrNull(35 + start, model.getAdmissionDurationMinutes());
    statement.bindNumberOrNull(36 + start, model.getOfferEachMinutes());
    Integer refonlyOneSpecialPerPeriod = null;
    if (model.isOnlyOneSpecialPerPeriod() != null) {
      refonlyOneSpecialPerPeriod = global_typeConverterBooleanConverter.getDBValue(model.isOnlyOneSpecialPerPeriod());
    }
    statement.bindNumberOrNull(37 + start, refonlyOneSpecialPerPeriod);
    Integer refupdatingAdmissions = null;
    if (model.isUpdatingAdmissions() != null) {
      refupdatingAdmissions = global_typeConverterBooleanConverter.getDBValue(model.isUpdatingAdmissions());
    }
    statement.bindNumberOrNull(38 + start, refupdatingAdmissions);
    statement.bindStringOrNull(39 + start, model.getLastAdmissionAt());
    statement.bindNumberOrNull(40 + start, model.getSendReminderHours());
    Integer refreminderBySms = null;
    if (model.isReminderBySms() != null) {
      refreminderBySms = global_typeConverterBooleanConverter.getDBValue(model.isReminderBySms());
    }
    statement.bindNumberOrNull(41 + start, refreminderBySms);
    Integer refsendConfirmationRequestNotifications = null;
    if (model.isSendConfirmationRequestNotifications() != null) {
      refsendConfirmationRequestNotifications = global_typeConverterBooleanConverter.getDBValue(model.isSendConfirmationRequestNotifications());
    }
    statement.bindNumberOrNull(42 + start, refsendConfirmationRequestNotifications);
    Integer refnotifyProfessionalOnEvent = null;
    if (model.isNotifyProfessionalOnEvent() != null) {
      refnotifyProfessionalOnEvent = global_typeConverterBooleanConverter.getDBValue(model.isNotifyProfessionalOnEvent());
    }
    statement.bindNumberOrNull(43 + start, refnotifyProfessionalOnEvent);
    String refdatesAvailableCache = null;
    if (model.getDatesAvailableCache() != null) {
      refdatesAvailableCache = typeConverterStringrArrayListTypeConverter.getDBValue(model.getDatesAvailableCache());
    }
    statement.bindStringOrNull(44 + start, refdatesAvailableCache);
    String refimage = null;
    if (model.getImage() != null) {
      refimage = typeConverterImageTypeConverter.getDBValue(model.getImage());
    }
    statement.bindStringOrNull(45 + start, refimage);
    String refgallery = null;
    if (model.getGallery() != null) {
      refgallery = typeConverterGalleryTypeConverter.getDBValue(model.getGallery());
    }
    // Parameter 46 + start is the last one. A column appended to the INSERT list would need its
    // binding after this line and an extra placeholder in the query.
    statement.bindStringOrNull(46 + start, refgallery);
  }

  /**
   * Binds positions 1 to 46 with the same values and in the same order as the insert, with no
   * start offset. It then binds position 47 for the WHERE clause of getUpdateStatementQuery.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Activity model) {
    // The id is bound here for SET `id`=? and again at 47 for WHERE `id`=?. Both bindings read
    // model.getId(), so the statement writes the key back with its current value and matches the
    // row by that same id.
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getDescription());
    Long refstartingDate = null;
    if (model.getStartingDate() != null) {
      refstartingDate = global_typeConverterDateConverter.getDBValue(model.getStartingDate());
    }
    statement.bindNumberOrNull(4, refstartingDate);
    Long refendingDate = null;
    if (model.getEndingDate() != null) {
      refendingDate = global_typeConverterDateConverter.getDBValue(model.getEndingDate());
    }
    statement.bindNumberOrNull(5, refendingDate);
    statement.bindNumberOrNull(6, model.getMaxTickets());
    Integer refremoved = null;
    if (model.isRemoved() != null) {
      refremoved = global_typeConverterBooleanConverter.getDBValue(model.isRemoved());
    }
    statement.bindNumberOrNull(7, refremoved);
    statement.bindNumberOrNull(8, model.getCancelMaxHours());
    Integer refshowAvailability = null;
    if (model.isShowAvailability() != null) {
      refshowAvailability = global_typeConverterBooleanConverter.getDBValue(model.isShowAvailability());
    }
    statement.bindNumberOrNull(9, refshowAvailability);
    Integer refshowCenterRooms = null;
    if (model.isShowCenterRooms() != null) {
      refshowCenterRooms = global_typeConverterBooleanConverter.getDBValue(model.isShowCenterRooms());
    }
    statement.bindNumberOrNull(10, refshowCenterRooms);
    statement.bindNumberOrNull(11, model.getTokensTypeId());
    Integer refonePerDay = null;
    if (model.isOnePerDay() != null) {
      refonePerDay = global_typeConverterBooleanConverter.getDBValue(model.isOnePerDay());
    }
    statement.bindNumberOrNull(12, refonePerDay);
    Integer refhideIfNotAvailable = null;
    if (model.isHideIfNotAvailable() != null) {
      refhideIfNotAvailable = global_typeConverterBooleanConverter.getDBValue(model.isHideIfNotAvailable());
    }
    statement.bindNumberOrNull(13, refhideIfNotAvailable);
    statement.bindStringOrNull(14, model.getBranchBuildingId());
    Integer refhideEmptyAtCenterCalendar = null;
    if (model.isHideEmptyAtCenterCalendar() != null) {
      refhideEmptyAtCenterCalendar = global_typeConverterBooleanConverter.getDBValue(model.isHideEmptyAtCenterCalendar());
    }
    statement.bindNumberOrNull(15, refhideEmptyAtCenterCalendar);
    Integer refmergeAdmissions = null;
    if (model.isMergeAdmissions() != null) {
      refmergeAdmissions = global_typeConverterBooleanConverter.getDBValue(model.isMergeAdmissions());
    }
    statement.bindNumberOrNull(16, refmergeAdmissions);
    statement.bindStringOrNull(17, model.getAdmissionsUpdatedAt());
    Integer refshowProfessionals = null;
    if (model.isShowProfessionals() != null) {
      refshowProfessionals = global_typeConverterBooleanConverter.getDBValue(model.isShowProfessionals());
    }
    statement.bindNumberOrNull(18, refshowProfessionals);
    statement.bindStringOrNull(19, model.getActivitiesGroupId());
    Integer refallowNewTicketsWithoutTokens = null;
    if (model.isAllowNewTicketsWithoutTokens() != null) {
      refallowNewTicketsWithoutTokens = global_typeConverterBooleanConverter.getDBValue(model.isAllowNewTicketsWithoutTokens());
    }
    statement.bindNumberOrNull(20, refallowNewTicketsWithoutTokens);
    statement.bindNumberOrNull(21, model.getAverageRating());
    statement.bindNumberOrNull(22, model.getTicketsPerMonth());
    Long refnextAdmissionAt = null;
    if (model.getNextAdmissionAt() != null) {
      refnextAdmissionAt = global_typeConverterDateConverter.getDBValue(model.getNextAdmissionAt());
    }
    statement.bindNumberOrNull(23, refnextAdmissionAt);
    Integer refshowTicketsCount = null;
    if (model.isShowTicketsCount() != null) {
      refshowTicketsCount = global_typeConverterBooleanConverter.getDBValue(model.isShowTicketsCount());
    }
    statement.bindNumberOrNull(24, refshowTicketsCount);
    Integer refallowCustomersToManageAutopurchaseSettings = null;
    if (model.isAllowCustomersToManageAutopurchaseSettings() != null) {
      refallowCustomersToManageAutopurchaseSettings = global_typeConverterBooleanConverter.getDBValue(model.isAllowCustomersToManageAutopurchaseSettings());
    }
    statement.bindNumberOrNull(25, refallowCustomersToManageAutopurchaseSettings);
    statement.bindDoubleOrNull(26, model.getLatitude());
    statement.bindDoubleOrNull(27, model.getLongitude());
    statement.bindNumberOrNull(28, model.getOrderIndex());
    statement.bindNumberOrNull(29, model.getPreorderHours());
    Integer refrequireMessage = null;
    if (model.isRequireMessage() != null) {
      refrequireMessage = global_typeConverterBooleanConverter.getDBValue(model.isRequireMessage());
    }
    statement.bindNumberOrNull(30, refrequireMessage);
    statement.bindStringOrNull(31, model.getWarningText());
    Integer refhideToUsers = null;
    if (model.isHideToUsers() != null) {
      refhideToUsers = global_typeConverterBooleanConverter.getDBValue(model.isHideToUsers());
    }
    statement.bindNumberOrNull(32, refhideToUsers);
    statement.bindNumberOrNull(33, model.getScheduleMode());
    statement.bindNumberOrNull(34, model.getPreorderHoursLimit());
    statement.bindNumberOrNull(35, model.getAdmissionDurationMinutes());
    statement.bindNumberOrNull(36, model.getOfferEachMinutes());
    Integer refonlyOneSpecialPerPeriod = null;
    if (model.isOnlyOneSpecialPerPeriod() != null) {
      refonlyOneSpecialPerPeriod = global_typeConverterBooleanConverter.getDBValue(model.isOnlyOneSpecialPerPeriod());
    }
    statement.bindNumberOrNull(37, refonlyOneSpecialPerPeriod);
    Integer refupdatingAdmissions = null;
    if (model.isUpdatingAdmissions() != null) {
      refupdatingAdmissions = global_typeConverterBooleanConverter.getDBValue(model.isUpdatingAdmissions());
    }
    statement.bindNumberOrNull(38, refupdatingAdmissions);
    statement.bindStringOrNull(39, model.getLastAdmissionAt());
    statement.bindNumberOrNull(40, model.getSendReminderHours());
    Integer refreminderBySms = null;
    if (model.isReminderBySms() != null) {
      refreminderBySms = global_typeConverterBooleanConverter.getDBValue(model.isReminderBySms());
    }
    statement.bindNumberOrNull(41, refreminderBySms);
    Integer refsendConfirmationRequestNotifications = null;
    if (model.isSendConfirmationRequestNotifications() != null) {
      refsendConfirmationRequestNotifications = global_typeConverterBooleanConverter.getDBValue(model.isSendConfirmationRequestNotifications());
    }
    statement.bindNumberOrNull(42, refsendConfirmationRequestNotifications);
    Integer refnotifyProfessionalOnEvent = null;
    if (model.isNotifyProfessionalOnEvent() != null) {
      refnotifyProfessionalOnEvent = global_typeConverterBooleanConverter.getDBValue(model.isNotifyProfessionalOnEvent());
    }
    statement.bindNumberOrNull(43, refnotifyProfessionalOnEvent);
    String refdatesAvailableCache = null;
    if (model.getDatesAvailableCache() != null) {
      refdatesAvailableCache = typeConverterStringrArrayListTypeConverter.getDBValue(model.getDatesAvailableCache());
    }
    statement.bindStringOrNull(44, refdatesAvailableCache);
    String refimage = null;
    if (model.getImage() != null) {
      refimage = typeConverterImageTypeConverter.getDBValue(model.getImage());
    }
    statement.bindStringOrNull(45, refimage);
    String refgallery = null;
    if (model.getGallery() != null) {
      refgallery = typeConverterGalleryTypeConverter.getDBValue(model.getGallery());
    }
    statement.bindStringOrNull(46, refgallery);
    // This last binding selects the row to update. If no row has this id, the UPDATE affects zero
    // rows; exists below checks for that same id with the same primary-key rule.
    statement.bindStringOrNull(47, model.getId());
  }

  /**
   * Only the primary key is bound, at parameter 1, for the DELETE statement. A null id binds as
   * NULL, and SQL equality with NULL is never true, so no row is deleted in that case.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Activity model) {
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The column list and its 46 placeholders fix the parameter positions used by
    // bindToInsertStatement, so the number of ? marks must equal the number of bind calls there.
    // The INSERT has no conflict clause, so inserting a second row with an existing non-null id
    // violates the PRIMARY KEY constraint.
    return "INSERT INTO `Activity`(`id`,`name`,`description`,`startingDate`,`endingDate`,`maxTickets`,`removed`,`cancelMaxHours`,`showAvailability`,`showCenterRooms`,`tokensTypeId`,`onePerDay`,`hideIfNotAvailable`,`branchBuildingId`,`hideEmptyAtCenterCalendar`,`mergeAdmissions`,`admissionsUpdatedAt`,`showProfessionals`,`activitiesGroupId`,`allowNewTicketsWithoutTokens`,`averageRating`,`ticketsPerMonth`,`nextAdmissionAt`,`showTicketsCount`,`allowCustomersToManageAutopurchaseSettings`,`latitude`,`longitude`,`orderIndex`,`preorderHours`,`requireMessage`,`warningText`,`hideToUsers`,`scheduleMode`,`preorderHoursLimit`,`admissionDurationMinutes`,`offerEachMinutes`,`onlyOneSpecialPerPeriod`,`updatingAdmissions`,`lastAdmissionAt`,`sendReminderHours`,`reminderBySms`,`sendConfirmationRequestNotifications`,`notifyProfessionalOnEvent`,`datesAvailableCache`,`image`,`gallery`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Each column, id included, appears in SET, giving 46 placeholders followed by one more for
    // WHERE: 47 in total, as bound in bindToUpdateStatement.
    return "UPDATE `Activity` SET `id`=?,`name`=?,`description`=?,`startingDate`=?,`endingDate`=?,`maxTickets`=?,`removed`=?,`cancelMaxHours`=?,`showAvailability`=?,`showCenterRooms`=?,`tokensTypeId`=?,`onePerDay`=?,`hideIfNotAvailable`=?,`branchBuildingId`=?,`hideEmptyAtCenterCalendar`=?,`mergeAdmissions`=?,`admissionsUpdatedAt`=?,`showProfessionals`=?,`activitiesGroupId`=?,`allowNewTicketsWithoutTokens`=?,`averageRating`=?,`ticketsPerMonth`=?,`nextAdmissionAt`=?,`showTicketsCount`=?,`allowCustomersToManageAutopurchaseSettings`=?,`latitude`=?,`longitude`=?,`orderIndex`=?,`preorderHours`=?,`requireMessage`=?,`warningText`=?,`hideToUsers`=?,`scheduleMode`=?,`preorderHoursLimit`=?,`admissionDurationMinutes`=?,`offerEachMinutes`=?,`onlyOneSpecialPerPeriod`=?,`updatingAdmissions`=?,`lastAdmissionAt`=?,`sendReminderHours`=?,`reminderBySms`=?,`sendConfirmationRequestNotifications`=?,`notifyProfessionalOnEvent`=?,`datesAvailableCache`=?,`image`=?,`gallery`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // The row is matched by id alone, the table's only key column, bound by bindToDeleteStatement.
    return "DELETE FROM `Activity` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes the statement do nothing when the table is already present. A change to
    // this column list therefore does not alter an existing table. The primary key is the single
    // id column, which getPrimaryConditionClause, exists, update and delete all rely on.
    return "CREATE TABLE IF NOT EXISTS `Activity`(`id` TEXT, `name` TEXT, `description` TEXT, `startingDate` TEXT, `endingDate` TEXT, `maxTickets` INTEGER, `removed` INTEGER, `cancelMaxHours` INTEGER, `showAvailability` INTEGER, `showCenterRooms` INTEGER, `tokensTypeId` INTEGER, `onePerDay` INTEGER, `hideIfNotAvailable` INTEGER, `branchBuildingId` TEXT, `hideEmptyAtCenterCalendar` INTEGER, `mergeAdmissions` INTEGER, `admissionsUpdatedAt` TEXT, `showProfessionals` INTEGER, `activitiesGroupId` TEXT, `allowNewTicketsWithoutTokens` INTEGER, `averageRating` INTEGER, `ticketsPerMonth` INTEGER, `nextAdmissionAt` TEXT, `showTicketsCount` INTEGER, `allowCustomersToManageAutopurchaseSettings` INTEGER, `latitude` REAL, `longitude` REAL, `orderIndex` INTEGER, `preorderHours` INTEGER, `requireMessage` INTEGER, `warningText` TEXT, `hideToUsers` INTEGER, `scheduleMode` INTEGER, `preorderHoursLimit` INTEGER, `admissionDurationMinutes` INTEGER, `offerEachMinutes` INTEGER, `onlyOneSpecialPerPeriod` INTEGER, `updatingAdmissions` INTEGER, `lastAdmissionAt` TEXT, `sendReminderHours` INTEGER, `reminderBySms` INTEGER, `sendConfirmationRequestNotifications` INTEGER, `notifyProfessionalOnEvent` INTEGER, `datesAvailableCache` TEXT, `image` TEXT, `gallery` TEXT, PRIMARY KEY(`id`))";
  }

  /**
   * Copies one cursor row into the given model, column by column, in the same order as the other
   * methods. Columns are found by their unquoted names, so the cursor's column order does not
   * matter. A column missing from the cursor still overwrites the field, with the null result of
   * its reader or converter.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, Activity model) {
    // getStringOrDefault returns null both when the column is absent from the cursor and when the
    // stored value is NULL. These string setters may therefore receive null.
    model.setId(cursor.getStringOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setDescription(cursor.getStringOrDefault("description"));
    // Converted columns look up the index once and test it against -1, which getColumnIndex
    // returns for an absent column, before checking isNull. An absent column and a NULL cell
    // therefore both take the else branch, and only a present, non-NULL cell is read with getLong.
    int index_startingDate = cursor.getColumnIndex("startingDate");
    if(index_startingDate != -1 && !cursor.isNull(index_startingDate)) {
      model.setStartingDate(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_startingDate)));
    } else {
      // The else branch still calls the converter, with null, rather than setting null directly.
      // The converter thus decides what an absent or NULL Date becomes; DBFlow's DateConverter
      // gives null.
      model.setStartingDate(global_typeConverterDateConverter.getModelValue(null));
    }
    int index_endingDate = cursor.getColumnIndex("endingDate");
    if(index_endingDate != -1 && !cursor.isNull(index_endingDate)) {
      model.setEndingDate(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_endingDate)));
    } else {
      model.setEndingDate(global_typeConverterDateConverter.getModelValue(null));
    }
    // Integer columns use getIntOrDefault with a null default, so a NULL or absent value becomes
    // null rather than 0.
    model.setMaxTickets(cursor.getIntOrDefault("maxTickets", null));
    int index_removed = cursor.getColumnIndex("removed");
    if(index_removed != -1 && !cursor.isNull(index_removed)) {
      // The stored integer is turned back into a Boolean by the same converter that wrote it; with
      // DBFlow's BooleanConverter, 1 reads as true and 0 as false.
      model.setRemoved(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_removed)));
    } else {
      model.setRemoved(global_typeConverterBooleanConverter.getModelValue(null));
    }
    model.setCancelMaxHours(cursor.getIntOrDefault("cancelMaxHours", null));
    int index_showAvailability = cursor.getColumnIndex("showAvailability");
    if(index_showAvailability != -1 && !cursor.isNull(index_showAvailability)) {
      model.setShowAvailability(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_showAvailability)));
    } else {
      model.setShowAvailability(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_showCenterRooms = cursor.getColumnIndex("showCenterRooms");
    if(index_showCenterRooms != -1 && !cursor.isNull(index_showCenterRooms)) {
      model.setShowCenterRooms(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_showCenterRooms)));
    } else {
      model.setShowCenterRooms(global_typeConverterBooleanConverter.getModelValue(null));
    }
    model.setTokensTypeId(cursor.getIntOrDefault("tokensTypeId", null));
    int index_onePerDay = cursor.getColumnIndex("onePerDay");
    if(index_onePerDay != -1 && !cursor.isNull(index_onePerDay)) {
      model.setOnePerDay(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_onePerDay)));
    } else {
      model.setOnePerDay(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_hideIfNotAvailable = cursor.getColumnIndex("hideIfNotAvailable");
    if(index_hideIfNotAvailable != -1 && !cursor.isNull(index_hideIfNotAvailable)) {
      model.setHideIfNotAvailable(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_hideIfNotAvailable)));
    } else {
      model.setHideIfNotAvailable(global_typeConverterBooleanConverter.getModelValue(null));
    }
    model.setBranchBuildingId(cursor.getStringOrDefault("branchBuildingId"));
    int index_hideEmptyAtCenterCalendar = cursor.getColumnIndex("hideEmptyAtCenterCalendar");
    if(index_hideEmptyAtCenterCalendar != -1 && !cursor.isNull(index_hideEmptyAtCenterCalendar)) {
      model.setHideEmptyAtCenterCalendar(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_hideEmptyAtCenterCalendar)));
    } else {
      model.setHideEmptyAtCenterCalendar(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_mergeAdmissions = cursor.getColumnIndex("mergeAdmissions");
    if(index_mergeAdmissions != -1 && !cursor.isNull(index_mergeAdmissions)) {
      model.setMergeAdmissions(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_mergeAdmissions)));
    } else {
      model.setMergeAdmissions(global_typeConverterBooleanConverter.getModelValue(null));
    }
    // Read back as the raw String that bindToInsertStatement wrote at position 17, with no date
    // parsing.
    model.setAdmissionsUpdatedAt(cursor.getStringOrDefault("admissionsUpdatedAt"));
    int index_showProfessionals = cursor.getColumnIndex("showProfessionals");
    if(index_showProfessionals != -1 && !cursor.isNull(index_showProfessionals)) {
      model.setShowProfessionals(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_showProfessionals)));
    } else {
      model.setShowProfessionals(global_typeConverterBooleanConverter.getModelValue(null));
    }
    model.setActivitiesGroupId(cursor.getStringOrDefault("activitiesGroupId"));
    int index_allowNewTicketsWithoutTokens = cursor.getColumnIndex("allowNewTicketsWithoutTokens");
    if(index_allowNewTicketsWithoutTokens != -1 && !cursor.isNull(index_allowNewTicketsWithoutTokens)) {
      model.setAllowNewTicketsWithoutTokens(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_allowNewTicketsWithoutTokens)));
    } else {
      model.setAllowNewTicketsWithoutTokens(global_typeConverterBooleanConverter.getModelValue(null));
    }
    model.setAverageRating(cursor.getIntOrDefault("averageRating", null));
    model.setTicketsPerMonth(cursor.getIntOrDefault("ticketsPerMonth", null));
    int index_nextAdmissionAt = cursor.getColumnIndex("nextAdmissionAt");
    if(index_nextAdmissionAt != -1 && !cursor.isNull(index_nextAdmissionAt)) {
      model.setNextAdmissionAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_nextAdmissionAt)));
    } else {
      model.setNextAdmissionAt(global_typeConverterDateConverter.getModelValue(null));
    }
    int index_showTicketsCount = cursor.getColumnIndex("showTicketsCount");
    if(index_showTicketsCount != -1 && !cursor.isNull(index_showTicketsCount)) {
      model.setShowTicketsCount(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_showTicketsCount)));
    } else {
      model.setShowTicketsCount(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_allowCustomersToManageAutopurchaseSettings = cursor.getColumnIndex("allowCustomersToManageAutopurchaseSettings");
    if(index_allowCustomersToManageAutopurchaseSettings != -1 && !cursor.isNull(index_allowCustomersToManageAutopurchaseSettings)) {
      model.setAllowCustomersToManageAutopurchaseSettings(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_allowCustomersToManageAutopurchaseSettings)));
    } else {
      model.setAllowCustomersToManageAutopurchaseSettings(global_typeConverterBooleanConverter.getModelValue(null));
    }
    // Doubles use getDoubleOrDefault with a null default, mirroring the integer reads, so an
    // absent or NULL coordinate becomes null rather than 0.0.
    model.setLatitude(cursor.getDoubleOrDefault("latitude", null));
    model.setLongitude(cursor.getDoubleOrDefault("longitude", null));
    model.setOrderIndex(cursor.getIntOrDefault("orderIndex", null));
    model.setPreorderHours(cursor.getIntOrDefault("preorderHours", null));
    int index_requireMessage = cursor.getColumnIndex("requireMessage");
    if(index_requireMessage != -1 && !cursor.isNull(index_requireMessage)) {
      model.setRequireMessage(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_requireMessage)));
    } else {
      model.setRequireMessage(global_typeConverterBooleanConverter.getModelValue(null));
    }
    model.setWarningText(cursor.getStringOrDefault("warningText"));
    int index_hideToUsers = cursor.getColumnIndex("hideToUsers");
    if(index_hideToUsers != -1 && !cursor.isNull(index_hideToUsers)) {
      model.setHideToUsers(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_hideToUsers)));
    } else {
      model.setHideToUsers(global_typeConverterBooleanConverter.getModelValue(null));
    }
    model.setScheduleMode(cursor.getIntOrDefault("scheduleMode", null));
    model.setPreorderHoursLimit(cursor.getIntOrDefault("preorderHoursLimit", null));
    model.setAdmissionDurationMinutes(cursor.getIntOrDefault("admissionDurationMinutes", null));
    model.setOfferEachMinutes(cursor.getIntOrDefault("offerEachMinutes", null));
    int index_onlyOneSpecialPerPeriod = cursor.getColumnIndex("onlyOneSpecialPerPeriod");
    if(index_onlyOneSpecialPerPeriod != -1 && !cursor.isNull(index_onlyOneSpecialPerPeriod)) {
      model.setOnlyOneSpecialPerPeriod(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_onlyOneSpecialPerPeriod)));
    } else {
      model.setOnlyOneSpecialPerPeriod(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_updatingAdmissions = cursor.getColumnIndex("updatingAdmissions");
    if(index_updatingAdmissions != -1 && !cursor.isNull(index_updatingAdmissions)) {
      model.setUpdatingAdmissions(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_updatingAdmissions)));
    } else {
      model.setUpdatingAdmissions(global_typeConverterBooleanConverter.getModelValue(null));
    }
    model.setLastAdmissionAt(cursor.getStringOrDefault("lastAdmissionAt"));
    model.setSendReminderHours(cursor.getIntOrDefault("sendReminderHours", null));
    int index_reminderBySms = cursor.getColumnIndex("reminderBySms");
    if(index_reminderBySms != -1 && !cursor.isNull(index_reminderBySms)) {
      model.setReminderBySms(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_reminderBySms)));
    } else {
      model.setReminderBySms(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_sendConfirmationRequestNotifications = cursor.getColumnIndex("sendConfirmationRequestNotifications");
    if(index_sendConfirmationRequestNotifications != -1 && !cursor.isNull(index_sendConfirmationRequestNotifications)) {
      model.setSendConfirmationRequestNotifications(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_sendConfirmationRequestNotifications)));
    } else {
      model.setSendConfirmationRequestNotifications(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_notifyProfessionalOnEvent = cursor.getColumnIndex("notifyProfessionalOnEvent");
    if(index_notifyProfessionalOnEvent != -1 && !cursor.isNull(index_notifyProfessionalOnEvent)) {
      model.setNotifyProfessionalOnEvent(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_notifyProfessionalOnEvent)));
    } else {
      model.setNotifyProfessionalOnEvent(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_datesAvailableCache = cursor.getColumnIndex("datesAvailableCache");
    if(index_datesAvailableCache != -1 && !cursor.isNull(index_datesAvailableCache)) {
      // The custom converters receive the raw TEXT on the non-null path and null otherwise. Their
      // getModelValue decides whether a NULL column becomes null or some other value in the model.
      model.setDatesAvailableCache(typeConverterStringrArrayListTypeConverter.getModelValue(cursor.getString(index_datesAvailableCache)));
    } else {
      model.setDatesAvailableCache(typeConverterStringrArrayListTypeConverter.getModelValue(null));
    }
    int index_image = cursor.getColumnIndex("image");
    if(index_image != -1 && !cursor.isNull(index_image)) {
      model.setImage(typeConverterImageTypeConverter.getModelValue(cursor.getString(index_image)));
    } else {
      model.setImage(typeConverterImageTypeConverter.getModelValue(null));
    }
    int index_gallery = cursor.getColumnIndex("gallery");
    if(index_gallery != -1 && !cursor.isNull(index_gallery)) {
      model.setGallery(typeConverterGalleryTypeConverter.getModelValue(cursor.getString(index_gallery)));
    } else {
      model.setGallery(typeConverterGalleryTypeConverter.getModelValue(null));
    }
  }

  /**
   * Checks whether a row with the model's id is present, using a SELECT COUNT query on the given
   * connection wrapper rather than the adapter's default database. The condition comes from
   * getPrimaryConditionClause, so existence is decided by id alone, whatever the other columns
   * hold.
   */
  @Override
  public final boolean exists(Activity model, DatabaseWrapper wrapper) {
    // hasData reports whether the count query finds any matching row, which keeps this to a single
    // query without loading the row itself.
    return SQLite.selectCountOf()
    .from(Activity.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Builds the condition that identifies this model's row, from id alone, the only primary key
   * column. The id is read at call time, so changing a model's id before calling exists targets
   * the new id rather than the row originally loaded.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(Activity model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The group starts empty, so after this and() the clause is just the single `id` equality,
    // compared against whatever getId() returns.
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
