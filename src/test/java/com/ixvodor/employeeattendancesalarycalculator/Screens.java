/*
 * Drives the app's activities under Robolectric as a user would, and writes employees, attendance
 * and overtime straight into the app's database for the tests. Each screen helper builds its
 * activity with setup(), so it is created, started and resumed before the test sees it. Chained
 * helpers such as list() and fromRow() build a fresh home screen on every call rather than reusing
 * one. Views and dialogs can depend on work posted to the main looper, so row(), dialog(),
 * clickDialog() and tapDay() drain it with idle() before reading or after clicking.
 */
package com.ixvodor.employeeattendancesalarycalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.ixvodor.employeeattendancesalarycalculator.classes.EmployeeAttendanceClass;
import com.ixvodor.employeeattendancesalarycalculator.classes.EmployeeDetailClass;
import com.ixvodor.employeeattendancesalarycalculator.classes.EmployeeOvertimeDetailClass;
import com.ixvodor.employeeattendancesalarycalculator.sqlite.DBHandler;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/** Drives the app's screens the way a user does, for the tests. */
final class Screens {

    /** Starts the manifest's launcher activity, as the launcher does. */
    static Activity launch() throws ClassNotFoundException {
        // Limiting the query to the app's own package keeps launcher activities of other installed
        // packages out of the result.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first match is taken; a manifest with no launcher activity makes get(0) throw
        // IndexOutOfBoundsException.
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0).activityInfo.name;
        // asSubclass throws ClassCastException if the manifest name is not an Activity, and the
        // launch intent is passed on so the activity sees it as if started from the launcher.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher).setup().get();
    }

    static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Opens the activity that `from` last started, checking it is the expected screen. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        // Robolectric removes the intent it returns from the started queue, so each call reads the
        // next one; if nothing was started it is null and the following line throws
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static <T extends Activity> T click(Activity from, View view, Class<T> expected) {
        // performClick runs the listener right away, so any startActivity it makes is recorded
        // before next() reads it.
        view.performClick();
        return next(from, expected);
    }

    static <T extends Activity> T click(Activity from, int id, Class<T> expected) {
        return click(from, from.findViewById(id), expected);
    }

    static EmployeeListActivity list() {
        return click(home(), R.id.btn_employee_list, EmployeeListActivity.class);
    }

    /** Opens the list and the screen behind one of the first employee row's buttons. */
    static <T extends Activity> T fromRow(int button, Class<T> expected) {
        EmployeeListActivity list = list();
        // Row 0 has to be bound, so at least one employee must be stored before the list opens, or
        // the row lookup gives null and this throws.
        return click(list, row(list.rv_employee_list, 0).findViewById(button), expected);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView recycler, int position) {
        // Idling first lets the adapter bind its rows before a holder is looked up.
        idle();
        // Positions that are not laid out give null here, so only rows on screen can be reached.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(EmployeeListActivity list, int position, int id) {
        return ((android.widget.TextView) row(list.rv_employee_list, position).findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void menu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
    }

    static Dialog dialog() {
        idle();
        // Gives the latest dialog shown, which is an earlier one if the last action opened none.
        return ShadowDialog.getLatestDialog();
    }

    static void clickDialog(int button) {
        Dialog dialog = dialog();
        // Framework and AppCompat AlertDialog are unrelated classes, so each needs its own cast;
        // any other dialog type throws ClassCastException.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(button).performClick();
        } else {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(button).performClick();
        }
        // Lets work posted by the button's handler run before the test checks the result.
        idle();
    }

    /** Sets each framework date picker in the open range dialog, then presses OK. */
    static void pickRange(Activity activity, int[]... dates) {
        activity.findViewById(R.id.btn_rltv_select_range_date).performClick();
        List<DatePicker> pickers = new ArrayList<>();
        // Pickers are collected parent first and children in index order, so dates[0] goes to the
        // first picker in layout order; months count from 0, so {y, 2, 1} is 1 March of year y,
        // more dates than pickers throws, and fewer leave the rest as they were.
        find(dialog().getWindow().getDecorView(), DatePicker.class, pickers);
        for (int i = 0; i < dates.length; i++) {
            pickers.get(i).updateDate(dates[i][0], dates[i][1], dates[i][2]);
        }
        clickDialog(AlertDialog.BUTTON_POSITIVE);
    }

    static <V extends View> void find(View view, Class<V> type, List<V> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** Taps a day of the shown month in the middle of its cell, as a finger would. */
    static void tapDay(CompactCalendarView calendarView, int dayOfMonth) {
        // The view must already have a size: a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        calendarView.draw(new Canvas(Bitmap.createBitmap(calendarView.getWidth(), calendarView.getHeight(), Bitmap.Config.ARGB_8888)));
        Calendar first = Calendar.getInstance();
        first.setTime(calendarView.getFirstDayOfCurrentMonth());
        // Cells count from a Sunday-first week: a month whose first day is a Wednesday has
        // DAY_OF_WEEK 4, giving an offset of 3, so day 10 lands in cell 12.
        int cell = dayOfMonth - 1 + (first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY);
        int width = calendarView.getWidth() / 7, height = calendarView.getHeightPerDay();
        // One row height is skipped above the first week; with cell 12, a width of 100 and a
        // height of 50 this gives x = 5*100+50 = 550 and y = 2*50+25 = 125.
        float x = (cell % 7) * width + width / 2f, y = (cell / 7 + 1) * height + height / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 10 ms apart form a tap, with no movement in between
        // that could read as a scroll.
        calendarView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendarView.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Stores an employee as the add form does; working days are Monday first. */
    static void employee(String name, int salary, String workingDays) {
        EmployeeDetailClass employee = new EmployeeDetailClass();
        employee.Employee_FirstName = name;
        // Fields other than name, salary and working days get the same fixed values for every
        // employee.
        employee.Employee_LastName = "Kumar";
        employee.Employee_BirthDate = "5/3/1990";
        employee.Employee_MobileNumber = "9876543210";
        employee.Employee_Salary = salary;
        // Seven comma-separated booleans, Monday first, as in ALL_DAYS.
        employee.Employee_working_array = workingDays;
        db().addEmployeeData(employee);
    }

    /** Stores a status under the calendar's key: the day at local midnight. */
    static void attendance(int employeeId, int year, int month, int day, String status) {
        EmployeeAttendanceClass attendance = new EmployeeAttendanceClass();
        attendance.employee_id = employeeId;
        // Months count from 0 and the time is midnight in the default time zone; the long copy
        // below must match this Date so lookups by either field agree.
        attendance.Attendance_date = new GregorianCalendar(year, month, day).getTime();
        attendance.Attendance_Date_long = attendance.Attendance_date.getTime();
        attendance.Status = status;
        db().addEmployeeAttendanceData(attendance);
    }

    static void overtime(int employeeId, java.util.Date date, int hours, int wages) {
        EmployeeOvertimeDetailClass overtime = new EmployeeOvertimeDetailClass();
        overtime.ovr_employee_id = employeeId;
        // The date is stored as passed, with no cut to midnight as attendance() makes.
        overtime.ovr_date = date;
        overtime.ovr_hours = hours;
        overtime.ovr_wages = wages;
        db().addEmployeeOvertimeData(overtime);
    }

    static DBHandler db() {
        // A new handler is made for each call, on the application context.
        return new DBHandler(RuntimeEnvironment.getApplication());
    }

    /**
     * Every one of the seven days is a working day.
     */
    static final String ALL_DAYS = "true,true,true,true,true,true,true";
}
