package garsatra.de.src.legacy.view.todolist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import de.hdodenhof.circleimageview.CircleImageView;

import garsatra.de.src.R;
import garsatra.de.src.legacy.model.ToDoList;
import garsatra.de.src.legacy.model.ToDoListTask;
import garsatra.de.src.legacy.view.home.OnRequestStartActivityCallback;
import garsatra.de.src.legacy.view.home.eventsCalendar.OnEventSelectListener;

import java.util.List;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;

/**
 * Handles creating items for a to-do list
 */

public class ToDoListSection extends Section{
    /**
     * Shared by every row and the header; rows capture tasks taken from this list's active tasks,
     * so replacing it would leave existing listeners on the old tasks.
     */
    private ToDoList myToDoList;
    private Context myContext;
    private boolean myIsShowToDoListProperties;
    private OnTaskListUpdateListener myOnTaskListUpdateListener;
    private OnRequestStartActivityCallback myOnRequestStartActivityCallback;
    /**
     * Null leaves the row background from the layout; only the constructor that takes a colour
     * sets it.
     */
    private Integer myBackgroundColor;
    /**
     * Null makes taps on the header's event link do nothing.
     */
    private OnEventSelectListener myOnEventSelectListener;

    /**
     * Passes null for both the activity callback and the event listener, so the header's edit
     * button and event link do nothing in sections built this way.
     */
    public ToDoListSection(Context context, ToDoList toDoList, boolean isShowToDoListProperties, OnTaskListUpdateListener onTaskListUpdateListener) {
        this(context, toDoList, isShowToDoListProperties, onTaskListUpdateListener, null, null);
    }

    /**
     * Delegates with null callbacks like the shorter constructor, then sets the colour afterwards
     * because the delegated constructor does not take one.
     */
    public ToDoListSection(Context context, ToDoList toDoList, boolean isShowToDoListProperties, Integer backgroundColor, OnTaskListUpdateListener onTaskListUpdateListener) {
        this(context, toDoList, isShowToDoListProperties, onTaskListUpdateListener, null, null);
        myBackgroundColor = backgroundColor;
    }

    public ToDoListSection(Context context, ToDoList toDoList, boolean isShowToDoListProperties, OnTaskListUpdateListener onTaskListUpdateListener,
                           OnRequestStartActivityCallback onRequestStartActivityCallback, OnEventSelectListener onEventSelectListener)
    {
        // call constructor with layout resources for this Section's header, items, loading and failed states
        super(R.layout.todo_list_section_header, R.layout.todo_task_item,
                R.layout.list_section_progress, R.layout.calendar_event_section_load_failed);

        myContext = context;
        myToDoList = toDoList;
        myIsShowToDoListProperties = isShowToDoListProperties;
        myOnTaskListUpdateListener = onTaskListUpdateListener;
        myOnRequestStartActivityCallback = onRequestStartActivityCallback;
        myOnEventSelectListener = onEventSelectListener;

        // The header takes the first position in the section, which is why showDeleteDialog
        // subtracts one before indexing tasks.
        setHasHeader(true); // use header
    }

    @Override
    public int getContentItemsTotal() {
        // Must stay the same list that onBindItemViewHolder and showDeleteDialog index, or
        // positions would point at the wrong task.
        List<?> taskList = myToDoList.getActiveTasks();
        return taskList.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        // return a custom instance of ViewHolder for the items of this section
        return new ToDoListSectionItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because getItemViewHolder always creates this holder type for item rows.
        final ToDoListSectionItemViewHolder holder = (ToDoListSectionItemViewHolder) viewHolder;

        // get data to bind to the views for this item
        final ToDoListTask task = (ToDoListTask)myToDoList.getActiveTasks().get(position);

        if(myBackgroundColor != null)
        {
            // set background color
            holder.foregroundView.setBackgroundColor(myBackgroundColor);
        }

        holder.taskNameEt.setText(task.getName());

        // a status of 1 marks a completed task
        if(task.getStatus() == ToDoListTask.TASK_STATUS_COMPLETED)
        {
            // OR-ing in only the strike-through bit keeps any other paint flags the EditText
            // already has.
            holder.taskNameEt.setPaintFlags(holder.taskNameEt.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.taskNameEt.setTextColor(Color.GRAY);
        }
        else
        {
            // Clearing the bit explicitly matters because recycled holders can still carry the
            // strike-through from a completed task bound earlier.
            holder.taskNameEt.setPaintFlags(holder.taskNameEt.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.taskNameEt.setTextColor(Color.BLACK);
        }

        updateTaskStatusImage(myContext, holder.taskStatusImg, task);

        // editing stays disabled until the item is long-pressed
        toggleTaskEditMode(holder, false);

        // Only IME_ACTION_DONE is handled; any other action returns false so the EditText's
        // default handling still runs.
        holder.taskNameEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean wasHandled = false;

                switch (actionId)
                {
                    case EditorInfo.IME_ACTION_DONE:
                    {
                        // get the new name edited for this task
                        final String taskName = v.getText().toString();

                        // The typed text is stored as-is, so an empty name is also saved.
                        task.setName(taskName);
                        // Marking the task unsynced records that its local state has changed since
                        // the last sync.
                        task.setSynced(false);
                        task.update(task);

                        // hide the keyboard for this text view
                        InputMethodManager imm = (InputMethodManager) myContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The window token must come from this row's EditText so the keyboard
                        // opened for it is the one dismissed.
                        imm.hideSoftInputFromWindow(holder.taskNameEt.getWindowToken(), 0);

                        toggleTaskEditMode(holder, false);

                        /**
                         * notify the associated {@link ToDoList} model that a task was updated
                         */
                        if(myOnTaskListUpdateListener != null)
                        {
                            myOnTaskListUpdateListener.onTaskListUpdate(myToDoList);
                        }

                        wasHandled = true;

                        break;
                    }
                }
                return wasHandled;
            }
        });

