// Stand-in for the Braze (Appboy) SDK (outside service, not reached here): only the members the app calls.
package com.appboy.enums.inappmessage;

public enum ClickAction {
    URI
}
