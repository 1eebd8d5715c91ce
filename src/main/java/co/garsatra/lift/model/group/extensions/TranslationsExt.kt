package co.garsatra.lift.model.group.extensions

import co.garsatra.lift.model.common.InterestingContent
import co.garsatra.lift.model.common.extensions.getLocalizedBody
import co.garsatra.lift.model.common.extensions.getLocalizedCta
import co.garsatra.lift.model.common.extensions.getLocalizedDescription
import co.garsatra.lift.model.common.extensions.getLocalizedTitle
import co.garsatra.lift.model.group.Group

const val error = "Error"

// The cast routes each call to the InterestingContent extension instead of back to the Group one
fun Group.getLocalizedBody() = (this as InterestingContent).getLocalizedBody()

/**
 * Same cast as above, so the InterestingContent extension runs rather than recursing into this
 * one.
 */
fun Group.getLocalizedCta() = (this as InterestingContent).getLocalizedCta()

fun Group.getLocalizedDescription() = (this as InterestingContent).getLocalizedDescription()

fun Group.getLocalizedTitle() = (this as InterestingContent).getLocalizedTitle()
