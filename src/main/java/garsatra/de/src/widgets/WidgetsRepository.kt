/*
 * Stores widget data as raw JSON strings in private SharedPreferences and parses it back with Gson
 * on read. Each save method writes one key, or removes that key when passed null, and commits at
 * once. The matching getter falls back to an empty JSON array or object when the key is absent, so
 * removed data reads back as an empty list or map. Both preference-name constants hold the same
 * file name, so scheduled and monthly data sit side by side under different keys.
 */
package garsatra.de.src.widgets

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class WidgetsRepository() {

    companion object {

        private const val SCHEDULE_WIDGET_SHARED_PREFERENCES = "ScheduledWidgetPreferences"
        private const val SCHEDULED_EVENTS = "scheduled_events"

        private const val MONTHLY_WIDGET_SHARED_PREFERENCES = "ScheduledWidgetPreferences"
        private const val CATEGORISED_MONTHLY_EVENTS = "categorised_monthly_events"

        fun saveScheduledEvents(context: Context, json: String?){

            val editor = context.getSharedPreferences(SCHEDULE_WIDGET_SHARED_PREFERENCES, Context.MODE_PRIVATE).edit()
            if (json != null) {
                editor.putString(SCHEDULED_EVENTS, json)
            } else {
                editor.remove(SCHEDULED_EVENTS)
            }
            // commit writes before returning, so a getter called right after sees the new value.
            editor.commit()

        }

        fun getScheduledEvents(context: Context): List<EventSummary>{

            val sharedPref = context.getSharedPreferences(SCHEDULE_WIDGET_SHARED_PREFERENCES, Context.MODE_PRIVATE)
            val json = sharedPref.getString(SCHEDULED_EVENTS, "[]") ?: "[]"

            return Gson().fromJson<List<EventSummary>>(json, object : TypeToken<List<EventSummary>>() {}.type)

        }

        fun saveMonthlyEvents(context: Context, json: String?) {

            val editor = context.getSharedPreferences(MONTHLY_WIDGET_SHARED_PREFERENCES, Context.MODE_PRIVATE).edit()
            if (json != null) {
                editor.putString(CATEGORISED_MONTHLY_EVENTS, json)
            } else {
                editor.remove(CATEGORISED_MONTHLY_EVENTS)
            }
            editor.commit()

        }

        fun getMonthlyCategorisedEvents(context: Context): Map<String, List<Event>> {

            val sharedPref = context.getSharedPreferences(MONTHLY_WIDGET_SHARED_PREFERENCES, Context.MODE_PRIVATE)
            val json = sharedPref.getString( CATEGORISED_MONTHLY_EVENTS, "{}") ?: "{}"

            // Malformed stored JSON makes Gson throw here instead of returning an empty map.
            return Gson().fromJson<Map<String, List<Event>>>(json, object: TypeToken<Map<String, List<Event>>>(){}.type)

        }

    }

}
