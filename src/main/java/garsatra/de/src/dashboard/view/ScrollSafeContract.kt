package garsatra.de.src.dashboard.view

/**
 * true enables scroll events on the ViewPager, false disables them.
 */
interface ScrollSafeContract {
    /**
     * Enables or disables scroll events on the ViewPager.
     */
    fun setViewPagerStatus(status: Boolean)
}
