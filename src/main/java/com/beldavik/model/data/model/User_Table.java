/*
 * Maps the User model to one SQLite table of 35 columns keyed by id, following the DBFlow
 * ModelAdapter contract. Static Property fields name each column for typed queries. Their order,
 * the placeholders in the insert and update strings, and the numbered bind calls all follow one
 * column order, so they must change together. Writes go through bindToInsertValues,
 * bindToInsertStatement or bindToUpdateStatement, which turn Avatar, Boolean and Date fields into
 * text, integer and long values; reads go through loadFromCursor, which turns them back. The three
 * converters live on the adapter instance, and converted properties reach them lazily through the
 * library's adapter registry.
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
 * The library calls this adapter for each save, load, update, delete and existence check on User.
 * Its only instance state is the three converters, so one instance serves every row.
 */
public final class User_Table extends ModelAdapter<User> {
    /**
     * This is the primary key column. getPrimaryConditionClause, the delete query and the update's
     * WHERE clause all match rows on this one column alone.
     */
    public static final Property<String> id = new Property(User.class, "id");

    /**
     * Plain text-column properties like this one need no converter: the model's String is bound
     * and read as it is.
     */
    public static final Property<String> name = new Property(User.class, "name");

    public static final Property<String> surname = new Property(User.class, "surname");

    public static final Property<String> email = new Property(User.class, "email");

    public static final Property<String> phone = new Property(User.class, "phone");

    public static final Property<String> passwordEncrypted = new Property(User.class, "passwordEncrypted");

    public static final Property<String> passwordSalt = new Property(User.class, "passwordSalt");

