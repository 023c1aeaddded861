/*
 * Stand-in for the app's servers (www.service.example, www.events-platform.example,
 * api.event-host.example, www.signup.example, www.app-server.example), which cannot be had here,
 * including a plain stand-in for the WeChat sign-in calls.
 * JDK HttpServer plus Gson; it routes on the path only (the host is ignored), keeps its state in
 * memory, seeded at start from seed.json beside this file, and computes every answer from that
 * state and the request. Point the app at it with the system property miradex.server.
 *
 * Run alone: see README.md. Paths served (each area's class lists its own):
 *   POST /api/login.do                      loginType=0 account+password, loginType=1 autoLoginToken
 *   POST /api/check_account.do              account: 200 free, 211 taken (RegisterRoutes)
 *   POST /api/get_sms_code.do               account, source: sends and records an SMS code
 *   POST /api/check_sms_code.do             account, randomCode: is it the code last sent there
 *   POST /api/register.do                   account, nickName, password, randomCode (the code sent)
 *   GET  /api/wechat/access_token           WeChat sign-in stand-in: appid, secret, code (WeChatRoutes)
 *   GET  /api/wechat/userinfo               access_token, openid
 *   GET  /api/wechat/auth                   access_token, openid
 *   GET  /api//event/eventOfferType         userId: the offer types (RequireRoutes)
 *   POST /api/require/publish               User-token; the requirement's fields: stores it
 *   GET  /api/event/detail/{eventId}        an event's header: counts and income (EventRoutes)
 *   GET  /api/event/tickets/{eventId}       its ticket types with sold and checked-in counts
 *   GET  /api/getEventShareInfo/{eventId}   what to share for it
 *   GET  /api/event/form/{eventId}          its registration form; st_type=N: that source type's
 *   GET  /api/event/attendees/{eventId}     page, currentTime: its attendees in pages, all or
 *                                           those changed since (AttendeeRoutes)
 *   POST /api/event/checkin/{eventId}       attendeeId, checkin, checkinTime: check in or undo
 *   POST /api/event/checkinByCode/{eventId} code, checkin, checkinTime: the same by refCode/barcode
 *   POST /api/event/userInfo/{eventId}      attendee, attendeeMap: an attendee's form values
 *   POST /api/event/submitForm              attendee, remark, name, phone, email
 *   GET  /api/event/getMyEventsAndCollections  userId: the user's events with counts and income, and
 *                                           the collection points kept under its email (HomeRoutes)
 *   GET  /api/event/getMyEventsTodayStatistic  userId: today's new attendees, RMB and dollar income
 *   GET  /api/event/getMyEventsIncomeStatistic userId, size: RMB sales per day, newest first
 *   GET  /api/event/getMyEventsAttendeeStatistic userId, size: sign-ups per day, newest first
 *   GET  /api/user/info/get                 userId: the user's profile (UserRoutes)
 *   GET  /api/event/getMyEventsIncome       userId: income per event and in total, from the orders
 *   GET  /api/app/version/get               the newest app version (seed.json appVersion)
 *   POST /api/event/create                  eventName, eventId (-1: a new draft): the event (ReleaseRoutes)
 *   POST /api/event/update/{eventId}        type=time startTime, endTime; type=address address;
 *                                           type=summary summary
 *   GET  /api/organizer/getMyOrganizers     the user's organizers
 *   POST /api/organizer/add                 name, phone, email, website, introduction, logo
 *   POST /api//uploadImgFile                multipart uploadImgFile: keeps the image, its path
 *   GET  /api/event/getAllForm              eventId: the form fields the event can still add
 *   POST /api/event/addFormField/{eventId}  fieldName
 *   POST /api/event/requireFormField/{eventId}  formFieldId, required, showName
 *   POST /api/event/deleteFormField/{eventId}   formFieldId
 *   POST /api/event/publish/{eventId}       publishes the event (status 1)
 *   GET  /api/event/orders/{eventId}        its orders placed after currentTime, a page at a time (OrderRoutes)
 *   GET  /api/event/getCollectionList/{eventId}  its collection points with their legal passes counted (CollectionRoutes)
 *   GET  /api/event/getCollectionInfo/{eventId}/{collectionId}  one point (no token needed)
 *   POST /api/event/recordCollectionData/{eventId}  collectionId, barcode, checkinTime: judges and keeps a pass
 *   GET  /api/event/recordCollectionData/getCheckInList/{collectionId}  who passed the point, newest first
 *   GET  /api/event/recordCollectionData/getInVenueCount/{eventId}  attendees who passed an entry-control point
 *   POST /api/event/submitOrder/{eventId}   buyWay, attendees: a walk-in order with its attendees,
 *                                           within what its tickets have left (WalkInRoutes)
 *   POST /api/organizer/update/{organizerId}  name, email, phone of an own organizer (MoreRoutes)
 *   POST /api/event/addCustomFormField/{eventId}  showName, fieldTypeName: a field of the organiser's own
 *   POST /api/event/sortFormField/{eventId}  formFieldId, position: moves a form field
 *   POST /api/event/refundOrder/{eventId}   orderNumber, refundPrice: pays back on a sold order
 *   POST /api/event/addTicket/{eventId}     ticketName, ticketCount, ticketPrice, description
 *   POST /api/event/export/{eventId}        exportType, exportFormat, startTime, endTime, note, limit:
 *                                           orders or check-ins mailed to the user
 *   POST /api/app/version/report            versionCode, token, versionName, packageName of a device
 *   POST /api/user/info/update              userId, userName, email, cellphone, avatar
 *   POST /api/event/payOrder/{eventId}      orderNumber, notes: an unpaid order paid offline
 *   GET  /api/event/searchAttendees/{eventId}  kw, pageSize: the attendees that match
 *   POST /api/event/modifyUserInfo          attendee, checkinCode: a new check-in code
 *   GET  /api/event/recordCollectionData/export/{collectionId}  eventId: the point's passes as CSV
 *   POST /api/event/recordCollectionData/sendExport/{collectionId}  eventId: the same, mailed
 *   POST /api/event/audit/{eventId}         attendeeId, audit (2 pass, 3 refuse), auditTime (AuditRoutes)
 *   GET  /avatar/{name}                     an attendee picture named in the attendees' form values (PictureRoutes)
 */
