/*
 * Hands the widget host an event-list factory built on the application context and the request
 * intent.
 */
package garsatra.de.src.legacy.view.widgets;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class EventCalendarWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new EventCalendarWidgetRemoteViewsFactory(this.getApplicationContext(), intent);
    }
}
