/*
 * Holds the event title in an AutoCompleteTextView with suggestions from ResourceUtils.
 * newInstance stores the title and hint in fields rather than in arguments, and setRetainInstance
 * keeps those fields across configuration changes. onCreateView applies the stored title, enabled
 * flag and hint, and onStart attaches the suggestions. Callers read the trimmed text through
 * getEventTitle and may call setEnabled before or after the view exists.
 */
package garsatra.de.src.legacy.view.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.Fragment;

import garsatra.de.src.R;
import garsatra.de.src.legacy.util.ResourceUtils;
import garsatra.de.src.legacy.util.StringUtil;

import java.util.List;

/**
 * <b>A fragment holding the event title input with title suggestions.</b>
 */
public class EventTitleFragment extends Fragment {
    /**
     * Caps the cursor position set in onCreateView.
     */
    public static final int TITLE_MAX_LENGTH = 40;
    private String myTitle;

    private AutoCompleteTextView myTitleAutoCompleteTv;
    private List<String> myTitleSuggestions;
    private boolean myIsEnabled = true;
    private String myHintText;

    public EventTitleFragment() {
        setRetainInstance(true);
    }

    public static EventTitleFragment newInstance() {
        return newInstance("", "");
    }

    public static EventTitleFragment newInstance(String title) {
        return newInstance(title, "");
    }

    public static EventTitleFragment newInstance(String title, String hint) {
        EventTitleFragment fragment = new EventTitleFragment();
        fragment.myTitle = title;
        fragment.myHintText = hint;
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_title, container, false);

        myTitleAutoCompleteTv = (AutoCompleteTextView) view.findViewById(R.id.calendar_event_title_atv);
        myTitleAutoCompleteTv.setText(myTitle);
        myTitleAutoCompleteTv.setEnabled(myIsEnabled);

        if (myTitle != null && !myTitle.isEmpty()) {
            // Puts the cursor at the end, capped at one below TITLE_MAX_LENGTH: a 12-character
            // title puts it at 12, a 45-character one at 39.
            myTitleAutoCompleteTv.setSelection(myTitle.length() < TITLE_MAX_LENGTH ? myTitle.length() : TITLE_MAX_LENGTH - 1);
        } else {
            myTitleAutoCompleteTv.setSelection(0);
        }

        if (!StringUtil.isStringNullOrEmpty(myHintText)) {
            myTitleAutoCompleteTv.setHint(myHintText);
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loaded only while the list is null, which is the first start of this retained instance.
        if (myTitleSuggestions == null) {
            myTitleSuggestions = ResourceUtils.getEventTitleSuggestions(getContext());
            ArrayAdapter<String> titleAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, myTitleSuggestions);
            myTitleAutoCompleteTv.setAdapter(titleAdapter);
        }
    }

    public String getEventTitle() {
        // Trims the text and caches it in myTitle, so a recreated view shows the same value; the
        // view must exist, since myTitleAutoCompleteTv is only set in onCreateView.
        myTitle = myTitleAutoCompleteTv.getText().toString().trim();
        return myTitle;
    }

    public void refreshEventTitle(String title) {
        myTitleAutoCompleteTv.setText(title);
        // Setting text on an AutoCompleteTextView can open the suggestion list, so the list is
        // closed straight afterwards.
        myTitleAutoCompleteTv.dismissDropDown();
    }

    public void setEnabled(final boolean isEnabled) {
        // Stored so that onCreateView applies it if the view does not exist yet.
        myIsEnabled = isEnabled;
        if (myTitleAutoCompleteTv != null) {
            myTitleAutoCompleteTv.setEnabled(isEnabled);
            if (isEnabled && myTitleAutoCompleteTv.hasFocus()) {
                // When a focused field is re-enabled, the cursor moves to the end of its current
                // text.
                myTitleAutoCompleteTv.setSelection(myTitleAutoCompleteTv.length() > 0 ? myTitleAutoCompleteTv.length() : 0);
            }
        }
    }

    public void clearFocus() {
        if (myTitleAutoCompleteTv != null) {
            myTitleAutoCompleteTv.clearFocus();
        }
    }
}
