/*
 * Part of the server stand-in (see MiradexServer): the organiser's remaining calls, which no
 * screen makes yet. The event paths need the organiser's User-token (101 without a known one, 253
 * for someone else's event, see EventRoutes.ownedEvent); 201 refuses a missing or wrong parameter.
 * A reply's respObject is a message unless said otherwise.
 *   POST /api/organizer/update/{organizerId}     name (201 without), email, phone of one of the
 *                                                token user's organizers (253 for another's)
 *   POST /api/event/addCustomFormField/{eventId} showName, fieldTypeName (201 without either): a
 *                                                field "custom_{formFieldId}", not required;
 *                                                respObject the registration form
 *   POST /api/event/sortFormField/{eventId}      formFieldId, position (from 0): moves the field
 *                                                there; respObject the registration form
 *   POST /api/event/refundOrder/{eventId}        orderNumber, refundPrice: adds to what was paid
 *                                                back on a sold order (EventRoutes.sold), at most
 *                                                its totalPrice in all
 *   POST /api/event/addTicket/{eventId}          ticketName, ticketCount (at least 1), ticketPrice
 *                                                (0 free), description; respObject the ticketId
 *   POST /api/event/export/{eventId}             exportType 0 the orders placed, 1 the check-ins
 *                                                made from startTime to endTime, at most limit
 *                                                (0 all), exportFormat, note: kept in exports as
 *                                                mailed to the user; respObject the row count
 *   POST /api/app/version/report                 versionCode, token, versionName, packageName
 *                                                (201 without the names): kept in devices, one
 *                                                row per user and token
 *   POST /api/user/info/update                   userId (101 unless the token's), userName (201
 *                                                without), email, cellphone, avatar
 *   POST /api/event/payOrder/{eventId}           orderNumber of an unpaid order, notes: paid
 *                                                offline (payStatus 1, orderStatus 6), and so are
 *                                                its attendees (updateTime stamped)
 *   GET  /api/event/searchAttendees/{eventId}    kw, pageSize: {objects: the first pageSize
 *                                                attendees whose name, pinyinName, cellphone,
 *                                                refCode or barcode contains kw}
 *   POST /api/event/modifyUserInfo               attendee (attendeeId or refCode; 253 unknown),
 *                                                checkinCode: its new check-in code (201 empty or
 *                                                another attendee's of the event); updateTime stamped
 *   GET  /api/event/recordCollectionData/export/{collectionId}       eventId: respObject the
 *        point's legal passes as CSV, newest first; -100 no such point of the event, -1002 a
 *        point whose data may not be exported (export 0)
 *   POST /api/event/recordCollectionData/sendExport/{collectionId}   eventId: the same CSV kept in
 *        exports as mailed to the user
 */
package com.miradex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

class MoreRoutes {

