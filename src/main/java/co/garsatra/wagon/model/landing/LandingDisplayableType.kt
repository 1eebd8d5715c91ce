/*
 * Integer type codes for empty, group and 48dp spacer displayable items.
 */
package co.garsatra.wagon.model.landing

object LandingDisplayableType {
    const val EMPTY = 0
    const val GROUP = 1
    const val SPACER_48DP = 2
}
