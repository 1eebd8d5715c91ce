/*
 * A frame row that inflates row_image and shows one drawable resource.
 */
package garsatra.de.src.mvrx.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.DrawableRes

import garsatra.de.src.R

class ImageRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy, so the lookup happens after init has inflated row_image.
     */
    private val imageView by lazy { findViewById<ImageView>(R.id.image) }

     init {
        FrameLayout.inflate(context, R.layout.row_image, this)
    }

    fun setImageRes(@DrawableRes resId: Int){
        imageView.setImageResource(resId)
    }
}
