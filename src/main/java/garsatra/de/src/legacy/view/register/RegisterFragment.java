/*
 * Runs the sign-up form. It checks first name, last name, email and password locally, then queues
 * a RegisterJob whose callbacks come back to this fragment through OnJobCompletionListener. A
 * terms checkbox enables or disables the submit button, and the keyboard's done action on the
 * password field submits directly. Job success and failure are reported to the hosting activity,
 * which must implement OnRegisterListener, and failures also show a message in the error text
 * view. A progress dialog is shown while the job runs, hidden when the job reports back, and
 * cancelled when the fragment stops or detaches.
 */
package garsatra.de.src.legacy.view.register;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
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

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.client.auth.RegisterJob;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.util.StringUtil;
import garsatra.de.src.legacy.util.TrackingUtil;

import java.util.List;
import java.util.regex.Pattern;

public class RegisterFragment extends Fragment implements OnJobCompletionListener {
    /**
     * The password is trimmed before this check, so "abc12" (5 characters) is rejected and
     * "abc123" passes.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;
    /**
     * Applies to both names after trimming: " A " becomes length 1 and fails, while "Al" passes.
     */
    private static final int MIN_NAME_LENGTH = 2;
    /**
     * Set by ButterKnife.bind in onCreateView, while the other inputs are looked up with
     * findViewById.
     */
    @BindView(R.id.checkbox_register)
    AppCompatCheckBox checkBox;
    private EditText myFirstNameInput;
    private EditText myLastNameInput;
    private EditText myEmailInput;
    private EditText myPasswordInput;
    private OnRegisterListener myOnRegisterListener;
    private TextView myErrorTextView;
    private ProgressDialog myProgressDialog;

    /**
     * setRetainInstance keeps this instance across activity recreation. Fields such as the
     * listener survive, but onCreateView runs again and rebuilds every view reference and the
     * dialog.
     */
    public RegisterFragment() {
        setRetainInstance(true);
    }

