// Stand-in for Anko (not served here): only the members the app calls.
package org.jetbrains.anko

import android.text.SpannableStringBuilder
import android.text.Spanned

/** Appends the text with each span covering exactly it. */
fun SpannableStringBuilder.append(text: CharSequence, vararg spans: Any): SpannableStringBuilder {
    val start = length
    append(text)
    for (span in spans) setSpan(span, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}
