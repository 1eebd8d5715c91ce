package garsatra.de.src.legacy.view.events;

import garsatra.de.src.legacy.model.Event;

/**
 * Receives the new event once creation has completed.
 */
public interface OnCreateEventCallback {
    /**
     * This is called after the event has been created.
     */
    void onCreateEventCallback(Event event);
}