        // Tapping flips between the two status constants: an incomplete task becomes completed,
        // and any other status value becomes incomplete. Only the status image is redrawn here;
        // the strike-through and text colour are set only during binding.
        holder.sectionItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle the different states of the task when the item view is clicked
                task.setStatus((task.getStatus() == ToDoListTask.TASK_STATUS_INCOMPLETE) ? ToDoListTask.TASK_STATUS_COMPLETED : ToDoListTask.TASK_STATUS_INCOMPLETE);
                task.setSynced(false);

                // update the display for this task's status
                updateTaskStatusImage(myContext, holder.taskStatusImg, task);

                /**
                 * notify the associated {@link ToDoList} model that a task was updated
                 */
                if(myOnTaskListUpdateListener != null)
                {
                    myOnTaskListUpdateListener.onTaskListUpdate(myToDoList);
                }
            }
        });

        // Returning true consumes the long press, so the tap listener does not also toggle the
        // status.
        holder.sectionItemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                toggleTaskEditMode(holder, true);

                return true;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        // return custom instance of ViewHolder for the header of this section
        return new ToDoListSectionHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {
        // The cast holds because getHeaderViewHolder always creates this header holder type.
        final ToDoListSectionHeaderViewHolder holder = (ToDoListSectionHeaderViewHolder) viewHolder;

        if(myIsShowToDoListProperties)
        {
            // The event line is built only when the list has an event and properties are shown.
            if(myToDoList.getEvent() != null)
            {
                // construct the spannable to display for the event that the to-do list is from
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                final String appendText = myContext.getString(R.string.text_from_time) + " ";
                spanBuilder.append(appendText);
                spanBuilder.append(myToDoList.getEvent().getTitle());
                // Both spans cover only the event title, from the end of the prefix to the current
                // end. For example, with a 5-character prefix and the title "Party", they cover
                // characters 5 to 10. Because the spans are exclusive at both ends, the suffix
                // appended next gets neither colour nor bold.
                spanBuilder.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(myContext, R.color.content_brand)), appendText.length(), spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanBuilder.setSpan(new StyleSpan(Typeface.BOLD), appendText.length(), spanBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanBuilder.append(" " + myContext.getString(R.string.text_event) + " ➡");

                holder.toDoListDescTv.setText(spanBuilder);

                holder.toDoListDescTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(myOnEventSelectListener != null)
                        {
                            // Reads getEvent() again at tap time rather than capturing it at bind
                            // time.
                            myOnEventSelectListener.onEventSelected(myToDoList.getEvent());
                        }
                    }
                });
            }

            holder.toDoListTitleTv.setText(myToDoList.getTitle());

            holder.toDoListEditBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(myOnRequestStartActivityCallback != null)
                    {
                        // action 3 requests editing the to-do list
                        myOnRequestStartActivityCallback.onRequestStartActivityCallback(3, myToDoList);
                    }
                }
            });
        }

        // Both containers are hidden when properties are off, so only the add-task field remains
        // in the header.
        holder.toDoListTitleCont.setVisibility(myIsShowToDoListProperties ? View.VISIBLE : View.GONE);
        holder.toDoListDescCont.setVisibility(myIsShowToDoListProperties ? View.VISIBLE : View.GONE);

        // Pressing Done either creates a task or, on empty input, closes the keyboard; both cases
        // return true, so Done never falls through to default handling.
        holder.toDoListAddTaskEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean wasHandled = false;

                switch (actionId)
                {
                    case EditorInfo.IME_ACTION_DONE:
                    {
                        // Only a zero-length string is rejected, so text made of spaces still
                        // becomes a task.
                        if(!v.getText().toString().isEmpty())
                        {
                            // The new task gets status value 0 and this list's id, so addTask
                            // receives a task already linked to the same list.
                            ToDoListTask task = new ToDoListTask(v.getText().toString(),
                                    0, myToDoList.getListId());

                            myToDoList.addTask(task);

                            holder.toDoListAddTaskEt.setText("");

                            /**
                             * notify the associated {@link ToDoList} model that a task was updated
                             */
                            if(myOnTaskListUpdateListener != null)
                            {
                                myOnTaskListUpdateListener.onTaskListUpdate(myToDoList);
                            }

                            // clear focus and request it again after a short delay
                            holder.toDoListAddTaskEt.clearFocus();

                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    holder.toDoListAddTaskEt.requestFocus();
                                }
                            }, 100);
                        }
                        else {
                            // hide the keyboard for this text view
                            InputMethodManager imm = (InputMethodManager) myContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Empty input is treated as a request to stop adding tasks, so the
                            // keyboard is hidden instead of creating a task.
                            imm.hideSoftInputFromWindow(holder.toDoListAddTaskEt.getWindowToken(), 0);
                        }

                        wasHandled = true;

                        break;
                    }
                }
                return wasHandled;
            }
        });
    }

    /**
     * The position counts the header, so adapter position 3 maps to task index 2; anything outside
     * the active-task range, including the header itself at 0, is ignored.
     */
    void showDeleteDialog(final RecyclerView.ViewHolder viewHolder, int position)
    {
        // skip the header position
        position --;

        if(position >= 0 && position < myToDoList.getActiveTasks().size())
        {
            if(viewHolder instanceof ToDoListSectionItemViewHolder)
            {
                // The previous status and sync flag are captured before deleteTaskNoDb runs, so
                // undo can write them back exactly.
                final ToDoListTask task = (ToDoListTask)myToDoList.getActiveTasks().get(position);
                final int previousTaskStatus = task.getStatus();
                final boolean previousSyncStatus = task.isSynced();

                // The task is taken out in memory first; the deleteTask call in onDismissed only
                // happens after the Snackbar closes.
                myToDoList.deleteTaskNoDb(task);

                /**
                 * notify the associated {@link ToDoList} model that a task was updated
                 */
                if (myOnTaskListUpdateListener != null) {
                    myOnTaskListUpdateListener.onTaskListUpdate(myToDoList);
                }

                // The Snackbar is anchored to the swiped row's view, and its text is the task name
                // plus the localized deleted text.
                Snackbar.make(((ToDoListSectionItemViewHolder) viewHolder).sectionItemView,
                        task.getName() + " " + this.myContext.getString(R.string.text_deleted),
                        Snackbar.LENGTH_LONG)
                        .addCallback(new Snackbar.Callback()
                        {
                            @Override
                            public void onDismissed(Snackbar snackbar, int event) {
                                // The Snackbar also dismisses after the undo action is tapped, so
                                // this runs in that case too; the contains check below separates
                                // an undone delete from a confirmed one.
                                super.onDismissed(snackbar, event);

                                // If undo put the task back into getTasks(), deleteTask is
                                // skipped; otherwise it goes through the final deleteTask call.
                                if(!myToDoList.getTasks().contains(task)) {
                                    myToDoList.deleteTask(task);
                                }

                                /**
                                 * notify the associated {@link ToDoList} model that a task was updated
                                 */
                                if(myOnTaskListUpdateListener != null)
                                {
                                    myOnTaskListUpdateListener.onTaskListUpdate(myToDoList);
                                }
                            }
                        }).setAction(R.string.text_undo, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Restores the values saved before deletion so the task returns
                                // with the same status and sync state.
                                task.setStatus(previousTaskStatus);
                                task.setSynced(previousSyncStatus);

                                // Undo goes through updateTaskNoDb, and the contains check in
                                // onDismissed depends on the task being back in the list
                                // afterwards.
                                myToDoList.updateTaskNoDb(task);

                                // Puts the row back into non-editing mode after undo.
                                toggleTaskEditMode((ToDoListSectionItemViewHolder)viewHolder, false);

                                /**
                                 * notify the associated {@link ToDoList} model that a task was updated
                                 */
                                if(myOnTaskListUpdateListener != null)
                                {
                                    myOnTaskListUpdateListener.onTaskListUpdate(myToDoList);
                                }
                            }
                        }).show();
            }
        }
    }

    /**
     * Toggles between enabling and disabling the views used during editing mode
     */
    private void toggleTaskEditMode(ToDoListSectionItemViewHolder holder, boolean isEditEnabled)
    {
        // Both onBindItemViewHolder and the listeners go through this method, so bound rows start
        // locked, a long press unlocks editing, and Done locks it again.
        toggleTaskNameEdit(holder.taskNameEt, isEditEnabled);

        // set the cursor position in text view's text to the endpoint
        holder.taskNameEt.setSelection(holder.taskNameEt.length());
    }

    /**
     * The lint suppression covers the click and long-click settings below on an EditText that has
     * no performClick handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void toggleTaskNameEdit(EditText taskNameEt, boolean isEnabled)
    {
        // enables or disables every interaction needed to edit the task name
        taskNameEt.setEnabled(isEnabled);
        // Focusable and focusable-in-touch-mode are set together; enabling alone would not let a
        // touch give the field focus.
        taskNameEt.setFocusable(isEnabled);
        taskNameEt.setFocusableInTouchMode(isEnabled);
        taskNameEt.setClickable(isEnabled);
        taskNameEt.setCursorVisible(isEnabled);
        taskNameEt.setLongClickable(isEnabled);
    }

    /**
     * Updates the status image in the task
     */
    private void updateTaskStatusImage(Context context, CircleImageView view, ToDoListTask task)
    {
        // The colour layer is the brand colour only for completed tasks and transparent otherwise.
        ColorDrawable colorDrawable = new ColorDrawable(task.getStatus() == ToDoListTask.TASK_STATUS_COMPLETED ?
                ContextCompat.getColor(context, R.color.content_primary_brand) : Color.TRANSPARENT);

        // The tick drawable is listed second in the layer array, so it is drawn over the colour
        // layer.
        Drawable iconDrawable = ContextCompat.getDrawable(context, R.drawable.selected_tick_icon_white );

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{colorDrawable, iconDrawable});

        view.setImageDrawable(layerDrawable);
    }

    /**
     * The ViewHolder for an individual item in a to-do list
     */
    public class ToDoListSectionItemViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * The root row view receives the tap and long-press listeners set during binding.
         */
        public final View sectionItemView;
        /**
         * This is the row container that receives myBackgroundColor during binding.
         */
        public final RelativeLayout foregroundView;
        public final RelativeLayout backgroundView;
        /**
         * Holds the task name and is switched between locked and editable by toggleTaskEditMode.
         */
        public final EditText taskNameEt;
        public final CircleImageView taskStatusImg;

        public ToDoListSectionItemViewHolder(View itemView) {
            super(itemView);
            sectionItemView = itemView;

            // Each view is looked up once per holder, so recycled rows reuse these references on
            // each bind.
            foregroundView = itemView.findViewById(R.id.todo_task_cont);
            taskNameEt = itemView.findViewById(R.id.todo_task_name_et);
            taskStatusImg = itemView.findViewById(R.id.todo_task_status_img);
            backgroundView = itemView.findViewById(R.id.todo_task_cont_bg);
        }
    }

    /**
     * The ViewHolder for the header of a to-do list
     */
    private class ToDoListSectionHeaderViewHolder extends RecyclerView.ViewHolder
    {
        public final View sectionHeaderView;
        public final LinearLayout toDoListTitleCont;
        public final TextView toDoListTitleTv;
        public final ImageButton toDoListEditBtn;
        public final LinearLayout toDoListDescCont;
        public final TextView toDoListDescTv;
        /**
         * The add-task field is used both when the list's properties are shown and when they are
         * hidden, because its container is not hidden by onBindHeaderViewHolder.
         */
        public final ClearableEditText toDoListAddTaskEt;

        public ToDoListSectionHeaderViewHolder(View headerView)
        {
            super(headerView);
            sectionHeaderView = headerView;

            toDoListTitleCont = headerView.findViewById(R.id.todo_list_title_cont);
            toDoListTitleTv = headerView.findViewById(R.id.todo_list_title);
            toDoListEditBtn = headerView.findViewById(R.id.todo_list_edit_img_btn);
            toDoListDescCont = headerView.findViewById(R.id.todo_list_desc_cont);
            toDoListDescTv = headerView.findViewById(R.id.todo_list_desc);
            toDoListAddTaskEt = headerView.findViewById(R.id.todo_list_add_task_et);
        }
    }

    /**
     * Interface definition for callbacks that must update the associated model({@link ToDoList}) with any changes to it
     */
    public interface OnTaskListUpdateListener
    {
        /**
         * Notifies the implementor of this interface that a change has been performed on a task inside the modelToUpdate
         */
        void onTaskListUpdate(ToDoList modelToUpdate);
    }
}
