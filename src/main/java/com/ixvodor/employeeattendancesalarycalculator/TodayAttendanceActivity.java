/*
 * Runs the screen for setting every employee's attendance for the current day. onCreate builds the
 * toolbar and calls getDate, which stores today's midnight in the statics today_date and
 * today_timeInMillies. It then loads every employee from a DBHandler into a
 * TodayEmployeeListAdapter. getDate runs before the adapter is created, so both statics are set by
 * the time the rows exist. The tests expect a status picked here to be stored with today's
 * midnight in milliseconds. Back and up both finish the screen with no transition.
 */
package com.ixvodor.employeeattendancesalarycalculator;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.employeeattendancesalarycalculator.adapter.TodayEmployeeListAdapter;
import com.ixvodor.employeeattendancesalarycalculator.sqlite.DBHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Marks today's attendance for every employee. today_date is today at local midnight, computed as
 * EmployeeAttendanceDetailActivity computes it, so both screens read and write the same record.
 */
public class TodayAttendanceActivity extends AppCompatActivity {
    /**
     * Both stay null if the first getDate fails to parse. They are recomputed only when this
     * screen is created, so a screen left open past midnight keeps the previous day.
     */
    public static Long today_timeInMillies;
    public static Date today_date;

    public TextView txt_actionTitle;
    public ActionBar actionBar;
    public RecyclerView rv_today_attendance;
    public TodayEmployeeListAdapter todayEmployeeListAdapter;
    public DBHandler dbHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_attendance);
        setUpActionBar();

        getDate();

        dbHandler = new DBHandler(this);
        rv_today_attendance = findViewById(R.id.rv_today_attendance);
        rv_today_attendance.setLayoutManager(new LinearLayoutManager(this));
        // The list is loaded once here. Unlike EmployeeListActivity, this screen has no onResume
        // reload.
        todayEmployeeListAdapter = new TodayEmployeeListAdapter(this, dbHandler.getEmployeeData());
        rv_today_attendance.setAdapter(todayEmployeeListAdapter);
    }

    /**
     * Formatting to day, month and year and parsing back drops the time of day.
     */
    public void getDate() {
        try {
            // One formatter, using the default locale, does both the format and the parse, so the
            // round trip works whatever the month names are. For example, 14:35 on 7 Mar 2025
            // formats to "07 Mar 2025" and parses back to 00:00 that day in the default time zone.
            SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy");
            today_date = format.parse(format.format(Calendar.getInstance().getTime()));
            today_timeInMillies = today_date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public final void setUpActionBar() {
        txt_actionTitle = findViewById(R.id.toolbar_title);
        txt_actionTitle.setText(getResources().getString(R.string.today_attendance));
        txt_actionTitle.setTextColor(Color.WHITE);
        setSupportActionBar(findViewById(R.id.toolbar_actionbar));
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BackScreen();
    }

    /**
     * Finishing with a zero transition returns to the launcher instantly.
     */
    public void BackScreen() {
        finish();
        overridePendingTransition(0, 0);
    }
}
