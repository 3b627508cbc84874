/*
 * Static helpers that show a short toast with the given text; both methods do exactly the same
 * thing.
 */
package com.ixvodor.employeeattendancesalarycalculator;

import android.content.Context;
import android.widget.Toast;

public class eu_consent_Class {

    /**
     * The tag is not used by either method shown.
     */
    public static String TAG = "eu_consent_Class : ";


    public static void ShowSuccessToast(Context context, String des) {
        Toast.makeText(context, des, Toast.LENGTH_SHORT).show();

    }

    public static void ShowErrorToast(Context context, String des) {
        Toast.makeText(context, des, Toast.LENGTH_SHORT).show();

    }

}
