/*
 * Shows a button with the event's current recurrence and a hidden list of preset recurrence
 * values. Tapping the button shows or hides the list. Choosing a preset builds a RecurrenceRule
 * through EventUtil and posts it on RxRecurEventBus, while choosing the custom entry opens
 * EventRecurrenceDialogFragment. The rule lives in myRecurrenceRule; across recreation it is
 * carried as the string myRecurrenceRuleStr by Icepick and parsed back in onCreate. The button
 * text is derived from the rule's frequency, interval and BY parts.
 */
package garsatra.de.src.legacy.view.events.recurrence;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import garsatra.de.src.R;
import garsatra.de.src.legacy.eventbus.Optional;
import garsatra.de.src.legacy.eventbus.RxRecurEventBus;
import garsatra.de.src.legacy.util.EventUtil;
import garsatra.de.src.legacy.view.events.OnListItemSelectedListener;

import icepick.Icepick;
import icepick.State;

import java.util.Arrays;

import org.dmfs.rfc5545.recur.Freq;
import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException;
import org.dmfs.rfc5545.recur.RecurrenceRule;

public class EventRecurrenceFragment extends Fragment implements OnListItemSelectedListener {

  private Unbinder myUnbinder;
  @BindView(R.id.frag_event_sel_recur_btn)
  Button myRecurrenceButton;
  @BindView(R.id.frag_event_recur_rv)
  RecyclerView myRecurrenceRecyclerView;
  @BindArray(R.array.recurrence_values)
  String[] myRecurrenceValues;

  /**
   * Not saved directly: it survives through the retained instance, or through myRecurrenceRuleStr
   * when the fragment is recreated from saved state.
   */
  private RecurrenceRule myRecurrenceRule;

  /**
   * May be set through setEnabled before the view exists; onCreateView applies the stored value to
   * the button.
   */
  @State boolean myIsEnabled = true;
  @State String myRecurrenceRuleStr;

  /**
   * A null rule makes the button show the no-recurrence text.
   */
  public static EventRecurrenceFragment newInstance() {
    return EventRecurrenceFragment.newInstance(null);
  }

  public static EventRecurrenceFragment newInstance(RecurrenceRule rule) {
    EventRecurrenceFragment eventRecurrenceFragment = new EventRecurrenceFragment();
    // The rule is set on the field rather than in fragment arguments, so after recreation from
    // saved state only the string copy can bring it back.
    eventRecurrenceFragment.myRecurrenceRule = rule;
    return eventRecurrenceFragment;
  }

