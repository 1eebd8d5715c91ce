/*
 * View, color and inflation helpers that wrap theme lookup, color resource resolution and tinting,
 * so callers set a ripple background, visibility or tint in one call.
 */
package garsatra.de.src.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import garsatra.de.src.R

fun ConstraintLayout.setSelectableBackground() {
    // Skips inflation when a view with the selectableBackground id is already found in this
    // layout.
    if (findViewById<View>(R.id.selectableBackground) == null) {
        context.inflater.inflate(R.layout.view_selectable, this)
    }
}

fun View.setSelectableBackground() {
    val outValue = TypedValue()
    // Passing true resolves references, so resourceId is the drawable that setBackgroundResource
    // needs.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

inline val Context.inflater: LayoutInflater
    get() = LayoutInflater.from(this)

inline fun View.visible(isVisible: Boolean) {
    visibility = if (isVisible) {
        View.VISIBLE
    } else {
        // INVISIBLE still takes up layout space, unlike GONE.
        View.INVISIBLE
    }
}

inline fun ImageView.tint(@ColorInt color: Int) =
    setColorFilter(color, PorterDuff.Mode.SRC_IN)

inline fun @receiver:ColorRes Int.toColorInt(context: Context)
        = ContextCompat.getColor(context, this)

inline fun String?.parseColor(): Int? {
    return try {
        Color.parseColor(this)
    } catch (ex: Exception) {
        // A failed parse, such as a malformed string, returns null instead of throwing.
        null
    }
}

inline fun View.tintBackground(@ColorInt color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}
