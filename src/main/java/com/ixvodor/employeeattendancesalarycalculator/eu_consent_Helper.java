/*
 * An Application subclass that holds app-wide static values: ad and app identifiers, a purchase
 * name, font file names, store link prefixes, message texts and a few flags. Nothing in this class
 * reads or assigns them, and the identifier fields start out null.
 */
package com.ixvodor.employeeattendancesalarycalculator;

import android.app.Application;

public class eu_consent_Helper extends Application {

    public static String Inapp_PublicKey = null;
    public static String MERCHANT_ID = null;
    public static String remove_ads_sku = "ad.free_remove.ads";
    public static String font_path = "Aller_Rg.ttf";
    public static String roboto_font_path= "Roboto-Regular.ttf";
    /**
     * Both prefixes end with an empty id parameter, so callers append the id to them.
     */
    public static String more_url= "https://play.google.com/store/apps/developer?id=";
    public static String rate_url= "https://play.google.com/store/apps/details?id=";




    /**
     * These are mutable flags shown with their starting values; nothing in this class changes
     * them.
     */
    public static boolean is_ad_closed = false;
    public static boolean is_come_from_first = true;
    public static boolean is_showad_on_report_screen = false;
    public static String firebase_morning_message = "Click here to maintain and manage employee details, attendance, leaves (holidays), salary etc.";
    public static String firebase_evening_message = "Click here to add employee details, and mark attendance daily.";

    public static String firebase_key = null;

    public static String admob_banner_ad_unit = null;
    public static String admob_interstial_ad_id = null;
    public static String ad_mob_native_ad_id = null;
    public static String admob_pub_id = null;
    public static String admob_app_id = null;

    public static String fb_banner_id = null;
    public static String fb_native_banner_id = null;
    public static String fb_interstitial_id = null;
    public static String fb_native_id = null;
    public static String fb_rectangle_id = null;

}
