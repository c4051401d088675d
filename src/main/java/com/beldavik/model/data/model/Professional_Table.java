/*
 * Maps Professional objects to and from the SQLite table Professional for the DBFlow library. It
 * supplies the SQL text, the column properties and the binding code that the library calls when it
 * inserts, updates, deletes, loads or checks a row. The id, name and surname columns are stored
 * directly as text, while avatar passes through an AvatarTypeConverter into a text column. Every
 * binding must follow the column order id, name, surname, avatar, and id is the primary key used
 * for updates, deletes and existence checks.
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
import com.beldavik.model.data.typeconverter.AvatarTypeConverter;

public final class Professional_Table extends ModelAdapter<Professional> {

  public static final Property<String> id = new Property<>(Professional.class, "id");

  public static final Property<String> name = new Property<>(Professional.class, "name");

  public static final Property<String> surname = new Property<>(Professional.class, "surname");

  /**
   * The static property cannot reach the instance converter field directly. Its getter therefore
   * looks up the registered adapter for the model class through FlowManager and returns that
   * adapter's converter whenever a query needs the avatar value converted.
   */
  public static final TypeConvertedProperty<String, Avatar> avatar = new TypeConvertedProperty<>(Professional.class, "avatar", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> modelClass) {
        Professional_Table adapter = (Professional_Table)
            FlowManager.getInstanceAdapter(modelClass);
        return adapter.typeConverterAvatarTypeConverter;
      }
    });

  /**
   * This order matches the column order of the creation, insert and update queries.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, surname, avatar};

  private final AvatarTypeConverter typeConverterAvatarTypeConverter = new AvatarTypeConverter();

  public Professional_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Professional> getModelClass() {
    return Professional.class;
  }

  @Override
  public final String getTableName() {
    return "`Professional`";
  }

  @Override
  public final Professional newInstance() {
    return new Professional();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either a bare name or one already wrapped in backticks. A
    // name that matches none of the four columns throws IllegalArgumentException.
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
      case "`avatar`": {
        return avatar;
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
  public final void bindToInsertValues(ContentValues values, Professional model) {
    // ContentValues keys carry the backtick-quoted column names, and a null getter result is
    // stored as a null entry.
    values.put("`id`", model.getId() != null ? model.getId() : null);
    values.put("`name`", model.getName() != null ? model.getName() : null);
    values.put("`surname`", model.getSurname() != null ? model.getSurname() : null);
    // The avatar is converted only when present, so a null avatar becomes a null column value
    // without calling the converter.
    String refAvatar = null;
    if (model.getAvatar() != null) {
      refAvatar = typeConverterAvatarTypeConverter.getDBValue(model.getAvatar());
    }
    values.put("`avatar`", refAvatar != null ? refAvatar : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Professional model,
      int start) {
    // Positions are offset by start so the values can follow others in a larger statement. With
    // start 0, the id goes to placeholder 1 and the avatar to placeholder 4.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getName());
    statement.bindStringOrNull(3 + start, model.getSurname());
    String refAvatar = null;
    if (model.getAvatar() != null) {
      refAvatar = typeConverterAvatarTypeConverter.getDBValue(model.getAvatar());
    }
    statement.bindStringOrNull(4 + start, refAvatar);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Professional model) {
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getSurname());
    String refAvatar = null;
    if (model.getAvatar() != null) {
      refAvatar = typeConverterAvatarTypeConverter.getDBValue(model.getAvatar());
    }
    statement.bindStringOrNull(4, refAvatar);
    // The update query sets all four columns and then matches on id in its WHERE clause, so the id
    // is bound a second time, at placeholder 5.
    statement.bindStringOrNull(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Professional model) {
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Professional`(`id`,`name`,`surname`,`avatar`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Professional` SET `id`=?,`name`=?,`surname`=?,`avatar`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Professional` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes running the query again harmless when the table already exists. Making
    // id the primary key keeps rows unique by id.
    return "CREATE TABLE IF NOT EXISTS `Professional`(`id` TEXT, `name` TEXT, `surname` TEXT, `avatar` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Professional model) {
    model.setId(cursor.getStringOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setSurname(cursor.getStringOrDefault("surname"));
    // The avatar is looked up by index. Both a cursor that lacks the column (index -1) and a null
    // value fall back to converting null rather than reading a string.
    int index_avatar = cursor.getColumnIndex("avatar");
    if (index_avatar != -1 && !cursor.isNull(index_avatar)) {
      model.setAvatar(typeConverterAvatarTypeConverter.getModelValue(cursor.getString(index_avatar)));
    } else {
      model.setAvatar(typeConverterAvatarTypeConverter.getModelValue(null));
    }
  }

  @Override
  public final boolean exists(Professional model, DatabaseWrapper wrapper) {
    // Runs a count query restricted by the primary key clause below, so existence is checked by id
    // alone.
    return SQLite.selectCountOf()
    .from(Professional.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Professional model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
