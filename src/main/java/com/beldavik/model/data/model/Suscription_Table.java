/*
 * Maps Suscription objects to and from one SQLite table, with one column per model property. The
 * static Property objects name the 57 columns for building queries. ALL_COLUMN_PROPERTIES, the SQL
 * strings and every bind method list those columns in one shared order, and each bind method
 * depends on that order by position. Rows are written through bindToInsertValues,
 * bindToInsertStatement or bindToUpdateStatement and read back through loadFromCursor, while
 * deletes and existence checks match on id alone. Boolean and Date values pass through the
 * converters that the database holder registered, and the avatar passes through a converter this
 * adapter owns, so each direction must use the same converter for a value to round-trip.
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
import com.beldavik.model.data.typeconverter.AvatarTypeConverter;

import java.util.Date;

/**
 * Adapter the framework looks up by model class. The static column handles are shared by every
 * instance, but the three converters are instance fields. That is why each converted property
 * fetches the registered adapter instance when it needs a converter.
 */
public final class Suscription_Table extends ModelAdapter<Suscription> {
  /**
   * Primary key column. getPrimaryConditionClause, exists, the delete statement and the WHERE of
   * the update statement all match on this column only, so two models with the same id address the
   * same row.
   */
  public static final Property<String> id = new Property<String>(Suscription.class, "id");

  /**
   * centerId and userId are stored as plain text, and the creation query declares no foreign key
   * for them, so nothing here checks that they refer to existing rows.
   */
  public static final Property<String> centerId = new Property<String>(Suscription.class, "centerId");

  public static final Property<String> userId = new Property<String>(Suscription.class, "userId");

  /**
   * createdAt and updatedAt are plain strings, not converted dates, so they are stored and read
   * back exactly as set on the model, and they compare as text in queries.
   */
  public static final Property<String> createdAt = new Property<String>(Suscription.class, "createdAt");

  public static final Property<String> updatedAt = new Property<String>(Suscription.class, "updatedAt");

