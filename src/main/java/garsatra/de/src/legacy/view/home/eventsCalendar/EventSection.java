/*
 * Shows one month of calendar events as a section of a sectioned RecyclerView, with a header
 * holding month artwork and name, one row per Event, and loading and failed-load views. Each row
 * bind first decides whether to show the day label, then loadEventDetails fills the card, colours,
 * title, time, image, shortcut, ad and celebration views, and finally a click handler is chosen by
 * row kind. The event list, one ad view created in the constructor and a flag recording that an ad
 * load was started are shared across all row binds. Listeners are set through setters after
 * construction and are read at click time, so a null listener makes the matching click do nothing.
 */
package garsatra.de.src.legacy.view.home.eventsCalendar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import co.garsatra.splashdown.ui.binding.GlideBindingAdapter;
import co.garsatra.track.ui.DismissableAdView;
import co.garsatra.track.ui.Style;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.analytics.FirebaseAnalytics;

import garsatra.de.src.R;
import garsatra.de.src.add_color.EventColor;
import garsatra.de.src.add_color.EventColorKt;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.job.client.events.EventsCalendarDataJob;
import garsatra.de.src.legacy.model.Event;
import garsatra.de.src.legacy.model.LoopingGroup;
import garsatra.de.src.legacy.model.MultiDayEvent;
import garsatra.de.src.legacy.util.CalendarUtil;
import garsatra.de.src.legacy.util.DatabaseUtil;
import garsatra.de.src.legacy.util.DateFormatUtil;
import garsatra.de.src.legacy.util.EventUtil;
import garsatra.de.src.legacy.util.GroupUtil;
import garsatra.de.src.legacy.view.home.OnRequestStartActivityCallback;
import garsatra.de.src.main.ui.MainActivity;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class EventSection extends Section {

    /**
     * One ad view per section, built in setupAd and moved into whichever ad row is currently
     * bound, so scrolling does not create or reload ads.
     */
    private DismissableAdView myDismissableAdView;
    protected Context myContext;
    protected Date mySectionDate;
    /**
     * Month number 1 to 12 from Joda-Time, computed once in the default time zone and used only to
     * pick the header artwork.
     */
    private int mySectionMonth;
    private List<Event> mySectionEvents;
    private EventsCalendarDataJob myDataJob;
    private OnEventSelectListener myOnEventSelectListener;
    private OnEventLoadFailListener myOnEventLoadFailListener;
    private OnRequestStartActivityCallback myOnRequestStartActivityCallback;
    /**
     * Set when loadAd has been called and cleared again by the ad's failure callback, so an ad
     * load starts once per section unless it fails.
     */
    private boolean isMyAdLoaded;
    private OnAdLoadFailCallback myOnAdLoadFailCallback;
    /**
     * Null when built through the shorter constructor; with no request the ad view is attached to
     * ad rows but never asked to load.
     */
    private AdRequest adRequest;


    /**
     * Builds a section without a data job or ad request; ad rows in it show an unloaded ad view.
     */
    public EventSection(Context context, Date date, List<Event> events, boolean showHeader) {
        this(context, date, events, showHeader, null, null);
    }

    public EventSection(Context context, Date date, List<Event> events, boolean showHeader, EventsCalendarDataJob dataJob, AdRequest adRequest) {
        // The four layouts handed to the base Section are, in order, the header, item, loading and
        // failed layouts, matching the four view-holder factories below.
        super(R.layout.calendar_event_section, R.layout.event_list_item, R.layout.list_section_progress, R.layout.calendar_event_section_load_failed);

        // The context must be stored before setupAd runs, because setupAd builds the ad view and
        // reads its unit id from this context.
        myContext = context;
        mySectionDate = date;

        // Month in "normal" format (e.g. May = 5, September = 9)
        mySectionMonth = new DateTime(mySectionDate, DateTimeZone.forTimeZone(TimeZone.getDefault()))
                .getMonthOfYear();

        // The list is kept by reference, so changes the caller makes to it change the row count
        // and what later binds show; replaceEvents instead stores a copy.
        mySectionEvents = events;

        myDataJob = dataJob;

        this.adRequest = adRequest;
        setupAd();

        setHasHeader(showHeader);
    }

    @Override
    public int getContentItemsTotal() {
        // Row count is the list size; an empty list gives a section with no rows, only a header
        // when enabled.
        return mySectionEvents.size();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new EventSectionHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {

        EventSectionHeaderViewHolder headerViewHolder = (EventSectionHeaderViewHolder) holder;

        // Picks one background per month; any value outside 1 to 12 falls back to the January
        // artwork.
        switch (mySectionMonth) {
            case 1: {
                headerViewHolder.sectionHeader.setBackgroundResource(R.drawable.cal_header_jan);
                break;
            }
            case 2: {
                headerViewHolder.sectionHeader.setBackgroundResource(R.drawable.cal_header_feb);
                break;
            }
            case 3: {
                headerViewHolder.sectionHeader.setBackgroundResource(R.drawable.cal_header_mar);
                break;
            }
            case 4: {
                headerViewHolder.sectionHeader.setBackgroundResource(R.drawable.cal_header_apr);
                break;
            }
            case 5: {
                headerViewHolder.sectionHeader.setBackgroundResource(R.drawable.cal_header_may);
                break;
            }
            case 6: {
                headerViewHolder.sectionHeader.setBackgroundResource(R.drawable.cal_header_jun);
                break;
            }
            case 7: {
                headerViewHolder.sectionHeader.setBackgroundResource(R.drawable.cal_header_jul);
                break;
            }
            case 8: {
                headerViewHolder.sectionHeader.setBackgroundResource(R.drawable.cal_header_aug);
                break;
            }
            case 9: {
                headerViewHolder.sectionHeader.setBackgroundResource(R.drawable.cal_header_sep);
                break;
            }
            case 10: {
                headerViewHolder.sectionHeader.setBackgroundResource(R.drawable.cal_header_oct);
                break;
            }
            case 11: {
                headerViewHolder.sectionHeader.setBackgroundResource(R.drawable.cal_header_nov);
                break;
            }
            case 12: {
                headerViewHolder.sectionHeader.setBackgroundResource(R.drawable.cal_header_dec);
                break;
            }
            default: {
                headerViewHolder.sectionHeader.setBackgroundResource(R.drawable.cal_header_jan);
                break;
            }
        }

        headerViewHolder.sectionTitleTv.setText(getSectionTitle());
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new EventSectionItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {

        EventSectionItemViewHolder itemViewHolder = (EventSectionItemViewHolder) holder;

        final Event event = mySectionEvents.get(position);

        // Must run before loadEventDetails, because for week and month placeholders
        // loadEventDetails overwrites the day and weekday texts this call sets.
        setEventWeekDayAppearance(position, itemViewHolder, event);

        // Bold is applied on every bind, and placeholder rows then switch to italic inside
        // loadEventDetails.
        itemViewHolder.dayText.setTypeface(itemViewHolder.dayText.getTypeface(), Typeface.BOLD);

        loadEventDetails(itemViewHolder, event);

        // Shortcut rows open a group, ad rows get no click handler so a recycled holder loses any
        // earlier one, and all other rows report the event as selected.
        if (event.isShortcutPlaceholder()) {
            itemViewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The group is looked up by the shortcut id at click time; if it no longer
                    // exists, the click does nothing.
                    LoopingGroup shortcutGroup = DatabaseUtil.getGroup(Integer.toString(event.getShortcutId()));
                    if (shortcutGroup != null) {
                        if (myOnRequestStartActivityCallback != null) {
                            // The group id "-1" sends code 4 to the callback, any other id sends
                            // code 2.
                            if (shortcutGroup.getGroupId().equals("-1")) {
                                myOnRequestStartActivityCallback.onRequestStartActivityCallback(4, shortcutGroup);
                            } else {
                                myOnRequestStartActivityCallback.onRequestStartActivityCallback(2, shortcutGroup);
                            }
                        }
                    }

                }
            });
        } else if (event.isAd()) {
            itemViewHolder.view.setOnClickListener(null);
        } else {
            itemViewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (myOnEventSelectListener != null) {
                        // The event passed on is the one captured at bind time, not re-read from
                        // the list when clicked.
                        if (position != RecyclerView.NO_POSITION) {
                            myOnEventSelectListener.onEventSelected(event);
                        }
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder getLoadingViewHolder(View view) {
        return new EventSectionLoadingViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getFailedViewHolder(View view) {
        return new EventSectionFailedViewHolder(view);
    }

    @Override
    public void onBindFailedViewHolder(RecyclerView.ViewHolder holder) {
    }

    public Date getSectionDate() {
        return mySectionDate;
    }

    /**
     * Returns the section tag for this section, in the format "Month, Year."
     *
     * @return tag
     */
    public String getSectionTag() {
        // Same "MMMM, yyyy" pattern as the item holder's toString, so both give identical text for
        // this section.
        return DateFormatUtil.getDateString(mySectionDate, "MMMM, yyyy");
    }

    public String getSectionTitle() {
        // Month name only, shown in the header over the artwork.
        return DateFormatUtil.getDateString(mySectionDate, "MMMM");
    }

    public List<Event> getSectionEvents() {
        return mySectionEvents;
    }

    public EventsCalendarDataJob getDataJob() {
        return myDataJob;
    }

    public void setOnEventSelectListener(OnEventSelectListener listener) {
        myOnEventSelectListener = listener;
    }

    public void setOnEventLoadFailListener(OnEventLoadFailListener listener) {
        myOnEventLoadFailListener = listener;
    }

    public void replaceEvents(List<Event> events) {
        // Copies the argument into a new list so later edits by the caller do not affect this
        // section; views show the new events only when rows are bound again.
        mySectionEvents = new ArrayList<>(events);
    }

    /**
     * Paints the thin colour strip with the group colour; protected so a subclass can colour rows
     * differently.
     */
    protected void setEventColourIndicators(EventSectionItemViewHolder itemViewHolder, Event event) {

        Integer groupColour = GroupUtil.getGroupColour(event);

        itemViewHolder.viewColor.setBackgroundColor(groupColour);
    }

    /**
     * Sets the event information on the appropriate items of {@code itemViewHolder}.
     *
     * @param itemViewHolder {@link garsatra.de.src.legacy.view.home.eventsCalendar.EventSection.EventSectionItemViewHolder}
     * @param event          {@link Event}
     */
    private void loadEventDetails(EventSectionItemViewHolder itemViewHolder, Event event) {
        boolean noEventsScheduledDay = false;

        Date eventStartTime;
        Date eventEndTime;

        eventStartTime = event.getStartDate();
        eventEndTime = event.getEndDate();

        // Empty-day rows are recognised by their title matching the localised "no events
        // scheduled" text rather than by a flag, so any event with exactly that title takes the
        // empty-day styling.
        if (event.getTitle().equals(myContext.getString(R.string.text_no_events_scheduled))) {
            noEventsScheduledDay = true;
        }


        // Set UI elements for no events scheduled day or empty new placeholder
        if (noEventsScheduledDay) {
            // Week and month placeholders cover a span, so the day column shows a start-to-end
            // range such as "03 -" over "09." in place of the single day set earlier.
            if (event.isWeekPlaceholder() || event.isMonthPlaceholder()) {
                itemViewHolder.dayText.setTypeface(itemViewHolder.dayText.getTypeface(), Typeface.ITALIC);
                itemViewHolder.dayText.setText(DateFormatUtil.getDateString(event.getStartDate(), "dd -"));
                itemViewHolder.weekDayText.setText(DateFormatUtil.getDateString(event.getEndDate(), "dd."));

            }
            // Empty days get a transparent card and strip, a "tap to create" hint and disabled
            // text, with the icons and stats container hidden by toggleEventViews.
            itemViewHolder.cardView.setBackgroundColor(Color.TRANSPARENT);
            itemViewHolder.viewColor.setBackgroundColor(Color.TRANSPARENT);
            itemViewHolder.titleView.setText(event.getTitle().trim());
            itemViewHolder.timeView.setText(myContext.getString(R.string.text_tap_to_create));
            itemViewHolder.titleView.setTextColor(ContextCompat.getColor(myContext, R.color.dark_indigo));
            itemViewHolder.timeView.setTextColor(ContextCompat.getColor(myContext, R.color.cold_grey));
            itemViewHolder.timeView.setAlpha(1f);

            // Passing true disables the title and time and removes the stats click handler for
            // this placeholder row.
            toggleEventViews(itemViewHolder, event, true);


        } else {

            itemViewHolder.cardView.setBackgroundColor(Color.WHITE);

            // Default time text is "start - end" in hours and minutes; setEventTitle may replace
            // it for all-day and multi-day events.
            itemViewHolder.timeView.setText(DateFormatUtil.getHourAndMinuteString(eventStartTime) + " - " + DateFormatUtil.getHourAndMinuteString(eventEndTime));

            itemViewHolder.messageCountView.setText(String.valueOf(event.getMessageCount()));


            setEventColourIndicators(itemViewHolder, event);

            setEventTitle(itemViewHolder, event);

            // Called before the to-do and sync visibility lines, so those lines refine the VISIBLE
            // state that toggleEventViews sets.
            toggleEventViews(itemViewHolder, event, false);

            // The to-do icon shows when either a loaded list or a non-empty list id exists, and
            // hides only when both are missing.
            int todoListVisibility = event.getToDoList() == null && TextUtils.isEmpty(event.getToDoListId()) ? View.GONE : View.VISIBLE;
            itemViewHolder.todoListImgView.setVisibility(todoListVisibility);

            // The sync icon is shown while the event is not yet synced, as a pending marker.
            int syncImageVisibility = event.isSynced() ? View.GONE : View.VISIBLE;
            itemViewHolder.syncStatusImgView.setVisibility(syncImageVisibility);

            EventColor eventColor = EventColorKt.getEventColor(event.getColor());

            // The first available colour counts as the default: white card, fixed title and time
            // colours, full-opacity time and the plain checklist icon. The comparison is by
            // reference, so it relies on getEventColor returning the same object held in that
            // list.
            if (eventColor == EventColorKt.getAvailableColors().get(0)) {

                itemViewHolder.cardView.setBackgroundResource(R.color.white);
                itemViewHolder.titleView.setTextColor(ContextCompat.getColor(myContext, R.color.dark_indigo));
                itemViewHolder.timeView.setTextColor(ContextCompat.getColor(myContext, R.color.cold_grey));
                itemViewHolder.timeView.setAlpha(1f);
                itemViewHolder.todoListImgView.setImageResource(R.drawable.ic_checklist_new_not_set);

                itemViewHolder.messageCountView.setTextColor(ContextCompat.getColor(myContext, R.color.strong_looping_pink));

                ImageViewCompat.setImageTintList(itemViewHolder.messageCountImgView, ColorStateList.valueOf(ContextCompat.getColor(myContext, R.color.medium_looping_pink)));

            } else {


                // Coloured events use the colour's light shade for the card, its strong shade for
                // all text and its medium shade to tint the message icon, with the time at 66%
                // opacity.
                int textColor = ContextCompat.getColor(myContext, eventColor.getStrongColor());


                itemViewHolder.cardView.setBackgroundResource(eventColor.getLightColor());
                itemViewHolder.titleView.setTextColor(textColor);
                itemViewHolder.timeView.setTextColor(textColor);
                itemViewHolder.timeView.setAlpha(0.66f);
                itemViewHolder.todoListImgView.setImageResource(EventColorKt.getEventListIcon(event.getColor()));

                itemViewHolder.messageCountView.setTextColor(textColor);

                ImageViewCompat.setImageTintList(itemViewHolder.messageCountImgView, ColorStateList.valueOf(ContextCompat.getColor(myContext, eventColor.getMediumColor())));

            }
        }


        // A null or empty image string both count as no image.
        boolean hasImage = event.getImage() != null && !event.getImage().isEmpty();

        // An image replaces the message count and its icon, so only one of the two shows at a
        // time.
        itemViewHolder.imageView.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        itemViewHolder.messageCountImgView.setVisibility(hasImage ? View.GONE : View.VISIBLE);
        itemViewHolder.messageCountView.setVisibility(hasImage ? View.GONE : View.VISIBLE);


        if (hasImage) {
            GlideBindingAdapter.setImageUrlList344dp(itemViewHolder.imageView, event.getImage());
        }

        // Shortcut, ad and celebration rows hide the regular card and show their own views
        // instead.
        itemViewHolder.cardView.setVisibility(event.isShortcutPlaceholder() || event.isAd() || event.getType() == Event.EVENT_TYPE_CELEBRATION ? CardView.GONE : CardView.VISIBLE);
        itemViewHolder.shortcutView.setVisibility(event.isShortcutPlaceholder() ? CardView.VISIBLE : CardView.GONE);
        itemViewHolder.shortcutTitleTextView.setText(event.getShortcutTitle());
        // The shortcut colour is parsed on every bind, falling back to "#000000" when no colour is
        // set, so both shortcut text views always get a background.
        int shortcutColor = Color.parseColor(event.getShortcutColor() != null ? event.getShortcutColor() : "#000000");
        itemViewHolder.shortcutTitleTextView.setBackgroundColor(shortcutColor);
        itemViewHolder.shortcutActionTextView.setBackgroundColor(shortcutColor);
        // mutate gives this row's background its own drawable state, so the alpha of 180 out of
        // 255 (about 70%) does not spread to other views sharing that drawable.
        itemViewHolder.shortcutActionTextView.getBackground().mutate().setAlpha(180);

        if (event.isAd()) {

            // Clears the container first so a recycled holder does not hold an older child next to
            // the shared ad view.
            itemViewHolder.adViewContainer.removeAllViews();
            if (!isMyAdLoaded && adRequest != null) {
                myDismissableAdView.loadAd(adRequest);
                isMyAdLoaded = true;
            }


            // A view may have only one parent, so the shared ad view is detached from the row it
            // was last in before being added here.
            ViewGroup currentParent = (ViewGroup) myDismissableAdView.getParent();
            if (currentParent != null) {
                currentParent.removeView(myDismissableAdView);
            }

            itemViewHolder.adViewContainer.addView(myDismissableAdView);
            itemViewHolder.adViewContainer.setVisibility(View.VISIBLE);
            // Ad rows drop the left spacer so the ad spans the row width; other rows restore it,
            // since holders are recycled.
            itemViewHolder.eventLeftSpace.setVisibility(View.GONE);
        } else {
            itemViewHolder.adViewContainer.setVisibility(View.GONE);
            itemViewHolder.eventLeftSpace.setVisibility(View.VISIBLE);
        }


        itemViewHolder.celebrationView.setVisibility(event.getType() == Event.EVENT_TYPE_CELEBRATION ? CardView.VISIBLE : CardView.GONE);
        // The celebration title is set on every row, even when the celebration view is hidden.
        itemViewHolder.celebrationTitleView.setText(EventUtil.getCelebrationTitle(event));


    }

    private void setEventTitle(EventSectionItemViewHolder itemViewHolder, Event event) {
        // All-day same-day events show "all day"; all-day events spanning days show "dd.MM -
        // dd.MM.yyyy" and, for MultiDayEvent with a duration, a counter, e.g. day 2 of a 3-day
        // trip becomes "Trip (2/3)".
        if (CalendarUtil.isAllDay(event.getStartDate(), event.getEndDate())) {

            itemViewHolder.titleView.setText(event.getTitle().trim());

            if (CalendarUtil.isSameDay(event.getStartDate(), event.getEndDate())) {
                itemViewHolder.timeView.setText(myContext.getString(R.string.text_all_day));
            } else {
                // Multiple day
                String startDate = DateFormatUtil.getDateString(event.getStartDate(), "dd.MM");
                String endDate = DateFormatUtil.getDateString(event.getEndDate(), "dd.MM.yyyy");
                itemViewHolder.timeView.setText(startDate + " - " + endDate);

                if ((event instanceof MultiDayEvent) && event.getDuration() != null) {

                    itemViewHolder.titleView.setText(event.getTitle().trim() + " (" + ((MultiDayEvent) event).getDayNumber() + "/" + event.getDuration() + ")");
                }
            }
        } else {
            // Not all day
            if (CalendarUtil.isSameDay(event.getStartDate(), event.getEndDate())) {
                itemViewHolder.titleView.setText(event.getTitle().trim());
            } else {
                // Multiple day
                itemViewHolder.titleView.setText(event.getTitle().trim());
                if ((event instanceof MultiDayEvent) && event.getDuration() != null) {

                    MultiDayEvent multiDayEvent = (MultiDayEvent) event;

                    itemViewHolder.titleView.setText(event.getTitle().trim() + " (" + multiDayEvent.getDayNumber() + "/" + event.getDuration() + ")");

                    // Day 1 shows only the start time, the day whose number equals the duration
                    // shows "till" plus the end time, and any day between shows the full date
                    // range; e.g. for a 3-day event, day 2 gets the range.
                    if (multiDayEvent.getDayNumber() == 1) {
                        itemViewHolder.timeView.setText(DateFormatUtil.getHourAndMinuteString(event.getStartDate()));
                    } else if (multiDayEvent.getDayNumber().equals(event.getDuration())) {
                        itemViewHolder.timeView.setText(myContext.getString(R.string.text_till_time) + " " + DateFormatUtil.getHourAndMinuteString(event.getEndDate()));
                    } else {
                        // Middle multi-day event
                        String startDate = DateFormatUtil.getDateString(event.getStartDate(), "dd.MM");
                        String endDate = DateFormatUtil.getDateString(event.getEndDate(), "dd.MM.yyyy");
                        itemViewHolder.timeView.setText(startDate + " - " + endDate);
                    }
                }
            }
        }
    }

    /**
     * Shows the day and weekday only on the first row of each day, so several events on one date
     * share a single label.
     */
    private void setEventWeekDayAppearance(int position, EventSectionItemViewHolder itemViewHolder, Event event) {

        Date eventDate = event.getStartDate();
        String lastDate = null;

        if (position >= 1) {
            Event preEvent = mySectionEvents.get(position - 1);

            // For a MultiDayEvent the comparison uses the appointment date, the day that row
            // stands for, not the event's start date; otherwise later days of a long event would
            // group under its first day.
            if (preEvent instanceof MultiDayEvent) {
                lastDate = DateFormatUtil.getMonthDayString(((MultiDayEvent) preEvent).getAppointmentDate());
            } else {
                lastDate = DateFormatUtil.getMonthDayString(preEvent.getStartDate());
            }
        }

        if (event instanceof MultiDayEvent) {
            eventDate = ((MultiDayEvent) event).getAppointmentDate();
        }

        String currentDate = DateFormatUtil.getMonthDayString(eventDate);

        // Row 0 always shows its date; e.g. rows dated 3rd, 3rd and 5th show a label, a blank and
        // a label.
        if (position == 0 || !currentDate.equals(lastDate)) {
            itemViewHolder.dayText.setText(currentDate);
            itemViewHolder.weekDayText.setText(DateFormatUtil.getWeekdayString(eventDate));

            // Today's date is drawn in the brand colour, other days in black, reset on each bind
            // because holders are reused.
            if (DateUtils.isToday(eventDate.getTime())) {
                itemViewHolder.dayText.setTextColor(ContextCompat.getColor(myContext, R.color.content_brand));
                itemViewHolder.weekDayText.setTextColor(ContextCompat.getColor(myContext, R.color.content_brand));
            } else {
                itemViewHolder.dayText.setTextColor(ContextCompat.getColor(myContext, R.color.black));
                itemViewHolder.weekDayText.setTextColor(ContextCompat.getColor(myContext, R.color.black));
            }
        } else {
            // Repeat rows get empty texts so a recycled holder does not keep another day's label.
            itemViewHolder.dayText.setText("");
            itemViewHolder.weekDayText.setText("");
        }
    }

    public void setOnAdLoadFailCallback(OnAdLoadFailCallback callback) {
        myOnAdLoadFailCallback = callback;
    }

    /**
     * With setDisabled true, the title and time are disabled, icons and stats are hidden and the
     * stats click handler is removed; with false, all are enabled and shown and a handler is
     * attached.
     */
    private void toggleEventViews(EventSectionItemViewHolder itemViewHolder, Event event, boolean setDisabled) {

        itemViewHolder.titleView.setEnabled(!setDisabled);
        itemViewHolder.timeView.setEnabled(!setDisabled);
        itemViewHolder.todoListImgView.setVisibility(setDisabled ? View.GONE : View.VISIBLE);
        itemViewHolder.syncStatusImgView.setVisibility(setDisabled ? View.GONE : View.VISIBLE);
        itemViewHolder.eventStatsContainer.setVisibility(setDisabled ? View.GONE : View.VISIBLE);
        itemViewHolder.eventStatsContainer.setOnClickListener(setDisabled ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs an analytics event named "CALENDAR_SELECT" with an empty bundle, then asks
                // the listener to open this event's messages, and only when a listener is set.
                if (myOnEventSelectListener != null) {
                    FirebaseAnalytics.getInstance(App.getInstance()).logEvent("CALENDAR_SELECT", new Bundle());
                    myOnEventSelectListener.onEventMessagesSelected(event);
                }
            }
        });
    }

    public void setOnRequestStartActivityCallback(OnRequestStartActivityCallback listener) {
        myOnRequestStartActivityCallback = listener;
    }

    /**
     * Creates the shared ad view with the medium-rectangle size and the calendar ad unit from
     * resources, without loading it; loading waits until the first ad row binds.
     */
    private void setupAd() {

        myDismissableAdView = new DismissableAdView(myContext);
        myDismissableAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        myDismissableAdView.setAdUnitId(myContext.getResources()
                .getString(R.string.ad_calendar_day_medium_rectangle));


        myDismissableAdView.setStyle(Style.LIST_ITEM);
        // On failure the flag is cleared so the next ad row bind calls loadAd again, and the
        // section's fail callback, if set, is told.
        myDismissableAdView.setOnAdFailedToLoad(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                isMyAdLoaded = false;
                if (myOnAdLoadFailCallback != null) {
                    myOnAdLoadFailCallback.onAdLoadFail();
                }
                return Unit.INSTANCE;
            }
        });
        // The dismiss hook is wired only when the context is a MainActivity, because the app
        // handler it calls needs that activity.
        if (myContext instanceof MainActivity) {
            myDismissableAdView.setOnAddDismissed(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    App.getInstance().adDismissed((MainActivity) myContext);
                    return Unit.INSTANCE;
                }
            });
        }


    }

    /**
     * Receives the failed section itself, so one listener can reload the right section among many.
     */
    public interface OnEventLoadFailListener {

        void onEventLoadFail(EventSection failedEventSection);
    }

    public interface OnAdLoadFailCallback {
        void onAdLoadFail();
    }

    /**
     * Holder for the failed-load layout; its retry button forwards this section to the load-fail
     * listener, which is read at click time.
     */
    private class EventSectionFailedViewHolder extends RecyclerView.ViewHolder {

        public final Button sectionFailedButton;

        public EventSectionFailedViewHolder(View view) {
            super(view);

            sectionFailedButton = (Button) view.findViewById(R.id.event_section_failed_button);
            sectionFailedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myOnEventLoadFailListener != null) {
                        myOnEventLoadFailListener.onEventLoadFail(EventSection.this);
                    }
                }
            });
        }
    }

    /**
     * Holds the header's background container, whose drawable follows the month, and its month
     * title.
     */
    private class EventSectionHeaderViewHolder extends RecyclerView.ViewHolder {

        public final TextView sectionTitleTv;
        public final RelativeLayout sectionHeader;

        public EventSectionHeaderViewHolder(View view) {
            super(view);

            sectionHeader = (RelativeLayout) view.findViewById(R.id.event_section_header);
            sectionTitleTv = (TextView) view.findViewById(R.id.event_section_title);
        }
    }

    private class EventSectionLoadingViewHolder extends RecyclerView.ViewHolder {

        public final ProgressBar sectionLoadingProgress;

        public EventSectionLoadingViewHolder(View view) {
            super(view);

            sectionLoadingProgress = (ProgressBar) view.findViewById(R.id.event_section_progress_bar);
        }
    }

    /**
     * Public because the protected setEventColourIndicators takes it, letting subclasses reach
     * these views; all views are looked up once when the holder is created.
     */
    public class EventSectionItemViewHolder extends RecyclerView.ViewHolder {

        public final TextView weekDayText;
        public final TextView dayText;
        public final CardView cardView;
        public final TextView timeView;
        public final TextView titleView;
        public final View viewColor;
        public final View view;
        public final ImageView syncStatusImgView;
        public final TextView messageCountView;
        public final LinearLayout eventStatsContainer;
        public final ImageView messageCountImgView;
        public final ImageView todoListImgView;
        public final AppCompatImageView imageView;
        public final AppCompatImageView actionImageView;
        public final CardView shortcutView;
        public final TextView shortcutTitleTextView;
        public final TextView shortcutActionTextView;
        public final LinearLayout adViewContainer;

        public final LinearLayout eventLeftSpace;
        public final MaterialCardView celebrationView;
        public final TextView celebrationTitleView;


        public EventSectionItemViewHolder(View view) {

            super(view);

            this.view = view;
            cardView = (CardView) view.findViewById(R.id.event_card_view);
            dayText = (TextView) view.findViewById(R.id.event_day);
            eventStatsContainer = (LinearLayout) view.findViewById(R.id.event_stats_cont);
            imageView = (AppCompatImageView) view.findViewById(R.id.imageview_event_list_item_hertha);
            messageCountImgView = (ImageView) view.findViewById(R.id.event_message_icon);
            messageCountView = (TextView) view.findViewById(R.id.event_message_count);
            syncStatusImgView = (ImageView) view.findViewById(R.id.event_sync_status_icon);
            timeView = (TextView) view.findViewById(R.id.event_time);
            titleView = (TextView) view.findViewById(R.id.event_title);
            todoListImgView = (ImageView) view.findViewById(R.id.event_todo_list_icon);
            viewColor = view.findViewById(R.id.event_card_color);
            weekDayText = (TextView) view.findViewById(R.id.event_weekday);
            actionImageView = view.findViewById(R.id.imageview_event_list_item_action);
            shortcutView = (CardView) view.findViewById(R.id.event_shortcut_view);
            shortcutTitleTextView = (TextView) view.findViewById(R.id.text_view_event_shortcut_title);
            shortcutActionTextView = view.findViewById(R.id.text_view_event_shortcut_action);
            adViewContainer = view.findViewById(R.id.event_adView_container);
            eventLeftSpace = view.findViewById(R.id.event_left_space);
            celebrationView = view.findViewById(R.id.celebration_view);
            celebrationTitleView = view.findViewById(R.id.text_view_celebration_title);
        }

        @Override
        public String toString() {
            // Gives the section's "Month, Year" text rather than the holder's default description.
            return DateFormatUtil.getDateString(mySectionDate, "MMMM, yyyy");
        }
    }
}
