/*
 * Shows the signed-in user's avatar, first and last name and email, and lets the user edit the two
 * names from the options menu, replace the avatar through a child upload fragment, and log out
 * after a confirmation dialog. Profile saves and logout are both queued on the app's job client
 * manager as UpdateUserJob. The fragment itself listens for the profile and avatar jobs, while
 * logout uses its own anonymous listener. The menu reads myIsEditMode to pick which item to show,
 * and a save only sends a job while that flag is set. Job results update myUser and the views and
 * are passed to the optional OnProfileUpdateListener; logout results go to the host activity,
 * which onAttach requires to implement OnLogoutListener.
 */
package garsatra.de.src.legacy.view.profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import dagger.android.support.DaggerFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.job.client.user.UpdateUserAvatarJob;
import garsatra.de.src.legacy.job.client.user.UpdateUserJob;
import garsatra.de.src.legacy.model.User;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.ImageProcessingUtil;
import garsatra.de.src.legacy.util.ImageUploadFragment;
import garsatra.de.src.legacy.util.TrackingUtil;

import java.io.File;
import java.util.List;

/**
 * A Fragment responsible for displaying the current user's profile details
 * as well as the ability for the user to logout.
 */
public class ProfileFragment extends DaggerFragment implements OnJobCompletionListener{

    /**
     * Created in onCreateView and shown only while the logout job runs. The logout callbacks hide
     * it, and onStop and onDetach cancel it.
     */
    private ProgressDialog myProgressDialog;

    /**
     * Taken from the host context in onAttach and cleared in onDetach. Every use checks for null,
     * so a logout result that arrives after detach is dropped.
     */
    private OnLogoutListener myOnLogoutListener;

    /**
     * Optional and set only through setOnProfileUpdateListener. Because onDetach clears it, a host
     * must set it again after reattaching.
     */
    private OnProfileUpdateListener myProfileUpdateListener;

    private CircleImageView myProfileImgView;
    private EditText myFirstNameEt;
    private EditText myLastNameEt;
    private TextView myEmailTv;

    /**
     * True from the edit menu action until finishProfileEdit runs. It decides which menu item is
     * visible, whether a save sends a job, and what isEditMode reports to the host.
     */
    private boolean myIsEditMode;

    /**
     * Created on the first avatar tap and added to the child fragment manager under the tag
     * "ImageUpload". Later taps reuse it and only swap in a new upload job.
     */
    private ImageUploadFragment myImageUploadFragment;

    /**
     * Working copy of the user. A save overwrites its names before the job runs, and a successful
     * update job replaces it with the returned User.
     */
    private User myUser;