  /**
   * Boolean column stored as INTEGER. The getter runs when the property needs its converter and
   * fetches the adapter instance from FlowManager, because a static field cannot reach the
   * instance field global_typeConverterBooleanConverter. The cast holds only while FlowManager
   * maps Suscription to this adapter class, and the lookup needs FlowManager to be initialized
   * first.
   */
  public static final TypeConvertedProperty<Integer, Boolean> removed = new TypeConvertedProperty<Integer, Boolean>(Suscription.class, "removed", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Suscription_Table adapter = (Suscription_Table) FlowManager.getInstanceAdapter(modelClass);
      // Returns the instance field, so every Boolean property in this class uses the single
      // converter held by the registered adapter.
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  /**
   * Same lookup pattern as removed. All nine Boolean columns reach the one BooleanConverter that
   * the holder registered for Boolean.
   */
  public static final TypeConvertedProperty<Integer, Boolean> trial = new TypeConvertedProperty<Integer, Boolean>(Suscription.class, "trial", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Suscription_Table adapter = (Suscription_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  /**
   * Integer columns such as this one are read with getIntOrDefault and a null default, so a NULL
   * cell gives a null Integer rather than 0.
   */
  public static final Property<Integer> customerNumber = new Property<Integer>(Suscription.class, "customerNumber");

  public static final Property<String> invoiceNameCustom = new Property<String>(Suscription.class, "invoiceNameCustom");

  public static final Property<String> invoiceAddress = new Property<String>(Suscription.class, "invoiceAddress");

  public static final Property<String> invoicePostalCode = new Property<String>(Suscription.class, "invoicePostalCode");

  public static final Property<String> invoiceCity = new Property<String>(Suscription.class, "invoiceCity");

  public static final Property<String> invoiceState = new Property<String>(Suscription.class, "invoiceState");

  public static final Property<String> invoiceCountry = new Property<String>(Suscription.class, "invoiceCountry");

  public static final Property<String> vatNumber = new Property<String>(Suscription.class, "vatNumber");

  /**
   * Boolean column with the same lazy converter lookup as removed. It is bound as 0, 1 or NULL.
   */
  public static final TypeConvertedProperty<Integer, Boolean> hasAutopurchases = new TypeConvertedProperty<Integer, Boolean>(Suscription.class, "hasAutopurchases", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Suscription_Table adapter = (Suscription_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  /**
   * The IBAN parts are five separate text columns. Nothing in this adapter joins or checks them,
   * so each one is stored and read exactly as the model holds it.
   */
  public static final Property<String> ibanCountry = new Property<String>(Suscription.class, "ibanCountry");

  public static final Property<String> ibanBank = new Property<String>(Suscription.class, "ibanBank");

  public static final Property<String> ibanBranch = new Property<String>(Suscription.class, "ibanBranch");

  public static final Property<String> ibanControlDigit = new Property<String>(Suscription.class, "ibanControlDigit");

  public static final Property<String> ibanAccount = new Property<String>(Suscription.class, "ibanAccount");

  public static final Property<String> branchBuildingId = new Property<String>(Suscription.class, "branchBuildingId");

  /**
   * Avatar is stored as text. Unlike the other converted columns, this getter returns
   * typeConverterAvatarTypeConverter, which the adapter creates itself instead of taking it from
   * the holder, so the stored avatar format is decided by AvatarTypeConverter alone.
   */
  public static final TypeConvertedProperty<String, Avatar> avatar = new TypeConvertedProperty<String, Avatar>(Suscription.class, "avatar", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Suscription_Table adapter = (Suscription_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterAvatarTypeConverter;
    }
  });

  public static final Property<String> name = new Property<String>(Suscription.class, "name");

  public static final Property<String> surname = new Property<String>(Suscription.class, "surname");

  public static final Property<String> nif = new Property<String>(Suscription.class, "nif");

  public static final Property<String> address = new Property<String>(Suscription.class, "address");

  public static final Property<String> postalCode = new Property<String>(Suscription.class, "postalCode");

  public static final Property<String> city = new Property<String>(Suscription.class, "city");

  public static final Property<String> state = new Property<String>(Suscription.class, "state");

  public static final Property<String> country = new Property<String>(Suscription.class, "country");

  /**
   * Boolean column. It is written through the shared BooleanConverter and read back through the
   * converter's null-aware path in loadFromCursor.
   */
  public static final TypeConvertedProperty<Integer, Boolean> active = new TypeConvertedProperty<Integer, Boolean>(Suscription.class, "active", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Suscription_Table adapter = (Suscription_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  public static final Property<String> phone = new Property<String>(Suscription.class, "phone");

  /**
   * Date column. The getter returns the holder's DateConverter; the bind methods write the
   * converted Long with bindNumberOrNull, and loadFromCursor reads it back with getLong.
   */
  public static final TypeConvertedProperty<Long, Date> birthday = new TypeConvertedProperty<Long, Date>(Suscription.class, "birthday", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Suscription_Table adapter = (Suscription_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final Property<String> email = new Property<String>(Suscription.class, "email");

  /**
   * Boolean column with the same lazy lookup. Its column order places it at bind position 36.
   */
  public static final TypeConvertedProperty<Integer, Boolean> hideInvoiceDetails = new TypeConvertedProperty<Integer, Boolean>(Suscription.class, "hideInvoiceDetails"
      , true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Suscription_Table adapter = (Suscription_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  /**
   * ownerId with ownerType, invoiceForId with invoiceForType, and unsubscribeById with
   * unsubscribeByType are stored as independent columns. No code here requires that an id and its
   * type be set together.
   */
  public static final Property<Integer> ownerId = new Property<Integer>(Suscription.class, "ownerId");

  public static final Property<String> ownerType = new Property<String>(Suscription.class, "ownerType");

  public static final Property<Integer> professionalId = new Property<Integer>(Suscription.class, "professionalId");

  public static final Property<Integer> insuranceId = new Property<Integer>(Suscription.class, "insuranceId");

  public static final Property<String> insuranceNumber = new Property<String>(Suscription.class, "insuranceNumber");

  public static final Property<String> insurancePolicy = new Property<String>(Suscription.class, "insurancePolicy");

  /**
   * Boolean column, bound at position 43 in both the insert and the update.
   */
  public static final TypeConvertedProperty<Integer, Boolean> company = new TypeConvertedProperty<Integer, Boolean>(Suscription.class, "company", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Suscription_Table adapter = (Suscription_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  public static final Property<Integer> centerRefererId = new Property<Integer>(Suscription.class, "centerRefererId");

  /**
   * Boolean column, bound at position 45 in both the insert and the update.
   */
  public static final TypeConvertedProperty<Integer, Boolean> advertising = new TypeConvertedProperty<Integer, Boolean>(Suscription.class, "advertising", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Suscription_Table adapter = (Suscription_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  /**
   * signedUpAt and lastAdmissionAt are text timestamps, unlike the Date-converted columns, so they
   * bind with bindStringOrNull and never pass through DateConverter.
   */
  public static final Property<String> signedUpAt = new Property<String>(Suscription.class, "signedUpAt");

  public static final Property<String> lastAdmissionAt = new Property<String>(Suscription.class, "lastAdmissionAt");

  public static final Property<Integer> invoiceForId = new Property<Integer>(Suscription.class, "invoiceForId");

  public static final Property<String> invoiceForType = new Property<String>(Suscription.class, "invoiceForType");

  /**
   * Boolean column, bound at position 50.
   */
  public static final TypeConvertedProperty<Integer, Boolean> hasFreezer = new TypeConvertedProperty<Integer, Boolean>(Suscription.class, "hasFreezer", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Suscription_Table adapter = (Suscription_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  /**
   * Date column with the same converter lookup as birthday, bound at position 51.
   */
  public static final TypeConvertedProperty<Long, Date> unsubscribeAt = new TypeConvertedProperty<Long, Date>(Suscription.class, "unsubscribeAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Suscription_Table adapter = (Suscription_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  public static final Property<Integer> unsubscribeById = new Property<Integer>(Suscription.class, "unsubscribeById");

  public static final Property<String> unsubscribeByType = new Property<String>(Suscription.class, "unsubscribeByType");

  /**
   * Boolean column, bound at position 54. Its Date companion, appBranchBuildingTosSignedAt, is a
   * separate column and is not kept in step with it here.
   */
  public static final TypeConvertedProperty<Integer, Boolean> branchBuildingTosSigned = new TypeConvertedProperty<Integer, Boolean>(Suscription.class,
      "branchBuildingTosSigned", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Suscription_Table adapter = (Suscription_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  /**
   * Last Date column, bound at position 55. In both statement bind methods its conversion is
   * written inline instead of through a local variable, with the same null handling.
   */
  public static final TypeConvertedProperty<Long, Date> appBranchBuildingTosSignedAt = new TypeConvertedProperty<Long, Date>(Suscription.class,
      "appBranchBuildingTosSignedAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      Suscription_Table adapter = (Suscription_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  /**
   * Kept as text, so the stored value is whatever string the model holds, and no numeric
   * conversion or rounding happens in this adapter.
   */
  public static final Property<String> duePurchasesTotalPrice = new Property<String>(Suscription.class, "duePurchasesTotalPrice");

  /**
   * Last column in every list, so it binds at position 57 for inserts and updates, just before the
   * update's WHERE id at 58.
   */
  public static final Property<String> textsearchableIndexCol = new Property<String>(Suscription.class, "textsearchableIndexCol");

  /**
   * The position of each entry here is its binding position: the nth entry is the nth column in
   * the INSERT and UPDATE SQL and in each bind method. Adding, removing or reordering a column
   * means changing this array, the three SQL strings, getProperty, loadFromCursor and all three
   * bind methods together.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, centerId, userId, createdAt, updatedAt, removed, trial, customerNumber, invoiceNameCustom, invoiceAddress, invoicePostalCode, invoiceCity, invoiceState, invoiceCountry, vatNumber, hasAutopurchases, ibanCountry, ibanBank, ibanBranch, ibanControlDigit, ibanAccount, branchBuildingId, avatar, name, surname, nif, address, postalCode, city, state, country, active, phone, birthday, email, hideInvoiceDetails, ownerId, ownerType, professionalId, insuranceId, insuranceNumber, insurancePolicy, company, centerRefererId, advertising, signedUpAt, lastAdmissionAt, invoiceForId, invoiceForType, hasFreezer, unsubscribeAt, unsubscribeById, unsubscribeByType, branchBuildingTosSigned, appBranchBuildingTosSignedAt, duePurchasesTotalPrice, textsearchableIndexCol};

  /**
   * Set once in the constructor from the holder. It is read by the Date properties' getters and by
   * every bind and load step for birthday, unsubscribeAt and appBranchBuildingTosSignedAt.
   */
  private final DateConverter global_typeConverterDateConverter;

  /**
   * Set once in the constructor from the holder. It converts all nine Boolean columns in every
   * bind and load step.
   */
  private final BooleanConverter global_typeConverterBooleanConverter;

  /**
   * Created per adapter instance rather than looked up, so the avatar conversion does not depend
   * on which converters the holder registered.
   */
  private final AvatarTypeConverter typeConverterAvatarTypeConverter = new AvatarTypeConverter();

  /**
   * Passes the definition to ModelAdapter, then copies the holder's Date and Boolean converters
   * into final fields once. The casts throw ClassCastException if the holder maps Date or Boolean
   * to a converter of another type.
   */
  public Suscription_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
    global_typeConverterBooleanConverter = (BooleanConverter)holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<Suscription> getModelClass() {
    return Suscription.class;
  }

  @Override
  public final String getTableName() {
    // The name is backtick-quoted so it can go straight into SQL. The SQL strings below use the
    // same quoted form.
    return "`Suscription`";
  }

  @Override
  public final Suscription newInstance() {
    // Empty model that the framework fills with loadFromCursor when it materializes rows.
    return new Suscription();
  }

  /**
   * Resolves a column name to its static handle. quoteIfNeeded wraps a bare name in backticks, so
   * "id" and "`id`" both reach the first case. Matching is case-sensitive, so a name such as "Id"
   * or a column from another table ends in the IllegalArgumentException.
   */
  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`centerId`": {
        return centerId;
      }
      case "`userId`": {
        return userId;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
      case "`removed`": {
        return removed;
      }
      case "`trial`": {
        return trial;
      }
      case "`customerNumber`": {
        return customerNumber;
      }
      case "`invoiceNameCustom`": {
        return invoiceNameCustom;
      }
      case "`invoiceAddress`": {
        return invoiceAddress;
      }
      case "`invoicePostalCode`": {
        return invoicePostalCode;
      }
      case "`invoiceCity`": {
        return invoiceCity;
      }
      case "`invoiceState`": {
        return invoiceState;
      }
      case "`invoiceCountry`": {
        return invoiceCountry;
      }
      case "`vatNumber`": {
        return vatNumber;
      }
      case "`hasAutopurchases`": {
        return hasAutopurchases;
      }
      case "`ibanCountry`": {
        return ibanCountry;
      }
      case "`ibanBank`": {
        return ibanBank;
      }
      case "`ibanBranch`": {
        return ibanBranch;
      }
      case "`ibanControlDigit`": {
        return ibanControlDigit;
      }
      case "`ibanAccount`": {
        return ibanAccount;
      }
      case "`branchBuildingId`": {
        return branchBuildingId;
      }
      case "`avatar`": {
        return avatar;
      }
      case "`name`": {
        return name;
      }
      case "`surname`": {
        return surname;
      }
      case "`nif`": {
        return nif;
      }
      case "`address`": {
        return address;
      }
      case "`postalCode`": {
        return postalCode;
      }
      case "`city`": {
        return city;
      }
      case "`state`": {
        return state;
      }
      case "`country`": {
        return country;
      }
      case "`active`": {
        return active;
      }
      case "`phone`": {
        return phone;
      }
      case "`birthday`": {
        return birthday;
      }
      case "`email`": {
        return email;
      }
      case "`hideInvoiceDetails`": {
        return hideInvoiceDetails;
      }
      case "`ownerId`": {
        return ownerId;
      }
      case "`ownerType`": {
        return ownerType;
      }
      case "`professionalId`": {
        return professionalId;
      }
      case "`insuranceId`": {
        return insuranceId;
      }
      case "`insuranceNumber`": {
        return insuranceNumber;
      }
      case "`insurancePolicy`": {
        return insurancePolicy;
      }
      case "`company`": {
        return company;
      }
      case "`centerRefererId`": {
        return centerRefererId;
      }
      case "`advertising`": {
        return advertising;
      }
      case "`signedUpAt`": {
        return signedUpAt;
      }
      case "`lastAdmissionAt`": {
        return lastAdmissionAt;
      }
      case "`invoiceForId`": {
        return invoiceForId;
      }
      case "`invoiceForType`": {
        return invoiceForType;
      }
      case "`hasFreezer`": {
        return hasFreezer;
      }
      case "`unsubscribeAt`": {
        return unsubscribeAt;
      }
      case "`unsubscribeById`": {
        return unsubscribeById;
      }
      case "`unsubscribeByType`": {
        return unsubscribeByType;
      }
      case "`branchBuildingTosSigned`": {
        return branchBuildingTosSigned;
      }
      case "`appBranchBuildingTosSignedAt`": {
        return appBranchBuildingTosSignedAt;
      }
      case "`duePurchasesTotalPrice`": {
        return duePurchasesTotalPrice;
      }
      case "`textsearchableIndexCol`": {
        return textsearchableIndexCol;
      }
      // Reached for any name not listed above. No fallback handle is returned, so callers must
      // pass a column of this table.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Returns the shared static array itself, so a caller that writes into it changes it for every
    // adapter instance and every later call.
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, Suscription model) {
    values.put("`id`", model.getId() != null ? model.getId() : null);
    values.put("`centerId`", model.getCenterId() != null ? model.getCenterId() : null);
    values.put("`userId`", model.getUserId() != null ? model.getUserId() : null);
    values.put("`createdAt`", model.getCreatedAt() != null ? model.getCreatedAt() : null);
    values.put("`updatedAt`", model.getUpdatedAt() != null ? model.getUpdatedAt() : null);
    // Converted columns follow one pattern: the converter runs only for a non-null model value. A
    // null Boolean therefore stays null and is stored as NULL, rather than being turned into 0.
    Integer refremoved = null;
      if (model.isRemoved() != null) {
    // BooleanConverter maps true to 1 and false to 0 for the INTEGER column.
    refremoved = global_typeConverterBooleanConverter.getDBValue(model.isRemoved());
      }
    values.put("`removed`", refremoved != null ? refremoved : null);
    Integer reftrial = null;
      if (model.isTrial() != null) {
    reftrial = global_typeConverterBooleanConverter.getDBValue(model.isTrial());
      }
    values.put("`trial`", reftrial != null ? reftrial : null);
    // Integer model fields go in without conversion. A null Integer is put as null, giving NULL in
    // the row.
    values.put("`customerNumber`", model.getCustomerNumber() != null ? model.getCustomerNumber() : null);
    values.put("`invoiceNameCustom`", model.getInvoiceNameCustom() != null ? model.getInvoiceNameCustom() : null);
    values.put("`invoiceAddress`", model.getInvoiceAddress() != null ? model.getInvoiceAddress() : null);
    values.put("`invoicePostalCode`", model.getInvoicePostalCode() != null ? model.getInvoicePostalCode() : null);
    values.put("`invoiceCity`", model.getInvoiceCity() != null ? model.getInvoiceCity() : null);
    values.put("`invoiceState`", model.getInvoiceState() != null ? model.getInvoiceState() : null);
    values.put("`invoiceCountry`", model.getInvoiceCountry() != null ? model.getInvoiceCountry() : null);
    values.put("`vatNumber`", model.getVatNumber() != null ? model.getVatNumber() : null);
    Integer refhasAutopurchases = null;
      if (model.isHasAutopurchases() != null) {
    refhasAutopurchases = global_typeConverterBooleanConverter.getDBValue(model.isHasAutopurchases());
      }
    values.put("`hasAutopurchases`", refhasAutopurchases != null ? refhasAutopurchases : null);
    values.put("`ibanCountry`", model.getIbanCountry() != null ? model.getIbanCountry() : null);
    values.put("`ibanBank`", model.getIbanBank() != null ? model.getIbanBank() : null);
    values.put("`ibanBranch`", model.getIbanBranch() != null ? model.getIbanBranch() : null);
    values.put("`ibanControlDigit`", model.getIbanControlDigit() != null ? model.getIbanControlDigit() : null);
    values.put("`ibanAccount`", model.getIbanAccount() != null ? model.getIbanAccount() : null);
    values.put("`branchBuildingId`", model.getBranchBuildingId() != null ? model.getBranchBuildingId() : null);
    // The string form comes from AvatarTypeConverter. A null avatar skips the converter and is
    // stored as NULL.
    String refavatar = null;
      if (model.getAvatar() != null) {
    refavatar = typeConverterAvatarTypeConverter.getDBValue(model.getAvatar());
      }
    values.put("`avatar`", refavatar != null ? refavatar : null);
    values.put("`name`", model.getName() != null ? model.getName() : null);
    values.put("`surname`", model.getSurname() != null ? model.getSurname() : null);
    values.put("`nif`", model.getNif() != null ? model.getNif() : null);
    values.put("`address`", model.getAddress() != null ? model.getAddress() : null);
    values.put("`postalCode`", model.getPostalCode() != null ? model.getPostalCode() : null);
    values.put("`city`", model.getCity() != null ? model.getCity() : null);
    values.put("`state`", model.getState() != null ? model.getState() : null);
    values.put("`country`", model.getCountry() != null ? model.getCountry() : null);
    Integer refactive = null;
      if (model.isActive() != null) {
    refactive = global_typeConverterBooleanConverter.getDBValue(model.isActive());
      }
    values.put("`active`", refactive != null ? refactive : null);
    values.put("`phone`", model.getPhone() != null ? model.getPhone() : null);
    // DateConverter turns the Date into a Long of epoch milliseconds. For example, new
    // Date(86400000L) is stored as 86400000, and a null birthday stays NULL.
    Long refbirthday = null;
      if (model.getBirthday() != null) {
    refbirthday = global_typeConverterDateConverter.getDBValue(model.getBirthday());
      }
    values.put("`birthday`", refbirthday != null ? refbirthday : null);
    values.put("`email`", model.getEmail() != null ? model.getEmail() : null);
    Integer refhideInvoiceDetails = null;
      if (model.isHideInvoiceDetails() != null) {
    refhideInvoiceDetails = global_typeConverterBooleanConverter.getDBValue(model.isHideInvoiceDetails());
      }
    values.put("`hideInvoiceDetails`", refhideInvoiceDetails != null ? refhideInvoiceDetails : null);
    values.put("`ownerId`", model.getOwnerId() != null ? model.getOwnerId() : null);
    values.put("`ownerType`", model.getOwnerType() != null ? model.getOwnerType() : null);
    values.put("`professionalId`", model.getProfessionalId() != null ? model.getProfessionalId() : null);
    values.put("`insuranceId`", model.getInsuranceId() != null ? model.getInsuranceId() : null);
    values.put("`insuranceNumber`", model.getInsuranceNumber() != null ? model.getInsuranceNumber() : null);
    values.put("`insurancePolicy`", model.getInsurancePolicy() != null ? model.getInsurancePolicy() : null);
    Integer refcompany = null;
      if (model.isCompany() != null) {
    refcompany = global_typeConverterBooleanConverter.getDBValue(model.isCompany());
      }
    values.put("`company`", refcompany != null ? refcompany : null);
    values.put("`centerRefererId`", model.getCenterRefererId() != null ? model.getCenterRefererId() : null);
    Integer refadvertising = null;
      if (model.isAdvertising() != null) {
    refadvertising = global_typeConverterBooleanConverter.getDBValue(model.isAdvertising());
      }
    values.put("`advertising`", refadvertising != null ? refadvertising : null);
    values.put("`signedUpAt`", model.getSignedUpAt() != null ? model.getSignedUpAt() : null);
    values.put("`lastAdmissionAt`", model.getLastAdmissionAt() != null ? model.getLastAdmissionAt() : null);
    values.put("`invoiceForId`", model.getInvoiceForId() != null ? model.getInvoiceForId() : null);
    values.put("`invoiceForType`", model.getInvoiceForType() != null ? model.getInvoiceForType() : null);
    Integer refhasFreezer = null;
      if (model.isHasFreezer() != null) {
    refhasFreezer = global_typeConverterBooleanConverter.getDBValue(model.isHasFreezer());
      }
    values.put("`hasFreezer`", refhasFreezer != null ? refhasFreezer : null);
    Long refunsubscribeAt = null;
      if (model.getUnsubscribeAt() != null) {
    refunsubscribeAt = global_typeConverterDateConverter.getDBValue(model.getUnsubscribeAt());
      }
    values.put("`unsubscribeAt`", refunsubscribeAt != null ? refunsubscribeAt : null);
    values.put("`unsubscribeById`", model.getUnsubscribeById() != null ? model.getUnsubscribeById() : null);
    values.put("`unsubscribeByType`", model.getUnsubscribeByType() != null ? model.getUnsubscribeByType() : null);
    Integer refbranchBuildingTosSigned = null;
      if (model.isBranchBuildingTosSigned() != null) {
    refbranchBuildingTosSigned = global_typeConverterBooleanConverter.getDBValue(model.isBranchBuildingTosSigned());
      }
    values.put("`branchBuildingTosSigned`", refbranchBuildingTosSigned != null ? refbranchBuildingTosSigned : null);
    Long refappBranchBuildingTosSignedAt = null;
      if (model.getAppBranchBuildingTosSignedAt() != null) {
    refappBranchBuildingTosSignedAt = global_typeConverterDateConverter.getDBValue(model.getAppBranchBuildingTosSignedAt());
      }
    values.put("`appBranchBuildingTosSignedAt`", refappBranchBuildingTosSignedAt != null ? refappBranchBuildingTosSignedAt : null);
    values.put("`duePurchasesTotalPrice`", model.getDuePurchasesTotalPrice() != null ? model.getDuePurchasesTotalPrice() : null);
    values.put("`textsearchableIndexCol`", model.getTextsearchableIndexCol() != null ? model.getTextsearchableIndexCol() : null);
  }

  /**
   * Binds the same 57 values as bindToInsertValues, but by position into the compiled INSERT from
   * getCompiledStatementQuery. Each column goes to its 1-based index plus start: with start 0, id
   * binds at 1 and textsearchableIndexCol at 57; with start 3 they move to 4 and 60. The order
   * must match that query's column list exactly.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Suscription model,
      int start) {
    // Text columns bind through bindStringOrNull, so a null getter result binds NULL.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getCenterId());
    statement.bindStringOrNull(3 + start, model.getUserId());
    statement.bindStringOrNull(4 + start, model.getCreatedAt());
    statement.bindStringOrNull(5 + start, model.getUpdatedAt());
    Integer refremoved = null;
      if (model.isRemoved() != null) {
    refremoved = global_typeConverterBooleanConverter.getDBValue(model.isRemoved());
      }
    // Converted Integer and Long values bind with bindNumberOrNull, so each Boolean column binds
    // 1, 0 or NULL.
    statement.bindNumberOrNull(6 + start, refremoved != null ? refremoved : null);
    Integer reftrial = null;
      if (model.isTrial() != null) {
    reftrial = global_typeConverterBooleanConverter.getDBValue(model.isTrial());
      }
    statement.bindNumberOrNull(7 + start, reftrial != null ? reftrial : null);
    // Integer model fields bind directly as numbers without conversion.
    statement.bindNumberOrNull(8 + start, model.getCustomerNumber());
    statement.bindStringOrNull(9 + start, model.getInvoiceNameCustom());
    statement.bindStringOrNull(10 + start, model.getInvoiceAddress());
    statement.bindStringOrNull(11 + start, model.getInvoicePostalCode());
    statement.bindStringOrNull(12 + start, model.getInvoiceCity());
    statement.bindStringOrNull(13 + start, model.getInvoiceState());
    statement.bindStringOrNull(14 + start, model.getInvoiceCountry());
    statement.bindStringOrNull(15 + start, model.getVatNumber());
    Integer refhasAutopurchases = null;
      if (model.isHasAutopurchases() != null) {
    refhasAutopurchases = global_typeConverterBooleanConverter.getDBValue(model.isHasAutopurchases());
      }
    statement.bindNumberOrNull(16 + start, refhasAutopurchases != null ? refhasAutopurchases : null);
    statement.bindStringOrNull(17 + start, model.getIbanCountry());
    statement.bindStringOrNull(18 + start, model.getIbanBank());
    statement.bindStringOrNull(19 + start, model.getIbanBranch());
    statement.bindStringOrNull(20 + start, model.getIbanControlDigit());
    statement.bindStringOrNull(21 + start, model.getIbanAccount());
    statement.bindStringOrNull(22 + start, model.getBranchBuildingId());
    String refavatar = null;
      if (model.getAvatar() != null) {
    refavatar = typeConverterAvatarTypeConverter.getDBValue(model.getAvatar());
      }
    // Avatar binds as the converter's string, or as NULL when the model has no avatar.
    statement.bindStringOrNull(23 + start, refavatar != null ? refavatar : null);
    statement.bindStringOrNull(24 + start, model.getName());
    statement.bindStringOrNull(25 + start, model.getSurname());
    statement.bindStringOrNull(26 + start, model.getNif());
    statement.bindStringOrNull(27 + start, model.getAddress());
    statement.bindStringOrNull(28 + start, model.getPostalCode());
    statement.bindStringOrNull(29 + start, model.getCity());
    statement.bindStringOrNull(30 + start, model.getState());
    statement.bindStringOrNull(31 + start, model.getCountry());
    Integer refactive = null;
      if (model.isActive() != null) {
    refactive = global_typeConverterBooleanConverter.getDBValue(model.isActive());
      }
    statement.bindNumberOrNull(32 + start, refactive != null ? refactive : null);
    statement.bindStringOrNull(33 + start, model.getPhone());
    Long refbirthday = null;
      if (model.getBirthday() != null) {
    refbirthday = global_typeConverterDateConverter.getDBValue(model.getBirthday());
      }
    // Birthday binds as the converter's Long of epoch milliseconds, or NULL when absent.
    statement.bindNumberOrNull(34 + start, refbirthday != null ? refbirthday : null);
    statement.bindStringOrNull(35 + start, model.getEmail());
    Integer refhideInvoiceDetails = null;
      if (model.isHideInvoiceDetails() != null) {
    refhideInvoiceDetails = global_typeConverterBooleanConverter.getDBValue(model.isHideInvoiceDetails());
      }
    statement.bindNumberOrNull(36 + start, refhideInvoiceDetails != null ? refhideInvoiceDetails : null);
    statement.bindNumberOrNull(37 + start, model.getOwnerId());
    statement.bindStringOrNull(38 + start, model.getOwnerType());
    statement.bindNumberOrNull(39 + start, model.getProfessionalId());
    statement.bindNumberOrNull(40 + start, model.getInsuranceId());
    statement.bindStringOrNull(41 + start, model.getInsuranceNumber());
    statement.bindStringOrNull(42 + start, model.getInsurancePolicy());
    Integer refcompany = null;
      if (model.isCompany() != null) {
    refcompany = global_typeConverterBooleanConverter.getDBValue(model.isCompany());
      }
    statement.bindNumberOrNull(43 + start, refcompany != null ? refcompany : null);
    statement.bindNumberOrNull(44 + start, model.getCenterRefererId());
    Integer refadvertising = null;
      if (model.isAdvertising() != null) {
    refadvertising = global_typeConverterBooleanConverter.getDBValue(model.isAdvertising());
      }
    statement.bindNumberOrNull(45 + start, refadvertising != null ? refadvertising : null);
    statement.bindStringOrNull(46 + start, model.getSignedUpAt());
    statement.bindStringOrNull(47 + start, model.getLastAdmissionAt());
    statement.bindNumberOrNull(48 + start, model.getInvoiceForId());
    statement.bindStringOrNull(49 + start, model.getInvoiceForType());
    Integer refhasFreezer = null;
      if (model.isHasFreezer() != null) {
    refhasFreezer = global_typeConverterBooleanConverter.getDBValue(model.isHasFreezer());
      }
    statement.bindNumberOrNull(50 + start, refhasFreezer != null ? refhasFreezer : null);
    Long refunsubscribeAt = null;
      if (model.getUnsubscribeAt() != null) {
    refunsubscribeAt = global_typeConverterDateConverter.getDBValue(model.getUnsubscribeAt());
      }
    statement.bindNumberOrNull(51 + start, refunsubscribeAt != null ? refunsubscribeAt : null);
    statement.bindNumberOrNull(52 + start, model.getUnsubscribeById());
    statement.bindStringOrNull(53 + start, model.getUnsubscribeByType());
    Integer refbranchBuildingTosSigned = null;
      if (model.isBranchBuildingTosSigned() != null) {
    refbranchBuildingTosSigned = global_typeConverterBooleanConverter.getDBValue(model.isBranchBuildingTosSigned());
      }
    statement.bindNumberOrNull(54 + start, refbranchBuildingTosSigned != null ? refbranchBuildingTosSigned : null);
    // Inline form of the same null check used for the other dates: a null Date binds NULL, and any
    // other Date binds the DateConverter's Long.
    statement.bindNumberOrNull(55 + start, model.getAppBranchBuildingTosSignedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getAppBranchBuildingTosSignedAt()) : null);
    statement.bindStringOrNull(56 + start, model.getDuePurchasesTotalPrice());
    statement.bindStringOrNull(57 + start, model.getTextsearchableIndexCol());
  }

  /**
   * Binds the UPDATE from getUpdateStatementQuery with no offset. Positions 1 to 57 set every
   * column in the same order as the insert, and position 58 fills WHERE `id`=?. Both position 1
   * and position 58 take model.getId(), so this path rewrites the row under its own id and cannot
   * change a row's key.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Suscription model) {
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getCenterId());
    statement.bindStringOrNull(3, model.getUserId());
    statement.bindStringOrNull(4, model.getCreatedAt());
    statement.bindStringOrNull(5, model.getUpdatedAt());
    Integer refremoved = null;
      if (model.isRemoved() != null) {
    refremoved = global_typeConverterBooleanConverter.getDBValue(model.isRemoved());
      }
    // Same Boolean conversion as the insert, bound at position 6 with no start offset.
    statement.bindNumberOrNull(6, refremoved != null ? refremoved : null);
    Integer reftrial = null;
      if (model.isTrial() != null) {
    reftrial = global_typeConverterBooleanConverter.getDBValue(model.isTrial());
      }
    statement.bindNumberOrNull(7, reftrial != null ? reftrial : null);
    statement.bindNumberOrNull(8, model.getCustomerNumber());
    statement.bindStringOrNull(9, model.getInvoiceNameCustom());
    statement.bindStringOrNull(10, model.getInvoiceAddress());
    statement.bindStringOrNull(11, model.getInvoicePostalCode());
    statement.bindStringOrNull(12, model.getInvoiceCity());
    statement.bindStringOrNull(13, model.getInvoiceState());
    statement.bindStringOrNull(14, model.getInvoiceCountry());
    statement.bindStringOrNull(15, model.getVatNumber());
    Integer refhasAutopurchases = null;
      if (model.isHasAutopurchases() != null) {
    refhasAutopurchases = global_typeConverterBooleanConverter.getDBValue(model.isHasAutopurchases());
      }
    statement.bindNumberOrNull(16, refhasAutopurchases != null ? refhasAutopurchases : null);
    statement.bindStringOrNull(17, model.getIbanCountry());
    statement.bindStringOrNull(18, model.getIbanBank());
    statement.bindStringOrNull(19, model.getIbanBranch());
    statement.bindStringOrNull(20, model.getIbanControlDigit());
    statement.bindStringOrNull(21, model.getIbanAccount());
    statement.bindStringOrNull(22, model.getBranchBuildingId());
    String refavatar = null;
      if (model.getAvatar() != null) {
    refavatar = typeConverterAvatarTypeConverter.getDBValue(model.getAvatar());
      }
    // Avatar binds at 23, matching `avatar`=? in the update SQL.
    statement.bindStringOrNull(23, refavatar != null ? refavatar : null);
    statement.bindStringOrNull(24, model.getName());
    statement.bindStringOrNull(25, model.getSurname());
    statement.bindStringOrNull(26, model.getNif());
    statement.bindStringOrNull(27, model.getAddress());
    statement.bindStringOrNull(28, model.getPostalCode());
    statement.bindStringOrNull(29, model.getCity());
    statement.bindStringOrNull(30, model.getState());
    statement.bindStringOrNull(31, model.getCountry());
    Integer refactive = null;
      if (model.isActive() != null) {
    refactive = global_typeConverterBooleanConverter.getDBValue(model.isActive());
      }
    statement.bindNumberOrNull(32, refactive != null ? refactive : null);
    statement.bindStringOrNull(33, model.getPhone());
    Long refbirthday = null;
      if (model.getBirthday() != null) {
    refbirthday = global_typeConverterDateConverter.getDBValue(model.getBirthday());
      }
    statement.bindNumberOrNull(34, refbirthday != null ? refbirthday : null);
    statement.bindStringOrNull(35, model.getEmail());
    Integer refhideInvoiceDetails = null;
      if (model.isHideInvoiceDetails() != null) {
    refhideInvoiceDetails = global_typeConverterBooleanConverter.getDBValue(model.isHideInvoiceDetails());
      }
    statement.bindNumberOrNull(36, refhideInvoiceDetails != null ? refhideInvoiceDetails : null);
    statement.bindNumberOrNull(37, model.getOwnerId());
    statement.bindStringOrNull(38, model.getOwnerType());
    statement.bindNumberOrNull(39, model.getProfessionalId());
    statement.bindNumberOrNull(40, model.getInsuranceId());
    statement.bindStringOrNull(41, model.getInsuranceNumber());
    statement.bindStringOrNull(42, model.getInsurancePolicy());
    Integer refcompany = null;
      if (model.isCompany() != null) {
    refcompany = global_typeConverterBooleanConverter.getDBValue(model.isCompany());
      }
    statement.bindNumberOrNull(43, refcompany != null ? refcompany : null);
    statement.bindNumberOrNull(44, model.getCenterRefererId());
    Integer refadvertising = null;
      if (model.isAdvertising() != null) {
    refadvertising = global_typeConverterBooleanConverter.getDBValue(model.isAdvertising());
      }
    statement.bindNumberOrNull(45, refadvertising != null ? refadvertising : null);
    statement.bindStringOrNull(46, model.getSignedUpAt());
    statement.bindStringOrNull(47, model.getLastAdmissionAt());
    statement.bindNumberOrNull(48, model.getInvoiceForId());
    statement.bindStringOrNull(49, model.getInvoiceForType());
    Integer refhasFreezer = null;
      if (model.isHasFreezer() != null) {
    refhasFreezer = global_typeConverterBooleanConverter.getDBValue(model.isHasFreezer());
      }
    statement.bindNumberOrNull(50, refhasFreezer != null ? refhasFreezer : null);
    Long refunsubscribeAt = null;
      if (model.getUnsubscribeAt() != null) {
    refunsubscribeAt = global_typeConverterDateConverter.getDBValue(model.getUnsubscribeAt());
      }
    statement.bindNumberOrNull(51, refunsubscribeAt != null ? refunsubscribeAt : null);
    statement.bindNumberOrNull(52, model.getUnsubscribeById());
    statement.bindStringOrNull(53, model.getUnsubscribeByType());
    Integer refbranchBuildingTosSigned = null;
      if (model.isBranchBuildingTosSigned() != null) {
    refbranchBuildingTosSigned = global_typeConverterBooleanConverter.getDBValue(model.isBranchBuildingTosSigned());
      }
    statement.bindNumberOrNull(54, refbranchBuildingTosSigned != null ? refbranchBuildingTosSigned : null);
    // Inline date conversion as in the insert, bound at position 55.
    statement.bindNumberOrNull(55, model.getAppBranchBuildingTosSignedAt() != null ? global_typeConverterDateConverter.getDBValue(model.getAppBranchBuildingTosSignedAt()) : null);
    statement.bindStringOrNull(56, model.getDuePurchasesTotalPrice());
    statement.bindStringOrNull(57, model.getTextsearchableIndexCol());
    // The WHERE value. If getId() returns null it binds NULL, and `id`=NULL matches no row in
    // SQLite, so the update changes nothing.
    statement.bindStringOrNull(58, model.getId());
  }

  /**
   * Binds only the key, matching the single placeholder in getDeleteStatementQuery. A null id
   * deletes nothing, for the same reason as the update's WHERE.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Suscription model) {
    statement.bindStringOrNull(1, model.getId());
  }

  /**
   * Lists 57 column names and 57 placeholders in the order bindToInsertStatement uses. As a plain
   * INSERT, it fails on the primary key when a row with the same non-null id already exists,
   * instead of replacing that row.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Suscription`(`id`,`centerId`,`userId`,`createdAt`,`updatedAt`,`removed`,`trial`,`customerNumber`,`invoiceNameCustom`,`invoiceAddress`,`invoicePostalCode`,`invoiceCity`,`invoiceState`,`invoiceCountry`,`vatNumber`,`hasAutopurchases`,`ibanCountry`,`ibanBank`,`ibanBranch`,`ibanControlDigit`,`ibanAccount`,`branchBuildingId`,`avatar`,`name`,`surname`,`nif`,`address`,`postalCode`,`city`,`state`,`country`,`active`,`phone`,`birthday`,`email`,`hideInvoiceDetails`,`ownerId`,`ownerType`,`professionalId`,`insuranceId`,`insuranceNumber`,`insurancePolicy`,`company`,`centerRefererId`,`advertising`,`signedUpAt`,`lastAdmissionAt`,`invoiceForId`,`invoiceForType`,`hasFreezer`,`unsubscribeAt`,`unsubscribeById`,`unsubscribeByType`,`branchBuildingTosSigned`,`appBranchBuildingTosSignedAt`,`duePurchasesTotalPrice`,`textsearchableIndexCol`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Sets all 57 columns, id included, and then matches on id through the 58th placeholder.
   * bindToUpdateStatement fills both id positions from the same getter.
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Suscription` SET `id`=?,`centerId`=?,`userId`=?,`createdAt`=?,`updatedAt`=?,`removed`=?,`trial`=?,`customerNumber`=?,`invoiceNameCustom`=?,`invoiceAddress`=?,`invoicePostalCode`=?,`invoiceCity`=?,`invoiceState`=?,`invoiceCountry`=?,`vatNumber`=?,`hasAutopurchases`=?,`ibanCountry`=?,`ibanBank`=?,`ibanBranch`=?,`ibanControlDigit`=?,`ibanAccount`=?,`branchBuildingId`=?,`avatar`=?,`name`=?,`surname`=?,`nif`=?,`address`=?,`postalCode`=?,`city`=?,`state`=?,`country`=?,`active`=?,`phone`=?,`birthday`=?,`email`=?,`hideInvoiceDetails`=?,`ownerId`=?,`ownerType`=?,`professionalId`=?,`insuranceId`=?,`insuranceNumber`=?,`insurancePolicy`=?,`company`=?,`centerRefererId`=?,`advertising`=?,`signedUpAt`=?,`lastAdmissionAt`=?,`invoiceForId`=?,`invoiceForType`=?,`hasFreezer`=?,`unsubscribeAt`=?,`unsubscribeById`=?,`unsubscribeByType`=?,`branchBuildingTosSigned`=?,`appBranchBuildingTosSignedAt`=?,`duePurchasesTotalPrice`=?,`textsearchableIndexCol`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // One placeholder, bound with the model's id by bindToDeleteStatement.
    return "DELETE FROM `Suscription` WHERE `id`=?";
  }

  /**
   * IF NOT EXISTS leaves an existing table untouched, so a column added to this string does not
   * appear in databases that already have the table. Only id is the key, declared through the
   * table-level PRIMARY KEY clause.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `Suscription`(`id` TEXT, `centerId` TEXT, `userId` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `removed` INTEGER, `trial` INTEGER, `customerNumber` INTEGER, `invoiceNameCustom` TEXT, `invoiceAddress` TEXT, `invoicePostalCode` TEXT, `invoiceCity` TEXT, `invoiceState` TEXT, `invoiceCountry` TEXT, `vatNumber` TEXT, `hasAutopurchases` INTEGER, `ibanCountry` TEXT, `ibanBank` TEXT, `ibanBranch` TEXT, `ibanControlDigit` TEXT, `ibanAccount` TEXT, `branchBuildingId` TEXT, `avatar` TEXT, `name` TEXT, `surname` TEXT, `nif` TEXT, `address` TEXT, `postalCode` TEXT, `city` TEXT, `state` TEXT, `country` TEXT, `active` INTEGER, `phone` TEXT, `birthday` TEXT, `email` TEXT, `hideInvoiceDetails` INTEGER, `ownerId` INTEGER, `ownerType` TEXT, `professionalId` INTEGER, `insuranceId` INTEGER, `insuranceNumber` TEXT, `insurancePolicy` TEXT, `company` INTEGER, `centerRefererId` INTEGER, `advertising` INTEGER, `signedUpAt` TEXT, `lastAdmissionAt` TEXT, `invoiceForId` INTEGER, `invoiceForType` TEXT, `hasFreezer` INTEGER, `unsubscribeAt` TEXT, `unsubscribeById` INTEGER, `unsubscribeByType` TEXT, `branchBuildingTosSigned` INTEGER, `appBranchBuildingTosSignedAt` TEXT, `duePurchasesTotalPrice` TEXT, `textsearchableIndexCol` TEXT, PRIMARY KEY(`id`))";
  }

  /**
   * Copies one cursor row into the given model, looking each column up by its bare name. Every
   * setter is called whether or not the cursor holds that column. Plain columns read null when the
   * column is missing or NULL, and converted columns pass null to their converter. Loading a
   * projection that leaves out columns therefore overwrites those model fields.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, Suscription model) {
    // getStringOrDefault gives null both for a NULL cell and for a column missing from the cursor.
    model.setId(cursor.getStringOrDefault("id"));
    model.setCenterId(cursor.getStringOrDefault("centerId"));
    model.setUserId(cursor.getStringOrDefault("userId"));
    model.setCreatedAt(cursor.getStringOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getStringOrDefault("updatedAt"));
    // getColumnIndex returns -1 when the cursor lacks the column. The check is needed because
    // reading index -1, or a NULL cell with getInt, would not give null.
    int index_removed = cursor.getColumnIndex("removed");
    if (index_removed != -1 && !cursor.isNull(index_removed)) {
      // The stored 0 or 1 goes back through BooleanConverter to a Boolean, the reverse of the bind
      // step.
      model.setRemoved(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_removed)));
    } else {
      // For a missing or NULL cell the converter still runs with null, which for BooleanConverter
      // gives null, so the field is always set.
      model.setRemoved(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_trial = cursor.getColumnIndex("trial");
    if (index_trial != -1 && !cursor.isNull(index_trial)) {
      model.setTrial(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_trial)));
    } else {
      model.setTrial(global_typeConverterBooleanConverter.getModelValue(null));
    }
    // getIntOrDefault with a null default keeps NULL separate from 0 for the Integer field.
    model.setCustomerNumber(cursor.getIntOrDefault("customerNumber", null));
    model.setInvoiceNameCustom(cursor.getStringOrDefault("invoiceNameCustom"));
    model.setInvoiceAddress(cursor.getStringOrDefault("invoiceAddress"));
    model.setInvoicePostalCode(cursor.getStringOrDefault("invoicePostalCode"));
    model.setInvoiceCity(cursor.getStringOrDefault("invoiceCity"));
    model.setInvoiceState(cursor.getStringOrDefault("invoiceState"));
    model.setInvoiceCountry(cursor.getStringOrDefault("invoiceCountry"));
    model.setVatNumber(cursor.getStringOrDefault("vatNumber"));
    int index_hasAutopurchases = cursor.getColumnIndex("hasAutopurchases");
    if (index_hasAutopurchases != -1 && !cursor.isNull(index_hasAutopurchases)) {
      model.setHasAutopurchases(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_hasAutopurchases)));
    } else {
      model.setHasAutopurchases(global_typeConverterBooleanConverter.getModelValue(null));
    }
    model.setIbanCountry(cursor.getStringOrDefault("ibanCountry"));
    model.setIbanBank(cursor.getStringOrDefault("ibanBank"));
    model.setIbanBranch(cursor.getStringOrDefault("ibanBranch"));
    model.setIbanControlDigit(cursor.getStringOrDefault("ibanControlDigit"));
    model.setIbanAccount(cursor.getStringOrDefault("ibanAccount"));
    model.setBranchBuildingId(cursor.getStringOrDefault("branchBuildingId"));
    int index_avatar = cursor.getColumnIndex("avatar");
    if (index_avatar != -1 && !cursor.isNull(index_avatar)) {
      // Avatar text is read with getString and rebuilt by AvatarTypeConverter. The null branch
      // also calls that converter, so its handling of null decides the avatar for a NULL cell.
      model.setAvatar(typeConverterAvatarTypeConverter.getModelValue(cursor.getString(index_avatar)));
    } else {
      model.setAvatar(typeConverterAvatarTypeConverter.getModelValue(null));
    }
    model.setName(cursor.getStringOrDefault("name"));
    model.setSurname(cursor.getStringOrDefault("surname"));
    model.setNif(cursor.getStringOrDefault("nif"));
    model.setAddress(cursor.getStringOrDefault("address"));
    model.setPostalCode(cursor.getStringOrDefault("postalCode"));
    model.setCity(cursor.getStringOrDefault("city"));
    model.setState(cursor.getStringOrDefault("state"));
    model.setCountry(cursor.getStringOrDefault("country"));
    int index_active = cursor.getColumnIndex("active");
    if (index_active != -1 && !cursor.isNull(index_active)) {
      model.setActive(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_active)));
    } else {
      model.setActive(global_typeConverterBooleanConverter.getModelValue(null));
    }
    model.setPhone(cursor.getStringOrDefault("phone"));
    int index_birthday = cursor.getColumnIndex("birthday");
    if (index_birthday != -1 && !cursor.isNull(index_birthday)) {
      // The stored Long is read with getLong and turned back into a Date by the DateConverter, the
      // reverse of the bind step.
      model.setBirthday(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_birthday)));
    } else {
      // A missing or NULL birthday passes null to the DateConverter, which gives a null Date.
      model.setBirthday(global_typeConverterDateConverter.getModelValue(null));
    }
    model.setEmail(cursor.getStringOrDefault("email"));
    int index_hideInvoiceDetails = cursor.getColumnIndex("hideInvoiceDetails");
    if (index_hideInvoiceDetails != -1 && !cursor.isNull(index_hideInvoiceDetails)) {
      model.setHideInvoiceDetails(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_hideInvoiceDetails)));
    } else {
      model.setHideInvoiceDetails(global_typeConverterBooleanConverter.getModelValue(null));
    }
    // ownerId, professionalId and insuranceId are read as nullable Integers, so an absent value
    // stays null rather than 0.
    model.setOwnerId(cursor.getIntOrDefault("ownerId", null));
    model.setOwnerType(cursor.getStringOrDefault("ownerType"));
    model.setProfessionalId(cursor.getIntOrDefault("professionalId", null));
    model.setInsuranceId(cursor.getIntOrDefault("insuranceId", null));
    model.setInsuranceNumber(cursor.getStringOrDefault("insuranceNumber"));
    model.setInsurancePolicy(cursor.getStringOrDefault("insurancePolicy"));
    int index_company = cursor.getColumnIndex("company");
    if (index_company != -1 && !cursor.isNull(index_company)) {
      model.setCompany(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_company)));
    } else {
      model.setCompany(global_typeConverterBooleanConverter.getModelValue(null));
    }
    model.setCenterRefererId(cursor.getIntOrDefault("centerRefererId", null));
    int index_advertising = cursor.getColumnIndex("advertising");
    if (index_advertising != -1 && !cursor.isNull(index_advertising)) {
      model.setAdvertising(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_advertising)));
    } else {
      model.setAdvertising(global_typeConverterBooleanConverter.getModelValue(null));
    }
    model.setSignedUpAt(cursor.getStringOrDefault("signedUpAt"));
    model.setLastAdmissionAt(cursor.getStringOrDefault("lastAdmissionAt"));
    model.setInvoiceForId(cursor.getIntOrDefault("invoiceForId", null));
    model.setInvoiceForType(cursor.getStringOrDefault("invoiceForType"));
    int index_hasFreezer = cursor.getColumnIndex("hasFreezer");
    if (index_hasFreezer != -1 && !cursor.isNull(index_hasFreezer)) {
      model.setHasFreezer(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_hasFreezer)));
    } else {
      model.setHasFreezer(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_unsubscribeAt = cursor.getColumnIndex("unsubscribeAt");
    if (index_unsubscribeAt != -1 && !cursor.isNull(index_unsubscribeAt)) {
      // Same Long-to-Date read as birthday, for the unsubscribe timestamp.
      model.setUnsubscribeAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_unsubscribeAt)));
    } else {
      model.setUnsubscribeAt(global_typeConverterDateConverter.getModelValue(null));
    }
    model.setUnsubscribeById(cursor.getIntOrDefault("unsubscribeById", null));
    model.setUnsubscribeByType(cursor.getStringOrDefault("unsubscribeByType"));
    int index_branchBuildingTosSigned = cursor.getColumnIndex("branchBuildingTosSigned");
    if (index_branchBuildingTosSigned != -1 && !cursor.isNull(index_branchBuildingTosSigned)) {
      model.setBranchBuildingTosSigned(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_branchBuildingTosSigned)));
    } else {
      model.setBranchBuildingTosSigned(global_typeConverterBooleanConverter.getModelValue(null));
    }
    int index_appBranchBuildingTosSignedAt = cursor.getColumnIndex("appBranchBuildingTosSignedAt");
    if (index_appBranchBuildingTosSignedAt != -1 && !cursor.isNull(index_appBranchBuildingTosSignedAt)) {
      // Last converted read. Like every converted column, it still calls the converter with null
      // when the value is absent.
      model.setAppBranchBuildingTosSignedAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_appBranchBuildingTosSignedAt)));
    } else {
      model.setAppBranchBuildingTosSignedAt(global_typeConverterDateConverter.getModelValue(null));
    }
    model.setDuePurchasesTotalPrice(cursor.getStringOrDefault("duePurchasesTotalPrice"));
    // The final setter; after it, every one of the 57 fields has been assigned from this row.
    model.setTextsearchableIndexCol(cursor.getStringOrDefault("textsearchableIndexCol"));
  }

  /**
   * Runs SELECT COUNT(*) on the table, filtered by getPrimaryConditionClause, and reports true
   * when the count is above zero. The answer depends only on id, not on whether the other columns
   * match the model.
   */
  @Override
  public final boolean exists(Suscription model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(Suscription.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Builds the key condition `id` = model id that exists uses. A new OperatorGroup is created on
   * each call, so a caller can add conditions to the returned clause without affecting later
   * calls.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(Suscription model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
