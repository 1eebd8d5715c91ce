/*
 * Dialog that edits an RFC 5545 recurrence rule and reports the result through RxRecurEventBus.
 * newInstance seeds the rule and interval, onCreate restores the saved rule string and reparses
 * it, and onCreateView binds the views, fills the spinners and weekday buttons, then mirrors the
 * rule's frequency, BYDAY, BYMONTHDAY and interval into them. Listeners keep the weekly and
 * monthly panels and the interval unit label in step with the widgets. Confirm builds a new rule
 * from the widgets, or an empty result when the switch is off, posts it and dismisses. Cancel
 * posts the held rule unchanged.
 */
package garsatra.de.src.legacy.view.events.recurrence;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.eventbus.Optional;
import garsatra.de.src.legacy.eventbus.RxRecurEventBus;
import garsatra.de.src.legacy.util.CalendarUtil;
import garsatra.de.src.legacy.util.EventUtil;

import icepick.Icepick;
import icepick.State;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.dmfs.rfc5545.Weekday;
import org.dmfs.rfc5545.recur.Freq;
import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException;
import org.dmfs.rfc5545.recur.RecurrenceRule;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * Back presses and outside touches are disabled in onCreateView, so only the cancel and confirm
 * buttons close the dialog, and each posts a result on the bus first.
 */
public class EventRecurrenceDialogFragment extends DialogFragment {

    //==============================================================================================================================================================================
    //---------------------------------------------START FIELDS AND VARS----------------------------------------------------------------------------------------------
    private Unbinder myUnbinder;
    /**
     * Text form of the rule, the only form saved to the Bundle. It is refreshed from
     * myRecurrenceRule in onSaveInstanceState and parsed back in onCreate.
     */
    @State
    String myRecurrenceRuleStr;
    /**
     * Live rule object, not written to the Bundle; null means no recurrence. It is set by
     * newInstance, by the parse in onCreate, or by the confirm handler.
     */
    private RecurrenceRule myRecurrenceRule;
    /**
     * Starts at 1 for a null rule in newInstance, is replaced on every parseable edit of the
     * interval field, and is applied to the rule on confirm.
     */
    @State
    int myRecurrenceInterval;
    /**
     * Shows the unit word (day, weeks and so on) built by getFrequencyText next to the interval
     * field.
     */
    @BindView(R.id.event_rec_dialog_freq_tv)
    TextView myRecFreqTv;
    /**
     * When off, confirm clears the rule; onCreateView always turns it on.
     */
    @BindView(R.id.event_rec_dialog_freq_switch)
    SwitchCompat myRecFreqSwitch;
    //---------------------------------------------END FIELDS AND VARS------------------------------------------------------------------------------------------------
    //==============================================================================================================================================================================


    //==============================================================================================================================================================================
    //---------------------------------------------START VIEW BINDINGS------------------------------------------------------------------------------------------------------------
    @BindView(R.id.event_rec_dialog_sel_interval_cont)
    LinearLayout myRecIntervalCont;

    @BindView(R.id.event_rec_dialog_interval_et)
    EditText myRecIntervalEt;
    @BindView(R.id.event_rec_dialog_sel_freq)
    Spinner myRecFreqSpinner;

    /**
     * Same resource the frequency spinner's adapter uses, so a spinner position indexes the
     * matching entry here.
     */
    @BindArray(R.array.recurrence_frequencies)
    String[] myRecFrequencies;

    /**
     * The seven weekday buttons below carry the choice in their selected state, which onSelWeekDay
     * toggles and onConfirmBtnClick reads.
     */
    @BindView(R.id.event_rec_dialog_weekly_opts_cont)
    LinearLayout mySelWeeklyOptsCont;
    @BindView(R.id.event_rec_dialog_btn_weekly_mon)
    Button mySelWeeklyOptBtnMon;
    @BindView(R.id.event_rec_dialog_btn_weekly_tue)
    Button mySelWeeklyOptBtnTue;
    @BindView(R.id.event_rec_dialog_btn_weekly_wed)
    Button mySelWeeklyOptBtnWed;
    @BindView(R.id.event_rec_dialog_btn_weekly_thu)
    Button mySelWeeklyOptBtnThu;
    @BindView(R.id.event_rec_dialog_btn_weekly_fri)
    Button mySelWeeklyOptBtnFri;
    @BindView(R.id.event_rec_dialog_btn_weekly_sat)
    Button mySelWeeklyOptBtnSat;
    @BindView(R.id.event_rec_dialog_btn_weekly_sun)
    Button mySelWeeklyOptBtnSun;

