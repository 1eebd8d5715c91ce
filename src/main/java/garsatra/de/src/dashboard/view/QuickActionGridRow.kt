/*
 * A row of three quick action buttons from its inflated layout, addressed by position. Both
 * setters map list index to button, so index 0 is the first button; a list longer than three
 * throws IndexOutOfBoundsException, while a shorter one leaves the later buttons unchanged.
 */
package garsatra.de.src.dashboard.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import garsatra.de.src.R

class QuickActionGridRow : FrameLayout {

    private val quickActionButtons: List<QuickActionButton>

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.row_quick_action_grid, this)

        quickActionButtons = listOf(
            findViewById<QuickActionButton>(R.id.quick_action_1),
            findViewById<QuickActionButton>(R.id.quick_action_2),
            findViewById<QuickActionButton>(R.id.quick_action_3),
        )

    }

    /**
     * A null list changes nothing, and existing listeners stay.
     */
    fun setQuickActions(quickActions: List<View.OnClickListener>?) {
        quickActions?.forEachIndexed { index, onClickListener ->
            quickActionButtons[index].setOnClickListener(onClickListener)
        }

    }

    fun setActionsLocked(actionsLocked: List<Boolean>) {
        actionsLocked.forEachIndexed { index, isLocked ->
            quickActionButtons[index].setLocked(isLocked)
        }
    }
}
