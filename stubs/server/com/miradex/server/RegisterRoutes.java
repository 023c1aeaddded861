/*
 * Part of the server stand-in (see MiradexServer): registering an account by mobile number.
 *   POST /api/check_account.do   account. Reply {code}: 200 no account has it, 211 taken.
 *   POST /api/get_sms_code.do    source, account. Sends (records) a new six-digit code for the
 *                                number; reply {code:200}: the code goes only to the phone.
 *   POST /api/check_sms_code.do  account, randomCode. 200 when it is the code last sent to that
 *                                number, else 207; the code stays valid.
 *   POST /api/register.do        account, nickName, password, randomCode. 211 taken, 207 not the
 *                                code last sent to that number; else the account is created (it can
 *                                log in at /api/login.do), reply {code:200, returnObj:{userId}}.
 */
package com.miradex.server;

import com.google.gson.JsonObject;

import java.util.Random;

class RegisterRoutes {

    static void register(final MiradexServer server) {
        final Random random = new Random();

        server.route("/api/check_account\\.do", (request, path) ->
                MiradexServer.code(server.find("users", "account", request.param("account")) == null ? 200 : 211, null));

        server.route("/api/get_sms_code\\.do", (request, path) -> {
            String account = request.param("account");
            JsonObject sms = server.find("smsCodes", "account", account);
            if (sms == null) {
                sms = new JsonObject();
                sms.addProperty("account", account);
                server.table("smsCodes").add(sms);
            }
            String code = String.format("%06d", random.nextInt(1000000));
            sms.addProperty("code", code);
            sms.addProperty("source", request.param("source"));
            return MiradexServer.code(200, null);
        });

        server.route("/api/check_sms_code\\.do", (request, path) -> {
            JsonObject sms = server.find("smsCodes", "account", request.param("account"));
            boolean sent = sms != null && sms.get("code").getAsString().equals(request.param("randomCode"));
            return MiradexServer.code(sent ? 200 : 207, null);
        });

        server.route("/api/register\\.do", (request, path) -> {
            String account = request.param("account");
            if (server.find("users", "account", account) != null) {
                return MiradexServer.code(211, null);
            }
            JsonObject sms = server.find("smsCodes", "account", account);
            if (sms == null || !sms.get("code").getAsString().equals(request.param("randomCode"))) {
                return MiradexServer.code(207, null);
            }
            server.table("smsCodes").remove(sms);
            JsonObject user = new JsonObject();
            user.addProperty("userId", server.nextId("users", "userId"));
            user.addProperty("account", account);
            user.addProperty("password", request.param("password"));
            user.addProperty("userName", request.param("nickName"));
            user.addProperty("email", "");
            user.addProperty("cellphone", account);
            user.addProperty("avatar", "");
            user.addProperty("source", 0);
            user.addProperty("state", 1);
            server.table("users").add(user);
            JsonObject returnObj = new JsonObject();
            returnObj.add("userId", user.get("userId"));
            return MiradexServer.code(200, returnObj);
        });
    }
}
