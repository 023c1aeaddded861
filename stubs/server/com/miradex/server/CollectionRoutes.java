/*
 * Part of the server stand-in (see MiradexServer): an event's collection points (entry control or
 * information collection) and the passes recorded at them (collectionCheckins: eventId,
 * collectionId, attendeeBarcode, attendeeCheckInTime, isLegal). A point's checkinCount is its legal
 * passes. Needs the organiser's User-token (101 without a known one, 253 for someone else's event,
 * as EventRoutes), except the point itself, which the collection QR code hands out.
 *   GET  /api/event/getCollectionList/{eventId}       {collectionList: the event's points}
 *   GET  /api/event/getCollectionInfo/{eventId}/{collectionId}   the point; -100 no such point
 *   POST /api/event/recordCollectionData/{eventId}    collectionId, barcode, checkinTime
 *        ("yyyy-MM-dd HH:mm"): judges the pass as the scan screen does and keeps it with its
 *        verdict: 200 legal; -1 no such attendee in the event, -1004 its ticket is not one the
 *        point accepts (isAllTicket 0: the ids in ticketIdStr), -1003 checkinTime outside the
 *        point's startTime..endTime, 301 passed before where isRepeat is 0; -100 no such point
 *        (nothing kept)
 *   GET  /api/event/recordCollectionData/getCheckInList/{collectionId}   {checkInList: the legal
 *        passes, newest first, each {attendeeName, attendeeCheckInTime, attendeeBarcode}}
 *   GET  /api/event/recordCollectionData/getInVenueCount/{eventId}   respObject: how many of the
 *        event's attendees have a legal pass at one of its entry-control points (collectionType 1),
 *        as text
 */
package com.miradex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class CollectionRoutes {

    static void register(final MiradexServer server) {
        server.route("/api/event/getCollectionList/(\\d+)", (request, path) -> {
            JsonObject event = EventRoutes.ownedEvent(server, request, path.group(1));
            if (event.has("error")) {
                return event.get("error");
            }
            JsonArray points = new JsonArray();
            for (JsonObject point : server.findAll("collections", "eventId", path.group(1))) {
                points.add(withCount(server, point));
            }
            JsonObject list = new JsonObject();
            list.add("collectionList", points);
            return MiradexServer.ret(200, list);
        });

        server.route("/api/event/getCollectionInfo/(\\d+)/(\\d+)", (request, path) -> {
            JsonObject point = point(server, path.group(1), path.group(2));
            return point == null ? MiradexServer.ret(-100, null) : MiradexServer.ret(200, withCount(server, point));
        });

        server.route("/api/event/recordCollectionData/(\\d+)", (request, path) -> {
            JsonObject event = EventRoutes.ownedEvent(server, request, path.group(1));
            if (event.has("error")) {
                return event.get("error");
            }
            JsonObject point = point(server, path.group(1), request.param("collectionId"));
            if (point == null) {
                return MiradexServer.ret(-100, null);
            }
            String barcode = request.param("barcode");
            String time = request.param("checkinTime");
            JsonObject attendee = attendee(server, path.group(1), barcode);
            int verdict;
            if (attendee == null) {
                verdict = -1;
            } else if (point.get("isAllTicket").getAsInt() != 1 && !("," + point.get("ticketIdStr").getAsString() + ",")
                    .contains("," + attendee.get("ticketId").getAsString() + ",")) {
                verdict = -1004;
            } else if (time == null || time.compareTo(point.get("startTime").getAsString()) < 0
                    || time.compareTo(point.get("endTime").getAsString()) > 0) {
                verdict = -1003;
            } else if (point.get("isRepeat").getAsInt() == 0 && !legalPasses(server, point, barcode).isEmpty()) {
                verdict = 301;
            } else {
                verdict = 200;
            }
            JsonObject pass = new JsonObject();
            pass.add("eventId", point.get("eventId"));
            pass.add("collectionId", point.get("collectPointId"));
            pass.addProperty("attendeeBarcode", barcode);
            pass.addProperty("attendeeCheckInTime", time);
            pass.addProperty("isLegal", verdict == 200 ? 1 : 0);
            server.table("collectionCheckins").add(pass);
            return MiradexServer.ret(verdict, null);
        });

        server.route("/api/event/recordCollectionData/getCheckInList/(\\d+)", (request, path) -> {
            JsonObject point = server.find("collections", "collectPointId", path.group(1));
            JsonObject event = EventRoutes.ownedEvent(server, request, point == null ? "" : point.get("eventId").getAsString());
            if (event.has("error")) {
                return event.get("error");
            }
            List<JsonObject> passes = legalPasses(server, point, null);
            passes.sort((a, b) -> b.get("attendeeCheckInTime").getAsString().compareTo(a.get("attendeeCheckInTime").getAsString()));
            JsonArray rows = new JsonArray();
            for (JsonObject pass : passes) {
                JsonObject attendee = attendee(server, point.get("eventId").getAsString(), pass.get("attendeeBarcode").getAsString());
                JsonObject row = new JsonObject();
                row.add("attendeeName", attendee == null ? null : attendee.get("name"));
                row.add("attendeeCheckInTime", pass.get("attendeeCheckInTime"));
                row.add("attendeeBarcode", pass.get("attendeeBarcode"));
                rows.add(row);
            }
            JsonObject detail = new JsonObject();
            detail.add("checkInList", rows);
            return MiradexServer.ret(200, detail);
        });

        server.route("/api/event/recordCollectionData/getInVenueCount/(\\d+)", (request, path) -> {
            JsonObject event = EventRoutes.ownedEvent(server, request, path.group(1));
            if (event.has("error")) {
                return event.get("error");
            }
            Set<String> inVenue = new HashSet<>();
            for (JsonObject point : server.findAll("collections", "eventId", path.group(1))) {
                if (point.get("collectionType").getAsInt() == 1) {
                    for (JsonObject pass : legalPasses(server, point, null)) {
                        inVenue.add(pass.get("attendeeBarcode").getAsString());
                    }
                }
            }
            return MiradexServer.ret(200, String.valueOf(inVenue.size()));
        });
    }

    static JsonObject point(MiradexServer server, String eventId, String collectionId) {
        JsonObject point = server.find("collections", "collectPointId", collectionId == null ? "" : collectionId);
        return point != null && point.get("eventId").getAsString().equals(eventId) ? point : null;
    }

    private static JsonObject withCount(MiradexServer server, JsonObject point) {
        JsonObject copy = point.deepCopy();
        copy.addProperty("checkinCount", legalPasses(server, point, null).size());
        return copy;
    }

    /** The point's legal passes; with a barcode, only that attendee's. */
    static List<JsonObject> legalPasses(MiradexServer server, JsonObject point, String barcode) {
        List<JsonObject> passes = new ArrayList<>();
        for (JsonObject pass : server.findAll("collectionCheckins", "collectionId", point.get("collectPointId").getAsString())) {
            if (pass.get("isLegal").getAsInt() == 1 && (barcode == null || barcode.equals(pass.get("attendeeBarcode").getAsString()))) {
                passes.add(pass);
            }
        }
        return passes;
    }

    static JsonObject attendee(MiradexServer server, String eventId, String barcode) {
        for (JsonObject attendee : server.findAll("attendees", "eventId", eventId)) {
            if (attendee.get("barcode").getAsString().equals(barcode)) {
                return attendee;
            }
        }
        return null;
    }
}
