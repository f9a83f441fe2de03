package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request (stubs/: no ad service is rebuilt here).
 * Only the names the app uses: the emulator's test device id it passes, and the error code it checks.
 */
public class AdRequest {
    public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        public Builder addTestDevice(String testDevice) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