    public static RegisterFragment newInstance() { return new RegisterFragment(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_register, container, false);
        ButterKnife.bind(this, rootView);

        // The dialog is built against the current activity each time the view is created. It
        // cannot be dismissed by touching outside, so it stays until a job callback hides it or
        // the fragment stops.
        myProgressDialog = new ProgressDialog(getActivity(), R.style.ProgressDialogTheme);
        myProgressDialog.setMessage(getString(R.string.dialog_registration_please_wait));
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCanceledOnTouchOutside(false);

        // Find the button and the input views
        final Button submitButton = rootView.findViewById(R.id.register_submit_button);
        myFirstNameInput = rootView.findViewById(R.id.register_first_name_et);
        myLastNameInput = rootView.findViewById(R.id.register_last_name_et);
        myEmailInput = rootView.findViewById(R.id.register_email_et);
        myPasswordInput = rootView.findViewById(R.id.register_password_et);
        myErrorTextView = rootView.findViewById(R.id.register_error_text);

        // Keeps the submit button's enabled state and colour in step with the checkbox. Only
        // clicks update it, so the button's state before the first click comes from the layout.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(checkBox.isChecked()){
                    submitButton.setEnabled(true);
                    submitButton.setBackgroundColor(getResources().getColor(R.color.content_brand));
                } else {
                    submitButton.setEnabled(false);
                    submitButton.setBackgroundColor(getResources().getColor(R.color.grey));
                }
            }
        });

        // Submit on the keyboard's done action
        myPasswordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the done action, and other actions fall through to
                // default handling. This path calls sendRegistrationRequest without looking at the
                // checkbox.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    sendRegistrationRequest();
                    return true;
                }
                return false;
            }
        });

        // Submit button click
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRegistrationRequest();
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Firebase screen report needs an activity, so it is skipped when getActivity returns
        // null. The TrackingUtil call runs either way.
        if(getActivity() != null) {
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), getTag(), getClass().getSimpleName());
        }
        TrackingUtil.trackGAScreen("Screen_Register");
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host activity must implement OnRegisterListener. Attaching to anything else fails at
        // once with a RuntimeException.
        if (activity instanceof OnRegisterListener) {
            myOnRegisterListener = (OnRegisterListener) activity;
        } else {
            throw new RuntimeException(activity.toString() + " must implement OnRegisterListener");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling on stop keeps the dialog from outliving the visible screen. myProgressDialog
        // is still null if onCreateView never ran.
        if(myProgressDialog != null){
            myProgressDialog.cancel();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener makes late job callbacks skip the host notification, which is why
        // each callback checks it for null.
        myOnRegisterListener = null;
        if(myProgressDialog != null){
            myProgressDialog.cancel();
        }
    }

    @Override
    public void onJobCompleted(int jobId, String jobTag, List result) {
        myProgressDialog.hide();
        // Only the REGISTER_JOB tag leads to a success notification. Callbacks with other tags
        // only hide the dialog.
        if(jobTag.equals("REGISTER_JOB")) {
            if (myOnRegisterListener != null) {
                myOnRegisterListener.onRegistrationSuccess();
            }
        }
    }

    @Override
    public void onJobFailure(int jobId, String jobTag, String errorMessage) {
        if(isAdded()) {
            myProgressDialog.hide();
        }
        if(jobTag.equals("REGISTER_JOB")) {
            // The error message is expected to be JSON such as {"errors":["Email already used"]},
            // in which case the first entry is shown. A missing or empty "errors" array shows the
            // generic failure text. A null or empty message shows nothing here but still reaches
            // the listener below.
            if(!StringUtil.isStringNullOrEmpty(errorMessage)) {
                try {
                    JsonObject responseObject = new JsonParser().parse(errorMessage).getAsJsonObject();
                    JsonElement errorsObj = responseObject.get("errors");
                    if(errorsObj != null) {
                        JsonArray errorsArray = errorsObj.getAsJsonArray();
                        if(errorsArray != null && errorsArray.size() > 0) {
                            toggleRegistrationError(true, errorsArray.get(0).getAsString());
                        } else {
                            toggleRegistrationError(true, getString(R.string.error_text_registration_failure));
                        }
                    } else {
                        toggleRegistrationError(true, getString(R.string.error_text_registration_failure));
                    }
                } catch (Throwable t) {
                    // Any parse problem falls back to the generic failure text. This covers plain
                    // text instead of JSON, and an "errors" value that is not an array of strings.
                    Log.e("Registration", "Caught exception while trying to parse response from the Registration request, message was [" +
                            errorMessage + "]. Exception: " + t.getMessage());
                    Log.e("RegisterFragment", String.valueOf(t));
                    toggleRegistrationError(true, getString(R.string.error_text_registration_failure));
                }
            }
            Log.e("Registration", "Failed to register user, error was: " + errorMessage);
            // The host is told about every failure with this tag, whatever was shown above.
            if(myOnRegisterListener != null) {
                myOnRegisterListener.onRegistrationFailure(errorMessage);
            }
        }
    }

    @Override
    public void onJobTimedOut(int jobId, String jobTag, String errorMessage) {
        // Unlike a failure, a timeout only shows the error text and is not passed to the host
        // listener.
        if(isAdded()) {
            myProgressDialog.hide();
            toggleRegistrationError(true, getString(R.string.error_text_request_timed_out));
        }
        Log.e("Registration", "Failed to register user, operation timed out, error was: " + errorMessage);
    }

    private boolean areValidRegistrationDetails() {
        String firstName = myFirstNameInput.getText().toString().trim();
        String lastName = myLastNameInput.getText().toString().trim();
        String email = myEmailInput.getText().toString().trim();
        String password = myPasswordInput.getText().toString().trim();
        Pattern emailPattern = Patterns.EMAIL_ADDRESS;
        if (firstName.isEmpty()) {
            myFirstNameInput.setError(getString(R.string.error_text_firstname_empty));
            myFirstNameInput.requestFocus();
            return false;
        } else if (firstName.length() < MIN_NAME_LENGTH) {
            myFirstNameInput.setError(getString(R.string.error_text_firstname_length));
            myFirstNameInput.requestFocus();
            return false;
        }
        if(lastName.isEmpty()) {
            myLastNameInput.setError(getString(R.string.error_text_secondname_empty));
            myLastNameInput.requestFocus();
            return false;
        } else if (lastName.length() < MIN_NAME_LENGTH) {
            myLastNameInput.setError(getString(R.string.error_text_secondname_length));
            myLastNameInput.requestFocus();
            return false;
        }
        if(email.isEmpty()) {
            myEmailInput.setError(getString(R.string.error_text_email_empty));
            myEmailInput.requestFocus();
            return false;
        } else if (!emailPattern.matcher(email).matches()) {
            myEmailInput.setError(getString(R.string.error_text_email_invalid));
            myEmailInput.requestFocus();
            return false;
        }
        if (password.isEmpty()) {
            myPasswordInput.setError(getString(R.string.error_text_password_empty));
            myPasswordInput.requestFocus();
            return false;
        } else if (password.length() < MIN_PASSWORD_LENGTH) {
            myPasswordInput.setError(getString(R.string.error_text_password_length));
            myPasswordInput.requestFocus();
            return false;
        }
        return true;
    }

    private void toggleRegistrationError(boolean visible, String message) {
        // The error view belongs to this fragment's view, so nothing changes once the fragment is
        // no longer added. Hiding also clears the text.
        if(isAdded()) {
            myErrorTextView.setVisibility(visible ? View.VISIBLE : View.GONE);
            myErrorTextView.setText(visible ? message : "");
        }
    }

    /**
     * Shared by the submit button and the keyboard action. It clears the old error, and on valid
     * input shows the progress dialog and queues a RegisterJob. The job is built from the same
     * trimmed values that were validated, with this fragment as the listener that later receives
     * onJobCompleted, onJobFailure or onJobTimedOut.
     */
    private void sendRegistrationRequest() {
        // Clear any previous error
        toggleRegistrationError(false, "");
        if(areValidRegistrationDetails()) {
            myProgressDialog.show();
            // Start the register work flow
            String requestPayload = JobUtil.getUserRegistrationPayload(myFirstNameInput.getText().toString().trim(),
                    myLastNameInput.getText().toString().trim(), myEmailInput.getText().toString().trim(),
                    myPasswordInput.getText().toString().trim());
            App.getInstance().getJobClientManager().addJob(new RegisterJob(requestPayload, this));
        } else {
            // Toggle the keyboard
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // On invalid input the soft keyboard is toggled so the focused field can be corrected.
            // This relies on the fragment having an activity.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }
}
