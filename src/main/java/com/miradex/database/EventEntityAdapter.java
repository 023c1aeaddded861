/*
 * Maps each EventEntity to a row of the `EventEntity` SQLite table and back, for the DBFlow
 * library that calls these overrides. Saving goes through exists, which tests the id, then through
 * either the insert binders (every column but id, in one fixed order) or bindToContentValues (id
 * plus the rest). Loading makes a blank model with newInstance, fills it with loadFromCursor, and
 * after an insert updateAutoIncrement writes the new row id back. The 27 non-id columns have to
 * appear in the same order in getInsertStatementQuery, bindToInsertStatement and getCreationQuery.
 */
package com.miradex.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Maps {@link EventEntity} models to and from rows of the EventEntity table.
 */
public final class EventEntityAdapter extends ModelAdapter<EventEntity> {

    /**
     * The adapter is tied to the database passed in, which the ModelAdapter base uses to run its
     * statements.
     */
    public EventEntityAdapter(DatabaseHolder holder, DatabaseDefinition associatedDatabase) {
        super(associatedDatabase);
    }

    /**
     * Builds a clause matching only the row whose id equals the model's id; exists below counts
     * rows with it. A model still at id 0 matches nothing, since SQLite AUTOINCREMENT keys start
     * at 1.
     */
    @Override
    public final ConditionGroup getPrimaryConditionClause(EventEntity model) {
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(EventColumns.id.eq(model.id));
        return clause;
    }

    @Override
    public final Class<EventEntity> getModelClass() {
        // Tells the library which model class this adapter reads and writes.
        return EventEntity.class;
    }

