// Stand-in for the app's backend (not the app's code): the JSON shapes the app's models read.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes users, groups, events, to-do lists and messages as the legacy models read them (Gson
 * with @Expose and @SerializedName on legacy/model) and as the Retrofit responses read them
 * (station/model). Dates go out as "2021-03-01T10:00:00+00:00", which Gson's default date adapter
 * and the station's toCalendar ("yyyy-MM-dd'T'HH:mm:ssXXX") both parse.
 */
final class Shapes {

    private static final DateTimeFormatter OUT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    private static final Map<String, String> PERIODS = Map.of("DAILY", "day", "WEEKLY", "week", "MONTHLY", "month", "YEARLY", "year");

    private final Store store;
    private final String baseUrl;

    Shapes(Store store, String baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
    }

    static String date(Instant instant) {
        return instant == null ? null : OUT.format(instant.atOffset(ZoneOffset.UTC));
    }

    /**
     * Reads the dates the app sends: "2021-03-01T10:00:00.Europe/Berlin" (event times: local time,
     * a dot, the zone id), "2017-03-13T09:05:00.+0100" (date ranges), ISO dates with an offset and
     * plain "2021-03-01" (start of that day, UTC).
     */
    static Instant parseDate(String text) {
        if (text == null || text.isEmpty()) {
            throw ApiError.badRequest("A date is missing");
        }
        try {
            if (text.length() > 20 && text.charAt(19) == '.') {
                LocalDateTime local = LocalDateTime.parse(text.substring(0, 19));
                return local.atZone(ZoneId.of(text.substring(20))).toInstant();
            }
            if (text.length() == 10) {
                return LocalDate.parse(text).atStartOfDay(ZoneOffset.UTC).toInstant();
            }
            return OffsetDateTime.parse(text).toInstant();
        } catch (RuntimeException e) {
            throw ApiError.badRequest("Unreadable date: " + text);
        }
    }

    /** All-day events keep their wall-clock date as midnight UTC, which is how the app reads them back. */
    static Instant parseAllDayDate(String text) {
        if (text != null && text.length() > 20 && text.charAt(19) == '.') {
            return LocalDateTime.parse(text.substring(0, 19)).atOffset(ZoneOffset.UTC).toInstant();
        }
        return parseDate(text);
    }

    static String string(JsonObject json, String key) {
        JsonElement element = json.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    static Integer integer(JsonObject json, String key) {
        String value = string(json, key);
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            throw ApiError.badRequest(key + " must be a number: " + value);
        }
    }

    static String required(JsonObject json, String key) {
        String value = string(json, key);
        if (value == null || value.trim().isEmpty()) {
            throw ApiError.badRequest(key + " is required");
        }
        return value;
    }

    // region legacy shapes

    JsonObject user(Store.User user, boolean self) {
        JsonObject json = new JsonObject();
        json.addProperty("id", String.valueOf(user.id));
        json.addProperty("firstname", user.firstname);
        json.addProperty("lastname", user.lastname);
        json.addProperty("avatar", user.avatar);
        if (self) {
            json.addProperty("email", user.email);
            json.addProperty("paymentStatus", 0);
            json.addProperty("phone", user.phone);
            json.addProperty("display_language", user.displayLanguage);
            json.addProperty("push_activated", user.pushActivated);
            json.addProperty("time_offset", user.timeOffset);
            json.addProperty("created", date(user.created));
            json.addProperty("subscribedDuration", date(user.subscribedDuration));
            JsonArray gdpr = new JsonArray();
            for (Map.Entry<String, Boolean> setting : user.gdpr.entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("key", setting.getKey());
                item.addProperty("status", setting.getValue());
                gdpr.add(item);
            }
            json.add("gdpr_settings", gdpr);
        }
        return json;
    }

    private JsonElement userRef(int userId) {
        Store.User user = store.users.get(userId);
        return user == null ? JsonNull.INSTANCE : user(user, false);
    }

