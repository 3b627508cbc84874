/*
 * Small working replacement for the spinner date picker library (not served here): day, month
 * and year spinners whose date is kept between a minimum and a maximum date.
 */
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePicker extends LinearLayout implements NumberPicker.OnValueChangeListener {
    final NumberPicker day, month, year;
    final Calendar minDate, maxDate;
    Runnable onChange;

    DatePicker(Context context, Calendar minDate, Calendar maxDate, Calendar date) {
        super(context);
        this.minDate = minDate;
        this.maxDate = maxDate;
        day = addPicker(context, 1, 31);
        month = addPicker(context, 0, 11);
        month.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));
        year = addPicker(context, minDate.get(Calendar.YEAR), maxDate.get(Calendar.YEAR));
        setDate(date);
    }

    private NumberPicker addPicker(Context context, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setOnValueChangedListener(this);
        addView(picker);
        return picker;
    }

    /** The date the spinners show, with the day cut to its month and the whole kept in range. */
    Calendar getDate() {
        return clamp(year.getValue(), month.getValue(), day.getValue());
    }

    private Calendar clamp(int y, int m, int d) {
        Calendar date = new GregorianCalendar(y, m, 1);
        date.set(Calendar.DAY_OF_MONTH, Math.min(d, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (date.before(minDate)) {
            return (Calendar) minDate.clone();
        }
        if (date.after(maxDate)) {
            return (Calendar) maxDate.clone();
        }
        return date;
    }

    private void setDate(Calendar date) {
        date = clamp(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        year.setValue(date.get(Calendar.YEAR));
        month.setValue(date.get(Calendar.MONTH));
        day.setMaxValue(date.getActualMaximum(Calendar.DAY_OF_MONTH));
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        setDate(getDate());
        if (onChange != null) {
            onChange.run();
        }
    }
}
