/*
 * Provides an Epoxy row view that holds one medium-rectangle ad with a close button. Construction
 * inflates the layout, adds an AdView and starts loading it. The listener shows the close button
 * on success or hides the whole row on failure. Window attach and detach resume and pause the ad.
 */
package garsatra.de.src.ads

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import garsatra.de.src.R

/**
 * saveViewState lets Epoxy save and restore this view's state when it is recycled.
 */
@ModelView(
    autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT,
    saveViewState = true
)
class DismissableAdRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * These lookups run lazily, so they resolve only after init has inflated the layout into this
     * view.
     */
    private val dismissButton by lazy { findViewById<ImageView>(R.id.epoxy_dismiss_button) }
    private val dismissButtonContainer by lazy { findViewById<FrameLayout>(R.id.epoxy_dismiss_button_container) }
    private val adContainer by lazy { findViewById<RelativeLayout>(R.id.epoxy_ad_container) }
    private val separator by lazy { findViewById<View>(R.id.epoxy_separator) }
    /**
     * This reads child 0 of the container, which is the AdView added in init, so it must not be
     * touched before that addView.
     */
    private val adView by lazy { adContainer.getChildAt(0) as AdView }

    init {
        LayoutInflater.from(context).inflate(R.layout.row_dismissable_ad, this, true)
        // The close button stays hidden until an ad loads, so it is never shown over an empty
        // slot.
        dismissButton.visibility = View.GONE
        adContainer.addView(AdView(context).apply {
            adListener = object : AdListener() {
                override fun onAdLoaded() {
                    dismissButton.visibility = View.VISIBLE
                }

                // On failure the entire row is hidden, not just the ad.
                override fun onAdFailedToLoad(errorCode: Int) {
                    this@DismissableAdRow.visibility = View.GONE
                }
            }
            adSize = AdSize.MEDIUM_RECTANGLE
            adUnitId = context.resources.getString(R.string.ad_calendar_day_medium_rectangle)
        })
        // One request is made per view instance at construction; setting callbacks later does not
        // reload it.
        adView.loadAd(AdRequest.Builder().build())
    }

    @CallbackProp
    fun setOnClose(onClickListener: OnClickListener?) {
        dismissButton.setOnClickListener(onClickListener)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        adView.resume()
    }

    /**
     * The ad is paused before the superclass detach, mirroring resume after the superclass attach.
     */
    override fun onDetachedFromWindow() {
        adView.pause()
        super.onDetachedFromWindow()
    }
}
