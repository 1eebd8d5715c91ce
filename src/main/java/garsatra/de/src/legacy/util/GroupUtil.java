/*
 * Static helpers that turn groups on events and members into display values (colour, names, user
 * lists), keep a cache of public calendar groups by category, and sort timetable classes by
 * weekday on a background task. The public catalogue lives in the shared static
 * thePublicGroupsMap. getPublicGroupCategories and getPublicGroupList both fill it lazily from the
 * private builder methods and read from it, so each category is built once until something clears
 * or replaces the map. getTimetableClassData hands its work to BackgroundTaskManager and returns
 * at once; the result arrives later on the main thread through OnTimeTableClassesFilterListener.
 * Strings and colours come from application resources through App.getInstance().
 */
package garsatra.de.src.legacy.util;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.GroupMember;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.model.TimeTableClass;
import garsatra.de.src.legacy.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDateTime;

/**
 * Cannot be instantiated because its constructor is private; every member is static, and callers
 * share the static fields.
 */
public class GroupUtil {

    /**
     * Evaluated once at class initialisation from the brand colour resource; getGroupColour falls
     * back to it whenever a group has no usable colour string.
     */
    public static final int DEFAULT_GROUP_COLOUR =
            ContextCompat.getColor(App.getInstance(), R.color.content_primary_brand);
    /**
     * Built once at class initialisation from two string resources passed to the two-argument
     * LoopingGroup constructor.
     */
    public static final LoopingGroup HERTHA_GROUP =
            new LoopingGroup(App.getInstance().getString(R.string.groups_hertha),
                    App.getInstance().getString(R.string.hertha_category_title));
    /**
     * These constants are the category keys of thePublicGroupsMap; getPublicGroupCategories hands
     * them to callers, and getPublicGroupList's switch matches them exactly, so callers must pass
     * them back unchanged.
     */
    private static final String FOOTBALL_GERMANY = "Fussball Deutschland";
    private static final String FOOTBALL_INTERNATIONAL = "Fussball International";
    private static final String PUBLIC_HOLIDAY_GERMANY = "Feiertage Deutschland";
    private static final String PUBLIC_HOLIDAY_AUSTRIA = "Feiertage Österreich";
    private static final String FOOTBALL_AUSTRIA = "Fussball Österreich";
    private static final String SCHOOL_HOLIDAY_GERMANY = "Schulferien Deutschland";
    private static final String SCHOOL_HOLIDAY_AUSTRIA = "Schulferien Österreich";
    private static final String TELEVISION_GRP_CATEGORY = "TV";
    /**
     * Cache from category key to its group list, created on first use; it is public and mutable,
     * so editing the map or a returned list changes what later calls see.
     */
    public static HashMap<String, List<LoopingGroup>> thePublicGroupsMap;
    /**
     * Created on the first call of getPublicGroupPlaceholder and reused after that.
     */
    public static LoopingGroup thePublicGroupPlaceholder;

    private GroupUtil() {
    }

    /**
     * Returns the default colour when the event has no group, when the colour string is null or
     * empty, or when Color.parseColor rejects it; otherwise it returns the parsed colour boxed as
     * an Integer.
     */
    public static Integer getGroupColour(Event data) {

        int colour = DEFAULT_GROUP_COLOUR;
        if (data.getGroup() != null) {
            if (!StringUtil.isStringNullOrEmpty(data.getGroup().getColour())) {

                try {

                    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB", so
                    // "#FF0000" gives opaque red; an unrecognised string throws
                    // IllegalArgumentException, which is caught below.
                    colour = Color.parseColor(data.getGroup().getColour());
                } catch (IllegalArgumentException err) {

                    // A malformed colour is only logged and not rethrown, so the event keeps the
                    // brand colour instead of failing.
                    Log.e("GroupUtil", String.valueOf(err));
                }
            }
        }
        return colour;

    }

    /**
     * Returns the localised no-group text both when the event has no group and when the group's
     * name is null or empty.
     */
    public static String getGroupName(Event data) {

        if (data.getGroup() != null) {
            if (!StringUtil.isStringNullOrEmpty(data.getGroup().getName())) {

                return data.getGroup().getName();
            }
        }
        return App.getInstance().getString(R.string.text_no_group);
    }

    /**
     * Checks only for a null group, so an attached group with an empty name still counts as a
     * group even though getGroupName shows the no-group text for it.
     */
    public static boolean hasNoGroup(Event data) {
        return data.getGroup() == null;
    }

