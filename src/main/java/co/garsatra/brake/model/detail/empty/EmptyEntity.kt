/*
 * Bundles three Int values for button, image and title with a click listener into a displayable
 * item; data-class equality compares all four.
 */
package co.garsatra.brake.model.detail.empty

import android.view.View

import co.garsatra.track.model.displayable.CommonDisplayableItem

data class EmptyEntity(val button: Int,
                       val clickListener: View.OnClickListener,
                       val image: Int,
                       val title: Int): CommonDisplayableItem()