    /**
     * Names captured just before a save is sent, so that onJobFailure can roll myUser back.
     */
    private String myPreviousFirstName;
    private String myPreviousLastName;

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    /**
     * Because the instance is retained, onCreateView still runs for each new view and rebuilds the
     * dialog and view references. It also resets edit mode and reloads myUser.
     */
    public ProfileFragment() {
        //Fragment instance is retained in FragmentManager during configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_profile, container,false);

        //Initialize progress dialog - will be used every time the logout button is pressed.
        myProgressDialog = new ProgressDialog(getActivity(),R.style.ProgressDialogTheme);
        myProgressDialog.setMessage(getString(R.string.dialog_logout_please_wait));
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCanceledOnTouchOutside(false);

        // Re-read from DataManager each time the view is created, so names typed but not saved are
        // discarded on recreation.
        myUser = DataManager.getInstance().getUser();

        // One listener is shared by the avatar and the camera icon, so tapping either opens the
        // same upload options.
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayProfileImageUploadOptions();
            }
        };

        myProfileImgView = (CircleImageView) rootView.findViewById(R.id.profile_image_view);
        myProfileImgView.setOnClickListener(onClickListener);

        //Display the user profile image if located in the memory cache.
        //If not available load from network.
        User currentUser = DataManager.getInstance().getUser();
        // With no current user, no load is started and the view keeps whatever the layout shows.
        if(currentUser != null) {
            String imgUrl = ImageProcessingUtil.getUserAvatarUrl(currentUser);
            loadProfileImage(currentUser.getUserId(),imgUrl);
        }

        ImageView imgPickerView = (ImageView) rootView.findViewById(R.id.profile_image_camera_icon);
        imgPickerView.setOnClickListener(onClickListener);

        myFirstNameEt = (EditText) rootView.findViewById(R.id.profile_firstname);
        myLastNameEt = (EditText) rootView.findViewById(R.id.profile_lastname);
        myEmailTv = (TextView) rootView.findViewById(R.id.profile_email);

        // The fragment always starts read-only; this flag and toggleProfileEdit(false) must agree.
        myIsEditMode = false;

        toggleProfileEdit(false);
        loadProfileDetails();

        Button logoutBtn = (Button) rootView.findViewById(R.id.profile_logout);
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayLogoutDialog();
            }
        });

        return rootView;
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);

        // Fails at attach time if the host cannot take logout results. OnProfileUpdateListener is
        // not checked here.
        if(!(context instanceof OnLogoutListener)) {
            throw new RuntimeException(context.toString()
                    + " must implement OnLogoutListener");
        }

        myOnLogoutListener = (OnLogoutListener) context;
    }

    @Override
    public void onResume(){
        super.onResume();

        //Send view name to firebase for google analytics.
        if(getActivity() != null ) {
            // Reports the screen using the fragment tag as the screen name and the class's simple
            // name as the screen class.
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            firebaseAnalytics.setCurrentScreen(getActivity(), getTag(), getClass().getSimpleName());
        }

        //Track screen view
        TrackingUtil.trackGAScreen("Screen_My_profile");
    }

    @Override
    public void onDetach(){
        super.onDetach();
        myOnLogoutListener = null;
        myProfileUpdateListener = null;

        // Cancelling here keeps a logout progress dialog from outliving the host.
        if(myProgressDialog != null) {
            myProgressDialog.cancel();
        }
    }

    @Override
    public void onStop(){
        super.onStop();

        //Dismiss the progress dialog regardless of state.
        if(myProgressDialog != null) {
            myProgressDialog.cancel();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_profile_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Exactly one of edit or save is visible, chosen by myIsEditMode.
        menu.findItem(R.id.action_profile_edit).setVisible(!myIsEditMode);
        menu.findItem(R.id.action_profile_save).setVisible(myIsEditMode);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch(id) {
            case R.id.action_profile_edit:
                myIsEditMode = true;
                // Invalidating the menu makes onPrepareOptionsMenu run again, so save replaces
                // edit.
                getActivity().invalidateOptionsMenu();
                toggleProfileEdit(true);
                return true;
            case R.id.action_profile_save:
                // Save passes true to send the names; onBackPressed passes false to discard them.
                finishProfileEdit(true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onJobCompleted(int jobId, String jobTag, List jobResults) {
        // Tags are compared as strings. An update result is used only if the list is non-empty,
        // and its first element must be a User. Results under any other tag are ignored. The
        // logout job has its own listener, so its results never arrive here.
        if(jobTag.equals("UPDATE_USER_JOB") && jobResults != null && jobResults.size() > 0) {
            myUser = (User) jobResults.get(0);
            loadProfileDetails();

            if(myProfileUpdateListener != null) {
                myProfileUpdateListener.onProfileDetailsUpdate(myUser);
            }

        } else if(jobTag.equals("UPDATE_USER_AVATAR_JOB")) {
            // The avatar job's results are not read. The image is reloaded from the network after
            // its cache entry is removed.
            refreshProfileImage();

            if(myProfileUpdateListener != null) {
                myProfileUpdateListener.onProfilePictureUpdate();
            }

        }
    }

    @Override
    public void onJobFailure(int jobId, String jobTag, String error) {
        // Rolls back the optimistic edit. For example, if "Ann" was changed to "Anna" and the job
        // fails, myUser gets "Ann" back and the field shows it again.
        if(jobTag.equals("UPDATE_USER_JOB")) {
            if(getContext() != null) {
                Toast.makeText(getContext(), getString(R.string.toast_failed_to_update_user), Toast.LENGTH_SHORT).show();
            }
            Log.w("User","An error occurred trying to update user profile: " + error);
            myUser.setFirstName(myPreviousFirstName);
            myUser.setLastName(myPreviousLastName);
            loadProfileDetails();
        } else if(jobTag.equals("UPDATE_USER_AVATAR_JOB")) {
            // Avatar failures are only logged, and the image view is left unchanged.
            Log.e("User","Failed to update user avatar, error was [" + error + "]");
        }
    }

    @Override
    public void onJobTimedOut(int jobId, String jobTag, String error) {
        // Timeouts go through the failure path, so a timed-out profile save also restores the old
        // names.
        onJobFailure(jobId,jobTag,error);
    }


    public void setOnProfileUpdateListener(OnProfileUpdateListener listener) {
        myProfileUpdateListener = listener;
    }

    public boolean isEditMode() {
        return myIsEditMode;
    }

    /**
     * Called by the host rather than by the framework. It leaves edit mode without sending
     * anything, and loadProfileDetails then replaces the typed text with the unchanged names in
     * myUser.
     */
    public void onBackPressed() {
        finishProfileEdit(false);
    }


    /**
     * Displays an Alert Dialog letting the user log-out.
     * If the user selects yes, the session is removed on the server
     * and the hosting listener is notified of the result.
     */
    private void displayLogoutDialog() {

        //Log out the user
        DialogInterface.OnClickListener logOutClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch(which){
                    case DialogInterface.BUTTON_POSITIVE:
                        //Log out the user.
                        myProgressDialog.show();
                        // Logout is an UpdateUserJob carrying the session-removal payload. Its
                        // anonymous listener keeps logout results apart from the fragment's own
                        // onJobCompleted.
                        App.getInstance().getJobClientManager().addJob(
                                new UpdateUserJob(JobUtil.getRemoveUserSessionPayload(),
                                        new OnJobCompletionListener() {
                                    @Override
                                    public void onJobCompleted(int jobId, String jobTag, List jobResults) {

                                        // The dialog is hidden rather than dismissed because the
                                        // same instance is shown again on the next logout.
                                        myProgressDialog.hide();

                                        if(myOnLogoutListener != null) {
                                            myOnLogoutListener.onLogoutSuccess();
                                        }
                                    }

                                    @Override
                                    public void onJobFailure(int jobId, String jobTag, String error) {
                                        myProgressDialog.hide();

                                        if(myOnLogoutListener != null) {
                                            myOnLogoutListener.onLogoutFailure(error);
                                        }
                                    }

                                    @Override
                                    public void onJobTimedOut(int jobId, String jobTag, String error) {
                                        myProgressDialog.hide();

                                        if(myOnLogoutListener != null) {
                                            // A timeout reports a fixed localized message instead
                                            // of the job's error string.
                                            myOnLogoutListener.onLogoutFailure(getString(R.string.error_text_request_timed_out));
                                        }
                                    }
                                }));
                        break;
                    // Choosing no sends no job, and the alert closes by itself.
                    case DialogInterface.BUTTON_NEGATIVE:
                        //Don't log out the user.
                        break;
                }
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.AppTheme_DialogTheme);
        builder.setMessage(R.string.dialog_log_out_text)
                .setPositiveButton(R.string.text_yes, logOutClickListener)
                .setNegativeButton(R.string.text_no, logOutClickListener)
                .show();
    }

    private void displayProfileImageUploadOptions() {
        final CharSequence options[] = new CharSequence []{getString(R.string.profile_option_take_picture),
                getString(R.string.profile_option_choose_gallery) };

        // Each tap builds a new avatar job bound to this fragment as its completion listener.
        UpdateUserAvatarJob uploadAvatarJob = new UpdateUserAvatarJob(this);
        if(myImageUploadFragment == null) {
            myImageUploadFragment = ImageUploadFragment.newInstance(getContext(),uploadAvatarJob);
            // commitNow attaches the child fragment synchronously, so it is already added before
            // displayImageUploadOptions is called.
            getChildFragmentManager().beginTransaction().add(myImageUploadFragment,"ImageUpload").commitNow();
        } else {
            myImageUploadFragment.setUploadJob(uploadAvatarJob);
        }

        myImageUploadFragment.displayImageUploadOptions(options,R.string.text_upload_profile_picture);
    }

    private void refreshProfileImage() {
        User currentUser = DataManager.getInstance().getUser();
        if(currentUser != null) {
            String imgUrl = ImageProcessingUtil.getUserAvatarUrl(currentUser);
            // Removes this URL from Picasso's memory cache so the same URL is fetched again and a
            // new avatar shows up.
            Picasso.with(App.getInstance()).invalidate(imgUrl);
            loadProfileImage(currentUser.getUserId(), imgUrl);
        }
    }

    private void loadProfileImage(String userId, String imgUrl) {
        // Picasso calls onPrepareLoad before the request starts, then either onBitmapLoaded or
        // onBitmapFailed.
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                myProfileImgView.setImageBitmap(bitmap);

                //Save image to the disk
                String imageCacheName = ImageProcessingUtil.getUserProfileCachedImageFileName(userId);
                // Stored under a per-user file name so a later onPrepareLoad can show it at once,
                // before the network responds.
                ImageProcessingUtil.saveImageToDiskCache(App.getInstance(), imageCacheName, bitmap);

                // Clearing the tag drops the strong reference once loading has finished, whether
                // it succeeded or failed.
                myProfileImgView.setTag(null);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                myProfileImgView.setTag(null);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                //Check the disk to see if the file exists, if it does read it
                String userAvatarFileName = App.getInstance().getFilesDir() + File.separator +
                     ImageProcessingUtil.getUserProfileCachedImageFileName(userId);

                File imageFile = new File(userAvatarFileName);
                if(imageFile.exists()) {
                    // The decode is sampled to about 400 by 400, the same bound as the network
                    // request.
                    Bitmap bitmap = ImageProcessingUtil.decodeSampledBitmap(imageFile.getAbsolutePath(),400,400);
                    myProfileImgView.setImageBitmap(bitmap);
                } else {
                    myProfileImgView.setImageResource(R.drawable.empty_profile_image);
                }
            }
        };

        //Keep a strong reference to the target while the image loads.
        myProfileImgView.setTag(target);

        // onlyScaleDown leaves images smaller than 400 by 400 at their size, and centerCrop fills
        // the square without distortion.
        Picasso.with(App.getInstance())
                .load(imgUrl)
                .resize(400, 400)
                .onlyScaleDown()
                .centerCrop()
                .into(target);
    }

    /**
     * When enabled, the name fields become editable, take the brand color, focus the first name
     * with cursors at the end, and request the keyboard. When disabled, only editing and color are
     * reset, and the keyboard is not hidden here.
     */
    private void toggleProfileEdit(boolean enable) {
        myFirstNameEt.setEnabled(enable);
        myLastNameEt.setEnabled(enable);

        myFirstNameEt.setTextColor(enable ? ContextCompat.getColor(getContext(), R.color.content_brand) : ContextCompat.getColor(getContext(),R.color.content_primary_brand));
        myLastNameEt.setTextColor(enable ? ContextCompat.getColor(getContext(), R.color.content_brand) : ContextCompat.getColor(getContext(),R.color.content_primary_brand));

        if(enable) {
            myFirstNameEt.requestFocus();
            myFirstNameEt.setSelection(myFirstNameEt.length());
            myLastNameEt.setSelection(myLastNameEt.length());

            // Flag 0 asks for the keyboard without forcing it.
            InputMethodManager inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(myFirstNameEt,0);
        }
    }

    private void finishProfileEdit(boolean updateUserProfile) {
        // Saving outside edit mode sends nothing. myUser is changed before the job runs; a
        // successful job then replaces it with the returned user; a failed one restores the old names.
        if(myIsEditMode && updateUserProfile) {
            myPreviousFirstName = myUser.getFirstName();
            myPreviousLastName = myUser.getLastName();
            myUser.setFirstName(myFirstNameEt.getText().toString());
            myUser.setLastName(myLastNameEt.getText().toString());

            App.getInstance().getJobClientManager().addJob(new UpdateUserJob(
                    JobUtil.getUpdateUserPayload(myUser),this));
        }

        // Edit mode is always cleared. The menu, fields and text are reset only while an activity
        // is attached.
        myIsEditMode = false;
        if(getActivity() != null) {
            getActivity().invalidateOptionsMenu();
            toggleProfileEdit(false);
            loadProfileDetails();
        }
    }
    /**
     * Fills the fields from myUser, not DataManager, so these values come from job results,
     * rollbacks or the copy loaded in onCreateView.
     */
    private void loadProfileDetails() {
        myFirstNameEt.setText(myUser.getFirstName());
        myLastNameEt.setText(myUser.getLastName());
        myEmailTv.setText(myUser.getEmail());
    }
}
