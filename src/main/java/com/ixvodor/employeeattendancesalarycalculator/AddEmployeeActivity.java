/*
 * Collects a new employee's details from a form, checks them and stores them through DBHandler.
 * onCreate binds the views and lets the birth date field or its icon open a spinner date picker.
 * It also makes seven day tiles toggle between working and off, keeping working_days and
 * working_days_array in step. The chosen date comes back through onDateSet as d/m/yyyy text in the
 * field. The done menu item runs AddData, which flags empty or malformed fields, or else builds an
 * EmployeeDetailClass, saves it and closes the screen.
 */
package com.ixvodor.employeeattendancesalarycalculator;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixvodor.employeeattendancesalarycalculator.classes.EmployeeDetailClass;
import com.ixvodor.employeeattendancesalarycalculator.sqlite.DBHandler;
import com.tsongkha.spinnerdatepicker.DatePicker;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.util.Calendar;

public class AddEmployeeActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener {
    public static Activity activity;
    public String Birthdate;
    public DBHandler dbHandler;
    public EditText edt_bdate;
    public EditText edt_email;
    public EditText edt_fname;
    public EditText edt_lname;
    public EditText edt_mname;
    public EditText edt_monum;
    public EditText edt_post;
    public EditText edt_salary;
    public ImageView pick_bdate;
    public RelativeLayout rltv_fri;
    public RelativeLayout rltv_mon;
    public RelativeLayout rltv_sat;
    public RelativeLayout rltv_sun;
    public RelativeLayout rltv_thu;
    public RelativeLayout rltv_tue;
    public RelativeLayout rltv_wed;
    /**
     * Raw text of each form field, copied in by AddData just before it checks them.
     */
    public String Email;
    public String Salary;
    public String Post;
    public String MobieNum;
    public String FirstName;
    public String MiddleName;
    public String LastName;

