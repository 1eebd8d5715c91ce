/*
 * Defines nested constant string keys where each object's prefix is its parent's prefix plus an
 * underscore and a short suffix, so keys read as paths under DATA. Three branches, use case,
 * repository and database, hold leaf keys that append a step suffix to their branch prefix. All
 * values are const interpolations of other consts, so they are compile-time constants usable
 * wherever a constant expression is required.
 */
package co.garsatra.station.util

object FirebaseEvents {

    /**
     * Root of every key except Repository.Group.JOIN_GROUP_SUCCESS, so changing it renames all the
     * others at once.
     */
    const val DATA = "dat"

    object UseCase {

        /**
         * Resolves to "dat_use"; the four keys below append directly, e.g. ERROR = "dat_use_err".
         */
        const val USE_CASE = "${DATA}_use"

        const val START = "${USE_CASE}_sta"
        const val DONE = "${USE_CASE}_don"
        const val SUCCESS = "${USE_CASE}_suc"
        const val ERROR = "${USE_CASE}_err"

        object Event {

            const val EVENT = "${USE_CASE}_eve"

            object Download {

                /**
                 * Inside this object START, SUCCESS and ERROR resolve to the Download members, not
                 * the UseCase ones, so START here is "dat_use_eve_dow_sta".
                 */
                const val DOWNLOAD = "${EVENT}_dow"

                const val START = "${DOWNLOAD}_sta"
                const val SUCCESS = "${DOWNLOAD}_suc"
                const val ERROR = "${DOWNLOAD}_err"
                /**
                 * Built from ERROR rather than DOWNLOAD, giving "dat_use_eve_dow_err_unk", which
                 * starts with the ERROR key; every UNKNOWN below follows the same pattern.
                 */
                const val UNKNOWN = "${ERROR}_unk"

            }

        }

        object Group {

            const val GROUP = "${USE_CASE}_gro"

            object Download {

                const val DOWNLOAD = "${GROUP}_dow"

                const val START = "${DOWNLOAD}_sta"
                const val SUCCESS = "${DOWNLOAD}_suc"
                const val ERROR = "${DOWNLOAD}_err"
                const val UNKNOWN = "${ERROR}_unk"

            }

            object Join {

                /**
                 * Join keys sit beside Download under GROUP, e.g. START = "dat_use_gro_joi_sta".
                 */
                const val JOIN = "${GROUP}_joi"

                const val START = "${JOIN}_sta"
                const val SUCCESS = "${JOIN}_suc"
                const val ERROR = "${JOIN}_err"
                const val UNKNOWN = "${ERROR}_unk"

            }

            object Leave {

                const val LEAVE = "${GROUP}_lea"

                const val START = "${LEAVE}_sta"
                const val SUCCESS = "${LEAVE}_suc"
                const val ERROR = "${LEAVE}_err"
                const val UNKNOWN = "${ERROR}_unk"

            }

        }

        object Interesting {

            const val INTERESTING = "${USE_CASE}_int"

            object Download {

                const val DOWNLOAD = "${INTERESTING}_dow"

                const val START = "${DOWNLOAD}_sta"
                const val SUCCESS = "${DOWNLOAD}_suc"
                const val ERROR = "${DOWNLOAD}_err"
                const val UNKNOWN = "${ERROR}_unk"

            }

            object DownloadChildren {

                /**
                 * Uses "_dch" so these keys stay distinct from the sibling Download ones:
                 * "dat_use_int_dch_sta" versus "dat_use_int_dow_sta".
                 */
                const val DOWNLOAD_CHILDREN = "${INTERESTING}_dch"

                const val START = "${DOWNLOAD_CHILDREN}_sta"
                const val SUCCESS = "${DOWNLOAD_CHILDREN}_suc"
                const val ERROR = "${DOWNLOAD_CHILDREN}_err"
                const val UNKNOWN = "${ERROR}_unk"

            }

        }

        object Purchase {

            const val PURCHASE = "${USE_CASE}_pur"

            object Verify {

