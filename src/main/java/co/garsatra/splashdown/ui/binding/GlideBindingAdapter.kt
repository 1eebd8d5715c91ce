/*
 * Binds an image URL string to an ImageView through a custom data-binding attribute, loading it
 * with Glide using center-crop scaling plus grey placeholder and fallback drawables.
 */
package co.garsatra.splashdown.ui.binding

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import co.garsatra.splashdown.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

@Suppress("unused")
object GlideBindingAdapter {

    @JvmStatic
    @BindingAdapter("imageUrlList344dp")
    fun setImageUrlList344dp(imageView: ImageView, url: String?) {
        val context = imageView.context
        // run returns the result of the last call, placeholder, so options carries all three
        // settings; Glide shows the fallback when url is null and the placeholder while loading.
        val options: RequestOptions =
            RequestOptions().run {
                centerCrop()
                fallback(R.drawable.ic_block_grey_24dp)
                placeholder(R.drawable.ic_image_grey_24dp)
            }

        Glide
            .with(context)
            .load(url)
            .apply(options)
            .into(imageView)
    }
}
