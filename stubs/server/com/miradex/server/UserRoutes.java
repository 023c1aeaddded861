/*
 * Part of the server stand-in (see MiradexServer): the user tab. The user paths need the user's
 * own User-token (101 otherwise).
 *   GET /api/user/info/get                   userId: {userId, userName, avatar, email, cellphone}
 *   GET /api/event/getMyEventsIncome         userId: {eventList:[{eventName, currencySign,
 *                                            onlineIncome, offlineIncome, refundPrice, status}],
 *                                            totalOnline, totalOnlineDollar, totalOffline,
 *                                            totalOfflineDollar}, from the orders of the user's
 *                                            events: a sold order (EventRoutes.sold) counts its
 *                                            totalPrice as offline income when its orderStatus is 6
 *                                            (offline payment), else as online income; refundPrice
 *                                            is what was paid back on it. Totals in "$" go to the
 *                                            dollar sums. status 3 = the event has ended.
 *   GET /api/app/version/get                 the newest app version: seed.json's appVersion
 *                                            {versionCode, versionName}
 */
package com.miradex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

class UserRoutes {

    static void register(final MiradexServer server) {
        server.route("/api/user/info/get", (request, path) -> {
            JsonObject user = ownUser(server, request);
            if (user == null) {
                return MiradexServer.ret(101, null);
            }
            JsonObject info = new JsonObject();
            for (String key : new String[]{"userId", "userName", "avatar", "email", "cellphone"}) {
                info.add(key, user.get(key));
            }
            return MiradexServer.ret(200, info);
        });

        server.route("/api/event/getMyEventsIncome", (request, path) -> {
            JsonObject user = ownUser(server, request);
            if (user == null) {
                return MiradexServer.ret(101, null);
            }
            String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
            BigDecimal[] totals = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
            JsonArray eventList = new JsonArray();
            for (JsonObject event : server.findAll("events", "userId", user.get("userId").getAsString())) {
                String sign = "¥";
                BigDecimal online = BigDecimal.ZERO;
                BigDecimal offline = BigDecimal.ZERO;
                BigDecimal refund = BigDecimal.ZERO;
                for (JsonObject order : server.findAll("orders", "eventId", event.get("eventId").getAsString())) {
                    if (!EventRoutes.sold(order)) {
                        continue;
                    }
                    sign = order.get("currencySign").getAsString();
                    BigDecimal price = order.get("totalPrice").getAsBigDecimal();
                    boolean offlinePaid = order.get("orderStatus").getAsInt() == 6;
                    if (offlinePaid) {
                        offline = offline.add(price);
                    } else {
                        online = online.add(price);
                    }
                    if (order.has("refundPrice")) {
                        refund = refund.add(order.get("refundPrice").getAsBigDecimal());
                    }
                    int total = (offlinePaid ? 2 : 0) + ("$".equals(sign) ? 1 : 0);
                    totals[total] = totals[total].add(price);
                }
                JsonObject income = new JsonObject();
                income.add("eventName", event.get("eventName"));
                income.addProperty("currencySign", sign);
                income.addProperty("onlineIncome", online);
                income.addProperty("offlineIncome", offline);
                income.addProperty("refundPrice", refund);
                income.addProperty("status", event.get("endTime").getAsString().compareTo(now) < 0
                        ? 3 : event.get("status").getAsInt());
                eventList.add(income);
            }
            JsonObject reply = new JsonObject();
            reply.add("eventList", eventList);
            reply.addProperty("totalOnline", totals[0]);
            reply.addProperty("totalOnlineDollar", totals[1]);
            reply.addProperty("totalOffline", totals[2]);
            reply.addProperty("totalOfflineDollar", totals[3]);
            return MiradexServer.ret(200, reply);
        });

        server.route("/api/app/version/get", (request, path) -> MiradexServer.ret(200, server.data.get("appVersion")));
    }

    /** The user named by the userId parameter, when the request's User-token is his; else null. */
    static JsonObject ownUser(MiradexServer server, MiradexServer.Request request) {
        JsonObject user = server.userByToken(request.userToken);
        JsonElement userId = user == null ? null : user.get("userId");
        return userId != null && userId.getAsString().equals(request.param("userId")) ? user : null;
    }
}
