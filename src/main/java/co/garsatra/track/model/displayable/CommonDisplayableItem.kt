package co.garsatra.track.model.displayable

/**
 * Base type for items shown in the recycler adapters.
 */
open class CommonDisplayableItem
