/*
 * Builds the intents the calendar widget uses: a per-widget intent for its list adapter, broadcast
 * PendingIntents that send widget clicks back to a receiver class, fill-in intents that carry item
 * extras, and activity launches for in-app deep links. Each deep-link method builds a path under
 * one base URI and passes it to openDeepLink. openDeepLink limits the view intent to this app's
 * own package.
 */
package garsatra.de.src

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

import java.math.BigInteger
import java.util.Date

class AppIntentUtil {

    companion object {

        /**
         * Base of every deep-link URI below; each method appends a calendar path and an optional
         * query.
         */
        private const val branchUri = "https://deeplink.example"

        fun <T> makeAppIntent(context: Context?, widgetID: Int, cls: Class<T>): Intent {

            val appIntent = Intent(context, cls)

            appIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetID)

            // Storing the intent's own URI form as its data makes intents for different widget ids
            // compare unequal, since intent equality ignores extras.
            val uri = Uri.parse(appIntent.toUri(Intent.URI_INTENT_SCHEME))

            appIntent.data = uri

            return appIntent
        }

        fun <T> makeAppPendingIntent(context: Context?, appWidgetAction: String, appWidgetId: Int, cls: Class<T>): PendingIntent {

            val appPendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Use only FLAG_MUTABLE here for PendingIntents used as
                    // templates for combining with user-provided data.
                   it or PendingIntent.FLAG_MUTABLE
                } else {
                    it
                }
            }

            val appIntent = Intent(context, cls).apply {
                action = appWidgetAction
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

            }

            val uri = Uri.parse(appIntent.toUri(Intent.URI_INTENT_SCHEME))

            appIntent.data = uri

            // The request code is 0 on every call, so PendingIntents stay distinct only through
            // their action and the data set above; FLAG_UPDATE_CURRENT replaces the extras of a
            // matching existing one.
            return context.let {
                PendingIntent.getBroadcast(
                    it,
                    0,
                    appIntent,
                    appPendingIntentFlags
                )
            }!!
        }

        /**
         * These extras merge into a mutable template PendingIntent when a collection item is
         * clicked.
         */
        fun makeFillIntent(extras: Bundle): Intent {
            val eventIntent = Intent()
            eventIntent.putExtras(extras)
            return eventIntent
        }

        private fun openDeepLink(uri: Uri, context: Context) {
            Intent(Intent.ACTION_VIEW).run {
                data = uri
                // NEW_TASK is needed because callers such as a broadcast receiver start the
                // activity from a non-activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                setPackage(context.packageName)
                context.startActivity(this)
            }
        }

        fun openLanding(context: Context) {
            val uri = Uri.parse(branchUri)
            openDeepLink(uri, context)
        }

        fun openDeepLinkCreateCalendarEvent(context: Context, initialDate: Date? = null) {
            // Appends initialDate as a yyyy-MM-dd query parameter only when a date is given;
            // otherwise the bare create_event path is used.
            val uri = Uri.parse(
                "$branchUri/calendar/create_event${
                    if(initialDate != null)
                        "?initialDate=${DateFormatUtil.getDateISOString(initialDate)}"
                    else ""}"
            )
            openDeepLink(uri, context)
        }

        fun openDeepLinkCreateCalendarDate(context: Context, initialDate: Date? = null) {
            val uri = Uri.parse(
                "$branchUri/calendar${
                    if(initialDate != null)
                        "?initialDate=${DateFormatUtil.getDateISOString(initialDate)}"
                    else ""}"
            )
            openDeepLink(uri, context)
        }

        fun openDeepLinkViewCalendarEventDetails(eventID: BigInteger?, context: Context) {
            // A null id, for example after an unparseable extra, falls back to the calendar root
            // path.
            val uri = Uri.parse(if(eventID != null) "$branchUri/calendar/$eventID" else "$branchUri/calendar")
            openDeepLink(uri, context)
        }
    }
}