    /**
     * Returns a new instance on each call, so two calls never share an object.
     */
    public static LoopingGroup getNoGroup() {
        return new LoopingGroup(App.getInstance().getString(R.string.text_no_group));
    }

    /**
     * On the first call this builds a group with id "-1" and the discover label; later calls
     * return that same object.
     */
    public static LoopingGroup getPublicGroupPlaceholder() {
        if (thePublicGroupPlaceholder == null) {
            thePublicGroupPlaceholder = new LoopingGroup("-1",
                    App.getInstance().getString(R.string.all_discover),
                    App.getInstance().getResources().getString(R.color.content_brand), "");
        }
        return thePublicGroupPlaceholder;
    }

    /**
     * Compares the two ids with equals on the member id, so groupMember and its member id must be
     * non-null; a null creator id on the group just gives false.
     */
    public static boolean isGroupCreator(LoopingGroup group, GroupMember groupMember) {
        return groupMember.getMemberId().equals(group.getGroupCreatorId());
    }

    /**
     * Compares against the current user from DataManager; this throws if groupMember, its member
     * id, or that user is null.
     */
    public static boolean isMemberUser(GroupMember groupMember) {
        return groupMember.getMemberId().equals(DataManager.getInstance().getUser().getUserId());
    }

    /**
     * A null member record or a null user gives the localised unknown-user text; otherwise first
     * and last name are joined by one space, e.g. first name "A" and last name "B" give "A B".
     */
    public static String getMemberFullName(GroupMember groupMember) {
        if (groupMember == null || groupMember.getMember() == null) {
            return App.getInstance().getString(R.string.text_unknown_user);
        }
        return groupMember.getMember().getFirstName() + " " + groupMember.getMember().getLastName();
    }

    /**
     * Same rule as getMemberFullName, applied to the inviter instead of the member.
     */
    public static String getInviterFullName(GroupMember groupMember) {
        return (groupMember != null && groupMember.getInviter() != null)
                ? groupMember.getInviter().getFirstName() + " " + groupMember.getInviter().getLastName()
                : App.getInstance().getString(R.string.text_unknown_user);
    }

    /**
     * Copies each member's user into a new list in member order; a member with no user adds a null
     * entry, and the group's member list must be non-null.
     */
    public static List<User> getGroupUsers(LoopingGroup group) {
        List<User> userList = new ArrayList<>();
        for (GroupMember member : group.getMembers()) {
            userList.add(member.getMember());
        }
        return userList;
    }

    /**
     * Overload for a plain member list; it keeps the same order and adds nulls in the same way.
     */
    public static List<User> getGroupUsers(List<GroupMember> memberList) {
        List<User> userList = new ArrayList<>();
        for (GroupMember member : memberList) {
            userList.add(member.getMember());
        }
        return userList;
    }

