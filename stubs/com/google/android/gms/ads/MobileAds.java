package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's start-up call (stubs/: no ad service is rebuilt here).
 */
public class MobileAds {
    public static void initialize(Context context, String appId) {
    }
}
