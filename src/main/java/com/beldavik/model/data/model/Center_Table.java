/*
 * Maps Center objects to and from a SQLite table named Center through DBFlow's ModelAdapter
 * contract, so the library can create the table and insert, update, delete, check and load rows.
 * Static Property fields name each column for typed queries. ALL_COLUMN_PROPERTIES, the INSERT and
 * UPDATE strings, the CREATE TABLE string and every bind method list those columns in one shared
 * order. Boolean columns and the avatar, image and gallery columns pass through type converters
 * held by the adapter instance, and the static properties reach those converters by looking up the
 * registered adapter through FlowManager. Rows are keyed on the text id column, which the update,
 * delete and exists paths bind as their only condition.
 */
package com.beldavik.model.data.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.BooleanConverter;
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
import com.beldavik.model.data.typeconverter.AvatarTypeConverter;
import com.beldavik.model.data.typeconverter.GalleryTypeConverter;
import com.beldavik.model.data.typeconverter.ImageTypeConverter;

/**
 * Every method here relies on one column order: position n in ALL_COLUMN_PROPERTIES, the nth name
 * in the INSERT and UPDATE lists and bind index n (plus start for inserts) all refer to the same
 * column. For example, latitude is fourteenth in each, and gallery is sixty-seventh and last in
 * each.
 */
