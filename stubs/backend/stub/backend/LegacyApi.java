// Stand-in for the app's backend (not the app's code): the endpoints the legacy jobs (legacy/job/**) call.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * api/users, api/events, api/messages, api/todolists, api/groups and api/logs, with the bodies
 * JobUtil and the jobs build. Every answer is {"API_ID": "<area>/<action>", "data": ...}; every call
 * but registration, login and the password ones needs the token a login issued in "ApiToken".
 */
final class LegacyApi {

    private static final Map<String, ChronoUnit> FREQUENCIES = new HashMap<>();
    private static final DateTimeFormatter UNTIL = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss");

    static {
        FREQUENCIES.put("DAILY", ChronoUnit.DAYS);
        FREQUENCIES.put("WEEKLY", ChronoUnit.WEEKS);
        FREQUENCIES.put("MONTHLY", ChronoUnit.MONTHS);
        FREQUENCIES.put("YEARLY", ChronoUnit.YEARS);
    }

    private final Store store;
    private final Shapes shapes;
    private final Random random = new Random();

    LegacyApi(Store store, Shapes shapes) {
        this.store = store;
        this.shapes = shapes;
    }

    void handle(BackendServer.Request request) {
        String[] s = request.segments;
        if (s.length < 3) {
            throw ApiError.notFound("No such endpoint: /" + request.path);
        }
        String route = s[1] + "/" + s[2];
        switch (route) {
            case "users/register":
                expect(request, "POST");
                register(request);
                return;
            case "users/authenticate":
                expect(request, "POST");
                authenticate(request);
                return;
            case "users/authenticate_via_facebook":
                throw ApiError.forbidden("Facebook login is not available, please log in with your email address");
            case "users/forgot_password":
                expect(request, "POST");
                forgotPassword(request);
                return;
            case "users/reset_password":
                expect(request, "POST");
                resetPassword(request);
                return;
            default:
                break;
        }
        int userId = userId(request);
        switch (route) {
            case "users/get":
                expect(request, "GET");
                answer(request, route, shapes.user(store.users.get(userId), true));
                break;
            case "users/update":
                expect(request, "PATCH");
                updateUser(request, userId);
                break;
            case "users/update_avatar":
                expect(request, "PATCH");
                updateAvatar(request, userId);
                break;
            case "logs/create":
                expect(request, "POST");
                createLog(request, userId);
                break;
            case "events/get_user_events":
                expect(request, "GET");
                userEvents(request, userId);
                break;
            case "events/create":
                expect(request, "POST");
                JsonArray created = new JsonArray();
                for (Store.Event event : createEvents(request.json(), userId)) {
                    created.add(shapes.event(event, userId));
                }
                answer(request, route, created);
                break;
            case "events/update":
                expect(request, "PUT");
                updateEvent(request, userId);
                break;
            case "events/change_event_user_status":
                expect(request, "PUT");
                changeEventStatus(request, userId);
                break;
            case "events/create_events_list":
                expect(request, "POST");
                importEvents(request, userId);
                break;
            case "messages/get_event_messages":
                expect(request, "GET");
                eventMessages(request, userId);
                break;
            case "messages/create":
                expect(request, "POST");
                createMessage(request, userId);
                break;
            case "todolists/mine":
                expect(request, "GET");
                myToDoLists(request, userId);
                break;
            case "todolists/create":
                expect(request, "POST");
                createToDoList(request, userId);
                break;
            case "todolists/update":
                expect(request, "PUT");
                updateToDoList(request, userId);
                break;
            case "groups/mine":
                expect(request, "GET");
                myGroups(request, userId);
                break;
            case "groups/create":
                expect(request, "POST");
                createGroup(request, userId);
                break;
            case "groups/update":
                expect(request, "PUT");
                updateGroup(request, userId);
                break;
            case "groups/add_member":
                expect(request, "POST");
                addMember(request, userId);
                break;
            case "groups/remove_member":
                expect(request, "DELETE");
                removeMember(request, userId);
                break;
            default:
                throw ApiError.notFound("No such endpoint: " + request.method + " /" + request.path);
        }
    }

    // region helpers

    private static void expect(BackendServer.Request request, String method) {
        if (!request.method.equals(method)) {
            throw new ApiError(405, "Method Not Allowed", request.path + " takes " + method);
        }
    }

