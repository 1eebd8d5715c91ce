/*
 * Hosts the Flutter UI and opens a method channel through which Dart code stores widget event data
 * and asks for device settings. The two set_ calls save the events string through
 * WidgetsRepository, then broadcast an update to every placed instance of the matching widget
 * provider. Any other method name is answered as not implemented. channel lives in the companion,
 * and reading it before configureFlutterEngine has run throws.
 */
package garsatra.de.src

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build

import garsatra.de.src.widgets.WidgetsRepository
import garsatra.de.src.widgets.monthly.EventMonthlyCalendarWidgetProvider

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

import java.time.ZoneId
import java.util.TimeZone

class MainActivity : FlutterActivity() {
    companion object {
        lateinit var channel : MethodChannel
    }

    private val CHANNEL = "looping_com_channel"

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL)
        channel.setMethodCallHandler { call, result ->
            when (call.method) {
                "set_monthly_widget_events" -> {
                    // The unchecked cast throws if the arguments are not a HashMap. A missing or
                    // non-string "events" entry becomes null and is passed on as null.
                    val args = call.arguments as HashMap<*, *>
                    val events = args["events"] as? String
                    WidgetsRepository.saveMonthlyEvents(applicationContext, events)

                    // An explicit intent with ACTION_APPWIDGET_UPDATE and every id of this
                    // provider makes it update all of its placed widgets. With none placed, the id
                    // array is empty.
                    applicationContext.sendBroadcast(Intent(applicationContext, EventMonthlyCalendarWidgetProvider::class.java).apply {
                        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                        val ids: IntArray = AppWidgetManager.getInstance(applicationContext)
                            .getAppWidgetIds(ComponentName(applicationContext, EventMonthlyCalendarWidgetProvider::class.java))
                        putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                    })
                    // Success is reported once the broadcast has been sent, not when the widgets
                    // redraw.
                    result.success(null)
                }

                "set_scheduled_widget_events" -> {
                    val args = call.arguments as HashMap<*, *>
                    val events = args["events"] as? String
                    WidgetsRepository.saveScheduledEvents(applicationContext, events)

                    // Same pattern as the monthly case, aimed at the scheduled-events provider
                    // that the list factory serves.
                    applicationContext.sendBroadcast(Intent(applicationContext, EventCalendarWidgetProvider::class.java).apply {
                        action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                        val ids: IntArray = AppWidgetManager.getInstance(applicationContext)
                            .getAppWidgetIds(ComponentName(applicationContext, EventCalendarWidgetProvider::class.java))
                        putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                    })
                    result.success(null)
                }

                "getLocalTimezone" -> {
                    result.success(getLocalTimezone())
                }

                "getLocalizedChannelName" -> {
                    result.success(getLocalizedChannelName())
                }
                else -> result.notImplemented()
            }
        }
    }

    private fun getLocalTimezone(): String {
        // ZoneId needs API 26, so older devices fall back to TimeZone. Both return the zone's id
        // string.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ZoneId.systemDefault().id
        } else {
            TimeZone.getDefault().id
        }
    }

    private fun getLocalizedChannelName(): String {
        return getString(R.string.channel_reminder)
    }
}
