// Stand-in for the Braze (Appboy) SDK (outside service, not reached here): only the members the app calls.
package com.appboy.models;

/** An in-app message (none arrive here). */
public interface IInAppMessage {
}
