package garsatra.de.src.legacy.view.register;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.client.auth.AuthenticationJob;
import garsatra.de.src.legacy.job.client.auth.FBAuthenticationJob;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.SharedPrefUtil;
import garsatra.de.src.legacy.util.StringUtil;
import garsatra.de.src.legacy.util.TrackingUtil;

import java.util.List;
import java.util.regex.Pattern;

/**
 * This Fragment contains UI elements which allow the user to log in to their
 * account with their email address and password, or with Facebook. The input
 * is authenticated by the server.
 */
public class LoginFragment extends Fragment implements OnJobCompletionListener {

    private EditText myEmailInput;
    private EditText myPasswordInput;
    private TextView myErrorTextView;
    private ProgressDialog myProgressDialog;
    private OnLoginListener myOnLoginListener;
    private String myEmail;

    private CallbackManager myCallbackManager;
    private boolean myIsFacebookLogin = false;

    /**
     * Empty constructor.
     */
    public LoginFragment() {
        // Retaining the instance keeps fields such as myEmail across configuration changes, since
        // they are set directly rather than through the arguments Bundle.
        setRetainInstance(true);
    }

    /**
     * Construct a new instance of this Fragment.
     *
     * @return a new instance of LoginFragment.
     */
    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    public static LoginFragment newInstance(String email) {
        LoginFragment loginFragment = new LoginFragment();
        // The email is kept only in a field, so a fragment recreated by the framework through the
        // empty constructor starts with an empty email input.
        loginFragment.myEmail = email;
        return loginFragment;
    }