    /**
     * One "true" or "false" string per weekday, Monday at index 0 through Sunday at index 6, as
     * the tile handlers write them. AddData joins it into a comma-separated string for storage.
     */
    public String[] working_days_array = new String[7];
    /**
     * Starts at 6 to match the six "true" entries onCreate writes. Each tile tap moves it by one
     * in the same direction as the array slot it flips.
     */
    public int working_days = 6;
    public ActionBar actionBar;
    public TextView txt_actionTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_employee);
        // Must run after setContentView, because it looks up the toolbar views in the inflated
        // layout.
        setUpActionBar();

        edt_fname = findViewById(R.id.edt_fname);
        edt_mname = findViewById(R.id.edt_mname);
        edt_lname = findViewById(R.id.edt_lname);
        edt_bdate = findViewById(R.id.edt_bdate);
        edt_monum = findViewById(R.id.edt_monum);
        edt_email = findViewById(R.id.edt_email);
        edt_post = findViewById(R.id.edt_post);
        edt_salary = findViewById(R.id.edt_salary);

        pick_bdate = findViewById(R.id.pick_bdate);

        rltv_mon = findViewById(R.id.rltv_mon);
        rltv_tue = findViewById(R.id.rltv_tue);
        rltv_wed = findViewById(R.id.rltv_wed);
        rltv_thu = findViewById(R.id.rltv_thu);
        rltv_fri = findViewById(R.id.rltv_fri);
        rltv_sat = findViewById(R.id.rltv_sat);
        rltv_sun = findViewById(R.id.rltv_sun);

        // Kept for AddData, which hands the finished record to it.
        dbHandler = new DBHandler(this);

        // Default schedule: Monday through Saturday are working days and Sunday is off, which
        // matches the starting working_days of 6.
        working_days_array[0] = "true";
        working_days_array[1] = "true";
        working_days_array[2] = "true";
        working_days_array[3] = "true";
        working_days_array[4] = "true";
        working_days_array[5] = "true";
        working_days_array[6] = "false";


        // Months passed to the builder are zero-based, as the +1 in onDateSet shows. So
        // maxDate(2020, 0, 1) is 1 January 2020. An empty field opens the dialog at today, kept
        // within those bounds; a filled one at its own date.
        edt_bdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edt_bdate.getText().toString().equals("")) {
                    Calendar calendar = Calendar.getInstance();
                    SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                            .context(AddEmployeeActivity.this)
                            .callback(AddEmployeeActivity.this)
                            .spinnerTheme(R.style.NumberPickerStyle)
                            .showTitle(true)
                            .showDaySpinner(true)
                            .defaultDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                            .maxDate(2020, 0, 1)
                            .minDate(1980, 0, 1);
                    DatePickerDialog dialog = builder.build();
                    dialog.show();
                } else {
                    // Reads back the d/m/yyyy text that onDateSet writes. For example, "5/3/1990"
                    // gives DD 5, MM 3 and YYYY 1990, and defaultDate receives month 2. Text with
                    // fewer than three parts, or parts that are not digits, throws here.
                    String[] Post_date = edt_bdate.getText().toString().split("/");
                    int DD = Integer.parseInt(Post_date[0]);
                    int MM = Integer.parseInt(Post_date[1]);
                    int YYYY = Integer.parseInt(Post_date[2]);

                    SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                            .context(AddEmployeeActivity.this)
                            .callback(AddEmployeeActivity.this)
                            .spinnerTheme(R.style.NumberPickerStyle)
                            .showTitle(true)
                            .showDaySpinner(true)
                            .defaultDate(YYYY, MM - 1, DD)
                            .maxDate(2020, 0, 1)
                            .minDate(1980, 0, 1);
                    DatePickerDialog dialog = builder.build();
                    dialog.show();
                }

            }
        });

        // The calendar icon opens the same picker by the same two paths as tapping the field
        // itself.
        pick_bdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edt_bdate.getText().toString().equals("")) {
                    Calendar calendar = Calendar.getInstance();
                    SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                            .context(AddEmployeeActivity.this)
                            .callback(AddEmployeeActivity.this)
                            .spinnerTheme(R.style.NumberPickerStyle)
                            .showTitle(true)
                            .showDaySpinner(true)
                            .defaultDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
                            .maxDate(2020, 0, 1)
                            .minDate(1980, 0, 1);
                    DatePickerDialog dialog = builder.build();
                    dialog.show();
                } else {
                    String[] Post_date = edt_bdate.getText().toString().split("/");
                    int DD = Integer.parseInt(Post_date[0]);
                    int MM = Integer.parseInt(Post_date[1]);
                    int YYYY = Integer.parseInt(Post_date[2]);

                    SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                            .context(AddEmployeeActivity.this)
                            .callback(AddEmployeeActivity.this)
                            .spinnerTheme(R.style.NumberPickerStyle)
                            .showTitle(true)
                            .showDaySpinner(true)
                            .defaultDate(YYYY, MM - 1, DD)
                            .maxDate(2020, 0, 1)
                            .minDate(1980, 0, 1);
                    DatePickerDialog dialog = builder.build();
                    dialog.show();
                }
            }
        });

        // A tag of "on" means a working day. A tap flips the tag, the background, array slot 0 and
        // the count together. Any other tag, including "Off", counts as off, so the next tap turns
        // the tile on.
        rltv_mon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (rltv_mon.getTag().equals("on")) {
                    working_days--;
                    working_days_array[0] = "false";
                    rltv_mon.setTag("Off");
                    rltv_mon.setBackground(getResources().getDrawable(R.drawable.circle_bg_holiday));
                } else {
                    working_days++;
                    working_days_array[0] = "true";
                    rltv_mon.setTag("on");
                    rltv_mon.setBackground(getResources().getDrawable(R.drawable.circle_bg_color));
                }
            }
        });
        // Tuesday through Sunday below repeat the Monday toggle on array slots 1 to 6.
        rltv_tue.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (rltv_tue.getTag().equals("on")) {
                    working_days--;
                    working_days_array[1] = "false";
                    rltv_tue.setTag("Off");
                    rltv_tue.setBackground(getResources().getDrawable(R.drawable.circle_bg_holiday));
                } else {
                    working_days++;
                    working_days_array[1] = "true";
                    rltv_tue.setTag("on");
                    rltv_tue.setBackground(getResources().getDrawable(R.drawable.circle_bg_color));
                }
            }
        });
        rltv_wed.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (rltv_wed.getTag().equals("on")) {
                    working_days--;
                    working_days_array[2] = "false";
                    rltv_wed.setTag("Off");
                    rltv_wed.setBackground(getResources().getDrawable(R.drawable.circle_bg_holiday));
                } else {
                    working_days++;
                    working_days_array[2] = "true";
                    rltv_wed.setTag("on");
                    rltv_wed.setBackground(getResources().getDrawable(R.drawable.circle_bg_color));
                }
            }
        });
        rltv_thu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (rltv_thu.getTag().equals("on")) {
                    working_days--;
                    working_days_array[3] = "false";
                    rltv_thu.setTag("Off");
                    rltv_thu.setBackground(getResources().getDrawable(R.drawable.circle_bg_holiday));
                } else {
                    working_days++;
                    working_days_array[3] = "true";
                    rltv_thu.setTag("on");
                    rltv_thu.setBackground(getResources().getDrawable(R.drawable.circle_bg_color));
                }
            }
        });
        rltv_fri.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (rltv_fri.getTag().equals("on")) {
                    working_days--;
                    working_days_array[4] = "false";
                    rltv_fri.setTag("Off");
                    rltv_fri.setBackground(getResources().getDrawable(R.drawable.circle_bg_holiday));
                } else {
                    working_days++;
                    working_days_array[4] = "true";
                    rltv_fri.setTag("on");
                    rltv_fri.setBackground(getResources().getDrawable(R.drawable.circle_bg_color));
                }
            }
        });
        rltv_sat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (rltv_sat.getTag().equals("on")) {
                    working_days--;
                    working_days_array[5] = "false";
                    rltv_sat.setTag("Off");
                    rltv_sat.setBackground(getResources().getDrawable(R.drawable.circle_bg_holiday));
                } else {
                    working_days++;
                    working_days_array[5] = "true";
                    rltv_sat.setTag("on");
                    rltv_sat.setBackground(getResources().getDrawable(R.drawable.circle_bg_color));
                }
            }
        });
        // Sunday uses slot 6, which onCreate sets to "false", so by default this is the tile that
        // starts as a day off.
        rltv_sun.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (rltv_sun.getTag().equals("on")) {
                    working_days--;
                    working_days_array[6] = "false";
                    rltv_sun.setTag("Off");
                    rltv_sun.setBackground(getResources().getDrawable(R.drawable.circle_bg_holiday));
                } else {
                    working_days++;
                    working_days_array[6] = "true";
                    rltv_sun.setTag("on");
                    rltv_sun.setBackground(getResources().getDrawable(R.drawable.circle_bg_color));
                }
            }
        });
    }


    /**
     * Hides the toolbar's own title in favour of the custom toolbar_title text. It also shows the
     * up arrow, whose android.R.id.home press is handled in onOptionsItemSelected.
     */
    public final void setUpActionBar() {
        txt_actionTitle = findViewById(R.id.toolbar_title);
        txt_actionTitle.setText(getResources().getString(R.string.add_employee));
        txt_actionTitle.setTextColor(Color.WHITE);

        Toolbar t = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(t);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Runs from the done menu item. It either flags the bad fields and keeps the screen open, or
     * saves one employee row and finishes.
     */
    public final void AddData() {
        FirstName = edt_fname.getText().toString();
        MiddleName = edt_mname.getText().toString();
        LastName = edt_lname.getText().toString();
        Birthdate = edt_bdate.getText().toString();
        MobieNum = edt_monum.getText().toString();
        Email = edt_email.getText().toString();
        Post = edt_post.getText().toString();
        Salary = edt_salary.getText().toString();

        // The mobile number is the one field not checked. The email only has to be non-empty and
        // contain "@", so "a@" passes.
        if (FirstName.equals("") || MiddleName.equals("") || LastName.equals("") || Birthdate.equals("") || Email.equals("") || !Email.contains("@") || Post.equals("") || Salary.equals("")) {
            // One toast is shown for the whole form, then each failing field gets its own error,
            // so the user sees every problem at once.
            eu_consent_Class.ShowErrorToast(this, "Please enter correct value!");
            if (FirstName.equals("")) {
                edt_fname.setError("Enter name");
            }
            if (MiddleName.equals("")) {
                edt_mname.setError("Enter name");
            }
            if (LastName.equals("")) {
                edt_lname.setError("Enter name");
            }
            if (Birthdate.equals("")) {
                edt_bdate.setError("Enter bdate");
            }
            if (Email.equals("") || !Email.contains("@")) {
                edt_email.setError("Enter a Valid Email");
            }
            if (Post.equals("")) {
                edt_post.setError("Enter name");
            }
            if (Salary.equals("")) {
                edt_salary.setError("Enter salary");
            }
        } else {
            EmployeeDetailClass employeeDetailClass = new EmployeeDetailClass();
            employeeDetailClass.Employee_FirstName = FirstName;
            employeeDetailClass.Employee_MiddleName = MiddleName;
            employeeDetailClass.Employee_LastName = LastName;
            employeeDetailClass.Employee_BirthDate = Birthdate;
            employeeDetailClass.Employee_MobileNumber = MobieNum;
            employeeDetailClass.Employee_EmailId = Email;
            employeeDetailClass.Employee_Post = Post;
            employeeDetailClass.Employee_Salary = Integer.parseInt(Salary);
            employeeDetailClass.Employee_working_days = working_days;
            // Stored as one string. The default schedule becomes
            // "true,true,true,true,true,true,false".
            employeeDetailClass.Employee_working_array = convertArrayToString(working_days_array);

            dbHandler.addEmployeeData(employeeDetailClass);
            eu_consent_Class.ShowSuccessToast(this, "Data Added Successfully!");
            // Closing the activity returns to the previous screen only after the row has been
            // handed to DBHandler.
            finish();
        }

    }

    /**
     * Joins the entries with strSeparator between them and none at the end. For example,
     * {"true","false"} gives "true,false", and an empty array gives "".
     */
    public static String convertArrayToString(String[] array) {
        String str = "";
        for (int i = 0; i < array.length; i++) {
            str = str + array[i];
            if (i < array.length - 1) {
                str = str + strSeparator;
            }
        }
        return str;
    }

    /**
     * Read by convertArrayToString. As a static initializer, it is set when the class loads,
     * before any call can use it.
     */
    public static String strSeparator = ",";


    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // Adds 1 because the picker reports months from zero, and does no zero padding. Year 1990,
        // month 2, day 5 becomes "5/3/1990", the form the click handlers split on "/".
        edt_bdate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_employee_bar, menu);
        // The add_employee_bar menu supplies the action_done item handled below.
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in setUpActionBar leaves the screen. This branch still falls
        // through to the superclass call, while action_done returns true directly.
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_done) {
            AddData();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calls finish after the default back handling, so the activity closes even if that
        // handling does not.
        finish();
    }
}
