/*
 * Shows one text row per string in the given list and passes the tapped row's string to the
 * listener. onCreateViewHolder inflates a row, and the ViewHolder looks up its text view once.
 * onBindViewHolder then writes the row's string and sets a click handler on the whole row. The
 * adapter keeps the list it was given, so later changes to that list show only after the adapter
 * is notified.
 */
package garsatra.de.src.legacy.view.events.recurrence;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import garsatra.de.src.R;
import garsatra.de.src.legacy.view.events.OnListItemSelectedListener;

import java.util.List;

/**
 * Lists the recurrence choices; a tap hands the chosen text to the listener.
 */
public class EventRecurrenceAdapter extends RecyclerView.Adapter<EventRecurrenceAdapter.ViewHolder> {

    private final List<String> myRecurrenceValues;
    private final OnListItemSelectedListener myListener;

    public EventRecurrenceAdapter(List<String> items, OnListItemSelectedListener listener) {
        myRecurrenceValues = items;
        myListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.text_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.contentView.setText(myRecurrenceValues.get(position));

        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, taps on a row do nothing.
                if (null != myListener) {
                    // The position is read when the tap happens, not captured at bind time, so a
                    // row that has moved since it was bound still reports the string now at its
                    // place.
                    myListener.onListItemSelect(myRecurrenceValues.get(holder.getAdapterPosition()));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return myRecurrenceValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final TextView contentView;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            contentView = (TextView) view.findViewById(R.id.list_item_text_tv);
        }
    }
}
