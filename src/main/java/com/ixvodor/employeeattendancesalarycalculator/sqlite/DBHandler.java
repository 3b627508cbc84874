package com.ixvodor.employeeattendancesalarycalculator.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixvodor.employeeattendancesalarycalculator.classes.EmployeeAttendanceClass;
import com.ixvodor.employeeattendancesalarycalculator.classes.EmployeeDetailClass;
import com.ixvodor.employeeattendancesalarycalculator.classes.EmployeeOvertimeDetailClass;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class DBHandler extends SQLiteOpenHelper {

    public DBHandler(Context context) {
        // Bumping this version number runs onUpgrade, which drops all three tables, so every
        // stored employee, attendance and overtime row is lost.
        super(context, "DB_Empoyee", null, 1);
    }
    // Creating tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // employee_id is an INTEGER PRIMARY KEY, so it aliases the rowid. addEmployeeData leaves
        // it out, and SQLite assigns the next id on insert.
        String CREATE_EMPLOYEE_TABLE = "CREATE TABLE EmployeeData("
                + "employee_id INTEGER PRIMARY KEY,"
                + "employee_firstname TEXT,"
                + "employee_middlename TEXT,"
                + "employee_lastname TEXT,"
                + "employee_birthday TEXT,"
                + "employee_mobilenumber TEXT,"
                + "employee_emailid TEXT,"
                + "employee_post TEXT,"
                + "employee_salary INTEGER,"
                + "employee_work_days INTEGER,"
                + "employee_working_days_array TEXT "
                + ")";

        // The date column is declared DATETIME, which gives it numeric affinity in SQLite. The "dd
        // MMM yyyy" strings written here cannot convert to numbers, so they stay text and cannot
        // be range-compared or sorted in SQL. Date ranges are therefore filtered in Java after
        // loading.
        String CREATE_ATTENDANCE_TABLE = "CREATE TABLE EmployeeAttendanceData("
                + "employee_primary_id INTEGER PRIMARY KEY,"
                + "employee_attendance_id INTEGER,"
                + "employee_attendance_date_long LONG,"
                + "employee_attendance_date DATETIME,"
                + "employee_attendance_status TEXT "
                + ")";

        String CREATE_OVERTIME_TABLE = "CREATE TABLE EmployeeOvertimeData("
                + "employee_overtme_primary_id INTEGER PRIMARY KEY,"
                + "employee_overtme_employee_id INTEGER,"
                + "employee_overtme_date DATETIME,"
                + "employee_overtme_hours INTEGER,"
                + "employee_overtme_wages INTEGER "
                + ")";

        db.execSQL(CREATE_EMPLOYEE_TABLE);
        db.execSQL(CREATE_ATTENDANCE_TABLE);
        db.execSQL(CREATE_OVERTIME_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration is done. All data is discarded and the tables are rebuilt from the current
        // onCreate schema.
        db.execSQL("DROP TABLE IF EXISTS EmployeeData");
        db.execSQL("DROP TABLE IF EXISTS EmployeeAttendanceData");
        db.execSQL("DROP TABLE IF EXISTS EmployeeOvertimeData");
        onCreate(db);
    }

    /**
     * All CRUD Operations of Employ Data
     */
    // Adding new employee
     public void addEmployeeData(EmployeeDetailClass employee) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("employee_firstname", employee.Employee_FirstName);
        values.put("employee_middlename", employee.Employee_MiddleName);
        values.put("employee_lastname", employee.Employee_LastName);
        values.put("employee_birthday", employee.Employee_BirthDate);
        values.put("employee_mobilenumber", employee.Employee_MobileNumber);
        values.put("employee_emailid", employee.Employee_EmailId);
        values.put("employee_post", employee.Employee_Post);
        values.put("employee_salary",employee.Employee_Salary);
        values.put("employee_work_days",employee.Employee_working_days);
        values.put("employee_working_days_array",employee.Employee_working_array);

        // Inserting Row in a table
        db.insert("EmployeeData", null, values);
        // This closes the helper's shared connection. The next getWritableDatabase call opens a
        // new one.
        db.close(); // Closing database connection
    }
    // Getting All Employee Data
    public ArrayList<EmployeeDetailClass> getEmployeeData() {
        ArrayList<EmployeeDetailClass> employeeList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM EmployeeData";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                EmployeeDetailClass employee = new EmployeeDetailClass();
                employee.Employee_id = cursor.getInt(cursor.getColumnIndex("employee_id"));
                employee.Employee_FirstName = cursor.getString(cursor.getColumnIndex("employee_firstname"));
                employee.Employee_MiddleName = cursor.getString(cursor.getColumnIndex("employee_middlename"));
                employee.Employee_LastName = cursor.getString(cursor.getColumnIndex("employee_lastname"));
                employee.Employee_BirthDate = cursor.getString(cursor.getColumnIndex("employee_birthday"));
                employee.Employee_MobileNumber = cursor.getString(cursor.getColumnIndex("employee_mobilenumber"));
                employee.Employee_EmailId = cursor.getString(cursor.getColumnIndex("employee_emailid"));
                employee.Employee_Post = cursor.getString(cursor.getColumnIndex("employee_post"));
                employee.Employee_Salary = cursor.getInt(cursor.getColumnIndex("employee_salary"));
                employee.Employee_working_days = cursor.getInt(cursor.getColumnIndex("employee_work_days"));
                employee.Employee_working_array = cursor.getString(cursor.getColumnIndex("employee_working_days_array"));

                // Adding Employee to list
                employeeList.add(employee);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // return Employee list
        return employeeList;
    }
    // Updating single Employee
    public int updateEmplyeeData(EmployeeDetailClass employee) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The WHERE clause matches on this same id, so the row keeps its key. The return value is
        // the number of rows changed, which is 0 when no employee has that id.
        values.put("employee_id", employee.Employee_id);
        values.put("employee_firstname", employee.Employee_FirstName);
        values.put("employee_middlename", employee.Employee_MiddleName);
        values.put("employee_lastname", employee.Employee_LastName);
        values.put("employee_birthday", employee.Employee_BirthDate);
        values.put("employee_mobilenumber", employee.Employee_MobileNumber);
        values.put("employee_emailid", employee.Employee_EmailId);
        values.put("employee_post", employee.Employee_Post);
        values.put("employee_salary",employee.Employee_Salary);
        values.put("employee_work_days",employee.Employee_working_days);
        values.put("employee_working_days_array",employee.Employee_working_array);

        // updating row
        return db.update("EmployeeData", values, "employee_id = ?",
                new String[]{String.valueOf(employee.Employee_id)});
    }
    // Deleting single Employee
    public void deleteEmployee(int Employee_id) {
        // The attendance and overtime rows stored under this id go with it, so that an employee
        // added later under the same id starts with none.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("EmployeeData", "employee_id = ?",
                new String[]{String.valueOf(Employee_id)});
        db.delete("EmployeeAttendanceData", "employee_attendance_id = ?",
                new String[]{String.valueOf(Employee_id)});
        db.delete("EmployeeOvertimeData", "employee_overtme_employee_id = ?",
                new String[]{String.valueOf(Employee_id)});
    }

    /**
     * End of Crud Operation
     */

    /**
     * All CRUD Operations of Employ Attendance Data
     */
    // Adding new Attendance
    public void addEmployeeAttendanceData(EmployeeAttendanceClass employee) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // employee_attendance_id holds the employee's id, not the attendance row's own key. The
        // row key is employee_primary_id, carried in att_primary_key.
        values.put("employee_attendance_id", employee.employee_id);
        values.put("employee_attendance_date_long",employee.Attendance_Date_long);
        // The date is stored as "dd MMM yyyy" text with English month names, which getDate reads
        // back whatever the device's language. A null Attendance_date makes format throw.
        values.put("employee_attendance_date", getDateTime(employee.Attendance_date));
        values.put("employee_attendance_status", employee.Status);

        // Inserting Row in a table
        db.insert("EmployeeAttendanceData", null, values);
        // This closes the shared connection, as in addEmployeeData.
        db.close(); // Closing database connection
    }
    // Getting All Employee Attendance Data Selected By ID
    public ArrayList<EmployeeAttendanceClass> getEmployeeAttendanceData(int employee_id) {
        ArrayList<EmployeeAttendanceClass> employeeAttendanceList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM EmployeeAttendanceData WHERE employee_attendance_id = " + employee_id;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        try {
            // A thrown exception stops the loop at that row. Only the rows added before it are
            // returned, and the stack trace is printed.
            if (cursor.moveToFirst()) {
                do {
                    EmployeeAttendanceClass employee = new EmployeeAttendanceClass();
                    employee.att_primary_key =  cursor.getInt(cursor.getColumnIndex("employee_primary_id"));
                    employee.employee_id = cursor.getInt(cursor.getColumnIndex("employee_attendance_id"));
                    employee.Attendance_Date_long = cursor.getLong(cursor.getColumnIndex("employee_attendance_date_long"));
                    // getDate returns null when the text fails to parse, so Attendance_date can be
                    // null here.
                    employee.Attendance_date = getDate(cursor.getString(cursor.getColumnIndex("employee_attendance_date")));
                    employee.Status = cursor.getString(cursor.getColumnIndex("employee_attendance_status"));

                    // Adding Employee to list
                    employeeAttendanceList.add(employee);
                } while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        cursor.close();
        // return Employee list
        return employeeAttendanceList;
    }
    // Getting All Employee Attendance Selected Employee Selected Date
    public ArrayList<EmployeeAttendanceClass> getEmployeeSelectedDateAttendanceData(int employee_id, Long To_day_date) {
        ArrayList<EmployeeAttendanceClass> employeeAttendanceList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM EmployeeAttendanceData WHERE employee_attendance_id = "
                + employee_id + " AND employee_attendance_date_long = " +To_day_date;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list

        try {
            if (cursor.moveToFirst()) {
                do {
                    EmployeeAttendanceClass employee = new EmployeeAttendanceClass();
                    employee.att_primary_key =  cursor.getInt(cursor.getColumnIndex("employee_primary_id"));
                    employee.employee_id = cursor.getInt(cursor.getColumnIndex("employee_attendance_id"));
                    employee.Attendance_Date_long = cursor.getLong(cursor.getColumnIndex("employee_attendance_date_long"));
                    employee.Attendance_date = getDate(cursor.getString(cursor.getColumnIndex("employee_attendance_date")));
                    employee.Status = cursor.getString(cursor.getColumnIndex("employee_attendance_status"));

                    // Adding Employee to list
                    employeeAttendanceList.add(employee);
                } while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        cursor.close();
        // return Employee list
        return employeeAttendanceList;
    }
    // Getting All Employee Attendance Count Data
    public ArrayList<EmployeeAttendanceClass> getAllAttendanceStatusData(int employee_id, Date fromDate, Date ToDate) {
        // One day is 1000*60*60*24 = 86,400,000 ms, which fits in an int. The bounds are widened
        // by a day because the test below uses strict after and before. Example: a 10 Mar to 20
        // Mar range becomes 9 Mar to 21 Mar, so rows dated 10 Mar and 20 Mar (parsed to midnight)
        // are kept and 21 Mar is not.
        fromDate = new Date(fromDate.getTime() - (1000 * 60 * 60 * 24));
        ToDate = new Date(ToDate.getTime() + (1000 * 60 * 60 * 24));

        ArrayList<EmployeeAttendanceClass> employeeAttendanceList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM EmployeeAttendanceData WHERE employee_attendance_id = "
                + employee_id ;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        try {
                if (cursor.moveToFirst()) {
                    do {
                        EmployeeAttendanceClass employee = new EmployeeAttendanceClass();
                        employee.att_primary_key =  cursor.getInt(cursor.getColumnIndex("employee_primary_id"));
                        employee.employee_id = cursor.getInt(cursor.getColumnIndex("employee_attendance_id"));
                        employee.Attendance_Date_long = cursor.getLong(cursor.getColumnIndex("employee_attendance_date_long"));
                        employee.Attendance_date = getDate(cursor.getString(cursor.getColumnIndex("employee_attendance_date")));
                        employee.Status = cursor.getString(cursor.getColumnIndex("employee_attendance_status"));

                        // A row whose date did not parse has a null Attendance_date. It is passed
                        // over, and the loop goes on with the next row.
                        if(employee.Attendance_date != null && employee.Attendance_date.after(fromDate) && employee.Attendance_date.before(ToDate))
                        {
                            employee.att_primary_key =  cursor.getInt(cursor.getColumnIndex("employee_primary_id"));
                            employee.employee_id = cursor.getInt(cursor.getColumnIndex("employee_attendance_id"));
                            employee.Attendance_Date_long = cursor.getLong(cursor.getColumnIndex("employee_attendance_date_long"));
                            employee.Attendance_date = getDate(cursor.getString(cursor.getColumnIndex("employee_attendance_date")));
                            employee.Status = cursor.getString(cursor.getColumnIndex("employee_attendance_status"));

                            // Adding Employee to list
                            employeeAttendanceList.add(employee);
                        }
                    } while (cursor.moveToNext());
                }
        }catch (Exception e){
            // Rows are read in table order, and the list keeps that order.
            e.printStackTrace();
        }
        cursor.close();
        // return Employee list
        return employeeAttendanceList;
    }

    // Updating single Employee Attendance
    public int updateEmplyeeAttendanceData(EmployeeAttendanceClass employee) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("employee_attendance_id", employee.employee_id);
        values.put("employee_attendance_date_long",employee.Attendance_Date_long);
        values.put("employee_attendance_date", getDateTime(employee.Attendance_date));
        values.put("employee_attendance_status", employee.Status);

        // updating row
        return db.update("EmployeeAttendanceData", values, "employee_primary_id = ?",
                new String[]{String.valueOf(employee.att_primary_key)});
    }
    // Check Attendance Date Exist in list
    public boolean CheckDateExist(int emplyee_id, Long date_long){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("Select * from EmployeeAttendanceData where employee_attendance_id = " + emplyee_id
                + " AND employee_attendance_date_long = " + date_long , null);

        // Any number of matching rows counts as existing, including duplicates for the same day.
        if(cursor.getCount() <= 0){
            cursor.close();
            return false;
        }

        cursor.close();
        return true;
    }

    // Deleting single Employee Attendance
    public void deleteEmployeeAttendance(int att_primary_key) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("EmployeeAttendanceData", "employee_primary_id = ?",
                new String[]{String.valueOf(att_primary_key)});
    }
    /**
     * End of Crud Operation
     */

    public final String getDateTime(Date c) {
        // This produces the text form shared by both date columns, for example "05 Mar 2024",
        // always with English month names so that a change of the device's language does not
        // make stored dates unreadable. The time of day is dropped, so every stored date reads
        // back as midnight.
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "dd MMM yyyy", Locale.ENGLISH);
        return dateFormat.format(c);
    }

    /**
     * Parsing uses English month names, as getDateTime writes them. Other text throws
     * ParseException and yields null. A null string is not a ParseException and is not caught
     * here.
     */
    public final Date getDate(String datestring) {
        Date date;
        try {
            date = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).parse(datestring);
            System.out.println(date);
            return date;
        } catch (ParseException e) {
            // Callers receive null for unparseable text and must check for it before calling after
            // or before on the result.
            date = null;
        }
        return date;
    }

    /**
     * All CRUD Operations of Employ Overtime Data
     */
    // Adding Over Time Wages hour and Date for Emplyee
    public void addEmployeeOvertimeData(EmployeeOvertimeDetailClass employee) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("employee_overtme_employee_id", employee.ovr_employee_id);
        values.put("employee_overtme_date", getDateTime(employee.ovr_date));
        values.put("employee_overtme_hours",employee.ovr_hours);
        values.put("employee_overtme_wages", employee.ovr_wages);

        // Inserting Row in a table
        db.insert("EmployeeOvertimeData", null, values);
        db.close(); // Closing database connection
    }
    // Getting All OverTime Wages Data Days Wise By ID
    public ArrayList<EmployeeOvertimeDetailClass> getSelectedOvertimeData(int employee_id, Date fromDate, Date ToDate) {
        // The same one-day widening as in getAllAttendanceStatusData is applied, so both end days
        // are included under the strict comparisons below.
        fromDate = new Date(fromDate.getTime() - (1000 * 60 * 60 * 24));
        ToDate = new Date(ToDate.getTime() + (1000 * 60 * 60 * 24));

        ArrayList<EmployeeOvertimeDetailClass> employeeAttendanceList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM EmployeeOvertimeData WHERE employee_overtme_employee_id = " + employee_id;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        try {
            if (cursor.moveToFirst()) {
                do {
                    EmployeeOvertimeDetailClass employee = new EmployeeOvertimeDetailClass();
                    employee.ovr_primary_key =  cursor.getInt(cursor.getColumnIndex("employee_overtme_primary_id"));
                    employee.ovr_employee_id = cursor.getInt(cursor.getColumnIndex("employee_overtme_employee_id"));
                    employee.ovr_date = getDate(cursor.getString(cursor.getColumnIndex("employee_overtme_date")));
                    employee.ovr_hours = cursor.getInt(cursor.getColumnIndex("employee_overtme_hours"));
                    employee.ovr_wages = cursor.getInt(cursor.getColumnIndex("employee_overtme_wages"));

                    // A row whose date did not parse has a null ovr_date. It is passed over, and
                    // the loop goes on with the next row.
                    if(employee.ovr_date != null && employee.ovr_date.after(fromDate) && employee.ovr_date.before(ToDate))
                    {
                        employee.ovr_primary_key =  cursor.getInt(cursor.getColumnIndex("employee_overtme_primary_id"));
                        employee.ovr_employee_id = cursor.getInt(cursor.getColumnIndex("employee_overtme_employee_id"));
                        employee.ovr_date = getDate(cursor.getString(cursor.getColumnIndex("employee_overtme_date")));
                        employee.ovr_hours = cursor.getInt(cursor.getColumnIndex("employee_overtme_hours"));
                        employee.ovr_wages = cursor.getInt(cursor.getColumnIndex("employee_overtme_wages"));

                        // Adding Employee to list
                        employeeAttendanceList.add(employee);
                    }
                } while (cursor.moveToNext());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        cursor.close();
        // return Employee list
        return employeeAttendanceList;
    }

    // Updating single Employee OverTime
    public int updateEmplyeeOverTimeData(EmployeeOvertimeDetailClass employee) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("employee_overtme_employee_id",employee.ovr_employee_id);
        values.put("employee_overtme_date", getDateTime(employee.ovr_date));
        values.put("employee_overtme_hours",employee.ovr_hours);
        values.put("employee_overtme_wages",employee.ovr_wages);

        // updating row
        return db.update("EmployeeOvertimeData", values, "employee_overtme_primary_id = ?",
                new String[]{String.valueOf(employee.ovr_primary_key)});
    }

    // Deleting single Employee OverTime
    public void deleteEmployeeOverTime(Date date, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Rows are matched by formatted day and employee id, not by primary key. Every overtime
        // row this employee has on that calendar day is deleted. The id is concatenated into the
        // clause, while the date goes through a bound argument.
        db.delete("EmployeeOvertimeData", "employee_overtme_date = ? AND employee_overtme_employee_id = " + id,
                new String[]{getDateTime(date)});
    }


}
