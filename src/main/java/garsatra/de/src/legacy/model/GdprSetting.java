/*
 * Pairs a consent key with a Boolean status and, through store, writes that status into shared
 * preferences under the key using the application instance.
 */
package garsatra.de.src.legacy.model;

import com.google.gson.annotations.Expose;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.util.SharedPrefUtil;

public class GdprSetting {


    @Expose
    String key;

    @Expose
    Boolean status;

    public GdprSetting(String key, Boolean value) {
        this.key = key;
        this.status = value;
    }

    public void store() {
        SharedPrefUtil.set(App.getInstance(), this.key, this.status);
    }

}
