package garsatra.de.src.legacy.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import garsatra.de.src.legacy.view.DeepLinkActivity;

public class AppBoyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A non-empty "uri" extra overrides the intent's own data. A null or empty extra falls
        // back to getData().
        String uriString = intent.getStringExtra("uri");

        // Intents with any other action are ignored.
        if (intent.getAction().equals("garsatra.de.src.intent.APPBOY_NOTIFICATION_OPENED")) {

            // Default URI is from the application
            Uri extrasUri = intent.getData();

            // If Braze supplied a link to open this is picked up from the calling intent
            if (uriString != null && !uriString.isEmpty()) {
                extrasUri = Uri.parse(uriString);
            }
            Log.d("DeepLink", "Launching garsatra from notification with Deep Link URI: " + extrasUri);
            //The URI is then used to launch the deep link activity
            Intent webIntent = new Intent(context, DeepLinkActivity.class);
            webIntent.setData(extrasUri);

            //Ensure that the intent is launched as a new task.
            webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(webIntent);
        }
    }
}
