/*
 * Part of the server stand-in (see MiradexServer): what the QR login screen asks for. A collection
 * point's QR code (collection:<eventId>:<collectionId>:<code>:<token>) is scanned before the device
 * is signed in, so this path needs no User-token. (Check-in by a scanned or typed code is
 * AttendeeRoutes' checkinByCode.)
 *   GET /api/event/getCollectionInfo/{eventId}/{collectionId}   the collection point with that
 *        collectPointId in that event, with checkinCount = its legal entries in
 *        collectionCheckins; retStatus -100 (no such collection point) otherwise
 */
package com.miradex.server;

import com.google.gson.JsonObject;

class ScanRoutes {

    static void register(final MiradexServer server) {
        server.route("/api/event/getCollectionInfo/(\\d+)/(\\d+)", (request, path) -> {
            for (JsonObject collection : server.findAll("collections", "collectPointId", path.group(2))) {
                if (collection.get("eventId").getAsString().equals(path.group(1))) {
                    int checkins = 0;
                    for (JsonObject entry : server.findAll("collectionCheckins", "collectionId", path.group(2))) {
                        checkins += entry.get("isLegal").getAsInt() == 1 ? 1 : 0;
                    }
                    JsonObject point = collection.deepCopy();
                    point.addProperty("checkinCount", checkins);
                    return MiradexServer.ret(200, point);
                }
            }
            return MiradexServer.ret(-100, null);
        });
    }
}
