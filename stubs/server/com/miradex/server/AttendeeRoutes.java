/*
 * Part of the server stand-in (see MiradexServer): an event's attendees as its organiser keeps
 * them, the same "attendees" rows EventRoutes counts. Every path needs the organiser's User-token.
 * Each change stamps the attendee's updateTime with the server clock, so the next download made
 * with the currentTime of an earlier reply carries exactly the attendees changed since.
 *   GET  /api/event/attendees/{eventId}      page (from 1), currentTime (optional: only attendees
 *                                            changed after it); {objects: [attendee, ...],
 *                                            pagination: {currentTime, pageCount, pageNumber}},
 *                                            PAGE_SIZE attendees a page in attendeeId order
 *   POST /api/event/checkin/{eventId}        attendeeId, checkin (1 in, 0 undo), checkinTime
 *   POST /api/event/checkinByCode/{eventId}  code (refCode or barcode), checkin, checkinTime;
 *                                            both reply {retStatus}: 1 changed, 0 it already was
 *                                            so, -1 no such attendee or not the organiser's
 *   POST /api/event/userInfo/{eventId}       attendee (attendeeId or refCode), attendeeMap (the
 *                                            form values as JSON, keyed by formFieldId); name,
 *                                            cellphone and emailAddr follow the username,
 *                                            mobile_phone and email_address fields;
 *                                            {retStatus: 200 | 253, respObject: message}
 *   POST /api/event/submitForm               attendee, remark, name, phone, email: the attendee's
 *                                            notes and contact fields; {retStatus, respObject}
 */
package com.miradex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class AttendeeRoutes {

    /** Small, so the seeded events span several pages. */
    static final int PAGE_SIZE = 3;

    private static long lastTime;

    static void register(final MiradexServer server) {
        server.route("/api/event/attendees/(\\d+)", (request, path) -> {
            JsonObject event = EventRoutes.ownedEvent(server, request, path.group(1));
            if (event.has("error")) {
                return event.get("error");
            }
            String since = request.param("currentTime");
            List<JsonObject> changed = new ArrayList<>();
            for (JsonObject attendee : server.findAll("attendees", "eventId", path.group(1))) {
                if (since == null || since.isEmpty()
                        || Long.parseLong(attendee.get("updateTime").getAsString()) > Long.parseLong(since)) {
                    changed.add(attendee);
                }
            }
            changed.sort(Comparator.comparingInt(attendee -> attendee.get("attendeeId").getAsInt()));
            int page = request.intParam("page", 1);
            JsonArray objects = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(changed.size(), page * PAGE_SIZE); i++) {
                objects.add(changed.get(i));
            }
            JsonObject pagination = new JsonObject();
            pagination.addProperty("currentTime", now());
            pagination.addProperty("pageCount", (changed.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            pagination.addProperty("pageNumber", page);
            JsonObject reply = new JsonObject();
            reply.add("objects", objects);
            reply.add("pagination", pagination);
            return MiradexServer.ret(200, reply);
        });

        server.route("/api/event/checkin/(\\d+)", (request, path) ->
                checkIn(server, request, path.group(1), request.param("attendeeId")));

        server.route("/api/event/checkinByCode/(\\d+)", (request, path) ->
                checkIn(server, request, path.group(1), request.param("code")));

        server.route("/api/event/userInfo/(\\d+)", (request, path) -> {
            JsonObject attendee = ownedAttendee(server, request, path.group(1), request.param("attendee"));
            if (attendee == null) {
                return MiradexServer.ret(253, "no such attendee");
            }
            JsonObject values = JsonParser.parseString(request.param("attendeeMap")).getAsJsonObject();
            for (JsonObject field : server.findAll("formFields", "eventId", attendee.get("eventId").getAsString())) {
                JsonElement value = values.get(field.get("formFieldId").getAsString());
                if (field.has("stType") || value == null) {
                    continue;
                }
                switch (field.get("fieldTypeName").getAsString()) {
                    case "username":
                        attendee.add("name", value);
                        break;
                    case "mobile_phone":
                        attendee.add("cellphone", value);
                        break;
                    case "email_address":
                        attendee.add("emailAddr", value);
                        break;
                    default:
                        break;
                }
            }
            JsonObject map = attendee.getAsJsonObject("attendeeMap");
            for (Map.Entry<String, JsonElement> entry : values.entrySet()) {
                map.add(entry.getKey(), entry.getValue());
            }
            attendee.addProperty("updateTime", "" + now());
            return MiradexServer.ret(200, "saved");
        });

        server.route("/api/event/submitForm", (request, path) -> {
            JsonObject attendee = ownedAttendee(server, request, null, request.param("attendee"));
            if (attendee == null) {
                return MiradexServer.ret(253, "no such attendee");
            }
            attendee.addProperty("notes", request.param("remark"));
            attendee.addProperty("name", request.param("name"));
            attendee.addProperty("cellphone", request.param("phone"));
            attendee.addProperty("emailAddr", request.param("email"));
            attendee.addProperty("updateTime", "" + now());
            return MiradexServer.ret(200, "saved");
        });
    }

    private static JsonObject checkIn(MiradexServer server, MiradexServer.Request request, String eventId, String key) {
        JsonObject attendee = ownedAttendee(server, request, eventId, key);
        if (attendee == null) {
            return MiradexServer.ret(-1, null);
        }
        int checkin = request.intParam("checkin", 1);
        if (attendee.get("checkin").getAsInt() == checkin) {
            return MiradexServer.ret(0, null);
        }
        attendee.addProperty("checkin", checkin);
        attendee.addProperty("checkinTime", checkin == 1 ? request.param("checkinTime") : "");
        attendee.addProperty("updateTime", "" + now());
        return MiradexServer.ret(1, null);
    }

    /**
     * The attendee whose attendeeId, refCode or barcode is the key, in the given event (any event
     * when null), when the request's User-token belongs to the event's organiser; else null.
     */
    static JsonObject ownedAttendee(MiradexServer server, MiradexServer.Request request, String eventId, String key) {
        if (key == null) {
            return null;
        }
        for (JsonElement row : server.table("attendees")) {
            JsonObject attendee = row.getAsJsonObject();
            if ((eventId == null || attendee.get("eventId").getAsString().equals(eventId))
                    && (key.equals(attendee.get("attendeeId").getAsString()) || key.equals(attendee.get("refCode").getAsString())
                    || key.equals(attendee.get("barcode").getAsString()))) {
                return EventRoutes.ownedEvent(server, request, attendee.get("eventId").getAsString()).has("error") ? null : attendee;
            }
        }
        return null;
    }

    /** The server clock: milliseconds, never the same twice. */
    static synchronized long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }
}
