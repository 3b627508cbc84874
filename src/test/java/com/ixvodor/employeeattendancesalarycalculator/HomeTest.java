package com.ixvodor.employeeattendancesalarycalculator;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launcherOpensEachScreenFromItsButton() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        assertEquals(HomeActivity.class.getName(), info.activityInfo.name);
        Activity home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();

        Screens.click(home, R.id.btn_add_employee, AddEmployeeActivity.class);
        Screens.click(home, R.id.btn_employee_list, EmployeeListActivity.class);
        Screens.click(home, R.id.btn_today_attendance, TodayAttendanceActivity.class);
    }
}
