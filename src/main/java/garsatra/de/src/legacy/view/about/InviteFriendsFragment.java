/*
 * Shows an invite screen whose floating button logs an analytics event, then asks Branch for a
 * short deep link and opens the system share chooser with a message ending in that link. Link
 * creation is asynchronous. generateBranchInviteDeepLink builds the message body first, and the
 * callback appends the URL and starts the chooser only if the fragment is still attached. onResume
 * records the screen with Firebase Analytics and the app's tracking helper. Two helpers send text
 * straight to WhatsApp or an email app and show a toast when no app handles the intent.
 */
package garsatra.de.src.legacy.view.about;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import garsatra.de.src.R;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.util.TrackingUtil;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.util.UUID;

public class InviteFriendsFragment extends Fragment {

    public static final int WHATS_APP_INVITE = 0;
    public static final int EMAIL_INVITE = 1;

    private Context context = getActivity();

    public static InviteFriendsFragment newInstance() {
        return new InviteFriendsFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        // Asks the host activity to include this fragment in options-menu callbacks.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_invite_friends, container, false);

        FloatingActionButton inviteFAB = view.findViewById(R.id.fragment_invite_fr_whatsapp_btn);
        inviteFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap is logged before the link request starts, so it is recorded even if link
                // creation fails.
                FirebaseAnalytics.getInstance(FacebookSdk.getApplicationContext()).logEvent("app_hom_dra_inv_fra", null);
                generateBranchInviteDeepLink();
            }
        });

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // getActivity() is null when the fragment is detached. Firebase screen tracking is then
        // skipped, but the tracking helper below still runs.
        if (getActivity() != null)
        {
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), getTag(), getClass().getSimpleName());
        }

        TrackingUtil.trackGAScreen("Screen_Help");
    }

    private void generateBranchInviteDeepLink() {

        final String textInviteDescOne = getString(R.string.text_invite_desc_one);
        final String textInviteDescTwo = getString(R.string.text_invite_desc_two);
        final String textInviteDescThree = getString(R.string.text_invite_desc_three);
        // The body is the three invite strings separated by blank lines, with a fixed run of
        // characters after the first. It ends in a space so the URL appended in the callback is
        // set apart from the last sentence.
        final String body = textInviteDescOne + "\n\n" + "\uD83D\uDC6B\uD83D\uDC6D\uD83D\uDC6B\uD83D\uDC6C\uD83D\uDC6B\uD83D\uDC6C\uD83D\uDC6B\uD83D\uDC6B\uD83D\uDC6D" + "\n\n" + textInviteDescTwo + "\n\n" + textInviteDescThree + " ";

        // The hash reduces a random UUID to 32 bits. A hash of -1234567, for example, gives the
        // identifier "invitation/-1234567". Different UUIDs can share a hash, so the id is random
        // but not guaranteed to be unique.
        final int controlID = UUID.randomUUID().hashCode();
        BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                .setCanonicalIdentifier("invitation/" + String.valueOf(controlID))
                .setTitle(getString(R.string.text_invite_title))
                .setContentDescription(getString(R.string.text_join_group_content_desc))
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);

        // The $android_url control parameter sends Android users without the app to this package's
        // Play Store page.
        LinkProperties linkProperties = new LinkProperties()
                .setFeature("invitation")
                .addControlParameter("$android_url", "market://details?id=garsatra.de.src");

        // The Branch request needs a context. When the fragment is detached nothing is sent and
        // the user gets no feedback.
        if (isAdded() && getContext() != null) {
            branchUniversalObject.generateShortUrl(getContext(), linkProperties, new Branch.BranchLinkCreateListener() {
                @Override
                public void onLinkCreate(String url, BranchError error) {
                    if (error == null) {
                        // The fragment may have been detached while the link was being created
                        if (!isAdded()) {
                            return;
                        }

                        final String message = body + url;

                        Intent defaultIntent = new Intent();
                        defaultIntent.setAction(Intent.ACTION_SEND);
                        defaultIntent.putExtra(Intent.EXTRA_TEXT, message);
                        defaultIntent.setType("text/plain");

                        // createChooser always shows the app picker, even if the user has set a
                        // default app for ACTION_SEND.
                        startActivity(Intent.createChooser(defaultIntent, getResources().getText(R.string.text_invite_friends)));

                    } else {
                        // The error is always logged. A toast appears only when the fragment is
                        // attached and there is no network, so a failure while online shows the
                        // user nothing.
                        Log.e("Groups", "Failed to create invitation link error was [" + error.getMessage() + "]");

                        if (isAdded()) {
                            if (!NetworkConnectionManager.hasNetworkConnection()) {
                                Toast.makeText(getContext(), R.string.text_invite_members_warning, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Targets the WhatsApp package directly. If it is not installed, startActivity throws
     * ActivityNotFoundException, which becomes a toast while the fragment is attached.
     */
    private void sendWhatsAppInvite(final String message) {
        Intent defaultIntent = new Intent();
        defaultIntent.setAction(Intent.ACTION_SEND);
        defaultIntent.putExtra(Intent.EXTRA_TEXT, message);
        defaultIntent.setType("text/plain");
        defaultIntent.setPackage("com.whatsapp");
        try {
            startActivity(defaultIntent);
        } catch (ActivityNotFoundException e) {
            if (isAdded()) {
                Toast.makeText(getContext(), "Please Install Whatsapp Messenger", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void sendEmailInvite(final String subject, final String body) {
        // Builds a mailto URI with no recipient. Subject and body are percent-encoded so that
        // spaces, ampersands and newlines survive as query values; for example, "Hi & bye" becomes
        // "Hi%20%26%20bye".
        String uriText ="mailto:" + "?subject=" +
                Uri.encode(subject) + "&body=" + Uri.encode(body);
        Uri uri = Uri.parse(uriText);

        // ACTION_SENDTO with a mailto URI limits the matching apps to ones that handle mailto
        // links.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (isAdded()) {
                Toast.makeText(getContext(), "Please Install an Email App", Toast.LENGTH_LONG).show();
            }
        }
    }
}
