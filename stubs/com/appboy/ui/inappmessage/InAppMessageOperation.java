// Stand-in for the Braze (Appboy) SDK (outside service, not reached here): only the members the app calls.
package com.appboy.ui.inappmessage;

public enum InAppMessageOperation {
    DISPLAY_NOW
}
