/*
 * Implements the colorButton binding attribute. It resolves a color resource into a single-color
 * ColorStateList and sets that as the button's background tint. Only API 21 (Lollipop) and above
 * get the tint; on older versions the button is left unchanged.
 */
package co.garsatra.track.ui.binding

import android.content.res.ColorStateList
import android.os.Build

import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.BindingAdapter

import kotlin.jvm.JvmStatic

@Suppress("unused")
object ColorBindingAdapter {

    @BindingAdapter("colorButton")
    @JvmStatic
    fun setBackgroundTint(button: AppCompatButton, @ColorRes color: Int) {
        val context = button.context

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val colorStateList = ColorStateList.valueOf(context.resources.getColor(color))
            button.backgroundTintList = colorStateList
        }
    }
}
