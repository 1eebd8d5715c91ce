/*
 * A full-size frame that only inflates screen_loading and has no state or setters of its own.
 */
package garsatra.de.src.mvrx.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import garsatra.de.src.R

class LoadingScreen @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        FrameLayout.inflate(context, R.layout.screen_loading, this)
    }
}
