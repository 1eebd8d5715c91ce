// Stand-in for the app's backend (not the app's code): the Retrofit endpoints (station/remote/*Api.kt) and the served files.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * api/v2 and api/v3. An EndpointResponse answers {"API_ID": "<METHOD> v2/...", "data": [one
 * DataResponse]}, the API_ID being the path each use case formats (e.g. "GET v2/groups/7"). Also
 * serves, without a token, the uploaded avatars and group images, the calendar export files and
 * the promo pages the promo tree URLs lead to.
 */
final class RestApi {

    private static final DateTimeFormatter ICS = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'");

    private final Store store;
    private final Shapes shapes;
    private final String baseUrl;

    RestApi(Store store, Shapes shapes, String baseUrl) {
        this.store = store;
        this.shapes = shapes;
        this.baseUrl = baseUrl;
    }

    void handle(BackendServer.Request request) {
        Integer userId = request.token == null ? null : store.tokens.get(request.token);
        if (userId == null) {
            throw ApiError.unauthorized();
        }
        String[] s = request.segments;
        String route = request.method + " " + request.path.substring("api/".length());
        String area = s.length > 2 ? s[1] + "/" + s[2] : "";
        if (area.equals("v2/groups") && s.length == 4 && request.method.equals("GET")) {
            endpoint(request, route, groups(group(s[3]), userId));
        } else if (area.equals("v2/groups") && s.length == 5 && s[4].equals("join") && request.method.equals("POST")) {
            Store.Group group = group(s[3]);
            if (!store.isMember(group, userId)) {
                Store.Member member = new Store.Member();
                member.userId = userId;
                member.invitingUserId = userId;
                group.members.put(userId, member);
                group.modified = Instant.now();
            }
            endpoint(request, route, groups(group, userId));
        } else if (area.equals("v2/groups") && s.length == 5 && s[4].equals("leave") && request.method.equals("PUT")) {
            Store.Group group = group(s[3]);
            if (!store.isMember(group, userId)) {
                throw ApiError.notFound("You are not a member of group " + group.id);
            }
            group.members.remove(userId);
            group.modified = Instant.now();
            endpoint(request, route, groups(group, userId));
        } else if (area.equals("v2/groups") && s.length == 5 && s[4].equals("export")) {
            export(request, route, group(s[3]), userId);
        } else if (area.equals("v2/events") && s.length == 4 && request.method.equals("GET")) {
            JsonObject data = new JsonObject();
            JsonArray events = new JsonArray();
            events.add(shapes.eventResponse(event(s[3], userId), userId));
            data.add("events", events);
            data.add("interesting", new JsonArray());
            endpoint(request, route, data);
        } else if (area.equals("v2/events") && s.length == 5 && s[4].equals("join") && request.method.equals("POST")) {
            Store.Event event = event(s[3], userId);
            if (event.groupId == null && !event.participants.contains(userId)) {
                throw ApiError.forbidden("This event cannot be joined");
            }
            event.participants.add(userId);
            endpoint(request, route, new JsonObject());
        } else if (request.path.equals("api/v2/interesting") && request.method.equals("GET")) {
            endpoint(request, route, interestingRoot(userId));
        } else if (area.equals("v2/interesting") && s.length == 5 && s[4].equals("children") && request.method.equals("GET")) {
            endpoint(request, route, interestingChildren(s[3], userId));
        } else if (request.path.equals("api/v2/trees/promo") && request.method.equals("GET")) {
            request.answer(200, promoTrees());
        } else if (request.path.equals("api/v2/users/me/shortcuts") && request.method.equals("GET")) {
            JsonObject json = new JsonObject();
            json.addProperty("API_ID", route);
            json.add("data", shortcuts(userId));
            request.answer(200, json);
        } else if (request.path.equals("api/v2/users/android/verifyPurchase") && request.method.equals("POST")) {
            verifyPurchase(request, route, userId);
        } else if (area.equals("v3/groups") && s.length == 5 && s[4].equals("events") && request.method.equals("GET")) {
            groupEventsV3(request, route, group(s[3]), userId);
        } else {
            throw ApiError.notFound("No such endpoint: " + request.method + " /" + request.path);
        }
    }

    private static void endpoint(BackendServer.Request request, String apiId, JsonObject dataResponse) {
        JsonObject json = new JsonObject();
        json.addProperty("API_ID", apiId);
        JsonArray data = new JsonArray();
        data.add(dataResponse);
        json.add("data", data);
        request.answer(200, json);
    }

