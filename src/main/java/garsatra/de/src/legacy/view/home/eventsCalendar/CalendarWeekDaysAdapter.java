/*
 * Adapter for the weekday header row. Each cell holds one label from the given list, coloured as a
 * weekend or weekday, with an optional left-border background chosen at construction.
 */
package garsatra.de.src.legacy.view.home.eventsCalendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import garsatra.de.src.R;
import garsatra.de.src.legacy.util.CalendarUtil;

import java.util.List;

public class CalendarWeekDaysAdapter extends ArrayAdapter {

    private Context myContext;
    private List<String> myCalendarDays;
    private boolean myAddBorder;

    public CalendarWeekDaysAdapter(Context context, List<String> daysOfWeek) {
        super(context, 0);
        myContext = context;
        myCalendarDays = daysOfWeek;
        // The two-argument constructor never adds a border.
        myAddBorder = false;
    }

    public CalendarWeekDaysAdapter(Context context, List<String> list, boolean addBorder) {
        super(context, 0);
        myContext = context;
        myCalendarDays = list;
        myAddBorder = addBorder;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DayViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(myContext);
            convertView = inflater.inflate(R.layout.calendar_view_text_grid_item, parent, false);
            holder = new DayViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.calendar_grid_item_text_tv);
            convertView.setTag(holder);
        } else {
            holder = (DayViewHolder) convertView.getTag();
        }

        // Positions index the label list directly, and getCount returns its size.
        String dayText = myCalendarDays.get(position);
        holder.title.setText(dayText);
        // The border flag is fixed per adapter, so a recycled cell never needs its background
        // reset.
        if (myAddBorder) {
            holder.title.setBackgroundResource(R.drawable.view_left_border);
        }
        // Weekend detection works on the label text itself, so labels must be in the form
        // CalendarUtil.isWeekend expects, such as the names from getShortWeekDayNames.
        if (CalendarUtil.isWeekend(dayText)) {
            holder.title.setTextColor(ContextCompat.getColor(myContext, R.color.cal_weekend_text));
        } else {
            holder.title.setTextColor(ContextCompat.getColor(myContext, R.color.cal_weekday_text));
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return myCalendarDays.size();
    }

    /**
     * Caches the one TextView so recycled cells skip findViewById.
     */
    private static class DayViewHolder {
        TextView title;
    }
}
