package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's banner sizes (stubs/: no ad service is rebuilt here).
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
