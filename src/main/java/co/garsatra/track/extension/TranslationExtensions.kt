/*
 * Picks a translation from a map of language code to text, preferring the default locale's
 * language and falling back to English.
 */
package co.garsatra.track.extension

import java.util.Locale

fun Map<String, String>.getLocalized(): String? {
    var text: String? = null
    var englishText: String? = null

    val locale = Locale.getDefault()
    for ((key, value) in this) {
        // Stops at the first non-empty match; an empty localized value falls back to "en", which
        // is null if that key is absent.
        if (key == locale.language && value.isNotEmpty()) {
            text = value
            break
        }
        if (key == "en") {
            englishText = value
        }
    }
    if (text == null) {
        text = englishText
    }
    return text
}
