/*
 * Saves and loads the two consent switches kept in shared preferences: store runs
 * GdprSetting.store on each given setting, and getGdprSettings builds a new list by reading the
 * two analytics keys.
 */
package garsatra.de.src.legacy.model;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.util.SharedPrefUtil;

import java.util.ArrayList;
import java.util.List;

public class GdprSettings {


    public static void store(List<GdprSetting> settings) {
        for (GdprSetting setting : settings) {
            setting.store();
        }
    }

    public static List<GdprSetting> getGdprSettings() {
        List<GdprSetting> settings = new ArrayList<>();
        // Each call reads the stored values anew; changing the returned list saves nothing until
        // it is passed to store.
        settings.add(new GdprSetting("GDPR_SETTING_FACEBOOK_ANALYTICS", SharedPrefUtil.get(App.getInstance(), "GDPR_SETTING_FACEBOOK_ANALYTICS")));
        settings.add(new GdprSetting("GDPR_SETTING_GOOGLE_ANALYTICS", SharedPrefUtil.get(App.getInstance(), "GDPR_SETTING_GOOGLE_ANALYTICS")));
        return settings;

    }
}
