package garsatra.de.src.legacy.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Receive an event if the App has been upgraded.
 */
public class AppUpgradeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Uri data = intent.getData();
        String packageName = context.getPackageName();
        // The data URI has the form "package:<name>", so only a replacement of this app itself is
        // logged.
        if (data.toString().equals("package:" + packageName)) {
            Log.e("AppUpgrade", "Application successfully upgraded to version: 8.2.2 code: 137");
        }
    }
}
