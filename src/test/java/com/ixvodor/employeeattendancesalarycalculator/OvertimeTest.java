/*
 * Robolectric tests for the per-employee overtime screens: the list with its entry, hour and wage
 * totals, the add and edit forms, their date pickers and date checks, and deletion. Each test
 * stores one employee, reaches the overtime list from that employee's row, and checks both the
 * screen text and what db() returns. Entries dated today are compared against today's date in the
 * forms' dd/MM/yyyy pattern.
 */
package com.ixvodor.employeeattendancesalarycalculator;

import static com.ixvodor.employeeattendancesalarycalculator.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.ixvodor.employeeattendancesalarycalculator.classes.EmployeeOvertimeDetailClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OvertimeTest {

    private static EmployeeOverTimeDetailActivity overtimeList() {
        return fromRow(R.id.btn_overtime, EmployeeOverTimeDetailActivity.class);
    }

    /**
     * Returns every overtime entry of employee 1, using a range from the epoch to Long.MAX_VALUE /
     * 2 milliseconds that covers any stored date.
     */
    private static List<EmployeeOvertimeDetailClass> stored() {
        return db().getSelectedOvertimeData(1, new Date(0), new Date(Long.MAX_VALUE / 2));
    }

    /**
     * Today in the forms' pattern, for example "07/03/2025" on 7 March 2025.
     */
    private static String today() {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    @Test
    public void listShowsThisMonthWithTotalsThenAPickedRange() {
        employee("Asha", 30000, ALL_DAYS);
        overtime(1, new Date(), 2, 300);
        // GregorianCalendar counts months from 0, so (2025, 2, 5) is 5 March 2025.
        overtime(1, new GregorianCalendar(2025, 2, 5).getTime(), 4, 700);
        overtime(1, new GregorianCalendar(2025, 2, 20).getTime(), 1, 100);
        EmployeeOverTimeDetailActivity list = overtimeList();
        // The list screen also holds an ad view as the first child of adsmultyViews.
        assertTrue(((LinearLayout) list.findViewById(R.id.adsmultyViews)).getChildAt(0) instanceof AdView);
        // By default only entries in the current month are summed, so only today's entry counts
        // here: 1 entry, 2 hours and 300 in wages.
        assertEquals("1", text(list, R.id.total_overtime_entries));
        assertEquals("2", text(list, R.id.total_overtime_hours));
        assertEquals("300", text(list, R.id.total_overtime_wages));
        // Rows show their dates in the dd MMM yyyy pattern.
        assertEquals(new SimpleDateFormat("dd MMM yyyy").format(new Date()),
                ((android.widget.TextView) row(list.rv_overtime_list, 0).findViewById(R.id.ovrtime_date)).getText().toString());

        // Picking 1 to 31 March 2025 recounts the totals: the 4 h/700 and 1 h/100 entries give 2
        // entries, 5 hours and 800 in wages.
        pickRange(list, new int[]{2025, 2, 1}, new int[]{2025, 2, 31});
        assertEquals("01 Mar 2025", text(list, R.id.txt_from_date));
        assertEquals("2", text(list, R.id.total_overtime_entries));
        assertEquals("5", text(list, R.id.total_overtime_hours));
        assertEquals("800", text(list, R.id.total_overtime_wages));
    }

    @Test
    public void addPrefillsTodayAndSavesAnEntryTheListShowsOnReturn() {
        employee("Asha", 30000, ALL_DAYS);
        EmployeeOverTimeDetailActivity list = overtimeList();
        AddOverTimeActivity add = click(list, R.id.btn_add_overtime, AddOverTimeActivity.class);
        // The date field starts filled with today.
        assertEquals(today(), add.edt_date.getText().toString());
        type(add, R.id.edt_ovrtime_hours, "3");
        type(add, R.id.edt_ovrtime_wages, "450");
        menu(add, R.id.action_done);

        assertTrue(add.isFinishing());
        // onResume reloads the list, as returning from the form would.
        list.onResume();
        assertEquals("1", text(list, R.id.total_overtime_entries));
        assertEquals("450", text(list, R.id.total_overtime_wages));
    }

    @Test
    public void addWithAnEmptyFieldSavesNothing() {
        employee("Asha", 30000, ALL_DAYS);
        AddOverTimeActivity add = click(overtimeList(), R.id.btn_add_overtime, AddOverTimeActivity.class);
        // Only the wages are typed, so the hours field stays empty and the save is refused.
        type(add, R.id.edt_ovrtime_wages, "450");
        menu(add, R.id.action_done);

        assertEquals("All fields are mandatory!", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertTrue(stored().isEmpty());
    }

    @Test
    public void editIsPrefilledFromTheRowAndUpdatesThatEntry() {
        employee("Asha", 30000, ALL_DAYS);
        overtime(1, new Date(), 2, 300);
        EmployeeOverTimeDetailActivity list = overtimeList();
        EditOverTimeActivity edit = click(list, row(list.rv_overtime_list, 0).findViewById(R.id.edit_overtime), EditOverTimeActivity.class);
        // The edit form is filled from the tapped row. Only the hours change, so the wages stay
        // 300 and a single entry remains.
        assertEquals(today(), edit.edt_date.getText().toString());
        assertEquals("2", edit.edt_ovrtime_hours.getText().toString());
        assertEquals("300", edit.edt_ovrtime_wages.getText().toString());
        type(edit, R.id.edt_ovrtime_hours, "5");
        menu(edit, R.id.action_done);

        List<EmployeeOvertimeDetailClass> entries = stored();
        assertEquals(1, entries.size());
        assertEquals(5, entries.get(0).ovr_hours);
        assertEquals(300, entries.get(0).ovr_wages);
    }

    @Test
    public void pickersOpenAtTheFieldsDateAndReachToday() {
        employee("Asha", 30000, ALL_DAYS);
        Calendar now = Calendar.getInstance();
        overtime(1, new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1).getTime(), 2, 300);
        // The expected text is day/month/year without zero padding, so on 7 March 2025 the add
        // form's picker gives "7/3/2025".
        String month = "/" + (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR);
        EmployeeOverTimeDetailActivity list = overtimeList();
        AddOverTimeActivity add = click(list, R.id.btn_add_overtime, AddOverTimeActivity.class);
        // Accepting the add form's picker unchanged keeps today's date, so the picker must open at
        // the field's date.
        add.pick_date.performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(now.get(Calendar.DAY_OF_MONTH) + month, add.edt_date.getText().toString());

        EditOverTimeActivity edit = click(list, row(list.rv_overtime_list, 0).findViewById(R.id.edit_overtime), EditOverTimeActivity.class);
        // The edit picker must open at the entry's own date, the 1st, not at today.
        edit.pick_date.performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1" + month, edit.edt_date.getText().toString());
    }

    @Test
    public void aDateThatDoesNotReadIsRefusedOnAddAndEdit() {
        employee("Asha", 30000, ALL_DAYS);
        overtime(1, new Date(), 2, 300);
        EmployeeOverTimeDetailActivity list = overtimeList();
        AddOverTimeActivity add = click(list, R.id.btn_add_overtime, AddOverTimeActivity.class);
        // "17.12.2026" uses dots, so it does not read as dd/MM/yyyy, and the save is refused with
        // a toast.
        type(add, R.id.edt_date, "17.12.2026");
        type(add, R.id.edt_ovrtime_hours, "3");
        type(add, R.id.edt_ovrtime_wages, "450");
        menu(add, R.id.action_done);
        assertEquals("Enter the date as dd/MM/yyyy!", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        // The edit form must refuse the same text and leave the stored date at today.
        EditOverTimeActivity edit = click(list, row(list.rv_overtime_list, 0).findViewById(R.id.edit_overtime), EditOverTimeActivity.class);
        type(edit, R.id.edt_date, "17.12.2026");
        menu(edit, R.id.action_done);
        assertFalse(edit.isFinishing());
        List<EmployeeOvertimeDetailClass> entries = stored();
        assertEquals(1, entries.size());
        assertEquals(today(), new SimpleDateFormat("dd/MM/yyyy").format(entries.get(0).ovr_date));
    }

    @Test
    public void deleteAsksFirstAndTheTotalsDrop() {
        employee("Asha", 30000, ALL_DAYS);
        Calendar now = Calendar.getInstance();
        // Both entries fall in the current month, so the opening wage total is 300 + 600 = 900.
        overtime(1, new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1).getTime(), 2, 300);
        overtime(1, new GregorianCalendar(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 2).getTime(), 4, 600);
        EmployeeOverTimeDetailActivity list = overtimeList();
        assertEquals("900", text(list, R.id.total_overtime_wages));

        // After the delete is confirmed, the totals drop to 1 entry and 600 in wages, so the first
        // row held the 300 entry.
        row(list.rv_overtime_list, 0).findViewById(R.id.delete_overtime).performClick();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", text(list, R.id.total_overtime_entries));
        assertEquals("600", text(list, R.id.total_overtime_wages));
        assertEquals(1, stored().size());
    }
}
