/*
 * Shows the welcome screen: an onboarding pager with a dot indicator, plus a Facebook login path.
 * Tapping the framed area opens a terms and privacy dialog whose continue button clicks the
 * Facebook login button. The login result comes back through onActivityResult into the
 * CallbackManager, and a successful login queues an FBAuthenticationJob with this fragment as its
 * listener. The job's outcome is checked against the user stored in DataManager and reported to
 * the hosting activity, which must implement OnLoginListener. The isFacebookLogin flag is shared
 * by the login callbacks, the job callbacks and onResume.
 */
package garsatra.de.src.legacy.view.register;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.itsronald.widget.ViewPagerIndicator;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.client.auth.FBAuthenticationJob;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.User;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.SharedPrefUtil;
import garsatra.de.src.legacy.util.TrackingUtil;

import java.util.List;

public class WelcomeFragment extends Fragment implements OnJobCompletionListener {
    private ProgressDialog myProgressDialog;
    private OnLoginListener myOnLoginListener;
    private ViewPager myViewPager;
    private CallbackManager myCallbackManager;
    /**
     * This is set when the Facebook button is clicked and cleared when the Facebook flow or
     * FB_AUTH_JOB ends. It keeps onResume from tracking the screen while the app returns from the
     * Facebook flow.
     */
    private boolean isFacebookLogin = false;
    private ViewPagerIndicator myViewPagerIndicator;
    @BindView(R.id.view_welcome_magic)
    FrameLayout frameLayout;


    /**
     * The instance is retained across activity recreation, so onCreateView rebuilds the views,
     * dialog and callback manager on the same object.
     */
    public WelcomeFragment() {
        setRetainInstance(true);
    }

