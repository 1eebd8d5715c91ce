/*
 * Hands the widget host a weekday-names factory built on the application context.
 */
package garsatra.de.src.legacy.view.widgets;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class CalWeekdaysWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new CalWeekdaysWidgetRemoteViewsFactory(this.getApplicationContext(), intent);
    }
}
