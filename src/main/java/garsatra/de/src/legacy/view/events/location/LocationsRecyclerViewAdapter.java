/*
 * Shows location suggestions as a list of text rows and passes the tapped item back to a
 * ListFragment.OnListItemSelectedListener. Each item is a map whose description entry supplies the
 * row text. On a tap, the whole map, not just the text, goes to onListFragmentInteraction.
 */
package garsatra.de.src.legacy.view.events.location;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import garsatra.de.src.R;
import garsatra.de.src.legacy.view.events.ListFragment;

import java.util.List;
import java.util.Map;

public class LocationsRecyclerViewAdapter extends RecyclerView.Adapter<LocationsRecyclerViewAdapter.ViewHolder> {

    /**
     * Held as passed in. Every item must contain a description key, since binding calls toString
     * on that entry.
     */
    private final List<Map<String, Object>> myLocationValues;
    private final ListFragment.OnListItemSelectedListener myListener;

    public LocationsRecyclerViewAdapter(List<Map<String, Object>> items, ListFragment.OnListItemSelectedListener listener) {
        myLocationValues = items;
        myListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.text_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String location =
                myLocationValues.get(position).get("description").toString();
        holder.contentView.setText(location);

        // The click handler uses the position captured at bind time. The listener may be null, in
        // which case taps do nothing.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != myListener) {
                    // Notify the listener that an item has been selected.
                    myListener.onListFragmentInteraction(myLocationValues.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return myLocationValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View view;
        public final TextView contentView;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            contentView = (TextView) view.findViewById(R.id.list_item_text_tv);
        }

        @Override
        public String toString() {
            // Adds the row text to the default description, which helps tell holders apart in logs
            // and while debugging.
            return super.toString() + " '" + contentView.getText() + "'";
        }
    }
}
