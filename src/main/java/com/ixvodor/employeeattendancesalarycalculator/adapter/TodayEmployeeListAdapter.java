/*
 * Shows each employee in a list with a radio group for today's attendance, and writes each tap
 * straight to the attendance store through DBHandler. onBindViewHolder reads today's records for
 * the row's employee to set the checked button. It then wires every button so a tap stores its
 * position and status in shared fields before calling AddData or deleteStatus. AddData updates
 * today's record when one exists and inserts one otherwise, while deleteStatus removes the first
 * record found for today. The day used throughout comes from the static today_timeInMillies and
 * today_date fields of TodayAttendanceActivity, so those must be set before rows bind or buttons
 * are tapped.
 */
package com.ixvodor.employeeattendancesalarycalculator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.employeeattendancesalarycalculator.R;
import com.ixvodor.employeeattendancesalarycalculator.TodayAttendanceActivity;
import com.ixvodor.employeeattendancesalarycalculator.classes.EmployeeAttendanceClass;
import com.ixvodor.employeeattendancesalarycalculator.classes.EmployeeDetailClass;
import com.ixvodor.employeeattendancesalarycalculator.sqlite.DBHandler;

import java.util.ArrayList;
import java.util.List;

public class TodayEmployeeListAdapter extends RecyclerView.Adapter<TodayEmployeeListAdapter.ItemViewHolder> {

    /**
     * Static, so the list is shared by every adapter instance and replaced by each constructor
     * call; getItemCount and every lookup by position read it.
     */
    public static List<EmployeeDetailClass> employeeDetailClassList;
    public Context context;
    public DBHandler dbHandler;

    public EmployeeDetailClass employeeDetailClass;
    /**
     * Holds the latest query result; onBindViewHolder, AddData and deleteStatus each overwrite it,
     * so its contents belong to whichever of them ran last.
     */
    public ArrayList<EmployeeAttendanceClass> employeeSelectedAttendanceClassArrayList = new ArrayList<>();

    /**
     * Set by a button's click listener just before AddData or deleteStatus runs; those methods
     * take the employee at this index and the status string from these fields rather than from
     * parameters.
     */
    public int selected_position;
    public String attendance_status;

    public TodayEmployeeListAdapter(Context applicationContext, List<EmployeeDetailClass> employeeList) {

        employeeDetailClassList = employeeList;
        this.context = applicationContext;
        // One DBHandler is built per adapter and serves every read and write the rows trigger.
        dbHandler = new DBHandler(context);

    }

    @Override
    public int getItemCount() {
        return employeeDetailClassList.size();
    }

