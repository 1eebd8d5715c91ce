/*
 * Carries a single title string as a displayable item.
 */
package co.garsatra.splashdown.model.common.title

import co.garsatra.track.model.displayable.CommonDisplayableItem

data class TitleEntity(
        val title: String
) : CommonDisplayableItem()
