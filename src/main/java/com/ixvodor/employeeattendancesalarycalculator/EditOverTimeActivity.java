/*
 * Lets the user change one existing overtime record. onCreate fills the date, hours and wages
 * fields from values that AppHelper holds for that record. The date can be replaced through a
 * spinner date picker, which reports back through onDateSet. The done action runs AddData, which
 * checks the fields, parses them and builds an EmployeeOvertimeDetailClass keyed by the stored
 * primary key and employee id. It then hands that object to DBHandler for the update and closes
 * the screen. Dates travel as dd/MM/yyyy text between the form, the picker and the parser.
 */
package com.ixvodor.employeeattendancesalarycalculator;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvodor.employeeattendancesalarycalculator.classes.EmployeeOvertimeDetailClass;
import com.ixvodor.employeeattendancesalarycalculator.sqlite.DBHandler;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class EditOverTimeActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {

    public TextView txt_actionTitle;
    public ActionBar actionBar;
    public EditText edt_date, edt_ovrtime_hours, edt_ovrtime_wages;
    public ImageView pick_date;
    public DBHandler dbHandler;
    public String date, overtime_hours, overtime_wages;
    public static Activity edit_overtime_activity;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // All setup sits in one try, so an exception in any step is printed and every later step
        // in onCreate is skipped.
        try {
        super.onCreate(savedInstanceState);
        // Reuses the add-overtime layout; only the toolbar title set in setUpActionBar marks this
        // screen as the edit form.
        setContentView(R.layout.activity_add_overtime);

        // The static field holds the latest instance until it is destroyed.
        edit_overtime_activity = EditOverTimeActivity.this;

            setUpActionBar();
            edt_date = findViewById(R.id.edt_date);
            edt_ovrtime_hours = findViewById(R.id.edt_ovrtime_hours);
            edt_ovrtime_wages = findViewById(R.id.edt_ovrtime_wages);

            pick_date = findViewById(R.id.pick_date);

            dbHandler = new DBHandler(this);

            // The stored date is parsed and then formatted again, so it shows zero-padded:
            // 5/3/2024 is displayed as 05/03/2024.
            edt_date.setText(getDateTime(getDate(AppHelper.edit_employee_overtime_date)));
            edt_ovrtime_hours.setText(AppHelper.edit_employee_overtime_hours);
            edt_ovrtime_wages.setText(AppHelper.edit_employee_overtime_wages);


            pick_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // With an empty field the picker opens on today. In both branches today is the
                    // latest date allowed and 1 January 1980 the earliest.
                    if(edt_date.getText().toString().equals("")) {
                        Calendar calendar = Calendar.getInstance();
                        new SpinnerDatePickerDialogBuilder()
                                .context(EditOverTimeActivity.this)
                                .callback(EditOverTimeActivity.this)
                                .spinnerTheme(R.style.NumberPickerStyle)
                                .showTitle(true)
                                .showDaySpinner(true)
                                .defaultDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                                .maxDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                                .minDate(1980, 0, 1)
                                .build()
                                .show();
                    }else{
                        // Splitting on slashes works with or without zero padding, since parseInt
                        // reads "05" and "5" alike. For example, "05/03/2024" gives day 5, month 3
                        // and year 2024.
                        String[] split = edt_date.getText().toString().split("/");
                        int day = Integer.parseInt(split[0]);
                        int month = Integer.parseInt(split[1]);
                        int year = Integer.parseInt(split[2]);
                        // The picker opens at that date; its months count from 0.
                        Calendar calendar = Calendar.getInstance();
                        new SpinnerDatePickerDialogBuilder()
                                .context(EditOverTimeActivity.this)
                                .callback(EditOverTimeActivity.this)
                                .spinnerTheme(R.style.NumberPickerStyle)
                                .showTitle(true)
                                .showDaySpinner(true)
                                .defaultDate(year, month - 1, day)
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

    public final void setUpActionBar() {
        txt_actionTitle = findViewById(R.id.toolbar_title);
        txt_actionTitle.setText(getResources().getString(R.string.edit_overtime));
        txt_actionTitle.setTextColor(Color.WHITE);
        // The custom toolbar becomes the action bar. Its own title is hidden so only
        // txt_actionTitle shows, and the up arrow is enabled, which arrives as android.R.id.home.
        setSupportActionBar(findViewById(R.id.toolbar_actionbar));
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        // This menu supplies the action_done item that onOptionsItemSelected turns into a save.
        getMenuInflater().inflate(R.menu.add_employee_bar, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        final int itemid = item.getItemId();
        // The up arrow takes the same path as the back key.
        if (itemid == android.R.id.home) {
            onBackPressed();
        } else if (itemid == R.id.action_done) {
            AddData();
            // Returning true marks the done action as handled, so the superclass is not consulted.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /*saves the edited overtime entry*/
    public void AddData() {
        date = edt_date.getText().toString();
        Log.d("wageadd", "onCreate: EditOverTimeActivity"+date);
        overtime_hours = edt_ovrtime_hours.getText().toString();
        overtime_wages = edt_ovrtime_wages.getText().toString();
        // Only empty text is rejected here; a field holding just spaces passes this check.
        if (!date.equals("") && !overtime_hours.equals("") && !overtime_wages.equals("")) {
            EmployeeOvertimeDetailClass employeeOvertimeDetailClass = new EmployeeOvertimeDetailClass();
            // Both keys are strings that AppHelper already held when onCreate read the date, hours
            // and wages, so the update targets the row whose values were loaded.
            employeeOvertimeDetailClass.ovr_primary_key = Integer.parseInt(AppHelper.edit_employee_overtime_primary);
            employeeOvertimeDetailClass.ovr_employee_id = Integer.parseInt(AppHelper.edit_employee_id);
            // getConvertDate returns null when the text does not match dd/MM/yyyy; then the row
            // is left as it is and the form stays open.
            employeeOvertimeDetailClass.ovr_date = getConvertDate(date);
            if (employeeOvertimeDetailClass.ovr_date == null) {
                eu_consent_Class.ShowErrorToast(this, "Enter the date as dd/MM/yyyy!");
                return;
            }
            // Hours and wages must be whole numbers, such as 3 and 150, because they are read with
            // parseInt.
            employeeOvertimeDetailClass.ovr_hours = Integer.parseInt(overtime_hours);
            employeeOvertimeDetailClass.ovr_wages = Integer.parseInt(overtime_wages);

            Log.d("wageadd", "onCreate: employeeOvertimeDetailClass"+employeeOvertimeDetailClass);
            // The success toast and the close follow the update call directly.
            dbHandler.updateEmplyeeOverTimeData(employeeOvertimeDetailClass);
            eu_consent_Class.ShowSuccessToast(this, "Data added successfully!");
            BackScreen();
        } else {
            eu_consent_Class.ShowErrorToast(this, "All Fields are mandatory!");
        }
    }

    public final Date getConvertDate(String formatDateInString){

        Date date=null;
        String formatDate1=formatDateInString;
        // SimpleDateFormat is lenient by default, so an out-of-range day such as 31/02/2024 rolls
        // over to 2 March 2024 instead of failing. Unpadded text from onDateSet, such as 5/3/2024,
        // also parses.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        try {
            date = formatter.parse(formatDate1);
            System.out.println(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    /**
     * Uses the same pattern as getConvertDate and serves the initial load; a failed parse yields
     * null without printing the exception.
     */
    public final Date getDate(String formatDateInString){
        Date date=null;
        String formatDate1=formatDateInString;
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        try {
            date = formatter.parse(formatDate1);
        } catch (ParseException e) {

        }

        System.out.println(date);
        return date;
    }

    /**
     * Writes a two-digit day and month and a four-digit year, the form that the split in the date
     * click handler reads back.
     */
    public final String getDateTime(Date dateInput) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "dd/MM/yyyy", Locale.getDefault());
        Date date = dateInput;
        String strDate = dateFormat.format(date);
        return strDate;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BackScreen();
    }

    /*Back Screen*/
    public void BackScreen() {
        EditOverTimeActivity.this.finish();
    }

    /*Release the static handle, unless a newer screen holds it*/
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (edit_overtime_activity == this) {
            edit_overtime_activity = null;
        }
    }

    @Override
    public void onDateSet(com.tsongkha.spinnerdatepicker.DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear counts from 0, hence the +1. Picking 5 March 2024 arrives as (2024, 2, 5)
        // and is written as 5/3/2024, without padding.
        edt_date.setText(dayOfMonth+"/"+(monthOfYear+1)+"/"+year);
    }

}
