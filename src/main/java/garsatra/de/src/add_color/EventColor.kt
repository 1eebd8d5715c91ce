/*
 * Bundles an event color's name, optional serialized name, three shades, selector and icon.
 */
package garsatra.de.src.add_color

/**
 * Value equality over all fields lets the featured color list drop duplicates.
 */
data class EventColor(val name: Int, val serializedName: String?,
                      val lightColor: Int, val mediumColor: Int,
                      val strongColor: Int, val circleSelector: Int,
                      val listIcon: Int)