    /**
     * Holds the two monthly choices: a fixed day of the month, or a positioned weekday.
     */
    @BindView(R.id.event_rec_dialog_sel_month_opts_rgrp)
    RadioGroup mySelMonthOptsRadioGrp;
    @BindView(R.id.event_rec_dialog_sel_month_date_rb)
    RadioButton mySelMonthDateRb;
    @BindView(R.id.event_rec_dialog_month_date_cal)
    MaterialCalendarView myMonthDateCalView;
    @BindView(R.id.event_rec_dialog_sel_month_occ_rb)
    RadioButton mySelMonthOccRb;
    @BindView(R.id.event_rec_dialog_month_opts_cont)
    LinearLayout mySelMonthOptsCont;
    /**
     * Position plus one becomes the BYDAY position number, so item 0 means the first occurrence.
     */
    @BindView(R.id.event_rec_dialog_month_opts_one)
    Spinner mySelMonthOptsOccurrence;
    /**
     * Position indexes Weekday.values() both when loading a rule and when building one.
     */
    @BindView(R.id.event_rec_dialog_month_opts_two)
    Spinner mySelMonthOptsDayOfWeek;


    //---------------------------------------------END VIEW BINDINGS--------------------------------------------------------------------------------------------------------
    //==============================================================================================================================================================================


    public EventRecurrenceDialogFragment() {
        // Keeps this fragment object across configuration changes, so myRecurrenceRule survives
        // there without the Bundle.
        this.setRetainInstance(true);

    }

    /**
     * A null rule opens the dialog with no preset frequency options and an interval of 1.
     */
    public static EventRecurrenceDialogFragment newInstance (RecurrenceRule oRecurrenceRule) {

        EventRecurrenceDialogFragment fragment = new EventRecurrenceDialogFragment();
        fragment.myRecurrenceRule = oRecurrenceRule;
        fragment.myRecurrenceInterval = oRecurrenceRule == null ? 1 : oRecurrenceRule.getInterval();
        return fragment;

    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature has to run before the dialog content is added, which is why it comes
        // first.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        View view = inflater.inflate(R.layout.fragment_event_rec_dialog, container, false);
        // Must run before any bound field is used; the Unbinder is released in onDestroyView.
        myUnbinder = ButterKnife.bind(this, view);

        //################# set up recurrence frequency options #################
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.getActivity(), R.array.recurrence_frequencies, android.R.layout.simple_spinner_dropdown_item);
        // The setSelection calls below assume positions 0 to 3 of this array are daily, weekly,
        // monthly and yearly.
        myRecFreqSpinner.setAdapter(adapter);

