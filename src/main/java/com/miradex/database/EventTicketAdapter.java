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
     * The holder argument is not used here; only the database definition is passed to the base
     * adapter.
     */
    public EventTicketAdapter(DatabaseHolder holder, DatabaseDefinition associatedDatabase) {
        super(associatedDatabase);
    }

    @Override
    public final ConditionGroup getPrimaryConditionClause(Ticket o) {
        // Rows are identified by id alone, so two tickets with equal field values but different
        // ids are distinct rows.
        ConditionGroup clause = ConditionGroup.clause();
        clause.and(EventTicketProperties.id.eq(((Ticket)o).id));
        return clause;
    }

    @Override
    public final Class<Ticket> getModelClass() {
        return Ticket.class;
    }

    /**
     * Column keys come from EventTicketProperties, so a renamed property must match the column
     * names in getCreationQuery and the cursor lookups in loadFromCursor.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, Ticket model) {
        values.put(EventTicketProperties.eventIds.getCursorKey(), ((Ticket)model).eventId);
        values.put(EventTicketProperties.audits.getCursorKey(), ((Ticket)model).audit);
        values.put(EventTicketProperties.auditTickets.getCursorKey(), ((Ticket)model).auditTicket ? 1 : 0);
        if (((Ticket)model).description != null) {
            values.put(EventTicketProperties.descriptions.getCursorKey(), ((Ticket)model).description);
        } else {
            values.putNull(EventTicketProperties.descriptions.getCursorKey());
        }
        if (((Ticket)model).endSaleTime != null) {
            values.put(EventTicketProperties.endSaleTimes.getCursorKey(), ((Ticket)model).endSaleTime);
        } else {
            values.putNull(EventTicketProperties.endSaleTimes.getCursorKey());
        }
        values.put(EventTicketProperties.freeTickets.getCursorKey(), ((Ticket)model).freeTicket ? 1 : 0);
        values.put(EventTicketProperties.hideStatuss.getCursorKey(), ((Ticket)model).hideStatus);
        values.put(EventTicketProperties.selledTimeStatuss.getCursorKey(), ((Ticket)model).selledTimeStatus);
        if (((Ticket)model).showDescription != null) {
            values.put(EventTicketProperties.showDescriptions.getCursorKey(), ((Ticket)model).showDescription);
        } else {
            values.putNull(EventTicketProperties.showDescriptions.getCursorKey());
        }
        if (((Ticket)model).showTicketName != null) {
            values.put(EventTicketProperties.showTicketNames.getCursorKey(), ((Ticket)model).showTicketName);
        } else {
            values.putNull(EventTicketProperties.showTicketNames.getCursorKey());
        }
        values.put(EventTicketProperties.limitCounts.getCursorKey(), ((Ticket)model).limitCount);
        values.put(EventTicketProperties.maxCounts.getCursorKey(), ((Ticket)model).maxCount);
        values.put(EventTicketProperties.salesTimes.getCursorKey(), ((Ticket)model).salesTime);
        values.put(EventTicketProperties.selledCounts.getCursorKey(), ((Ticket)model).selledCount);
        values.put(EventTicketProperties.checkinCounts.getCursorKey(), ((Ticket)model).checkinCount);
        values.put(EventTicketProperties.sorts.getCursorKey(), ((Ticket)model).sort);
        if (((Ticket)model).startSaleTime != null) {
            values.put(EventTicketProperties.startSaleTimes.getCursorKey(), ((Ticket)model).startSaleTime);
        } else {
            values.putNull(EventTicketProperties.startSaleTimes.getCursorKey());
        }
        values.put(EventTicketProperties.statuss.getCursorKey(), ((Ticket)model).status);
        values.put(EventTicketProperties.ticketCounts.getCursorKey(), ((Ticket)model).ticketCount);
        values.put(EventTicketProperties.ticketFees.getCursorKey(), ((Ticket)model).ticketFee);
        values.put(EventTicketProperties.ticketIds.getCursorKey(), ((Ticket)model).ticketId);
        if (((Ticket)model).ticketName != null) {
            values.put(EventTicketProperties.ticketNames.getCursorKey(), ((Ticket)model).ticketName);
        } else {
            values.putNull(EventTicketProperties.ticketNames.getCursorKey());
        }
        values.put(EventTicketProperties.ticketPrices.getCursorKey(), ((Ticket)model).ticketPrice);
        values.put(EventTicketProperties.validTickets.getCursorKey(), ((Ticket)model).validTicket ? 1 : 0);
    }

    /**
     * Every column is looked up by name and may be absent from the cursor; a missing or NULL
     * column resets the field to its default (0, false or null) rather than keeping the model's
     * previous value, so a partial projection overwrites fields it did not select.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, Ticket model) {
        int index_id = cursor.getColumnIndex("id");
        if(index_id != -1 && !cursor.isNull(index_id)) {
            ((Ticket)model).id = cursor.getLong(index_id);
        } else {
            ((Ticket)model).id = 0;
        }
        int index_eventIds = cursor.getColumnIndex("eventIds");
        if(index_eventIds != -1 && !cursor.isNull(index_eventIds)) {
            ((Ticket)model).eventId = cursor.getInt(index_eventIds);
        } else {
            ((Ticket)model).eventId = 0;
        }
        int index_audits = cursor.getColumnIndex("audits");
        if(index_audits != -1 && !cursor.isNull(index_audits)) {
            ((Ticket)model).audit = cursor.getInt(index_audits);
        } else {
            ((Ticket)model).audit = 0;
        }
        int index_auditTickets = cursor.getColumnIndex("auditTickets");
        // Booleans are stored as 0 or 1, and only exactly 1 reads back as true; any other non-null
        // integer becomes false.
        if(index_auditTickets != -1 && !cursor.isNull(index_auditTickets)) {
            ((Ticket)model).auditTicket = cursor.getInt(index_auditTickets) == 1;
        } else {
            ((Ticket)model).auditTicket = false;
        }
        int index_descriptions = cursor.getColumnIndex("descriptions");
        if(index_descriptions != -1 && !cursor.isNull(index_descriptions)) {
            ((Ticket)model).description = cursor.getString(index_descriptions);
        } else {
            ((Ticket)model).description = null;
        }
        int index_endSaleTimes = cursor.getColumnIndex("endSaleTimes");
        if(index_endSaleTimes != -1 && !cursor.isNull(index_endSaleTimes)) {
            ((Ticket)model).endSaleTime = cursor.getString(index_endSaleTimes);
        } else {
            ((Ticket)model).endSaleTime = null;
        }
        int index_freeTickets = cursor.getColumnIndex("freeTickets");
        if(index_freeTickets != -1 && !cursor.isNull(index_freeTickets)) {
            ((Ticket)model).freeTicket = cursor.getInt(index_freeTickets) == 1;
        } else {
            ((Ticket)model).freeTicket = false;
        }
        int index_hideStatuss = cursor.getColumnIndex("hideStatuss");
        if(index_hideStatuss != -1 && !cursor.isNull(index_hideStatuss)) {
            ((Ticket)model).hideStatus = cursor.getInt(index_hideStatuss);
        } else {
            ((Ticket)model).hideStatus = 0;
        }
        int index_selledTimeStatuss = cursor.getColumnIndex("selledTimeStatuss");
        if(index_selledTimeStatuss != -1 && !cursor.isNull(index_selledTimeStatuss)) {
            ((Ticket)model).selledTimeStatus = cursor.getInt(index_selledTimeStatuss);
        } else {
            ((Ticket)model).selledTimeStatus = 0;
        }
        int index_showDescriptions = cursor.getColumnIndex("showDescriptions");
        if(index_showDescriptions != -1 && !cursor.isNull(index_showDescriptions)) {
            ((Ticket)model).showDescription = cursor.getString(index_showDescriptions);
        } else {
            ((Ticket)model).showDescription = null;
        }
        int index_showTicketNames = cursor.getColumnIndex("showTicketNames");
        if(index_showTicketNames != -1 && !cursor.isNull(index_showTicketNames)) {
            ((Ticket)model).showTicketName = cursor.getString(index_showTicketNames);
        } else {
            ((Ticket)model).showTicketName = null;
        }
        int index_limitCounts = cursor.getColumnIndex("limitCounts");
        if(index_limitCounts != -1 && !cursor.isNull(index_limitCounts)) {
            ((Ticket)model).limitCount = cursor.getInt(index_limitCounts);
        } else {
            ((Ticket)model).limitCount = 0;
        }
        int index_maxCounts = cursor.getColumnIndex("maxCounts");
        if(index_maxCounts != -1 && !cursor.isNull(index_maxCounts)) {
            ((Ticket)model).maxCount = cursor.getInt(index_maxCounts);
        } else {
            ((Ticket)model).maxCount = 0;
        }
        int index_salesTimes = cursor.getColumnIndex("salesTimes");
        if(index_salesTimes != -1 && !cursor.isNull(index_salesTimes)) {
            ((Ticket)model).salesTime = cursor.getInt(index_salesTimes);
        } else {
            ((Ticket)model).salesTime = 0;
        }
        int index_selledCounts = cursor.getColumnIndex("selledCounts");
        if(index_selledCounts != -1 && !cursor.isNull(index_selledCounts)) {
            ((Ticket)model).selledCount = cursor.getInt(index_selledCounts);
        } else {
            ((Ticket)model).selledCount = 0;
        }
        int index_checkinCounts = cursor.getColumnIndex("checkinCounts");
        if(index_checkinCounts != -1 && !cursor.isNull(index_checkinCounts)) {
            ((Ticket)model).checkinCount = cursor.getInt(index_checkinCounts);
        } else {
            ((Ticket)model).checkinCount = 0;
        }
        int index_sorts = cursor.getColumnIndex("sorts");
        if(index_sorts != -1 && !cursor.isNull(index_sorts)) {
            ((Ticket)model).sort = cursor.getInt(index_sorts);
        } else {
            ((Ticket)model).sort = 0;
        }
        int index_startSaleTimes = cursor.getColumnIndex("startSaleTimes");
        if(index_startSaleTimes != -1 && !cursor.isNull(index_startSaleTimes)) {
            ((Ticket)model).startSaleTime = cursor.getString(index_startSaleTimes);
        } else {
            ((Ticket)model).startSaleTime = null;
        }
        int index_statuss = cursor.getColumnIndex("statuss");
        if(index_statuss != -1 && !cursor.isNull(index_statuss)) {
            ((Ticket)model).status = cursor.getInt(index_statuss);
        } else {
            ((Ticket)model).status = 0;
        }
        int index_ticketCounts = cursor.getColumnIndex("ticketCounts");
        if(index_ticketCounts != -1 && !cursor.isNull(index_ticketCounts)) {
            ((Ticket)model).ticketCount = cursor.getInt(index_ticketCounts);
        } else {
            ((Ticket)model).ticketCount = 0;
        }
        int index_ticketFees = cursor.getColumnIndex("ticketFees");
        if(index_ticketFees != -1 && !cursor.isNull(index_ticketFees)) {
            ((Ticket)model).ticketFee = cursor.getInt(index_ticketFees);
        } else {
            ((Ticket)model).ticketFee = 0;
        }
        int index_ticketIds = cursor.getColumnIndex("ticketIds");
        if(index_ticketIds != -1 && !cursor.isNull(index_ticketIds)) {
            ((Ticket)model).ticketId = cursor.getInt(index_ticketIds);
        } else {
            ((Ticket)model).ticketId = 0;
        }
        int index_ticketNames = cursor.getColumnIndex("ticketNames");
        if(index_ticketNames != -1 && !cursor.isNull(index_ticketNames)) {
            ((Ticket)model).ticketName = cursor.getString(index_ticketNames);
        } else {
            ((Ticket)model).ticketName = null;
        }
        int index_ticketPrices = cursor.getColumnIndex("ticketPrices");
        // The REAL column is read with getFloat, so a double stored in the table loses precision
        // when loaded.
        if(index_ticketPrices != -1 && !cursor.isNull(index_ticketPrices)) {
            ((Ticket)model).ticketPrice = cursor.getFloat(index_ticketPrices);
        } else {
            ((Ticket)model).ticketPrice = 0;
        }
        int index_validTickets = cursor.getColumnIndex("validTickets");
        if(index_validTickets != -1 && !cursor.isNull(index_validTickets)) {
            ((Ticket)model).validTicket = cursor.getInt(index_validTickets) == 1;
        } else {
            ((Ticket)model).validTicket = false;
        }
    }

    /**
     * Called after an insert with the generated row id; the Number is narrowed with longValue to
     * fit the long field.
     */
    @Override
    public final void updateAutoIncrement(Ticket model, Number id) {
        ((Ticket)model).id = id.longValue();
    }

    /**
     * The placeholder positions follow the column order of getInsertStatementQuery, offset by
     * start; reordering either side without the other binds values into the wrong columns. The id
     * column is not bound, leaving it to the table's autoincrement.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, Ticket model, int start) {
        // Integer fields are widened to long for binding, so no overflow can occur on the way in.
        statement.bindLong(start + 1, ((Ticket)model).eventId);
        statement.bindLong(start + 2, ((Ticket)model).audit);
        statement.bindLong(start + 3, ((Ticket)model).auditTicket ? 1 : 0);
        // String fields are the only nullable ones; each is bound as SQL NULL when absent so that
        // loadFromCursor reads it back as null.
        if (((Ticket)model).description != null) {
            statement.bindString(start + 4, ((Ticket)model).description);
        } else {
            statement.bindNull(start + 4);
        }
        if (((Ticket)model).endSaleTime != null) {
            statement.bindString(start + 5, ((Ticket)model).endSaleTime);
        } else {
            statement.bindNull(start + 5);
        }
        statement.bindLong(start + 6, ((Ticket)model).freeTicket ? 1 : 0);
        statement.bindLong(start + 7, ((Ticket)model).hideStatus);
        statement.bindLong(start + 8, ((Ticket)model).selledTimeStatus);
        if (((Ticket)model).showDescription != null) {
            statement.bindString(start + 9, ((Ticket)model).showDescription);
        } else {
            statement.bindNull(start + 9);
        }
        if (((Ticket)model).showTicketName != null) {
            statement.bindString(start + 10, ((Ticket)model).showTicketName);
        } else {
            statement.bindNull(start + 10);
        }
        statement.bindLong(start + 11, ((Ticket)model).limitCount);
        statement.bindLong(start + 12, ((Ticket)model).maxCount);
        statement.bindLong(start + 13, ((Ticket)model).salesTime);
        statement.bindLong(start + 14, ((Ticket)model).selledCount);
        statement.bindLong(start + 15, ((Ticket)model).checkinCount);
        statement.bindLong(start + 16, ((Ticket)model).sort);
        if (((Ticket)model).startSaleTime != null) {
            statement.bindString(start + 17, ((Ticket)model).startSaleTime);
        } else {
            statement.bindNull(start + 17);
        }
        statement.bindLong(start + 18, ((Ticket)model).status);
        statement.bindLong(start + 19, ((Ticket)model).ticketCount);
        statement.bindLong(start + 20, ((Ticket)model).ticketFee);
        statement.bindLong(start + 21, ((Ticket)model).ticketId);
        if (((Ticket)model).ticketName != null) {
            statement.bindString(start + 22, ((Ticket)model).ticketName);
        } else {
            statement.bindNull(start + 22);
        }
        // The float price is widened to double for binding; the stored value carries the float's
        // rounding, not a more exact figure.
        statement.bindDouble(start + 23, ((Ticket)model).ticketPrice);
        statement.bindLong(start + 24, ((Ticket)model).validTicket ? 1 : 0);
    }

    /**
     * An id of 0 or below is treated as not yet saved without querying, which matches the 0 that
     * loadFromCursor assigns when id is missing. Otherwise one COUNT query on the primary key
     * decides.
     */
    @Override
    public final boolean exists(Ticket model, DatabaseWrapper wrapper) {
        return ((Ticket)model).id > 0
                && new Select(Method.count()).from(Ticket.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    /**
     * Unlike bindToInsertValues, this also writes id, so it suits updates keyed on an existing
     * row; bindToInsertValues omits id so inserts get a fresh autoincrement value.
     */
    @Override
    public final void bindToContentValues(ContentValues values, Ticket model) {
        values.put(EventTicketProperties.id.getCursorKey(), ((Ticket)model).id);
        this.bindToInsertValues(values, model);
    }

    @Override
    public final String getInsertStatementQuery() {
        // The 24 placeholders must equal the number of columns listed and the highest offset used
        // in bindToInsertStatement (start + 24).
        return "INSERT INTO `EventTicket`(`eventIds`,`audits`,`auditTickets`,`descriptions`,`endSaleTimes`,`freeTickets`,`hideStatuss`,`selledTimeStatuss`,`showDescriptions`,`showTicketNames`,`limitCounts`,`maxCounts`,`salesTimes`,`selledCounts`,`checkinCounts`,`sorts`,`startSaleTimes`,`statuss`,`ticketCounts`,`ticketFees`,`ticketIds`,`ticketNames`,`ticketPrices`,`validTickets`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS means an existing table keeps its old schema; a column added here will not
        // appear in it, and reads then fall back to defaults because getColumnIndex returns -1.
        return "CREATE TABLE IF NOT EXISTS `EventTicket`(`id` INTEGER PRIMARY KEY AUTOINCREMENT,`eventIds` INTEGER,`audits` INTEGER,`auditTickets` INTEGER,`descriptions` TEXT,`endSaleTimes` TEXT,`freeTickets` INTEGER,`hideStatuss` INTEGER,`selledTimeStatuss` INTEGER,`showDescriptions` TEXT,`showTicketNames` TEXT,`limitCounts` INTEGER,`maxCounts` INTEGER,`salesTimes` INTEGER,`selledCounts` INTEGER,`checkinCounts` INTEGER,`sorts` INTEGER,`startSaleTimes` TEXT,`statuss` INTEGER,`ticketCounts` INTEGER,`ticketFees` INTEGER,`ticketIds` INTEGER,`ticketNames` TEXT,`ticketPrices` REAL,`validTickets` INTEGER);";
    }

    @Override
    public final String getTableName() {
        // The name is returned with backticks, so callers get a quoted identifier ready for SQL.
        return "`EventTicket`";
    }

    @Override
    public final Ticket newInstance() {
        return new Ticket();
    }
}