    /**
     * Every column but id; null Strings are stored as NULL.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, EventEntity model) {
        // ContentValues is keyed by column name, so the order of puts here does not matter. Only
        // String fields need the null check: int and double fields are primitives and always give
        // a value, 0 when never set. id is left out so that SQLite assigns it on insert.
        if (model.mark != null) {
            values.put(EventColumns.mark.getCursorKey(), model.mark);
        } else {
            values.putNull(EventColumns.mark.getCursorKey());
        }
        values.put(EventColumns.userId.getCursorKey(), model.userId);
        if (model.address != null) {
            values.put(EventColumns.address.getCursorKey(), model.address);
        } else {
            values.putNull(EventColumns.address.getCursorKey());
        }
        values.put(EventColumns.attendeeCount.getCursorKey(), model.attendeeCount);
        values.put(EventColumns.auditCount.getCursorKey(), model.auditCount);
        if (model.brand != null) {
            values.put(EventColumns.brand.getCursorKey(), model.brand);
        } else {
            values.putNull(EventColumns.brand.getCursorKey());
        }
        values.put(EventColumns.checkinCount.getCursorKey(), model.checkinCount);
        values.put(EventColumns.collectInvoice.getCursorKey(), model.collectInvoice);
        if (model.endTime != null) {
            values.put(EventColumns.endTime.getCursorKey(), model.endTime);
        } else {
            values.putNull(EventColumns.endTime.getCursorKey());
        }
        values.put(EventColumns.eventId.getCursorKey(), model.eventId);
        if (model.eventName != null) {
            values.put(EventColumns.eventName.getCursorKey(), model.eventName);
        } else {
            values.putNull(EventColumns.eventName.getCursorKey());
        }
        values.put(EventColumns.eventType.getCursorKey(), model.eventType);
        // income is a double and goes into the REAL column unchanged.
        values.put(EventColumns.income.getCursorKey(), model.income);
        if (model.logo != null) {
            values.put(EventColumns.logo.getCursorKey(), model.logo);
        } else {
            values.putNull(EventColumns.logo.getCursorKey());
        }
        values.put(EventColumns.nameType.getCursorKey(), model.nameType);
        if (model.officialWebsite != null) {
            values.put(EventColumns.officialWebsite.getCursorKey(), model.officialWebsite);
        } else {
            values.putNull(EventColumns.officialWebsite.getCursorKey());
        }
        values.put(EventColumns.participantsCount.getCursorKey(), model.participantsCount);
        if (model.startTime != null) {
            values.put(EventColumns.startTime.getCursorKey(), model.startTime);
        } else {
            values.putNull(EventColumns.startTime.getCursorKey());
        }
        values.put(EventColumns.status.getCursorKey(), model.status);
        values.put(EventColumns.ticketCount.getCursorKey(), model.ticketCount);
        values.put(EventColumns.stType.getCursorKey(), model.stType);
        if (model.collectionName != null) {
            values.put(EventColumns.collectionName.getCursorKey(), model.collectionName);
        } else {
            values.putNull(EventColumns.collectionName.getCursorKey());
        }
        values.put(EventColumns.collectionEventType.getCursorKey(), model.collectionEventType);
        values.put(EventColumns.collectPointId.getCursorKey(), model.collectPointId);
        values.put(EventColumns.export.getCursorKey(), model.export);
        values.put(EventColumns.isRepeat.getCursorKey(), model.isRepeat);
        if (model.ticketIds != null) {
            values.put(EventColumns.ticketIds.getCursorKey(), model.ticketIds);
        } else {
            values.putNull(EventColumns.ticketIds.getCursorKey());
        }
    }

    /**
     * A column missing from the cursor, or NULL, resets the field to 0 or null.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, EventEntity model) {
        // getColumnIndex gives -1 for a column the query did not select. Each field is then reset
        // rather than left as it was, so a reused model keeps nothing from its last row. For
        // example, a query selecting only id and eventName leaves mark null and userId 0.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getLong(index_id);
        } else {
            // A model that comes back with id 0 makes exists return false without running a query.
            model.id = 0;
        }
        int index_mark = cursor.getColumnIndex("mark");
        if (index_mark != -1 && !cursor.isNull(index_mark)) {
            model.mark = cursor.getString(index_mark);
        } else {
            model.mark = null;
        }
        int index_userId = cursor.getColumnIndex("userId");
        if (index_userId != -1 && !cursor.isNull(index_userId)) {
            model.userId = cursor.getInt(index_userId);
        } else {
            model.userId = 0;
        }
        int index_address = cursor.getColumnIndex("address");
        if (index_address != -1 && !cursor.isNull(index_address)) {
            model.address = cursor.getString(index_address);
        } else {
            model.address = null;
        }
        int index_attendeeCount = cursor.getColumnIndex("attendeeCount");
        if (index_attendeeCount != -1 && !cursor.isNull(index_attendeeCount)) {
            model.attendeeCount = cursor.getInt(index_attendeeCount);
        } else {
            model.attendeeCount = 0;
        }
        int index_auditCount = cursor.getColumnIndex("auditCount");
        if (index_auditCount != -1 && !cursor.isNull(index_auditCount)) {
            model.auditCount = cursor.getInt(index_auditCount);
        } else {
            model.auditCount = 0;
        }
        int index_brand = cursor.getColumnIndex("brand");
        if (index_brand != -1 && !cursor.isNull(index_brand)) {
            model.brand = cursor.getString(index_brand);
        } else {
            model.brand = null;
        }
        int index_checkinCount = cursor.getColumnIndex("checkinCount");
        if (index_checkinCount != -1 && !cursor.isNull(index_checkinCount)) {
            model.checkinCount = cursor.getInt(index_checkinCount);
        } else {
            model.checkinCount = 0;
        }
        int index_collectInvoice = cursor.getColumnIndex("collectInvoice");
        if (index_collectInvoice != -1 && !cursor.isNull(index_collectInvoice)) {
            model.collectInvoice = cursor.getInt(index_collectInvoice);
        } else {
            model.collectInvoice = 0;
        }
        int index_endTime = cursor.getColumnIndex("endTime");
        if (index_endTime != -1 && !cursor.isNull(index_endTime)) {
            model.endTime = cursor.getString(index_endTime);
        } else {
            model.endTime = null;
        }
        int index_eventId = cursor.getColumnIndex("eventId");
        if (index_eventId != -1 && !cursor.isNull(index_eventId)) {
            model.eventId = cursor.getInt(index_eventId);
        } else {
            model.eventId = 0;
        }
        int index_eventName = cursor.getColumnIndex("eventName");
        if (index_eventName != -1 && !cursor.isNull(index_eventName)) {
            model.eventName = cursor.getString(index_eventName);
        } else {
            model.eventName = null;
        }
        int index_eventType = cursor.getColumnIndex("eventType");
        if (index_eventType != -1 && !cursor.isNull(index_eventType)) {
            model.eventType = cursor.getInt(index_eventType);
        } else {
            model.eventType = 0;
        }
        int index_income = cursor.getColumnIndex("income");
        if (index_income != -1 && !cursor.isNull(index_income)) {
            // The REAL column is read back as a double, matching the bindDouble used on insert.
            model.income = cursor.getDouble(index_income);
        } else {
            model.income = 0;
        }
        int index_logo = cursor.getColumnIndex("logo");
        if (index_logo != -1 && !cursor.isNull(index_logo)) {
            model.logo = cursor.getString(index_logo);
        } else {
            model.logo = null;
        }
        int index_nameType = cursor.getColumnIndex("nameType");
        if (index_nameType != -1 && !cursor.isNull(index_nameType)) {
            model.nameType = cursor.getInt(index_nameType);
        } else {
            model.nameType = 0;
        }
        int index_officialWebsite = cursor.getColumnIndex("officialWebsite");
        if (index_officialWebsite != -1 && !cursor.isNull(index_officialWebsite)) {
            model.officialWebsite = cursor.getString(index_officialWebsite);
        } else {
            model.officialWebsite = null;
        }
        int index_participantsCount = cursor.getColumnIndex("participantsCount");
        if (index_participantsCount != -1 && !cursor.isNull(index_participantsCount)) {
            model.participantsCount = cursor.getInt(index_participantsCount);
        } else {
            model.participantsCount = 0;
        }
        int index_startTime = cursor.getColumnIndex("startTime");
        if (index_startTime != -1 && !cursor.isNull(index_startTime)) {
            model.startTime = cursor.getString(index_startTime);
        } else {
            model.startTime = null;
        }
        int index_status = cursor.getColumnIndex("status");
        if (index_status != -1 && !cursor.isNull(index_status)) {
            model.status = cursor.getInt(index_status);
        } else {
            model.status = 0;
        }
        int index_ticketCount = cursor.getColumnIndex("ticketCount");
        if (index_ticketCount != -1 && !cursor.isNull(index_ticketCount)) {
            model.ticketCount = cursor.getInt(index_ticketCount);
        } else {
            model.ticketCount = 0;
        }
        int index_stType = cursor.getColumnIndex("stType");
        if (index_stType != -1 && !cursor.isNull(index_stType)) {
            model.stType = cursor.getInt(index_stType);
        } else {
            model.stType = 0;
        }
        int index_collectionName = cursor.getColumnIndex("collectionName");
        if (index_collectionName != -1 && !cursor.isNull(index_collectionName)) {
            model.collectionName = cursor.getString(index_collectionName);
        } else {
            model.collectionName = null;
        }
        int index_collectionEventType = cursor.getColumnIndex("collectionEventType");
        if (index_collectionEventType != -1 && !cursor.isNull(index_collectionEventType)) {
            model.collectionEventType = cursor.getInt(index_collectionEventType);
        } else {
            model.collectionEventType = 0;
        }
        int index_collectPointId = cursor.getColumnIndex("collectPointId");
        if (index_collectPointId != -1 && !cursor.isNull(index_collectPointId)) {
            model.collectPointId = cursor.getInt(index_collectPointId);
        } else {
            model.collectPointId = 0;
        }
        int index_export = cursor.getColumnIndex("export");
        if (index_export != -1 && !cursor.isNull(index_export)) {
            model.export = cursor.getInt(index_export);
        } else {
            model.export = 0;
        }
        int index_isRepeat = cursor.getColumnIndex("isRepeat");
        if (index_isRepeat != -1 && !cursor.isNull(index_isRepeat)) {
            model.isRepeat = cursor.getInt(index_isRepeat);
        } else {
            model.isRepeat = 0;
        }
        int index_ticketIds = cursor.getColumnIndex("ticketIds");
        if (index_ticketIds != -1 && !cursor.isNull(index_ticketIds)) {
            model.ticketIds = cursor.getString(index_ticketIds);
        } else {
            model.ticketIds = null;
        }
    }

    /**
     * After an insert the library passes the new row id as a Number; longValue fits it into the
     * long field. An insert that gets row id 42 sets model.id to 42, and from then on exists and
     * getPrimaryConditionClause find that row.
     */
    @Override
    public final void updateAutoIncrement(EventEntity model, Number id) {
        model.id = id.longValue();
    }