  public EventRecurrenceFragment() {
    // Retaining the instance keeps myRecurrenceRule across configuration changes without writing
    // it to the bundle.
    setRetainInstance(true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_event_recurrence, container, false);
    myUnbinder = ButterKnife.bind(this, view);

    // The adapter lists the preset strings and reports taps back through onListItemSelect.
    EventRecurrenceAdapter adapter = new EventRecurrenceAdapter(Arrays.asList(myRecurrenceValues),
            EventRecurrenceFragment.this);
    myRecurrenceRecyclerView.setAdapter(adapter);
    myRecurrenceRecyclerView.setNestedScrollingEnabled(false);

    // Applies an enabled state that may have been set before the view was created.
    myRecurrenceButton.setEnabled(myIsEnabled);
    setRecurrenceDisplayText();
    return view;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Icepick.restoreInstanceState(this, savedInstanceState);
    // The string is parsed only when no rule is already held, as in a retained instance. An
    // invalid string is logged and leaves the rule null, so the button shows no recurrence.
    if (myRecurrenceRule == null && myRecurrenceRuleStr != null) {
      try {
        myRecurrenceRule = new RecurrenceRule(myRecurrenceRuleStr);
      } catch (InvalidRecurrenceRuleException e) {
        Log.e("EventRecurrenceFragment", String.valueOf(e));
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The string is recomputed on every save, so a rule cleared to null also clears any earlier
    // saved string.
    if (myRecurrenceRule != null) {
      myRecurrenceRuleStr = myRecurrenceRule.toString();
    } else {
      myRecurrenceRuleStr = null;
    }
    Icepick.saveInstanceState(this, outState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // After this the bound view fields are null; setEnabled and setRecurrenceDisplayText check for
    // that before touching them.
    myUnbinder.unbind();
  }

  @Override
  public void onListItemSelect(Object obj) {
    // The adapter's items come from myRecurrenceValues, so each one is a String.
    String itemSelected = (String) obj;
    myRecurrenceButton.setText(itemSelected);
    myRecurrenceRecyclerView.setVisibility(GONE);
    // The custom entry is recognised by its displayed text. In that case the rule is not changed
    // and nothing is posted from here.
    if (itemSelected.equals(getString(R.string.text_recurrence_custom))) {
      showRecurrenceDialog();
    } else {
      myRecurrenceRule = EventUtil.getEventRecurrenceRule(itemSelected);
      // Notify that a new recurrence rule has been selected if this isn't
      // a custom recurrence
      RxRecurEventBus.getInstance().post(Optional.of(myRecurrenceRule));
    }
  }

  /**
   * Also hides the preset list, so an open list closes whenever the enabled state changes.
   */
  public void setEnabled(boolean enabled) {
    myIsEnabled = enabled;
    if (myRecurrenceButton != null) {
      myRecurrenceButton.setEnabled(enabled);
    }
    if (myRecurrenceRecyclerView != null) {
      myRecurrenceRecyclerView.setVisibility(GONE);
    }
  }

  /**
   * Updates the rule and the button text without posting to RxRecurEventBus, unlike choosing a
   * preset.
   */
  public void refreshEventRecurrence(RecurrenceRule rule) {
    myRecurrenceRule = rule;
    setRecurrenceDisplayText();
  }

  public RecurrenceRule getRecurrenceRule() {
    return myRecurrenceRule;
  }

  @OnClick(R.id.frag_event_sel_recur_btn)
  void onRecurrenceBtnClick() {
    // Any state other than GONE counts as visible, so an INVISIBLE list is switched to GONE.
    boolean isVisible = myRecurrenceRecyclerView.getVisibility() != GONE;
    myRecurrenceRecyclerView.setVisibility(isVisible ? GONE : VISIBLE);
  }

  /**
   * A preset label is shown only for a rule that a plain preset would produce. For example,
   * FREQ=WEEKLY shows the weekly text, while FREQ=WEEKLY;INTERVAL=2 or a BYDAY part shows the
   * custom text. Any other frequency leaves the current text as it is.
   */
  private void setRecurrenceDisplayText() {
    if (myRecurrenceButton != null) {
      if (myRecurrenceRule == null) {
        myRecurrenceButton.setText(getString(R.string.text_no_recurrence));
      } else if (myRecurrenceRule.getFreq().equals(Freq.DAILY)) {
        if (myRecurrenceRule.getInterval() > 1 || myRecurrenceRule.getByDayPart() != null) {
          myRecurrenceButton.setText(getString(R.string.text_recurrence_custom));
        } else {
          myRecurrenceButton.setText(getString(R.string.text_daily_recurrence));
        }
      } else if (myRecurrenceRule.getFreq().equals(Freq.WEEKLY)) {
        if (myRecurrenceRule.getInterval() > 1 || myRecurrenceRule.getByDayPart() != null) {
          myRecurrenceButton.setText(getString(R.string.text_recurrence_custom));
        } else {
          myRecurrenceButton.setText(getString(R.string.text_weekly_recurrence));
        }
      } else if (myRecurrenceRule.getFreq().equals(Freq.MONTHLY)) {
        // A monthly rule is also custom when it has a BYMONTHDAY part, in addition to an interval
        // above 1 or a BYDAY part.
        if ((myRecurrenceRule.getInterval() > 1) ||
                (myRecurrenceRule.getByPart(RecurrenceRule.Part.BYMONTHDAY) != null) ||
                (myRecurrenceRule.getByDayPart() != null)) {
          myRecurrenceButton.setText(getString(R.string.text_recurrence_custom));
        } else {
          myRecurrenceButton.setText(getString(R.string.text_monthly_recurrence));
        }
      } else if (myRecurrenceRule.getFreq().equals(Freq.YEARLY)) {
        // For yearly rules only the interval is checked; BY parts do not make them custom.
        if (myRecurrenceRule.getInterval() > 1) {
          myRecurrenceButton.setText(getString(R.string.text_recurrence_custom));
        } else {
          myRecurrenceButton.setText(getString(R.string.text_yearly_recurrence));
        }
      }
    }
  }

  private void showRecurrenceDialog() {
    // Requires the fragment to be attached; the dialog is shown through the activity's fragment
    // manager.
    FragmentManager fm = getActivity().getSupportFragmentManager();
    EventRecurrenceDialogFragment eventRecurrenceDialogFragment =
            EventRecurrenceDialogFragment.newInstance(myRecurrenceRule);
    eventRecurrenceDialogFragment.show(fm, "RecDialogFragment");
  }
}
