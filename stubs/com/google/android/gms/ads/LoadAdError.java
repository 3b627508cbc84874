/*
 * Stand-in for the ad service's load error (not served here).
 */
package com.google.android.gms.ads;

public class LoadAdError {
}
