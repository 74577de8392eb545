/*
 * Replacement for the date picker library, which is served only for the old support library. It
 * is an androidx DialogFragment that shows the platform's DatePickerDialog and hands the picked
 * date on to its listener, the month counted from zero.
 */
package com.codetroopers.betterpickers.calendardatepicker;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

public class CalendarDatePickerDialogFragment extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(CalendarDatePickerDialogFragment dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener listener;

    public CalendarDatePickerDialogFragment setOnDateSetListener(OnDateSetListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar today = Calendar.getInstance();
        return new DatePickerDialog(requireContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if (listener != null) {
                    listener.onDateSet(CalendarDatePickerDialogFragment.this, year, month, dayOfMonth);
                }
            }
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }
}
