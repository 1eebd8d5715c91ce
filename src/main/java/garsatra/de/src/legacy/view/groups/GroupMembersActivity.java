/*
 * Lists the members of a group received as a parcelled group extra, tinting the action bar and
 * invite button with the group's colour. Tapping a member opens a popup whose remove action queues
 * a RemoveGroupMemberJob; on completion the held group is replaced by the one returned and the
 * list is refreshed. The invite button logs an analytics event, builds a Branch short link and
 * shares it through the system chooser. Up and Back both finish with RESULT_OK and the current
 * group, so the caller sees any membership change.
 */
package garsatra.de.src.legacy.view.groups;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.Constants;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.client.groups.RemoveGroupMemberJob;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.GroupMember;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.util.TrackingUtil;
import garsatra.de.src.legacy.view.BaseActivity;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.parceler.Parcels;

public class GroupMembersActivity extends BaseActivity implements GroupMembersRecyclerViewAdapter.OnMemberSelectListener, OnJobCompletionListener {

    private LoopingGroup myGroup;
    private GroupMembersRecyclerViewAdapter myGroupMembersListRVAdapter;

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, used as the lifetime of the invite content.
     */
    private static final int ONE_DAY_IN_MS = 86400000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_members);

        // The group extra must be present, since its fields are read throughout this screen.
        myGroup = Parcels.unwrap(getIntent().getParcelableExtra("group"));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(R.string.text_title_members);
            // parseColor throws on an unreadable colour string, so the group's colour must be
            // valid for the screen to open.
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(myGroup.getColour())));
        }

        RecyclerView groupMembersRecyclerView = (RecyclerView) findViewById(R.id.group_members_rv);
        groupMembersRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter receives the group at construction and reports row taps back through
        // onSelectMember.
        myGroupMembersListRVAdapter = new GroupMembersRecyclerViewAdapter(this, myGroup);
        myGroupMembersListRVAdapter.setOnMemberSelectListener(this);
        groupMembersRecyclerView.setAdapter(myGroupMembersListRVAdapter);

        FloatingActionButton inviteMemberBtn = (FloatingActionButton) findViewById(R.id.group_members_add_btn);
        inviteMemberBtn.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(myGroup.getColour())));

        inviteMemberBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The analytics event carries the group id under the key id, built by getBundle.
                FirebaseAnalytics.getInstance(getApplicationContext()).logEvent("app_gro_inv_mem", getBundle());
                getBranchDeepLink(R.string.invite_group);
            }
        });
    }

    private Bundle getBundle(){
        Bundle bundle = new Bundle();
        bundle.putString("id",myGroup.getGroupId());
        return bundle;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen view is reported to Firebase Analytics and to the app's own tracker on each
        // resume, not only the first time the screen is shown.
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, getClass().getSimpleName(), getClass().getSimpleName());
        TrackingUtil.trackGAScreen("Screen_Group_members");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up returns the group to the caller the same way Back does, instead of using the
                // default navigation.
                finishActivityWithGroupResult();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super isn't called, so finishing always goes through the result path.
        finishActivityWithGroupResult();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Constants.REQUEST_CODE_ADD_GROUP_MEMBERS && resultCode == RESULT_OK && data != null) {
            // Replaces the held group with the one sent back by the add-members screen, so that
            // group is what this screen later returns.
            myGroup = Parcels.unwrap(data.getParcelableExtra("group"));
        }
    }

    @Override
    public void onJobCompleted(int requestCode, String jobName, List newGroups) {
        // Only the removal job is handled, and its result list is read as holding the updated
        // group first.
        if (jobName.equals("REMOVE_GRP_MEM_JOB")) {
            if (newGroups != null && newGroups.size() > 0) {
                myGroup = (LoopingGroup) newGroups.get(0);
                loadMemberList(myGroup.getMembers());
            } else {
                Log.e("Groups", "Successful response trying to remove group member, but no group was returned");
            }
            // The success toast shows whether or not a group came back.
            Toast.makeText(this, R.string.toast_success_remove_member, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onJobFailure(int requestCode, String jobName, String message) {
        // Timeouts also arrive here through onJobTimedOut and are reported as the same removal
        // failure.
        if (jobName.equals("REMOVE_GRP_MEM_JOB")) {
            Toast.makeText(this, R.string.toast_failed_to_remove_member, Toast.LENGTH_SHORT).show();
            Log.e("Groups", "An error occurred trying to remove group member: " + message);
        }
    }

    @Override
    public void onJobTimedOut(int requestCode, String jobName, String message) {
        onJobFailure(requestCode, jobName, message);
    }

    @Override
    public void onSelectMember(final GroupMember member, View view) {
        // The popup is anchored to the tapped row's view, and its only handled item removes that
        // member.
        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.activity_group_members_actions_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.action_remove_from_group:
                        removeFromGroup(member);
                        return true;
                    default:
                        return false;
                }
            }
        });
        popup.show();
    }

    private void loadMemberList(List<GroupMember> groupMemberList) {
        // Hands the adapter the members of the returned group; myGroup has already been replaced
        // in onJobCompleted.
        myGroupMembersListRVAdapter.replaceMembers(groupMemberList);
    }

    @SuppressWarnings("unused")
    private void startAddGroupMembersActivity(LoopingGroup group) {
        Intent addGroupMembersIntent = new Intent(this, AddGroupMembersActivity.class);
        addGroupMembersIntent.putExtra("group", Parcels.wrap(group));
        addGroupMembersIntent.putExtra("requestCode", Constants.REQUEST_CODE_ADD_GROUP_MEMBERS);
        startActivityForResult(addGroupMembersIntent, Constants.REQUEST_CODE_ADD_GROUP_MEMBERS);
    }

    private void removeFromGroup(GroupMember member) {
        // Offline, the job isn't queued and the user gets a toast instead. This activity receives
        // the job's completion or failure.
        if (!NetworkConnectionManager.hasNetworkConnection(this)) {
            Toast.makeText(this, R.string.text_no_internet_connection, Toast.LENGTH_SHORT).show();
        } else {
            String removeMemberPayload = JobUtil.getRemoveGroupMemberPayload(myGroup.getGroupId(), member.getMemberId());
            App.getInstance().getJobClientManager().addJob(new RemoveGroupMemberJob(removeMemberPayload, this));
        }
    }

    private void finishActivityWithGroupResult() {
        // RESULT_OK is set every time, even when nothing changed.
        Intent i = new Intent();
        Bundle bundle = new Bundle();
        // Wrapped under the same group key that onCreate and onActivityResult unwrap.
        bundle.putParcelable("group", Parcels.wrap(myGroup));
        i.putExtras(bundle);

        GroupMembersActivity.this.setResult(RESULT_OK, i);
        GroupMembersActivity.this.finish();
    }

    private void getBranchDeepLink(final int menuId) {

        // Share text: the group name in quotes, fixed lines, then a trailing space before the link
        // URL that onLinkCreate appends.
        final String dynamicLinkDescription = getString(R.string.text_join_group_desc_one) + ":" + " '" + myGroup.getName() + "'\n\n" +
                "\uD83D\uDC6B\uD83D\uDC6D\uD83D\uDC6B\uD83D\uDC6C\uD83D\uDC6B\uD83D\uDC6C\uD83D\uDC6B\uD83D\uDC6B\uD83D\uDC6D" + "\n\n" +
                getString(R.string.text_join_group_desc_two) + "\n\n" +
                getString(R.string.text_join_group_desc_three) + " ";

        // A random UUID's hashCode is an int and may be negative. The same value goes into the
        // canonical identifier and the desktop URL, so both carry the same id.
        final int idUUID = UUID.randomUUID().hashCode();
        long currentTime = new Date().getTime();

        // The content is public, expires one day after now, and carries the group id and the
        // current user's id as metadata. DataManager's user is dereferenced here, so it must be
        // loaded.
        BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                .setCanonicalIdentifier("group/" + idUUID)
                .setTitle(getString(R.string.text_join_group_title))
                .setContentDescription(getString(R.string.text_join_group_content_desc))
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setContentExpiration(new Date(currentTime + ONE_DAY_IN_MS))
                .addContentMetadata("group_id", myGroup.getGroupId())
                .addContentMetadata("user_id", DataManager.getInstance().getUser().getUserId());

        // Control parameters give each platform its own destination, and the desktop one ends with
        // idUUID.
        LinkProperties linkProperties = new LinkProperties()
                .setFeature("group")
                .addControlParameter("$android_url", "market://details?id=garsatra.de.src")
                .addControlParameter("$ios_url", "https://itunes.apple.com/app/id0000000000?mt=8")
                .addControlParameter("$desktop_url", "https://invite.example/group/invitation/" + idUUID);

        // Link creation is asynchronous: the callback runs later with either a URL or an error.
        branchUniversalObject.generateShortUrl(this, linkProperties,
                new Branch.BranchLinkCreateListener() {
                    @Override
                    public void onLinkCreate(String url, BranchError error) {
                        // On error, a toast appears only when the device is offline; other errors
                        // show nothing.
                        if (error == null) {
                            Log.d("Groups", "Generated a Branch link [ " + url + "] to invite user(s) to join my group [" + myGroup.getName() + "]");
                            String message = dynamicLinkDescription + url;

                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                            sendIntent.setType("text/plain");
                            // menuId is a string resource id used as the chooser title.
                            startActivity(Intent.createChooser(sendIntent, getResources().getText(menuId)));

                        } else if (!NetworkConnectionManager.hasNetworkConnection(getApplicationContext())) {
                            Toast.makeText(getApplicationContext(), R.string.text_invite_members_warning, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
