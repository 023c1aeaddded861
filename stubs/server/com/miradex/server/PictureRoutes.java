/*
 * Part of the server stand-in (see MiradexServer): the attendee pictures its attendees' form values
 * name (the values of attendee_avatar form fields, a path on the app's image host), small
 * placeholder images kept in seed.json "pictures" as base64. No token needed.
 *   GET  /avatar/{name}   the picture whose path it is, as image/png; 404 for one not kept
 */
package com.miradex.server;

import com.google.gson.JsonObject;

import java.util.Base64;

class PictureRoutes {

    static void register(final MiradexServer server) {
        server.route("/avatar/.+", (request, path) -> {
            JsonObject picture = server.find("pictures", "path", request.path);
            return picture == null ? null : Base64.getDecoder().decode(picture.get("data").getAsString());
        });
    }
}
