/*
 * Part of the server stand-in (see MiradexServer): publishing an event (ReleaseEvent and its
 * sub-pages). Every path needs a known User-token (101 otherwise); an event's paths need its
 * organiser's (253 for someone else's, see EventRoutes.ownedEvent). A refusal carries its message
 * as respObject.
 *   POST /api/event/create                     eventName, eventId: -1 makes a draft (status 0, no
 *                                              time or place yet) of the token's user, with the
 *                                              base form fields (name, phone, e-mail, all
 *                                              required); the id of an own event renames it.
 *                                              Reply: the event. 201 without a name.
 *   POST /api/event/update/{eventId}           type=time: startTime before endTime
 *                                              ("yyyy-MM-dd HH:mm"); type=address: address;
 *                                              type=summary: summary. 201 for anything else.
 *   GET  /api/organizer/getMyOrganizers        the token user's organizers
 *   POST /api/organizer/add                    name (201 without), phone, email, website,
 *                                              introduction, logo (an uploaded image's path); reply
 *                                              the organizer's id
 *   POST /api//uploadImgFile                   multipart file uploadImgFile (201 without): kept in
 *                                              images with its user; reply its path
 *   GET  /api/event/getAllForm                 eventId: the fields of seed.json formFieldTypes the
 *                                              event's form does not have yet
 *   POST /api/event/addFormField/{eventId}     fieldName: adds that field, not required; 201 for
 *                                              one not in formFieldTypes or already in the form
 *   POST /api/event/requireFormField/{eventId} formFieldId, required (0 or 1), showName (when
 *                                              given, the name shown); reply the field
 *   POST /api/event/deleteFormField/{eventId}  formFieldId: removes the field from the form
 *   POST /api/event/publish/{eventId}          status 1 (published); 201 while its time or place
 *                                              is not set
 */
package com.miradex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

class ReleaseRoutes {

    private static final String[][] BASE_FIELDS = {
            {"username", "姓名"}, {"mobile_phone", "手机"}, {"email_address", "邮箱"}};

