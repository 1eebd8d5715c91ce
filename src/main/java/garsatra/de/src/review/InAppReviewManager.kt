/*
 * Gets Play in-app review info when the object is built and later shows the review dialog only to
 * qualifying users. Building the object calls init(), which asks for review info in the background
 * and keeps it in reviewInfo. launchReviewFlow checks event count and account age on the disk IO
 * thread, then switches to the UI thread. It launches the flow only if reviewInfo has arrived by
 * then.
 */
package garsatra.de.src.review

import android.app.Activity
import android.content.Context
import co.garsatra.track.util.executor.AppExecutors
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import garsatra.de.src.legacy.util.DataManager
import garsatra.de.src.legacy.util.DatabaseUtil
import java.util.Calendar
import java.util.GregorianCalendar
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InAppReviewManager @Inject constructor(context: Context,
                                             private val appExecutors: AppExecutors) {

    private val reviewManager: ReviewManager = ReviewManagerFactory.create(context)

    /**
     * Stays null until a request succeeds. While it is null, launchReviewFlow does nothing.
     */
    internal var reviewInfo: ReviewInfo? = null

    init {
        init()
    }

    // Requests the review info, retrying until a request succeeds
    private fun init() {
        if (reviewInfo == null) {
            val task = reviewManager.requestReviewFlow()
            task.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    reviewInfo = task.result
                } else if (reviewInfo == null) {
                    init()
                }
            }
        }
    }

    fun launchReviewFlow(activity: Activity) {
        appExecutors.runOnDiskIOThread {
            // Only ask for a review once the user has more than 4 events and the account is older than 10 days
            val hasEvents = DatabaseUtil.getAllEventsCount() > 4
            val user = DataManager.getInstance().user
            val created = user.created
            val calendar = GregorianCalendar()
            // Moves the calendar to now minus 10 days. An account created 12 days ago passes the
            // next check, and one created 9 days ago does not.
            calendar.add(Calendar.DATE, -10)
            val after = calendar.time.after(created)
            if (hasEvents && after) {
                // Launching needs the activity, so it runs on the UI thread.
                appExecutors.runOnUIThread {
                    if (reviewInfo != null) {
                        // reviewInfo is a mutable property, so Kotlin cannot smart cast it, and
                        // the explicit cast is needed.
                        val flow = reviewManager.launchReviewFlow(activity, reviewInfo as ReviewInfo)
                        flow.addOnCompleteListener { }
                    }
                }
            }
        }
    }
}
