/*
 * Connects EventRecurrenceOptsDialogFragment to its layout. It finds the two switches, the
 * calendar, the count field and the label, and assigns them to the fragment. It forwards switch
 * changes to onRecEndDateToggle and onRecCountToggle, edits to afterRecCountChange, row taps to
 * onRecOptionClick, and the two buttons to onCancelBtnClick and onConfirmBtnClick. Each view that
 * gets a listener is kept in a field so unbind can detach it. unbind also nulls the fragment's
 * view fields and throws if called twice.
 */
package garsatra.de.src.legacy.view.events.recurrence;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import garsatra.de.src.R;

public class EventRecurrenceOptsDialogFragment_ViewBinding implements Unbinder {
  private EventRecurrenceOptsDialogFragment target;

  private View view2131362256;

  /**
   * The same watcher instance must be passed to removeTextChangedListener in unbind, so it is
   * stored here.
   */
  private TextWatcher view2131362256TextWatcher;

  private View view2131362253;

  private View view2131362254;

  private View view2131362257;

  private View view2131362259;

  private View view2131362260;

  private View view2131362261;

  public EventRecurrenceOptsDialogFragment_ViewBinding(final EventRecurrenceOptsDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.event_rec_opts_dialog_end_date_switch, "field 'myEndDateSwitch' and method 'onRecEndDateToggle'");
    target.myEndDateSwitch = Utils.castView(view, R.id.event_rec_opts_dialog_end_date_switch, "field 'myEndDateSwitch'", SwitchCompat.class);
    view2131362259 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRecEndDateToggle(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.event_rec_opts_dialog_count_switch, "field 'myRecCountSwitch' and method 'onRecCountToggle'");
    target.myRecCountSwitch = Utils.castView(view, R.id.event_rec_opts_dialog_count_switch, "field 'myRecCountSwitch'", SwitchCompat.class);
    view2131362257 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.onRecCountToggle(isChecked);
      }
    });
    target.myCalendarView = Utils.findRequiredViewAsType(source, R.id.event_rec_opts_dialog_end_date_cal, "field 'myCalendarView'", MaterialCalendarView.class);
    view = Utils.findRequiredView(source, R.id.event_rec_opts_dialog_count_et, "field 'myRecCountEt' and method 'afterRecCountChange'");
    target.myRecCountEt = Utils.castView(view, R.id.event_rec_opts_dialog_count_et, "field 'myRecCountEt'", EditText.class);
    view2131362256 = view;
    // Only afterTextChanged forwards to the fragment, so the handler sees the finished text,
    // including text from setText.
    view2131362256TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterRecCountChange();
      }
    };
    ((TextView) view).addTextChangedListener(view2131362256TextWatcher);
    target.myRecTimesTv = Utils.findRequiredViewAsType(source, R.id.event_rec_opts_dialog_times_tv, "field 'myRecTimesTv'", TextView.class);
    // Both option rows share onRecOptionClick, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.event_rec_opts_dialog_sel_date_cont, "method 'onRecOptionClick'");
    view2131362261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.event_rec_opts_dialog_sel_count_cont, "method 'onRecOptionClick'");
    view2131362260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecOptionClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.event_rec_opts_dialog_btn_cancel, "method 'onCancelBtnClick'");
    view2131362253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.event_rec_opts_dialog_btn_ok, "method 'onConfirmBtnClick'");
    view2131362254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    EventRecurrenceOptsDialogFragment target = this.target;
    // Nulling target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myEndDateSwitch = null;
    target.myRecCountSwitch = null;
    target.myCalendarView = null;
    target.myRecCountEt = null;
    target.myRecTimesTv = null;

    ((CompoundButton) view2131362259).setOnCheckedChangeListener(null);
    view2131362259 = null;
    ((CompoundButton) view2131362257).setOnCheckedChangeListener(null);
    view2131362257 = null;
    ((TextView) view2131362256).removeTextChangedListener(view2131362256TextWatcher);
    view2131362256TextWatcher = null;
    view2131362256 = null;
    view2131362261.setOnClickListener(null);
    view2131362261 = null;
    view2131362260.setOnClickListener(null);
    view2131362260 = null;
    view2131362253.setOnClickListener(null);
    view2131362253 = null;
    view2131362254.setOnClickListener(null);
    view2131362254 = null;
  }
}
