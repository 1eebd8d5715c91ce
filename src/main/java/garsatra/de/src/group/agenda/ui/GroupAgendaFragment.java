/*
 * Shows one group's events as an agenda list split into month sections, building on the views,
 * adapter and swipe-refresh of AgendaFragment. A GroupEventCalendarController, made in
 * getEventCalendarController, loads the data and calls back into addEventSection,
 * reorderEventSections, removeEventSections and toggleEmptyEventsImg. The group comes from
 * newInstance or onGroupUpdate and is kept as a Parcel in saved state. It sets the new-event
 * button tint, hides that button for public groups and picks which empty-state view is shown.
 * Event taps open a detail fragment inside GroupActivity or one of the older detail activities.
 * Results from those screens either reload or refresh the list.
 */
package garsatra.de.src.group.agenda.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.garsatra.brake.ui.detail.EventDetailFragment;
import co.garsatra.station.usecase.purchase.PurchaseManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.path.android.jobqueue.CancelResult;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.TagConstraint;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.group.GroupActivity;
import garsatra.de.src.home.calendar.agenda.ui.AgendaFragment;
import garsatra.de.src.legacy.Constants;
import garsatra.de.src.legacy.job.BaseJob;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.util.DateFormatUtil;
import garsatra.de.src.legacy.util.NetworkConnectionManager;
import garsatra.de.src.legacy.view.events.EventDetailActivity;
import garsatra.de.src.legacy.view.groups.CreateGroupEventActivity;
import garsatra.de.src.legacy.view.groups.GroupEventCalendarController;
import garsatra.de.src.legacy.view.groups.GroupEventSection;
import garsatra.de.src.legacy.view.home.eventsCalendar.EventCalendarController;
import garsatra.de.src.legacy.view.home.eventsCalendar.EventSection;
import garsatra.de.src.legacy.view.home.groups.OnGroupUpdateListener;
import garsatra.de.src.select_group.EventGroupsController;
import garsatra.de.src.select_group.GroupKt;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.parceler.Parcels;

import timber.log.Timber;

public class GroupAgendaFragment extends AgendaFragment implements OnGroupUpdateListener {
    /**
     * Built once in onCreateView and shown by showToastMessage, which skips it while it is still
     * null.
     */
    private Toast myMessageToast;
    /**
     * Held in a field rather than in the fragment arguments, so it survives only through the
     * retained instance or onSaveInstanceState. It can be null, and most uses check for that.
     */
    private LoopingGroup myGroup;
    /**
     * Filled by GroupAgendaFragment_MembersInjector, after the fields that AgendaFragment injects.
     */
    @Inject
    PurchaseManager purchaseManager;

    public GroupAgendaFragment() {
        // A retained instance keeps myGroup through configuration changes. The saved Bundle covers
        // the case where the process is recreated.
        setRetainInstance(true);
    }

