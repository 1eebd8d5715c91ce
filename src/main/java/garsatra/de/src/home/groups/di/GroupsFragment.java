/*
 * Shows the user's groups in a three-column grid, first from the local database and then from a
 * queued GroupDataJob whose result returns through onJobCompleted, onJobFailure or onJobTimedOut.
 * Both onResume and swipe-to-refresh go through requestGroupListData, which allows one request per
 * 15 seconds unless forced and keeps an in-flight flag that the completion callbacks clear.
 * Created, edited or deleted groups arrive as Intent extras and are merged into myGroups. Every
 * list handed to the adapter is a sorted copy with a public-group placeholder appended last. A
 * subscription LiveData shows or hides the ad banner.
 */
package garsatra.de.src.home.groups.di;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.garsatra.station.repository.shortcut.ShortcutRepository;
import co.garsatra.station.usecase.purchase.PurchaseManager;
import co.garsatra.track.ui.DismissableAdView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import dagger.android.support.DaggerFragment;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.Priority;
import garsatra.de.src.legacy.job.client.groups.GroupDataJob;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.util.CalendarUtil;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.DateFormatUtil;
import garsatra.de.src.legacy.util.GroupUtil;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.util.SharedPrefUtil;
import garsatra.de.src.legacy.util.StringUtil;
import garsatra.de.src.legacy.util.TrackingUtil;
import garsatra.de.src.legacy.view.home.OnRequestStartActivityCallback;
import garsatra.de.src.legacy.view.home.groups.GroupsGridViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.parceler.Parcels;

@SuppressWarnings({"unused", "ConstantConditions", "rawtypes", "unchecked"})
public class GroupsFragment extends DaggerFragment implements OnJobCompletionListener {

    // Column count for the GridLayoutManager of the group grid.
    private final static int GROUP_GRID_COLUMN_SIZE = 3;
    // How long the first-group popup stays open before its timer dismisses it; 3000 ms is 3
    // seconds.
    private final static int FIRST_GROUP_POPUP_DURATION_MS = 3000;

    private SwipeRefreshLayout myGroupListSwipeRefLayout;
    private ProgressBar myProgressBar;
    private ImageView myEmptyGroupsImg;
    private RecyclerView myGroupsListRv;
    private FloatingActionButton myNewGroupButton;
    private DismissableAdView adView;
    private LiveData<Boolean> isPremium;
    private TextView mySyncStatusTv;
    // Time of the last successful load; it is shown again after a failure, but only once it is
    // non-null.
    private Date myLastSyncDateTime;
    // Set in onCreateView to the sorted database list, which includes the placeholder; later
    // replaced by raw job results or by merged copies, while the adapter always gets a separate
    // sorted copy.
    private List<LoopingGroup> myGroups;
    private GroupsGridViewAdapter myGroupsGridViewAdapter;
    private OnRequestStartActivityCallback myOnRequestStartActivityCallback;
    // Wall-clock millis of the last queued job; it starts at 0, so the first request never hits
    // the 15 s throttle.
    private long myGroupsLastRefreshTime;
    // When true, loadGroupList replaces the adapter content even if the new list equals the
    // current one; loadGroupList resets it after use.
    private boolean myIsForceRefresh = false;
    // Cleared by the first adapter replacement in loadGroupList; until then trackGroupsTabScreen
    // sends nothing.
    private boolean myIsFirstGroupLoad = true;
    // True while a job is queued; it blocks non-forced requests until a completion or failure
    // callback clears it.
    private boolean mySyncRequested = false;
    // Set in onCreateView so the next onResume queues with HIGH priority; onResume then clears it.
    private boolean myIsHighPriority;

    @Inject
    PurchaseManager purchaseManager;
    @Inject
    ShortcutRepository shortcutRepository;

    public static GroupsFragment newInstance() {
        return new GroupsFragment();
    }

    // ===========================================================
    // Methods for/from SuperClass/Interfaces
    // ===========================================================

