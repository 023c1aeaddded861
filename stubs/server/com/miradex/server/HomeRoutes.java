/*
 * Part of the server stand-in (see MiradexServer): the organiser's home overview. Every path needs
 * the User-token of the user named by userId (101 otherwise). Counts and income follow EventRoutes:
 * an attendee is sold when paid and not held by the audit, for its ticketPrice. A sold attendee
 * signs up and is sold on the day of its order's orderTime, in the order's currency (currencySign
 * "$" is dollars, any other RMB).
 *   GET /api/event/getMyEventsAndCollections?userId=    {apiEventList: the user's events (the events
 *        table) with attendeeCount, checkinCount, income, auditCount (paid, waiting for the audit),
 *        participantsCount (all attendees) and ticketCount (all tickets); collectionEventList: the
 *        collection points kept under the user's email, each with its event's name, type and status
 *        and checkinCount = its legal entries in collectionCheckins}
 *   GET /api/event/getMyEventsTodayStatistic?userId=    {newAttendees, rmbIncome, dollarIncome} today
 *   GET /api/event/getMyEventsIncomeStatistic?userId=&size=    [{orderTime (day), rmbSaleMoney}]
 *   GET /api/event/getMyEventsAttendeeStatistic?userId=&size=  [{signDate, attendeeCount}]
 *        the days with sign-ups, newest first, at most size of them
 */
package com.miradex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

class HomeRoutes {