    /**
     * Binds in the column order of getInsertStatementQuery, from start + 1.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, EventEntity model, int start) {
        // SQLite statement parameters count from 1, and start moves the whole set along. With
        // start 0, mark goes to parameter 1 and ticketIds to parameter 27, which matches the 27
        // placeholders and the column list of getInsertStatementQuery. A column added to or moved
        // in the query has to be renumbered here as well, or values land in the wrong columns.
        if (model.mark != null) {
            statement.bindString(start + 1, model.mark);
        } else {
            statement.bindNull(start + 1);
        }
        statement.bindLong(start + 2, model.userId);
        if (model.address != null) {
            statement.bindString(start + 3, model.address);
        } else {
            statement.bindNull(start + 3);
        }
        statement.bindLong(start + 4, model.attendeeCount);
        statement.bindLong(start + 5, model.auditCount);
        if (model.brand != null) {
            statement.bindString(start + 6, model.brand);
        } else {
            statement.bindNull(start + 6);
        }
        statement.bindLong(start + 7, model.checkinCount);
        statement.bindLong(start + 8, model.collectInvoice);
        if (model.endTime != null) {
            statement.bindString(start + 9, model.endTime);
        } else {
            statement.bindNull(start + 9);
        }
        statement.bindLong(start + 10, model.eventId);
        if (model.eventName != null) {
            statement.bindString(start + 11, model.eventName);
        } else {
            statement.bindNull(start + 11);
        }
        statement.bindLong(start + 12, model.eventType);
        // Parameter 13 is income, the one REAL column, so it is bound as a double. Every other
        // number goes through bindLong, which widens the int fields without loss.
        statement.bindDouble(start + 13, model.income);
        if (model.logo != null) {
            statement.bindString(start + 14, model.logo);
        } else {
            statement.bindNull(start + 14);
        }
        statement.bindLong(start + 15, model.nameType);
        if (model.officialWebsite != null) {
            statement.bindString(start + 16, model.officialWebsite);
        } else {
            statement.bindNull(start + 16);
        }
        statement.bindLong(start + 17, model.participantsCount);
        if (model.startTime != null) {
            statement.bindString(start + 18, model.startTime);
        } else {
            statement.bindNull(start + 18);
        }
        statement.bindLong(start + 19, model.status);
        statement.bindLong(start + 20, model.ticketCount);
        statement.bindLong(start + 21, model.stType);
        if (model.collectionName != null) {
            statement.bindString(start + 22, model.collectionName);
        } else {
            statement.bindNull(start + 22);
        }
        statement.bindLong(start + 23, model.collectionEventType);
        statement.bindLong(start + 24, model.collectPointId);
        statement.bindLong(start + 25, model.export);
        statement.bindLong(start + 26, model.isRepeat);
        if (model.ticketIds != null) {
            statement.bindString(start + 27, model.ticketIds);
        } else {
            statement.bindNull(start + 27);
        }
    }

    /**
     * The && short-circuits: a model whose id is 0 or less returns false with no database access.
     * Otherwise the result is a COUNT of rows matching the primary clause, so a model whose row
     * was deleted also gives false.
     */
    @Override
    public final boolean exists(EventEntity model, DatabaseWrapper wrapper) {
        return model.id > 0
                && new Select(Method.count()).from(EventEntity.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * Unlike bindToInsertValues, this also carries id, so the values can be written under the
     * model's existing key. The remaining columns come from the same method the insert path uses.
     */
    @Override
    public final void bindToContentValues(ContentValues values, EventEntity model) {
        values.put(EventColumns.id.getCursorKey(), model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final String getInsertStatementQuery() {
        // id is not in the column list, so the AUTOINCREMENT column is filled by SQLite. The 27
        // columns here must keep the order that bindToInsertStatement numbers.
        return "INSERT INTO `EventEntity`(`mark`,`userId`,`address`,`attendeeCount`,`auditCount`,`brand`,`checkinCount`,`collectInvoice`,`endTime`,`eventId`,`eventName`,`eventType`,`income`,`logo`,`nameType`,`officialWebsite`,`participantsCount`,`startTime`,`status`,`ticketCount`,`stType`,`collectionName`,`collectionEventType`,`collectPointId`,`export`,`isRepeat`,`ticketIds`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes a second run harmless, but it also means a table that already exists
        // keeps its old columns when this text changes. Strings map to TEXT, int fields to
        // INTEGER, and income to REAL.
        return "CREATE TABLE IF NOT EXISTS `EventEntity`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`mark` TEXT,`userId` INTEGER,`address` TEXT,`attendeeCount` INTEGER,`auditCount` INTEGER,`brand` TEXT,`checkinCount` INTEGER,`collectInvoice` INTEGER,`endTime` TEXT,`eventId` INTEGER,`eventName` TEXT,`eventType` INTEGER,`income` REAL,`logo` TEXT,`nameType` INTEGER,`officialWebsite` TEXT,`participantsCount` INTEGER,`startTime` TEXT,`status` INTEGER,`ticketCount` INTEGER,`stType` INTEGER,`collectionName` TEXT,`collectionEventType` INTEGER,`collectPointId` INTEGER,`export` INTEGER,`isRepeat` INTEGER,`ticketIds` TEXT);";
    }

    @Override
    public final String getTableName() {
        // The name is backtick-quoted in the same way as in the insert and creation queries.
        return "`EventEntity`";
    }

    @Override
    public final EventEntity newInstance() {
        // Gives a model whose fields are all 0 or null, for loadFromCursor to fill.
        return new EventEntity();
    }
}
