package co.garsatra.track.common.navigation

/**
 * Simple interface for creating navigation in activities.
 *
 * Ensure your activities show ActionBar and then hook it up in your activity:
 * ```
 * override fun onSupportNavigateUp(): Boolean = super.onSupportNavigateUp()
 * ```
 */
interface BaseNavigation {

    /**
     * Called when the action bar tries to navigate up.
     */
    fun onSupportNavigateUp(): Boolean {
        TODO("Please implement 'BaseNavigation' in your activity")
    }
}
