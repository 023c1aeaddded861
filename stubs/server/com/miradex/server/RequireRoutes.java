/*
 * Part of the server stand-in (see MiradexServer): publishing a requirement.
 *   GET  /api//event/eventOfferType   userId. The offer types a requirement can ask for (seeded):
 *                                     {retStatus:200, respObject:[{eventOfferTypeId, name}]}.
 *   POST /api/require/publish         User-token header; eventType, cellphone, smsCode, startTime,
 *                                     endTime, city, personCount, content, eventOfferTypeIds (comma
 *                                     separated, may be empty). Stores the requirement with the
 *                                     token's user (the contact phone is his own unless a cellphone
 *                                     is given, which needs the code last sent to it); reply
 *                                     {retStatus:200, respObject:<requireId>}; 101 unknown token,
 *                                     201 a field missing, 207 not the code sent, each with its
 *                                     message as respObject.
 */
package com.miradex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class RequireRoutes {

    private static final String[] REQUIRED = {"startTime", "endTime", "city", "personCount", "content"};

    static void register(final MiradexServer server) {
        server.route("/api//event/eventOfferType", (request, path) ->
                MiradexServer.ret(200, server.table("eventOfferTypes")));

        server.route("/api/require/publish", (request, path) -> {
            JsonObject user = server.userByToken(request.userToken);
            if (user == null) {
                return MiradexServer.ret(101, "非法token");
            }
            for (String field : REQUIRED) {
                String value = request.param(field);
                if (value == null || value.trim().isEmpty()) {
                    return MiradexServer.ret(201, "参数为空");
                }
            }
            String cellphone = request.param("cellphone");
            if (cellphone == null || cellphone.isEmpty()) {
                cellphone = user.get("cellphone").getAsString();
            } else {
                JsonObject sms = server.find("smsCodes", "account", cellphone);
                if (sms == null || !sms.get("code").getAsString().equals(request.param("smsCode"))) {
                    return MiradexServer.ret(207, "验证码有误");
                }
            }
            JsonArray offerTypeIds = new JsonArray();
            String ids = request.param("eventOfferTypeIds");
            if (ids != null && !ids.isEmpty()) {
                for (String id : ids.split(",")) {
                    offerTypeIds.add(Integer.parseInt(id.trim()));
                }
            }
            JsonObject require = new JsonObject();
            require.addProperty("requireId", server.nextId("requirements", "requireId"));
            require.add("userId", user.get("userId"));
            require.addProperty("eventType", request.intParam("eventType", 0));
            require.addProperty("cellphone", cellphone);
            require.add("eventOfferTypeIds", offerTypeIds);
            for (String field : REQUIRED) {
                require.addProperty(field, request.param(field));
            }
            require.addProperty("personCount", request.intParam("personCount", 0));
            server.table("requirements").add(require);
            return MiradexServer.ret(200, require.get("requireId").getAsString());
        });
    }
}
