/*
 * Maps ActivityGroup objects to and from the `ActivityGroup` SQLite table as a DBFlow
 * ModelAdapter. Static Property fields name the eleven columns for query building. The adapter
 * instance holds the converters that turn the removed flag, image and gallery into stored INTEGER
 * and TEXT values. One column order runs through ALL_COLUMN_PROPERTIES, the INSERT and UPDATE
 * strings and every bind method, so a column must be added or moved in all of them together. Rows
 * are keyed by the text id alone, which drives update, delete, exists and the primary condition
 * clause.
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
import com.beldavik.model.data.typeconverter.GalleryTypeConverter;
import com.beldavik.model.data.typeconverter.ImageTypeConverter;

public final class ActivityGroup_Table extends ModelAdapter<ActivityGroup> {
  public static final Property<String> id = new Property<String>(ActivityGroup.class, "id");

  public static final Property<String> name = new Property<String>(ActivityGroup.class, "name");

  public static final Property<Integer> branchBuildingId = new Property<Integer>(ActivityGroup.class, "branchBuildingId");

  public static final Property<String> createdAt = new Property<String>(ActivityGroup.class, "createdAt");

  public static final Property<String> updatedAt = new Property<String>(ActivityGroup.class, "updatedAt");

  /**
   * The removed column is INTEGER in the table but Boolean on the model. A static field cannot
   * reach the instance's booleanConverter, so the getter looks up the adapter registered for the
   * table through FlowManager each time the converter is needed. The cast requires that adapter to
   * be an ActivityGroup_Table.
   */
  public static final TypeConvertedProperty<Integer, Boolean> removed = new TypeConvertedProperty<Integer, Boolean>(ActivityGroup.class, "removed",true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> table) {
      ActivityGroup_Table adapter = (ActivityGroup_Table)
          FlowManager.getInstanceAdapter(table);
      return adapter.booleanConverter;
    }
  });

  public static final Property<String> description = new Property<String>(ActivityGroup.class, "description");

  public static final Property<Integer> orderIndex = new Property<Integer>(ActivityGroup.class, "orderIndex");

  public static final Property<Integer> parentActivitiesGroupId = new Property<Integer>(ActivityGroup.class, "parentActivitiesGroupId");

  /**
   * Same lookup as for removed, returning the image converter so queries can compare Image values
   * against the TEXT column.
   */
  public static final TypeConvertedProperty<String, Image> image = new TypeConvertedProperty<String, Image>(ActivityGroup.class, "image",true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> table) {
      ActivityGroup_Table adapter = (ActivityGroup_Table)
          FlowManager.getInstanceAdapter(table);
      return adapter.typeConverterImageTypeConverter;
    }
  });

  /**
   * Same lookup again, returning the gallery converter for the TEXT gallery column.
   */
  public static final TypeConvertedProperty<String, Gallery> gallery = new TypeConvertedProperty<String, Gallery>(ActivityGroup.class, "gallery",true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> table) {
      ActivityGroup_Table adapter = (ActivityGroup_Table)
          FlowManager.getInstanceAdapter(table);
      return adapter.typeConverterGalleryTypeConverter;
    }
  });

  /**
   * The order matches the INSERT column list and bind indices 1 to 11. getAllColumnProperties
   * hands out this same shared array instance.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,branchBuildingId,createdAt,updatedAt,removed,description,orderIndex,parentActivitiesGroupId,image,gallery};

  /**
   * Per-adapter converters; the static properties reach them only through the adapter registered
   * with FlowManager.
   */
  private final GalleryTypeConverter typeConverterGalleryTypeConverter = new GalleryTypeConverter();

  private final ImageTypeConverter typeConverterImageTypeConverter = new ImageTypeConverter();

  private final BooleanConverter booleanConverter;

  public ActivityGroup_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Takes the Boolean converter registered on the database holder rather than creating one, so
    // removed is stored the way the holder defines it. The cast fails if that holder's Boolean
    // converter is not a BooleanConverter.
    booleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<ActivityGroup> getModelClass() {
    return ActivityGroup.class;
  }

  @Override
  public final String getTableName() {
    return "`ActivityGroup`";
  }

  @Override
  public final ActivityGroup newInstance() {
    return new ActivityGroup();
  }

  public final Property getProperty(String columnName) {
    // Quoting first lets a bare name and a backtick-quoted one both match; for example
    // "orderIndex" becomes "`orderIndex`" and hits that case. Any other name, including a column
    // of another table, throws.
    final String quoted = QueryBuilder.quoteIfNeeded(columnName);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`branchBuildingId`": {
        return branchBuildingId;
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
      case "`description`": {
        return description;
      }
      case "`orderIndex`": {
        return orderIndex;
      }
      case "`parentActivitiesGroupId`": {
        return parentActivitiesGroupId;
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

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ActivityGroup model) {
    // ContentValues keys are backtick-quoted to match the column names in the creation query. A
    // null model field is put as SQL NULL.
    values.put("`id`", model.getId() != null ? model.getId() : null);
    values.put("`name`", model.getName() != null ? model.getName() : null);
    values.put("`branchBuildingId`", model.getBranchBuildingId() != null ? model.getBranchBuildingId() : null);
    values.put("`createdAt`", model.getCreatedAt() != null ? model.getCreatedAt() : null);
    values.put("`updatedAt`", model.getUpdatedAt() != null ? model.getUpdatedAt() : null);
    // Converters are called only for non-null values, so a null removed, image or gallery is
    // stored as NULL rather than passed to a converter.
    Integer refremoved = null;
    if (model.isRemoved() != null) {
      refremoved = booleanConverter.getDBValue(model.isRemoved());
    }
    values.put("`removed`", refremoved != null ? refremoved : null);
    values.put("`description`", model.getDescription() != null ? model.getDescription() : null);
    values.put("`orderIndex`", model.getOrderIndex() != null ? model.getOrderIndex() : null);
    values.put("`parentActivitiesGroupId`", model.getParentActivitiesGroupId() != null ? model.getParentActivitiesGroupId() : null);
    String refimage = null;
    if (model.getImage() != null) {
      refimage = typeConverterImageTypeConverter.getDBValue(model.getImage());
    }
    values.put("`image`", refimage != null ? refimage : null);
    String refgallery = null;
    if (model.getGallery() != null) {
      refgallery = typeConverterGalleryTypeConverter.getDBValue(model.getGallery());
    }
    values.put("`gallery`", refgallery != null ? refgallery : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ActivityGroup model,
      int start) {
    // start shifts every index for callers that bind these values after others in one statement.
    // With start 0, id goes to placeholder 1 and gallery to 11, matching
    // getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getName());
    statement.bindNumberOrNull(3 + start, model.getBranchBuildingId());
    statement.bindStringOrNull(4 + start, model.getCreatedAt());
    statement.bindStringOrNull(5 + start, model.getUpdatedAt());
    Integer refremoved = null;
    if (model.isRemoved() != null) {
      refremoved = booleanConverter.getDBValue(model.isRemoved());
    }
    statement.bindNumberOrNull(6 + start, refremoved);
    statement.bindStringOrNull(7 + start, model.getDescription());
    statement.bindNumberOrNull(8 + start, model.getOrderIndex());
    statement.bindNumberOrNull(9 + start, model.getParentActivitiesGroupId());
    String refimage = null;
    if (model.getImage() != null) {
      refimage = typeConverterImageTypeConverter.getDBValue(model.getImage());
    }
    statement.bindStringOrNull(10 + start, refimage);
    String refgallery = null;
    if (model.getGallery() != null) {
      refgallery = typeConverterGalleryTypeConverter.getDBValue(model.getGallery());
    }
    statement.bindStringOrNull(11 + start, refgallery);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ActivityGroup model) {
    // Placeholders 1 to 11 fill the SET list in the same order as the INSERT.
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindNumberOrNull(3, model.getBranchBuildingId());
    statement.bindStringOrNull(4, model.getCreatedAt());
    statement.bindStringOrNull(5, model.getUpdatedAt());
    Integer refremoved = null;
    if (model.isRemoved() != null) {
      refremoved = booleanConverter.getDBValue(model.isRemoved());
    }
    statement.bindNumberOrNull(6, refremoved);
    statement.bindStringOrNull(7, model.getDescription());
    statement.bindNumberOrNull(8, model.getOrderIndex());
    statement.bindNumberOrNull(9, model.getParentActivitiesGroupId());
    String refimage = null;
    if (model.getImage() != null) {
      refimage = typeConverterImageTypeConverter.getDBValue(model.getImage());
    }
    statement.bindStringOrNull(10, refimage);
    String refgallery = null;
    if (model.getGallery() != null) {
      refgallery = typeConverterGalleryTypeConverter.getDBValue(model.getGallery());
    }
    statement.bindStringOrNull(11, refgallery);
    // The twelfth placeholder is the WHERE id. It gets the same id as the SET clause, so this path
    // rewrites a row in place and cannot move it to a new key.
    statement.bindStringOrNull(12, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ActivityGroup model) {
    // Deletes by id alone, the table's only primary key column.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ActivityGroup`(`id`,`name`,`branchBuildingId`,`createdAt`,`updatedAt`,`removed`,`description`,`orderIndex`,`parentActivitiesGroupId`,`image`,`gallery`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `ActivityGroup` SET `id`=?,`name`=?,`branchBuildingId`=?,`createdAt`=?,`updatedAt`=?,`removed`=?,`description`=?,`orderIndex`=?,`parentActivitiesGroupId`=?,`image`=?,`gallery`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ActivityGroup` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run against a database that already has the table without failing.
    // removed is stored as INTEGER, and image and gallery as TEXT produced by their converters.
    return "CREATE TABLE IF NOT EXISTS `ActivityGroup`(`id` TEXT, `name` TEXT, `branchBuildingId` INTEGER, `createdAt` TEXT, `updatedAt` TEXT, `removed` INTEGER, `description` TEXT, `orderIndex` INTEGER, `parentActivitiesGroupId` INTEGER, `image` TEXT, `gallery` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ActivityGroup model) {
    // The OrDefault readers give null when a column is missing from the cursor or holds NULL, so a
    // projection without some columns leaves those fields null.
    model.setId(cursor.getStringOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setBranchBuildingId(cursor.getIntOrDefault("branchBuildingId", null));
    model.setCreatedAt(cursor.getStringOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getStringOrDefault("updatedAt"));
    // Converted columns are looked up by index by hand. A missing column (-1) or a NULL value
    // passes null to the converter, and whatever it returns for null is set on the model.
    int index_removed = cursor.getColumnIndex("removed");
    if (index_removed != -1 && !cursor.isNull(index_removed)) {
      model.setRemoved(booleanConverter.getModelValue(cursor.getInt(index_removed)));
    } else {
      model.setRemoved(booleanConverter.getModelValue(null));
    }
    model.setDescription(cursor.getStringOrDefault("description"));
    model.setOrderIndex(cursor.getIntOrDefault("orderIndex", null));
    model.setParentActivitiesGroupId(cursor.getIntOrDefault("parentActivitiesGroupId", null));
    int index_image = cursor.getColumnIndex("image");
    if (index_image != -1 && !cursor.isNull(index_image)) {
      model.setImage(typeConverterImageTypeConverter.getModelValue(cursor.getString(index_image)));
    } else {
      model.setImage(typeConverterImageTypeConverter.getModelValue(null));
    }
    int index_gallery = cursor.getColumnIndex("gallery");
    if (index_gallery != -1 && !cursor.isNull(index_gallery)) {
      model.setGallery(typeConverterGalleryTypeConverter.getModelValue(cursor.getString(index_gallery)));
    } else {
      model.setGallery(typeConverterGalleryTypeConverter.getModelValue(null));
    }
  }

  @Override
  public final boolean exists(ActivityGroup model, DatabaseWrapper wrapper) {
    // Counts rows matching the primary condition, so the answer depends only on the model's id.
    return SQLite.selectCountOf()
    .from(ActivityGroup.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ActivityGroup model) {
    // Built fresh on each call from the model's current id; exists uses it to locate the row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
