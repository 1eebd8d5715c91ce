/*
 * Holds a click listener, title, description and an image that may be null, as one displayable
 * item.
 */
package co.garsatra.splashdown.model.common.item

import android.view.View
import co.garsatra.track.model.displayable.CommonDisplayableItem

data class DescriptionItemEntity(
        val clickListener: View.OnClickListener,
        val description: String,
        val image: String?,
        val title: String
) : CommonDisplayableItem()
