/*
 * Shows a small dialog with cancel and import buttons that only forward clicks to an
 * OnCalendarImportOpCallback. The dialog never dismisses itself, so the callback has to call
 * dismiss. The retained instance keeps the callback set through the setter across configuration
 * changes.
 */
package garsatra.de.src.legacy.view.home.calendarImport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import garsatra.de.src.R;

public class CalendarImportAlertFragment extends DialogFragment {

    private OnCalendarImportOpCallback myOnCalendarImportOpCallback;

    public CalendarImportAlertFragment() {
        // Retaining the instance means the callback field set from outside survives rotation,
        // because it is not kept in arguments.
        setRetainInstance(true);
    }

    public static CalendarImportAlertFragment newInstance() {
        return new CalendarImportAlertFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View alertFragmentLayout = inflater.inflate(R.layout.content_import_alert, container, false);

        Button cancelBtn = (Button) alertFragmentLayout.findViewById(R.id.frag_cal_import_alert_cancel_btn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks do nothing while no callback is set. Cancel is reported as an edit so the
                // caller can let the user change the selection.
                if (myOnCalendarImportOpCallback != null)
                    myOnCalendarImportOpCallback.onGoogleCalendarImportEdit();
        }});

        Button importBtn = (Button) alertFragmentLayout.findViewById(R.id.frag_cal_import_alert_import_btn);
        importBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myOnCalendarImportOpCallback != null)
                    myOnCalendarImportOpCallback.onGoogleCalendarImportConfirm();
            }});

        return alertFragmentLayout;
    }

    /**
     * Must be called before the dialog is shown for either button to have an effect.
     */
    public void setOnCalendarImportOpCallback(OnCalendarImportOpCallback callback) {
        myOnCalendarImportOpCallback = callback;
    }
}
