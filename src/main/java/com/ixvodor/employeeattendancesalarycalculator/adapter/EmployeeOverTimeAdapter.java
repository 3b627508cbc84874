/*
 * Shows one employee's overtime entries as rows of formatted date, hours and wages, each with edit
 * and delete buttons. Edit copies the entry into AppHelper strings and starts
 * EditOverTimeActivity. Delete asks for confirmation, removes the entry from the database and the
 * list, then calls EmployeeOverTimeDetailActivity.coundHoursWages. Rows carry no employee id.
 * Deletion uses AppHelper.edit_employee_id, which EmployeeListAdapter sets before opening the
 * overtime screen.
 */
package com.ixvodor.employeeattendancesalarycalculator.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.employeeattendancesalarycalculator.AppHelper;
import com.ixvodor.employeeattendancesalarycalculator.EditOverTimeActivity;
import com.ixvodor.employeeattendancesalarycalculator.EmployeeOverTimeDetailActivity;
import com.ixvodor.employeeattendancesalarycalculator.R;
import com.ixvodor.employeeattendancesalarycalculator.classes.EmployeeOvertimeDetailClass;
import com.ixvodor.employeeattendancesalarycalculator.sqlite.DBHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EmployeeOverTimeAdapter extends RecyclerView.Adapter<EmployeeOverTimeAdapter.ItemViewHolder> {
    /**
     * Static, so a newly built adapter replaces the list every instance sees. The handlers read
     * entries from it by position.
     */
    public static List<EmployeeOvertimeDetailClass> employeeOvertimeDetailClassList;
    public EmployeeOvertimeDetailClass employeeOvertimeDetailClass;
    public Context context;
    public DBHandler dbHandler;
    /**
     * Holds only the date text of the row bound last; each bind overwrites it.
     */
    public String date;

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView ovrtime_date, overtime_hours, overtime_wages;
        public ImageView edit_overtime, delete_overtime;

        public ItemViewHolder(View view) {
            super(view);
            ovrtime_date = view.findViewById(R.id.ovrtime_date);
            overtime_hours = view.findViewById(R.id.overtime_hours);
            overtime_wages = view.findViewById(R.id.overtime_wages);
            edit_overtime = view.findViewById(R.id.edit_overtime);
            delete_overtime = view.findViewById(R.id.delete_overtime);

        }
    }

    /**
     * Keeps the caller's list by reference, so the removal in DeleteDilog also shrinks the
     * caller's list.
     */
    public EmployeeOverTimeAdapter(Context context, List<EmployeeOvertimeDetailClass> overtimedetailclass) {
        employeeOvertimeDetailClassList = overtimedetailclass;
        this.context = context;
        dbHandler = new DBHandler(context);
    }

    @Override
    public int getItemCount() {
        return employeeOvertimeDetailClassList.size();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.overtime_item, viewGroup, false);
        return new ItemViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {

        // Get element from your data set at this position and replace the contents of the view with that element

        employeeOvertimeDetailClass = employeeOvertimeDetailClassList.get(position);

        // The display text uses getDateTime's "dd MMM yyyy" pattern, which differs from the
        // dd/MM/yyyy text handed to the edit screen.
        date = getDateTime(employeeOvertimeDetailClass.ovr_date);

        holder.ovrtime_date.setText(date);
        holder.overtime_hours.setText(String.valueOf(employeeOvertimeDetailClass.ovr_hours));
        holder.overtime_wages.setText(String.valueOf(employeeOvertimeDetailClass.ovr_wages));

        holder.edit_overtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The primary key travels as text together with the date, hours and wages, all
                // written before the edit screen starts.
                AppHelper.edit_employee_overtime_primary = String.valueOf(employeeOvertimeDetailClassList.get(position).ovr_primary_key);
                // The date is handed on as dd/MM/yyyy text, the format EditOverTimeActivity reads.
                AppHelper.edit_employee_overtime_date = new SimpleDateFormat("dd/MM/yyyy").format(employeeOvertimeDetailClassList.get(position).ovr_date);
                AppHelper.edit_employee_overtime_hours = String.valueOf(employeeOvertimeDetailClassList.get(position).ovr_hours);
                AppHelper.edit_employee_overtime_wages = String.valueOf(employeeOvertimeDetailClassList.get(position).ovr_wages);

                EditEmployeeOvertimeScreen();
            }
        });

        holder.delete_overtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Date object is stored at tap time. The dialog reads it back only when Yes is
                // pressed.
                AppHelper.overtime_delete_date = employeeOvertimeDetailClassList.get(position).ovr_date;
                DeleteDilog(position);
            }
        });

    }

    public void EditEmployeeOvertimeScreen() {
        context.startActivity(new Intent(context, EditOverTimeActivity.class));
    }

    /**
     * Formats with a two-digit day, the month's abbreviated name in the device's default locale,
     * and a four-digit year. For example, day 5 of March shows as "05 Mar" plus the year in an
     * English locale.
     */
    public String getDateTime(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        return dateFormat.format(date);
    }

    public void DeleteDilog(final int position) {
        new AlertDialog.Builder(context, R.style.AlertDialog)
                .setCancelable(false)
                .setMessage(context.getResources().getString(R.string.delete_dilog_overtime_content))
                .setPositiveButton(context.getResources().getString(R.string.delete_dilog_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The delete is keyed by the stored date and the parsed employee id, not
                        // by the entry's primary key.
                        dbHandler.deleteEmployeeOverTime(AppHelper.overtime_delete_date, Integer.parseInt(AppHelper.edit_employee_id));
                        // The entry is removed from the list only after the database call returns.
                        // notifyDataSetChanged then rebinds all rows so their captured positions
                        // shift with the removal.
                        employeeOvertimeDetailClassList.remove(position);
                        notifyDataSetChanged();
                        // Called last, once the entry is gone from both the database and the list.
                        EmployeeOverTimeDetailActivity.coundHoursWages();

                    }
                }).setNegativeButton(context.getResources().getString(R.string.delete_dilog_no), null)
                .create()
                .show();
    }

}
