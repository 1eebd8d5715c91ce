/*
 * A RecyclerView adapter that shows each contact's display name as a single text row and passes a
 * tap on that text, together with the contact at its position, to a list item listener. It keeps
 * the caller's list object rather than a copy, so changes the caller makes to the list appear once
 * a notify method is called.
 */
package garsatra.de.src.legacy.view.events.participant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import garsatra.de.src.R;
import garsatra.de.src.legacy.model.Contact;
import garsatra.de.src.legacy.view.events.ListFragment;

import java.util.ArrayList;
import java.util.List;

public class SimpleAdapter extends RecyclerView.Adapter<SimpleAdapter.SimpleViewHolder> {

    private final Context myContext;
    /**
     * Called on every tap; it is supplied by the owning dialog when the adapter is built.
     */
    private ListFragment.OnListItemSelectedListener myListener;
    private List<Contact> myContactData;

    public SimpleAdapter(final Context context, final List<Contact> contacts, ListFragment.OnListItemSelectedListener listener) {
        myContext = context;
        myListener = listener;

        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        if(contacts != null)
            myContactData = contacts;
        else
            myContactData = new ArrayList<>();
    }

    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public SimpleViewHolder(final View rowView) {
            super(rowView);

           // Looked up once per holder so that rebinding a recycled row does not search the view
           // tree again.
           title = rowView.findViewById(R.id.list_item_text_tv);
        }
    }

    @NonNull
    @Override
    public SimpleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(myContext).inflate(R.layout.text_list_item, parent, false);

        // Return a new view holder
        return new SimpleViewHolder (view);
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleViewHolder holder, final int position) {
        if(getItemCount() > 0) {
            // - get data from your dataset at this position
            // - replace the contents of the view with that element
            holder.title.setText(myContactData.get(position).getDisplayName());

            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time, and the list is read at that index
                    // only when the tap happens.
                    myListener.onListFragmentInteraction(myContactData.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return myContactData.size();
    }
}
