/*
 * A completion listener for the review flow that only writes one debug log line.
 */
package garsatra.de.src.review

import com.google.android.play.core.tasks.OnCompleteListener
import com.google.android.play.core.tasks.Task
import timber.log.Timber

internal object ReviewFlowCompletedListener : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        Timber.d("REVIEW FLOW COMPLETED")
    }
}
