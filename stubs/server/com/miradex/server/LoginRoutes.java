/*
 * Part of the server stand-in (see MiradexServer): logging in.
 *   POST /api/login.do   loginType=0: account + password; loginType=1: autoLoginToken.
 *                        Reply {code, returnObj:{userId, email, cellphone, userName, avatar, source,
 *                        token, state, autoLoginToken, autoLoginExpireTime}}; 213 wrong account or
 *                        password, 221 unknown token.
 */
package com.miradex.server;

import com.google.gson.JsonObject;

class LoginRoutes {

    static void register(final MiradexServer server) {
        server.route("/api/login\\.do", (request, path) -> {
            JsonObject user;
            if ("1".equals(request.param("loginType"))) {
                user = server.userByToken(request.param("autoLoginToken"));
                if (user == null) {
                    return MiradexServer.code(221, null);
                }
            } else {
                user = server.find("users", "account", request.param("account"));
                if (user == null || !user.get("password").getAsString().equals(request.param("password"))) {
                    return MiradexServer.code(213, null);
                }
            }
            JsonObject returnObj = new JsonObject();
            for (String key : new String[]{"userId", "email", "cellphone", "userName", "avatar", "source", "state"}) {
                returnObj.add(key, user.get(key));
            }
            String token = server.issueToken(user);
            returnObj.addProperty("token", token);
            returnObj.addProperty("autoLoginToken", token);
            returnObj.addProperty("autoLoginExpireTime", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
            return MiradexServer.code(200, returnObj);
        });
    }
}
