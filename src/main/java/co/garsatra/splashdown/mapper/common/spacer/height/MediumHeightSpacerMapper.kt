/*
 * Supplies view type 9 to the shared SpacerMapper logic; this type is its only difference from
 * sibling spacers.
 */
package co.garsatra.splashdown.mapper.common.spacer.height

import co.garsatra.splashdown.mapper.common.spacer.SpacerMapper
import co.garsatra.track.model.spacer.SpacerFactory
import javax.inject.Inject

class MediumHeightSpacerMapper @Inject constructor(
    spacerFactory: SpacerFactory
) : SpacerMapper(spacerFactory) {

    override val type: Int = 9

}
