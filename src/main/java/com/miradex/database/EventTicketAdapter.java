/*
 * Converts Ticket objects to and from rows of the EventTicket SQLite table under the DBFlow
 * ModelAdapter contract. Writes go through bindToInsertValues or bindToInsertStatement. Both emit
 * the same 24 non-key columns in the same order as getInsertStatementQuery. Reads go through
 * loadFromCursor, which fills every field of a Ticket from one cursor row. The id column is left
 * out of inserts so SQLite assigns it, updateAutoIncrement copies that key back, and
 * getPrimaryConditionClause and exists then use the id to find the row.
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
 * Maps {@link Ticket} models to and from rows of the EventTicket table.
 */
public final class EventTicketAdapter extends ModelAdapter<Ticket> {


    /**
     * Only the database definition is handed to the superclass, which binds this adapter to that
     * database.
     */
    public EventTicketAdapter(DatabaseHolder holder, DatabaseDefinition associatedDatabase) {
        super(associatedDatabase);
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(Ticket model) {
        // Builds the one-condition clause id = model.id. An unsaved Ticket carries id 0, which
        // matches no AUTOINCREMENT row because SQLite starts those keys at 1.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(EventTicketProperties.id.eq(model.id));
        return clause;
    }

    @Override
    public final Class<Ticket> getModelClass() {
        return Ticket.class;
    }

    /**
     * Fills every column except id, so an insert built from these values lets SQLite choose the
     * key; bindToContentValues adds id on top of this.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, Ticket model) {
        values.put(EventTicketProperties.eventIds.getCursorKey(), model.eventId);
        values.put(EventTicketProperties.audits.getCursorKey(), model.audit);
        // The table has no boolean type, so flags are stored as INTEGER 1 or 0, and loadFromCursor
        // turns only 1 back into true.
        values.put(EventTicketProperties.auditTickets.getCursorKey(), model.auditTicket ? 1 : 0);
        // A null string is written as an explicit SQL NULL rather than skipped, so the key is
        // always present and a cleared field overwrites stored text when these values are used for
        // an update.
        if (model.description != null) {
            values.put(EventTicketProperties.descriptions.getCursorKey(), model.description);
        } else {
            values.putNull(EventTicketProperties.descriptions.getCursorKey());
        }
        if (model.endSaleTime != null) {
            values.put(EventTicketProperties.endSaleTimes.getCursorKey(), model.endSaleTime);
        } else {
            values.putNull(EventTicketProperties.endSaleTimes.getCursorKey());
        }
        values.put(EventTicketProperties.freeTickets.getCursorKey(), model.freeTicket ? 1 : 0);
        values.put(EventTicketProperties.hideStatuss.getCursorKey(), model.hideStatus);
        values.put(EventTicketProperties.selledTimeStatuss.getCursorKey(), model.selledTimeStatus);
        if (model.showDescription != null) {
            values.put(EventTicketProperties.showDescriptions.getCursorKey(), model.showDescription);
        } else {
            values.putNull(EventTicketProperties.showDescriptions.getCursorKey());
        }
        if (model.showTicketName != null) {
            values.put(EventTicketProperties.showTicketNames.getCursorKey(), model.showTicketName);
        } else {
            values.putNull(EventTicketProperties.showTicketNames.getCursorKey());
        }
        values.put(EventTicketProperties.limitCounts.getCursorKey(), model.limitCount);
        values.put(EventTicketProperties.maxCounts.getCursorKey(), model.maxCount);
        values.put(EventTicketProperties.salesTimes.getCursorKey(), model.salesTime);
        values.put(EventTicketProperties.selledCounts.getCursorKey(), model.selledCount);
        values.put(EventTicketProperties.checkinCounts.getCursorKey(), model.checkinCount);
        values.put(EventTicketProperties.sorts.getCursorKey(), model.sort);
        if (model.startSaleTime != null) {
            values.put(EventTicketProperties.startSaleTimes.getCursorKey(), model.startSaleTime);
        } else {
            values.putNull(EventTicketProperties.startSaleTimes.getCursorKey());
        }
        values.put(EventTicketProperties.statuss.getCursorKey(), model.status);
        values.put(EventTicketProperties.ticketCounts.getCursorKey(), model.ticketCount);
        values.put(EventTicketProperties.ticketFees.getCursorKey(), model.ticketFee);
        values.put(EventTicketProperties.ticketIds.getCursorKey(), model.ticketId);
        if (model.ticketName != null) {
            values.put(EventTicketProperties.ticketNames.getCursorKey(), model.ticketName);
        } else {
            values.putNull(EventTicketProperties.ticketNames.getCursorKey());
        }
        values.put(EventTicketProperties.ticketPrices.getCursorKey(), model.ticketPrice);
        values.put(EventTicketProperties.validTickets.getCursorKey(), model.validTicket ? 1 : 0);
    }

    /**
     * Looks each column up by name rather than by position, so a cursor with fewer columns or
     * another order still loads. A column that is absent (index -1) or NULL falls back to 0, false
     * or null instead of throwing.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, Ticket model) {
        int index_id = cursor.getColumnIndex("id");
        // Example: a projection without id gives index -1, so model.id becomes 0 and exists() then
        // reports the ticket as absent without querying.
        if(index_id != -1 && !cursor.isNull(index_id)) {
            model.id = cursor.getLong(index_id);
        } else {
            model.id = 0;
        }
        int index_eventIds = cursor.getColumnIndex("eventIds");
        if(index_eventIds != -1 && !cursor.isNull(index_eventIds)) {
            model.eventId = cursor.getInt(index_eventIds);
        } else {
            model.eventId = 0;
        }
        int index_audits = cursor.getColumnIndex("audits");
        if(index_audits != -1 && !cursor.isNull(index_audits)) {
            model.audit = cursor.getInt(index_audits);
        } else {
            model.audit = 0;
        }
        int index_auditTickets = cursor.getColumnIndex("auditTickets");
        if(index_auditTickets != -1 && !cursor.isNull(index_auditTickets)) {
            // Only a stored 1 reads as true, so a value such as 2 or -1 in this column loads as
            // false.
            model.auditTicket = cursor.getInt(index_auditTickets) == 1;
        } else {
            model.auditTicket = false;
        }
        int index_descriptions = cursor.getColumnIndex("descriptions");
        if(index_descriptions != -1 && !cursor.isNull(index_descriptions)) {
            model.description = cursor.getString(index_descriptions);
        } else {
            model.description = null;
        }
        int index_endSaleTimes = cursor.getColumnIndex("endSaleTimes");
        if(index_endSaleTimes != -1 && !cursor.isNull(index_endSaleTimes)) {
            model.endSaleTime = cursor.getString(index_endSaleTimes);
        } else {
            model.endSaleTime = null;
        }
        int index_freeTickets = cursor.getColumnIndex("freeTickets");
        if(index_freeTickets != -1 && !cursor.isNull(index_freeTickets)) {
            model.freeTicket = cursor.getInt(index_freeTickets) == 1;
        } else {
            model.freeTicket = false;
        }
        int index_hideStatuss = cursor.getColumnIndex("hideStatuss");
        if(index_hideStatuss != -1 && !cursor.isNull(index_hideStatuss)) {
            model.hideStatus = cursor.getInt(index_hideStatuss);
        } else {
            model.hideStatus = 0;
        }
        int index_selledTimeStatuss = cursor.getColumnIndex("selledTimeStatuss");
        if(index_selledTimeStatuss != -1 && !cursor.isNull(index_selledTimeStatuss)) {
            model.selledTimeStatus = cursor.getInt(index_selledTimeStatuss);
        } else {
            model.selledTimeStatus = 0;
        }
        int index_showDescriptions = cursor.getColumnIndex("showDescriptions");
        if(index_showDescriptions != -1 && !cursor.isNull(index_showDescriptions)) {
            model.showDescription = cursor.getString(index_showDescriptions);
        } else {
            model.showDescription = null;
        }
        int index_showTicketNames = cursor.getColumnIndex("showTicketNames");
        if(index_showTicketNames != -1 && !cursor.isNull(index_showTicketNames)) {
            model.showTicketName = cursor.getString(index_showTicketNames);
        } else {
            model.showTicketName = null;
        }
        int index_limitCounts = cursor.getColumnIndex("limitCounts");
        if(index_limitCounts != -1 && !cursor.isNull(index_limitCounts)) {
            model.limitCount = cursor.getInt(index_limitCounts);
        } else {
            model.limitCount = 0;
        }
        int index_maxCounts = cursor.getColumnIndex("maxCounts");
        if(index_maxCounts != -1 && !cursor.isNull(index_maxCounts)) {
            model.maxCount = cursor.getInt(index_maxCounts);
        } else {
            model.maxCount = 0;
        }
        int index_salesTimes = cursor.getColumnIndex("salesTimes");
        if(index_salesTimes != -1 && !cursor.isNull(index_salesTimes)) {
            model.salesTime = cursor.getInt(index_salesTimes);
        } else {
            model.salesTime = 0;
        }
        int index_selledCounts = cursor.getColumnIndex("selledCounts");
        if(index_selledCounts != -1 && !cursor.isNull(index_selledCounts)) {
            model.selledCount = cursor.getInt(index_selledCounts);
        } else {
            model.selledCount = 0;
        }
        int index_checkinCounts = cursor.getColumnIndex("checkinCounts");
        if(index_checkinCounts != -1 && !cursor.isNull(index_checkinCounts)) {
            model.checkinCount = cursor.getInt(index_checkinCounts);
        } else {
            model.checkinCount = 0;
        }
        int index_sorts = cursor.getColumnIndex("sorts");
        if(index_sorts != -1 && !cursor.isNull(index_sorts)) {
            model.sort = cursor.getInt(index_sorts);
        } else {
            model.sort = 0;
        }
        int index_startSaleTimes = cursor.getColumnIndex("startSaleTimes");
        if(index_startSaleTimes != -1 && !cursor.isNull(index_startSaleTimes)) {
            model.startSaleTime = cursor.getString(index_startSaleTimes);
        } else {
            model.startSaleTime = null;
        }
        int index_statuss = cursor.getColumnIndex("statuss");
        if(index_statuss != -1 && !cursor.isNull(index_statuss)) {
            model.status = cursor.getInt(index_statuss);
        } else {
            model.status = 0;
        }
        int index_ticketCounts = cursor.getColumnIndex("ticketCounts");
        if(index_ticketCounts != -1 && !cursor.isNull(index_ticketCounts)) {
            model.ticketCount = cursor.getInt(index_ticketCounts);
        } else {
            model.ticketCount = 0;
        }
        int index_ticketFees = cursor.getColumnIndex("ticketFees");
        if(index_ticketFees != -1 && !cursor.isNull(index_ticketFees)) {
            model.ticketFee = cursor.getInt(index_ticketFees);
        } else {
            model.ticketFee = 0;
        }
        int index_ticketIds = cursor.getColumnIndex("ticketIds");
        if(index_ticketIds != -1 && !cursor.isNull(index_ticketIds)) {
            model.ticketId = cursor.getInt(index_ticketIds);
        } else {
            model.ticketId = 0;
        }
        int index_ticketNames = cursor.getColumnIndex("ticketNames");
        if(index_ticketNames != -1 && !cursor.isNull(index_ticketNames)) {
            model.ticketName = cursor.getString(index_ticketNames);
        } else {
            model.ticketName = null;
        }
        int index_ticketPrices = cursor.getColumnIndex("ticketPrices");
        if(index_ticketPrices != -1 && !cursor.isNull(index_ticketPrices)) {
            // The price is written with bindDouble into a REAL column but read back with getFloat,
            // so it keeps only float precision on the way back; 19.99 returns as the float nearest
            // to 19.99.
            model.ticketPrice = cursor.getFloat(index_ticketPrices);
        } else {
            model.ticketPrice = 0;
        }
        int index_validTickets = cursor.getColumnIndex("validTickets");
        if(index_validTickets != -1 && !cursor.isNull(index_validTickets)) {
            model.validTicket = cursor.getInt(index_validTickets) == 1;
        } else {
            model.validTicket = false;
        }
    }

    /**
     * Copies the key SQLite generated for the new row into model.id; longValue() accepts whatever
     * Number subtype the caller passes.
     */
    @Override
    public final void updateAutoIncrement(Ticket model, Number id) {
        model.id = id.longValue();
    }

    /**
     * Binds the 24 placeholders of getInsertStatementQuery in column order. start is added to each
     * 1-based index, so with start 0, eventIds goes to parameter 1 and validTickets to parameter
     * 24. Changing the order here without changing the query string, or the reverse, puts values
     * into the wrong columns.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Ticket model, int start) {
        statement.bindLong(start + 1, model.eventId);
        statement.bindLong(start + 2, model.audit);
        statement.bindLong(start + 3, model.auditTicket ? 1 : 0);
        if (model.description != null) {
            statement.bindString(start + 4, model.description);
        } else {
            statement.bindNull(start + 4);
        }
        if (model.endSaleTime != null) {
            statement.bindString(start + 5, model.endSaleTime);
        } else {
            statement.bindNull(start + 5);
        }
        // Same 1/0 encoding as bindToInsertValues, so rows inserted either way read back
        // identically.
        statement.bindLong(start + 6, model.freeTicket ? 1 : 0);
        statement.bindLong(start + 7, model.hideStatus);
        statement.bindLong(start + 8, model.selledTimeStatus);
        if (model.showDescription != null) {
            statement.bindString(start + 9, model.showDescription);
        } else {
            statement.bindNull(start + 9);
        }
        if (model.showTicketName != null) {
            statement.bindString(start + 10, model.showTicketName);
        } else {
            statement.bindNull(start + 10);
        }
        statement.bindLong(start + 11, model.limitCount);
        statement.bindLong(start + 12, model.maxCount);
        statement.bindLong(start + 13, model.salesTime);
        statement.bindLong(start + 14, model.selledCount);
        statement.bindLong(start + 15, model.checkinCount);
        statement.bindLong(start + 16, model.sort);
        if (model.startSaleTime != null) {
            statement.bindString(start + 17, model.startSaleTime);
        } else {
            statement.bindNull(start + 17);
        }
        statement.bindLong(start + 18, model.status);
        statement.bindLong(start + 19, model.ticketCount);
        statement.bindLong(start + 20, model.ticketFee);
        statement.bindLong(start + 21, model.ticketId);
        if (model.ticketName != null) {
            statement.bindString(start + 22, model.ticketName);
        } else {
            statement.bindNull(start + 22);
        }
        // The float price is widened to double for the REAL column.
        statement.bindDouble(start + 23, model.ticketPrice);
        statement.bindLong(start + 24, model.validTicket ? 1 : 0);
    }

    /**
     * The id > 0 test short-circuits, so a Ticket never inserted (id 0 or below) is reported
     * absent without running the query. Otherwise it counts rows matching the primary-key clause
     * on the given connection and treats any count above zero as present.
     */
    @Override
    public final boolean exists(Ticket model, DatabaseWrapper wrapper) {
        return model.id > 0
                && new Select(Method.count()).from(Ticket.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * Unlike bindToInsertValues, this includes id. It puts id first and then delegates, so both
     * methods always agree on the other 24 columns.
     */
    @Override
    public final void bindToContentValues(ContentValues values, Ticket model) {
        values.put(EventTicketProperties.id.getCursorKey(), model.id);
        bindToInsertValues(values, model);
    }

    /**
     * Lists the columns in exactly the order bindToInsertStatement binds them. id is omitted so
     * AUTOINCREMENT assigns it.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `EventTicket`(`eventIds`,`audits`,`auditTickets`,`descriptions`,`endSaleTimes`,`freeTickets`,`hideStatuss`,`selledTimeStatuss`,`showDescriptions`,`showTicketNames`,`limitCounts`,`maxCounts`,`salesTimes`,`selledCounts`,`checkinCounts`,`sorts`,`startSaleTimes`,`statuss`,`ticketCounts`,`ticketFees`,`ticketIds`,`ticketNames`,`ticketPrices`,`validTickets`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Because of IF NOT EXISTS, the statement does nothing when the table already exists and never
     * alters an existing table's columns. Column types match the binders: flags and counts are
     * INTEGER, strings are TEXT and the price is REAL.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `EventTicket`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`eventIds` INTEGER,`audits` INTEGER,`auditTickets` INTEGER,`descriptions` TEXT,`endSaleTimes` TEXT,`freeTickets` INTEGER,`hideStatuss` INTEGER,`selledTimeStatuss` INTEGER,`showDescriptions` TEXT,`showTicketNames` TEXT,`limitCounts` INTEGER,`maxCounts` INTEGER,`salesTimes` INTEGER,`selledCounts` INTEGER,`checkinCounts` INTEGER,`sorts` INTEGER,`startSaleTimes` TEXT,`statuss` INTEGER,`ticketCounts` INTEGER,`ticketFees` INTEGER,`ticketIds` INTEGER,`ticketNames` TEXT,`ticketPrices` REAL,`validTickets` INTEGER);";
    }

    /**
     * The name is returned already quoted in backticks, so it can be placed directly into SQL in
     * the same form as the query strings above.
     */
    @Override
    public final String getTableName() {
        return "`EventTicket`";
    }

    /**
     * Supplies the blank Ticket that loadFromCursor then fills field by field from a cursor row.
     */
    @Override
    public final Ticket newInstance() {
        return new Ticket();
    }
}
