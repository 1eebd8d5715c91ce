/*
 * Tappable dashboard row that inflates its layout and applies a selectable background for touch
 * feedback. It forwards the click listener to the whole row and the label text to its text view.
 */
package garsatra.de.src.dashboard.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import garsatra.de.src.R
import garsatra.de.src.utils.setSelectableBackground

class DashboardCreateEventRow @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val actionText: TextView by lazy { findViewById(R.id.textView) }

    init {
        inflate(context, R.layout.row_dashboard_create_event, this)
        setSelectableBackground()
    }

    /**
     * The listener is set on the whole row, so a tap anywhere on it triggers the listener, and
     * passing null clears it.
     */
    fun setOnClick(clickListener: OnClickListener?) {
        setOnClickListener(clickListener)
    }

    fun setText(t: String) {
        actionText.text = t
    }
}
