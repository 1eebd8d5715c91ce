/*
 * Shows a button that sums up an event's reminders and opens SelectReminderActivity to change
 * them. The selected reminder texts are shared through the EventRemindersController singleton. The
 * factories and refreshEventReminders write to it, onResume reads it back into
 * myEventNotificationValues and the button label, and onDestroy clears it. When an event is being
 * created for a premium user, onViewCreated replaces the single default reminder with the defaults
 * stored in DefaultsRepository.
 */
package garsatra.de.src.legacy.view.events.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import co.garsatra.station.repository.defaults.DefaultsRepository;

import dagger.android.support.DaggerFragment;

import garsatra.de.src.R;
import garsatra.de.src.legacy.util.EventUtil;
import garsatra.de.src.legacy.view.events.OnListItemSelectedListener;
import garsatra.de.src.purchase.PurchaseController;
import garsatra.de.src.reminders.EventRemindersController;
import garsatra.de.src.reminders.ReminderKt;
import garsatra.de.src.reminders.RemindersArgs;
import garsatra.de.src.reminders.RemindersType;
import garsatra.de.src.reminders.SelectReminderActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * A Fragment that is being used to display notification options on create/edit event
 */
public class EventNotificationsFragment extends DaggerFragment implements OnListItemSelectedListener {
    /**
     * Filled in by the members injector; read only in onViewCreated.
     */
    @Inject
    DefaultsRepository defaultsRepository;
    private List<String> myEventNotificationValues;

    private Button myOpenButton;

    /**
     * True only through the no-argument factory, and it gates loading stored defaults in
     * onViewCreated.
     */
    private boolean myIsCreateAction = false;
    /**
     * Held so that a setEnabled call made before the view exists still applies when the button is
     * created.
     */
    private boolean myIsEnabled = true;
    private boolean myIsAllDay = false;

    public EventNotificationsFragment() {
        setRetainInstance(true);
    }

    /**
     * Used when creating an event. It builds one default reminder while myIsAllDay is still false
     * and writes it to the controller at once.
     */
    public static EventNotificationsFragment newInstance() {
        EventNotificationsFragment frag = new EventNotificationsFragment();
        frag.myIsCreateAction = true;
        List<String> defaultItem = new ArrayList<String>();
        defaultItem.add(EventUtil.getEventReminderDisplayText(15L, frag.myIsAllDay));
        frag.myEventNotificationValues = defaultItem;
        //set the reminders in the controller
        EventRemindersController.INSTANCE.setSelectedReminders(defaultItem);
        return frag;
    }

    /**
     * Used when editing an event; the given list becomes both the local value and the controller's
     * selection.
     */
    public static EventNotificationsFragment newInstance(boolean isAllDay, List<String> notifications) {
        EventNotificationsFragment frag = new EventNotificationsFragment();
        frag.myIsCreateAction = false;
        frag.myIsAllDay = isAllDay;
        frag.myEventNotificationValues = notifications;
        //set the reminders in the controller
        EventRemindersController.INSTANCE.setSelectedReminders(notifications);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_notifications, container, false);

        myOpenButton = view.findViewById(R.id.frag_event_sel_notify_btn);
        myOpenButton.setText(getNotificationsString(myEventNotificationValues));
        myOpenButton.setEnabled(myIsEnabled);
        myOpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), SelectReminderActivity.class);
                // The reminder type is chosen from the all-day flag and passed under the
                // "mvrx:arg" key.
                intent.putExtra("mvrx:arg", new RemindersArgs(myIsAllDay ? RemindersType.ALL_DAY : RemindersType.NON_ALL_DAY));
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getNamesForSerializedNames below needs a Context.
        if (getContext() == null) return;

        // The repository is keyed by the ordinal of RemindersType. Its names replace the default
        // both locally and in the controller.
        if (myIsCreateAction && PurchaseController.INSTANCE.isPremium()) {
            final List<String> ret = ReminderKt.getNamesForSerializedNames(defaultsRepository.getReminders((myIsAllDay ? RemindersType.ALL_DAY.ordinal() : RemindersType.NON_ALL_DAY.ordinal())), getContext(), myIsAllDay ? RemindersType.ALL_DAY : RemindersType.NON_ALL_DAY);
            myEventNotificationValues = ret;

            EventRemindersController.INSTANCE.setSelectedReminders(ret);
        }
    }

    @Override
    public void onListItemSelect(Object selectedItem) {
        // Relabels from the locally held list; it does not read the controller.
        myOpenButton.setText(getNotificationsString(myEventNotificationValues));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The reminder screen is started without asking for a result, so the current selection is
        // read back from the shared controller each time the fragment resumes.
        myEventNotificationValues = EventRemindersController.INSTANCE.getSelectedReminders();

        myOpenButton.setText(getNotificationsString(myEventNotificationValues));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resets the shared selection to an empty list, not null, so the next fragment starts from
        // nothing.
        EventRemindersController.INSTANCE.setSelectedReminders(new ArrayList<>());
    }

    /**
     * Use this method to enable/disable the button, which opens the reminder selection
     */
    public void setEnabled(boolean isEnabled) {
        // The button may not exist yet, so the flag is stored and applied in onCreateView.
        myIsEnabled = isEnabled;
        if (myOpenButton != null) {
            myOpenButton.setEnabled(isEnabled);
        }
    }

    /**
     * Updates the all day flag and the reminders shown on the button
     */
    public void refreshEventReminders(boolean isAllDay, List<String> newEventNotificationValues) {
        // Needs the view to be created, because myOpenButton is used here without a null check.
        myIsAllDay = isAllDay;
        myEventNotificationValues = newEventNotificationValues;
        myOpenButton.setText(getNotificationsString(myEventNotificationValues));
        EventRemindersController.INSTANCE.setSelectedReminders(myEventNotificationValues);
    }

    /**
     * Gets the event notification values if it exists
     */
    public List<String> getEventNotificationValues() {
        return myEventNotificationValues;
    }

    private String getNotificationsString(List<String> selectedReminderDisplayTexts) {
        // Builds "label: a, b" from the list. An empty list gives the label plus the none text,
        // and null gives the label alone. Empty entries are skipped, and whether ", " follows an
        // item depends on its position in the whole list.
        StringBuilder ret = new StringBuilder(getString(R.string.reminders_label) + ": ");
        if (selectedReminderDisplayTexts != null) {
            if (selectedReminderDisplayTexts.size() > 0) {
                int i = 0;
                for (String reminder : selectedReminderDisplayTexts) {
                    if (!reminder.isEmpty()) {
                        ret.append(reminder);
                        if (i < selectedReminderDisplayTexts.size() - 1) {
                            ret.append(", ");
                        }
                    }
                    i++;
                }
            } else {
                ret.append(getString(R.string.event_reminder_none));
            }
        }

        return ret.toString();
    }

    /**
     * Changes only the flag; the button label and the controller keep their current values.
     */
    public void setMyIsAllDay(boolean myIsAllDay) {
        this.myIsAllDay = myIsAllDay;
    }
}
