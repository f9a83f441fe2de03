package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (stubs/: no ad service is rebuilt here).
 * Only the callbacks the app overrides; the stand-in never calls them.
 */
public class AdListener {
    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
