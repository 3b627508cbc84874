/*
 * Small working replacement for the spinner date picker library (not served here): a dialog
 * around DatePicker whose OK button hands the picked date to the callback, month counted from 0.
 */
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.text.DateFormat;
import java.util.Calendar;

public class DatePickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    DatePickerDialog(Context context, final DatePicker picker, final OnDateSetListener callback, boolean showTitle) {
        super(context);
        setView(picker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Calendar date = picker.getDate();
                if (callback != null) {
                    callback.onDateSet(picker, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
                }
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (OnClickListener) null);
        if (showTitle) {
            picker.onChange = new Runnable() {
                @Override
                public void run() {
                    setTitle(DateFormat.getDateInstance().format(picker.getDate().getTime()));
                }
            };
            picker.onChange.run();
        }
    }
}
