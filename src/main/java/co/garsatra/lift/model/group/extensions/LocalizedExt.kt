package co.garsatra.lift.model.group.extensions

import co.garsatra.lift.model.group.Group

/**
 * Property forms of getLocalizedBody and getLocalizedTitle, as the mappers read them.
 */
val Group.localizedBody: String?
    get() = getLocalizedBody()

val Group.localizedTitle: String
    get() = getLocalizedTitle()
