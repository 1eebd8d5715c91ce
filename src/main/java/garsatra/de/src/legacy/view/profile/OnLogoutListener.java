package garsatra.de.src.legacy.view.profile;

/**
 * Hosting Activities must implement this interface to receive
 * logout feedback from {@link ProfileFragment}.
 */
public interface OnLogoutListener {

    /**
     * Called once the remove-session job completes, after the progress dialog is hidden.
     */
    void onLogoutSuccess();
    /**
     * Gets the job's error text, or a fixed timed-out message when the job times out.
     */
    void onLogoutFailure(String errorMessage);
}
