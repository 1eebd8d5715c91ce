package garsatra.de.src.legacy.view.todolist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import garsatra.de.src.R;
import garsatra.de.src.legacy.model.ToDoList;
import garsatra.de.src.legacy.view.RecyclerViewItemTouchHelper;
import garsatra.de.src.legacy.view.home.OnRequestStartActivityCallback;
import garsatra.de.src.legacy.view.home.eventsCalendar.OnEventSelectListener;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.Collections;
import java.util.List;

public class ToDoListRecyclerViewAdapter extends RecyclerView.Adapter<ToDoListRecyclerViewAdapter.ToDoListViewHolder> {

    /**
     * Holds the caller's list itself, not a copy. replaceLists and replaceList sort it in place,
     * so the caller sees the new order too.
     */
    private List<ToDoList> myLists;
    private Context myContext;
    private OnRequestStartActivityCallback myOnRequestStartActivityCallback;
    private OnEventSelectListener myOnEventSelectListener;

    public ToDoListRecyclerViewAdapter(Context context,
                                       List<ToDoList> listList,
                                       OnRequestStartActivityCallback onRequestStartActivityCallback,
                                       OnEventSelectListener onEventSelectListener) {

        myContext = context;
        myLists = listList;
        myOnRequestStartActivityCallback = onRequestStartActivityCallback;
        myOnEventSelectListener = onEventSelectListener;
    }

