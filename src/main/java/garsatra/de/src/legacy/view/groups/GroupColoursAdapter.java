/*
 * Shows a row of colour swatches in a RecyclerView and lets the user pick one. Each colour string
 * is parsed into a solid bitmap for a circular icon, and the swatch that matches the selected
 * colour gets a blue border. A click moves the border directly on the views, records the new
 * colour and reports it to the listener. When the selection is changed from outside,
 * updateSelectedColour rebinds every row.
 */
package garsatra.de.src.legacy.view.groups;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import garsatra.de.src.R;
import garsatra.de.src.legacy.view.events.OnListItemSelectedListener;

public class GroupColoursAdapter extends RecyclerView.Adapter<GroupColoursAdapter.EventGroupViewHolder> {

    class EventGroupViewHolder extends RecyclerView.ViewHolder {

        public final CircleImageView icon;

        public EventGroupViewHolder(View view) {
            super(view);
            icon = (CircleImageView) view.findViewById(R.id.list_item_group_colour_icon_img);
        }
    }

    private final Context myContext;
    private final String[] myGroupColours;
    private String mySelectedColour;
    private final OnListItemSelectedListener myOnListItemSelectedListener;
    /**
     * Icon of the swatch that currently has the border, so a click can clear it without rebinding
     * the list. It is set during binding and on each click.
     */
    private CircleImageView myPreviousColourSelection;

    public GroupColoursAdapter(Context context, String[] groupColours, String selectedColour, OnListItemSelectedListener onListItemSelectedListener) {
        myContext = context;
        myGroupColours = groupColours;
        mySelectedColour = selectedColour;
        myOnListItemSelectedListener = onListItemSelectedListener;
    }

    @Override
    public int getItemCount() {
        return myGroupColours.length;
    }

    @Override
    public EventGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.group_colour_list_item, parent, false);
        return new EventGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EventGroupViewHolder viewHolder, int position) {
        final String colour = myGroupColours[position];
        final Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // Color.parseColor throws IllegalArgumentException for a string it can't read, so every
        // entry must be a colour it accepts, such as a #RRGGBB value.
        bitmap.eraseColor(Color.parseColor(colour));
        viewHolder.icon.setImageBitmap(bitmap);

        // Matching ignores case, so a selected value of #ff0000 still marks the entry #FF0000. The
        // else branch clears borders left on recycled views.
        if(colour.equalsIgnoreCase(mySelectedColour)) {
            myPreviousColourSelection = viewHolder.icon;
            viewHolder.icon.setBorderColor(ContextCompat.getColor(myContext, R.color.blue));
            viewHolder.icon.setBorderWidth(12);
        } else {
            viewHolder.icon.setBorderWidth(0);
        }

        viewHolder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, clicks change nothing, not even the border.
                if(myOnListItemSelectedListener != null) {
                    mySelectedColour = colour;
                    if(myPreviousColourSelection != null) {
                        myPreviousColourSelection.setBorderWidth(0);
                    }
                    myPreviousColourSelection = viewHolder.icon;
                    viewHolder.icon.setBorderColor(ContextCompat.getColor(myContext, R.color.blue));
                    viewHolder.icon.setBorderWidth(12);
                    myOnListItemSelectedListener.onListItemSelect(colour);
                }
            }
        });
    }

    /**
     * Rebinds all rows so the border follows the new value.
     */
    public void updateSelectedColour(String selectedColour) {
        mySelectedColour = selectedColour;
        notifyDataSetChanged();
    }
}
