/*
 * Holds the selected employee's details and overtime values in static fields that are shared
 * across screens; AddOverTimeActivity reads edit_employee_id from here when it saves.
 */
package com.ixvodor.employeeattendancesalarycalculator;

import java.util.Date;

public class AppHelper {

    /**
     * Kept as text; AddOverTimeActivity parses it with Integer.parseInt, so it must hold a decimal
     * id before that screen saves.
     */
    public static String edit_employee_id;
    public static String edit_employee_firstname;
    public static String edit_employee_middlename;
    public static String edit_employee_lastname;
    public static String edit_employee_mobile;
    public static String edit_employee_email;
    public static String edit_employee_birthdate;
    public static String edit_employee_post;
    public static String edit_employee_salary;
    public static String edit_employee_total_working_days_array;

    public static int edit_employee_total_working_days;


    public static String edit_employee_overtime_primary;
    public static String edit_employee_overtime_wages;
    public static String edit_employee_overtime_hours;
    public static String edit_employee_overtime_date;


    //Overtime Delete
    public static Date overtime_delete_date;

}
