/*
 * Robolectric tests for EmployeeSalaryReportActivity, which counts each attendance status over a
 * date range and turns the monthly salary into pay. The expected numbers fix the pay rule. Each
 * month's salary is spread evenly over its calendar days. Absent days earn nothing and half days
 * earn half. Present, holiday, weekly-off and not-set days earn a full day. A range that crosses
 * months pays each day at its own month's rate. Other tests cover reading dates regardless of
 * locale and writing the report image for sharing.
 */
package com.ixvodor.employeeattendancesalarycalculator;

import static com.ixvodor.employeeattendancesalarycalculator.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SalaryReportTest {

    /**
     * Opens the report from the report button in the employee list row.
     */
    private static EmployeeSalaryReportActivity report() {
        return fromRow(R.id.btn_report, EmployeeSalaryReportActivity.class);
    }

    /**
     * The pay text is parsed as a float so it can be compared within 0.05.
     */
    private static float number(EmployeeSalaryReportActivity report, int id) {
        return Float.parseFloat(text(report, id));
    }

    @Test
    public void opensOnThisMonthWithCountsSalaryAndOvertime() {
        employee("Asha", 30000, ALL_DAYS);
        Calendar now = Calendar.getInstance();
        // Today is Absent and every other day of the month is not set, so pay is (days − 1) times
        // the day rate 30000 / days. In a 31-day month that is 30000 / 31 × 30 ≈ 29032.26.
        attendance(1, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), "Absent");
        overtime(1, new Date(), 2, 300);
        EmployeeSalaryReportActivity report = report();

        // By default the report covers the whole current month.
        int days = now.getActualMaximum(Calendar.DAY_OF_MONTH);
        assertEquals(String.valueOf(days), text(report, R.id.txt_total_selected_days));
        assertEquals("1", text(report, R.id.txt_total_selected_days_absents));
        assertEquals(String.valueOf(days - 1), text(report, R.id.txt_total_selected_days_notset));
        assertEquals("2", text(report, R.id.txt_total_overtime_hours));
        assertEquals("300", text(report, R.id.txt_total_overtime_wages));
        float salary = 30000f / days * (days - 1);
        assertEquals(salary, number(report, R.id.txt_total_selected_days_salary), 0.05);
        assertEquals(salary + 300, number(report, R.id.txt_total_selected_days_And_overtime_salary), 0.05);
    }

    @Test
    public void payRuleHalfDayAbsentWeeklyOffAndNotSet() {
        // March 2025 has 31 days, so 31000 with Sunday off gives a day rate of 1000.
        employee("Asha", 31000, "true,true,true,true,true,true,false");
        attendance(1, 2025, 2, 3, "Absent");
        attendance(1, 2025, 2, 4, "Half Day");
        attendance(1, 2025, 2, 5, "Holiday");
        attendance(1, 2025, 2, 6, "Present");
        // 9 March 2025 is a Sunday. A Present mark there counts as present, not as a weekly off,
        // so of the five Sundays (2, 9, 16, 23 and 30) only four are weekly offs.
        attendance(1, 2025, 2, 9, "Present");
        EmployeeSalaryReportActivity report = report();
        pickRange(report, new int[]{2025, 2, 1}, new int[]{2025, 2, 31});

        assertEquals("31", text(report, R.id.txt_total_selected_days));
        assertEquals("2", text(report, R.id.txt_total_selected_days_present));
        assertEquals("1", text(report, R.id.txt_total_selected_days_absents));
        assertEquals("1", text(report, R.id.txt_total_selected_days_halfdays));
        assertEquals("1", text(report, R.id.txt_total_selected_days_holidays));
        assertEquals("4", text(report, R.id.txt_total_selected_days_weekly_holidays));
        // 2 + 1 + 1 + 1 + 4 + 22 = 31 days.
        assertEquals("22", text(report, R.id.txt_total_selected_days_notset));
        // 31000 − 1000 for the absence − 500 for the half day = 29500, so holidays, weekly offs
        // and not-set days are paid in full.
        assertEquals(29500f, number(report, R.id.txt_total_selected_days_salary), 0.05);
    }

    @Test
    public void rangeOverSeveralMonthsPaysEachMonthAtItsOwnDayRate() {
        employee("Asha", 31000, ALL_DAYS);
        attendance(1, 2025, 1, 10, "Absent");
        overtime(1, new java.util.GregorianCalendar(2025, 1, 12).getTime(), 2, 500);
        EmployeeSalaryReportActivity report = report();
        // 15 Jan to 10 Mar 2025: 17 January days at 1000, February's 28 days at 31000 / 28 minus
        // one absence, and 10 March days at 1000, for 55 days in all.
        pickRange(report, new int[]{2025, 0, 15}, new int[]{2025, 2, 10});

        assertEquals("55", text(report, R.id.txt_total_selected_days));
        float salary = 17000f + 27 * 31000f / 28 + 10000f;
        assertEquals(salary, number(report, R.id.txt_total_selected_days_salary), 0.05);
        // The 500 of overtime in February is added on top of the salary.
        assertEquals("500", text(report, R.id.txt_total_overtime_wages));
        assertEquals(salary + 500, number(report, R.id.txt_total_selected_days_And_overtime_salary), 0.05);
    }

    @Test
    public void partOfOneMonthGetsItsPartOfThatMonthsSalary() {
        employee("Asha", 31000, ALL_DAYS);
        EmployeeSalaryReportActivity report = report();
        // 16 March days × 1000 = 16000.
        pickRange(report, new int[]{2025, 2, 5}, new int[]{2025, 2, 20});

        assertEquals("16", text(report, R.id.txt_total_selected_days));
        assertEquals(16000f, number(report, R.id.txt_total_selected_days_salary), 0.05);
    }

    @Test
    public void rangeEndingOnTheFirstOfTheNextMonthCountsEachDayOnce() {
        employee("Asha", 31000, ALL_DAYS);
        EmployeeSalaryReportActivity report = report();
        // 31 January pays 31000 / 31 = 1000 and 1 February pays 31000 / 28 ≈ 1107.14. An end date
        // on the first of a month must be counted once, neither twice nor dropped.
        pickRange(report, new int[]{2025, 0, 31}, new int[]{2025, 1, 1});

        assertEquals("2", text(report, R.id.txt_total_selected_days));
        assertEquals(1000f + 31000f / 28, number(report, R.id.txt_total_selected_days_salary), 0.05);
    }

    @Test
    public void datesReadWhateverTheLanguageAndAnUnreadableRowIsPassedOver() {
        employee("Asha", 31000, ALL_DAYS);
        // These rows are written straight into the tables with a German month name. The expected
        // totals, one absence and 500 in overtime, count neither of them, so the report must skip
        // such rows instead of failing.
        ContentValues attendance = new ContentValues();
        attendance.put("employee_attendance_id", 1);
        attendance.put("employee_attendance_date", "03 März 2025");
        attendance.put("employee_attendance_status", "Absent");
        db().getWritableDatabase().insert("EmployeeAttendanceData", null, attendance);
        ContentValues overtime = new ContentValues();
        overtime.put("employee_overtme_employee_id", 1);
        overtime.put("employee_overtme_date", "04 März 2025");
        overtime.put("employee_overtme_wages", 100);
        db().getWritableDatabase().insert("EmployeeOvertimeData", null, overtime);
        Locale language = Locale.getDefault();
        // Rows added through the app while the default locale is German must still be read after
        // it is switched back. The finally block restores the locale even if a helper throws, so
        // later tests are not affected.
        Locale.setDefault(Locale.GERMANY);
        try {
            attendance(1, 2025, 2, 5, "Absent");
            overtime(1, new GregorianCalendar(2025, 2, 6).getTime(), 2, 500);
        } finally {
            Locale.setDefault(language);
        }
        EmployeeSalaryReportActivity report = report();
        pickRange(report, new int[]{2025, 2, 1}, new int[]{2025, 2, 31});

        assertEquals("1", text(report, R.id.txt_total_selected_days_absents));
        assertEquals("500", text(report, R.id.txt_total_overtime_wages));
    }

    @Test
    public void shareWritesTheReportAsAJpegAndOffersIt() throws Exception {
        employee("Asha", 30000, ALL_DAYS);
        EmployeeSalaryReportActivity report = report();
        // Sharing must write a .jpg into a folder named after the app and start a chooser. The
        // share intent carries the text "Salary Report of : " plus the full name, and the image as
        // its stream.
        menu(report, R.id.action_share_report);

        Intent chooser = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Salary Report of : Asha Kumar", share.getStringExtra(Intent.EXTRA_TEXT));
        File image = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(image.getName().endsWith(".jpg"));
        assertTrue(image.length() > 0);
        assertEquals(report.getString(R.string.app_name), image.getParentFile().getName());
    }

    @Test
    public void aReportThatCannotBeWrittenIsNotOffered() throws Exception {
        employee("Asha", 30000, ALL_DAYS);
        EmployeeSalaryReportActivity report = report();
        // A plain file is created where the app folder would go in external storage, so the folder
        // cannot be made and saving fails. The screen must then show a toast and start no
        // activity.
        File folder = new File(Environment.getExternalStorageDirectory(), report.getString(R.string.app_name));
        folder.getParentFile().mkdirs();
        assertTrue(folder.createNewFile());
        menu(report, R.id.action_share_report);

        assertEquals("The report could not be saved!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(report).getNextStartedActivity());
    }
}
