// Stand-in for the Braze (Appboy) SDK (outside service, not reached here): only the members the app calls.
package com.appboy.ui.inappmessage;

/** Handed to click listeners to close the message shown (none are shown here). */
public class InAppMessageCloser {
    public void close(boolean animate) {
    }
}
