/*
 * Steps through every date on one weekday from start to end inclusive, a week at a time, using
 * Joda-Time LocalDate; remove is not supported.
 */
package com.ixvodor.employeeattendancesalarycalculator.classes;

import java.util.Iterator;

import org.joda.time.LocalDate;

public class DayOfWeekIterator implements Iterator<LocalDate> {
    public LocalDate nextDate;
    public final LocalDate end;

    public DayOfWeekIterator(LocalDate start, LocalDate end, int dayOfWeek) {
        this.end = end;
        // withDayOfWeek stays in start's Monday-based week: a Thursday start (4) with dayOfWeek 2
        // gives the Tuesday before it, and the check below then adds a week.
        this.nextDate = start.withDayOfWeek(dayOfWeek);
        // The requested weekday is already past in the start week, so begin with the next week
        if (start.getDayOfWeek() > dayOfWeek) {
            nextDate = nextDate.plusWeeks(1);
        }
    }

    @Override
    public boolean hasNext() {
        // Inclusive, so a date equal to end is still returned.
        return !nextDate.isAfter(end);
    }

    @Override
    public LocalDate next() {
        LocalDate result = nextDate;
        nextDate = nextDate.plusWeeks(1);
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }
}
