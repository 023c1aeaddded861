/*
 * Part of the server stand-in (see MiradexServer): walk-in attendees registered at the door by the
 * organiser. Needs the organiser's User-token (101 without a known one, 253 for someone else's
 * event, as EventRoutes).
 *   POST /api/event/submitOrder/{eventId}   buyWay (2 free, 3 paid at the door), attendees (JSON
 *       [{ticketId, attendeeMap: {formFieldId: value}}]): one new paid order (orderStatus 1, or 6
 *       offline payment when paid at the door) holding one new attendee per entry, each with its
 *       attendeeId, a barcode whose digits at odd positions are the event id (as the seeded ones),
 *       refCode, checkinCode, name, cellphone and emailAddr from the username, mobile_phone and
 *       email_address fields, badgeMap from the badge fields of the same types, ticketPrice (0 when
 *       free) and updateTime on AttendeeRoutes' clock, so the next attendee download carries them.
 *       Refused when a ticket is not the event's (201) or more of it are asked for than it has
 *       left: its ticketCount less those sold, as EventRoutes counts them (202).
 *       {retStatus: 200 | 201 | 202, respObject: the order number or why it was refused}
 */
package com.miradex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

class WalkInRoutes {
    private static final Random RANDOM = new Random();

    static void register(final MiradexServer server) {
        server.route("/api/event/submitOrder/(\\d+)", (request, path) -> {
            String eventId = path.group(1);
            JsonObject event = EventRoutes.ownedEvent(server, request, eventId);
            if (event.has("error")) {
                return event.get("error");
            }
            JsonArray wanted = JsonParser.parseString(request.params.getOrDefault("attendees", "[]")).getAsJsonArray();
            if (wanted.size() == 0) {
                return MiradexServer.ret(201, "no attendees");
            }
            Map<String, Integer> asked = new LinkedHashMap<>();
            for (JsonElement attendee : wanted) {
                asked.merge(attendee.getAsJsonObject().get("ticketId").getAsString(), 1, Integer::sum);
            }
            for (Map.Entry<String, Integer> entry : asked.entrySet()) {
                JsonObject ticket = server.find("tickets", "ticketId", entry.getKey());
                if (ticket == null || !ticket.get("eventId").getAsString().equals(eventId)) {
                    return MiradexServer.ret(201, "no ticket " + entry.getKey() + " in this event");
                }
                int left = ticket.get("ticketCount").getAsInt();
                for (JsonObject attendee : server.findAll("attendees", "ticketId", entry.getKey())) {
                    left -= EventRoutes.sold(attendee) ? 1 : 0;
                }
                if (entry.getValue() > left) {
                    return MiradexServer.ret(202, ticket.get("ticketName").getAsString() + ": only " + Math.max(left, 0) + " left");
                }
            }

            int buyWay = request.intParam("buyWay", 2);
            int orderId = server.nextId("orders", "orderId");
            String orderNumber = String.format("NO%s%04d", eventId, server.findAll("orders", "eventId", eventId).size() + 1);
            BigDecimal total = BigDecimal.ZERO;
            JsonObject first = null;
            for (JsonElement element : wanted) {
                JsonObject ticket = server.find("tickets", "ticketId", element.getAsJsonObject().get("ticketId").getAsString());
                JsonObject attendee = attendee(server, eventId, element.getAsJsonObject().getAsJsonObject("attendeeMap"));
                BigDecimal price = buyWay == 3 ? ticket.get("ticketPrice").getAsBigDecimal() : BigDecimal.ZERO;
                total = total.add(price);
                attendee.addProperty("ticketId", ticket.get("ticketId").getAsInt());
                attendee.addProperty("ticketPrice", price);
                attendee.addProperty("buyWay", buyWay);
                attendee.addProperty("orderId", orderId);
                attendee.addProperty("updateTime", "" + AttendeeRoutes.now());
                server.table("attendees").add(attendee);
                first = first == null ? attendee : first;
            }

            String name = first.get("name").getAsString();
            JsonObject order = new JsonObject();
            order.addProperty("orderId", orderId);
            order.addProperty("eventId", eventId);
            order.addProperty("orderNumber", orderNumber);
            order.addProperty("buyerName", name);
            order.addProperty("buyerFirstName", name.isEmpty() ? "" : name.substring(1));
            order.addProperty("buyerLastName", name.isEmpty() ? "" : name.substring(0, 1));
            order.add("buyerEmail", first.get("emailAddr"));
            order.add("buyerCellphone", first.get("cellphone"));
            order.addProperty("buyerIp", "");
            order.addProperty("accountType", "personal");
            order.addProperty("apiUserName", "");
            order.addProperty("audit", 0);
            order.addProperty("auditOrder", false);
            order.addProperty("bankCode", "");
            order.addProperty("buySource", 1);
            order.addProperty("buyWay", buyWay);
            order.addProperty("currencySign", "¥");
            order.addProperty("deviceName", "app");
            order.addProperty("discountCode", "");
            order.addProperty("discountPrice", 0);
            order.addProperty("discountType", 0);
            String now = LocalDateTime.now(ZoneOffset.ofHours(8)).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
            order.addProperty("expireTime", now);
            order.addProperty("hasGroup", 0);
            order.addProperty("invoiceTaxPrice", 0);
            order.addProperty("needInvoice", 0);
            order.addProperty("notes", "");
            order.addProperty("orderStatus", buyWay == 3 ? 6 : 1);
            order.addProperty("orderTime", now);
            order.addProperty("payOrderId", 0);
            order.addProperty("payStatus", 1);
            order.addProperty("payWay", 0);
            order.addProperty("quantity", wanted.size());
            order.addProperty("rawTotalPrice", total);
            order.addProperty("sessionId", "");
            order.addProperty("status", "1");
            order.addProperty("totalFee", 0);
            order.addProperty("totalPrice", total);
            order.addProperty("updateTime", "" + AttendeeRoutes.now());
            server.table("orders").add(order);
            return MiradexServer.ret(200, orderNumber);
        });
    }

