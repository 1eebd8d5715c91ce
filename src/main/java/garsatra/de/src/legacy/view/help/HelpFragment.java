/*
 * Shows the help screen with two buttons: one opens FaqActivity, the other starts a mail app
 * addressed to support. Each resume reports the screen to Firebase Analytics under the fragment's
 * tag and to TrackingUtil under a fixed screen name.
 */
package garsatra.de.src.legacy.view.help;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import garsatra.de.src.R;
import garsatra.de.src.legacy.util.TrackingUtil;

public class HelpFragment extends Fragment {

    public static HelpFragment newInstance() {
        return new HelpFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Marks the fragment as contributing to the options menu.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_help, parent, false);
        Button showFaqBtn = (Button) view.findViewById(R.id.fragment_help_faq_btn);
        showFaqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFaq();
            }
        });
        Button sendEmailBtn = (Button) view.findViewById(R.id.fragment_help_send_email_btn);
        sendEmailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The activity can be null while the fragment is detached; only the Firebase call needs
        // it, so the TrackingUtil call below runs either way.
        if (getActivity() != null) {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            // The fragment's tag, as set by whoever added it, becomes the screen name, so it can
            // be null if the fragment was added without one.
            firebaseAnalytics.setCurrentScreen(getActivity(), this.getTag(), this.getClass().getSimpleName());
        }
        TrackingUtil.trackGAScreen("Screen_Help");
    }

    /**
     * Open the FAQ screen
     */
    private void showFaq() {
        startActivity(new Intent(getContext(), FaqActivity.class));
    }

    /**
     * Send email to support
     */
    private void sendEmail() {
        try {
            // ACTION_SENDTO with a mailto URI matches only apps that handle mail links; if none is
            // installed the exception is caught and the tap does nothing.
            startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@app.example")));
        } catch (ActivityNotFoundException e) {
            // No app available to handle mail links
        }
    }

}
