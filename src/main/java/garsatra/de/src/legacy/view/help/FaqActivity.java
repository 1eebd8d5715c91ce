/*
 * Hosts a web view fragment that opens the FAQ link from string resources, and reports the screen
 * to Firebase Analytics each time it resumes.
 */
package garsatra.de.src.legacy.view.help;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import garsatra.de.src.R;
import garsatra.de.src.legacy.view.BaseActivity;
import garsatra.de.src.legacy.view.WebViewFragment;

public class FaqActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        WebViewFragment webViewFragment = WebViewFragment.newInstance(getString(R.string.text_link_faq));
        // replace puts a single FAQ fragment in the container, tagged "FAQ".
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_faq_container, webViewFragment, "FAQ").commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The class's simple name serves as both screen name and screen class.
        firebaseAnalytics.setCurrentScreen(this, this.getClass().getSimpleName(), this.getClass().getSimpleName());
    }

}
