/*
 * Maps BranchBuilding objects to and from the SQLite table `BranchBuilding` for the DBFlow
 * library. Static column properties feed query building, while the adapter methods bind a model's
 * 31 values into insert, update and delete statements and rebuild a model from a cursor row.
 * Column order is a shared contract: ALL_COLUMN_PROPERTIES, the INSERT and UPDATE SQL, the
 * positional binds and the CREATE TABLE text all list the columns in the same sequence, so adding
 * or moving a column means changing all of them together. Boolean fields pass through the Boolean
 * converter that the database holder registers and are stored as INTEGER, while avatar, image and
 * gallery objects pass through their own converters and are stored as TEXT. Every row is keyed by
 * its string id, which drives updates, deletes, existence checks and the primary condition clause.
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
 * Adapter for BranchBuilding. The static fields describe columns for building queries, and the
 * instance holds the converters that the bind and load methods need.
 */
public final class BranchBuilding_Table extends ModelAdapter<BranchBuilding> {
  /**
   * Primary key column. The update WHERE clause, the delete statement, exists and
   * getPrimaryConditionClause all match rows on this column only.
   */
  public static final Property<String> id = new Property<String>(BranchBuilding.class, "id");

  public static final Property<String> name = new Property<String>(BranchBuilding.class, "name");

  public static final Property<String> centerId = new Property<String>(BranchBuilding.class, "centerId");

  public static final Property<String> createdAt = new Property<String>(BranchBuilding.class, "createdAt");

  public static final Property<String> updatedAt = new Property<String>(BranchBuilding.class, "updatedAt");

  /**
   * Latitude and longitude are Double properties stored in REAL columns. They are bound with
   * bindDoubleOrNull and read back with getDoubleOrDefault, so a null coordinate stays null and
   * does not become 0.0.
   */
  public static final Property<Double> latitude = new Property<Double>(BranchBuilding.class, "latitude");

  public static final Property<Double> longitude = new Property<Double>(BranchBuilding.class, "longitude");

  public static final Property<String> address = new Property<String>(BranchBuilding.class, "address");

  public static final Property<String> slug = new Property<String>(BranchBuilding.class, "slug");

