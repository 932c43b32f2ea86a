/*
 * Keeps a list of Wi-Fi network names and keys in an SsidDatabase and shows it, with dialogs to
 * scan nearby networks, add, edit and delete entries, export and share them, and an about screen
 * that also picks the language. onCreate binds the main views, then initState reads stored
 * counters and the language, builds the localized strings and digests in updateTexts, loads the
 * database and asks for missing permissions, and only after that are the listeners attached. Most
 * behaviour sits in separate listener, receiver and task classes that take this activity and read
 * or write its package-visible fields, so those fields are state shared between them. Digest
 * checks compare MD5 values of the package name and resource strings against fixed values, and
 * either throw or schedule a CountdownTask when they differ.
 */
package com.Valrolio.wificodestore;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Single activity whose fields the listener classes use directly. Every show method builds a fresh
 * Dialog and rebinds that dialog's view fields, so a listener always reaches the views of the most
 * recently opened dialog.
 */
public class WifiCodeStore extends Activity {

    /**
     * The main-screen views are bound in onCreate. The dialog views are null until their dialog's
     * show method has run once, and after that they refer to the latest dialog instance.
     */
    RelativeLayout scanLayout, addButton, scanBackground, scanAddButton, wifiToggle, wifiIcon,
            deleteButton, aboutButton, emailButton, facebookButton, englishButton, arabicButton, frenchButton,
            spanishButton, italianButton, russianButton, addDialogConfirm, languageButton, twitterButton, youtubeButton,
            paintLink, adsCounterLayout, adsButton, noAdsButton, adsAboutButton, saveButton, importButton,
            confirmDeleteLayout, confirmDeleteOkButton, addDialogBackground, aboutBackground, languageMenu,
            editButton, editSaveButton, editBackground, eyeButton, keyPanel, shareKeyButton, smsButton;