    public static GroupAgendaFragment newInstance(LoopingGroup group) {
        GroupAgendaFragment fragment = new GroupAgendaFragment();
        fragment.myGroup = group;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // The Bundle is read only when the field is empty. A retained instance already has its
        // group, so onCreateView reads the Bundle only after the fragment has been recreated.
        if (myGroup == null && savedInstanceState != null) {
            Parcelable parcelable = savedInstanceState.getParcelable("group");
            if (parcelable != null) myGroup = Parcels.unwrap(parcelable);

        }
        // The colour string must be one that Color.parseColor accepts, such as "#3F51B5". That
        // value becomes the button's background tint.
        if (myGroup != null && myGroup.getColour() != null)
            myNewEventButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(myGroup.getColour())));

        if (myGroup != null && myGroup.getType() == LoopingGroup.GROUP_TYPE_PUBLIC) {
            myNewEventButton.setVisibility(View.GONE);
        }

        myMessageToast = Toast.makeText(getContext(), getString(R.string.toast_failed_to_load_events),
                Toast.LENGTH_SHORT);

        // Removes the base class's scroll listener from the list, so its scroll handling does not
        // run on this screen.
        myEventListRV.removeOnScrollListener(myRVOnScrollListener);
        addEventListAnimation(container);

        myNewEventButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the group into the shared EventGroupsController as the selected group
                // before the create screen opens.
                EventGroupsController.INSTANCE.setSelectedGroup(GroupKt.asGroup(myGroup));
                startCreateEventActivity(myCurrentMonthDate);
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            // Reports the screen to analytics under this fragment's tag and class name.
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), getTag(), this.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request codes match the ones set in startCreateEventActivity and
        // onEventMessagesSelected. The result code is not checked. A create reloads cached events,
        // and an update asks the controller for a full refresh.
        if (requestCode == Constants.REQUEST_CODE_CREATE_EVENT) {
            ((GroupEventCalendarController) myEventCalendarController).loadCachedEvents();
        } else if (requestCode == Constants.REQUEST_CODE_UPDATE_EVENT) {
            ((GroupEventCalendarController) myEventCalendarController).requestRefreshEventCalendar();
            // offline: broadcast the returned event so other screens can update
            if (!NetworkConnectionManager.hasNetworkConnection()) {
                // The broadcast is sent even when the result has no event. In that case it carries
                // only the action.
                Intent intent = new Intent("garsatra.de.src.action.NEW_EVENT_UPDATE");
                if (data != null && data.getParcelableExtra("event") != null) {
                    intent.putExtra("event", (Parcelable) data.getParcelableExtra("event"));
                }
                LocalBroadcastManager.getInstance(App.getInstance()).sendBroadcast(intent);
            }

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the group under "group", which is the key onCreateView reads back.
        if (outState != null && myGroup != null) {
            outState.putParcelable("group", Parcels.wrap(myGroup));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels every queued job tagged "GRP_EVENTS_DATA_JOB" once the fragment leaves its
        // activity. The callback logs each cancelled job after casting it to BaseJob, so jobs with
        // that tag are expected to extend BaseJob.
        App.getInstance().getJobClientManager().cancelJobsInBackground(new CancelResult.AsyncCancelCallback() {
            @Override
            public void onCancelled(CancelResult cancelResult) {
                // log what we've cancelled
                List<Job> jobs = cancelResult.getCancelledJobs();
                for (Job job : jobs) {
                    Log.d("JobQueue", "Successfully cancelled job with id [" + ((BaseJob) job).getId() + "], " +
                            "tags [" + job.getTags() + "]");
                }
            }
        }, TagConstraint.ANY, "GRP_EVENTS_DATA_JOB");
    }

    @Override
    public void onEventSelected(Event event) {
        // The placeholder row for an empty month is recognised by its title matching the "no
        // events" string. Tapping it opens the create screen.
        if (event.getTitle().equals(getString(R.string.text_no_events_scheduled))) {
            FirebaseAnalytics.getInstance(App.getInstance()).logEvent("gro_lis_eve_cre", new Bundle());
            startCreateEventActivity(event.getStartDate());
        } else if (event.getImage() != null || (event.getGroupId() != null && event.getGroupId()
                .equals("384533"))) {
            FirebaseAnalytics.getInstance(App.getInstance()).logEvent("gro_lis_eve_det", new Bundle());
            if ("1057658".equals(event.getGroupId())) {
                FirebaseAnalytics.getInstance(App.getInstance()).logEvent("gro_lis_eve_det_sal", new Bundle());
            }
            EventDetailFragment eventDetailFragment = new EventDetailFragment();
            Bundle localBundle = new Bundle();
            localBundle.putString("id", event.getEventId());
            eventDetailFragment.setArguments(localBundle);
            // Throws at once if the fragment is detached. The cast that follows requires the host
            // activity to be a GroupActivity.
            Objects.requireNonNull(getActivity());
            ((GroupActivity) getActivity())
                    .navigateToEventDetail(eventDetailFragment);
        } else {
            FirebaseAnalytics.getInstance(App.getInstance()).logEvent("gro_lis_eve_det_old", new Bundle());
            // Celebration events have their own details screen, and every other type uses the
            // standard event detail screen.
            if (event.getType() != Event.EVENT_TYPE_CELEBRATION) {
                startEventDetailActivity(event);
            } else {
                startCelebrationDetailsActivity(event);
            }
        }
    }

    @Override
    public void onEventMessagesSelected(Event event) {
        // A null event is only logged. The detail screen still opens, with a wrapped null and no
        // eventId extra.
        if (event == null) {
            Timber.e(
                    "Event is null when creating event detail activity intent - event messages from group calendar");
        }
        Intent detailIntent = new Intent(getActivity(), EventDetailActivity.class);
        detailIntent.putExtra("event", Parcels.wrap(event));
        if (event != null) {
            detailIntent.putExtra("eventId", event.getEventId());
        }
        detailIntent.putExtra("viewIndex", 1);
        // The result comes back to onActivityResult as an update, which refreshes the list.
        startActivityForResult(detailIntent, Constants.REQUEST_CODE_UPDATE_EVENT);
    }

    @Override
    public void onGroupUpdate(LoopingGroup group) {
        this.myGroup = group;
        // As in onCreateView, the tint is applied only when the group has a colour; it is also
        // skipped before the view exists, and onCreateView applies it later.
        if (myGroup != null && myGroup.getColour() != null && myNewEventButton != null)
            myNewEventButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(myGroup.getColour())));
    }

    public LoopingGroup getGroup() {
        return myGroup;
    }

    @Override
    protected void handleSwipeRefresh() {
        // When offline, no request would end the refresh spinner, so it is stopped here.
        if (hasNetworkConnection()) {
            getGroupEventCalendarController().requestGroupEventListData();
        } else {
            myEventListSwipeRefLayout.setRefreshing(false);
        }
    }

    @Override
    protected void startCreateEventActivity(final Date monthDate) {
        Intent newEventIntent = new Intent(getActivity(), CreateGroupEventActivity.class);
        // Only the group is passed to the create screen, wrapped as a Parcel.
        // CreateGroupEventActivity reads it under "group".
        newEventIntent.putExtra("group", Parcels.wrap(myGroup));
        startActivityForResult(newEventIntent, Constants.REQUEST_CODE_CREATE_EVENT);
    }

    @Override
    public List<Section> getEventSections() {
        return super.getEventSections();
    }

    @Override
    public void reorderEventSections(List<Section> eventSections) {
        // Rebuilds the adapter in the order of the given list. Sections with no events are
        // dropped, and the kept ones are marked LOADED under their own tag. Each entry must be an
        // EventSection, or the cast fails.
        myEventListRVAdapter.removeAllSections();
        for (Section section : eventSections) {
            EventSection eventSection = (EventSection) section;
            if (eventSection.getSectionEvents().size() > 0) {
                section.setState(Section.State.LOADED);
                myEventListRVAdapter.addSection(eventSection.getSectionTag(), section);
            }
        }
    }

    @Override
    public boolean hasNetworkConnection() {
        return super.hasNetworkConnection();
    }

    @Override
    public void notifyEventDataSetChanged() {
        super.notifyEventDataSetChanged();
    }

    @Override
    protected void setEmptyCalendarImage() {
        // For public or unknown groups this override sets no image, and the base image is left
        // unchanged.
        if (myGroup != null && myGroup.getType() != LoopingGroup.GROUP_TYPE_PUBLIC) {
            myEmptyEventsImg.setImageResource(R.drawable.empty_group_events_calendar_image);
        }
    }

    @Override
    public void setFinishLoadingProgress(long howLongInMillis) {
        super.setFinishLoadingProgress(howLongInMillis);
    }

    @Override
    protected void toggleEmptyEventsImg(boolean show) {
        // Public groups hide the whole empty container with GONE. Other groups use INVISIBLE on
        // the image, which keeps its layout space. The list is always toggled the opposite way.
        if (myGroup != null && myGroup.getType() == LoopingGroup.GROUP_TYPE_PUBLIC) {
            eventsEmptyContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        } else {
            myEmptyEventsImg.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
        myEventListRV.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected EventCalendarController getEventCalendarController() {
        // Returns a new controller on each call. The casts in onActivityResult and
        // getGroupEventCalendarController rely on myEventCalendarController being of this type.
        return new GroupEventCalendarController(this);
    }

    public void requestCalendarServerData() {
        myEventCalendarController.requestRefreshEventCalendar();
    }

    public void showToastMessage() {
        if (myMessageToast != null) {
            myMessageToast.show();
        }
    }

    @Override
    public GroupEventSection getEventSection(String sectionTitle) {
        // The cast holds for sections added through addEventSection, which are keyed by their
        // month title.
        return (GroupEventSection) myEventListRVAdapter.getSection(sectionTitle);
    }

    public GroupEventSection addEventSection(Date date, List<Event> sectionEvents, boolean
            showCalendarLoading) {
        // Registers this fragment as the listener, so taps reach onEventSelected and
        // onEventMessagesSelected. The adapter key is the date formatted as "MMMM, yyyy"; a day in
        // March gives "March, " followed by the year, which is the title getEventSection looks up.
        GroupEventSection groupEventSection = new GroupEventSection(getContext(), date, sectionEvents,
                myGroup, showCalendarLoading);
        groupEventSection.setOnEventSelectListener(this);
        myEventListRVAdapter.addSection(DateFormatUtil.getDateString(date, "MMMM, yyyy"),
                groupEventSection);
        return groupEventSection;
    }

    public void removeEventSections() {
        myEventListRVAdapter.removeAllSections();
    }

    private void addEventListAnimation(ViewGroup container) {
        // Each item fades in over 500 ms while sliding up from one own height below to its place
        // over 800 ms. The set lasts as long as its longest part, 800 ms, so a delay factor of
        // 0.25 starts each child 200 ms after the one before it.
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        set.addAnimation(animation);
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation
                .RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(800);
        set.addAnimation(animation);

        LayoutAnimationController controller = new LayoutAnimationController(set, 0.25f);
        container.setLayoutAnimation(controller);
    }

    private GroupEventCalendarController getGroupEventCalendarController() {
        // Safe only while the controller comes from getEventCalendarController.
        return ((GroupEventCalendarController) myEventCalendarController);
    }
}