    @Override
    public View onCreateView(LayoutInflater theInflater, final ViewGroup theContainer,
                             final Bundle theBundle) {
        View rootView = theInflater.inflate(R.layout.fragment_login, theContainer, false);

        // Set up the ProgressDialog
        myProgressDialog = new ProgressDialog(getActivity(), R.style.ProgressDialogTheme);
        myProgressDialog.setMessage(getString(R.string.dialog_login_please_wait));
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCanceledOnTouchOutside(false);

        // Text inputs for email and password
        myEmailInput = rootView.findViewById(R.id.login_email_et);
        // TextUtils.isEmpty covers both null and "", so newInstance() leaves the field untouched.
        if (!TextUtils.isEmpty(myEmail)){
            myEmailInput.setText(myEmail);
        }
        myErrorTextView = rootView.findViewById(R.id.login_error_text);

        myPasswordInput = rootView.findViewById(R.id.login_password_et);

        myPasswordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView theTextView, int theActionId,
                                          KeyEvent theKeyEvent) {
                // Only the Done action submits. Returning false for any other action leaves it to
                // the default editor handling.
                if (theActionId == EditorInfo.IME_ACTION_DONE) {
                    sendLoginRequest();
                    return true;
                }
                return false;
            }
        });

        // Login button
        Button loginButton = rootView.findViewById(R.id.login_button);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View theView) {

                sendLoginRequest();
            }
        });

        // The Facebook SDK is initialised here only when the stored GDPR Facebook analytics
        // preference is set.
        if (SharedPrefUtil.getGdprFacebookAnalytics(App.getInstance())){
            FacebookSdk.sdkInitialize(getActivity());
        }
        // This manager only receives the login result if onActivityResult forwards it, as done
        // below.
        myCallbackManager = CallbackManager.Factory.create();
        LoginButton loginFacebookButton = rootView.findViewById(R.id.login_fb_button);
        loginFacebookButton.setReadPermissions("email");
        // Inside a fragment, the button must be bound to it
        loginFacebookButton.setFragment(LoginFragment.this);
        // This listener only records the flag, which onResume checks so it doesn't track the login
        // screen when returning from the Facebook flow.
        loginFacebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // track, that we are currently going for fb login
                myIsFacebookLogin = true;
            }
        });

        loginFacebookButton.registerCallback(myCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // start up progressdialog
                myProgressDialog.show();
                String facebookAccessToken = loginResult.getAccessToken().getToken();
                // The job reports back to this fragment through the OnJobCompletionListener
                // callbacks below.
                App.getInstance().getJobClientManager().addJob(new FBAuthenticationJob(facebookAccessToken, LoginFragment.this));
            }

            @Override
            public void onCancel() {
                Log.d("Login", "Facebook Login cancelled");
                // Logging out of Facebook after a cancel or error clears its session before the
                // next attempt.
                LoginManager.getInstance().logOut();
                myIsFacebookLogin = false;
            }

            @Override
            public void onError(FacebookException exception) {
                // The callback can arrive after the fragment is detached, when getContext() is
                // null.
                if(getContext()!=null){
                    Toast.makeText(getContext(), getString(R.string.toast_facebook_login_failure), Toast.LENGTH_SHORT).show();
                }
                Log.d("Login", "Facebook Login error occured: "+exception);
                LoginManager.getInstance().logOut();
                myIsFacebookLogin = false;
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity()!=null) {
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), getTag(), getClass().getSimpleName());
        }
        // Track the login screen only when no Facebook login is in progress and no user is logged in
        if (!myIsFacebookLogin && DataManager.getInstance().getUser() == null) {
            TrackingUtil.trackGAScreen("Screen_Login");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (myProgressDialog != null) {
            // The dialog is tied to the activity window, so it is cancelled when the fragment
            // stops and again on detach.
            myProgressDialog.cancel();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnLoginListener. Attaching to any other context throws.
        if (context instanceof OnLoginListener) {
            myOnLoginListener = (OnLoginListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnLoginListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Job callbacks can arrive after detach, which is why every use of the listener checks for
        // null.
        myOnLoginListener = null;
        if (myProgressDialog != null) {
            myProgressDialog.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the FacebookCallback registered in onCreateView never fires.
        myCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called when a job's result has been obtained from the server, and has successfully
     * completed. For example: an authentication attempt performed by the
     * {@link garsatra.de.src.legacy.job.client.auth.AuthenticationJob} class.
     *
     * @param theJobId   the job ID
     * @param theJobName the job name.
     * @param theArgs    any parameters obtained from the completed request.
     */
    @Override
    public void onJobCompleted(int theJobId, String theJobName, List theArgs) {
        // The job result can arrive after the fragment is gone, so the dialog is only touched
        // while it is added.
        if (isAdded()) {
            myProgressDialog.hide();
        }
        if (theJobName.equals("AUTH_JOB") || theJobName.equals("FB_AUTH_JOB")) {
            if (theJobName.equals("FB_AUTH_JOB")) {
                TrackingUtil.trackGAScreen("Screen_FB_login");
                myIsFacebookLogin = false;
            }
            if (myOnLoginListener != null) {
                // Success is decided by whether DataManager now holds a user, not by the job
                // having completed.
                if (DataManager.getInstance().getUser() != null) {
                    myOnLoginListener.onLoginSuccess(myIsFacebookLogin);
                } else {
                    // No user was stored, so the login did not succeed.
                    myOnLoginListener.onLoginFailure(theJobName, getString(R.string.error_text_login_failure));
                }
            }
        }
    }

    /**
     * Called when a job has failed to be completed on the server, usually because
     * of a bad request, or perhaps because the user does not have permission to
     * complete this action.
     *
     * @param theJobId      the job ID
     * @param theJobName    the job name.
     * @param theJobMessage the error message returned in the server response.
     */
    @Override
    public void onJobFailure(int theJobId, String theJobName, String theJobMessage) {

        if (isAdded()) {
            myProgressDialog.hide();
        }

        // Only AUTH_JOB failures are parsed as JSON. FB_AUTH_JOB passes the raw message on, and
        // other job names are ignored.
        if (theJobName.equals("AUTH_JOB")) {

            if (!StringUtil.isStringNullOrEmpty(theJobMessage)) {
                try {
                    JsonParser parser = new JsonParser();
                    JsonObject responseObject = parser.parse(theJobMessage).getAsJsonObject();

                    // An "errors" array takes priority over "status". Only a non-empty "errors"
                    // array returns early. The 403 and 404 branches show their text and still fall
                    // through to the generic listener failure below.
                    JsonElement errorsElement = responseObject.get("errors");
                    if (errorsElement != null) {
                        JsonArray errorsArray = errorsElement.getAsJsonArray();
                        if (errorsArray != null && errorsArray.size() > 0) {
                            toggleLoginError(true, errorsArray.get(0).getAsString());
                            return;
                        }
                    } else {
                        JsonElement statusElement = responseObject.get("status");
                        if (statusElement != null){
                            // A "status" value other than 403 or 404 shows no inline error.
                            int statusCode = statusElement.getAsInt();
                            if (statusCode == 403){
                                JsonElement titleElement = responseObject.get("title");
                                if (titleElement != null) {
                                    toggleLoginError(true, titleElement.getAsString());
                                }
                            } else if (statusCode == 404){
                                JsonElement detailElement = responseObject.get("detail");
                                if (detailElement != null) {
                                    toggleLoginError(true, detailElement.getAsString());
                                }
                            }
                        }
                    }
                } catch (Throwable e) {
                    Log.e("Login", "Caught exception while trying to parse response from the Login request, message was [" + theJobMessage + "]. Exception: " + e.getMessage());
                    Log.e("LoginFragment", String.valueOf(e));
                    // Notify the listener
                    if (myOnLoginListener != null) {
                        myOnLoginListener.onLoginFailure(theJobName, "Login request failed, an exception occurred: " + e.getMessage());
                    }
                    return;
                }
            }
            if (myOnLoginListener != null) {
                myOnLoginListener.onLoginFailure(theJobName, "No error message provided");
            }
        } else {
            if (theJobName.equals("FB_AUTH_JOB")) {
                LoginManager.getInstance().logOut();
                myIsFacebookLogin = false;
                if (myOnLoginListener != null) {
                    myOnLoginListener.onLoginFailure(theJobName, theJobMessage);
                }
            }
        }

    }

    /**
     * Called when a job request has timed out on the server, i.e. if it took too long
     * to send a response in time.
     *
     * @param theJobId      the job ID
     * @param theJobName    the job name.
     * @param theJobMessage the error message returned in the server response.
     */
    @Override
    public void onJobTimedOut(int theJobId, String theJobName, String theJobMessage) {
        // Only update the views while the fragment is attached
        if (this.isAdded()) {
            myProgressDialog.hide();
            Log.w("Login", "Failed to login, request timed out, error was: " + theJobMessage);
            toggleLoginError(true, getString(R.string.error_text_request_timed_out));
        }
        // The Facebook session is cleared on timeout even when the fragment is no longer added.
        if (theJobName.equals("FB_AUTH_JOB")) {
            LoginManager.getInstance().logOut();
            myIsFacebookLogin = false;
        }
    }

    /**
     * Verifies the email address and password entered by the user.
     *
     * @return a flag indicating whether the input is valid
     */
    private boolean areValidLoginCredentials() {

        // Both values are trimmed, and the same trimmed strings go into the request payload.
        // Leading or trailing spaces in a password are therefore never sent.
        final String emailContent = myEmailInput.getText().toString().trim();
        final String passwordContent = myPasswordInput.getText().toString().trim();

        final Pattern emailPattern = Patterns.EMAIL_ADDRESS;

        // The checks run in order: empty email, malformed email, empty password. Only the first
        // failing field gets an error and focus.
        if (emailContent.isEmpty()) {
            myEmailInput.setError(getString(R.string.error_text_email_empty));
            myEmailInput.requestFocus();
            return false;
        } else if (!emailPattern.matcher(emailContent).matches()) {
            myEmailInput.setError(getString(R.string.error_text_email_invalid));
            myEmailInput.requestFocus();
            return false;
        } else if (passwordContent.isEmpty()) {
            myPasswordInput.setError(getString(R.string.error_text_password_empty));
            myPasswordInput.requestFocus();
            return false;
        }
        // No validation issues occurred yet, return true to indicate
        // our credentials are valid
        return true;
    }

    /**
     * Toggles the view which displays an error message near the email and
     * password inputs.
     *
     * @param theVisibility the message visibility
     * @param theErrorMsg   the error to display
     */
    private void toggleLoginError(boolean theVisibility, String theErrorMsg) {
        myErrorTextView.setVisibility(theVisibility ? View.VISIBLE : View.GONE);
        // Hiding the view also clears its text, so a stale message can't reappear.
        myErrorTextView.setText(theVisibility ? theErrorMsg : "");
    }

    /**
     * Validate input and if valid, send a request to the server
     * to authenticate the input, then log the user in if all the input
     * is acceptable.
     */
    private void sendLoginRequest() {

        // Any previous server error is cleared before every attempt, including ones that fail
        // validation.
        toggleLoginError(false, "");

        if (areValidLoginCredentials()) {
            myProgressDialog.show();

            String payload = JobUtil.getUserAuthenticationPayload(myEmailInput.getText().toString().trim(),
                    myPasswordInput.getText().toString().trim());
            App.getInstance().getJobClientManager()
                    .addJob(new AuthenticationJob(payload, this));

        } else {
            // After a validation failure the keyboard is forced open for the field that just
            // received focus.
            final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

}
