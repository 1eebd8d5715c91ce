/*
 * Supplies the fixed row of short weekday names that a calendar widget's collection view shows.
 * The list is filled once in onCreate and then read by getCount and getViewAt. Each cell reuses
 * one grid-item layout, and weekend names get a different text colour.
 */
package garsatra.de.src.legacy.view.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.core.content.ContextCompat;

import garsatra.de.src.R;
import garsatra.de.src.legacy.util.CalendarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves one widget instance; the host asks for the count and then builds a view per position.
 */
public class CalWeekdaysWidgetRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    private int mAppWidgetId;
    private Context mContext;
    private List<String> mCalendarDays;

    public CalWeekdaysWidgetRemoteViewsFactory(Context context, Intent intent) {
        mContext = context;
        mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        // Starting with an empty list makes getCount return 0 if it is called before onCreate
        // fills the data.
        mCalendarDays = new ArrayList<String>();
    }

    @Override
    public void onCreate() {
        // Get the calendar weekday names data
        mCalendarDays = CalendarUtil.getShortWeekDayNames(true);
    }

    @Override
    public void onDataSetChanged() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public int getCount() {
        // Only ever counts the weekday names, so the size set in onCreate fixes the number of
        // cells.
        return mCalendarDays.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        // Set the individual item views by data set position
        String dayOfWeekName = mCalendarDays.get(position);
        RemoteViews weekdayView = new RemoteViews(mContext.getPackageName(), R.layout.calendar_view_text_grid_item);
        weekdayView.setTextViewText(R.id.calendar_grid_item_text_tv, dayOfWeekName);

        // The weekend test goes by the name string itself, so it works only on the names returned
        // by the same CalendarUtil.
        if (CalendarUtil.isWeekend(dayOfWeekName)) {
            // Both branches set the colour explicitly so that every cell gets a definite colour
            // rather than the layout default.
            weekdayView.setInt(R.id.calendar_grid_item_text_tv, "setTextColor", ContextCompat.getColor(mContext, R.color.cal_weekend_text));
        } else {
            weekdayView.setInt(R.id.calendar_grid_item_text_tv, "setTextColor", ContextCompat.getColor(mContext, R.color.cal_weekday_text));
        }

        return weekdayView;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null makes the host use its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1; // Number of different view types to use
    }

    @Override
    public long getItemId(int position) {
        return position; // Position will be used as an unique ID
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which do not follow the item if the list changes.
        return false;
    }
}
