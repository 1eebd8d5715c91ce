/*
 * Stateless displayable item with no data; injection supplies one shared instance.
 */
package co.garsatra.track.model.spacer

import co.garsatra.track.model.displayable.CommonDisplayableItem

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SpacerEntity @Inject constructor() : CommonDisplayableItem()
