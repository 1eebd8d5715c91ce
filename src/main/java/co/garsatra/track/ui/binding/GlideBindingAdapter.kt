/*
 * Implements the imageUrlList40dp binding attribute. Glide loads the URL into the ImageView,
 * center-cropped with rounded corners, and shows a grey image placeholder while the load is in
 * progress.
 */
package co.garsatra.track.ui.binding

import android.widget.ImageView

import androidx.databinding.BindingAdapter

import co.garsatra.track.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import kotlin.jvm.JvmStatic

@Suppress("unused")
object GlideBindingAdapter {

    @BindingAdapter("imageUrlList40dp")
    @JvmStatic
    fun setImageUrlList40dp(imageView: ImageView, url: String?) {

        // A null url shows the fallback drawable. CenterCrop runs before RoundedCorners, so the
        // 12-pixel corners are cut from the already cropped image.
        var requestOptions = RequestOptions()
            .centerCrop()
            .fallback(R.drawable.ic_block_grey_24dp)
            .placeholder(R.drawable.ic_image_grey_24dp)
            .transform(CenterCrop(), RoundedCorners(12))

        Glide.with(imageView.context)
            .load(url)
            .apply(requestOptions)
            .into(imageView)
    }
}
