/*
 * Hosts one web view fragment for the URL in the "webUrl" extra and tags it with the "fragment"
 * extra so the back key can find it again. On back, the fragment gets the first chance to consume
 * the press. The activity's default back handling runs only if the fragment declines or is
 * missing.
 */
package garsatra.de.src.legacy.view.about;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import garsatra.de.src.R;
import garsatra.de.src.legacy.view.BaseActivity;
import garsatra.de.src.legacy.view.WebViewFragment;

public class WebActivity extends BaseActivity
{

    private String fragment;

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        final String url = getIntent().getStringExtra("webUrl");
        fragment = getIntent().getStringExtra("fragment");
        WebViewFragment webViewFragment = WebViewFragment.newInstance(url);

        // The replace is committed on every onCreate, including recreation, so a new fragment with
        // the same tag replaces any restored one.
        getSupportFragmentManager().beginTransaction().replace(R.id.activity_web_container, webViewFragment, fragment).commit();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, getClass().getSimpleName(), getClass().getSimpleName());
    }

    @Override
    public void onBackPressed()
    {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(this.fragment);

        // The fragment found under this tag is cast to IOnBackPressed, so it must implement that
        // interface. A true return means the fragment handled the press.
        if (fragment != null ? !((IOnBackPressed) fragment).onBackPressed() : true)
        {
            super.onBackPressed();
        }
    }

}
