/*
 * Reads localized text from an entry's content. Body and description may return null, while CTA
 * and title fall back to Error.
 */
package co.garsatra.lift.model.interesting.extensions

import co.garsatra.lift.model.interesting.Interesting
import co.garsatra.track.extension.getLocalized

const val error = "Error"

fun Interesting.getLocalizedBody() = content?.bodyText?.getLocalized()

fun Interesting.getLocalizedCta() = content?.ctaText?.getLocalized() ?: error

fun Interesting.getLocalizedDescription() = content?.description?.getLocalized()

/**
 * Without displayName, name is used before Error.
 */
fun Interesting?.getLocalizedTitle() = (this?.content?.displayName?.getLocalized() ?: this?.content?.name)
  ?: error