    static void register(final MiradexServer server) {
        server.route("/api/event/getMyEventsAndCollections", (request, path) -> {
            JsonObject user = user(server, request);
            if (user == null) {
                return MiradexServer.ret(101, null);
            }
            JsonArray events = new JsonArray();
            for (JsonObject stored : server.findAll("events", "userId", user.get("userId").getAsString())) {
                JsonObject event = stored.deepCopy();
                String eventId = event.get("eventId").getAsString();
                int attendees = 0;
                int checkins = 0;
                int audits = 0;
                int participants = 0;
                BigDecimal income = BigDecimal.ZERO;
                for (JsonObject attendee : server.findAll("attendees", "eventId", eventId)) {
                    participants++;
                    if (EventRoutes.sold(attendee)) {
                        attendees++;
                        checkins += attendee.get("checkin").getAsInt();
                        income = income.add(attendee.get("ticketPrice").getAsBigDecimal());
                    } else if (attendee.get("payStatus").getAsInt() == 1 && attendee.get("audit").getAsInt() == 1) {
                        audits++;
                    }
                }
                int tickets = 0;
                for (JsonObject ticket : server.findAll("tickets", "eventId", eventId)) {
                    tickets += ticket.get("ticketCount").getAsInt();
                }
                event.addProperty("attendeeCount", attendees);
                event.addProperty("checkinCount", checkins);
                event.addProperty("income", income);
                event.addProperty("auditCount", audits);
                event.addProperty("participantsCount", participants);
                event.addProperty("ticketCount", tickets);
                events.add(event);
            }
            JsonArray collections = new JsonArray();
            for (JsonObject collection : server.findAll("collections", "userEmail", user.get("email").getAsString())) {
                JsonObject event = server.find("events", "eventId", collection.get("eventId").getAsString());
                JsonObject point = new JsonObject();
                point.add("collectPointId", collection.get("collectPointId"));
                point.add("eventId", collection.get("eventId"));
                point.add("eventName", event.get("eventName"));
                point.add("collectionName", collection.get("collectionName"));
                point.add("eventType", event.get("eventType"));
                point.add("status", event.get("status"));
                point.add("startTime", collection.get("startTime"));
                point.add("endTime", collection.get("endTime"));
                point.addProperty("checkinCount", CollectionRoutes.legalPasses(server, collection, null).size());
                point.add("export", collection.get("export"));
                point.add("isRepeat", collection.get("isRepeat"));
                point.add("ticketIds", collection.get("ticketIdStr"));
                collections.add(point);
            }
            JsonObject lists = new JsonObject();
            lists.add("apiEventList", events);
            lists.add("collectionEventList", collections);
            return MiradexServer.ret(200, lists);
        });

        server.route("/api/event/getMyEventsTodayStatistic", (request, path) -> {
            JsonObject user = user(server, request);
            if (user == null) {
                return MiradexServer.ret(101, null);
            }
            String today = LocalDate.now().toString();
            int newAttendees = 0;
            BigDecimal rmb = BigDecimal.ZERO;
            BigDecimal dollar = BigDecimal.ZERO;
            for (JsonObject[] sale : sales(server, user)) {
                if (day(sale[1]).equals(today)) {
                    newAttendees++;
                    BigDecimal price = sale[0].get("ticketPrice").getAsBigDecimal();
                    if (dollars(sale[1])) {
                        dollar = dollar.add(price);
                    } else {
                        rmb = rmb.add(price);
                    }
                }
            }
            JsonObject figures = new JsonObject();
            figures.addProperty("newAttendees", newAttendees);
            figures.addProperty("rmbIncome", rmb);
            figures.addProperty("dollarIncome", dollar);
            return MiradexServer.ret(200, figures);
        });

        server.route("/api/event/getMyEventsIncomeStatistic", (request, path) -> {
            JsonObject user = user(server, request);
            if (user == null) {
                return MiradexServer.ret(101, null);
            }
            TreeMap<String, BigDecimal> days = new TreeMap<>(Collections.reverseOrder());
            for (JsonObject[] sale : sales(server, user)) {
                BigDecimal rmb = dollars(sale[1]) ? BigDecimal.ZERO : sale[0].get("ticketPrice").getAsBigDecimal();
                days.merge(day(sale[1]), rmb, BigDecimal::add);
            }
            JsonArray series = new JsonArray();
            for (String day : days.keySet()) {
                if (series.size() == request.intParam("size", 0)) {
                    break;
                }
                JsonObject point = new JsonObject();
                point.addProperty("orderTime", day);
                point.addProperty("rmbSaleMoney", days.get(day));
                series.add(point);
            }
            return MiradexServer.ret(200, series);
        });

        server.route("/api/event/getMyEventsAttendeeStatistic", (request, path) -> {
            JsonObject user = user(server, request);
            if (user == null) {
                return MiradexServer.ret(101, null);
            }
            TreeMap<String, Integer> days = new TreeMap<>(Collections.reverseOrder());
            for (JsonObject[] sale : sales(server, user)) {
                days.merge(day(sale[1]), 1, Integer::sum);
            }
            JsonArray series = new JsonArray();
            for (String day : days.keySet()) {
                if (series.size() == request.intParam("size", 0)) {
                    break;
                }
                JsonObject point = new JsonObject();
                point.addProperty("signDate", day);
                point.addProperty("attendeeCount", days.get(day));
                series.add(point);
            }
            return MiradexServer.ret(200, series);
        });
    }

    /** The user of the request's User-token when it is the one named by userId, else null. */
    private static JsonObject user(MiradexServer server, MiradexServer.Request request) {
        JsonObject user = server.userByToken(request.userToken);
        return user != null && user.get("userId").getAsString().equals(request.param("userId")) ? user : null;
    }

    /** Each sold attendee of the user's events with its order: {attendee, order}. */
    private static List<JsonObject[]> sales(MiradexServer server, JsonObject user) {
        List<JsonObject[]> sales = new ArrayList<>();
        for (JsonObject event : server.findAll("events", "userId", user.get("userId").getAsString())) {
            for (JsonObject attendee : server.findAll("attendees", "eventId", event.get("eventId").getAsString())) {
                JsonElement orderId = attendee.get("orderId");
                JsonObject order = orderId == null ? null : server.find("orders", "orderId", orderId.getAsString());
                if (EventRoutes.sold(attendee) && order != null) {
                    sales.add(new JsonObject[]{attendee, order});
                }
            }
        }
        return sales;
    }

    /** The day (yyyy-MM-dd) of an order's orderTime. */
    private static String day(JsonObject order) {
        return order.get("orderTime").getAsString().substring(0, 10);
    }

    private static boolean dollars(JsonObject order) {
        return "$".equals(order.get("currencySign").getAsString());
    }
}
