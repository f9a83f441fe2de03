/*
 * Tests the splash and login screens: splash fetches config.json from the local server, stores the
 * first entry's lien and M under loginPrefs1, and starts login. Login's button label and its
 * target depend on the stored lien. Every test follows started intents through Phone, with
 * activity checks on.
 */
package com.fensanix.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashLoginTest extends Phone {
    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs1", Context.MODE_PRIVATE);
    }

    /** Serves this config (none when null), starts the app and follows the splash to the login screen. */
    private Activity splashToLogin(String config) throws Exception {
        // With null no server answers, and splash must still move on to login.
        if (config != null) {
            serve(Map.of("/config.json", config));
        }
        Activity splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // The asserts on stored values after this point rely on splash having stored the config
        // before it starts login.
        Activity login = Phone.startNext();
        assertTrue(login instanceof ActivityLogin);
        assertTrue(splash.isFinishing());
        // The server holds a fixed port, so stopping it here lets one test call splashToLogin
        // twice.
        if (server != null) {
            server.stop(0);
            server = null;
        }
        return login;
    }

    private static String label(Activity login) {
        return ((Button) login.findViewById(R.id.btnSingIn)).getText().toString();
    }

    @Test
    public void splashStoresTheFirstConfigEntryThenOpensSignIn() throws Exception {
        // Only the first entry is stored: its empty lien is kept as "" and still reads as no new
        // version, so the label stays Sign in.
        Activity login = splashToLogin("[{\"lien\": \"\", \"M\": \"http://127.0.0.1:8089/playlist.m3u\"},"
                + " {\"lien\": \"http://127.0.0.1:8089/other.apk\", \"M\": \"other\"}]");

        assertEquals("", prefs().getString("lien", null));
        assertEquals("http://127.0.0.1:8089/playlist.m3u", prefs().getString("M", null));
        assertEquals("Sign in", label(login));
    }

    @Test
    public void loginOffersTheNewVersionThatThisStartFetched() throws Exception {
        // A non-empty lien turns the label into New Version.
        Activity login = splashToLogin("[{\"lien\": \"http://127.0.0.1:8089/new.apk\", \"M\": \"\"}]");

        assertEquals("New Version", label(login));
    }

    @Test
    public void anEmptyConfigOrNoServerStoresNothingAndTheAppGoesOn() throws Exception {
        assertEquals("Sign in", label(splashToLogin("[]")));
        assertFalse(prefs().contains("M"));

        // The first call's server was stopped, so this fetch fails outright.
        assertEquals("Sign in", label(splashToLogin(null)));
        assertFalse(prefs().contains("M"));
    }

    @Test
    public void signInOpensHome() throws Exception {
        Activity login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // Fresh preferences hold no lien, so the click leads to home.
        login.findViewById(R.id.btnSingIn).performClick();

        assertEquals(ActivityHome.class.getName(), Phone.nextIntent().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void newVersionOpensItsLink() throws Exception {
        // Without an https handler the view intent would throw, as activity checks are on.
        Phone.install("com.android.browser", "https", null);
        // Writing lien directly skips the splash and its server.
        prefs().edit().putString("lien", "https://example.org/new.apk").commit();
        Activity login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        login.findViewById(R.id.btnSingIn).performClick();

        Intent intent = Phone.nextIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/new.apk", intent.getDataString());
        assertTrue(login.isFinishing());
    }

    @Test
    public void backClosesLogin() {
        Activity login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        login.onBackPressed();

        assertTrue(login.isFinishing());
    }
}
