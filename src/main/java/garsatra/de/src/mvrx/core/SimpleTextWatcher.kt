/*
 * Turns the three-callback TextWatcher into one lambda that gets the whole text as a String after
 * each edit.
 */
package garsatra.de.src.mvrx.core

import android.text.Editable
import android.text.TextWatcher

/**
 * Passes the text to the callback after every change.
 */
class SimpleTextWatcher(val onTextChanged: (newText: String) -> Unit) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
        onTextChanged(s.toString())
    }

    /**
     * Both hooks stay empty; only the final text is reported.
     */
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
