/*
 * Runs the launch screen. After the package-name check, it starts a timer task that opens
 * ActivityLogin after about three seconds. In parallel, ConfigLoader downloads a JSON array and
 * stores the first entry's lien and M strings in loginPrefs1, which ActivityLogin and ActivityHome
 * later read. The two tasks do not wait for each other, so if the download ends after the timer,
 * the next screens see the values saved on an earlier launch, or none.
 */
package com.fensanix.tv;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivitySplash extends AppCompatActivity {
    private Boolean savedFlag;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * SplashTimerTask advances this by 40 after each one-second sleep: 0, 40, 80, 120, so the loop
     * sleeps three times.
     */
    private int progress = 0;
    String status = "";
    String response = "";

    /**
     * Filled by fetchConfig with lien at index 0 and M at index 1; saveConfig relies on that
     * order.
     */
    ArrayList<String>playlistInfo = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if(!getPackageName().equals(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.unwrap(getString(R.string.ramos)))))))))
        {
            finish();
        }
        else
        {
            // Started on the default serial executor.
            new SplashTimerTask().execute(new String[0]);

            // The config loader goes to THREAD_POOL_EXECUTOR, so it is not queued behind the timer
            // on the serial executor.
            new ConfigLoader().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }
    }

    public class ConfigLoader extends AsyncTask {
        protected ArrayList<String> fetchConfig(String... s){
            InputStream is = null;
            try {
                String link=StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.unwrap(getString(R.string.mhido1)))))));
                URL url = new URL(link);
                URLConnection conn = url.openConnection();
                is = new BufferedInputStream(conn.getInputStream());
            } catch (Exception e) {
                // A failed connection leaves is null; the reader below then throws, the second
                // catch logs it, and an empty list is returned.
                Log.e("log_tag", "Error in http connection " + e.toString());
            }

            //convert response to string
            try {
                // The body is decoded as ISO-8859-1 with an 8-character buffer and rejoined with
                // newline separators before JSON parsing.
                BufferedReader reader = new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8);

                StringBuilder sb = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                response = sb.toString();

                // trying to parse the JSON response; only the first entry is used
                JSONArray jArray = new JSONArray(response);
                if(jArray.length() > 0){
                    JSONObject firstEntry = jArray.getJSONObject(0);
                    // lien is added before M is read, so an entry missing M yields a one-element
                    // list, which saveConfig ignores.
                    playlistInfo.add(firstEntry.getString("lien"));
                    playlistInfo.add(firstEntry.getString("M"));
                }
            }catch (Exception e) {
                Log.e("log_tag", "Error  converting result " + e.toString());
            } finally {
                try {
                    if (is != null) is.close();
                } catch (Exception e) {
                }
            }
            return playlistInfo;
        }

        protected void saveConfig(ArrayList<String> result) {
            super.onPostExecute(result);
            // Stored values are overwritten only when both strings arrived; otherwise lien and M
            // from an earlier launch stay.
            prefs = getSharedPreferences("loginPrefs1",MODE_PRIVATE);
            prefsEditor = prefs.edit();
            savedFlag = prefs.getBoolean("s1", false);

            // nothing to store when the config could not be fetched
            if (result.size() < 2) {
                return;
            }
            prefsEditor.putString("lien", result.get(0));
            prefsEditor.putString("M", result.get(1));
            // commit writes synchronously on the main thread before the task ends.
            prefsEditor.commit();
        }

        @Override
        protected void onPreExecute()
        {
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return this.fetchConfig( (String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            this.saveConfig( (ArrayList<String>) o );
        }
    }

    public class SplashTimerTask extends AsyncTask {
        protected String waitForProgress(String... s)
        {
            // An InterruptedException skips the increment, so an interrupt only adds one more pass
            // through the loop.
            while (progress < 100) {
                try {
                    Thread.sleep(1 * 1000);
                    progress = progress + 40;
                } catch (InterruptedException i) {
                    i.printStackTrace();
                }
            }
            // status is never changed, so the empty string goes to openLogin, which ignores it.
            return  status;
        }

        protected void openLogin(String result) {
            super.onPostExecute(result);
            Intent intent = new Intent(getApplicationContext(), ActivityLogin.class);
            startActivity(intent);
            // finish removes the splash, so back from the login screen does not return here.
            finish();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return this.waitForProgress( (String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            this.openLogin( (String) o );
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
