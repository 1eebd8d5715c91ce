/*
 * A clickable dashboard banner that inflates row_banner into this FrameLayout, then fills its
 * image, title and subtitle through the setters. Clicks are attached to the inner container, not
 * to the row itself.
 */
package garsatra.de.src.dashboard.banner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import garsatra.de.src.R
import garsatra.de.src.utils.setSelectableBackground

class BannerRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Each view is looked up lazily on first use, so every lookup depends on the layout already
     * being inflated in init.
     */
    private val bannerContainer by lazy {
        findViewById<ConstraintLayout>(R.id.banner_container)
    }

    private val image by lazy {
        findViewById<ImageView>(R.id.image)
    }

    private val title by lazy {
        findViewById<TextView>(R.id.title)
    }

    private val subtitle by lazy {
        findViewById<TextView>(R.id.subtitle)
    }

    init {
        inflate(context, R.layout.row_banner, this)

        // This must come after the inflate call, because it is the first access that resolves the
        // lazy lookup.
        bannerContainer.setSelectableBackground()
    }

    fun setImageRes(@DrawableRes resId: Int) {
        image.setImageResource(resId)
    }

    fun setTitle(s: CharSequence) {
        title.text = s
    }

    fun setSubtitle(s: CharSequence) {
        subtitle.text = s
    }

    fun setOnClick(onClickListener: View.OnClickListener?) {
        bannerContainer.setOnClickListener(onClickListener)
    }
}
