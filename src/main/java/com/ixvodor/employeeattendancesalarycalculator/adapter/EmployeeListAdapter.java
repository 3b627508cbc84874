/*
 * Binds a list of employee records to RecyclerView rows, each showing the first name and six image
 * buttons that all play a push animation when tapped. Five of the buttons copy the tapped
 * employee's fields into static fields of AppHelper. The next screen reads those fields, so each
 * handler writes them before calling startActivity. The delete button writes only the id and opens
 * a confirmation dialog, which removes the employee through DBHandler and from the list, then
 * redraws every row. The list itself sits in a static field, so all adapter instances share it.
 */
package com.ixvodor.employeeattendancesalarycalculator.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.employeeattendancesalarycalculator.AppHelper;
import com.ixvodor.employeeattendancesalarycalculator.EditEmployeeActivity;
import com.ixvodor.employeeattendancesalarycalculator.EmployeeAttendanceDetailActivity;
import com.ixvodor.employeeattendancesalarycalculator.EmployeeListActivity;
import com.ixvodor.employeeattendancesalarycalculator.EmployeeOverTimeDetailActivity;
import com.ixvodor.employeeattendancesalarycalculator.EmployeeSalaryReportActivity;
import com.ixvodor.employeeattendancesalarycalculator.HomeActivity;
import com.ixvodor.employeeattendancesalarycalculator.R;
import com.ixvodor.employeeattendancesalarycalculator.classes.EmployeeDetailClass;
import com.ixvodor.employeeattendancesalarycalculator.eu_consent_Helper;
import com.ixvodor.employeeattendancesalarycalculator.sqlite.DBHandler;

import java.util.List;

public class EmployeeListAdapter extends RecyclerView.Adapter<EmployeeListAdapter.ItemViewHolder> {
    /**
     * Static, so building a new adapter replaces the list seen by every existing instance. The
     * click handlers read from this list by position, not from employeeDetailClass.
     */
    public static List<EmployeeDetailClass> employeeDetailClassList;
    /**
     * Overwritten on every bind, so once rows have scrolled it holds whichever row was bound last,
     * not the row a later click refers to.
     */
    public EmployeeDetailClass employeeDetailClass;
    public Context context;
    /**
     * Created once per adapter from the given context and used only by the delete dialog.
     */
    public DBHandler dbHandler;
    /**
     * Loaded once here from R.anim.button_push and reused by the edit, calendar, overtime, report
     * and delete taps.
     */
    public Animation push_animation;

