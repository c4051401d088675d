/*
 * Maps the AppConfig model to the SQLite table `AppConfig` for the DBFlow library, as a
 * ModelAdapter that the library calls to build queries, bind values and read rows. The static
 * Property fields name each column for query building, and the bind methods write a model's values
 * into prepared insert, update and delete statements by fixed position. loadFromCursor does the
 * reverse, filling a model from a result row by column name. Two columns need conversion:
 * `removed` goes from Boolean to an Integer through a BooleanConverter taken from the
 * DatabaseHolder, and the three image columns go from AppImage to a String through one
 * AppImageTypeConverter instance. Statement positions, the SQL strings and ALL_COLUMN_PROPERTIES
 * all follow the same column order, so a column added or moved in one place must be changed in all
 * of them.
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
import com.beldavik.model.data.typeconverter.AppImageTypeConverter;

public final class AppConfig_Table extends ModelAdapter<AppConfig> {
  public static final Property<String> id = new Property<String>(AppConfig.class, "id");

  public static final Property<String> name = new Property<String>(AppConfig.class, "name");

  public static final Property<String> appName = new Property<String>(AppConfig.class, "appName");

  public static final Property<String> slug = new Property<String>(AppConfig.class, "slug");

  /**
   * The converter is not held by the static field itself; the getter fetches the registered
   * adapter for the model class at use time and returns that adapter's booleanConverter, so the
   * property only works once FlowManager has built this adapter.
   */
  public static final TypeConvertedProperty<Integer, Boolean> removed = new TypeConvertedProperty<Integer, Boolean>(AppConfig.class, "removed", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // The cast holds only while the adapter registered for modelClass is this class; any other
      // adapter type would throw ClassCastException here.
      AppConfig_Table adapter = (AppConfig_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.booleanConverter;
    }
  });

  public static final Property<String> appleBundle = new Property<String>(AppConfig.class, "appleBundle");

  public static final Property<String> appleId = new Property<String>(AppConfig.class, "appleId");

  public static final Property<String> androidBundle = new Property<String>(AppConfig.class, "androidBundle");

  public static final Property<String> customColor = new Property<String>(AppConfig.class, "customColor");

  public static final Property<String> customColorAccent = new Property<String>(AppConfig.class, "customColorAccent");

  /**
   * appBanner, appLogoSplash and appLogoNavigation resolve to the same appImageTypeConverter
   * instance of the registered adapter, so all three columns store images in one string format.
   */
  public static final TypeConvertedProperty<String, AppImage> appBanner = new TypeConvertedProperty<String, AppImage>(AppConfig.class, "appBanner", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      AppConfig_Table adapter = (AppConfig_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.appImageTypeConverter;
    }
  });

  public static final TypeConvertedProperty<String, AppImage> appLogoSplash = new TypeConvertedProperty<String, AppImage>(AppConfig.class, "appLogoSplash", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      AppConfig_Table adapter = (AppConfig_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.appImageTypeConverter;
    }
  });

  public static final TypeConvertedProperty<String, AppImage> appLogoNavigation = new TypeConvertedProperty<String, AppImage>(AppConfig.class, "appLogoNavigation", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      AppConfig_Table adapter = (AppConfig_Table) FlowManager.getInstanceAdapter(modelClass);
      return adapter.appImageTypeConverter;
    }
  });

  public static final Property<String> minVersionRequired = new Property<String>(AppConfig.class, "minVersionRequired");

  public static final Property<String> createdAt = new Property<String>(AppConfig.class, "createdAt");

  public static final Property<String> updatedAt = new Property<String>(AppConfig.class, "updatedAt");

  /**
   * The order here is the column order of the CREATE, INSERT and UPDATE strings and of the bind
   * positions below, 16 entries from id to updatedAt.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, appName, slug, removed, appleBundle, appleId, androidBundle, customColor, customColorAccent, appBanner, appLogoSplash, appLogoNavigation, minVersionRequired, createdAt, updatedAt};

  /**
   * Set once in the constructor from the holder; each Boolean read or write of `removed` goes
   * through it, so a missing converter in the holder would fail on first use.
   */
  private final BooleanConverter booleanConverter;

  /**
   * One instance serves all three image columns, both when binding and when loading.
   */
  private final AppImageTypeConverter appImageTypeConverter = new AppImageTypeConverter();

  public AppConfig_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The holder must have a converter registered for Boolean that is a BooleanConverter, or this
    // cast throws while the adapter is being built.
    booleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<AppConfig> getModelClass() {
    return AppConfig.class;
  }

  @Override
  public final String getTableName() {
    return "`AppConfig`";
  }

  @Override
  public final AppConfig newInstance() {
    return new AppConfig();
  }

  @Override
  public final Property getProperty(String columnName) {
    // The name is wrapped in backticks if it has none, so "id" and "`id`" both reach the case
    // "`id`"; the switch compares case-sensitively, so "ID" becomes "`ID`" and falls to the
    // default, which throws IllegalArgumentException for any column this table does not have.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`appName`": {
        return appName;
      }
      case "`slug`": {
        return slug;
      }
      case "`removed`": {
        return removed;
      }
      case "`appleBundle`": {
        return appleBundle;
      }
      case "`appleId`": {
        return appleId;
      }
      case "`androidBundle`": {
        return androidBundle;
      }
      case "`customColor`": {
        return customColor;
      }
      case "`customColorAccent`": {
        return customColorAccent;
      }
      case "`appBanner`": {
        return appBanner;
      }
      case "`appLogoSplash`": {
        return appLogoSplash;
      }
      case "`appLogoNavigation`": {
        return appLogoNavigation;
      }
      case "`minVersionRequired`": {
        return minVersionRequired;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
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
  public final void bindToInsertValues(ContentValues values, AppConfig model) {
    // Keys carry the same backticks as the SQL strings; a null getter result is put as null, so
    // the column is stored as SQL NULL rather than skipped.
    values.put("`id`", model.getId() != null ? model.getId() : null);
    values.put("`name`", model.getName() != null ? model.getName() : null);
    values.put("`appName`", model.getAppName() != null ? model.getAppName() : null);
    values.put("`slug`", model.getSlug() != null ? model.getSlug() : null);
    Integer removedOutput;
    // A null Boolean stays null and never reaches the converter; otherwise the converter turns it
    // into the Integer stored in the INTEGER column, for example true becomes 1 with the library's
    // BooleanConverter.
    removedOutput = model.isRemoved() != null ? booleanConverter.getDBValue(model.isRemoved()) : null;
    values.put("`removed`", removedOutput != null ? removedOutput : null);
    values.put("`appleBundle`", model.getAppleBundle() != null ? model.getAppleBundle() : null);
    values.put("`appleId`", model.getAppleId() != null ? model.getAppleId() : null);
    values.put("`androidBundle`", model.getAndroidBundle() != null ? model.getAndroidBundle() : null);
    values.put("`customColor`", model.getCustomColor() != null ? model.getCustomColor() : null);
    values.put("`customColorAccent`", model.getCustomColorAccent() != null ? model.getCustomColorAccent() : null);
    // The converter is called only for a non-null image, so it never receives null on the write
    // path and a missing image is stored as NULL.
    String appBannerRefKey = null;
    if (model.getAppBanner() != null) {
      appBannerRefKey = appImageTypeConverter.getDBValue(model.getAppBanner());
    }
    values.put("`appBanner`", appBannerRefKey != null ? appBannerRefKey : null);
    String appLogoSplashRefKey = null;
    if (model.getAppLogoSplash() != null) {
      appLogoSplashRefKey = appImageTypeConverter.getDBValue(model.getAppLogoSplash());
    }
    values.put("`appLogoSplash`", appLogoSplashRefKey != null ? appLogoSplashRefKey : null);
    String appLogoNavigationRefKey = null;
    if (model.getAppLogoNavigation() != null) {
      appLogoNavigationRefKey = appImageTypeConverter.getDBValue(model.getAppLogoNavigation());
    }
    values.put("`appLogoNavigation`", appLogoNavigationRefKey != null ? appLogoNavigationRefKey : null);
    values.put("`minVersionRequired`", model.getMinVersionRequired() != null ? model.getMinVersionRequired() : null);
    values.put("`createdAt`", model.getCreatedAt() != null ? model.getCreatedAt() : null);
    values.put("`updatedAt`", model.getUpdatedAt() != null ? model.getUpdatedAt() : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AppConfig model,
      int start) {
    // Positions run 1 to 16 shifted by start, matching the 16 placeholders of
    // getCompiledStatementQuery; with start 0, id binds at 1 and updatedAt at 16, and a caller
    // that has bound its own parameters first passes their count as start.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getName());
    statement.bindStringOrNull(3 + start, model.getAppName());
    statement.bindStringOrNull(4 + start, model.getSlug());
    Integer removedOutput;
    removedOutput = model.isRemoved() != null ? booleanConverter.getDBValue(model.isRemoved()) : null;
    // `removed` is the only numeric column, so it alone uses bindNumberOrNull; a null Boolean
    // becomes a bound NULL.
    statement.bindNumberOrNull(5 + start, removedOutput);
    statement.bindStringOrNull(6 + start, model.getAppleBundle());
    statement.bindStringOrNull(7 + start, model.getAppleId());
    statement.bindStringOrNull(8 + start, model.getAndroidBundle());
    statement.bindStringOrNull(9 + start, model.getCustomColor());
    statement.bindStringOrNull(10 + start, model.getCustomColorAccent());
    String appBannerRefKey = null;
    if (model.getAppBanner() != null) {
      appBannerRefKey = appImageTypeConverter.getDBValue(model.getAppBanner());
    }
    statement.bindStringOrNull(11 + start, appBannerRefKey);
    String appLogoSplashRefKey = null;
    if (model.getAppLogoSplash() != null) {
      appLogoSplashRefKey = appImageTypeConverter.getDBValue(model.getAppLogoSplash());
    }
    statement.bindStringOrNull(12 + start, appLogoSplashRefKey);
    String appLogoNavigationRefKey = null;
    if (model.getAppLogoNavigation() != null) {
      appLogoNavigationRefKey = appImageTypeConverter.getDBValue(model.getAppLogoNavigation());
    }
    statement.bindStringOrNull(13 + start, appLogoNavigationRefKey);
    statement.bindStringOrNull(14 + start, model.getMinVersionRequired());
    statement.bindStringOrNull(15 + start, model.getCreatedAt());
    statement.bindStringOrNull(16 + start, model.getUpdatedAt());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AppConfig model) {
    // No start offset here: positions 1 to 16 fill the SET list of getUpdateStatementQuery in
    // column order, and 17 fills its WHERE clause.
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getAppName());
    statement.bindStringOrNull(4, model.getSlug());
    Integer removedOutput;
    removedOutput = model.isRemoved() != null ? booleanConverter.getDBValue(model.isRemoved()) : null;
    statement.bindNumberOrNull(5, removedOutput);
    statement.bindStringOrNull(6, model.getAppleBundle());
    statement.bindStringOrNull(7, model.getAppleId());
    statement.bindStringOrNull(8, model.getAndroidBundle());
    statement.bindStringOrNull(9, model.getCustomColor());
    statement.bindStringOrNull(10, model.getCustomColorAccent());
    String appBannerRefKey = null;
    if (model.getAppBanner() != null) {
      appBannerRefKey = appImageTypeConverter.getDBValue(model.getAppBanner());
    }
    statement.bindStringOrNull(11, appBannerRefKey);
    String appLogoSplashRefKey = null;
    if (model.getAppLogoSplash() != null) {
      appLogoSplashRefKey = appImageTypeConverter.getDBValue(model.getAppLogoSplash());
    }
    statement.bindStringOrNull(12, appLogoSplashRefKey);
    String appLogoNavigationRefKey = null;
    if (model.getAppLogoNavigation() != null) {
      appLogoNavigationRefKey = appImageTypeConverter.getDBValue(model.getAppLogoNavigation());
    }
    statement.bindStringOrNull(13, appLogoNavigationRefKey);
    statement.bindStringOrNull(14, model.getMinVersionRequired());
    statement.bindStringOrNull(15, model.getCreatedAt());
    statement.bindStringOrNull(16, model.getUpdatedAt());
    // Both the SET value at 1 and this WHERE value read the model's current id, so an update
    // targets the row whose id equals that value and cannot move a row to a new key; a model whose
    // id was changed matches no existing row.
    statement.bindStringOrNull(17, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AppConfig model) {
    // The delete query has one placeholder, the id primary key, so no other field affects which
    // row is removed.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Sixteen placeholders, in the same order as ALL_COLUMN_PROPERTIES and the positions in
    // bindToInsertStatement.
    return "INSERT INTO `AppConfig`(`id`,`name`,`appName`,`slug`,`removed`,`appleBundle`,`appleId`,`androidBundle`,`customColor`,`customColorAccent`,`appBanner`,`appLogoSplash`,`appLogoNavigation`,`minVersionRequired`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Sixteen SET placeholders plus one in the WHERE clause, 17 in all, matching the positions
    // bound in bindToUpdateStatement.
    return "UPDATE `AppConfig` SET `id`=?,`name`=?,`appName`=?,`slug`=?,`removed`=?,`appleBundle`=?,`appleId`=?,`androidBundle`=?,`customColor`=?,`customColorAccent`=?,`appBanner`=?,`appLogoSplash`=?,`appLogoNavigation`=?,`minVersionRequired`=?,`createdAt`=?,`updatedAt`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AppConfig` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run again on an existing database without error; `id` is a TEXT
    // primary key, `removed` is INTEGER for the converted Boolean, and the three image columns are
    // TEXT for the converted strings.
    return "CREATE TABLE IF NOT EXISTS `AppConfig`(`id` TEXT, `name` TEXT, `appName` TEXT, `slug` TEXT, `removed` INTEGER, `appleBundle` TEXT, `appleId` TEXT, `androidBundle` TEXT, `customColor` TEXT, `customColorAccent` TEXT, `appBanner` TEXT, `appLogoSplash` TEXT, `appLogoNavigation` TEXT, `minVersionRequired` TEXT, `createdAt` TEXT, `updatedAt` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AppConfig model) {
    // Plain string columns are read by name, so a result row that lacks a column, or holds NULL
    // there, gives the cursor's default instead of failing.
    model.setId(cursor.getStringOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setAppName(cursor.getStringOrDefault("appName"));
    model.setSlug(cursor.getStringOrDefault("slug"));
    // getColumnIndex returns -1 when the row has no such column, for example a select of only some
    // columns, and that case is handled like a NULL value.
    int index_removed = cursor.getColumnIndex("removed");
    if (index_removed != -1 && !cursor.isNull(index_removed)) {
      model.setRemoved(booleanConverter.getModelValue(cursor.getInt(index_removed)));
    } else {
      // For an absent or NULL column the converter still runs, with null, so the converter decides
      // what the model receives rather than this adapter setting null directly.
      model.setRemoved(booleanConverter.getModelValue(null));
    }
    model.setAppleBundle(cursor.getStringOrDefault("appleBundle"));
    model.setAppleId(cursor.getStringOrDefault("appleId"));
    model.setAndroidBundle(cursor.getStringOrDefault("androidBundle"));
    model.setCustomColor(cursor.getStringOrDefault("customColor"));
    model.setCustomColorAccent(cursor.getStringOrDefault("customColorAccent"));
    int index_appBanner = cursor.getColumnIndex("appBanner");
    if (index_appBanner != -1 && !cursor.isNull(index_appBanner)) {
      // The stored string is turned back into an AppImage by the same converter that produced it
      // in the bind methods.
      model.setAppBanner(appImageTypeConverter.getModelValue(cursor.getString(index_appBanner)));
    } else {
      model.setAppBanner(appImageTypeConverter.getModelValue(null));
    }
    int index_appLogoSplash = cursor.getColumnIndex("appLogoSplash");
    if (index_appLogoSplash != -1 && !cursor.isNull(index_appLogoSplash)) {
      model.setAppLogoSplash(appImageTypeConverter.getModelValue(cursor.getString(index_appLogoSplash)));
    } else {
      model.setAppLogoSplash(appImageTypeConverter.getModelValue(null));
    }
    int index_appLogoNavigation = cursor.getColumnIndex("appLogoNavigation");
    if (index_appLogoNavigation != -1 && !cursor.isNull(index_appLogoNavigation)) {
      model.setAppLogoNavigation(appImageTypeConverter.getModelValue(cursor.getString(index_appLogoNavigation)));
    } else {
      model.setAppLogoNavigation(appImageTypeConverter.getModelValue(null));
    }
    // The last three columns are read by name like the first string columns, so their position in
    // the row does not matter here.
    model.setMinVersionRequired(cursor.getStringOrDefault("minVersionRequired"));
    model.setCreatedAt(cursor.getStringOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getStringOrDefault("updatedAt"));
  }

  @Override
  public final boolean exists(AppConfig model, DatabaseWrapper wrapper) {
    // Runs a count query limited by the model's primary key clause through the given wrapper, so
    // the answer depends only on the id, not on the other fields.
    return SQLite.selectCountOf().from(AppConfig.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AppConfig model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key is the single `id` column, so the clause holds one equality on the model's current
    // id; this same clause drives exists and any lookup that relies on the primary key.
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
