// Stand-in for the app's backend (not the app's code): the in-memory data the stand-in server keeps.
package stub.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.time.Instant;
import java.time.MonthDay;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Users, sessions, groups, events, to-do lists, messages, exports, uploads and logs of one server
 * run. Ids are numbers counted from 1 per kind; callers lock on the store while they work.
 */
final class Store {

    static final class User {
        int id;
        String email;
        String password;
        String firstname;
        String lastname;
        String displayLanguage;
        String phone;
        String deviceToken;
        String timeOffset;
        String deviceType;
        Boolean pushActivated = true;
        String avatar;
        Instant subscribedDuration;
        final Map<String, Boolean> gdpr = new LinkedHashMap<>();
        final Instant created = Instant.now();
    }

    static final class Member {
        int userId;
        int invitingUserId;
        final Instant created = Instant.now();
    }

    static final class Group {
        int id;
        int ownerId;
        String name;
        String color;
        int type;
        String image;
        /** The subscription token of the group's calendar export; null when none is published. */
        String exportToken;
        final Map<Integer, Member> members = new LinkedHashMap<>();
        final Instant created = Instant.now();
        Instant modified = created;
    }

    static final class Event {
        int id;
        int creatorId;
        Integer groupId;
        String uuid;
        String calEventId;
        String title;
        String location;
        Instant start;
        Instant end;
        boolean allDay;
        String rrule;
        /** The id of the first occurrence, on each occurrence of a recurring event; null on a one-off event. */
        Integer series;
        int type;
        String color;
        String birthDate;
        /** The call to action of a public event (link and its button text), as the operator sets it. */
        String ctaLink;
        String ctaText;
        Integer toDoListId;
        boolean deleted;
        final List<Long> reminders = new ArrayList<>();
        /** Each user's status on the event (0 normal, 15 cancelled); absent means 0. */
        final Map<Integer, Integer> statuses = new LinkedHashMap<>();
        final Set<Integer> participants = new LinkedHashSet<>();
        final Instant created = Instant.now();
        Instant modified = created;
    }

    static final class Task {
        String id;
        String name;
        int status;
        final Instant created = Instant.now();
    }

    static final class ToDoList {
        int id;
        int ownerId;
        String name;
        String color;
        int status;
        Integer eventId;
        final List<Task> tasks = new ArrayList<>();
        final Instant created = Instant.now();
        Instant modified = created;
    }

    static final class Message {
        int id;
        int eventId;
        int userId;
        String text;
        final Instant created = Instant.now();
    }

    static final class Upload {
        final String name;
        final byte[] data;
        final String type;

        Upload(String name, byte[] data, String type) {
            this.name = name;
            this.data = data;
            this.type = type;
        }
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new LinkedHashMap<>();
    final Map<String, String> passwordPins = new LinkedHashMap<>();
    final Map<Integer, Group> groups = new LinkedHashMap<>();
    final Map<Integer, Event> events = new LinkedHashMap<>();
    final Map<Integer, ToDoList> toDoLists = new LinkedHashMap<>();
    final Map<Integer, Message> messages = new LinkedHashMap<>();
    /** Avatars by user id and group images by group id, as uploaded. */
    final Map<Integer, Upload> avatars = new LinkedHashMap<>();
    final Map<Integer, Upload> groupImages = new LinkedHashMap<>();
    /** Each log line: user id and action, in arrival order. */
    final List<String[]> logs = new ArrayList<>();
    /** Each purchase verification asked for: user id, product, package and purchase token. */
    final List<String[]> purchaseChecks = new ArrayList<>();

    private final AtomicInteger nextId = new AtomicInteger();

    int newId() {
        return nextId.incrementAndGet();
    }

    String issueToken(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    User userByEmail(String email) {
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    boolean isMember(Group group, int userId) {
        return group.members.containsKey(userId);
    }

    /** Whether the user sees the event: created it, takes part, or belongs to its group. */
    boolean canSee(Event event, int userId) {
        if (event.deleted) {
            return false;
        }
        if (event.creatorId == userId || event.participants.contains(userId)) {
            return true;
        }
        Group group = event.groupId == null ? null : groups.get(event.groupId);
        return group != null && isMember(group, userId);
    }

    int status(Event event, int userId) {
        Integer status = event.statuses.get(userId);
        return status == null ? 0 : status;
    }

    /**
     * Where reads from that instant on show the event: a celebration (one with a birth_date, whose place in the
     * calendar the app leaves to the server) at its first yearly date that does not end before it, at midnight UTC
     * as all-day dates are kept; any other event at its own start.
     */
    static Instant start(Event event, Instant from) {
        if (event.birthDate == null) {
            return event.start;
        }
        JsonObject birthDate = new JsonParser().parse(event.birthDate).getAsJsonObject();
        MonthDay day = MonthDay.of(birthDate.get("month").getAsInt(), birthDate.get("day").getAsInt());
        Duration length = Duration.between(event.start, event.end);
        int year = from.atOffset(ZoneOffset.UTC).getYear();
        Instant start = day.atYear(year).atStartOfDay(ZoneOffset.UTC).toInstant();
        return start.plus(length).isBefore(from) ? day.atYear(year + 1).atStartOfDay(ZoneOffset.UTC).toInstant() : start;
    }

    /** Whether reads from "from" to "to" show the event. */
    static boolean shows(Event event, Instant from, Instant to) {
        Instant start = start(event, from);
        return start.isBefore(to) && !start.plus(Duration.between(event.start, event.end)).isBefore(from);
    }

    /** Events of the group, not deleted, ordered by start. */
    List<Event> groupEvents(int groupId) {
        List<Event> list = new ArrayList<>();
        for (Event event : events.values()) {
            if (!event.deleted && event.groupId != null && event.groupId == groupId) {
                list.add(event);
            }
        }
        list.sort((a, b) -> a.start.compareTo(b.start));
        return list;
    }
}
