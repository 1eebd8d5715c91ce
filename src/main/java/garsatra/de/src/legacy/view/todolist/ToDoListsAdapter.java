/*
 * Shows to-do lists as rows with a circular selection icon, a title and an arrow, and tracks which
 * list is selected. getView binds one row per position from a private copy of the lists and marks
 * the row matching the current selection. Tapping the icon or title updates the selection and
 * reports it to the select listener. Tapping the arrow asks the start-activity callback to open
 * that list. replaceToDoLists swaps the data and redraws.
 */
package garsatra.de.src.legacy.view.todolist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import de.hdodenhof.circleimageview.CircleImageView;

import garsatra.de.src.R;
import garsatra.de.src.legacy.model.ToDoList;
import garsatra.de.src.legacy.view.home.OnRequestStartActivityCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * ArrayAdapter is built with no items; getCount and getView read myToDoLists instead, so the
 * superclass's own item list stays empty.
 */
class ToDoListsAdapter extends ArrayAdapter
{

    private final Context myContext;
    private List<ToDoList> myToDoLists;
    private OnToDoListSelectListener myOnToDoListSelectListener;
    private OnRequestStartActivityCallback myOnRequestStartActivityCallback;
    /**
     * A null selection means the "no to-do list" row is the selected one.
     */
    private ToDoList mySelectedToDoList;

    public ToDoListsAdapter(@NonNull Context context, @NonNull List<ToDoList> toDoLists, ToDoList selectedToDoList)
    {
        super(context, 0);
        myContext = context;
        // Copied so that replaceToDoLists, which clears this list, never empties the caller's
        // list.
        myToDoLists = new ArrayList<>(toDoLists);
        mySelectedToDoList = selectedToDoList;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, @NonNull ViewGroup parent)
    {
        // Views are looked up once per inflated row and cached in its tag, so recycled rows skip
        // findViewById.
        ViewHolder holder;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(myContext).inflate(R.layout.circular_icon_text_list_item, parent, false);
            holder = new ViewHolder();
            holder.icon = convertView.findViewById(R.id.circ_icon_list_item_icon_img);
            holder.text = convertView.findViewById(R.id.circ_icon_list_item_text_tv);
            holder.actionIcon = convertView.findViewById(R.id.circ_icon_list_item_action_icon_img);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        final ToDoList currentList = myToDoLists.get(position);

        // With no selection, the row whose title equals the "no to-do list" string is checked;
        // otherwise rows are matched by list id, not by object identity.
        boolean currentItemChecked = (mySelectedToDoList == null && currentList.getTitle().equals(myContext.getString(R.string.text_no_to_do_list))) ||
                (mySelectedToDoList != null && currentList.getListId().equals(mySelectedToDoList.getListId()));

        ColorDrawable colorDrawable = new ColorDrawable(currentItemChecked ? ContextCompat.getColor(myContext, R.color.content_primary_brand) : Color.TRANSPARENT);
        Drawable selectedTickDrawable = ContextCompat.getDrawable(myContext, R.drawable.selected_tick_icon_white);

        // The tick is layered over a colour fill: the brand colour for the checked row,
        // transparent for the others.
        LayerDrawable overLayDrawable = new LayerDrawable(new Drawable[]{ colorDrawable, selectedTickDrawable });
        holder.icon.setImageDrawable(overLayDrawable);

        holder.text.setText(currentList.getTitle());
        holder.actionIcon.setImageResource(R.drawable.ic_action_arrow);

        View.OnClickListener listener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Position 0 is treated as the "no to-do list" row, so tapping it clears the
                // selection and reports null to the listener.
                if(position <= 0)
                {
                    mySelectedToDoList = null;
                }
                else
                {
                    mySelectedToDoList = currentList;
                }
                // The listener must be set through setOnToDoListSelectListener before a row is
                // tapped; it is called without a null check.
                myOnToDoListSelectListener.onTodoListSelect(mySelectedToDoList);
            }
        };

        holder.icon.setOnClickListener(listener);

        holder.text.setOnClickListener(listener);

        holder.actionIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The "no to-do list" row has no activity to open, so arrow taps on it are
                // ignored, as are taps when no callback is set.
                if(myOnRequestStartActivityCallback != null && !currentList.getTitle().equals(myContext.getString(R.string.text_no_to_do_list)))
                {
                    myOnRequestStartActivityCallback.onRequestStartActivityCallback(3, currentList);
                }
            }
        });

        return convertView;
    }


    @Override
    public int getCount()
    {
        return myToDoLists.size();
    }

    public List<ToDoList> getToDoLists()
    {
        // Returns the adapter's own list, not a copy, so changes to it alter what the adapter
        // shows.
        return myToDoLists;
    }

    public void setOnToDoListSelectListener(OnToDoListSelectListener listener)
    {
        myOnToDoListSelectListener = listener;
    }

    public void setOnRequestStartActivityCallback(OnRequestStartActivityCallback listener)
    {
        myOnRequestStartActivityCallback = listener;
    }

    /**
     * Clears and refills the existing list rather than replacing the reference, so the list held
     * by getToDoLists callers stays current.
     */
    public void replaceToDoLists(List<ToDoList> toDoLists)
    {
        myToDoLists.clear();
        myToDoLists.addAll(toDoLists);
        this.notifyDataSetChanged();
    }



    private static class ViewHolder
    {
        ImageView actionIcon;
        TextView text;
        CircleImageView icon;
    }
}