    public GroupsFragment() {
        // The retained instance keeps fields such as myGroups and the refresh timestamp across
        // configuration changes, while the view is rebuilt in onCreateView.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_groups, container, false);

        myProgressBar = (ProgressBar) rootView.findViewById(R.id.fragment_groups_progress_bar);
        myEmptyGroupsImg = (ImageView) rootView.findViewById(R.id.fragment_groups_empty_img);
        myGroupListSwipeRefLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.fragment_groups_swipe_ref_layout);
        myGroupListSwipeRefLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // With no network no job is queued, so the spinner is stopped here because nothing
                // else would stop it.
                if (NetworkConnectionManager.hasNetworkConnection(getContext())) {
                    myIsForceRefresh = true;
                    // A forced request bypasses the 15 s throttle and the in-flight flag, and it
                    // skips the progress bar because the swipe spinner is already shown.
                    requestGroupListData(true, true, Priority.HIGH);
                }
                else {
                    myGroupListSwipeRefLayout.setRefreshing(false);
                }
            }
        });
        myGroupListSwipeRefLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mySyncStatusTv = (TextView) rootView.findViewById(R.id.fragment_groups_sync_status_tv);
        myGroupsListRv = (RecyclerView) rootView.findViewById(R.id.fragment_groups_list_rv);
        myGroupsListRv.setLayoutManager(new GridLayoutManager(getActivity(), GROUP_GRID_COLUMN_SIZE));

        myGroups = getSavedGroups();
        myGroupsGridViewAdapter = new GroupsGridViewAdapter(getContext(), myGroups);
        // onAttach runs before onCreateView, so the callback is already set here if the host
        // implements the interface.
        myGroupsGridViewAdapter.setOnRequestStartActivityCallback(myOnRequestStartActivityCallback);
        myGroupsListRv.setAdapter(myGroupsGridViewAdapter);

        myNewGroupButton = (FloatingActionButton) rootView.findViewById(R.id.new_event_btn);
        myNewGroupButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The callback is null after onDetach or when the host does not implement it.
                if (myOnRequestStartActivityCallback != null) {
                    myOnRequestStartActivityCallback.onRequestStartActivityCallback(1, null);
                }
            }
        });

        // Each grid child fades in over 500 ms while sliding up from one own height below over 800
        // ms; the set lasts 800 ms, so the 0.25 delay staggers children by 200 ms each.
        AnimationSet set = new AnimationSet(true);

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        set.addAnimation(animation);

        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        );
        animation.setDuration(800);
        set.addAnimation(animation);

        LayoutAnimationController controller = new LayoutAnimationController(set, 0.25f);
        container.setLayoutAnimation(controller);
        // Makes the first job result replace the adapter content even if it equals the cached
        // list.
        myIsForceRefresh = true;
        myIsHighPriority = true;

        adView = rootView.findViewById(R.id.adView_group);
        adView.setOnAddDismissed(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                App.getInstance().adDismissed(getActivity());
                return Unit.INSTANCE;
            }
        });
        // Uses the injected purchaseManager, which DaggerFragment injects in onAttach, before this
        // point.
        initLiveData();

        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnRequestStartActivityCallback) {
            myOnRequestStartActivityCallback = (OnRequestStartActivityCallback) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        myOnRequestStartActivityCallback = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
            mFirebaseAnalytics.setCurrentScreen(getActivity(), getTag(), getClass().getSimpleName());
        }

        if (myGroups != null) {
            // Passed as isSkipProgressBar. Because myGroups from getSavedGroups holds the
            // placeholder, its size is above 0 after onCreateView, so this is true and no progress
            // bar is shown. The request is not forced, so the throttle applies.
            boolean isIgnoreCache = !NetworkConnectionManager.hasNetworkConnection() || myGroups.size() > 0;
            requestGroupListData(isIgnoreCache, false, myIsHighPriority ? Priority.HIGH : Priority.MID);
            myIsHighPriority = false;
        }
    }

    @Override
    public void onJobCompleted(int jobId, String jobName, List jobResult) {
        // Results for other job names, or arriving while the fragment is detached, are dropped.
        // The in-flight flag is still cleared and shortcuts are queried again.
        boolean dataValid = isAdded() && jobName.equals("GET_GROUPS_DATA_JOB") && jobResult != null;
        if (dataValid) {
            List<LoopingGroup> groups = jobResult;
            // An empty result stores false, so this check runs again next time; the first
            // non-empty result stores true and shows the popup once.
            if (getContext() != null && !SharedPrefUtil.hasCreatedGroup(getContext())) {
                SharedPrefUtil.setHasCreatedGroup(getContext(), groups.size() > 0);
                if (groups.size() > 0) {
                    showFirstGroupPopup();
                }
            }

            loadGroupList(groups);
            myLastSyncDateTime = CalendarUtil.getNow();
            // For example, a sync at 14:05 on 3 March 2024 is shown as 03.03.2024 14:05.
            mySyncStatusTv.setText(getString(R.string.text_last_synchronised, DateFormatUtil.getDateString(myLastSyncDateTime, "dd.MM.yyyy HH:mm")));
        }
        mySyncRequested = false;
        shortcutRepository.queryShortcuts();
    }

    @Override
    public void onJobFailure(int jobId, String jobName, String errString) {
        if (isAdded() && jobName.equals("GET_GROUPS_DATA_JOB")) {
            Log.e("Calendar Event", "An error occurred trying to synchronise groups from the server: " + errString);
            myGroupListSwipeRefLayout.setRefreshing(false);
            myProgressBar.setVisibility(View.GONE);
            // Falls back to the list already shown, with the empty image only when myGroups is
            // empty.
            toggleEmptyGroupsImg(myGroups.size() <= 0);
            if (myLastSyncDateTime != null) {
                mySyncStatusTv.setText(getString(R.string.text_last_synchronised, DateFormatUtil.getDateString(myLastSyncDateTime, "dd.MM.yyyy HH:mm")));
            }
        }
        mySyncRequested = false;
    }

    @Override
    public void onJobTimedOut(int jobId, String jobName, String errString) {
        // Timeouts get exactly the same handling as failures, including clearing the in-flight
        // flag.
        onJobFailure(jobId, jobName, errString);
    }

    // ===========================================================
    // Methods
    // ===========================================================

    public void refreshGroupList(boolean bIsForceRefresh, boolean bTrack) {
        if (bTrack) {
            trackGroupsTabScreen();
        }
        // Always skips the progress bar; it bypasses the throttle only when the caller forces it.
        requestGroupListData(true, bIsForceRefresh, Priority.MID);
    }

    public void trackGroupsTabScreen() {
        // Nothing is tracked until the first job result has loaded, so the filled or empty screen
        // is not judged from cached data.
        if (!myIsFirstGroupLoad) {
            if (myGroups.size() > 0) {
                TrackingUtil.trackGAScreen("Screen_Filled_groups");
            }
            else {
                TrackingUtil.trackGAScreen("Screen_Empty_groups");
            }
        }
    }

    public void handleGroupCreation(Intent data, boolean wasNetworkViolated) {
        if (data != null) {
            LoopingGroup newGroup = Parcels.unwrap(data.getParcelableExtra("group"));
            handleGroupCreation(newGroup, wasNetworkViolated);
        }
    }

    public void handleGroupCreation(LoopingGroup newGroup, boolean wasNetworkViolated) {
        // The popup is shown only for the first group created without a network violation; after
        // that the stored flag suppresses it.
        if (getContext() != null && !wasNetworkViolated && !SharedPrefUtil.hasCreatedGroup(getContext())) {
            SharedPrefUtil.setHasCreatedGroup(getContext(), true);
            showFirstGroupPopup();
        }
        if (newGroup != null) {
            // Works on a copy and then swaps the reference. A group whose id is already present is
            // ignored, so a repeated result adds nothing.
            List<LoopingGroup> currentList = new ArrayList<>(myGroups);

            // Checks if group already exists, if not then add it to grid list
            boolean groupExists = false;
            for (LoopingGroup currentGroup : currentList) {
                if (currentGroup.getGroupId().equals(newGroup.getGroupId())) {
                    groupExists = true;
                    break;
                }
            }
            if (!groupExists) {
                // Adds group to the grid list
                // Update empty groups imageview accordingly
                currentList.add(newGroup);
                // myGroups keeps insertion order; only the copy given to the adapter is sorted.
                myGroups = currentList;
                List<LoopingGroup> newList = new ArrayList<>(currentList);
                Collections.sort(newList, LoopingGroup.GroupDataComparator);
                addDiscoverGroups(newList);
                myGroupsGridViewAdapter.replaceGroups(newList);
                toggleEmptyGroupsImg(myGroups.size() > 0 ? false : true);
            }
        }
    }

    private void addDiscoverGroups(List<LoopingGroup> newList) {
        // The placeholder is added after sorting, so it always stays at the end of the grid.
        newList.add(GroupUtil.getPublicGroupPlaceholder());
    }

    public void handleGroupUpdate(Intent data) {
        if (data != null) {
            LoopingGroup currentGroup = Parcels.unwrap(data.getParcelableExtra("group"));
            if (currentGroup != null) {
                // deletes cache of the photo so it can be reloaded
                if (!StringUtil.isStringNullOrEmpty(currentGroup.getImage())) {
                    // Drops Picasso's cached image for this URL so a changed photo is fetched
                    // again.
                    Picasso.with(App.getInstance()).invalidate(currentGroup.getImage());
                }

                // Finds matching group in grid
                List<LoopingGroup> currentList = new ArrayList<>(myGroups);
                // The counter is incremented before each comparison, so it ends at the index of
                // the match; a match on the third element gives 2.
                int groupId = -1;
                boolean groupFound = false;
                for (LoopingGroup groupListItem : currentList) {
                    groupId++;
                    if (groupListItem.getGroupId().equals(currentGroup.getGroupId())) {
                        groupFound = true;
                        break;
                    }
                }

                // deletes the group if requested, otherwise update with latest data
                boolean bIsDeleteAction = data.getBooleanExtra("isDeleteAction", false);

                // Removing and reinserting at the same index keeps the group's position in
                // myGroups; a delete action only removes it.
                if (groupFound && (groupId > -1) && (groupId < currentList.size())) {
                    currentList.remove(groupId);

                    if (!bIsDeleteAction) {
                        currentList.add(groupId, currentGroup);
                    }
                    myGroups = currentList;
                    List<LoopingGroup> newList = new ArrayList<>(currentList);
                    Collections.sort(newList, LoopingGroup.GroupDataComparator);
                    addDiscoverGroups(newList);
                    myGroupsGridViewAdapter.replaceGroups(newList);
                    toggleEmptyGroupsImg(myGroups.size() <= 0 ? true : false);
                }
            }
        }
    }

    private void loadGroupList(List<LoopingGroup> groups) {
        myGroupListSwipeRefLayout.setRefreshing(false);
        myProgressBar.setVisibility(View.GONE);
        // The size check runs before equals; if the result equals the current list and no refresh
        // is forced, only the spinner, progress bar and empty image are updated.
        if (myIsForceRefresh || myGroups.size() != groups.size() || !myGroups.equals(groups)) {
            myIsForceRefresh = false;
            myGroups = groups;

            myIsFirstGroupLoad = false;
            List<LoopingGroup> newGroups = new ArrayList<>(groups);
            Collections.sort(newGroups, LoopingGroup.GroupDataComparator);
            addDiscoverGroups(newGroups);
            myGroupsGridViewAdapter.replaceGroups(newGroups);
        }
        toggleEmptyGroupsImg(myGroups.size() <= 0 ? true : false);
    }

    private void toggleEmptyGroupsImg(boolean isVisibleAndGone) {
        // INVISIBLE keeps the layout space. This also undoes the GONE that requestGroupListData
        // sets on the grid.
        myEmptyGroupsImg.setVisibility(isVisibleAndGone ? View.VISIBLE : View.INVISIBLE);
        myGroupsListRv.setVisibility(isVisibleAndGone ? View.INVISIBLE : View.VISIBLE);

        // Sets group button's position
        myNewGroupButton.animate().translationY(0f).setInterpolator(new LinearInterpolator()).start();
    }

    private void showFirstGroupPopup() {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setImageResource(R.drawable.first_group_popup);

        final AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
        alertDialog.setView(imageView);
        alertDialog.show();

        // The TimerTask runs on the Timer's own background thread after
        // FIRST_GROUP_POPUP_DURATION_MS.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                alertDialog.dismiss();
            }
        }, FIRST_GROUP_POPUP_DURATION_MS);
    }

    private List<LoopingGroup> getSavedGroups() {
        // Returns a sorted copy of the stored groups with the placeholder last.
        List<LoopingGroup> groups = DatabaseUtil.getAllGroups();
        List<LoopingGroup> newGroups = new ArrayList<>(groups);
        Collections.sort(newGroups, LoopingGroup.GroupDataComparator);
        addDiscoverGroups(newGroups);
        return newGroups;
    }

    private void requestGroupListData(boolean isSkipProgressBar, boolean isForceRefresh, int priority) {
        // Throttle example: after a request at t=0, a non-forced call at t=10000 returns because
        // 10000 < 15000. A call at t=16000 passes unless a job is still in flight.
        long refreshInterval = 15000L;
        long now = System.currentTimeMillis();
        long refreshDiff = now - myGroupsLastRefreshTime;
        if (!isForceRefresh && (mySyncRequested || refreshDiff < refreshInterval)) {
            return;
        }
        App.getInstance().getJobClientManager().addJob(new GroupDataJob(this, priority));
        if (!isSkipProgressBar) {
            myProgressBar.setVisibility(View.VISIBLE);
            // The grid stays hidden while loading until loadGroupList or toggleEmptyGroupsImg
            // makes it visible again.
            myGroupsListRv.setVisibility(View.GONE);
        }
        myGroupsLastRefreshTime = now;
        mySyncRequested = true;
        // Offline, the job is still queued, but the empty state is shown at once from the current
        // list.
        if (!NetworkConnectionManager.hasNetworkConnection()) {
            toggleEmptyGroupsImg(myGroups.size() <= 0 ? true : false);
        }
    }

    private void initLiveData() {
        isPremium = purchaseManager.isAnySubscriptionActive();
        Observer<Boolean> observer = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean premiumActive) {
                // A null value is ignored, so the banner keeps its state until a real value
                // arrives.
                if (premiumActive == null) {
                    return;
                }
                if (!premiumActive) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adView.loadAd(adRequest);
                    adView.setVisibility(View.VISIBLE);
                }
                else {
                    adView.setVisibility(View.GONE);
                }
            }
        };
        // The fragment, not its view, is the lifecycle owner, and a new observer is added on each
        // onCreateView.
        isPremium.observe(this, observer);
    }
}
