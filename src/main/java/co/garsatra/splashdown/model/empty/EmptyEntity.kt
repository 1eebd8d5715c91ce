/*
 * Stores button, image and title as Int values, beside a click listener, as one displayable item.
 */
package co.garsatra.splashdown.model.empty

import android.view.View
import co.garsatra.track.model.displayable.CommonDisplayableItem

data class EmptyEntity(
        val button: Int,
        val clickListener: View.OnClickListener,
        val image: Int,
        val title: Int
) : CommonDisplayableItem()