public final class Center_Table extends ModelAdapter<Center> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<>(Center.class, "id");

  /**
   * Each plain Property carries the model class and the raw column name. That name must match the
   * column in getCreationQuery, the backticked key in bindToInsertValues and the name read in
   * loadFromCursor, because each of those spells the name out again instead of reading it from
   * here.
   */
  public static final Property<String> name = new Property<>(Center.class, "name");

  /**
   * Typed as Integer to match the INTEGER column in getCreationQuery. The insert and update paths
   * bind it with bindNumberOrNull, so a null adminId on the model is written as SQL NULL rather
   * than as a number.
   */
  public static final Property<Integer> adminId = new Property<>(Center.class, "adminId");

  public static final Property<String> address = new Property<>(Center.class, "address");

  public static final Property<String> phone = new Property<>(Center.class, "phone");

  public static final Property<String> email = new Property<>(Center.class, "email");

  /**
   * createdAt and updatedAt are plain Strings kept in TEXT columns. The adapter never parses them,
   * so SQLite compares and orders them as text.
   */
  public static final Property<String> createdAt = new Property<>(Center.class, "createdAt");

  public static final Property<String> updatedAt = new Property<>(Center.class, "updatedAt");

  public static final Property<String> slug = new Property<>(Center.class, "slug");

  public static final Property<String> description = new Property<>(Center.class, "description");

  public static final Property<String> website = new Property<>(Center.class, "website");

  public static final Property<String> openingTime = new Property<>(Center.class, "openingTime");

  public static final Property<String> closingTime = new Property<>(Center.class, "closingTime");

  /**
   * latitude and longitude are Double properties on REAL columns. They are bound with
   * bindDoubleOrNull and read with getDoubleOrDefault(..., null), so an unset coordinate goes in
   * and comes back as null rather than as a number.
   */
  public static final Property<Double> latitude = new Property<>(Center.class, "latitude");

  public static final Property<Double> longitude = new Property<>(Center.class, "longitude");

  /**
   * calendarZoom is a plain Integer on an INTEGER column with no converter, bound at index 16.
   */
  public static final Property<Integer> calendarZoom = new Property<>(Center.class, "calendarZoom");

  public static final Property<String> branchBuildingName = new Property<>(Center.class, "branchBuildingName");

  public static final Property<String> notificationsSleepAt = new Property<>(Center.class, "notificationsSleepAt");

  public static final Property<String> notificationsAwakeAt = new Property<>(Center.class, "notificationsAwakeAt");

  /**
   * Boolean flags such as hasCustom are stored as INTEGER and exposed as
   * TypeConvertedProperty<Integer, Boolean>, where the first type is the database type and the
   * second is the model type. The converter comes through a getter because this static field is
   * built when the class loads, before any adapter instance exists, and so before the shared
   * Boolean converter has been obtained from the holder.
   */
  public static final TypeConvertedProperty<Integer, Boolean> hasCustom = new TypeConvertedProperty<>(Center.class, "hasCustom", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          // Fetches the adapter that FlowManager has registered for the model class and casts it
          // to this class to read an instance field. This requires the database to be set up with
          // this adapter registered for Center; any other adapter type there would fail the cast
          // with ClassCastException.
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          // Returns the one Boolean converter shared by every boolean column of this adapter. How
          // booleans are stored is therefore decided by what the holder registers for Boolean, not
          // by anything in this class.
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  /**
   * androidApp, iosApp, customColor and the other String properties up to appstoreId are plain
   * TEXT columns, bound with bindStringOrNull at indices 21 to 26.
   */
  public static final Property<String> androidApp = new Property<>(Center.class, "androidApp");

  public static final Property<String> iosApp = new Property<>(Center.class, "iosApp");

  public static final Property<String> customColor = new Property<>(Center.class, "customColor");

  public static final Property<String> facebook = new Property<>(Center.class, "facebook");

  public static final Property<String> twitter = new Property<>(Center.class, "twitter");

  public static final Property<String> appstoreId = new Property<>(Center.class, "appstoreId");

  /**
   * centerCityId is a plain Integer bound at 27, the last plain column before the converted avatar
   * at 28.
   */
  public static final Property<Integer> centerCityId = new Property<>(Center.class, "centerCityId");

  /**
   * avatar is held on the model as an Avatar and stored as a String, so its getter returns the
   * adapter's own AvatarTypeConverter instead of the shared Boolean one. Each converted property's
   * getter must name the converter field whose model type matches the property's second type
   * parameter.
   */
  public static final TypeConvertedProperty<String, Avatar> avatar = new TypeConvertedProperty<>(Center.class, "avatar", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          // Same adapter lookup as for the boolean properties; only the converter field read
          // afterwards differs.
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.typeConverterAvatarTypeConverter;
        }
      });

  /**
   * moduleDiscover and the later flags repeat the hasCustom pattern exactly: Integer and Boolean
   * types, the shared converter and a getter of the same shape. Only the column name string passed
   * to the constructor changes.
   */
  public static final TypeConvertedProperty<Integer, Boolean> moduleDiscover = new TypeConvertedProperty<>(Center.class, "moduleDiscover", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> moduleInvoicing = new TypeConvertedProperty<>(Center.class, "moduleInvoicing", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  /**
   * averageRating is a plain Integer with no converter, even though it sits among converted flags.
   * It maps to an INTEGER column and binds at 31.
   */
  public static final Property<Integer> averageRating = new Property<>(Center.class, "averageRating");

  public static final TypeConvertedProperty<Integer, Boolean> moduleClinics = new TypeConvertedProperty<>(Center.class, "moduleClinics", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> moduleHealth = new TypeConvertedProperty<>(Center.class, "moduleHealth", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  /**
   * demoMode is another converted flag, bound at 34 and read back through the same Boolean
   * converter as the module flags.
   */
  public static final TypeConvertedProperty<Integer, Boolean> demoMode = new TypeConvertedProperty<>(Center.class, "demoMode", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  /**
   * calendarsStartAt and calendarsEndAt are TEXT columns, like openingTime and closingTime, and
   * the adapter does no time handling for any of them.
   */
  public static final Property<String> calendarsStartAt = new Property<>(Center.class, "calendarsStartAt");

  public static final Property<String> calendarsEndAt = new Property<>(Center.class, "calendarsEndAt");

  public static final TypeConvertedProperty<Integer, Boolean> moduleInsurances = new TypeConvertedProperty<>(Center.class, "moduleInsurances", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> moduleSignup = new TypeConvertedProperty<>(Center.class, "moduleSignup", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> moduleTurnomatic = new TypeConvertedProperty<>(Center.class, "moduleTurnomatic", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> modulePrepay = new TypeConvertedProperty<>(Center.class, "modulePrepay", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  /**
   * modulePrepayCommission is one of only three REAL columns, together with latitude and
   * longitude. It binds with bindDoubleOrNull at 41.
   */
  public static final Property<Double> modulePrepayCommission = new Property<>(Center.class, "modulePrepayCommission");

  public static final TypeConvertedProperty<Integer, Boolean> muteMode = new TypeConvertedProperty<>(Center.class, "muteMode", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> moduleTestCustomers = new TypeConvertedProperty<>(Center.class, "moduleTestCustomers", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> moduleProfessionalSchedules = new TypeConvertedProperty<>(Center.class, "moduleProfessionalSchedules", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> moduleLockIfNotPaid = new TypeConvertedProperty<>(Center.class, "moduleLockIfNotPaid", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> appsShowBookButton = new TypeConvertedProperty<>(Center.class, "appsShowBookButton", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> appsShowMyTokensButton = new TypeConvertedProperty<>(Center.class, "appsShowMyTokensButton", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> moduleTicketPhoto = new TypeConvertedProperty<>(Center.class, "moduleTicketPhoto", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  /**
   * vatName is a plain TEXT column at 49, followed by androidPushKey at 50 and iosPushKey at 51.
   */
  public static final Property<String> vatName = new Property<>(Center.class, "vatName");

  public static final Property<String> androidPushKey = new Property<>(Center.class, "androidPushKey");

  public static final Property<String> iosPushKey = new Property<>(Center.class, "iosPushKey");

  public static final TypeConvertedProperty<Integer, Boolean> appsShowNextSessions = new TypeConvertedProperty<>(Center.class, "appsShowNextSessions", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  /**
   * lastCenterEventAt is stored as TEXT at 53 and loaded with getStringOrDefault like the other
   * string columns.
   */
  public static final Property<String> lastCenterEventAt = new Property<>(Center.class, "lastCenterEventAt");

  public static final TypeConvertedProperty<Integer, Boolean> sesEmailVerified = new TypeConvertedProperty<>(Center.class, "sesEmailVerified", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> moduleSms = new TypeConvertedProperty<>(Center.class, "moduleSms", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> smsForWelcome = new TypeConvertedProperty<>(Center.class, "smsForWelcome", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> smsForReminders = new TypeConvertedProperty<>(Center.class, "smsForReminders", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  /**
   * appleBundleId and smsWelcomeMessage are TEXT columns at 58 and 59, placed between the
   * converted flags at 57 and 60.
   */
  public static final Property<String> appleBundleId = new Property<>(Center.class, "appleBundleId");

  public static final Property<String> smsWelcomeMessage = new Property<>(Center.class, "smsWelcomeMessage");

  public static final TypeConvertedProperty<Integer, Boolean> moduleSmsNotInterested = new TypeConvertedProperty<>(Center.class, "moduleSmsNotInterested", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final TypeConvertedProperty<Integer, Boolean> moduleInboxMessages = new TypeConvertedProperty<>(Center.class, "moduleInboxMessages", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  public static final Property<String> androidBundleId = new Property<>(Center.class, "androidBundleId");

  public static final TypeConvertedProperty<Integer, Boolean> moduleInboxMessagesNotInterested = new TypeConvertedProperty<>(Center.class, "moduleInboxMessagesNotInterested", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterBooleanConverter;
        }
      });

  /**
   * iosPushCertNotAfter is a plain String at 64, with no conversion on either the write path or
   * the read path.
   */
  public static final Property<String> iosPushCertNotAfter = new Property<>(Center.class, "iosPushCertNotAfter");

  /**
   * textSearchColumn is an ordinary TEXT column at 65. The creation query gives it no index or
   * other special treatment.
   */
  public static final Property<String> textSearchColumn = new Property<>(Center.class, "textSearchColumn");

  /**
   * image is an Image on the model and a String in the database, converted by the adapter's
   * ImageTypeConverter and bound at 66.
   */
  public static final TypeConvertedProperty<String, Image> image = new TypeConvertedProperty<>(Center.class, "image", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.typeConverterImageTypeConverter;
        }
      });

  /**
   * gallery is the last column, at 67. It is a Gallery on the model and a String in the TEXT
   * column, handled by GalleryTypeConverter.
   */
  public static final TypeConvertedProperty<String, Gallery> gallery = new TypeConvertedProperty<>(Center.class, "gallery", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          Center_Table adapter = (Center_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.typeConverterGalleryTypeConverter;
        }
      });

  /**
   * The array order matches the INSERT list and the bind indices: id is element 0 and binds at 1 +
   * start, and gallery is element 66 and binds at 67 + start. A new column must be added here, in
   * getProperty, in all three SQL strings, and in every bind and load method, at the same position
   * each time.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, adminId, address, phone, email, createdAt, updatedAt, slug, description, website, openingTime, closingTime, latitude, longitude, calendarZoom, branchBuildingName, notificationsSleepAt, notificationsAwakeAt, hasCustom, androidApp, iosApp, customColor, facebook, twitter, appstoreId, centerCityId, avatar, moduleDiscover, moduleInvoicing, averageRating, moduleClinics, moduleHealth, demoMode, calendarsStartAt, calendarsEndAt, moduleInsurances, moduleSignup, moduleTurnomatic, modulePrepay, modulePrepayCommission, muteMode, moduleTestCustomers, moduleProfessionalSchedules, moduleLockIfNotPaid, appsShowBookButton, appsShowMyTokensButton, moduleTicketPhoto, vatName, androidPushKey, iosPushKey, appsShowNextSessions, lastCenterEventAt, sesEmailVerified, moduleSms, smsForWelcome, smsForReminders, appleBundleId, smsWelcomeMessage, moduleSmsNotInterested, moduleInboxMessages, androidBundleId, moduleInboxMessagesNotInterested, iosPushCertNotAfter, textSearchColumn, image, gallery};

  /**
   * Each adapter instance owns its own gallery, avatar and image converters. These field
   * initializers run after the super constructor returns and before the rest of this class's
   * constructor body.
   */
  private final GalleryTypeConverter typeConverterGalleryTypeConverter = new GalleryTypeConverter();

  private final AvatarTypeConverter typeConverterAvatarTypeConverter = new AvatarTypeConverter();

  private final ImageTypeConverter typeConverterImageTypeConverter = new ImageTypeConverter();

  /**
   * Not created here but taken from the DatabaseHolder in the constructor, so all boolean columns
   * use whatever converter the holder has registered for Boolean. It is final, so each adapter
   * sets it exactly once.
   */
  private final BooleanConverter global_typeConverterBooleanConverter;

  /**
   * Uses the holder only to look up the Boolean converter, and passes the database definition on
   * to ModelAdapter.
   */
  public Center_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires the holder's converter for Boolean to be a BooleanConverter or a subclass;
    // any other TypeConverter would throw ClassCastException while the adapter is being built.
    global_typeConverterBooleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  /**
   * The converter getters on the static properties look this adapter up by this same class.
   */
  @Override
  public final Class<Center> getModelClass() {
    return Center.class;
  }

  /**
   * The name comes back already wrapped in backticks, the same quoting that every SQL string in
   * this class uses for `Center`.
   */
  @Override
  public final String getTableName() {
    return "`Center`";
  }

  /**
   * Creates an empty Center for the library to fill, for example through loadFromCursor. It calls
   * the no-argument constructor, so Center must keep one.
   */
  @Override
  public final Center newInstance() {
    return new Center();
  }

  /**
   * Maps a column name to its static Property. The lookup is an exact, case-sensitive string
   * switch, so Name, or a column name from another table, falls through to the default branch and
   * throws.
   */
  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks only when they are missing, which is why every case label is
    // written in backticks. For example, "slug" becomes "`slug`" and returns slug, and "`slug`"
    // passed in directly reaches the same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`adminId`": {
        return adminId;
      }
      case "`address`": {
        return address;
      }
      case "`phone`": {
        return phone;
      }
      case "`email`": {
        return email;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
      case "`slug`": {
        return slug;
      }
      case "`description`": {
        return description;
      }
      case "`website`": {
        return website;
      }
      case "`openingTime`": {
        return openingTime;
      }
      case "`closingTime`": {
        return closingTime;
      }
      case "`latitude`": {
        return latitude;
      }
      case "`longitude`": {
        return longitude;
      }
      case "`calendarZoom`": {
        return calendarZoom;
      }
      case "`branchBuildingName`": {
        return branchBuildingName;
      }
      case "`notificationsSleepAt`": {
        return notificationsSleepAt;
      }
      case "`notificationsAwakeAt`": {
        return notificationsAwakeAt;
      }
      case "`hasCustom`": {
        return hasCustom;
      }
      case "`androidApp`": {
        return androidApp;
      }
      case "`iosApp`": {
        return iosApp;
      }
      case "`customColor`": {
        return customColor;
      }
      case "`facebook`": {
        return facebook;
      }
      case "`twitter`": {
        return twitter;
      }
      case "`appstoreId`": {
        return appstoreId;
      }
      case "`centerCityId`": {
        return centerCityId;
      }
      case "`avatar`": {
        return avatar;
      }
      case "`moduleDiscover`": {
        return moduleDiscover;
      }
      case "`moduleInvoicing`": {
        return moduleInvoicing;
      }
      case "`averageRating`": {
        return averageRating;
      }
      case "`moduleClinics`": {
        return moduleClinics;
      }
      case "`moduleHealth`": {
        return moduleHealth;
      }
      case "`demoMode`": {
        return demoMode;
      }
      case "`calendarsStartAt`": {
        return calendarsStartAt;
      }
      case "`calendarsEndAt`": {
        return calendarsEndAt;
      }
      case "`moduleInsurances`": {
        return moduleInsurances;
      }
      case "`moduleSignup`": {
        return moduleSignup;
      }
      case "`moduleTurnomatic`": {
        return moduleTurnomatic;
      }
      case "`modulePrepay`": {
        return modulePrepay;
      }
      case "`modulePrepayCommission`": {
        return modulePrepayCommission;
      }
      case "`muteMode`": {
        return muteMode;
      }
      case "`moduleTestCustomers`": {
        return moduleTestCustomers;
      }
      case "`moduleProfessionalSchedules`": {
        return moduleProfessionalSchedules;
      }
      case "`moduleLockIfNotPaid`": {
        return moduleLockIfNotPaid;
      }
      case "`appsShowBookButton`": {
        return appsShowBookButton;
      }
      case "`appsShowMyTokensButton`": {
        return appsShowMyTokensButton;
      }
      case "`moduleTicketPhoto`": {
        return moduleTicketPhoto;
      }
      case "`vatName`": {
        return vatName;
      }
      case "`androidPushKey`": {
        return androidPushKey;
      }
      case "`iosPushKey`": {
        return iosPushKey;
      }
      case "`appsShowNextSessions`": {
        return appsShowNextSessions;
      }
      case "`lastCenterEventAt`": {
        return lastCenterEventAt;
      }
      case "`sesEmailVerified`": {
        return sesEmailVerified;
      }
      case "`moduleSms`": {
        return moduleSms;
      }
      case "`smsForWelcome`": {
        return smsForWelcome;
      }
      case "`smsForReminders`": {
        return smsForReminders;
      }
      case "`appleBundleId`": {
        return appleBundleId;
      }
      case "`smsWelcomeMessage`": {
        return smsWelcomeMessage;
      }
      case "`moduleSmsNotInterested`": {
        return moduleSmsNotInterested;
      }
      case "`moduleInboxMessages`": {
        return moduleInboxMessages;
      }
      case "`androidBundleId`": {
        return androidBundleId;
      }
      case "`moduleInboxMessagesNotInterested`": {
        return moduleInboxMessagesNotInterested;
      }
      case "`iosPushCertNotAfter`": {
        return iosPushCertNotAfter;
      }
      case "`textSearchColumn`": {
        return textSearchColumn;
      }
      case "`image`": {
        return image;
      }
      case "`gallery`": {
        return gallery;
      }
      // An unknown column throws IllegalArgumentException instead of returning null, so a wrong
      // lookup fails at the call rather than later when the property is used.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Returns the shared static array itself, not a copy, so anything written into the returned
   * array is seen by every later caller.
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Fills a ContentValues map with one entry per column, keyed by the backticked column name.
   * Plain fields are put as they are, and converted fields are first turned into their database
   * type. Every key is put even when its value is null, so the map always holds all 67 columns and
   * a null field is written as SQL NULL rather than left out. Order does not matter here, unlike
   * in the statement binders.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Center model) {
    // The keys here carry backticks, while loadFromCursor reads the bare names, such as "id". Both
    // must refer to the same column.
    values.put("`id`", model.getId() != null ? model.getId() : null);
    values.put("`name`", model.getName() != null ? model.getName() : null);
    values.put("`adminId`", model.getAdminId() != null ? model.getAdminId() : null);
    values.put("`address`", model.getAddress() != null ? model.getAddress() : null);
    values.put("`phone`", model.getPhone() != null ? model.getPhone() : null);
    values.put("`email`", model.getEmail() != null ? model.getEmail() : null);
    values.put("`createdAt`", model.getCreatedAt() != null ? model.getCreatedAt() : null);
    values.put("`updatedAt`", model.getUpdatedAt() != null ? model.getUpdatedAt() : null);
    values.put("`slug`", model.getSlug() != null ? model.getSlug() : null);
    values.put("`description`", model.getDescription() != null ? model.getDescription() : null);
    values.put("`website`", model.getWebsite() != null ? model.getWebsite() : null);
    values.put("`openingTime`", model.getOpeningTime() != null ? model.getOpeningTime() : null);
    values.put("`closingTime`", model.getClosingTime() != null ? model.getClosingTime() : null);
    values.put("`latitude`", model.getLatitude() != null ? model.getLatitude() : null);
    values.put("`longitude`", model.getLongitude() != null ? model.getLongitude() : null);
    values.put("`calendarZoom`", model.getCalendarZoom() != null ? model.getCalendarZoom() : null);
    values.put("`branchBuildingName`", model.getBranchBuildingName() != null ? model.getBranchBuildingName() : null);
    values.put("`notificationsSleepAt`", model.getNotificationsSleepAt() != null ? model.getNotificationsSleepAt() : null);
    values.put("`notificationsAwakeAt`", model.getNotificationsAwakeAt() != null ? model.getNotificationsAwakeAt() : null);
    // A Boolean field goes through the shared converter only when it is not null. A null Boolean
    // is put as a null Integer, so the column keeps three states: true, false and unset.
    Integer refhasCustom;
    if (model.isHasCustom() != null) {
      refhasCustom = global_typeConverterBooleanConverter.getDBValue(model.isHasCustom());
    } else {
      refhasCustom = null;
    }
    if(refhasCustom == null) {
      refhasCustom = null;
    }
    values.put("`hasCustom`", refhasCustom);
    values.put("`androidApp`", model.getAndroidApp() != null ? model.getAndroidApp() : null);
    values.put("`iosApp`", model.getIosApp() != null ? model.getIosApp() : null);
    values.put("`customColor`", model.getCustomColor() != null ? model.getCustomColor() : null);
    values.put("`facebook`", model.getFacebook() != null ? model.getFacebook() : null);
    values.put("`twitter`", model.getTwitter() != null ? model.getTwitter() : null);
    values.put("`appstoreId`", model.getAppstoreId() != null ? model.getAppstoreId() : null);
    values.put("`centerCityId`", model.getCenterCityId() != null ? model.getCenterCityId() : null);
    // avatar is turned into its String form by AvatarTypeConverter. A null avatar skips the
    // converter and is put as null, so on this write path the converter is only ever given a real
    // Avatar.
    String refavatar;
    if (model.getAvatar() != null) {
      refavatar = typeConverterAvatarTypeConverter.getDBValue(model.getAvatar());
    } else {
      refavatar = null;
    }
    if(refavatar == null) {
      refavatar = null;
    }
    values.put("`avatar`", refavatar);
    Integer refmoduleDiscover;
    // Because the null check comes before the converter call, the converter is asked only about
    // actual true or false values of moduleDiscover; the same holds for every flag below.
    if (model.isModuleDiscover() != null) {
      refmoduleDiscover = global_typeConverterBooleanConverter.getDBValue(model.isModuleDiscover());
    } else {
      refmoduleDiscover = null;
    }
    if(refmoduleDiscover == null) {
      refmoduleDiscover = null;
    }
    values.put("`moduleDiscover`", refmoduleDiscover);
    Integer refmoduleInvoicing;
    if (model.isModuleInvoicing() != null) {
      refmoduleInvoicing = global_typeConverterBooleanConverter.getDBValue(model.isModuleInvoicing());
    } else {
      refmoduleInvoicing = null;
    }
    if(refmoduleInvoicing == null) {
      refmoduleInvoicing = null;
    }
    values.put("`moduleInvoicing`", refmoduleInvoicing);
    // averageRating needs no conversion and goes into the map as the model's Integer.
    values.put("`averageRating`", model.getAverageRating() != null ? model.getAverageRating() : null);
    Integer refmoduleClinics;
    if (model.isModuleClinics() != null) {
      refmoduleClinics = global_typeConverterBooleanConverter.getDBValue(model.isModuleClinics());
    } else {
      refmoduleClinics = null;
    }
    if(refmoduleClinics == null) {
      refmoduleClinics = null;
    }
    values.put("`moduleClinics`", refmoduleClinics);
    Integer refmoduleHealth;
    if (model.isModuleHealth() != null) {
      refmoduleHealth = global_typeConverterBooleanConverter.getDBValue(model.isModuleHealth());
    } else {
      refmoduleHealth = null;
    }
    if(refmoduleHealth == null) {
      refmoduleHealth = null;
    }
    values.put("`moduleHealth`", refmoduleHealth);
    // demoMode follows the same guarded conversion, and its Integer result goes under the
    // `demoMode` key.
    Integer refdemoMode;
    if (model.isDemoMode() != null) {
      refdemoMode = global_typeConverterBooleanConverter.getDBValue(model.isDemoMode());
    } else {
      refdemoMode = null;
    }
    if(refdemoMode == null) {
      refdemoMode = null;
    }
    values.put("`demoMode`", refdemoMode);
    values.put("`calendarsStartAt`", model.getCalendarsStartAt() != null ? model.getCalendarsStartAt() : null);
    values.put("`calendarsEndAt`", model.getCalendarsEndAt() != null ? model.getCalendarsEndAt() : null);
    Integer refmoduleInsurances;
    if (model.isModuleInsurances() != null) {
      refmoduleInsurances = global_typeConverterBooleanConverter.getDBValue(model.isModuleInsurances());
    } else {
      refmoduleInsurances = null;
    }
    if(refmoduleInsurances == null) {
      refmoduleInsurances = null;
    }
    values.put("`moduleInsurances`", refmoduleInsurances);
    Integer refmoduleSignup;
    if (model.isModuleSignup() != null) {
      refmoduleSignup = global_typeConverterBooleanConverter.getDBValue(model.isModuleSignup());
    } else {
      refmoduleSignup = null;
    }
    if(refmoduleSignup == null) {
      refmoduleSignup = null;
    }
    values.put("`moduleSignup`", refmoduleSignup);
    Integer refmoduleTurnomatic;
    if (model.isModuleTurnomatic() != null) {
      refmoduleTurnomatic = global_typeConverterBooleanConverter.getDBValue(model.isModuleTurnomatic());
    } else {
      refmoduleTurnomatic = null;
    }
    if(refmoduleTurnomatic == null) {
      refmoduleTurnomatic = null;
    }
    values.put("`moduleTurnomatic`", refmoduleTurnomatic);
    // modulePrepay is converted the same way. Its numeric companion, modulePrepayCommission, is
    // put directly as a Double two entries later.
    Integer refmodulePrepay;
    if (model.isModulePrepay() != null) {
      refmodulePrepay = global_typeConverterBooleanConverter.getDBValue(model.isModulePrepay());
    } else {
      refmodulePrepay = null;
    }
    if(refmodulePrepay == null) {
      refmodulePrepay = null;
    }
    values.put("`modulePrepay`", refmodulePrepay);
    // Goes in as a Double, so ContentValues keeps it as a floating value for the REAL column.
    values.put("`modulePrepayCommission`", model.getModulePrepayCommission() != null ? model.getModulePrepayCommission() : null);
    Integer refmuteMode;
    if (model.isMuteMode() != null) {
      refmuteMode = global_typeConverterBooleanConverter.getDBValue(model.isMuteMode());
    } else {
      refmuteMode = null;
    }
    if(refmuteMode == null) {
      refmuteMode = null;
    }
    values.put("`muteMode`", refmuteMode);
    Integer refmoduleTestCustomers;
    if (model.isModuleTestCustomers() != null) {
      refmoduleTestCustomers = global_typeConverterBooleanConverter.getDBValue(model.isModuleTestCustomers());
    } else {
      refmoduleTestCustomers = null;
    }
    if(refmoduleTestCustomers == null) {
      refmoduleTestCustomers = null;
    }
    values.put("`moduleTestCustomers`", refmoduleTestCustomers);
    Integer refmoduleProfessionalSchedules;
    if (model.isModuleProfessionalSchedules() != null) {
      refmoduleProfessionalSchedules = global_typeConverterBooleanConverter.getDBValue(model.isModuleProfessionalSchedules());
    } else {
      refmoduleProfessionalSchedules = null;
    }
    if(refmoduleProfessionalSchedules == null) {
      refmoduleProfessionalSchedules = null;
    }
    values.put("`moduleProfessionalSchedules`", refmoduleProfessionalSchedules);
    Integer refmoduleLockIfNotPaid;
    if (model.isModuleLockIfNotPaid() != null) {
      refmoduleLockIfNotPaid = global_typeConverterBooleanConverter.getDBValue(model.isModuleLockIfNotPaid());
    } else {
      refmoduleLockIfNotPaid = null;
    }
    if(refmoduleLockIfNotPaid == null) {
      refmoduleLockIfNotPaid = null;
    }
    values.put("`moduleLockIfNotPaid`", refmoduleLockIfNotPaid);
    Integer refappsShowBookButton;
    if (model.isAppsShowBookButton() != null) {
      refappsShowBookButton = global_typeConverterBooleanConverter.getDBValue(model.isAppsShowBookButton());
    } else {
      refappsShowBookButton = null;
    }
    if(refappsShowBookButton == null) {
      refappsShowBookButton = null;
    }
    values.put("`appsShowBookButton`", refappsShowBookButton);
    Integer refappsShowMyTokensButton;
    if (model.isAppsShowMyTokensButton() != null) {
      refappsShowMyTokensButton = global_typeConverterBooleanConverter.getDBValue(model.isAppsShowMyTokensButton());
    } else {
      refappsShowMyTokensButton = null;
    }
    if(refappsShowMyTokensButton == null) {
      refappsShowMyTokensButton = null;
    }
    values.put("`appsShowMyTokensButton`", refappsShowMyTokensButton);
    Integer refmoduleTicketPhoto;
    if (model.isModuleTicketPhoto() != null) {
      refmoduleTicketPhoto = global_typeConverterBooleanConverter.getDBValue(model.isModuleTicketPhoto());
    } else {
      refmoduleTicketPhoto = null;
    }
    if(refmoduleTicketPhoto == null) {
      refmoduleTicketPhoto = null;
    }
    values.put("`moduleTicketPhoto`", refmoduleTicketPhoto);
    values.put("`vatName`", model.getVatName() != null ? model.getVatName() : null);
    values.put("`androidPushKey`", model.getAndroidPushKey() != null ? model.getAndroidPushKey() : null);
    values.put("`iosPushKey`", model.getIosPushKey() != null ? model.getIosPushKey() : null);
    // appsShowNextSessions is converted like the other flags, then placed between the iosPushKey
    // string and lastCenterEventAt.
    Integer refappsShowNextSessions;
    if (model.isAppsShowNextSessions() != null) {
      refappsShowNextSessions = global_typeConverterBooleanConverter.getDBValue(model.isAppsShowNextSessions());
    } else {
      refappsShowNextSessions = null;
    }
    if(refappsShowNextSessions == null) {
      refappsShowNextSessions = null;
    }
    values.put("`appsShowNextSessions`", refappsShowNextSessions);
    values.put("`lastCenterEventAt`", model.getLastCenterEventAt() != null ? model.getLastCenterEventAt() : null);
    Integer refsesEmailVerified;
    if (model.isSesEmailVerified() != null) {
      refsesEmailVerified = global_typeConverterBooleanConverter.getDBValue(model.isSesEmailVerified());
    } else {
      refsesEmailVerified = null;
    }
    if(refsesEmailVerified == null) {
      refsesEmailVerified = null;
    }
    values.put("`sesEmailVerified`", refsesEmailVerified);
    Integer refmoduleSms;
    if (model.isModuleSms() != null) {
      refmoduleSms = global_typeConverterBooleanConverter.getDBValue(model.isModuleSms());
    } else {
      refmoduleSms = null;
    }
    if(refmoduleSms == null) {
      refmoduleSms = null;
    }
    values.put("`moduleSms`", refmoduleSms);
    Integer refsmsForWelcome;
    if (model.isSmsForWelcome() != null) {
      refsmsForWelcome = global_typeConverterBooleanConverter.getDBValue(model.isSmsForWelcome());
    } else {
      refsmsForWelcome = null;
    }
    if(refsmsForWelcome == null) {
      refsmsForWelcome = null;
    }
    values.put("`smsForWelcome`", refsmsForWelcome);
    Integer refsmsForReminders;
    if (model.isSmsForReminders() != null) {
      refsmsForReminders = global_typeConverterBooleanConverter.getDBValue(model.isSmsForReminders());
    } else {
      refsmsForReminders = null;
    }
    if(refsmsForReminders == null) {
      refsmsForReminders = null;
    }
    values.put("`smsForReminders`", refsmsForReminders);
    values.put("`appleBundleId`", model.getAppleBundleId() != null ? model.getAppleBundleId() : null);
    values.put("`smsWelcomeMessage`", model.getSmsWelcomeMessage() != null ? model.getSmsWelcomeMessage() : null);
    Integer refmoduleSmsNotInterested;
    if (model.isModuleSmsNotInterested() != null) {
      refmoduleSmsNotInterested = global_typeConverterBooleanConverter.getDBValue(model.isModuleSmsNotInterested());
    } else {
      refmoduleSmsNotInterested = null;
    }
    if(refmoduleSmsNotInterested == null) {
      refmoduleSmsNotInterested = null;
    }
    values.put("`moduleSmsNotInterested`", refmoduleSmsNotInterested);
    Integer refmoduleInboxMessages;
    if (model.isModuleInboxMessages() != null) {
      refmoduleInboxMessages = global_typeConverterBooleanConverter.getDBValue(model.isModuleInboxMessages());
    } else {
      refmoduleInboxMessages = null;
    }
    if(refmoduleInboxMessages == null) {
      refmoduleInboxMessages = null;
    }
    values.put("`moduleInboxMessages`", refmoduleInboxMessages);
    values.put("`androidBundleId`", model.getAndroidBundleId() != null ? model.getAndroidBundleId() : null);
    Integer refmoduleInboxMessagesNotInterested;
    if (model.isModuleInboxMessagesNotInterested() != null) {
      refmoduleInboxMessagesNotInterested = global_typeConverterBooleanConverter.getDBValue(model.isModuleInboxMessagesNotInterested());
    } else {
      refmoduleInboxMessagesNotInterested = null;
    }
    if(refmoduleInboxMessagesNotInterested == null) {
      refmoduleInboxMessagesNotInterested = null;
    }
    values.put("`moduleInboxMessagesNotInterested`", refmoduleInboxMessagesNotInterested);
    values.put("`iosPushCertNotAfter`", model.getIosPushCertNotAfter() != null ? model.getIosPushCertNotAfter() : null);
    values.put("`textSearchColumn`", model.getTextSearchColumn() != null ? model.getTextSearchColumn() : null);
    // image is converted by the adapter's ImageTypeConverter only when it is present; otherwise
    // the `image` key gets null.
    String refimage;
    if (model.getImage() != null) {
      refimage = typeConverterImageTypeConverter.getDBValue(model.getImage());
    } else {
      refimage = null;
    }
    if(refimage == null) {
      refimage = null;
    }
    values.put("`image`", refimage);
    // gallery uses the same guarded conversion and is the last entry placed in the map.
    String refgallery;
    if (model.getGallery() != null) {
      refgallery = typeConverterGalleryTypeConverter.getDBValue(model.getGallery());
    } else {
      refgallery = null;
    }
    if(refgallery == null) {
      refgallery = null;
    }
    values.put("`gallery`", refgallery);
  }

  /**
   * Binds the model into the compiled INSERT from getCompiledStatementQuery. Each column goes to
   * parameter n + start, where n is its 1-based place in that INSERT's column list: with start 0,
   * id is parameter 1 and gallery is parameter 67, and with start 2, id moves to 3. A value bound
   * at the wrong index goes into another column's slot.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Center model, int start) {
    // The OrNull binders write SQL NULL for a null field, so no field needs a default before
    // binding.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getName());
    statement.bindNumberOrNull(3 + start, model.getAdminId());
    statement.bindStringOrNull(4 + start, model.getAddress());
    statement.bindStringOrNull(5 + start, model.getPhone());
    statement.bindStringOrNull(6 + start, model.getEmail());
    statement.bindStringOrNull(7 + start, model.getCreatedAt());
    statement.bindStringOrNull(8 + start, model.getUpdatedAt());
    statement.bindStringOrNull(9 + start, model.getSlug());
    statement.bindStringOrNull(10 + start, model.getDescription());
    statement.bindStringOrNull(11 + start, model.getWebsite());
    statement.bindStringOrNull(12 + start, model.getOpeningTime());
    statement.bindStringOrNull(13 + start, model.getClosingTime());
    // latitude and longitude use the Double binder at 14 + start and 15 + start, matching their
    // REAL columns.
    statement.bindDoubleOrNull(14 + start, model.getLatitude());
    statement.bindDoubleOrNull(15 + start, model.getLongitude());
    statement.bindNumberOrNull(16 + start, model.getCalendarZoom());
    statement.bindStringOrNull(17 + start, model.getBranchBuildingName());
    statement.bindStringOrNull(18 + start, model.getNotificationsSleepAt());
    statement.bindStringOrNull(19 + start, model.getNotificationsAwakeAt());
    Integer refhasCustom;
    if (model.isHasCustom() != null) {
      refhasCustom = global_typeConverterBooleanConverter.getDBValue(model.isHasCustom());
    } else {
      refhasCustom = null;
    }
    // The converted hasCustom value is bound with the number binder at 20 + start, since hasCustom
    // is the twentieth name in the INSERT list.
    statement.bindNumberOrNull(20 + start, refhasCustom);
    statement.bindStringOrNull(21 + start, model.getAndroidApp());
    statement.bindStringOrNull(22 + start, model.getIosApp());
    statement.bindStringOrNull(23 + start, model.getCustomColor());
    statement.bindStringOrNull(24 + start, model.getFacebook());
    statement.bindStringOrNull(25 + start, model.getTwitter());
    statement.bindStringOrNull(26 + start, model.getAppstoreId());
    statement.bindNumberOrNull(27 + start, model.getCenterCityId());
    String refavatar;
    if (model.getAvatar() != null) {
      refavatar = typeConverterAvatarTypeConverter.getDBValue(model.getAvatar());
    } else {
      refavatar = null;
    }
    // avatar's String form goes to 28 + start. hasCustom at 20 and avatar at 28 are the only
    // converted columns before the run of converted flags that starts at 29.
    statement.bindStringOrNull(28 + start, refavatar);
    Integer refmoduleDiscover;
    if (model.isModuleDiscover() != null) {
      refmoduleDiscover = global_typeConverterBooleanConverter.getDBValue(model.isModuleDiscover());
    } else {
      refmoduleDiscover = null;
    }
    statement.bindNumberOrNull(29 + start, refmoduleDiscover);
    Integer refmoduleInvoicing;
    if (model.isModuleInvoicing() != null) {
      refmoduleInvoicing = global_typeConverterBooleanConverter.getDBValue(model.isModuleInvoicing());
    } else {
      refmoduleInvoicing = null;
    }
    statement.bindNumberOrNull(30 + start, refmoduleInvoicing);
    // averageRating is bound straight from the model at 31 + start, between the converted flags at
    // 30 and 32.
    statement.bindNumberOrNull(31 + start, model.getAverageRating());
    Integer refmoduleClinics;
    if (model.isModuleClinics() != null) {
      refmoduleClinics = global_typeConverterBooleanConverter.getDBValue(model.isModuleClinics());
    } else {
      refmoduleClinics = null;
    }
    statement.bindNumberOrNull(32 + start, refmoduleClinics);
    Integer refmoduleHealth;
    if (model.isModuleHealth() != null) {
      refmoduleHealth = global_typeConverterBooleanConverter.getDBValue(model.isModuleHealth());
    } else {
      refmoduleHealth = null;
    }
    statement.bindNumberOrNull(33 + start, refmoduleHealth);
    Integer refdemoMode;
    if (model.isDemoMode() != null) {
      refdemoMode = global_typeConverterBooleanConverter.getDBValue(model.isDemoMode());
    } else {
      refdemoMode = null;
    }
    statement.bindNumberOrNull(34 + start, refdemoMode);
    statement.bindStringOrNull(35 + start, model.getCalendarsStartAt());
    statement.bindStringOrNull(36 + start, model.getCalendarsEndAt());
    Integer refmoduleInsurances;
    if (model.isModuleInsurances() != null) {
      refmoduleInsurances = global_typeConverterBooleanConverter.getDBValue(model.isModuleInsurances());
    } else {
      refmoduleInsurances = null;
    }
    statement.bindNumberOrNull(37 + start, refmoduleInsurances);
    Integer refmoduleSignup;
    if (model.isModuleSignup() != null) {
      refmoduleSignup = global_typeConverterBooleanConverter.getDBValue(model.isModuleSignup());
    } else {
      refmoduleSignup = null;
    }
    statement.bindNumberOrNull(38 + start, refmoduleSignup);
    Integer refmoduleTurnomatic;
    if (model.isModuleTurnomatic() != null) {
      refmoduleTurnomatic = global_typeConverterBooleanConverter.getDBValue(model.isModuleTurnomatic());
    } else {
      refmoduleTurnomatic = null;
    }
    statement.bindNumberOrNull(39 + start, refmoduleTurnomatic);
    Integer refmodulePrepay;
    if (model.isModulePrepay() != null) {
      refmodulePrepay = global_typeConverterBooleanConverter.getDBValue(model.isModulePrepay());
    } else {
      refmodulePrepay = null;
    }
    statement.bindNumberOrNull(40 + start, refmodulePrepay);
    // The commission is bound as a Double at 41 + start, its place in the INSERT list.
    statement.bindDoubleOrNull(41 + start, model.getModulePrepayCommission());
    Integer refmuteMode;
    if (model.isMuteMode() != null) {
      refmuteMode = global_typeConverterBooleanConverter.getDBValue(model.isMuteMode());
    } else {
      refmuteMode = null;
    }
    statement.bindNumberOrNull(42 + start, refmuteMode);
    Integer refmoduleTestCustomers;
    if (model.isModuleTestCustomers() != null) {
      refmoduleTestCustomers = global_typeConverterBooleanConverter.getDBValue(model.isModuleTestCustomers());
    } else {
      refmoduleTestCustomers = null;
    }
    statement.bindNumberOrNull(43 + start, refmoduleTestCustomers);
    Integer refmoduleProfessionalSchedules;
    if (model.isModuleProfessionalSchedules() != null) {
      refmoduleProfessionalSchedules = global_typeConverterBooleanConverter.getDBValue(model.isModuleProfessionalSchedules());
    } else {
      refmoduleProfessionalSchedules = null;
    }
    statement.bindNumberOrNull(44 + start, refmoduleProfessionalSchedules);
    Integer refmoduleLockIfNotPaid;
    if (model.isModuleLockIfNotPaid() != null) {
      refmoduleLockIfNotPaid = global_typeConverterBooleanConverter.getDBValue(model.isModuleLockIfNotPaid());
    } else {
      refmoduleLockIfNotPaid = null;
    }
    statement.bindNumberOrNull(45 + start, refmoduleLockIfNotPaid);
    Integer refappsShowBookButton;
    if (model.isAppsShowBookButton() != null) {
      refappsShowBookButton = global_typeConverterBooleanConverter.getDBValue(model.isAppsShowBookButton());
    } else {
      refappsShowBookButton = null;
    }
    statement.bindNumberOrNull(46 + start, refappsShowBookButton);
    Integer refappsShowMyTokensButton;
    if (model.isAppsShowMyTokensButton() != null) {
      refappsShowMyTokensButton = global_typeConverterBooleanConverter.getDBValue(model.isAppsShowMyTokensButton());
    } else {
      refappsShowMyTokensButton = null;
    }
    statement.bindNumberOrNull(47 + start, refappsShowMyTokensButton);
    Integer refmoduleTicketPhoto;
    if (model.isModuleTicketPhoto() != null) {
      refmoduleTicketPhoto = global_typeConverterBooleanConverter.getDBValue(model.isModuleTicketPhoto());
    } else {
      refmoduleTicketPhoto = null;
    }
    statement.bindNumberOrNull(48 + start, refmoduleTicketPhoto);
    // vatName, androidPushKey and iosPushKey fill 49 to 51 + start, between the converted flags at
    // 48 and 52.
    statement.bindStringOrNull(49 + start, model.getVatName());
    statement.bindStringOrNull(50 + start, model.getAndroidPushKey());
    statement.bindStringOrNull(51 + start, model.getIosPushKey());
    Integer refappsShowNextSessions;
    if (model.isAppsShowNextSessions() != null) {
      refappsShowNextSessions = global_typeConverterBooleanConverter.getDBValue(model.isAppsShowNextSessions());
    } else {
      refappsShowNextSessions = null;
    }
    statement.bindNumberOrNull(52 + start, refappsShowNextSessions);
    statement.bindStringOrNull(53 + start, model.getLastCenterEventAt());
    Integer refsesEmailVerified;
    if (model.isSesEmailVerified() != null) {
      refsesEmailVerified = global_typeConverterBooleanConverter.getDBValue(model.isSesEmailVerified());
    } else {
      refsesEmailVerified = null;
    }
    statement.bindNumberOrNull(54 + start, refsesEmailVerified);
    Integer refmoduleSms;
    if (model.isModuleSms() != null) {
      refmoduleSms = global_typeConverterBooleanConverter.getDBValue(model.isModuleSms());
    } else {
      refmoduleSms = null;
    }
    statement.bindNumberOrNull(55 + start, refmoduleSms);
    Integer refsmsForWelcome;
    if (model.isSmsForWelcome() != null) {
      refsmsForWelcome = global_typeConverterBooleanConverter.getDBValue(model.isSmsForWelcome());
    } else {
      refsmsForWelcome = null;
    }
    statement.bindNumberOrNull(56 + start, refsmsForWelcome);
    Integer refsmsForReminders;
    if (model.isSmsForReminders() != null) {
      refsmsForReminders = global_typeConverterBooleanConverter.getDBValue(model.isSmsForReminders());
    } else {
      refsmsForReminders = null;
    }
    statement.bindNumberOrNull(57 + start, refsmsForReminders);
    // appleBundleId and smsWelcomeMessage fill 58 and 59 + start.
    statement.bindStringOrNull(58 + start, model.getAppleBundleId());
    statement.bindStringOrNull(59 + start, model.getSmsWelcomeMessage());
    Integer refmoduleSmsNotInterested;
    if (model.isModuleSmsNotInterested() != null) {
      refmoduleSmsNotInterested = global_typeConverterBooleanConverter.getDBValue(model.isModuleSmsNotInterested());
    } else {
      refmoduleSmsNotInterested = null;
    }
    statement.bindNumberOrNull(60 + start, refmoduleSmsNotInterested);
    Integer refmoduleInboxMessages;
    if (model.isModuleInboxMessages() != null) {
      refmoduleInboxMessages = global_typeConverterBooleanConverter.getDBValue(model.isModuleInboxMessages());
    } else {
      refmoduleInboxMessages = null;
    }
    statement.bindNumberOrNull(61 + start, refmoduleInboxMessages);
    statement.bindStringOrNull(62 + start, model.getAndroidBundleId());
    Integer refmoduleInboxMessagesNotInterested;
    if (model.isModuleInboxMessagesNotInterested() != null) {
      refmoduleInboxMessagesNotInterested = global_typeConverterBooleanConverter.getDBValue(model.isModuleInboxMessagesNotInterested());
    } else {
      refmoduleInboxMessagesNotInterested = null;
    }
    statement.bindNumberOrNull(63 + start, refmoduleInboxMessagesNotInterested);
    // iosPushCertNotAfter and textSearchColumn take 64 and 65 + start, just before the two
    // converted object columns.
    statement.bindStringOrNull(64 + start, model.getIosPushCertNotAfter());
    statement.bindStringOrNull(65 + start, model.getTextSearchColumn());
    String refimage;
    if (model.getImage() != null) {
      refimage = typeConverterImageTypeConverter.getDBValue(model.getImage());
    } else {
      refimage = null;
    }
    // image's converted String fills 66 + start.
    statement.bindStringOrNull(66 + start, refimage);
    // gallery is converted inline behind the same null guard and fills the last slot, 67 + start,
    // completing the INSERT's column list.
    statement.bindStringOrNull(67 + start, model.getGallery() != null ? typeConverterGalleryTypeConverter.getDBValue(model.getGallery()) : null);
  }

  /**
   * Binds the parameters of getUpdateStatementQuery. Its SET list holds the same columns in the
   * same order as the INSERT, so indices 1 to 67 match bindToInsertStatement with start 0, and
   * index 68 fills the WHERE `id`=? condition. There is no start offset, so the statement must be
   * exactly that UPDATE.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Center model) {
    // id is bound into the SET list and again into the WHERE clause with the same value, so the
    // update writes the row's id back unchanged and cannot move a row to a different key.
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindNumberOrNull(3, model.getAdminId());
    statement.bindStringOrNull(4, model.getAddress());
    statement.bindStringOrNull(5, model.getPhone());
    statement.bindStringOrNull(6, model.getEmail());
    statement.bindStringOrNull(7, model.getCreatedAt());
    statement.bindStringOrNull(8, model.getUpdatedAt());
    statement.bindStringOrNull(9, model.getSlug());
    statement.bindStringOrNull(10, model.getDescription());
    statement.bindStringOrNull(11, model.getWebsite());
    statement.bindStringOrNull(12, model.getOpeningTime());
    statement.bindStringOrNull(13, model.getClosingTime());
    // latitude and longitude again take 14 and 15, with the Double binder.
    statement.bindDoubleOrNull(14, model.getLatitude());
    statement.bindDoubleOrNull(15, model.getLongitude());
    statement.bindNumberOrNull(16, model.getCalendarZoom());
    statement.bindStringOrNull(17, model.getBranchBuildingName());
    statement.bindStringOrNull(18, model.getNotificationsSleepAt());
    statement.bindStringOrNull(19, model.getNotificationsAwakeAt());
    Integer refhasCustom;
    if (model.isHasCustom() != null) {
      refhasCustom = global_typeConverterBooleanConverter.getDBValue(model.isHasCustom());
    } else {
      refhasCustom = null;
    }
    // hasCustom's converted value goes to 20, the same position as in the insert path.
    statement.bindNumberOrNull(20, refhasCustom);
    statement.bindStringOrNull(21, model.getAndroidApp());
    statement.bindStringOrNull(22, model.getIosApp());
    statement.bindStringOrNull(23, model.getCustomColor());
    statement.bindStringOrNull(24, model.getFacebook());
    statement.bindStringOrNull(25, model.getTwitter());
    statement.bindStringOrNull(26, model.getAppstoreId());
    statement.bindNumberOrNull(27, model.getCenterCityId());
    String refavatar;
    if (model.getAvatar() != null) {
      refavatar = typeConverterAvatarTypeConverter.getDBValue(model.getAvatar());
    } else {
      refavatar = null;
    }
    // avatar's String form fills 28 and is null when the model has no avatar.
    statement.bindStringOrNull(28, refavatar);
    Integer refmoduleDiscover;
    if (model.isModuleDiscover() != null) {
      refmoduleDiscover = global_typeConverterBooleanConverter.getDBValue(model.isModuleDiscover());
    } else {
      refmoduleDiscover = null;
    }
    statement.bindNumberOrNull(29, refmoduleDiscover);
    Integer refmoduleInvoicing;
    if (model.isModuleInvoicing() != null) {
      refmoduleInvoicing = global_typeConverterBooleanConverter.getDBValue(model.isModuleInvoicing());
    } else {
      refmoduleInvoicing = null;
    }
    statement.bindNumberOrNull(30, refmoduleInvoicing);
    statement.bindNumberOrNull(31, model.getAverageRating());
    Integer refmoduleClinics;
    if (model.isModuleClinics() != null) {
      refmoduleClinics = global_typeConverterBooleanConverter.getDBValue(model.isModuleClinics());
    } else {
      refmoduleClinics = null;
    }
    statement.bindNumberOrNull(32, refmoduleClinics);
    Integer refmoduleHealth;
    if (model.isModuleHealth() != null) {
      refmoduleHealth = global_typeConverterBooleanConverter.getDBValue(model.isModuleHealth());
    } else {
      refmoduleHealth = null;
    }
    statement.bindNumberOrNull(33, refmoduleHealth);
    Integer refdemoMode;
    if (model.isDemoMode() != null) {
      refdemoMode = global_typeConverterBooleanConverter.getDBValue(model.isDemoMode());
    } else {
      refdemoMode = null;
    }
    statement.bindNumberOrNull(34, refdemoMode);
    statement.bindStringOrNull(35, model.getCalendarsStartAt());
    statement.bindStringOrNull(36, model.getCalendarsEndAt());
    Integer refmoduleInsurances;
    if (model.isModuleInsurances() != null) {
      refmoduleInsurances = global_typeConverterBooleanConverter.getDBValue(model.isModuleInsurances());
    } else {
      refmoduleInsurances = null;
    }
    statement.bindNumberOrNull(37, refmoduleInsurances);
    Integer refmoduleSignup;
    if (model.isModuleSignup() != null) {
      refmoduleSignup = global_typeConverterBooleanConverter.getDBValue(model.isModuleSignup());
    } else {
      refmoduleSignup = null;
    }
    statement.bindNumberOrNull(38, refmoduleSignup);
    Integer refmoduleTurnomatic;
    if (model.isModuleTurnomatic() != null) {
      refmoduleTurnomatic = global_typeConverterBooleanConverter.getDBValue(model.isModuleTurnomatic());
    } else {
      refmoduleTurnomatic = null;
    }
    statement.bindNumberOrNull(39, refmoduleTurnomatic);
    Integer refmodulePrepay;
    if (model.isModulePrepay() != null) {
      refmodulePrepay = global_typeConverterBooleanConverter.getDBValue(model.isModulePrepay());
    } else {
      refmodulePrepay = null;
    }
    statement.bindNumberOrNull(40, refmodulePrepay);
    // The commission stays at 41 in the SET list, bound as a Double.
    statement.bindDoubleOrNull(41, model.getModulePrepayCommission());
    Integer refmuteMode;
    if (model.isMuteMode() != null) {
      refmuteMode = global_typeConverterBooleanConverter.getDBValue(model.isMuteMode());
    } else {
      refmuteMode = null;
    }
    statement.bindNumberOrNull(42, refmuteMode);
    Integer refmoduleTestCustomers;
    if (model.isModuleTestCustomers() != null) {
      refmoduleTestCustomers = global_typeConverterBooleanConverter.getDBValue(model.isModuleTestCustomers());
    } else {
      refmoduleTestCustomers = null;
    }
    statement.bindNumberOrNull(43, refmoduleTestCustomers);
    Integer refmoduleProfessionalSchedules;
    if (model.isModuleProfessionalSchedules() != null) {
      refmoduleProfessionalSchedules = global_typeConverterBooleanConverter.getDBValue(model.isModuleProfessionalSchedules());
    } else {
      refmoduleProfessionalSchedules = null;
    }
    statement.bindNumberOrNull(44, refmoduleProfessionalSchedules);
    Integer refmoduleLockIfNotPaid;
    if (model.isModuleLockIfNotPaid() != null) {
      refmoduleLockIfNotPaid = global_typeConverterBooleanConverter.getDBValue(model.isModuleLockIfNotPaid());
    } else {
      refmoduleLockIfNotPaid = null;
    }
    statement.bindNumberOrNull(45, refmoduleLockIfNotPaid);
    Integer refappsShowBookButton;
    if (model.isAppsShowBookButton() != null) {
      refappsShowBookButton = global_typeConverterBooleanConverter.getDBValue(model.isAppsShowBookButton());
    } else {
      refappsShowBookButton = null;
    }
    statement.bindNumberOrNull(46, refappsShowBookButton);
    Integer refappsShowMyTokensButton;
    if (model.isAppsShowMyTokensButton() != null) {
      refappsShowMyTokensButton = global_typeConverterBooleanConverter.getDBValue(model.isAppsShowMyTokensButton());
    } else {
      refappsShowMyTokensButton = null;
    }
    statement.bindNumberOrNull(47, refappsShowMyTokensButton);
    Integer refmoduleTicketPhoto;
    if (model.isModuleTicketPhoto() != null) {
      refmoduleTicketPhoto = global_typeConverterBooleanConverter.getDBValue(model.isModuleTicketPhoto());
    } else {
      refmoduleTicketPhoto = null;
    }
    statement.bindNumberOrNull(48, refmoduleTicketPhoto);
    // The three strings at 49 to 51 sit in the same place as in the INSERT.
    statement.bindStringOrNull(49, model.getVatName());
    statement.bindStringOrNull(50, model.getAndroidPushKey());
    statement.bindStringOrNull(51, model.getIosPushKey());
    Integer refappsShowNextSessions;
    if (model.isAppsShowNextSessions() != null) {
      refappsShowNextSessions = global_typeConverterBooleanConverter.getDBValue(model.isAppsShowNextSessions());
    } else {
      refappsShowNextSessions = null;
    }
    statement.bindNumberOrNull(52, refappsShowNextSessions);
    statement.bindStringOrNull(53, model.getLastCenterEventAt());
    Integer refsesEmailVerified;
    if (model.isSesEmailVerified() != null) {
      refsesEmailVerified = global_typeConverterBooleanConverter.getDBValue(model.isSesEmailVerified());
    } else {
      refsesEmailVerified = null;
    }
    statement.bindNumberOrNull(54, refsesEmailVerified);
    Integer refmoduleSms;
    if (model.isModuleSms() != null) {
      refmoduleSms = global_typeConverterBooleanConverter.getDBValue(model.isModuleSms());
    } else {
      refmoduleSms = null;
    }
    statement.bindNumberOrNull(55, refmoduleSms);
    Integer refsmsForWelcome;
    if (model.isSmsForWelcome() != null) {
      refsmsForWelcome = global_typeConverterBooleanConverter.getDBValue(model.isSmsForWelcome());
    } else {
      refsmsForWelcome = null;
    }
    statement.bindNumberOrNull(56, refsmsForWelcome);
    Integer refsmsForReminders;
    if (model.isSmsForReminders() != null) {
      refsmsForReminders = global_typeConverterBooleanConverter.getDBValue(model.isSmsForReminders());
    } else {
      refsmsForReminders = null;
    }
    statement.bindNumberOrNull(57, refsmsForReminders);
    // appleBundleId and smsWelcomeMessage fill 58 and 59 of the SET list.
    statement.bindStringOrNull(58, model.getAppleBundleId());
    statement.bindStringOrNull(59, model.getSmsWelcomeMessage());
    Integer refmoduleSmsNotInterested;
    if (model.isModuleSmsNotInterested() != null) {
      refmoduleSmsNotInterested = global_typeConverterBooleanConverter.getDBValue(model.isModuleSmsNotInterested());
    } else {
      refmoduleSmsNotInterested = null;
    }
    statement.bindNumberOrNull(60, refmoduleSmsNotInterested);
    Integer refmoduleInboxMessages;
    if (model.isModuleInboxMessages() != null) {
      refmoduleInboxMessages = global_typeConverterBooleanConverter.getDBValue(model.isModuleInboxMessages());
    } else {
      refmoduleInboxMessages = null;
    }
    statement.bindNumberOrNull(61, refmoduleInboxMessages);
    statement.bindStringOrNull(62, model.getAndroidBundleId());
    Integer refmoduleInboxMessagesNotInterested;
    if (model.isModuleInboxMessagesNotInterested() != null) {
      refmoduleInboxMessagesNotInterested = global_typeConverterBooleanConverter.getDBValue(model.isModuleInboxMessagesNotInterested());
    } else {
      refmoduleInboxMessagesNotInterested = null;
    }
    statement.bindNumberOrNull(63, refmoduleInboxMessagesNotInterested);
    // iosPushCertNotAfter and textSearchColumn take 64 and 65.
    statement.bindStringOrNull(64, model.getIosPushCertNotAfter());
    statement.bindStringOrNull(65, model.getTextSearchColumn());
    String refimage;
    if (model.getImage() != null) {
      refimage = typeConverterImageTypeConverter.getDBValue(model.getImage());
    } else {
      refimage = null;
    }
    // image fills 66, one before gallery.
    statement.bindStringOrNull(66, refimage);
    // gallery is the last SET parameter, 67, converted inline behind a null guard.
    statement.bindStringOrNull(67, model.getGallery() != null ? typeConverterGalleryTypeConverter.getDBValue(model.getGallery()) : null);
    // The 68th parameter chooses the row: only the row whose stored id equals the model's id is
    // updated. If getId() returns null, `id`=NULL is never true in SQL, so no row changes.
    statement.bindStringOrNull(68, model.getId());
  }

  /**
   * Fills the single parameter of the DELETE statement with the model's id. As with the update, a
   * null id matches no row.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Center model) {
    statement.bindStringOrNull(1, model.getId());
  }

  /**
   * bindToInsertStatement fills the placeholders here by position, n + start for the nth column
   * listed, so this list and the bind indices must change together.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Center`(`id`,`name`,`adminId`,`address`,`phone`,`email`,`createdAt`,`updatedAt`,`slug`,`description`,`website`,`openingTime`,`closingTime`,`latitude`,`longitude`,`calendarZoom`,`branchBuildingName`,`notificationsSleepAt`,`notificationsAwakeAt`,`hasCustom`,`androidApp`,`iosApp`,`customColor`,`facebook`,`twitter`,`appstoreId`,`centerCityId`,`avatar`,`moduleDiscover`,`moduleInvoicing`,`averageRating`,`moduleClinics`,`moduleHealth`,`demoMode`,`calendarsStartAt`,`calendarsEndAt`,`moduleInsurances`,`moduleSignup`,`moduleTurnomatic`,`modulePrepay`,`modulePrepayCommission`,`muteMode`,`moduleTestCustomers`,`moduleProfessionalSchedules`,`moduleLockIfNotPaid`,`appsShowBookButton`,`appsShowMyTokensButton`,`moduleTicketPhoto`,`vatName`,`androidPushKey`,`iosPushKey`,`appsShowNextSessions`,`lastCenterEventAt`,`sesEmailVerified`,`moduleSms`,`smsForWelcome`,`smsForReminders`,`appleBundleId`,`smsWelcomeMessage`,`moduleSmsNotInterested`,`moduleInboxMessages`,`androidBundleId`,`moduleInboxMessagesNotInterested`,`iosPushCertNotAfter`,`textSearchColumn`,`image`,`gallery`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * The SET list follows the INSERT order, each column written as `col`=?, and ends with WHERE
   * `id`=? as the final parameter. That is why bindToUpdateStatement binds id again at 68.
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Center` SET `id`=?,`name`=?,`adminId`=?,`address`=?,`phone`=?,`email`=?,`createdAt`=?,`updatedAt`=?,`slug`=?,`description`=?,`website`=?,`openingTime`=?,`closingTime`=?,`latitude`=?,`longitude`=?,`calendarZoom`=?,`branchBuildingName`=?,`notificationsSleepAt`=?,`notificationsAwakeAt`=?,`hasCustom`=?,`androidApp`=?,`iosApp`=?,`customColor`=?,`facebook`=?,`twitter`=?,`appstoreId`=?,`centerCityId`=?,`avatar`=?,`moduleDiscover`=?,`moduleInvoicing`=?,`averageRating`=?,`moduleClinics`=?,`moduleHealth`=?,`demoMode`=?,`calendarsStartAt`=?,`calendarsEndAt`=?,`moduleInsurances`=?,`moduleSignup`=?,`moduleTurnomatic`=?,`modulePrepay`=?,`modulePrepayCommission`=?,`muteMode`=?,`moduleTestCustomers`=?,`moduleProfessionalSchedules`=?,`moduleLockIfNotPaid`=?,`appsShowBookButton`=?,`appsShowMyTokensButton`=?,`moduleTicketPhoto`=?,`vatName`=?,`androidPushKey`=?,`iosPushKey`=?,`appsShowNextSessions`=?,`lastCenterEventAt`=?,`sesEmailVerified`=?,`moduleSms`=?,`smsForWelcome`=?,`smsForReminders`=?,`appleBundleId`=?,`smsWelcomeMessage`=?,`moduleSmsNotInterested`=?,`moduleInboxMessages`=?,`androidBundleId`=?,`moduleInboxMessagesNotInterested`=?,`iosPushCertNotAfter`=?,`textSearchColumn`=?,`image`=?,`gallery`=? WHERE `id`=?";
  }

  /**
   * The row is found by its id alone, matching the key used by getPrimaryConditionClause.
   */
  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Center` WHERE `id`=?";
  }

  /**
   * IF NOT EXISTS makes this statement do nothing when the table is already present, so a column
   * added to this string is not added to an existing table.
   */
  @Override
  public final String getCreationQuery() {
    // Each column's declared type decides its binder: TEXT uses bindStringOrNull, INTEGER uses
    // bindNumberOrNull and REAL uses bindDoubleOrNull. id is the only PRIMARY KEY column.
    return "CREATE TABLE IF NOT EXISTS `Center`(`id` TEXT, `name` TEXT, `adminId` INTEGER, `address` TEXT, `phone` TEXT, `email` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `slug` TEXT, `description` TEXT, `website` TEXT, `openingTime` TEXT, `closingTime` TEXT, `latitude` REAL, `longitude` REAL, `calendarZoom` INTEGER, `branchBuildingName` TEXT, `notificationsSleepAt` TEXT, `notificationsAwakeAt` TEXT, `hasCustom` INTEGER, `androidApp` TEXT, `iosApp` TEXT, `customColor` TEXT, `facebook` TEXT, `twitter` TEXT, `appstoreId` TEXT, `centerCityId` INTEGER, `avatar` TEXT, `moduleDiscover` INTEGER, `moduleInvoicing` INTEGER, `averageRating` INTEGER, `moduleClinics` INTEGER, `moduleHealth` INTEGER, `demoMode` INTEGER, `calendarsStartAt` TEXT, `calendarsEndAt` TEXT, `moduleInsurances` INTEGER, `moduleSignup` INTEGER, `moduleTurnomatic` INTEGER, `modulePrepay` INTEGER, `modulePrepayCommission` REAL, `muteMode` INTEGER, `moduleTestCustomers` INTEGER, `moduleProfessionalSchedules` INTEGER, `moduleLockIfNotPaid` INTEGER, `appsShowBookButton` INTEGER, `appsShowMyTokensButton` INTEGER, `moduleTicketPhoto` INTEGER, `vatName` TEXT, `androidPushKey` TEXT, `iosPushKey` TEXT, `appsShowNextSessions` INTEGER, `lastCenterEventAt` TEXT, `sesEmailVerified` INTEGER, `moduleSms` INTEGER, `smsForWelcome` INTEGER, `smsForReminders` INTEGER, `appleBundleId` TEXT, `smsWelcomeMessage` TEXT, `moduleSmsNotInterested` INTEGER, `moduleInboxMessages` INTEGER, `androidBundleId` TEXT, `moduleInboxMessagesNotInterested` INTEGER, `iosPushCertNotAfter` TEXT, `textSearchColumn` TEXT, `image` TEXT, `gallery` TEXT, PRIMARY KEY(`id`))";
  }

  /**
   * Copies the cursor's current row into an existing model. Columns are found by name, not by
   * position, so the order of the projection does not matter. A column that is missing from the
   * cursor or NULL in the row is not skipped: its field is overwritten with the helper's fallback
   * or the converter's result for null. Loading a partial projection into a filled model therefore
   * replaces the fields that were not selected.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, Center model) {
    // The helpers that take a column name resolve its index themselves, so plain columns need no
    // explicit -1 check.
    model.setId(cursor.getStringOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    // The explicit null default means a missing or NULL adminId loads as null rather than as a
    // number.
    model.setAdminId(cursor.getIntOrDefault("adminId", null));
    model.setAddress(cursor.getStringOrDefault("address"));
    model.setPhone(cursor.getStringOrDefault("phone"));
    model.setEmail(cursor.getStringOrDefault("email"));
    model.setCreatedAt(cursor.getStringOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getStringOrDefault("updatedAt"));
    model.setSlug(cursor.getStringOrDefault("slug"));
    model.setDescription(cursor.getStringOrDefault("description"));
    model.setWebsite(cursor.getStringOrDefault("website"));
    model.setOpeningTime(cursor.getStringOrDefault("openingTime"));
    model.setClosingTime(cursor.getStringOrDefault("closingTime"));
    // Both coordinates use the Double helper with a null default, keeping an unset position null
    // after the round trip.
    model.setLatitude(cursor.getDoubleOrDefault("latitude", null));
    model.setLongitude(cursor.getDoubleOrDefault("longitude", null));
    model.setCalendarZoom(cursor.getIntOrDefault("calendarZoom", null));
    model.setBranchBuildingName(cursor.getStringOrDefault("branchBuildingName"));
    model.setNotificationsSleepAt(cursor.getStringOrDefault("notificationsSleepAt"));
    model.setNotificationsAwakeAt(cursor.getStringOrDefault("notificationsAwakeAt"));
    // Converted columns resolve the index by hand. getColumnIndex returns -1 when the cursor has
    // no such column, and isNull catches a NULL value; the raw int is read and converted only when
    // both checks pass.
    int index_hasCustom = cursor.getColumnIndex("hasCustom");
    if(index_hasCustom != -1 && !cursor.isNull(index_hasCustom)) {
      model.setHasCustom(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_hasCustom)));
    } else  {
      // The fallback still calls the converter, passing null, so the model gets whatever the
      // converter returns for a missing value rather than a value chosen here.
      model.setHasCustom(global_typeConverterBooleanConverter.getModelValue(null));
    }
    model.setAndroidApp(cursor.getStringOrDefault("androidApp"));
    model.setIosApp(cursor.getStringOrDefault("iosApp"));
    model.setCustomColor(cursor.getStringOrDefault("customColor"));
    model.setFacebook(cursor.getStringOrDefault("facebook"));
    model.setTwitter(cursor.getStringOrDefault("twitter"));
    model.setAppstoreId(cursor.getStringOrDefault("appstoreId"));
    model.setCenterCityId(cursor.getIntOrDefault("centerCityId", null));
    int index_avatar = cursor.getColumnIndex("avatar");
    if(index_avatar != -1 && !cursor.isNull(index_avatar)) {
      // avatar is read with getString, matching its TEXT column, before the Avatar converter
      // rebuilds the object.
      model.setAvatar(typeConverterAvatarTypeConverter.getModelValue(cursor.getString(index_avatar)));
    } else  {
      model.setAvatar(typeConverterAvatarTypeConverter.getModelValue(null));
    }
    // moduleDiscover and every later flag use the same index, isNull and converter sequence as
    // hasCustom.
    int index_moduleDiscover = cursor.getColumnIndex("moduleDiscover");
    if(index_moduleDiscover != -1 && !cursor.isNull(index_moduleDiscover)) {
      model.setModuleDiscover(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_moduleDiscover)));
    } else  {
      model.setModuleDiscover(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_moduleInvoicing = cursor.getColumnIndex("moduleInvoicing");
    if(index_moduleInvoicing != -1 && !cursor.isNull(index_moduleInvoicing)) {
      model.setModuleInvoicing(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_moduleInvoicing)));
    } else  {
      model.setModuleInvoicing(global_typeConverterBooleanConverter.getModelValue(null));
    }
    // averageRating goes through the Integer helper with a null default, with no converter
    // involved.
    model.setAverageRating(cursor.getIntOrDefault("averageRating", null));
    int index_moduleClinics = cursor.getColumnIndex("moduleClinics");
    if(index_moduleClinics != -1 && !cursor.isNull(index_moduleClinics)) {
      model.setModuleClinics(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_moduleClinics)));
    } else  {
      model.setModuleClinics(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_moduleHealth = cursor.getColumnIndex("moduleHealth");
    if(index_moduleHealth != -1 && !cursor.isNull(index_moduleHealth)) {
      model.setModuleHealth(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_moduleHealth)));
    } else  {
      model.setModuleHealth(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_demoMode = cursor.getColumnIndex("demoMode");
    if(index_demoMode != -1 && !cursor.isNull(index_demoMode)) {
      model.setDemoMode(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_demoMode)));
    } else  {
      model.setDemoMode(global_typeConverterBooleanConverter.getModelValue(null));
    }
    model.setCalendarsStartAt(cursor.getStringOrDefault("calendarsStartAt"));
    model.setCalendarsEndAt(cursor.getStringOrDefault("calendarsEndAt"));
    // moduleInsurances is read like the other flags. Its converter call is made in both branches,
    // so the setter is always invoked.
    int index_moduleInsurances = cursor.getColumnIndex("moduleInsurances");
    if(index_moduleInsurances != -1 && !cursor.isNull(index_moduleInsurances)) {
      model.setModuleInsurances(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_moduleInsurances)));
    } else  {
      model.setModuleInsurances(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_moduleSignup = cursor.getColumnIndex("moduleSignup");
    if(index_moduleSignup != -1 && !cursor.isNull(index_moduleSignup)) {
      model.setModuleSignup(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_moduleSignup)));
    } else  {
      model.setModuleSignup(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_moduleTurnomatic = cursor.getColumnIndex("moduleTurnomatic");
    if(index_moduleTurnomatic != -1 && !cursor.isNull(index_moduleTurnomatic)) {
      model.setModuleTurnomatic(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_moduleTurnomatic)));
    } else  {
      model.setModuleTurnomatic(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_modulePrepay = cursor.getColumnIndex("modulePrepay");
    if(index_modulePrepay != -1 && !cursor.isNull(index_modulePrepay)) {
      model.setModulePrepay(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_modulePrepay)));
    } else  {
      model.setModulePrepay(global_typeConverterBooleanConverter.getModelValue(null));
    }
    // The commission loads as a Double, or as null when the column is missing or NULL.
    model.setModulePrepayCommission(cursor.getDoubleOrDefault("modulePrepayCommission", null));
    int index_muteMode = cursor.getColumnIndex("muteMode");
    if(index_muteMode != -1 && !cursor.isNull(index_muteMode)) {
      model.setMuteMode(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_muteMode)));
    } else  {
      model.setMuteMode(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_moduleTestCustomers = cursor.getColumnIndex("moduleTestCustomers");
    if(index_moduleTestCustomers != -1 && !cursor.isNull(index_moduleTestCustomers)) {
      model.setModuleTestCustomers(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_moduleTestCustomers)));
    } else  {
      model.setModuleTestCustomers(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_moduleProfessionalSchedules = cursor.getColumnIndex("moduleProfessionalSchedules");
    if(index_moduleProfessionalSchedules != -1 && !cursor.isNull(index_moduleProfessionalSchedules)) {
      model.setModuleProfessionalSchedules(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_moduleProfessionalSchedules)));
    } else  {
      model.setModuleProfessionalSchedules(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_moduleLockIfNotPaid = cursor.getColumnIndex("moduleLockIfNotPaid");
    if(index_moduleLockIfNotPaid != -1 && !cursor.isNull(index_moduleLockIfNotPaid)) {
      model.setModuleLockIfNotPaid(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_moduleLockIfNotPaid)));
    } else  {
      model.setModuleLockIfNotPaid(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_appsShowBookButton = cursor.getColumnIndex("appsShowBookButton");
    if(index_appsShowBookButton != -1 && !cursor.isNull(index_appsShowBookButton)) {
      model.setAppsShowBookButton(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_appsShowBookButton)));
    } else  {
      model.setAppsShowBookButton(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_appsShowMyTokensButton = cursor.getColumnIndex("appsShowMyTokensButton");
    if(index_appsShowMyTokensButton != -1 && !cursor.isNull(index_appsShowMyTokensButton)) {
      model.setAppsShowMyTokensButton(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_appsShowMyTokensButton)));
    } else  {
      model.setAppsShowMyTokensButton(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_moduleTicketPhoto = cursor.getColumnIndex("moduleTicketPhoto");
    if(index_moduleTicketPhoto != -1 && !cursor.isNull(index_moduleTicketPhoto)) {
      model.setModuleTicketPhoto(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_moduleTicketPhoto)));
    } else  {
      model.setModuleTicketPhoto(global_typeConverterBooleanConverter.getModelValue(null));
    }
    model.setVatName(cursor.getStringOrDefault("vatName"));
    model.setAndroidPushKey(cursor.getStringOrDefault("androidPushKey"));
    model.setIosPushKey(cursor.getStringOrDefault("iosPushKey"));
    // appsShowNextSessions is read by name, so it loads correctly wherever the projection places
    // it.
    int index_appsShowNextSessions = cursor.getColumnIndex("appsShowNextSessions");
    if(index_appsShowNextSessions != -1 && !cursor.isNull(index_appsShowNextSessions)) {
      model.setAppsShowNextSessions(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_appsShowNextSessions)));
    } else  {
      model.setAppsShowNextSessions(global_typeConverterBooleanConverter.getModelValue(null));
    }
    model.setLastCenterEventAt(cursor.getStringOrDefault("lastCenterEventAt"));
    int index_sesEmailVerified = cursor.getColumnIndex("sesEmailVerified");
    if(index_sesEmailVerified != -1 && !cursor.isNull(index_sesEmailVerified)) {
      model.setSesEmailVerified(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_sesEmailVerified)));
    } else  {
      model.setSesEmailVerified(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_moduleSms = cursor.getColumnIndex("moduleSms");
    if(index_moduleSms != -1 && !cursor.isNull(index_moduleSms)) {
      model.setModuleSms(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_moduleSms)));
    } else  {
      model.setModuleSms(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_smsForWelcome = cursor.getColumnIndex("smsForWelcome");
    if(index_smsForWelcome != -1 && !cursor.isNull(index_smsForWelcome)) {
      model.setSmsForWelcome(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_smsForWelcome)));
    } else  {
      model.setSmsForWelcome(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_smsForReminders = cursor.getColumnIndex("smsForReminders");
    if(index_smsForReminders != -1 && !cursor.isNull(index_smsForReminders)) {
      model.setSmsForReminders(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_smsForReminders)));
    } else  {
      model.setSmsForReminders(global_typeConverterBooleanConverter.getModelValue(null));
    }
    // appleBundleId and smsWelcomeMessage are plain strings read between two converted flags.
    model.setAppleBundleId(cursor.getStringOrDefault("appleBundleId"));
    model.setSmsWelcomeMessage(cursor.getStringOrDefault("smsWelcomeMessage"));
    int index_moduleSmsNotInterested = cursor.getColumnIndex("moduleSmsNotInterested");
    if(index_moduleSmsNotInterested != -1 && !cursor.isNull(index_moduleSmsNotInterested)) {
      model.setModuleSmsNotInterested(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_moduleSmsNotInterested)));
    } else  {
      model.setModuleSmsNotInterested(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_moduleInboxMessages = cursor.getColumnIndex("moduleInboxMessages");
    if(index_moduleInboxMessages != -1 && !cursor.isNull(index_moduleInboxMessages)) {
      model.setModuleInboxMessages(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_moduleInboxMessages)));
    } else  {
      model.setModuleInboxMessages(global_typeConverterBooleanConverter.getModelValue(null));
    }
    // androidBundleId is the last plain string before the final converted flag.
    model.setAndroidBundleId(cursor.getStringOrDefault("androidBundleId"));
    int index_moduleInboxMessagesNotInterested = cursor.getColumnIndex("moduleInboxMessagesNotInterested");
    if(index_moduleInboxMessagesNotInterested != -1 && !cursor.isNull(index_moduleInboxMessagesNotInterested)) {
      model.setModuleInboxMessagesNotInterested(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_moduleInboxMessagesNotInterested)));
    } else  {
      model.setModuleInboxMessagesNotInterested(global_typeConverterBooleanConverter.getModelValue(null));
    }
    model.setIosPushCertNotAfter(cursor.getStringOrDefault("iosPushCertNotAfter"));
    model.setTextSearchColumn(cursor.getStringOrDefault("textSearchColumn"));
    int index_image = cursor.getColumnIndex("image");
    if(index_image != -1 && !cursor.isNull(index_image)) {
      // image's stored String is handed to ImageTypeConverter to rebuild the Image object.
      model.setImage(typeConverterImageTypeConverter.getModelValue(cursor.getString(index_image)));
    } else  {
      model.setImage(typeConverterImageTypeConverter.getModelValue(null));
    }
    int index_gallery = cursor.getColumnIndex("gallery");
    if(index_gallery != -1 && !cursor.isNull(index_gallery)) {
      // gallery, the last column, is rebuilt from its String by GalleryTypeConverter; a missing or
      // NULL value goes through the converter as null.
      model.setGallery(typeConverterGalleryTypeConverter.getModelValue(cursor.getString(index_gallery)));
    } else  {
      model.setGallery(typeConverterGalleryTypeConverter.getModelValue(null));
    }
  }

  /**
   * Checks whether a row with the model's id is stored, running a count query with the primary-key
   * clause against the wrapper it is given.
   */
  @Override
  public final boolean exists(Center model, DatabaseWrapper wrapper) {
    // selectCountOf with no arguments counts the matching rows, and hasData answers from that
    // count whether any row matched.
    return SQLite.selectCountOf()
    .from(Center.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Builds the WHERE clause that identifies a Center, a single condition on `id`, because id is
   * the table's only key column.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(Center model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The condition uses the model's current id, so changing id on the model points the clause,
    // and therefore exists, at a different row.
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
