/*
 * A dialog that lets the user end a recurrence rule on a chosen day, after a number of
 * occurrences, or not at all, and posts the edited rule on RxRecurEventBus when confirmed.
 * newInstance seeds the end date and count from the rule, and onCreateView shows the matching
 * controls. The two switch handlers keep at most one option on by unchecking the other switch and
 * resetting its field. onConfirmBtnClick reads the final value from the controls and writes it
 * into the rule. The rule survives recreation as a string that onSaveInstanceState writes and
 * onCreate parses back.
 */
package garsatra.de.src.legacy.view.events.recurrence;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import garsatra.de.src.R;
import garsatra.de.src.legacy.eventbus.Optional;
import garsatra.de.src.legacy.eventbus.RxRecurEventBus;
import garsatra.de.src.legacy.util.CalendarUtil;

import icepick.Icepick;

import java.util.Date;

import org.dmfs.rfc5545.DateTime;
import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException;
import org.dmfs.rfc5545.recur.RecurrenceRule;

public class EventRecurrenceOptsDialogFragment extends DialogFragment {
    @BindView(R.id.event_rec_opts_dialog_end_date_switch)
    SwitchCompat myEndDateSwitch;
    @BindView(R.id.event_rec_opts_dialog_count_switch)
    SwitchCompat myRecCountSwitch;
    @BindView(R.id.event_rec_opts_dialog_end_date_cal)
    MaterialCalendarView myCalendarView;
    /**
     * The chosen end date; null means no end date.
     */
    Date myRecEndDate;
    @BindView(R.id.event_rec_opts_dialog_count_et)
    EditText myRecCountEt;
    @BindView(R.id.event_rec_opts_dialog_times_tv)
    TextView myRecTimesTv;
    /**
     * The occurrence count, or NO_RECURRENCE_COUNT when no count limit applies.
     */
    int myRecurrenceCount;
    String myRecurrenceRuleStr;
    /**
     * The rule being edited; it is saved only through myRecurrenceRuleStr.
     */
    private RecurrenceRule myRecurrenceRule;
    private static final int NO_RECURRENCE_COUNT = -1;
    private static final String RECURRENCE_COUNT_DEFAULT = "1";
    /**
     * Shown in the count field while the count option is off.
     */
    private static final String RECURRENCE_COUNT_PLACEHOLDER = "x";
    private Unbinder myUnbinder;

    /**
     * setRetainInstance(true) keeps this instance, including myRecurrenceRule, across
     * configuration changes.
     */
    public EventRecurrenceOptsDialogFragment() {
        // Required empty public constructor
        setRetainInstance(true);
    }

    /**
     * Copies the rule's UNTIL into myRecEndDate as a millisecond Date and its COUNT into
     * myRecurrenceCount; whichever is missing stays null or -1. For example, a rule with COUNT=5
     * gives a count of 5 and no end date.
     */
    public static EventRecurrenceOptsDialogFragment newInstance(RecurrenceRule r) {
        EventRecurrenceOptsDialogFragment fragment = new EventRecurrenceOptsDialogFragment();
        fragment.myRecurrenceCount = NO_RECURRENCE_COUNT;
        fragment.myRecurrenceRule = r;
        if (r.getUntil() != null) {
            fragment.myRecEndDate = new Date(r.getUntil().getTimestamp());
        }
        if (r.getCount() != null) {
            fragment.myRecurrenceCount = r.getCount();
        }
        return fragment;
    }

