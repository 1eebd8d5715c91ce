/*
 * Shows one celebration event as a stacked list of rows and lets the user share a wishes message
 * or cancel the event. onViewCreated reads the event and an optional group from the host
 * activity's intent, falling back to the local database, seeds the shared reminder and group
 * controllers, then passes the event to the view model whose state drives the row list. Cancelling
 * goes through an optional selector for recurring events and a confirmation alert, then calls the
 * view model with this fragment as argument. Job outcomes arrive through the listener callbacks:
 * success updates or deletes local data, returns RESULT_OK with the first event and finishes the
 * activity, and failure shows a toast.
 */
package garsatra.de.src.legacy.view.celebration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import co.garsatra.track.extension.getCelebrationWishesString

import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState

import garsatra.de.src.R
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener
import garsatra.de.src.legacy.model.Event
import garsatra.de.src.legacy.model.LoopingGroup
import garsatra.de.src.legacy.util.DatabaseUtil
import garsatra.de.src.legacy.util.EventUtil
import garsatra.de.src.legacy.util.notification.NotificationManagerUtil
import garsatra.de.src.legacy.view.events.EventDetailFragment
import garsatra.de.src.mvrx.core.BaseFragment
import garsatra.de.src.mvrx.core.MvRxEpoxyController
import garsatra.de.src.mvrx.core.simpleController
import garsatra.de.src.mvrx.view.ButtonRowModel_
import garsatra.de.src.mvrx.view.CreateEventTextRowModel_
import garsatra.de.src.mvrx.view.ImageRowModel_
import garsatra.de.src.mvrx.view.PlaceholderRowModel_
import garsatra.de.src.mvrx.view.TextRow
import garsatra.de.src.mvrx.view.TextRowModel_
import garsatra.de.src.reminders.EventRemindersController
import garsatra.de.src.select_group.EventGroupsController
import garsatra.de.src.select_group.Group
import garsatra.de.src.select_group.asGroup
import garsatra.de.src.select_group.personal

import org.jetbrains.anko.alert
import org.jetbrains.anko.selector
import org.parceler.Parcels

/**
 * Acts as both the job listener for the cancel request and the event-modified listener, so its
 * result handlers are reached from the view model call rather than from its own code.
 */
