/*
 * Part of the server stand-in (see MiradexServer): a plain stand-in for the WeChat sign-in
 * service, which is not rebuilt; the app reaches it on its events-platform host. The app's WeChat registration (appid and
 * secret) is in seed.json under "wechatApp". A sign-in code is WeChat's, so any non-empty one is
 * taken; it names the WeChat user (openid "o" + code).
 *   GET /api/wechat/access_token   appid, secret, code, grant_type=authorization_code. Reply
 *                                  {access_token, expires_in, refresh_token, openid, scope};
 *                                  errcode 40125 wrong secret (40013 wrong appid), 40029 no code.
 *   GET /api/wechat/userinfo       access_token, openid. Reply {openid, nickname, headimgurl};
 *                                  errcode 40001 for a token not issued to that openid.
 *   GET /api/wechat/auth           access_token, openid. Reply {errcode:0, errmsg:"ok"} while the
 *                                  token was issued to that openid, else errcode 40001.
 */
package com.miradex.server;

import com.google.gson.JsonObject;

import java.util.UUID;

class WeChatRoutes {

    private static JsonObject error(int errcode, String errmsg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("errcode", errcode);
        reply.addProperty("errmsg", errmsg);
        return reply;
    }

    /** The openid the token was issued to, if it is the given one; else null. */
    private static JsonObject grant(MiradexServer server, MiradexServer.Request request) {
        JsonObject grant = server.find("wechatTokens", "access_token", request.param("access_token"));
        return grant != null && grant.get("openid").getAsString().equals(request.param("openid")) ? grant : null;
    }

    static void register(final MiradexServer server) {
        server.route("/api/wechat/access_token", (request, path) -> {
            JsonObject app = server.data.getAsJsonObject("wechatApp");
            if (!app.get("appid").getAsString().equals(request.param("appid"))) {
                return error(40013, "invalid appid");
            }
            if (!app.get("secret").getAsString().equals(request.param("secret"))) {
                return error(40125, "invalid appsecret");
            }
            String code = request.param("code");
            if (code == null || code.isEmpty()) {
                return error(40029, "invalid code");
            }
            JsonObject grant = new JsonObject();
            grant.addProperty("access_token", UUID.randomUUID().toString().replace("-", ""));
            grant.addProperty("expires_in", 7200);
            grant.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
            grant.addProperty("openid", "o" + code);
            grant.addProperty("scope", "snsapi_userinfo");
            server.table("wechatTokens").add(grant);
            return grant;
        });

        server.route("/api/wechat/userinfo", (request, path) -> {
            JsonObject grant = grant(server, request);
            if (grant == null) {
                return error(40001, "invalid credential");
            }
            JsonObject user = new JsonObject();
            user.add("openid", grant.get("openid"));
            user.addProperty("nickname", "WeChat " + grant.get("openid").getAsString());
            user.addProperty("headimgurl", "");
            return user;
        });

        server.route("/api/wechat/auth", (request, path) ->
                grant(server, request) == null ? error(40001, "invalid credential") : error(0, "ok"));
    }
}
