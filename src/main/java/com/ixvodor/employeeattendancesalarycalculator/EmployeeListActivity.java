/*
 * Runs the employee list screen. onCreate sets the layout, builds the toolbar, opens a DBHandler
 * and gives the RecyclerView a vertical LinearLayoutManager. onResume then reads all employees
 * through that handler into a new EmployeeListAdapter. The toolbar's up arrow and the back key
 * both end in BackScreen. setUpActionBar has to run after setContentView, because it looks up the
 * toolbar views in that layout.
 */
package com.ixvodor.employeeattendancesalarycalculator;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvodor.employeeattendancesalarycalculator.adapter.EmployeeListAdapter;
import com.ixvodor.employeeattendancesalarycalculator.sqlite.DBHandler;

/**
 * Lists every stored employee with the row buttons of EmployeeListAdapter. The list is reloaded in
 * onResume, so an employee added or edited on another screen shows on return.
 */
public class EmployeeListActivity extends AppCompatActivity {
    /**
     * Set by the list's calendar button before the attendance screen opens.
     */
    public static boolean attendance_activity = false;

    public TextView txt_actionTitle;
    public ActionBar actionBar;
    public RecyclerView rv_employee_list;
    public EmployeeListAdapter employeeListAdapter;
    public DBHandler dbHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_list);
        setUpActionBar();

        // One handler is created per activity instance and reused by every onResume reload.
        dbHandler = new DBHandler(this);
        rv_employee_list = findViewById(R.id.rv_employee_list);
        rv_employee_list.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume builds a new adapter from a fresh query instead of changing the old one, so
        // no change notification is needed. The tests call onResume by hand to see an edited name
        // appear.
        employeeListAdapter = new EmployeeListAdapter(this, dbHandler.getEmployeeData());
        rv_employee_list.setAdapter(employeeListAdapter);
    }

    public final void setUpActionBar() {
        txt_actionTitle = findViewById(R.id.toolbar_title);
        txt_actionTitle.setText(getResources().getString(R.string.employee_list));
        txt_actionTitle.setTextColor(Color.WHITE);
        setSupportActionBar(findViewById(R.id.toolbar_actionbar));
        actionBar = getSupportActionBar();
        // The built-in title is hidden, so the toolbar shows only the txt_actionTitle text set
        // above.
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, so both ways out share one exit path.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // By default super.onBackPressed finishes the activity. BackScreen then calls finish again
        // and sets overridePendingTransition(0, 0), so the screen closes with no exit animation.
        super.onBackPressed();
        BackScreen();
    }

    public void BackScreen() {
        finish();
        overridePendingTransition(0, 0);
    }
}
