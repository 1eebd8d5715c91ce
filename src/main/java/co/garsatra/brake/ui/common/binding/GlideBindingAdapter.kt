package co.garsatra.brake.ui.common.binding

import android.widget.ImageView

import androidx.databinding.BindingAdapter

import co.garsatra.brake.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 *  A BindingAdapter extension that provides support for [Glide] library.
 */
object GlideBindingAdapter {

    /**
     * Corner radius in pixels, shared by both rounded adapters.
     */
    private const val ROUNDING_RADIUS = 12

    /**
     *  Loads an `Drawable` file into the view.
     *
     *  @param imageView the used view
     *  @param res the desired local resource
     */
    @BindingAdapter("imageResDetail")
    @JvmStatic fun setImageUrl(imageView: ImageView, res: Int) {
        // Loads a local drawable by resource id, with the same crop, placeholder and rounding as
        // the rounded URL adapter.
        val context = imageView.context
        val options = RequestOptions()
            .centerCrop()
            .fallback(R.drawable.ic_block_grey_24dp)
            .placeholder(R.drawable.ic_image_grey_24dp)
            .transform(CenterCrop(), RoundedCorners(ROUNDING_RADIUS))

        Glide.with(context)
            .load(context.getDrawable(res))
            .apply(options)
            .into(imageView)
    }

    /**
     *  Loads an image from URL into the view.
     *
     *  @param imageView the used view
     *  @param url the URL of the desired resource
     */
    @BindingAdapter("imageUrlDetail")
    @JvmStatic fun setImageUrl(imageView: ImageView, url: String?) {
        // No rounding here, so corners stay square. A null url shows the fallback drawable; the
        // placeholder shows while loading.
        val context = imageView.context
        val options = RequestOptions()
            .centerCrop()
            .fallback(R.drawable.ic_block_grey_24dp)
            .placeholder(R.drawable.ic_image_grey_24dp)

        // Glide.with ties the request to the lifecycle of this context.
        Glide.with(context)
            .load(url)
            .apply(options)
            .into(imageView)
    }

    /**
     *  Loads an image from URL into the view with rounded corners.
     *
     *  @param imageView the used view
     *  @param url the URL of the desired resource
     */
    @BindingAdapter("imageUrlDetailRound")
    @JvmStatic fun setImageUrlRound(imageView: ImageView, url: String?) {
        // Matches setImageUrl for URLs, with rounded corners added.
        val context = imageView.context
        val options = RequestOptions()
            .centerCrop()
            .fallback(R.drawable.ic_block_grey_24dp)
            .placeholder(R.drawable.ic_image_grey_24dp)
            .transform(CenterCrop(), RoundedCorners(ROUNDING_RADIUS))

        Glide.with(context)
            .load(url)
            .apply(options)
            .into(imageView)
    }

}
