/*
 * Maps Attachment objects to the `Attachment` SQLite table for DBFlow. Static Property fields name
 * each of its seven columns for query building. The adapter supplies the SQL text, binds model
 * getters to statement placeholders and fills a model back from a cursor. Both image columns go
 * through one AppImageTypeConverter held by the adapter instance, which turns an AppImage into a
 * String on write and back on read. Insert and update binding must follow the column order of
 * ALL_COLUMN_PROPERTIES and the SQL strings below. Rows are keyed by the text column id, which
 * update, delete and exists all match on.
 */
package com.beldavik.model.data.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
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

/**
 * This is generated code. Please do not modify
 */
public final class Attachment_Table extends ModelAdapter<Attachment> {
  /**
   * Primary Key
   **/
  public static final Property<String> id = new Property<String>(Attachment.class, "id");

  public static final Property<Integer> resourceId = new Property<Integer>(Attachment.class, "resourceId");

  public static final Property<String> resourceType = new Property<String>(Attachment.class, "resourceType");

  /**
   * The converter is not static: the getter asks FlowManager for the adapter registered for the
   * model class and reads its converter field, so queries on this column use the same converter
   * instance as the bind and load methods.
   */
  public static final TypeConvertedProperty<String, AppImage> file = new TypeConvertedProperty<String, AppImage>(
    Attachment.class, "file", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        Attachment_Table adapter = (Attachment_Table)FlowManager.getInstanceAdapter(modelClass);
        return adapter.typeConverterAppImageTypeConverter;
      }
    });

  public static final Property<String> fileName = new Property<String>(Attachment.class, "fileName");

  /**
   * Resolves its converter the same way as file, so both image columns share the adapter's single
   * converter.
   */
  public static final TypeConvertedProperty<String, AppImage> previewFile = new TypeConvertedProperty<String, AppImage>(
    Attachment.class, "previewFile", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        Attachment_Table adapter = (Attachment_Table)FlowManager.getInstanceAdapter(modelClass);
        return adapter.typeConverterAppImageTypeConverter;
      }
    });

  public static final Property<Integer> modifier = new Property<Integer>(Attachment.class, "modifier");

  /**
   * The order here matches the column lists in the insert, update and create statements, where id
   * sits at position 1 and modifier at position 7.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,resourceId,resourceType,file,fileName,previewFile,modifier};

  /**
   * Used for both file and previewFile in every write and read path below; getDBValue runs only
   * for a non-null image, while getModelValue also receives null when a column is empty or absent.
   */
  private final AppImageTypeConverter typeConverterAppImageTypeConverter = new AppImageTypeConverter();

  public Attachment_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Attachment> getModelClass() {
    return Attachment.class;
  }

  @Override
  public final String getTableName() {
    return "`Attachment`";
  }

  @Override
  public final Attachment newInstance() {
    return new Attachment();
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either form: a plain id becomes `id` and matches the case
    // below, and a name already in backticks is left as it is.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`resourceId`": {
        return resourceId;
      }
      case "`resourceType`": {
        return resourceType;
      }
      case "`file`": {
        return file;
      }
      case "`fileName`": {
        return fileName;
      }
      case "`previewFile`": {
        return previewFile;
      }
      case "`modifier`": {
        return modifier;
      }
      // A name outside the seven columns, such as one from another table, ends in an
      // IllegalArgumentException rather than a null property.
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
  public final void bindToInsertValues(ContentValues values, Attachment model) {
    // A null getter value is written as SQL NULL; the keys carry the same backticks as the column
    // names in the SQL text.
    values.put("`id`", model.getId() != null ? model.getId() : null);
    values.put("`resourceId`", model.getResourceId() != null ? model.getResourceId() : null);
    values.put("`resourceType`", model.getResourceType() != null ? model.getResourceType() : null);
    // The image is converted only when present, so a missing file is stored as NULL without
    // calling the converter.
    String refFile = null;
    if (model.getFile() != null) {
      refFile = typeConverterAppImageTypeConverter.getDBValue(model.getFile());  
    }
    values.put("`file`", refFile != null ? refFile : null);
    values.put("`fileName`", model.getFileName() != null ? model.getFileName() : null);
    String refPreviewFile = null;
    if (model.getPreviewFile() != null) {
      refPreviewFile = typeConverterAppImageTypeConverter.getDBValue(model.getPreviewFile());  
    }
    values.put("`previewFile`", refPreviewFile != null ? refPreviewFile : null);
    values.put("`modifier`", model.getModifier() != null ? model.getModifier() : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Attachment model, int start) {
    // Placeholders are offset by start so this binding can follow others in a larger statement;
    // with start 0, id goes to slot 1 and modifier to slot 7, in the order of
    // getCompiledStatementQuery.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindNumberOrNull(2 + start, model.getResourceId());
    statement.bindStringOrNull(3 + start, model.getResourceType());
    String refFile = null;
    if (model.getFile() != null) {
      refFile = typeConverterAppImageTypeConverter.getDBValue(model.getFile()); 
    }
    statement.bindStringOrNull(4 + start, refFile);
    statement.bindStringOrNull(5 + start, model.getFileName());
    String refPreviewFile= null;
    if (model.getPreviewFile() != null) {
      refPreviewFile = typeConverterAppImageTypeConverter.getDBValue(model.getPreviewFile()); 
    }
    statement.bindStringOrNull(6 + start, refPreviewFile);
    statement.bindNumberOrNull(7 + start, model.getModifier());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Attachment model) {
    // Slots 1 to 7 fill the SET list in column order, with no offset.
    statement.bindStringOrNull(1, model.getId());
    statement.bindNumberOrNull(2, model.getResourceId());
    statement.bindStringOrNull(3, model.getResourceType());
    String refFile = null;
    if (model.getFile() != null) {
      refFile = typeConverterAppImageTypeConverter.getDBValue(model.getFile()); 
    }
    statement.bindStringOrNull(4, refFile);
    statement.bindStringOrNull(5, model.getFileName());
    String refPreviewFile= null;
    if (model.getPreviewFile() != null) {
      refPreviewFile = typeConverterAppImageTypeConverter.getDBValue(model.getPreviewFile()); 
    }
    statement.bindStringOrNull(6, refPreviewFile);
    statement.bindNumberOrNull(7, model.getModifier());
    // Slot 8 is the WHERE key and takes the same model id as slot 1, so the update rewrites the
    // row already stored under that id.
    statement.bindStringOrNull(8, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Attachment model) {
    // Only the primary key is bound, matching the single placeholder in getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Attachment`(`id`,`resourceId`,`resourceType`,`file`,`fileName`,`previewFile`,`modifier`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Attachment` SET `id`=?,`resourceId`=?,`resourceType`=?,`file`=?,`fileName`=?,`previewFile`=?,`modifier`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Attachment` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes running this against an existing table a no-op; id is a TEXT primary
    // key, and the two image columns hold the converter's String form as TEXT.
    return "CREATE TABLE IF NOT EXISTS `Attachment`(`id` TEXT, `resourceId` INTEGER, `resourceType` TEXT, `file` TEXT, `fileName` TEXT, `previewFile` TEXT, `modifier` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Attachment model) {
    // Plain columns are read by name with OrDefault getters, which fall back to a null default;
    // resourceId and modifier pass that null default explicitly.
    model.setId(cursor.getStringOrDefault("id"));
    model.setResourceId(cursor.getIntOrDefault("resourceId", null));
    model.setResourceType(cursor.getStringOrDefault("resourceType"));
    // getColumnIndex gives -1 when the cursor lacks the column, for example when a query selects
    // only some columns. That case and a NULL cell both send null to the converter, which decides
    // what the model receives.
    int index_file = cursor.getColumnIndex("file");
    if (index_file != -1 && !cursor.isNull(index_file)) {
      model.setFile(typeConverterAppImageTypeConverter.getModelValue(cursor.getString(index_file)));
    } else {
      model.setFile(typeConverterAppImageTypeConverter.getModelValue(null));
    }
    model.setFileName(cursor.getStringOrDefault("fileName"));
    int index_previewFile = cursor.getColumnIndex("previewFile");
    if (index_previewFile != -1 && !cursor.isNull(index_previewFile)) {
      model.setPreviewFile(typeConverterAppImageTypeConverter.getModelValue(cursor.getString(index_previewFile)));
    } else {
      model.setPreviewFile(typeConverterAppImageTypeConverter.getModelValue(null));
    }
    model.setModifier(cursor.getIntOrDefault("modifier", null));
  }

  @Override
  public final boolean exists(Attachment model, DatabaseWrapper wrapper) {
    // Counts rows that match the primary-key clause, so the result depends only on the model's id.
    return SQLite.selectCountOf()
    .from(Attachment.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Attachment model) {
    // The clause holds the single id condition that exists relies on.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
