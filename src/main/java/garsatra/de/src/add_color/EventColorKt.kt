/*
 * Defines a fixed palette of event colors and maps stored color keys back to them. Each color
 * bundles a name string, a serialized key, light, medium and strong color resources, a selector
 * drawable and a list icon. availableColors fixes their order with none first. getEventColor looks
 * a key up in that list and falls back to none, and getEventListIcon builds on that lookup.
 * JvmName keeps the generated Java class name fixed.
 */
@file:JvmName("EventColorKt")

package garsatra.de.src.add_color

import androidx.annotation.DrawableRes

import garsatra.de.src.R

/**
 * The only color whose serializedName is null, so it marks an event with no color set and is the
 * fallback for unknown keys.
 */
val none = EventColor(
	(R.string.event_color_not_set),
	serializedName = null,
	lightColor = R.color.white,
	mediumColor = R.color.light_grey_blue,
	strongColor = R.color.cold_grey,
	circleSelector = R.drawable.toggle_circle_transparent,
	listIcon = R.drawable.ic_checklist_new_not_set
)

val coral = EventColor(
	(R.string.event_color_coral),
	serializedName = "coral",
	lightColor = R.color.light_coral_red,
	mediumColor = R.color.medium_coral_red,
	strongColor = R.color.strong_coral_red,
	circleSelector = R.drawable.toggle_circle_coral,
	listIcon = R.drawable.ic_checklist_new_coral
)

val pumpkin = EventColor(
	(R.string.event_color_pumpkin),
	serializedName = "pumpkin",
	lightColor = R.color.light_pumpkin,
	mediumColor = R.color.medium_pumpkin,
	strongColor = R.color.strong_pumpkin,
	circleSelector = R.drawable.toggle_circle_pumpkin,
	listIcon = R.drawable.ic_checklist_new_pumpkin
)

val sunflower = EventColor(
	(R.string.event_color_sunflower),
	serializedName = "sunflower",
	lightColor = R.color.off_white_two,
	mediumColor = R.color.medium_sunflower,
	strongColor = R.color.strong_sunflower,
	circleSelector = R.drawable.toggle_circle_sunflower,
	listIcon = R.drawable.ic_checklist_new_sunflower
)

val lime = EventColor(
	(R.string.event_color_lime),
	serializedName = "lime",
	lightColor = R.color.light_lime,
	mediumColor = R.color.medium_lime,
	strongColor = R.color.strong_lime,
	circleSelector = R.drawable.toggle_circle_lime,
	listIcon = R.drawable.ic_checklist_new_lime
)

val emerald = EventColor(
	(R.string.event_color_emerald),
	serializedName = "emerald",
	lightColor = R.color.light_emerald,
	mediumColor = R.color.medium_emerald,
	strongColor = R.color.strong_emerald,
	circleSelector = R.drawable.toggle_circle_emerald,
	listIcon = R.drawable.ic_checklist_new_emerald
)

val turquoise = EventColor(
	(R.string.event_color_turquoise),
	serializedName = "turquoise",
	lightColor = R.color.light_turquoise,
	mediumColor = R.color.medium_turquoise,
	strongColor = R.color.strong_turquoise,
	circleSelector = R.drawable.toggle_circle_turquoise,
	listIcon = R.drawable.ic_checklist_new_turquoise
)

val sky = EventColor(
	(R.string.event_color_sky),
	serializedName = "sky",
	lightColor = R.color.light_sky_blue,
	mediumColor = R.color.medium_sky_blue,
	strongColor = R.color.strong_sky_blue,
	circleSelector = R.drawable.toggle_circle_blue,
	listIcon = R.drawable.ic_checklist_new_sky
)

val lilac = EventColor(
	(R.string.event_color_lilac),
	serializedName = "lilac",
	lightColor = R.color.light_lilac,
	mediumColor = R.color.medium_lilac,
	strongColor = R.color.strong_lilac,
	circleSelector = R.drawable.toggle_circle_lavender,
	listIcon = R.drawable.ic_checklist_new_lilac
)

/**
 * The stored key is "looping_pink", not the property name, so lookups must use that string.
 */
val pink = EventColor(
	(R.string.event_color_looping_pink),
	serializedName = "looping_pink",
	lightColor = R.color.light_looping_pink,
	mediumColor = R.color.medium_looping_pink,
	strongColor = R.color.strong_looping_pink,
	circleSelector = R.drawable.toggle_circle_pink,
	listIcon = R.drawable.ic_checklist_new_looping_pink
)

/**
 * find returns the first match, so order only matters if two entries shared a serializedName; none
 * sits first.
 */
val availableColors = listOf(none, coral, pumpkin, sunflower, lime, emerald, turquoise, sky, lilac, pink)

/**
 * "lime" returns lime, while null and any unknown string such as "teal" both return none.
 */
fun getEventColor(name: String?): EventColor = availableColors.find {
	it.serializedName == name
} ?: none

/**
 * Returns a drawable resource id. For example, "sky" yields ic_checklist_new_sky, and an unknown
 * key yields none's not-set icon.
 */
@DrawableRes
fun getEventListIcon(name: String?): Int = getEventColor(name).listIcon
