/*
 * Custom row view that inflates its own layout into itself and shows one DashboardEventPreview
 * through setEvent. Child views are looked up lazily, so they resolve only after the init block
 * has inflated the layout. setEvent writes text, colors and visibilities, choosing a neutral
 * palette or the event's own colors. Callers attach tap handling through setOnClick.
 */
package garsatra.de.src.dashboard.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import garsatra.de.src.R
import garsatra.de.src.add_color.none
import garsatra.de.src.utils.tint
import garsatra.de.src.utils.toColorInt
import garsatra.de.src.utils.visible

class DashboardEventRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Each lookup runs on first access and is then cached for later binds.
     */
    private val titleView: TextView by lazy { findViewById(R.id.title) }
    private val timeView: TextView by lazy { findViewById(R.id.time) }
    private val messageCountView: TextView by lazy { findViewById(R.id.message_count) }
    private val messageView: ImageView by lazy { findViewById(R.id.message) }
    private val dotView: ImageView by lazy { findViewById(R.id.dot) }
    private val separatorView: View by lazy { findViewById(R.id.separator) }
    private val mainInfoContainerView: ConstraintLayout by lazy { findViewById(R.id.main_info_container) }

    init { inflate(context, R.layout.row_dashboard_event, this) }

    fun setEvent(dashboardEvent: DashboardEventPreview) {

        titleView.text = dashboardEvent.title
        timeView.text = dashboardEvent.displayTime
        // A null groupColor falls back to the brand color resource.
        separatorView.setBackgroundColor(
            dashboardEvent.groupColor ?:
            (ContextCompat.getColor(context, R.color.content_primary_brand)))
        dotView.visible(dashboardEvent.showDot)

        // Both branches set all four colors, so binding this row to another event leaves none of
        // the previous palette behind.
        if (dashboardEvent.eventColor == none) {
            titleView.setTextColor(ContextCompat.getColor(context, R.color.dark_indigo))
            timeView.setTextColor(ContextCompat.getColor(context, R.color.cold_grey))
            messageView.tint(R.color.cold_grey.toColorInt(context))
            dotView.tint(R.color.cold_grey.toColorInt(context))
        } else {
           titleView.setTextColor(dashboardEvent.eventColor.strongColor.toColorInt(context))
           timeView.setTextColor(dashboardEvent.eventColor.strongColor.toColorInt(context))
           messageView.tint(dashboardEvent.eventColor.mediumColor.toColorInt(context))
           dotView.tint(dashboardEvent.eventColor.mediumColor.toColorInt(context))
        }
        // The light background comes from eventColor in either branch, so the none color must also
        // supply a background color resource.
        mainInfoContainerView.setBackgroundColor(ContextCompat.getColor(context, dashboardEvent.eventColor.lightColor))
        if (dashboardEvent.messageCount > 0) {
            messageView.visibility = View.VISIBLE
            messageCountView.visibility = View.VISIBLE
            messageCountView.text = dashboardEvent.messageCount.toString()
        } else {
            // INVISIBLE rather than GONE keeps the icon's layout space, so rows look the same with
            // or without messages, and the old count text stays hidden.
            messageView.visibility = View.INVISIBLE
            messageCountView.visibility = View.INVISIBLE
        }
    }

    fun setOnClick(onClickListener: OnClickListener?) {
        setOnClickListener(onClickListener)
    }
}
