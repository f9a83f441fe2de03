package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (stubs/: no ad service is rebuilt here).
 * Only the callbacks the app overrides, under the names it calls them; the stand-in never calls them.
 */
public class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