    JsonObject group(Store.Group group) {
        JsonObject json = new JsonObject();
        json.addProperty("id", String.valueOf(group.id));
        json.addProperty("name", group.name);
        json.addProperty("color", group.color);
        json.addProperty("image", group.image);
        json.addProperty("type", group.type);
        json.add("user", userRef(group.ownerId));
        JsonArray members = new JsonArray();
        for (Store.Member member : group.members.values()) {
            JsonObject item = new JsonObject();
            item.add("invitedUser", userRef(member.userId));
            item.add("invitingUser", userRef(member.invitingUserId));
            item.addProperty("created", date(member.created));
            members.add(item);
        }
        json.add("members", members);
        json.addProperty("created", date(group.created));
        json.addProperty("modified", date(group.modified));
        return json;
    }

    /**
     * An event as the user sees it. Every event carries "reminders" (JobUtil.parseEventData reads it
     * unconditionally); one with a to-do list also carries that list's "tasks" beside it. A celebration is shown
     * at its yearly date from today on.
     */
    JsonObject event(Store.Event event, int userId) {
        return event(event, userId, LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toInstant());
    }

    /** The same as a read from "from" on shows it. */
    JsonObject event(Store.Event event, int userId, Instant from) {
        Instant start = Store.start(event, from);
        JsonObject json = new JsonObject();
        json.addProperty("id", String.valueOf(event.id));
        json.addProperty("uuid", event.uuid);
        json.add("user", userRef(event.creatorId));
        json.addProperty("title", event.title);
        json.addProperty("status", store.status(event, userId));
        json.addProperty("appointment_start", date(start));
        json.addProperty("appointment_end", date(start.plus(Duration.between(event.start, event.end))));
        json.addProperty("all_day", event.allDay);
        json.addProperty("location", event.location);
        Store.Group group = event.groupId == null ? null : store.groups.get(event.groupId);
        if (group != null) {
            json.add("group", group(group));
        }
        json.addProperty("created", date(event.created));
        int messageCount = 0;
        for (Store.Message message : store.messages.values()) {
            if (message.eventId == event.id) {
                messageCount++;
            }
        }
        json.addProperty("message_count", messageCount);
        JsonArray members = new JsonArray();
        for (Integer participant : event.participants) {
            JsonObject item = new JsonObject();
            item.add("user", userRef(participant));
            item.addProperty("created", date(event.created));
            members.add(item);
        }
        json.add("members", members);
        json.addProperty("rrule", event.rrule);
        json.add("recurring", recurring(event.rrule));
        json.addProperty("type", event.type);
        json.addProperty("color", event.color);
        if (event.birthDate != null) {
            json.add("birth_date", new JsonParser().parse(event.birthDate));
        }
        json.addProperty("image", group == null ? null : groupImageUrl(group));
        json.addProperty("joinable", event.groupId != null && !event.participants.contains(userId));
        json.addProperty("cal_event_id", event.calEventId);
        JsonArray reminders = new JsonArray();
        for (Long minutes : event.reminders) {
            reminders.add(minutes);
        }
        json.add("reminders", reminders);
        Store.ToDoList list = event.toDoListId == null ? null : store.toDoLists.get(event.toDoListId);
        if (list != null && list.status != 15) {
            json.add("to_do_list", toDoList(list, false, userId));
            json.add("tasks", tasks(list));
        }
        return json;
    }

    JsonObject toDoList(Store.ToDoList list, boolean withEvent, int userId) {
        JsonObject json = new JsonObject();
        json.addProperty("id", String.valueOf(list.id));
        json.addProperty("name", list.name);
        json.addProperty("color", list.color);
        json.add("tasks", tasks(list));
        json.addProperty("status", list.status);
        json.addProperty("created", date(list.created));
        json.addProperty("modified", date(list.modified));
        json.addProperty("eventId", list.eventId == null ? null : String.valueOf(list.eventId));
        Store.Event event = list.eventId == null ? null : store.events.get(list.eventId);
        if (withEvent && event != null && !event.deleted) {
            JsonObject eventJson = event(event, userId);
            eventJson.remove("to_do_list");
            eventJson.remove("tasks");
            json.add("event", eventJson);
        }
        return json;
    }

    /** An rrule's parts by name ("FREQ=WEEKLY;COUNT=4" gives FREQ and COUNT); none for no rule. */
    static Map<String, String> ruleParts(String rrule) {
        Map<String, String> parts = new HashMap<>();
        for (String part : rrule == null ? new String[0] : rrule.split(";")) {
            String[] pair = part.split("=", 2);
            parts.put(pair[0], pair.length > 1 ? pair[1] : "");
        }
        return parts;
    }

