/*
 * A row view that inflates a single button layout into itself and forwards title, enabled state
 * and click listener to that button. The button is looked up lazily, which only works because the
 * inflation in init has already run.
 */
package garsatra.de.src.mvrx.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

import garsatra.de.src.R

class ButtonRow @JvmOverloads constructor(context: Context,
                                          attrs: AttributeSet? = null,
                                          defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    val button: Button by lazy {
        findViewById<Button>(R.id.button)
    }

    init {
        FrameLayout.inflate(context, R.layout.row_button, this)
    }

    fun setTitle(title: CharSequence) {
        button.text = title
    }

    fun setIsEnabled(isEnabled: Boolean) {
        button.isEnabled = isEnabled
    }

    fun setOnClick(clickListener: View.OnClickListener?) {
        button.setOnClickListener(clickListener)
    }

    companion object {
        /**
         * A true default for the enabled state, available to callers that build this row.
         */
        const val DEFAULT_IS_ENABLED = true
    }
}
