/*
 * Month section of a group agenda in which every event row is marked with the group's colour
 * instead of a per-event colour, and whose title uses the short month form.
 */
package garsatra.de.src.legacy.view.groups;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import garsatra.de.src.R;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.util.DateFormatUtil;
import garsatra.de.src.legacy.view.home.eventsCalendar.EventSection;

import java.util.Date;
import java.util.List;

public class GroupEventSection extends EventSection {

    private Integer myGroupColour;

    public GroupEventSection(Context context, Date sectionDate, List<Event> eventList, LoopingGroup group, boolean showSectionHeader) {
        super(context, sectionDate, eventList, showSectionHeader);

        // The group's colour string is parsed once here, so group must be non-null and its colour
        // readable by Color.parseColor.
        this.myGroupColour = Color.parseColor(group.getColour());
    }

    @Override
    protected void setEventColourIndicators(EventSectionItemViewHolder viewHolder, Event event) {
        if (myGroupColour != null) {
            viewHolder.viewColor.setBackgroundColor(myGroupColour);
        } else {
            int greenColourResource = R.color.content_primary_brand;
            viewHolder.viewColor.setBackgroundColor(ContextCompat.getColor(myContext, greenColourResource));
        }
    }

    @Override
    public String getSectionTitle() {
        // Abbreviated month name followed by the four-digit year, with no comma.
        return DateFormatUtil.getDateString(mySectionDate, "MMM yyyy");
    }
}