    /**
     * A repeating rule as the app's "recurring" object reads it: the period (day, week, month or year) and the
     * interval as "count"; null for no rule or one without a known FREQ.
     */
    private static JsonObject recurring(String rrule) {
        Map<String, String> parts = ruleParts(rrule);
        String period = PERIODS.get(parts.getOrDefault("FREQ", ""));
        if (period == null) {
            return null;
        }
        JsonObject recurring = new JsonObject();
        recurring.addProperty("period", period);
        recurring.addProperty("count", Integer.parseInt(parts.getOrDefault("INTERVAL", "1")));
        return recurring;
    }

    private static JsonArray tasks(Store.ToDoList list) {
        JsonArray tasks = new JsonArray();
        for (Store.Task task : list.tasks) {
            JsonObject item = new JsonObject();
            item.addProperty("id", task.id);
            item.addProperty("name", task.name);
            item.addProperty("status", task.status);
            item.addProperty("created", date(task.created));
            tasks.add(item);
        }
        return tasks;
    }

    JsonObject message(Store.Message message) {
        JsonObject json = new JsonObject();
        json.addProperty("id", String.valueOf(message.id));
        json.addProperty("eventId", String.valueOf(message.eventId));
        json.addProperty("userId", String.valueOf(message.userId));
        json.add("user", userRef(message.userId));
        json.addProperty("message", message.text);
        json.addProperty("created", date(message.created));
        return json;
    }

    // endregion

    // region Retrofit (station/model) shapes

    String groupImageUrl(Store.Group group) {
        return group.image == null ? null : baseUrl + "api/groups/get_image/" + group.id + "/" + stripExtension(group.image);
    }

    static String stripExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** A GroupResponse: displayName holds the name under the user's language and "en". */
    JsonObject groupResponse(Store.Group group, int userId) {
        JsonObject json = new JsonObject();
        json.addProperty("id", String.valueOf(group.id));
        json.addProperty("badgeCount", store.groupEvents(group.id).size());
        json.addProperty("color", group.color);
        json.addProperty("created", date(group.created));
        json.add("displayName", localized(group.name, userId));
        json.addProperty("groupOwner", group.ownerId);
        json.addProperty("image", groupImageUrl(group));
        json.addProperty("gridImage", groupImageUrl(group));
        json.addProperty("isMember", store.isMember(group, userId));
        json.add("keywords", new JsonArray());
        json.add("location", new JsonArray());
        json.addProperty("modified", date(group.modified));
        json.addProperty("name", group.name);
        json.addProperty("type", group.type);
        return json;
    }

    /** An EventResponse. */
    JsonObject eventResponse(Store.Event event, int userId) {
        JsonObject json = new JsonObject();
        json.addProperty("id", String.valueOf(event.id));
        json.addProperty("all_day", event.allDay);
        json.addProperty("appointment_start", date(event.start));
        json.addProperty("appointment_end", date(event.end));
        json.addProperty("color", event.color);
        json.addProperty("created", date(event.created));
        json.add("displayName", localized(event.title, userId));
        Store.Group group = event.groupId == null ? null : store.groups.get(event.groupId);
        if (group != null) {
            json.addProperty("groupColor", group.color);
            json.addProperty("groupName", group.name);
            json.addProperty("image", groupImageUrl(group));
        }
        json.addProperty("joinable", group != null && !event.participants.contains(userId));
        json.add("keywords", new JsonArray());
        json.addProperty("location", event.location);
        json.addProperty("modified", date(event.modified));
        json.addProperty("title", event.title);
        json.addProperty("type", event.type);
        json.addProperty("ctaLink", event.ctaLink);
        if (event.ctaText != null) {
            json.add("ctaText", localized(event.ctaText, userId));
        }
        return json;
    }

    private JsonObject localized(String text, int userId) {
        JsonObject json = new JsonObject();
        json.addProperty("en", text);
        Store.User user = store.users.get(userId);
        if (user != null && user.displayLanguage != null && !user.displayLanguage.isEmpty()) {
            json.addProperty(user.displayLanguage, text);
        }
        return json;
    }

    // endregion
}
