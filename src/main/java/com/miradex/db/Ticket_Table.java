package com.miradex.db;

import com.miradex.database.Ticket;
import com.raizlabs.android.dbflow.sql.language.property.IntProperty;

/**
 * Column handles for the `EventTicket` table used by the single-select check-in screen, named as
 * in EventTicketProperties.
 */
public final class Ticket_Table {
    public static final IntProperty eventIds = new IntProperty(Ticket.class, "eventIds");
    public static final IntProperty ticketIds = new IntProperty(Ticket.class, "ticketIds");
}
