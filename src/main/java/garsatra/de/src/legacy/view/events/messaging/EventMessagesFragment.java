/*
 * Shows an event's chat messages in a list and lets the user post new ones. Messages are loaded
 * through the job client: while the fragment is resumed, a Timer queues a GetEventMessagesJob
 * every ten seconds. Results come back through the OnJobCompletionListener callbacks, which tell
 * the jobs apart by their tag. Sending queues a CreateMessageJob and adds a local copy of the
 * message at once; when that job succeeds, a new fetch is queued. The event and the two row layout
 * ids are kept across configuration changes by instance retention and are also saved to the state
 * bundle.
 */
package garsatra.de.src.legacy.view.events.messaging;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.JobUtil;
import garsatra.de.src.legacy.job.client.listeners.OnJobCompletionListener;
import garsatra.de.src.legacy.job.client.messages.CreateMessageJob;
import garsatra.de.src.legacy.job.client.messages.GetEventMessagesJob;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.Message;
import garsatra.de.src.legacy.util.DataManager;
import garsatra.de.src.legacy.util.NetworkConnectionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.parceler.Parcels;

/**
 * A fragment that contains event messages
 */
public class EventMessagesFragment extends Fragment implements OnJobCompletionListener
{
    /**
     * Period of the refresh timer in milliseconds; the first fetch runs with no delay when the
     * fragment resumes.
     */
    private static final long MESSAGE_REFRESH_INTERVAL_MS = 10000;
    /**
     * Bundle keys for the two row layout ids; the event itself is saved under the literal key
     * "event".
     */
    private static final String BUNDLE_KEY_PARTICIPANT_MSG_CONTAINER_ID = "participantMsgContainerId";
    private static final String BUNDLE_KEY_USER_MSG_CONTAINER_ID = "userMsgContainerId";

    /**
     * Layout resource ids handed to EventMessageAdapter; EventPagerAdapter passes a left and a
     * right bubble layout here.
     */
    private int myParticipantMsgContainerId;
    private int myUserMsgContainerId;

    private ListView myListView;
    private EditText myInputEditText;
    private EventMessageAdapter myEventMessageAdapter;
    /**
     * The list the adapter shows. It is replaced, not edited, on each load or send, and its size
     * decides which of the list, the status text and the progress bar is visible.
     */
    private List<Message> myChatMessages;
    private Event myEvent;
    /**
     * Non-null only from onResume until onPause or onDetach; the null check in onResume stops a
     * second timer from starting.
     */
    private Timer myMessageRefreshTimer;

    private TextView myStatusTv;
    private ProgressBar myProgressBar;

    /**
     * newInstance sets fields directly instead of using arguments, so retaining the instance is
     * what keeps myEvent and the layout ids across configuration changes.
     */
    public EventMessagesFragment() { setRetainInstance(true); }

    public static EventMessagesFragment newInstance(Event event, int participantMessageContainerId, int userContainerId)
    {
        EventMessagesFragment frag = new EventMessagesFragment();
        frag.myEvent = event;
        frag.myParticipantMsgContainerId = participantMessageContainerId;
        frag.myUserMsgContainerId = userContainerId;

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_event_messages, container, false);

        // Starts empty each time the view is created, so a recreated view is filled again by the
        // next fetch.
        myChatMessages = new ArrayList<Message>();

        // Restores from the bundle only when the fields were not kept; a retained instance still
        // has myEvent and skips this block.
        if (myEvent == null && savedInstanceState != null)
        {
            Parcelable parEv = savedInstanceState.getParcelable("event");
            if (parEv != null)
            {
                myEvent = Parcels.unwrap(parEv);
            }
            myParticipantMsgContainerId = savedInstanceState.getInt(BUNDLE_KEY_PARTICIPANT_MSG_CONTAINER_ID);
            myUserMsgContainerId = savedInstanceState.getInt(BUNDLE_KEY_USER_MSG_CONTAINER_ID);
        }


