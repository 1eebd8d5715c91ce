/*
 * Calendar section header row that inflates its layout in init and exposes setters for the date
 * label and the add button's click listener.
 */
package garsatra.de.src.dashboard.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import garsatra.de.src.R

class DashboardCalendarHeaderRow @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Both views resolve lazily on first use, after init has inflated the layout.
     */
    private val date: TextView by lazy { findViewById(R.id.date) }
    private val add: ImageView by lazy { findViewById(R.id.add) }


    init {
        inflate(context, R.layout.row_dashboard_calendar_header, this)
    }

    fun setText(s: CharSequence) {
        date.text = s
    }

    fun setOnAddClick(onClickListener: OnClickListener?) {
        add.setOnClickListener(onClickListener)
    }

}
