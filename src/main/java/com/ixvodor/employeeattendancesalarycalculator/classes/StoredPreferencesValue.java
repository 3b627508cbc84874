/*
 * Reads an integer setting from the app's default SharedPreferences.
 */
package com.ixvodor.employeeattendancesalarycalculator.classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class StoredPreferencesValue {

    public static int getMonthlySalaryDays(String monthly_salary_days, Context applicationContext) {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);

            // The argument is the preference key, not a value; when no int is stored under that
            // key, 30 is returned.
            return preferences.getInt(monthly_salary_days,30);
    }
}
