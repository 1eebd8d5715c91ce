/*
 * Runs the onboarding flow as an AppIntro pager with five slides and logs analytics for slide
 * changes, skip and done. Each of these events is also passed to TrackingUtil.trackAppsFlyerEvent.
 * On a slide change or a skip, a flow-wide event is logged first, then a per-slide event picked by
 * the class of the fragment involved. Done logs only the flow-wide event. Skip and done both leave
 * through toHomeActivity, which opens MainActivity and finishes this activity.
 */
package garsatra.de.src.legacy.view.onboarding

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.github.paolorotolo.appintro.AppIntro
import com.google.firebase.analytics.FirebaseAnalytics
import garsatra.de.src.R
import garsatra.de.src.legacy.util.TrackingUtil
import garsatra.de.src.main.ui.MainActivity

class OnboardingActivity : AppIntro() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window = window
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to take effect. From
        // Android M on, the light status bar flag draws dark icons so they stay visible on the
        // grey bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window!!.statusBarColor = applicationContext.resources.getColor(R.color.background_grey)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = window.decorView
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // The order of these calls sets the order of the slides, and every class added here also
        // needs a branch in the when blocks below.
        addSlide(FirstOnboardingFragment())
        addSlide(SecondOnboardingFragment())
        addSlide(ThirdOnboardingFragment())
        addSlide(FourthOnboardingFragment())
        addSlide(FifthOnboardingFragment())

        setColorDoneText(applicationContext.resources.getColor(R.color.content_brand))
        setColorSkipButton(applicationContext.resources.getColor(R.color.content_brand))
        setIndicatorColor(applicationContext.resources.getColor(R.color.content_brand), Color.BLACK)
        setNextArrowColor(applicationContext.resources.getColor(R.color.content_brand))

    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, javaClass.simpleName,
            javaClass.simpleName)
    }

    /**
     * The flow-wide NEXT is logged on every call, even when oldFragment is null. For example,
     * moving from the second slide to the third logs "onb_nex" and then "sec_nex".
     */
    override fun onSlideChanged(oldFragment: Fragment?, newFragment: Fragment?) {
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.NEXT, null)
        TrackingUtil.trackAppsFlyerEvent(FirebaseEvents.NEXT)
        if (oldFragment != null) {
            // The runtime class is compared exactly, so a subclass of a slide, such as one of the
            // open ThirdOnboardingFragment, matches no branch and only the flow-wide event is
            // logged.
            when (oldFragment::class) {
                FirstOnboardingFragment::class ->
                    FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.First.NEXT, null)
                SecondOnboardingFragment::class ->
                    FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.Second.NEXT, null)
                ThirdOnboardingFragment::class ->
                    FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.Third.NEXT, null)
                FourthOnboardingFragment::class ->
                    FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.Fourth.NEXT, null)
                FifthOnboardingFragment::class ->
                    FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.Fifth.NEXT, null)
            }
        }
    }

    /**
     * Logs the skip for the slide currently shown, then leaves the flow whichever slide that is.
     */
    override fun onSkipPressed(currentFragment: Fragment?) {
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.SKIP, null)
        TrackingUtil.trackAppsFlyerEvent(FirebaseEvents.SKIP)
        if (currentFragment != null) {
            when (currentFragment::class) {
                FirstOnboardingFragment::class ->
                    FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.First.SKIP, null)
                SecondOnboardingFragment::class ->
                    FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.Second.SKIP, null)
                ThirdOnboardingFragment::class ->
                    FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.Third.SKIP, null)
                FourthOnboardingFragment::class ->
                    FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.Fourth.SKIP, null)
                FifthOnboardingFragment::class ->
                    FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.Fifth.SKIP, null)
            }
        }
        toHomeActivity()
    }

    override fun onDonePressed(currentFragment: Fragment) {
        FirebaseAnalytics.getInstance(this).logEvent(FirebaseEvents.DONE, null)
        TrackingUtil.trackAppsFlyerEvent(FirebaseEvents.DONE)
        toHomeActivity()
    }

    /**
     * The launching intent's data URI, if it has one, is carried over to MainActivity, along with
     * the isNewUser flag.
     */
    private fun toHomeActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.data = getIntent().data
        intent.putExtra("isNewUser", true)
        // If MainActivity is already in the task, the activities above it are cleared. Its result
        // (RESULT_OK on logout) goes on to the welcome screen that started onboarding.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        startActivity(intent)
        // Finishing removes onboarding from the back stack, so pressing back in MainActivity does
        // not bring the slides back.
        finish()
    }
}
