package co.garsatra.wagon.model.landing.landing

import android.view.View

import co.garsatra.track.model.displayable.CommonDisplayableItem

/**
 * Landing entity.
 *
 * @property [positiveButton] R.String resource id of a string to display
 * @property [image] Image to display or null
 * @property [negativeButton] R.String resource id of a string to display
 * @property [negativeClickListener] View.OnClickListener button behavior
 * @property [positiveClickListener] View.OnClickListener button behavior
 * @property [buttonColor] Color of the main button and separators
 * @property [shareClickListener] Share button behavior
 * @property [shareIcon] Icon of the share button
 *
 */
data class LandingEntity(
    val buttonColor: Int,
    val body: String?,
    val negativeButton: Int,
    val negativeClickListener: View.OnClickListener,
    val image: String?,
    val positiveButton: Int,
    val positiveClickListener: View.OnClickListener,
    val shareIcon: Int,
    val shareClickListener: View.OnClickListener,
    val title: String
) : CommonDisplayableItem()
