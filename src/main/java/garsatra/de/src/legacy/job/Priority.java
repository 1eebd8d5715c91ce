/*
 * Static integer priority levels, with HIGH above MID above LOW.
 */
package garsatra.de.src.legacy.job;

public class Priority {
    public static int HIGH = 1000;
    public static int MID = 500;
    public static int LOW = 0;
}
