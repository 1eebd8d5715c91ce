package co.garsatra.wagon.model.landing.empty

import android.view.View

import co.garsatra.track.model.displayable.CommonDisplayableItem

/**
 * General empty entity.
 *
 * @property [title] R.String resource id of a string to display
 * @property [button] R.String resource id of a string to display
 * @property [image] R.Drawable resource id of an image to display
 * @property [clickListener] View.OnClickListener button behavior
 *
 */
data class EmptyEntity(
    val button: Int,
    val clickListener: View.OnClickListener,
    val image: Int,
    val title: Int
) : CommonDisplayableItem()
