/*
 * Connects one Flutter engine to native code over three method channels on the engine's binary
 * messenger. The config channel answers Dart's requests for the API token and base URL. The
 * analytics channel forwards Dart events to Firebase. The third channel lets native code call into
 * Dart. The channels are created with the object, but the two channels that Dart calls only answer
 * after initMethodCallHandlers runs.
 */
package garsatra.de.src.flutter

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import garsatra.de.src.legacy.util.DataManager
import garsatra.de.src.legacy.util.StringUtil

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

/*
 * A central place to define the method channel names
 * and to set up the method call handlers.
 */
class PlatformChannels(
        private val flutterEngine: FlutterEngine,
        private val firebaseAnalytics: FirebaseAnalytics
) {
    /**
     * These names must match the strings the Dart side uses; a call whose method name does not
     * match falls through to notImplemented.
     */
    companion object {
        const val configChannel = "de.garsatra/config"
        const val analyticsChannel = "de.garsatra/analytics"
        const val nativeToFlutterChannel = "de.garsatra/native-to-flutter"
        const val getBaseUrlMethodName = "getBaseUrl"
        const val getTokenMethodName = "getToken"
        const val reloadProviderListMethodName = "reloadProviderList"
        const val sendEventMethodName = "sendEvent"
    }

    private val configMethodChannel: MethodChannel = MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            PlatformChannels.configChannel
    )

    private val analyticsMethodChannel: MethodChannel = MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            PlatformChannels.analyticsChannel
    )

    private val nativeToFlutterMethodChannel: MethodChannel = MethodChannel(
            flutterEngine.dartExecutor.binaryMessenger,
            PlatformChannels.nativeToFlutterChannel
    )

    private fun logEvent(event: String) {
        firebaseAnalytics.logEvent(event, null)
    }

    fun initMethodCallHandlers() {
        // Setting a handler replaces any earlier handler on this channel, so calling
        // initMethodCallHandlers twice leaves only the newest handlers active.
        configMethodChannel.setMethodCallHandler { call, result ->
            if (call.method == getTokenMethodName) {
                val token = DataManager.getInstance().apiToken
                // A null or empty token goes back to Dart as an error with code UNAVAILABLE, not
                // as an empty success.
                if (StringUtil.isStringNullOrEmpty(token)) {
                    result.error("UNAVAILABLE", "Api token not available.", null)
                } else {
                    result.success(token)
                }
            } else if (call.method == getBaseUrlMethodName) {
                val baseUrl = "learning-api.example"
                if (StringUtil.isStringNullOrEmpty(baseUrl)) {
                    result.error("UNAVAILABLE", "Base url token not available.", null)
                } else {
                    result.success(baseUrl)
                }
            } else {
                result.notImplemented()
            }
        }

        analyticsMethodChannel.setMethodCallHandler { call, result ->
            if (call.method == sendEventMethodName) {
                try {
                    // The arguments must be a map with a String under eventName. A null or
                    // non-String value throws a cast exception, which the catch below turns into
                    // an error result.
                    val map = call.arguments as Map<String, Any?>
                    val eventName = map["eventName"] as String
                    if (map["parameters"] == null) {
                        logEvent(eventName)
                        result.success(null)
                    } else {
                        val parameters = map["parameters"] as Map<String, Any>
                        val bundle = Bundle()
                        for (entry in parameters.entries) {
                            // Every value is sent as text through toString, so a Dart int 3 is
                            // logged as the string "3".
                            bundle.putString(entry.key, entry.value.toString())
                        }
                        firebaseAnalytics.logEvent(eventName, bundle)
                        result.success(null)
                    }
                } catch (throwable: Throwable) {
                    // Every failure in this block gets the same code and message, whichever step
                    // threw.
                    result.error("INVALID ARGUMENTS", "Invalid event name passed for logging", null)
                }

            } else {
                result.notImplemented()
            }
        }
    }

    /**
     * Calls into Dart with no arguments and no result callback, so native code does not learn
     * whether the reload succeeded.
     */
    fun reloadProviderList() =
            nativeToFlutterMethodChannel.invokeMethod(reloadProviderListMethodName, null)

    /**
     * Uses the engine's navigation channel, not the three method channels above.
     */
    fun pushRoute(route: String) {
        flutterEngine.navigationChannel.pushRoute(route)
    }
}
