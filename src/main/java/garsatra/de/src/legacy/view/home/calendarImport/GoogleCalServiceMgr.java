/*
 * Wraps one Google Calendar client and the OAuth account credential it authenticates with, held in
 * a lazily created process-wide instance. The credential is built once with the read-only calendar
 * scope and exponential back-off. Callers set an account on it and then request calendars or
 * events, and the calendar client is built from that credential on first use. Play Services
 * helpers check availability and show the platform's resolution dialog. Both fetch methods send
 * network requests synchronously and throw IOException, so they must run off the main thread.
 */
package garsatra.de.src.legacy.view.home.calendarImport;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.calendar.CalendarScopes;
import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.Events;

import garsatra.de.src.R;
import garsatra.de.src.application.App;
import garsatra.de.src.legacy.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;

/**
 * Class that handles Google Calendar API Service/Request as well as
 * its relevant data.
 */
public class GoogleCalServiceMgr {

    /*****************************************************************
     *  Constants
     */

    /**
     * Auth scopes required by this Google Calendar App
     */
    private static final String[] AUTH_SCOPES = {
            CalendarScopes.CALENDAR_READONLY
    };

    /**
     *  Maximum number of events to retrieve per application API request
     */
    private final static int MAX_EVENT_COUNT = 200;

    /**
     * Current maximum year count to fetch Google Calendar events
     */
    private final static int MAX_EVENT_YEAR_COUNT = 1;

    /*****************************************************************
     *  Static
     */
    public static GoogleCalServiceMgr theInstance;

    /**
     * Member Vars
     */
    private GoogleAccountCredential myGoogleAccountCredentials;
    /**
     * Built once by getGoogleCalendarService and reused for every later request.
     */
    private com.google.api.services.calendar.Calendar myGoogleCalendarService;


    /**
     * Private so that instances come only from getInstance; the credential uses the application
     * context supplied by the Facebook SDK.
     */
    private GoogleCalServiceMgr() {
        myGoogleAccountCredentials = GoogleAccountCredential.usingOAuth2(
                FacebookSdk.getApplicationContext(), Arrays.asList(AUTH_SCOPES))
                .setBackOff(new ExponentialBackOff());
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static GoogleCalServiceMgr getInstance() {
        if (theInstance == null) {
            theInstance = new GoogleCalServiceMgr();
        }
        return theInstance;
    }

    public String getSelectedGoogleAccountName() {
        return myGoogleAccountCredentials.getSelectedAccountName();
    }

    public void setSelectedGoogleAccountName(String inAccountName) {
        myGoogleAccountCredentials.setSelectedAccountName(inAccountName);
    }

    public boolean hasSelectedGoogleAccount() {
        return myGoogleAccountCredentials.getSelectedAccount() != null;
    }

    /**
     * Builds the client on the first call with the Android-compatible HTTP transport, Jackson JSON
     * parsing and the app name from resources. Later calls return the same client.
     */
    public com.google.api.services.calendar.Calendar getGoogleCalendarService() {
        if (myGoogleCalendarService == null) {
            HttpTransport transport = AndroidHttp.newCompatibleTransport();
            JsonFactory jsonFactory = JacksonFactory.getDefaultInstance();

            myGoogleCalendarService = new com.google.api.services.calendar.Calendar
                    .Builder(transport, jsonFactory, myGoogleAccountCredentials)
                    .setApplicationName(App.getInstance().getString(R.string.app_name))
                    .build();
        }
        return myGoogleCalendarService;
    }

    /**
     * Only an exact SUCCESS status counts; any other status, resolvable or not, returns false.
     */
    public boolean isGooglePlayServicesAvailable() {
        int connectionStatusCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(App.getInstance());
        return connectionStatusCode == ConnectionResult.SUCCESS;
    }

    /**
     * Shows the resolution dialog only when the status is user-resolvable; otherwise the method
     * does nothing.
     */
    public void acquireGooglePlayServices(Activity inParentActivity) {
        GoogleApiAvailability apiAvailability =
                GoogleApiAvailability.getInstance();
        final int connectionStatusCode =
                apiAvailability.isGooglePlayServicesAvailable(inParentActivity);
        if (apiAvailability.isUserResolvableError(connectionStatusCode)) {
            showGooglePlayServicesAvailabilityErrorDialog(inParentActivity, connectionStatusCode);
        }
    }

    /**
     * The dialog's result is delivered to the activity's onActivityResult under the Play Services
     * request code.
     */
    public void showGooglePlayServicesAvailabilityErrorDialog(Activity inParentActivity, int connectionStatusCode) {
        // 30100: Google Play Services availability request
        GoogleApiAvailability.getInstance().getErrorDialog(
                inParentActivity,
                connectionStatusCode,
                Constants.REQUEST_CODE_GOOGLE_PLAY_SERVICES)
                .show();
    }

    /**
     * The chooser's result arrives in the given fragment's onActivityResult under the account
     * picker request code.
     */
    public void displaySelectAccountDialog(Fragment inParentFragment) {
        // 30101: Google account chooser request
        inParentFragment.startActivityForResult(myGoogleAccountCredentials.newChooseAccountIntent(), Constants.REQUEST_CODE_GOOGLE_ACCOUNT_PICKER);
    }

    /**
     * Requests calendar list pages one at a time, starting with no page token and following
     * nextPageToken until none is returned. For example, pages of 100, 100 and 30 entries give one
     * list of 230. A page without items adds nothing, and an IOException on any page aborts the
     * whole fetch.
     */
    public java.util.List<CalendarListEntry> fetchAvailableCalendars() throws IOException {
        // Go through each page and add each Google calendar to a list
        String pageToken = null;
        CalendarList calendarList;
        List<CalendarListEntry> availableCalendarList = new ArrayList<>();
        do {
            calendarList = getGoogleCalendarService().calendarList().list()
                    .setPageToken(pageToken)
                    .execute();
            if (calendarList.getItems() != null) {
                availableCalendarList.addAll(calendarList.getItems());
            }
            pageToken = calendarList.getNextPageToken();
        } while (pageToken != null);

        return availableCalendarList;
    }

    public java.util.List<Event> fetchEventsFromGoogleCalendar(String inCalendarId) throws IOException {

        // The window runs from now to one year ahead, measured in the device's default time zone.
        DateTime eventsFrom = new DateTime(System.currentTimeMillis());
        DateTime eventsTo = new DateTime(org.joda.time.DateTime.now(DateTimeZone.forTimeZone(TimeZone.getDefault())).plusYears(MAX_EVENT_YEAR_COUNT).getMillis());

        // A single request is sent with no paging, so at most 200 events come back. With
        // singleEvents false, a recurring event stays one entry carrying its recurrence lines.
        // Deleted events are excluded.
        Events events = getGoogleCalendarService()
                .events()
                .list(inCalendarId)
                .setMaxResults(MAX_EVENT_COUNT)
                .setTimeMin(eventsFrom)
                .setTimeMax(eventsTo)
                .setShowDeleted(false)
                .setSingleEvents(false)
                .execute();
        return events.getItems();
    }
}