    /**
     * Looks up the row's name label and button views once per inflated row, so rebinding a
     * recycled row does not search the layout again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView employee_name;
        public ImageView btn_call_employee, btn_edit_employee, btn_employee_calenderview, btn_overtime, btn_report, delete_record;

        public ItemViewHolder(View view) {
            super(view);
            employee_name = view.findViewById(R.id.employee_name);

            btn_call_employee = view.findViewById(R.id.btn_call_employee);
            btn_edit_employee = view.findViewById(R.id.btn_edit_employee);
            btn_employee_calenderview = view.findViewById(R.id.btn_employee_calenderview);
            btn_overtime = view.findViewById(R.id.btn_overtime);
            btn_report = view.findViewById(R.id.btn_report);
            delete_record = view.findViewById(R.id.delete_record);
        }
    }

    /**
     * Stores a reference to the caller's list rather than a copy, so the removal in DeleteDialog
     * also shrinks the caller's list.
     */
    public EmployeeListAdapter(Context context, List<EmployeeDetailClass> employeeDetailClasses) {
        employeeDetailClassList = employeeDetailClasses;
        this.context = context;
        dbHandler = new DBHandler(context);
        push_animation = AnimationUtils.loadAnimation(context, R.anim.button_push);
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows, and onBindViewHolder is then never called.
        return employeeDetailClassList.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int position) {
        // The parent is passed so the row XML's layout parameters apply. attachToRoot is false
        // because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.employee_item, viewGroup, false);
        return new ItemViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        // Get element from your data set at this position and replace the contents of the view with that element

        employeeDetailClass = employeeDetailClassList.get(position);

        // Only the first name is shown; the other fields are read from the list when a button is
        // tapped.
        holder.employee_name.setText(employeeDetailClass.Employee_FirstName);

        holder.btn_call_employee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(HomeActivity.push_animation);
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. The number becomes text through string concatenation after the "tel:"
                // prefix.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + employeeDetailClassList.get(position).Employee_MobileNumber));
                context.startActivity(callIntent);
            }
        });

        // Copies every field the edit screen needs, turning the id, mobile number, salary and
        // working-day array into strings with String.valueOf.
        holder.btn_edit_employee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                AppHelper.edit_employee_id = String.valueOf(employeeDetailClassList.get(position).Employee_id);
                AppHelper.edit_employee_firstname = employeeDetailClassList.get(position).Employee_FirstName;
                AppHelper.edit_employee_middlename = employeeDetailClassList.get(position).Employee_MiddleName;
                AppHelper.edit_employee_lastname = employeeDetailClassList.get(position).Employee_LastName;
                AppHelper.edit_employee_birthdate = employeeDetailClassList.get(position).Employee_BirthDate;
                AppHelper.edit_employee_mobile = String.valueOf(employeeDetailClassList.get(position).Employee_MobileNumber);
                AppHelper.edit_employee_email = employeeDetailClassList.get(position).Employee_EmailId;
                AppHelper.edit_employee_post = employeeDetailClassList.get(position).Employee_Post;
                AppHelper.edit_employee_salary = String.valueOf(employeeDetailClassList.get(position).Employee_Salary);
                AppHelper.edit_employee_total_working_days = employeeDetailClassList.get(position).Employee_working_days;
                AppHelper.edit_employee_total_working_days_array = String.valueOf(employeeDetailClassList.get(position).Employee_working_array);

                context.startActivity(new Intent(context, EditEmployeeActivity.class));
            }
        });

        holder.btn_employee_calenderview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                // Sets the attendance flag along with a smaller set of fields than the edit path:
                // id, names, working-day array and salary.
                EmployeeListActivity.attendance_activity = true;
                AppHelper.edit_employee_id = String.valueOf(employeeDetailClassList.get(position).Employee_id);
                AppHelper.edit_employee_firstname = employeeDetailClassList.get(position).Employee_FirstName;
                AppHelper.edit_employee_lastname = employeeDetailClassList.get(position).Employee_LastName;
                AppHelper.edit_employee_total_working_days_array = String.valueOf(employeeDetailClassList.get(position).Employee_working_array);
                AppHelper.edit_employee_salary = String.valueOf(employeeDetailClassList.get(position).Employee_Salary);
                context.startActivity(new Intent(context, EmployeeAttendanceDetailActivity.class));
            }
        });

        holder.btn_overtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                // The id written here is the one EmployeeOverTimeAdapter later parses when an
                // overtime entry is deleted on the screen this button opens.
                AppHelper.edit_employee_id = String.valueOf(employeeDetailClassList.get(position).Employee_id);
                AppHelper.edit_employee_firstname = employeeDetailClassList.get(position).Employee_FirstName;
                AppHelper.edit_employee_lastname = employeeDetailClassList.get(position).Employee_LastName;
                AppHelper.edit_employee_total_working_days_array = String.valueOf(employeeDetailClassList.get(position).Employee_working_array);

                OverTimeScreen();
            }
        });

        holder.btn_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                // Unlike the overtime path, salary is copied too. EmployeeReportScreen then sets
                // its own flag before starting the report activity.
                AppHelper.edit_employee_id = String.valueOf(employeeDetailClassList.get(position).Employee_id);
                AppHelper.edit_employee_firstname = employeeDetailClassList.get(position).Employee_FirstName;
                AppHelper.edit_employee_lastname = employeeDetailClassList.get(position).Employee_LastName;
                AppHelper.edit_employee_salary = String.valueOf(employeeDetailClassList.get(position).Employee_Salary);
                AppHelper.edit_employee_total_working_days_array = String.valueOf(employeeDetailClassList.get(position).Employee_working_array);

                EmployeeReportScreen();
            }
        });

        holder.delete_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                // The id is stored at tap time. DeleteDialog reads it only when Yes is pressed, so
                // it must not be overwritten in between.
                AppHelper.edit_employee_id = String.valueOf(employeeDetailClassList.get(position).Employee_id);
                DeleteDialog(position);
            }
        });

    }

    public void EmployeeReportScreen() {
        // The flag is set before startActivity so it is already true when the report screen
        // starts.
        eu_consent_Helper.is_showad_on_report_screen = true;
        context.startActivity(new Intent(context, EmployeeSalaryReportActivity.class));
    }

    public void OverTimeScreen() {
        context.startActivity(new Intent(context, EmployeeOverTimeDetailActivity.class));
    }

    public void DeleteDialog(final int position) {
        // Not cancelable, so the dialog closes only through Yes or No. The No button has a null
        // listener and just dismisses it.
        new AlertDialog.Builder(context, R.style.AlertDialog)
                .setCancelable(false)
                .setMessage(context.getResources().getString(R.string.delete_dilog_content))
                .setPositiveButton(context.getResources().getString(R.string.delete_dilog_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The id is parsed from the string stored at click time. The employee row
                        // is removed, and with it that employee's attendance and overtime.
                        dbHandler.deleteEmployee(Integer.parseInt(AppHelper.edit_employee_id));
                        //Remove the deleted item from list and notify the RecyclerView
                        employeeDetailClassList.remove(position);
                        // Rebinding every row refreshes each handler's captured position after the
                        // removal shifts later items up. For example, deleting position 2 of 5
                        // makes the former position 3 bind as position 2.
                        notifyDataSetChanged();
                    }
                }).setNegativeButton(context.getResources().getString(R.string.delete_dilog_no), null)
                .create()
                .show();
    }

}
