/*
 * Holds a remote display item and maps its type string to a DisplayType, falling back to UNKNOWN
 * when nothing matches.
 */
package co.garsatra.splashdown.model.remote

data class RemoteDisplayItem(val id: Int, val position: Int, val title: String?, val type: String) {
    enum class DisplayType(val type: String) {
        CAROUSEL_LARGE_CARD("carousel_large_card"),
        COLLECTION_THREE_CARD("collection_three_card"),
        GRID_TWO_CARD("grid_two_card"),
        LIST_CARD_TITLE_FLAT("list_card_title_flat"),
        LIST_FLAT("list_flat"),
        UNKNOWN("unknown");

        companion object {
            /**
             * The match is exact and case-sensitive: "grid_two_card" gives GRID_TWO_CARD, while
             * "Grid_Two_Card" or "list" gives UNKNOWN.
             */
            fun get(displayType: String) =
                values().firstOrNull { it.type == displayType } ?: UNKNOWN
        }
    }
}
