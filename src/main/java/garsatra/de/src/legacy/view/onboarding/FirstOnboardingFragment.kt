/*
 * Shows the first onboarding slide by filling the shared onboarding layout with its own title,
 * body and picture. It reports itself as the current analytics screen only once it is both resumed
 * and visible in the pager. Either of these can happen last, so onResume and setUserVisibleHint
 * each check the other condition before calling reportScreen.
 */
package garsatra.de.src.legacy.view.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics
import garsatra.de.src.R

class FirstOnboardingFragment : Fragment() {


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_onboarding_new, container, false)

        val titleView = view.findViewById<AppCompatTextView>(R.id.textview_onboarding_title)
        titleView.setText(R.string.onboarding_first_title)

        val bodyView = view.findViewById<AppCompatTextView>(R.id.textview_onboarding_body)
        bodyView.setText(R.string.onboarding_first_body)

        val imageView = view.findViewById<AppCompatImageView>(R.id.imageview_onboarding)
        imageView.setImageResource(R.drawable.onboarding_first)
        return view
    }
    override fun onResume() {
        super.onResume()
        // The pager resumes the slides beside the one shown as well, so only the slide shown is
        // reported, here or when it comes into view.
        if (userVisibleHint) reportScreen()
    }

    /**
     * A true hint that arrives before the fragment is resumed only records that it is visible, and
     * onResume then makes the report.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isResumed) reportScreen()
    }

    private fun reportScreen() {
        // If the fragment is detached, activity is null and nothing is reported.
        activity?.let { host ->
            FirebaseAnalytics.getInstance(host).setCurrentScreen(host, javaClass.simpleName,
                javaClass.simpleName)
        }
    }
}
