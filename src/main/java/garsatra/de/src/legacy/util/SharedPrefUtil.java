/*
 * Reads and writes the app's settings and flags, all kept in one private SharedPreferences file.
 * Each value has a getter with a fixed default and a matching setter. Most setters call commit,
 * which writes synchronously, while the analytics consent setters and the generic set use apply,
 * which writes in the background. The reminder-log time methods take their context from
 * App.getInstance(), and the generic get and set accept any boolean key.
 */
package garsatra.de.src.legacy.util;

import android.content.Context;
import android.content.SharedPreferences;

import garsatra.de.src.application.App;

public class SharedPrefUtil {

    private SharedPrefUtil() {
        // Prevent instantiation
    }

    /**
     * Returns an empty string until a token has been saved.
     */
    public static String getAPIToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("familynetsharedprefs", Context.MODE_PRIVATE);
        return prefs.getString("api_token", "");
    }

    public static void saveAPIToken(Context context, String apiToken) {
        SharedPreferences sharedPref = context.getSharedPreferences("familynetsharedprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("api_token", apiToken);
        // commit blocks until the write finishes, and its boolean result is ignored here.
        editor.commit();
    }

    /**
     * Holds the push token stored by MyFirebaseMessagingService.onNewToken, and is empty until the
     * first token arrives.
     */
    public static String getDeviceToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("familynetsharedprefs", Context.MODE_PRIVATE);
        return prefs.getString("device_token", "");
    }

    public static void saveDeviceToken(Context context, String deviceToken) {
        SharedPreferences sharedPref = context.getSharedPreferences("familynetsharedprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("device_token", deviceToken);
        editor.commit();
    }

    /**
     * Reads false until setHasForcedLogout stores a value.
     */
    public static Boolean hasForcedLogout(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("familynetsharedprefs", Context.MODE_PRIVATE);
        return prefs.getBoolean("has_forced_logout", false);
    }

    public static void setHasForcedLogout(Context context, boolean hasForcedLogout) {
        SharedPreferences sharedPref = context.getSharedPreferences("familynetsharedprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("has_forced_logout", hasForcedLogout);
        editor.commit();
    }

    public static Boolean hasCreatedGroup(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("familynetsharedprefs", Context.MODE_PRIVATE);
        return prefs.getBoolean("has_created_group", false);
    }

    public static void setHasCreatedGroup(Context context, boolean hasCreatedGroup) {
        SharedPreferences sharedPref = context.getSharedPreferences("familynetsharedprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("has_created_group", hasCreatedGroup);
        editor.commit();
    }

    /**
     * Reads 0 when no view has been stored.
     */
    public static int getLastEventView(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("familynetsharedprefs", Context.MODE_PRIVATE);
        return prefs.getInt("last_event_view", 0);
    }

    public static void setLastEventView(Context context, int eventView) {
        SharedPreferences sharedPref = context.getSharedPreferences("familynetsharedprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("last_event_view", eventView);
        editor.commit();
    }

    /**
     * Defaults to true, so a fresh install counts as the first load until setFirstAppLoad(false)
     * is called.
     */
    public static boolean isFirstAppLoad(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("familynetsharedprefs", Context.MODE_PRIVATE);
        return prefs.getBoolean("is_first_app_load", true);
    }

    public static void setFirstAppLoad(Context context, boolean isFirstAppLoad) {
        SharedPreferences sharedPref = context.getSharedPreferences("familynetsharedprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("is_first_app_load", isFirstAppLoad);
        editor.commit();
    }

    /**
     * Uses the App singleton instead of a passed context, so it relies on App.getInstance()
     * returning the application. A result of -1 means no time has been stored yet.
     */
    public static long getLastReminderHistoryLogTime() {
        SharedPreferences prefs = App.getInstance().getSharedPreferences("familynetsharedprefs", Context.MODE_PRIVATE);
        return prefs.getLong("last_reminder_hist_log_time", -1L);
    }

    public static void setLastReminderHistoryLogTime(long time) {
        SharedPreferences sharedPref = App.getInstance().getSharedPreferences("familynetsharedprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong("last_reminder_hist_log_time", time);
        editor.commit();
    }

    /**
     * Returns 0 until a date has been stored.
     */
    public static long getMonthWidgetDate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("familynetsharedprefs", Context.MODE_PRIVATE);
        return prefs.getLong("month_widget_date", 0);
    }

    public static void setMonthWidgetDate(Context context, long date) {
        SharedPreferences sharedPref = context.getSharedPreferences("familynetsharedprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong("month_widget_date", date);
        editor.commit();
    }

    /**
     * Analytics consent defaults to true, so this setting counts as allowed until the user turns
     * it off.
     */
    public static boolean getGdprFacebookAnalytics(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("familynetsharedprefs", Context.MODE_PRIVATE);
        return prefs.getBoolean("GDPR_SETTING_FACEBOOK_ANALYTICS", true);
    }

    public static void setGdprFacebookAnalytics(Context context, boolean acceptedGdpr) {
        SharedPreferences sharedPref = context.getSharedPreferences("familynetsharedprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("GDPR_SETTING_FACEBOOK_ANALYTICS", acceptedGdpr);
        // apply returns at once and writes in the background, while the in-memory value changes
        // immediately, so a read right after sees the new value.
        editor.apply();
    }

    /**
     * Same opt-out default of true as the other analytics consent flag.
     */
    public static boolean getGdprGoogleAnalytics(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("familynetsharedprefs", Context.MODE_PRIVATE);
        return prefs.getBoolean("GDPR_SETTING_GOOGLE_ANALYTICS", true);
    }

    public static void setGdprGoogleAnalytics(Context context, boolean acceptedGdpr) {
        SharedPreferences sharedPref = context.getSharedPreferences("familynetsharedprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("GDPR_SETTING_GOOGLE_ANALYTICS", acceptedGdpr);
        editor.apply();
    }

    /**
     * Writes any boolean key into the same file as the named settings, so a key equal to one of
     * theirs overwrites that value.
     */
    public static void set(App app, String key, boolean isTrue) {
        SharedPreferences sharedPref = app.getSharedPreferences("familynetsharedprefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean(key, isTrue);
        editor.apply();
    }

    /**
     * Unlike the named getters, an unset key reads as false here. For example, get(app,
     * "is_first_app_load") returns false on a fresh install, while isFirstAppLoad returns true.
     */
    public static Boolean get(App app, String key) {
        SharedPreferences prefs = app.getSharedPreferences("familynetsharedprefs", Context.MODE_PRIVATE);
        return Boolean.valueOf(prefs.getBoolean(key, false));
    }

}
