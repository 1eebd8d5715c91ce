/*
 * Shows a button whose label summarises how an event's recurrence ends, and opens a recurrence
 * options dialog when the button is tapped. The current RecurrenceRule is held in memory. Because
 * the fragment is retained, the rule survives configuration changes as an object. For saved state
 * it is turned into its string form before Icepick saves the @State fields, and it is parsed back
 * in onCreate. The view is bound in onCreateView and unbound in onDestroyView, so calls that touch
 * the button work only between those two points.
 */
package garsatra.de.src.legacy.view.events.recurrence;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import garsatra.de.src.R;
import garsatra.de.src.legacy.util.DateFormatUtil;

import icepick.Icepick;
import icepick.State;

import java.util.Date;

import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException;
import org.dmfs.rfc5545.recur.RecurrenceRule;

public class EventRecurrenceOptsFragment extends Fragment
{
    @BindView(R.id.frag_event_sel_recurrence_opts_btn)
    Button myRecurrenceOptsButton;

    @State
    boolean myIsEnabled = true;
    @State
    String myRecurrenceRuleStr;

    private RecurrenceRule myRecurrenceRule;
    private Unbinder myUnbinder;

    public EventRecurrenceOptsFragment()
    {
        super();
        // A retained instance keeps myRecurrenceRule across configuration changes without going
        // through the Bundle.
        setRetainInstance(true);
    }

    public static EventRecurrenceOptsFragment newInstance()
    {
        return newInstance(null);
    }

    public static EventRecurrenceOptsFragment newInstance(RecurrenceRule recurrenceRule)
    {
        EventRecurrenceOptsFragment fragment = new EventRecurrenceOptsFragment();
        // A null rule is allowed and is shown as the no-end-date text.
        fragment.myRecurrenceRule = recurrenceRule;

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState)
    {
        View recurrenceOptsView = inflater.inflate(R.layout.fragment_event_recurrence_opts,
                                                   container,
                                                   false);
        myUnbinder = ButterKnife.bind(this, recurrenceOptsView);
        myRecurrenceOptsButton.setEnabled(myIsEnabled);
        // Must follow the bind above, because setRecurrenceRule writes to the button.
        setRecurrenceRule(myRecurrenceRule);

        return recurrenceOptsView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);

        // The string is parsed only when the rule object was lost. An unparsable string is logged
        // and the rule stays null, so the label falls back to the no-end-date text.
        if(myRecurrenceRule == null && myRecurrenceRuleStr != null)
        {
            try
            {
                myRecurrenceRule = new RecurrenceRule(myRecurrenceRuleStr);
            }
            catch(InvalidRecurrenceRuleException e)
            {
                Log.e("EventRecurrenceOptsFrag", String.valueOf(e));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
        // Must run before the Icepick save so that the current rule, not an older string, is what
        // gets written.
        myRecurrenceRuleStr = myRecurrenceRule != null ? myRecurrenceRule.toString() : null;

        Icepick.saveInstanceState(this, savedInstanceState);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        myUnbinder.unbind();
    }

    /*PUBLIC REGION*/
    /*Public methods*/
    public void setEnabled(boolean isEnabled)
    {
        myIsEnabled = isEnabled;

        if(myRecurrenceOptsButton != null)
        {
            myRecurrenceOptsButton.setEnabled(isEnabled);
        }
    }

    public RecurrenceRule getRecurrenceRule()
    {
        return myRecurrenceRule;
    }

    public void setRecurrenceRule(RecurrenceRule recurrenceRule)
    {
        myRecurrenceRule = recurrenceRule;
        // Requires a bound view, as the button is used here without a null check.
        myRecurrenceOptsButton.setText(getRecurrenceRuleDisplayText(recurrenceRule));
    }

    @OnClick(R.id.frag_event_sel_recurrence_opts_btn)
    void onRecOptsClick()
    {
        showRecurrenceOptsDialog();
    }

    /*PRIVATE REGION*/
    /*Private methods*/
    private void showRecurrenceOptsDialog()
    {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        EventRecurrenceOptsDialogFragment recurrenceOptsDialog =
                EventRecurrenceOptsDialogFragment.newInstance(myRecurrenceRule);
        recurrenceOptsDialog.show(fragmentManager, "RecOptsDialogFragment");
    }

    private String getRecurrenceRuleDisplayText(RecurrenceRule rule)
    {
        // An UNTIL date takes priority over a COUNT, and a null rule or one with neither keeps the
        // no-end-date text. For a count of 3 the label is the after text, then 3, then the plural
        // times text; a count of 1 takes the singular time text.
        String result = getString(R.string.text_no_end_date);

        if(rule != null)
        {
            if(rule.getUntil() != null)
            {
                String dateFormat = "EEEE, MMMM dd, yyyy";

                // getUntil() gives a millisecond timestamp, which Date takes directly.
                Date untilDate = new Date(rule.getUntil().getTimestamp());
                result = DateFormatUtil.getDateString(untilDate, dateFormat);

            }
            else if(rule.getCount() != null)
            {
                StringBuilder resultBuilder = new StringBuilder();
                resultBuilder.append(getString(R.string.text_after_space));
                resultBuilder.append(rule.getCount());

                if(rule.getCount() > 1)
                {
                    resultBuilder.append(getString(R.string.text_times_space));
                }
                else
                {
                    resultBuilder.append(getString(R.string.text_time_space));
                }

                result = resultBuilder.toString();
            }
        }

        return result;
    }
}
