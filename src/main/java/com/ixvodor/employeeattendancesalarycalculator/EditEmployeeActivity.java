/*
 * Edits one employee whose details are staged in AppHelper's static edit_employee_* fields.
 * onCreate copies those values into the form and marks seven weekday circles on or off from a
 * comma-joined string. Tapping a circle flips that day and moves the working-day total by one. The
 * done menu item reads the form back, builds an EmployeeDetailClass, hands it to
 * DBHandler.updateEmplyeeData and closes the screen. Each weekday's state is held three ways at
 * once (the view tag, the background drawable and an entry of working_days_array), and every
 * toggle must change all three together.
 */
package com.ixvodor.employeeattendancesalarycalculator;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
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

/**
 * Both birth date pickers pass this activity as their callback, so a picked date arrives in
 * onDateSet.
 */
public class EditEmployeeActivity extends AppCompatActivity implements
		DatePickerDialog.OnDateSetListener {
	public static Activity activity = null;
	public EditText edt_fname, edt_mname, edt_lname, edt_bdate, edt_monum, edt_email,
			edt_post, edt_salary;
	public ImageView pick_bdate;
	public String FirstName, MiddleName, LastName, Birthdate, MobieNum, Email, Post;
	public int Salary;
	/**
	 * Index 0 is Monday through index 6 Sunday, each entry "true" or "false". onCreate replaces
	 * this seven-slot array with the parsed stored string, so afterwards its length is whatever
	 * that string splits into.
	 */
	public String[] working_days_array = new String[7];
	public DBHandler dbHandler;
	public TextView txt_actionTitle;
	public ActionBar actionBar;
	public RelativeLayout rltv_mon, rltv_tue, rltv_wed, rltv_thu, rltv_fri, rltv_sat,
			rltv_sun;
	/**
	 * Both converters below use this separator. Changing it changes the stored format, and strings
	 * saved with the old separator would no longer split into days.
	 */
	public static String strSeparator = ",";
	/**
	 * This default of 6 holds only until onCreate overwrites it with the stored total.
	 */
	public int working_days = 6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Everything below, including all click listeners, sits in this try. The birth date parse
		// has a try of its own, so a stored date that does not parse does not skip the setup.
		try {
			super.onCreate(savedInstanceState);
			// The ids looked up below must all exist in activity_add_employee, the layout this
			// screen reuses.
			setContentView(R.layout.activity_add_employee);
			// Must run after setContentView, because it looks up the toolbar and its title view in
			// the inflated layout.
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

			dbHandler = new DBHandler(this);

			// Salary is staged as a String and placed in the field as text; UpdateData parses it
			// back into an int.
			edt_fname.setText(AppHelper.edit_employee_firstname);
			edt_mname.setText(AppHelper.edit_employee_middlename);
			edt_lname.setText(AppHelper.edit_employee_lastname);
			edt_bdate.setText(AppHelper.edit_employee_birthdate);
			edt_monum.setText(AppHelper.edit_employee_mobile);
			edt_email.setText(AppHelper.edit_employee_email);
			edt_post.setText(AppHelper.edit_employee_post);
			edt_salary.setText(AppHelper.edit_employee_salary);
			// The counter starts from the stored total and is never recounted from the weekday
			// array. Toggles only add or subtract one, so it agrees with the array only as long as
			// the stored total did.
			working_days = AppHelper.edit_employee_total_working_days;

			// The stored birth date, in d/m/y, is where the picker opens. An empty date or one
			// that does not parse leaves today there.
			final Calendar calendar_current = Calendar.getInstance();
			try {
				String dateString_current = AppHelper.edit_employee_birthdate;
				String[] date_current_array = dateString_current.split("/");
				String getdate_current = date_current_array[0];
				int date_current = Integer.parseInt(getdate_current);
				String getmonth_current = date_current_array[1];
				int month_current = Integer.parseInt(getmonth_current);
				String getyear_current = date_current_array[2];
				int year_current = Integer.parseInt(getyear_current);
				calendar_current.set(year_current, month_current - 1, date_current);
			} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			}

			// calendar_current is set once here and not updated by onDateSet, so reopening the
			// picker after a pick starts again at the stored date. The min and max bounds are
			// fixed in the builder, and months are passed zero-based as Calendar uses them.
			edt_bdate.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					new SpinnerDatePickerDialogBuilder()
							.context(EditEmployeeActivity.this)
							.callback(EditEmployeeActivity.this)
							.spinnerTheme(R.style.NumberPickerStyle)
							.showTitle(true).showDaySpinner(true)
							.defaultDate(calendar_current.get(Calendar.YEAR), calendar_current.get(Calendar.MONTH),
									calendar_current.get(Calendar.DAY_OF_MONTH)).maxDate(2020, 0, 1)
							.minDate(1980, 0, 1).build().show();
				}
			});

			// Opens the same picker as tapping the text field, so the icon and the field behave
			// alike.
			pick_bdate.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					new SpinnerDatePickerDialogBuilder()
							.context(EditEmployeeActivity.this)
							.callback(EditEmployeeActivity.this)
							.spinnerTheme(R.style.NumberPickerStyle)
							.showTitle(true).showDaySpinner(true)
							.defaultDate(calendar_current.get(Calendar.YEAR), calendar_current.get(Calendar.MONTH),
									calendar_current.get(Calendar.DAY_OF_MONTH)).maxDate(2020, 0, 1)
							.minDate(1980, 0, 1).build().show();
				}
			});

			// At least seven comma-separated entries are expected, one per day from Monday to
			// Sunday. Only the exact text "true" marks a day on; anything else, including "True",
			// shows it as a holiday. For example, "true,true,true,true,true,true,false" lights
			// Monday to Saturday and leaves Sunday off.
			working_days_array = convertStringToArray(AppHelper.edit_employee_total_working_days_array);
			if (working_days_array[0].equals("true")) {
				// The tag strings are case-sensitive. Each click handler below tests for
				// equals("on"), so any other tag counts as off.
				rltv_mon.setTag("on");
				rltv_mon.setBackground(getResources().getDrawable(
						R.drawable.circle_bg_color));// on
			} else {
				rltv_mon.setTag("Off");
				rltv_mon.setBackground(getResources().getDrawable(
						R.drawable.circle_bg_holiday));// off
			}

			if (working_days_array[1].equals("true")) {
				rltv_tue.setTag("on");
				rltv_tue.setBackground(getResources().getDrawable(
						R.drawable.circle_bg_color));// on
			} else {
				rltv_tue.setTag("Off");
				rltv_tue.setBackground(getResources().getDrawable(
						R.drawable.circle_bg_holiday));// off
			}

			if (working_days_array[2].equals("true")) {
				rltv_wed.setTag("on");
				rltv_wed.setBackground(getResources().getDrawable(
						R.drawable.circle_bg_color));// on
			} else {
				rltv_wed.setTag("Off");
				rltv_wed.setBackground(getResources().getDrawable(
						R.drawable.circle_bg_holiday));// off
			}

			if (working_days_array[3].equals("true")) {
				rltv_thu.setTag("on");
				rltv_thu.setBackground(getResources().getDrawable(
						R.drawable.circle_bg_color));// on
			} else {
				rltv_thu.setTag("Off");
				rltv_thu.setBackground(getResources().getDrawable(
						R.drawable.circle_bg_holiday));// off
			}

			if (working_days_array[4].equals("true")) {
				rltv_fri.setTag("on");
				rltv_fri.setBackground(getResources().getDrawable(
						R.drawable.circle_bg_color));// on
			} else {
				rltv_fri.setTag("Off");
				rltv_fri.setBackground(getResources().getDrawable(
						R.drawable.circle_bg_holiday));// off
			}

			if (working_days_array[5].equals("true")) {
				rltv_sat.setTag("on");
				rltv_sat.setBackground(getResources().getDrawable(
						R.drawable.circle_bg_color));// on
			} else {
				rltv_sat.setTag("Off");
				rltv_sat.setBackground(getResources().getDrawable(
						R.drawable.circle_bg_holiday));// off
			}

			if (working_days_array[6].equals("true")) {
				rltv_sun.setTag("on");
				rltv_sun.setBackground(getResources().getDrawable(
						R.drawable.circle_bg_color));// on
			} else {
				rltv_sun.setTag("Off");
				rltv_sun.setBackground(getResources().getDrawable(
						R.drawable.circle_bg_holiday));// off
			}

			// Each of the seven handlers flips one day. For example, with Sunday off and a total
			// of 6, tapping Sunday sets working_days_array[6] to "true", the tag to "on", the
			// coloured background, and the total to 7. A second tap undoes all four.
			rltv_mon.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (rltv_mon.getTag().equals("on")) {
						working_days = working_days - 1;
						working_days_array[0] = "false";
						rltv_mon.setTag("Off");
						rltv_mon.setBackground(getResources().getDrawable(
								R.drawable.circle_bg_holiday));
					} else {
						working_days = working_days + 1;
						working_days_array[0] = "true";
						rltv_mon.setTag("on");
						rltv_mon.setBackground(getResources().getDrawable(
								R.drawable.circle_bg_color));
					}
				}
			});

			rltv_tue.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (rltv_tue.getTag().equals("on")) {
						working_days = working_days - 1;
						working_days_array[1] = "false";
						rltv_tue.setTag("Off");
						rltv_tue.setBackground(getResources().getDrawable(
								R.drawable.circle_bg_holiday));
					} else {
						working_days = working_days + 1;
						working_days_array[1] = "true";
						rltv_tue.setTag("on");
						rltv_tue.setBackground(getResources().getDrawable(
								R.drawable.circle_bg_color));
					}
				}
			});

			rltv_wed.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (rltv_wed.getTag().equals("on")) {
						working_days = working_days - 1;
						working_days_array[2] = "false";
						rltv_wed.setTag("Off");
						rltv_wed.setBackground(getResources().getDrawable(
								R.drawable.circle_bg_holiday));
					} else {
						working_days = working_days + 1;
						working_days_array[2] = "true";
						rltv_wed.setTag("on");
						rltv_wed.setBackground(getResources().getDrawable(
								R.drawable.circle_bg_color));
					}
				}
			});

			rltv_thu.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (rltv_thu.getTag().equals("on")) {
						working_days = working_days - 1;
						working_days_array[3] = "false";
						rltv_thu.setTag("Off");
						rltv_thu.setBackground(getResources().getDrawable(
								R.drawable.circle_bg_holiday));
					} else {
						working_days = working_days + 1;
						working_days_array[3] = "true";
						rltv_thu.setTag("on");
						rltv_thu.setBackground(getResources().getDrawable(
								R.drawable.circle_bg_color));
					}
				}
			});

			rltv_fri.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (rltv_fri.getTag().equals("on")) {
						working_days = working_days - 1;
						working_days_array[4] = "false";
						rltv_fri.setTag("Off");
						rltv_fri.setBackground(getResources().getDrawable(
								R.drawable.circle_bg_holiday));
					} else {
						working_days = working_days + 1;
						working_days_array[4] = "true";
						rltv_fri.setTag("on");
						rltv_fri.setBackground(getResources().getDrawable(
								R.drawable.circle_bg_color));
					}
				}
			});

			rltv_sat.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (rltv_sat.getTag().equals("on")) {
						working_days = working_days - 1;
						working_days_array[5] = "false";
						rltv_sat.setTag("Off");
						rltv_sat.setBackground(getResources().getDrawable(
								R.drawable.circle_bg_holiday));
					} else {
						working_days = working_days + 1;
						working_days_array[5] = "true";
						rltv_sat.setTag("on");
						rltv_sat.setBackground(getResources().getDrawable(
								R.drawable.circle_bg_color));
					}
				}
			});

			rltv_sun.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (rltv_sun.getTag().equals("on")) {
						working_days = working_days - 1;
						working_days_array[6] = "false";
						rltv_sun.setTag("Off");
						rltv_sun.setBackground(getResources().getDrawable(
								R.drawable.circle_bg_holiday));
					} else {
						working_days = working_days + 1;
						working_days_array[6] = "true";
						rltv_sun.setTag("on");
						rltv_sun.setBackground(getResources().getDrawable(
								R.drawable.circle_bg_color));
					}
				}
			});
		} catch (Resources.NotFoundException e1) {
			e1.printStackTrace();
		} catch (NumberFormatException e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Hides the toolbar's built-in title and shows a white custom title in the layout's TextView
	 * instead. It also enables the up arrow, which arrives in onOptionsItemSelected as
	 * android.R.id.home.
	 */
	public final void setUpActionBar() {
		txt_actionTitle = findViewById(R.id.toolbar_title);
		txt_actionTitle.setText(getResources().getString(R.string.edit_employee));
		txt_actionTitle.setTextColor(Color.WHITE);
		Toolbar toolbar = findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Uses the add screen's menu, whose action_done item triggers UpdateData here.
		inflater.inflate(R.menu.add_employee_bar, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// After onBackPressed, the home case falls through, so the super call supplies its return
		// value. Only action_done returns true directly.
		if (id == android.R.id.home) {
			onBackPressed();
		} else if (id == R.id.action_done) {
			UpdateData();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	public final void UpdateData() {
		FirstName = edt_fname.getText().toString();
		MiddleName = edt_mname.getText().toString();
		LastName = edt_lname.getText().toString();
		Birthdate = edt_bdate.getText().toString();
		MobieNum = edt_monum.getText().toString();
		Email = edt_email.getText().toString();
		Post = edt_post.getText().toString();
		// An empty or non-numeric salary is refused as on the add screen; nothing is saved and
		// the screen stays open.
		try {
			Salary = Integer.parseInt(edt_salary.getText().toString());
		} catch (NumberFormatException e) {
			edt_salary.setError("Enter salary");
			eu_consent_Class.ShowErrorToast(this, "Please enter correct value!");
			return;
		}

		// Every field of modify is filled before the update call: text fields from the form, and
		// the day total and day string from the toggles.
		EmployeeDetailClass modify = new EmployeeDetailClass();
		// The stored edit_employee_id string must be numeric, or parseInt throws.
		modify.Employee_id = Integer.parseInt(AppHelper.edit_employee_id);
		modify.Employee_FirstName = FirstName;
		modify.Employee_MiddleName = MiddleName;
		modify.Employee_LastName = LastName;
		modify.Employee_BirthDate = Birthdate;
		modify.Employee_MobileNumber = MobieNum;
		modify.Employee_EmailId = Email;
		modify.Employee_Post = Post;
		modify.Employee_Salary = Salary;
		// The total is sent as counted by the toggles, not recomputed from working_days_array.
		modify.Employee_working_days = working_days;
		// The array is joined back into the same comma format that onCreate split, so the next
		// edit reads it the same way.
		modify.Employee_working_array = convertArrayToString(working_days_array);
		dbHandler.updateEmplyeeData(modify);
		eu_consent_Class.ShowSuccessToast(this, "Data added successfully!");
		// Saving also closes the screen.
		onBackPressed();
	}

	/**
	 * Joins entries with strSeparator between them. For example, {"true","false","true"} gives
	 * "true,false,true", a one-element array gives that element alone, and an empty array gives
	 * "".
	 */
	public static String convertArrayToString(String[] array) {
		String str = "";
		for (int i = 0; i < array.length; i++) {
			str = str + array[i];
			// Do not append comma at the end of last element
			if (i < array.length - 1) {
				str = str + strSeparator;
			}
		}
		return str;
	}

	/**
	 * String.split takes a regular expression; a lone comma matches itself. Trailing empty strings
	 * are dropped, so "true,false," yields two entries, not three, which would fall short of the
	 * seven onCreate reads.
	 */
	public static String[] convertStringToArray(String str) {
		return str.split(strSeparator);
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year,
			int monthOfYear, int dayOfMonth) {
		// monthOfYear arrives zero-based, so 0 is written as month 1. Numbers are not zero-padded,
		// and the day/month/year order matches what onCreate splits on "/" when the screen next
		// opens.
		edt_bdate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		BackScreen();
	}

	/**
	 * finish closes the screen, and overridePendingTransition(0, 0) turns off the closing
	 * animation.
	 */
	public void BackScreen() {
		finish();
		overridePendingTransition(0, 0);
	}
}
