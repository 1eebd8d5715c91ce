/*
 * Connects an EventRecurrenceFragment to its inflated layout. The constructor finds the recurrence
 * button and recycler view in the source view and stores them in the fragment's fields. It routes
 * button clicks to onRecurrenceBtnClick and loads the recurrence_values string array into the
 * fragment. unbind reverses the wiring by nulling the view fields and detaching the click
 * listener.
 */
package garsatra.de.src.legacy.view.events.recurrence;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import garsatra.de.src.R;

public class EventRecurrenceFragment_ViewBinding implements Unbinder {
  private EventRecurrenceFragment target;

  /**
   * Holds the button so unbind can remove its click listener from the same view.
   */
  private View view2131362344;

  public EventRecurrenceFragment_ViewBinding(final EventRecurrenceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a missing button fails at bind time
    // rather than later.
    view = Utils.findRequiredView(source, R.id.frag_event_sel_recur_btn, "field 'myRecurrenceButton' and method 'onRecurrenceBtnClick'");
    target.myRecurrenceButton = Utils.castView(view, R.id.frag_event_sel_recur_btn, "field 'myRecurrenceButton'", Button.class);
    view2131362344 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRecurrenceBtnClick();
      }
    });
    target.myRecurrenceRecyclerView = Utils.findRequiredViewAsType(source, R.id.frag_event_recur_rv, "field 'myRecurrenceRecyclerView'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.myRecurrenceValues = res.getStringArray(R.array.recurrence_values);
  }

  @Override
  public void unbind() {
    EventRecurrenceFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myRecurrenceButton = null;
    target.myRecurrenceRecyclerView = null;

    view2131362344.setOnClickListener(null);
    view2131362344 = null;
  }
}
