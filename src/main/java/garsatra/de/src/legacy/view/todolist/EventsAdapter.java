/*
 * Shows events as rows of date, title and optional group name, and marks one row with a tick as
 * the selected event. The adapter keeps its own copy of the list. replaceEvents swaps the contents
 * and setSelectedEvent moves the tick, and each of them redraws every row. Row 0 stands for "no
 * event": tapping it reports null to the OnListItemSelectedListener. Tapping any other row reports
 * that event and then ticks it here.
 */
package garsatra.de.src.legacy.view.todolist;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.util.DateFormatUtil;
import garsatra.de.src.legacy.util.StringUtil;
import garsatra.de.src.legacy.view.events.OnListItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.EventViewHolder> {

    /**
     * The adapter owns this list. The constructor copies the caller's list and replaceEvents
     * refills it, so later changes to the caller's list don't show until replaceEvents is called.
     */
    private List<Event> myEvents;
    private Context myContext;
    /**
     * The tick is matched to rows by event id, not by reference. A null selection ticks row 0.
     */
    private Event mySelectedEvent;
    private final OnListItemSelectedListener myOnListItemSelectedListener;

    public EventsAdapter(Context context,
                         List<Event> eventList,
                         OnListItemSelectedListener listener) {

        myContext = context;
        myEvents = new ArrayList<>(eventList);
        myOnListItemSelectedListener = listener;
    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.todo_list_event_list_item, parent, false);

        return new EventViewHolder(view);
    }

    class EventViewHolder extends RecyclerView.ViewHolder {
        public final View view;

        public final TextView eventDateTv;
        public final TextView eventDescTv;
        public final ImageView eventSelStateImg;

        public EventViewHolder(View view) {

            super(view);
            this.view = view;

            eventDateTv = (TextView) view.findViewById(R.id.todo_list_event_date);
            eventDescTv = (TextView) view.findViewById(R.id.todo_list_event_title);
            eventSelStateImg = (ImageView) view.findViewById(R.id.todo_list_event_selected_icon);
        }
    }

    @Override
    public void onBindViewHolder(EventViewHolder holder, int position) {

        final Event event = myEvents.get(position);

        if (event.getStartDate() != null) {
            // The date is formatted as two-digit day, month and year separated by slashes. An
            // event with no start date gets empty text, so a recycled row doesn't keep another
            // event's date.
            holder.eventDateTv.setText(DateFormatUtil.getDateString(event.getStartDate(), "dd/MM/yy"));
        }
        else {
            holder.eventDateTv.setText("");
        }

        if (event.getGroup() != null) {

            // SECTION 1 : Title of event
            SpannableStringBuilder ssb = new SpannableStringBuilder();

            // The colour span starts at the length of this prefix, so only the group name is
            // coloured. For the title "Math" the prefix "Math - " has 7 characters, and the span
            // runs from 7 to the end.
            String textEventTitle = event.getTitle() + " - ";

            // Apply event title
            ssb.append(textEventTitle);

            // SECTION 2 : Group of event
            ssb.append(event.getGroup().getName());

            // Make group of event colors light
            ForegroundColorSpan fcsLight = new ForegroundColorSpan(ContextCompat.getColor(myContext, R.color.weekly_view_light_text));

            // Select the group title section by characters
            ssb.setSpan(fcsLight, textEventTitle.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.eventDescTv.setText(ssb);
        }
        else {
            holder.eventDescTv.setText(event.getTitle());
        }

        // Because && binds tighter than ||, this is true for every row after the first. For row 0
        // it is true only when there is a selection whose title isn't the "no event" text. The
        // else branch is reached only for row 0 with no selection, or with the "no event"
        // selection, and ticks that row.
        if (mySelectedEvent != null && !mySelectedEvent.getTitle().equals(App.getInstance().getString(R.string.text_no_event)) || position != 0) {

            // Both ids pass through getStringNotNull before they are compared. When there is no
            // match the image is cleared, because a recycled row may still show a tick from an
            // earlier bind.
            if (mySelectedEvent != null && StringUtil.getStringNotNull(mySelectedEvent.getEventId()).equals(StringUtil.getStringNotNull(event.getEventId()))) {
                holder.eventSelStateImg.setImageResource(R.drawable.selected_tick_icon);
            }
            else {
                holder.eventSelStateImg.setImageDrawable(null);
            }
        }
        else {
            holder.eventSelStateImg.setImageResource(R.drawable.selected_tick_icon);
        }

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myOnListItemSelectedListener != null) {
                    // position is the one from bind time. It stays current because replaceEvents
                    // and setSelectedEvent rebind every row. Row 0 reports null and doesn't move
                    // the tick here. The fragment hands its selection back through
                    // setSelectedEvent the next time it opens the dialog.
                    if (position > 0) {
                        myOnListItemSelectedListener.onListItemSelect(event);
                    }
                    else {
                        myOnListItemSelectedListener.onListItemSelect(null);
                    }
                }

                if (position > 0) {
                    setSelectedEvent(event);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return myEvents.size();
    }

    /**
     * Set the "selected" event and notify recycler that the UI needs updating
     * @param selectedEvent New selected event
     */
    public void setSelectedEvent(Event selectedEvent) {
        mySelectedEvent = selectedEvent;

        // Every row is redrawn because neither the old nor the new ticked row is tracked.
        notifyDataSetChanged();
    }

    /**
     * Update the event UI list
     * @param eventList New events list to present in UI
     */
    public void replaceEvents(List<Event> eventList) {
        myEvents.clear();
        // The given events are copied into the adapter's own list, so the caller keeps ownership
        // of its list.
        myEvents.addAll(eventList);

        notifyDataSetChanged();
    }

}
