/*
 * Static helpers that forward analytics events to Google Analytics, Appboy, Branch, the app's
 * Facebook logger and AppsFlyer, all reached through the App singleton. Most overloads end in the
 * four-argument trackCustomGAEvent. That method sends the GA hit, copies the current DataManager
 * user onto the Appboy profile, logs the Appboy and Branch events, and then the Facebook event.
 * Two SharedPrefUtil consent flags gate Google Analytics and Facebook separately. Appboy, Branch
 * and AppsFlyer calls carry no such check of their own. Several overloads return early when no
 * user is logged in.
 */
package garsatra.de.src.legacy.util;

import android.os.Bundle;

import com.appboy.Appboy;
import com.appboy.models.outgoing.AppboyProperties;
import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.model.User;

import io.branch.referral.Branch;

import java.util.HashMap;
import java.util.Map;

public class TrackingUtil {
    private TrackingUtil() {
    }

    /**
     * Sends the event with an empty value map and without any consent or user check.
     */
    public static void trackAppsFlyerEvent(String eventName) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        AppsFlyerLib.getInstance().trackEvent(App.getInstance().getApplicationContext(), eventName, eventValue);
    }

    /**
     * Tracks an event for the current user, if one is logged in.
     * @param eventName the name of the event
     *
     */

    public static void trackCustomEvent(String eventName) {

        // Nothing is tracked without a logged-in user.
        User currentUser = DataManager.getInstance().getUser();
        if (currentUser == null)
            return;

        // Resolves to the two-string overload, so the user id becomes the event_action. With GA
        // consent, trackCustomEvent("Login") ends in trackCustomGAEvent("Login", id, id, "").
        trackCustomEvent(eventName, currentUser.getUserId());
    }

    public static void trackCustomGAEvent(String event_category, String event_action) {
        trackCustomGAEvent(event_category, event_action, "");
    }


    /**
     * Tracks a google analytics event with event_category & event_action information
     * @param event_category the event_category
     *
     */

    public static void trackCustomGAEvent(String event_category, String event_action, String label) {
        // Without Google Analytics consent this returns before any service is called, Appboy and
        // Branch included.
        if (!SharedPrefUtil.getGdprGoogleAnalytics(App.getInstance()))
            return;

        User currentUser = DataManager.getInstance().getUser();
        if (currentUser == null)
            return;

        // The user id fills the four-argument method's event_action slot, which only feeds
        // Appboy's "action" property. The caller's event_action becomes the GA action.
        trackCustomGAEvent(event_category, currentUser.getUserId(), event_action, label);
    }

    public static void trackCustomCategoryEvent(String eventCategory, String eventName){
        trackCustomCategoryEvent(eventCategory, eventName,"");
    }


    public static void trackCustomCategoryEvent(String eventCategory, String eventName, String label){
        // The event name is used twice: as the name for Appboy, Branch and Facebook, and as the GA
        // action.
        trackCustomGACategoryEvent(eventCategory, eventName, eventName, label);
    }

    public static void trackCustomGACategoryEvent(String eventCategory, String event_action, String label){
        User currentUser = DataManager.getInstance().getUser();
        if (currentUser == null)
            return;

        // Unlike the three-argument trackCustomGAEvent, this path checks no consent flag, so
        // Appboy and Branch are reached even when Google Analytics is declined. The user id again
        // becomes event_action.
        trackCustomGAEvent(eventCategory, currentUser.getUserId(), event_action, label);
    }

    public static void trackCustomGACategoryEvent(String eventCategory, String eventName, String event_action, String label){
        // This GA-side call is skipped when consent or a user is missing. The three calls after it
        // run regardless, logging eventName, and Facebook still checks its own flag.
        trackCustomGAEvent(eventCategory,event_action, label);
        trackAppBoyEvent(eventName);
        trackBranchEvent(eventName);
        trackFBCustomEvent(eventName);
    }

    /**
     * Tracks an event with an empty label.
     * @param event_category the event_category
     * @param event_action the event_action
     *
     */

    public static void trackCustomEvent(String event_category,
                                        String event_action) {

        trackCustomEvent(event_category,event_action, "");
    }


    /**
     * Tracks an event if Google Analytics tracking is allowed.
     * @param event_category the event_category
     * @param event_action the event_action
     * @param label the label
     *
     */

    public static void trackCustomEvent(String event_category,
                                        String event_action, String label) {

        if (!SharedPrefUtil.getGdprGoogleAnalytics(App.getInstance()))
            return;

        // Passing action twice gives GA and Appboy's "action" property the same value. No user
        // check happens before the four-argument method dereferences the user.
        trackCustomGAEvent(event_category, event_action, event_action, label);
    }

    /**
     * Expects a logged-in user, because DataManager's user is dereferenced without a null check.
     * event_category names the Appboy event and the Branch action, action is the GA action, and
     * event_action becomes the Appboy "action" property and the Facebook content id.
     */
    public static void trackCustomGAEvent(String event_category, String event_action, String action, String label) {
        // Only the GA hit is gated here; everything below runs whatever the GA consent flag says.
        if (SharedPrefUtil.getGdprGoogleAnalytics(App.getInstance())) {
            Tracker tracker = App.getInstance().getDefaultTracker();
            tracker.set("&uid", DataManager.getInstance().getUser().getUserId()); // Send the user id with every hit.

            tracker.send(new HitBuilders.EventBuilder().setCategory(event_category).setAction(action).setLabel(label).build());
        }

        // changeUser runs before the attribute setters so that name, email and phone land on this
        // user's Appboy profile.
        Appboy.getInstance(App.getInstance().getApplicationContext()).changeUser(DataManager.getInstance().getUser().getUserId());
        Appboy.getInstance(App.getInstance().getApplicationContext()).getCurrentUser().setFirstName(DataManager.getInstance().getUser().getFirstName());
        Appboy.getInstance(App.getInstance().getApplicationContext()).getCurrentUser().setLastName(DataManager.getInstance().getUser().getLastName());
        Appboy.getInstance(App.getInstance().getApplicationContext()).getCurrentUser().setEmail(DataManager.getInstance().getUser().getEmail());
        Appboy.getInstance(App.getInstance().getApplicationContext()).getCurrentUser().setPhoneNumber(DataManager.getInstance().getUser().getPhoneNumber());

        AppboyProperties properties = new AppboyProperties();

        properties.addProperty("action", event_action);
        properties.addProperty("label", label);

        Appboy.getInstance(App.getInstance().getApplicationContext()).logCustomEvent(event_category, properties);

        Branch branch = Branch.getInstance(App.getInstance().getApplicationContext());

        branch.userCompletedAction(event_category);

        // Facebook gets the event under its own consent flag, with event_action as the content id.
        trackFBCustomEvent(event_category, event_action);
    }

    public static void trackFBCustomEvent(String event_category, String event_action) {
        if (SharedPrefUtil.getGdprFacebookAnalytics(App.getInstance())) {
            Bundle params = new Bundle();
            params.putString("fb_content_type", event_category);
            params.putString("fb_content_id", event_action);
            // The name is prefixed: category "Signup" is logged as "Android_Signup" with
            // fb_content_type "Signup".
            App.getInstance().getFBLogger().logEvent("Android_" + event_category, params);
        }
    }

    /**
     * Same as the two-argument form but without fb_content_id.
     */
    public static void trackFBCustomEvent(String event_category) {
        if (SharedPrefUtil.getGdprFacebookAnalytics(App.getInstance())) {
            Bundle params = new Bundle();
            params.putString("fb_content_type", event_category);
            App.getInstance().getFBLogger().logEvent("Android_" + event_category, params);
        }
    }

    /**
     * Tracks the current screen using Google Analytics.
     *
     * @param screenName the screen name
     */

    public static void trackGAScreen(String screenName) {
        if (!SharedPrefUtil.getGdprGoogleAnalytics(App.getInstance())) {
            return;
        }
        Tracker tracker = App.getInstance().getDefaultTracker();
        // The screen name must be set on the shared tracker before the ScreenView hit is built, so
        // the hit is attributed to this screen.
        tracker.setScreenName(screenName);

        tracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    public static void trackAppBoyEvent(String eventName) {
        // No consent check or user switch is made; the event goes to whichever Appboy user is
        // current.
        Appboy.getInstance(App.getInstance().getApplicationContext()).logCustomEvent(eventName);
    }

    public static void trackAppBoyEventWithId(String eventName, String value) {
        AppboyProperties properties = new AppboyProperties();
        // The value is attached under the single property key "id".
        properties.addProperty("id", value);

        Appboy.getInstance(App.getInstance().getApplicationContext()).logCustomEvent(eventName, properties);
    }

    public static void trackAppBoyEventWithProperties(String eventName, AppboyProperties properties) {
        Appboy.getInstance(App.getInstance().getApplicationContext()).logCustomEvent(eventName,properties);
    }

    /**
     * Branch calls here carry no consent check.
     */
    public static void trackBranchEvent(String eventName) {
        Branch branch = Branch.getInstance(App.getInstance().getApplicationContext());

        branch.userCompletedAction(eventName);
    }

    public static void setAppBoyCustomUserAttribute(String name, String value) {
        // Applies to the current Appboy user, which the four-argument trackCustomGAEvent sets
        // through changeUser.
        Appboy.getInstance(App.getInstance().getApplicationContext()).getCurrentUser().setCustomUserAttribute(name, value);
    }
}