package com.miradex.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MiradexServer {

    /** One request, its parameters from the query string and the form body merged. */
    public static class Request {
        public String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public String userToken;

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int defaultValue) {
            String value = params.get(name);
            try {
                return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    public interface Handler {
        /** Returns the JSON reply; groups of the path pattern are in the matcher. */
        Object handle(Request request, Matcher path);
    }

    private final HttpServer http;
    private final List<Pattern> patterns = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final Gson gson = new Gson();
    /** The whole state: one array per kind of record, as seeded. */
    public final JsonObject data;

    public MiradexServer(int port) throws IOException {
        try (InputStream in = MiradexServer.class.getResourceAsStream("seed.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        LoginRoutes.register(this);
        RegisterRoutes.register(this);
        WeChatRoutes.register(this);
        RequireRoutes.register(this);
        EventRoutes.register(this);
        AttendeeRoutes.register(this);
        HomeRoutes.register(this);
        UserRoutes.register(this);
        ReleaseRoutes.register(this);
        OrderRoutes.register(this);
        CollectionRoutes.register(this);
        WalkInRoutes.register(this);
        MoreRoutes.register(this);
        AuditRoutes.register(this);
        PictureRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    public static MiradexServer start(int port) throws IOException {
        MiradexServer server = new MiradexServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String pathRegex, Handler handler) {
        patterns.add(Pattern.compile(pathRegex));
        handlers.add(handler);
    }

    // ---- state helpers ----

    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public JsonObject find(String table, String key, String value) {
        for (JsonElement row : table(table)) {
            JsonElement field = row.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(value)) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    public List<JsonObject> findAll(String table, String key, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            JsonElement field = row.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(value)) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    public int nextId(String table, String key) {
        int max = 0;
        for (JsonElement row : table(table)) {
            JsonElement field = row.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull()) {
                max = Math.max(max, field.getAsInt());
            }
        }
        return max + 1;
    }

    /** The user a User-token header or an autoLoginToken belongs to, or null. */
    public JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (JsonElement row : table("users")) {
            JsonArray tokens = row.getAsJsonObject().getAsJsonArray("autoLoginTokens");
            if (tokens != null && tokens.contains(new com.google.gson.JsonPrimitive(token))) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        if (!user.has("autoLoginTokens")) {
            user.add("autoLoginTokens", new JsonArray());
        }
        user.getAsJsonArray("autoLoginTokens").add(token);
        return token;
    }

    // ---- reply shapes ----

    /** {"retStatus":status,"respObject":respObject} */
    public static JsonObject ret(int status, Object respObject) {
        JsonObject reply = new JsonObject();
        reply.addProperty("retStatus", status);
        reply.add("respObject", new Gson().toJsonTree(respObject));
        return reply;
    }

    /** {"code":code,"returnObj":returnObj} */
    public static JsonObject code(int code, Object returnObj) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.add("returnObj", new Gson().toJsonTree(returnObj));
        return reply;
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.path = exchange.getRequestURI().getRawPath();
        request.userToken = exchange.getRequestHeaders().getFirst("User-token");
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), request);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        }
        Object reply = null;
        for (int i = 0; i < patterns.size() && reply == null; i++) {
            Matcher matcher = patterns.get(i).matcher(request.path);
            if (matcher.matches()) {
                synchronized (this) {
                    reply = handlers.get(i).handle(request, matcher);
                }
            }
        }
        byte[] out;
        int status = 200;
        String type = "application/json; charset=utf-8";
        if (reply == null) {
            status = 404;
            out = "{}".getBytes(StandardCharsets.UTF_8);
        } else if (reply instanceof byte[]) {
            out = (byte[]) reply;
            type = "image/png";
        } else {
            out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (filename.find()) {
                request.files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                request.params.put(name.group(1), filename.group(1));
            } else {
                request.params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Runs the server alone: the port is the first argument (default 8080). */
    public static void main(String[] args) throws IOException {
        MiradexServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Miradex server stand-in at " + server.baseUrl());
    }
}