    public static WelcomeFragment newInstance() { return new WelcomeFragment(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_welcome, container, false);
        ButterKnife.bind(this, rootView);

        //Initialisations
        final Button submitButton = rootView.findViewById(R.id.welcome_register_button);
        final TextView descriptionView = rootView.findViewById(R.id.frag_welcome_account_desc);


        // The adapter gets the child fragment manager, which ties what it manages to this fragment
        // rather than the activity.
        OnBoardingPagerAdapter onBoardingPagerAdapter = new OnBoardingPagerAdapter(getChildFragmentManager());
        myViewPager = rootView.findViewById(R.id.frag_welcome_onboarding_vp);
        myViewPager.setAdapter(onBoardingPagerAdapter);

        myViewPagerIndicator = rootView.findViewById(R.id.frag_welcome_onboarding_vpi);
        myProgressDialog = new ProgressDialog(getActivity(), R.style.ProgressDialogTheme);
        myProgressDialog.setMessage(getString(R.string.dialog_login_please_wait));
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCanceledOnTouchOutside(false);

        // Facebook integration initialisations
        if(SharedPrefUtil.getGdprFacebookAnalytics(App.getInstance())) {
            // The Facebook SDK is initialised only when the stored GDPR preference for Facebook
            // analytics allows it. The same preference gates the registration event logged in
            // onJobCompleted.
            FacebookSdk.sdkInitialize(getActivity());
        }
        // A new CallbackManager is created with each view, and onActivityResult forwards results
        // to whichever one is current.
        myCallbackManager = CallbackManager.Factory.create();
        LoginButton loginButton = rootView.findViewById(R.id.welcome_fb_button);
        // Asks for the email permission. The fragment is then registered with the button so that
        // login results reach this fragment's onActivityResult, which forwards them to
        // myCallbackManager.
        loginButton.setReadPermissions("email");
        // If using in a fragment
        loginButton.setFragment(this);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs on any click of the button, including the performClick from the terms
                // dialog, so the flag is set before the Facebook flow starts.
                isFacebookLogin = true;
            }
        });
        // Callback registration
        loginButton.registerCallback(myCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The dialog stays up until a job callback hides it or the fragment stops. The
                // Facebook access token is handed to FBAuthenticationJob, which reports back to
                // this fragment.
                myProgressDialog.show();
                // Authenticate with the Facebook access token
                final String accessToken = loginResult.getAccessToken().getToken();
                App.getInstance().getJobClientManager().addJob(new FBAuthenticationJob(accessToken, WelcomeFragment.this));
            }

            @Override
            public void onCancel() {
                Log.d("Login", "Facebook Login cancelled");
                isFacebookLogin = false;
                // Logging out here, as on error and on job failure, returns the Facebook session
                // to signed out before any new attempt. Clearing the flag lets onResume track the
                // screen again.
                LoginManager.getInstance().logOut();
            }

            @Override
            public void onError(FacebookException exception) {
                // getContext is null once the fragment is detached, so the toast is skipped then.
                // The flag and session are still reset.
                if(getContext() != null) {
                    Toast.makeText(getContext(), getString(R.string.toast_facebook_login_failure), Toast.LENGTH_SHORT).show();
                }
                Log.d("Login", "Facebook Login error occurred: " + exception);
                isFacebookLogin = false;
                LoginManager.getInstance().logOut();
            }
        });

        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title joins the terms and privacy strings with " & ". Only the positive
                // button continues to Facebook login; the negative button just closes the dialog.
                final View customLayout = getLayoutInflater().inflate(R.layout.dialog_welcome, null, true);
                String tos = getString(R.string.text_terms_of_service);
                String gdpr = getString(R.string.text_privacy_policy);
                String title = tos + " & " + gdpr;
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppTheme_DialogTheme);
                builder.setView(customLayout).setTitle(title).setPositiveButton(R.string.gdpr_register_continue, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // loginButton is a local captured by this inner class. Clicking it
                        // programmatically goes through the same listener as a direct tap, so
                        // isFacebookLogin is set here too.
                        loginButton.performClick();
                    }
                }).setNegativeButton(R.string.cancel, null);
                builder.show();}
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() != null) {
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), getTag(), getClass().getSimpleName());
        }
        // Skip the screen view while a Facebook login is in progress or a user exists
        if(!isFacebookLogin && DataManager.getInstance().getUser() == null) {
            TrackingUtil.trackGAScreen("Screen_Welcome");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling on stop keeps the progress dialog from staying up after the screen is left.
        // The field is null if onCreateView never ran.
        if(myProgressDialog != null){
            myProgressDialog.cancel();
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof OnLoginListener) {
            myOnLoginListener = (OnLoginListener) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement OnLoginListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        myOnLoginListener = null;
        // Nulling the callback manager makes onActivityResult ignore results that arrive after
        // detach.
        myCallbackManager = null;
        if(myProgressDialog != null){
            myProgressDialog.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(myCallbackManager != null) {
            myCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onJobCompleted(int jobId, String jobTag, List result) {
        // The dialog is hidden for any tag, but only FB_AUTH_JOB is handled further.
        myProgressDialog.hide();
        if(jobTag.equals("FB_AUTH_JOB")) {
            // Whether login is a success or not send the tracking data
            TrackingUtil.trackGAScreen("Screen_FB_login");
            isFacebookLogin = false;
            // The job's result list is not read: success means DataManager now holds a user. With
            // a user, tracking events are sent and onLoginSuccess(true) is called. Without one,
            // the host gets onLoginFailure with the generic login error text. These steps run only
            // while a listener is attached, though the screen tracking above runs regardless.
            if (myOnLoginListener != null) {
                final User user = DataManager.getInstance().getUser();
                if(user != null) {
                    String userId = user.getUserId();
                    TrackingUtil.trackCustomEvent("Registered_user", userId);
                    // The Facebook registration event uses the same GDPR preference that gates SDK
                    // initialisation, while the Firebase event below is always logged.
                    if(SharedPrefUtil.getGdprFacebookAnalytics(App.getInstance())) {
                        App.getInstance().getFBLogger().logEvent("fb_mobile_complete_registration", null);
                    }
                    // track A_registration
                    FirebaseAnalytics.getInstance(App.getInstance()).logEvent("A_Registration", null);
                    myOnLoginListener.onLoginSuccess(true);
                } else {
                    myOnLoginListener.onLoginFailure(jobTag, getString(R.string.error_text_login_failure));
                }
            }
        }
    }

    @Override
    public void onJobFailure(int jobId, String jobTag, String errorMessage) {
        if(isAdded()) {
            myProgressDialog.hide();
        }
        if(jobTag.equals("FB_AUTH_JOB")) {
            // A failure signs out of Facebook and clears the flag so the next onResume tracks the
            // screen again, then passes the raw error message to the host.
            LoginManager.getInstance().logOut();
            isFacebookLogin = false;
            if(myOnLoginListener != null) {
                myOnLoginListener.onLoginFailure(jobTag, errorMessage);
            }
        }
    }

    @Override
    public void onJobTimedOut(int jobId, String jobTag, String errorMessage) {
        // Timeouts take the same path as failures, including the Facebook sign-out and the host
        // notification.
        this.onJobFailure(jobId, jobTag, errorMessage);
    }

    /* Reset viewpager to onboarding page 0 */
    public void resetOnBoardingViewPager() {
        // Guards against calls made before onCreateView or after detach, when the views or context
        // are missing. It sets the indicator's selected colour and moves to the first page.
        if (myViewPagerIndicator!=null && myViewPager != null && getContext()!=null) {
            myViewPagerIndicator.setSelectedDotColor(ContextCompat.getColor(getContext(), R.color.content_brand));
            myViewPager.setCurrentItem(0);
        }
    }
}