    /**
     * Each field is replaced by a new Dialog every time its show method runs. Listeners dismiss or
     * query the current one through these fields.
     */
    Dialog scanDialog, confirmDeleteDialog, addDialog, editDialog, aboutDialog;
    /**
     * Static localized messages that updateTexts assigns for the current languageIndex. They are
     * readable through the class, and each language change overwrites them.
     */
    public static String importMessage, saveMessage, updatedMessage, fileDeletedMessage, invalidFileMessage,
            deleteConfirmMessage, shareSubject;
    /**
     * Rows for refreshScanList. Each row is a map read with the keys SSID, LEVIMG, CAPNO and
     * CAPOP.
     */
    ArrayList wifiList = new ArrayList();
    HashMap networkItem, selectedItem, selectedEntry;
    /**
     * refreshSavedList points this at database.entries, so it shares the database's list rather
     * than holding a copy.
     */
    ArrayList savedEntries = new ArrayList();
    /**
     * Static, so its value is shared by every instance and persists for as long as the process
     * lives.
     */
    static int tapCount = 0;
    /**
     * Values 0 to 5 select the English, Arabic, French, Spanish, Italian and Russian strings in
     * updateTexts and the flag in showAboutDialog. Any other value leaves the texts as they were,
     * which is null on the first run. The value is stored under "lang".
     */
    int languageIndex = 0;
    /**
     * Created while the activity itself is being constructed. Callers run open() before each load.
     */
    SsidDatabase database = new SsidDatabase(this);
    EditText addSsidInput, addKeyInput, editSsidInput, editKeyInput;
    /**
     * Changed only through updateSelectedKeys, and it may hold duplicates.
     */
    List selectedKeys = new ArrayList();
    WifiManager wifiManager;
    List scanResults;
    SharedPreferences langPrefs = null;
    /**
     * Created during construction, so it is bound to the thread that builds the activity.
     */
    final Handler handler = new Handler();
    Boolean timerRunning = true;
    int retryCount = 0;
    /**
     * One Timer per activity. startCountdown adds tasks to it, and stopTimer cancels only the
     * latest task, never the Timer itself.
     */
    private Timer countdownTimer = new Timer();
    Context context;
    int timerTicks = 0;
    String appTitle = "Wifi Keys Store";
    String appName = "";
    SharedPreferences launchPrefs = null;
    Boolean wifiEnabled = false;
    int launchCount = 0;
    private AdView adView;
    /**
     * onDestroy unregisters scanReceiver only while this is false. Code that registers
     * scanReceiver must therefore set it to false, and code that unregisters it must set it back,
     * or onDestroy will skip a registered receiver or unregister one that is not registered.
     */
    Boolean scanReady = true;
    String selectedId, selectedKey, shareText, selectedSel, signalBars;
    String proPackage = "com.Valrolio.wificodestorepro";
    /**
     * Starts at 6 and is replaced by the stored "shads" value in initState.
     */
    int adsRemaining = 6;
    SharedPreferences adsPrefs = null;
    SharedPreferences.Editor editor;
    /**
     * Checked at startup by requestMissingPermissions and requested with code 10, which
     * onRequestPermissionsResult matches.
     */
    String[] requiredPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };
    AnimationDrawable scanAnimation;
    WifiKeyEntry currentEntry;
    TextView keyTextView, secretTapView, scanStatus, adsCountText, addTitle, editTitle;
    ScanResultReceiver scanReceiver;
    String capabilities;
    ListView savedList, scanList;
    String openMark, selectedSsid, selectedPassword, addDialogTitle, scanText, pleaseFillText, selectToDeleteText,
            copyText, wifiDisabledText, editTitleText, doneText, gpsText, securedMark;
    /**
     * Second half of expectedChecksum. Both halves are 32 hex characters, matching
     * computedChecksum, which joins two md5 results into 64 characters.
     */
    private String checksumSuffix = "bef8cbff9b36d0e310a9ec8c3f005639";
    private String computedChecksum, expectedChecksum, missingValue;
    String packageHash, kidsUrl, packagePrefix, packageMiddle, packageSuffix, expectedPackageHash;
    private TimerTask countdownTask;
    String twitterUrl, youtubeUrl, paintUrl;
    /**
     * Registered in onCreate for WIFI_STATE_CHANGED_ACTION and always unregistered in onDestroy.
     */
    private BroadcastReceiver wifiStateReceiver = new WifiCodeStoreWifiStateReceiver(this);
    private boolean gpsEnabled = false;


    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form1);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        context = this;
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        // Registered before any view is bound, so the receiver can fire as soon as onCreate
        // returns.
        this.registerReceiver(this.wifiStateReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
        savedList = (ListView) findViewById(R.id.listView1);
        addButton = (RelativeLayout) findViewById(R.id.layadd);
        deleteButton = (RelativeLayout) findViewById(R.id.laydel);
        aboutButton = (RelativeLayout) findViewById(R.id.layabb);
        saveButton = (RelativeLayout) findViewById(R.id.laysave);
        importButton = (RelativeLayout) findViewById(R.id.layimp);
        wifiIcon = (RelativeLayout) findViewById(R.id.laywfstate);
        eyeButton = (RelativeLayout) findViewById(R.id.layeye);
        keyPanel = (RelativeLayout) findViewById(R.id.laysheye);
        editButton = (RelativeLayout) findViewById(R.id.layedit);
        shareKeyButton = (RelativeLayout) findViewById(R.id.layshrkey);
        smsButton = (RelativeLayout) findViewById(R.id.laysms);
        keyTextView = (TextView) findViewById(R.id.textView1);
        // The key panel and the per-entry buttons start hidden. Other code shows them.
        keyPanel.setVisibility(View.INVISIBLE);
        editButton.setVisibility(View.INVISIBLE);
        eyeButton.setVisibility(View.INVISIBLE);
        shareKeyButton.setVisibility(View.INVISIBLE);
        smsButton.setVisibility(View.INVISIBLE);
        adsCountText = (TextView) findViewById(R.id.txtadscnt);
        adsButton = (RelativeLayout) findViewById(R.id.layads);
        noAdsButton = (RelativeLayout) findViewById(R.id.layadsno);
        adsCounterLayout = (RelativeLayout) findViewById(R.id.layshads);
        // Must come after savedList, adsCountText and adsCounterLayout are bound, because
        // initState fills the list and sets the counter. It must also come before the listeners,
        // since a failed package check throws out of it.
        initState();
        adView = (AdView) this.findViewById(R.id.adView);
        adView.setVisibility(View.VISIBLE);
        // The emulator and the one listed device receive test ads from the Mobile Ads SDK. All
        // other devices request normal ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("2DC7991A4752200FB7D4EB080F5F90E0")
                .build();
        adView.loadAd(adRequest);
        // The same listener type serves this button and adsAboutButton in the about dialog.
        adsButton.setOnTouchListener(new AdsCounterTouchListener(this));
        noAdsButton.setOnTouchListener(new DeleteButtonTouchListener(this));
        smsButton.setOnTouchListener(new SmsTouchListener(this));
        shareKeyButton.setOnTouchListener(new ShareKeyTouchListener(this));
        editButton.setOnTouchListener(new EditTouchListener(this));
        eyeButton.setOnTouchListener(new PasswordToggleTouchListener(this));
        saveButton.setOnTouchListener(new ExportTouchListener(this));
        importButton.setOnTouchListener(new ImportTouchListener(this));
        aboutButton.setOnTouchListener(new WifiCodeStoreAbbTouchListener(this));
        deleteButton.setOnTouchListener(new WifiCodeStoreDeleteTouchListener(this));
        addButton.setOnTouchListener(new WifiCodeStoreAddTouchListener(this));
        savedList.setOnItemClickListener(new WifiCodeStoreItemListener(this));
        savedList.setOnItemLongClickListener(new WifiCodeStoreItemLongClickListener(this));
    }

    /**
     * Action 0 appends the key. Action 1 removes its first equal occurrence through
     * List.remove(Object). Any other action does nothing. Adding "Home" twice and then removing it
     * once leaves one "Home" in the list.
     */
    void updateSelectedKeys(int action, String key) {
        switch (action) {
            case 0:
                selectedKeys.add(key);
                break;
            case 1:
                selectedKeys.remove(key);
                break;
        }
    }

    /**
     * Reloads the stored entries and rebinds the main list. loadMaskedEntries returns a map kept
     * in selectedItem, and the rows themselves are read from database.entries. The "Sel" value
     * goes to an ImageView, so it must be something SimpleAdapter can bind there, such as a
     * drawable resource id.
     */
    void refreshSavedList(ListView savedList) {
        database.open();
        ListAdapter adapter;
        savedList.setAdapter(null);
        selectedItem = database.loadMaskedEntries();
        savedEntries = database.entries;
        savedList.setAdapter(null);
        adapter = new SimpleAdapter(context,
                savedEntries,
                R.layout.lstvssid,
                new String[]{"Ssid", "Key", "Sel"},
                new int[]{R.id.textView1, R.id.textView2, R.id.imageView1});
        savedList.setAdapter(adapter);
    }

    /**
     * Does nothing when the file does not exist. The chooser title, subject and body are all
     * shareSubject followed by message, which exportToFile passes as the file name without ".txt".
     */
    private void shareFile(File file, String message) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        if (file.exists()) {
            shareIntent.setType("application/db");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file));
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject + message);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareSubject + message);
            startActivity(Intent.createChooser(shareIntent, (shareSubject + message)));
        }
    }

    /**
     * Builds a new four-frame AnimationDrawable on every call, 200 ms per frame, so one loop lasts
     * 800 ms. Stopping puts back the static scan drawable and the scan text in #FFCC00. Any
     * exception is swallowed, so a call made before showScanDialog has bound scanLayout and
     * scanStatus changes nothing on screen.
     */
    void setScanning(Boolean start) {
        try {
            BitmapDrawable frame0 = (BitmapDrawable) getResources().getDrawable(R.drawable.scan0);
            BitmapDrawable frame1 = (BitmapDrawable) getResources().getDrawable(R.drawable.scan1);
            BitmapDrawable frame2 = (BitmapDrawable) getResources().getDrawable(R.drawable.scan2);
            BitmapDrawable frame3 = (BitmapDrawable) getResources().getDrawable(R.drawable.scan3);
            scanAnimation = new AnimationDrawable();
            scanAnimation.addFrame(frame0, 200);
            scanAnimation.addFrame(frame1, 200);
            scanAnimation.addFrame(frame2, 200);
            scanAnimation.addFrame(frame3, 200);
            scanLayout.setBackgroundDrawable(scanAnimation);
            if (start) {
                scanAnimation.start();
            } else {
                scanAnimation.stop();
                scanStatus.setText(scanText);
                scanStatus.setTextColor(Color.parseColor("#FFCC00"));
                scanLayout.setBackgroundResource(R.drawable.scan);
            }
        } catch (Exception ee) {
        }
    }

    /**
     * Rebinds the scan list from wifiList. Whoever edits wifiList calls this afterwards so the
     * dialog shows the change.
     */
    void refreshScanList(ListView scanList) {
        scanList.setAdapter(null);
        ListAdapter adapter = new SimpleAdapter(context,
                wifiList,
                R.layout.wifilstv,
                new String[]{"SSID", "LEVIMG", "CAPNO", "CAPOP"},
                new int[]{R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4});
        scanList.setAdapter(adapter);
    }

    /**
     * Builds a new add dialog each time, prefilling the SSID from selectedSsid and leaving the key
     * empty. The gray background is replaced by a transparent one before show. Since the dialog is
     * not cancelable, only the touch listeners close it.
     */
    final void showEntryDialog() {
        addDialog = new Dialog(context);
        addDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        addDialog.setContentView(R.layout.dlgadd);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Drawable dr = new ColorDrawable(Color.GRAY);
        dr.setAlpha(130);
        addDialog.getWindow().setBackgroundDrawable(dr);
        addDialog.setCancelable(false);
        addTitle = (TextView) addDialog.findViewById(R.id.textView1);
        addTitle.setText(addDialogTitle);
        addSsidInput = (EditText) addDialog.findViewById(R.id.editText1);
        addKeyInput = (EditText) addDialog.findViewById(R.id.EditText01);
        addSsidInput.setText(selectedSsid);
        addDialogConfirm = (RelativeLayout) addDialog.findViewById(R.id.dgaddnew);
        addDialogBackground = (RelativeLayout) addDialog.findViewById(R.id.layaddbk);
        // Touching the backdrop goes to DismissTouchListener, and the confirm area goes to
        // AddEntryTouchListener, which reads addSsidInput and addKeyInput.
        addDialogBackground.setOnTouchListener(new DismissTouchListener(this));
        addDialogConfirm.setOnTouchListener(new AddEntryTouchListener(this));
        addDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        addDialog.show();
    }

    /**
     * Writes synchronously with commit. It does not rebuild any strings, so the caller must also
     * call updateTexts to switch the visible texts.
     */
    final void saveLanguage(int lang) {
        editor = langPrefs.edit();
        editor.putInt("lang", lang);
        editor.commit();
    }

    /**
     * Builds the scan dialog. The on/off icon reflects wifiEnabled at the moment the dialog opens,
     * and later changes appear only if other code updates wifiToggle.
     */
    final void showScanDialog() {
        scanDialog = new Dialog(context);
        scanDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        scanDialog.setContentView(R.layout.scan);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Drawable dr = new ColorDrawable(Color.GRAY);
        dr.setAlpha(130);
        scanDialog.getWindow().setBackgroundDrawable(dr);
        scanDialog.setCancelable(false);
        scanLayout = (RelativeLayout) scanDialog.findViewById(R.id.layscan);
        scanList = (ListView) scanDialog.findViewById(R.id.listView1);
        scanBackground = (RelativeLayout) scanDialog.findViewById(R.id.layscanbk);
        scanAddButton = (RelativeLayout) scanDialog.findViewById(R.id.scanadd);
        wifiToggle = (RelativeLayout) scanDialog.findViewById(R.id.layonof);
        scanStatus = (TextView) scanDialog.findViewById(R.id.textView1);
        scanStatus.setText(scanText);
        if (!this.wifiEnabled) {
            wifiToggle.setBackgroundResource(R.drawable.wifiof);
        } else {
            wifiToggle.setBackgroundResource(R.drawable.wifion);
        }
        wifiToggle.setOnTouchListener(new WifiToggleTouchListener(this));
        scanLayout.setOnTouchListener(new ScanTouchListener(this));
        scanList.setOnItemClickListener(new NetworkItemClickListener(this));
        // The add button goes to DismissAndRunTouchListener, and the backdrop goes to
        // CancelTouchListener.
        scanAddButton.setOnTouchListener(new DismissAndRunTouchListener(this));
        scanBackground.setOnTouchListener(new CancelTouchListener(this));
        scanDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        scanDialog.show();
    }

    /**
     * Asks before deleting. The outer layout and the OK button each get their own listener, and
     * the OK button's listener is DeleteAllTouchListener.
     */
    final void showConfirmDeleteDialog() {
        confirmDeleteDialog = new Dialog(context);
        confirmDeleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirmDeleteDialog.setContentView(R.layout.delconf);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Drawable dr = new ColorDrawable(Color.GRAY);
        dr.setAlpha(130);
        confirmDeleteDialog.getWindow().setBackgroundDrawable(dr);
        confirmDeleteDialog.setCancelable(false);
        confirmDeleteLayout = (RelativeLayout) confirmDeleteDialog.findViewById(R.id.layconfdel);
        confirmDeleteOkButton = (RelativeLayout) confirmDeleteDialog.findViewById(R.id.layconfdelok);
        confirmDeleteLayout.setOnTouchListener(new ConfirmDeleteTouchListener(this));
        confirmDeleteOkButton.setOnTouchListener(new DeleteAllTouchListener(this));
        confirmDeleteDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        confirmDeleteDialog.show();
    }

    /**
     * Prefills both fields from selectedSsid and selectedPassword, so those must be set from the
     * chosen entry before this runs.
     */
    final void showEditDialog() {
        editDialog = new Dialog(context);
        editDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        editDialog.setContentView(R.layout.layedit);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Drawable dr = new ColorDrawable(Color.GRAY);
        dr.setAlpha(130);
        editDialog.getWindow().setBackgroundDrawable(dr);
        editDialog.setCancelable(false);
        editBackground = (RelativeLayout) editDialog.findViewById(R.id.laybkedit);
        editSaveButton = (RelativeLayout) editDialog.findViewById(R.id.laysvedit);
        editSsidInput = (EditText) editDialog.findViewById(R.id.editxtssid);
        editKeyInput = (EditText) editDialog.findViewById(R.id.editxtkey);
        editTitle = (TextView) editDialog.findViewById(R.id.txtvedit);
        editTitle.setText(editTitleText);
        editSsidInput.setText(selectedSsid);
        editKeyInput.setText(selectedPassword);
        editSaveButton.setOnTouchListener(new SaveEntryTouchListener(this));
        editBackground.setOnTouchListener(new CancelEditTouchListener(this));
        editDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        editDialog.show();
    }

    /**
     * Builds the about dialog and sets the activity title to the app label, " v " and the version
     * name. If the package lookup fails, only the stack trace is printed and the title and appName
     * stay as they were.
     */
    final void showAboutDialog() {
        aboutDialog = new Dialog(context);
        aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        aboutDialog.setContentView(R.layout.abb);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Drawable dr = new ColorDrawable(Color.GRAY);
        dr.setAlpha(130);
        aboutDialog.getWindow().setBackgroundDrawable(dr);
        aboutDialog.setCancelable(false);
        PackageInfo pInfo;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            appName = getApplicationInfo().loadLabel(getPackageManager()).toString();
            // appName is set only here. refreshTitle therefore shows an empty title until this
            // dialog has been opened once, and afterwards shows the label without the version.
            appTitle = appName + " v " + pInfo.versionName;
            setTitle(appTitle);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        languageButton = (RelativeLayout) aboutDialog.findViewById(R.id.laylang);
        languageMenu = (RelativeLayout) aboutDialog.findViewById(R.id.layshwlang);
        emailButton = (RelativeLayout) aboutDialog.findViewById(R.id.laymail);
        facebookButton = (RelativeLayout) aboutDialog.findViewById(R.id.layface);
        twitterButton = (RelativeLayout) aboutDialog.findViewById(R.id.laytwit);
        youtubeButton = (RelativeLayout) aboutDialog.findViewById(R.id.laytube);
        aboutBackground = (RelativeLayout) aboutDialog.findViewById(R.id.layabbk);
        englishButton = (RelativeLayout) aboutDialog.findViewById(R.id.layeng);
        arabicButton = (RelativeLayout) aboutDialog.findViewById(R.id.layara);
        frenchButton = (RelativeLayout) aboutDialog.findViewById(R.id.layfra);
        spanishButton = (RelativeLayout) aboutDialog.findViewById(R.id.layspa);
        italianButton = (RelativeLayout) aboutDialog.findViewById(R.id.layita);
        russianButton = (RelativeLayout) aboutDialog.findViewById(R.id.layruss);
        paintLink = (RelativeLayout) aboutDialog.findViewById(R.id.laypaint);
        adsAboutButton = (RelativeLayout) aboutDialog.findViewById(R.id.layadsab);
        secretTapView = (TextView) aboutDialog.findViewById(R.id.textView2);
        languageMenu.setVisibility(View.INVISIBLE);
        // Shows the flag for the current language. An index outside 0 to 5 keeps the layout's
        // default background.
        switch (languageIndex) {
            case 0:
                languageButton.setBackgroundResource(R.drawable.eng);
                break;
            case 1:
                languageButton.setBackgroundResource(R.drawable.ara);
                break;
            case 2:
                languageButton.setBackgroundResource(R.drawable.fra);
                break;
            case 3:
                languageButton.setBackgroundResource(R.drawable.spa);
                break;
            case 4:
                languageButton.setBackgroundResource(R.drawable.ita);
                break;
            case 5:
                languageButton.setBackgroundResource(R.drawable.russ);
                break;
        }
        secretTapView.setOnTouchListener(new SecretTapTouchListener(this));
        adsAboutButton.setOnTouchListener(new AdsCounterTouchListener(this));
        paintLink.setOnTouchListener(new OpenLinkTouchListener(this));
        aboutBackground.setOnTouchListener(new DismissAndRefreshTouchListener(this));
        languageButton.setOnTouchListener(new LanguageTouchListener(this));
        emailButton.setOnTouchListener(new EmailTouchListener(this));
        facebookButton.setOnTouchListener(new FacebookTouchListener(this));
        twitterButton.setOnTouchListener(new TwitterTouchListener(this));
        youtubeButton.setOnTouchListener(new YouTubeTouchListener(this));
        englishButton.setOnTouchListener(new EnglishTouchListener(this));
        arabicButton.setOnTouchListener(new ArabicTouchListener(this));
        frenchButton.setOnTouchListener(new FrenchTouchListener(this));
        spanishButton.setOnTouchListener(new SpanishTouchListener(this));
        italianButton.setOnTouchListener(new ItalianTouchListener(this));
        russianButton.setOnTouchListener(new RussianTouchListener(this));
        aboutDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        aboutDialog.show();
    }

    /**
     * One of three pieces that updateTexts joins before hashing into expectedPackageHash.
     */
    private void initPackageSuffix() {
        packageSuffix = "icodestore";
    }

    private void initPackageMiddle() {
        packageMiddle = "dprint.wif";
    }

    /**
     * Besides loading the link strings, sets packagePrefix. updateTexts calls this before it
     * hashes the three pieces.
     */
    private void loadResourceStrings() {
        kidsUrl = context.getString(R.string.kidsurl);
        twitterUrl = context.getString(R.string.strtwit);
        youtubeUrl = context.getString(R.string.stubi);
        paintUrl = context.getString(R.string.strpaint);
        packagePrefix = "com.Kidshan";
    }

    /**
     * All three preference handles open the same file, so "shads", "lang" and "val" live in a
     * single store.
     */
    private void initState() {
        langPrefs = context.getSharedPreferences(
                "com.Valrolio.wificodestore", Context.MODE_PRIVATE);
        launchPrefs = context.getSharedPreferences(
                "com.Valrolio.wificodestore", Context.MODE_PRIVATE);
        adsPrefs = context.getSharedPreferences(
                "com.Valrolio.wificodestore",
                Context.MODE_PRIVATE);
        adsRemaining = adsPrefs.getInt("shads", adsRemaining);
        languageIndex = langPrefs.getInt("lang", languageIndex);
        launchCount = launchPrefs.getInt("val", launchCount);
        updateTexts();
        database.open();
        database.loadEntries();
        refreshSavedList(savedList);
        // The digests were computed in updateTexts just above, so this must run after it. On a
        // mismatch failOnMismatch throws, which ends onCreate before any listener is attached.
        if (packageHash.compareTo(expectedPackageHash) != 0) {
            failOnMismatch();
        }
        // Counts launches up to 6 and then stops. A stored 5 becomes 6, and a stored 6 stays 6.
        if (launchCount < 6) {
            launchCount++;
            saveLaunchCount(launchCount);
        }
        // A stored 6 becomes 5 and shows "5". Later launches show 4, 3, 2 and 1. When the stored
        // value is 1 the counter is hidden and stays at 1 from then on.
        if (adsRemaining >= 2) {
            adsRemaining--;
            adsCounterLayout.setVisibility(View.VISIBLE);
            adsCountText.setText(String.valueOf(adsRemaining));
            saveAdsRemaining(adsRemaining);
        } else {
            adsCounterLayout.setVisibility(View.INVISIBLE);
        }
        requestMissingPermissions();
    }

    final void refreshTitle() {
        this.setTitle(appName);
    }

    // Deliberately throws a NullPointerException when the package name check fails.
    final void failOnMismatch(){
        missingValue = null;
        missingValue.getBytes();
    }

    // Starts the countdown task when the computed checksum does not match the expected one.
    private void startCountdownIfMismatch() {
        // updateTexts calls this every time it runs, so each language refresh with a mismatch
        // schedules one more task on countdownTimer.
        if (computedChecksum.compareTo(expectedChecksum) != 0) {
            startCountdown();
        }
    }

    /**
     * Recomputes every digest and reloads the texts for languageIndex. The calls must stay in this
     * order because the package pieces have to be set before they are hashed.
     */
    void updateTexts() {
        loadResourceStrings();
        initPackageMiddle();
        initPackageSuffix();
        expectedPackageHash = md5(packagePrefix + packageMiddle + packageSuffix);
        packageHash = md5(getPackageName());
        // Two 32-character digests joined into 64 characters. The first covers the app name
        // followed by the banner ad unit id, and the second covers the package name.
        computedChecksum = md5(getString(R.string.app_name)
                + getString(R.string.banner_ad_unit_id)) + md5(context.getPackageName());
        expectedChecksum = "92fbb31d7d7f7211f06a5a03acfeb455" + checksumSuffix;

        startCountdownIfMismatch();

        // Each case fills the same fifteen fields from the resource ids for that language.
        switch (languageIndex) {
            case 0:
                addDialogTitle = getString(R.string.sadd);
                scanText = getString(R.string.sscan);
                pleaseFillText = getString(R.string.splzfl);
                selectToDeleteText = getString(R.string.Sseltodel);
                copyText = getString(R.string.strcopy);
                wifiDisabledText = getString(R.string.wifdsbl);
                editTitleText = getString(R.string.sedit);
                doneText = getString(R.string.sdone);
                gpsText = getString(R.string.strgps);
                importMessage = getString(R.string.strdbimprt);
                saveMessage = getString(R.string.strdbsavet);
                updatedMessage = getString(R.string.strdbupdated);
                fileDeletedMessage = getString(R.string.filedell);
                deleteConfirmMessage = getString(R.string.delconf);
                shareSubject = getResources().getString(R.string.strshare);
                break;
            case 1:
                addDialogTitle = getString(R.string.saddar);
                scanText = getString(R.string.sscanar);
                pleaseFillText = getString(R.string.splzflar);
                selectToDeleteText = getString(R.string.Sseltodelar);
                copyText = getString(R.string.strcopyar);
                wifiDisabledText = getString(R.string.wifdsblar);
                editTitleText = getString(R.string.seditar);
                doneText = getString(R.string.sdonear);
                gpsText = getString(R.string.strgpsar);
                importMessage = getString(R.string.strdbimprtar);
                saveMessage = getString(R.string.strdbsavetar);
                updatedMessage = getString(R.string.strdbupdatedar);
                fileDeletedMessage = getString(R.string.filedellar);
                deleteConfirmMessage = getString(R.string.delconfar);
                shareSubject = getResources().getString(R.string.strsharear);
                break;
            case 2:
                addDialogTitle = getString(R.string.saddfr);
                scanText = getString(R.string.sscanfr);
                pleaseFillText = getString(R.string.splzflfr);
                selectToDeleteText = getString(R.string.Sseltodelfr);
                copyText = getString(R.string.strcopyfr);
                wifiDisabledText = getString(R.string.wifdsblfr);
                editTitleText = getString(R.string.seditfr);
                doneText = getString(R.string.sdonefr);
                gpsText = getString(R.string.strgpsfr);
                importMessage = getString(R.string.strdbimprtfr);
                saveMessage = getString(R.string.strdbsavetfr);
                updatedMessage = getString(R.string.strdbupdatedfr);
                fileDeletedMessage = getString(R.string.filedellfr);
                deleteConfirmMessage = getString(R.string.delconffr);
                shareSubject = getResources().getString(R.string.strsharefr);
                break;
            case 3:
                addDialogTitle = getString(R.string.saddsp);
                scanText = getString(R.string.sscansp);
                pleaseFillText = getString(R.string.splzflsp);
                selectToDeleteText = getString(R.string.Sseltodelsp);
                copyText = getString(R.string.strcopysp);
                wifiDisabledText = getString(R.string.wifdsblsp);
                editTitleText = getString(R.string.seditsp);
                doneText = getString(R.string.sdonesp);
                gpsText = getString(R.string.strgpssp);
                importMessage = getString(R.string.strdbimprtsp);
                saveMessage = getString(R.string.strdbsavetsp);
                updatedMessage = getString(R.string.strdbupdatedsp);
                fileDeletedMessage = getString(R.string.filedellsp);
                deleteConfirmMessage = getString(R.string.delconfsp);
                shareSubject = getResources().getString(R.string.strsharesp);
                break;
            case 4:
                addDialogTitle = getString(R.string.saddit);
                scanText = getString(R.string.sscanit);
                pleaseFillText = getString(R.string.splzflit);
                selectToDeleteText = getString(R.string.Sseltodelit);
                copyText = getString(R.string.strcopyit);
                wifiDisabledText = getString(R.string.wifdsblit);
                editTitleText = getString(R.string.seditit);
                doneText = getString(R.string.sdoneit);
                gpsText = getString(R.string.strgpsit);
                importMessage = getString(R.string.strdbimprtit);
                saveMessage = getString(R.string.strdbsavetit);
                updatedMessage = getString(R.string.strdbupdatedit);
                fileDeletedMessage = getString(R.string.filedellit);
                deleteConfirmMessage = getString(R.string.delconfit);
                shareSubject = getResources().getString(R.string.strshareit);
                break;
            case 5:
                addDialogTitle = getString(R.string.saddru);
                scanText = getString(R.string.sscanru);
                pleaseFillText = getString(R.string.splzflru);
                selectToDeleteText = getString(R.string.Sseltodelru);
                copyText = getString(R.string.strcopyru);
                wifiDisabledText = getString(R.string.wifdsblru);
                editTitleText = getString(R.string.seditru);
                doneText = getString(R.string.sdoneru);
                gpsText = getString(R.string.strgpsru);
                importMessage = getString(R.string.strdbimprtru);
                saveMessage = getString(R.string.strdbsavetru);
                updatedMessage = getString(R.string.strdbupdatedru);
                fileDeletedMessage = getString(R.string.filedellru);
                deleteConfirmMessage = getString(R.string.delconfru);
                shareSubject = getResources().getString(R.string.strshareru);
                break;
        }
    }

    /**
     * Collects the required permissions that are not yet granted and requests them together with
     * code 10. It returns true only when none were missing. The answer arrives later in
     * onRequestPermissionsResult, and initState ignores the return value.
     */
    private boolean requestMissingPermissions() {
        List<String> missingPermissions = new ArrayList<String>();
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }
        boolean allPermissionsGranted = true;
        if (!missingPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, missingPermissions.toArray(new String[missingPermissions.size()]), 10);
            allPermissionsGranted = false;
        }
        return allPermissionsGranted;
    }

    /**
     * Also stores the result in gpsEnabled, so other code can read the last checked state without
     * querying the LocationManager again.
     */
    final Boolean isGpsEnabled() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            this.gpsEnabled = true;
        } else {
            this.gpsEnabled = false;
        }
        return this.gpsEnabled;
    }

    /**
     * Handles only request code 10, the code that requestMissingPermissions uses. No field changes
     * as a result, so nothing here alters how the app behaves after the user answers.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 10:
                if (grantResults.length > 0) {
                    String permissionsDenied = "";
                    for (String per : permissions) {
                        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            permissionsDenied += "\n" + per;
                        }
                    }
                }
                return;
        }
    }

    /**
     * Returns the lowercase hex MD5 of the string's default-charset bytes, 32 characters long, or
     * null if MD5 is unavailable.
     */
    public String md5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(s.getBytes());
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < bytes.length; i++) {
                // OR-ing with 256 forces three hex digits, and substring(1,3) keeps the last two.
                // Byte 0x0A gives 266, which is "10a", and keeps "0a". Byte -1 gives 511, which is
                // "1ff", and keeps "ff".
                buffer.append(Integer.toHexString((bytes[i] & 255) | 256).substring(1, 3));
            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException ex) {
        }
        return null;
    }

    /**
     * Schedules a new CountdownTask after 10 ms and every 10 ms after that. The field keeps only
     * the newest task, so stopTimer cannot reach tasks started earlier.
     */
    public void startCountdown() {
        countdownTask = new CountdownTask(this);
        countdownTimer.schedule(countdownTask, 10, 10);
    }

    /**
     * Stores the launch count under "val" in the shared preference file.
     */
    public void saveLaunchCount(int saveval) {
        editor = launchPrefs.edit();
        editor.putInt("val", saveval);
        editor.commit();
    }

    /**
     * Writes content to the WifiCodeStore folder at the root of external storage, as filename plus
     * ".txt", replacing any existing file, and then offers it through shareFile. The writer is
     * closed even if writing fails. On an IOException the trace is printed and nothing is shared.
     */
    public void exportToFile(Context context, String filename, String content) {
        try {
            File directory = new File(Environment.getExternalStorageDirectory(), "WifiCodeStore");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File f = new File(directory, filename + ".txt");
            FileWriter writer = new FileWriter(f);
            try {
                writer.append(content);
                writer.flush();
            } finally {
                writer.close();
            }
            shareFile(f, filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The null check covers the case where no countdown was ever started.
     */
    public void stopTimer() {
        if (countdownTask != null) {
            countdownTask.cancel();
        }
    }

    final void handleTimeout() {
        finish();
    }

    /**
     * Reloads the list whenever the activity becomes visible. This includes right after onCreate,
     * so on launch the list is loaded both in initState and here.
     */
    @Override
    public void onStart() {
        super.onStart();
        refreshSavedList(savedList);
    }

    /**
     * wifiStateReceiver is always registered in onCreate, so it is always unregistered here.
     * scanReceiver is unregistered only when scanReady shows it was registered.
     */
    @Override
    public void onDestroy() {
        unregisterReceiver(this.wifiStateReceiver);
        if (!scanReady) {
            unregisterReceiver(this.scanReceiver);
        }
        super.onDestroy();
    }

    /**
     * Stores the remaining ad count under "shads", which initState reads and decrements on the
     * next launch.
     */
    public void saveAdsRemaining(int saveval) {
        editor = adsPrefs.edit();
        editor.putInt("shads", saveval);
        editor.commit();
    }
}
