/*
 * Supplies the two tabs of an event screen, with their titles: details at position 0 and messages
 * at position 1. The detail fragment is created once and cached, so callers can reach it through
 * getEventDetailFragment. getItem builds a new messages fragment each time it is called, using the
 * left and right bubble row layouts.
 */
package garsatra.de.src.legacy.view.events.messaging;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import garsatra.de.src.R;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.view.events.EventDetailFragment;

/**
 * Adapter class providing Pager with our custom pages
 */
public class EventPagerAdapter extends FragmentPagerAdapter
{
    private final static int EVENT_TAB_COUNT = 2;
    public final static int EVENT_MESSAGES_INDEX = 1;

    private final Event myEvent;
    private EventDetailFragment myEventDetailFragment;
    private final Context myContext;

    public EventPagerAdapter(FragmentManager fm, Event event, Context context)
    {
        super(fm);
        myEvent = event;
        myContext = context;
    }

    @Override
    public Fragment getItem(int position)
    {
        // Any position other than EVENT_MESSAGES_INDEX returns the detail fragment.
        if (position == EVENT_MESSAGES_INDEX)
        {
            return EventMessagesFragment.newInstance(myEvent, R.layout.list_item_shader_bubble_left,
                    R.layout.list_item_shader_bubble_right);
        }

        // Created lazily, so it stays null until the pager asks for a page other than the messages
        // one.
        if (myEventDetailFragment == null)
        {
            myEventDetailFragment = EventDetailFragment.newInstance(myEvent);
        }

        return myEventDetailFragment;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // The literal 1 is the same position as EVENT_MESSAGES_INDEX.
        return position == 1 ? myContext.getString(R.string.text_messages) : myContext.getString(R.string.text_details);
    }

    /**
     * EventDetailFragment is created in getItem() so null can occur, classes should always do null check when using this
     */
    public EventDetailFragment getEventDetailFragment()
    {
        return myEventDetailFragment;
    }

    @Override
    public int getCount()
    {
        return EVENT_TAB_COUNT;
    }
}
