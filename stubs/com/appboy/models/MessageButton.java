// Stand-in for the Braze (Appboy) SDK (outside service, not reached here): only the members the app calls.
package com.appboy.models;

import android.net.Uri;

import com.appboy.enums.inappmessage.ClickAction;

/** A button of an in-app message: what a click does and the URI it opens. */
public class MessageButton {
    private final ClickAction clickAction;
    private final Uri uri;

    public MessageButton(ClickAction clickAction, Uri uri) {
        this.clickAction = clickAction;
        this.uri = uri;
    }

    public ClickAction getClickAction() {
        return clickAction;
    }

    public Uri getUri() {
        return uri;
    }
}