  /**
   * A Boolean field exposed to queries as an INTEGER column. The getter does not hold the
   * converter itself. It asks FlowManager for the registered adapter of the model class and takes
   * that adapter's booleanTypeConverter, because the converter is an instance field set in the
   * constructor and so cannot be read from this static context.
   */
  public static final TypeConvertedProperty<Integer, Boolean> main = new TypeConvertedProperty<Integer, Boolean>(BranchBuilding.class, "main", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          BranchBuilding_Table adapter = (BranchBuilding_Table)FlowManager.getInstanceAdapter(modelClass);
          return adapter.booleanTypeConverter;
        }
      });

  /**
   * Same Boolean to INTEGER lookup as main, for the removed flag.
   */
  public static final TypeConvertedProperty<Integer, Boolean> removed = new TypeConvertedProperty<Integer, Boolean>(BranchBuilding.class, "removed", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          BranchBuilding_Table adapter = (BranchBuilding_Table)FlowManager.getInstanceAdapter(modelClass);
          return adapter.booleanTypeConverter;
        }
      });

  /**
   * Same Boolean to INTEGER lookup as main, for the showAtApp flag.
   */
  public static final TypeConvertedProperty<Integer, Boolean> showAtApp = new TypeConvertedProperty<Integer, Boolean>(BranchBuilding.class, "showAtApp", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          BranchBuilding_Table adapter = (BranchBuilding_Table)FlowManager.getInstanceAdapter(modelClass);
          return adapter.booleanTypeConverter;
        }
      });

  public static final Property<String> paymentMethodService = new Property<String>(BranchBuilding.class, "paymentMethodService");

  public static final Property<String> stripePublishableKey = new Property<String>(BranchBuilding.class, "stripePublishableKey");

  /**
   * Plain Integer column with no converter. It is bound with bindNumberOrNull and read with
   * getIntOrDefault(..., null), so a missing value stays null.
   */
  public static final Property<Integer> orderIndex = new Property<Integer>(BranchBuilding.class, "orderIndex");

  public static final Property<String> admissionsColorBy = new Property<String>(BranchBuilding.class, "admissionsColorBy");

  /**
   * Avatar objects are stored as TEXT. The getter fetches avatarTypeConverter from the registered
   * adapter instance, the same way the Boolean columns get theirs.
   */
  public static final TypeConvertedProperty<String, Avatar> avatar = new TypeConvertedProperty<String, Avatar>(BranchBuilding.class, "avatar", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          BranchBuilding_Table adapter = (BranchBuilding_Table)FlowManager.getInstanceAdapter(modelClass);
          return adapter.avatarTypeConverter;
        }
      });

  /**
   * Shares avatarTypeConverter with avatar, so both avatar columns use the same text encoding.
   */
  public static final TypeConvertedProperty<String, Avatar> avatarLight = new TypeConvertedProperty<String, Avatar>(BranchBuilding.class, "avatarLight", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          BranchBuilding_Table adapter = (BranchBuilding_Table)FlowManager.getInstanceAdapter(modelClass);
          return adapter.avatarTypeConverter;
        }
      });

  public static final Property<String> phone = new Property<String>(BranchBuilding.class, "phone");

  public static final Property<String> website = new Property<String>(BranchBuilding.class, "website");

  public static final Property<String> email = new Property<String>(BranchBuilding.class, "email");

  public static final Property<String> description = new Property<String>(BranchBuilding.class, "description");

  /**
   * Same Boolean to INTEGER lookup as main, for allowAppSignup.
   */
  public static final TypeConvertedProperty<Integer, Boolean> allowAppSignup = new TypeConvertedProperty<Integer, Boolean>(BranchBuilding.class, "allowAppSignup", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          BranchBuilding_Table adapter = (BranchBuilding_Table)FlowManager.getInstanceAdapter(modelClass);
          return adapter.booleanTypeConverter;
        }
      });

  public static final Property<String> timeZone = new Property<String>(BranchBuilding.class, "timeZone");

  public static final Property<String> invoiceName = new Property<String>(BranchBuilding.class, "invoiceName");

  public static final Property<String> invoiceVatNumber = new Property<String>(BranchBuilding.class, "invoiceVatNumber");

  public static final Property<String> customColor = new Property<String>(BranchBuilding.class, "customColor");

  public static final Property<String> customColorAccent = new Property<String>(BranchBuilding.class, "customColorAccent");

  /**
   * Same Boolean to INTEGER lookup as main, for moduleCustom.
   */
  public static final TypeConvertedProperty<Integer, Boolean> moduleCustom = new TypeConvertedProperty<Integer, Boolean>(BranchBuilding.class, "moduleCustom", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          BranchBuilding_Table adapter = (BranchBuilding_Table)FlowManager.getInstanceAdapter(modelClass);
          return adapter.booleanTypeConverter;
        }
      });

  /**
   * Image objects are stored as TEXT through imageTypeConverter.
   */
  public static final TypeConvertedProperty<String, Image> image = new TypeConvertedProperty<String, Image>(BranchBuilding.class, "image", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          BranchBuilding_Table adapter = (BranchBuilding_Table)FlowManager.getInstanceAdapter(modelClass);
          return adapter.imageTypeConverter;
        }
      });

  /**
   * Gallery objects are stored as TEXT through galleryTypeConverter.
   */
  public static final TypeConvertedProperty<String, Gallery> gallery = new TypeConvertedProperty<String, Gallery>(BranchBuilding.class, "gallery", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          BranchBuilding_Table adapter = (BranchBuilding_Table)FlowManager.getInstanceAdapter(modelClass);
          return adapter.galleryTypeConverter;
        }
      });

  /**
   * Lists the 31 columns in the same order as the INSERT column list and the bind positions 1 to
   * 31, so the property at array index i matches placeholder i + 1.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,centerId,createdAt,updatedAt,latitude,longitude,address,slug,main,removed,showAtApp,paymentMethodService,stripePublishableKey,orderIndex,admissionsColorBy,avatar,avatarLight,phone,website,email,description,allowAppSignup,timeZone,invoiceName,invoiceVatNumber,customColor,customColorAccent,moduleCustom,image,gallery};

  /**
   * The object-to-text converters are created directly for each adapter instance. The property
   * getters above reach them through the instance that FlowManager registers.
   */
  private final GalleryTypeConverter galleryTypeConverter = new GalleryTypeConverter();

  private final AvatarTypeConverter avatarTypeConverter = new AvatarTypeConverter();

  private final ImageTypeConverter imageTypeConverter = new ImageTypeConverter();

  /**
   * Set once in the constructor from the holder, not created here, so every Boolean column uses
   * whatever converter the database registered for Boolean.
   */
  private final BooleanConverter booleanTypeConverter;

  /**
   * Looks up the Boolean converter before any bind or load method runs. The cast throws
   * ClassCastException if the holder has registered a converter of another class for Boolean.
   */
  public BranchBuilding_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    TypeConverter typeConverterForClass = holder.getTypeConverterForClass(Boolean.class);
    booleanTypeConverter = (BooleanConverter) typeConverterForClass;
  }

  @Override
  public final Class<BranchBuilding> getModelClass() {
    return BranchBuilding.class;
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, matching the quoting in the SQL strings below.
    return "`BranchBuilding`";
  }

  @Override
  public final BranchBuilding newInstance() {
    // Fresh empty model for loadFromCursor to fill; every column setter is then called on it.
    return new BranchBuilding();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Puts the name into backtick form, matching the quoted case labels. For example, both name
    // and `name` are meant to end up as `name` and return the name property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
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
      case "`latitude`": {
        return latitude;
      }
      case "`longitude`": {
        return longitude;
      }
      case "`address`": {
        return address;
      }
      case "`slug`": {
        return slug;
      }
      case "`main`": {
        return main;
      }
      case "`removed`": {
        return removed;
      }
      case "`showAtApp`": {
        return showAtApp;
      }
      case "`paymentMethodService`": {
        return paymentMethodService;
      }
      case "`stripePublishableKey`": {
        return stripePublishableKey;
      }
      case "`orderIndex`": {
        return orderIndex;
      }
      case "`admissionsColorBy`": {
        return admissionsColorBy;
      }
      case "`avatar`": {
        return avatar;
      }
      case "`avatarLight`": {
        return avatarLight;
      }
      case "`phone`": {
        return phone;
      }
      case "`website`": {
        return website;
      }
      case "`email`": {
        return email;
      }
      case "`description`": {
        return description;
      }
      case "`allowAppSignup`": {
        return allowAppSignup;
      }
      case "`timeZone`": {
        return timeZone;
      }
      case "`invoiceName`": {
        return invoiceName;
      }
      case "`invoiceVatNumber`": {
        return invoiceVatNumber;
      }
      case "`customColor`": {
        return customColor;
      }
      case "`customColorAccent`": {
        return customColorAccent;
      }
      case "`moduleCustom`": {
        return moduleCustom;
      }
      case "`image`": {
        return image;
      }
      case "`gallery`": {
        return gallery;
      }
      // Any column outside the 31 listed, including a name from another table, ends here with an
      // exception rather than a null result.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Returns the shared static array rather than a copy, so callers must not write into it.
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BranchBuilding model) {
    values.put("`id`", model.getId() != null ? model.getId() : null);
    values.put("`name`", model.getName() != null ? model.getName() : null);
    values.put("`centerId`", model.getCenterId() != null ? model.getCenterId() : null);
    values.put("`createdAt`", model.getCreatedAt() != null ? model.getCreatedAt() : null);
    values.put("`updatedAt`", model.getUpdatedAt() != null ? model.getUpdatedAt() : null);
    values.put("`latitude`", model.getLatitude() != null ? model.getLatitude() : null);
    values.put("`longitude`", model.getLongitude() != null ? model.getLongitude() : null);
    values.put("`address`", model.getAddress() != null ? model.getAddress() : null);
    values.put("`slug`", model.getSlug() != null ? model.getSlug() : null);
    // Boolean fields are converted to the Integer the column stores only when they are set. A null
    // Boolean skips the converter and is stored as a null entry.
    Integer refmain = null;
    if (model.isMain() != null) {
      refmain = booleanTypeConverter.getDBValue(model.isMain());
    }
    refmain = refmain != null ? refmain : null;
    values.put("`main`", refmain);
    Integer refremoved = null;
    if (model.isRemoved() != null) {
      refremoved = booleanTypeConverter.getDBValue(model.isRemoved());
    }
    refremoved = refremoved != null ? refremoved : null;
    values.put("`removed`", refremoved);
    Integer refshowAtApp = null;
    if (model.isShowAtApp() != null) {
      refshowAtApp = booleanTypeConverter.getDBValue(model.isShowAtApp());
    }
    refshowAtApp = refshowAtApp != null ? refshowAtApp : null;
    values.put("`showAtApp`", refshowAtApp);
    values.put("`paymentMethodService`", model.getPaymentMethodService() != null ? model.getPaymentMethodService() : null);
    values.put("`stripePublishableKey`", model.getStripePublishableKey() != null ? model.getStripePublishableKey() : null);
    values.put("`orderIndex`", model.getOrderIndex() != null ? model.getOrderIndex() : null);
    values.put("`admissionsColorBy`", model.getAdmissionsColorBy() != null ? model.getAdmissionsColorBy() : null);
    // Avatar objects become TEXT through avatarTypeConverter. A null avatar never reaches the
    // converter, so the converter only ever sees non-null input here.
    String refavatar = null;
    if (model.getAvatar() != null) {
      refavatar = avatarTypeConverter.getDBValue(model.getAvatar());
    }
    refavatar = refavatar != null ? refavatar : null;
    values.put("`avatar`", refavatar);
    String refavatarLight = null;
    if (model.getAvatarLight() != null) {
      refavatarLight = avatarTypeConverter.getDBValue(model.getAvatarLight());
    }
    refavatarLight = refavatarLight != null ? refavatarLight : null;
    values.put("`avatarLight`", refavatarLight);
    values.put("`phone`", model.getPhone() != null ? model.getPhone() : null);
    values.put("`website`", model.getWebsite() != null ? model.getWebsite() : null);
    values.put("`email`", model.getEmail() != null ? model.getEmail() : null);
    values.put("`description`", model.getDescription() != null ? model.getDescription() : null);
    Integer refallowAppSignup = null;
    if (model.isAllowAppSignup() != null) {
      refallowAppSignup = booleanTypeConverter.getDBValue(model.isAllowAppSignup());
    }
    refallowAppSignup = refallowAppSignup != null ? refallowAppSignup : null;
    values.put("`allowAppSignup`", refallowAppSignup);
    values.put("`timeZone`", model.getTimeZone() != null ? model.getTimeZone() : null);
    values.put("`invoiceName`", model.getInvoiceName() != null ? model.getInvoiceName() : null);
    values.put("`invoiceVatNumber`", model.getInvoiceVatNumber() != null ? model.getInvoiceVatNumber() : null);
    values.put("`customColor`", model.getCustomColor() != null ? model.getCustomColor() : null);
    values.put("`customColorAccent`", model.getCustomColorAccent() != null ? model.getCustomColorAccent() : null);
    Integer refmoduleCustom = null;
    if (model.isModuleCustom() != null) {
      refmoduleCustom = booleanTypeConverter.getDBValue(model.isModuleCustom());
    }
    refmoduleCustom = refmoduleCustom != null ? refmoduleCustom : null;
    values.put("`moduleCustom`", refmoduleCustom);
    // Image and gallery follow the same pattern with their own converters.
    String refimage = null;
    if (model.getImage() != null) {
      refimage = imageTypeConverter.getDBValue(model.getImage());
    }
    refimage = refimage != null ? refimage : null;
    values.put("`image`", refimage);
    String refgallery = null;
    if (model.getGallery() != null) {
      refgallery = galleryTypeConverter.getDBValue(model.getGallery());
    }
    refgallery = refgallery != null ? refgallery : null;
    values.put("`gallery`", refgallery);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BranchBuilding model,
      int start) {
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getName());
    statement.bindStringOrNull(3 + start, model.getCenterId());
    statement.bindStringOrNull(4 + start, model.getCreatedAt());
    statement.bindStringOrNull(5 + start, model.getUpdatedAt());
    statement.bindDoubleOrNull(6 + start, model.getLatitude());
    statement.bindDoubleOrNull(7 + start, model.getLongitude());
    statement.bindStringOrNull(8 + start, model.getAddress());
    statement.bindStringOrNull(9 + start, model.getSlug());
    // Each converted value is computed only for a non-null field, so a null field binds SQL NULL
    // and never goes through the converter.
    Integer refmain = null;
    if (model.isMain() != null) {
      refmain = booleanTypeConverter.getDBValue(model.isMain());
    }
    // Converted Booleans are bound as numbers because their columns are INTEGER.
    statement.bindNumberOrNull(10 + start, refmain);
    Integer refremoved = null;
    if (model.isRemoved() != null) {
      refremoved = booleanTypeConverter.getDBValue(model.isRemoved());
    }
    statement.bindNumberOrNull(11 + start, refremoved);
    Integer refshowAtApp = null;
    if (model.isShowAtApp() != null) {
      refshowAtApp = booleanTypeConverter.getDBValue(model.isShowAtApp());
    }
    statement.bindNumberOrNull(12 + start, refshowAtApp);
    statement.bindStringOrNull(13 + start, model.getPaymentMethodService());
    statement.bindStringOrNull(14 + start, model.getStripePublishableKey());
    // orderIndex needs no converter and is bound directly as a number or NULL.
    statement.bindNumberOrNull(15 + start, model.getOrderIndex());
    statement.bindStringOrNull(16 + start, model.getAdmissionsColorBy());
    // The avatar encoding repeats here for each bind method, so a change to one column's encoding
    // has to be made in all three bind methods.
    String refavatar = null;
    if (model.getAvatar() != null) {
      refavatar = avatarTypeConverter.getDBValue(model.getAvatar());
    }
    statement.bindStringOrNull(17 + start, refavatar);
    String refavatarLight = null;
    if (model.getAvatarLight() != null) {
      refavatarLight = avatarTypeConverter.getDBValue(model.getAvatarLight());
    }
    statement.bindStringOrNull(18 + start, refavatarLight);
    statement.bindStringOrNull(19 + start, model.getPhone());
    statement.bindStringOrNull(20 + start, model.getWebsite());
    statement.bindStringOrNull(21 + start, model.getEmail());
    statement.bindStringOrNull(22 + start, model.getDescription());
    Integer refallowAppSignup = null;
    if (model.isAllowAppSignup() != null) {
      refallowAppSignup = booleanTypeConverter.getDBValue(model.isAllowAppSignup());
    }
    statement.bindNumberOrNull(23 + start, refallowAppSignup);
    statement.bindStringOrNull(24 + start, model.getTimeZone());
    statement.bindStringOrNull(25 + start, model.getInvoiceName());
    statement.bindStringOrNull(26 + start, model.getInvoiceVatNumber());
    statement.bindStringOrNull(27 + start, model.getCustomColor());
    statement.bindStringOrNull(28 + start, model.getCustomColorAccent());
    Integer refmoduleCustom = null;
    if (model.isModuleCustom() != null) {
      refmoduleCustom = booleanTypeConverter.getDBValue(model.isModuleCustom());
    }
    statement.bindNumberOrNull(29 + start, refmoduleCustom);
    String refimage = null;
    if (model.getImage() != null) {
      refimage = imageTypeConverter.getDBValue(model.getImage());
    }
    statement.bindStringOrNull(30 + start, refimage);
    String refgallery = null;
    if (model.getGallery() != null) {
      refgallery = galleryTypeConverter.getDBValue(model.getGallery());
    }
    statement.bindStringOrNull(31 + start, refgallery);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, BranchBuilding model) {
    // The id is bound both as a SET value and as the WHERE key. The row is therefore found by the
    // model's current id and keeps that id.
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getCenterId());
    statement.bindStringOrNull(4, model.getCreatedAt());
    statement.bindStringOrNull(5, model.getUpdatedAt());
    statement.bindDoubleOrNull(6, model.getLatitude());
    statement.bindDoubleOrNull(7, model.getLongitude());
    statement.bindStringOrNull(8, model.getAddress());
    statement.bindStringOrNull(9, model.getSlug());
    Integer refmain = null;
    if (model.isMain() != null) {
      refmain = booleanTypeConverter.getDBValue(model.isMain());
    }
    statement.bindNumberOrNull(10, refmain);
    Integer refremoved = null;
    if (model.isRemoved() != null) {
      refremoved = booleanTypeConverter.getDBValue(model.isRemoved());
    }
    statement.bindNumberOrNull(11, refremoved);
    Integer refshowAtApp = null;
    if (model.isShowAtApp() != null) {
      refshowAtApp = booleanTypeConverter.getDBValue(model.isShowAtApp());
    }
    statement.bindNumberOrNull(12, refshowAtApp);
    statement.bindStringOrNull(13, model.getPaymentMethodService());
    statement.bindStringOrNull(14, model.getStripePublishableKey());
    statement.bindNumberOrNull(15, model.getOrderIndex());
    statement.bindStringOrNull(16, model.getAdmissionsColorBy());
    String refavatar = null;
    if (model.getAvatar() != null) {
      refavatar = avatarTypeConverter.getDBValue(model.getAvatar());
    }
    statement.bindStringOrNull(17, refavatar);
    String refavatarLight = null;
    if (model.getAvatarLight() != null) {
      refavatarLight = avatarTypeConverter.getDBValue(model.getAvatarLight());
    }
    statement.bindStringOrNull(18, refavatarLight);
    statement.bindStringOrNull(19, model.getPhone());
    statement.bindStringOrNull(20, model.getWebsite());
    statement.bindStringOrNull(21, model.getEmail());
    statement.bindStringOrNull(22, model.getDescription());
    Integer refallowAppSignup = null;
    if (model.isAllowAppSignup() != null) {
      refallowAppSignup = booleanTypeConverter.getDBValue(model.isAllowAppSignup());
    }
    statement.bindNumberOrNull(23, refallowAppSignup);
    statement.bindStringOrNull(24, model.getTimeZone());
    statement.bindStringOrNull(25, model.getInvoiceName());
    statement.bindStringOrNull(26, model.getInvoiceVatNumber());
    statement.bindStringOrNull(27, model.getCustomColor());
    statement.bindStringOrNull(28, model.getCustomColorAccent());
    Integer refmoduleCustom = null;
    if (model.isModuleCustom() != null) {
      refmoduleCustom = booleanTypeConverter.getDBValue(model.isModuleCustom());
    }
    statement.bindNumberOrNull(29, refmoduleCustom);
    String refimage = null;
    if (model.getImage() != null) {
      refimage = imageTypeConverter.getDBValue(model.getImage());
    }
    statement.bindStringOrNull(30, refimage);
    String refgallery = null;
    if (model.getGallery() != null) {
      refgallery = galleryTypeConverter.getDBValue(model.getGallery());
    }
    statement.bindStringOrNull(31, refgallery);
    // The WHERE placeholder comes last because it follows all 31 SET assignments in the SQL text.
    statement.bindStringOrNull(32, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, BranchBuilding model) {
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Thirty-one columns and thirty-one placeholders, in the order that bindToInsertStatement
    // fills them.
    return "INSERT INTO `BranchBuilding`(`id`,`name`,`centerId`,`createdAt`,`updatedAt`,`latitude`,`longitude`,`address`,`slug`,`main`,`removed`,`showAtApp`,`paymentMethodService`,`stripePublishableKey`,`orderIndex`,`admissionsColorBy`,`avatar`,`avatarLight`,`phone`,`website`,`email`,`description`,`allowAppSignup`,`timeZone`,`invoiceName`,`invoiceVatNumber`,`customColor`,`customColorAccent`,`moduleCustom`,`image`,`gallery`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Thirty-one SET assignments followed by the id match in WHERE, which bindToUpdateStatement
    // fills as positions 1 to 32.
    return "UPDATE `BranchBuilding` SET `id`=?,`name`=?,`centerId`=?,`createdAt`=?,`updatedAt`=?,`latitude`=?,`longitude`=?,`address`=?,`slug`=?,`main`=?,`removed`=?,`showAtApp`=?,`paymentMethodService`=?,`stripePublishableKey`=?,`orderIndex`=?,`admissionsColorBy`=?,`avatar`=?,`avatarLight`=?,`phone`=?,`website`=?,`email`=?,`description`=?,`allowAppSignup`=?,`timeZone`=?,`invoiceName`=?,`invoiceVatNumber`=?,`customColor`=?,`customColorAccent`=?,`moduleCustom`=?,`image`=?,`gallery`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Deletes at most the row or rows whose id equals the bound value.
    return "DELETE FROM `BranchBuilding` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Column types follow the model field types: Strings and converted objects are TEXT, Booleans
    // and orderIndex are INTEGER, and coordinates are REAL. The id column is the primary key, and
    // IF NOT EXISTS leaves an existing table untouched.
    return "CREATE TABLE IF NOT EXISTS `BranchBuilding`(`id` TEXT, `name` TEXT, `centerId` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `latitude` REAL, `longitude` REAL, `address` TEXT, `slug` TEXT, `main` INTEGER, `removed` INTEGER, `showAtApp` INTEGER, `paymentMethodService` TEXT, `stripePublishableKey` TEXT, `orderIndex` INTEGER, `admissionsColorBy` TEXT, `avatar` TEXT, `avatarLight` TEXT, `phone` TEXT, `website` TEXT, `email` TEXT, `description` TEXT, `allowAppSignup` INTEGER, `timeZone` TEXT, `invoiceName` TEXT, `invoiceVatNumber` TEXT, `customColor` TEXT, `customColorAccent` TEXT, `moduleCustom` INTEGER, `image` TEXT, `gallery` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BranchBuilding model) {
    model.setId(cursor.getStringOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setCenterId(cursor.getStringOrDefault("centerId"));
    model.setCreatedAt(cursor.getStringOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getStringOrDefault("updatedAt"));
    // The null default keeps a missing or NULL coordinate as null instead of 0.0.
    model.setLatitude(cursor.getDoubleOrDefault("latitude",null));
    model.setLongitude(cursor.getDoubleOrDefault("longitude",null));
    model.setAddress(cursor.getStringOrDefault("address"));
    model.setSlug(cursor.getStringOrDefault("slug"));
    // An index of -1 means the column is not in the result set, for example in a partial select.
    // That case and a stored NULL both take the else branch.
    int index_main = cursor.getColumnIndex("main");
    if (index_main != -1 && !cursor.isNull(index_main)) {
      model.setMain(booleanTypeConverter.getModelValue(cursor.getInt(index_main)));
    } else {
      // The converter is given null and its result is set anyway. A column missing from the
      // projection therefore still overwrites the model field, with whatever the converter maps
      // null to.
      model.setMain(booleanTypeConverter.getModelValue(null));
    }
    int index_removed = cursor.getColumnIndex("removed");
    if (index_removed != -1 && !cursor.isNull(index_removed)) {
      model.setRemoved(booleanTypeConverter.getModelValue(cursor.getInt(index_removed)));
    } else {
      model.setRemoved(booleanTypeConverter.getModelValue(null));
    }
    int index_showAtApp = cursor.getColumnIndex("showAtApp");
    if (index_showAtApp != -1 && !cursor.isNull(index_showAtApp)) {
      model.setShowAtApp(booleanTypeConverter.getModelValue(cursor.getInt(index_showAtApp)));
    } else {
      model.setShowAtApp(booleanTypeConverter.getModelValue(null));
    }
    model.setPaymentMethodService(cursor.getStringOrDefault("paymentMethodService"));
    model.setStripePublishableKey(cursor.getStringOrDefault("stripePublishableKey"));
    // The null default keeps an absent orderIndex as null rather than 0.
    model.setOrderIndex(cursor.getIntOrDefault("orderIndex",null));
    model.setAdmissionsColorBy(cursor.getStringOrDefault("admissionsColorBy"));
    // Avatar text is decoded through avatarTypeConverter only when the column is present and
    // non-NULL; otherwise the converter receives null.
    int index_avatar = cursor.getColumnIndex("avatar");
    if (index_avatar != -1 && !cursor.isNull(index_avatar)) {
      model.setAvatar(avatarTypeConverter.getModelValue(cursor.getString(index_avatar)));
    } else {
      model.setAvatar(avatarTypeConverter.getModelValue(null));
    }
    int index_avatarLight = cursor.getColumnIndex("avatarLight");
    if (index_avatarLight != -1 && !cursor.isNull(index_avatarLight)) {
      model.setAvatarLight(avatarTypeConverter.getModelValue(cursor.getString(index_avatarLight)));
    } else {
      model.setAvatarLight(avatarTypeConverter.getModelValue(null));
    }
    model.setPhone(cursor.getStringOrDefault("phone"));
    model.setWebsite(cursor.getStringOrDefault("website"));
    model.setEmail(cursor.getStringOrDefault("email"));
    model.setDescription(cursor.getStringOrDefault("description"));
    int index_allowAppSignup = cursor.getColumnIndex("allowAppSignup");
    if (index_allowAppSignup != -1 && !cursor.isNull(index_allowAppSignup)) {
      model.setAllowAppSignup(booleanTypeConverter.getModelValue(cursor.getInt(index_allowAppSignup)));
    } else {
      model.setAllowAppSignup(booleanTypeConverter.getModelValue(null));
    }
    model.setTimeZone(cursor.getStringOrDefault("timeZone"));
    model.setInvoiceName(cursor.getStringOrDefault("invoiceName"));
    model.setInvoiceVatNumber(cursor.getStringOrDefault("invoiceVatNumber"));
    model.setCustomColor(cursor.getStringOrDefault("customColor"));
    model.setCustomColorAccent(cursor.getStringOrDefault("customColorAccent"));
    int index_moduleCustom = cursor.getColumnIndex("moduleCustom");
    if (index_moduleCustom != -1 && !cursor.isNull(index_moduleCustom)) {
      model.setModuleCustom(booleanTypeConverter.getModelValue(cursor.getInt(index_moduleCustom)));
    } else {
      model.setModuleCustom(booleanTypeConverter.getModelValue(null));
    }
    // Image and gallery use the same present-and-non-NULL check before decoding with their own
    // converters.
    int index_image = cursor.getColumnIndex("image");
    if (index_image != -1 && !cursor.isNull(index_image)) {
      model.setImage(imageTypeConverter.getModelValue(cursor.getString(index_image)));
    } else {
      model.setImage(imageTypeConverter.getModelValue(null));
    }
    int index_gallery = cursor.getColumnIndex("gallery");
    if (index_gallery != -1 && !cursor.isNull(index_gallery)) {
      model.setGallery(galleryTypeConverter.getModelValue(cursor.getString(index_gallery)));
    } else {
      model.setGallery(galleryTypeConverter.getModelValue(null));
    }
  }

  @Override
  public final boolean exists(BranchBuilding model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(BranchBuilding.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BranchBuilding model) {
    // The primary condition is the id alone. exists and the library's model operations use it to
    // target the single row for this model.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