    static void register(final MiradexServer server) {
        server.route("/api/event/create", (request, path) -> {
            JsonObject user = server.userByToken(request.userToken);
            if (user == null) {
                return MiradexServer.ret(101, "非法token");
            }
            String name = request.param("eventName");
            if (name == null || name.trim().isEmpty()) {
                return MiradexServer.ret(201, "请输入活动名称");
            }
            JsonObject event;
            if (request.intParam("eventId", -1) == -1) {
                event = new JsonObject();
                event.addProperty("eventId", server.nextId("events", "eventId"));
                event.add("userId", user.get("userId"));
                for (String key : new String[]{"logo", "address", "startTime", "endTime", "summary"}) {
                    event.addProperty(key, "");
                }
                event.addProperty("status", 0);
                event.addProperty("stType", 0);
                server.table("events").add(event);
                for (String[] field : BASE_FIELDS) {
                    addField(server, event.get("eventId").getAsInt(), field[0], field[1], 1);
                }
            } else {
                event = EventRoutes.ownedEvent(server, request, request.param("eventId"));
                if (event.has("error")) {
                    return event.get("error");
                }
            }
            event.addProperty("eventName", name);
            return MiradexServer.ret(200, event);
        });

        server.route("/api/event/update/(\\d+)", (request, path) -> {
            JsonObject event = EventRoutes.ownedEvent(server, request, path.group(1));
            if (event.has("error")) {
                return event.get("error");
            }
            String start = request.param("startTime");
            String end = request.param("endTime");
            String address = request.param("address");
            if ("time".equals(request.param("type")) && start != null && end != null
                    && start.length() == 16 && end.length() == 16 && start.compareTo(end) < 0) {
                event.addProperty("startTime", start);
                event.addProperty("endTime", end);
            } else if ("address".equals(request.param("type")) && address != null && !address.trim().isEmpty()) {
                event.addProperty("address", address);
            } else if ("summary".equals(request.param("type")) && request.param("summary") != null) {
                event.addProperty("summary", request.param("summary"));
            } else {
                return MiradexServer.ret(201, "参数有误");
            }
            return MiradexServer.ret(200, "修改成功");
        });

        server.route("/api/organizer/getMyOrganizers", (request, path) -> {
            JsonObject user = server.userByToken(request.userToken);
            if (user == null) {
                return MiradexServer.ret(101, "非法token");
            }
            return MiradexServer.ret(200, server.findAll("organizers", "userId", user.get("userId").getAsString()));
        });

        server.route("/api/organizer/add", (request, path) -> {
            JsonObject user = server.userByToken(request.userToken);
            if (user == null) {
                return MiradexServer.ret(101, "非法token");
            }
            String name = request.param("name");
            if (name == null || name.trim().isEmpty()) {
                return MiradexServer.ret(201, "请输入主办方名称");
            }
            JsonObject organizer = new JsonObject();
            organizer.addProperty("organizerId", server.nextId("organizers", "organizerId"));
            organizer.add("userId", user.get("userId"));
            for (String key : new String[]{"name", "phone", "email", "website", "introduction", "logo"}) {
                organizer.addProperty(key, request.param(key));
            }
            server.table("organizers").add(organizer);
            return MiradexServer.ret(200, organizer.get("organizerId").getAsString());
        });

        server.route("/api//uploadImgFile", (request, path) -> {
            JsonObject user = server.userByToken(request.userToken);
            if (user == null) {
                return MiradexServer.ret(101, "非法token");
            }
            byte[] file = request.files.get("uploadImgFile");
            if (file == null || file.length == 0) {
                return MiradexServer.ret(201, "请选择图片");
            }
            int imageId = server.nextId("images", "imageId");
            JsonObject image = new JsonObject();
            image.addProperty("imageId", imageId);
            image.add("userId", user.get("userId"));
            image.addProperty("path", "/upload/" + imageId + "_" + request.param("uploadImgFile"));
            image.addProperty("data", Base64.getEncoder().encodeToString(file));
            server.table("images").add(image);
            return MiradexServer.ret(200, image.get("path").getAsString());
        });

        server.route("/api/event/getAllForm", (request, path) -> {
            JsonObject event = EventRoutes.ownedEvent(server, request, request.param("eventId"));
            if (event.has("error")) {
                return event.get("error");
            }
            JsonArray fields = new JsonArray();
            for (JsonElement type : server.table("formFieldTypes")) {
                if (field(server, event, type.getAsJsonObject().get("fieldName").getAsString()) == null) {
                    fields.add(type);
                }
            }
            return MiradexServer.ret(200, fields);
        });

        server.route("/api/event/addFormField/(\\d+)", (request, path) -> {
            JsonObject event = EventRoutes.ownedEvent(server, request, path.group(1));
            if (event.has("error")) {
                return event.get("error");
            }
            String fieldName = request.param("fieldName");
            JsonObject type = server.find("formFieldTypes", "fieldName", fieldName);
            if (type == null || field(server, event, fieldName) != null) {
                return MiradexServer.ret(201, "参数有误");
            }
            return MiradexServer.ret(200, addField(server, event.get("eventId").getAsInt(), fieldName,
                    type.get("showName").getAsString(), 0));
        });

        server.route("/api/event/requireFormField/(\\d+)", (request, path) -> {
            JsonObject event = EventRoutes.ownedEvent(server, request, path.group(1));
            if (event.has("error")) {
                return event.get("error");
            }
            JsonObject field = ownField(server, event, request.param("formFieldId"));
            int required = request.intParam("required", -1);
            if (field == null || (required != 0 && required != 1)) {
                return MiradexServer.ret(201, "参数有误");
            }
            field.addProperty("required", required);
            String showName = request.param("showName");
            if (showName != null && !showName.isEmpty()) {
                field.addProperty("showName", showName);
            }
            return MiradexServer.ret(200, field);
        });

        server.route("/api/event/deleteFormField/(\\d+)", (request, path) -> {
            JsonObject event = EventRoutes.ownedEvent(server, request, path.group(1));
            if (event.has("error")) {
                return event.get("error");
            }
            JsonObject field = ownField(server, event, request.param("formFieldId"));
            if (field == null) {
                return MiradexServer.ret(201, "参数有误");
            }
            server.table("formFields").remove(field);
            return MiradexServer.ret(200, "删除成功");
        });

        server.route("/api/event/publish/(\\d+)", (request, path) -> {
            JsonObject event = EventRoutes.ownedEvent(server, request, path.group(1));
            if (event.has("error")) {
                return event.get("error");
            }
            if (event.get("startTime").getAsString().isEmpty() || event.get("address").getAsString().isEmpty()) {
                return MiradexServer.ret(201, "请先设置活动时间和地点");
            }
            event.addProperty("status", 1);
            return MiradexServer.ret(200, "发布成功");
        });
    }

    static JsonObject addField(MiradexServer server, int eventId, String fieldName, String showName, int required) {
        JsonObject field = new JsonObject();
        field.addProperty("eventId", eventId);
        field.addProperty("formFieldId", server.nextId("formFields", "formFieldId"));
        field.addProperty("fieldName", fieldName);
        field.addProperty("fieldTypeName", fieldName);
        field.addProperty("showName", showName);
        field.addProperty("required", required);
        server.table("formFields").add(field);
        return field;
    }

    /** The event's registration form field of that name (badge fields aside), or null. */
    private static JsonObject field(MiradexServer server, JsonObject event, String fieldName) {
        for (JsonObject field : server.findAll("formFields", "eventId", event.get("eventId").getAsString())) {
            if (!field.has("stType") && field.get("fieldName").getAsString().equals(fieldName)) {
                return field;
            }
        }
        return null;
    }

    /** The field with that formFieldId when it belongs to the event, or null. */
    private static JsonObject ownField(MiradexServer server, JsonObject event, String formFieldId) {
        JsonObject field = formFieldId == null ? null : server.find("formFields", "formFieldId", formFieldId);
        return field != null && field.get("eventId").equals(event.get("eventId")) ? field : null;
    }
}
