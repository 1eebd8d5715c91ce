/*
 * Extensions that read locale-specific strings from InterestingContent maps and accept a null
 * receiver.
 */
package co.garsatra.lift.model.common.extensions

import co.garsatra.lift.model.common.InterestingContent
import co.garsatra.track.extension.getLocalized

internal const val error = "Error"

/**
 * Tries the localized display name, then the raw name, then the error constant.
 */
fun InterestingContent?.getLocalizedTitle(): String {
    return this?.displayName?.getLocalized()
        ?: this?.name ?: error
}

fun InterestingContent?.getLocalizedCta(): String {
    return this?.ctaText?.getLocalized() ?: error
}

/**
 * Returns null rather than the error text when nothing resolves.
 */
fun InterestingContent?.getLocalizedDescription(): String? {
    return this?.description?.getLocalized()
}

fun InterestingContent?.getLocalizedBody(): String? {
    return this?.bodyText?.getLocalized()
}
