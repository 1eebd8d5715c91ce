/*
 * Lists groups in a RecyclerView, each with a coloured circle and a tick on the selected group.
 * Position 0 is treated as the no-group row: it shows the tick when nothing is selected or when
 * the selected group has the no-group name, and tapping it reports and stores null. Tapping any
 * other row reports that group to the optional listener, stores it as the selection and redraws
 * every row.
 */
package garsatra.de.src.legacy.view.groups;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.util.StringUtil;
import garsatra.de.src.legacy.view.events.OnListItemSelectedListener;

import java.util.List;

public class EventGroupsAdapter extends RecyclerView.Adapter<EventGroupsAdapter.EventGroupViewHolder> {

    /**
     * The list passed in is stored, not copied. replaceGroups clears and refills this same list,
     * so it must be mutable, and the caller's list changes with it.
     */
    private List<LoopingGroup> myGroups;

    private final OnListItemSelectedListener myOnListItemSelectedListener;

    private LoopingGroup mySelectedGroup;

    public EventGroupsAdapter(List<LoopingGroup> groups) {

        this(groups, null);
    }

    public EventGroupsAdapter(List<LoopingGroup> groups, OnListItemSelectedListener onListItemSelectedListener) {

        myGroups = groups;

        myOnListItemSelectedListener = onListItemSelectedListener;
    }

    @Override
    public EventGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.icon_text_list_item, parent, false);

        return new EventGroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EventGroupViewHolder holder, final int position) {

        final LoopingGroup group = myGroups.get(position);

        holder.text.setText(group.getName());

        // Rows whose colour is null or empty get no icon. Any other colour must be parseable by
        // Color.parseColor.
        if (StringUtil.isStringNullOrEmpty(group.getColour())) {

            holder.icon.setImageDrawable(null);
        }
        else {

            holder.icon.setImageResource(R.drawable.circle_icon);

            // mutate() lets this row's circle take its own colour without recolouring other views
            // that share the same drawable state.
            GradientDrawable drawable = (GradientDrawable) holder.icon.getDrawable().mutate();
            drawable.setColor(Color.parseColor(group.getColour()));
        }

        // The no-group match compares display names with the localized resource string, not ids.
        if ((mySelectedGroup == null || mySelectedGroup.getName().equals(App.getInstance().getString(R.string.text_no_group))) && position == 0) {

            holder.actionIcon.setImageResource(R.drawable.selected_tick_icon);
        }
        else if (mySelectedGroup != null && StringUtil.getStringNotNull(mySelectedGroup.getGroupId()).equals(StringUtil.getStringNotNull(group.getGroupId()))) {

            holder.actionIcon.setImageResource(R.drawable.selected_tick_icon);
        }
        else {

            holder.actionIcon.setImageDrawable(null);
        }

        // The click handler uses the position captured at bind time. This holds because every
        // selection change and list replacement calls notifyDataSetChanged, which rebinds all
        // rows.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (myOnListItemSelectedListener != null) {

                    if (position > 0) {

                        myOnListItemSelectedListener.onListItemSelect(group);
                    }
                    else {

                        myOnListItemSelectedListener.onListItemSelect(null);
                    }
                }

                // The listener is called before the selection is stored, so a listener that reads
                // getSelectedGroup still sees the previous selection.
                if (position > 0) {

                    setSelectedGroup(group);
                }
                else {

                    setSelectedGroup(null);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return myGroups.size();
    }

    public LoopingGroup getSelectedGroup() {

        return mySelectedGroup;
    }

    public void setSelectedGroup(LoopingGroup selectedGroup) {

        mySelectedGroup = selectedGroup;

        notifyDataSetChanged();
    }

    public void replaceGroups(List<LoopingGroup> groups) {

        myGroups.clear();
        myGroups.addAll(groups);

        notifyDataSetChanged();
    }
	
	class EventGroupViewHolder extends RecyclerView.ViewHolder {
		
		public final View view;
		public final ImageView icon, actionIcon;
		public final TextView text;
		
		public EventGroupViewHolder(View view) {
			
			super(view);
			
			this.view = view;
			icon = (ImageView) view.findViewById(R.id.icon_list_item_icon_img);
			text = (TextView) view.findViewById(R.id.icon_list_item_text_tv);
			actionIcon = (ImageView) view.findViewById(R.id.icon_list_item_action_icon_img);
		}
	}
}