    /**
     * Returns at once; the sorting by day runs as a BackgroundTaskManager task, and the listener,
     * if non-null, receives the result on the main thread.
     */
    public static void getTimetableClassData(List<TimeTableClass> timeTableData,
                                             OnTimeTableClassesFilterListener listener) {

        BackgroundTaskManager.getInstance().addBackgroundTask(new Runnable() {
            @Override
            public void run() {
                Log.d("Background", "Running group timetable class filter background task in thread ["
                        + Thread.currentThread().getName() + "]");
                HashMap<LocalDateTime, List<TimeTableClass>> rawTimeTableData = new HashMap<>();

                HashMap<LocalDateTime, List<TimeTableClass>> sortedTimeTableData = new HashMap<>();
                // Interruption is checked only here, before any work; once the loops start, a
                // cancelled task still runs to the end and posts its result.
                if (Thread.currentThread().isInterrupted()) {
                    Log.d("Background",
                            "Cancelled group timetable class filter background task in thread ["
                                    + Thread.currentThread().getName() + "]");
                    return;
                }

                // Get List of First Dates for Week Days and use them to return each group
                // to its appropriate date, from any group date with the same day of the week name
                List<LocalDateTime> weekDates = CalendarUtil.getStudentTimetableDays(true);
                // Each class is checked against every week date and stored under each date with
                // the same weekday. If the week dates run Monday to Friday, classes a, b and c
                // starting Monday, Monday and Wednesday give {Mon: [a, b], Wed: [c]}. A class
                // whose weekday matches no date is dropped, and a class matching two dates appears
                // under both.
                for (TimeTableClass timeTableClass : timeTableData) {

                    for (LocalDateTime weekDate : weekDates) {

                        if (CalendarUtil.isSameDayOfWeek(timeTableClass.getStartDate(),
                                weekDate.toDate())) {

                            // The first class for a date is stored as an immutable singleton list,
                            // which is why each later addition copies the current list into a new
                            // ArrayList, adds to the copy and puts it back.
                            if (rawTimeTableData.get(weekDate) == null) {
                                rawTimeTableData
                                        .put(weekDate, Collections.singletonList(timeTableClass));
                            } else {
                                List<TimeTableClass> classes = new ArrayList<>(rawTimeTableData.get(weekDate));
                                classes.add(timeTableClass);
                                rawTimeTableData.put(weekDate, classes);
                            }
                        }
                    }
                }

                // Used only for the log: the count is higher than the input size when a class is
                // stored under several dates, and lower when some classes match no date.
                int count = 0;
                for (Map.Entry<LocalDateTime, List<TimeTableClass>> classList : rawTimeTableData
                        .entrySet()) {

                    count += classList.getValue().size();
                    // Sorting a new ArrayList leaves the lists in rawTimeTableData untouched, some
                    // of which are immutable singletons; the sorted copy goes into the second map
                    // under the same date.
                    List<TimeTableClass> sortedList = new ArrayList<>(classList.getValue());
                    // Sort data in chronological time order

                    Collections.sort(sortedList, TimeTableClass.TimetableClassDataComparator);
                    // The result is a HashMap, so the date keys come in no set order; only each
                    // day's list is sorted, by TimetableClassDataComparator.
                    sortedTimeTableData.put(classList.getKey(), sortedList);
                }
                Log.d("Background", "Count of original class data [" + timeTableData.size()
                        + "], and filtered class day data [" + count + "]");
                // The worker thread's name is saved here because the posted runnable runs on the
                // main thread, where Thread.currentThread() would give the main thread's name.
                final String threadName = Thread.currentThread().getName();
                if (listener != null) {
                    // Posting through a Handler on the main looper runs the callback on the UI
                    // thread; the listener gets the map as built, without a copy.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            Log.d("Background",
                                    "Callback fired on group timetable class filter background task thread ["
                                            + threadName + "]");
                            listener.onTimeTableClassFilterSuccess(sortedTimeTableData);
                        }
                    });
                }
                // Logged right after posting, so this line can appear before the callback has run.
                Log.d("Background",
                        "Completed group timetable class filter background task in thread ["
                                + Thread.currentThread().getName() + "]");
            }
        });
    }

    /**
     * Null-safe: true only when the group's type equals the school-timetable constant.
     */
    public static boolean isTimetableGroup(LoopingGroup group) {
        return group != null && group.getType() == LoopingGroup.GROUP_TYPE_SCHOOL_TIMETABLE;
    }

    /**
     * Fills the cache for every category still missing from it, then returns a new list of the
     * eight keys in a fixed order. After this call, getPublicGroupList can be asked for each key
     * without building anything.
     */
    public static List<String> getPublicGroupCategories() {
        if (thePublicGroupsMap == null) {
            thePublicGroupsMap = new HashMap<>();
        }
        List<String> categories = new ArrayList<>();
        // The containsKey checks keep existing entries, such as those cached earlier by
        // getPublicGroupList, from being rebuilt or replaced.
        if (!thePublicGroupsMap.containsKey(PUBLIC_HOLIDAY_GERMANY)) {
            thePublicGroupsMap.put(PUBLIC_HOLIDAY_GERMANY, getPublicHolidayGermanyGroups());
        }

        if (!thePublicGroupsMap.containsKey(PUBLIC_HOLIDAY_AUSTRIA)) {
            thePublicGroupsMap.put(PUBLIC_HOLIDAY_AUSTRIA, getPublicHolidayAustriaGroups());
        }

        if (!thePublicGroupsMap.containsKey(SCHOOL_HOLIDAY_GERMANY)) {
            thePublicGroupsMap.put(SCHOOL_HOLIDAY_GERMANY, getSchoolHolidayGermanyGroups());
        }
        if (!thePublicGroupsMap.containsKey(SCHOOL_HOLIDAY_AUSTRIA)) {
            thePublicGroupsMap.put(SCHOOL_HOLIDAY_AUSTRIA, getSchoolHolidayAustriaGroups());
        }

        if (!thePublicGroupsMap.containsKey(FOOTBALL_GERMANY)) {
            thePublicGroupsMap.put(FOOTBALL_GERMANY, getFootballGermanyGroups());
        }
        if (!thePublicGroupsMap.containsKey(FOOTBALL_AUSTRIA)) {
            thePublicGroupsMap.put(FOOTBALL_AUSTRIA, getFootballAustriaGroups());
        }

        if (!thePublicGroupsMap.containsKey(TELEVISION_GRP_CATEGORY)) {
            thePublicGroupsMap.put(TELEVISION_GRP_CATEGORY, getTelevisionGroups());
        }

        if (!thePublicGroupsMap.containsKey(FOOTBALL_INTERNATIONAL)) {
            thePublicGroupsMap.put(FOOTBALL_INTERNATIONAL, getChampionLeagueGroups());
        }

        // This order, not the map's iteration order, decides the order in which callers list the
        // categories.
        categories.add(PUBLIC_HOLIDAY_GERMANY);
        categories.add(PUBLIC_HOLIDAY_AUSTRIA);
        categories.add(SCHOOL_HOLIDAY_GERMANY);
        categories.add(SCHOOL_HOLIDAY_AUSTRIA);
        categories.add(FOOTBALL_GERMANY);
        categories.add(FOOTBALL_AUSTRIA);
        categories.add(TELEVISION_GRP_CATEGORY);
        categories.add(FOOTBALL_INTERNATIONAL);
        return categories;
    }

    /**
     * For a cached key this returns the stored list itself, the same object on every call;
     * otherwise it builds the list through the switch and caches it.
     */
    public static List<LoopingGroup> getPublicGroupList(String category) {
        if (thePublicGroupsMap == null) {
            thePublicGroupsMap = new HashMap<>();
        }
        if (thePublicGroupsMap.containsKey(category)) {
            return thePublicGroupsMap.get(category);
        }
        List<LoopingGroup> groups = new ArrayList<>();
        // A category that matches no case keeps the empty ArrayList, which is then cached under
        // that key, so an unknown name gives an empty list now and later; a null category throws
        // at the switch.
        switch (category) {
            case PUBLIC_HOLIDAY_GERMANY:
                groups = getPublicHolidayGermanyGroups();
                break;
            case PUBLIC_HOLIDAY_AUSTRIA:
                groups = getPublicHolidayAustriaGroups();
                break;
            case SCHOOL_HOLIDAY_AUSTRIA:
                groups = getSchoolHolidayAustriaGroups();
                break;
            case FOOTBALL_AUSTRIA:
                groups = getFootballAustriaGroups();
                break;
            case SCHOOL_HOLIDAY_GERMANY:
                groups = getSchoolHolidayGermanyGroups();
                break;
            case FOOTBALL_GERMANY:
                groups = getFootballGermanyGroups();
                break;
            case TELEVISION_GRP_CATEGORY:
                groups = getTelevisionGroups();
                break;
            case FOOTBALL_INTERNATIONAL:
                groups = getChampionLeagueGroups();
                break;

        }

        thePublicGroupsMap.put(category, groups);
        return groups;
    }

    /**
     * Maps each group of the category to its name in list order; this builds and caches the
     * category first if needed, and an unknown category gives an empty list.
     */
    public static List<String> getPublicGroupNames(String category) {
        List<LoopingGroup> oLoopingGroups = getPublicGroupList(category);
        List<String> groupNames = new ArrayList<>();
        for (LoopingGroup loopingGroup : oLoopingGroups) {
            groupNames.add(loopingGroup.getName());
        }
        return groupNames;
    }

    /**
     * Each builder returns a new list of groups made from hard-coded id and display-name pairs.
     * The ids are opaque strings passed straight to LoopingGroup, and the order here is the order
     * callers see.
     */
    private static List<LoopingGroup> getPublicHolidayGermanyGroups() {

        List<LoopingGroup> groups = new ArrayList<>();

        groups.add(new LoopingGroup("369009", "Feiertage Berlin"));
        groups.add(new LoopingGroup("369019", "Feiertage Bayern"));
        groups.add(new LoopingGroup("369021", "Feiertage Bundesweit"));
        groups.add(new LoopingGroup("369023", "Feiertage NRW"));
        groups.add(new LoopingGroup("369033", "Feiertage Rheinland-Pfalz"));
        groups.add(new LoopingGroup("369035", "Feiertage Hessen"));
        groups.add(new LoopingGroup("369037", "Feiertage Saarland"));
        groups.add(new LoopingGroup("369039", "Feiertage Brandenburg"));
        groups.add(new LoopingGroup("369041", "Feiertage Schleswig-Holstein"));
        groups.add(new LoopingGroup("369045", "Feiertage Mecklenburg-Vorpommern"));
        groups.add(new LoopingGroup("369051", "Feiertage Thüringen"));
        groups.add(new LoopingGroup("369053", "Feiertage Sachsen"));
        groups.add(new LoopingGroup("369055", "Feiertage Sachsen-Anhalt"));
        groups.add(new LoopingGroup("369059", "Feiertage Baden-Württemberg"));
        groups.add(new LoopingGroup("369061", "Feiertage Hamburg"));
        return groups;
    }

    /**
     * Builder for the PUBLIC_HOLIDAY_AUSTRIA key; it runs only when getPublicGroupCategories or
     * getPublicGroupList finds that key missing from the cache.
     */
    private static List<LoopingGroup> getPublicHolidayAustriaGroups() {

        List<LoopingGroup> groups = new ArrayList<>();

        groups.add(new LoopingGroup("518356", "Feiertage Österreich"));
        groups.add(new LoopingGroup("523976", "Feiertage Burgenland"));
        groups.add(new LoopingGroup("523980", "Feiertage Kärnten"));
        groups.add(new LoopingGroup("523982", "Feiertage Niederösterreich"));
        groups.add(new LoopingGroup("523986", "Feiertage Oberösterreich"));
        groups.add(new LoopingGroup("523990", "Feiertage Salzburg"));
        groups.add(new LoopingGroup("523994", "Feiertage Steiermark"));
        groups.add(new LoopingGroup("524000", "Feiertage Tirol"));
        groups.add(new LoopingGroup("524006", "Feiertage Vorarlberg"));
        groups.add(new LoopingGroup("524014", "Feiertage Wien"));
        return groups;
    }

    /**
     * Builder for the SCHOOL_HOLIDAY_GERMANY key, cached under that key by the two public lookup
     * methods.
     */
    private static List<LoopingGroup> getSchoolHolidayGermanyGroups() {

        List<LoopingGroup> groups = new ArrayList<>();

        groups.add(new LoopingGroup("378049", "Schulferien Baden-Württemberg"));
        groups.add(new LoopingGroup("378051", "Schulferien Bayern"));
        groups.add(new LoopingGroup("378053", "Schulferien Berlin"));
        groups.add(new LoopingGroup("378057", "Schulferien Brandenburg"));
        groups.add(new LoopingGroup("378061", "Schulferien Bremen"));
        groups.add(new LoopingGroup("378209", "Schulferien Hamburg"));
        groups.add(new LoopingGroup("378213", "Schulferien Hessen"));
        groups.add(new LoopingGroup("378221", "Schulferien Mecklenburg-Vorpommern"));
        groups.add(new LoopingGroup("378225", "Schulferien Niedersachsen"));
        groups.add(new LoopingGroup("378231", "Schulferien NRW"));
        groups.add(new LoopingGroup("378235", "Schulferien Rheinland-Pfalz"));
        groups.add(new LoopingGroup("378257", "Schulferien Saarland"));
        groups.add(new LoopingGroup("378259", "Schulferien Sachsen"));
        groups.add(new LoopingGroup("378261", "Schulferien Sachsen-Anhalt"));
        groups.add(new LoopingGroup("378263", "Schulferien Schleswig-Holstein"));
        groups.add(new LoopingGroup("378265", "Schulferien Thüringen"));
        return groups;
    }

    /**
     * Builder for the SCHOOL_HOLIDAY_AUSTRIA key; its entries stay in the order listed here, not
     * in id order.
     */
    private static List<LoopingGroup> getSchoolHolidayAustriaGroups() {

        List<LoopingGroup> groups = new ArrayList<>();
        groups.add(new LoopingGroup("524048", "Schulferien Burgenland"));
        groups.add(new LoopingGroup("526026", "Schulferien Kärnten"));
        groups.add(new LoopingGroup("525658", "Schulferien Niederösterreich"));
        groups.add(new LoopingGroup("526044", "Schulferien Oberösterreich"));
        groups.add(new LoopingGroup("525678", "Schulferien Salzburg"));
        groups.add(new LoopingGroup("526056", "Schulferien Steiermark"));
        groups.add(new LoopingGroup("525692", "Schulferien Tirol"));
        groups.add(new LoopingGroup("526062", "Schulferien Vorarlberg"));
        groups.add(new LoopingGroup("525724", "Schulferien Wien"));
        return groups;
    }

    /**
     * Builder for the FOOTBALL_GERMANY key; each display name is passed as written, with its
     * spacing unchanged.
     */
    private static List<LoopingGroup> getFootballGermanyGroups() {

        List<LoopingGroup> groups = new ArrayList<>();

        groups.add(new LoopingGroup("384519", "FC Bayern | 1.Bundesliga"));
        groups.add(new LoopingGroup("384533", "Hertha BSC | 1.Bundesliga"));
        groups.add(new LoopingGroup("384697", "Borussia Mgb | 1. Bundesliga"));
        groups.add(new LoopingGroup("384751", "Bayer 04 Lvk | 1. Bundesliga"));
        groups.add(new LoopingGroup("384767", "FC  Köln | 1. Bundesliga"));
        groups.add(new LoopingGroup("384769", "Werder Bremen | 1. Bundesliga"));
        groups.add(new LoopingGroup("384779", "Borussia Drtm | 1. Bundesliga"));
        groups.add(new LoopingGroup("384783", "Eintracht Frn | 1. Bundesliga"));
        groups.add(new LoopingGroup("384785", "TSG 1899 | 1. Bundesliga"));
        groups.add(new LoopingGroup("384787", "Hannover 96| 1. Bundesliga"));
        groups.add(new LoopingGroup("384793", "Hamburger SV | 1. Bundesliga"));
        groups.add(new LoopingGroup("384795", "VfB Stuttgart  | 1. Bundesliga"));
        groups.add(new LoopingGroup("384799", "Schalke 04 | 1. Bundesliga"));
        groups.add(new LoopingGroup("384803", "RB Leipzig | 1. Bundesliga"));
        groups.add(new LoopingGroup("384813", "Mainz 05 | 1. Bundesliga"));
        groups.add(new LoopingGroup("489120", "FC Augsburg | 1. Bundesliga"));
        groups.add(new LoopingGroup("489134", "VfL Wolfsburg | 1. Bundesligaa"));
        groups.add(new LoopingGroup("489154", "SC Freiburg | 1. Bundesliga"));
        return groups;
    }

    /**
     * Builder for the FOOTBALL_AUSTRIA key, reached through the same lazy-cache path as the other
     * builders.
     */
    private static List<LoopingGroup> getFootballAustriaGroups() {

        List<LoopingGroup> groups = new ArrayList<>();

        groups.add(new LoopingGroup("530842", "FC RB Salzburg | Bundesliga AT"));
        groups.add(new LoopingGroup("535630", "SK Rapid Wien | Bundesliga AT"));
        groups.add(new LoopingGroup("535640", "FK Austria Wien| Bundesliga AT"));
        groups.add(new LoopingGroup("535644", "SK Sturm Graz | Bundesliga AT"));
        groups.add(new LoopingGroup("535650", "SCR Altach | Bundesliga AT"));
        groups.add(new LoopingGroup("535656", "LASK | Bundesliga AT"));
        groups.add(new LoopingGroup("535660", "RZ Pellets WAC | Bundesliga AT"));
        groups.add(new LoopingGroup("549720", "SV Bauwelt | Bundesliga AT"));
        groups.add(new LoopingGroup("384785", "SKN St.Pölten | Bundesliga AT"));

        return groups;
    }

    /**
     * Builder for the TELEVISION_GRP_CATEGORY key; it returns a list with a single group.
     */
    private static List<LoopingGroup> getTelevisionGroups() {

        List<LoopingGroup> groups = new ArrayList<>();
        groups.add(new LoopingGroup("384985", "Tatort | ARD"));
        return groups;
    }

    /**
     * Builder for the FOOTBALL_INTERNATIONAL key, cached under that key even though the method
     * name differs from the constant.
     */
    private static List<LoopingGroup> getChampionLeagueGroups() {

        List<LoopingGroup> groups = new ArrayList<>();
        groups.add(new LoopingGroup("384249", "FIFA World Cup 2018"));
        groups.add(new LoopingGroup("643040", "FIFA World Cup 2018 Deutschland"));
        groups.add(new LoopingGroup("503652", "UEFA Champions League"));
        return groups;
    }

    /**
     * Callback for getTimetableClassData; the success method receives the map keyed by weekday
     * date on the main thread.
     */
    public interface OnTimeTableClassesFilterListener {
        void onTimeTableClassFilterSuccess(HashMap<LocalDateTime, List<TimeTableClass>> timeTableData);

        void onTimeTableClassFilterFailure();
    }
}