    /**
     * Avatar is stored as text. The getter below goes through the adapter instance because the
     * converter is an instance field, and it does not exist yet when this static field is built.
     */
    public static final TypeConvertedProperty<String, Avatar> avatar = new TypeConvertedProperty(User.class, "avatar", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    // getInstanceAdapter returns the adapter the library registered for User, so
                    // the cast holds only while User_Table is that adapter. The converter is
                    // fetched when the property is used, not when the class loads.
                    User_Table adapter = (User_Table) FlowManager.getInstanceAdapter(modelClass);
                    return adapter.typeConverterAvatarTypeConverter;
                }
            });

    /**
     * Each of the twelve ns* properties, plus tosSigned and emailVerified, stores a Boolean as an
     * integer column through the shared BooleanConverter. The true argument asks the property to
     * convert compared values to their column form, so a query can compare against a Boolean
     * directly.
     */
    public static final TypeConvertedProperty<Integer, Boolean> nsPurchaseConfirmPush = new TypeConvertedProperty(User.class, "nsPurchaseConfirmPush", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    User_Table adapter = (User_Table) FlowManager.getInstanceAdapter(modelClass);
                    // All Boolean properties reach this one converter instance on the adapter,
                    // which the constructor took from the database holder.
                    return adapter.global_typeConverterBooleanConverter;
                }
            });

    /**
     * Each Boolean column has its own property object but the same getter logic. Changing the
     * converter for one flag means changing it in that property's getter and at every bind and
     * load site for the column.
     */
    public static final TypeConvertedProperty<Integer, Boolean> nsPurchaseConfirmWhatsapp = new TypeConvertedProperty(User.class, "nsPurchaseConfirmWhatsapp", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    User_Table adapter = (User_Table) FlowManager.getInstanceAdapter(modelClass);
                    return adapter.global_typeConverterBooleanConverter;
                }
            });

    public static final TypeConvertedProperty<Integer, Boolean> nsPurchaseConfirmEmail = new TypeConvertedProperty(User.class, "nsPurchaseConfirmEmail", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    User_Table adapter = (User_Table) FlowManager.getInstanceAdapter(modelClass);
                    return adapter.global_typeConverterBooleanConverter;
                }
            });

    /**
     * The queue-alert flags, like the purchase-confirm flags above, come in a group of three with
     * the Push, Whatsapp and Email suffixes. Each is a nullable Boolean.
     */
    public static final TypeConvertedProperty<Integer, Boolean> nsQueueAlertPush = new TypeConvertedProperty(User.class, "nsQueueAlertPush", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    User_Table adapter = (User_Table) FlowManager.getInstanceAdapter(modelClass);
                    return adapter.global_typeConverterBooleanConverter;
                }
            });

    public static final TypeConvertedProperty<Integer, Boolean> nsQueueAlertWhatsapp = new TypeConvertedProperty(User.class, "nsQueueAlertWhatsapp", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    User_Table adapter = (User_Table) FlowManager.getInstanceAdapter(modelClass);
                    return adapter.global_typeConverterBooleanConverter;
                }
            });

    public static final TypeConvertedProperty<Integer, Boolean> nsQueueAlertEmail = new TypeConvertedProperty(User.class, "nsQueueAlertEmail", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    User_Table adapter = (User_Table) FlowManager.getInstanceAdapter(modelClass);
                    return adapter.global_typeConverterBooleanConverter;
                }
            });

    /**
     * The column name strings here, in getProperty, in the query strings and in loadFromCursor
     * must stay identical. Renaming only one of them would break reads or writes of existing rows.
     */
    public static final TypeConvertedProperty<Integer, Boolean> nsCancelationAlertPush = new TypeConvertedProperty(User.class, "nsCancelationAlertPush", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    User_Table adapter = (User_Table) FlowManager.getInstanceAdapter(modelClass);
                    return adapter.global_typeConverterBooleanConverter;
                }
            });

    public static final TypeConvertedProperty<Integer, Boolean> nsCancelationAlertWhatsapp = new TypeConvertedProperty(User.class, "nsCancelationAlertWhatsapp", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    User_Table adapter = (User_Table) FlowManager.getInstanceAdapter(modelClass);
                    return adapter.global_typeConverterBooleanConverter;
                }
            });

    public static final TypeConvertedProperty<Integer, Boolean> nsCancelationAlertEmail = new TypeConvertedProperty(User.class, "nsCancelationAlertEmail", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    User_Table adapter = (User_Table) FlowManager.getInstanceAdapter(modelClass);
                    return adapter.global_typeConverterBooleanConverter;
                }
            });

    /**
     * The promo flags end the ns* block and take slots 18 to 20 in the insert and update binds.
     */
    public static final TypeConvertedProperty<Integer, Boolean> nsPromoPush = new TypeConvertedProperty(User.class, "nsPromoPush", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    User_Table adapter = (User_Table) FlowManager.getInstanceAdapter(modelClass);
                    return adapter.global_typeConverterBooleanConverter;
                }
            });

    public static final TypeConvertedProperty<Integer, Boolean> nsPromoWhatsapp = new TypeConvertedProperty(User.class, "nsPromoWhatsapp", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    User_Table adapter = (User_Table) FlowManager.getInstanceAdapter(modelClass);
                    return adapter.global_typeConverterBooleanConverter;
                }
            });

    public static final TypeConvertedProperty<Integer, Boolean> nsPromoEmail = new TypeConvertedProperty(User.class, "nsPromoEmail", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    User_Table adapter = (User_Table) FlowManager.getInstanceAdapter(modelClass);
                    return adapter.global_typeConverterBooleanConverter;
                }
            });

    /**
     * tosSigned is converted like the ns* flags. Its companions tosSignedAt, tosSignedById,
     * tosSignedByType and tosSignedAtIp are plain text or integer columns.
     */
    public static final TypeConvertedProperty<Integer, Boolean> tosSigned = new TypeConvertedProperty(User.class, "tosSigned", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    User_Table adapter = (User_Table) FlowManager.getInstanceAdapter(modelClass);
                    return adapter.global_typeConverterBooleanConverter;
                }
            });

    /**
     * This is kept as a raw string, not a Date, so no converter runs and the stored text is
     * exactly what the model holds.
     */
    public static final Property<String> tosSignedAt = new Property(User.class, "tosSignedAt");

    public static final Property<String> gender = new Property(User.class, "gender");

    /**
     * Birthday is the only Date column. The DateConverter turns it into a Long for binding and
     * back from a Long when loading.
     */
    public static final TypeConvertedProperty<Long, Date> birthday = new TypeConvertedProperty(User.class, "birthday", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    User_Table adapter = (User_Table) FlowManager.getInstanceAdapter(modelClass);
                    // Unlike the Boolean getters, this one returns the Date converter. A
                    // property's getter and its bind calls must use the same converter, or query
                    // comparisons would not line up with stored values.
                    return adapter.global_typeConverterDateConverter;
                }
            });

    /**
     * lastLoginAt is a string like tosSignedAt, unlike birthday, so query comparisons on it
     * compare text.
     */
    public static final Property<String> lastLoginAt = new Property(User.class, "lastLoginAt");

    /**
     * timeZone and locale are free text as far as this adapter goes; nothing here checks their
     * format.
     */
    public static final Property<String> timeZone = new Property(User.class, "timeZone");

    public static final Property<String> locale = new Property(User.class, "locale");

    /**
     * The card columns are stored as the strings given. cardExpiryDate is text, not a Date, so no
     * DateConverter applies to it.
     */
    public static final Property<String> cardMerchantIdentifier = new Property(User.class, "cardMerchantIdentifier");

    public static final Property<String> cardExpiryDate = new Property(User.class, "cardExpiryDate");

    /**
     * This is the only plain integer column. It is read with getIntOrDefault and bound with
     * bindNumberOrNull, and null stays null in both directions.
     */
    public static final Property<Integer> tosSignedById = new Property(User.class, "tosSignedById");

    public static final Property<String> tosSignedByType = new Property(User.class, "tosSignedByType");

    public static final Property<String> tosSignedAtIp = new Property(User.class, "tosSignedAtIp");

    /**
     * emailVerified uses the same Boolean converter. In the insert and update binds it is
     * converted inline rather than through a local, under the same null rule.
     */
    public static final TypeConvertedProperty<Integer, Boolean> emailVerified = new TypeConvertedProperty(User.class, "emailVerified", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    User_Table adapter = (User_Table) FlowManager.getInstanceAdapter(modelClass);
                    return adapter.global_typeConverterBooleanConverter;
                }
            });

    /**
     * fbId and googleId are the last two columns, in slots 34 and 35 of every bind.
     */
    public static final Property<String> fbId = new Property(User.class, "fbId");

    public static final Property<String> googleId = new Property(User.class, "googleId");

    /**
     * Column order here is the order of the insert placeholders and the bind indices: entry i of
     * this array is bound at i + 1, plus the start offset on insert. getAllColumnProperties hands
     * out this same array.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, surname, email, phone, passwordEncrypted, passwordSalt, avatar, nsPurchaseConfirmPush, nsPurchaseConfirmWhatsapp, nsPurchaseConfirmEmail, nsQueueAlertPush, nsQueueAlertWhatsapp, nsQueueAlertEmail, nsCancelationAlertPush, nsCancelationAlertWhatsapp, nsCancelationAlertEmail, nsPromoPush, nsPromoWhatsapp, nsPromoEmail, tosSigned, tosSignedAt, gender, birthday, lastLoginAt, timeZone, locale, cardMerchantIdentifier, cardExpiryDate, tosSignedById, tosSignedByType, tosSignedAtIp, emailVerified, fbId, googleId};

    /**
     * This converter is created per adapter rather than fetched from the holder. It is reached
     * only through this field and the avatar property's getter.
     */
    private final AvatarTypeConverter typeConverterAvatarTypeConverter = new AvatarTypeConverter();

    /**
     * Set once in the constructor from the holder's registry, and used for birthday in every bind
     * and in loadFromCursor.
     */
    private final DateConverter global_typeConverterDateConverter;

    /**
     * Shared by all fourteen Boolean columns.
     */
    private final BooleanConverter global_typeConverterBooleanConverter;

    /**
     * The holder's registry is looked up by model class, first Date and then Boolean. The casts
     * require it to hold a DateConverter and a BooleanConverter for those classes; any other
     * converter type fails here with a ClassCastException, before any row is touched.
     */
    public User_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
        // The definition is passed up so the base adapter knows which database this table belongs
        // to.
        super(databaseDefinition);
        TypeConverter typeConverter;
        typeConverter = holder.getTypeConverterForClass(Date.class);
        global_typeConverterDateConverter = (DateConverter) typeConverter;
        typeConverter = holder.getTypeConverterForClass(Boolean.class);
        global_typeConverterBooleanConverter = (BooleanConverter) typeConverter;
    }

    @Override
    public final Class<User> getModelClass() {
        return User.class;
    }

    /**
     * The table name comes back already quoted with backticks, matching the quoting in every query
     * string below.
     */
    @Override
    public final String getTableName() {
        return "`User`";
    }

    /**
     * The library uses this to create an empty User before loadFromCursor fills it, so User needs
     * a no-argument constructor.
     */
    @Override
    public final User newInstance() {
        return new User();
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks and leaves an already quoted one alone, so
        // both email and `email` reach the same case. Matching is exact and case-sensitive, since
        // this is a String switch.
        columnName = QueryBuilder.quoteIfNeeded(columnName);
        switch (columnName) {
            case "`id`": {
                return id;
            }
            case "`name`": {
                return name;
            }
            case "`surname`": {
                return surname;
            }
            case "`email`": {
                return email;
            }
            case "`phone`": {
                return phone;
            }
            case "`passwordEncrypted`": {
                return passwordEncrypted;
            }
            case "`passwordSalt`": {
                return passwordSalt;
            }
            case "`avatar`": {
                return avatar;
            }
            case "`nsPurchaseConfirmPush`": {
                return nsPurchaseConfirmPush;
            }
            case "`nsPurchaseConfirmWhatsapp`": {
                return nsPurchaseConfirmWhatsapp;
            }
            case "`nsPurchaseConfirmEmail`": {
                return nsPurchaseConfirmEmail;
            }
            case "`nsQueueAlertPush`": {
                return nsQueueAlertPush;
            }
            case "`nsQueueAlertWhatsapp`": {
                return nsQueueAlertWhatsapp;
            }
            case "`nsQueueAlertEmail`": {
                return nsQueueAlertEmail;
            }
            case "`nsCancelationAlertPush`": {
                return nsCancelationAlertPush;
            }
            case "`nsCancelationAlertWhatsapp`": {
                return nsCancelationAlertWhatsapp;
            }
            case "`nsCancelationAlertEmail`": {
                return nsCancelationAlertEmail;
            }
            case "`nsPromoPush`": {
                return nsPromoPush;
            }
            case "`nsPromoWhatsapp`": {
                return nsPromoWhatsapp;
            }
            case "`nsPromoEmail`": {
                return nsPromoEmail;
            }
            case "`tosSigned`": {
                return tosSigned;
            }
            case "`tosSignedAt`": {
                return tosSignedAt;
            }
            case "`gender`": {
                return gender;
            }
            case "`birthday`": {
                return birthday;
            }
            case "`lastLoginAt`": {
                return lastLoginAt;
            }
            case "`timeZone`": {
                return timeZone;
            }
            case "`locale`": {
                return locale;
            }
            case "`cardMerchantIdentifier`": {
                return cardMerchantIdentifier;
            }
            case "`cardExpiryDate`": {
                return cardExpiryDate;
            }
            case "`tosSignedById`": {
                return tosSignedById;
            }
            case "`tosSignedByType`": {
                return tosSignedByType;
            }
            case "`tosSignedAtIp`": {
                return tosSignedAtIp;
            }
            case "`emailVerified`": {
                return emailVerified;
            }
            case "`fbId`": {
                return fbId;
            }
            case "`googleId`": {
                return googleId;
            }
            // Any name that is not one of the 35 columns, including a column of another table,
            // throws here rather than returning null.
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    /**
     * Returns the shared static array itself, not a copy.
     */
    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, User model) {
        // Keys are backtick-quoted column names. A null field is put as null, which the insert
        // stores as SQL NULL rather than leaving the column out.
        values.put("`id`", model.getId() != null ? model.getId() : null);
        values.put("`name`", model.getName() != null ? model.getName() : null);
        values.put("`surname`", model.getSurname() != null ? model.getSurname() : null);
        values.put("`email`", model.getEmail() != null ? model.getEmail() : null);
        values.put("`phone`", model.getPhone() != null ? model.getPhone() : null);
        values.put("`passwordEncrypted`", model.getPasswordEncrypted() != null ? model.getPasswordEncrypted() : null);
        values.put("`passwordSalt`", model.getPasswordSalt() != null ? model.getPasswordSalt() : null);
        // Converters run only on non-null values, so no converter ever sees null on the write
        // path, and a null avatar stays null.
        String refavatar = null;
        if (model.getAvatar() != null) {
            refavatar = typeConverterAvatarTypeConverter.getDBValue(model.getAvatar());
        }
        refavatar = refavatar != null ? refavatar : null;
        values.put("`avatar`", refavatar);
        // Boolean flags become integers through the BooleanConverter, for example TRUE to 1 and
        // FALSE to 0. A null flag skips conversion and is put as null, so the column keeps three
        // states.
        Integer refnsPurchaseConfirmPush = null;
        if (model.isNsPurchaseConfirmPush() != null) {
            refnsPurchaseConfirmPush = global_typeConverterBooleanConverter.getDBValue(model.isNsPurchaseConfirmPush());
        }
        refnsPurchaseConfirmPush = refnsPurchaseConfirmPush != null ? refnsPurchaseConfirmPush : null;
        values.put("`nsPurchaseConfirmPush`", refnsPurchaseConfirmPush);
        Integer refnsPurchaseConfirmWhatsapp = null;
        if (model.isNsPurchaseConfirmWhatsapp() != null) {
            refnsPurchaseConfirmWhatsapp = global_typeConverterBooleanConverter.getDBValue(model.isNsPurchaseConfirmWhatsapp());
        }
        refnsPurchaseConfirmWhatsapp = refnsPurchaseConfirmWhatsapp != null ? refnsPurchaseConfirmWhatsapp : null;
        values.put("`nsPurchaseConfirmWhatsapp`", refnsPurchaseConfirmWhatsapp);
        Integer refnsPurchaseConfirmEmail = null;
        if (model.isNsPurchaseConfirmEmail() != null) {
            refnsPurchaseConfirmEmail = global_typeConverterBooleanConverter.getDBValue(model.isNsPurchaseConfirmEmail());
        }
        refnsPurchaseConfirmEmail = refnsPurchaseConfirmEmail != null ? refnsPurchaseConfirmEmail : null;
        values.put("`nsPurchaseConfirmEmail`", refnsPurchaseConfirmEmail);
        Integer refnsQueueAlertPush = null;
        if (model.isNsQueueAlertPush() != null) {
            refnsQueueAlertPush = global_typeConverterBooleanConverter.getDBValue(model.isNsQueueAlertPush());
        }
        refnsQueueAlertPush = refnsQueueAlertPush != null ? refnsQueueAlertPush : null;
        values.put("`nsQueueAlertPush`", refnsQueueAlertPush);
        Integer refnsQueueAlertWhatsapp = null;
        if (model.isNsQueueAlertWhatsapp() != null) {
            refnsQueueAlertWhatsapp = global_typeConverterBooleanConverter.getDBValue(model.isNsQueueAlertWhatsapp());
        }
        refnsQueueAlertWhatsapp = refnsQueueAlertWhatsapp != null ? refnsQueueAlertWhatsapp : null;
        values.put("`nsQueueAlertWhatsapp`", refnsQueueAlertWhatsapp);
        Integer refnsQueueAlertEmail = null;
        if (model.isNsQueueAlertEmail() != null) {
            refnsQueueAlertEmail = global_typeConverterBooleanConverter.getDBValue(model.isNsQueueAlertEmail());
        }
        refnsQueueAlertEmail = refnsQueueAlertEmail != null ? refnsQueueAlertEmail : null;
        values.put("`nsQueueAlertEmail`", refnsQueueAlertEmail);
        Integer refnsCancelationAlertPush = null;
        if (model.isNsCancelationAlertPush() != null) {
            refnsCancelationAlertPush = global_typeConverterBooleanConverter.getDBValue(model.isNsCancelationAlertPush());
        }
        refnsCancelationAlertPush = refnsCancelationAlertPush != null ? refnsCancelationAlertPush : null;
        values.put("`nsCancelationAlertPush`", refnsCancelationAlertPush);
        Integer refnsCancelationAlertWhatsapp = null;
        if (model.isNsCancelationAlertWhatsapp() != null) {
            refnsCancelationAlertWhatsapp = global_typeConverterBooleanConverter.getDBValue(model.isNsCancelationAlertWhatsapp());
        }
        refnsCancelationAlertWhatsapp = refnsCancelationAlertWhatsapp != null ? refnsCancelationAlertWhatsapp : null;
        values.put("`nsCancelationAlertWhatsapp`", refnsCancelationAlertWhatsapp);
        Integer refnsCancelationAlertEmail = null;
        if (model.isNsCancelationAlertEmail() != null) {
            refnsCancelationAlertEmail = global_typeConverterBooleanConverter.getDBValue(model.isNsCancelationAlertEmail());
        }
        refnsCancelationAlertEmail = refnsCancelationAlertEmail != null ? refnsCancelationAlertEmail : null;
        values.put("`nsCancelationAlertEmail`", refnsCancelationAlertEmail);
        Integer refnsPromoPush = null;
        if (model.isNsPromoPush() != null) {
            refnsPromoPush = global_typeConverterBooleanConverter.getDBValue(model.isNsPromoPush());
        }
        refnsPromoPush = refnsPromoPush != null ? refnsPromoPush : null;
        values.put("`nsPromoPush`", refnsPromoPush);
        Integer refnsPromoWhatsapp = null;
        if (model.isNsPromoWhatsapp() != null) {
            refnsPromoWhatsapp = global_typeConverterBooleanConverter.getDBValue(model.isNsPromoWhatsapp());
        }
        refnsPromoWhatsapp = refnsPromoWhatsapp != null ? refnsPromoWhatsapp : null;
        values.put("`nsPromoWhatsapp`", refnsPromoWhatsapp);
        Integer refnsPromoEmail = null;
        if (model.isNsPromoEmail() != null) {
            refnsPromoEmail = global_typeConverterBooleanConverter.getDBValue(model.isNsPromoEmail());
        }
        refnsPromoEmail = refnsPromoEmail != null ? refnsPromoEmail : null;
        values.put("`nsPromoEmail`", refnsPromoEmail);
        Integer reftosSigned = null;
        if (model.isTosSigned() != null) {
            reftosSigned = global_typeConverterBooleanConverter.getDBValue(model.isTosSigned());
        }
        reftosSigned = reftosSigned != null ? reftosSigned : null;
        values.put("`tosSigned`", reftosSigned);
        // tosSignedAt and gender are strings written as they are, and sit between tosSigned and
        // birthday in column order.
        values.put("`tosSignedAt`", model.getTosSignedAt() != null ? model.getTosSignedAt() : null);
        values.put("`gender`", model.getGender() != null ? model.getGender() : null);
        // The Date becomes a Long. With the library's DateConverter that Long is milliseconds
        // since the epoch, so a Date one day after the epoch is put as 86400000.
        Long refbirthday = null;
        if (model.getBirthday() != null) {
            refbirthday = global_typeConverterDateConverter.getDBValue(model.getBirthday());
        }
        refbirthday = refbirthday != null ? refbirthday : null;
        values.put("`birthday`", refbirthday);
        values.put("`lastLoginAt`", model.getLastLoginAt() != null ? model.getLastLoginAt() : null);
        values.put("`timeZone`", model.getTimeZone() != null ? model.getTimeZone() : null);
        values.put("`locale`", model.getLocale() != null ? model.getLocale() : null);
        values.put("`cardMerchantIdentifier`", model.getCardMerchantIdentifier() != null ? model.getCardMerchantIdentifier() : null);
        values.put("`cardExpiryDate`", model.getCardExpiryDate() != null ? model.getCardExpiryDate() : null);
        // tosSignedById goes in as an Integer value with no conversion.
        values.put("`tosSignedById`", model.getTosSignedById() != null ? model.getTosSignedById() : null);
        values.put("`tosSignedByType`", model.getTosSignedByType() != null ? model.getTosSignedByType() : null);
        values.put("`tosSignedAtIp`", model.getTosSignedAtIp() != null ? model.getTosSignedAtIp() : null);
        Integer refemailVerified = null;
        if (model.isEmailVerified() != null) {
            refemailVerified = global_typeConverterBooleanConverter.getDBValue(model.isEmailVerified());
        }
        refemailVerified = refemailVerified != null ? refemailVerified : null;
        values.put("`emailVerified`", refemailVerified);
        values.put("`fbId`", model.getFbId() != null ? model.getFbId() : null);
        values.put("`googleId`", model.getGoogleId() != null ? model.getGoogleId() : null);
    }

    /**
     * Binds the 35 insert placeholders in getCompiledStatementQuery order. start shifts every
     * index: with start 0, id lands on 1 and googleId on 35; with start 5, they land on 6 and 40.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, User model, int start) {
        // bindStringOrNull binds SQL NULL for a null value. Every index is bound on every call, so
        // a reused statement keeps no value from an earlier model.
        statement.bindStringOrNull(1 + start, model.getId());
        statement.bindStringOrNull(2 + start, model.getName());
        statement.bindStringOrNull(3 + start, model.getSurname());
        statement.bindStringOrNull(4 + start, model.getEmail());
        statement.bindStringOrNull(5 + start, model.getPhone());
        statement.bindStringOrNull(6 + start, model.getPasswordEncrypted());
        statement.bindStringOrNull(7 + start, model.getPasswordSalt());
        // Avatar is converted to its text form before it is bound at slot 8; null passes through
        // as NULL.
        String refavatar = null;
        if (model.getAvatar() != null) {
            refavatar = typeConverterAvatarTypeConverter.getDBValue(model.getAvatar());
        }
        statement.bindStringOrNull(8 + start, refavatar);
        Integer refnsPurchaseConfirmPush = null;
        if (model.isNsPurchaseConfirmPush() != null) {
            refnsPurchaseConfirmPush = global_typeConverterBooleanConverter.getDBValue(model.isNsPurchaseConfirmPush());
        }
        // The Boolean flags occupy slots 9 to 21 as integers, in the same order as
        // ALL_COLUMN_PROPERTIES.
        statement.bindNumberOrNull(9 + start, refnsPurchaseConfirmPush);
        Integer refnsPurchaseConfirmWhatsapp = null;
        if (model.isNsPurchaseConfirmWhatsapp() != null) {
            refnsPurchaseConfirmWhatsapp = global_typeConverterBooleanConverter.getDBValue(model.isNsPurchaseConfirmWhatsapp());
        }
        statement.bindNumberOrNull(10 + start, refnsPurchaseConfirmWhatsapp);
        Integer refnsPurchaseConfirmEmail = null;
        if (model.isNsPurchaseConfirmEmail() != null) {
            refnsPurchaseConfirmEmail = global_typeConverterBooleanConverter.getDBValue(model.isNsPurchaseConfirmEmail());
        }
        statement.bindNumberOrNull(11 + start, refnsPurchaseConfirmEmail);
        Integer refnsQueueAlertPush = null;
        if (model.isNsQueueAlertPush() != null) {
            refnsQueueAlertPush = global_typeConverterBooleanConverter.getDBValue(model.isNsQueueAlertPush());
        }
        statement.bindNumberOrNull(12 + start, refnsQueueAlertPush);
        Integer refnsQueueAlertWhatsapp = null;
        if (model.isNsQueueAlertWhatsapp() != null) {
            refnsQueueAlertWhatsapp = global_typeConverterBooleanConverter.getDBValue(model.isNsQueueAlertWhatsapp());
        }
        statement.bindNumberOrNull(13 + start, refnsQueueAlertWhatsapp);
        Integer refnsQueueAlertEmail = null;
        if (model.isNsQueueAlertEmail() != null) {
            refnsQueueAlertEmail = global_typeConverterBooleanConverter.getDBValue(model.isNsQueueAlertEmail());
        }
        statement.bindNumberOrNull(14 + start, refnsQueueAlertEmail);
        Integer refnsCancelationAlertPush = null;
        if (model.isNsCancelationAlertPush() != null) {
            refnsCancelationAlertPush = global_typeConverterBooleanConverter.getDBValue(model.isNsCancelationAlertPush());
        }
        statement.bindNumberOrNull(15 + start, refnsCancelationAlertPush);
        Integer refnsCancelationAlertWhatsapp = null;
        if (model.isNsCancelationAlertWhatsapp() != null) {
            refnsCancelationAlertWhatsapp = global_typeConverterBooleanConverter.getDBValue(model.isNsCancelationAlertWhatsapp());
        }
        statement.bindNumberOrNull(16 + start, refnsCancelationAlertWhatsapp);
        Integer refnsCancelationAlertEmail = null;
        if (model.isNsCancelationAlertEmail() != null) {
            refnsCancelationAlertEmail = global_typeConverterBooleanConverter.getDBValue(model.isNsCancelationAlertEmail());
        }
        statement.bindNumberOrNull(17 + start, refnsCancelationAlertEmail);
        Integer refnsPromoPush = null;
        if (model.isNsPromoPush() != null) {
            refnsPromoPush = global_typeConverterBooleanConverter.getDBValue(model.isNsPromoPush());
        }
        statement.bindNumberOrNull(18 + start, refnsPromoPush);
        Integer refnsPromoWhatsapp = null;
        if (model.isNsPromoWhatsapp() != null) {
            refnsPromoWhatsapp = global_typeConverterBooleanConverter.getDBValue(model.isNsPromoWhatsapp());
        }
        statement.bindNumberOrNull(19 + start, refnsPromoWhatsapp);
        Integer refnsPromoEmail = null;
        if (model.isNsPromoEmail() != null) {
            refnsPromoEmail = global_typeConverterBooleanConverter.getDBValue(model.isNsPromoEmail());
        }
        statement.bindNumberOrNull(20 + start, refnsPromoEmail);
        Integer reftosSigned = null;
        if (model.isTosSigned() != null) {
            reftosSigned = global_typeConverterBooleanConverter.getDBValue(model.isTosSigned());
        }
        statement.bindNumberOrNull(21 + start, reftosSigned);
        statement.bindStringOrNull(22 + start, model.getTosSignedAt());
        statement.bindStringOrNull(23 + start, model.getGender());
        Long refbirthday = null;
        if (model.getBirthday() != null) {
            refbirthday = global_typeConverterDateConverter.getDBValue(model.getBirthday());
        }
        // Birthday is bound with bindNumberOrNull at slot 24, holding the converter's Long.
        statement.bindNumberOrNull(24 + start, refbirthday);
        statement.bindStringOrNull(25 + start, model.getLastLoginAt());
        statement.bindStringOrNull(26 + start, model.getTimeZone());
        statement.bindStringOrNull(27 + start, model.getLocale());
        statement.bindStringOrNull(28 + start, model.getCardMerchantIdentifier());
        statement.bindStringOrNull(29 + start, model.getCardExpiryDate());
        // Slot 30 takes the Integer field directly.
        statement.bindNumberOrNull(30 + start, model.getTosSignedById());
        statement.bindStringOrNull(31 + start, model.getTosSignedByType());
        statement.bindStringOrNull(32 + start, model.getTosSignedAtIp());
        // This is the same conversion as the other flags, written inline: null stays null, and
        // anything else becomes the converter's integer.
        statement.bindNumberOrNull(33 + start, model.isEmailVerified() != null ? global_typeConverterBooleanConverter.getDBValue(model.isEmailVerified()) : null);
        statement.bindStringOrNull(34 + start, model.getFbId());
        statement.bindStringOrNull(35 + start, model.getGoogleId());
    }

    /**
     * Fills the 36 placeholders of getUpdateStatementQuery. Slots 1 to 35 follow the same column
     * order as the insert, with no start offset, and slot 36 is for the WHERE clause.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, User model) {
        // id is also written into the SET list, with the same value as the WHERE slot, so the
        // statement rewrites the key to itself.
        statement.bindStringOrNull(1, model.getId());
        statement.bindStringOrNull(2, model.getName());
        statement.bindStringOrNull(3, model.getSurname());
        statement.bindStringOrNull(4, model.getEmail());
        statement.bindStringOrNull(5, model.getPhone());
        statement.bindStringOrNull(6, model.getPasswordEncrypted());
        statement.bindStringOrNull(7, model.getPasswordSalt());
        String refavatar = null;
        if (model.getAvatar() != null) {
            refavatar = typeConverterAvatarTypeConverter.getDBValue(model.getAvatar());
        }
        // Update slots mirror insert slots with start 0: avatar at 8 and the flags at 9 to 21.
        statement.bindStringOrNull(8, refavatar);
        Integer refnsPurchaseConfirmPush = null;
        if (model.isNsPurchaseConfirmPush() != null) {
            refnsPurchaseConfirmPush = global_typeConverterBooleanConverter.getDBValue(model.isNsPurchaseConfirmPush());
        }
        statement.bindNumberOrNull(9, refnsPurchaseConfirmPush);
        Integer refnsPurchaseConfirmWhatsapp = null;
        if (model.isNsPurchaseConfirmWhatsapp() != null) {
            refnsPurchaseConfirmWhatsapp = global_typeConverterBooleanConverter.getDBValue(model.isNsPurchaseConfirmWhatsapp());
        }
        statement.bindNumberOrNull(10, refnsPurchaseConfirmWhatsapp);
        Integer refnsPurchaseConfirmEmail = null;
        if (model.isNsPurchaseConfirmEmail() != null) {
            refnsPurchaseConfirmEmail = global_typeConverterBooleanConverter.getDBValue(model.isNsPurchaseConfirmEmail());
        }
        statement.bindNumberOrNull(11, refnsPurchaseConfirmEmail);
        Integer refnsQueueAlertPush = null;
        if (model.isNsQueueAlertPush() != null) {
            refnsQueueAlertPush = global_typeConverterBooleanConverter.getDBValue(model.isNsQueueAlertPush());
        }
        statement.bindNumberOrNull(12, refnsQueueAlertPush);
        Integer refnsQueueAlertWhatsapp = null;
        if (model.isNsQueueAlertWhatsapp() != null) {
            refnsQueueAlertWhatsapp = global_typeConverterBooleanConverter.getDBValue(model.isNsQueueAlertWhatsapp());
        }
        statement.bindNumberOrNull(13, refnsQueueAlertWhatsapp);
        Integer refnsQueueAlertEmail = null;
        if (model.isNsQueueAlertEmail() != null) {
            refnsQueueAlertEmail = global_typeConverterBooleanConverter.getDBValue(model.isNsQueueAlertEmail());
        }
        statement.bindNumberOrNull(14, refnsQueueAlertEmail);
        Integer refnsCancelationAlertPush = null;
        if (model.isNsCancelationAlertPush() != null) {
            refnsCancelationAlertPush = global_typeConverterBooleanConverter.getDBValue(model.isNsCancelationAlertPush());
        }
        statement.bindNumberOrNull(15, refnsCancelationAlertPush);
        Integer refnsCancelationAlertWhatsapp = null;
        if (model.isNsCancelationAlertWhatsapp() != null) {
            refnsCancelationAlertWhatsapp = global_typeConverterBooleanConverter.getDBValue(model.isNsCancelationAlertWhatsapp());
        }
        statement.bindNumberOrNull(16, refnsCancelationAlertWhatsapp);
        Integer refnsCancelationAlertEmail = null;
        if (model.isNsCancelationAlertEmail() != null) {
            refnsCancelationAlertEmail = global_typeConverterBooleanConverter.getDBValue(model.isNsCancelationAlertEmail());
        }
        statement.bindNumberOrNull(17, refnsCancelationAlertEmail);
        Integer refnsPromoPush = null;
        if (model.isNsPromoPush() != null) {
            refnsPromoPush = global_typeConverterBooleanConverter.getDBValue(model.isNsPromoPush());
        }
        statement.bindNumberOrNull(18, refnsPromoPush);
        Integer refnsPromoWhatsapp = null;
        if (model.isNsPromoWhatsapp() != null) {
            refnsPromoWhatsapp = global_typeConverterBooleanConverter.getDBValue(model.isNsPromoWhatsapp());
        }
        statement.bindNumberOrNull(19, refnsPromoWhatsapp);
        Integer refnsPromoEmail = null;
        if (model.isNsPromoEmail() != null) {
            refnsPromoEmail = global_typeConverterBooleanConverter.getDBValue(model.isNsPromoEmail());
        }
        statement.bindNumberOrNull(20, refnsPromoEmail);
        Integer reftosSigned = null;
        if (model.isTosSigned() != null) {
            reftosSigned = global_typeConverterBooleanConverter.getDBValue(model.isTosSigned());
        }
        statement.bindNumberOrNull(21, reftosSigned);
        statement.bindStringOrNull(22, model.getTosSignedAt());
        statement.bindStringOrNull(23, model.getGender());
        Long refbirthday = null;
        if (model.getBirthday() != null) {
            refbirthday = global_typeConverterDateConverter.getDBValue(model.getBirthday());
        }
        // As on insert, birthday goes through the DateConverter to a Long at slot 24.
        statement.bindNumberOrNull(24, refbirthday);
        statement.bindStringOrNull(25, model.getLastLoginAt());
        statement.bindStringOrNull(26, model.getTimeZone());
        statement.bindStringOrNull(27, model.getLocale());
        statement.bindStringOrNull(28, model.getCardMerchantIdentifier());
        statement.bindStringOrNull(29, model.getCardExpiryDate());
        // Slot 30 holds the Integer tosSignedById unconverted, as on insert.
        statement.bindNumberOrNull(30, model.getTosSignedById());
        statement.bindStringOrNull(31, model.getTosSignedByType());
        statement.bindStringOrNull(32, model.getTosSignedAtIp());
        statement.bindNumberOrNull(33, model.isEmailVerified() != null ? global_typeConverterBooleanConverter.getDBValue(model.isEmailVerified()) : null);
        statement.bindStringOrNull(34, model.getFbId());
        statement.bindStringOrNull(35, model.getGoogleId());
        // The WHERE slot uses the model's current id, so the update touches only the row whose
        // stored id equals it. If no row matches, nothing changes.
        statement.bindStringOrNull(36, model.getId());
    }

    /**
     * The delete query has a single placeholder for the primary key; no other field of the model
     * plays a part.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, User model) {
        // Slot 1 matches the single placeholder in getDeleteStatementQuery.
        statement.bindStringOrNull(1, model.getId());
    }

    /**
     * The insert text has 35 placeholders, which bindToInsertStatement fills. Its column names
     * must match the quoted keys in bindToInsertValues and the names read in loadFromCursor.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `User`(`id`,`name`,`surname`,`email`,`phone`,`passwordEncrypted`,`passwordSalt`,`avatar`,`nsPurchaseConfirmPush`,`nsPurchaseConfirmWhatsapp`,`nsPurchaseConfirmEmail`,`nsQueueAlertPush`,`nsQueueAlertWhatsapp`,`nsQueueAlertEmail`,`nsCancelationAlertPush`,`nsCancelationAlertWhatsapp`,`nsCancelationAlertEmail`,`nsPromoPush`,`nsPromoWhatsapp`,`nsPromoEmail`,`tosSigned`,`tosSignedAt`,`gender`,`birthday`,`lastLoginAt`,`timeZone`,`locale`,`cardMerchantIdentifier`,`cardExpiryDate`,`tosSignedById`,`tosSignedByType`,`tosSignedAtIp`,`emailVerified`,`fbId`,`googleId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * SET covers all 35 columns, id included, and the 36th placeholder is the WHERE key.
     */
    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `User` SET `id`=?,`name`=?,`surname`=?,`email`=?,`phone`=?,`passwordEncrypted`=?,`passwordSalt`=?,`avatar`=?,`nsPurchaseConfirmPush`=?,`nsPurchaseConfirmWhatsapp`=?,`nsPurchaseConfirmEmail`=?,`nsQueueAlertPush`=?,`nsQueueAlertWhatsapp`=?,`nsQueueAlertEmail`=?,`nsCancelationAlertPush`=?,`nsCancelationAlertWhatsapp`=?,`nsCancelationAlertEmail`=?,`nsPromoPush`=?,`nsPromoWhatsapp`=?,`nsPromoEmail`=?,`tosSigned`=?,`tosSignedAt`=?,`gender`=?,`birthday`=?,`lastLoginAt`=?,`timeZone`=?,`locale`=?,`cardMerchantIdentifier`=?,`cardExpiryDate`=?,`tosSignedById`=?,`tosSignedByType`=?,`tosSignedAtIp`=?,`emailVerified`=?,`fbId`=?,`googleId`=? WHERE `id`=?";
    }

    /**
     * Rows are removed by key only, and the primary key keeps stored ids distinct, so one call
     * removes at most the one row that matches.
     */
    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `User` WHERE `id`=?";
    }

    /**
     * Every column is nullable, and only id is constrained, as the primary key. IF NOT EXISTS
     * makes repeated creation do nothing, so a table already on disk keeps its existing schema.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `User`(`id` TEXT, `name` TEXT, `surname` TEXT, `email` TEXT, `phone` TEXT, `passwordEncrypted` TEXT, `passwordSalt` TEXT, `avatar` TEXT, `nsPurchaseConfirmPush` INTEGER, `nsPurchaseConfirmWhatsapp` INTEGER, `nsPurchaseConfirmEmail` INTEGER, `nsQueueAlertPush` INTEGER, `nsQueueAlertWhatsapp` INTEGER, `nsQueueAlertEmail` INTEGER, `nsCancelationAlertPush` INTEGER, `nsCancelationAlertWhatsapp` INTEGER, `nsCancelationAlertEmail` INTEGER, `nsPromoPush` INTEGER, `nsPromoWhatsapp` INTEGER, `nsPromoEmail` INTEGER, `tosSigned` INTEGER, `tosSignedAt` TEXT, `gender` TEXT, `birthday` TEXT, `lastLoginAt` TEXT, `timeZone` TEXT, `locale` TEXT, `cardMerchantIdentifier` TEXT, `cardExpiryDate` TEXT, `tosSignedById` INTEGER, `tosSignedByType` TEXT, `tosSignedAtIp` TEXT, `emailVerified` INTEGER, `fbId` TEXT, `googleId` TEXT, PRIMARY KEY(`id`))";
    }

    /**
     * Copies one cursor row into an existing model and sets every field. A column absent from the
     * cursor's projection sets its field to null, or to the converter's result for null, rather
     * than keeping the earlier value.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, User model) {
        // getStringOrDefault looks the column up by its bare name and yields null when the column
        // is missing or NULL.
        model.setId(cursor.getStringOrDefault("id"));
        model.setName(cursor.getStringOrDefault("name"));
        model.setSurname(cursor.getStringOrDefault("surname"));
        model.setEmail(cursor.getStringOrDefault("email"));
        model.setPhone(cursor.getStringOrDefault("phone"));
        model.setPasswordEncrypted(cursor.getStringOrDefault("passwordEncrypted"));
        model.setPasswordSalt(cursor.getStringOrDefault("passwordSalt"));
        // getColumnIndex returns -1 for a column the query did not select. That case and a NULL
        // cell both take the else branch, which hands null to the converter.
        int index_avatar = cursor.getColumnIndex("avatar");
        if (index_avatar != -1 && !cursor.isNull(index_avatar)) {
            model.setAvatar(typeConverterAvatarTypeConverter.getModelValue(cursor.getString(index_avatar)));
        } else {
            // The converter decides what a missing avatar becomes, and the field is assigned
            // either way.
            model.setAvatar(typeConverterAvatarTypeConverter.getModelValue(null));
        }
        // The same index-then-null check repeats for each Boolean column. getInt is used because
        // the flags are stored as integers.
        int index_nsPurchaseConfirmPush = cursor.getColumnIndex("nsPurchaseConfirmPush");
        if (index_nsPurchaseConfirmPush != -1 && !cursor.isNull(index_nsPurchaseConfirmPush)) {
            // With the library's BooleanConverter, 1 reads back as true and any other stored
            // integer as false. The null branch below yields a null Boolean.
            model.setNsPurchaseConfirmPush(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_nsPurchaseConfirmPush)));
        } else {
            model.setNsPurchaseConfirmPush(global_typeConverterBooleanConverter.getModelValue(null));
        }
        int index_nsPurchaseConfirmWhatsapp = cursor.getColumnIndex("nsPurchaseConfirmWhatsapp");
        if (index_nsPurchaseConfirmWhatsapp != -1 && !cursor.isNull(index_nsPurchaseConfirmWhatsapp)) {
            model.setNsPurchaseConfirmWhatsapp(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_nsPurchaseConfirmWhatsapp)));
        } else {
            model.setNsPurchaseConfirmWhatsapp(global_typeConverterBooleanConverter.getModelValue(null));
        }
        int index_nsPurchaseConfirmEmail = cursor.getColumnIndex("nsPurchaseConfirmEmail");
        if (index_nsPurchaseConfirmEmail != -1 && !cursor.isNull(index_nsPurchaseConfirmEmail)) {
            model.setNsPurchaseConfirmEmail(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_nsPurchaseConfirmEmail)));
        } else {
            model.setNsPurchaseConfirmEmail(global_typeConverterBooleanConverter.getModelValue(null));
        }
        int index_nsQueueAlertPush = cursor.getColumnIndex("nsQueueAlertPush");
        if (index_nsQueueAlertPush != -1 && !cursor.isNull(index_nsQueueAlertPush)) {
            model.setNsQueueAlertPush(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_nsQueueAlertPush)));
        } else {
            model.setNsQueueAlertPush(global_typeConverterBooleanConverter.getModelValue(null));
        }
        int index_nsQueueAlertWhatsapp = cursor.getColumnIndex("nsQueueAlertWhatsapp");
        if (index_nsQueueAlertWhatsapp != -1 && !cursor.isNull(index_nsQueueAlertWhatsapp)) {
            model.setNsQueueAlertWhatsapp(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_nsQueueAlertWhatsapp)));
        } else {
            model.setNsQueueAlertWhatsapp(global_typeConverterBooleanConverter.getModelValue(null));
        }
        int index_nsQueueAlertEmail = cursor.getColumnIndex("nsQueueAlertEmail");
        if (index_nsQueueAlertEmail != -1 && !cursor.isNull(index_nsQueueAlertEmail)) {
            model.setNsQueueAlertEmail(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_nsQueueAlertEmail)));
        } else {
            model.setNsQueueAlertEmail(global_typeConverterBooleanConverter.getModelValue(null));
        }
        int index_nsCancelationAlertPush = cursor.getColumnIndex("nsCancelationAlertPush");
        if (index_nsCancelationAlertPush != -1 && !cursor.isNull(index_nsCancelationAlertPush)) {
            model.setNsCancelationAlertPush(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_nsCancelationAlertPush)));
        } else {
            model.setNsCancelationAlertPush(global_typeConverterBooleanConverter.getModelValue(null));
        }
        int index_nsCancelationAlertWhatsapp = cursor.getColumnIndex("nsCancelationAlertWhatsapp");
        if (index_nsCancelationAlertWhatsapp != -1 && !cursor.isNull(index_nsCancelationAlertWhatsapp)) {
            model.setNsCancelationAlertWhatsapp(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_nsCancelationAlertWhatsapp)));
        } else {
            model.setNsCancelationAlertWhatsapp(global_typeConverterBooleanConverter.getModelValue(null));
        }
        int index_nsCancelationAlertEmail = cursor.getColumnIndex("nsCancelationAlertEmail");
        if (index_nsCancelationAlertEmail != -1 && !cursor.isNull(index_nsCancelationAlertEmail)) {
            model.setNsCancelationAlertEmail(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_nsCancelationAlertEmail)));
        } else {
            model.setNsCancelationAlertEmail(global_typeConverterBooleanConverter.getModelValue(null));
        }
        int index_nsPromoPush = cursor.getColumnIndex("nsPromoPush");
        if (index_nsPromoPush != -1 && !cursor.isNull(index_nsPromoPush)) {
            model.setNsPromoPush(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_nsPromoPush)));
        } else {
            model.setNsPromoPush(global_typeConverterBooleanConverter.getModelValue(null));
        }
        int index_nsPromoWhatsapp = cursor.getColumnIndex("nsPromoWhatsapp");
        if (index_nsPromoWhatsapp != -1 && !cursor.isNull(index_nsPromoWhatsapp)) {
            model.setNsPromoWhatsapp(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_nsPromoWhatsapp)));
        } else {
            model.setNsPromoWhatsapp(global_typeConverterBooleanConverter.getModelValue(null));
        }
        int index_nsPromoEmail = cursor.getColumnIndex("nsPromoEmail");
        if (index_nsPromoEmail != -1 && !cursor.isNull(index_nsPromoEmail)) {
            model.setNsPromoEmail(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_nsPromoEmail)));
        } else {
            model.setNsPromoEmail(global_typeConverterBooleanConverter.getModelValue(null));
        }
        int index_tosSigned = cursor.getColumnIndex("tosSigned");
        if (index_tosSigned != -1 && !cursor.isNull(index_tosSigned)) {
            model.setTosSigned(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_tosSigned)));
        } else {
            model.setTosSigned(global_typeConverterBooleanConverter.getModelValue(null));
        }
        // tosSignedAt and gender come back as the stored strings.
        model.setTosSignedAt(cursor.getStringOrDefault("tosSignedAt"));
        model.setGender(cursor.getStringOrDefault("gender"));
        int index_birthday = cursor.getColumnIndex("birthday");
        if (index_birthday != -1 && !cursor.isNull(index_birthday)) {
            // The stored Long becomes a Date through the converter, for example 86400000 back to
            // one day after the epoch.
            model.setBirthday(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_birthday)));
        } else {
            model.setBirthday(global_typeConverterDateConverter.getModelValue(null));
        }
        model.setLastLoginAt(cursor.getStringOrDefault("lastLoginAt"));
        model.setTimeZone(cursor.getStringOrDefault("timeZone"));
        model.setLocale(cursor.getStringOrDefault("locale"));
        model.setCardMerchantIdentifier(cursor.getStringOrDefault("cardMerchantIdentifier"));
        model.setCardExpiryDate(cursor.getStringOrDefault("cardExpiryDate"));
        // The explicit null default keeps a missing or NULL tosSignedById as null instead of 0.
        model.setTosSignedById(cursor.getIntOrDefault("tosSignedById", null));
        model.setTosSignedByType(cursor.getStringOrDefault("tosSignedByType"));
        model.setTosSignedAtIp(cursor.getStringOrDefault("tosSignedAtIp"));
        int index_emailVerified = cursor.getColumnIndex("emailVerified");
        if (index_emailVerified != -1 && !cursor.isNull(index_emailVerified)) {
            model.setEmailVerified(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_emailVerified)));
        } else {
            model.setEmailVerified(global_typeConverterBooleanConverter.getModelValue(null));
        }
        // These are the last two columns; after them every model field has been assigned from the
        // row.
        model.setFbId(cursor.getStringOrDefault("fbId"));
        model.setGoogleId(cursor.getStringOrDefault("googleId"));
    }

    /**
     * Counts rows whose id equals the model's id. hasData reports whether that count is above
     * zero, so a model whose id was never saved reports false.
     */
    @Override
    public final boolean exists(User model, DatabaseWrapper wrapper) {
        return SQLite.selectCountOf()
                .from(User.class)
                .where(getPrimaryConditionClause(model))
                .hasData(wrapper);
    }

    /**
     * This is the identity clause that exists uses to find the model's row.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(User model) {
        // The clause is built fresh on each call, so a caller that adds conditions does not affect
        // other queries.
        OperatorGroup clause = OperatorGroup.clause();
        // A single equality on id; no other field enters the clause.
        clause.and(id.eq(model.getId()));
        return clause;
    }
}
