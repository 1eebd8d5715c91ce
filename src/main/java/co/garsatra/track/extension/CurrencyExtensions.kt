/*
 * Formats an amount held in minor units as currency, dividing it by ten to the power of the
 * currency's fraction digits; private helpers convert between units using the default locale's
 * currency.
 */
package co.garsatra.track.extension

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.pow

fun Int.toCurrency(country: String): String {
    val format = NumberFormat
            .getCurrencyInstance(Locale(country.toLowerCase(), country.toUpperCase()))
    val fractions = format.currency.defaultFractionDigits
    // Example: 1234 with two fraction digits gives 1234 / 100 = 12.34 before formatting; with zero
    // digits, the divisor is 1.
    return format.format(this.toDouble() / (if (fractions > 0) 10.0.pow(fractions.toDouble()) else 1.0))
}

private fun Int.fromFractionCurrency(): Double {
    return this.toDouble() / getFraction()
}

private fun Double.toFractionCurrency(): Int {
    // toInt truncates toward zero, so 12.349 × 100 = 1234.9 becomes 1234.
    return (this * getFraction()).toInt()
}

private fun getFraction(): Int {
    val currency = Currency.getInstance(Locale.getDefault())
    val fractions = currency.defaultFractionDigits
    return if (fractions > 0) {
        10.0.pow(fractions.toDouble()).toInt()
    } else 1
}
