/*
 * Collects one overtime entry (date, hours, wages) for the employee whose id is held in
 * AppHelper.edit_employee_id, and stores it through DBHandler. onCreate binds the three fields,
 * fills the date with today, and wires the calendar icon to a spinner date picker. The picker's
 * choice comes back through onDateSet into the date field. Saving starts from the done item in the
 * action bar: AddData reads the fields, checks and parses them into an
 * EmployeeOvertimeDetailClass, writes it and closes the screen. The date text is shared by the
 * picker, the field and the parser, and each of them expects day/month/year order.
 */
package com.ixvodor.employeeattendancesalarycalculator;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixvodor.employeeattendancesalarycalculator.classes.EmployeeOvertimeDetailClass;
import com.ixvodor.employeeattendancesalarycalculator.sqlite.DBHandler;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AddOverTimeActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {


    /**
     * Points at the most recently created instance; it is set in onCreate and cleared in onDestroy
     * only while it still points at that instance.
     */
    public static Activity add_overtime_activity;

    public ImageView pick_date;
    //variable
    public String date, overtime_hours, overtime_wages;

    /**
     * Created once in onCreate and used by AddData to store the entry.
     */
    public DBHandler dbHandler;
    public TextView txt_actionTitle;
    public ActionBar actionBar;
    public EditText edt_date, edt_ovrtime_hours, edt_ovrtime_wages;
    /**
     * Today's date as zero-padded dd/MM/yyyy text, filled by getCurrentDate; for example, 7 March
     * 2024 becomes 07/03/2024.
     */
    public String today_date_string;

    //Start onCreateMethod
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is printed rather than rethrown, so the screen can open with
        // some views left unset.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_add_overtime);

            add_overtime_activity = AddOverTimeActivity.this;

            // Must run after setContentView, because it looks up the toolbar views in that layout.
            setUpActionBar();

            edt_date = findViewById(R.id.edt_date);
            edt_ovrtime_hours = findViewById(R.id.edt_ovrtime_hours);
            edt_ovrtime_wages = findViewById(R.id.edt_ovrtime_wages);
            pick_date = findViewById(R.id.pick_date);

            dbHandler = new DBHandler(this);

            //Current Date Set
            getCurrentDate();
            // getCurrentDate has to run first, since it is what fills today_date_string.
            edt_date.setText(today_date_string);

            pick_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // With an empty field the picker opens on today; otherwise it opens on the
                    // date already in the field.
                    if (edt_date.getText().toString().equals("")) {
                        //Date Picker to Set and get Date
                        Calendar calendar = Calendar.getInstance();
                        // Both branches cap the picker at today and floor it at 1 January 1980, so
                        // no future date can be chosen.
                        new SpinnerDatePickerDialogBuilder()
                                .context(AddOverTimeActivity.this)
                                .callback(AddOverTimeActivity.this)
                                .spinnerTheme(R.style.NumberPickerStyle)
                                .showTitle(true)
                                .showDaySpinner(true)
                                .defaultDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                                .maxDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                                .minDate(1980, 0, 1)
                                .build()
                                .show();
                    } else {
                        //Split the date to use it in picker
                        String date_array[] = edt_date.getText().toString().split("/");
                        // Expects day, month and year separated by '/'; for example, 07/03/2024
                        // gives 7, 3 and 2024, and the picker then starts at (2024, 2, 7).
                        Integer date_array_Day = Integer.parseInt(date_array[0]);
                        Integer date_array_Month = Integer.parseInt(date_array[1]);
                        Integer date_array_Year = Integer.parseInt(date_array[2]);

                        //Date Picker to Set and get Date, opened at the field's date; months count from 0
                        Calendar calendar = Calendar.getInstance();
                        new SpinnerDatePickerDialogBuilder()
                                .context(AddOverTimeActivity.this)
                                .callback(AddOverTimeActivity.this)
                                .spinnerTheme(R.style.NumberPickerStyle)
                                .showTitle(true)
                                .showDaySpinner(true)
                                .defaultDate(date_array_Year, date_array_Month - 1, date_array_Day)
                                .maxDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                                .minDate(1980, 0, 1)
                                .build()
                                .show();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Get Current Date
    public void getCurrentDate() {

        Date today_date = Calendar.getInstance().getTime();
        // Formats in the device's default time zone and locale.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        today_date_string = format.format(today_date);
    }

    //Start Add OverTime Activity Action Bar
    public final void setUpActionBar() {
        txt_actionTitle = findViewById(R.id.toolbar_title);
        txt_actionTitle.setText(getResources().getString(R.string.add_overtime));
        txt_actionTitle.setTextColor(Color.WHITE);

        //setUp Action Bar
        Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
        // The toolbar must become the support action bar before getSupportActionBar can return it
        // for the calls below.
        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();
        // The default title is hidden because txt_actionTitle shows it instead; the up arrow
        // raises android.R.id.home, which onOptionsItemSelected handles.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    //Add Action Bar Icon
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The item ids of this menu are matched in onOptionsItemSelected.
        inflater.inflate(R.menu.add_employee_bar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    //Handle action bar item clicks
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow takes the same path as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_done) {

            // Save the overtime entry
            AddData();
            // Returning true marks the done click as handled, so it is not passed on to super.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void AddData() {

        Log.d("datedata", "AddData: " + edt_date.getText().toString());
        date = edt_date.getText().toString();
        overtime_hours = edt_ovrtime_hours.getText().toString();
        overtime_wages = edt_ovrtime_wages.getText().toString();

        // Empty text in any field stops the save with a toast and leaves the form open with its
        // values.
        if (date.equals("")
                || overtime_hours.equals("")
                || overtime_wages.equals("")) {
            eu_consent_Class.ShowErrorToast(AddOverTimeActivity.this, "All fields are mandatory!");
        } else {

            //Adding overtime data in class
            EmployeeOvertimeDetailClass employeeOvertimeDetailClass = new EmployeeOvertimeDetailClass();

            // Relies on AppHelper.edit_employee_id already holding the employee id as decimal
            // text.
            employeeOvertimeDetailClass.ovr_employee_id = Integer.parseInt(AppHelper.edit_employee_id);
            Log.d("wageadd", "AddData: " + date);
            // getDate returns null for unparsable text; then nothing is stored and the form stays open.
            employeeOvertimeDetailClass.ovr_date = getDate(date);
            if (employeeOvertimeDetailClass.ovr_date == null) {
                eu_consent_Class.ShowErrorToast(AddOverTimeActivity.this, "Enter the date as dd/MM/yyyy!");
                return;
            }
            // Hours and wages are parsed as whole numbers, for example "2" hours and "300" wages.
            employeeOvertimeDetailClass.ovr_hours = Integer.parseInt(overtime_hours);
            employeeOvertimeDetailClass.ovr_wages = Integer.parseInt(overtime_wages);

            Log.d("datedata", "AddData:1 " + employeeOvertimeDetailClass);


            //Add Data in Database
            dbHandler.addEmployeeOvertimeData(employeeOvertimeDetailClass);

            eu_consent_Class.ShowSuccessToast(AddOverTimeActivity.this, "Data add successfully!");
            BackScreen();
        }
    }

    /**
     * Uses the format's default lenient parsing, so single-digit parts from onDateSet such as
     * 9/4/2024 parse, and an out-of-range day rolls over; for example, 31/02/2024 becomes 2 March
     * 2024.
     */
    public final Date getDate(String date) {

        Date linkDate = null;
        SimpleDateFormat sd = new SimpleDateFormat("dd/MM/yyyy");

        try {
            linkDate = sd.parse(date);

        } catch (ParseException e) {
            // unparsable text leaves the date null
        }

        System.out.println(linkDate);
        return linkDate;
    }

    //Handle Back Button
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        BackScreen();
    }

    public void BackScreen() {
        finish();
    }

    //Release the static handle, unless a newer screen holds it
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (add_overtime_activity == this) {
            add_overtime_activity = null;
        }
    }

    /**
     * The picker reports the month 0-based, so 9 April 2024 arrives as (2024, 3, 9) and is written
     * as 9/4/2024, without zero padding.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        //Set Date in TextView
        edt_date.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
    }
}
