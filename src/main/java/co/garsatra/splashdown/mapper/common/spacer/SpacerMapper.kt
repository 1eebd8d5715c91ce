/*
 * Base for spacer mappers: it ignores its input, creates a new spacer from the factory and tags it
 * with the view type each subclass supplies.
 */
package co.garsatra.splashdown.mapper.common.spacer

import co.garsatra.track.common.mapper.Mapper
import co.garsatra.track.common.ui.recycler.DisplayableItem
import co.garsatra.track.model.displayable.toDisplayableItem
import co.garsatra.track.model.spacer.SpacerFactory

abstract class SpacerMapper constructor(
    private val spacerFactory: SpacerFactory
) : Mapper<DisplayableItem<Any>, Any?> {

    abstract val type: Int

    /**
     * Since input is never read, null works, as the spacer extensions pass.
     */
    override fun map(input: Any?): DisplayableItem<Any> {
        return spacerFactory.create().toDisplayableItem(type)
    }

}
