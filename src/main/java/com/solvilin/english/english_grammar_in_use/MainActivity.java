/*
 * Builds the home screen: a list of entries parsed from an XML asset and shown through
 * MainListAdapter, a search box that filters that list as the user types, and a header button that
 * opens the rate dialog. onCreate sets up the window and views first, then reads shared
 * preferences to seed an entry-click counter and a stored version code, and fills the list last.
 * startIntent launches a given intent for a result, first counting opens of type html in the same
 * preferences.
 */
package com.solvilin.english.english_grammar_in_use;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParserException;

public class MainActivity extends BaseActivity {

    /**
     * Passed to startActivityForResult, so a result handler can tell which launch it comes from.
     */
    final static int OPEN_ENTRY_REQUEST = 1;  // The request code
    private final String HEADING_FONT = "fonts/BuxtonSketch.ttf";
    private final String FILE_LIST_CONTENT = "listcontent.xml";
    private Context context;
    private MainListAdapter mainAdapter;
    private ListView listView;
    private int volumeSound = 0;
    private AudioManager amanager;
    private Intent intent;
    private SharedPreferences mPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws; setFeatureInt
        // can only set the custom title once the content view exists.
        setTheme(R.style.AppTheme);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        setContentView(R.layout.activity_main);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_bar);

        //Create Transparent Status Bar
        Window window = this.getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor exists only from API 21, which is why the guard is there.
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }

        ((TextView) findViewById(R.id.header_text)).setTypeface(Typeface.createFromAsset(getAssets(), HEADING_FONT));
        listView = findViewById(R.id.listView);

        // Info button
        Button infoButton = findViewById(R.id.header_left_btn);
        infoButton.setBackgroundResource(R.drawable.ahihilogo);

        // Rate button
        Button rateButton = findViewById(R.id.header_right_btn);
        //Display the rate dialog on rateButton pressed
        rateButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {

                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The dialog opens on ACTION_DOWN, so it appears as soon as the finger touches
                    // the button, not when it lifts.
                    new RateDialog().showRateAppDialogIfNeeded(v.getContext());

                }
                return false; // let the event propagate
            }
        });

        // Search box
        EditText editText = findViewById(R.id.search);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = "";
                // An empty box passes "" to the filter, and the filter is run again after every
                // edit.
                if (!editable.toString().isEmpty()) {
                    //Convert text to lowercase now
                    text = editable.toString().toLowerCase(Locale.getDefault());
                }
                //Filter the list content
                filterListView(text);
            }
        });

        // First-run configuration of the app
        context = this;
        intent = new Intent();
        amanager = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);
        // Read once here at startup and not refreshed afterwards.
        volumeSound = amanager.getStreamVolume(AudioManager.STREAM_MUSIC);
        mPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        //get current version from package configuration
        int versionCode = 0;
        try {
            // If the lookup fails, versionCode stays 0; that is still greater than the -1 default,
            // so a first run stores 0.
            versionCode = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_CONFIGURATIONS).versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        //get last version stored in preferences
        int lastVersion = mPrefs.getInt("lastVersion", -1); // -1, so never matches with versionCode when launching the app for the very first time

        // -1 means the counter has never been written, which is what the check below keys on.
        int numClickLV = mPrefs.getInt("num_click_lv", -1);

        //initialise the click counter on the first run
        if (numClickLV == -1) {
            updatePref("num_click_lv", 0);
        }

        //check the last version in preferences vs current version
        if (versionCode > lastVersion) {
            //store the current version, like if the user just updated
            updatePref("lastVersion", versionCode);
        }

        // Each adapter item is set to open SecondListViewActivity.
        loadListViewFromXml(FILE_LIST_CONTENT, SecondListViewActivity.class);
    }

    /**
     * Returns -1 if the counter has not been seeded; onCreate seeds it to 0 on the first run.
     */
    public int getNumClickLV(){
        return mPrefs.getInt("num_click_lv", -1);
    }
    public void updateNumClickLV(int num){
        mPrefs.edit().clear();
        mPrefs.edit().putInt("num_click_lv", num).commit();
    }
    /**
     * The intent must carry a TYPE extra; with "html" the counter goes up by one (0 becomes 1 on
     * the first such open) before the activity is launched.
     */
    public void startIntent(Intent intent) {
        this.intent = intent;
        if(this.intent.getStringExtra("TYPE").equals("html")){
            updateNumClickLV(1+getNumClickLV());
        }
        startActivityForResult(this.intent, OPEN_ENTRY_REQUEST);
    }

    /**
     * commit() writes to storage synchronously and blocks the calling thread until it finishes.
     */
    public void updatePref(String key, int value) {
        mPrefs.edit().clear();
        mPrefs.edit().putInt(key, value).commit();
    }

    /**
     * If parsing throws, the exception is swallowed and no adapter is set, so the list stays
     * empty.
     */
    protected void loadListViewFromXml(String xmlFileName, Class classname) {
        listView = findViewById(R.id.listView);
        XmlParser xmlParser = new XmlParser();
        try {
            ArrayList<XmlParser.Entry> entries = xmlParser.parse(xmlFileName, context);
            mainAdapter = new MainListAdapter(context, entries);
            mainAdapter.setCalledActivity(classname);
            listView.setAdapter(mainAdapter);
        } catch (XmlPullParserException | IOException e) {
        }
    }

    /**
     * The query arrives already lowercased from the search box watcher.
     */
    protected void filterListView(String query) {
        mainAdapter.filter(query);
    }

    /**
     * Left empty, so the base class timer keeps ticking but shows nothing on this screen.
     */
    @Override
    public void showAdsIfAvailable() {
    }
}
