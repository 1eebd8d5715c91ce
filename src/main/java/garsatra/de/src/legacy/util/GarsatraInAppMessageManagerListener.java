package garsatra.de.src.legacy.util;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.appboy.enums.inappmessage.ClickAction;
import com.appboy.models.IInAppMessage;
import com.appboy.models.MessageButton;
import com.appboy.ui.inappmessage.InAppMessageCloser;
import com.appboy.ui.inappmessage.InAppMessageOperation;
import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener;

import garsatra.de.src.application.App;
import garsatra.de.src.legacy.view.DeepLinkActivity;

/**
 * An IInAppMessageManagerListener that ensures that all in-app messages received show up. Also handles when an in-app message button is clicked.
 */
public class GarsatraInAppMessageManagerListener implements IInAppMessageManagerListener {
   /**
    * Returns InAppMessageOperation.DISPLAY_NOW here to ensure in-app messages get displayed.
    *
    * @param inAppMessage The in-app message.
    * @return InAppMessageOperation.DISPLAY_NOW.
    */
   @Override
   public InAppMessageOperation beforeInAppMessageDisplayed(IInAppMessage inAppMessage) {
      return InAppMessageOperation.DISPLAY_NOW;
   }

   @Override
   public boolean onInAppMessageReceived(IInAppMessage inAppMessage) {
      // Returning false leaves the received message to the SDK's default handling.
      return false;
   }

   @Override
   public boolean onInAppMessageClicked(IInAppMessage inAppMessage, InAppMessageCloser inAppMessageCloser) {
      return false;
   }

   @Override
   public boolean onInAppMessageButtonClicked(MessageButton messageButton, InAppMessageCloser inAppMessageCloser) {
      // Only buttons whose click action name is "URI" and that carry a non-null URI open
      // DeepLinkActivity.
      ClickAction clickAction = messageButton.getClickAction();

      if (clickAction != null) {
         String clickActionName = clickAction.name();

         if (clickActionName.equals(UNIVERSAL_LINK_BUTTON_CLICK_ACTION)) {
            Uri deepLink = messageButton.getUri();
            if (deepLink != null) {
               Log.d("DeepLink", "Opening link from in-app message button with URI: " + deepLink);

               Intent deepLinkIntent = new Intent(App.getInstance().getApplicationContext(), DeepLinkActivity.class);
               deepLinkIntent.setData(deepLink);
               // NEW_TASK is needed because the activity is started from the application context
               // rather than an Activity.
               deepLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               App.getInstance().startActivity(deepLinkIntent);
               inAppMessageCloser.close(true);
               return true;
            }
         }
      }

      // Returns false when the link was not opened here, so the SDK's own button handling runs.
      return false;
   }

   private static final String UNIVERSAL_LINK_BUTTON_CLICK_ACTION = "URI";

   @Override
   public void onInAppMessageDismissed(IInAppMessage inAppMessage) {

   }
}
