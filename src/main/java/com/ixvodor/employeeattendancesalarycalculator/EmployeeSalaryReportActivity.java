/*
 * Shows one employee's attendance counts and salary over a date range, starting with the current
 * month and recomputing whenever a new range is picked. getDateStartEnd counts attendance statuses
 * and weekly days off across the whole range and shows them. Salary then splits the range into
 * calendar months and hands each slice to getDateStartEnd2, which recounts that slice and lets
 * EveryMonthSalary add its pay into final_salary. The employee comes from static AppHelper fields,
 * and the counters, final_salary and the overtime totals are shared fields that accumulate across
 * these calls, so they must be zeroed before each new range, as the picker's click handler does. A
 * menu action renders the report's scroll view to a JPEG file and shares it.
 */
package com.ixvodor.employeeattendancesalarycalculator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.ixvodor.employeeattendancesalarycalculator.classes.CountSelectedRangeSalaryClass;
import com.ixvodor.employeeattendancesalarycalculator.classes.DayOfWeekIterator;
import com.ixvodor.employeeattendancesalarycalculator.classes.EmployeeAttendanceClass;
import com.ixvodor.employeeattendancesalarycalculator.classes.EmployeeOvertimeDetailClass;
import com.ixvodor.employeeattendancesalarycalculator.classes.StoredPreferencesValue;
import com.ixvodor.employeeattendancesalarycalculator.sqlite.DBHandler;
import com.leavjenn.smoothdaterangepicker.Utils;
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

/**
 * Reads the selected employee from static AppHelper fields, so those must be filled before this
 * activity starts; edit_employee_id and edit_employee_salary must parse as numbers.
 */
public class EmployeeSalaryReportActivity extends AppCompatActivity {

    public TextView txt_actionTitle;
    public ActionBar actionBar;
    public static Activity activity = null;

    public DBHandler dbHandler;
    public SimpleDateFormat sdf;
    public TextView employee_name;
    public RelativeLayout main_relative;
    public RelativeLayout salary_relative;
    public ImageView btn_rltv_select_range_date;
    public String startDate, endDate;
    public Date date1, date2;
    public TextView txt_from_date, txt_to_date;
    public TextView txt_total_selected_days, txt_total_selected_days_present, txt_total_selected_days_absents,
            txt_total_selected_days_halfdays, txt_total_selected_days_holidays, txt_total_selected_days_notset, txt_total_selected_days_weekly_holidays,
            txt_total_selected_days_salary, txt_total_selected_days_And_overtime_salary, txt_total_overtime_hours, txt_total_overtime_wages;
    public int employee_id;

    /**
     * Replaced by each database fetch; it holds the attendance rows of the range or month slice
     * queried last.
     */
    public ArrayList<EmployeeAttendanceClass> employeeAttendanceClassArrayList = new ArrayList<>();
    /**
     * Running total of day pay over all month slices. EveryMonthSalary adds to it, and only the
     * picker's click handler sets it back to zero.
     */
    public float final_salary;
    /**
     * total_days is the length of the range or slice counted last, with both ends included;
     * getDateStartEnd2 overwrites it for each month slice.
     */
    public int monthly_salary_days, total_days = 0;
    /**
     * Attendance counters for the range or slice counted last. getDateStartEnd adds to them
     * without zeroing, so they must start at zero; getDateStartEnd2 zeroes them itself.
     */
    public int presence = 0;
    public int absents = 0;
    public int halddays = 0;
    public int holidays = 0;
    public int notsets = 0;
    public int weeklyholidays = 0;
    /**
     * Overtime totals summed over every month slice by coundHoursWages; only the picker's click
     * handler zeroes them.
     */
    public int overtime_hours = 0;
    public int overtime_wages = 0;
    /**
     * Each flag comes from the stored working-days string, Monday first, and a weekday whose flag
     * is exactly "false" is counted as a weekly day off.
     */
    public String mon, tue, wed, thu, fri, sat, sun;
    public String[] working_days_array = new String[7];
    /**
     * Per-weekday counts of weekly days off; getWorkingDaysBetweenTwoDates only adds to them, so
     * they must be zeroed before each count.
     */
    public int mondays = 0, tuesdays = 0, wednesdays = 0, thursdays = 0, fridays = 0, saturdays = 0, sundays = 0;
    public String total_selected_days;
    public ArrayList<EmployeeOvertimeDetailClass> employeeOvertimeDetailClassArrayList = new ArrayList<>();
    /**
     * The selected range as set by onCreate or the picker; Salary and SalaryCount read these
     * fields directly to clip the first and last month slices.
     */
    public Date monthStart, monthEnd;
    public List<Date> dates_array = new ArrayList<>();
    public List<Integer> daysOfMonth = new ArrayList<>();
    /**
     * Length of the month whose slice is being paid. It must be set before each getDateStartEnd2
     * call, because EveryMonthSalary divides the monthly salary by it.
     */
    public int one_mnth_days;
    /**
     * One entry per calendar month touched by a multi-month range, in date order, each holding
     * that month's first and last dates and its length.
     */
    public ArrayList<CountSelectedRangeSalaryClass> countSelectedRangeSalaryClassArrayList = new ArrayList<>();

