/*
 * Integer view-type tags, each distinct from 0 to 11, passed to toDisplayableItem to label rows.
 */
package co.garsatra.splashdown.model

object DiscoverDisplayType {

    // carousel group
    const val CAROUSEL_LARGE_CARD_HOLDER = 0
    const val CAROUSEL_LARGE_ITEM = 1

    // collection group
    const val COLLECTION_THREE_CARD = 2

    // empty
    const val EMPTY = 3

    // grid group
    const val GRID_TWO_CARD_HOLDER = 4
    const val GRID_TWO_ITEM = 5

    // list group
    const val LIST_CARD_ITEM = 6
    /**
     * These two tag the headers and rows built by the flat list mappers.
     */
    const val LIST_FLAT_TITLE = 7
    const val LIST_FLAT_ITEM = 8

    // spacers / margins
    const val SPACER_HEIGHT_48DP = 9
    const val SPACER_WIDTH_12DP = 10
    const val SPACER_WIDTH_8DP = 11
}