        myListView = view.findViewById(R.id.fragment_list_lv);
        // Always-scroll transcript mode plus stacking from the bottom keeps the newest message in
        // view as rows are added.
        myListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        myListView.setStackFromBottom(true);
        myInputEditText = view.findViewById(R.id.event_msg_input_et);

        myProgressBar = view.findViewById(R.id.fragment_event_msg_progress_bar);
        myStatusTv = view.findViewById(R.id.fragment_event_msg_status_tv);

        // The picker button does nothing yet
        ImageButton openPickerBtn = view.findViewById(R.id.event_msg_open_picker_btn);
        openPickerBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            }
        });
        ImageButton submitMessageBtn = view.findViewById(R.id.event_msg_submit_btn);
        submitMessageBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Don't send message if there isn't one
                if (myInputEditText.getText().toString().trim().isEmpty())
                {
                    return;
                }

                sendMessage();
            }
        });

        // myEvent must be non-null by now, either from newInstance or from the restored bundle.
        if (myEvent.getGroup() != null)
        {
            RelativeLayout msgInputContainer = view.findViewById(R.id.fragment_event_msg_input_container);

            // Groups of type 2 get no message input
            msgInputContainer.setVisibility(myEvent.getGroup().getType() ==
                    2 ? View.GONE : View.VISIBLE);
        }

        myEventMessageAdapter = new EventMessageAdapter(getContext(),
                myParticipantMsgContainerId, myUserMsgContainerId, myChatMessages);
        myListView.setAdapter(myEventMessageAdapter);

        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Sets the screen state before the first fetch returns. For example, online with a synced
        // event and 0 messages held, the progress bar shows and the list hides; offline with 0
        // messages, the failure text shows.
        if (NetworkConnectionManager.hasNetworkConnection(getContext()) && myEvent.isSynced())
        {
            toggleProgressLoader(!(myChatMessages.size() > 0));
            myStatusTv.setText(R.string.text_no_chat_messages);
        }
        else
        {
            toggleFailedLoadingState(!(myChatMessages.size() > 0));
            myStatusTv.setText(R.string.toast_failed_to_load_chat);
        }

        if (myMessageRefreshTimer == null)
        {
            myMessageRefreshTimer = new Timer();
            // A delay of 0 runs the first fetch at once, and it then repeats every
            // MESSAGE_REFRESH_INTERVAL_MS.
            myMessageRefreshTimer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    // Network and sync state are checked on every tick, so ticks that run while
                    // offline queue nothing.
                    if (NetworkConnectionManager.hasNetworkConnection() && myEvent.isSynced())
                    {
                        App.getInstance().getJobClientManager().addJob(
                            new GetEventMessagesJob(myEvent.getEventId(), EventMessagesFragment.this)
                        );
                    }
                }
            }, 0L, MESSAGE_REFRESH_INTERVAL_MS);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // A cancelled Timer cannot be scheduled again, so the field is cleared to let onResume
        // build a new one.
        if (myMessageRefreshTimer != null)
        {
            myMessageRefreshTimer.cancel();
            myMessageRefreshTimer = null;
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        // Repeats the onPause cleanup; when onPause already ran, the null check skips it.
        if (myMessageRefreshTimer != null)
        {
            myMessageRefreshTimer.cancel();
            myMessageRefreshTimer = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        if (outState != null)
        {
            if (myEvent != null)
            {
                // Wrapped with Parceler; onCreateView reads it back only when myEvent is null.
                outState.putParcelable("event", Parcels.wrap(myEvent));
            }
            outState.putInt(BUNDLE_KEY_PARTICIPANT_MSG_CONTAINER_ID, myParticipantMsgContainerId);
            outState.putInt(BUNDLE_KEY_USER_MSG_CONTAINER_ID, myUserMsgContainerId);
        }
    }

    /**
     * Update our view with new data if it's different
     */
    @Override
    public void onJobCompleted(int id, String tag, List results)
    {
        // A job can finish after the fragment has left its activity; views and getString need it
        // attached, so such results are dropped.
        if (!isAdded())
        {
            return;
        }

        if (tag.equals("GET_MSGS_JOB"))
        {
            // Messages are loaded before toggleProgressLoader so that visibility is worked out
            // from the new count.
            loadMessages(results);

            toggleProgressLoader(false);
            myStatusTv.setText(R.string.text_no_chat_messages);
        }
        else if (tag.equals("CREATE_MSG_JOB"))
        {
            // A successful send starts an immediate fetch instead of waiting for the next timer
            // tick.
            App.getInstance().getJobClientManager().addJob(
                new GetEventMessagesJob(myEvent.getEventId(), this)
            );
        }
    }

    @Override
    public void onJobFailure(int id, String tag, String errorMsg)
    {
        if (!isAdded())
        {
            return;
        }

        if (tag.equals("GET_MSGS_JOB"))
        {
            // A failed fetch shows the error only when nothing is displayed; messages already on
            // screen stay visible.
            if (myChatMessages.size() <= 0)
            {
                toggleFailedLoadingState(true);
                myStatusTv.setText(R.string.toast_failed_to_load_chat);
            }
            else
            {
                toggleProgressLoader(false);
                myStatusTv.setText(R.string.text_no_chat_messages);
            }
        }
        else if (tag.equals("CREATE_MSG_JOB"))
        {
            if (getContext() != null)
            {
                Toast.makeText(getContext(), getString(R.string.toast_failed_to_send_msg), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onJobTimedOut(int id, String tag, String errorMsg)
    {
        // Timeouts are handled exactly like failures.
        onJobFailure(id, tag, errorMsg);
    }

    /**
     * With true, the progress bar shows, the list hides, and the status text is left unchanged.
     * With false, the message count decides: 0 messages shows the status text and hides the list,
     * while 3 messages shows the list and hides the text.
     */
    private void toggleProgressLoader(boolean showProgress)
    {
        myProgressBar.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        myListView.setVisibility(showProgress ? View.GONE : View.VISIBLE);

        // If there is progress, then quit here
        if (!showProgress)
        {
            myListView.setVisibility(myChatMessages.size() > 0 ? View.VISIBLE : View.GONE);
            myStatusTv.setVisibility(myChatMessages.size() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Hides the progress bar in both cases. With false, the list shows and the status text hides
     * whatever the message count is.
     */
    private void toggleFailedLoadingState(boolean showFailure)
    {
        // Get rid of the progress bar
        myProgressBar.setVisibility(View.GONE);

        myListView.setVisibility(showFailure ? View.GONE : View.VISIBLE);
        myStatusTv.setVisibility(showFailure ? View.VISIBLE : View.GONE);
    }

    /**
     * The list is replaced only when it is non-null and its size differs. For example, with 4
     * held, a result of 4 leaves the view as it is, and a result of 5 replaces both the field and
     * the adapter's data.
     */
    private void loadMessages(List messages)
    {
        // Update the view if the message count is different
        if (messages != null && myChatMessages.size() != messages.size())
        {
            myChatMessages = messages;
            myEventMessageAdapter.replaceMessages(messages);
        }
    }

    /**
     * Sends a message to the server via job service
     */
    private void sendMessage()
    {
        // Toggles the soft keyboard's visibility as the message is sent.
        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        String message = myInputEditText.getText().toString().trim();
        String payload = JobUtil.getCreateMessagePayload(myEvent.getEventId(), message);
        // The job is queued first, and the local copy below shows the message without waiting for
        // the server.
        App.getInstance().getJobClientManager().addJob(new CreateMessageJob(payload, this));

        Message localMessage = new Message(myEvent.getEventId(), DataManager.getInstance().getUser(), message);
        // A new list is built instead of adding to myChatMessages, which may be the list object a
        // job returned.
        List<Message> returnMessages = new ArrayList<Message>(myChatMessages);
        returnMessages.add(localMessage);
        myChatMessages = returnMessages;
        myEventMessageAdapter.replaceMessages(returnMessages);

        // At least one message is now held, so this shows the list and hides the status text.
        toggleProgressLoader(false);

        // reset the message input panel
        myInputEditText.setText("");
        // Moves the cursor back to the start of the now-empty input.
        myInputEditText.setSelection(0);
    }
}
