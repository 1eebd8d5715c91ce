/*
 * A row view with a checkbox, a title and an optional subtitle that acts as one clickable unit.
 * Clicks on the checkbox are passed on to the row's own click listener, so the listener set
 * through setClickListener handles taps on either. setChecked keeps the checkbox and the title's
 * selected state in step, and setSubtitle hides the subtitle when it has nothing to show.
 */
package garsatra.de.src.mvrx.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorRes

import garsatra.de.src.R

class CheckedTextRow @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    val checkBox: CheckBox
    val title: TextView
    val subtitle: TextView

    init {
        FrameLayout.inflate(context, R.layout.row_checked_text, this)
        checkBox = findViewById(R.id.checkBox)
        title = findViewById<TextView>(R.id.title)
        subtitle = findViewById<TextView>(R.id.subtitle)
        isClickable = true
        // Without this forwarding, the checkbox would consume its own taps and the row listener
        // would miss them.
        checkBox.setOnClickListener { this.callOnClick() }
    }

    fun setChecked(checked: Boolean) {
        checkBox.isChecked = checked
        // The title's selected state mirrors the check so that selector-based styling on the title
        // can follow it.
        title.isSelected = checked
    }

    fun setTitle(text: CharSequence) {
        title.text = text
    }

    fun setTitleColor(color: Int) {
        title.setTextColor(color)
    }

    fun setSubtitle(text: CharSequence?) {
        // Null, empty or whitespace-only text collapses the subtitle with GONE, so it takes no
        // space.
        subtitle.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        subtitle.text = text
    }

    fun setClickListener(clickListener: View.OnClickListener?) {
        this.setOnClickListener(clickListener)
    }

    companion object {
        const val DEFAULT_SERIALIZED_NAME = ""
        @ColorRes
        @JvmField
        val DEFAULT_TITLE_COLOR: Int = R.color.checked_text
    }

    private var _serializedName: String? = null

    fun setSerializedName(name: String) {
        _serializedName = name
    }
}
