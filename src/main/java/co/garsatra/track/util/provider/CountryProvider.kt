/*
 * Singleton that gives the country code of the current mobile network from the TelephonyManager.
 */
package co.garsatra.track.util.provider

import android.app.Application
import android.content.Context.TELEPHONY_SERVICE
import android.telephony.TelephonyManager

import co.garsatra.track.di.scope.AppScope

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CountryProvider @Inject constructor(@AppScope private val app: Application) {

    fun getCountryCode(): String {
        val tm = app.getSystemService(TELEPHONY_SERVICE) as TelephonyManager

        // A lowercase ISO code such as "us"; it may be empty when no network is registered.
        return tm.networkCountryIso
    }
}
