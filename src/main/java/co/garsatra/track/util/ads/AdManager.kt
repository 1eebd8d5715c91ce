/*
 * Initializes the Mobile Ads SDK when init() is called, passing the ad_token string resource as
 * the application id.
 */
package co.garsatra.track.util.ads

import android.content.Context

import co.garsatra.track.R

import com.google.android.gms.ads.MobileAds

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AdManager @Inject constructor(private val context: Context) {

    fun init() {
        MobileAds.initialize(context, context.getString(R.string.ad_token))
    }
}