    int userId(BackendServer.Request request) {
        Integer userId = request.token == null ? null : store.tokens.get(request.token);
        if (userId == null) {
            throw ApiError.unauthorized();
        }
        return userId;
    }

    private static String param(BackendServer.Request request, int index) {
        if (request.segments.length <= index || request.segments[index].isEmpty()) {
            throw ApiError.badRequest("The path /" + request.path + " lacks a parameter");
        }
        return request.segments[index];
    }

    private static int number(String text, String what) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            throw ApiError.notFound("Unknown " + what + ": " + text);
        }
    }

    private static void answer(BackendServer.Request request, String apiId, JsonElement data) {
        JsonObject json = new JsonObject();
        json.addProperty("API_ID", apiId);
        json.add("data", data);
        request.answer(200, json);
    }

    private Store.Group group(String id) {
        Store.Group group = store.groups.get(number(id, "group"));
        if (group == null) {
            throw ApiError.notFound("Unknown group: " + id);
        }
        return group;
    }

    private Store.Event visibleEvent(String id, int userId) {
        Store.Event event = store.events.get(number(id, "event"));
        if (event == null || !store.canSee(event, userId)) {
            throw ApiError.notFound("Unknown event: " + id);
        }
        return event;
    }

    /** Decodes an uploaded image: base64 (with or without line breaks, as Base64.DEFAULT writes it). */
    private static byte[] decodeImage(String file) {
        try {
            return Base64.getMimeDecoder().decode(file);
        } catch (IllegalArgumentException e) {
            throw ApiError.badRequest("The image is not base64");
        }
    }

    // endregion

    // region users

    private void register(BackendServer.Request request) {
        JsonObject body = request.json();
        String email = Shapes.required(body, "email").trim();
        String password = Shapes.required(body, "password");
        if (!email.contains("@")) {
            throw ApiError.badRequest("Please enter a valid email address");
        }
        if (store.userByEmail(email) != null) {
            throw ApiError.badRequest("This email address is already registered");
        }
        Store.User user = new Store.User();
        user.id = store.newId();
        user.email = email;
        user.password = password;
        user.firstname = Shapes.string(body, "firstname");
        user.lastname = Shapes.string(body, "lastname");
        user.displayLanguage = Shapes.string(body, "display_language");
        store.users.put(user.id, user);
        sessionAnswer(request, "users/register", user);
    }

    private void authenticate(BackendServer.Request request) {
        JsonObject body = request.json();
        String email = Shapes.required(body, "email").trim();
        String password = Shapes.required(body, "password");
        Store.User user = store.userByEmail(email);
        if (user == null) {
            throw ApiError.notFound("No account is registered with this email address");
        }
        if (!user.password.equals(password)) {
            throw ApiError.forbidden("Wrong password");
        }
        sessionAnswer(request, "users/authenticate", user);
    }

    /** The user with a new token under "api_token", which RegisterJob (and so the login jobs) stores. */
    private void sessionAnswer(BackendServer.Request request, String apiId, Store.User user) {
        JsonObject data = shapes.user(user, true);
        data.addProperty("api_token", store.issueToken(user.id));
        answer(request, apiId, data);
    }

    private void forgotPassword(BackendServer.Request request) {
        String email = Shapes.required(request.json(), "email").trim();
        Store.User user = store.userByEmail(email);
        if (user == null) {
            throw ApiError.notFound("No account is registered with this email address");
        }
        String pin = String.format("%06d", random.nextInt(1000000));
        store.passwordPins.put(user.email.toLowerCase(), pin);
        // No mail leaves this machine: the pin is printed where the server runs.
        System.out.println("Backend stand-in: password reset pin for " + user.email + " is " + pin);
        JsonObject data = new JsonObject();
        data.addProperty("email", user.email);
        answer(request, "users/forgot_password", data);
    }

    private void resetPassword(BackendServer.Request request) {
        JsonObject body = request.json();
        String email = Shapes.required(body, "email").trim();
        Store.User user = store.userByEmail(email);
        if (user == null) {
            throw ApiError.notFound("No account is registered with this email address");
        }
        String pin = store.passwordPins.get(user.email.toLowerCase());
        if (pin == null || !pin.equals(Shapes.string(body, "email_pin"))) {
            throw ApiError.forbidden("The verification code is wrong");
        }
        user.password = Shapes.required(body, "password");
        store.passwordPins.remove(user.email.toLowerCase());
        JsonObject data = new JsonObject();
        data.addProperty("email", user.email);
        answer(request, "users/reset_password", data);
    }

    private void updateUser(BackendServer.Request request, int userId) {
        JsonObject body = request.json();
        Store.User user = store.users.get(userId);
        if (body.has("firstname")) user.firstname = Shapes.string(body, "firstname");
        if (body.has("lastname")) user.lastname = Shapes.string(body, "lastname");
        if (body.has("display_language")) user.displayLanguage = Shapes.string(body, "display_language");
        if (body.has("device_token")) user.deviceToken = Shapes.string(body, "device_token");
        if (body.has("push_activated")) user.pushActivated = body.get("push_activated").getAsBoolean();
        if (body.has("time_offset")) user.timeOffset = Shapes.string(body, "time_offset");
        if (body.has("device_type")) user.deviceType = Shapes.string(body, "device_type");
        if (body.has("phone_number")) user.phone = Shapes.string(body, "phone_number");
        if (body.has("subscribed_duration")) user.subscribedDuration = Shapes.parseDate(Shapes.string(body, "subscribed_duration"));
        if (body.has("gdpr_settings") && body.get("gdpr_settings").isJsonArray()) {
            for (JsonElement setting : body.getAsJsonArray("gdpr_settings")) {
                JsonObject item = setting.getAsJsonObject();
                user.gdpr.put(Shapes.required(item, "key"), item.has("status") && !item.get("status").isJsonNull()
                        && item.get("status").getAsBoolean());
            }
        }
        answer(request, "users/update", shapes.user(user, true));
    }

    private void updateAvatar(BackendServer.Request request, int userId) {
        JsonObject body = request.json();
        byte[] image = decodeImage(Shapes.required(body, "file"));
        Store.User user = store.users.get(userId);
        user.avatar = "avatar_" + userId + "_" + store.newId() + ".png";
        store.avatars.put(userId, new Store.Upload(user.avatar, image, typeOf(body)));
        answer(request, "users/update_avatar", shapes.user(user, true));
    }

    private static String typeOf(JsonObject image) {
        String type = Shapes.string(image, "type");
        return type == null ? "image/png" : type;
    }

    private void createLog(BackendServer.Request request, int userId) {
        String action = Shapes.required(request.json(), "action");
        store.logs.add(new String[]{String.valueOf(userId), action});
        JsonObject data = new JsonObject();
        data.addProperty("id", String.valueOf(store.logs.size()));
        data.addProperty("action", action);
        data.addProperty("created", Shapes.date(Instant.now()));
        answer(request, "logs/create", data);
    }

    // endregion

    // region events

    private void userEvents(BackendServer.Request request, int userId) {
        Instant from = Shapes.parseDate(param(request, 3));
        Instant to = Shapes.parseDate(param(request, 4));
        Integer groupId = null;
        if (request.segments.length > 5 && !request.segments[5].isEmpty()) {
            Store.Group group = group(request.segments[5]);
            if (!store.isMember(group, userId)) {
                throw ApiError.forbidden("You are not a member of this group");
            }
            groupId = group.id;
        }
        List<Store.Event> found = new ArrayList<>();
        for (Store.Event event : store.events.values()) {
            if (store.canSee(event, userId) && store.status(event, userId) != 15
                    && (groupId == null || groupId.equals(event.groupId)) && Store.shows(event, from, to)) {
                found.add(event);
            }
        }
        found.sort((a, b) -> Store.start(a, from).compareTo(Store.start(b, from)));
        JsonArray data = new JsonArray();
        for (Store.Event event : found) {
            data.add(shapes.event(event, userId, from));
        }
        answer(request, "events/get_user_events", data);
    }

    /**
     * Creates an event from getCreateEventPayload's body and, when its rrule repeats it, each later occurrence as an
     * event of its series (the body's fields, the start moved); a repeated create replaces the later occurrences.
     */
    List<Store.Event> createEvents(JsonObject body, int userId) {
        Store.Event first = createEvent(body, userId);
        for (Store.Event earlier : store.events.values()) {
            if (earlier != first && first.series != null && first.series.equals(earlier.series)) {
                earlier.deleted = true;
            }
        }
        String text = Shapes.required(body, "appointment_start");
        // All-day times are kept as UTC wall-clock times; others repeat at the wall-clock time of the zone sent.
        ZoneId zone = !first.allDay && text.length() > 20 && text.charAt(19) == '.' ? ZoneId.of(text.substring(20)) : ZoneOffset.UTC;
        List<Store.Event> series = new ArrayList<>(Collections.singletonList(first));
        for (Instant start : laterStarts(first.rrule, first.start.atZone(zone))) {
            JsonObject occurrence = body.deepCopy();
            occurrence.remove("uuid");
            occurrence.remove("cal_event_id");
            occurrence.remove("to_do_list_id");
            occurrence.addProperty("appointment_start", Shapes.date(start));
            occurrence.addProperty("appointment_end", Shapes.date(start.plus(Duration.between(first.start, first.end))));
            Store.Event next = createEvent(occurrence, userId);
            next.series = first.id;
            series.add(next);
        }
        first.series = series.size() > 1 ? first.id : null;
        return series;
    }

    /**
     * The starts of a recurring event's later occurrences by the rrule the app's recurrence screens write (FREQ,
     * INTERVAL, COUNT or UNTIL); a rule with no end gives its first hundred occurrences.
     */
    private static List<Instant> laterStarts(String rrule, ZonedDateTime start) {
        Map<String, String> parts = Shapes.ruleParts(rrule);
        ChronoUnit unit = FREQUENCIES.get(parts.get("FREQ"));
        String untilText = parts.get("UNTIL");
        Instant until = Instant.MAX;
        if (untilText != null) {
            // "20210322T215959Z" (UTC), "20210322T215959" (the event's zone) or "20210322" (to that day's end).
            LocalDateTime local = untilText.length() >= 15 ? LocalDateTime.parse(untilText.substring(0, 15), UNTIL)
                    : LocalDate.parse(untilText, DateTimeFormatter.BASIC_ISO_DATE).atTime(LocalTime.MAX);
            until = (untilText.endsWith("Z") ? local.atOffset(ZoneOffset.UTC).toInstant() : local.atZone(start.getZone()).toInstant());
        }
        int count = parts.containsKey("COUNT") ? Integer.parseInt(parts.get("COUNT")) : untilText != null ? Integer.MAX_VALUE : 100;
        int interval = parts.containsKey("INTERVAL") ? Integer.parseInt(parts.get("INTERVAL")) : 1;
        List<Instant> starts = new ArrayList<>();
        for (int i = 1; unit != null && i < count; i++) {
            Instant next = start.plus((long) i * interval, unit).toInstant();
            if (next.isAfter(until)) {
                break;
            }
            starts.add(next);
        }
        return starts;
    }

    /** Creates an event from getCreateEventPayload's body; the same uuid or calendar id updates the earlier copy. */
    Store.Event createEvent(JsonObject body, int userId) {
        String uuid = Shapes.string(body, "uuid");
        String calEventId = Shapes.string(body, "cal_event_id");
        Store.Event event = null;
        for (Store.Event earlier : store.events.values()) {
            if (earlier.creatorId == userId && !earlier.deleted
                    && ((uuid != null && uuid.equals(earlier.uuid)) || (calEventId != null && calEventId.equals(earlier.calEventId)))) {
                event = earlier;
            }
        }
        if (event == null) {
            event = new Store.Event();
            event.id = store.newId();
            event.creatorId = userId;
            event.uuid = uuid;
            event.calEventId = calEventId;
            event.participants.add(userId);
        }
        event.allDay = body.has("all_day") && body.get("all_day").getAsBoolean();
        event.start = eventDate(body, "appointment_start", event.allDay);
        event.end = eventDate(body, "appointment_end", event.allDay);
        event.title = Shapes.string(body, "title");
        event.location = Shapes.string(body, "location");
        event.rrule = Shapes.string(body, "rrule");
        Integer type = Shapes.integer(body, "type");
        event.type = type == null ? 0 : type;
        event.color = Shapes.string(body, "color");
        event.ctaLink = Shapes.string(body, "cta_link");
        event.ctaText = Shapes.string(body, "cta_text");
        event.birthDate = body.has("birth_date") && body.get("birth_date").isJsonObject() ? body.get("birth_date").toString() : null;
        setGroup(event, Shapes.string(body, "group_id"), userId);
        setReminders(event, body);
        checkTimes(event);
        store.events.put(event.id, event);
        String listId = Shapes.string(body, "to_do_list_id");
        if (listId != null && !listId.isEmpty()) {
            link(ownList(listId, userId), event);
        }
        return event;
    }

    private static Instant eventDate(JsonObject body, String key, boolean allDay) {
        String text = Shapes.required(body, key);
        return allDay ? Shapes.parseAllDayDate(text) : Shapes.parseDate(text);
    }

    private static void checkTimes(Store.Event event) {
        if (event.end.isBefore(event.start)) {
            throw ApiError.badRequest("The event ends before it starts");
        }
    }

    private void setGroup(Store.Event event, String groupId, int userId) {
        if (groupId == null || groupId.isEmpty()) {
            event.groupId = null;
            return;
        }
        Store.Group group = group(groupId);
        if (!store.isMember(group, userId)) {
            throw ApiError.forbidden("You are not a member of this group");
        }
        event.groupId = group.id;
    }

    private static void setReminders(Store.Event event, JsonObject body) {
        if (body.has("reminders") && body.get("reminders").isJsonArray()) {
            event.reminders.clear();
            for (JsonElement minutes : body.getAsJsonArray("reminders")) {
                if (!minutes.isJsonNull()) {
                    event.reminders.add(minutes.getAsLong());
                }
            }
        }
    }

    /** The creator, or the owner of the event's group, may change an event. */
    private Store.Event editableEvent(String id, int userId) {
        Store.Event event = visibleEvent(id, userId);
        Store.Group group = event.groupId == null ? null : store.groups.get(event.groupId);
        if (event.creatorId != userId && (group == null || group.ownerId != userId)) {
            throw ApiError.forbidden("Only the creator may change this event");
        }
        return event;
    }

    private void updateEvent(BackendServer.Request request, int userId) {
        JsonObject body = request.json();
        Store.Event event = editableEvent(Shapes.required(body, "event_id"), userId);
        if (body.has("all_day")) event.allDay = body.get("all_day").getAsBoolean();
        if (body.has("appointment_start")) event.start = eventDate(body, "appointment_start", event.allDay);
        if (body.has("appointment_end")) event.end = eventDate(body, "appointment_end", event.allDay);
        if (body.has("title")) event.title = Shapes.string(body, "title");
        if (body.has("location")) event.location = Shapes.string(body, "location");
        if (body.has("group_id")) setGroup(event, Shapes.string(body, "group_id"), userId);
        if (body.has("rrule")) event.rrule = "null".equals(Shapes.string(body, "rrule")) ? null : Shapes.string(body, "rrule");
        if (body.has("color")) event.color = Shapes.string(body, "color");
        setReminders(event, body);
        checkTimes(event);
        if (body.has("to_do_list_id")) {
            String listId = Shapes.string(body, "to_do_list_id");
            if (listId == null || listId.isEmpty()) {
                Store.ToDoList list = event.toDoListId == null ? null : store.toDoLists.get(event.toDoListId);
                if (list != null) {
                    list.eventId = null;
                }
                event.toDoListId = null;
            } else {
                link(ownList(listId, userId), event);
            }
        }
        event.modified = Instant.now();
        JsonArray data = new JsonArray();
        data.add(shapes.event(event, userId));
        answer(request, "events/update", data);
    }

    /**
     * The app's cancel (status 1) is kept and answered as the server's, 15, by which the app deletes the event here;
     * with cancelFollowUpEvents "true" the later occurrences of its series go with it. Status 15 from the creator
     * deletes the event for everyone; any other status is the caller's own.
     */
    private void changeEventStatus(BackendServer.Request request, int userId) {
        JsonObject body = request.json();
        Store.Event event = visibleEvent(Shapes.required(body, "event_id"), userId);
        Integer status = Shapes.integer(body, "status");
        if (status == null) {
            throw ApiError.badRequest("status is required");
        }
        status = status == 1 ? 15 : status;
        List<Store.Event> changed = new ArrayList<>(Collections.singletonList(event));
        if ("true".equals(Shapes.string(body, "cancelFollowUpEvents")) && event.series != null) {
            for (Store.Event later : store.events.values()) {
                if (event.series.equals(later.series) && later.start.isAfter(event.start) && store.canSee(later, userId)) {
                    changed.add(later);
                }
            }
        }
        JsonArray data = new JsonArray();
        for (Store.Event each : changed) {
            each.statuses.put(userId, status);
            if (status == 15 && each.creatorId == userId) {
                each.deleted = true;
            }
            each.modified = Instant.now();
            data.add(shapes.event(each, userId));
        }
        answer(request, "events/change_event_user_status", data);
    }

    private void importEvents(BackendServer.Request request, int userId) {
        JsonObject body = request.json();
        if (!body.has("events") || !body.get("events").isJsonArray()) {
            throw ApiError.badRequest("events is required");
        }
        JsonArray data = new JsonArray();
        for (JsonElement item : body.getAsJsonArray("events")) {
            for (Store.Event event : createEvents(item.getAsJsonObject(), userId)) {
                data.add(shapes.event(event, userId));
            }
        }
        answer(request, "events/create_events_list", data);
    }

    // endregion

    // region messages

    private void eventMessages(BackendServer.Request request, int userId) {
        Store.Event event = visibleEvent(param(request, 3), userId);
        JsonArray data = new JsonArray();
        for (Store.Message message : store.messages.values()) {
            if (message.eventId == event.id) {
                data.add(shapes.message(message));
            }
        }
        answer(request, "messages/get_event_messages", data);
    }

    private void createMessage(BackendServer.Request request, int userId) {
        JsonObject body = request.json();
        Store.Event event = visibleEvent(Shapes.required(body, "event_id"), userId);
        Store.Message message = new Store.Message();
        message.id = store.newId();
        message.eventId = event.id;
        message.userId = userId;
        message.text = Shapes.required(body, "message");
        store.messages.put(message.id, message);
        answer(request, "messages/create", shapes.message(message));
    }

    // endregion

    // region to-do lists

    private Store.ToDoList ownList(String id, int userId) {
        Store.ToDoList list = store.toDoLists.get(number(id, "to-do list"));
        if (list == null || list.ownerId != userId) {
            throw ApiError.notFound("Unknown to-do list: " + id);
        }
        return list;
    }

    /** Links list and event both ways, unlinking what either was linked to before. */
    private void link(Store.ToDoList list, Store.Event event) {
        if (list.eventId != null && store.events.containsKey(list.eventId)) {
            store.events.get(list.eventId).toDoListId = null;
        }
        if (event.toDoListId != null && store.toDoLists.containsKey(event.toDoListId)) {
            store.toDoLists.get(event.toDoListId).eventId = null;
        }
        list.eventId = event.id;
        event.toDoListId = list.id;
    }

    private void setListEvent(Store.ToDoList list, JsonObject body, int userId) {
        String eventId = Shapes.string(body, "event_id");
        if (eventId == null || eventId.isEmpty()) {
            if (list.eventId != null && store.events.containsKey(list.eventId)) {
                store.events.get(list.eventId).toDoListId = null;
            }
            list.eventId = null;
        } else {
            link(list, visibleEvent(eventId, userId));
        }
    }

    private static void setTasks(Store.ToDoList list, JsonObject body, Store store) {
        list.tasks.clear();
        for (JsonElement item : body.getAsJsonArray("tasks")) {
            JsonObject json = item.getAsJsonObject();
            Store.Task task = new Store.Task();
            String id = Shapes.string(json, "id");
            // Tasks keep the ids the app gave them (UpdateTodoListJob matches its unsynced tasks by id).
            task.id = id == null || id.isEmpty() || "null".equals(id) ? String.valueOf(store.newId()) : id;
            task.name = Shapes.string(json, "name");
            Integer status = Shapes.integer(json, "status");
            task.status = status == null ? 0 : status;
            list.tasks.add(task);
        }
    }

    private void myToDoLists(BackendServer.Request request, int userId) {
        JsonArray data = new JsonArray();
        for (Store.ToDoList list : store.toDoLists.values()) {
            if (list.ownerId == userId && list.status != 15) {
                data.add(shapes.toDoList(list, true, userId));
            }
        }
        answer(request, "todolists/mine", data);
    }

    private void createToDoList(BackendServer.Request request, int userId) {
        JsonObject body = request.json();
        Store.ToDoList list = new Store.ToDoList();
        list.id = store.newId();
        list.ownerId = userId;
        list.name = Shapes.required(body, "name");
        list.color = Shapes.string(body, "color");
        if (body.has("tasks") && body.get("tasks").isJsonArray()) {
            setTasks(list, body, store);
        }
        if (body.has("event_id")) {
            setListEvent(list, body, userId);
        }
        store.toDoLists.put(list.id, list);
        answer(request, "todolists/create", shapes.toDoList(list, true, userId));
    }

    private void updateToDoList(BackendServer.Request request, int userId) {
        JsonObject body = request.json();
        Store.ToDoList list = ownList(Shapes.required(body, "to_do_list_id"), userId);
        if (body.has("name")) list.name = Shapes.required(body, "name");
        if (Shapes.integer(body, "status") != null) list.status = Shapes.integer(body, "status");
        if (body.has("tasks") && body.get("tasks").isJsonArray()) setTasks(list, body, store);
        if (body.has("event_id")) setListEvent(list, body, userId);
        if (list.status == 15 && list.eventId != null && store.events.containsKey(list.eventId)) {
            store.events.get(list.eventId).toDoListId = null;
        }
        list.modified = Instant.now();
        answer(request, "todolists/update", shapes.toDoList(list, true, userId));
    }

    // endregion

    // region groups

    private void myGroups(BackendServer.Request request, int userId) {
        JsonArray data = new JsonArray();
        for (Store.Group group : store.groups.values()) {
            if (store.isMember(group, userId)) {
                data.add(shapes.group(group));
            }
        }
        answer(request, "groups/mine", data);
    }

    private void setImage(Store.Group group, JsonObject body) {
        if (body.has("image") && body.get("image").isJsonObject()) {
            JsonObject image = body.getAsJsonObject("image");
            byte[] data = decodeImage(Shapes.required(image, "file"));
            group.image = "group_" + group.id + "_" + store.newId() + ".png";
            store.groupImages.put(group.id, new Store.Upload(group.image, data, typeOf(image)));
        }
    }

    private void createGroup(BackendServer.Request request, int userId) {
        JsonObject body = request.json();
        Store.Group group = new Store.Group();
        group.id = store.newId();
        group.ownerId = userId;
        group.name = Shapes.required(body, "name");
        group.color = Shapes.string(body, "color");
        Integer type = Shapes.integer(body, "type");
        group.type = type == null ? 0 : type;
        setImage(group, body);
        Store.Member owner = new Store.Member();
        owner.userId = userId;
        owner.invitingUserId = userId;
        group.members.put(userId, owner);
        store.groups.put(group.id, group);
        answer(request, "groups/create", shapes.group(group));
    }

    private void updateGroup(BackendServer.Request request, int userId) {
        JsonObject body = request.json();
        Store.Group group = group(Shapes.required(body, "group_id"));
        if (group.ownerId != userId) {
            throw ApiError.forbidden("Only the group's owner may change it");
        }
        if (body.has("name")) group.name = Shapes.required(body, "name");
        if (body.has("color")) group.color = Shapes.string(body, "color");
        setImage(group, body);
        group.modified = Instant.now();
        answer(request, "groups/update", shapes.group(group));
    }

    /** A member adds someone, or a user accepts an invitation from a member (invited_user_id is the caller). */
    private void addMember(BackendServer.Request request, int userId) {
        JsonObject body = request.json();
        Store.Group group = group(Shapes.required(body, "group_id"));
        int invited = number(Shapes.required(body, "invited_user_id"), "user");
        String invitingText = Shapes.string(body, "inviting_user_id");
        int inviting = invitingText == null || invitingText.isEmpty() ? userId : number(invitingText, "user");
        if (!store.users.containsKey(invited)) {
            throw ApiError.notFound("Unknown user: " + invited);
        }
        boolean callerIsMember = store.isMember(group, userId);
        boolean acceptsInvitation = invited == userId && store.isMember(group, inviting);
        if (!callerIsMember && !acceptsInvitation) {
            throw ApiError.forbidden("Only members may add members to this group");
        }
        if (!store.isMember(group, invited)) {
            Store.Member member = new Store.Member();
            member.userId = invited;
            member.invitingUserId = callerIsMember && invited != userId ? userId : inviting;
            group.members.put(invited, member);
            group.modified = Instant.now();
        }
        answer(request, "groups/add_member", shapes.group(group));
    }

    /** A member leaves (invited_user_id is the caller), or the owner removes a member. */
    private void removeMember(BackendServer.Request request, int userId) {
        JsonObject body = request.json();
        Store.Group group = group(Shapes.required(body, "group_id"));
        int removed = number(Shapes.required(body, "invited_user_id"), "user");
        if (removed != userId && group.ownerId != userId) {
            throw ApiError.forbidden("Only the group's owner may remove other members");
        }
        if (!store.isMember(group, removed)) {
            throw ApiError.notFound("User " + removed + " is not a member of this group");
        }
        group.members.remove(removed);
        group.modified = Instant.now();
        answer(request, "groups/remove_member", shapes.group(group));
    }

    // endregion
}
