/*
 * Part of the server stand-in (see MiradexServer): an event's orders, as OrderActivity pages
 * through them. Needs the organiser's User-token (101 without a known one, 253 for someone else's
 * event, as EventRoutes).
 *   GET /api/event/orders/{eventId}   orderStatus=S: only the orders in that status;
 *       currentTime=T: the orders placed (orderTime) after T, in ms, 0 for the first page; oldest
 *       first, PAGE_SIZE a page (orders placed at the same time stay on one page).
 *       respObject {objects, pagination {currentTime: when the page's last order was placed (T when
 *       the page is empty), pageCount: the pages all the event's orders in that status fill,
 *       pageNumber: the page this one is, pageCount + 1 when none are left}}
 */
package com.miradex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class OrderRoutes {
    static final int PAGE_SIZE = 5;
    private static final DateTimeFormatter ORDER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    static void register(final MiradexServer server) {
        server.route("/api/event/orders/(\\d+)", (request, path) -> {
            JsonObject event = EventRoutes.ownedEvent(server, request, path.group(1));
            if (event.has("error")) {
                return event.get("error");
            }
            String status = request.param("orderStatus");
            long after = Long.parseLong(request.params.getOrDefault("currentTime", "0"));
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject order : server.findAll("orders", "eventId", path.group(1))) {
                if (status == null || status.isEmpty() || order.get("orderStatus").getAsString().equals(status)) {
                    orders.add(order);
                }
            }
            orders.sort(Comparator.comparingLong(OrderRoutes::placed)
                    .thenComparingInt(order -> order.get("orderId").getAsInt()));
            int start = 0;
            while (start < orders.size() && placed(orders.get(start)) <= after) {
                start++;
            }
            int end = Math.min(start + PAGE_SIZE, orders.size());
            while (end > start && end < orders.size() && placed(orders.get(end)) == placed(orders.get(end - 1))) {
                end++;
            }
            JsonArray objects = new JsonArray();
            for (JsonObject order : orders.subList(start, end)) {
                objects.add(order);
            }
            int pageCount = (orders.size() + PAGE_SIZE - 1) / PAGE_SIZE;
            JsonObject pagination = new JsonObject();
            pagination.addProperty("currentTime", end > start ? placed(orders.get(end - 1)) : after);
            pagination.addProperty("pageCount", pageCount);
            pagination.addProperty("pageNumber", end > start ? start / PAGE_SIZE + 1 : pageCount + 1);
            JsonObject page = new JsonObject();
            page.add("objects", objects);
            page.add("pagination", pagination);
            return MiradexServer.ret(200, page);
        });
    }

    /** When the order was placed, in ms (orderTime read as UTC+8). */
    private static long placed(JsonObject order) {
        return LocalDateTime.parse(order.get("orderTime").getAsString(), ORDER_TIME)
                .toInstant(ZoneOffset.ofHours(8)).toEpochMilli();
    }
}
