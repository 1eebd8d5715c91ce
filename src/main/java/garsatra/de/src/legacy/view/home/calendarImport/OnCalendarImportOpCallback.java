package garsatra.de.src.legacy.view.home.calendarImport;

/**
 * Mainly used to communicate events/scenarios that invoke changes/modification to the updated/import operation.
 */
public interface OnCalendarImportOpCallback {

    void onGoogleCalendarImportEdit();

    void onGoogleCalendarImportConfirm();
}
