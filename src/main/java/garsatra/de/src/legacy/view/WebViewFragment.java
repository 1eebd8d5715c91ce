/*
 * Shows a web page inside the app: the factory stores the URL in a field and in the fragment
 * arguments, onCreate falls back to the arguments when the field is empty after the system
 * recreates the fragment, and onCreateView loads that URL in a WebView with JavaScript enabled and
 * an Accept-Language header. As an IOnBackPressed it lets the back key step through the WebView's
 * history first and reports whether it consumed the press.
 */
package garsatra.de.src.legacy.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import garsatra.de.src.R;
import garsatra.de.src.legacy.view.about.IOnBackPressed;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Used to display a web view for the given URL
 */
public class WebViewFragment extends Fragment implements IOnBackPressed {
    private static final String ARG_URL = "url";
    private String myUrl;
    private WebView webView;

    public static WebViewFragment newInstance(String webUrl) {
        WebViewFragment webViewFragment = new WebViewFragment();
        // The URL is also kept in the fragment arguments, so it is restored if the system
        // recreates the fragment.
        webViewFragment.myUrl = webUrl;
        Bundle args = new Bundle();
        args.putString(ARG_URL, webUrl);
        webViewFragment.setArguments(args);
        return webViewFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the field is null and only the arguments survive, so the URL is read
        // back from them.
        if (myUrl == null && getArguments() != null) {
            myUrl = getArguments().getString(ARG_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        final View view = inflater.inflate(R.layout.fragment_web_view, container, false);
        webView = view.findViewById(R.id.web_view_container);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        // The extra headers go only with this first request; pages reached by following links are
        // loaded without them.
        webView.loadUrl(myUrl, getExtraHeaders());
        return view;
    }

    public String getUrl() {
        return myUrl;
    }

    private Map<String, String> getExtraHeaders() {
        Map<String, String> headerMap = new HashMap<>();

        //Add app's current locale for localizing web pages
        String preferredLocale = Locale.getDefault().getLanguage();
        // Only the language code is sent, without region or quality values, for example "de" for a
        // German default locale.
        headerMap.put("Accept-Language", preferredLocale);

        return  headerMap;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // The tag given when the fragment was added is used as the screen name, so a fragment
            // added without a tag reports a null name.
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(),
                    this.getTag(), this.getClass().getSimpleName());
        }
    }

    @Override
    public boolean onBackPressed() {
        // True tells the caller the press was used to go back one page; false means there is no
        // history left and the caller handles back itself.
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }
}