    /**
     * Disables cancel on outside touch and back button press
     * Toggles end recurrence date options based on global {@link #myRecEndDate} value
     * Toggles recurrence count options based on global {@link #myRecurrenceCount} value
     * Moves the cursor to the end of the recurrence count edit text
     *
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // requestFeature must run before the dialog content is set, so the title is removed before
        // inflating.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Together with the next line, this means only the OK or Cancel button closes the dialog.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);

        View view = inflater.inflate(R.layout.fragment_event_rec_opts_dialog, container, false);
        myUnbinder = ButterKnife.bind(this, view);
        boolean isRecEndDateEnabled = myRecEndDate != null;
        // An end date wins over a count. With a null date and count 3, the count entry is enabled;
        // with count -1, neither option is enabled.
        boolean isRecCountEntryEnabled = myRecEndDate == null && myRecurrenceCount > NO_RECURRENCE_COUNT;

        toggleRecurrenceEndDateOptions(isRecEndDateEnabled);
        // setChecked below fires the bound listeners when a switch's state changes, which re-runs
        // these toggles and the field resets in the handlers.
        toggleRecurrenceCountOptions(isRecCountEntryEnabled);

        // Puts the cursor after the text that toggleRecurrenceCountOptions just set.
        myRecCountEt.setSelection(myRecCountEt.length());
        myEndDateSwitch.setChecked(isRecEndDateEnabled);
        myRecCountSwitch.setChecked(isRecCountEntryEnabled);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Because the instance is retained, this drops the references to the destroyed views.
        myUnbinder.unbind();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the end date, count and rule string; this does nothing when savedInstanceState
        // is null.
        Icepick.restoreInstanceState(this, savedInstanceState);
        // A retained instance still holds its rule, so only a recreated one parses the saved
        // string. A parse failure is logged and leaves the rule null.
        if (myRecurrenceRule == null && myRecurrenceRuleStr != null) {
            try {
                myRecurrenceRule = new RecurrenceRule(myRecurrenceRuleStr);
            } catch (InvalidRecurrenceRuleException e) {
                Log.e("EventRecuOptsDiaFra", String.valueOf(e));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Turns the rule into a string so onCreate can rebuild it, then lets Icepick store it with
        // the other fields.
        if (myRecurrenceRule != null) {
            myRecurrenceRuleStr = myRecurrenceRule.toString();
        }
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * Toggles the switch belonging to the clicked option container
     *
     * @param view click view
     */
    @OnClick({R.id.event_rec_opts_dialog_sel_date_cont, R.id.event_rec_opts_dialog_sel_count_cont})
    void onRecOptionClick(View view) {
        // Tapping a row flips its switch, which in turn fires the matching toggle handler.
        if (view.getId() == R.id.event_rec_opts_dialog_sel_date_cont) {
            myEndDateSwitch.setChecked(!myEndDateSwitch.isChecked());
        } else if (view.getId() == R.id.event_rec_opts_dialog_sel_count_cont) {
            myRecCountSwitch.setChecked(!myRecCountSwitch.isChecked());
        }
    }

    /**
     * Toggles end recurrence date options based on the switch state
     * Unchecks the recurrence count switch when enabled
     * @param isChecked on_click recurrence end date switch state
     */
    @OnCheckedChanged(R.id.event_rec_opts_dialog_end_date_switch)
    void onRecEndDateToggle(boolean isChecked) {
        toggleRecurrenceEndDateOptions(isChecked);
        // Turning the date on unchecks the count switch, which fires onRecCountToggle(false).
        // Turning it off forgets the date so confirming won't reuse it.
        if (isChecked) {
            myRecCountSwitch.setChecked(false);
            myRecurrenceCount = NO_RECURRENCE_COUNT;
        } else {
            myRecEndDate = null;
        }
    }

