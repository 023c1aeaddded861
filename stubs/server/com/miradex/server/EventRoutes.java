/*
 * Part of the server stand-in (see MiradexServer): one event as its organiser manages it. Every
 * path needs the organiser's User-token (101 without a known one, 253 for someone else's event).
 * An attendee counts as sold when paid (payStatus 1) and not waiting for or refused by the audit
 * (audit 0 or 2); counts and income are computed from the attendees as they stand.
 *   GET /api/event/detail/{eventId}          {logo, eventName, attendeeCount, income, checkinCount}
 *   GET /api/event/tickets/{eventId}         the ticket types, each with selledCount and checkinCount
 *   GET /api/getEventShareInfo/{eventId}     {title, content, img, eventUrl} of the event
 *   GET /api/event/form/{eventId}            the registration form's fields; with st_type=N the
 *                                            fields of that source type (the badge)
 */
package com.miradex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

class EventRoutes {

    static void register(final MiradexServer server) {
        server.route("/api/event/detail/(\\d+)", (request, path) -> {
            JsonObject event = ownedEvent(server, request, path.group(1));
            if (event.has("error")) {
                return event.get("error");
            }
            int attendees = 0;
            int checkins = 0;
            BigDecimal income = BigDecimal.ZERO;
            for (JsonObject attendee : server.findAll("attendees", "eventId", path.group(1))) {
                if (sold(attendee)) {
                    attendees++;
                    checkins += attendee.get("checkin").getAsInt();
                    income = income.add(attendee.get("ticketPrice").getAsBigDecimal());
                }
            }
            JsonObject detail = new JsonObject();
            detail.add("logo", event.get("logo"));
            detail.add("eventName", event.get("eventName"));
            detail.addProperty("attendeeCount", attendees);
            detail.addProperty("income", income);
            detail.addProperty("checkinCount", checkins);
            return MiradexServer.ret(200, detail);
        });

        server.route("/api/event/tickets/(\\d+)", (request, path) -> {
            JsonObject event = ownedEvent(server, request, path.group(1));
            if (event.has("error")) {
                return event.get("error");
            }
            List<JsonObject> attendees = server.findAll("attendees", "eventId", path.group(1));
            JsonArray tickets = new JsonArray();
            for (JsonObject stored : server.findAll("tickets", "eventId", path.group(1))) {
                JsonObject ticket = stored.deepCopy();
                int sold = 0;
                int checkins = 0;
                for (JsonObject attendee : attendees) {
                    if (attendee.get("ticketId").equals(ticket.get("ticketId")) && sold(attendee)) {
                        sold++;
                        checkins += attendee.get("checkin").getAsInt();
                    }
                }
                ticket.addProperty("selledCount", sold);
                ticket.addProperty("checkinCount", checkins);
                tickets.add(ticket);
            }
            return MiradexServer.ret(200, tickets);
        });

        server.route("/api/getEventShareInfo/(\\d+)", (request, path) -> {
            JsonObject event = ownedEvent(server, request, path.group(1));
            if (event.has("error")) {
                return event.get("error");
            }
            JsonObject share = new JsonObject();
            share.add("title", event.get("eventName"));
            share.add("content", event.get("summary"));
            share.add("img", event.get("logo"));
            share.addProperty("eventUrl", "https://www.eventhost.example/event/" + path.group(1));
            return MiradexServer.ret(200, share);
        });

        server.route("/api/event/form/(\\d+)", (request, path) -> {
            JsonObject event = ownedEvent(server, request, path.group(1));
            if (event.has("error")) {
                return event.get("error");
            }
            String stType = request.param("st_type");
            JsonArray fields = new JsonArray();
            for (JsonObject field : server.findAll("formFields", "eventId", path.group(1))) {
                boolean badge = field.has("stType");
                if (stType == null ? !badge : badge && field.get("stType").getAsString().equals(stType)) {
                    fields.add(field);
                }
            }
            return MiradexServer.ret(200, fields);
        });
    }

    /**
     * The event when the request's User-token belongs to its organiser; otherwise an object whose
     * "error" is the reply to send.
     */
    static JsonObject ownedEvent(MiradexServer server, MiradexServer.Request request, String eventId) {
        JsonObject user = server.userByToken(request.userToken);
        JsonObject event = server.find("events", "eventId", eventId);
        JsonObject refused = new JsonObject();
        if (user == null) {
            refused.add("error", MiradexServer.ret(101, null));
        } else if (event == null || !event.get("userId").equals(user.get("userId"))) {
            refused.add("error", MiradexServer.ret(253, null));
        } else {
            return event;
        }
        return refused;
    }

    /** Paid, and not waiting for or refused by the audit. */
    static boolean sold(JsonObject attendee) {
        int audit = attendee.get("audit").getAsInt();
        return attendee.get("payStatus").getAsInt() == 1 && (audit == 0 || audit == 2);
    }
}
