/*
 * Shows a full-screen channel browser. onCreate checks the package name, sets up interstitial and
 * banner ads, reads the playlist URL stored under key M in loginPrefs1, and starts PlaylistLoader
 * to download it off the main thread. When the download ends, deliverChannels replaces channels
 * and setCategories rebuilds the spinner from the channels' groups. Spinner callbacks then build a
 * new channelAdapter over all or filtered channels and set it on the list. A list click hands the
 * channel URL to an external video player, or shows an install dialog if that fails, and most user
 * actions first show the interstitial or request a new one.
 */
package com.fensanix.tv;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class ActivityHome extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Opened on loginPrefs1, the file ActivitySplash fills with the lien and M keys; M supplies
     * the playlist URL.
     */
    public SharedPreferences prefs1;
    public SharedPreferences.Editor prefs1Editor;
    /**
     * Opened on loginPrefs; savedUser stays null unless flag s is true, and then takes p or an
     * empty string when p is absent.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    private AdView bottomBanner;
    private AdView topBanner;
    /**
     * One interstitial serves the whole activity: its listener requests a new ad after each close,
     * and showInterstitialOrLoad shows or loads it.
     */
    private InterstitialAd interstitial;
    /**
     * Created afresh each time the install dialog is cancelled, and shown as soon as it loads.
     */
    private InterstitialAd secondInterstitial;
    private Boolean savedFlag;
    String savedUser;
    private Boolean prefs1Flag;
    private ListView channelList;
    ArrayAdapter<String> categoryAdapter;
    /**
     * Replaced, not updated, on every spinner callback; the list click reads items from whichever
     * instance is current.
     */
    ChannelAdapter channelAdapter = null;
    /**
     * Rebuilt on each spinner selection with the channels whose group equals the selected name.
     */
    ArrayList<Channel> filteredChannels;
    ArrayList<String> categoryNames;

    /**
     * Starts empty, so the setCategories call in onCreate yields just the all-channels entry;
     * deliverChannels later replaces it with the parsed list.
     */
    private ArrayList<Channel> channels = new ArrayList<>();


    private Spinner categorySpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature request and fullscreen flag come before super.onCreate and
        // setContentView, because window features must be requested before content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The package name is compared with a value obtained from a string resource through
        // StringDecoder.unwrap and five decode passes; on mismatch the activity finishes without
        // wiring any views, ads or listeners.
        if(!getPackageName().equals(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.unwrap(getString(R.string.ramos)))))))))
        {
            finish();
        }
        else
        {

            // Initialize the views
            initViews();

            // INITIALIZE ADMOB ADS
            MobileAds.initialize(this,StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.unwrap(getString(R.string.pepereina))))))));

            // All ad setup shares one try block, so an exception at any step skips the remaining
            // ad views, but onCreate continues with the playlist load.
            try {
                // INITIALIZE INTERSTITIAL ADAPTER
                interstitial = new InterstitialAd(this);
                interstitial.setAdUnitId(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.unwrap(getString(R.string.bosofa))))))));
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Requesting the next ad right after a close keeps one ready for the
                        // following click, selection or back press.
                        loadInterstitial();
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Only a network error ends the screen, with a long toast built from a
                        // decoded resource; other load failures are ignored and the next
                        // showInterstitialOrLoad retries.
                        if(errorCode==AdRequest.ERROR_CODE_NETWORK_ERROR)
                        {
                            Toast.makeText(getApplicationContext(), StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.unwrap(getString(R.string.simo))))))), Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }
                });
                loadInterstitial();

                // INITIALIZE TOP ADMOB BANNER
                topBanner = new AdView(this);
                topBanner.setAdSize(AdSize.BANNER);
                // Both banners use the same ad unit from the toni resource, and the emulator is
                // registered as a test device, so runs on it receive test ads.
                topBanner.setAdUnitId(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.unwrap(getString(R.string.toni))))))));
                LinearLayout topView = (LinearLayout) findViewById(R.id.lin1);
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
            } catch (Exception ce) {
                ce.printStackTrace();
            }

            // GET USER PREFERENCES FILE
            try {
                prefs = getSharedPreferences("loginPrefs",MODE_PRIVATE);
                prefsEditor = prefs.edit();
                savedFlag = prefs.getBoolean("s", false);
                if (savedFlag) {
                    savedUser = prefs.getString("p", "");
                }

                prefs1 = getSharedPreferences("loginPrefs1",MODE_PRIVATE);
                prefs1Editor = prefs1.edit();
                prefs1Flag = prefs1.getBoolean("s1", false);
                // An empty or missing M value makes new URL fail inside loadPlaylist, which then
                // returns null, and deliverChannels shows the playlist_not_loaded toast.
                String playlistUrl = prefs1.getString("M","");
                // The task is executed with a one-element String array, which lets doInBackground
                // cast its Object[] back to String[] and read the URL from s[0].
                new PlaylistLoader().execute(new String[]{playlistUrl});
            }catch (Exception e) {
                e.printStackTrace();
            }
            // Channels is still empty here, so the spinner gets only the all-channels entry until
            // deliverChannels calls setCategories again with the parsed list.
            try {
                //CATEGORY
                setCategories(channels);

                categorySpinner.setOnItemSelectedListener(this);

            }catch (Exception cz) {
                cz.printStackTrace();
            }

                /*
                 * Handle item list clicks and open the channel's stream in VLC
                 */
            channelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Each click first shows a ready interstitial or requests one, then goes on to
                    // launch playback.
                    showInterstitialOrLoad();
                    try
                    {
                        // The item comes from the adapter currently set on the list, so positions
                        // match the filtered view, not the full channels list.
                        String url = channelAdapter.getItem(position).getUrl();
                        // The stream is typed as an HLS playlist and the intent is bound to one
                        // player package; if that package is missing, startActivity throws
                        // ActivityNotFoundException and the catch shows the install dialog.
                        Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
                        vlcIntent.setDataAndType(Uri.parse(url), "application/x-mpegURL");
                        vlcIntent.setPackage("org.videolan.vlc");
                        startActivity(vlcIntent);
                    }catch (Exception err)
                    {
                        // Any exception from the item lookup or the launch reaches this dialog,
                        // not only a missing player.
                        showVlcInstallDialog();
                    }
                }
            });
            // END ONCREATE
        }
    }

    private void initViews() {
        channelList = (ListView) findViewById(R.id.custom_listview_example);
        categorySpinner = (Spinner) findViewById(R.id.spinner);
    }

    /**
     * Shows the ad when one is ready; otherwise it starts a load so that a later call can show it.
     */
    private void showInterstitialOrLoad() {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            loadInterstitial();
        }
    }

    /**
     * A new request starts only when the ad is neither loading nor already loaded, so repeated
     * clicks while waiting do not stack extra requests.
     */
    private void loadInterstitial(){
        if(!(interstitial.isLoading() || interstitial.isLoaded())) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }
    }

    /**
     * Fetches all the categories (groups) from loaded channels
     * Initializes the spinner adapter with these groups
     *
     */
    public void setCategories(ArrayList<Channel> channels) {
        // Any exception leaves the previous spinner adapter in place.
        try {
            categoryNames = new ArrayList<String>();
            // The 01- prefix keeps this entry at index 0 after the case-insensitive sort for
            // typical group names, and onItemSelected relies on that position; a group named 00
            // News would sort ahead of it and take position 0.
            categoryNames.add("01- ALL Channel");
            for (int i=0; i<channels.size(); i++) {
                // Channels still carrying the default empty group are left out, so they appear
                // only under the all-channels entry.
                if (channels.get(i).getGroup() != "") {
                    categoryNames.add(channels.get(i).getGroup());
                }
            }

            // Duplicates are removed first and the rest is sorted; for example, groups News,
            // Sport, News give 01- ALL Channel, News, Sport.
            categoryNames = removeDuplicates(categoryNames);
            Collections.sort(categoryNames, String.CASE_INSENSITIVE_ORDER);
            categoryAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item, categoryNames);
            categoryAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
            categorySpinner.setAdapter(categoryAdapter);
        }catch (Exception cp)
        { cp.printStackTrace();}
    }

    /**
     * Keeps the first occurrence of each string in input order by checking contains on the growing
     * list, which is quadratic in the list size. The comparison is case-sensitive, so News and
     * news both stay. On an exception the input list is returned unchanged.
     */
    public ArrayList<String> removeDuplicates(ArrayList<String> List) {
        try {
            ArrayList<String> uniqueList = new ArrayList<String>();
            for (String element : List) {
                if (!uniqueList.contains(element)) {
                    uniqueList.add(element);
                }
            }
            List = uniqueList;
        } catch (Exception cp)
        { cp.printStackTrace();}
        return List;
    }

    /*
     * Sets custom adapter to filtered version of list
     */
    @Override
    public void onItemSelected(AdapterView<?> arg0, View arg1,  int pos, long id) {
        /*
         * Shows the interstitial ad, or loads it when not ready.
         */
        showInterstitialOrLoad();
        // Cleared on every selection, including position 0, where it stays empty.
        filteredChannels = new ArrayList<Channel>();
        // Position 0 is the all-channels entry that setCategories places first.
        if (pos == 0) {
            try {
                channelAdapter = new ChannelAdapter(this, R.layout.list_ch, channels);
                channelAdapter.notifyDataSetChanged();
            }catch (Exception p) {
                p.printStackTrace();
            }
        }
        else
        {
            try {
                // Matching uses the spinner's selected text with exact equals, so a channel
                // appears only under the group name spelled exactly as in its group-title
                // attribute.
                String categoryName = categorySpinner.getSelectedItem().toString();
                for(Channel ch : channels) {
                    if (ch.getGroup().equals(categoryName)) {
                        filteredChannels.add(ch);
                    }
                }
                channelAdapter = new ChannelAdapter(this, R.layout.list_ch, filteredChannels);
                channelAdapter.notifyDataSetChanged();
            }catch (Exception p) {
                p.printStackTrace();
            }
        }
        // The list shows the new rows once this setAdapter call installs the new adapter; if
        // building it threw, the previous adapter is set again.
        channelList.setAdapter(channelAdapter);
    }

    /*
     * Sets custom adapter to unfiltered version of list
     */
    @Override
    public void onNothingSelected(AdapterView<?> arg0) {
        // Falls back to the full channels list.
        try {
            channelAdapter = new ChannelAdapter(this, R.layout.list_ch, channels);
            channelAdapter.notifyDataSetChanged();

        }catch (Exception p) {
            p.printStackTrace();
        }
        channelList.setAdapter(channelAdapter);
    }

    @Override
    public void onBackPressed(){
        // When no ad is ready, this only starts a load, and the activity finishes right after in
        // either case.
        showInterstitialOrLoad();
        finish();
    }

    /*
     * Dialog to display when VLC is not installed
     */
    public void showVlcInstallDialog() {
        // The dialog cannot be dismissed by back or an outside touch, so the user must pick
        // install or cancel.
        AlertDialog.Builder alertDialogBuilder = new  AlertDialog.Builder(ActivityHome.this);
        // set title
        alertDialogBuilder.setTitle(R.string.dialog_Mx_not_installed_title);
        // set dialog message
        alertDialogBuilder
                .setMessage(R.string.dialog_Mx_not_installed_message)
                .setPositiveButton(R.string.dialog_button_install, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            // The market scheme opens the store app; if no app handles it,
                            // ActivityNotFoundException falls through to the web page for the same
                            // package.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=org.videolan.vlc")));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=org.videolan.vlc")));
                        }
                    }
                })
                .setNegativeButton(R.string.dialog_button_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancelling builds a separate interstitial each time and shows it from
                        // onAdLoaded, so the ad appears as soon as it loads rather than at the
                        // next click.
                        AdRequest adRequest = new AdRequest.Builder().build();
                        secondInterstitial = new InterstitialAd(ActivityHome.this);
                        secondInterstitial.setAdUnitId(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.decode(StringDecoder.unwrap(getString(R.string.bosofa))))))));
                        secondInterstitial.loadAd(adRequest);
                        secondInterstitial.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                showSecondInterstitial();
                            }
                        });
                        dialog.dismiss();
                    }
                })
                .setCancelable(false);

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();
    }
    /**
     * Called from onAdLoaded, so the isLoaded check normally passes; if it does not, nothing is
     * shown.
     */
    public void showSecondInterstitial() {
        if (secondInterstitial.isLoaded()) {
            secondInterstitial.show();
        }
    }

    /**
     * A raw AsyncTask: doInBackground and onPostExecute take Object and cast to String[] and
     * ArrayList<Channel>, then forward to loadPlaylist and deliverChannels.
     */
    private class PlaylistLoader extends AsyncTask {
        /**
         * Returns null when the playlist cannot be read, has no #EXTM3U header line, or fails
         * mid-parse. It returns an empty list when the header is present but no entries follow.
         */
        protected ArrayList<Channel> loadPlaylist(String... s){
            ArrayList<Channel> parsedChannels = null;
            boolean m3uFound = false;
            String currentInf = "";
            BufferedReader reader = null;
            try {
                URL feedUrl = new URL(s[0]);
                HttpURLConnection playlistConnection = (HttpURLConnection) feedUrl.openConnection();
                playlistConnection.connect();

                InputStream myInputStream = playlistConnection.getInputStream();
                reader = new BufferedReader(new InputStreamReader(myInputStream));

                // find #ext m3u
                while( m3uFound!=true ) {
                    String line = reader.readLine();
                    if(line== null) {
                        break;
                    }
                    if( line.trim().toLowerCase().startsWith("#extm3u") ) {
                        parsedChannels = new ArrayList<>();
                        m3uFound = true;
                        break;
                    }
                }

                while( true ) {
                    // Without the header, parsedChannels is still null, so this loop exits at
                    // once.
                    if(m3uFound!=true) {
                        break;
                    }
                    String line = reader.readLine();
                    if(line== null) {
                        break;
                    }

                    // trim the line
                    line = line.trim();

                    // An #EXTINF line keeps its text after the 8-character prefix until the next
                    // URL line uses it. A bare #EXTINF: is ignored, as are other # lines. Example:
                    // #EXTINF:-1 group-title="News",Channel One stores -1
                    // group-title="News",Channel One.
                    if( line.toLowerCase().startsWith("#extinf:") && line.length()>8 ) {
                        // get the track info here
                        currentInf = line.substring(8).trim();
                    } else if( line.startsWith("#")!=true ) {
                        // Non-comment lines of five characters or fewer are skipped and leave
                        // currentInf untouched for the next URL line.
                        if( line.trim().length()<= 5 ) {
                            continue;
                        }
                        // add the entry to the playlist
                        Channel chan = new Channel();

                        chan.setUrl(line);
                        // Attributes come from the last #EXTINF seen; a URL line with no #EXTINF
                        // before it gets an empty map and keeps Channel's defaults.
                        HashMap<String,String> attrs = this.parseAttributes(currentInf);
                        if( attrs.containsKey("title") ) {
                            chan.setTitle( attrs.get("title") );
                        }
                        // An explicit logo attribute wins over tvg-logo when both are present.
                        if( attrs.containsKey("logo") ) {
                            chan.setLogo( attrs.get("logo") );
                        } else if( attrs.containsKey("tvg-logo") ) {
                            chan.setLogo( attrs.get("tvg-logo") );
                        }
                        if( attrs.containsKey("group-title") ) {
                            chan.setGroup( attrs.get("group-title") );
                        }
                        if( attrs.containsKey("mime-type") ) {
                            chan.setMimeType( attrs.get("mime-type") );
                        }
                        parsedChannels.add(chan);
                        // Resetting here ties each #EXTINF to only the first URL after it.
                        currentInf = "";

                    }

                }
            } catch(Exception e) {
                // Any failure discards the entries parsed so far, so the caller sees the same null
                // as for a missing header.
                parsedChannels = null;
            } finally {
                try {
                    if (reader != null) reader.close();
                } catch (Exception e) {
                }
            }

            return parsedChannels;
        }

        protected void deliverChannels(ArrayList<Channel> result) {
            super.onPostExecute(result);
            // A null result shows playlist_not_loaded and leaves the current channels and spinner
            // unchanged.
            if (result == null) {
                Toast.makeText(getApplicationContext(), R.string.playlist_not_loaded, Toast.LENGTH_LONG).show();
            } else {
                // The new list replaces channels, and the spinner is rebuilt from its groups.
                channels = result;
                setCategories(channels);
            }
        }

        /**
         * Splits an #EXTINF payload at the first comma into attributes and title, then walks the
         * attribute part one character at a time. A space outside quotes ends a token, a quote
         * toggles quoting and is dropped, and = switches from key to value. Tokens with an empty
         * key or value are not stored. Example: -1 tvg-logo="a b.png" group-title="News",One gives
         * title One, tvg-logo a b.png and group-title News, while -1 has no = and is dropped.
         */
        private HashMap<String,String> parseAttributes(String attrText) {
            HashMap<String,String> attrs = new HashMap<>();

            try {
                String parts[] = attrText.split("[,]", 2);
                // Without a comma there is no title and no attributes; the empty string used for a
                // URL with no #EXTINF ends here.
                if( parts.length <2 ) {
                    return attrs;
                }
                String attrStr = parts[0].trim();
                attrs.put("title" , parts[1].trim() );

                char curr = (char)0;
                boolean inQuotes = false;
                StringBuilder key = new StringBuilder();
                StringBuilder val = new StringBuilder();
                boolean iskey = false;
                for( int i=0; i<attrStr.length(); i++) {
                    curr = attrStr.charAt(i);
                    if( curr== ' ' &&  inQuotes!=true  ) {
                        // check to add previous
                        if( iskey==true ) {
                            if( key.length()>0 & val.length()>0 ) {
                                attrs.put(key.toString(), val.toString());
                            }

                            // Clearing iskey before the reset below makes the next token start as
                            // a key.
                            iskey = false;
                        }
                        // reset both
                        key = new StringBuilder();
                        val = new StringBuilder();

                        continue;
                    }

                    if (curr =='"') {
                        inQuotes = inQuotes==false;
                        continue;
                    }

                    if (curr == '=') {
                        iskey = true;
                        continue;
                    }
                    if( iskey==true ) {
                        val.append(curr);
                    } else {
                        key.append(curr);
                    }
                }

                // The last token has no trailing space, so it is flushed here.
                if( iskey==true ) {
                    // add the last token
                    if( key.length()>0 & val.length()>0 ) {
                        attrs.put(key.toString(), val.toString());
                    }
                }


            } catch(Exception e) {
                e.printStackTrace();
            }

            return attrs;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast holds because execute was given a String[], which becomes the params array
            // itself.
            return this.loadPlaylist( (String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            // Runs on the main thread, so deliverChannels can touch the spinner.
            this.deliverChannels( (ArrayList<Channel>) o );
        }
    }

    @Override
    protected void onStart() {
        // On every start this tries to open a fixed external app's main activity, passing this
        // package name. If that app is installed, a toast asks the user to uninstall it and this
        // activity finishes. If it is absent, ActivityNotFoundException is swallowed and the
        // screen stays open.
        super.onStart();
        try {
            Intent blockerIntent = new Intent();
            blockerIntent.setClassName("com.savageorgiev.blockthis", "com.savageorgiev.blockthis.MainActivity");
            blockerIntent.putExtra("package",getPackageName());
            startActivity(blockerIntent);
            Toast.makeText(getApplicationContext(),  "Désinstaller Block this", Toast.LENGTH_LONG).show();
            finish();
        } catch (ActivityNotFoundException anfe) {
        }
    }

    /**
     * On API 19 and later, reapplies immersive sticky fullscreen each time the window regains
     * focus, so the system bars hide again after a dialog or another app took focus.
     */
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
