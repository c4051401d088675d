/*
 * Maps Admin objects to and from the four-column `Admin` SQLite table for DBFlow, keyed by the
 * text id. Static properties name the columns for queries. The avatar column is stored as TEXT
 * through an AvatarTypeConverter held by the adapter instance. ALL_COLUMN_PROPERTIES, the SQL
 * strings and the bind methods share one column order, so they must change together.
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

/**
 * class represents Admin table in DBFlow
 */
public final class Admin_Table extends ModelAdapter<Admin> {
  public static final Property<String> id = new Property<String>(Admin.class, "id");

  public static final Property<String> name = new Property<String>(Admin.class, "name");

  public static final Property<String> surname = new Property<String>(Admin.class, "surname");

  /**
   * A static field cannot see the instance converter, so the getter fetches the adapter registered
   * with FlowManager for the table and reads its avatar converter. The cast requires that adapter
   * to be an Admin_Table.
   */
  public static final TypeConvertedProperty<String, Avatar> avatar = new TypeConvertedProperty<String, Avatar>(Admin.class, "avatar",true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> table) {
      Admin_Table adapter = (Admin_Table)
          FlowManager.getInstanceAdapter(table);
      return adapter.typeConverterAvatarTypeConverter;
    }
  });

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,name,surname,avatar};

  private final AvatarTypeConverter typeConverterAvatarTypeConverter = new AvatarTypeConverter();

  /**
   * No database holder is taken because the only converter this table uses is created on the
   * adapter itself.
   */
  public Admin_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Admin> getModelClass() {
    return Admin.class;
  }

  @Override
  public final String getTableName() {
    return "`Admin`";
  }

  @Override
  public final Admin newInstance() {
    return new Admin();
  }

  public final Property getProperty(String columnName) {
    // Accepts "avatar" and "`avatar`" alike, since the name is quoted before matching. Unknown
    // names throw.
    final String quoted = QueryBuilder.quoteIfNeeded(columnName);
    switch (quoted) {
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
  public final void bindToInsertValues(ContentValues values, Admin model) {
    values.put("`id`", model.getId() != null ? model.getId() : null);
    values.put("`name`", model.getName() != null ? model.getName() : null);
    values.put("`surname`", model.getSurname() != null ? model.getSurname() : null);
    // The converter runs only for a non-null avatar; otherwise the column gets NULL.
    String refavatar = null;
    if (model.getAvatar() != null) {
      refavatar = typeConverterAvatarTypeConverter.getDBValue(model.getAvatar());
    }
    values.put("`avatar`", refavatar != null ? refavatar : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Admin model, int start) {
    // Indices are offset by start. With start 0 they run from 1 to 4 in INSERT column order.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getName());
    statement.bindStringOrNull(3 + start, model.getSurname());
    String refavatar = null;
    if (model.getAvatar() != null) {
      refavatar = typeConverterAvatarTypeConverter.getDBValue(model.getAvatar());
    }
    statement.bindStringOrNull(4 + start, refavatar);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Admin model) {
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getSurname());
    String refavatar = null;
    if (model.getAvatar() != null) {
      refavatar = typeConverterAvatarTypeConverter.getDBValue(model.getAvatar());
    }
    statement.bindStringOrNull(4, refavatar);
    // Placeholder 5 is the WHERE id. It receives the same id as the SET clause, so the key is
    // never changed here.
    statement.bindStringOrNull(5, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Admin model) {
    // Deletes by id, the only primary key column.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Admin`(`id`,`name`,`surname`,`avatar`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Admin` SET `id`=?,`name`=?,`surname`=?,`avatar`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Admin` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // Only id forms the primary key; avatar is kept as TEXT produced by the converter.
    return "CREATE TABLE IF NOT EXISTS `Admin`(`id` TEXT, `name` TEXT, `surname` TEXT, `avatar` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Admin model) {
    model.setId(cursor.getStringOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setSurname(cursor.getStringOrDefault("surname"));
    // A missing or NULL avatar column passes null to the converter, and whatever it returns is set
    // on the model.
    int index_avatar = cursor.getColumnIndex("avatar");
    if (index_avatar != -1 && !cursor.isNull(index_avatar)) {
      model.setAvatar(typeConverterAvatarTypeConverter.getModelValue(cursor.getString(index_avatar)));
    } else {
      model.setAvatar(typeConverterAvatarTypeConverter.getModelValue(null));
    }
  }

  @Override
  public final boolean exists(Admin model, DatabaseWrapper wrapper) {
    // Checks only for a row with the model's id.
    return SQLite.selectCountOf()
    .from(Admin.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Admin model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
