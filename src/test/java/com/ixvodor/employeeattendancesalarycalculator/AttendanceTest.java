/*
 * Robolectric tests for marking attendance. They drive the calendar in
 * EmployeeAttendanceDetailActivity and the list in TodayAttendanceActivity through the static
 * helpers from Screens, then read the results back through db(). They check that an employee keeps
 * at most one record per day, that Not Set deletes the record and its dot, and that a weekly day
 * off hides the choices. They also check that a recycled row rebinds to its own employee and that
 * both screens agree on today's record. Expected dates are built from the current month at local
 * midnight, the same way the screens build them.
 */
package com.ixvodor.employeeattendancesalarycalculator;

import static com.ixvodor.employeeattendancesalarycalculator.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.github.sundeepk.compactcalendarview.domain.Event;
import com.ixvodor.employeeattendancesalarycalculator.adapter.TodayEmployeeListAdapter;
import com.ixvodor.employeeattendancesalarycalculator.classes.EmployeeAttendanceClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {

    /**
     * Returns midnight at the start of the given day of the current month in the default time
     * zone, the same instant TodayAttendanceActivity.getDate gives for that day.
     */
    private static Date dayOfThisMonth(int day) {
        Calendar now = Calendar.getInstance();
        return new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), day).getTime();
    }

    private static Date today() {
        return dayOfThisMonth(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Opens the calendar screen from the calendar button in the employee list row.
     */
    private static EmployeeAttendanceDetailActivity calendar() {
        return fromRow(R.id.btn_employee_calenderview, EmployeeAttendanceDetailActivity.class);
    }

    @Test
    public void calendarStoresOneRecordPerDayWithOneDotAndNotSetRemovesIt() {
        employee("Asha", 30000, ALL_DAYS);
        EmployeeAttendanceDetailActivity calendar = calendar();
        assertEquals("Asha Kumar", text(calendar, R.id.employee_name));
        // The toolbar title is the shown month in the default locale, for example "Mar - 2025".
        assertEquals(new SimpleDateFormat("MMM - yyyy").format(new Date()), text(calendar, R.id.toolbar_title));
        // Before any day is tapped, Not Set is the checked choice.
        assertTrue(calendar.rdo_employee_notset.isChecked());

        Date day = dayOfThisMonth(10);
        // Tapping day 10 must set clicked_date to that day's midnight, because that value is what
        // records are keyed on.
        tapDay(calendar.compactCalendarView, 10);
        assertEquals(day, calendar.clicked_date);
        // Choosing Present and then Absent on the same day must replace the record, not add one:
        // one row remains, holding the later status.
        calendar.rdo_employee_present.performClick();
        calendar.rdo_employee_absent.performClick();
        List<EmployeeAttendanceClass> stored = db().getEmployeeAttendanceData(1);
        assertEquals(1, stored.size());
        assertEquals("Absent", stored.get(0).Status);
        assertEquals(day.getTime(), (long) stored.get(0).Attendance_Date_long);
        // The calendar must show exactly one event dot for that day, coloured R.color.absent.
        List<Event> dots = calendar.compactCalendarView.getEvents(day);
        assertEquals(1, dots.size());
        assertEquals(calendar.getResources().getColor(R.color.absent), dots.get(0).getColor());

        // A second calendar screen rebuilds its dots from the database, which shows that the
        // record was saved.
        EmployeeAttendanceDetailActivity reopened = calendar();
        assertEquals(1, reopened.compactCalendarView.getEvents(day).size());
        tapDay(reopened.compactCalendarView, 10);
        assertTrue(reopened.rdo_employee_absent.isChecked());
        // Not Set deletes both the row and the dot instead of storing a Not Set status.
        reopened.rdo_employee_notset.performClick();
        assertTrue(db().getEmployeeAttendanceData(1).isEmpty());
        assertTrue(reopened.compactCalendarView.getEvents(day).isEmpty());

        // The report menu item must open the salary report screen.
        menu(reopened, R.id.action_attendance_report);
        next(reopened, EmployeeSalaryReportActivity.class);
    }

    @Test
    public void weeklyDayOffHidesTheChoices() {
        // The flags run Monday to Sunday, as the toggles in EmployeeTest show, so the last false
        // makes Sunday the day off.
        employee("Asha", 30000, "true,true,true,true,true,true,false");
        EmployeeAttendanceDetailActivity calendar = calendar();
        Calendar firstSunday = Calendar.getInstance();
        firstSunday.setTime(dayOfThisMonth(1));
        // Walks forward from day 1 to the month's first Sunday, which is at most day 7. The day
        // after it, a Monday, is therefore still in the same month.
        while (firstSunday.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {
            firstSunday.add(Calendar.DATE, 1);
        }
        tapDay(calendar.compactCalendarView, firstSunday.get(Calendar.DAY_OF_MONTH));
        // On the day off the choices are INVISIBLE, so they keep their layout space. On the next
        // day they are visible again.
        assertEquals(View.INVISIBLE, calendar.rdo_employee_present.getVisibility());
        tapDay(calendar.compactCalendarView, firstSunday.get(Calendar.DAY_OF_MONTH) + 1);
        assertEquals(View.VISIBLE, calendar.rdo_employee_present.getVisibility());
    }

    /**
     * Finds a radio button inside the row at the given adapter position of the today list.
     */
    private static RadioButton choice(TodayAttendanceActivity screen, int position, int id) {
        return (RadioButton) row(screen.rv_today_attendance, position).findViewById(id);
    }

    @Test
    public void todayStoresEachEmployeesStatusAndNotSetRemovesIt() {
        employee("Asha", 30000, ALL_DAYS);
        employee("Ravi", 20000, ALL_DAYS);
        TodayAttendanceActivity screen = click(home(), R.id.btn_today_attendance, TodayAttendanceActivity.class);
        assertEquals(2, screen.rv_today_attendance.getAdapter().getItemCount());
        // Row 0 gets Present and then Half Day, and row 1 gets Holiday and then Not Set. Employee
        // 1 should keep one Half Day record and employee 2 none.
        choice(screen, 0, R.id.rdo_employee_present).performClick();
        choice(screen, 0, R.id.rdo_employee_half_day).performClick();
        choice(screen, 1, R.id.rdo_employee_holiday).performClick();
        choice(screen, 1, R.id.rdo_employee_notset).performClick();

        List<EmployeeAttendanceClass> stored = db().getEmployeeAttendanceData(1);
        assertEquals(1, stored.size());
        assertEquals("Half Day", stored.get(0).Status);
        assertEquals(today().getTime(), (long) stored.get(0).Attendance_Date_long);
        assertTrue(db().getEmployeeAttendanceData(2).isEmpty());
        // A newly opened today screen must restore the checked choice from the database.
        TodayAttendanceActivity reopened = click(home(), R.id.btn_today_attendance, TodayAttendanceActivity.class);
        assertTrue(choice(reopened, 0, R.id.rdo_employee_half_day).isChecked());
    }

    @Test
    public void aRecycledTodayRowShowsItsOwnEmployeesStatus() {
        employee("Asha", 30000, ALL_DAYS);
        employee("Ravi", 20000, ALL_DAYS);
        TodayAttendanceActivity screen = click(home(), R.id.btn_today_attendance, TodayAttendanceActivity.class);
        choice(screen, 0, R.id.rdo_employee_present).performClick();
        View row = row(screen.rv_today_attendance, 0);
        screen.todayEmployeeListAdapter.bindViewHolder(
                (TodayEmployeeListAdapter.ItemViewHolder) screen.rv_today_attendance.getChildViewHolder(row), 1);
        assertEquals("Ravi", ((TextView) row.findViewById(R.id.employee_name)).getText().toString());
        assertFalse(((RadioButton) row.findViewById(R.id.rdo_employee_present)).isChecked());
    }

    @Test
    public void statusSetOnTodaysScreenIsTheOneTheCalendarShowsForToday() {
        employee("Asha", 30000, ALL_DAYS);
        TodayAttendanceActivity screen = click(home(), R.id.btn_today_attendance, TodayAttendanceActivity.class);
        // A Holiday set on the today screen must be the calendar's checked choice and today's dot
        // colour. This holds only if both screens key the record on the same midnight value.
        choice(screen, 0, R.id.rdo_employee_holiday).performClick();
        EmployeeAttendanceDetailActivity calendar = calendar();
        assertTrue(calendar.rdo_employee_holiday.isChecked());
        assertEquals(calendar.getResources().getColor(R.color.holiday),
                calendar.compactCalendarView.getEvents(today()).get(0).getColor());
    }
}