                /**
                 * Nested under PURCHASE, so ERROR is "dat_use_pur_ver_err" and UNKNOWN
                 * "dat_use_pur_ver_err_unk".
                 */
                const val VERIFY = "${PURCHASE}_ver"

                const val START = "${VERIFY}_sta"
                const val SUCCESS = "${VERIFY}_suc"
                const val ERROR = "${VERIFY}_err"
                const val UNKNOWN = "${ERROR}_unk"

            }

        }

    }

    object Repository {

        const val REPOSITORY = "${DATA}_rep"

        /**
         * Three distinct GET_STATE keys exist: this "dat_rep_gst", Event's "dat_rep_eve_gst" and
         * Group's "dat_rep_gro_gst"; unqualified use inside a nested object picks the innermost.
         */
        const val GET_STATE = "${REPOSITORY}_gst"

        object Event {

            const val EVENT = "${REPOSITORY}_eve"

            const val GET_STATE = "${EVENT}_gst"

            const val GET_EVENT = "${EVENT}_gev"
            /**
             * Loading keys append "_loa" to the key they pair with, giving "dat_rep_eve_gev_loa".
             */
            const val GET_EVENT_LOADING = "${GET_EVENT}_loa"

        }

        object Group {

            const val GROUP = "${REPOSITORY}_gro"

            const val GET_STATE = "${GROUP}_gst"

            const val GET_GROUP = "${GROUP}_ggr"
            const val GET_GROUP_LOADING = "${GET_GROUP}_loa"

            const val JOIN_GROUP = "${GROUP}_jgr"

            const val JOIN_GROUP_LOADING = "${JOIN_GROUP}_loa"

            /**
             * A plain literal not built from GROUP, so it lacks the "dat_rep_gro" prefix and does
             * not follow changes to DATA or REPOSITORY.
             */
            const val JOIN_GROUP_SUCCESS = "join_group_success"

            const val LEAVE_GROUP = "${GROUP}_lgr"

            const val LEAVE_GROUP_LOADING = "${LEAVE_GROUP}_loa"

        }

        object Interesting {

            const val INTERESTING = "${REPOSITORY}_int"

            const val GET_INTERESTING = "${INTERESTING}_gin"

            /**
             * Root and children keys hang off INTERESTING, not GET_INTERESTING: "dat_rep_int_gir"
             * and "dat_rep_int_gic".
             */
            const val GET_INTERESTING_ROOT = "${INTERESTING}_gir"
            const val GET_INTERESTING_CHILDREN = "${INTERESTING}_gic"

            const val GET_INTERESTING_ROOT_LOADING = "${GET_INTERESTING_ROOT}_loa"
            const val GET_INTERESTING_CHILDREN_LOADING = "${GET_INTERESTING_CHILDREN}_loa"

        }

        object Session {

            const val SESSION = "${REPOSITORY}_ses"

            const val GET_TOKEN = "${SESSION}_gto"
            const val GET_USER_ID = "${SESSION}_gus"

            const val SET_SESSION = "${SESSION}_sse"

            const val CLEAR = "${SESSION}_cle"

        }

        object Purchase {

            const val PURCHASE = "${REPOSITORY}_pur"

            /**
             * GET is "dat_rep_pur_get" and its loading key "dat_rep_pur_get_loa".
             */
            const val GET = "${PURCHASE}_get"
            const val VERIFY = "${PURCHASE}_ver"
            const val GET_LOADING = "${GET}_loa"
            const val VERIFY_LOADING = "${VERIFY}_loa"

        }

    }

    object Database {

        /**
         * Resolves to "dat_db", shorter than the other branch suffixes.
         */
        const val DATABASE = "${DATA}_db"

        object Storage {

            const val STORAGE = "${DATABASE}_sto"

            const val STORE_EVENT = "${STORAGE}_eve"
            const val STORE_INTERESTING = "${STORAGE}_int"
            const val STORE_GROUP = "${STORAGE}_gro"
            const val STORE_PURCHASE = "${STORAGE}_pur"
            /**
             * Store keys take no further step suffix, e.g. "dat_db_sto_sho".
             */
            const val STORE_SHORTCUT = "${STORAGE}_sho"

        }

    }

}
