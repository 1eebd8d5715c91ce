/*
 * A row view that shows an EventColor as a label and a toggle, with a separate clickable area
 * passed on to the row's own click listener. setEventColor must run before color is read, because
 * the lateinit property throws until it is assigned. That call resolves the colour's string, text
 * colour and toggle drawable resources from the row's context. setChecked changes only the toggle
 * and leaves color untouched.
 */
package garsatra.de.src.mvrx.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ToggleButton

import androidx.core.content.ContextCompat

import garsatra.de.src.R
import garsatra.de.src.add_color.EventColor

class ColorRow @JvmOverloads constructor(context: Context,
                                         attrs: AttributeSet? = null,
                                         defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    lateinit var color: EventColor
    private val textView: TextView
    private val toggleView: ToggleButton
    private val clickableView: View

    init {
        FrameLayout.inflate(context, R.layout.row_color, this)
        textView = findViewById<TextView>(R.id.text)
        toggleView = findViewById<ToggleButton>(R.id.toggle)
        clickableView = findViewById<View>(R.id.clickableView)
        // Taps on the clickable area reach whatever listener was set through setClickListener.
        clickableView.setOnClickListener { callOnClick() }
    }

    fun setEventColor(eventColor: EventColor) {
        color = eventColor
        textView.text = context.getString(eventColor.name)
        textView.setTextColor(ContextCompat.getColor(context, color.strongColor))
        // The toggle background is replaced with the colour's selector drawable, so its checked
        // state is drawn with that colour.
        toggleView.background = ContextCompat.getDrawable(context, color.circleSelector)
    }

    fun setChecked(checked: Boolean) {
        toggleView.isChecked = checked
    }

    fun setClickListener(clickListener: View.OnClickListener?) {
        this.setOnClickListener(clickListener)
    }
}