    @Override
    public ToDoListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.todo_list_item, parent, false);

        return new ToDoListViewHolder(view);
    }

    public class ToDoListViewHolder extends RecyclerView.ViewHolder {
        public final View view;

        public final CardView cardView;
        public final View cardColor;
        public final TextView listTitle;
        public final ImageButton listEditBtn;
        public final TextView listDesc;
        public final TextView listDescEmptyView;
        public final RecyclerView tasksRv;
        public ItemTouchHelper itemTouchHelper;

        public ToDoListViewHolder(View view) {

            super(view);
            this.view = view;

            cardView = (CardView) view.findViewById(R.id.todo_list_card_view);
            cardColor = view.findViewById(R.id.todo_list_card_color);
            listTitle = (TextView) view.findViewById(R.id.todo_list_title);
            listEditBtn = (ImageButton) view.findViewById(R.id.todo_list_edit_img_btn);
            listDesc = (TextView) view.findViewById(R.id.todo_list_desc);
            listDescEmptyView = (TextView) view.findViewById(R.id.todo_list_desc_empty_view);
            tasksRv = (RecyclerView) view.findViewById(R.id.todo_list_tasks_rv);
        }
    }

    @Override
    public void onBindViewHolder(ToDoListViewHolder holder, int position) {

        final ToDoList list = myLists.get(position);

        if (list.getEvent() != null && list.getEvent().getGroup() != null) {

            // The group colour string must be one that Color.parseColor accepts, such as
            // "#RRGGBB". Anything else throws IllegalArgumentException during binding.
            holder.cardColor.setBackgroundColor(Color.parseColor(list.getEvent().getGroup().getColour()));
        }
        else {
            // Provide default color in case event is not available
            holder.cardColor.setBackgroundColor(ContextCompat.getColor(myContext, R.color.content_primary_brand));
        }

        holder.listTitle.setText(list.getTitle());

        // Set detail text visibility
        holder.listDesc.setVisibility(list.getEvent() == null ? View.GONE : View.VISIBLE);

        // Update empty view visibility
        holder.listDescEmptyView.setVisibility(list.getEvent() == null ? View.VISIBLE : View.GONE);

        // Clear click listeners in case contents have been updated
        holder.listDesc.setOnClickListener(null);

        // Rows are recycled, so the listener cleared above must be set again. Only cards with an
        // event get a new one here.
        if (list.getEvent() != null) {

            SpannableStringBuilder ssb = new SpannableStringBuilder();

            // SECTION 1 : "From time"
            String textFromTime = myContext.getString(R.string.text_from_time) + " ";

            // Apply "From Time" text section
            ssb.append(textFromTime);

            // SECTION 2 : Title of event
            ssb.append(list.getEvent().getTitle());
            // Select event title text
            ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(myContext, R.color.content_brand)), textFromTime.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Both spans cover only the title. With a 5-character prefix and the title "Lab", they
            // run from 5 to 8. Text appended afterwards stays plain, because
            // SPAN_EXCLUSIVE_EXCLUSIVE spans don't grow at their end.
            ssb.setSpan(new StyleSpan(Typeface.BOLD), textFromTime.length(), ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // SECTION 3: Text of event
            String textEvent = " " + myContext.getString(R.string.text_event) + " ";

            // Apply event text
            ssb.append(textEvent);

            // SECTION 4 : Arrow
            String textArrow = "\u27a1";
            ssb.append(textArrow);

            holder.listDesc.setText(ssb);

            holder.listDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (myOnEventSelectListener != null) {
                        // The event is read from the list at tap time, not at bind time.
                        myOnEventSelectListener.onEventSelected(list.getEvent());
                    }
                }
            });
        }

        holder.listEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (myOnRequestStartActivityCallback != null) {
                    // Request code 3 is passed along with the list. Its meaning lies with the
                    // callback.
                    myOnRequestStartActivityCallback.onRequestStartActivityCallback(3, list);
                }
            }
        });

        // Inner recycler configs

        LinearLayoutManager innerRvLayoutManager = new LinearLayoutManager(myContext);
        // A new layout manager and a new task adapter are made on every bind, replacing those of
        // the recycled row.
        holder.tasksRv.setLayoutManager(innerRvLayoutManager);

        SectionedRecyclerViewAdapter taskAdapter = new SectionedRecyclerViewAdapter();

        // Inner rows are given the card's background colour, or white when the card reports none.
        Integer cellBgColor = holder.cardView.getCardBackgroundColor() == null ?
                ContextCompat.getColor(myContext, R.color.white) :
                holder.cardView.getCardBackgroundColor().getDefaultColor();

        ToDoListSection section = new ToDoListSection(myContext, list, false, cellBgColor, new ToDoListSection.OnTaskListUpdateListener() {
            @Override
            public void onTaskListUpdate(ToDoList toDoList) {

                // Task changes in the section flow back through replaceList. That re-sorts the
                // lists and rebinds every card, so each card gets a fresh section.
                replaceList(toDoList);
            }
        });
        // Marked as loaded at once because the tasks are already in the list, so no loading state
        // is shown.
        section.setState(Section.State.LOADED);

        taskAdapter.addSection(section);

        holder.tasksRv.setAdapter(taskAdapter);

        // A recycled holder still carries the helper from its last bind. Detaching it first leaves
        // only one swipe handler on the inner list.
        if (holder.itemTouchHelper != null) {
            holder.itemTouchHelper.attachToRecyclerView(null);
        }

        // Swipe left only, with no drag directions.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(
                new RecyclerViewItemTouchHelper(0, ItemTouchHelper.LEFT, new RecyclerViewItemTouchHelper.RecyclerViewItemTouchHelperListener() {
                    // The adapter is read from the inner list at swipe time rather than captured,
                    // so the one set by the latest bind is used. Its only section sits at position
                    // 0.
                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {

                        // Get the task adapter currently attached to the inner recycler
                        SectionedRecyclerViewAdapter taskAdapter = (SectionedRecyclerViewAdapter) holder.tasksRv.getAdapter();

                        // Because there's only one section for task adapter
                        if (taskAdapter != null && taskAdapter.getItemCount() > 0) {

                            ((ToDoListSection) taskAdapter.getSectionForPosition(0)).showDeleteDialog(viewHolder, position);
                        }
                    }
                }));

        itemTouchHelper.attachToRecyclerView(holder.tasksRv);
        // Stored so that the next bind of this holder can detach it.
        holder.itemTouchHelper = itemTouchHelper;
    }

    @Override
    public int getItemCount() {
        return myLists.size();
    }

    public void replaceLists(List<ToDoList> updateLists) {

        myLists = updateLists;

        Collections.sort(myLists, ToDoList.ToDoListDataComparator);

        notifyDataSetChanged();
    }

    public void replaceList(ToDoList updateList) {

        if (updateList != null) {
            // Lists are matched by id, and the loop stops at the first match. Only the tasks are
            // taken from updateList, through setTasksNoDb. A null update, or one with no match,
            // still re-sorts and redraws.
            for (ToDoList list : myLists) {
                if (list.getListId().equals(updateList.getListId())) {
                    list.setTasksNoDb(updateList.getTasks());
                    break;
                }
            }
        }

        Collections.sort(myLists, ToDoList.ToDoListDataComparator);

        notifyDataSetChanged();
    }
}
