/*
 * Displayable item carrying an action description, four color values and a button label.
 */
package co.garsatra.brake.model.detail.detail

import co.garsatra.track.model.displayable.CommonDisplayableItem

class DetailActionEntity(
    val description: Int,
    val buttonColor: Int,
    val buttonTextColor: Int,
    val backgroundColor: Int,
    val descriptionColor: Int,
    val buttonText: String
) : CommonDisplayableItem()
