package garsatra.de.src.legacy.view.profile;

import garsatra.de.src.legacy.model.User;

/**
 * Hosting Activities should implement this interface to
 * receive profile updates from {@link ProfileFragment}
 */

public interface OnProfileUpdateListener {
    /**
     * Called after the avatar upload job completes and the image has been reloaded.
     */
    void onProfilePictureUpdate();
    /**
     * Receives the user returned by the update job, already shown in the fields.
     */
    void onProfileDetailsUpdate(User user);
}
