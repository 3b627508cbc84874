/*
 * Robolectric tests for adding, listing, editing and deleting employees through the real screens,
 * with results read back through db(). They fix the stored working-days string and its count, the
 * field errors and toasts that block a save, and the call button's dial intent and shared
 * animation. They also check that deleting an employee removes only that employee's attendance and
 * overtime rows.
 */
package com.ixvodor.employeeattendancesalarycalculator;

import static com.ixvodor.employeeattendancesalarycalculator.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.ixvodor.employeeattendancesalarycalculator.classes.EmployeeDetailClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EmployeeTest {

    @Test
    public void addSavesOneRowWithTheToggledDaysAndTheListShowsIt() {
        AddEmployeeActivity add = click(home(), R.id.btn_add_employee, AddEmployeeActivity.class);
        // The form opens with Saturday on and Sunday off. The tags differ in letter case ("on" and
        // "Off") and are compared exactly.
        assertEquals("on", add.rltv_sat.getTag());
        assertEquals("Off", add.rltv_sun.getTag());
        // Turning Monday off and Sunday on leaves six working days. The array runs Monday to
        // Sunday, so it is stored as "false,true,true,true,true,true,true".
        add.rltv_mon.performClick();
        add.rltv_sun.performClick();
        // Accepting the picker's starting date unchanged fills in 1/1/2020, without zero padding.
        add.pick_bdate.performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1/1/2020", add.edt_bdate.getText().toString());
        type(add, R.id.edt_fname, "Asha");
        type(add, R.id.edt_mname, "R");
        type(add, R.id.edt_lname, "Kumar");
        type(add, R.id.edt_monum, "9876543210");
        type(add, R.id.edt_email, "asha@example.com");
        type(add, R.id.edt_post, "Clerk");
        type(add, R.id.edt_salary, "30000");
        menu(add, R.id.action_done);

        // A successful save finishes the form.
        assertTrue(add.isFinishing());
        List<EmployeeDetailClass> stored = db().getEmployeeData();
        assertEquals(1, stored.size());
        assertEquals(6, stored.get(0).Employee_working_days);
        assertEquals("false,true,true,true,true,true,true", stored.get(0).Employee_working_array);
        assertEquals("1/1/2020", stored.get(0).Employee_BirthDate);
        // The list row shows the first name only, while the calendar screen shows the full name.
        assertEquals("Asha", text(list(), 0, R.id.employee_name));
    }

    @Test
    public void addWithAnEmptyFieldOrAnEmailWithoutAtSavesNothing() {
        AddEmployeeActivity add = click(home(), R.id.btn_add_employee, AddEmployeeActivity.class);
        // Every field except email is left empty, and the email has no "@".
        type(add, R.id.edt_email, "asha.example.com");
        menu(add, R.id.action_done);

        // The empty first name and the malformed email each get their own error, while the empty
        // mobile number gets none.
        assertEquals("Please enter correct value!", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter name", add.edt_fname.getError().toString());
        assertEquals("Enter a Valid Email", add.edt_email.getError().toString());
        assertNull(add.edt_monum.getError());
        assertFalse(add.isFinishing());
        assertTrue(db().getEmployeeData().isEmpty());
    }

    @Test
    public void listShowsARowPerEmployeeAndCallOpensTheDialer() {
        employee("Asha", 30000, ALL_DAYS);
        employee("Ravi", 20000, ALL_DAYS);
        EmployeeListActivity list = list();
        assertEquals(2, list.rv_employee_list.getAdapter().getItemCount());
        assertEquals("Ravi", text(list, 1, R.id.employee_name));

        // The call button in the first row must offer the stored number as a tel: URI through
        // ACTION_DIAL, which opens the dialer without placing the call.
        View call = row(list.rv_employee_list, 0).findViewById(R.id.btn_call_employee);
        call.performClick();
        // assertSame requires the exact Animation object loaded by HomeActivity, not an equal one.
        assertSame(HomeActivity.push_animation, call.getAnimation());
        Intent dial = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9876543210", dial.getDataString());
    }

    @Test
    public void editIsPrefilledAndUpdatesTheSameRow() {
        employee("Asha", 30000, "true,true,true,true,true,true,false");
        EmployeeListActivity list = list();
        EditEmployeeActivity edit = click(list, row(list.rv_employee_list, 0).findViewById(R.id.btn_edit_employee), EditEmployeeActivity.class);
        assertEquals("Asha", edit.edt_fname.getText().toString());
        // The edit form is filled from the stored row, including the birth date and Sunday's Off
        // tag.
        assertEquals("5/3/1990", edit.edt_bdate.getText().toString());
        assertEquals("30000", edit.edt_salary.getText().toString());
        assertEquals("Off", edit.rltv_sun.getTag());
        type(edit, R.id.edt_fname, "Asha Rani");
        // Turning Saturday off makes the stored array end in two false flags.
        edit.rltv_sat.performClick();
        menu(edit, R.id.action_done);

        List<EmployeeDetailClass> stored = db().getEmployeeData();
        assertEquals(1, stored.size());
        assertEquals("Asha Rani", stored.get(0).Employee_FirstName);
        assertEquals("true,true,true,true,true,false,false", stored.get(0).Employee_working_array);
        // Calling onResume by hand rebuilds the list adapter, which is how the list picks up the
        // edit.
        list.onResume();
        assertEquals("Asha Rani", text(list, 0, R.id.employee_name));
    }

    @Test
    public void editWithNoStoredBirthDateStillWorksAndAnEmptySalaryIsRefused() {
        EmployeeDetailClass employee = new EmployeeDetailClass();
        employee.Employee_FirstName = "Asha";
        // An empty stored birth date must not stop the edit form from opening or saving.
        employee.Employee_BirthDate = "";
        employee.Employee_Salary = 30000;
        employee.Employee_working_days = 6;
        employee.Employee_working_array = "true,true,true,true,true,true,false";
        db().addEmployeeData(employee);
        EmployeeListActivity list = list();
        EditEmployeeActivity edit = click(list, row(list.rv_employee_list, 0).findViewById(R.id.btn_edit_employee), EditEmployeeActivity.class);
        // Sunday is switched on before a save that fails on the empty salary. The stored count
        // must stay 6 until a later save succeeds, and then become 7.
        edit.rltv_sun.performClick();
        type(edit, R.id.edt_salary, "");
        menu(edit, R.id.action_done);
        assertEquals("Please enter correct value!", ShadowToast.getTextOfLatestToast());
        assertEquals("Enter salary", edit.edt_salary.getError().toString());
        assertFalse(edit.isFinishing());
        assertEquals(6, db().getEmployeeData().get(0).Employee_working_days);

        type(edit, R.id.edt_salary, "32000");
        menu(edit, R.id.action_done);
        EmployeeDetailClass stored = db().getEmployeeData().get(0);
        assertEquals(32000, stored.Employee_Salary);
        assertEquals(7, stored.Employee_working_days);
        assertEquals(ALL_DAYS, stored.Employee_working_array);
    }

    @Test
    public void deleteAsksFirstAndRemovesOnlyThatEmployeesAttendanceAndOvertime() {
        employee("Asha", 30000, ALL_DAYS);
        employee("Ravi", 20000, ALL_DAYS);
        // Both employees get attendance and overtime rows, so the test can tell that only employee
        // 1's rows go.
        attendance(2, 2025, 2, 3, "Present");
        attendance(1, 2025, 2, 4, "Absent");
        overtime(1, new Date(), 2, 300);
        overtime(2, new Date(), 1, 100);
        EmployeeListActivity list = list();

        row(list.rv_employee_list, 0).findViewById(R.id.delete_record).performClick();
        // The confirmation cannot be dismissed by tapping outside it, and its negative button must
        // leave both employees in place.
        assertFalse(shadowOf(dialog()).isCancelable());
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, db().getEmployeeData().size());

        row(list.rv_employee_list, 0).findViewById(R.id.delete_record).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // After confirming, the list shows one row without a manual reload.
        assertEquals(1, list.rv_employee_list.getAdapter().getItemCount());
        assertEquals("Ravi", db().getEmployeeData().get(0).Employee_FirstName);
        assertTrue(db().getEmployeeAttendanceData(1).isEmpty());
        assertEquals(1, db().getEmployeeAttendanceData(2).size());
        // A range from the epoch to Long.MAX_VALUE / 2 milliseconds covers every stored overtime
        // date.
        assertTrue(db().getSelectedOvertimeData(1, new Date(0), new Date(Long.MAX_VALUE / 2)).isEmpty());
        assertEquals(1, db().getSelectedOvertimeData(2, new Date(0), new Date(Long.MAX_VALUE / 2)).size());
    }
}