    static void register(final MiradexServer server) {
        server.route("/api/organizer/update/(\\d+)", (request, path) -> {
            JsonObject user = server.userByToken(request.userToken);
            JsonObject organizer = server.find("organizers", "organizerId", path.group(1));
            if (user == null) {
                return MiradexServer.ret(101, null);
            } else if (organizer == null || !organizer.get("userId").equals(user.get("userId"))) {
                return MiradexServer.ret(253, null);
            } else if (empty(request.param("name"))) {
                return MiradexServer.ret(201, "请输入主办方名称");
            }
            for (String key : new String[]{"name", "email", "phone"}) {
                organizer.addProperty(key, request.param(key));
            }
            return MiradexServer.ret(200, "修改成功");
        });

        server.route("/api/event/addCustomFormField/(\\d+)", (request, path) -> {
            JsonObject event = EventRoutes.ownedEvent(server, request, path.group(1));
            if (event.has("error")) {
                return event.get("error");
            } else if (empty(request.param("showName")) || empty(request.param("fieldTypeName"))) {
                return MiradexServer.ret(201, null);
            }
            JsonObject field = ReleaseRoutes.addField(server, event.get("eventId").getAsInt(), "", request.param("showName"), 0);
            field.addProperty("fieldName", "custom_" + field.get("formFieldId").getAsString());
            field.addProperty("fieldTypeName", request.param("fieldTypeName"));
            return MiradexServer.ret(200, form(server, path.group(1)));
        });

        server.route("/api/event/sortFormField/(\\d+)", (request, path) -> {
            JsonObject event = EventRoutes.ownedEvent(server, request, path.group(1));
            if (event.has("error")) {
                return event.get("error");
            }
            List<JsonObject> fields = form(server, path.group(1));
            JsonObject field = server.find("formFields", "formFieldId", String.valueOf(request.param("formFieldId")));
            int position = request.intParam("position", -1);
            if (!fields.contains(field) || position < 0 || position >= fields.size()) {
                return MiradexServer.ret(201, null);
            }
            // The form's fields keep their rows in the table; they take them in the new order.
            JsonArray table = server.table("formFields");
            List<Integer> rows = new ArrayList<>();
            for (JsonObject each : fields) {
                rows.add(indexOf(table, each));
            }
            fields.remove(field);
            fields.add(position, field);
            for (int i = 0; i < rows.size(); i++) {
                table.set(rows.get(i), fields.get(i));
            }
            return MiradexServer.ret(200, fields);
        });

        server.route("/api/event/refundOrder/(\\d+)", (request, path) -> {
            JsonObject event = EventRoutes.ownedEvent(server, request, path.group(1));
            if (event.has("error")) {
                return event.get("error");
            }
            JsonObject order = order(server, path.group(1), request.param("orderNumber"));
            BigDecimal amount = new BigDecimal(request.intParam("refundPrice", 0));
            BigDecimal refunded = order != null && order.has("refundPrice") ? order.get("refundPrice").getAsBigDecimal() : BigDecimal.ZERO;
            if (order == null || !EventRoutes.sold(order) || amount.signum() <= 0
                    || refunded.add(amount).compareTo(order.get("totalPrice").getAsBigDecimal()) > 0) {
                return MiradexServer.ret(201, null);
            }
            order.addProperty("refundPrice", refunded.add(amount));
            return MiradexServer.ret(200, "退款成功");
        });

        server.route("/api/event/addTicket/(\\d+)", (request, path) -> {
            JsonObject event = EventRoutes.ownedEvent(server, request, path.group(1));
            if (event.has("error")) {
                return event.get("error");
            }
            String name = request.param("ticketName");
            int count = request.intParam("ticketCount", 0);
            int price = request.intParam("ticketPrice", -1);
            if (empty(name) || count < 1 || price < 0) {
                return MiradexServer.ret(201, null);
            }
            JsonObject ticket = new JsonObject();
            ticket.addProperty("ticketId", server.nextId("tickets", "ticketId"));
            ticket.add("eventId", event.get("eventId"));
            ticket.addProperty("ticketName", name);
            ticket.addProperty("showTicketName", name);
            ticket.addProperty("ticketPrice", price);
            ticket.addProperty("freeTicket", price == 0);
            ticket.addProperty("ticketCount", count);
            ticket.addProperty("ticketFee", 0);
            ticket.addProperty("audit", 0);
            ticket.addProperty("auditTicket", false);
            ticket.addProperty("description", request.param("description"));
            ticket.addProperty("showDescription", request.param("description"));
            ticket.addProperty("startSaleTime", "");
            ticket.add("endSaleTime", event.get("endTime"));
            ticket.addProperty("hideStatus", 0);
            ticket.addProperty("selledTimeStatus", 1);
            ticket.addProperty("limitCount", 1);
            ticket.addProperty("maxCount", count);
            ticket.addProperty("salesTime", 0);
            ticket.addProperty("sort", server.findAll("tickets", "eventId", path.group(1)).size() + 1);
            ticket.addProperty("status", 1);
            ticket.addProperty("validTicket", true);
            server.table("tickets").add(ticket);
            return MiradexServer.ret(200, ticket.get("ticketId").getAsString());
        });

        server.route("/api/event/export/(\\d+)", (request, path) -> {
            JsonObject event = EventRoutes.ownedEvent(server, request, path.group(1));
            if (event.has("error")) {
                return event.get("error");
            }
            int type = request.intParam("exportType", -1);
            String start = request.param("startTime");
            String end = request.param("endTime");
            if ((type != 0 && type != 1) || start == null || end == null) {
                return MiradexServer.ret(201, null);
            }
            StringBuilder csv = new StringBuilder(type == 0 ? "orderNumber,buyerName,totalPrice,orderTime\n" : "name,barcode,checkinTime\n");
            int limit = request.intParam("limit", 0);
            int count = 0;
            for (JsonObject row : server.findAll(type == 0 ? "orders" : "attendees", "eventId", path.group(1))) {
                String time = row.get(type == 0 ? "orderTime" : "checkinTime").getAsString();
                if (time.isEmpty() || time.compareTo(start) < 0 || time.compareTo(end) > 0 || (limit > 0 && count == limit)) {
                    continue;
                }
                String[] keys = type == 0 ? new String[]{"orderNumber", "buyerName", "totalPrice", "orderTime"}
                        : new String[]{"name", "barcode", "checkinTime"};
                for (int i = 0; i < keys.length; i++) {
                    csv.append(i == 0 ? "" : ",").append(row.get(keys[i]).getAsString());
                }
                csv.append('\n');
                count++;
            }
            JsonObject mail = mail(server, request, path.group(1), csv.toString());
            mail.addProperty("exportType", type);
            mail.addProperty("exportFormat", request.intParam("exportFormat", 0));
            mail.addProperty("note", request.param("note"));
            return MiradexServer.ret(200, String.valueOf(count));
        });

        server.route("/api/app/version/report", (request, path) -> {
            JsonObject user = server.userByToken(request.userToken);
            if (user == null) {
                return MiradexServer.ret(101, null);
            } else if (empty(request.param("versionName")) || empty(request.param("packageName"))) {
                return MiradexServer.ret(201, null);
            }
            JsonObject device = null;
            for (JsonObject row : server.findAll("devices", "userId", user.get("userId").getAsString())) {
                if (row.get("token").getAsString().equals(String.valueOf(request.param("token")))) {
                    device = row;
                }
            }
            if (device == null) {
                device = new JsonObject();
                device.add("userId", user.get("userId"));
                device.addProperty("token", String.valueOf(request.param("token")));
                server.table("devices").add(device);
            }
            device.addProperty("versionCode", request.intParam("versionCode", 0));
            device.addProperty("versionName", request.param("versionName"));
            device.addProperty("packageName", request.param("packageName"));
            return MiradexServer.ret(200, "ok");
        });

        server.route("/api/user/info/update", (request, path) -> {
            JsonObject user = UserRoutes.ownUser(server, request);
            if (user == null) {
                return MiradexServer.ret(101, null);
            } else if (empty(request.param("userName"))) {
                return MiradexServer.ret(201, null);
            }
            for (String key : new String[]{"userName", "email", "cellphone", "avatar"}) {
                user.addProperty(key, request.param(key));
            }
            return MiradexServer.ret(200, "修改成功");
        });

        server.route("/api/event/payOrder/(\\d+)", (request, path) -> {
            JsonObject event = EventRoutes.ownedEvent(server, request, path.group(1));
            if (event.has("error")) {
                return event.get("error");
            }
            JsonObject order = order(server, path.group(1), request.param("orderNumber"));
            if (order == null || order.get("payStatus").getAsInt() == 1) {
                return MiradexServer.ret(201, null);
            }
            order.addProperty("payStatus", 1);
            order.addProperty("orderStatus", 6);
            order.addProperty("notes", request.param("notes"));
            for (JsonObject attendee : server.findAll("attendees", "orderId", order.get("orderId").getAsString())) {
                attendee.addProperty("payStatus", 1);
                attendee.addProperty("updateTime", "" + AttendeeRoutes.now());
            }
            return MiradexServer.ret(200, "付款成功");
        });

        server.route("/api/event/searchAttendees/(\\d+)", (request, path) -> {
            JsonObject event = EventRoutes.ownedEvent(server, request, path.group(1));
            if (event.has("error")) {
                return event.get("error");
            }
            String kw = String.valueOf(request.param("kw")).toLowerCase();
            int size = request.intParam("pageSize", Integer.MAX_VALUE);
            JsonArray objects = new JsonArray();
            for (JsonObject attendee : server.findAll("attendees", "eventId", path.group(1))) {
                for (String key : new String[]{"name", "pinyinName", "cellphone", "refCode", "barcode"}) {
                    if (objects.size() < size && attendee.get(key).getAsString().toLowerCase().contains(kw)) {
                        objects.add(attendee);
                        break;
                    }
                }
            }
            JsonObject page = new JsonObject();
            page.add("objects", objects);
            return MiradexServer.ret(200, page);
        });

        server.route("/api/event/modifyUserInfo", (request, path) -> {
            JsonObject attendee = AttendeeRoutes.ownedAttendee(server, request, null, request.param("attendee"));
            if (attendee == null) {
                return MiradexServer.ret(253, "no such attendee");
            }
            String code = request.param("checkinCode");
            for (JsonObject other : server.findAll("attendees", "eventId", attendee.get("eventId").getAsString())) {
                if (empty(code) || (other != attendee && other.get("checkinCode").getAsString().equals(code))) {
                    return MiradexServer.ret(201, "签到码不可用");
                }
            }
            attendee.addProperty("checkinCode", code);
            attendee.addProperty("updateTime", "" + AttendeeRoutes.now());
            return MiradexServer.ret(200, "修改成功");
        });

        server.route("/api/event/recordCollectionData/export/(\\d+)", (request, path) -> {
            Object csv = pointCsv(server, request, path.group(1));
            return csv instanceof String ? MiradexServer.ret(200, csv) : csv;
        });

        server.route("/api/event/recordCollectionData/sendExport/(\\d+)", (request, path) -> {
            Object csv = pointCsv(server, request, path.group(1));
            if (!(csv instanceof String)) {
                return csv;
            }
            mail(server, request, request.param("eventId"), (String) csv).addProperty("collectionId", Integer.parseInt(path.group(1)));
            return MiradexServer.ret(200, "已发送");
        });
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** The event's registration form (badge fields aside), in its order. */
    private static List<JsonObject> form(MiradexServer server, String eventId) {
        List<JsonObject> fields = new ArrayList<>();
        for (JsonObject field : server.findAll("formFields", "eventId", eventId)) {
            if (!field.has("stType")) {
                fields.add(field);
            }
        }
        return fields;
    }

    private static int indexOf(JsonArray table, JsonElement row) {
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == row) {
                return i;
            }
        }
        return -1;
    }

    private static JsonObject order(MiradexServer server, String eventId, String orderNumber) {
        for (JsonObject order : server.findAll("orders", "eventId", eventId)) {
            if (order.get("orderNumber").getAsString().equals(orderNumber)) {
                return order;
            }
        }
        return null;
    }

    /** Keeps an export as mailed to the token's user. */
    private static JsonObject mail(MiradexServer server, MiradexServer.Request request, String eventId, String csv) {
        JsonObject user = server.userByToken(request.userToken);
        JsonObject mail = new JsonObject();
        mail.add("userId", user.get("userId"));
        mail.add("email", user.get("email"));
        mail.addProperty("eventId", Integer.parseInt(eventId));
        mail.addProperty("content", csv);
        server.table("exports").add(mail);
        return mail;
    }

    /** The CSV of a collection point's legal passes, or the refusal to reply. */
    private static Object pointCsv(MiradexServer server, MiradexServer.Request request, String collectionId) {
        String eventId = String.valueOf(request.param("eventId"));
        JsonObject event = EventRoutes.ownedEvent(server, request, eventId);
        JsonObject point = CollectionRoutes.point(server, eventId, collectionId);
        if (event.has("error")) {
            return event.get("error");
        } else if (point == null) {
            return MiradexServer.ret(-100, null);
        } else if (point.get("export").getAsInt() != 1) {
            return MiradexServer.ret(-1002, null);
        }
        List<JsonObject> passes = CollectionRoutes.legalPasses(server, point, null);
        passes.sort((a, b) -> b.get("attendeeCheckInTime").getAsString().compareTo(a.get("attendeeCheckInTime").getAsString()));
        StringBuilder csv = new StringBuilder("attendeeName,attendeeBarcode,attendeeCheckInTime\n");
        for (JsonObject pass : passes) {
            JsonObject attendee = CollectionRoutes.attendee(server, eventId, pass.get("attendeeBarcode").getAsString());
            csv.append(attendee == null ? "" : attendee.get("name").getAsString()).append(',')
                    .append(pass.get("attendeeBarcode").getAsString()).append(',')
                    .append(pass.get("attendeeCheckInTime").getAsString()).append('\n');
        }
        return csv.toString();
    }
}