    @NonNull
    @Override
    public TodayEmployeeListAdapter.ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.today_employee_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TodayEmployeeListAdapter.ItemViewHolder holder, final int position) {

        // Kept in a field, so after binding it holds the last row bound, not necessarily the row
        // that is later tapped.
        employeeDetailClass = employeeDetailClassList.get(position);

        holder.employee_name.setText(employeeDetailClass.Employee_FirstName);

        // Queries by employee id and today's millisecond value; the size and first status of this
        // list decide the checked button below.
        employeeSelectedAttendanceClassArrayList = dbHandler.getEmployeeSelectedDateAttendanceData(employeeDetailClassList.get(position).Employee_id,TodayAttendanceActivity.today_timeInMillies);

        // A button is checked here only when exactly one record exists for today. With zero or
        // several records, or an unknown status string, nothing is checked; the group is cleared
        // first, since a recycled holder still shows the status of the row it held before.
        ((RadioGroup) holder.rdo_employee_notset.getParent()).clearCheck();
        if (employeeSelectedAttendanceClassArrayList.size() == 1) {

            String status = employeeSelectedAttendanceClassArrayList.get(0).Status;
            if (status.equals("Present")) {

                holder.rdo_employee_present.setChecked(true);

            } else if (status.equals("Absent")) {

                holder.rdo_employee_absent.setChecked(true);

            } else if (status.equals("Half Day")) {

                holder.rdo_employee_half_day.setChecked(true);

            }else if (status.equals("Holiday")) {

                holder.rdo_employee_holiday.setChecked(true);

            }
        }

        // Each listener captures the position passed to this bind; tapping "not set" removes
        // today's record instead of writing a status.
        holder.rdo_employee_notset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                holder.rdo_employee_notset.setChecked(true);
                selected_position = position;
                deleteStatus();
            }
        });

        // The four status buttons differ only in the string they store; those strings must match
        // the ones compared above, or a saved status shows no checked button when the row is bound
        // again.
        holder.rdo_employee_present.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.rdo_employee_present.setChecked(true);
                selected_position = position;
                attendance_status = "Present";
                AddData();
            }
        });

        holder.rdo_employee_absent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.rdo_employee_absent.setChecked(true);
                selected_position = position;
                attendance_status = ("Absent");
                AddData();
            }
        });

        holder.rdo_employee_half_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.rdo_employee_half_day.setChecked(true);
                selected_position = position;
                attendance_status = "Half Day";
                AddData();
            }
        });

        holder.rdo_employee_holiday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.rdo_employee_holiday.setChecked(true);
                selected_position = position;
                attendance_status = ("Holiday");
                AddData();
            }
        });
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public TextView employee_name;
        public RadioButton rdo_employee_notset, rdo_employee_present, rdo_employee_absent, rdo_employee_half_day, rdo_employee_holiday;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            employee_name = itemView.findViewById(R.id.employee_name);
            rdo_employee_notset = itemView.findViewById(R.id.rdo_employee_notset);
            rdo_employee_present = itemView.findViewById(R.id.rdo_employee_present);
            rdo_employee_absent = itemView.findViewById(R.id.rdo_employee_absent);
            rdo_employee_half_day = itemView.findViewById(R.id.rdo_employee_half_day);
            rdo_employee_holiday = itemView.findViewById(R.id.rdo_employee_holiday);
        }
    }

    /**
     * Writes attendance_status for the employee at selected_position on today's date, using
     * CheckDateExist to choose between update and insert. Any exception, such as an index outside
     * the list, is printed and swallowed, so that tap leaves the store unchanged.
     */
    public void AddData() {

        try {
            EmployeeAttendanceClass employeeAttendanceClass = new EmployeeAttendanceClass();

            employeeAttendanceClass.employee_id = employeeDetailClassList.get(selected_position).Employee_id;
            employeeAttendanceClass.Status = attendance_status;
            employeeAttendanceClass.Attendance_Date_long = TodayAttendanceActivity.today_timeInMillies;
            employeeAttendanceClass.Attendance_date = TodayAttendanceActivity.today_date;

            // When a record exists, the update copies the key, employee id and both date fields
            // from the first stored record and replaces only Status, so the stored dates stay as
            // they were.
            if (dbHandler.CheckDateExist(employeeDetailClassList.get(selected_position).Employee_id,
                    TodayAttendanceActivity.today_timeInMillies) == true) {

                EmployeeAttendanceClass employeeAttendanceClass1 = new EmployeeAttendanceClass();

                employeeSelectedAttendanceClassArrayList = dbHandler.getEmployeeSelectedDateAttendanceData(employeeDetailClassList.get(selected_position).Employee_id,
                        TodayAttendanceActivity.today_timeInMillies );

                employeeAttendanceClass1.att_primary_key = employeeSelectedAttendanceClassArrayList.get(0).att_primary_key;
                employeeAttendanceClass1.employee_id = employeeSelectedAttendanceClassArrayList.get(0).employee_id;
                employeeAttendanceClass1.Attendance_Date_long = employeeSelectedAttendanceClassArrayList.get(0).Attendance_Date_long;
                employeeAttendanceClass1.Attendance_date = employeeSelectedAttendanceClassArrayList.get(0).Attendance_date;
                employeeAttendanceClass1.Status = attendance_status;

                dbHandler.updateEmplyeeAttendanceData(employeeAttendanceClass1);

            } else {

                // No record exists for today, so the record built above, with both date forms from
                // TodayAttendanceActivity, is inserted.
                dbHandler.addEmployeeAttendanceData(employeeAttendanceClass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes today's record for the employee at selected_position by its primary key. With no
     * record for today, get(0) throws and the catch only prints the trace, so nothing is deleted;
     * with several records, only the first returned is removed.
     */
    public void deleteStatus(){

        try{

            EmployeeAttendanceClass employeeAttendanceClass = new EmployeeAttendanceClass();

            employeeSelectedAttendanceClassArrayList = dbHandler.getEmployeeSelectedDateAttendanceData(employeeDetailClassList.get(selected_position).Employee_id,
                    TodayAttendanceActivity.today_timeInMillies);

            // These fields fill a record object, but only att_primary_key reaches the delete call.
            employeeAttendanceClass.att_primary_key = employeeSelectedAttendanceClassArrayList.get(0).att_primary_key;
            employeeAttendanceClass.employee_id = employeeSelectedAttendanceClassArrayList.get(0).employee_id;
            employeeAttendanceClass.Attendance_Date_long = employeeSelectedAttendanceClassArrayList.get(0).Attendance_Date_long;
            employeeAttendanceClass.Attendance_date = employeeSelectedAttendanceClassArrayList.get(0).Attendance_date;
            employeeAttendanceClass.Status = attendance_status;

            dbHandler.deleteEmployeeAttendance(employeeAttendanceClass.att_primary_key);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
