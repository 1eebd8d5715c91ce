/*
 * Works for MainActivity on start-up tasks and deep links, holding the activity only through a
 * weak reference. It queues user-update jobs with the device token, fetches a fresh Firebase
 * token, and asks for contacts permission. Deep links come in two ways: URI links are parsed by
 * DeepLinkUtil and routed by channel name, and Branch links are routed by metadata keys. A Branch
 * group invite joins the user to the group; if push is not yet on, the link data is saved in
 * DataManager, push is switched on by an update job, and the link is replayed when that job ends.
 * Saved link data is cleared once a join finishes, fails or has no payload.
 */
package garsatra.de.src.legacy.view.home;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.appboy.Appboy;
import com.facebook.FacebookSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.Constants;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.client.groups.AddGroupMemberJob;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.job.client.user.UpdateUserJob;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.model.User;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.DeepLinkUtil;
import garsatra.de.src.legacy.util.OnDeepLinkParseListener;
import garsatra.de.src.legacy.util.SharedPrefUtil;
import garsatra.de.src.legacy.util.TrackingUtil;
import garsatra.de.src.legacy.view.profile.OnProfileUpdateListener;
import garsatra.de.src.main.ui.MainActivity;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class MainActivityController implements OnProfileUpdateListener {

    /**
     * Weak so a job or SDK callback that outlives the activity does not keep it alive; only the
     * job callbacks check get() for null before using it.
     */
    private WeakReference<MainActivity> myMainActivity;

    public MainActivityController(MainActivity mainActivity) {
        myMainActivity = new WeakReference<>(mainActivity);
    }

    @Override
    public void onProfilePictureUpdate() {
        // Both profile callbacks pass the update straight to the activity's own refresh methods.
        myMainActivity.get().updateProfilePicture();
    }

    @Override
    public void onProfileDetailsUpdate(User user) {
        myMainActivity.get().updateProfileDetails(user);
    }

    public void runInitialisationJobs(User user) {
        if (user != null) {
            // The payload uses the device token saved earlier in shared preferences, which
            // initDeviceToken replaces once Firebase returns a new one.
            String jobPayload = JobUtil.getUpdateUserPayload(user, SharedPrefUtil.getDeviceToken(FacebookSdk.getApplicationContext()));
            App.getInstance().getJobClientManager().addJob(new UpdateUserJob(jobPayload));
            Log.e("AAA", "AAAA");

            Arrays.asList(Constants.EXCLUDED_TRACKING_USER_IDS);
            Arrays.asList(Constants.EXCLUDED_TRACKING_DEVICE_IDS);
        } else {
            Log.e("garsatra", "Warning a user record was not found, could not set Appsee Tracking and send device token for user.");
        }

        // Request permissions to access Contacts
        ActivityCompat.requestPermissions(myMainActivity.get(), new String[]{Manifest.permission.READ_CONTACTS}, Constants.READ_CONTACTS_PERMISSION_REQUEST_CODE);
    }

    public void initDeviceToken(User user) {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(myMainActivity.get(), (InstanceIdResult instanceIdResult) -> {
                        String newToken = instanceIdResult.getToken();
                        // The token is saved locally first, so later runInitialisationJobs calls
                        // send this token.
                        SharedPrefUtil.saveDeviceToken(FacebookSdk.getApplicationContext(), newToken);
                        // The same token is registered for Appboy push messages before the user
                        // record on the server is updated.
                        Appboy.getInstance(FacebookSdk.getApplicationContext()).registerAppboyPushMessages(newToken);

                        // use new token to update token version in database record for this user
                        String jobPayload = JobUtil.getUpdateUserPayload(user, newToken);
                        App.getInstance().getJobClientManager().addJob(new UpdateUserJob(jobPayload));
                    });
    }

    public void initBranchSession(Intent intent) {
        Branch.getInstance(FacebookSdk.getApplicationContext()).initSession(new Branch.BranchUniversalReferralInitListener() {
            @Override
            public void onInitFinished(BranchUniversalObject branchUniversalObject, LinkProperties linkProperties, BranchError error) {
                // The isNewUser extra defaults to false, so a launch without it is tracked as an
                // existing user's invite click.
                boolean isNewUser = intent.getBooleanExtra("isNewUser", false);
                if (error == null && branchUniversalObject != null) {
                    Log.d("DeepLink", "Main Branch InitFinished fired - processing branch deep link data.");
                    processBranchDeepLink(branchUniversalObject, isNewUser);
                } else {
                    // On error or empty data, falls back to link data saved by
                    // addGroupMemberFromSharedLink when it deferred a join, so a deferred invite
                    // can still be processed on a later session start.
                    branchUniversalObject = DataManager.getInstance().getBranchDeepLinkData();
                    if (branchUniversalObject != null) {
                        Log.d("DeepLink", "Main Branch InitFinished fired with no data - processing previously saved branch deep link data.");
                        processBranchDeepLink(branchUniversalObject, isNewUser);
                    } else {
                        Log.w("DeepLink", "Failed to process Main Branch InitFinished callback - branch deep link data was null.");
                    }
                }
            }
        }, intent.getData(), myMainActivity.get());
    }

    // called to process deep links that arrive via Intent URI data
    public void handleDeepLinks(Intent intent) {
        Uri intentUri = intent.getData();
        // The listener receives the parsed slug, channel and query map; the first matching branch
        // below wins.
        DeepLinkUtil.handleDeepLinkUri(intentUri, new OnDeepLinkParseListener() {
            @Override
            public void onDeepLinkParse(String slug, String channel, Map<String, String> query) {
                // createEvent and viewGroup need a query map, since their handlers read it; other
                // channels route without one.
                if (channel!= null && query != null && channel.equals("createEvent")) {
                    handleCreateEventLink(query);
                } else if (channel != null && channel.equals("listGroups")) {
                    handleListGroupsLink();
                } else if (channel != null && channel.equals("createGroup")) {
                    handleCreateGroupLink();
                } else if (channel != null && query != null && channel.equals("viewGroup")) {
                    handleViewGroupLink(query);
                } else if (channel != null && channel.equals("help")) {
                    handleHelpLink();
                } else if (channel != null && channel.equals("importCal")) {
                    handleImportCalendarLink();
                } else if (channel != null && channel.contains("subscriptions")) {
                    handleSubscriptionsLink();
                } else if (channel != null && channel.contains("discoverHome")) {
                    handleDiscoverLink();
                } else if (channel != null && channel.contains("elearning")) {
                    // For example, channel "elearning/provider" with query {id=7} opens e-learning
                    // and then pushes route "/course_provider/7"; "elearning" alone, or a provider
                    // channel with no query, just opens e-learning.
                    if (query != null && channel.contains("provider")) {
                        handleCourseProviderDetailsLink(query);
                    }
                    else {
                        handleELearningLink();
                    }
                }else if(!slug.contains("deeplinks.example")){
                    myMainActivity.get().startWebActivity(slug);
                }

            }
        });
    }

    // called to process deep links that arrive via Branch SDK
    protected void processBranchDeepLink(BranchUniversalObject branchUniversalObject, boolean isNewUser) {
        // Links with no metadata are ignored; otherwise metadata keys decide the target, with an
        // invite (both group_id and user_id) checked first.
        if (branchUniversalObject != null && branchUniversalObject.getMetadata() != null) {
            HashMap<String, String> metaData = branchUniversalObject.getMetadata();
            Timber.d("%s",metaData);
            // The metadata is logged at debug level through Timber before routing.
            if (metaData.containsKey("group_id") && metaData.containsKey("user_id")) {
                addGroupMemberFromSharedLink(branchUniversalObject, isNewUser);
            } else if (metaData.containsKey("calendar")) {
                myMainActivity.get().showCalendarTab();
            } else if (metaData.containsKey("listGroups")) {
                // just open the app as usual, no deep linking navigation needed
            } else if (metaData.containsKey("createEvent")) {
                myMainActivity.get().startCreateEventActivity();
            } else if (metaData.containsKey("createGroup")) {
                myMainActivity.get().startCreateGroupActivity();
            } else if (metaData.containsKey("help")) {
                myMainActivity.get().showHelpFragment();
            }
        }
    }

    private void addGroupMemberFromSharedLink(final BranchUniversalObject branchUniversalObject, final boolean isNewUser) {
        // With no local user nothing happens, and saved link data is left as it is.
        final User user = DataManager.getInstance().getUser();
        if (user != null) {
            // Falls back to "unknown" when the link carries no inviter id, so the tracking labels
            // are always filled.
            String inviterUserId = "unknown";
            if (branchUniversalObject != null && branchUniversalObject.getMetadata().containsKey("user_id")) {
                inviterUserId = branchUniversalObject.getMetadata().get("user_id");
            }
            if (isNewUser) {
                TrackingUtil.trackCustomEvent("GroupInvitation_click_new_user", "Inviter:" + inviterUserId, "Invited:" + user.getUserId());
            } else {
                TrackingUtil.trackCustomEvent("GroupInvitation_click_existing_user", "Inviter:" + inviterUserId, "Invited:" + user.getUserId());
            }

            // The join is attempted only when push is on; otherwise the link is parked and
            // replayed after the user update below.
            if (user.isPushActivated()) {
                final String payload = JobUtil.getAddGroupMemberDeeplinkPayload(branchUniversalObject);
                // A null payload means no join job can be built, so the saved data is cleared to
                // stop the link from being replayed on the next session.
                if (payload != null) {
                    App.getInstance().getJobClientManager().addJob(new AddGroupMemberJob(payload, new OnJobCompletionListener() {
                        @Override
                        public void onJobCompleted(int jobId, String jobName, List data) {
                            // The job-name check keeps this listener to results of the add-member
                            // job, and the null check skips all UI and cleanup once the activity
                            // is gone.
                            if (myMainActivity.get() != null && jobName.equals("ADD_GRP_MEM_JOB")) {
                                // track that the group invitation succeeded
                                String inviterUserId = "unknown";
                                if (branchUniversalObject != null && branchUniversalObject.getMetadata().containsKey("user_id")) {
                                    inviterUserId = branchUniversalObject.getMetadata().get("user_id");
                                }
                                TrackingUtil.trackCustomEvent("GroupInvitation_successful", "Inviter:" + inviterUserId, "Invited:" + user.getUserId());

                                // Track conversions for Facebook analytics, if user gave consent
                                if (SharedPrefUtil.getGdprFacebookAnalytics(App.getInstance()))
                                    App.getInstance().getFBLogger().logEvent("fb_mobile_spent_credits", null);
                                // Track conversions for Google analytics
                                FirebaseAnalytics.getInstance(App.getInstance()).logEvent("A_GroupInvitation_successful", null);
                                // The job returns the joined group as the first data item; the
                                // toast and log need it, but the saved link is cleared even when
                                // no data comes back.
                                if (data != null && data.size() > 0) {
                                    LoopingGroup addedGroup = (LoopingGroup) data.get(0);
                                    Toast.makeText(myMainActivity.get(), R.string.toast_success_joined_group, Toast.LENGTH_SHORT).show();
                                    Log.d("DeepLink", "Successfully joined group [" + addedGroup.getName() + "] with deep link.");
                                }
                                // clear the saved deep link data now it has been processed
                                DataManager.getInstance().setBranchDeepLinkData(null);
                            }
                        }

                        @Override
                        public void onJobFailure(int jobId, String jobName, String errorMessage) {
                            // Both failure and timeout (which delegates here) show the failure
                            // toast and clear the saved link, so a failed invite is not retried on
                            // the next session.
                            if (myMainActivity.get() != null && jobName.equals("ADD_GRP_MEM_JOB")) {
                                Toast.makeText(myMainActivity.get(), R.string.toast_failed_to_join_group, Toast.LENGTH_SHORT).show();
                                Log.e("DeepLink", "Failed to join group with deep link. " + errorMessage);
                                // clear the saved deep link data now it has been processed
                                DataManager.getInstance().setBranchDeepLinkData(null);
                            }
                        }

                        @Override
                        public void onJobTimedOut(int jobId, String jobName, String errorMessage) {
                            onJobFailure(jobId, jobName, errorMessage);
                        }
                    }));
                } else {
                    // clear the saved deep link data now it has been processed
                    DataManager.getInstance().setBranchDeepLinkData(null);
                }
            } else {
                // Logged at error level although this path is expected for users who have not
                // turned on push yet.
                Log.e("DeepLink", "Defer processing of deep link, the user is newly registered, push should be activated first.");

                // persist the deep link data so it can be processed once push is activated
                DataManager.getInstance().setBranchDeepLinkData(branchUniversalObject);
                // activate push for the user
                user.setPushActivated(true);
                // The local user is marked push-activated before the server update, so the replay
                // below takes the join path instead of deferring again.
                DataManager.getInstance().updateUser(user);
                String jobPayload = JobUtil.getUpdateUserPayload(user);
                App.getInstance().getJobClientManager().addJob(new UpdateUserJob(jobPayload, new OnJobCompletionListener() {
                    @Override
                    public void onJobCompleted(int jobId, String jobName, List data) {
                        // Success and failure both replay the saved link, so the join is attempted
                        // even if the server update failed; if the data was cleared meanwhile,
                        // nothing is replayed.
                        if (jobName.equals("UPDATE_USER_JOB")) {
                            BranchUniversalObject branchUniversalObject = DataManager.getInstance().getBranchDeepLinkData();
                            if (branchUniversalObject != null) {
                                processBranchDeepLink(branchUniversalObject, isNewUser);
                            }
                        }
                    }

                    @Override
                    public void onJobFailure(int jobId, String jobName, String errorMessage) {
                        if (jobName.equals("UPDATE_USER_JOB")) {
                            BranchUniversalObject branchUniversalObject = DataManager.getInstance().getBranchDeepLinkData();
                            if (branchUniversalObject != null) {
                                processBranchDeepLink(branchUniversalObject, isNewUser);
                            }
                        }
                    }

                    @Override
                    public void onJobTimedOut(int jobId, String jobName, String errorMessage) {
                        onJobFailure(jobId, jobName, errorMessage);
                    }
                }));
            }
        }
    }

    /**
     * handles the deep link navigation to create event path if the link contains group ID
     * if group id is not present, the create event screen is opened
     * @param query
     */
    private void handleCreateEventLink(Map<String, String> query) {
        // Without a groupId the plain create-event screen opens; with one, the group must already
        // be in the local database, or the link is only logged.
        if (query.containsKey("groupId")) {
            String groupId = query.get("groupId");
            LoopingGroup group = DatabaseUtil.getGroup(groupId);
            if (group != null) {
                myMainActivity.get().startCreateGroupEventActivity(group);
            } else {
                Log.w("DeepLink", "DeepLink routing failed, could not find group with id [" + groupId + "]");
            }
        } else {
            myMainActivity.get().startCreateEventActivity();
        }
    }

    /**
     * directs the user to CreateGroup activity
     */
    private void handleCreateGroupLink() {
        myMainActivity.get().startCreateGroupActivity();
    }


    /**
     * handles the navigation to group activity if there is a query parameter of group id
     *
     * @param query
     */
    private void handleViewGroupLink(Map<String, String> query) {
        // A viewGroup link without groupId, or with an id not stored locally, does not navigate;
        // an unknown id is logged.
        if (query.containsKey("groupId")) {
            String groupId = query.get("groupId");
            LoopingGroup group = DatabaseUtil.getGroup(groupId);
            if (group != null) {
                myMainActivity.get().startGroupActivity(group);
            } else {
                Log.w("DeepLink", "DeepLink routing failed, could not find group with id [" + groupId + "]");
            }
        }
    }

    /**
     * handles the navigation to list groups fragment
     */
    private void handleListGroupsLink() {
        // no navigation needed
    }

    /**
     * shows help fragment
     */
    private void handleHelpLink() {
        myMainActivity.get().showHelpFragment();
    }

    /**
     * shows import calendar fragment
     */
    private void handleImportCalendarLink() {
        myMainActivity.get().showImportCalendarFragment();
    }


    /**
     * show purchase fragment
     */
    private void handleSubscriptionsLink() {
        myMainActivity.get().showPurchaseFragment();
    }

    /**
     * shows discover fragment
     */
    private void handleDiscoverLink() {
        myMainActivity.get().showDiscoverFragment();
    }

    private void handleELearningLink() {
        myMainActivity.get().navigateToELearning();
    }

    private void handleCourseProviderDetailsLink(Map<String, String> query) {
        // Without an id key nothing happens, not even the e-learning navigation.
        if(query.containsKey("id")){
            String courseProviderId = query.get("id");
            // The e-learning screen is opened before the route is pushed through the platform
            // channels, so the provider route lands inside that screen.
            myMainActivity.get().navigateToELearning();
            App.getInstance().getPlatformChannels().pushRoute("/course_provider/"+courseProviderId);
        }
    }

}
