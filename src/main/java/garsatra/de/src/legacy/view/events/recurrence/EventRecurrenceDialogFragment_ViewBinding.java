/*
 * Binds the views of the recurrence dialog's layout into fields of EventRecurrenceDialogFragment,
 * sends widget events to that fragment's handler methods, and undoes all of it in unbind. The
 * constructor finds each required view by id in the source view, casts it to the expected widget
 * type and stores it on the target. For each view that gets a listener, it also keeps a private
 * reference so unbind can detach that listener later. The frequency labels are loaded from a
 * string array resource once all views are bound. Bindings can be cleared only once: a second
 * unbind call throws IllegalStateException.
 */
package garsatra.de.src.legacy.view.events.recurrence;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import garsatra.de.src.R;

/**
 * Holds the target fragment until unbind, and keeps references to every view it attached a
 * listener to.
 */
public class EventRecurrenceDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected and rejected.
   */
  private EventRecurrenceDialogFragment target;

  /**
   * Views with listeners are kept here so unbind can detach their listeners without looking the
   * views up again.
   */
  private View viewFreqSpinner;

  private View viewFreqSwitch;

  /**
   * Kept because removeTextChangedListener needs the exact watcher instance that was added.
   */
  private TextWatcher viewIntervalEtTextWatcher;

  private View viewIntervalEt;

  private View viewWeeklyMon;

  private View viewWeeklyTue;

  private View viewWeeklyWed;

  private View viewWeeklyThu;

  private View viewWeeklyFri;

  private View viewWeeklySat;

  private View viewWeeklySun;

  private View viewMonthOcc;

  private View viewMonthDate;

  private View viewCancel;

  private View viewConfirm;

  /**
   * Each step finds a view, assigns it to the target and, for interactive views, attaches a
   * listener. Any missing id or wrong widget type fails here with an exception, before the
   * fragment uses its fields.
   */
  public EventRecurrenceDialogFragment_ViewBinding(final EventRecurrenceDialogFragment target,
                                                   View source) {
    this.target = target;

    View view;
    // The description string only goes into the exception message raised when this id is absent
    // from the source layout.
    view = Utils.findRequiredView(source, R.id.event_rec_dialog_sel_freq, "field 'myRecFreqSpinner' and method 'onFreqSelected'");
    // castView fails if the view found under this id is not a Spinner, so a layout change that
    // swaps the widget type shows up here.
    target.myRecFreqSpinner = Utils.castView(view, R.id.event_rec_dialog_sel_freq, "field 'myRecFreqSpinner'", Spinner.class);
    viewFreqSpinner = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the selected position is forwarded; the row view and item id are dropped.
        target.onFreqSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = Utils.findRequiredView(source, R.id.event_rec_dialog_freq_switch, "field 'myRecFreqSwitch' and method 'onFreqToggle'");
    target.myRecFreqSwitch = Utils.castView(view, R.id.event_rec_dialog_freq_switch, "field 'myRecFreqSwitch'", SwitchCompat.class);
    viewFreqSwitch = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFreqToggle(p1);
      }
    });
    // Layout containers without handlers are bound directly, and no reference is kept because
    // there is no listener to detach.
    target.myRecIntervalCont = Utils.findRequiredViewAsType(source, R.id.event_rec_dialog_sel_interval_cont, "field 'myRecIntervalCont'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.event_rec_dialog_interval_et, "field 'myRecIntervalEt' and method 'afterIntervalChange'");
    target.myRecIntervalEt = Utils.castView(view, R.id.event_rec_dialog_interval_et, "field 'myRecIntervalEt'", EditText.class);
    viewIntervalEt = view;
    // No text is passed on, so afterIntervalChange has to read the current value from
    // myRecIntervalEt itself. It runs after every change, including text set from code.
    viewIntervalEtTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterIntervalChange();
      }
    };
    ((TextView) view).addTextChangedListener(viewIntervalEtTextWatcher);
    target.myRecFreqTv = Utils.findRequiredViewAsType(source, R.id.event_rec_dialog_freq_tv, "field 'myRecFreqTv'", TextView.class);
    target.mySelWeeklyOptsCont = Utils.findRequiredViewAsType(source, R.id.event_rec_dialog_weekly_opts_cont, "field 'mySelWeeklyOptsCont'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.event_rec_dialog_btn_weekly_mon, "field 'mySelWeeklyOptBtnMon' and method 'onSelWeekDay'");
    target.mySelWeeklyOptBtnMon = Utils.castView(view, R.id.event_rec_dialog_btn_weekly_mon, "field 'mySelWeeklyOptBtnMon'", Button.class);
    viewWeeklyMon = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has reset its
    // shared flag, so a rapid double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven weekday buttons call the same handler with the clicked view, so onSelWeekDay
        // must tell the day apart by comparing that view with the bound button fields.
        target.onSelWeekDay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.event_rec_dialog_btn_weekly_tue, "field 'mySelWeeklyOptBtnTue' and method 'onSelWeekDay'");
    target.mySelWeeklyOptBtnTue = Utils.castView(view, R.id.event_rec_dialog_btn_weekly_tue, "field 'mySelWeeklyOptBtnTue'", Button.class);
    viewWeeklyTue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelWeekDay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.event_rec_dialog_btn_weekly_wed, "field 'mySelWeeklyOptBtnWed' and method 'onSelWeekDay'");
    target.mySelWeeklyOptBtnWed = Utils.castView(view, R.id.event_rec_dialog_btn_weekly_wed, "field 'mySelWeeklyOptBtnWed'", Button.class);
    viewWeeklyWed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelWeekDay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.event_rec_dialog_btn_weekly_thu, "field 'mySelWeeklyOptBtnThu' and method 'onSelWeekDay'");
    target.mySelWeeklyOptBtnThu = Utils.castView(view, R.id.event_rec_dialog_btn_weekly_thu, "field 'mySelWeeklyOptBtnThu'", Button.class);
    viewWeeklyThu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelWeekDay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.event_rec_dialog_btn_weekly_fri, "field 'mySelWeeklyOptBtnFri' and method 'onSelWeekDay'");
    target.mySelWeeklyOptBtnFri = Utils.castView(view, R.id.event_rec_dialog_btn_weekly_fri, "field 'mySelWeeklyOptBtnFri'", Button.class);
    viewWeeklyFri = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelWeekDay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.event_rec_dialog_btn_weekly_sat, "field 'mySelWeeklyOptBtnSat' and method 'onSelWeekDay'");
    target.mySelWeeklyOptBtnSat = Utils.castView(view, R.id.event_rec_dialog_btn_weekly_sat, "field 'mySelWeeklyOptBtnSat'", Button.class);
    viewWeeklySat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelWeekDay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.event_rec_dialog_btn_weekly_sun, "field 'mySelWeeklyOptBtnSun' and method 'onSelWeekDay'");
    target.mySelWeeklyOptBtnSun = Utils.castView(view, R.id.event_rec_dialog_btn_weekly_sun, "field 'mySelWeeklyOptBtnSun'", Button.class);
    viewWeeklySun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelWeekDay(p0);
      }
    });
    // The group itself has no listener. Its two radio buttons each get their own checked-change
    // listener below.
    target.mySelMonthOptsRadioGrp = Utils.findRequiredViewAsType(source, R.id.event_rec_dialog_sel_month_opts_rgrp, "field 'mySelMonthOptsRadioGrp'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.event_rec_dialog_sel_month_occ_rb, "field 'mySelMonthOccRb' and method 'onSelectMonthOccurrence'");
    target.mySelMonthOccRb = Utils.castView(view, R.id.event_rec_dialog_sel_month_occ_rb, "field 'mySelMonthOccRb'", RadioButton.class);
    viewMonthOcc = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // This fires on both checking and unchecking. When the user switches between the two month
        // options, this handler gets false and onSelectMonthDate gets true, and both run.
        target.onSelectMonthOccurrence(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.event_rec_dialog_sel_month_date_rb, "field 'mySelMonthDateRb' and method 'onSelectMonthDate'");
    target.mySelMonthDateRb = Utils.castView(view, R.id.event_rec_dialog_sel_month_date_rb, "field 'mySelMonthDateRb'", RadioButton.class);
    viewMonthDate = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onSelectMonthDate(p1);
      }
    });
    target.myMonthDateCalView = Utils.findRequiredViewAsType(source, R.id.event_rec_dialog_month_date_cal, "field 'myMonthDateCalView'", MaterialCalendarView.class);
    target.mySelMonthOptsCont = Utils.findRequiredViewAsType(source, R.id.event_rec_dialog_month_opts_cont, "field 'mySelMonthOptsCont'", LinearLayout.class);
    target.mySelMonthOptsOccurrence = Utils.findRequiredViewAsType(source, R.id.event_rec_dialog_month_opts_one, "field 'mySelMonthOptsOccurrence'", Spinner.class);
    target.mySelMonthOptsDayOfWeek = Utils.findRequiredViewAsType(source, R.id.event_rec_dialog_month_opts_two, "field 'mySelMonthOptsDayOfWeek'", Spinner.class);
    // The cancel and confirm buttons are not stored on the target; only their click listeners are
    // wired.
    view = Utils.findRequiredView(source, R.id.event_rec_dialog_btn_cancel, "method 'onCancelBtnClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.event_rec_dialog_btn_ok, "method 'onConfirmBtnClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmBtnClick();
      }
    });
    // Resources come from the source view's context, so the labels match that view's
    // configuration.
    Context context = source.getContext();
    target.myRecFrequencies = context.getResources().getStringArray(R.array.recurrence_frequencies);
  }

  @Override
  public void unbind() {
    EventRecurrenceDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment drop references to a destroyed view hierarchy.
    target.myRecFreqSpinner = null;
    target.myRecFreqSwitch = null;
    target.myRecIntervalCont = null;
    target.myRecIntervalEt = null;
    target.myRecFreqTv = null;
    target.mySelWeeklyOptsCont = null;
    target.mySelWeeklyOptBtnMon = null;
    target.mySelWeeklyOptBtnTue = null;
    target.mySelWeeklyOptBtnWed = null;
    target.mySelWeeklyOptBtnThu = null;
    target.mySelWeeklyOptBtnFri = null;
    target.mySelWeeklyOptBtnSat = null;
    target.mySelWeeklyOptBtnSun = null;
    target.mySelMonthOptsRadioGrp = null;
    target.mySelMonthOccRb = null;
    target.mySelMonthDateRb = null;
    target.myMonthDateCalView = null;
    target.mySelMonthOptsCont = null;
    target.mySelMonthOptsOccurrence = null;
    target.mySelMonthOptsDayOfWeek = null;

    ((AdapterView<?>) viewFreqSpinner).setOnItemSelectedListener(null);
    viewFreqSpinner = null;
    ((CompoundButton) viewFreqSwitch).setOnCheckedChangeListener(null);
    viewFreqSwitch = null;
    ((TextView) viewIntervalEt).removeTextChangedListener(viewIntervalEtTextWatcher);
    viewIntervalEtTextWatcher = null;
    viewIntervalEt = null;
    viewWeeklyMon.setOnClickListener(null);
    viewWeeklyMon = null;
    viewWeeklyTue.setOnClickListener(null);
    viewWeeklyTue = null;
    viewWeeklyWed.setOnClickListener(null);
    viewWeeklyWed = null;
    viewWeeklyThu.setOnClickListener(null);
    viewWeeklyThu = null;
    viewWeeklyFri.setOnClickListener(null);
    viewWeeklyFri = null;
    viewWeeklySat.setOnClickListener(null);
    viewWeeklySat = null;
    viewWeeklySun.setOnClickListener(null);
    viewWeeklySun = null;
    ((CompoundButton) viewMonthOcc).setOnCheckedChangeListener(null);
    viewMonthOcc = null;
    ((CompoundButton) viewMonthDate).setOnCheckedChangeListener(null);
    viewMonthDate = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
