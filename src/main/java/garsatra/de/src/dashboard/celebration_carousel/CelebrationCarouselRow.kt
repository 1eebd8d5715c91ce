/*
 * A dashboard row that shows either a horizontal carousel of celebration previews or, when there
 * are none, an empty state made of a subtitle and a create button. The layout is inflated once in
 * init, the views are looked up lazily, and setCelebrations decides which state is visible. Click
 * listeners and texts are supplied separately through the setters.
 */
package garsatra.de.src.dashboard.celebration_carousel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import garsatra.de.src.R
import garsatra.de.src.dashboard.view.DashboardEventPreview

class CelebrationCarouselRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.row_celebration_carousel, this)
    }

    private val subtitle by lazy {
        findViewById<TextView>(R.id.subtitle)
    }

    private val newCelebrationButton by lazy {
        findViewById<Button>(R.id.new_celebration)
    }

    private val carousel by lazy {
        findViewById<RecyclerView>(R.id.celebration_carousel_rv)
    }

    private val icon by lazy {
        findViewById<ImageView>(R.id.add)
    }

    fun setCelebrations(celebrations: List<DashboardEventPreview>) {
        // An empty list shows the subtitle and button and collapses the carousel with GONE so it
        // takes no space. A non-empty list does the opposite.
        if (celebrations.isEmpty()) {
            subtitle.visibility = View.VISIBLE
            newCelebrationButton.visibility = View.VISIBLE
            carousel.visibility = View.GONE
        } else {
            subtitle.visibility = View.GONE
            newCelebrationButton.visibility = View.GONE
            carousel.visibility = View.VISIBLE

            // A new manager and adapter are built on every non-empty call, replacing whatever the
            // carousel held before. Items run left to right, not reversed.
            val manager = LinearLayoutManager(
                context,
                RecyclerView.HORIZONTAL,
                false
            )

            carousel.layoutManager = manager

            val adapter = CelebrationCarouselAdapter(context, celebrations)
            carousel.adapter = adapter
        }
    }

    /**
     * The add listener goes on the ImageView with id add, which setIcon also fills, not on the
     * button.
     */
    fun setAddOnClick(onClickListener: OnClickListener?) {
        icon.setOnClickListener(onClickListener)
    }

    fun setButtonOnClick(onClickListener: OnClickListener?) {
        newCelebrationButton.setOnClickListener(onClickListener)
    }

    fun setSubtitle(s: String) {
        subtitle.text = s
    }

    fun setButtonText(s: String) {
        newCelebrationButton.text = s
    }

    fun setIcon(@DrawableRes resId: Int) {
        icon.setImageResource(resId)
    }
}
