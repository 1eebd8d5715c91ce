/*
 * Copies the fragment's two @State fields, the rule string and the interval, into a Bundle on save
 * and back onto the fragment on restore, using keys the helper builds from this class-name prefix.
 */
package garsatra.de.src.legacy.view.events.recurrence;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class EventRecurrenceDialogFragment$$Icepick<T extends EventRecurrenceDialogFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final Injector.Helper H = new Injector.Helper("garsatra.de.src.legacy.view.events.recurrence.EventRecurrenceDialogFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null bundle means no saved state, so both fields keep whatever values they already hold.
    if (state == null) return;
    target.myRecurrenceRuleStr = H.getString(state, "myRecurrenceRuleStr");
    target.myRecurrenceInterval = H.getInt(state, "myRecurrenceInterval");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putString(state, "myRecurrenceRuleStr", target.myRecurrenceRuleStr);
    H.putInt(state, "myRecurrenceInterval", target.myRecurrenceInterval);
  }

}
