/*
 * A constraint-layout row that shows one chip-like text view with a selectable background on the
 * row itself. Clicks are set on the whole row. setColor tints only the chip's background, and its
 * default colour is resolved from a resource using the row's context each time it is called
 * without an argument.
 */
package garsatra.de.src.mvrx.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout

import garsatra.de.src.R
import garsatra.de.src.utils.setSelectableBackground
import garsatra.de.src.utils.tintBackground
import garsatra.de.src.utils.toColorInt

class ChipRow @JvmOverloads constructor(context: Context,
                                        attrs: AttributeSet? = null,
                                        defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {

    private val chip: TextView by lazy {
        findViewById<TextView>(R.id.chip)
    }

    init {
        ConstraintLayout.inflate(context, R.layout.row_chip, this)
        setSelectableBackground()
    }

    fun setOnClick(clickListener: View.OnClickListener?) {
        this.setOnClickListener(clickListener)
    }

    fun setText(text: CharSequence) {
        chip.text = text
    }

    /**
     * The parameter is a resolved colour int. The default is computed at call time from the
     * cold_grey resource.
     */
    fun setColor(@ColorInt color: Int = R.color.cold_grey.toColorInt(context)) {
        chip.tintBackground(color)
    }
}
