/*
 * Holds a free-text message field for an event and exposes its trimmed contents, with the instance
 * retained across configuration changes.
 */
package garsatra.de.src.legacy.view.events.messaging;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import garsatra.de.src.R;

public class EventAddMessageFragment extends Fragment {

    private EditText myInputMessage;

    public EventAddMessageFragment() {
        setRetainInstance(true);
    }

    public static EventAddMessageFragment newInstance() {
        return new EventAddMessageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_event_add_message, container, false);
        myInputMessage = (EditText)view.findViewById(R.id.event_add_message_et);

        return view;
    }

    public String getMessage() {
        // Surrounding whitespace is removed, so a message of only spaces comes back empty. This
        // must be called after onCreateView, since the field is assigned there.
        return myInputMessage.getText().toString().trim();
    }
}
