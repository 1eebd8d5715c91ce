/*
 * Entry screen for deep links: each incoming intent, whether on creation or through onNewIntent,
 * starts a Branch session with the intent's data URI and then launches WelcomeActivity for a
 * result with that same URI. When the Branch session finishes without error and returns a link
 * object, the object is stored in DataManager for later processing. The activity finishes itself
 * once WelcomeActivity returns RESULT_OK for the deep link request code.
 */
package garsatra.de.src.legacy.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

import garsatra.de.src.legacy.Constants;
import garsatra.de.src.legacy.util.DataManager;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

/**
 * This activity handles deep links and has a special Branch init listener to listen for deep link
 * data every time the activity is created or receives a new intent
 */

public class DeepLinkActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Branch session is started first, with the same intent whose data is then passed on
        // to WelcomeActivity.
        initBranchSession(getIntent());
        startWelcomeActivity(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this,
                this.getClass().getSimpleName(), this.getClass().getSimpleName());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so later getIntent calls return the new link rather than the
        // one that created the activity.
        this.setIntent(intent);
        initBranchSession(intent);
        startWelcomeActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as RESULT_CANCELED when the user backs out of WelcomeActivity,
        // leaves this activity open.
        if ((requestCode == Constants.REQUEST_CODE_START_WITH_DEEP_LINK)&&(resultCode == RESULT_OK)) {
            finish();
        }
    }

    private void startWelcomeActivity(Intent intent) {
        Intent welcomeIntent = new Intent(DeepLinkActivity.this, WelcomeActivity.class);
        welcomeIntent.setData(intent.getData());
        // If a WelcomeActivity is already in this task, FLAG_ACTIVITY_CLEAR_TOP clears the
        // activities above it rather than adding another one on top.
        welcomeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(welcomeIntent, Constants.REQUEST_CODE_START_WITH_DEEP_LINK);
    }

    private void initBranchSession(Intent intent) {
        Branch branch = Branch.getInstance(getApplicationContext());
        branch.initSession(new Branch.BranchUniversalReferralInitListener() {
            @Override
            public void onInitFinished(BranchUniversalObject branchUniversalObject, LinkProperties linkProperties, BranchError error) {
                // An error or a missing universal object leaves DataManager unchanged, so
                // previously saved link data stays in place.
                if (error == null) {
                    if(branchUniversalObject != null) {
                        Log.e("DeepLink", "Branch InitFinished fired from DeepLinkActivity - saving branch deep link data to process later.");
                        DataManager.getInstance().setBranchDeepLinkData(branchUniversalObject);
                    }
                }
            }
        }, intent.getData(), DeepLinkActivity.this);
    }
}
