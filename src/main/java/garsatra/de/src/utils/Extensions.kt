/*
 * Extensions that convert dip values to pixels and classify Uris by scheme, host and path.
 */
package garsatra.de.src.utils

import android.content.Context
import android.net.Uri
import android.util.TypedValue
import android.view.View

/**
 * toInt truncates the scaled value, so 1 dip at density 1.5 gives 1.
 */
fun Context.toPixelFromDip(value: Int): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics
).toInt()

fun View.toPixelFromDip(value: Int): Int {
    return context.toPixelFromDip(value)
}

fun Uri.isDiscoverUri(): Boolean {
    // The host comparison ignores case, and a null path counts as empty.
    return "https" == this.scheme && this.host.equals(Uri.parse("https://portal.example/").host, ignoreCase = true) && (this.path ?: "").contains("discover")
}

fun Uri.isELearningUri(): Boolean {
    return this.path?.contains("elearning") == true
}
