/*
 * Runs the launcher screen. onCreate sets the layout and toolbar, loads the button push animation
 * into the static push_animation, and then gives each of the three buttons a listener. Each
 * listener plays that animation on the tapped view and starts its target activity. Because the
 * animation is static, other screens use the same Animation object, but it exists only after a
 * HomeActivity has been created in the process.
 */
package com.ixvodor.employeeattendancesalarycalculator;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen. Its buttons open the add-employee form, the employee list and today's
 * attendance. It also loads the push animation that the list's call button plays.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Assigned only in onCreate, so it stays null until a HomeActivity has been created, and it is
     * replaced with a new instance each time one is recreated.
     */
    public static Animation push_animation;

    public TextView txt_actionTitle;
    public ActionBar actionBar;
    public Button btn_add_employee, btn_employee_list, btn_today_attendance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setUpActionBar();

        // Loaded before the listeners are attached. EmployeeTest checks that the list's call
        // button runs this exact instance.
        push_animation = AnimationUtils.loadAnimation(this, R.anim.button_push);

        btn_add_employee = findViewById(R.id.btn_add_employee);
        btn_employee_list = findViewById(R.id.btn_employee_list);
        btn_today_attendance = findViewById(R.id.btn_today_attendance);

        btn_add_employee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity does not wait for the animation, so the new screen opens while the
                // push animation is still playing.
                v.startAnimation(push_animation);
                startActivity(new Intent(HomeActivity.this, AddEmployeeActivity.class));
            }
        });

        btn_employee_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                startActivity(new Intent(HomeActivity.this, EmployeeListActivity.class));
            }
        });

        btn_today_attendance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(push_animation);
                startActivity(new Intent(HomeActivity.this, TodayAttendanceActivity.class));
            }
        });
    }

    public final void setUpActionBar() {
        txt_actionTitle = findViewById(R.id.toolbar_title);
        txt_actionTitle.setText(getResources().getString(R.string.app_name));
        txt_actionTitle.setTextColor(Color.WHITE);
        setSupportActionBar(findViewById(R.id.toolbar_actionbar));
        actionBar = getSupportActionBar();
        // No up arrow is enabled here, unlike the list and today screens that open from this one.
        actionBar.setDisplayShowTitleEnabled(false);
    }
}
