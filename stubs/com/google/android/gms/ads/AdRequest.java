package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request (stubs/: no ad service is rebuilt here).
 * Builder.b(String) names a test device, Builder.a() builds the request.
 */
public class AdRequest {
    public static class Builder {
        public Builder b(String testDevice) {
            return this;
        }

        public AdRequest a() {
            return new AdRequest();
        }
    }
}
