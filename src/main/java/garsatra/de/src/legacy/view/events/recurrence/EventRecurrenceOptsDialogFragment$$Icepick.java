/*
 * Saves and restores three fields of EventRecurrenceOptsDialogFragment in a Bundle: the end date,
 * the count and the rule string. The fragment calls these through Icepick in onSaveInstanceState
 * and onCreate. save writes the superclass state first and then the fields. restore reads the
 * fields and then delegates upward.
 */
package garsatra.de.src.legacy.view.events.recurrence;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EventRecurrenceOptsDialogFragment$$Icepick<T extends EventRecurrenceOptsDialogFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("garsatra.de.src.legacy.view.events.recurrence.EventRecurrenceOptsDialogFragment$$Icepick.", BUNDLERS);

  @SuppressWarnings("unchecked") @Override public void restore(T target, Bundle state) {
    // A null bundle means a fresh start, so the fields keep whatever newInstance set.
    if (state == null) {
      return;
    }
      target.myRecEndDate = (Date) H.getSerializable(state, "myRecEndDate");
      target.myRecurrenceCount = H.getInt(state, "myRecurrenceCount");
      target.myRecurrenceRuleStr = H.getString(state, "myRecurrenceRuleStr");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    // The Date goes in as a Serializable, and the rule only as its string form, because
    // myRecurrenceRule itself is not saved here.
    H.putSerializable(state, "myRecEndDate", target.myRecEndDate);
    H.putInt(state, "myRecurrenceCount", target.myRecurrenceCount);
    H.putString(state, "myRecurrenceRuleStr", target.myRecurrenceRuleStr);
  }
}