    private Store.Group group(String id) {
        Store.Group group = null;
        try {
            group = store.groups.get(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
            // not a group id
        }
        if (group == null) {
            throw ApiError.notFound("Unknown group: " + id);
        }
        return group;
    }

    /** Group events are public (their groups can be joined); other events only to those who see them. */
    private Store.Event event(String id, int userId) {
        Store.Event event = null;
        try {
            event = store.events.get(Integer.parseInt(id));
        } catch (NumberFormatException ignored) {
            // not an event id
        }
        if (event == null || event.deleted || (event.groupId == null && !store.canSee(event, userId))) {
            throw ApiError.notFound("Unknown event: " + id);
        }
        return event;
    }

    private JsonObject groups(Store.Group group, int userId) {
        JsonObject data = new JsonObject();
        JsonArray groups = new JsonArray();
        groups.add(shapes.groupResponse(group, userId));
        data.add("groups", groups);
        data.add("interesting", new JsonArray());
        return data;
    }

    /** GET shows the link, POST publishes one (keeping an existing one), DELETE withdraws it. Members only. */
    private void export(BackendServer.Request request, String route, Store.Group group, int userId) {
        if (!store.isMember(group, userId)) {
            throw ApiError.forbidden("Only members may export this group's calendar");
        }
        if (request.method.equals("POST")) {
            if (group.exportToken == null) {
                group.exportToken = UUID.randomUUID().toString().replace("-", "");
            }
        } else if (request.method.equals("DELETE")) {
            group.exportToken = null;
        } else if (!request.method.equals("GET")) {
            throw new ApiError(405, "Method Not Allowed", "The export takes GET, POST or DELETE");
        }
        JsonObject export = new JsonObject();
        export.addProperty("groupId", String.valueOf(group.id));
        export.addProperty("icsUrl", group.exportToken == null ? "" : baseUrl + "export/" + group.exportToken + ".ics");
        JsonArray exports = new JsonArray();
        exports.add(export);
        JsonObject data = new JsonObject();
        data.add("exports", exports);
        data.add("interesting", new JsonArray());
        endpoint(request, route, data);
    }

    private static JsonObject interesting(String id, String contentId, String contentType, String parentId, int position) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("contentId", contentId);
        json.addProperty("contentType", contentType);
        json.addProperty("displayType", 1);
        json.addProperty("parentId", parentId);
        json.addProperty("position", position);
        return json;
    }

    /** The root: one entry per group, most members first ("group-<id>"). */
    private JsonObject interestingRoot(int userId) {
        JsonArray interesting = new JsonArray();
        JsonArray groups = new JsonArray();
        int position = 0;
        for (Store.Group group : groupsByMembers()) {
            interesting.add(interesting("group-" + group.id, String.valueOf(group.id), "group", null, position++));
            groups.add(shapes.groupResponse(group, userId));
        }
        JsonObject data = new JsonObject();
        data.add("interesting", interesting);
        data.add("groups", groups);
        return data;
    }

    /** The children of "group-<id>": that group's events still to come ("event-<id>"). */
    private JsonObject interestingChildren(String parentId, int userId) {
        if (!parentId.startsWith("group-")) {
            throw ApiError.notFound("Unknown interesting item: " + parentId);
        }
        Store.Group group = group(parentId.substring("group-".length()));
        JsonArray interesting = new JsonArray();
        JsonArray events = new JsonArray();
        int position = 0;
        Instant now = Instant.now();
        for (Store.Event event : store.groupEvents(group.id)) {
            if (!event.end.isBefore(now)) {
                interesting.add(interesting("event-" + event.id, String.valueOf(event.id), "event", parentId, position++));
                events.add(shapes.eventResponse(event, userId));
            }
        }
        JsonObject data = new JsonObject();
        data.add("interesting", interesting);
        data.add("events", events);
        return data;
    }

    private List<Store.Group> groupsByMembers() {
        List<Store.Group> groups = new ArrayList<>(store.groups.values());
        groups.sort((a, b) -> b.members.size() != a.members.size() ? b.members.size() - a.members.size() : a.id - b.id);
        return groups;
    }

    /** Up to three promo pages, for the groups with the most members. */
    private JsonArray promoTrees() {
        JsonArray urls = new JsonArray();
        for (Store.Group group : groupsByMembers()) {
            if (urls.size() < 3) {
                urls.add(baseUrl + "discover/tree?treeId=" + group.id);
            }
        }
        return urls;
    }

    /** The caller's groups with the number of their events still to come. */
    private JsonArray shortcuts(int userId) {
        JsonArray data = new JsonArray();
        Instant now = Instant.now();
        for (Store.Group group : store.groups.values()) {
            if (store.isMember(group, userId)) {
                int count = 0;
                for (Store.Event event : store.groupEvents(group.id)) {
                    if (!event.end.isBefore(now) && store.status(event, userId) != 15) {
                        count++;
                    }
                }
                JsonObject shortcut = new JsonObject();
                shortcut.addProperty("id", group.id);
                shortcut.addProperty("title", group.name);
                shortcut.addProperty("color", group.color == null ? "#607D8B" : group.color);
                shortcut.addProperty("eventCount", count);
                JsonObject item = new JsonObject();
                item.add("group", shortcut);
                data.add(item);
            }
        }
        return data;
    }

