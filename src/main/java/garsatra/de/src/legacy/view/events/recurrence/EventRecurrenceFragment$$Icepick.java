/*
 * Saves and restores EventRecurrenceFragment's two @State fields to and from a Bundle through
 * Icepick, under keys prefixed by the helper H. restore does nothing on a null bundle, which
 * leaves the fragment's field defaults in place. save calls the superclass first, while restore
 * calls it last.
 */
package garsatra.de.src.legacy.view.events.recurrence;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class EventRecurrenceFragment$$Icepick<T extends EventRecurrenceFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
  private static final Injector.Helper H = new Injector.Helper("garsatra.de.src.legacy.view.events.recurrence.EventRecurrenceFragment$$Icepick.", BUNDLERS);

  @Override
  public void restore(T target, Bundle state) {
    // A null bundle means a first creation, so myIsEnabled keeps its default of true.
    if (state == null) {
      return;
    }
    target.myIsEnabled = H.getBoolean(state, "myIsEnabled");
    target.myRecurrenceRuleStr = H.getString(state, "myRecurrenceRuleStr");
    super.restore(target, state);
  }

  @Override
  public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "myIsEnabled", target.myIsEnabled);
    H.putString(state, "myRecurrenceRuleStr", target.myRecurrenceRuleStr);
  }
}
