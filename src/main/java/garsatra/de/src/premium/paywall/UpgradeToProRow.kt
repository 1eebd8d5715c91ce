/*
 * Custom FrameLayout that inflates the upgrade-to-pro row layout into itself, so it works from
 * code or XML.
 */
package garsatra.de.src.premium.paywall

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import garsatra.de.src.R

class UpgradeToProRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.row_upgrade_to_pro, this)
    }
}