    public static String strSeparator = ",";
    public Uri final_bitmap_uri;
    public File folder;
    public File final_img_file_path;
    public Bitmap final_share_img;

    public LinearLayout adContainerView;
    public AdView adViewone;

    /**
     * Builds the banner in code and adds it to the container from the layout; BannerLoad must come
     * after the AdView is created, since it sets the size on it.
     */
    public void BannerIDCardAds() {
        adContainerView = findViewById(R.id.adsmultyViews);
        adViewone = new AdView(getApplicationContext());
        adViewone.setAdUnitId(getString(R.string.AdMob_Banner));
        adContainerView.addView(adViewone);
        BannerLoad();
        adViewone.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Failures are ignored.
            }
        });
    }

    /**
     * The size is set before loadAd because an AdView needs its size before it loads.
     */
    public final void BannerLoad() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = BannerGetSize();
        adViewone.setAdSize(adSize);
        // Start loading the ad in the background.
        adViewone.loadAd(adRequest);
    }

    public final AdSize BannerGetSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Pixels divided by density give the width in density-independent units: 1080 pixels at
        // density 3.0 give 360.
        int adWidth = (int) (widthPixels / density);
        // Determine the screen width (less decorations) to use for the ad width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Builds the screen and reports the current month at once; the picker's handler later reruns
     * the same path for a chosen range. Only NumberFormatException is caught, which covers a
     * non-numeric employee id or salary.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_employee_report);
            setUpActionBar();
            BannerIDCardAds();

            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            employee_name = findViewById(R.id.employee_name);
            salary_relative = findViewById(R.id.salary_relative);
            btn_rltv_select_range_date = findViewById(R.id.btn_rltv_select_range_date);
            txt_from_date = findViewById(R.id.txt_from_date);
            txt_to_date = findViewById(R.id.txt_to_date);
            main_relative = findViewById(R.id.main_relative);
            txt_total_selected_days = findViewById(R.id.txt_total_selected_days);
            txt_total_selected_days_present = findViewById(R.id.txt_total_selected_days_present);
            txt_total_selected_days_absents = findViewById(R.id.txt_total_selected_days_absents);
            txt_total_selected_days_halfdays = findViewById(R.id.txt_total_selected_days_halfdays);
            txt_total_selected_days_holidays = findViewById(R.id.txt_total_selected_days_holidays);
            txt_total_selected_days_notset = findViewById(R.id.txt_total_selected_days_notset);
            txt_total_selected_days_weekly_holidays = findViewById(R.id.txt_total_selected_days_weekly_holidays);
            txt_total_selected_days_salary = findViewById(R.id.txt_total_selected_days_salary);
            txt_total_overtime_hours = findViewById(R.id.txt_total_overtime_hours);
            txt_total_overtime_wages = findViewById(R.id.txt_total_overtime_wages);
            txt_total_selected_days_And_overtime_salary = findViewById(R.id.txt_total_selected_days_And_overtime_salary);

            dbHandler = new DBHandler(EmployeeSalaryReportActivity.this);
            employee_name.setText(AppHelper.edit_employee_firstname + " " + AppHelper.edit_employee_lastname);
            // The stored string must split on commas into at least seven flags, Monday to Sunday,
            // or the reads below throw ArrayIndexOutOfBoundsException.
            working_days_array = convertStringToArray(AppHelper.edit_employee_total_working_days_array);
            mon = working_days_array[0];
            tue = working_days_array[1];
            wed = working_days_array[2];
            thu = working_days_array[3];
            fri = working_days_array[4];
            sat = working_days_array[5];
            sun = working_days_array[6];
            // A non-numeric id throws here, and the catch below then ends onCreate with the report
            // left empty.
            employee_id = Integer.parseInt(AppHelper.edit_employee_id);
            monthly_salary_days = StoredPreferencesValue.getMonthlySalaryDays("MONTHLY_DAYS", EmployeeSalaryReportActivity.this);
            // Each click zeroes the shared totals and opens a range picker; the chosen range is
            // then shown and reported through getDateStartEnd.
            btn_rltv_select_range_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The totals accumulate across all the calls made for one range, so they are
                    // zeroed here, before the picker opens, and not inside the calculation.
                    presence = 0;
                    absents = 0;
                    holidays = 0;
                    halddays = 0;
                    weeklyholidays = 0;
                    notsets = 0;
                    mondays = 0;
                    tuesdays = 0;
                    wednesdays = 0;
                    thursdays = 0;
                    fridays = 0;
                    saturdays = 0;
                    sundays = 0;
                    overtime_wages = 0;
                    overtime_hours = 0;
                    dates_array.clear();
                    countSelectedRangeSalaryClassArrayList.clear();
                    final_salary = 0;
                    SmoothDateRangePickerFragment.newInstance(
                            new SmoothDateRangePickerFragment.OnDateRangeSetListener() {
                                @Override
                                public void onDateRangeSet(SmoothDateRangePickerFragment view,
                                                           int yearStart, int monthOfYearStart,
                                                           int dayStart, int yearEnd,
                                                           int monthOfYearEnd, int dayEnd) {

                                    // Picker months are zero-based, hence the +1: day 5 of month
                                    // index 2 becomes "5/3/" followed by the year, which
                                    // dd/MM/yyyy parses.
                                    startDate = dayStart + "/" + (monthOfYearStart + 1) + "/" + yearStart;
                                    endDate = dayEnd + "/" + (monthOfYearEnd + 1) + "/" + yearEnd;

                                    /** GET DATE FOR CALCULATING DAYS */

                                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                                    try {
                                        date1 = dateFormat.parse(startDate);
                                        date2 = dateFormat.parse(endDate);

                                        Calendar cal1 = Calendar.getInstance();
                                        cal1.setTime(date1);
                                        Calendar cal2 = Calendar.getInstance();
                                        cal2.setTime(date2);
                                        total_selected_days = String.valueOf(Utils.daysBetween(cal1, cal2));

                                        SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd MMM yyyy");
                                        startDate = dateFormat2.format(date1);
                                        endDate = dateFormat2.format(date2);

                                        txt_from_date.setText(startDate);
                                        txt_to_date.setText(endDate);
                                        // The picked dates parse at midnight, so they equal
                                        // getFirstDateOfMonth and getLastDateOfMonth results
                                        // exactly when the range starts on a 1st or ends on a
                                        // month's last day, which SalaryCount compares.
                                        monthStart = date1;
                                        monthEnd = date2;
                                        getDateStartEnd(monthStart, monthEnd);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                    ).show(getFragmentManager(), "Datepickerdialog");
                }
            });

            // Builds the current month's first and last dates, both keeping the present time of
            // day, which getDateStartEnd strips before querying. From the 1st of a 30-day month,
            // adding a month gives the 1st of the next, and stepping back a day gives the 30th.
            Calendar c = Calendar.getInstance();
            /** Getting first date of month using calendar */
            Calendar calendar = new GregorianCalendar();
            calendar.set(Calendar.MONTH, c.get(Calendar.MONTH));
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            Date firstDate = calendar.getTime();
            /** Getting last date of month using calendar */
            calendar.add(Calendar.MONTH, 1);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            Date lastDate = calendar.getTime();
            monthStart = firstDate;
            monthEnd = lastDate;
            getDateStartEnd(monthStart, monthEnd);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * String.split drops trailing empty pieces, so a string that ends in commas yields fewer
     * entries than it has separators.
     */
    public static String[] convertStringToArray (String str){
        return str.split(strSeparator);
    }

    /**
     * Fills the summary for a whole range and then computes the pay month by month. The day counts
     * shown come from the whole range; the later per-month recounts in Salary overwrite the
     * counter fields but not these text views.
     */
    public void getDateStartEnd(Date fromdate, Date todate) {
        /** SETTING DATE AS FROM AND TO DATE */
        try {
            // Formatting to dd MMM yyyy and parsing back drops the time of day, so 14:30 on the
            // 1st becomes midnight of the 1st and the queries start at midnight. If parsing fails,
            // the dates keep their time.
            sdf = new SimpleDateFormat("dd MMM yyyy");
            startDate = sdf.format(fromdate);
            endDate = sdf.format(todate);
            fromdate = sdf.parse(startDate);
            todate = sdf.parse(endDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        txt_from_date.setText(startDate);
        txt_to_date.setText(endDate);
        /** CALCULATE ALL DAYS IN BETWEEN PICKED DATES */
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(fromdate);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(todate);
        total_selected_days = String.valueOf(Utils.daysBetween(cal1, cal2));
        // daysBetween gives the difference, so one is added to count both ends: the 1st to the
        // 30th gives 29 + 1 = 30.
        total_days = Integer.parseInt(total_selected_days) + 1;
        txt_total_selected_days.setText(String.valueOf(total_days));

        /** FETCHING ATTENDANCE DAYS STATUS BETWEEN DATES */
        employeeAttendanceClassArrayList = dbHandler.getAllAttendanceStatusData(employee_id, fromdate, todate);

        /** FETCHING EMPLOYEE OVERTIME WAGES BETWEEN TWO DATES */
        employeeOvertimeDetailClassArrayList = dbHandler.getSelectedOvertimeData(Integer.parseInt(AppHelper.edit_employee_id), fromdate, todate);

        /** COUNT PRESENT, ABSENTS, HALF DAYS AND HOLIDAYS */
        for (int i = 0; i < employeeAttendanceClassArrayList.size(); i++) {
            // Matching is exact and case-sensitive. Any other status is not counted here and so
            // ends up among the not-set days below, and a null status throws.
            String status = employeeAttendanceClassArrayList.get(i).Status;
            if (status.equals("Present")) {
                presence = presence + 1;
            } else if (status.equals("Absent")) {
                absents = absents + 1;
            } else if (status.equals("Half Day")) {
                halddays = halddays + 1;
            } else if (status.equals("Holiday")) {
                holidays = holidays + 1;
            }
        }

        /** COUNT WEEKLY HOLIDAYS BY GETTING ALL DATES BETWEEN TWO DATES */
        getWorkingDaysBetweenTwoDates(fromdate, todate);
        // The not-set days are whatever remains of total_days: for 30 days with 20 present, 2
        // absent, 1 half day, 1 holiday and 4 weekly days off, notsets is 2.
        weeklyholidays = (mondays + tuesdays + wednesdays + thursdays + fridays + saturdays + sundays);
        /** COUNT DAY NOTSETS  */
        notsets = total_days - (presence + absents + halddays + holidays + weeklyholidays);


        txt_total_selected_days_present.setText(String.valueOf(presence));
        txt_total_selected_days_absents.setText(String.valueOf(absents));
        txt_total_selected_days_halfdays.setText(String.valueOf(halddays));
        txt_total_selected_days_holidays.setText(String.valueOf(holidays));
        txt_total_selected_days_notset.setText(String.valueOf(notsets));
        txt_total_selected_days_weekly_holidays.setText(String.valueOf(weeklyholidays));

        /** CALCULATE SALARY OF WORKING DAYS  */
        Salary(monthStart, monthEnd);
        // By this point final_salary holds the pay summed over every month slice, and
        // overtime_wages holds the overtime summed the same way.
        txt_total_selected_days_salary.setText(String.valueOf(final_salary));
        float final_salary_with_extra_working_days = final_salary + overtime_wages;
        txt_total_selected_days_And_overtime_salary.setText(String.valueOf(final_salary_with_extra_working_days));
    }

    /**
     * Chooses between one month slice and several. A range inside one calendar month is paid with
     * a single getDateStartEnd2 call using that month's length; otherwise each month touched is
     * listed, and SalaryCount pays them slice by slice.
     */
    public void Salary(final Date monthstart, final Date monthend){
        float salary = Float.parseFloat(AppHelper.edit_employee_salary);
        presence = presence + notsets;
        Calendar calendar = Calendar.getInstance();

        // Date.getMonth is zero-based and getYear counts from 1900, but both are compared only
        // with each other, so the offsets cancel.
        int selectedMonthStart = monthstart.getMonth();
        calendar.setTime(monthstart);
        // The calendar starts from the 1st of the start month and keeps the start's time of day,
        // so the loop below steps through whole months.
        Date firstDate = getFirstDateOfMonth(monthstart);
        calendar.setTime(firstDate);

        int selectedMonthEnd = monthend.getMonth();
        // The same month of the same year is one month; the same month of another year is not.
        if(selectedMonthStart == selectedMonthEnd && monthstart.getYear() == monthend.getYear()){
            /** COUNT DAYS OF CURRENT MONTH */
            int total_days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Per-day pay for the slice is based on the full month length, for example 31 for a
            // January slice, even when the range covers only part of it.
            one_mnth_days = total_days;
            Log.e("total days : " , String.valueOf(total_days));
            /** CALCULATE MONTH SALARY */
            getDateStartEnd2(monthstart, monthend);
            txt_total_selected_days_salary.setText(String.valueOf(final_salary));
            float final_salary_with_extra_working_days = final_salary + overtime_wages;
            txt_total_selected_days_And_overtime_salary.setText(String.valueOf(final_salary_with_extra_working_days));
        }else {    /** IF THE SELECTED START AND END DATE MONTH ARE DIFFERENT */
            // Steps through the 1st of each month, from the start month up to and including the
            // end date. For 15 Jan to 10 Mar this gives 1 Jan, 1 Feb and 1 Mar, so three entries;
            // for 31 Jan to 1 Feb it gives 1 Jan and 1 Feb.
            while (!calendar.getTime().after(monthend))
            {
                /** ADD THE START DATE OF EACH MONTH IN AN ARRAY */
                dates_array.add(calendar.getTime());
                /** COUNT DAYS OF CURRENT MONTH */
                int total_days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                // Stored zero-based, as Date.getMonth returns it.
                int month = calendar.getTime().getMonth();
                Date first_date_of_mnth = getFirstDateOfMonth(calendar.getTime());
                Date last_date_of_mnth = getLastDateOfMonth(first_date_of_mnth);
                /** SET DAYS IN A CLASS */
                CountSelectedRangeSalaryClass item = new CountSelectedRangeSalaryClass();
                item.total_days_of_month = total_days;
                item.month = month;
                item.first_date_of_mnth = first_date_of_mnth;
                item.last_date_of_mnth = last_date_of_mnth;
                countSelectedRangeSalaryClassArrayList.add(item);

                /** ADD MONTH WISE TOTAL DAYS IN THE ARRAY */
                daysOfMonth.add(total_days);
                Log.e("total days array : " , String.valueOf(total_days));
                /** MOVE TO NEXT MONTH  */
                calendar.add(Calendar.MONTH, 1);
            }
            // If the start is not after the end, the list has at least two entries here, because
            // the start and end months differ and each month's 1st up to the end date is added.
            SalaryCount();
        }

    }

    /**
     * Pays each month slice in order. The first slice runs from the selected start to the end of
     * its month, middle months are paid whole, and the last runs from the 1st of its month to the
     * selected end. For 15 Jan to 10 Mar this gives 15 to 31 Jan at a 31-day rate, all of February
     * at its own length, and 1 to 10 Mar at a 31-day rate.
     */
    public void SalaryCount(){
        int s = countSelectedRangeSalaryClassArrayList.size() - 1;
        float salary = Float.parseFloat(AppHelper.edit_employee_salary);
        Date monthstart = countSelectedRangeSalaryClassArrayList.get(0).first_date_of_mnth;
        Date monthend = countSelectedRangeSalaryClassArrayList.get(0).last_date_of_mnth;
        one_mnth_days = countSelectedRangeSalaryClassArrayList.get(0).total_days_of_month;
        // Both branches start at the selected start in effect, because the first runs only when
        // the two dates are equal; Date.equals compares milliseconds, so any time-of-day
        // difference selects the second branch.
        if(monthStart.equals(monthstart)){
            getDateStartEnd2(monthstart, monthend);
        }else {
            getDateStartEnd2(monthStart, monthend);
        }
        // whole months between the first and the last selected month
        for (int i = 1; i < countSelectedRangeSalaryClassArrayList.size()-1; i++) {
            Date monthstart1 = countSelectedRangeSalaryClassArrayList.get(i).first_date_of_mnth;
            Date monthend1 = countSelectedRangeSalaryClassArrayList.get(i).last_date_of_mnth;
            one_mnth_days = countSelectedRangeSalaryClassArrayList.get(i).total_days_of_month;
            getDateStartEnd2(monthstart1, monthend1);
        }
        monthstart = countSelectedRangeSalaryClassArrayList.get(s).first_date_of_mnth;
        monthend = countSelectedRangeSalaryClassArrayList.get(s).last_date_of_mnth;
        one_mnth_days = countSelectedRangeSalaryClassArrayList.get(s).total_days_of_month;
        // As with the first slice, both branches end at the selected end in effect.
        if(monthEnd.equals(monthend)){
            getDateStartEnd2(monthstart, monthend);
        }else {
            getDateStartEnd2(monthstart, monthEnd);
        }
        // The overtime text views are rewritten with the summed totals, replacing the last slice's
        // own sums that coundHoursWages showed.
        txt_total_selected_days_salary.setText(String.valueOf(final_salary));
        txt_total_overtime_hours.setText(String.valueOf(overtime_hours));
        txt_total_overtime_wages.setText(String.valueOf(overtime_wages));
        float final_salary_with_extra_working_days = final_salary + overtime_wages;
        txt_total_selected_days_And_overtime_salary.setText(String.valueOf(final_salary_with_extra_working_days));
    }

    /**
     * Recounts one slice from scratch and adds its pay and overtime to the running totals. Unlike
     * getDateStartEnd, it zeroes the day counters itself, but it leaves final_salary and the
     * overtime totals alone and updates no day-count text views.
     */
    public final void getDateStartEnd2(Date fromdate, Date todate) {
        presence = 0;
        absents = 0;
        holidays = 0;
        halddays = 0;
        weeklyholidays = 0;
        notsets = 0;
        mondays = 0;
        tuesdays = 0;
        wednesdays = 0;
        thursdays = 0;
        fridays = 0;
        saturdays = 0;
        sundays = 0;
        /** SETTING DATE AS FROM AND TO DATE */
        try {
            // The same midnight stripping as in getDateStartEnd, so the slice queries also start
            // at midnight.
            sdf = new SimpleDateFormat("dd MMM yyyy");
            startDate = sdf.format(fromdate);
            endDate = sdf.format(todate);
            fromdate = sdf.parse(startDate);
            todate = sdf.parse(endDate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /** CALCULATE ALL DAYS IN BETWEEN PICKED DATES */
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(fromdate);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(todate);
        total_selected_days = String.valueOf(Utils.daysBetween(cal1, cal2));
        total_days = Integer.parseInt(total_selected_days) + 1;

        /** FETCHING ATTENDANCE DAYS STATUS BETWEEN DATES */
        employeeAttendanceClassArrayList = dbHandler.getAllAttendanceStatusData(employee_id, fromdate, todate);

        /** FETCHING EMPLOYEE OVERTIME WAGES BETWEEN TWO DATES */
        employeeOvertimeDetailClassArrayList = dbHandler.getSelectedOvertimeData(Integer.parseInt(AppHelper.edit_employee_id), fromdate, todate);
        // Overtime uses separate fields, so summing it before the status loop does not affect the
        // counts below.
        coundHoursWages();
        /** COUNT PRESENT, ABSENTS, HALF DAYS AND HOLIDAYS */
        for (int i = 0; i < employeeAttendanceClassArrayList.size(); i++) {
            String status = employeeAttendanceClassArrayList.get(i).Status;
            if (status.equals("Present")) {
                presence = presence + 1;
            } else if (status.equals("Absent")) {
                absents = absents + 1;
            } else if (status.equals("Half Day")) {
                halddays = halddays + 1;
            } else if (status.equals("Holiday")) {
                holidays = holidays + 1;
            }
        }

        /** COUNT WEEKLY HOLIDAYS BY GETTING ALL DATES BETWEEN TWO DATES */
        getWorkingDaysBetweenTwoDates(fromdate, todate);
        weeklyholidays = (mondays + tuesdays + wednesdays + thursdays + fridays + saturdays + sundays);
        /** COUNT DAY NOTSETS  */
        notsets = total_days - (presence + absents + halddays + holidays + weeklyholidays);
        // Not-set days are paid like present days: with 20 present and 2 not set, EveryMonthSalary
        // pays 22 working days.
        presence = presence + notsets;
        EveryMonthSalary();
    }

    /**
     * Pays one slice. The day rate is the monthly salary divided by one_mnth_days; present,
     * weekly-off and holiday days earn the full rate, half days earn half of it, and absent days
     * earn nothing. With a salary of 30000 and a 30-day month the rate is 1000, so 22 present, 4
     * weekly off and 1 holiday give 27000, one half day adds 500, and 27500 is added to
     * final_salary.
     */
    public final void EveryMonthSalary(){
        /** CALCULATE SALARY OF WORKING DAYS  */
        float salary = Float.parseFloat(AppHelper.edit_employee_salary);
        float per_day_salary = salary / one_mnth_days;
        float per_halfday_salary = per_day_salary / 2;
        Log.e("perdaysalary: ", String.valueOf(per_day_salary));
        float final_month_salary = per_day_salary * (presence + weeklyholidays + holidays);
        if(halddays > 0){
            final_month_salary = final_month_salary + (halddays * per_halfday_salary);
        }
        final_salary = final_salary + final_month_salary;
    }

    /**
     * Sums hours and wages over the overtime rows fetched last, adds them to the running totals
     * and shows this fetch's own sums; SalaryCount later replaces those texts with the running
     * totals.
     */
    public void coundHoursWages() {
        int total_overtime_hours = 0;
        int total_overtime_wages = 0;
        for (int i = 0; i < employeeOvertimeDetailClassArrayList.size(); i++) {
            int ovr_hours = employeeOvertimeDetailClassArrayList.get(i).ovr_hours;
            total_overtime_hours = total_overtime_hours + ovr_hours;
            int ovr_wages = employeeOvertimeDetailClassArrayList.get(i).ovr_wages;
            total_overtime_wages = total_overtime_wages + ovr_wages;
        }
        overtime_hours = overtime_hours + total_overtime_hours;
        overtime_wages = overtime_wages + total_overtime_wages;
        txt_total_overtime_hours.setText(String.valueOf(total_overtime_hours));
        txt_total_overtime_wages.setText(String.valueOf(total_overtime_wages));
    }

    /**
     * Counts weekly days off in the range. For each weekday whose flag is "false", it walks the
     * dates of that weekday that DayOfWeekIterator yields and counts one for each date where
     * CheckDateExist returns false for this employee. The weekday flags must already be set by
     * onCreate.
     */
    public void getWorkingDaysBetweenTwoDates(Date startDate, Date endDate) {

        // Joda LocalDate keeps only the calendar date in the default zone, so the time of day of
        // the inputs does not affect which dates are walked.
        LocalDate dateStart = new LocalDate(startDate);
        LocalDate dateEnd = new LocalDate(endDate);

        if (mon.equals("false")) {
            DayOfWeekIterator weekdays1 = new DayOfWeekIterator(dateStart, dateEnd, DateTimeConstants.MONDAY);
            while (weekdays1.hasNext()) {
                LocalDate date_mon = weekdays1.next();
                Log.e("date_mon :", String.valueOf(date_mon));

                // CheckDateExist is given the millisecond value of midnight of that date in the
                // default zone, as toDate returns it.
                Date txtDate = date_mon.toDate();
                Long time_mon =  txtDate.getTime();
                DateFormat mFormat = new SimpleDateFormat("dd MMM yyyy");
                Log.e("local to date mon", mFormat.format(txtDate));
                Log.e("time mon", String.valueOf(time_mon));
                boolean mon_exist = dbHandler.CheckDateExist(Integer.parseInt(AppHelper.edit_employee_id), time_mon);
                if(mon_exist != true){
                    mondays = mondays + 1;
                }
            }
        }
        // The six blocks from here repeat the Monday logic for the other weekdays, each with its
        // own flag and counter.
        if (tue.equals("false")) {
            DayOfWeekIterator weekdays2 = new DayOfWeekIterator(dateStart, dateEnd, DateTimeConstants.TUESDAY);
            while (weekdays2.hasNext()) {
                LocalDate date_tue = weekdays2.next();
                Log.e("date_tue :", String.valueOf(date_tue));
                Date txtDate = date_tue.toDate();
                Long time_tue =  txtDate.getTime();
                DateFormat mFormat = new SimpleDateFormat("dd MMM yyyy");
                Log.e("local to date tue", mFormat.format(txtDate));
                Log.e("time tue", String.valueOf(time_tue));
                boolean tue_exist = dbHandler.CheckDateExist(Integer.parseInt(AppHelper.edit_employee_id), time_tue);
                if(tue_exist != true){
                    tuesdays = tuesdays + 1;
                }
            }
        }
        if (wed.equals("false")) {
            DayOfWeekIterator weekdays3 = new DayOfWeekIterator(dateStart, dateEnd, DateTimeConstants.WEDNESDAY);
            while (weekdays3.hasNext()) {
                LocalDate date_wed = weekdays3.next();
                Log.e("date_wed :", String.valueOf(date_wed));
                Date txtDate = date_wed.toDate();
                Long time_wed =  txtDate.getTime();
                DateFormat mFormat = new SimpleDateFormat("dd MMM yyyy");
                Log.e("local to date wed", mFormat.format(txtDate));
                Log.e("time wed", String.valueOf(time_wed));
                boolean wed_exist = dbHandler.CheckDateExist(Integer.parseInt(AppHelper.edit_employee_id), time_wed);
                if(wed_exist != true){
                    wednesdays = wednesdays + 1;
                }
            }
        }
        if (thu.equals("false")) {
            DayOfWeekIterator weekdays4 = new DayOfWeekIterator(dateStart, dateEnd, DateTimeConstants.THURSDAY);
            while (weekdays4.hasNext()) {
                LocalDate date_thu = weekdays4.next();
                Log.e("date_thu :", String.valueOf(date_thu));
                Date txtDate = date_thu.toDate();
                Long time_thu =  txtDate.getTime();
                DateFormat mFormat = new SimpleDateFormat("dd MMM yyyy");
                Log.e("local to date thu", mFormat.format(txtDate));
                Log.e("time thu", String.valueOf(time_thu));
                boolean thu_exist = dbHandler.CheckDateExist(Integer.parseInt(AppHelper.edit_employee_id), time_thu);
                if(thu_exist != true){
                    thursdays = thursdays + 1;
                }
            }
        }
        if (fri.equals("false")) {
            DayOfWeekIterator weekdays5 = new DayOfWeekIterator(dateStart, dateEnd, DateTimeConstants.FRIDAY);
            while (weekdays5.hasNext()) {
                LocalDate date_fri = weekdays5.next();
                Log.e("date_fri :", String.valueOf(date_fri));
                Date txtDate = date_fri.toDate();
                Long time_fri =  txtDate.getTime();
                DateFormat mFormat = new SimpleDateFormat("dd MMM yyyy");
                Log.e("local to date fri", mFormat.format(txtDate));
                Log.e("time fri", String.valueOf(time_fri));
                boolean fri_exist = dbHandler.CheckDateExist(Integer.parseInt(AppHelper.edit_employee_id), time_fri);
                if(fri_exist != true){
                    fridays = fridays + 1;
                }
            }
        }
        if (sat.equals("false")) {
            DayOfWeekIterator weekdays6 = new DayOfWeekIterator(dateStart, dateEnd, DateTimeConstants.SATURDAY);
            while (weekdays6.hasNext()) {
                LocalDate date_sat = weekdays6.next();
                Log.e("date_sat :", String.valueOf(date_sat));
                Date txtDate = date_sat.toDate();
                Long time_sat =  txtDate.getTime();
                DateFormat mFormat = new SimpleDateFormat("dd MMM yyyy");
                Log.e("local to date sat", mFormat.format(txtDate));
                Log.e("time sat", String.valueOf(time_sat));
                boolean sat_exist = dbHandler.CheckDateExist(Integer.parseInt(AppHelper.edit_employee_id), time_sat);
                if(sat_exist != true){
                    saturdays = saturdays + 1;
                }
            }
        }
        if (sun.equals("false")) {
            DayOfWeekIterator weekdays7 = new DayOfWeekIterator(dateStart, dateEnd, DateTimeConstants.SUNDAY);
            while (weekdays7.hasNext()) {
                LocalDate date_sun = weekdays7.next();
                Log.e("date_sun :", String.valueOf(date_sun));
                Date txtDate = date_sun.toDate();
                Long time_sun =  txtDate.getTime();
                DateFormat mFormat = new SimpleDateFormat("dd MMM yyyy");
                Log.e("local to date sun", mFormat.format(txtDate));
                Log.e("time sun", String.valueOf(time_sun));
                boolean sun_exist = dbHandler.CheckDateExist(Integer.parseInt(AppHelper.edit_employee_id), time_sun);
                if(sun_exist != true){
                    sundays = sundays + 1;
                }
            }
        }

    }

    /**
     * Only the day changes, so the result keeps the input's time of day.
     */
    public static Date getFirstDateOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH,
                calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    /**
     * getActualMaximum follows the month's real length, so February in a leap year gives 29; the
     * time of day is kept.
     */
    public static Date getLastDateOfMonth(Date date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH,
                calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    /**
     * Gives the day of the month without a leading zero, such as "7".
     */
    public final String getDateTime(Date real_date) {
        SimpleDateFormat week = new SimpleDateFormat("d", Locale.getDefault());
        return week.format(real_date);
    }

    /**
     * The default title is hidden in favour of the layout's toolbar TextView; the up arrow arrives
     * as android.R.id.home in onOptionsItemSelected.
     */
    public final void setUpActionBar() {
        txt_actionTitle = findViewById(R.id.toolbar_title);
        txt_actionTitle.setText(getResources().getString(R.string.app_name));
        txt_actionTitle.setTextColor(Color.WHITE);
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.calendar_bar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemid = item.getItemId();
        if (itemid == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemid == R.id.action_share_report) {
            // shareReport must run first. It sets final_img_file_path and final_share_img, which
            // are used below. A report it could not write is not offered.
            if (!shareReport()) {
                eu_consent_Class.ShowErrorToast(this, "The report could not be saved!");
                return true;
            }
            final_bitmap_uri = Uri.fromFile(final_img_file_path);
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            final_share_img.compress(Bitmap.CompressFormat.JPEG,100,new ByteArrayOutputStream());
            shareIntent.putExtra(Intent.EXTRA_STREAM, final_bitmap_uri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Salary Report of : " + AppHelper.edit_employee_firstname + " " + AppHelper.edit_employee_lastname);
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, "Select"));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Captures the whole content of the scroll view, including any part scrolled out of sight, by
     * using its child's full height and width. The image is written under the app-named folder on
     * external storage and is also inserted into the media store. Returns false where it could not
     * be written.
     */
    public boolean shareReport(){
        View reportView = findViewById(R.id.salary_scrollview);
        ScrollView scrollView = findViewById(R.id.salary_scrollview);
        // The child's size is the report's full size, which can be larger than the visible scroll
        // view.
        int totalHeight = scrollView.getChildAt(0).getHeight();
        int totalWidth = scrollView.getChildAt(0).getWidth();
        String path = Environment.getExternalStorageDirectory()+"/"+getString(R.string.app_name);
        folder = new File(path);
        // mkdir creates only the last folder, and its result is not checked; a missing folder
        // makes the FileOutputStream below throw, so the method returns false.
        if(! folder.exists())
            folder.mkdir();
        final_share_img = getBitmapFromView(reportView,totalHeight,totalWidth);
        Random generator = new Random();
        int n = 10000;
        // nextInt(10000) gives 0 to 9999, so names range from Photo-0.jpg to Photo-9999.jpg, and a
        // name that already exists in the folder is overwritten.
        n = generator.nextInt(n);
        String fname = "Photo-"+ n +".jpg";
        final_img_file_path = new File(folder, fname);
        try
        {
            FileOutputStream out = new FileOutputStream(final_img_file_path);
            final_share_img.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // Adds a second copy of the bitmap to the media store under the title Screen; an
            // exception thrown here also returns false.
            MediaStore.Images.Media.insertImage(getContentResolver(), final_share_img, "Screen" , "screen");
        }
        catch (FileNotFoundException io)
        {
            io.printStackTrace();
            return false;
        }
        catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Both sizes must be greater than zero, because createBitmap rejects zero. The background is
     * painted first because a new bitmap is transparent and JPEG keeps no alpha, and without a
     * background drawable the bitmap is filled white.
     */
    public Bitmap getBitmapFromView(View view, int totalHeight, int totalWidth) {

        Bitmap returnedBitmap = Bitmap.createBitmap(totalWidth, totalHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * BackScreen runs after the default back handling and finishes the activity without a closing
     * animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BackScreen();
    }
    public void BackScreen() {
        finish();
        // Passing zero for both animations turns off the transition.
        overridePendingTransition(0, 0);
    }

}
