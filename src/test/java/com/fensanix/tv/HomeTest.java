/*
 * Drives the home screen under Robolectric against the local HTTP server from Phone, checking how
 * a served playlist becomes list rows, how the category spinner filters them, what a tap on a row
 * starts, and what back or an installed blocker package does. Each test stores the playlist
 * address under key M in loginPrefs1 and builds the activity. It then waits through Phone's
 * polling helpers, because the playlist arrives from a background task. The server, the answer
 * latch and the queue of started intents are shared with Phone, which stops the server after each
 * test.
 */
package com.fensanix.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends Phone {
    /**
     * Four entries are expected from this text even though a stray line comes before the header;
     * the two-line gap after Match and the comma-less last entry exercise the parser's skip rules.
     */
    private static final String PLAYLIST = "not yet\n"
            + "#EXTM3U\n"
            + "#EXTINF:-1 tvg-logo=\"http://127.0.0.1:8089/logo.png\" group-title=\"news\",News One\n"
            + "http://127.0.0.1:8089/news1.m3u8\n"
            + "#EXTINF:-1 logo=\"http://127.0.0.1:8089/a.png\" tvg-logo=\"http://127.0.0.1:8089/b.png\" group-title=\"Kids Zone\",Cartoons\n"
            + "http://127.0.0.1:8089/kids.m3u8\n"
            + "#EXTINF:-1 group-title=\"Sports\",Match\n"
            + "x.ts\n"
            + "http://127.0.0.1:8089/match.m3u8\n"
            + "#EXTINF:-1 group-title=\"news\"\n"
            + "http://127.0.0.1:8089/untitled.m3u8\n";

    /** Serves this playlist where the config points (a server that isn't there when null) and opens home. */
    private Activity open(String playlist) throws Exception {
        // With null no server is bound, so the app's fetch meets a closed port and the screen has
        // to cope with a failed load.
        if (playlist != null) {
            serve(Map.of("/playlist.m3u", playlist));
        }
        // commit() writes synchronously, so the address is in place before setup() creates the
        // activity that reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("loginPrefs1", Context.MODE_PRIVATE).edit()
                .putString("M", "http://127.0.0.1:8089/playlist.m3u").commit();
        // setup() runs create, start and resume, but the playlist is fetched in the background, so
        // the returned activity may still have no rows.
        return Robolectric.buildActivity(ActivityHome.class).setup().get();
    }

    /** Opens home once it has loaded the playlist, or said it couldn't. */
    private Activity home(String playlist) throws Exception {
        Activity home = open(playlist);
        // waitForPlaylist ends on rows or on a toast, so this helper also serves the tests where
        // loading fails.
        waitForPlaylist(home);
        return home;
    }

    private static void tap(Activity home, int position) {
        // No row view is passed, and the position doubles as the row id.
        Phone.list(home).performItemClick(null, position, position);
    }

    @Test
    public void playlistListsEachChannelWithItsLogo() throws Exception {
        // A count of one makes every server answer wait until countDown(), or at most 5 s, so the
        // screen can be inspected before the playlist arrives.
        held = new CountDownLatch(1);
        Activity home = open(PLAYLIST);
        // the screen is up, not waiting on the playlist, which then fills its list
        assertTrue(shown(home).isEmpty());
        held.countDown();
        waitFor(() -> !shown(home).isEmpty());
        ListView list = Phone.list(home);

        // Four rows, not five: the line x.ts is dropped.
        assertEquals(4, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Cartoons", ((TextView) row.findViewById(R.id.text_view)).getText().toString());
        // The server answers only the playlist path, so this checks only that the row's image view
        // got some drawable.
        assertNotNull(((ImageView) row.findViewById(R.id.image_view)).getDrawable());
        assertFalse(home.isFinishing());
    }

    @Test
    public void playlistRulesReadTitleLogoGroupAndUrl() throws Exception {
        List<Channel> channels = shown(home(PLAYLIST));

        Channel news = channels.get(0);
        assertEquals("News One", news.getTitle());
        assertEquals("http://127.0.0.1:8089/logo.png", news.getLogo());
        assertEquals("news", news.getGroup());
        assertEquals("http://127.0.0.1:8089/news1.m3u8", news.getUrl());
        // a quoted value keeps its spaces, and logo comes before tvg-logo
        assertEquals("Kids Zone", channels.get(1).getGroup());
        assertEquals("http://127.0.0.1:8089/a.png", channels.get(1).getLogo());
        // a line of five characters or fewer is no channel
        assertEquals("http://127.0.0.1:8089/match.m3u8", channels.get(2).getUrl());
        assertEquals("Match", channels.get(2).getTitle());
        // without a comma the line gives no attributes
        assertEquals("", channels.get(3).getTitle());
        assertEquals("", channels.get(3).getGroup());
    }

    @Test
    public void playlistThatCantBeReadLeavesAnEmptyScreen() throws Exception {
        // A body without the header line gives an empty list; the wait ends on the app's toast.
        Activity home = home("#EXTINF:-1 group-title=\"news\",News One\nhttp://127.0.0.1:8089/news1.m3u8\n");
        assertTrue(shown(home).isEmpty());
        assertFalse(home.isFinishing());
        // Nulling the field keeps stopServer from stopping it again. Resetting the toast makes the
        // next wait need a fresh toast instead of ending at once on this one.
        server.stop(0);
        server = null;
        ShadowToast.reset();

        home = home(null);
        assertTrue(shown(home).isEmpty());
        assertFalse(home.isFinishing());
    }

    @Test
    public void categoriesFilterTheList() throws Exception {
        Activity home = home(PLAYLIST);
        Spinner spinner = home.findViewById(R.id.spinner);

        List<String> categories = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            categories.add((String) spinner.getItemAtPosition(i));
        }
        // The all-channels entry comes first. The groups follow once each, case-insensitively
        // sorted: news appears twice in the playlist but once here, and a case-sensitive sort
        // would put Sports before news.
        assertEquals(Arrays.asList("01- ALL Channel", "Kids Zone", "news", "Sports"), categories);

        // Position 2 is news. Only News One matches, because the untitled entry's group is empty.
        spinner.setSelection(2);
        // Idling runs the spinner's selection callback, which refilters the list.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown(home).size());
        assertEquals("News One", shown(home).get(0).getTitle());

        spinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, shown(home).size());
    }

    @Test
    public void tapPlaysTheChannelInVlc() throws Exception {
        // The package's activity claims http URLs of this MIME type. With checkActivities on, the
        // start would throw if nothing matched.
        Phone.install("org.videolan.vlc", "http", "application/x-mpegURL");
        Activity home = home(PLAYLIST);
        // Position 2 is Match, whose URL is the line after the skipped one.
        tap(home, 2);

        Intent intent = Phone.nextIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://127.0.0.1:8089/match.m3u8", intent.getDataString());
        assertEquals("application/x-mpegURL", intent.getType());
        assertEquals("org.videolan.vlc", intent.getPackage());
    }

    @Test
    public void withoutVlcATapOffersItsInstall() throws Exception {
        // Only a browser handles http, so no player is present and a tap opens a dialog instead of
        // playing.
        Phone.install("com.android.browser", "http", null);
        Activity home = home(PLAYLIST);

        tap(home, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // No app handles market links yet, so the positive button opens the store's web page.
        assertEquals("http://play.google.com/store/apps/details?id=org.videolan.vlc", Phone.nextIntent().getDataString());

        // Once a market handler exists, the same button starts a market link instead.
        Phone.install("com.android.vending", "market", null);
        tap(home, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=org.videolan.vlc", Phone.nextIntent().getDataString());

        tap(home, 0);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only dismisses; idling lets the dismissal take effect.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backClosesHome() throws Exception {
        Activity home = home(PLAYLIST);
        home.onBackPressed();

        assertTrue(home.isFinishing());
    }

    @Test
    public void anInstalledAdBlockerIsOpenedAndHomeCloses() throws Exception {
        // Registered with no view filter, so the app can reach this package only through its main
        // activity component.
        Phone.install("com.savageorgiev.blockthis", null, null);
        Activity home = home(PLAYLIST);

        Intent intent = Phone.nextIntent();
        assertEquals("com.savageorgiev.blockthis.MainActivity", intent.getComponent().getClassName());
        assertEquals("com.fensanix.tv", intent.getStringExtra("package"));
        assertEquals("Désinstaller Block this", ShadowToast.getTextOfLatestToast());
        assertTrue(home.isFinishing());
    }
}
