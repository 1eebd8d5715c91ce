/*
 * Shows a list of invite options for a group, builds a short invite link that expires after one
 * day, and hands a message containing it to WhatsApp or an email client. It also accepts picked
 * contacts and queues one add-member job per contact. The group travels in the "group" extra: it
 * is read in onCreate, may be replaced in onJobCompleted, and is written back by
 * finishActivityWithGroupResult, which the up, done, back, job-completion and empty-selection
 * paths all use. myShareType is set before the link is requested and read in the asynchronous link
 * callback, so the option picked last decides the channel.
 */
package garsatra.de.src.legacy.view.groups;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.messenger.MessengerUtils;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.google.firebase.analytics.FirebaseAnalytics;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.Constants;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.client.groups.AddGroupMemberJob;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.model.User;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.util.SharedPrefUtil;
import garsatra.de.src.legacy.util.TrackingUtil;
import garsatra.de.src.legacy.view.BaseActivity;
import garsatra.de.src.legacy.view.events.participant.ParticipantDialogFragment;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.parceler.Parcels;

/**
 * (View Layer) View class that represents an Activity displaying different options to user for
 * adding members to the group
 */
public class AddGroupMembersActivity extends BaseActivity implements
        ParticipantDialogFragment.OnParticipantsSelectionListener,
        OnJobCompletionListener,
        AddGroupMemberOptionsAdapter.OnMemberOptionSelectListener {

    // One day expiry time for link
    private static final int ONE_DAY_IN_MS = 86400000;
    
    /**
     * Created first in onCreate and fed from onActivityResult; MessageDialog callbacks registered
     * on it only fire because of that forwarding.
     */
    private CallbackManager myCallBackManager;
    
    // Parameters to the activity
    private LoopingGroup myGroup;
    /**
     * Is -1 when the caller passed no code; it is only compared against REQUEST_CODE_NEW_GROUP to
     * relabel the done action.
     */
    private int myRequestCode;
    /**
     * 0 means WhatsApp and 1 means email; any other value makes the link callback do nothing after
     * the link is built.
     */
    private int myShareType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Call back Manager required for all Facebook callbacks
        myCallBackManager = CallbackManager.Factory.create();

        // Extract activity parameters from intent
        myGroup         = (LoopingGroup) Parcels.unwrap(getIntent().getParcelableExtra("group"));
        // The -1 default never equals a real request code, so the done action keeps its normal
        // title.
        myRequestCode   = getIntent().getIntExtra("requestCode", -1);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_group_members);

        // Set up the toolbar
        Toolbar myToolbar = (Toolbar) findViewById(R.id.add_group_member_toolbar);
        myToolbar.setTitle(R.string.text_add_members);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // group's colour must be a format such as "#RRGGBB".
        myToolbar.setBackgroundColor(Color.parseColor(myGroup.getColour()));
        setSupportActionBar(myToolbar);
        // The action bar can be null even after setSupportActionBar, so the up button is only
        // enabled when it exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Options list
        String[] optionsTexts = getResources().getStringArray(R.array.add_member_option_values);
        ListView optionsListView = (ListView) findViewById(R.id.add_group_member_options_lv);
        // Icons pair with option texts by index: row 0 gets the WhatsApp icon and row 1 the mail
        // icon. The adapter's count is the text array's length, so the string array should hold at
        // most two entries. Row positions are passed unchanged to sharePressed, where 0 and 1
        // choose the channel.
        AddGroupMemberOptionsAdapter optionsAdapter = new AddGroupMemberOptionsAdapter(this,
                new int[]{R.drawable.ic_whatsapp, R.drawable.ic_mail},
                optionsTexts
        );
        // Rows call this listener on every click, so it is set before the adapter is attached.
        optionsAdapter.setOnMemberOptionSelectListener(this);
        optionsListView.setAdapter(optionsAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackingUtil.trackGAScreen("Screen_Invite_members");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.activity_add_group_members_menu, menu);

        // When this screen follows group creation, done is shown as Skip; both labels lead to the
        // same finishActivityWithGroupResult.
        if(myRequestCode == Constants.REQUEST_CODE_NEW_GROUP){
            MenuItem addGroupMembers = menu.findItem(R.id.action_done);
            addGroupMembers.setTitle(getString(R.string.text_skip));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Up, done and back all return RESULT_OK with the current group, so the caller always
            // receives the group, whether or not anyone was invited.
            case android.R.id.home:
                finishActivityWithGroupResult();
                return true;
            case R.id.action_done:
                finishActivityWithGroupResult();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarding lets the Facebook SDK route share-dialog results to callbacks registered on
        // myCallBackManager.
        myCallBackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; the activity ends through
        // finishActivityWithGroupResult so a result is set first.
        finishActivityWithGroupResult();
    }


    @Override
    public void onMemberOptionSelect(int position) {
        // 0: Whatsapp share, 1: Email
        sharePressed(position);

        // The Facebook event is only logged when the stored GDPR Facebook-analytics setting allows
        // it, while the Firebase event is logged on every option click.
        if(SharedPrefUtil.getGdprFacebookAnalytics(App.getInstance())) {
            App.getInstance().getFBLogger().logEvent("fb_mobile_add_payment_info", null);
        }
        FirebaseAnalytics.getInstance(App.getInstance()).logEvent("A_Add_member",null);

    }
    @Override
    public void onParticipantsSelected(List<User> selectedContacts) {

        //Invite users through invite job, only if one or more contact was selected
        if (selectedContacts != null) {
            // A null list does nothing and an empty list closes the screen at once; a non-empty
            // list queues jobs and leaves closing to onJobCompleted.
            if (selectedContacts.size() > 0) {
                // Add job to add each chosen user to the group
                for (User contact : selectedContacts) {
                    // Each payload names the group, the contact being added and the signed-in user
                    // as the one adding them.
                    String jobPayload =
                            JobUtil.getAddGroupMemberPayload(myGroup.getGroupId(), contact.getUserId(), DataManager.getInstance().getUser().getUserId());
                    OnJobCompletionListener listener = AddGroupMembersActivity.this;
                    // Queues one job per contact. Because onJobCompleted finishes the activity,
                    // the first job to complete closes the screen; for three contacts, the result
                    // holds the group from whichever job completed first.
                    App.getInstance().getJobClientManager().addJob(
                            new AddGroupMemberJob(jobPayload, listener));
                }
            } else {
                finishActivityWithGroupResult();
            }
        }
    }

    @Override
    public void onJobCompleted(int clientRequestId, String tag, List resultList) {

        // For other tags the stored group stays as it is, but the activity still finishes below.
        if(tag.equals("ADD_GRP_MEM_JOB")) {
            // Get the updated group
            if(resultList!=null && resultList.size()>0) {
                // The first result element replaces the local group, so the caller gets the state
                // returned by the server rather than the one passed in.
                myGroup = (LoopingGroup) resultList.get(0);
            }else{
                Log.e("Groups","Successful response trying to add group member, but no group was returned");
            }
        }

        finishActivityWithGroupResult();
    }

    @Override
    public void onJobFailure(int clientRequestId, String tag, String error) {
        // Failures are only logged and the activity stays open, so the user can try another
        // option.
        if(tag.equals("ADD_GRP_MEM_JOB")) {
            Log.e("Groups", "An error occurred trying to add group member: " + error);
        }
    }

    @Override
    public void onJobTimedOut(int clientRequestId, String tag, String error) {
        // A timeout is handled the same way as a failure: it is logged and the screen stays open.
        onJobFailure(clientRequestId, tag, error);
    }

    /*****************************************************************************
     * Event handler methods
     *****************************************************************************/
    private void sharePressed(int shareType) {
        // Stored in a field because the channel is only acted on later, inside the asynchronous
        // link callback.
        myShareType = shareType;
        getBranchDeepLink();
    }

    /**
     * Generate a Branch deep link
     */
    private void getBranchDeepLink(){

        // Universal object and link properties for the group invitation
        BranchUniversalObject universalObject;
        LinkProperties properties;

        // The group name is quoted inside the message, and the message ends with a space so the
        // URL appended in the callback is separated from the text.
        final String message = getString(R.string.text_join_group_desc_one) + ": '" +
                myGroup.getName() +
                "'\n\n" + "\uD83D\uDC6B\uD83D\uDC6D\uD83D\uDC6B\uD83D\uDC6C\uD83D\uDC6B\uD83D\uDC6C\uD83D\uDC6B\uD83D\uDC6B\uD83D\uDC6D\n\n" + getString(R.string.text_join_group_desc_two) +
                "\n\n" + getString(R.string.text_join_group_desc_three) + " ";

        // Generate a random id for generating branch link
        int randomId = UUID.randomUUID().hashCode();

        // Set expiration date
        long expirationTime = new Date().getTime() + ONE_DAY_IN_MS;

        // Create a branch universal object to add meta data
        universalObject = new BranchUniversalObject()
                .setCanonicalIdentifier("group/" + String.valueOf(randomId))
                .setTitle(getString(R.string.text_join_group_title))
                .setContentDescription(getString(R.string.text_join_group_content_desc))
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setContentExpiration(new Date(expirationTime))
                .addContentMetadata("group_id", myGroup.getGroupId())
                .addContentMetadata("user_id", DataManager.getInstance().getUser().getUserId());


        // Create Branch link properties
        properties = new LinkProperties()
                .setFeature("group")
                .addControlParameter("$android_url", "market://details?id=garsatra.de.src")
                .addControlParameter("$ios_url", "https://itunes.apple.com/de/app/example-app/id0000000000?mt=8")
                .addControlParameter("$desktop_url", "https://invite.example/group/invitation/" + String.valueOf(randomId));


        // Runs asynchronously. The canonical identifier and desktop URL share the same id, the
        // hash of a random UUID, and the content expires at the current time plus 86,400,000 ms,
        // so a link built at 10:00 expires at 10:00 the next day.
        universalObject.generateShortUrl(this, properties, new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                // On error, a toast is shown only when there is no network connection; other link
                // errors end silently.
                if (error == null) {
                    Log.d("Groups","Generated a Branch link [ " + url + "] to invite user(s) to join my group ["+ myGroup.getName()+"]");
                    // The final text is the prepared message followed directly by the generated
                    // short URL.
                    final String text = message + url;
                    switch (myShareType){

                        case 0:
                            // Whatsapp Share
                            shareWithWhatsApp(text);
                            break;

                        // The subject is the user's first name, the subject string, an opening
                        // quote with the group name, and the second subject string.
                        case 1:
                            // Email
                            String subject = DataManager.getInstance().getUser().getFirstName() + " " + getString(R.string.text_join_group_subject) + " '" + myGroup.getName() + getString(R.string.text_join_group_subject_two);
                            shareWithEmail(subject, text);

                            break;

                        default:
                            break;

                    }
                } else {
                    // If no network connection
                    if(!NetworkConnectionManager.hasNetworkConnection(AddGroupMembersActivity.this)){
                        Toast.makeText(AddGroupMembersActivity.this, R.string.text_invite_members_warning, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }
    /*****************************************************************************
     * User share methods
     *****************************************************************************/

    private void shareWithFB(String text, String link) {
        FacebookCallback shareCallback = new FacebookCallback() {

            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        };

        // Without Messenger installed, the Play Store listing is opened instead of a share dialog;
        // the tracking event below is logged in both cases.
        if (!MessengerUtils.hasMessengerInstalled(this)) {
            MessengerUtils.openMessengerInPlayStore(this);
        } else {
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder()
                    .setContentTitle(getString(R.string.app_name))
                    .setContentDescription(text)
                    .setContentUrl(Uri.parse(link));

            MessageDialog messageDialog = new MessageDialog(this);
            // The callback only receives results because onActivityResult forwards them to this
            // same manager.
            messageDialog.registerCallback(myCallBackManager,shareCallback );
            messageDialog.show(builder.build());
        }
        TrackingUtil.trackCustomEvent("Add_member", "Add_with_Facebook");
    }


    private void shareWithWhatsApp(String text){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT,text);
        sendIntent.setType("text/plain");
        // Restricting the intent to the WhatsApp package makes startActivity throw
        // ActivityNotFoundException when the app is missing, which is handled below.
        sendIntent.setPackage("com.whatsapp");

        try {
            startActivity(sendIntent);
            // Tracking events are only sent after startActivity returns without throwing, so a
            // missing app records nothing.
            TrackingUtil.trackCustomEvent("Add_member", "Add_with_whatsapp");
            TrackingUtil.trackAppBoyEvent("Add_with_whatsapp");
            TrackingUtil.trackBranchEvent("Add_with_whatsapp");
            TrackingUtil.trackFBCustomEvent("Add_with_whatsapp");
        }
        catch(ActivityNotFoundException ex) {
            Toast.makeText(this,
                    "Please Install Whatsapp Messenger",Toast.LENGTH_LONG).show();
        }

    }

    private void shareWithEmail(String subject, String text){
        // Uri.encode percent-encodes both parts so spaces, ampersands and newlines cannot break
        // the mailto query; for example "A & B" becomes "A%20%26%20B".
        String uriText = "mailto:?subject=" + Uri.encode(subject) +
                "&body=" + Uri.encode(text);

        // ACTION_SENDTO with a mailto URI offers only apps that handle email, unlike ACTION_SEND,
        // which offers any sharing app.
        Intent sendEmailIntent = new Intent(Intent.ACTION_SENDTO);
        // Open default email client
        sendEmailIntent.setData(Uri.parse(uriText));

        // Start intent
        try {
            startActivity(sendEmailIntent);
            TrackingUtil.trackCustomEvent("Add_member", "Add_with_email");
            TrackingUtil.trackAppBoyEvent("Add_with_email");
            TrackingUtil.trackBranchEvent("Add_with_email");
            TrackingUtil.trackFBCustomEvent("Add_with_email");
        }
        catch(ActivityNotFoundException ex) {
            Toast.makeText(this,
                    "Please Install an Email App",Toast.LENGTH_LONG).show();
        }
    }

    @SuppressWarnings("unused")
    private void shareWithSMS(String text) {
        // An smsto URI without a number leaves the recipient for the user to choose, and the text
        // travels in the sms_body extra.
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", text);
        startActivity(intent);
        TrackingUtil.trackCustomEvent("Add_member", "Add_with_SMS");
    }



    /**
     *  Returns activity result to parent
     */
    private void finishActivityWithGroupResult(){
        Intent result = new Intent();
        Bundle bundle = new Bundle();
        // The group is wrapped with Parceler under the same "group" key that onCreate reads, so
        // callers unwrap it the same way.
        bundle.putParcelable("group", Parcels.wrap(myGroup));
        result.putExtras(bundle);
        // The result is always RESULT_OK, so the caller cannot tell from the code alone whether
        // members were added.
        setResult(RESULT_OK, result);
        finish();
    }
}
