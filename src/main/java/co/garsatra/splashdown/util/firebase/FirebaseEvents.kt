/*
 * Builds analytics event names as compile-time strings, and each nested object appends a suffix to
 * its parent's name. Following Mapper, List, Flat and then GROUP_SPECIAL gives dis, dis_map,
 * dis_map_lis, dis_map_lis_fla, dis_map_lis_fla_gro and finally dis_map_lis_fla_gro_sal. Callers
 * such as SnackbarProvider pass these constants to the event logger, so changing a suffix changes
 * the name that gets recorded.
 */
package co.garsatra.splashdown.util.firebase

object FirebaseEvents {

    //Discover top level event name
    const val DISCOVER = "dis"

    //Mapper event name
    object Mapper {

        const val MAPPER = "${DISCOVER}_map"

        object Empty {

            const val EMPTY = "${MAPPER}_emp"

            const val REFRESH = "${EMPTY}_ref"

        }

        object Grid {

            const val GRID = "${MAPPER}_gri"

            object Two {

                const val TWO = "${GRID}_two"

                object Card {

                    const val CARD = "${TWO}_car"

                    const val GROUP = "${CARD}_gro"

                    const val EVENT = "${CARD}_eve"

                    const val CATEGORY = "${CARD}_cat"

                    const val UNKNOWN = "${CARD}_unk"

                }

            }

        }

        /**
         * Inside Mapper this object shadows kotlin.collections.List, so a plain List there refers
         * to it; Collection below does the same.
         */
        object List {

            const val LIST = "${MAPPER}_lis"

            object Card {

                /**
                 * Unlike the other Card objects, CARD is private here, so only the four names
                 * built from it are visible outside.
                 */
                private const val CARD = "${LIST}_car"

                const val GROUP = "${CARD}_gro"

                const val EVENT = "${CARD}_eve"

                const val CATEGORY = "${CARD}_cat"

                const val UNKNOWN = "${CARD}_unk"

            }

            object Flat {

                const val FLAT = "${LIST}_fla"

                const val GROUP = "${FLAT}_gro"

                const val GROUP_SPECIAL = "${GROUP}_sal"

                const val EVENT = "${FLAT}_eve"

                const val CATEGORY = "${FLAT}_cat"

                const val UNKNOWN = "${FLAT}_unk"

            }

        }

        object Carousel {

            const val CAROUSEL = "${MAPPER}_car"

            object Large {

                const val LARGE = "${CAROUSEL}_lar"

                object Card {

                    /**
                     * CAROUSEL and CARD both append _car, which gives dis_map_car_lar_car, so only
                     * position tells the two apart.
                     */
                    const val CARD = "${LARGE}_car"

                    const val GROUP = "${CARD}_gro"

                    const val GROUP_SPECIAL = "${GROUP}_sal"

                    const val EVENT = "${CARD}_eve"

                    const val CATEGORY = "${CARD}_cat"

                    const val UNKNOWN = "${CARD}_unk"

                }

            }

        }

        object Collection {

            const val COLLECTION = "${MAPPER}_col"

            object Three {

                const val THREE = "${COLLECTION}_thr"

                object Card {

                    const val CARD = "${THREE}_car"

                    const val GROUP = "${CARD}_gro"

                    const val EVENT = "${CARD}_eve"

                    const val CATEGORY = "${CARD}_cat"

                    const val UNKNOWN = "${CARD}_unk"

                }

            }

        }

    }

    //Navigation event name
    object Navigation {

        /**
         * Navigation names hang directly off DISCOVER; for example, GROUP is dis_nav_gro.
         */
        const val NAVIGATION = "${DISCOVER}_nav"

        const val GROUP = "${NAVIGATION}_gro"

        const val EVENT = "${NAVIGATION}_eve"

        const val CATEGORY = "${NAVIGATION}_cat"

        const val UNKNOWN = "${NAVIGATION}_unk"

    }

    object Util {

        const val UTIL = "${DISCOVER}_uti"

        object Snackbar {

            const val SNACKBAR = "${UTIL}_sna"

            /**
             * SnackbarProvider logs this name, dis_uti_sna_ret, when the retry action is clicked.
             */
            const val RETRY = "${SNACKBAR}_ret"

        }

    }

}
