/*
 * Small working replacement for the smooth date range picker library (not served here): the
 * day count that the screens call.
 */
package com.leavjenn.smoothdaterangepicker;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class Utils {

    /**
     * Whole days from the first date to the second, the second left out: 1 Mar to 31 Mar gives
     * 30. Counted on calendar dates, so a daylight-saving change in between makes no difference.
     */
    public static int daysBetween(Calendar start, Calendar end) {
        return (int) TimeUnit.MILLISECONDS.toDays(utcDay(end) - utcDay(start));
    }

    private static long utcDay(Calendar date) {
        Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        return utc.getTimeInMillis();
    }
}
