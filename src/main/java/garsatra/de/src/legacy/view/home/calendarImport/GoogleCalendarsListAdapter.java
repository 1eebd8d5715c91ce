/*
 * Backs the calendar list with its own entry list and a separate list of selected entries rather
 * than ArrayAdapter's storage, which is why getCount is overridden. replaceCalendarList loads new
 * entries and preselects primary calendars. Each row's checkbox and row click keep the selection
 * in step, and getSelectedCalendars hands that selection to the fragment.
 */
package garsatra.de.src.legacy.view.home.calendarImport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.api.services.calendar.model.CalendarListEntry;

import garsatra.de.src.R;
import garsatra.de.src.legacy.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Custom Array Adapter that supports multi selection and displays available Google Calendars.
 */
public class GoogleCalendarsListAdapter extends ArrayAdapter {

    /**
     * Matched together with the name below so that the contacts calendar gets the localized
     * birthdays label.
     */
    private static final String CALENDAR_ID_CONTACTS = "#contacts@group.v.calendar.google.com";
    private static final String CALENDAR_NAME_CONTACTS = "Contacts";

    private List<CalendarListEntry> myCalendars = new ArrayList<>();
    private List<CalendarListEntry> mySelectedCalendars = new ArrayList<>();

    public GoogleCalendarsListAdapter(Context context){
        // Resource id 0 is passed because getView inflates its own row layout.
        super(context, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        // Child views are looked up and cached only for a new row; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.google_calendar_list_item, parent, false);

            mViewHolder = new ViewHolder();
            mViewHolder.calendarContainer = convertView.findViewById(R.id.google_calendar_item_cont);
            mViewHolder.calendarNameTv = convertView.findViewById(R.id.google_calendar_name_tv);
            mViewHolder.selectionChkbox = convertView.findViewById(R.id.google_calendar_selected_cb);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        final CalendarListEntry calendar = myCalendars.get(position);

        // Changes the entry itself. A non-empty summaryOverride replaces the summary; otherwise
        // the contacts calendar with its default name is relabelled, and later passes see the new
        // summary.
        if(!StringUtil.isStringNullOrEmpty(calendar.getSummaryOverride())){
            calendar.setSummary(calendar.getSummaryOverride());
        }else if(calendar.getId().equals(CALENDAR_ID_CONTACTS) && calendar.getSummary().equals(CALENDAR_NAME_CONTACTS)){
            calendar.setSummary(getContext().getString(R.string.text_birthdays));
        }

        mViewHolder.calendarNameTv.setText(calendar.getSummary());

        final ViewHolder mHolder = mViewHolder;

        // The old listener is removed before setChecked, because a recycled row's listener belongs
        // to another calendar and would change that calendar's selection.
        mViewHolder.selectionChkbox.setOnCheckedChangeListener(null);
        mViewHolder.selectionChkbox.setChecked(mySelectedCalendars.contains(calendar));
        mViewHolder.selectionChkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // A checked box adds the entry when it is absent; every other case removes it.
                if(isChecked && !mySelectedCalendars.contains(calendar)){
                    mySelectedCalendars.add(calendar);
                }else{
                    mySelectedCalendars.remove(calendar);
                }
            }
        });
        // A click anywhere on the row flips the checkbox, which runs the listener above.
        mViewHolder.calendarContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHolder.selectionChkbox.setChecked(!mHolder.selectionChkbox.isChecked());
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        return myCalendars.size();
    }

    /**
     * Keeps the given list itself, discards the previous selection and preselects each primary
     * calendar before refreshing the rows.
     */
    public void replaceCalendarList(List<CalendarListEntry> inAvailableCalendarList){
        myCalendars = inAvailableCalendarList;

        //Auto-select Primary calendar
        mySelectedCalendars = new ArrayList<>();
        for(CalendarListEntry calendar:inAvailableCalendarList){
            if(calendar.isPrimary()){
                mySelectedCalendars.add(calendar);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live selection list, so it follows later checkbox taps until the next
     * replaceCalendarList.
     */
    public List<CalendarListEntry> getSelectedCalendars() {
        return mySelectedCalendars;
    }

    /**
     * View Holder, use to cache View reference
     */
    private static class ViewHolder {
        LinearLayout calendarContainer;
        TextView calendarNameTv;
        CheckBox selectionChkbox;
    }
}
