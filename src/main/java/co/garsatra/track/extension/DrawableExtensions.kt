package co.garsatra.track.extension

import co.garsatra.track.R

import java.util.Locale

/**
 * Falls back to the placeholder when no drawable named flag_<lowercased receiver> exists. Logos
 * below work the same way.
 */
fun String.toFlagDrawable(): Int {
    return try {
        getIcon("flag_${toLowerCase(Locale.ROOT)}")
    } catch (e: Exception) {
        R.drawable.ic_placeholder_black_24dp
    }
}

fun String.toLogoDrawable(): Int {
    return try {
        getIcon("logo_${toLowerCase(Locale.ROOT)}")
    } catch (e: Exception) {
        R.drawable.ic_placeholder_black_24dp
    }
}

// Looks up a drawable resource id by its field name via reflection
fun getIcon(resource: String): Int {
    return R.drawable::class.java.getField(resource).getInt(null)
}
