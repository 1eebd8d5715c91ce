/*
 * Value holder for one event-detail row, used as a CommonDisplayableItem.
 */
package co.garsatra.brake.model.detail.detail

import android.view.View

import co.garsatra.track.model.displayable.CommonDisplayableItem

/**
 * Each has flag sits beside a nullable value (time, location, body, action), and nothing here
 * keeps the flag and the value consistent. As a data class, its equality covers every field,
 * including the click listeners.
 */
data class DetailEntity(
    val image: String?,
    val groupImage: String?,
    val name: String,
    val groupName: String?,
    val dateImage: Int,
    val dateImageColor: Int,
    val date: String,
    val hasTime: Boolean,
    val timeImage: Int,
    val timeImageColor: Int,
    val time: String?,
    val hasLocation: Boolean,
    val locationImage: Int,
    val locationImageColor: Int,
    val location: String?,
    val hasBody: Boolean,
    val body: String?,
    val hasAction: Boolean,
    val action: View.OnClickListener?,
    val actionText: String?,
    val joinable: Boolean,
    val joined: Boolean,
    val joinedImage: Int,
    val joinedAction: View.OnClickListener?
) : CommonDisplayableItem()
