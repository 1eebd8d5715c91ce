/*
 * Error view that inflates its own layout into itself and exposes the retry button so that callers
 * can attach a click listener.
 */
package garsatra.de.src.premium

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import garsatra.de.src.R

class SubscriptionErrorScreen @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.subscription_error_screen, this)
    }

    /**
     * This sits after the init block, and initializers run in declaration order, so the layout is
     * inflated before this lookup.
     */
    val button: Button = findViewById(R.id.try_again_button)

    fun setOnClick(clickListener: View.OnClickListener?) {
        button.setOnClickListener(clickListener)
    }
}
