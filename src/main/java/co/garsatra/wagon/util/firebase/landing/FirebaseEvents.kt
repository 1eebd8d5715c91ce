/*
 * Builds landing-screen event names by appending short suffixes to a parent constant, so every
 * nested name starts with its parent's prefix. SnackbarProvider logs the two RETRY names.
 */
package co.garsatra.wagon.util.firebase.landing

object FirebaseEvents {
	const val LANDING = "gro_lan"

	object Navigation {
		const val NAVIGATION = LANDING + "_nav"
		const val BACK = NAVIGATION + "_bac"
		const val GROUP = NAVIGATION + "_gro"
	}

	object Mapper {
		const val MAPPER = LANDING + "_map"

		object Empty {
			const val EMPTY = MAPPER + "_emp"
			const val REFRESH = EMPTY + "_ref"
		}

		object Landing {
			/**
			 * This LANDING shadows the outer one, so every name below builds on gro_lan_map_lan.
			 */
			const val LANDING = MAPPER + "_lan"
			const val JOIN = LANDING + "_joi"
			/**
			 * For example, JOIN_SPECIAL is gro_lan_map_lan_joi_sal.
			 */
			const val JOIN_SPECIAL = JOIN + "_sal"
			const val CANCEL = LANDING + "_can"
			const val CANCEL_JOIN = CANCEL + "_joi"
			const val LEAVE = LANDING + "_lea"
			const val LEAVE_SPECIAL = LEAVE + "_sal"
			/**
			 * Built on CANCEL rather than LEAVE, this gives gro_lan_map_lan_can_lea.
			 */
			const val CANCEL_LEAVE = CANCEL + "_lea"
			const val SHARE = LANDING + "_sha"
			const val SHARE_SPECIAL = SHARE + "_sal"
		}
	}

	object Util {
		const val UTIL = LANDING + "_uti"

		object Snackbar {
			const val SNACKBAR = UTIL + "_sna"
			const val RETRY_GROUP = SNACKBAR + "_ret_gro"
			const val RETRY_JOIN = SNACKBAR + "_ret_joi"
		}
	}
}