        //################# set up  monthly option views #################
        ArrayAdapter<CharSequence> monthDropOneAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.monthly_opts_occurences, android.R.layout.simple_spinner_dropdown_item);
        mySelMonthOptsOccurrence.setAdapter(monthDropOneAdapter);

        // CalendarUtil is asked to start at Sunday; this spinner's positions are matched against
        // Weekday.values() in both directions, so the two orders have to agree.
        ArrayAdapter<String> monthDropTwoAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_dropdown_item, CalendarUtil.getWeekDayNames(Calendar.SUNDAY, true));
        mySelMonthOptsDayOfWeek.setAdapter(monthDropTwoAdapter);
        //################# set up  week day button views #################
        // short weekday names start at index 1 with Sunday; reorder so Monday comes first
        DateFormatSymbols symbols = DateFormatSymbols.getInstance(CalendarUtil.getCurrentLocale());
        String[] dayNames = symbols.getShortWeekdays();
        // Index 0 of the symbols array is empty, so indices 2 to 7 give Monday to Saturday and
        // index 1 gives Sunday. Appending them yields Mon, Tue, Wed, Thu, Fri, Sat, Sun, seven
        // names.
        String[] weekDay = Arrays.copyOfRange(dayNames, 2, dayNames.length);
        String[] sundayDay = Arrays.copyOfRange(dayNames, 1, 2);
        List<String> completeDayNames = new ArrayList<>();
        completeDayNames.addAll(Arrays.asList(weekDay));
        completeDayNames.addAll(Arrays.asList(sundayDay));
        // index walks the reordered list, so entry 0 labels the Monday button and entry 6 labels
        // the Sunday button.
        int index = 0;
        for (String day : completeDayNames) {

            if (index == 0) mySelWeeklyOptBtnMon.setText(day);
            else if (index == 1) mySelWeeklyOptBtnTue.setText(day);
            else if (index == 2) mySelWeeklyOptBtnWed.setText(day);
            else if (index == 3) mySelWeeklyOptBtnThu.setText(day);
            else if (index == 4) mySelWeeklyOptBtnFri.setText(day);
            else if (index == 5) mySelWeeklyOptBtnSat.setText(day);
            else if (index == 6) mySelWeeklyOptBtnSun.setText(day);
            index++;
        }

        //################# set up values from RecurrenceRule object #################
        if (myRecurrenceRule != null) {
            //set recurrence frequency
            if (myRecurrenceRule.getFreq().equals(Freq.DAILY))
                myRecFreqSpinner.setSelection(0);
            else if (myRecurrenceRule.getFreq().equals(Freq.WEEKLY)) {
                // Each BYDAY entry selects its button and its position number is ignored, so MO,FR
                // selects Monday and Friday, and a repeated day just selects the same button
                // again.
                myRecFreqSpinner.setSelection(1);
                //set selected week days
                List<RecurrenceRule.WeekdayNum> selWeekDays = myRecurrenceRule.getByDayPart();
                if (selWeekDays != null && selWeekDays.size() > 0)
                    for (RecurrenceRule.WeekdayNum weekday : selWeekDays) {

                        if (weekday.weekday.equals(Weekday.MO)) {
                            mySelWeeklyOptBtnMon.setSelected(true);
                        } else if (weekday.weekday.equals(Weekday.TU)) {
                            mySelWeeklyOptBtnTue.setSelected(true);
                        } else if (weekday.weekday.equals(Weekday.WE)) {
                            mySelWeeklyOptBtnWed.setSelected(true);
                        } else if (weekday.weekday.equals(Weekday.TH)) {
                            mySelWeeklyOptBtnThu.setSelected(true);
                        } else if (weekday.weekday.equals(Weekday.FR)) {
                            mySelWeeklyOptBtnFri.setSelected(true);
                        } else if (weekday.weekday.equals(Weekday.SA)) {
                            mySelWeeklyOptBtnSat.setSelected(true);
                        } else if (weekday.weekday.equals(Weekday.SU)) {
                            mySelWeeklyOptBtnSun.setSelected(true);
                        }

                    }
            } else if (myRecurrenceRule.getFreq().equals(Freq.MONTHLY)) {
                // Position 2 is the monthly entry by the ordering assumed for the frequency
                // spinner.
                myRecFreqSpinner.setSelection(2);

                List<Integer> selMonthDays = myRecurrenceRule.getByPart(RecurrenceRule.Part.BYMONTHDAY);
                if (selMonthDays != null && selMonthDays.size() > 0) {
                    // Checking the radio button fires onSelectMonthDate through the binding, which
                    // shows the calendar.
                    mySelMonthDateRb.setChecked(true);
                    // Only the first BYMONTHDAY value is shown. It is placed on that day of the
                    // current month in the device time zone, or of the next month when the
                    // current one is too short, so only the day number matters.
                    DateTime monthBase = new DateTime(DateTimeZone.forTimeZone(TimeZone.getDefault()));
                    // Example: BYMONTHDAY=31 while the current month is April, with 30 days, moves
                    // the base to May 1, and withDayOfMonth(31) then gives May 31.
                    if (selMonthDays.get(0) > monthBase.dayOfMonth().getMaximumValue())
                        monthBase = monthBase.withDayOfMonth(1).plusMonths(1);
                    Date monthDay = monthBase.withDayOfMonth(selMonthDays.get(0)).toDate();
                    myMonthDateCalView.setSelectedDate(monthDay);
                }
                List<RecurrenceRule.WeekdayNum> selMonthOpts = myRecurrenceRule.getByDayPart();
                if (selMonthOpts != null && selMonthOpts.size() > 0) {
                    // BYDAY=2TU selects occurrence item 1 (2 - 1) and the index of TU within
                    // Weekday.values(); only the first entry is used.
                    mySelMonthOccRb.setChecked(true);
                    mySelMonthOptsOccurrence.setSelection(selMonthOpts.get(0).pos - 1);
                    mySelMonthOptsDayOfWeek.setSelection(Arrays.asList(Weekday.values()).indexOf(selMonthOpts.get(0).weekday));
                }

            } else if (myRecurrenceRule.getFreq().equals(Freq.YEARLY)) myRecFreqSpinner.setSelection(3);

        }

        // Setting the text fires afterIntervalChange, which reparses the value and refreshes the
        // unit label.
        myRecIntervalEt.setText(String.valueOf(myRecurrenceInterval));
        //selecting end of text after setting text from state argument
        myRecIntervalEt.setSelection(myRecIntervalEt.getText().length());

        // Recurrence always starts enabled, even for a null rule; if this changes the switch
        // state, onFreqToggle reapplies panel visibility.
        myRecFreqSwitch.setChecked(true);

        return view;

    }

    @Override
    public void onDestroyView () {

        super.onDestroyView();
        // Runs after super so the retained fragment drops its view references while the fragment
        // object itself outlives the view.
        myUnbinder.unbind();
    }

    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Fills myRecurrenceRuleStr and myRecurrenceInterval from the Bundle; with a null Bundle
        // both keep their values.
        Icepick.restoreInstanceState(this, savedInstanceState);

        // A rule object already held, from newInstance or a retained instance, wins; the string is
        // parsed only when the object is null.
        if (myRecurrenceRule == null && myRecurrenceRuleStr != null) {
            try {
                myRecurrenceRule = new RecurrenceRule(myRecurrenceRuleStr);
            } catch (InvalidRecurrenceRuleException e) {
                // On a parse failure the rule stays null and the dialog opens as if no rule were
                // set.
                android.util.Log.e("EventRecDiaFrag", String.valueOf(e));
            }
        }

    }

    @Override
    public void onSaveInstanceState (Bundle outState) {

        super.onSaveInstanceState(outState);

        // The text form is what Icepick saves, so it has to be refreshed before saveInstanceState
        // runs; a null rule leaves the previous string in place.
        if(myRecurrenceRule != null) {
            myRecurrenceRuleStr = myRecurrenceRule.toString();
        }

        Icepick.saveInstanceState(this, outState);

    }

    //==============================================================================================================================================================================
    //---------------------------------------------START ON CLICK HANDLER METHODS--------------------------------------------------------------------------------------------
    @OnCheckedChanged(R.id.event_rec_dialog_freq_switch)
    void onFreqToggle (boolean frequencyToggle) {
        // Compares the spinner label against string resources, so the frequency array entries have
        // to equal those strings. Daily and yearly have no panels, so for them nothing changes.
        final String recurrenceType = myRecFreqSpinner.getSelectedItem().toString();
        if (recurrenceType.equals(getString(R.string.text_weekly_recurrence))) {
            mySelWeeklyOptsCont.setVisibility(frequencyToggle ? View.VISIBLE : View.GONE);
        } else if (recurrenceType.equals(getString(R.string.text_monthly_recurrence))) {
            mySelMonthOptsRadioGrp.setVisibility(frequencyToggle ? View.VISIBLE : View.GONE);
            // Within the monthly panel, only the sub-view of the checked radio button is shown.
            myMonthDateCalView.setVisibility(frequencyToggle && mySelMonthDateRb.isChecked() ? View.VISIBLE : View.GONE);
            mySelMonthOptsCont.setVisibility(frequencyToggle && mySelMonthOccRb.isChecked() ? View.VISIBLE : View.GONE);
        }

    }

    @OnItemSelected(R.id.event_rec_dialog_sel_freq)
    void onFreqSelected (int position) {

        // Fires on every selection, including the setSelection calls in onCreateView, so the
        // panels and label follow a loaded rule.
        String recurrenceType = myRecFrequencies[position];
        // Uses the last parsed interval, so the unit word's plural form stays right after a
        // frequency change.
        myRecFreqTv.setText(getFrequencyText(recurrenceType, myRecurrenceInterval));
        //if recurrence type IS WEEKLY
        if (recurrenceType.equals(getString(R.string.text_weekly_recurrence))) {
            mySelWeeklyOptsCont.setVisibility(View.VISIBLE);
        } else mySelWeeklyOptsCont.setVisibility(View.GONE);
        //if recurrence type IS MONTHLY
        if (recurrenceType.equals(getString(R.string.text_monthly_recurrence))) {
            // The radio group is shown, but of the calendar and the occurrence spinners only the
            // one matching the checked option appears.
            mySelMonthOptsRadioGrp.setVisibility(View.VISIBLE);
            myMonthDateCalView.setVisibility(mySelMonthDateRb.isChecked() ? View.VISIBLE : View.GONE);
            mySelMonthOptsCont.setVisibility(mySelMonthOccRb.isChecked() ? View.VISIBLE : View.GONE);
        } else {
            // Any non-monthly choice hides all monthly views, whatever radio button is checked.
            mySelMonthOptsRadioGrp.setVisibility(View.GONE);
            myMonthDateCalView.setVisibility(View.GONE);
            mySelMonthOptsCont.setVisibility(View.GONE);
        }

    }

    /**
     * Runs after every edit, including the programmatic setText in onCreateView.
     */
    @OnTextChanged(value = R.id.event_rec_dialog_interval_et, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterIntervalChange () {
        //set frequency recurrence interval text view - start
        String recurrenceType;
        try {
            recurrenceType = myRecFreqSpinner.getSelectedItem().toString();
            // Empty or non-numeric text throws here, so the interval keeps its last valid value
            // and the label is left unchanged; "0" parses and takes the singular word because it
            // is not greater than 1.
            myRecurrenceInterval = Integer.parseInt(myRecIntervalEt.getText().toString());
            myRecFreqTv.setText(getFrequencyText(recurrenceType, myRecurrenceInterval));
        } catch (NumberFormatException e) {
            Log.w("Calendar Event", "Failed to parse recurrence count string [" + myRecIntervalEt.getText() + "] to integer.");
        }
        //set frequency recurrence interval text view - end
    }

    @OnClick({R.id.event_rec_dialog_btn_weekly_mon, R.id.event_rec_dialog_btn_weekly_tue, R.id.event_rec_dialog_btn_weekly_wed, R.id.event_rec_dialog_btn_weekly_thu, R.id.event_rec_dialog_btn_weekly_fri, R.id.event_rec_dialog_btn_weekly_sat, R.id.event_rec_dialog_btn_weekly_sun})
    void onSelWeekDay (View view) {
        // The layout's weekday buttons have to be HighlightButton instances for this cast; each
        // click flips the selected flag that confirm reads.
        HighlightButton buttonView = (HighlightButton) view;
        buttonView.setSelected(!buttonView.isSelected());
    }

    @OnCheckedChanged(R.id.event_rec_dialog_sel_month_date_rb)
    void onSelectMonthDate (boolean isChecked) {
        // Toggled by the radio group, so checking one option hides the other option's view through
        // the paired listener.
        myMonthDateCalView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    @OnCheckedChanged(R.id.event_rec_dialog_sel_month_occ_rb)
    void onSelectMonthOccurrence (boolean isChecked) {
        mySelMonthOptsCont.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.event_rec_dialog_btn_cancel)
    void onCancelBtnClick () {
        // Posts the rule held when the dialog opened, or the last one confirmed, so edits made
        // since are discarded.
        RxRecurEventBus.getInstance().post(Optional.of(myRecurrenceRule));
        //hide softkeyboard if open
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view is still attached while the dialog is shown, so its window token is available
        // for hiding the keyboard.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        dismiss();
    }

    @OnClick(R.id.event_rec_dialog_btn_confirm)
    void onConfirmBtnClick () {
        // With recurrence off, the rule is cleared and an empty Optional tells listeners there is
        // no repetition.
        if (!myRecFreqSwitch.isChecked()) {
            myRecurrenceRule = null;
            RxRecurEventBus.getInstance().post(Optional.empty());
        } else {
            String recurrenceType = myRecFreqSpinner.getSelectedItem().toString();
            // EventUtil supplies the base rule for the selected frequency label; the options below
            // are added to it.
            RecurrenceRule updatedRule = EventUtil.getEventRecurrenceRule(recurrenceType);
            //setting week days recurrence rule
            if (recurrenceType.equals(getString(R.string.text_weekly_recurrence))) {
                // Position 0 gives a plain weekday with no ordinal, and the days are added in
                // Monday-to-Sunday order. For example, Mon and Fri give BYDAY=MO,FR.
                List<RecurrenceRule.WeekdayNum> byDays = new ArrayList<>();
                if (mySelWeeklyOptBtnMon.isSelected())
                    byDays.add(new RecurrenceRule.WeekdayNum(0, Weekday.MO));
                if (mySelWeeklyOptBtnTue.isSelected())
                    byDays.add(new RecurrenceRule.WeekdayNum(0, Weekday.TU));
                if (mySelWeeklyOptBtnWed.isSelected())
                    byDays.add(new RecurrenceRule.WeekdayNum(0, Weekday.WE));
                if (mySelWeeklyOptBtnThu.isSelected())
                    byDays.add(new RecurrenceRule.WeekdayNum(0, Weekday.TH));
                if (mySelWeeklyOptBtnFri.isSelected())
                    byDays.add(new RecurrenceRule.WeekdayNum(0, Weekday.FR));
                if (mySelWeeklyOptBtnSat.isSelected())
                    byDays.add(new RecurrenceRule.WeekdayNum(0, Weekday.SA));
                if (mySelWeeklyOptBtnSun.isSelected())
                    byDays.add(new RecurrenceRule.WeekdayNum(0, Weekday.SU));
                // With no button selected, the rule gets no BYDAY part.
                if (byDays.size() > 0) updatedRule.setByDayPart(byDays);
            }
            //setting month day recurrence rule
            else if (recurrenceType.equals(getString(R.string.text_monthly_recurrence))) {

                //if month date option is selected
                if (mySelMonthDateRb.isChecked() && myMonthDateCalView.getSelectedDate() != null)
                    try {
                        // getDay is the day of the month of the chosen calendar date, so picking
                        // the 15th gives BYMONTHDAY=15. With the date option checked but no date
                        // picked, no monthly part is set.
                        updatedRule.setByPart(RecurrenceRule.Part.BYMONTHDAY, myMonthDateCalView.getSelectedDate().getDay());
                    } catch (InvalidRecurrenceRuleException e) {
                        android.util.Log.e("EventRecDiaFrag", String.valueOf(e));
                    }
                    //if monthly occurrence option is selected
                else if (mySelMonthOccRb.isChecked())
                    updatedRule.setByDayPart(Collections.singletonList(new RecurrenceRule.WeekdayNum(mySelMonthOptsOccurrence.getSelectedItemPosition() + 1, Weekday.values()[mySelMonthOptsDayOfWeek.getSelectedItemPosition()])));

            }

            //set interval to update rule
            if (updatedRule != null) updatedRule.setInterval(myRecurrenceInterval);

            // The new rule replaces the held one, so a later cancel reposts this confirmed rule.
            myRecurrenceRule = updatedRule;
            RxRecurEventBus.getInstance().post(Optional.of(myRecurrenceRule));
        }
        //hide softkeyboard if open
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Runs on both the enabled and the disabled path before the dialog closes.
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        dismiss();

    }
    //---------------------------------------------END ON CLICK HANDLER METHODS----------------------------------------------------------------------------------------------

    //returns a string to display based on frequency
    private String getFrequencyText (String recurrenceType, int recurrenceInterval) {

        // Uses the application context, so string lookups do not depend on the fragment's
        // activity.
        Context context = App.getInstance().getApplicationContext();
        // Returns a leading space plus the unit word for the frequency, plural only when the
        // interval is greater than 1. For example, weekly with 2 gives " " + text_weeks and weekly
        // with 1 gives " " + text_week; an unmatched label falls back to " " + text_day.
        return recurrenceType.equals(context.getString(R.string.text_daily_recurrence)) ? " " + (recurrenceInterval > 1 ? context.getText(R.string.text_days) : context.getText(R.string.text_day)) : recurrenceType.equals(context.getString(R.string.text_weekly_recurrence)) ? " " + (recurrenceInterval > 1 ? context.getText(R.string.text_weeks) : context.getText(R.string.text_week)) : recurrenceType.equals(context.getString(R.string.text_monthly_recurrence)) ? " " + (recurrenceInterval > 1 ? context.getText(R.string.text_months) : context.getText(R.string.text_month)) : recurrenceType.equals(context.getString(R.string.text_yearly_recurrence)) ? " " + (recurrenceInterval > 1 ? context.getText(R.string.text_years) : context.getText(R.string.text_year)) : " " + context.getText(R.string.text_day);

    }
}
