/*
 * Backs a horizontal list of celebration previews, one cell per DashboardEventPreview, each
 * showing a relative or month-and-day date and the title. Tapping a cell opens
 * CelebrationDetailsActivity for that event with a request code, so the hosting activity can
 * receive the result. The events list is fixed at construction, so a new list needs a new adapter.
 */
package garsatra.de.src.dashboard.celebration_carousel

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import garsatra.de.src.R
import garsatra.de.src.dashboard.view.DashboardEventPreview
import garsatra.de.src.legacy.util.CalendarUtil
import garsatra.de.src.legacy.util.DateFormatUtil
import garsatra.de.src.legacy.view.celebration.CelebrationDetailsActivity
import garsatra.de.src.utils.setSelectableBackground

class CelebrationCarouselAdapter(val context: Context, val events: List<DashboardEventPreview>) :
    RecyclerView.Adapter<CelebrationCarouselAdapter.ViewHolder>() {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    // inflates the cell layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CelebrationCarouselAdapter.ViewHolder {
        val v = mInflater.inflate(R.layout.item_celebration_carousel, parent, false)
        return ViewHolder(v)
    }

    // total number of cells
    override fun getItemCount() = events.size

    @SuppressLint("SetTextI18n")
    // binds the data to the TextView in each cell
    override fun onBindViewHolder(holder: CelebrationCarouselAdapter.ViewHolder, position: Int) {
        val event = events[position]
        // Relative labels take priority. An event starting today shows "Today", one starting the
        // next day shows "Tomorrow", and every other day, including past ones, falls back to the
        // month-and-day string.
        holder.time.text = when {
            CalendarUtil.isSameDay(CalendarUtil.getNow(), event.start) -> "Today"
            CalendarUtil.isSameDay(CalendarUtil.getTomorrow(), event.start) -> "Tomorrow"
            else -> DateFormatUtil.getMonthAndDayString(event.start)
        }
        holder.title.text = event.title

        // The listener is reassigned on every bind, so a recycled holder always opens the event
        // now at its position.
        holder.container.setOnClickListener {
            val intent = Intent(context, CelebrationDetailsActivity::class.java)
            // The event id travels under the "eventId" key. The context passed in must be an
            // Activity, otherwise the cast on the next line throws ClassCastException when the
            // cell is tapped.
            intent.putExtra("eventId", event.id)
            (context as Activity).startActivityForResult(intent, 25_000)
        }

        holder.container.setSelectableBackground()
    }

    // stores and recycles views as they are scrolled off screen
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup runs once per holder and is cached, so rebinding a recycled holder does not
         * repeat findViewById.
         */
        val time by lazy {
            itemView.findViewById<TextView>(R.id.time)
        }
        val title by lazy {
            itemView.findViewById<TextView>(R.id.title)
        }
        val container by lazy {
            itemView.findViewById<ConstraintLayout>(R.id.carousel_item_container)
        }
    }
}
