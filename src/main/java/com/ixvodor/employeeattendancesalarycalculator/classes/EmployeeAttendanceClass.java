/*
 * Attendance record with a key, an employee id, the day as milliseconds and as a Date, and a
 * status.
 */
package com.ixvodor.employeeattendancesalarycalculator.classes;

import java.util.Date;

public class EmployeeAttendanceClass {

    public int att_primary_key = 0;
    public int employee_id = 0;
    public Long Attendance_Date_long = 0L;
    public Date Attendance_date = null;
    public String Status = "";
}
