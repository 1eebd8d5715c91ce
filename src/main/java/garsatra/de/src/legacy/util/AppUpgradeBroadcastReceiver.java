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
        // MY_PACKAGE_REPLACED carries no data; a data URI "package:<name>" must name this app.
        if (data == null || data.toString().equals("package:" + packageName)) {
            Log.e("AppUpgrade", "Application successfully upgraded to version: 8.2.2 code: 137");
        }
    }
}
