package com.fensanix.tv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Tests' base: the phone's part around the app under Robolectric, and the app's server on this machine. */
public abstract class Phone {
    HttpServer server;
    /** Holds the server's answers, for up to 5 s, until a test counts it down. */
    CountDownLatch held = new CountDownLatch(0);

    @Before
    public void checkActivities() {
        // starting an activity that no installed app has throws, as on a phone
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The server that src/test/res's mhido1 names; each file is a path and its body, answered as slowly as over a network. */
    void serve(Map<String, String> files) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8089), 0);
        server.createContext("/", exchange -> {
            try {
                Thread.sleep(500);
                held.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            String body = files.get(exchange.getRequestURI().getPath());
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
    }

    /** Runs the main thread until done holds, as the app's background tasks finish. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The next intent the app started, once it has started one. */
    static Intent nextIntent() throws InterruptedException {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Starts the activity of the app's that the app asked for, as Android would. */
    static Activity startNext() throws Exception {
        Intent intent = nextIntent();
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static ListView list(Activity home) {
        return home.findViewById(R.id.custom_listview_example);
    }

    /** The channels that the home screen's list shows. */
    static List<Channel> shown(Activity home) {
        List<Channel> channels = new ArrayList<>();
        ListAdapter adapter = list(home).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            channels.add((Channel) adapter.getItem(i));
        }
        return channels;
    }

    /** Waits until home lists the playlist's channels or says it couldn't load them. */
    static void waitForPlaylist(Activity home) throws InterruptedException {
        waitFor(() -> !shown(home).isEmpty() || ShadowToast.getLatestToast() != null);
    }

    /** Installs an app whose activity views URLs of this scheme (and type, if not null). */
    static void install(String pkg, String scheme, String type) throws Exception {
        ComponentName activity = new ComponentName(pkg, pkg + ".MainActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(activity);
        if (scheme != null) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataScheme(scheme);
            if (type != null) {
                filter.addDataType(type);
            }
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(activity, filter);
        }
    }
}
