/*
 * Maps AccessToken objects to and from a SQLite table through the DBFlow ModelAdapter API. Static
 * Property fields name the seven columns and serve both query building and lookup by column name.
 * The insert, update and delete SQL strings use positional placeholders whose order must match the
 * bind methods exactly. Adding or reordering a column therefore means changing the property list,
 * the creation query, each SQL string, both insert binders, the update binder and loadFromCursor
 * together. The id column is the primary key, and update, delete and exists all identify a row by
 * it alone.
 */
package com.beldavik.model.data.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class AccessToken_Table extends ModelAdapter<AccessToken> {
  /**
   * Primary Key
   */
  public static final Property<String> id = new Property<>(AccessToken.class, "id");

  public static final Property<String> serial = new Property<>(AccessToken.class, "serial");

  public static final Property<String> resourceId = new Property<>(AccessToken.class, "resourceId");

  public static final Property<String> resourceType = new Property<>(AccessToken.class, "resourceType");

  public static final Property<String> createdAt = new Property<>(AccessToken.class, "createdAt");

  public static final Property<String> updatedAt = new Property<>(AccessToken.class, "updatedAt");

  public static final Property<Integer> apiAccessKeyId = new Property<>(AccessToken.class, "apiAccessKeyId");

  /**
   * The order here matches the column order used in the INSERT and CREATE statements.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,serial,resourceId,resourceType,createdAt,updatedAt,apiAccessKeyId};

  public AccessToken_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<AccessToken> getModelClass() {
    return AccessToken.class;
  }

  @Override
  public final String getTableName() {
    return "`AccessToken`";
  }

  @Override
  public final AccessToken newInstance() {
    return new AccessToken();
  }

  @SuppressWarnings("unchecked")
  @Override
  public final Property getProperty(String columnName) {
    // The name is wrapped in backticks unless already quoted, so "serial" and "`serial`" reach the
    // same case; an unknown name throws instead of returning null.
    switch(QueryBuilder.quoteIfNeeded(columnName)) {
      case "`id`": {
        return id;
      }
      case "`serial`": {
        return serial;
      }
      case "`resourceId`": {
        return resourceId;
      }
      case "`resourceType`": {
        return resourceType;
      }
      case "`createdAt`": {
        return createdAt;
      }
      case "`updatedAt`": {
        return updatedAt;
      }
      case "`apiAccessKeyId`": {
        return apiAccessKeyId;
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
  public final void bindToInsertValues(ContentValues values, AccessToken model) {
    // Keys carry backticks to match the quoted column names; a null getter value is put as an
    // explicit null, so the column is written as NULL rather than omitted.
    values.put("`id`", model.getId() != null ? model.getId() : null);
    values.put("`serial`", model.getSerial() != null ? model.getSerial() : null);
    values.put("`resourceId`", model.getResourceId() != null ? model.getResourceId() : null);
    values.put("`resourceType`", model.getResourceType() != null ? model.getResourceType() : null);
    values.put("`createdAt`", model.getCreatedAt() != null ? model.getCreatedAt() : null);
    values.put("`updatedAt`", model.getUpdatedAt() != null ? model.getUpdatedAt() : null);
    values.put("`apiAccessKeyId`", model.getApiAccessKeyId() != null ? model.getApiAccessKeyId() : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AccessToken model,
      int start) {
    // start shifts every index, so with start 0 the id fills the first placeholder of the INSERT
    // query and apiAccessKeyId the seventh; a nonzero start lets these seven values follow earlier
    // bound arguments.
    statement.bindStringOrNull(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getSerial());
    statement.bindStringOrNull(3 + start, model.getResourceId());
    statement.bindStringOrNull(4 + start, model.getResourceType());
    statement.bindStringOrNull(5 + start, model.getCreatedAt());
    statement.bindStringOrNull(6 + start, model.getUpdatedAt());
    // apiAccessKeyId is the only numeric column, so it is bound as a number, or as NULL when the
    // Integer is null.
    statement.bindNumberOrNull(7 + start, model.getApiAccessKeyId());
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AccessToken model) {
    // Positions 1 to 7 fill the SET list in the same column order as the query string.
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getSerial());
    statement.bindStringOrNull(3, model.getResourceId());
    statement.bindStringOrNull(4, model.getResourceType());
    statement.bindStringOrNull(5, model.getCreatedAt());
    statement.bindStringOrNull(6, model.getUpdatedAt());
    statement.bindNumberOrNull(7, model.getApiAccessKeyId());
    // The eighth placeholder is the WHERE condition, bound to the same id as the SET value, so an
    // update only rewrites the row whose key equals the model's current id.
    statement.bindStringOrNull(8, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AccessToken model) {
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AccessToken`(`id`,`serial`,`resourceId`,`resourceType`,`createdAt`,`updatedAt`,`apiAccessKeyId`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `AccessToken` SET `id`=?,`serial`=?,`resourceId`=?,`resourceType`=?,`createdAt`=?,`updatedAt`=?,`apiAccessKeyId`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AccessToken` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this statement a no-op when the table already exists.
    return "CREATE TABLE IF NOT EXISTS `AccessToken`(`id` TEXT, `serial` TEXT, `resourceId` TEXT, `resourceType` TEXT, `createdAt` TEXT, `updatedAt` TEXT, `apiAccessKeyId` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, AccessToken model) {
    // Columns are read by name, not position, so the cursor's column order does not matter; a NULL
    // text column yields the default from getStringOrDefault.
    model.setId(cursor.getStringOrDefault("id"));
    model.setSerial(cursor.getStringOrDefault("serial"));
    model.setResourceId(cursor.getStringOrDefault("resourceId"));
    model.setResourceType(cursor.getStringOrDefault("resourceType"));
    model.setCreatedAt(cursor.getStringOrDefault("createdAt"));
    model.setUpdatedAt(cursor.getStringOrDefault("updatedAt"));
    // Passing null as the default keeps a NULL integer as null instead of turning it into 0.
    model.setApiAccessKeyId(cursor.getIntOrDefault("apiAccessKeyId", null));
  }

  @Override
  public final boolean exists(AccessToken model, DatabaseWrapper wrapper) {
    // A count query restricted to the primary key clause; the model counts as existing when at
    // least one row has its id.
    return SQLite.selectCountOf()
    .from(AccessToken.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(AccessToken model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only id goes into the clause, so two models with equal ids match the same row whatever their
    // other fields hold.
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
