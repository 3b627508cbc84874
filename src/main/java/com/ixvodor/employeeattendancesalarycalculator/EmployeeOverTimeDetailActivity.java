/*
 * Shows one employee's overtime entries for a date range, along with entry, hour and wage totals
 * and a banner ad. onCreate builds the views and sets the range to the current month. onResume
 * then loads the list from DBHandler for monthStart..monthEnd. The range picker replaces those
 * bounds and reloads through getDateStartEndSelected. The list and the three total views are
 * static, so the static coundHoursWages can sum them, and it needs both to be set first. The
 * employee id and name are read from AppHelper statics.
 */
package com.ixvodor.employeeattendancesalarycalculator;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.ixvodor.employeeattendancesalarycalculator.adapter.EmployeeOverTimeAdapter;
import com.ixvodor.employeeattendancesalarycalculator.classes.EmployeeOvertimeDetailClass;
import com.ixvodor.employeeattendancesalarycalculator.sqlite.DBHandler;
import com.leavjenn.smoothdaterangepicker.date.SmoothDateRangePickerFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class EmployeeOverTimeDetailActivity extends AppCompatActivity {
    public LinearLayout adContainerView;
    public AdView adViewone;

    /**
     * This is reassigned, not mutated, on every reload, so coundHoursWages always sums the most
     * recent query result.
     */
    public static ArrayList<EmployeeOvertimeDetailClass> employeeOvertimeDetailClassArrayList = new ArrayList<>();
    public ActionBar actionBar;

    public TextView employee_name,txt_actionTitle,txt_from_date,txt_to_date;
    public ImageView btn_rltv_select_range_date;
    public RelativeLayout btn_add_overtime;
    public RecyclerView rv_overtime_list;

    public EmployeeOverTimeAdapter employeeOverTimeAdapter;

    /**
     * onResume reloads monthStart..monthEnd, and the picker overwrites them, so returning from
     * another screen keeps the chosen range.
     */
    public Date date1, date2,monthStart, monthEnd;
    /**
     * These first hold unpadded d/M/yyyy text for parsing, then the dd MMM yyyy label text.
     */
    public String startDate,endDate;
    public SimpleDateFormat sdf;

    public DBHandler dbHandler;

    /**
     * Static views hold whichever instance of this screen was created last, until it is destroyed.
     */
    public static TextView total_overtime_entries,total_overtime_hours,total_overtime_wages;
    public static Activity activity = null;

    /**
     * The banner is built in code and added to the container before loading; the failure listener
     * does nothing, so a failed load has no further effect.
     */
    public void BannerIDCardAds(){
        adContainerView = findViewById(R.id.adsmultyViews);
        adViewone = new AdView(getApplicationContext());
        adViewone.setAdUnitId(getString(R.string.AdMob_Banner));
        adContainerView.addView(adViewone);
        BannerLoad();
        adViewone.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }
        });
    }
    /**
     * The size has to be set on the view before loadAd, so it is taken from BannerGetSize first.
     */
    public final void BannerLoad() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = BannerGetSize();
        adViewone.setAdSize(adSize);
        adViewone.loadAd(adRequest);
    }
    public final AdSize BannerGetSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // This converts pixels to dp for the adaptive size; for example, 1080 px at density 2.625
        // gives 411 dp after truncation.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is only printed, so the steps after the failing one are
        // skipped.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_overtime_detail);

            BannerIDCardAds();

            setUpActionBar();

            employee_name = findViewById(R.id.employee_name);
            btn_rltv_select_range_date = findViewById(R.id.btn_rltv_select_range_date);
            txt_from_date = findViewById(R.id.txt_from_date);
            txt_to_date = findViewById(R.id.txt_to_date);
            btn_add_overtime = findViewById(R.id.btn_add_overtime);

            rv_overtime_list = findViewById(R.id.rv_overtime_list);
            rv_overtime_list.hasFixedSize();
            rv_overtime_list.setLayoutManager(new LinearLayoutManager(EmployeeOverTimeDetailActivity.this));

            total_overtime_entries = findViewById(R.id.total_overtime_entries);
            total_overtime_hours = findViewById(R.id.total_overtime_hours);
            total_overtime_wages = findViewById(R.id.total_overtime_wages);

            // The name comes from AppHelper statics, not from the Intent.
            employee_name.setText(AppHelper.edit_employee_firstname+" "+AppHelper.edit_employee_lastname);

            // It is created here because onResume, which runs after onCreate, queries it straight
            // away.
            dbHandler= new DBHandler(EmployeeOverTimeDetailActivity.this);

            btn_rltv_select_range_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SmoothDateRangePickerFragment smoothDateRangePickerFragment = SmoothDateRangePickerFragment.newInstance(
                            new SmoothDateRangePickerFragment.OnDateRangeSetListener() {
                                @Override
                                public void onDateRangeSet(SmoothDateRangePickerFragment view,
                                                           int yearStart, int startMonth,
                                                           int dayStart, int yearEnd,
                                                           int endMonth, int dayEnd) {
                                    // The picker's months are zero-based, hence the +1; for
                                    // example, dayStart 5 and startMonth 2 become "5/3/" followed
                                    // by the year.
                                    startDate = dayStart + "/" + (startMonth + 1) + "/" + yearStart;
                                    endDate = dayEnd + "/" + (endMonth + 1) + "/" + yearEnd;

                                    // Parsing accepts the unpadded day and month built just above.
                                    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
                                    try {
                                        date1 = formatter.parse(startDate);
                                        date2 = formatter.parse(endDate);

                                        Calendar cal1 = Calendar.getInstance();
                                        Calendar cal2 = Calendar.getInstance();
                                        cal1.setTime(date1);
                                        cal2.setTime(date2);

                                        // This reformats for display, with the month abbreviated
                                        // in the device's default locale.
                                        SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy");
                                        startDate = format.format(date1);
                                        endDate = format.format(date2);

                                        txt_from_date.setText(startDate);
                                        txt_to_date.setText(endDate);

                                        // The bounds are stored so that the next onResume reloads
                                        // this range instead of the current month.
                                        monthStart = date1;
                                        monthEnd = date2;
                                        // This reformats the labels again and runs the query for
                                        // the chosen range.
                                        getDateStartEndSelected(monthStart,monthEnd);
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    smoothDateRangePickerFragment.show(getFragmentManager(), "Datepickerdialog");
                }
            });
            // Only the month is read.
            Calendar cal = Calendar.getInstance();

            int m = cal.get(Calendar.MONTH);

            // Create a calendar object with the current date
            Calendar aCalendar = new GregorianCalendar();

            // Set calendar to first date of current month
            aCalendar.set(Calendar.MONTH, m);
            // GregorianCalendar starts at the current date and time, and only the date fields
            // change, so both bounds keep the current time of day rather than midnight.
            aCalendar.set(Calendar.DATE, 1);
            monthStart = aCalendar.getTime();
            aCalendar.add(Calendar.MONTH, 1);
            // Adding one month and then going back one day gives the last day of the month; from
            // the 1st of a 30-day month, +1 month lands on the 1st of the next month, and -1 day
            // lands on the 30th.
            aCalendar.add(Calendar.DATE,-1);
            monthEnd = aCalendar.getTime();

            // This sets only the labels; the list for this range is loaded by onResume, which
            // follows onCreate.
            getDateStartEnd(monthStart,monthEnd);
            // After the add screen closes, onResume reloads, so a new entry shows up if it falls
            // inside the range.
            btn_add_overtime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddOverTimeScreen();
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    public void AddOverTimeScreen(){
        startActivity(new Intent(EmployeeOverTimeDetailActivity.this,AddOverTimeActivity.class));
    }
    /**
     * This formats and shows the bounds without querying; getDateStartEndSelected does the same
     * and then reloads the list.
     */
    public final void getDateStartEnd(Date monthStart,Date monthEnd){
        try{
            sdf = new SimpleDateFormat("dd MMM yyyy");
            startDate = sdf.format(monthStart);
            endDate = sdf.format(monthEnd);

        }catch (Exception e){
            e.printStackTrace();
        }
        // If formatting threw, the labels keep whatever startDate and endDate held before.
        txt_from_date.setText(startDate);
        txt_to_date.setText(endDate);
    }

    public void getDateStartEndSelected(Date fromDate, Date toDate){
        try{
            sdf = new SimpleDateFormat("dd MMM yyyy");
            startDate = sdf.format(fromDate);
            endDate = sdf.format(toDate);
        }catch (Exception e){
            e.printStackTrace();
        }
        txt_from_date.setText(startDate);
        txt_to_date.setText(endDate);

        // A non-numeric employee id makes parseInt throw here, and the picker callback catches
        // only ParseException.
        employeeOvertimeDetailClassArrayList = dbHandler.getSelectedOvertimeData(Integer.parseInt(AppHelper.edit_employee_id),fromDate,toDate);
        // A new adapter is built on every reload instead of updating the old one, and the totals
        // are then summed from the same new list.
        employeeOverTimeAdapter = new EmployeeOverTimeAdapter(this, employeeOvertimeDetailClassArrayList);
        rv_overtime_list.setAdapter(employeeOverTimeAdapter);
        coundHoursWages();

    }

    /**
     * This needs setContentView to have run first; the toolbar's own title is hidden so only the
     * custom TextView shows.
     */
    public final void setUpActionBar() {
        txt_actionTitle = findViewById(R.id.toolbar_title);
        txt_actionTitle.setText(getResources().getString(R.string.overtime_detail));
        txt_actionTitle.setTextColor(Color.WHITE);

        /*Setting the toolbar*/
        Toolbar actionToolbar = findViewById(R.id.toolbar_actionbar);
        setSupportActionBar(actionToolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.blank_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow takes the same path as the back key, which finishes the screen with no
            // transition animation.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);

    }

    /**
     * The caller needs a live screen, because once onDestroy has cleared the static views, the
     * setText calls throw NullPointerException.
     */
    public static void coundHoursWages() {
        total_overtime_entries.setText(String.valueOf(employeeOvertimeDetailClassArrayList.size()));
        // These are running int sums; for example, entries of 2 and 3 hours with wages of 100 and
        // 150 give 5 and 250.
        int totalhours=0;
        int totalwages=0;
        for(int i=0; i<employeeOvertimeDetailClassArrayList.size(); i++){
            totalhours =totalhours+employeeOvertimeDetailClassArrayList.get(i).ovr_hours;
            totalwages =totalwages+employeeOvertimeDetailClassArrayList.get(i).ovr_wages;
        }
        total_overtime_hours.setText(String.valueOf(totalhours));
        total_overtime_wages.setText(String.valueOf(totalwages));
    }
    @Override
    public void onResume(){
        try {
            super.onResume();

            // This runs on every return to the screen, including the first one after onCreate, so
            // the list always reflects the current bounds; any failure here is caught and ignored.
            employeeOvertimeDetailClassArrayList = dbHandler.getSelectedOvertimeData(Integer.parseInt(AppHelper.edit_employee_id),monthStart,monthEnd);
            employeeOverTimeAdapter = new EmployeeOverTimeAdapter(this, employeeOvertimeDetailClassArrayList);
            rv_overtime_list.setAdapter(employeeOverTimeAdapter);
            coundHoursWages();
            // activity is set on resume rather than on create, so it points to the screen that was
            // resumed most recently.
            activity = this;
        }catch (Exception e){}
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // BackScreen finishes with no transition animation.
        BackScreen();
    }
    public void BackScreen(){
        finish();
        overridePendingTransition(0,0);
    }
    // Releases the statics that still hold this screen, not those a newer one has taken.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // findViewById returns this screen's own view, so the identity test shows whether the
        // statics were last set here; all three are assigned together, so checking one of them is
        // enough.
        if (total_overtime_entries == findViewById(R.id.total_overtime_entries)) {
            total_overtime_entries = total_overtime_hours = total_overtime_wages = null;
        }
        if (activity == this) {
            activity = null;
        }
    }
}
