// Stand-in for the Braze (Appboy) SDK (outside service, not reached here): only the members the app calls.
package com.appboy;

import android.content.Context;

import com.appboy.models.outgoing.AppboyProperties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Records the events, user and push token it is given; nothing is sent. */
public class Appboy {
    private static Appboy instance;

    private final List<String> loggedEvents = new ArrayList<>();
    private final AppboyUser currentUser = new AppboyUser();
    private String pushToken;

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) instance = new Appboy();
        return instance;
    }

    public synchronized void logCustomEvent(String eventName) {
        loggedEvents.add(eventName);
    }

    public synchronized void logCustomEvent(String eventName, AppboyProperties properties) {
        loggedEvents.add(properties == null ? eventName : eventName + " " + properties);
    }

    public synchronized void changeUser(String userId) {
        currentUser.userId = userId;
    }

    public AppboyUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void registerAppboyPushMessages(String registrationId) {
        pushToken = registrationId;
    }

    /** What was logged, each entry the event name followed by its properties when given. */
    public synchronized List<String> getLoggedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(loggedEvents));
    }
}
