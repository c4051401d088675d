/*
 * Maps CreditCard objects to and from the SQLite table `CreditCard` for DBFlow, with eight columns
 * keyed by id. Query properties, bind methods and loadFromCursor all follow one column order, from
 * id to removed. Only removed is converted, Boolean to Integer, through the BooleanConverter the
 * constructor takes from the database holder. Insert and update bind model getters into numbered
 * placeholders, delete and exists match on id alone, and loadFromCursor writes each column back
 * through the setters, leaving null where a column is NULL or not in the cursor.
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

/**
 * This is generated code. Please do not modify
 */
public final class CreditCard_Table extends ModelAdapter<CreditCard> {

  public static final Property<String> id =
      new Property<>(CreditCard.class, "id");

  public static final Property<String> last4 =
      new Property<>(CreditCard.class, "last4");

  public static final Property<String> expireYear =
      new Property<>(CreditCard.class, "expireYear");

  public static final Property<String> expireMonth =
      new Property<>(CreditCard.class, "expireMonth");

  public static final Property<String> brand =
      new Property<>(CreditCard.class, "brand");

  public static final Property<String> holder =
      new Property<>(CreditCard.class, "holder");

  public static final Property<String> suscriptionId =
      new Property<>(CreditCard.class, "suscriptionId");