    /** No purchase can be verified here: every answer is "not active", so billing stays unpaid. */
    private void verifyPurchase(BackendServer.Request request, String route, int userId) {
        JsonObject body = request.json();
        String product = Shapes.required(body, "subscriptionId");
        store.purchaseChecks.add(new String[]{String.valueOf(userId), product, Shapes.string(body, "packageName"),
                Shapes.string(body, "token")});
        JsonObject data = new JsonObject();
        data.addProperty("product_id", product);
        data.addProperty("isActive", false);
        JsonObject json = new JsonObject();
        json.addProperty("API_ID", route);
        json.add("data", data);
        request.answer(200, json);
    }

    /** The group's events from startDate to endDate (whole days), in the legacy event shape. */
    private void groupEventsV3(BackendServer.Request request, String route, Store.Group group, int userId) {
        Instant from = Shapes.parseDate(required(request, "startDate"));
        Instant to = LocalDate.parse(required(request, "endDate")).plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant();
        JsonArray data = new JsonArray();
        for (Store.Event event : store.groupEvents(group.id)) {
            if (Store.shows(event, from, to) && store.status(event, userId) != 15) {
                data.add(shapes.event(event, userId, from));
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("API_ID", route);
        json.add("data", data);
        request.answer(200, json);
    }

    private static String required(BackendServer.Request request, String key) {
        String value = request.query.get(key);
        if (value == null || value.isEmpty()) {
            throw ApiError.badRequest(key + " is required");
        }
        return value;
    }

    // region files

    void handleFiles(BackendServer.Request request) {
        if (!request.method.equals("GET")) {
            throw new ApiError(405, "Method Not Allowed", "Files are read with GET");
        }
        String[] s = request.segments;
        if (request.path.startsWith("api/users/get_avatar/") && s.length >= 4) {
            image(request, store.avatars.get(id(s[3])), s);
        } else if (request.path.startsWith("api/groups/get_image/") && s.length >= 4) {
            image(request, store.groupImages.get(id(s[3])), s);
        } else if (s[0].equals("export") && s.length == 2 && s[1].endsWith(".ics")) {
            calendar(request, s[1].substring(0, s[1].length() - ".ics".length()));
        } else if (request.path.equals("discover/tree")) {
            promoPage(request);
        } else {
            throw ApiError.notFound("No such file: /" + request.path);
        }
    }

    private static int id(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The stored upload; a name in the path must be the current one (without its extension). */
    private static void image(BackendServer.Request request, Store.Upload upload, String[] s) {
        if (upload == null || (s.length > 4 && !Shapes.stripExtension(upload.name).equals(Shapes.stripExtension(s[4])))) {
            throw ApiError.notFound("No such image: /" + request.path);
        }
        request.answerBytes(upload.type, upload.data);
    }

    private void calendar(BackendServer.Request request, String token) {
        Store.Group group = null;
        for (Store.Group candidate : store.groups.values()) {
            if (token.equals(candidate.exportToken)) {
                group = candidate;
            }
        }
        if (group == null) {
            throw ApiError.notFound("This calendar link is not published");
        }
        StringBuilder ics = new StringBuilder("BEGIN:VCALENDAR\r\nVERSION:2.0\r\nPRODID:-//backend stand-in//EN\r\n")
                .append("X-WR-CALNAME:").append(text(group.name)).append("\r\n");
        for (Store.Event event : store.groupEvents(group.id)) {
            ics.append("BEGIN:VEVENT\r\nUID:event-").append(event.id).append("@backend-stand-in\r\n")
                    .append("DTSTAMP:").append(ICS.format(event.modified.atOffset(ZoneOffset.UTC))).append("\r\n")
                    .append("DTSTART:").append(ICS.format(event.start.atOffset(ZoneOffset.UTC))).append("\r\n")
                    .append("DTEND:").append(ICS.format(event.end.atOffset(ZoneOffset.UTC))).append("\r\n")
                    .append("SUMMARY:").append(text(event.title)).append("\r\n");
            if (event.location != null && !event.location.isEmpty()) {
                ics.append("LOCATION:").append(text(event.location)).append("\r\n");
            }
            if (event.rrule != null && !event.rrule.isEmpty()) {
                ics.append(event.rrule.startsWith("RRULE:") ? event.rrule : "RRULE:" + event.rrule).append("\r\n");
            }
            ics.append("END:VEVENT\r\n");
        }
        ics.append("END:VCALENDAR\r\n");
        request.answerBytes("text/calendar; charset=utf-8", ics.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String text(String value) {
        return value == null ? "" : value.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace("\n", "\\n");
    }

    private void promoPage(BackendServer.Request request) {
        Store.Group group = store.groups.get(id(String.valueOf(request.query.get("treeId"))));
        if (group == null) {
            throw ApiError.notFound("Unknown tree: " + request.query.get("treeId"));
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(html(group.name)).append("</title></head><body><h1>").append(html(group.name)).append("</h1><ul>");
        Instant now = Instant.now();
        for (Store.Event event : store.groupEvents(group.id)) {
            if (!event.end.isBefore(now)) {
                html.append("<li>").append(Shapes.date(event.start)).append(" ").append(html(event.title)).append("</li>");
            }
        }
        html.append("</ul></body></html>");
        request.answerBytes("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String html(String value) {
        return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // endregion
}
