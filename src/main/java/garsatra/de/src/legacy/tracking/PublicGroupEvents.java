/*
 * Holds three string constants whose values equal their field names; the class has no behaviour of
 * its own.
 */
package garsatra.de.src.legacy.tracking;

public class PublicGroupEvents {

    public final static String PUBLIC_SELECT_HERTHA = "PUBLIC_SELECT_HERTHA";
    public final static String PUBLIC_SELECT_HERTHA_CANCEL = "PUBLIC_SELECT_HERTHA_CANCEL";
    public final static String PUBLIC_SELECT_HERTHA_JOIN = "PUBLIC_SELECT_HERTHA_JOIN";
}
