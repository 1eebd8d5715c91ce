package garsatra.de.src.dashboard.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

/**
 * A WebView inside scrolling containers: while a finger is on it, the parents (and a hosting
 * ViewPager, through ScrollSafeContract) leave the gesture to the page, so the page can scroll
 * sideways. Lifting the finger hands scrolling back.
 */
class ScrollSafeWebView @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0) :
        WebView(context, attrs, defStyleAttr) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> setParentScrolling(false)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> setParentScrolling(true)
        }
        return super.onTouchEvent(event)
    }

    private fun setParentScrolling(enabled: Boolean) {
        parent?.requestDisallowInterceptTouchEvent(!enabled)
        (context as? ScrollSafeContract)?.setViewPagerStatus(enabled)
    }
}
