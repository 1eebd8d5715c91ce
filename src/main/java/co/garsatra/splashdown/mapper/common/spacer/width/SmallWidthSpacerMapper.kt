/*
 * Supplies view type 10 to the shared SpacerMapper logic; this type is its only difference from
 * sibling spacers.
 */
package co.garsatra.splashdown.mapper.common.spacer.width

import co.garsatra.splashdown.mapper.common.spacer.SpacerMapper
import co.garsatra.track.model.spacer.SpacerFactory
import javax.inject.Inject

class SmallWidthSpacerMapper @Inject constructor(
    spacerFactory: SpacerFactory
) : SpacerMapper(spacerFactory) {

    override val type: Int = 10

}
