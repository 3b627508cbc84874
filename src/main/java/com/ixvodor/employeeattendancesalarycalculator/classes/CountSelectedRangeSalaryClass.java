/*
 * Plain holder for a month value, a day count and two dates, defaulting to zero and null.
 */
package com.ixvodor.employeeattendancesalarycalculator.classes;

import java.util.Date;

public class CountSelectedRangeSalaryClass {
    public int total_days_of_month=0;
    public int month=0;

    public Date first_date_of_mnth= null;
    public Date last_date_of_mnth=null;
}
