/*
 * Maps CenterStory objects to and from the SQLite table `CenterStory` for DBFlow. Static Property
 * fields name the eight columns for query building, and the bind methods copy model getters into
 * the insert, update and delete statement slots. loadFromCursor copies a result row back through
 * the setters. publishAt and image pass through converters in both directions, Date to Long and
 * Image to String, and the lazy converter getters on those properties reach the converters through
 * the registered adapter instance. Rows are keyed by id alone, which drives update, delete and
 * exists.
 */
package com.beldavik.model.data.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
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
import com.beldavik.model.data.typeconverter.ImageTypeConverter;

import java.util.Date;

/**
 * This is generated code. Please do not modify
 */
public final class CenterStory_Table extends ModelAdapter<CenterStory> {

  public static final Property<String> id =
      new Property<>(CenterStory.class, "id");

  public static final Property<Integer> centerId =
      new Property<>(CenterStory.class, "centerId");

  public static final Property<String> title =
      new Property<>(CenterStory.class, "title");

  public static final Property<String> content =
      new Property<>(CenterStory.class, "content");

  public static final Property<String> youtubeId =
      new Property<>(CenterStory.class, "youtubeId");

  /**
   * Converted column, so queries compare against the Long form of a Date. The getter runs only
   * when a converter is asked for, and fetches the adapter instance FlowManager holds for the
   * model class to return its dateConverter.
   */
  public static final TypeConvertedProperty<Long, Date> publishAt =
      new TypeConvertedProperty<Long, Date>(CenterStory.class,
      "publishAt", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      CenterStory_Table adapter = (CenterStory_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.dateConverter;
    }
  });

  public static final Property<String> shareUrl =
      new Property<>(CenterStory.class, "shareUrl");

  /**
   * Same lazy lookup as publishAt, returning this adapter's own ImageTypeConverter so queries on
   * image use the String column form.
   */
  public static final TypeConvertedProperty<String, Image> image =
      new TypeConvertedProperty<String, Image>(CenterStory.class,
      "image", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      CenterStory_Table adapter = (CenterStory_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.imageTypeConverter;
    }
  });

  /**
   * Order matches the INSERT column list and the bind index order 1 to 8 used by the bind methods;
   * reordering one without the others would misplace values.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,centerId,title,content,youtubeId,publishAt,shareUrl,image};

  /**
   * Shared Date converter taken from the database holder's registry in the constructor rather than
   * created here.
   */
  private final DateConverter dateConverter;

  /**
   * Created once per adapter instance, unlike dateConverter, and returned by the image property's
   * converter getter.
   */
  private final ImageTypeConverter imageTypeConverter = new ImageTypeConverter();

  public CenterStory_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The registry hands back a general TypeConverter, so it is cast to DateConverter; the cast
    // fails if the converter registered for Date is of another type.
    dateConverter = (DateConverter) holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<CenterStory> getModelClass() {
    return CenterStory.class;
  }

  @Override
  public final String getTableName() {
    return "`CenterStory`";
  }

  @Override
  public final CenterStory newInstance() {
    return new CenterStory();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded wraps a bare name in backticks, so "title" and "`title`" reach the same case;
    // any other name, such as a column of another table, throws IllegalArgumentException.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`centerId`": {
        return centerId;
      }
      case "`title`": {
        return title;
      }
      case "`content`": {
        return content;
      }
      case "`youtubeId`": {
        return youtubeId;
      }
      case "`publishAt`": {
        return publishAt;
      }
      case "`shareUrl`": {
        return shareUrl;
      }
      case "`image`": {
        return image;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, CenterStory model) {
    // Each ternary yields the getter's value unchanged, so a null field is stored as SQL NULL
    // under its backtick-quoted column key.
    values.put("`id`", model.getId() != null ? model.getId() : null);
    values.put("`centerId`", model.getCenterId() != null ? model.getCenterId() : null);
    values.put("`title`", model.getTitle() != null ? model.getTitle() : null);
    values.put("`content`", model.getContent() != null ? model.getContent() : null);
    values.put("`youtubeId`", model.getYoutubeId() != null ? model.getYoutubeId() : null);
    // Converted only when set; a null publishAt skips the converter and stays NULL, and image
    // below follows the same rule.
    Long refpublishAt = null;
    if (model.getPublishAt() != null) {
      refpublishAt = dateConverter.getDBValue(model.getPublishAt());
    }
    values.put("`publishAt`", refpublishAt != null ? refpublishAt : null);
    values.put("`shareUrl`", model.getShareUrl() != null ? model.getShareUrl() : null);
    String refimage = null;
    if (model.getImage() != null) {
      refimage = imageTypeConverter.getDBValue(model.getImage());
    }
    values.put("`image`", refimage != null ? refimage : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CenterStory model,
      int start) {
    // Slots are offset by start so these eight values can follow earlier parameters; with start 0
    // they fill placeholders 1 to 8 of getCompiledStatementQuery in column order.
    statement.bindStringOrNull(start + 1, model.getId());
    statement.bindNumberOrNull(start + 2, model.getCenterId());
    statement.bindStringOrNull(start + 3, model.getTitle());
    statement.bindStringOrNull(start + 4, model.getContent());
    statement.bindStringOrNull(start + 5, model.getYoutubeId());
    Long refpublishAt = null;
    if (model.getPublishAt() != null) {
      refpublishAt = dateConverter.getDBValue(model.getPublishAt());
    }
    statement.bindNumberOrNull(start + 6, refpublishAt);
    statement.bindStringOrNull(start + 7, model.getShareUrl());
    String refimage = null;
    if (model.getImage() != null) {
      refimage = imageTypeConverter.getDBValue(model.getImage());
    }
    statement.bindStringOrNull(start + 8, refimage);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CenterStory model) {
    // SET values 1 to 8 are bound in the same column order and with the same conversions as the
    // insert.
    statement.bindStringOrNull(1, model.getId());
    statement.bindNumberOrNull(2, model.getCenterId());
    statement.bindStringOrNull(3, model.getTitle());
    statement.bindStringOrNull(4, model.getContent());
    statement.bindStringOrNull(5, model.getYoutubeId());
    Long refpublishAt = null;
    if (model.getPublishAt() != null) {
      refpublishAt = dateConverter.getDBValue(model.getPublishAt());
    }
    statement.bindNumberOrNull(6, refpublishAt);
    statement.bindStringOrNull(7, model.getShareUrl());
    String refimage = null;
    if (model.getImage() != null) {
      refimage = imageTypeConverter.getDBValue(model.getImage());
    }
    statement.bindStringOrNull(8, refimage);
    // The ninth placeholder is the WHERE id, taken from the model's current id, so the row updated
    // is the one already stored under that id and slot 1 rewrites id to the same value.
    statement.bindStringOrNull(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CenterStory model) {
    // Only the key is bound, matching the single WHERE placeholder of getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CenterStory`(`id`,`centerId`,`title`,`content`,`youtubeId`,`publishAt`,`shareUrl`,`image`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CenterStory` SET `id`=?,`centerId`=?,`title`=?,`content`=?,`youtubeId`=?,`publishAt`=?,`shareUrl`=?,`image`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CenterStory` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS leaves an existing table and its rows untouched; id is the primary key used by
    // update, delete and exists.
    return "CREATE TABLE IF NOT EXISTS `CenterStory`(`id` TEXT, `centerId` INTEGER, `title` TEXT, `content` TEXT, `youtubeId` TEXT, `publishAt` TEXT, `shareUrl` TEXT, `image` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CenterStory model) {
    // getStringOrDefault gives null when the column is NULL or absent from the cursor, so fields
    // outside a partial projection come back null.
    model.setId(cursor.getStringOrDefault("id"));
    // The explicit null default keeps centerId null, not 0, when the column is NULL or missing.
    model.setCenterId(cursor.getIntOrDefault("centerId", null));
    model.setTitle(cursor.getStringOrDefault("title"));
    model.setContent(cursor.getStringOrDefault("content"));
    model.setYoutubeId(cursor.getStringOrDefault("youtubeId"));
    // getColumnIndex returns -1 when the cursor lacks the column; that case and a stored NULL both
    // hand null to the converter instead of reading a long.
    int index_publishAt = cursor.getColumnIndex("publishAt");
    if (index_publishAt != -1 && !cursor.isNull(index_publishAt)) {
      model.setPublishAt(dateConverter.getModelValue(cursor.getLong(index_publishAt)));
    } else {
      model.setPublishAt(dateConverter.getModelValue(null));
    }
    model.setShareUrl(cursor.getStringOrDefault("shareUrl"));
    // Same index check as publishAt, reading the stored String for the image converter.
    int index_image = cursor.getColumnIndex("image");
    if (index_image != -1 && !cursor.isNull(index_image)) {
      model.setImage(imageTypeConverter.getModelValue(cursor.getString(index_image)));
    } else {
      model.setImage(imageTypeConverter.getModelValue(null));
    }
  }

  @Override
  public final boolean exists(CenterStory model, DatabaseWrapper wrapper) {
    // Runs a count query filtered by the primary-key clause, so the answer depends only on the
    // model's id, not its other fields.
    return SQLite.selectCountOf()
    .from(CenterStory.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CenterStory model) {
    // Only id forms the key clause that exists and the primary-key match rely on.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
