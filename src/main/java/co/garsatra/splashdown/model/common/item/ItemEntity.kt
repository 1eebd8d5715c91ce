/*
 * A title, a nullable image and a click listener, with no description field.
 */
package co.garsatra.splashdown.model.common.item

import android.view.View
import co.garsatra.track.model.displayable.CommonDisplayableItem

data class ItemEntity(
        val clickListener: View.OnClickListener,
        val image: String?,
        val title: String
) : CommonDisplayableItem()
