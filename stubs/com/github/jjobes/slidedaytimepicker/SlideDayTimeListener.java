// Stand-in for SlideDayTimePicker (not served here): only the members the app calls.
package com.github.jjobes.slidedaytimepicker;

/** Told the picked day (index into the day names), hour (0-23) and minute when OK is pressed. */
public abstract class SlideDayTimeListener {
    public abstract void onDayTimeSet(int day, int hour, int minute);
}
