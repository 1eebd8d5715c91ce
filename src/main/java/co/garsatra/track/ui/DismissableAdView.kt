/*
 * Builds a vertical layout that pairs an AdView with a dismiss button, creating the AdView in code
 * and placing it inside the inflated ad container. The ad's size and unit id come from the adSize
 * and adUnitId XML attributes, or from the matching properties when the view is built without
 * attributes. Callers call loadAd once these are set. The dismiss button stays hidden until the ad
 * loads; after that, clicks go to onAddDismissed, and a failed load goes to onAdFailedToLoad.
 * Attaching to the window resumes the ad, and detaching pauses it.
 */
package co.garsatra.track.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import co.garsatra.track.R

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

class DismissableAdView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Relies on the AdView added in init being child 0 of the ad container, so it must not be read
     * before init finishes.
     */
    val adView: AdView by lazy { findViewById<RelativeLayout>(R.id.adContainer).getChildAt(0) as AdView }

    /**
     * Callback invoked when the ad dismiss button is clicked.
     */
    var onAddDismissed: (() -> Unit)? = null

    /**
     * The setter resizes the button container right away, but the separator is set only in
     * onAdLoaded, so changing style after a load leaves the separator as it was.
     */
    var style: Style = Style.STICKY
        set(value) {
            val btnContainerWidth = when (value) {
                Style.STICKY -> ViewGroup.LayoutParams.WRAP_CONTENT
                Style.LIST_ITEM -> resources.getDimension(R.dimen.dismissable_ad_list_item_width).toInt()
            }
            val btnContainerHeight = ViewGroup.LayoutParams.WRAP_CONTENT

            findViewById<FrameLayout>(R.id.dismissButtonContainer).layoutParams =
                LayoutParams(btnContainerWidth, btnContainerHeight)

            field = value
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_dismissable_ad, this, true)
        orientation = VERTICAL

        // Hidden so that no dismiss button shows until onAdLoaded reveals it.
        findViewById<ImageView>(R.id.dismissButton).visibility = View.GONE

        findViewById<ImageView>(R.id.dismissButton).setOnClickListener { onAddDismissed?.invoke() }

        val ad = AdView(context)

        // With no attributes, as when built in code, size and unit id must be set through the
        // properties before loadAd.
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.DismissableAdsAttrs)
            if (ta.hasValue(R.styleable.DismissableAdsAttrs_adSize)) {
                // toAdSize throws for any text other than BANNER or LARGE_BANNER.
                ad.adSize = ta.getString(R.styleable.DismissableAdsAttrs_adSize)?.toAdSize()
            }

            if (ta.hasValue(R.styleable.DismissableAdsAttrs_adUnitId)) {
                ad.adUnitId = ta.getString(R.styleable.DismissableAdsAttrs_adUnitId)
            }

            ta.recycle()
        }

        ad.adListener = object : AdListener() {
            override fun onAdLoaded() {
                findViewById<ImageView>(R.id.dismissButton).visibility = View.VISIBLE
                findViewById<View>(R.id.separator).visibility = when (style) {
                    Style.STICKY -> View.GONE
                    Style.LIST_ITEM -> View.VISIBLE
                }
            }

            // The property is read when the callback fires, so a handler assigned after
            // construction is still called.
            override fun onAdFailedToLoad(errorCode: Int) {
                onAdFailedToLoad?.invoke()
            }
        }

        findViewById<RelativeLayout>(R.id.adContainer).addView(ad)
    }

    /**
     * Callback invoked when the ad fails to load.
     */
    var onAdFailedToLoad: (() -> Unit)? = null

    var adUnitId: String?
        get() = adView.adUnitId
        set(value) {
            adView.adUnitId = value
        }

    var adSize: AdSize?
        get() = adView.adSize
        set(value) {
            adView.adSize = value
        }

    fun loadAd(adRequest: AdRequest) {
        adView.loadAd(adRequest)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        adView.resume()
    }

    /**
     * The ad is paused before the base class finishes detaching.
     */
    override fun onDetachedFromWindow() {
        adView.pause()
        super.onDetachedFromWindow()
    }

}
