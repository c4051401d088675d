/*
 * Maps CenterItem objects to and from rows of the SQLite table `CenterItem`, using DBFlow's
 * ModelAdapter contract. Static Property objects name each column so that queries can be built,
 * and getProperty resolves a column name to one of them. The bind methods write a model's fields
 * into ContentValues or prepared statements whose placeholder positions follow the column order of
 * the insert and update queries, and loadFromCursor reads a row back into a model. Boolean, Date,
 * Avatar and Gallery fields pass through type converters held on the adapter instance; the static
 * properties reach those converters through the adapter that FlowManager returns. Rows are keyed
 * by `id`, which drives update, delete and exists.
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
import com.beldavik.model.data.typeconverter.GalleryTypeConverter;

import java.util.Date;

/**
 * Adapter for CenterItem; every positional bind below depends on the same 19-column order used in
 * ALL_COLUMN_PROPERTIES, the insert query and the update query.
 */
public final class CenterItem_Table extends ModelAdapter<CenterItem> {
  /**
   * Primary key column; getPrimaryConditionClause compares against it, and the update and delete
   * queries filter on it.
   */
  public static final Property<String> id = new Property<>(CenterItem.class, "id");

  public static final Property<String> name = new Property<>(CenterItem.class, "name");

  /**
   * Stored as an INTEGER column but exposed as a Boolean. The static field cannot see the instance
   * converter, so the getter asks FlowManager for the adapter registered for the model class and
   * takes its BooleanConverter when a converter is needed.
   */
  public static final TypeConvertedProperty<Integer, Boolean> removed = new TypeConvertedProperty<Integer, Boolean>(CenterItem.class, "removed", true,
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      // The cast holds only if FlowManager returns this adapter type for CenterItem; any other
      // adapter would raise a ClassCastException here.
      CenterItem_Table adapter = (CenterItem_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  /**
   * Same Integer-to-Boolean mapping as removed, sharing the same BooleanConverter instance from
   * the adapter.
   */
  public static final TypeConvertedProperty<Integer, Boolean> highlighted = new TypeConvertedProperty<Integer, Boolean>(CenterItem.class, "highlighted", true,
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      CenterItem_Table adapter = (CenterItem_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterBooleanConverter;
    }
  });

  /**
   * Model value is a Date and database value a Long, converted by the DateConverter that the
   * constructor takes from the holder.
   */
  public static final TypeConvertedProperty<Long, Date> createdAt = new TypeConvertedProperty<Long, Date>(CenterItem.class, "createdAt", true,
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      CenterItem_Table adapter = (CenterItem_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  /**
   * Same Long-to-Date mapping as createdAt, through the same DateConverter field.
   */
  public static final TypeConvertedProperty<Long, Date> updatedAt = new TypeConvertedProperty<Long, Date>(CenterItem.class, "updatedAt", true,
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      CenterItem_Table adapter = (CenterItem_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.global_typeConverterDateConverter;
    }
  });

  /**
   * Plain properties such as this one need no converter; their Java type matches what is bound and
   * read directly.
   */
  public static final Property<Float> price = new Property<>(CenterItem.class, "price");

  public static final Property<Float> prepayPrice = new Property<>(CenterItem.class, "prepayPrice");

  public static final Property<Integer> vat = new Property<>(CenterItem.class, "vat");

  public static final Property<String> captionForCustomers = new Property<>(CenterItem.class, "captionForCustomers");

  public static final Property<String> description = new Property<>(CenterItem.class, "description");

  public static final Property<String> currencySymbol = new Property<>(CenterItem.class, "currencySymbol");

  public static final Property<String> currencyCode = new Property<>(CenterItem.class, "currencyCode");

  public static final Property<Integer> purchases90DaysCount = new Property<>(CenterItem.class, "purchases90DaysCount");

  public static final Property<Integer> stock = new Property<>(CenterItem.class, "stock");

  public static final Property<String> branchBuildingId = new Property<>(CenterItem.class, "branchBuildingId");

  public static final Property<String> centerCategoryId = new Property<>(CenterItem.class, "centerCategoryId");

  /**
   * Column holds a String that AvatarTypeConverter turns into an Avatar; the getter reads the
   * converter from the adapter instance, like the Boolean and Date properties do.
   */
  public static final TypeConvertedProperty<String, Avatar> image = new TypeConvertedProperty<String, Avatar>(CenterItem.class, "image", true,
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      CenterItem_Table adapter = (CenterItem_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterAvatarTypeConverter;
    }
  });

  /**
   * Column holds a String that GalleryTypeConverter turns into a Gallery, fetched from the adapter
   * instance in the same way.
   */
  public static final TypeConvertedProperty<String, Gallery> gallery = new TypeConvertedProperty<String, Gallery>(CenterItem.class, "gallery", true,
    new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      CenterItem_Table adapter = (CenterItem_Table)FlowManager.getInstanceAdapter(modelClass);
      return adapter.typeConverterGalleryTypeConverter;
    }
  });

  /**
   * Order here matches the column list of the insert query, so position n in this array
   * corresponds to placeholder n when start is 0.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,name,removed,highlighted,createdAt,updatedAt,price,prepayPrice,vat,captionForCustomers,description,currencySymbol,currencyCode,purchases90DaysCount,stock,branchBuildingId,centerCategoryId,image,gallery};

  /**
   * Built afresh with each adapter instance, unlike the two converters below, which come from the
   * database holder.
   */
  private final GalleryTypeConverter typeConverterGalleryTypeConverter = new GalleryTypeConverter();

  private final AvatarTypeConverter typeConverterAvatarTypeConverter = new AvatarTypeConverter();

  /**
   * Filled in the constructor from the holder's converter registered for Date; the cast requires
   * that converter to be a DateConverter.
   */
  private final DateConverter global_typeConverterDateConverter;

  /**
   * Filled in the constructor from the holder's converter registered for Boolean; every Boolean
   * column of this table shares it.
   */
  private final BooleanConverter global_typeConverterBooleanConverter;

  /**
   * Converters must be resolved here, before any bind or load call runs, because every converted
   * column reads these fields.
   */
  public CenterItem_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
    global_typeConverterBooleanConverter = (BooleanConverter)holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<CenterItem> getModelClass() {
    return CenterItem.class;
  }

  @Override
  public final String getTableName() {
    return "`CenterItem`";
  }

  @Override
  public final CenterItem newInstance() {
    return new CenterItem();
  }

  /**
   * Unquoted names are quoted first, so "stock" becomes "`stock`" and matches the same case as an
   * already quoted "`stock`"; a name that is not one of the 19 columns ends in
   * IllegalArgumentException.
   */
  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`removed`": {
        return removed;
      }
      case "`highlighted`": {
        return highlighted;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
      case "`price`": {
        return price;
      }
      case "`prepayPrice`": {
        return prepayPrice;
      }
      case "`vat`": {
        return vat;
      }
      case "`captionForCustomers`": {
        return captionForCustomers;
      }
      case "`description`": {
        return description;
      }
      case "`currencySymbol`": {
        return currencySymbol;
      }
      case "`currencyCode`": {
        return currencyCode;
      }
      case "`purchases90DaysCount`": {
        return purchases90DaysCount;
      }
      case "`stock`": {
        return stock;
      }
      case "`branchBuildingId`": {
        return branchBuildingId;
      }
      case "`centerCategoryId`": {
        return centerCategoryId;
      }
      case "`image`": {
        return image;
      }
      case "`gallery`": {
        return gallery;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Returns the shared static array itself, so a caller that writes into it changes it for every
   * later caller.
   */
  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Fills ContentValues keyed by backtick-quoted column names. A converted field runs through its
   * converter only when the model value is non-null; otherwise null is stored, so the converters
   * never receive null on this path.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, CenterItem model) {
    values.put("`id`", model.getId() != null ? model.getId() : null);
    values.put("`name`", model.getName() != null ? model.getName() : null);
    // Example: isRemoved() returning Boolean.TRUE yields the converter's Integer form, which is
    // stored under `removed`; a null Boolean leaves refremoved null and the column gets null.
    Integer refremoved = null;
    if (model.isRemoved() != null) {
      refremoved = global_typeConverterBooleanConverter.getDBValue(model.isRemoved());
    }
    values.put("`removed`", refremoved != null ? refremoved : null);
    Integer refhighlighted = null;
    if (model.isHighlighted() != null) {
      refhighlighted = global_typeConverterBooleanConverter.getDBValue(model.isHighlighted());
    }
    values.put("`highlighted`", refhighlighted != null ? refhighlighted : null);
    Long refcreatedAt = null;
    if (model.getCreatedAt() != null) {
      refcreatedAt = global_typeConverterDateConverter.getDBValue(model.getCreatedAt());
    }
    values.put("`createdAt`", refcreatedAt != null ? refcreatedAt : null);
    Long refupdatedAt = null;
    if (model.getUpdatedAt() != null) {
      refupdatedAt = global_typeConverterDateConverter.getDBValue(model.getUpdatedAt());
    }
    values.put("`updatedAt`", refupdatedAt != null ? refupdatedAt : null);
    // Float and Integer fields go in as they are; ContentValues accepts a null boxed value, which
    // stores SQL NULL.
    values.put("`price`", model.getPrice());
    values.put("`prepayPrice`", model.getPrepayPrice());
    values.put("`vat`", model.getVat());
    values.put("`captionForCustomers`", model.getCaptionForCustomers() != null ? model.getCaptionForCustomers() : null);
    values.put("`description`", model.getDescription() != null ? model.getDescription() : null);
    values.put("`currencySymbol`", model.getCurrencySymbol() != null ? model.getCurrencySymbol() : null);
    values.put("`currencyCode`", model.getCurrencyCode() != null ? model.getCurrencyCode() : null);
    values.put("`purchases90DaysCount`", model.getPurchases90DaysCount());
    values.put("`stock`", model.getStock());
    values.put("`branchBuildingId`", model.getBranchBuildingId() != null ? model.getBranchBuildingId() : null);
    values.put("`centerCategoryId`", model.getCenterCategoryId() != null ? model.getCenterCategoryId() : null);
    // The Avatar is turned into its String form for the TEXT column; a null image stores null
    // without calling the converter.
    String refimage = null;
    if (model.getImage() != null) {
      refimage = typeConverterAvatarTypeConverter.getDBValue(model.getImage());
    }
    values.put("`image`", refimage != null ? refimage : null);
    String refgallery = null;
    if (model.getGallery() != null) {
      refgallery = typeConverterGalleryTypeConverter.getDBValue(model.getGallery());
    }
    values.put("`gallery`", refgallery != null ? refgallery : null);
  }

  /**
   * Binds the 19 insert placeholders, shifted by start so the values can follow other parameters
   * in one statement. With start 0, id binds to placeholder 1 and gallery to 19, matching the
   * column order of getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CenterItem model,
      int start) {
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getName());
    // Converted values are computed before binding, and bindNumberOrNull binds NULL when the
    // result stays null.
    Integer refremoved = null;
    if (model.isRemoved() != null) {
      refremoved = global_typeConverterBooleanConverter.getDBValue(model.isRemoved());
    }
    statement.bindNumberOrNull(3 + start, refremoved);
    Integer refhighlighted = null;
    if (model.isHighlighted() != null) {
      refhighlighted = global_typeConverterBooleanConverter.getDBValue(model.isHighlighted());
    }
    statement.bindNumberOrNull(4 + start, refhighlighted);
    Long refcreatedAt = null;
    if (model.getCreatedAt() != null) {
      refcreatedAt = global_typeConverterDateConverter.getDBValue(model.getCreatedAt());
    }
    statement.bindNumberOrNull(5 + start, refcreatedAt);
    Long refupdatedAt = null;
    if (model.getUpdatedAt() != null) {
      refupdatedAt = global_typeConverterDateConverter.getDBValue(model.getUpdatedAt());
    }
    statement.bindNumberOrNull(6 + start, refupdatedAt);
    // bindFloatOrNull and bindNumberOrNull bind NULL for a null boxed value instead of unboxing
    // it, so absent prices or counts do not throw.
    statement.bindFloatOrNull(7 + start, model.getPrice());
    statement.bindFloatOrNull(8 + start, model.getPrepayPrice());
    statement.bindNumberOrNull(9 + start, model.getVat());
    statement.bindStringOrNull(10 + start, model.getCaptionForCustomers());
    statement.bindStringOrNull(11 + start, model.getDescription());
    statement.bindStringOrNull(12 + start, model.getCurrencySymbol());
    statement.bindStringOrNull(13 + start, model.getCurrencyCode());
    statement.bindNumberOrNull(14 + start, model.getPurchases90DaysCount());
    statement.bindNumberOrNull(15 + start, model.getStock());
    statement.bindStringOrNull(16 + start, model.getBranchBuildingId());
    statement.bindStringOrNull(17 + start, model.getCenterCategoryId());
    String refimage = null;
    if (model.getImage() != null) {
      refimage = typeConverterAvatarTypeConverter.getDBValue(model.getImage());
    }
    statement.bindStringOrNull(18 + start, refimage);
    String refgallery = null;
    if (model.getGallery() != null) {
      refgallery = typeConverterGalleryTypeConverter.getDBValue(model.getGallery());
    }
    statement.bindStringOrNull(19 + start, refgallery);
  }

  /**
   * Binds placeholders 1 to 19 to the SET list in the same order as the insert, then 20 to the
   * WHERE clause. Both position 1 and position 20 take the model's current id, so an update
   * rewrites the row that already has that id and cannot move it to another key.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CenterItem model) {
    statement.bindStringOrNull(1 , model.getId());
    statement.bindStringOrNull(2 , model.getName());
    Integer refremoved = null;
    if (model.isRemoved() != null) {
      refremoved = global_typeConverterBooleanConverter.getDBValue(model.isRemoved());
    }
    statement.bindNumberOrNull(3 , refremoved);
    Integer refhighlighted = null;
    if (model.isHighlighted() != null) {
      refhighlighted = global_typeConverterBooleanConverter.getDBValue(model.isHighlighted());
    }
    statement.bindNumberOrNull(4 , refhighlighted);
    Long refcreatedAt = null;
    if (model.getCreatedAt() != null) {
      refcreatedAt = global_typeConverterDateConverter.getDBValue(model.getCreatedAt());
    }
    statement.bindNumberOrNull(5 , refcreatedAt);
    Long refupdatedAt = null;
    if (model.getUpdatedAt() != null) {
      refupdatedAt = global_typeConverterDateConverter.getDBValue(model.getUpdatedAt());
    }
    statement.bindNumberOrNull(6 , refupdatedAt);
    statement.bindFloatOrNull(7 , model.getPrice());
    statement.bindFloatOrNull(8 , model.getPrepayPrice());
    statement.bindNumberOrNull(9 , model.getVat());
    statement.bindStringOrNull(10 , model.getCaptionForCustomers());
    statement.bindStringOrNull(11 , model.getDescription());
    statement.bindStringOrNull(12 , model.getCurrencySymbol());
    statement.bindStringOrNull(13 , model.getCurrencyCode());
    statement.bindNumberOrNull(14 , model.getPurchases90DaysCount());
    statement.bindNumberOrNull(15 , model.getStock());
    statement.bindStringOrNull(16 , model.getBranchBuildingId());
    statement.bindStringOrNull(17 , model.getCenterCategoryId());
    String refimage = null;
    if (model.getImage() != null) {
      refimage = typeConverterAvatarTypeConverter.getDBValue(model.getImage());
    }
    statement.bindStringOrNull(18 , refimage);
    String refgallery = null;
    if (model.getGallery() != null) {
      refgallery = typeConverterGalleryTypeConverter.getDBValue(model.getGallery());
    }
    statement.bindStringOrNull(19 , refgallery);
    // Fills the WHERE `id`=? placeholder; a null id binds NULL, and a comparison with NULL in SQL
    // matches no row.
    statement.bindStringOrNull(20 , model.getId());
  }

  /**
   * The delete query has a single placeholder, the primary key.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CenterItem model) {
    statement.bindStringOrNull(1 , model.getId());
  }

  /**
   * Column list and placeholder count (19) must stay in step with bindToInsertStatement and
   * bindToInsertValues; adding a column means changing all three.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CenterItem`(`id`,`name`,`removed`,`highlighted`,`createdAt`,`updatedAt`,`price`,`prepayPrice`,`vat`,`captionForCustomers`,`description`,`currencySymbol`,`currencyCode`,`purchases90DaysCount`,`stock`,`branchBuildingId`,`centerCategoryId`,`image`,`gallery`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Twenty placeholders: nineteen SET values followed by the id used in WHERE.
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CenterItem` SET `id`=?,`name`=?,`removed`=?,`highlighted`=?,`createdAt`=?,`updatedAt`=?,`price`=?,`prepayPrice`=?,`vat`=?,`captionForCustomers`=?,`description`=?,`currencySymbol`=?,`currencyCode`=?,`purchases90DaysCount`=?,`stock`=?,`branchBuildingId`=?,`centerCategoryId`=?,`image`=?,`gallery`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CenterItem` WHERE `id`=?";
  }

  /**
   * IF NOT EXISTS lets this run on a database that already has the table without failing; `id` is
   * the single-column primary key.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `CenterItem`(`id` TEXT, `name` TEXT, `removed` INTEGER, `highlighted` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `price` REAL, `prepayPrice` REAL, `vat` INTEGER, `captionForCustomers` TEXT, `description` TEXT, `currencySymbol` TEXT, `currencyCode` TEXT, `purchases90DaysCount` INTEGER, `stock` INTEGER, `branchBuildingId` TEXT, `centerCategoryId` TEXT, `image` TEXT, `gallery` TEXT, PRIMARY KEY(`id`))";
  }

  /**
   * Reads columns by name, so the cursor may hold them in any order or only some of them. A
   * converted column that is missing (index -1) or NULL takes the converter's result for null, so
   * what the model receives then depends on each converter.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, CenterItem model) {
    model.setId(cursor.getStringOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    // getColumnIndex returns -1 when the cursor lacks the column, which the check below sends to
    // the null branch rather than reading a bad index.
    int index_removed = cursor.getColumnIndex("removed");
    if (index_removed != -1 && !cursor.isNull(index_removed)) {
      model.setRemoved(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_removed)));
    } else {
      // The cast to Integer picks the converter's Integer overload for the null argument.
      model.setRemoved(global_typeConverterBooleanConverter.getModelValue((Integer) null));
    }
    int index_highlighted = cursor.getColumnIndex("highlighted");
    if (index_highlighted != -1 && !cursor.isNull(index_highlighted)) {
      model.setHighlighted(global_typeConverterBooleanConverter.getModelValue(cursor.getInt(index_highlighted)));
    } else {
      model.setHighlighted(global_typeConverterBooleanConverter.getModelValue((Integer) null));
    }
    int index_createdAt = cursor.getColumnIndex("createdAt");
    if (index_createdAt != -1 && !cursor.isNull(index_createdAt)) {
      model.setCreatedAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_createdAt)));
    } else {
      // Same pattern for dates: the Long cast selects the right getModelValue overload for null.
      model.setCreatedAt(global_typeConverterDateConverter.getModelValue((Long) null));
    }
    int index_updatedAt = cursor.getColumnIndex("updatedAt");
    if (index_updatedAt != -1 && !cursor.isNull(index_updatedAt)) {
      model.setUpdatedAt(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_updatedAt)));
    } else {
      model.setUpdatedAt(global_typeConverterDateConverter.getModelValue((Long) null));
    }
    // The second argument is the default, so a missing or NULL price leaves the field null instead
    // of 0.
    model.setPrice(cursor.getFloatOrDefault("price", null));
    model.setPrepayPrice(cursor.getFloatOrDefault("prepayPrice", null));
    // Integer columns follow the same rule: NULL or missing gives null rather than 0.
    model.setVat(cursor.getIntOrDefault("vat", null));
    model.setCaptionForCustomers(cursor.getStringOrDefault("captionForCustomers"));
    model.setDescription(cursor.getStringOrDefault("description"));
    model.setCurrencySymbol(cursor.getStringOrDefault("currencySymbol"));
    model.setCurrencyCode(cursor.getStringOrDefault("currencyCode"));
    model.setPurchases90DaysCount(cursor.getIntOrDefault("purchases90DaysCount", null));
    model.setStock(cursor.getIntOrDefault("stock", null));
    model.setBranchBuildingId(cursor.getStringOrDefault("branchBuildingId"));
    model.setCenterCategoryId(cursor.getStringOrDefault("centerCategoryId"));
    // Image text is turned back into an Avatar only when present; otherwise the converter receives
    // null.
    int index_image = cursor.getColumnIndex("image");
    if (index_image != -1 && !cursor.isNull(index_image)) {
      model.setImage(typeConverterAvatarTypeConverter.getModelValue(cursor.getString(index_image)));
    } else {
      model.setImage(typeConverterAvatarTypeConverter.getModelValue((String) null));
    }
    // Gallery text follows the same path through GalleryTypeConverter.
    int index_gallery = cursor.getColumnIndex("gallery");
    if (index_gallery != -1 && !cursor.isNull(index_gallery)) {
      model.setGallery(typeConverterGalleryTypeConverter.getModelValue(cursor.getString(index_gallery)));
    } else {
      model.setGallery(typeConverterGalleryTypeConverter.getModelValue((String) null));
    }
  }

  /**
   * Runs a count query restricted to the model's id and reports whether it returns data;
   * update-or-insert decisions rely on this answer.
   */
  @Override
  public final boolean exists(CenterItem model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(CenterItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Builds the condition `id` = model id, used by exists and wherever DBFlow needs to single out
   * this model's row.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(CenterItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
