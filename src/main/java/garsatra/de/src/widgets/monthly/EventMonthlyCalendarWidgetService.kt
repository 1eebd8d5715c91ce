package garsatra.de.src.widgets.monthly

import android.content.Intent
import android.widget.RemoteViewsService

/**
 * Supplies the monthly widget's day grid factory, with the application context.
 */
class EventMonthlyCalendarWidgetService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory =
        EventMonthlyCalendarWidgetRemoteViewsFactory(applicationContext, intent)
}
