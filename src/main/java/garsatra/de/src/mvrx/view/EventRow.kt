/*
 * A frame row, inflated from row_event, whose background and text colors come from an EventColor.
 * The light shade fills the container, and the strong shade colors the title and time.
 */
package garsatra.de.src.mvrx.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import garsatra.de.src.R
import garsatra.de.src.add_color.EventColor

class EventRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init, right after inflation, so it is never read before the layout exists.
     */
    private val containerView: View

    init {
        FrameLayout.inflate(context, R.layout.row_event, this)
        containerView = findViewById(R.id.container)
    }

    /**
     * The title and time views are looked up again on every call; only the container is cached.
     */
    fun setColor(color: EventColor){
        containerView.setBackgroundColor(ContextCompat.getColor(context, color.lightColor))
        findViewById<TextView>(R.id.title).setTextColor(ContextCompat.getColor(context, color.strongColor))
        findViewById<TextView>(R.id.time).setTextColor(ContextCompat.getColor(context, color.strongColor))
    }
}
