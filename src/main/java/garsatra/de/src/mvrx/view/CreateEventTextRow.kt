/*
 * A horizontal row that inflates row_event_creation_text into itself and lets callers set its
 * icon, label text, label color and a click listener for the whole row. The icon and label views
 * are looked up lazily on first use, which is after init has inflated the layout. Both color
 * setters fall back to dark_indigo when they get no usable color.
 */
package garsatra.de.src.mvrx.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import co.garsatra.track.extension.toColor

import garsatra.de.src.R

class CreateEventTextRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, so findViewById runs only after init has inflated the layout; the ids must exist in
     * row_event_creation_text.
     */
    private val icon: ImageView by lazy { findViewById<ImageView>(R.id.icon) }
    private val label: TextView by lazy { findViewById<TextView>(R.id.label) }

    init {
        View.inflate(context, R.layout.row_event_creation_text, this)
        orientation = HORIZONTAL
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        icon.setImageResource(iconRes)
    }

    fun setLabel(labelText: CharSequence) {
        label.text = labelText
    }

    /**
     * Passing null applies the dark_indigo default instead of leaving the previous color in place.
     */
    fun setLabelColor(@ColorRes colorRes: Int?) {
        if (colorRes== null) {
            label.setTextColor(ContextCompat.getColor(context, R.color.dark_indigo))
        } else {
            label.setTextColor(ContextCompat.getColor(context, colorRes))
        }
    }


    fun setLabelColor(colorHex: String?) {
        // Null when colorHex is null or when toColor returns null; both cases fall through to
        // dark_indigo.
        val colorInt = colorHex?.toColor()
        if (colorInt == null) {
            label.setTextColor(ContextCompat.getColor(context, R.color.dark_indigo))
        } else {
            label.setTextColor(colorInt)
        }
    }

    /**
     * The listener goes on the row itself, not the label, and passing null removes it.
     */
    fun setOnClick(onClickListener: OnClickListener?) {
        setOnClickListener(onClickListener)
    }

}
