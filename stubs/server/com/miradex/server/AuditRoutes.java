/*
 * Part of the server stand-in (see MiradexServer): the audit of an event's registrations, on the
 * same "attendees" rows AttendeeRoutes serves. Needs the organiser's User-token (101 without a
 * known one, 253 for someone else's event, as EventRoutes).
 *   POST /api/event/audit/{eventId}   attendeeId, audit (2 passed, 3 refused), auditTime: sets the
 *                                     attendee's audit and auditTime and stamps its updateTime, so
 *                                     the next incremental download carries the new status;
 *                                     {retStatus: 200 | 253, respObject: message}
 */
package com.miradex.server;

import com.google.gson.JsonObject;

class AuditRoutes {

    static void register(final MiradexServer server) {
        server.route("/api/event/audit/(\\d+)", (request, path) -> {
            JsonObject event = EventRoutes.ownedEvent(server, request, path.group(1));
            if (event.has("error")) {
                return event.get("error");
            }
            for (JsonObject attendee : server.findAll("attendees", "eventId", path.group(1))) {
                if (attendee.get("attendeeId").getAsString().equals(request.param("attendeeId"))) {
                    attendee.addProperty("audit", request.intParam("audit", 1));
                    attendee.addProperty("auditTime", request.param("auditTime"));
                    attendee.addProperty("updateTime", "" + AttendeeRoutes.now());
                    return MiradexServer.ret(200, "audited");
                }
            }
            return MiradexServer.ret(253, "no such attendee");
        });
    }
}
