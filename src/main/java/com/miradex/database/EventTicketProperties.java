/*
 * Declares one typed column handle per EventTicket column, each bound to the Ticket model and a
 * column name, together with a converter that looks those handles up by name. EventTicketAdapter
 * reads each handle's cursor key when it fills ContentValues and builds its primary-key condition
 * from id. The names here must therefore match the column names in the adapter's SQL strings and
 * the literals in its loadFromCursor.
 */
package com.miradex.database;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider;
import com.raizlabs.android.dbflow.sql.language.property.FloatProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;
import com.raizlabs.android.dbflow.sql.language.property.LongProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * Convenience Class to access the corresponding annotated Fields, which returns a Property.
 */
public final class EventTicketProperties {

    /**
     * Lets a BaseContentProvider turn a column name given as a string into the matching property;
     * for example, "ticketPrices" yields ticketPrices. The switch reads the static fields only
     * when fromName runs, after class initialization has finished, so declaring the fields below
     * the converter does no harm.
     */
    public static final BaseContentProvider.PropertyConverter propertyConverter = new BaseContentProvider.PropertyConverter() {
        // Resolves a column name of the EventTicket table to its property
        @Override
        public IProperty fromName(String columnName) {
            // Matching is exact and case-sensitive because a switch on String compares with
            // equals. A null columnName throws NullPointerException before any case is tried.
            switch (columnName) {
                case "id":
                    return id;
                case "eventIds":
                    return eventIds;
                case "audits":
                    return audits;
                case "auditTickets":
                    return auditTickets;
                case "descriptions":
                    return descriptions;
                case "endSaleTimes":
                    return endSaleTimes;
                case "freeTickets":
                    return freeTickets;
                case "hideStatuss":
                    return hideStatuss;
                case "selledTimeStatuss":
                    return selledTimeStatuss;
                case "showDescriptions":
                    return showDescriptions;
                case "showTicketNames":
                    return showTicketNames;
                case "limitCounts":
                    return limitCounts;
                case "maxCounts":
                    return maxCounts;
                case "salesTimes":
                    return salesTimes;
                case "selledCounts":
                    return selledCounts;
                case "checkinCounts":
                    return checkinCounts;
                case "sorts":
                    return sorts;
                case "startSaleTimes":
                    return startSaleTimes;
                case "statuss":
                    return statuss;
                case "ticketCounts":
                    return ticketCounts;
                case "ticketFees":
                    return ticketFees;
                case "ticketIds":
                    return ticketIds;
                case "ticketNames":
                    return ticketNames;
                case "ticketPrices":
                    return ticketPrices;
                case "validTickets":
                    return validTickets;
                // Any name outside the table, including a differently cased one such as "ID",
                // yields null, which the caller has to handle.
                default:
                    return null;
            }
        }
    };
    /**
     * id is a LongProperty because the primary key is a 64-bit INTEGER. Its eq() builds the
     * adapter's id condition.
     */
    public static final LongProperty id = new LongProperty(Ticket.class, "id");
    public static final IntProperty eventIds = new IntProperty(Ticket.class, "eventIds");
    public static final IntProperty audits = new IntProperty(Ticket.class, "audits");
    /**
     * The flag columns use the generic Property although they are stored as INTEGER 1 or 0, so a
     * comparison built from them has to use that encoding to match rows.
     */
    public static final Property<Boolean> auditTickets = new Property<Boolean>(Ticket.class, "auditTickets");
    /**
     * The string columns are plain Property<String> and map to TEXT columns that may hold NULL.
     */
    public static final Property<String> descriptions = new Property<String>(Ticket.class, "descriptions");
    public static final Property<String> endSaleTimes = new Property<String>(Ticket.class, "endSaleTimes");
    public static final Property<Boolean> freeTickets = new Property<Boolean>(Ticket.class, "freeTickets");
    public static final IntProperty hideStatuss = new IntProperty(Ticket.class, "hideStatuss");
    public static final IntProperty selledTimeStatuss = new IntProperty(Ticket.class, "selledTimeStatuss");
    public static final Property<String> showDescriptions = new Property<String>(Ticket.class, "showDescriptions");
    public static final Property<String> showTicketNames = new Property<String>(Ticket.class, "showTicketNames");
    public static final IntProperty limitCounts = new IntProperty(Ticket.class, "limitCounts");
    public static final IntProperty maxCounts = new IntProperty(Ticket.class, "maxCounts");
    public static final IntProperty salesTimes = new IntProperty(Ticket.class, "salesTimes");
    public static final IntProperty selledCounts = new IntProperty(Ticket.class, "selledCounts");
    public static final IntProperty checkinCounts = new IntProperty(Ticket.class, "checkinCounts");
    public static final IntProperty sorts = new IntProperty(Ticket.class, "sorts");
    public static final Property<String> startSaleTimes = new Property<String>(Ticket.class, "startSaleTimes");
    public static final IntProperty statuss = new IntProperty(Ticket.class, "statuss");
    public static final IntProperty ticketCounts = new IntProperty(Ticket.class, "ticketCounts");
    public static final IntProperty ticketFees = new IntProperty(Ticket.class, "ticketFees");
    public static final IntProperty ticketIds = new IntProperty(Ticket.class, "ticketIds");
    public static final Property<String> ticketNames = new Property<String>(Ticket.class, "ticketNames");
    /**
     * ticketPrices is the only FloatProperty, matching the REAL column that loadFromCursor reads
     * with getFloat.
     */
    public static final FloatProperty ticketPrices = new FloatProperty(Ticket.class, "ticketPrices");
    public static final Property<Boolean> validTickets = new Property<Boolean>(Ticket.class, "validTickets");
}
