/*
 * Builds emoji strings from Unicode code points and joins three of them into one celebration
 * string when the file loads.
 */
package co.garsatra.track.extension

const val PARTY_POPPER = 0x1F389
const val BALLOON = 0x1f388
const val CONFETTI = 0x1f38a

private val celebrationWishesString =
        PARTY_POPPER.getStringEmoji() +
                BALLOON.getStringEmoji() +
                CONFETTI.getStringEmoji()

fun Int.getStringEmoji(): String {
    // Code points above 0xFFFF become a surrogate pair, so each of these emoji is two chars long.
    return String(Character.toChars(this))
}

fun getCelebrationWishesString(): String {
    return celebrationWishesString
}
