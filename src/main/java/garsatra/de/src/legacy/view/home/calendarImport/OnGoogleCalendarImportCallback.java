/*
 * Contract that a host implements to follow the Google calendar import. GoogleCalImportFragment
 * calls onGoogleCalendarImportToGroupRequest with the selected entries, and calls
 * onGoogleCalendarImportCancel with a message when calendar access is declined.
 */
package garsatra.de.src.legacy.view.home.calendarImport;

import com.google.api.services.calendar.model.CalendarListEntry;

import java.util.List;

public interface OnGoogleCalendarImportCallback {

   void onGoogleCalendarImportRequest();

   void onGoogleCalendarImportTutorialRequest();

   void onGoogleCalendarImportToGroupRequest(List<CalendarListEntry> inSelectedCalendars);

   void onGoogleCalendarImportSuccess(int entryCount);

   void onGoogleCalendarImportCancel(String inErrorMsg);

   void onGoogleCalendarImportProgressUpdate(int totalProgress);

   void onGoogleCalendarImportFailure(String inErrorMsg);

   void onGoogleCalendarImportStart();
}
