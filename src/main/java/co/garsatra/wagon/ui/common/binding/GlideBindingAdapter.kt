/*
 * Data-binding adapters that load landing images into an ImageView with Glide. The imageResLanding
 * attribute loads a drawable resource id with center-crop and rounded corners, and imageUrlLanding
 * loads a nullable URL with center-crop only. Both show a grey placeholder while loading and a
 * grey fallback when the model is null.
 */
package co.garsatra.wagon.ui.common.binding

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import co.garsatra.wagon.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

object GlideBindingAdapter {
    /**
     * Corner radius in pixels passed to RoundedCorners.
     */
    private const val ROUNDING_RADIUS = 12

    @JvmStatic
    @BindingAdapter("imageResLanding")
    fun setImageUrl(imageView: ImageView, res: Int) {
        val context = imageView.context
        val options = RequestOptions()
                .centerCrop()
                .fallback(R.drawable.ic_block_grey_24dp)
                .placeholder(R.drawable.ic_image_grey_24dp)
                .transform(MultiTransformation(CenterCrop(), RoundedCorners(ROUNDING_RADIUS)))
        // The resource id is resolved to a Drawable here, before Glide loads it.
        Glide.with(context).load(context.getDrawable(res)).apply(options).into(imageView)
    }

    @JvmStatic
    @BindingAdapter("imageUrlLanding")
    fun setImageUrl(imageView: ImageView, url: String?) {
        val context = imageView.context
        val options = RequestOptions()
                .centerCrop()
                .fallback(R.drawable.ic_block_grey_24dp)
                .placeholder(R.drawable.ic_image_grey_24dp)
        Glide.with(context).load(url).apply(options).into(imageView)
    }
}
