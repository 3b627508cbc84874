/*
 * Robolectric smoke test: it launches the app through Screens.launch, checks that the launcher is
 * HomeActivity, and clicks each of its three buttons, expecting the matching screen to start.
 */
package com.ixvodor.employeeattendancesalarycalculator;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launcherOpensEachScreenFromItsButton() throws Exception {
        Activity home = Screens.launch();
        assertTrue(home instanceof HomeActivity);

        Screens.click(home, R.id.btn_add_employee, AddEmployeeActivity.class);
        Screens.click(home, R.id.btn_employee_list, EmployeeListActivity.class);
        Screens.click(home, R.id.btn_today_attendance, TodayAttendanceActivity.class);
    }
}
