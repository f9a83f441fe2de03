package com.fensanix.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Launch example, which `mvn test` leaves out: with stubs/serve running, starts the app in Robolectric and
 * does the phone's part (a phone with a browser and no VLC): waits for the splash, starts each screen that
 * the app asks for, clicks the login button, and prints what each screen shows.
 * Run: mvn -B -q test -Dtest=LaunchExample
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample extends Phone {
    @Test
    public void start() throws Exception {
        Phone.install("com.android.browser", "http", null);
        Phone.install("com.android.chrome", "https", null);
        Robolectric.buildActivity(ActivitySplash.class).setup();

        Activity login = Phone.startNext();
        Button button = login.findViewById(R.id.btnSingIn);
        System.out.println("Login screen: [" + button.getText() + "]");
        button.performClick();
        Intent next = Phone.nextIntent();
        if (next.getComponent() == null) {
            System.out.println("The app opens " + next.getDataString());
            return;
        }

        Activity home = Robolectric.buildActivity(ActivityHome.class, next).setup().get();
        Phone.waitForPlaylist(home);
        Spinner spinner = home.findViewById(R.id.spinner);
        System.out.println("Home screen:" + (ShadowToast.getLatestToast() == null ? "" : " " + ShadowToast.getTextOfLatestToast()));
        for (int i = 0; i < spinner.getCount(); i++) {
            spinner.setSelection(i);
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder titles = new StringBuilder();
            for (Channel channel : Phone.shown(home)) {
                titles.append(titles.length() == 0 ? "" : ", ").append(channel.getTitle());
            }
            System.out.println("  " + spinner.getSelectedItem() + ": " + titles);
        }

        Phone.list(home).performItemClick(null, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Tap on a channel: " + ((TextView) dialog.findViewById(android.R.id.message)).getText());
        } else {
            System.out.println("Tap on a channel opens " + Phone.nextIntent().getDataString());
        }
    }
}
