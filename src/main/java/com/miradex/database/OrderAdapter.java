package com.miradex.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * This adapter maps Order to the `Order` table. The table name is a SQL keyword, so it is always
 * backquoted in the SQL strings below.
 */
public final class OrderAdapter extends com.raizlabs.android.dbflow.structure.ModelAdapter {
    public OrderAdapter(com.raizlabs.android.dbflow.config.DatabaseHolder holder, com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * The clause holds the single condition id equals model.id. For an unsaved model it matches id
     * 0, which AUTOINCREMENT never assigns, so no row matches.
     */
    public final com.raizlabs.android.dbflow.sql.language.ConditionGroup getPrimaryConditionClause(Order model) {
        com.raizlabs.android.dbflow.sql.language.ConditionGroup clause = com.raizlabs.android.dbflow.sql.language.ConditionGroup.h();
        clause.b(OrderProperties.idProperty.a(model.id));
        return clause;
    }

    @Override
    public com.raizlabs.android.dbflow.sql.language.ConditionGroup a(com.raizlabs.android.dbflow.structure.e model) {
        return getPrimaryConditionClause((Order) model);
    }

    @Override
    public final Class<Order> a() {
        return Order.class;
    }

    /**
     * Fills all columns except id, using the same names as the table. Reference fields that are
     * null are written as explicit NULL rather than being left out, so an update overwrites an old
     * value with NULL. Primitive fields are always written, with 0 when unset.
     */
    public final void fillContentValues(ContentValues values, Order model) {
        if (model.eventId != null) {
            values.put(OrderProperties.eventIdProperty.f(), model.eventId);
        } else {
            values.putNull(OrderProperties.eventIdProperty.f());
        }

        if (model.accountType != null) {
            values.put(OrderProperties.accountTypeProperty.f(), model.accountType);
        } else {
            values.putNull(OrderProperties.accountTypeProperty.f());
        }

        if (model.apiUserName != null) {
            values.put(OrderProperties.apiUserNameProperty.f(), model.apiUserName);
        } else {
            values.putNull(OrderProperties.apiUserNameProperty.f());
        }

        values.put(OrderProperties.auditProperty.f(), model.audit);

        // The boolean is stored as 1 or 0 in the INTEGER column; readFromCursor treats only 1 as
        // true.
        values.put(OrderProperties.auditOrderProperty.f(), model.auditOrder ? 1 : 0);

        if (model.bankCode != null) {
            values.put(OrderProperties.bankCodeProperty.f(), model.bankCode);
        } else {
            values.putNull(OrderProperties.bankCodeProperty.f());
        }

        values.put(OrderProperties.buySourceProperty.f(), model.buySource);

        values.put(OrderProperties.buyWayProperty.f(), model.buyWay);

        if (model.buyerCellphone != null) {
            values.put(OrderProperties.buyerCellphoneProperty.f(), model.buyerCellphone);
        } else {
            values.putNull(OrderProperties.buyerCellphoneProperty.f());
        }

        if (model.buyerEmail != null) {
            values.put(OrderProperties.buyerEmailProperty.f(), model.buyerEmail);
        } else {
            values.putNull(OrderProperties.buyerEmailProperty.f());
        }

        if (model.buyerFirstName != null) {
            values.put(OrderProperties.buyerFirstNameProperty.f(), model.buyerFirstName);
        } else {
            values.putNull(OrderProperties.buyerFirstNameProperty.f());
        }

        if (model.buyerIp != null) {
            values.put(OrderProperties.buyerIpProperty.f(), model.buyerIp);
        } else {
            values.putNull(OrderProperties.buyerIpProperty.f());
        }

        if (model.buyerLastName != null) {
            values.put(OrderProperties.buyerLastNameProperty.f(), model.buyerLastName);
        } else {
            values.putNull(OrderProperties.buyerLastNameProperty.f());
        }

        if (model.buyerName != null) {
            values.put(OrderProperties.buyerNameProperty.f(), model.buyerName);
        } else {
            values.putNull(OrderProperties.buyerNameProperty.f());
        }

        if (model.currencySign != null) {
            values.put(OrderProperties.currencySignProperty.f(), model.currencySign);
        } else {
            values.putNull(OrderProperties.currencySignProperty.f());
        }

        if (model.deviceName != null) {
            values.put(OrderProperties.deviceNameProperty.f(), model.deviceName);
        } else {
            values.putNull(OrderProperties.deviceNameProperty.f());
        }

        if (model.discountCode != null) {
            values.put(OrderProperties.discountCodeProperty.f(), model.discountCode);
        } else {
            values.putNull(OrderProperties.discountCodeProperty.f());
        }

        values.put(OrderProperties.discountPriceProperty.f(), model.discountPrice);

        values.put(OrderProperties.discountTypeProperty.f(), model.discountType);

        if (model.expireTime != null) {
            values.put(OrderProperties.expireTimeProperty.f(), model.expireTime);
        } else {
            values.putNull(OrderProperties.expireTimeProperty.f());
        }

        values.put(OrderProperties.hasGroupProperty.f(), model.hasGroup);

        values.put(OrderProperties.invoiceTaxPriceProperty.f(), model.invoiceTaxPrice);

        values.put(OrderProperties.needInvoiceProperty.f(), model.needInvoice);

        if (model.notes != null) {
            values.put(OrderProperties.notesProperty.f(), model.notes);
        } else {
            values.putNull(OrderProperties.notesProperty.f());
        }

        values.put(OrderProperties.orderIdProperty.f(), model.orderId);

        if (model.orderNumber != null) {
            values.put(OrderProperties.orderNumberProperty.f(), model.orderNumber);
        } else {
            values.putNull(OrderProperties.orderNumberProperty.f());
        }

        values.put(OrderProperties.orderStatusProperty.f(), model.orderStatus);

        if (model.orderTime != null) {
            values.put(OrderProperties.orderTimeProperty.f(), model.orderTime);
        } else {
            values.putNull(OrderProperties.orderTimeProperty.f());
        }

        values.put(OrderProperties.payOrderIdProperty.f(), model.payOrderId);

        values.put(OrderProperties.payStatusProperty.f(), model.payStatus);

        values.put(OrderProperties.payWayProperty.f(), model.payWay);

        values.put(OrderProperties.quantityProperty.f(), model.quantity);

        values.put(OrderProperties.rawTotalPriceProperty.f(), model.rawTotalPrice);

        if (model.sessionId != null) {
            values.put(OrderProperties.sessionIdProperty.f(), model.sessionId);
        } else {
            values.putNull(OrderProperties.sessionIdProperty.f());
        }

        if (model.status != null) {
            values.put(OrderProperties.statusProperty.f(), model.status);
        } else {
            values.putNull(OrderProperties.statusProperty.f());
        }

        values.put(OrderProperties.totalFeeProperty.f(), model.totalFee);

        values.put(OrderProperties.totalPriceProperty.f(), model.totalPrice);

        if (model.updateTime != null) {
            values.put(OrderProperties.updateTimeProperty.f(), model.updateTime);
        } else {
            values.putNull(OrderProperties.updateTimeProperty.f());
        }
    }

    // Binds all columns including the id.
    @Override
    public void a(ContentValues values, com.raizlabs.android.dbflow.structure.e model) {
        // This delegates to bindWithId, so unlike fillContentValues the values here also carry the
        // id column.
        bindWithId(values, (Order) model);
    }

    @Override
    public void a(Cursor cursor, com.raizlabs.android.dbflow.structure.e model) {
        readFromCursor(cursor, (Order) model);
    }

    /**
     * The number is narrowed with longValue(). It is the row id reported after an insert, and it
     * gives the model the key that existsInDatabase and getPrimaryConditionClause depend on.
     */
    public final void setId(Order model, Number number) {
        model.id = number.longValue();
    }

    @Override
    public void a(com.raizlabs.android.dbflow.structure.e model, Number number) {
        setId((Order) model, number);
    }

    @Override
    public boolean a(com.raizlabs.android.dbflow.structure.e model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        return existsInDatabase((Order) model, wrapper);
    }

    @Override
    public final String b() {
        // The backquotes are required because ORDER is reserved in SQLite; the bare name would
        // fail to parse.
        return "`Order`";
    }

    @Override
    public final String c() {
        // Lists every column except id, so SQLite assigns id through AUTOINCREMENT. Column order
        // and the count of 38 placeholders must stay in step with bindValues.
        return "INSERT INTO `Order`(`eventId`,`accountType`,`apiUserName`,`audit`,`auditOrder`,`bankCode`,`buySource`,`buyWay`,`buyerCellphone`,`buyerEmail`,`buyerFirstName`,`buyerIp`,`buyerLastName`,`buyerName`,`currencySign`,`deviceName`,`discountCode`,`discountPrice`,`discountType`,`expireTime`,`hasGroup`,`invoiceTaxPrice`,`needInvoice`,`notes`,`orderId`,`orderNumber`,`orderStatus`,`orderTime`,`payOrderId`,`payStatus`,`payWay`,`quantity`,`rawTotalPrice`,`sessionId`,`status`,`totalFee`,`totalPrice`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String d() {
        // id is the only key and is INTEGER PRIMARY KEY AUTOINCREMENT. Every other column is
        // nullable. Floats go into REAL columns, and booleans and ints go into INTEGER columns. IF
        // NOT EXISTS makes this statement a no-op on an existing table, so a column added here
        // does not reach a table that is already present.
        return "CREATE TABLE IF NOT EXISTS `Order`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`eventId` TEXT,`accountType` TEXT,`apiUserName` TEXT,`audit` INTEGER,`auditOrder` INTEGER,`bankCode` TEXT,`buySource` INTEGER,`buyWay` INTEGER,`buyerCellphone` TEXT,`buyerEmail` TEXT,`buyerFirstName` TEXT,`buyerIp` TEXT,`buyerLastName` TEXT,`buyerName` TEXT,`currencySign` TEXT,`deviceName` TEXT,`discountCode` TEXT,`discountPrice` REAL,`discountType` INTEGER,`expireTime` TEXT,`hasGroup` INTEGER,`invoiceTaxPrice` INTEGER,`needInvoice` INTEGER,`notes` TEXT,`orderId` INTEGER,`orderNumber` TEXT,`orderStatus` INTEGER,`orderTime` TEXT,`payOrderId` INTEGER,`payStatus` INTEGER,`payWay` INTEGER,`quantity` INTEGER,`rawTotalPrice` REAL,`sessionId` TEXT,`status` TEXT,`totalFee` INTEGER,`totalPrice` REAL,`updateTime` TEXT);";
    }

    /**
     * The entity is created with a no-argument constructor. The fields are then set by
     * readFromCursor, which assigns every column.
     */
    public final Order createEntity() {
        return new Order();
    }

    @Override
    public com.raizlabs.android.dbflow.structure.e f() {
        return createEntity();
    }

    // An order exists when its id is set and a row with that id is counted.
    public final boolean existsInDatabase(Order model, com.raizlabs.android.dbflow.structure.database.DatabaseWrapper wrapper) {
        // The id check runs first, so an unsaved model with id 0 or a negative id reports false
        // without querying. Otherwise the query counts the rows matching the primary-key clause
        // through the given wrapper, and any count above zero means the row exists.
        return (model.id > 0 && new com.raizlabs.android.dbflow.sql.language.Select(com.raizlabs.android.dbflow.sql.language.Method.a(new com.raizlabs.android.dbflow.sql.language.property.IProperty[0])).a(Order.class).a(new com.raizlabs.android.dbflow.sql.language.o[]{getPrimaryConditionClause(model)}).a(wrapper) > 0);
    }

    @Override
    public void a(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, com.raizlabs.android.dbflow.structure.e model, int start) {
        bindValues(statement, (Order) model, start);
    }

    /**
     * Every field is always assigned, whether the column is absent from the cursor (index -1) or
     * its value is SQL NULL. Strings fall back to null, numbers to 0, and the boolean to false. A
     * reused model therefore keeps no stale values, and a projection missing id reads as id 0,
     * which existsInDatabase treats as not stored.
     */
    public final void readFromCursor(Cursor cursor, Order model) {
        int index = cursor.getColumnIndex("id");
        if (index != -1 && !cursor.isNull(index)) {
            model.id = cursor.getLong(index);
        } else {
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
            // Only a stored 1 reads back as true; 0, any other integer, or NULL gives false. This
            // mirrors the 1/0 written in fillContentValues and bindValues.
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
            // The value is read with getFloat, so a REAL stored at double precision is narrowed to
            // float on load. The same applies to rawTotalPrice and totalPrice.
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

        index = cursor.getColumnIndex("orderId");
        if (index != -1 && !cursor.isNull(index)) {
            // orderId and payOrderId are read with getInt, so an INTEGER stored beyond the int
            // range does not come back intact.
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

        index = cursor.getColumnIndex("updateTime");
        if (index != -1 && !cursor.isNull(index)) {
            model.updateTime = cursor.getString(index);
        } else {
            model.updateTime = null;
        }
    }

    /**
     * The id is put before the other columns. Because the model's current id is included, a model
     * that has never been saved carries id 0 into the values.
     */
    public final void bindWithId(ContentValues values, Order model) {
        values.put(OrderProperties.idProperty.f(), model.id);

        fillContentValues(values, model);
    }

    /**
     * Binds the 38 non-id columns in the exact order of the column list in the INSERT text from
     * c(); slot start+1 is eventId and slot start+38 is updateTime. Reordering any call, or adding
     * a column here without adding it to c() at the same position, shifts every later value into
     * the wrong column without an error. With start = 0 the slots run 1 through 38, which matches
     * the 38 placeholders.
     */
    public final void bindValues(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Order model, int start) {
        if (model.eventId != null) {
            statement.a(start + 1, model.eventId);
        } else {
            // The one-argument call binds NULL for a null reference, so the slot is always filled
            // and later slot numbers keep their positions.
            statement.a(start + 1);
        }

        if (model.accountType != null) {
            statement.a(start + 2, model.accountType);
        } else {
            statement.a(start + 2);
        }

        if (model.apiUserName != null) {
            statement.a(start + 3, model.apiUserName);
        } else {
            statement.a(start + 3);
        }

        statement.a(start + 4, model.audit);

        // The boolean is bound as 1L or 0L to match the encoding used in fillContentValues and
        // readFromCursor.
        statement.a(start + 5, model.auditOrder ? 1L : 0L);

        if (model.bankCode != null) {
            statement.a(start + 6, model.bankCode);
        } else {
            statement.a(start + 6);
        }

        statement.a(start + 7, model.buySource);

        statement.a(start + 8, model.buyWay);

        if (model.buyerCellphone != null) {
            statement.a(start + 9, model.buyerCellphone);
        } else {
            statement.a(start + 9);
        }

        if (model.buyerEmail != null) {
            statement.a(start + 10, model.buyerEmail);
        } else {
            statement.a(start + 10);
        }

        if (model.buyerFirstName != null) {
            statement.a(start + 11, model.buyerFirstName);
        } else {
            statement.a(start + 11);
        }

        if (model.buyerIp != null) {
            statement.a(start + 12, model.buyerIp);
        } else {
            statement.a(start + 12);
        }

        if (model.buyerLastName != null) {
            statement.a(start + 13, model.buyerLastName);
        } else {
            statement.a(start + 13);
        }

        if (model.buyerName != null) {
            statement.a(start + 14, model.buyerName);
        } else {
            statement.a(start + 14);
        }

        if (model.currencySign != null) {
            statement.a(start + 15, model.currencySign);
        } else {
            statement.a(start + 15);
        }

        if (model.deviceName != null) {
            statement.a(start + 16, model.deviceName);
        } else {
            statement.a(start + 16);
        }

        if (model.discountCode != null) {
            statement.a(start + 17, model.discountCode);
        } else {
            statement.a(start + 17);
        }

        statement.a(start + 18, model.discountPrice);

        statement.a(start + 19, model.discountType);

        if (model.expireTime != null) {
            statement.a(start + 20, model.expireTime);
        } else {
            statement.a(start + 20);
        }

        statement.a(start + 21, model.hasGroup);

        statement.a(start + 22, model.invoiceTaxPrice);

        statement.a(start + 23, model.needInvoice);

        if (model.notes != null) {
            statement.a(start + 24, model.notes);
        } else {
            statement.a(start + 24);
        }

        statement.a(start + 25, model.orderId);

        if (model.orderNumber != null) {
            statement.a(start + 26, model.orderNumber);
        } else {
            statement.a(start + 26);
        }

        statement.a(start + 27, model.orderStatus);

        if (model.orderTime != null) {
            statement.a(start + 28, model.orderTime);
        } else {
            statement.a(start + 28);
        }

        statement.a(start + 29, model.payOrderId);

        statement.a(start + 30, model.payStatus);

        statement.a(start + 31, model.payWay);

        statement.a(start + 32, model.quantity);

        statement.a(start + 33, model.rawTotalPrice);

        if (model.sessionId != null) {
            statement.a(start + 34, model.sessionId);
        } else {
            statement.a(start + 34);
        }

        if (model.status != null) {
            statement.a(start + 35, model.status);
        } else {
            statement.a(start + 35);
        }

        statement.a(start + 36, model.totalFee);

        statement.a(start + 37, model.totalPrice);

        if (model.updateTime != null) {
            statement.a(start + 38, model.updateTime);
        } else {
            statement.a(start + 38);
        }
    }
}
