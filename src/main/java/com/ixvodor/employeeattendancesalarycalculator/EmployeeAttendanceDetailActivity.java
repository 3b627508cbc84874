/*
 * Lets the user record an attendance status for each day of the employee whose details sit in the
 * AppHelper edit_employee fields, and shows those statuses as colored dots on a month calendar.
 * onCreate loads the rows DBHandler returns for the employee into the calendar. It then keeps the
 * selected day in clicked_date and its millisecond key in timesinmillies, and every database
 * lookup or write uses that key. A day click hides the status radio buttons when the weekday is
 * not a working day, and otherwise checks the button matching the stored status. Present, Absent,
 * Half Day or Holiday inserts or updates that day's row and replaces its dot, while Not Set
 * deletes the row and the dot.
 */
package com.ixvodor.employeeattendancesalarycalculator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.ixvodor.employeeattendancesalarycalculator.classes.EmployeeAttendanceClass;
import com.ixvodor.employeeattendancesalarycalculator.sqlite.DBHandler;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EmployeeAttendanceDetailActivity extends AppCompatActivity {
    public static final DateFormat FORMATTER = DateFormat.getDateInstance();
    /**
     * Passed to String.split, so it is read as a regular expression; a comma has no special
     * meaning there, so it splits on each literal comma.
     */
    public static String strSeparator = ",";

    /**
     * Holds the instance that was last resumed; onResume sets it and onDestroy clears it only if
     * it still points at the same instance.
     */
    public static Activity activity = null;

    /**
     * The day the radio buttons act on; getHoliday reads its weekday, and AddAttendance stores it
     * alongside the status.
     */
    public Date clicked_date;
    /**
     * Midnight of the current day in milliseconds, produced by the text round trip in getDate.
     */
    public Long today_timeInMillies;
    /**
     * Key for every database lookup and write; it is copied from clicked_date before each
     * checkStatus or AddAttendance call, so both always refer to the selected day.
     */
    public long timesinmillies;
    public String today_date_string;
    public Date today_date;

    public RelativeLayout rltv_fill_attendance;

    /**
     * The seven-slot array is replaced wholesale by the split result in onCreate, so its final
     * length is whatever the stored string yields.
     */
    public String[] working_days_array = new String[7];

    /**
     * Status most recently chosen with a radio button; AddAttendance writes it as the new status.
     */
    public String attendance_status;
    /**
     * Each holds one entry of the working-day string, and only the exact text "true" marks that
     * weekday as a working day.
     */
    public String mon, tue, wed, thu, fri, sat, sun;

    public DBHandler dbHandler;

    public ArrayList<EmployeeAttendanceClass> employeeAttendanceClassArrayList = new ArrayList<>();
    /**
     * Rows for a single employee and day, refilled by checkStatus, AddAttendance and deleteStatus
     * before each use; each of them reads only element 0.
     */
    public ArrayList<EmployeeAttendanceClass> employeeSelectedAttendanceClassArrayList = new ArrayList<>();

    public Calendar currentCalender = Calendar.getInstance(Locale.getDefault());
    public SimpleDateFormat dateFormatForMonth = new SimpleDateFormat("MMM - yyyy", Locale.getDefault());
    public TextView txt_actionTitle;

    public List<Event> events;
    public CompactCalendarView compactCalendarView;

    public ActionBar actionBar;


    //Radio button
    public RadioButton rdo_employee_notset, rdo_employee_present,
            rdo_employee_absent, rdo_employee_half_day, rdo_employee_holiday;

    /**
     * One object reused for every insert; AddAttendance overwrites all four of its fields before
     * each use, so no value carries over from an earlier day.
     */
    public EmployeeAttendanceClass employeeAttendanceClass;


    //General information of Employee
    public TextView employee_name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_attendance_detail);
            setUpActionBar();

            employee_name=findViewById(R.id.employee_name);

            compactCalendarView = findViewById(R.id.compactcalendar_view);

            rdo_employee_notset = findViewById(R.id.rdo_employee_notset);
            rdo_employee_present = findViewById(R.id.rdo_employee_present);
            rdo_employee_absent = findViewById(R.id.rdo_employee_absent);
            rdo_employee_half_day = findViewById(R.id.rdo_employee_half_day);
            rdo_employee_holiday = findViewById(R.id.rdo_employee_holiday);
            rltv_fill_attendance=findViewById(R.id.rltv_fill_attendance);

            compactCalendarView.setUseThreeLetterAbbreviation(false);
            // Makes the calendar's week rows start on Sunday.
            compactCalendarView.setFirstDayOfWeek(Calendar.SUNDAY);

            employeeAttendanceClass = new EmployeeAttendanceClass();

            employee_name.setText(AppHelper.edit_employee_firstname + " " + AppHelper.edit_employee_lastname);

            dbHandler = new DBHandler(EmployeeAttendanceDetailActivity.this);


            // The stored string needs at least seven comma-separated entries, because the lines
            // below read indexes 0 to 6 directly. For example,
            // "true,true,true,true,true,false,false" makes Monday to Friday working days and the
            // weekend days off.
            working_days_array = convertStringToArray(AppHelper.edit_employee_total_working_days_array);

            //i=0=Monday,i=1=Tuesday,i=2=Wednesday,i=3=Thursday,i=4=Friday,i=5=Saturday,i=6=Sunday
            mon = working_days_array[0];
            tue = working_days_array[1];
            wed = working_days_array[2];
            thu = working_days_array[3];
            fri = working_days_array[4];
            sat = working_days_array[5];
            sun = working_days_array[6];

            // getCurrentDate must run first, because getDate parses the string that it builds.
            getCurrentDate();
            getDate();

            // The selection starts on today, with the choices hidden if today is a day off.
            // timesinmillies has to be set before checkStatus, because checkStatus looks the day
            // up by that value.
            clicked_date = today_date;
            getHoliday();
            timesinmillies = today_timeInMillies;

            checkStatus();

            // Replaces the app name set by setUpActionBar with the month shown by the calendar, so
            // the title reads as a month abbreviation, a dash and the year.
            txt_actionTitle.setText(dateFormatForMonth.format(compactCalendarView.getFirstDayOfCurrentMonth()));
            compactCalendarView.invalidate();
            compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
                @Override
                public void onDayClick(Date dateClicked) {

                    // The same order as at start-up: clicked_date is set before getHoliday reads
                    // its weekday, and timesinmillies is set before checkStatus looks up the
                    // stored status.
                    clicked_date = dateClicked;

                    getHoliday();

                    timesinmillies = clicked_date.getTime();

                    checkStatus();
                }

                @Override
                public void onMonthScroll(Date firstDayOfNewMonth) {
                    txt_actionTitle.setText(dateFormatForMonth.format(firstDayOfNewMonth));
                }
            });

            // The buttons use click listeners rather than checked-change listeners. Because of
            // that, the setChecked calls in checkStatus only move the selection and never write to
            // the database.
            rdo_employee_notset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // clicked_date removes the dot and timesinmillies drives the delete; the last
                    // day click set both from the same date.
                    compactCalendarView.removeEvents(clicked_date);

                    deleteStatus();

                }
            });

            rdo_employee_present.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    attendance_status = "Present";
                    // The key is refreshed from clicked_date, so the write goes to the selected
                    // day.
                    timesinmillies = clicked_date.getTime();

                    AddAttendance();

                    Event ev1 = new Event(getResources().getColor(R.color.present), timesinmillies, "Present");
                    // Existing dots for the day are removed before the new one is added, so a day
                    // shows at most the dot for its latest status.
                    compactCalendarView.removeEvents(clicked_date);
                    compactCalendarView.addEvent(ev1);
                }
            });

            rdo_employee_absent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    attendance_status = "Absent";
                    timesinmillies = clicked_date.getTime();

                    AddAttendance();

                    Event ev1 = new Event(getResources().getColor(R.color.absent), timesinmillies, "Absent");
                    compactCalendarView.removeEvents(clicked_date);
                    compactCalendarView.addEvent(ev1);

                }
            });

            rdo_employee_half_day.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    attendance_status = "Half Day";

                    timesinmillies = clicked_date.getTime();
                    AddAttendance();

                    Event ev1 = new Event(getResources().getColor(R.color.halfday), timesinmillies, "Half Day");
                    compactCalendarView.removeEvents(clicked_date);
                    compactCalendarView.addEvent(ev1);
                }
            });

            rdo_employee_holiday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    attendance_status = "Holiday";

                    timesinmillies = clicked_date.getTime();
                    AddAttendance();

                    Event ev1 = new Event(getResources().getColor(R.color.holiday), timesinmillies, "Holiday");
                    compactCalendarView.removeEvents(clicked_date);
                    compactCalendarView.addEvent(ev1);
                }
            });


            //Fill Report
            employeeAttendanceClassArrayList = dbHandler.getEmployeeAttendanceData(Integer.parseInt(AppHelper.edit_employee_id));
            // Builds one dot per stored row. These dots carry only a color, while dots added by
            // the radio buttons also carry the status text.
            for (int i = 0; i < employeeAttendanceClassArrayList.size(); i++) {
                Long date_long = employeeAttendanceClassArrayList.get(i).Attendance_Date_long;

                //Add Event
                events = getEvents(date_long, employeeAttendanceClassArrayList.get(i).Status);

                // addEvents adds whatever list the events field holds, so it must follow getEvents
                // inside the same iteration.
                addEvents();
            }

        } catch (NumberFormatException e) {
            // Integer.parseInt on the employee id throws this exception when the id is not
            // numeric. The remaining setup is then skipped, including any listeners not yet
            // attached.
            e.printStackTrace();
        }
    }

    public void getCurrentDate() {
        // The pattern uses SimpleDateFormat's default locale. Only day, month and year are kept,
        // so the time of day is dropped; the trailing space is ignored when getDate parses the
        // text back.
        SimpleDateFormat formatter = new SimpleDateFormat("dd MMM yyyy ");
        Calendar calendar = Calendar.getInstance();
        today_date_string = formatter.format(calendar.getTime());
    }

    public void getDate() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy");
            // DateFormat.parse reads from the start and ignores trailing text. A clock time of
            // 14:30 therefore comes back as 00:00 of the same day.
            today_date = format.parse(today_date_string);
            today_timeInMillies = today_date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The result is that the buttons are visible only when clicked_date falls on a working
     * weekday. For each weekday from Monday to Sunday, a working day shows all five buttons. A
     * non-working day hides them and stops, but only when it is the clicked weekday. For example,
     * with Monday to Friday working, a Saturday click hides the buttons at the Saturday check, and
     * a Wednesday click ends with them visible.
     */
    public void getHoliday() {
        //Get Holiday; hide the options on a non-working day
        if (mon.equals("true")) {
            rdo_employee_holiday.setVisibility(View.VISIBLE);
            rdo_employee_notset.setVisibility(View.VISIBLE);
            rdo_employee_absent.setVisibility(View.VISIBLE);
            rdo_employee_half_day.setVisibility(View.VISIBLE);
            rdo_employee_present.setVisibility(View.VISIBLE);
        } else {
            // Date.getDay counts from 0 for Sunday to 6 for Saturday, while the array starts at
            // Monday, so Monday is compared with 1 here.
            if (clicked_date.getDay() == 1) {
                rdo_employee_holiday.setVisibility(View.INVISIBLE);
                rdo_employee_notset.setVisibility(View.INVISIBLE);
                rdo_employee_absent.setVisibility(View.INVISIBLE);
                rdo_employee_half_day.setVisibility(View.INVISIBLE);
                rdo_employee_present.setVisibility(View.INVISIBLE);
                // Returning here keeps a later working-day check from making the buttons visible
                // again.
                return;
            }
        }

        if (tue.equals("true")) {
            rdo_employee_holiday.setVisibility(View.VISIBLE);
            rdo_employee_notset.setVisibility(View.VISIBLE);
            rdo_employee_absent.setVisibility(View.VISIBLE);
            rdo_employee_half_day.setVisibility(View.VISIBLE);
            rdo_employee_present.setVisibility(View.VISIBLE);
        } else {
            if (clicked_date.getDay() == 2) {
                rdo_employee_holiday.setVisibility(View.INVISIBLE);
                rdo_employee_notset.setVisibility(View.INVISIBLE);
                rdo_employee_absent.setVisibility(View.INVISIBLE);
                rdo_employee_half_day.setVisibility(View.INVISIBLE);
                rdo_employee_present.setVisibility(View.INVISIBLE);
                return;
            }
        }

        if (wed.equals("true")) {
            rdo_employee_holiday.setVisibility(View.VISIBLE);
            rdo_employee_notset.setVisibility(View.VISIBLE);
            rdo_employee_absent.setVisibility(View.VISIBLE);
            rdo_employee_half_day.setVisibility(View.VISIBLE);
            rdo_employee_present.setVisibility(View.VISIBLE);
        } else {
            if (clicked_date.getDay() == 3) {
                rdo_employee_holiday.setVisibility(View.INVISIBLE);
                rdo_employee_notset.setVisibility(View.INVISIBLE);
                rdo_employee_absent.setVisibility(View.INVISIBLE);
                rdo_employee_half_day.setVisibility(View.INVISIBLE);
                rdo_employee_present.setVisibility(View.INVISIBLE);
                return;
            }
        }


        if (thu.equals("true")) {
            rdo_employee_holiday.setVisibility(View.VISIBLE);
            rdo_employee_notset.setVisibility(View.VISIBLE);
            rdo_employee_absent.setVisibility(View.VISIBLE);
            rdo_employee_half_day.setVisibility(View.VISIBLE);
            rdo_employee_present.setVisibility(View.VISIBLE);
        } else {
            if (clicked_date.getDay() == 4) {
                rdo_employee_holiday.setVisibility(View.INVISIBLE);
                rdo_employee_notset.setVisibility(View.INVISIBLE);
                rdo_employee_absent.setVisibility(View.INVISIBLE);
                rdo_employee_half_day.setVisibility(View.INVISIBLE);
                rdo_employee_present.setVisibility(View.INVISIBLE);
                return;
            }
        }

        if (fri.equals("true")) {
            rdo_employee_holiday.setVisibility(View.VISIBLE);
            rdo_employee_notset.setVisibility(View.VISIBLE);
            rdo_employee_absent.setVisibility(View.VISIBLE);
            rdo_employee_half_day.setVisibility(View.VISIBLE);
            rdo_employee_present.setVisibility(View.VISIBLE);
        } else {
            if (clicked_date.getDay() == 5) {
                rdo_employee_holiday.setVisibility(View.INVISIBLE);
                rdo_employee_notset.setVisibility(View.INVISIBLE);
                rdo_employee_absent.setVisibility(View.INVISIBLE);
                rdo_employee_half_day.setVisibility(View.INVISIBLE);
                rdo_employee_present.setVisibility(View.INVISIBLE);
                return;
            }
        }

        if (sat.equals("true")) {
            rdo_employee_holiday.setVisibility(View.VISIBLE);
            rdo_employee_notset.setVisibility(View.VISIBLE);
            rdo_employee_absent.setVisibility(View.VISIBLE);
            rdo_employee_half_day.setVisibility(View.VISIBLE);
            rdo_employee_present.setVisibility(View.VISIBLE);
        } else {
            if (clicked_date.getDay() == 6) {
                rdo_employee_holiday.setVisibility(View.INVISIBLE);
                rdo_employee_notset.setVisibility(View.INVISIBLE);
                rdo_employee_absent.setVisibility(View.INVISIBLE);
                rdo_employee_half_day.setVisibility(View.INVISIBLE);
                rdo_employee_present.setVisibility(View.INVISIBLE);
                return;
            }
        }

        if (sun.equals("true")) {
            rdo_employee_holiday.setVisibility(View.VISIBLE);
            rdo_employee_notset.setVisibility(View.VISIBLE);
            rdo_employee_absent.setVisibility(View.VISIBLE);
            rdo_employee_half_day.setVisibility(View.VISIBLE);
            rdo_employee_present.setVisibility(View.VISIBLE);
        } else {
            // Sunday is 0 in getDay. No return is needed here because this is the last check.
            if (clicked_date.getDay() == 0) {
                rdo_employee_holiday.setVisibility(View.INVISIBLE);
                rdo_employee_notset.setVisibility(View.INVISIBLE);
                rdo_employee_absent.setVisibility(View.INVISIBLE);
                rdo_employee_half_day.setVisibility(View.INVISIBLE);
                rdo_employee_present.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Deletes the stored row for the employee on timesinmillies, using the primary key of the
     * first row the query returns.
     */
    public void deleteStatus() {
        try {
            EmployeeAttendanceClass employeeAttendanceClass_1 = new EmployeeAttendanceClass();
            employeeSelectedAttendanceClassArrayList = dbHandler.getEmployeeSelectedDateAttendanceData(Integer.parseInt(AppHelper.edit_employee_id), timesinmillies);

            // When the day has no row, get(0) throws an exception that the catch below absorbs, so
            // Not Set on an empty day changes nothing in the database.
            employeeAttendanceClass_1.att_primary_key = employeeSelectedAttendanceClassArrayList.get(0).att_primary_key;
            employeeAttendanceClass_1.employee_id = employeeSelectedAttendanceClassArrayList.get(0).employee_id;
            employeeAttendanceClass_1.Attendance_Date_long = employeeSelectedAttendanceClassArrayList.get(0).Attendance_Date_long;
            employeeAttendanceClass_1.Attendance_date = employeeSelectedAttendanceClassArrayList.get(0).Attendance_date;
            employeeAttendanceClass_1.Status = attendance_status;

            dbHandler.deleteEmployeeAttendance(employeeAttendanceClass_1.att_primary_key);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects the radio button for the status stored on timesinmillies, or Not Set when the day
     * has no row.
     */
    public void checkStatus() {
        String status_check = "Not Set";
        // The existence check guarantees that the query below returns a row, so get(0) does not
        // fail.
        if (dbHandler.CheckDateExist(Integer.parseInt(AppHelper.edit_employee_id), timesinmillies)) {
            EmployeeAttendanceClass ev = new EmployeeAttendanceClass();
            employeeSelectedAttendanceClassArrayList = dbHandler.getEmployeeSelectedDateAttendanceData(Integer.parseInt(AppHelper.edit_employee_id), timesinmillies);

            ev.att_primary_key = employeeSelectedAttendanceClassArrayList.get(0).att_primary_key;
            ev.employee_id = employeeSelectedAttendanceClassArrayList.get(0).employee_id;
            ev.Attendance_Date_long = employeeSelectedAttendanceClassArrayList.get(0).Attendance_Date_long;
            ev.Status = employeeSelectedAttendanceClassArrayList.get(0).Status;

            status_check = ev.Status;
        }

        switch (status_check) {
            case "Not Set":
                rdo_employee_notset.setChecked(true);
                break;
            case "Present":
                rdo_employee_present.setChecked(true);
                break;
            case "Absent":
                rdo_employee_absent.setChecked(true);
                break;
            case "Half Day":
                rdo_employee_half_day.setChecked(true);
                break;
            case "Holiday":
                rdo_employee_holiday.setChecked(true);
                break;
            // A stored status outside the four known values is shown as Not Set.
            default:
                rdo_employee_notset.setChecked(true);
                break;
        }
    }

    public final void addEvents() {
        compactCalendarView.addEvents(events);
    }

    /**
     * Maps a status to a one-dot list in that status's color. Any other status, including "Not
     * Set", gets null instead of a list.
     */
    public final List<Event> getEvents(long timeInMillis, String Status) {
        if (Status.equals("Present")) {
            return Arrays.asList(new Event(getResources().getColor(R.color.present), timeInMillis));
        } else {
            if (Status.equals("Absent")) {
                return Arrays.asList(new Event(getResources().getColor(R.color.absent), timeInMillis));
            } else {
                if (Status.equals("Half Day")) {
                    return Arrays.asList(new Event(getResources().getColor(R.color.halfday), timeInMillis));
                } else {
                    if (Status.equals("Holiday")) {
                        return Arrays.asList(new Event(getResources().getColor(R.color.holiday), timeInMillis));
                    } else {
                        return null;
                    }
                }
            }
        }
    }

    /**
     * Inserts or updates the row for the employee on timesinmillies with attendance_status, so
     * this path keeps a single row per day.
     */
    public void AddAttendance() {
        employeeAttendanceClass.employee_id = Integer.parseInt(AppHelper.edit_employee_id);
        employeeAttendanceClass.Attendance_Date_long = timesinmillies;
        employeeAttendanceClass.Status = attendance_status;
        employeeAttendanceClass.Attendance_date = clicked_date;

        // When a row exists, a fresh object copies the stored key, employee and dates and carries
        // the new status. Only the status changes, and the key identifies the row to update.
        if (dbHandler.CheckDateExist(Integer.parseInt(AppHelper.edit_employee_id), timesinmillies)) {
            EmployeeAttendanceClass employeeAttendanceClass_1 = new EmployeeAttendanceClass();
            employeeSelectedAttendanceClassArrayList = dbHandler.getEmployeeSelectedDateAttendanceData(Integer.parseInt(AppHelper.edit_employee_id), timesinmillies);

            employeeAttendanceClass_1.att_primary_key = employeeSelectedAttendanceClassArrayList.get(0).att_primary_key;
            employeeAttendanceClass_1.employee_id = employeeSelectedAttendanceClassArrayList.get(0).employee_id;
            employeeAttendanceClass_1.Attendance_Date_long = employeeSelectedAttendanceClassArrayList.get(0).Attendance_Date_long;
            employeeAttendanceClass_1.Attendance_date = employeeSelectedAttendanceClassArrayList.get(0).Attendance_date;
            employeeAttendanceClass_1.Status = attendance_status;

            dbHandler.updateEmplyeeAttendanceData(employeeAttendanceClass_1);
        } else {
            // The new row comes from the shared field filled above.
            dbHandler.addEmployeeAttendanceData(employeeAttendanceClass);
        }
    }

    //Toolbar and Custom actionBar Implementation
    @SuppressWarnings("deprecation")
    public final void setUpActionBar() {
        //this actionbar implementation
        txt_actionTitle = findViewById(R.id.toolbar_title);
        // This text is a placeholder that onCreate replaces with the calendar month.
        txt_actionTitle.setText(getResources().getString(R.string.app_name));
        txt_actionTitle.setTextColor(Color.WHITE);

        //Toolbar implementation
        setSupportActionBar(findViewById(R.id.toolbar_actionbar));

        actionBar = getSupportActionBar();
        // The default title is hidden so that the custom text view is the only title shown. The up
        // arrow arrives as android.R.id.home in onOptionsItemSelected.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The report_bar menu supplies the action_attendance_report item handled below.
        getMenuInflater().inflate(R.menu.report_bar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The up arrow behaves exactly like the back key.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (id == R.id.action_attendance_report) {
            EmployeeReportScreen();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public final void EmployeeReportScreen() {
        // The flag is cleared before the report screen starts.
        eu_consent_Helper.is_showad_on_report_screen = false;
        startActivity(new Intent(this, EmployeeSalaryReportActivity.class));
    }

    /*
     * Split String and return Array
     * */
    public static String[] convertStringToArray(String str) {
        // String.split drops trailing empty entries, so "true,true," yields two entries, not
        // three.
        return str.split(strSeparator);
    }

    //Activity on Back Finish
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // BackScreen calls finish with a zero transition, so the screen closes without an
        // animation.
        BackScreen();
    }

    public void BackScreen() {
        finish();
        // Zero for both resource ids means no enter or exit animation is played.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onResume() {
        try {
            // Each time the screen comes to the foreground, this instance is stored in the static
            // field.
            super.onResume();

            //Activity on foreground
            EmployeeAttendanceDetailActivity.activity = this;

        } catch (Exception e) {
            e.toString();
        }
    }

    //Release the static handle, unless a newer screen holds it
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EmployeeAttendanceDetailActivity.activity == this) {
            EmployeeAttendanceDetailActivity.activity = null;
        }
    }
}