    /**
     * Toggles recurrence count options based on the switch state
     * Enables text selection for edit text
     * Clears focus from recurrence end count if disabled switch
     * Requests focus for recurrence count and triggers soft keyboard open programmatically
     * @param isChecked on_click recurrence count switch state
     */
    @OnCheckedChanged(R.id.event_rec_opts_dialog_count_switch)
    void onRecCountToggle(boolean isChecked) {
        toggleRecurrenceCountOptions(isChecked);

        // Selecting all text on focus lets typing replace the shown number.
        myRecCountEt.setSelectAllOnFocus(isChecked);

        if (isChecked) {
            // Focus works here only because toggleRecurrenceCountOptions just made the field
            // focusable.
            myRecCountEt.requestFocus();
            myEndDateSwitch.setChecked(false);
            myRecEndDate = null;
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(myRecCountEt, InputMethodManager.SHOW_IMPLICIT);
        } else {
            myRecCountEt.clearFocus();
            myRecurrenceCount = NO_RECURRENCE_COUNT;
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the fragment's root view token to close the keyboard that was opened for the
            // count field.
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    /**
     * Sets  global {@link #myRecurrenceCount} value and "time(s)" text view based on changes to text
     */
    @OnTextChanged(value = R.id.event_rec_opts_dialog_count_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterRecCountChange() {
        // Runs after every edit, including programmatic setText. Non-numeric text, such as the "x"
        // placeholder or an empty field, leaves the count and label unchanged. For example, "3"
        // shows the plural label, and "1" or "0" shows the singular one.
        try {
            //noinspection ConstantConditions
            myRecurrenceCount = Integer.parseInt(myRecCountEt.getText().toString());
            String timeText = myRecurrenceCount > 1 ? getString(R.string.text_times_space) : getString(R.string.text_time_space);
            myRecTimesTv.setText(timeText);
        }catch (NumberFormatException e) {
        }
    }

    @OnClick(R.id.event_rec_opts_dialog_btn_cancel)
        void onCancelBtnClick() {
            // Cancel leaves myRecurrenceRule untouched and posts nothing.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            dismiss();
    }

    /**
     * Sets recurrence end date or count properties and posts the recurrence rule
     */
    @OnClick(R.id.event_rec_opts_dialog_btn_ok)
    void onConfirmBtnClick() {
        // Reads the values from the switches and controls first, so the branches below see the
        // user's final choice.
        setEventRecurrenceOptionProperties();
        if (myRecurrenceRule == null) {
            Log.e("Calendar Event", "Warning: Recurrence rule was not set, cannot set end date properties.");
        }
        // The end date takes precedence, then the count, and otherwise UNTIL is cleared. For
        // example, the count switch on with the text "4" sets COUNT=4.
        if (myRecEndDate != null) {
            myRecurrenceRule.setUntil(new DateTime(myRecEndDate.getTime()));
        } else {
            if (myRecurrenceCount > NO_RECURRENCE_COUNT) {
                myRecurrenceRule.setCount(myRecurrenceCount);
            } else {
                myRecurrenceRule.setUntil(null);
            }
        }
        // Subscribers receive the edited rule wrapped in Optional.
        RxRecurEventBus.getInstance().post(Optional.of(myRecurrenceRule));

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        dismiss();
    }

    private void toggleRecurrenceEndDateOptions(boolean isEnabled) {
        myCalendarView.setVisibility(isEnabled ? View.VISIBLE : View.GONE);
        // With no end date chosen, the calendar opens on today.
        Date date = myRecEndDate != null ? myRecEndDate : new Date();
        myCalendarView.setSelectedDate(date);
        myCalendarView.setCurrentDate(date);
    }

    private void toggleRecurrenceCountOptions(boolean isEnabled) {
        // TYPE_NULL blocks keyboard input while the option is off.
        myRecCountEt.setInputType(isEnabled ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_NULL);
        // For example, enabled with count 5 shows "5", enabled with -1 shows "1", and disabled
        // shows "x". Because setText fires afterRecCountChange, showing "1" also sets the count to
        // 1.
        String editText = isEnabled ? (myRecurrenceCount > NO_RECURRENCE_COUNT ? Integer.toString(myRecurrenceCount) : RECURRENCE_COUNT_DEFAULT) : RECURRENCE_COUNT_PLACEHOLDER;
        myRecCountEt.setText(editText);
        myRecCountEt.setCursorVisible(isEnabled);
        myRecCountEt.setFocusable(isEnabled);
        myRecCountEt.setFocusableInTouchMode(isEnabled);
    }

    /**
     * Sets either {@link #myRecEndDate} or {@link #myRecurrenceCount} properties (if any) for a recurrence rule based on
     * their respective value (if any).
     */
    private void setEventRecurrenceOptionProperties() {
        if (myEndDateSwitch.isChecked()) {
            // the end date is the end of the selected day
            myRecEndDate = CalendarUtil.getEndOfDay(myCalendarView.getSelectedDate().getDate()).toDate();
        } else if (myRecCountSwitch.isChecked()) {
            // Unparseable text, such as an empty field, falls back to a count of 1.
            try {
                //noinspection ConstantConditions
                myRecurrenceCount = Integer.parseInt(myRecCountEt.getText().toString());
            }catch (NumberFormatException e) {
                myRecurrenceCount = 1;
            }
        } else {
            // With neither switch on, both fields are cleared, so onConfirmBtnClick clears UNTIL.
            myRecEndDate = null;
            myRecurrenceCount = NO_RECURRENCE_COUNT;
        }
    }
}
