// Stand-in for SlideDayTimePicker (not served here): only the members the app calls.
package com.github.jjobes.slidedaytimepicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/** A dialog picking a day of the week, an hour and a minute with three number wheels. */
public class SlideDayTimePicker {
    private static final String TAG = "SlideDayTimePicker";

    private final FragmentManager fragmentManager;
    private final SlideDayTimeListener listener;
    private final Bundle args;

    private SlideDayTimePicker(Builder builder) {
        fragmentManager = builder.fragmentManager;
        listener = builder.listener;
        args = new Bundle();
        args.putInt("day", builder.initialDay);
        args.putInt("hour", builder.initialHour);
        args.putInt("minute", builder.initialMinute);
        args.putStringArray("days", builder.days != null ? builder.days : defaultDays());
        args.putInt("theme", builder.theme);
    }

    public void show() {
        DialogFragmentImpl fragment = new DialogFragmentImpl();
        fragment.setArguments(args);
        fragment.listener = listener;
        fragment.show(fragmentManager, TAG);
    }

    /** Monday first, like the day indexes the listener gets. */
    private static String[] defaultDays() {
        String[] weekdays = new DateFormatSymbols(Locale.getDefault()).getWeekdays();
        String[] days = new String[7];
        for (int i = 0; i < 7; i++) days[i] = weekdays[(i + 1) % 7 + Calendar.SUNDAY];
        return days;
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private SlideDayTimeListener listener;
        private int initialDay;
        private int initialHour;
        private int initialMinute;
        private String[] days;
        private int theme;

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setListener(SlideDayTimeListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setInitialDay(int day) {
            initialDay = day;
            return this;
        }

        public Builder setInitialHour(int hour) {
            initialHour = hour;
            return this;
        }

        public Builder setInitialMinute(int minute) {
            initialMinute = minute;
            return this;
        }

        public Builder setCustomDaysArray(String[] days) {
            this.days = days;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public SlideDayTimePicker build() {
            if (listener == null) throw new NullPointerException("Attempting to bind null listener to SlideDayTimePicker");
            return new SlideDayTimePicker(this);
        }
    }

    /** Shown by show(); after being recreated without its listener it closes itself. */
    public static class DialogFragmentImpl extends DialogFragment {
        SlideDayTimeListener listener;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = requireArguments();
            String[] days = args.getStringArray("days");
            final NumberPicker day = wheel(0, days.length - 1, args.getInt("day"));
            day.setDisplayedValues(days);
            final NumberPicker hour = wheel(0, 23, args.getInt("hour"));
            final NumberPicker minute = wheel(0, 59, args.getInt("minute"));
            minute.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return String.format(Locale.getDefault(), "%02d", value);
                }
            });
            // In this stub the day, hour and minute wheels sit side by side in one plain
            // AlertDialog. The library instead shows a sliding dialog with separate day and time
            // tabs.
            LinearLayout row = new LinearLayout(requireContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            row.addView(day, lp);
            row.addView(hour, new LinearLayout.LayoutParams(lp));
            row.addView(minute, new LinearLayout.LayoutParams(lp));
            int theme = args.getInt("theme");
            AlertDialog.Builder builder = theme != 0 ? new AlertDialog.Builder(requireContext(), theme) : new AlertDialog.Builder(requireContext());
            return builder.setView(row)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (listener != null) listener.onDayTimeSet(day.getValue(), hour.getValue(), minute.getValue());
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }

        @Override
        public void onStart() {
            super.onStart();
            if (listener == null) dismissAllowingStateLoss();
        }

        private NumberPicker wheel(int min, int max, int value) {
            NumberPicker picker = new NumberPicker(requireContext());
            picker.setMinValue(min);
            picker.setMaxValue(max);
            picker.setValue(Math.max(min, Math.min(max, value)));
            picker.setWrapSelectorWheel(true);
            return picker;
        }
    }
}
