/*
 * A spacer row with a configurable height and an optional divider, inflated from row_placeholder.
 */
package garsatra.de.src.mvrx.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import garsatra.de.src.R
import garsatra.de.src.utils.toPixelFromDip

class PlaceholderRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val divider: View

    init {
        inflate(context, R.layout.row_placeholder, this)
        divider = findViewById(R.id.divider)
    }

    /**
     * This reads the existing layoutParams, so the view must already have them, for example from
     * its parent. Reassigning them makes the new pixel height take effect.
     */
    fun setHeightDp(heightDp: Int) {
        val layoutParams = layoutParams
        layoutParams.height = toPixelFromDip(heightDp)
        setLayoutParams(layoutParams)
    }

    fun setDividerVisible(visible: Boolean) {
        // GONE hides the divider and also removes the space it takes up.
        divider.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
