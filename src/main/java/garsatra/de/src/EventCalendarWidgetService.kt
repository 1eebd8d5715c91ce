package garsatra.de.src

import android.content.Intent
import android.widget.RemoteViewsService

/**
 * Supplies the schedule widget's list factory. It passes the application context so the factory
 * does not keep a reference to the service.
 */
class EventCalendarWidgetService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory =
        EventCalendarWidgetRemoteViewsFactory(applicationContext, intent)
}