class CelebrationDetailsFragment : BaseFragment(), OnJobCompletionListener,
        EventDetailFragment.OnEventModifiedListener {

    /**
     * Scoped to this fragment, so its state lives only as long as the fragment.
     */
    val viewModel: CelebrationDetailsViewModel by fragmentViewModel()

    /**
     * Rebuilt from state on each render; the group and alerts rows read static controllers instead
     * of state, so they show whatever those controllers hold at build time.
     */
    override fun epoxyController(): MvRxEpoxyController = simpleController(viewModel) { state ->

        ImageRowModel_()
                .id("image")
                .imageRes(R.drawable.celebration_event)
                .addTo(this)

        // Every row needs its own id in the controller, which is why each spacer has a distinct
        // one.
        PlaceholderRowModel_()
                .id("placeholder0")
                .heightDp(4)
                .dividerVisible(false)
                .addTo(this)

        TextRowModel_()
                .id("eventName")
                .text(state.celebrationTitle)
                .style(TextRow.LARGE_TITLE_DARK_INDIGO_STYLE)
                .addTo(this)

        PlaceholderRowModel_()
                .id("placeholder1")
                .heightDp(4)
                .addTo(this)

        // Label and colour come from the group chosen in onViewCreated or replaced later by
        // onEventGroupChange.
        CreateEventTextRowModel_()
                .id("group")
                .icon(R.drawable.ic_menu_groups)
                .label(EventGroupsController.selectedGroup.name)
                .labelColor(EventGroupsController.selectedGroup.color)
                .addTo(this)

        PlaceholderRowModel_()
                .id("placeholder2")
                .heightDp(4)
                .addTo(this)

        CreateEventTextRowModel_()
                .id("celebrationDate")
                .icon(R.drawable.ic_menu_calendar)
                .label(state.celebrationDateString)
                .addTo(this)

        PlaceholderRowModel_()
                .id("placeholder3")
                .heightDp(4)
                .addTo(this)

        // Text is built from the reminders that onViewCreated loads from the event.
        CreateEventTextRowModel_()
                .id("alerts")
                .icon(R.drawable.ic_icons_menu_alert)
                .label(EventRemindersController.celebrationRemindersString())
                .addTo(this)

        PlaceholderRowModel_()
                .id("placeholder4")
                .heightDp(4)
                .addTo(this)

        CreateEventTextRowModel_()
                .id("share")
                .icon(R.drawable.ic_menu_share_app)
                .label(getString(R.string.send_regards))
                .onClick { _ -> shareWishes() }
                .addTo(this)

        // The tallest spacer; its id "p2" differs from "placeholder2", so the two never clash.
        PlaceholderRowModel_()
                .id("p2")
                .heightDp(32)
                .addTo(this)

        ButtonRowModel_()
                .id("button")
                .title(getString(R.string.text_cancel_event))
                .onClick { _ ->
                    // Recurring events let the user choose between this occurrence and all of them
                    if (state.celebrationEvent.recurrenceRule == null && state.celebrationEvent.recurrence == null)
                        // False limits the cancellation to this single event.
                        showCancelEventDialog(false)
                    else
                        showEventCancellationOptions()
                }
                .addTo(this)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copies the activity title onto the fragment's toolbar.
        requireView().findViewById<Toolbar>(R.id.toolbar).title = requireActivity().title

        try {
            // An event parcelled into the intent wins; otherwise it is loaded from the database by
            // the "eventId" extra.
            val eventId = requireActivity().intent.getStringExtra("eventId")
            var event = Parcels.unwrap<Event>(requireActivity().intent.getParcelableExtra("event"))
            if (event == null)
                event = DatabaseUtil.getEvent(eventId)
            // Reminders are taken from the resolved event before the group is resolved.
            EventRemindersController.selectedCelebrationReminders = EventUtil.getEventNotificationValues(event)

            var group = Parcels.unwrap<LoopingGroup>(requireActivity().intent.getParcelableExtra("group"))
            // If the event has only a groupId and no group object, group stays null and the shared
            // selected group is left unchanged.
            if (group == null && event != null && (event.group != null || event.groupId != null))
                group = event.group
            if (group != null) EventGroupsController.selectedGroup = group.asGroup()

            // With no event from either source, an empty Event is shown instead.
            viewModel.setCelebrationEvent(event ?: Event())
        } catch (e: Throwable) {
            // Any error while loading is logged and closes the whole screen rather than showing a
            // partial one.
            Log.e("Calendar Event", "Failed to load celebration event", e)
            requireActivity().finish()
        }
    }

    fun showEventCancellationOptions() {
        val title = getString(R.string.text_cancel_recurring_event)
        val choices = listOf(getString(R.string.text_only_this_event), getString(R.string.text_all_events))
        // The selector returns the tapped index: 0 is the first choice, this event only; 1 is the
        // second choice, all events.
        requireActivity().selector(title, choices) { _, i ->
            when (i) {
                0 -> showCancelEventDialog(false)
                1 -> showCancelEventDialog(true)
            }
        }
    }

    fun showCancelEventDialog(cancelAllEvents: Boolean) {
        requireActivity().alert(getString(R.string.dialog_cancel_event_text)) {
            positiveButton(R.string.text_yes) {
                // The fragment is passed twice; the view model call takes it as two separate
                // arguments.
                viewModel.cancelCelebrationEvent(cancelAllEvents, this@CelebrationDetailsFragment, this@CelebrationDetailsFragment)
            }
            negativeButton(R.string.text_no) {}
        }.show()
    }

    fun shareWishes() {
        withState(viewModel) {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                // The message template gets the wishes string and its reversed copy, for example
                // "abc" and "cba".
                putExtra(Intent.EXTRA_TEXT, getString(R.string.celebration_wishes_message,
                        getCelebrationWishesString(), getCelebrationWishesString().reversed()))
                type = "text/plain"
            }
            val chooser = Intent.createChooser(shareIntent, null)
            startActivity(chooser)
        }
    }

    override fun onJobCompleted(jobId: Int, tag: String?, records: List<Any?>?) {
        withState(viewModel) {
            // Results arriving after the fragment is detached are dropped, since the handlers need
            // the activity.
            if (!isAdded) return@withState
            if (tag == "UPDATE_EVENT_JOB") {
                // An empty list is only logged; handling continues and the activity still finishes
                // with RESULT_OK.
                if (records == null || records.isEmpty()) {
                    Log.e("Calendar Event", "Successful response trying to update event, but no" + " event was returned")
                }
                if (records != null) {
                    // Records are taken as events, and the state's current event is passed as the
                    // previous one.
                    onEventUpdate(records as MutableList<Event>, it.celebrationEvent)
                }
            } else if (tag == "UPD_EVENT_STATUS_JOB") {
                if (records == null || records.isEmpty()) {
                    Log.e("Calendar Event", "Successful response trying to update event status, but no" + " event was returned")
                }
                if (records != null) {
                    onEventStatusUpdate(records as MutableList<Event>)
                }
            }
        }
    }

    /**
     * Only the two known tags are handled; failures with any other tag are ignored.
     */
    override fun onJobFailure(jobId: Int, tag: String?, message: String?) {
        if (!isAdded) {
            return
        }
        if (tag == "UPDATE_EVENT_JOB") {
            onEventUpdateFailure(message)
        } else if (tag == "UPD_EVENT_STATUS_JOB") {
            onEventStatusUpdateFailure(message)
        }
    }

    override fun onJobTimedOut(jobId: Int, tag: String?, message: String?) {
        // A timeout is reported exactly like a failure.
        onJobFailure(jobId, tag, message)
    }

    override fun onEventUpdate(modifiedEvents: List<Event>?, previousEvent: Event?) {
        val mIntent = Intent()
        // Only the first event goes into the result. One unsynced event keeps the local message
        // note and updates the local copy; one synced event updates the local copy and its
        // notification; two or more are saved in a background batch.
        if (modifiedEvents != null && modifiedEvents.isNotEmpty()) {
            val mBundle = Bundle()
            modifiedEvents[0].let {
                mBundle.putParcelable("event", Parcels.wrap(it))
                if (previousEvent != null)
                    mBundle.putParcelable("previousEvent", Parcels.wrap(previousEvent))
                mIntent.putExtras(mBundle)

                if (modifiedEvents.size == 1 && !it.isSynced) {
                    DatabaseUtil.getEvent(it.eventId)?.let { localEvent ->
                        it.messageNote = localEvent.messageNote
                        localEvent.update(it)
                    }
                } else if (modifiedEvents.size == 1) {
                    DatabaseUtil.getEvent(it.eventId)?.let { localEvent ->
                        localEvent.update(it)
                        NotificationManagerUtil.updateNotification(it)
                    }
                } else {
                    DatabaseUtil.updateEventsInBackground(modifiedEvents)
                }
            }
        }
        // RESULT_OK is returned even when no event came back, in which case the intent carries no
        // extras.
        requireActivity().setResult(Activity.RESULT_OK, mIntent)
        requireActivity().finish()
    }

    override fun onEventStatusUpdate(events: List<Event>?) {
        val mIntent = Intent()
        if (events != null && events.isNotEmpty()) {
            mIntent.putExtra("event", Parcels.wrap(events[0]))
            // Cancelled events are removed from the local database; only the first is returned to
            // the caller.
            DatabaseUtil.deleteEvents(events)
        }
        requireActivity().setResult(Activity.RESULT_OK, mIntent)
        requireActivity().finish()
    }

    override fun onEventGroupChange(group: Group?) {
        // A null group falls back to the personal group.
        EventGroupsController.selectedGroup = group ?: personal
    }

    /**
     * The failure message is not shown; the user sees a fixed toast.
     */
    override fun onEventUpdateFailure(message: String?) {
        Toast.makeText(requireContext(), getString(R.string.toast_failed_to_update_event),
                Toast.LENGTH_SHORT).show()
    }

    override fun onEventStatusUpdateFailure(message: String?) {
        Toast.makeText(requireContext(), getString(R.string.toast_failed_to_cancel_event),
                Toast.LENGTH_SHORT).show()
    }
}
