/*
 * Writes text into Android text views only when the content actually differs. Skipping an
 * unchanged write keeps the cursor where it is and avoids firing text watchers when the same text
 * is bound again.
 */
package garsatra.de.src.mvrx.util

import android.text.Spanned
import android.widget.EditText
import android.widget.TextView

fun EditText.setTextAndCursor(text: CharSequence) {
    // The cursor moves to the end only after a real change, so re-binding identical text leaves
    // the user's selection alone.
    if (setText(this, text)) this.setSelection(this.length())
}

private fun setText(
        textView: TextView,
        text: CharSequence
): Boolean {
    if (!isTextDifferent(text, textView.text)) return false
    textView.text = text
    return true
}

/**
 * Two nulls or the same instance count as equal. Unequal lengths differ immediately. Spanned text
 * uses equals, so a change in spans alone can count as a difference, while other text is compared
 * character by character.
 */
private fun isTextDifferent(str1: CharSequence?, str2: CharSequence?): Boolean {
    when {
        str1 == null && str2 != null -> return true
        str1 != null && str2 == null -> return true
        str1 === str2 -> return false
        str1!!.length != str2!!.length -> return true
        str1 is Spanned -> return str1 != str2
        else -> {
            for (i in 0 until str1.length) {
                if (str1[i] != str2[i]) return true
            }
            return false
        }
    }
}
