// Stand-in for the Braze (Appboy) SDK (outside service, not reached here): only the members the app calls.
package com.appboy;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps the attributes set on the current user. */
public class AppboyUser {
    volatile String userId;
    private final Map<String, String> attributes = new LinkedHashMap<>();

    public boolean setFirstName(String firstName) {
        return put("first_name", firstName);
    }

    public boolean setLastName(String lastName) {
        return put("last_name", lastName);
    }

    public boolean setEmail(String email) {
        return put("email", email);
    }

    public boolean setPhoneNumber(String phoneNumber) {
        return put("phone", phoneNumber);
    }

    public boolean setCustomUserAttribute(String key, String value) {
        return put(key, value);
    }

    private synchronized boolean put(String key, String value) {
        attributes.put(key, value);
        return true;
    }
}
