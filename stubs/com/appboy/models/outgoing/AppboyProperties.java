// Stand-in for the Braze (Appboy) SDK (outside service, not reached here): only the members the app calls.
package com.appboy.models.outgoing;

import java.util.LinkedHashMap;
import java.util.Map;

/** Name/value properties attached to a logged event. */
public class AppboyProperties {
    private final Map<String, String> properties = new LinkedHashMap<>();

    public AppboyProperties addProperty(String key, String value) {
        properties.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return properties.toString();
    }
}
