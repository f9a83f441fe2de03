/*
 * Shows the screen reached from the splash. After the same package-name check as the other
 * activities, it adds two banner ads and labels its single button from the lien value that
 * ActivitySplash stored in loginPrefs1. The button's onClick reads lien again: it opens
 * ActivityHome when lien is empty, otherwise it views that link, and it finishes in both cases. A
 * back press requests an interstitial that shows itself once loaded, and finishes immediately.
 */
package com.fensanix.tv;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ActivityLogin extends AppCompatActivity implements View.OnClickListener {
    private AdView topBanner;
    private AdView bottomBanner;
    /**
     * Created only in onBackPressed; showInterstitial is called from its onAdLoaded listener.
     */
    private InterstitialAd interstitial;
    private Boolean savedFlag;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    Button loginButton;

    /**
     * Shows the interstitial only if it has finished loading.
     */
    public void showInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    @Override
    public void onBackPressed()
    {
        try {
            AdRequest adRequest = new AdRequest.Builder()
            .build();

            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.unwrap(getString(R.string.bosofa))))))));
            interstitial.loadAd(adRequest);

            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });

            // finish runs right after the load request, so any ad appears only once it loads after
            // the screen has been asked to close.
            finish();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The empty default also covers a missing key, as when the splash config never reached
            // saveConfig; the user then goes to ActivityHome.
            if (prefs.getString("lien", "").equals("")) {
                startActivity(new Intent(getApplicationContext(), ActivityHome.class));
                finish();
            } else {
                Intent myIntent = new Intent(Intent.ACTION_VIEW);
                // A non-empty lien is opened with a generic ACTION_VIEW, so whichever app handles
                // its scheme receives it.
                myIntent.setData(Uri.parse(prefs.getString("lien", "")));
                startActivity(myIntent);
                finish();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_login);
        // A mismatch finishes before any view or ad is set up.
        if (!getPackageName().equals(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.unwrap(getString(R.string.ramos)))))))))
        {
            finish();
        }
        else
        {
            loginButton = (Button)findViewById(R.id.btnSingIn);
            loginButton.setOnClickListener(this);

            // INITIALIZE TOP ADMOB BANNER
            topBanner = new AdView(this);
            topBanner.setAdSize(AdSize.BANNER);
            // Both banners use the toni ad unit, and emulator requests are marked as test devices.
            topBanner.setAdUnitId(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.unwrap(getString(R.string.toni))))))));
            LinearLayout topView = (LinearLayout)findViewById(R.id.lin1);
            topView.addView(topBanner);

            AdRequest topRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .build();

            topBanner.loadAd(topRequest);

            // INITIALIZE BOTTOM ADMOB BANNER
            bottomBanner = new AdView(this);
            bottomBanner.setAdSize(AdSize.BANNER);
            bottomBanner.setAdUnitId(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.unwrap(getString(R.string.toni))))))));
            LinearLayout bottomView = (LinearLayout) findViewById(R.id.lin2);
            bottomView.addView(bottomBanner);

            AdRequest bottomRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .build();

            bottomBanner.loadAd(bottomRequest);

            // Reads the same loginPrefs1 lien key as onClick: New Version pairs with the link
            // branch, and Sign in pairs with ActivityHome.
            prefs = getSharedPreferences("loginPrefs1",MODE_PRIVATE);
            prefsEditor = prefs.edit();
            savedFlag = prefs.getBoolean("s1", false);
            if(!prefs.getString("lien", "").equals(""))
            {
                loginButton.setText("New Version");
            }
            else {
                loginButton.setText("Sign in");
            }
         }
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies immersive fullscreen whenever focus returns on API 19 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
