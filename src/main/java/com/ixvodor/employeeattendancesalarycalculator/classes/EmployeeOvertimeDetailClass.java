/*
 * Overtime entry with a key, employee id, date, hour count and wages, defaulting to zero and null.
 */
package com.ixvodor.employeeattendancesalarycalculator.classes;

import java.util.Date;

public class EmployeeOvertimeDetailClass {

    public int ovr_primary_key =0;
    public int ovr_employee_id = 0;
    public Date ovr_date=null;
    public int ovr_hours=0;
    public int ovr_wages=0;


}
