/*
 * Maps Order objects to and from rows of a SQLite table for the DBFlow library, supplying the
 * table name, the CREATE and INSERT text, and converters in each direction. Writing goes through
 * bindToInsertStatement to bindValues, which fills the INSERT placeholders by position, or through
 * bindToContentValues to bindWithId and fillContentValues, which key values by column name and add
 * the id. Reading goes through loadFromCursor to readFromCursor, which finds each column by name
 * and overwrites every field of the model it is given. The id is the only key used: the primary
 * condition clause, the existence check and updateAutoIncrement all read or write that one field.
 */
package com.miradex.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Each override that takes the generic Model casts it to Order and delegates to a final typed
 * method, so passing any other model type fails with a ClassCastException before any column is
 * touched.
 */
public final class OrderAdapter extends com.raizlabs.android.dbflow.structure.ModelAdapter {
    public OrderAdapter(com.raizlabs.android.dbflow.config.DatabaseHolder holder, com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * Builds a condition group holding the single test id = model.id, which existsInDatabase uses
     * as its WHERE clause. No other column takes part, so two orders with equal data but different
     * ids are different rows.
     */
    public final com.raizlabs.android.dbflow.sql.language.ConditionGroup getPrimaryConditionClause(Order model) {
        com.raizlabs.android.dbflow.sql.language.ConditionGroup clause = com.raizlabs.android.dbflow.sql.language.ConditionGroup.clause();
        clause.and(OrderProperties.idProperty.eq(model.id));
        return clause;
    }

    /**
     * Generic entry point for the library; it only casts and hands off to the typed overload
     * above.
     */
    @Override
    public com.raizlabs.android.dbflow.sql.language.ConditionGroup getPrimaryConditionClause(com.raizlabs.android.dbflow.structure.Model model) {
        return getPrimaryConditionClause((Order) model);
    }

    @Override
    public final Class<Order> getModelClass() {
        return Order.class;
    }

    /**
     * Copies every column except id into values, keyed by each property's cursor key. Nullable
     * reference fields are written with putNull rather than skipped, so every key is always
     * present and an update built from these values sets a stored value to NULL instead of leaving
     * the old one in place.
     */
    public final void fillContentValues(ContentValues values, Order model) {
        if (model.eventId != null) {
            values.put(OrderProperties.eventIdProperty.getCursorKey(), model.eventId);
        } else {
            values.putNull(OrderProperties.eventIdProperty.getCursorKey());
        }

        if (model.accountType != null) {
            values.put(OrderProperties.accountTypeProperty.getCursorKey(), model.accountType);
        } else {
            values.putNull(OrderProperties.accountTypeProperty.getCursorKey());
        }

        if (model.apiUserName != null) {
            values.put(OrderProperties.apiUserNameProperty.getCursorKey(), model.apiUserName);
        } else {
            values.putNull(OrderProperties.apiUserNameProperty.getCursorKey());
        }

        // Primitive fields cannot be null, so they are written with no check; a field never set in
        // Java is stored as 0, not as NULL.
        values.put(OrderProperties.auditProperty.getCursorKey(), model.audit);

        // The boolean is stored as 1 or 0 in an INTEGER column, and readFromCursor turns it back
        // by testing for 1.
        values.put(OrderProperties.auditOrderProperty.getCursorKey(), model.auditOrder ? 1 : 0);

        if (model.bankCode != null) {
            values.put(OrderProperties.bankCodeProperty.getCursorKey(), model.bankCode);
        } else {
            values.putNull(OrderProperties.bankCodeProperty.getCursorKey());
        }

        values.put(OrderProperties.buySourceProperty.getCursorKey(), model.buySource);

        values.put(OrderProperties.buyWayProperty.getCursorKey(), model.buyWay);

        if (model.buyerCellphone != null) {
            values.put(OrderProperties.buyerCellphoneProperty.getCursorKey(), model.buyerCellphone);
        } else {
            values.putNull(OrderProperties.buyerCellphoneProperty.getCursorKey());
        }

        if (model.buyerEmail != null) {
            values.put(OrderProperties.buyerEmailProperty.getCursorKey(), model.buyerEmail);
        } else {
            values.putNull(OrderProperties.buyerEmailProperty.getCursorKey());
        }

        if (model.buyerFirstName != null) {
            values.put(OrderProperties.buyerFirstNameProperty.getCursorKey(), model.buyerFirstName);
        } else {
            values.putNull(OrderProperties.buyerFirstNameProperty.getCursorKey());
        }

        if (model.buyerIp != null) {
            values.put(OrderProperties.buyerIpProperty.getCursorKey(), model.buyerIp);
        } else {
            values.putNull(OrderProperties.buyerIpProperty.getCursorKey());
        }

        if (model.buyerLastName != null) {
            values.put(OrderProperties.buyerLastNameProperty.getCursorKey(), model.buyerLastName);
        } else {
            values.putNull(OrderProperties.buyerLastNameProperty.getCursorKey());
        }

        if (model.buyerName != null) {
            values.put(OrderProperties.buyerNameProperty.getCursorKey(), model.buyerName);
        } else {
            values.putNull(OrderProperties.buyerNameProperty.getCursorKey());
        }

        if (model.currencySign != null) {
            values.put(OrderProperties.currencySignProperty.getCursorKey(), model.currencySign);
        } else {
            values.putNull(OrderProperties.currencySignProperty.getCursorKey());
        }

        if (model.deviceName != null) {
            values.put(OrderProperties.deviceNameProperty.getCursorKey(), model.deviceName);
        } else {
            values.putNull(OrderProperties.deviceNameProperty.getCursorKey());
        }

        if (model.discountCode != null) {
            values.put(OrderProperties.discountCodeProperty.getCursorKey(), model.discountCode);
        } else {
            values.putNull(OrderProperties.discountCodeProperty.getCursorKey());
        }

        // discountPrice goes into a REAL column; rawTotalPrice and totalPrice further down are
        // written the same way.
        values.put(OrderProperties.discountPriceProperty.getCursorKey(), model.discountPrice);

        values.put(OrderProperties.discountTypeProperty.getCursorKey(), model.discountType);

        // expireTime, orderTime and updateTime go into TEXT columns, so whatever string form the
        // model holds is stored as it is, with no parsing here.
        if (model.expireTime != null) {
            values.put(OrderProperties.expireTimeProperty.getCursorKey(), model.expireTime);
        } else {
            values.putNull(OrderProperties.expireTimeProperty.getCursorKey());
        }

        values.put(OrderProperties.hasGroupProperty.getCursorKey(), model.hasGroup);

        values.put(OrderProperties.invoiceTaxPriceProperty.getCursorKey(), model.invoiceTaxPrice);

        values.put(OrderProperties.needInvoiceProperty.getCursorKey(), model.needInvoice);

        if (model.notes != null) {
            values.put(OrderProperties.notesProperty.getCursorKey(), model.notes);
        } else {
            values.putNull(OrderProperties.notesProperty.getCursorKey());
        }

        values.put(OrderProperties.orderIdProperty.getCursorKey(), model.orderId);

        if (model.orderNumber != null) {
            values.put(OrderProperties.orderNumberProperty.getCursorKey(), model.orderNumber);
        } else {
            values.putNull(OrderProperties.orderNumberProperty.getCursorKey());
        }

        values.put(OrderProperties.orderStatusProperty.getCursorKey(), model.orderStatus);

        if (model.orderTime != null) {
            values.put(OrderProperties.orderTimeProperty.getCursorKey(), model.orderTime);
        } else {
            values.putNull(OrderProperties.orderTimeProperty.getCursorKey());
        }

        values.put(OrderProperties.payOrderIdProperty.getCursorKey(), model.payOrderId);

        values.put(OrderProperties.payStatusProperty.getCursorKey(), model.payStatus);

        values.put(OrderProperties.payWayProperty.getCursorKey(), model.payWay);

        values.put(OrderProperties.quantityProperty.getCursorKey(), model.quantity);

        values.put(OrderProperties.rawTotalPriceProperty.getCursorKey(), model.rawTotalPrice);

        if (model.sessionId != null) {
            values.put(OrderProperties.sessionIdProperty.getCursorKey(), model.sessionId);
        } else {
            values.putNull(OrderProperties.sessionIdProperty.getCursorKey());
        }

        if (model.status != null) {
            values.put(OrderProperties.statusProperty.getCursorKey(), model.status);
        } else {
            values.putNull(OrderProperties.statusProperty.getCursorKey());
        }

        values.put(OrderProperties.totalFeeProperty.getCursorKey(), model.totalFee);

        values.put(OrderProperties.totalPriceProperty.getCursorKey(), model.totalPrice);

        // The order of puts in this method does not matter because ContentValues is keyed by name,
        // unlike bindValues, where the position of each call is what picks the column.
        if (model.updateTime != null) {
            values.put(OrderProperties.updateTimeProperty.getCursorKey(), model.updateTime);
        } else {
            values.putNull(OrderProperties.updateTimeProperty.getCursorKey());
        }
    }

    // Binds all columns including the id.
    @Override
    public void bindToContentValues(ContentValues values, com.raizlabs.android.dbflow.structure.Model model) {
        // Because it goes through bindWithId, this path carries the id key, which the positional
        // bindValues path never binds.
        bindWithId(values, (Order) model);
    }

    /**
     * Fills the model it is passed rather than creating one; since every field is assigned on
     * every path, no value from a row read earlier into the same object survives.
     */
    @Override
    public void loadFromCursor(Cursor cursor, com.raizlabs.android.dbflow.structure.Model model) {
        readFromCursor(cursor, (Order) model);
    }

    /**
     * The id field receives number.longValue(), so a Long 42 or an Integer 42 both store 42, while
     * a Double 42.9 would be cut down to 42.
     */
    public final void setId(Order model, Number number) {
        model.id = number.longValue();
    }

    /**
     * Stores the given number as the model's id through setId, the path by which an auto-assigned
     * row id gets written back onto the object.
     */
    @Override
    public void updateAutoIncrement(com.raizlabs.android.dbflow.structure.Model model, Number number) {
        setId((Order) model, number);
    }

    /**
     * Cast and delegate only; the id test and the COUNT query live in existsInDatabase.
     */
    @Override
    public boolean exists(com.raizlabs.android.dbflow.structure.Model model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        return existsInDatabase((Order) model, wrapper);
    }

    /**
     * The name is backquoted because ORDER is a reserved SQL keyword; unquoted, statements that
     * name this table would not parse.
     */
    @Override
    public final String getTableName() {
        return "`Order`";
    }

    /**
     * Lists 38 columns and 38 placeholders and leaves out id, so SQLite assigns the key through
     * AUTOINCREMENT. bindValues must fill the placeholders in exactly this column order.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `Order`(`eventId`,`accountType`,`apiUserName`,`audit`,`auditOrder`,`bankCode`,`buySource`,`buyWay`,`buyerCellphone`,`buyerEmail`,`buyerFirstName`,`buyerIp`,`buyerLastName`,`buyerName`,`currencySign`,`deviceName`,`discountCode`,`discountPrice`,`discountType`,`expireTime`,`hasGroup`,`invoiceTaxPrice`,`needInvoice`,`notes`,`orderId`,`orderNumber`,`orderStatus`,`orderTime`,`payOrderId`,`payStatus`,`payWay`,`quantity`,`rawTotalPrice`,`sessionId`,`status`,`totalFee`,`totalPrice`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Declares id as INTEGER PRIMARY KEY AUTOINCREMENT plus the 38 data columns in the same order
     * as the INSERT; booleans and ints map to INTEGER, fractional amounts to REAL, times and
     * strings to TEXT. IF NOT EXISTS makes repeat runs harmless, but it also means a changed
     * column list here does not alter a table that already exists.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `Order`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`eventId` TEXT,`accountType` TEXT,`apiUserName` TEXT,`audit` INTEGER,`auditOrder` INTEGER,`bankCode` TEXT,`buySource` INTEGER,`buyWay` INTEGER,`buyerCellphone` TEXT,`buyerEmail` TEXT,`buyerFirstName` TEXT,`buyerIp` TEXT,`buyerLastName` TEXT,`buyerName` TEXT,`currencySign` TEXT,`deviceName` TEXT,`discountCode` TEXT,`discountPrice` REAL,`discountType` INTEGER,`expireTime` TEXT,`hasGroup` INTEGER,`invoiceTaxPrice` INTEGER,`needInvoice` INTEGER,`notes` TEXT,`orderId` INTEGER,`orderNumber` TEXT,`orderStatus` INTEGER,`orderTime` TEXT,`payOrderId` INTEGER,`payStatus` INTEGER,`payWay` INTEGER,`quantity` INTEGER,`rawTotalPrice` REAL,`sessionId` TEXT,`status` TEXT,`totalFee` INTEGER,`totalPrice` REAL,`updateTime` TEXT);";
    }

    /**
     * Returns a fresh Order whose fields hold Java defaults, including id 0, which
     * existsInDatabase treats as not stored.
     */
    public final Order createEntity() {
        return new Order();
    }

    @Override
    public com.raizlabs.android.dbflow.structure.Model newInstance() {
        return createEntity();
    }

    // An order exists when its id is set and a row with that id is counted.
    public final boolean existsInDatabase(Order model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        // The id > 0 test short-circuits, so a model with id 0 or a negative id returns false
        // without running any query. With id 7 the check counts rows of the Order table where id =
        // 7, and any count above 0 gives true.
        return model.id > 0 && new com.raizlabs.android.dbflow.sql.language.Select(com.raizlabs.android.dbflow.sql.language.Method.count()).from(Order.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * Passes start through unchanged, so the first data value lands in slot start + 1; with start
     * 0 that is placeholder 1, eventId.
     */
    @Override
    public void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, com.raizlabs.android.dbflow.structure.Model model, int start) {
        bindValues(statement, (Order) model, start);
    }

    /**
     * Looks each column up by name, so the cursor may hold the columns in any order or carry extra
     * ones. A column the cursor lacks (index -1) or a SQL NULL resets the field to 0, false or
     * null, so a projection without some columns still yields a fully defined model.
     */
    public final void readFromCursor(Cursor cursor, Order model) {
        int index = cursor.getColumnIndex("id");
        // The -1 test is evaluated first, so isNull is only ever called with a real column index.
        if (index != -1 && !cursor.isNull(index)) {
            model.id = cursor.getLong(index);
        } else {
            // 0 is also the value existsInDatabase reads as not stored, so a row loaded without
            // its id column behaves like an unsaved order.
            model.id = 0;
        }

        index = cursor.getColumnIndex("eventId");
        if (index != -1 && !cursor.isNull(index)) {
            model.eventId = cursor.getString(index);
        } else {
            model.eventId = null;
        }

        index = cursor.getColumnIndex("accountType");
        if (index != -1 && !cursor.isNull(index)) {
            model.accountType = cursor.getString(index);
        } else {
            model.accountType = null;
        }

        index = cursor.getColumnIndex("apiUserName");
        if (index != -1 && !cursor.isNull(index)) {
            model.apiUserName = cursor.getString(index);
        } else {
            model.apiUserName = null;
        }

        index = cursor.getColumnIndex("audit");
        if (index != -1 && !cursor.isNull(index)) {
            model.audit = cursor.getInt(index);
        } else {
            model.audit = 0;
        }

        index = cursor.getColumnIndex("auditOrder");
        if (index != -1 && !cursor.isNull(index)) {
            // Only a stored 1 reads as true; 0, 2 or -1 all read as false, which matches the 1/0
            // encoding used by both write paths.
            model.auditOrder = cursor.getInt(index) == 1;
        } else {
            model.auditOrder = false;
        }

        index = cursor.getColumnIndex("bankCode");
        if (index != -1 && !cursor.isNull(index)) {
            model.bankCode = cursor.getString(index);
        } else {
            model.bankCode = null;
        }

        index = cursor.getColumnIndex("buySource");
        if (index != -1 && !cursor.isNull(index)) {
            model.buySource = cursor.getInt(index);
        } else {
            model.buySource = 0;
        }

        index = cursor.getColumnIndex("buyWay");
        if (index != -1 && !cursor.isNull(index)) {
            model.buyWay = cursor.getInt(index);
        } else {
            model.buyWay = 0;
        }

        index = cursor.getColumnIndex("buyerCellphone");
        if (index != -1 && !cursor.isNull(index)) {
            model.buyerCellphone = cursor.getString(index);
        } else {
            model.buyerCellphone = null;
        }

        index = cursor.getColumnIndex("buyerEmail");
        if (index != -1 && !cursor.isNull(index)) {
            model.buyerEmail = cursor.getString(index);
        } else {
            model.buyerEmail = null;
        }

        index = cursor.getColumnIndex("buyerFirstName");
        if (index != -1 && !cursor.isNull(index)) {
            model.buyerFirstName = cursor.getString(index);
        } else {
            model.buyerFirstName = null;
        }

        index = cursor.getColumnIndex("buyerIp");
        if (index != -1 && !cursor.isNull(index)) {
            model.buyerIp = cursor.getString(index);
        } else {
            model.buyerIp = null;
        }

        index = cursor.getColumnIndex("buyerLastName");
        if (index != -1 && !cursor.isNull(index)) {
            model.buyerLastName = cursor.getString(index);
        } else {
            model.buyerLastName = null;
        }

        index = cursor.getColumnIndex("buyerName");
        if (index != -1 && !cursor.isNull(index)) {
            model.buyerName = cursor.getString(index);
        } else {
            model.buyerName = null;
        }

        index = cursor.getColumnIndex("currencySign");
        if (index != -1 && !cursor.isNull(index)) {
            model.currencySign = cursor.getString(index);
        } else {
            model.currencySign = null;
        }

        index = cursor.getColumnIndex("deviceName");
        if (index != -1 && !cursor.isNull(index)) {
            model.deviceName = cursor.getString(index);
        } else {
            model.deviceName = null;
        }

        index = cursor.getColumnIndex("discountCode");
        if (index != -1 && !cursor.isNull(index)) {
            model.discountCode = cursor.getString(index);
        } else {
            model.discountCode = null;
        }

        index = cursor.getColumnIndex("discountPrice");
        if (index != -1 && !cursor.isNull(index)) {
            // REAL columns are read with getFloat, which narrows the stored value to float
            // precision, so a stored 19.99 comes back as the nearest float rather than the exact
            // double; rawTotalPrice and totalPrice are read the same way.
            model.discountPrice = cursor.getFloat(index);
        } else {
            model.discountPrice = 0;
        }

        index = cursor.getColumnIndex("discountType");
        if (index != -1 && !cursor.isNull(index)) {
            model.discountType = cursor.getInt(index);
        } else {
            model.discountType = 0;
        }

        index = cursor.getColumnIndex("expireTime");
        if (index != -1 && !cursor.isNull(index)) {
            model.expireTime = cursor.getString(index);
        } else {
            model.expireTime = null;
        }

        index = cursor.getColumnIndex("hasGroup");
        if (index != -1 && !cursor.isNull(index)) {
            model.hasGroup = cursor.getInt(index);
        } else {
            model.hasGroup = 0;
        }

        index = cursor.getColumnIndex("invoiceTaxPrice");
        if (index != -1 && !cursor.isNull(index)) {
            model.invoiceTaxPrice = cursor.getInt(index);
        } else {
            model.invoiceTaxPrice = 0;
        }

        index = cursor.getColumnIndex("needInvoice");
        if (index != -1 && !cursor.isNull(index)) {
            model.needInvoice = cursor.getInt(index);
        } else {
            model.needInvoice = 0;
        }

        index = cursor.getColumnIndex("notes");
        if (index != -1 && !cursor.isNull(index)) {
            model.notes = cursor.getString(index);
        } else {
            model.notes = null;
        }

        // orderId is an ordinary data column with its own name and is not the row key; the key is
        // id, read at the top of this method.
        index = cursor.getColumnIndex("orderId");
        if (index != -1 && !cursor.isNull(index)) {
            model.orderId = cursor.getInt(index);
        } else {
            model.orderId = 0;
        }

        index = cursor.getColumnIndex("orderNumber");
        if (index != -1 && !cursor.isNull(index)) {
            model.orderNumber = cursor.getString(index);
        } else {
            model.orderNumber = null;
        }

        index = cursor.getColumnIndex("orderStatus");
        if (index != -1 && !cursor.isNull(index)) {
            model.orderStatus = cursor.getInt(index);
        } else {
            model.orderStatus = 0;
        }

        index = cursor.getColumnIndex("orderTime");
        if (index != -1 && !cursor.isNull(index)) {
            model.orderTime = cursor.getString(index);
        } else {
            model.orderTime = null;
        }

        index = cursor.getColumnIndex("payOrderId");
        if (index != -1 && !cursor.isNull(index)) {
            model.payOrderId = cursor.getInt(index);
        } else {
            model.payOrderId = 0;
        }

        index = cursor.getColumnIndex("payStatus");
        if (index != -1 && !cursor.isNull(index)) {
            model.payStatus = cursor.getInt(index);
        } else {
            model.payStatus = 0;
        }

        index = cursor.getColumnIndex("payWay");
        if (index != -1 && !cursor.isNull(index)) {
            model.payWay = cursor.getInt(index);
        } else {
            model.payWay = 0;
        }

        index = cursor.getColumnIndex("quantity");
        if (index != -1 && !cursor.isNull(index)) {
            model.quantity = cursor.getInt(index);
        } else {
            model.quantity = 0;
        }

        index = cursor.getColumnIndex("rawTotalPrice");
        if (index != -1 && !cursor.isNull(index)) {
            model.rawTotalPrice = cursor.getFloat(index);
        } else {
            model.rawTotalPrice = 0;
        }

        index = cursor.getColumnIndex("sessionId");
        if (index != -1 && !cursor.isNull(index)) {
            model.sessionId = cursor.getString(index);
        } else {
            model.sessionId = null;
        }

        index = cursor.getColumnIndex("status");
        if (index != -1 && !cursor.isNull(index)) {
            model.status = cursor.getString(index);
        } else {
            model.status = null;
        }

        index = cursor.getColumnIndex("totalFee");
        if (index != -1 && !cursor.isNull(index)) {
            model.totalFee = cursor.getInt(index);
        } else {
            model.totalFee = 0;
        }

        index = cursor.getColumnIndex("totalPrice");
        if (index != -1 && !cursor.isNull(index)) {
            model.totalPrice = cursor.getFloat(index);
        } else {
            model.totalPrice = 0;
        }

        // Last column read. A new column needs a matching block here, in fillContentValues, in
        // both SQL strings and at the same slot in bindValues, or it will be dropped on one of the
        // paths.
        index = cursor.getColumnIndex("updateTime");
        if (index != -1 && !cursor.isNull(index)) {
            model.updateTime = cursor.getString(index);
        } else {
            model.updateTime = null;
        }
    }

    /**
     * Writes id first and then lets fillContentValues add the other 38 columns; an unsaved model
     * contributes id 0 under the id key.
     */
    public final void bindWithId(ContentValues values, Order model) {
        values.put(OrderProperties.idProperty.getCursorKey(), model.id);

        fillContentValues(values, model);
    }

    /**
     * Binds the 38 non-id columns in the exact order of the column list in the INSERT text from
     * getInsertStatementQuery(); slot start+1 is eventId and slot start+38 is updateTime.
     * Reordering any call, or adding a column here without adding it to
     * getInsertStatementQuery() at the same position, shifts every later value into
     * the wrong column without an error. With start = 0 the slots run 1 through 38, which matches
     * the 38 placeholders.
     */
    public final void bindValues(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Order model, int start) {
        // Each nullable string gets an explicit bindNull when it is null, so its slot is set on
        // every call whatever the field holds.
        if (model.eventId != null) {
            statement.bindString(start + 1, model.eventId);
        } else {
            statement.bindNull(start + 1);
        }

        if (model.accountType != null) {
            statement.bindString(start + 2, model.accountType);
        } else {
            statement.bindNull(start + 2);
        }

        if (model.apiUserName != null) {
            statement.bindString(start + 3, model.apiUserName);
        } else {
            statement.bindNull(start + 3);
        }

        // int fields are widened to long for bindLong; primitives have no null case, so these
        // slots never receive NULL.
        statement.bindLong(start + 4, model.audit);

        // Same 1/0 encoding as fillContentValues, so both write paths store the same value for
        // this column.
        statement.bindLong(start + 5, model.auditOrder ? 1L : 0L);

        if (model.bankCode != null) {
            statement.bindString(start + 6, model.bankCode);
        } else {
            statement.bindNull(start + 6);
        }

        statement.bindLong(start + 7, model.buySource);

        statement.bindLong(start + 8, model.buyWay);

        if (model.buyerCellphone != null) {
            statement.bindString(start + 9, model.buyerCellphone);
        } else {
            statement.bindNull(start + 9);
        }

        if (model.buyerEmail != null) {
            statement.bindString(start + 10, model.buyerEmail);
        } else {
            statement.bindNull(start + 10);
        }

        if (model.buyerFirstName != null) {
            statement.bindString(start + 11, model.buyerFirstName);
        } else {
            statement.bindNull(start + 11);
        }

        if (model.buyerIp != null) {
            statement.bindString(start + 12, model.buyerIp);
        } else {
            statement.bindNull(start + 12);
        }

        if (model.buyerLastName != null) {
            statement.bindString(start + 13, model.buyerLastName);
        } else {
            statement.bindNull(start + 13);
        }

        if (model.buyerName != null) {
            statement.bindString(start + 14, model.buyerName);
        } else {
            statement.bindNull(start + 14);
        }

        if (model.currencySign != null) {
            statement.bindString(start + 15, model.currencySign);
        } else {
            statement.bindNull(start + 15);
        }

        if (model.deviceName != null) {
            statement.bindString(start + 16, model.deviceName);
        } else {
            statement.bindNull(start + 16);
        }

        if (model.discountCode != null) {
            statement.bindString(start + 17, model.discountCode);
        } else {
            statement.bindNull(start + 17);
        }

        // Fractional fields go through bindDouble into REAL columns; slots 33 and 37 follow the
        // same pattern.
        statement.bindDouble(start + 18, model.discountPrice);

        statement.bindLong(start + 19, model.discountType);

        if (model.expireTime != null) {
            statement.bindString(start + 20, model.expireTime);
        } else {
            statement.bindNull(start + 20);
        }

        statement.bindLong(start + 21, model.hasGroup);

        statement.bindLong(start + 22, model.invoiceTaxPrice);

        statement.bindLong(start + 23, model.needInvoice);

        if (model.notes != null) {
            statement.bindString(start + 24, model.notes);
        } else {
            statement.bindNull(start + 24);
        }

        // Slot 25 is the orderId data column; the id key is never bound in this method, leaving it
        // to AUTOINCREMENT on insert.
        statement.bindLong(start + 25, model.orderId);

        if (model.orderNumber != null) {
            statement.bindString(start + 26, model.orderNumber);
        } else {
            statement.bindNull(start + 26);
        }

        statement.bindLong(start + 27, model.orderStatus);

        if (model.orderTime != null) {
            statement.bindString(start + 28, model.orderTime);
        } else {
            statement.bindNull(start + 28);
        }

        statement.bindLong(start + 29, model.payOrderId);

        statement.bindLong(start + 30, model.payStatus);

        statement.bindLong(start + 31, model.payWay);

        statement.bindLong(start + 32, model.quantity);

        statement.bindDouble(start + 33, model.rawTotalPrice);

        if (model.sessionId != null) {
            statement.bindString(start + 34, model.sessionId);
        } else {
            statement.bindNull(start + 34);
        }

        if (model.status != null) {
            statement.bindString(start + 35, model.status);
        } else {
            statement.bindNull(start + 35);
        }

        statement.bindLong(start + 36, model.totalFee);

        statement.bindDouble(start + 37, model.totalPrice);

        if (model.updateTime != null) {
            statement.bindString(start + 38, model.updateTime);
        } else {
            statement.bindNull(start + 38);
        }
    }
}