  /**
   * removed is queried in its Integer form; the converter getter resolves the registered adapter
   * instance only when needed and returns its booleanConverter.
   */
  public static final TypeConvertedProperty<Integer, Boolean> removed =
      new TypeConvertedProperty<Integer, Boolean>(CreditCard.class,
      "removed", true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      CreditCard_Table adapter = (CreditCard_Table)
          FlowManager.getInstanceAdapter(modelClass);
      return adapter.booleanConverter;
    }
  });

  /**
   * Order matches the INSERT column list and the bind indexes 1 to 8; changing one without the
   * others would shift values into the wrong columns.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,last4,expireYear,expireMonth,brand,holder,suscriptionId,removed};

  /**
   * Set once in the constructor from the holder's registry and used for every read and write of
   * removed.
   */
  private final BooleanConverter booleanConverter;

  public CreditCard_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Here holder is the DatabaseHolder parameter, which hides the static holder column property
    // inside this constructor; the registry's converter for Boolean is cast to BooleanConverter.
    booleanConverter = (BooleanConverter) holder.getTypeConverterForClass(Boolean.class);
  }

  @Override
  public final Class<CreditCard> getModelClass() {
    return CreditCard.class;
  }

  @Override
  public final String getTableName() {
    return "`CreditCard`";
  }

  @Override
  public final CreditCard newInstance() {
    return new CreditCard();
  }

  @Override
  public final Property getProperty(String name) {
    // Names are backtick-quoted before matching, so "last4" and "`last4`" return the same
    // property; unknown names throw IllegalArgumentException.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`last4`": {
        return last4;
      }
      case "`expireYear`": {
        return expireYear;
      }
      case "`expireMonth`": {
        return expireMonth;
      }
      case "`brand`": {
        return brand;
      }
      case "`holder`": {
        return holder;
      }
      case "`suscriptionId`": {
        return suscriptionId;
      }
      case "`removed`": {
        return removed;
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
  public final void bindToInsertValues(ContentValues values, CreditCard model) {
    // Each null getter value becomes SQL NULL under the backtick-quoted column key.
    values.put("`id`", model.getId() != null ? model.getId() : null);
    values.put("`last4`", model.getLast4() != null ? model.getLast4() : null);
    values.put("`expireYear`", model.getExpireYear() != null ? model.getExpireYear() : null);
    values.put("`expireMonth`", model.getExpireMonth() != null ? model.getExpireMonth() : null);
    values.put("`brand`", model.getBrand() != null ? model.getBrand() : null);
    values.put("`holder`", model.getHolder() != null ? model.getHolder() : null);
    values.put("`suscriptionId`", model.getSuscriptionId() != null ? model.getSuscriptionId() : null);
    // A set flag goes through the converter, true becoming 1 and false 0; a null flag skips it and
    // stays NULL.
    Integer refremoved = null;
    if (model.isRemoved() != null) {
      refremoved = booleanConverter.getDBValue(model.isRemoved());
    }
    values.put("`removed`", refremoved != null ? refremoved : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, CreditCard model,
      int start) {
    // Offsets by start so these eight values can follow earlier parameters; start 0 fills
    // placeholders 1 to 8 of the INSERT in column order.
    statement.bindStringOrNull(start + 1, model.getId());
    statement.bindStringOrNull(start + 2, model.getLast4());
    statement.bindStringOrNull(start + 3, model.getExpireYear());
    statement.bindStringOrNull(start + 4, model.getExpireMonth());
    statement.bindStringOrNull(start + 5, model.getBrand());
    statement.bindStringOrNull(start + 6, model.getHolder());
    statement.bindStringOrNull(start + 7, model.getSuscriptionId());
    Integer refremoved = null;
    if (model.isRemoved() != null) {
      refremoved = booleanConverter.getDBValue(model.isRemoved());
    }
    // The converted flag is bound as a number to match the INTEGER removed column.
    statement.bindNumberOrNull(start + 8, refremoved);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, CreditCard model) {
    // SET values 1 to 8 follow the same order and conversion as the insert.
    statement.bindStringOrNull(1, model.getId());
    statement.bindStringOrNull(2, model.getLast4());
    statement.bindStringOrNull(3, model.getExpireYear());
    statement.bindStringOrNull(4, model.getExpireMonth());
    statement.bindStringOrNull(5, model.getBrand());
    statement.bindStringOrNull(6, model.getHolder());
    statement.bindStringOrNull(7, model.getSuscriptionId());
    Integer refremoved = null;
    if (model.isRemoved() != null) {
      refremoved = booleanConverter.getDBValue(model.isRemoved());
    }
    statement.bindNumberOrNull(8, refremoved);
    // The WHERE placeholder takes the model's current id, so the update targets the row already
    // stored under that id.
    statement.bindStringOrNull(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, CreditCard model) {
    // Binds the one WHERE placeholder of the delete query with the key.
    statement.bindStringOrNull(1, model.getId());
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `CreditCard`(`id`,`last4`,`expireYear`,`expireMonth`,`brand`,`holder`,`suscriptionId`,`removed`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `CreditCard` SET `id`=?,`last4`=?,`expireYear`=?,`expireMonth`=?,`brand`=?,`holder`=?,`suscriptionId`=?,`removed`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `CreditCard` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS keeps an existing table and its rows; id is the primary key the other
    // statements match on.
    return "CREATE TABLE IF NOT EXISTS `CreditCard`(`id` TEXT, `last4` TEXT, `expireYear` TEXT, `expireMonth` TEXT, `brand` TEXT, `holder` TEXT, `suscriptionId` TEXT, `removed` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, CreditCard model) {
    // Absent or NULL columns give null, so fields outside a partial projection come back null.
    model.setId(cursor.getStringOrDefault("id"));
    model.setLast4(cursor.getStringOrDefault("last4"));
    model.setExpireYear(cursor.getStringOrDefault("expireYear"));
    model.setExpireMonth(cursor.getStringOrDefault("expireMonth"));
    model.setBrand(cursor.getStringOrDefault("brand"));
    model.setHolder(cursor.getStringOrDefault("holder"));
    model.setSuscriptionId(cursor.getStringOrDefault("suscriptionId"));
    // Index -1 means the cursor lacks the column; that and a stored NULL pass null to the
    // converter, otherwise the stored int is converted, 1 reading back as true.
    int index_removed = cursor.getColumnIndex("removed");
    if (index_removed != -1 && !cursor.isNull(index_removed)) {
      model.setRemoved(booleanConverter.getModelValue(cursor.getInt(index_removed)));
    } else {
      model.setRemoved(booleanConverter.getModelValue(null));
    }
  }

  @Override
  public final boolean exists(CreditCard model, DatabaseWrapper wrapper) {
    // Counts rows under the primary-key clause, so only the id decides whether the card is
    // reported as stored.
    return SQLite.selectCountOf()
    .from(CreditCard.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(CreditCard model) {
    // The key clause holds only id, matching the WHERE used by update and delete.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
