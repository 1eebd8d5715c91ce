/*
 * A spinner-style date picker for choosing only a month and a day: the year is fixed, and its
 * column is hidden when the dialog is shown.
 */
package garsatra.de.src.legacy.view.celebration

import android.app.DatePickerDialog
import android.content.Context
import android.view.View
import android.widget.DatePicker
import garsatra.de.src.R

/**
 * The fixed year 2020 is a leap year, so 29 February stays selectable.
 */
class YearlessDatePickerDialog(
        context: Context,
        listener: OnDateSetListener,
        month: Int,
        dayOfMonth: Int
) :
        DatePickerDialog(
                context, R.style.SpinnerDatePickerDialogTheme, listener,
                2020, month, dayOfMonth
        ) {

    override fun show() {
        // Hide the picker's year column
        datePicker.findViewById<View>(
                context.resources.getIdentifier("year", "id", "android")
        )
                .visibility = View.GONE
        super.show()
    }

}
