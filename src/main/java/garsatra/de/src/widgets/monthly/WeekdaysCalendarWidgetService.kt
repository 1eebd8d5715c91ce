package garsatra.de.src.widgets.monthly

import android.content.Intent
import android.widget.RemoteViewsService

/**
 * Supplies the monthly widget's weekday header factory, with the application context.
 */
class WeekdaysCalendarWidgetService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory =
        WeekdaysCalendarWidgetRemoteViewsFactory(applicationContext, intent)
}
