/*
 * Swipe and drag callback for the to-do list RecyclerView. The allowed directions are passed to
 * the constructor and handled by ItemTouchHelper.SimpleCallback; a finished swipe is forwarded to
 * the listener with the item's adapter position, and removing or restoring the item is left to
 * that listener. For to-do item holders the selection, drawing and clearing calls move only the
 * holder's foregroundView, so whatever is laid out behind it stays in place and is revealed during
 * the swipe. Holders of other types get none of this movement.
 */
package garsatra.de.src.legacy.view;

import android.graphics.Canvas;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import garsatra.de.src.legacy.view.todolist.ToDoListSection;

/**
 * ItemTouchHelper.Callback for the to do list recycler view swipe behavior
 */
public class RecyclerViewItemTouchHelper extends ItemTouchHelper.SimpleCallback {
    /**
     * Must be non-null, since onSwiped calls it directly for every completed swipe.
     */
    private RecyclerViewItemTouchHelperListener listener;

    public interface RecyclerViewItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }

    public RecyclerViewItemTouchHelper(int dragDirs, int swipeDirs, RecyclerViewItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Accepts every drag target without moving any data, so drag directions given to the
        // constructor allow dragging but no reordering happens here.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the adapter changed since
        // the last layout, and the listener receives that value unchanged.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (viewHolder != null) {
            // Only to-do item holders are handled; selection handling is applied to their
            // foreground view instead of the whole item view.
            if (viewHolder instanceof ToDoListSection.ToDoListSectionItemViewHolder) {
                RelativeLayout foregroundView = ((ToDoListSection.ToDoListSectionItemViewHolder) viewHolder).foregroundView;
                getDefaultUIUtil().onSelected(foregroundView);
            }
        }
    }

    @Override
    public void onChildDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder != null) {
            if (viewHolder instanceof ToDoListSection.ToDoListSectionItemViewHolder) {
                RelativeLayout foregroundView = ((ToDoListSection.ToDoListSectionItemViewHolder) viewHolder).foregroundView;
                // Applies the default draw-over behaviour to the foreground view only.
                getDefaultUIUtil().onDrawOver(canvas, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder != null) {
            if (viewHolder instanceof ToDoListSection.ToDoListSectionItemViewHolder) {
                RelativeLayout foregroundView = ((ToDoListSection.ToDoListSectionItemViewHolder) viewHolder).foregroundView;
                // Resets the foreground view's translation after the swipe or drag ends or is
                // cancelled, so a reused holder starts unshifted.
                getDefaultUIUtil().clearView(foregroundView);
            }
        }
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder != null) {
            if (viewHolder instanceof ToDoListSection.ToDoListSectionItemViewHolder) {
                RelativeLayout foregroundView = ((ToDoListSection.ToDoListSectionItemViewHolder) viewHolder).foregroundView;
                // dX is the horizontal swipe offset; translating only the foreground view by it,
                // for example 200 px on a right swipe, uncovers 200 px of the view behind it.
                getDefaultUIUtil().onDraw(canvas, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
            }
        }
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }
}
