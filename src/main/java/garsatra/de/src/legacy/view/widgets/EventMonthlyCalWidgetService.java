/*
 * Creates a new day-cell factory per request from the application context and the requesting
 * intent, which carries the widget id.
 */
package garsatra.de.src.legacy.view.widgets;

import android.content.Intent;
import android.widget.RemoteViewsService;

/**
 * Service for remote views.
 */
public class EventMonthlyCalWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new EventMonthlyCalWidgetRemoteViewsFactory(this.getApplicationContext(), intent);
    }
}
