/*
 * Shows Flutter screens in an activity that reuses an already running Flutter engine and logs a
 * Firebase screen view on every resume.
 */
package garsatra.de.src.flutter

import co.garsatra.track.util.firebase.FirebaseScreenTrackProvider

import com.google.firebase.analytics.FirebaseAnalytics

import io.flutter.embedding.android.FlutterActivity

class ELearningActivity : FlutterActivity() {
    private val firebaseScreenTrackProvider by lazy { FirebaseScreenTrackProvider(FirebaseAnalytics.getInstance(this)) }
    /**
     * FlutterActivity looks this id up in the Flutter engine cache instead of creating an engine,
     * so an engine must be stored under it before this activity starts.
     */
    override fun getCachedEngineId() = "my_engine_id"

    override fun onResume() {
        super.onResume()

        // Runs after super.onResume, so a screen view is logged on the first start and again on
        // each return to the foreground.
        firebaseScreenTrackProvider.track(this)
    }
}
