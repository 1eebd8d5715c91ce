/*
 * Turns a country code into its name in the default locale; for example, "FR" gives "France" in
 * English.
 */
package co.garsatra.track.extension

import java.util.Locale

fun String.toCountryName(): String {
    return Locale("", this).getDisplayCountry(Locale.getDefault())
}
