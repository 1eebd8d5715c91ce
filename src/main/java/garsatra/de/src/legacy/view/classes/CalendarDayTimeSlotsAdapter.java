/*
 * Feeds a list-style view with one row per time slot, showing each slot's hour and stretching rows
 * to share the parent's height. getView reuses a recycled row through the holder stored in its
 * tag, works out the slot height again on every call and then binds the hour text. getCount makes
 * the row count follow the slot list rather than ArrayAdapter's own item store, which stays empty.
 */
package garsatra.de.src.legacy.view.classes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import garsatra.de.src.R;

import java.util.List;

import org.joda.time.LocalTime;

public class CalendarDayTimeSlotsAdapter extends ArrayAdapter {

    private Context myContext;
    private List<LocalTime> myTimeSlots;

    /**
     * Kept per row via setTag; hasMeasured and maxHeightExceeded record whether the row has
     * already been compared with the slot height.
     */
    private static class TimeSlotViewHolder {
        TextView title;
        boolean maxHeightExceeded = false;
        boolean hasMeasured = false;
    }

    public CalendarDayTimeSlotsAdapter(Context context, List<LocalTime> dayTimeSlots) {
        super(context, 0);
        myContext = context;
        myTimeSlots = dayTimeSlots;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;

        // Integer division, e.g. a 1000 px parent with 24 slots gives 41 px per row; before layout
        // the parent height is 0, so rows get no minimum.
        int timeSlotHeight = parent.getHeight() / myTimeSlots.size();

        TimeSlotViewHolder holder;

        if(vi == null) {
            vi = LayoutInflater.from(myContext).inflate(R.layout.calendar_view_text_grid_item,
                    parent, false);
            vi.setMinimumHeight(timeSlotHeight);
            holder = new TimeSlotViewHolder();
            holder.title = (TextView) vi.findViewById(R.id.calendar_grid_item_text_tv);
            vi.setTag(holder);
        }
        else {
            holder = (TimeSlotViewHolder) vi.getTag();
            vi.setMinimumHeight(timeSlotHeight);
            // Only the first pass where both heights are positive sets the flag; a later pass with
            // a zero height clears hasMeasured, so the next valid pass checks again.
            if (!holder.hasMeasured && vi.getHeight() > 0 && timeSlotHeight > 0) {
                holder.maxHeightExceeded = vi.getHeight() > timeSlotHeight;
            }
            holder.hasMeasured = vi.getHeight() > 0 && timeSlotHeight > 0;
        }

        LocalTime timeSlot = myTimeSlots.get(position);

        // Shows only the hour, so 14:30 appears as "14".
        holder.title
                .setText(Integer.toString(timeSlot.getHourOfDay()));
        holder.title.setBackgroundResource(R.drawable.view_top_border);

        return vi;
    }

    @Override
    public int getCount() {
        return myTimeSlots.size();
    }
}
