/*
 * Lists the paywall variants, pairing each with a header string resource and a drawable shown for
 * that variant.
 */
package garsatra.de.src.premium.paywall

import garsatra.de.src.R

enum class PaywallType(val label: Int, val image: Int) {
    AD_FREE(R.string.paywall_ad_free_header, R.drawable.paywall_ad_free),
    /**
     * EVENT_COLORS uses a small description string rather than a header string.
     */
    EVENT_COLORS(R.string.event_color_paywall_small_description, R.drawable.paywall_event_colours),
    DEFAULT_REMINDERS(R.string.paywall_reminders_header, R.drawable.paywall_default_reminders),
    DEFAULT_GROUPS(R.string.paywall_groups_header, R.drawable.paywall_default_groups),
    CELEBRATION(R.string.paywall_celebration_header, R.drawable.paywall_celebration)
}