    /** A new attendee of the event with the given form values, paid and not checked in. */
    private static JsonObject attendee(MiradexServer server, String eventId, JsonObject values) {
        int attendeeId = server.nextId("attendees", "attendeeId");
        JsonObject attendee = new JsonObject();
        attendee.addProperty("attendeeId", attendeeId);
        attendee.addProperty("eventId", Integer.parseInt(eventId));
        attendee.addProperty("name", "");
        attendee.addProperty("cellphone", "");
        attendee.addProperty("emailAddr", "");
        JsonObject badge = new JsonObject();
        for (JsonObject field : server.findAll("formFields", "eventId", eventId)) {
            if (field.has("stType")) {
                continue;
            }
            JsonElement value = values.get(field.get("formFieldId").getAsString());
            String type = field.get("fieldTypeName").getAsString();
            if (value == null) {
                continue;
            }
            if (type.equals("username")) {
                attendee.add("name", value);
            } else if (type.equals("mobile_phone")) {
                attendee.add("cellphone", value);
            } else if (type.equals("email_address")) {
                attendee.add("emailAddr", value);
            }
            for (JsonObject badgeField : server.findAll("formFields", "eventId", eventId)) {
                if (badgeField.has("stType") && badgeField.get("fieldTypeName").getAsString().equals(type)) {
                    badge.add(badgeField.get("formFieldId").getAsString(), value);
                }
            }
        }
        attendee.addProperty("pinyinName", attendee.get("name").getAsString().toLowerCase(Locale.ROOT));
        attendee.addProperty("attendeeAvatar", "");
        attendee.addProperty("audit", 0);
        attendee.addProperty("auditTime", "");
        attendee.addProperty("avatar", "");
        attendee.addProperty("barcode", barcode("" + attendeeId, eventId));
        attendee.addProperty("checkinCode", checkinCode(server));
        attendee.addProperty("checkin", 0);
        attendee.addProperty("checkinTime", "");
        attendee.addProperty("notes", "");
        attendee.addProperty("payStatus", 1);
        attendee.addProperty("refCode", "R" + eventId + attendeeId);
        attendee.addProperty("weixinId", "");
        attendee.add("attendeeMap", values);
        attendee.add("badgeMap", badge);
        return attendee;
    }

    /**
     * The attendee id's digits with the event id's between them, so that the digits at odd
     * positions read the event id (zeros in front of it being skipped by the reader).
     */
    private static String barcode(String attendeeId, String eventId) {
        while (eventId.length() < attendeeId.length() - 1) {
            eventId = "0" + eventId;
        }
        while (attendeeId.length() < eventId.length() + 1) {
            attendeeId = "0" + attendeeId;
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < attendeeId.length(); i++) {
            code.append(attendeeId.charAt(i));
            if (i < eventId.length()) {
                code.append(eventId.charAt(i));
            }
        }
        return code.toString();
    }

    /** Six digits no attendee has yet. */
    private static String checkinCode(MiradexServer server) {
        String code;
        do {
            code = String.format("%06d", RANDOM.nextInt(1000000));
        } while (server.find("attendees", "checkinCode", code) != null);
        return code;
    }
}
