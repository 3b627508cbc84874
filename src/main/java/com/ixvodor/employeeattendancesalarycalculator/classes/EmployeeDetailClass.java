/*
 * Employee record of id, name parts, contact strings, post, salary and working-day settings; its
 * fields default to zero or empty strings, and the adapter reads Employee_id and
 * Employee_FirstName.
 */
package com.ixvodor.employeeattendancesalarycalculator.classes;

public class EmployeeDetailClass {

    public int Employee_id = 0;
    public String Employee_FirstName = "";
    public String Employee_MiddleName = "";
    public String Employee_LastName = "";
    public String Employee_BirthDate = "";
    public String Employee_MobileNumber = "";
    public String Employee_EmailId = "";
    public String Employee_Post = "";
    public int Employee_Salary = 0;
    public int Employee_working_days = 0;
    public String Employee_working_array= "";
}
