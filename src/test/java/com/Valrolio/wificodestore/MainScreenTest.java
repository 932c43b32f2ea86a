/*
 * Drives the main screen as a user would. It covers adding networks by hand or from a scan, the
 * Wi-Fi switch and its icons, the actions on a tapped row, marking and deleting rows, the about
 * dialog with its languages and links, and the ads panel. The screen's state lives in the app
 * database and in the shared preferences read through prefs. Tests set the lang, val and shads
 * values there before start() to choose the starting state.
 */
package com.Valrolio.wificodestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

public class MainScreenTest extends BehindChecks {
    /**
     * The app's preferences file, named after the package; tests write it before start() and read
     * it afterwards.
     */
    SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.Valrolio.wificodestore", Context.MODE_PRIVATE);

    /**
     * Leaves one saved row, Home with key abc123, tapped as row 0.
     */
    void startWithHomeTapped() {
        start();
        addByHand("Home", "abc123");
        tapRow(0);
    }

    @Test
    public void startListsMaskedKeysRestoresLanguageKeepsCountsAndFollowsWifi() {
        // Inserted before the screen starts, so the first listing must read it from the database.
        SsidDatabase database = new SsidDatabase(RuntimeEnvironment.getApplication());
        database.open();
        WifiKeyEntry home = new WifiKeyEntry();
        home.setName("Home");
        home.setPassword("abc123");
        database.insertEntry(home);
        // lang 2 is the third language button, whose texts end in fr; val is raised by one by
        // start(), here from 5 to 6.
        prefs.edit().putInt("lang", 2).putInt("val", 5).putInt("shads", 2).commit();
        start();
        assertEquals("Home", row(0).get("Ssid"));
        // The listed key is masked: six asterisks for the six-character abc123.
        assertEquals("******", row(0).get("Key"));
        assertEquals(store.getString(R.string.saddfr), store.addDialogTitle);
        assertEquals(6, prefs.getInt("val", 0));
        assertEquals(View.VISIBLE, store.adsCounterLayout.getVisibility());
        assertEquals("1", store.adsCountText.getText().toString());
        // Storage and coarse location are requested together, in that order.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION),
                Arrays.asList(shadowOf(store).getLastRequestedPermission().requestedPermissions));
        wifiState(WifiManager.WIFI_STATE_ENABLED);
        assertEquals(R.drawable.wion, drawableOf(store.wifiIcon));
        // A second start with val already at 6 leaves it at 6 and hides the ads counter.
        start();
        assertEquals(6, prefs.getInt("val", 0));
        assertEquals(View.INVISIBLE, store.adsCounterLayout.getVisibility());
    }

    @Test
    public void addByHandInsertsTheNetworkAfterTheEmptyFieldsAsk() {
        start();
        touch(store.addButton);
        touch(store.scanAddButton);
        // The scan dialog's add button closes that dialog and opens the entry dialog.
        assertFalse(store.scanDialog.isShowing());
        assertTrue(store.addDialog.isShowing());
        store.addSsidInput.setText("Home");
        touch(store.addDialogConfirm);
        // A missing key keeps the dialog open and only shows the please-fill toast.
        assertEquals(store.pleaseFillText, toast());
        store.addKeyInput.setText("abc123");
        touch(store.addDialogConfirm);
        assertFalse(store.addDialog.isShowing());
        assertEquals(1, store.savedList.getCount());
        assertEquals("Home", row(0).get("Ssid"));
        touch(store.addButton);
        touch(store.scanAddButton);
        // Touching the background dismisses the dialog without inserting anything.
        touch(store.addDialogBackground);
        assertFalse(store.addDialog.isShowing());
        assertEquals(1, store.savedList.getCount());
    }

    /**
     * ScanResult fields are public, so a fake scan entry is built by assigning them directly.
     */
    static ScanResult network(String ssid, String bssid, String capabilities, int level) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = capabilities;
        result.level = level;
        return result;
    }

    WifiManager openScanDialog(boolean location) {
        WifiManager wifi = (WifiManager) store.getSystemService(Context.WIFI_SERVICE);
        // GPS on or off decides which branch the scan tap takes.
        shadowOf((LocationManager) store.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, location);
        wifiState(WifiManager.WIFI_STATE_ENABLED);
        touch(store.addButton);
        return wifi;
    }

    void scan(WifiManager wifi, ScanResult... results) {
        shadowOf(wifi).setScanResults(Arrays.asList(results));
        // DOWN is processed, then UP is dispatched without idling, so the Scanning.... status can
        // be read before the posted results arrive.
        press(store.scanLayout, MotionEvent.ACTION_DOWN);
        dispatch(store.scanLayout, MotionEvent.ACTION_UP);
        assertEquals("Scanning....", store.scanStatus.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scanListsTheNetworksAndAPickOpensTheEntryDialogWithItsSsid() {
        start();
        WifiManager wifi = openScanDialog(true);
        scan(wifi, network("Cafe", "00:11:22:33:44:02", "[ESS]", -60));
        // Once results arrive, the status returns to the scan text.
        assertEquals(store.scanText, store.scanStatus.getText().toString());
        assertEquals(1, store.scanList.getCount());
        // Picking a scanned row closes the scan dialog and fills the SSID field.
        store.scanList.performItemClick(null, 0, 0);
        assertFalse(store.scanDialog.isShowing());
        assertEquals("Cafe", store.addSsidInput.getText().toString());
        touch(store.addButton);
        // A second scan lists both networks, replacing the earlier result.
        scan(wifi, network("Cafe", "00:11:22:33:44:02", "[ESS]", -60), network("Home", "00:11:22:33:44:01", "[ESS]", -40));
        assertEquals(2, store.scanList.getCount());
    }

    @Test
    public void scanMarksSecuredAndOpenNetworksAndBarsTheConnectedOne() {
        start();
        WifiInfo connection = ShadowWifiInfo.newInstance();
        // Only the scanned row whose BSSID matches the connection info gets level bars.
        shadowOf(connection).setBSSID("00:11:22:33:44:01");
        shadowOf(connection).setRssi(-50);
        WifiManager wifi = openScanDialog(true);
        shadowOf(wifi).setConnectionInfo(connection);
        // At 0.99 of full signal the connected row shows three bars; at 1.0 it shows four.
        ShadowWifiManager.setSignalLevelInPercent(0.99f);
        scan(wifi, network("Home", "00:11:22:33:44:01", "[WPA2-PSK-CCMP][ESS]", -40));
        assertEquals("|||", ((Map) store.scanList.getItemAtPosition(0)).get("LEVIMG"));
        ShadowWifiManager.setSignalLevelInPercent(1f);
        scan(wifi, network("Home", "00:11:22:33:44:01", "[WPA2-PSK-CCMP][ESS]", -40),
                network("Cafe", "00:11:22:33:44:02", "[ESS]", -60), network("Old", "00:11:22:33:44:03", "[WEP]", -70));
        // For each row, the expected CAPNO and CAPOP marks: the secured rows (WPA2, WEP) fill the
        // first, and the open row fills the second.
        String[][] marks = {{"[¤]", ""}, {"", "]¤["}, {"[¤]", ""}};
        for (int i = 0; i < marks.length; i++) {
            Map item = (Map) store.scanList.getItemAtPosition(i);
            assertEquals(marks[i][0], item.get("CAPNO"));
            assertEquals(marks[i][1], item.get("CAPOP"));
            assertEquals(i == 0 ? "||||" : "", item.get("LEVIMG"));
        }
    }

    @Test
    @Config(shadows = ToastWithView.class)
    public void scanNeedsWifiThenLocation() {
        start();
        WifiManager wifi = openScanDialog(false);
        // With location off, a scan shows the GPS toast and opens the location source settings.
        touch(store.scanLayout);
        assertEquals(store.gpsText, toast());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted(store).getAction());
        wifiState(WifiManager.WIFI_STATE_DISABLED);
        // Location is still off, yet the Wi-Fi toast shows, so Wi-Fi is checked first; nothing
        // gets listed.
        touch(store.scanLayout);
        assertEquals(store.wifiDisabledText, toast());
        assertEquals(0, store.scanList.getCount());
    }

    @Test
    public void wifiButtonSwitchesWifiAndTheIconsFollowItsBroadcasts() {
        start();
        WifiManager wifi = (WifiManager) store.getSystemService(Context.WIFI_SERVICE);
        // The icons follow the last broadcast, so the state is both set and broadcast.
        wifi.setWifiEnabled(false);
        wifiState(WifiManager.WIFI_STATE_DISABLED);
        touch(store.addButton);
        assertEquals(R.drawable.wifiof, drawableOf(store.wifiToggle));
        // The toggle flips the WifiManager state, but its icon changes only once the enabled
        // broadcast arrives.
        touch(store.wifiToggle);
        assertTrue(wifi.isWifiEnabled());
        wifiState(WifiManager.WIFI_STATE_ENABLED);
        assertEquals(R.drawable.wifion, drawableOf(store.wifiToggle));
        touch(store.wifiToggle);
        assertFalse(wifi.isWifiEnabled());
    }

    @Test
    public void onlyAnEnabledWifiStateShowsTheOnIcons() {
        start();
        touch(store.addButton);
        // Every state other than ENABLED counts as off, the transitional ones and UNKNOWN
        // included.
        int[] states = {WifiManager.WIFI_STATE_ENABLED, WifiManager.WIFI_STATE_DISABLED, WifiManager.WIFI_STATE_DISABLING,
                WifiManager.WIFI_STATE_ENABLING, WifiManager.WIFI_STATE_UNKNOWN};
        for (int state : states) {
            wifiState(state);
            boolean on = state == WifiManager.WIFI_STATE_ENABLED;
            assertEquals(on, store.wifiEnabled);
            assertEquals(on ? R.drawable.wion : R.drawable.wiof, drawableOf(store.wifiIcon));
            assertEquals(on ? R.drawable.wifion : R.drawable.wifiof, drawableOf(store.wifiToggle));
        }
    }

    @Test
    public void tappingARowCopiesItsKeyAndShowsItsActions() {
        startWithHomeTapped();
        ClipboardManager clipboard = (ClipboardManager) store.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping copies the stored key, not the masked one, to the clipboard.
        assertEquals("abc123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(store.copyText, toast());
        for (View action : new View[]{store.eyeButton, store.editButton, store.shareKeyButton, store.smsButton}) {
            assertEquals(View.VISIBLE, action.getVisibility());
        }
    }

    @Test
    public void theCopyToastStopsAfterTheFirstLaunches() {
        // With val at 4 before start (5 after), the copy toast is no longer shown.
        prefs.edit().putInt("val", 4).commit();
        startWithHomeTapped();
        assertNull(toast());
    }

    @Test
    public void eyeShowsTheStoredKeyWhileHeld() {
        startWithHomeTapped();
        // The key panel is visible only between DOWN and UP.
        press(store.eyeButton, MotionEvent.ACTION_DOWN);
        assertEquals(View.VISIBLE, store.keyPanel.getVisibility());
        assertEquals("abc123", store.keyTextView.getText().toString());
        press(store.eyeButton, MotionEvent.ACTION_UP);
        assertEquals(View.INVISIBLE, store.keyPanel.getVisibility());
    }

    @Test
    public void editSavesTheRowAfterTheEmptyFieldsAsk() {
        startWithHomeTapped();
        touch(store.editButton);
        assertEquals("Home", store.editSsidInput.getText().toString());
        assertEquals("abc123", store.editKeyInput.getText().toString());
        // Blank key first: the save is refused with the please-fill toast.
        store.editKeyInput.setText("");
        touch(store.editSaveButton);
        assertEquals(store.pleaseFillText, toast());
        store.editSsidInput.setText("Office");
        store.editKeyInput.setText("xyz789");
        touch(store.editSaveButton);
        assertEquals(store.updatedMessage, toast());
        assertFalse(store.editDialog.isShowing());
        assertEquals("Office", row(0).get("Ssid"));
        tapRow(0);
        // Tapping the row again reads the new key back from it.
        assertEquals("xyz789", store.selectedPassword);
        touch(store.editButton);
        // A background touch closes the edit dialog.
        touch(store.editBackground);
        assertFalse(store.editDialog.isShowing());
    }

    @Test
    public void shareKeyWritesTheKeyFileAndOpensTheChooser() throws Exception {
        startWithHomeTapped();
        touch(store.shareKeyButton);
        // The key file is written to a WifiCodeStore folder in storage and named after the SSID;
        // it holds the SSID and the key on two lines.
        File file = new File(Environment.getExternalStorageDirectory(), "WifiCodeStore/Home.txt");
        assertEquals("Home\nabc123", new String(Files.readAllBytes(file.toPath())));
        Intent chooser = nextStarted(store);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("file://" + file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(WifiCodeStore.shareSubject + "Home", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void smsOpensTheMessagingAppWithTheKey() {
        startWithHomeTapped();
        touch(store.smsButton);
        Intent sms = nextStarted(store);
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        // The SMS body is the SSID, a colon, a newline, then the key.
        assertEquals("Home:\nabc123", sms.getStringExtra("sms_body"));
    }

    @Test
    public void longPressMarksRowsAndDeleteRemovesTheMarkedOnes() {
        start();
        touch(store.deleteButton);
        // With no rows marked, delete only asks the user to select rows.
        assertEquals(store.selectToDeleteText, toast());
        addByHand("Home", "abc123");
        addByHand("Cafe", "latte1");
        longPress(0);
        longPress(1);
        // A second long press on row 1 unmarks it, leaving only Home marked.
        longPress(1);
        assertEquals(String.valueOf(R.drawable.sel), row(0).get("Sel"));
        assertEquals(String.valueOf(R.drawable.no), row(1).get("Sel"));
        touch(store.deleteButton);
        // The confirm dialog's outer layout cancels: the dialog closes and both rows stay.
        touch(store.confirmDeleteLayout);
        assertFalse(store.confirmDeleteDialog.isShowing());
        assertEquals(2, store.savedList.getCount());
        touch(store.deleteButton);
        // OK deletes only the marked Home row.
        touch(store.confirmDeleteOkButton);
        assertFalse(store.confirmDeleteDialog.isShowing());
        assertEquals(1, store.savedList.getCount());
        assertEquals("Cafe", row(0).get("Ssid"));
    }

    @Test
    public void aStartClearsTheMarks() {
        start();
        addByHand("Home", "abc123");
        longPress(0);
        // A new start shows every row unmarked again.
        start();
        assertEquals(String.valueOf(R.drawable.no), row(0).get("Sel"));
    }

    @Test
    public void aboutShowsNameAndVersionSwitchesLanguageAndOpensItsLinks() {
        start();
        touch(store.aboutButton);
        // About puts the name and version in the title; closing it below restores the plain name.
        assertEquals("Wifi Keys Store v 1.0", store.getTitle().toString());
        touch(store.languageButton);
        assertEquals(View.VISIBLE, store.languageMenu.getVisibility());
        touch(store.arabicButton);
        // Stopped again after the switch, as start() does after setup.
        store.stopTimer();
        assertEquals(store.getString(R.string.saddar), store.addDialogTitle);
        // Arabic is index 1 of the language buttons, and that index is stored as lang.
        assertEquals(1, prefs.getInt("lang", 0));
        assertEquals(View.INVISIBLE, store.languageMenu.getVisibility());
        assertEquals(R.drawable.ara, drawableOf(store.languageButton));
        View[] links = {store.facebookButton, store.twitterButton, store.youtubeButton, store.paintLink, store.adsAboutButton};
        // Each link's expected target: the string resources for the social and paint links, and
        // the ad-free store page.
        String[] targets = {store.getString(R.string.kidsurl), store.getString(R.string.strtwit), store.getString(R.string.stubi),
                store.getString(R.string.strpaint), "market://details?id=" + store.proPackage};
        for (int i = 0; i < links.length; i++) {
            touch(links[i]);
            assertEquals(Uri.parse(targets[i]), nextStarted(store).getData());
        }
        touch(store.emailButton);
        Intent mail = nextStarted(store).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Email starts a chooser around a SENDTO intent and closes the about dialog.
        assertFalse(store.aboutDialog.isShowing());
        // The text stays the app name when checked before each of the four presses; after the
        // fourth press it shows the three package pieces joined.
        for (int tap = 1; tap <= 4; tap++) {
            assertEquals(store.getString(R.string.app_name), store.secretTapView.getText().toString());
            press(store.secretTapView, MotionEvent.ACTION_DOWN);
        }
        assertEquals(store.packagePrefix + store.packageMiddle + store.packageSuffix, store.secretTapView.getText().toString());
        touch(store.aboutBackground);
        assertEquals("Wifi Keys Store", store.getTitle().toString());
    }

    @Test
    public void eachLanguageButtonSwitchesToItsTexts() {
        // Resource names of the fifteen texts; each language's copy is the name plus its suffix.
        String[] names = {"sadd", "sscan", "splzfl", "Sseltodel", "strcopy", "wifdsbl", "sedit", "sdone", "strgps",
                "strdbimprt", "strdbsavet", "strdbupdated", "filedell", "delconf", "strshare"};
        // Suffix index equals the lang value the button stores, from English 0 through Russian 5.
        String[] suffixes = {"", "ar", "fr", "sp", "it", "ru"};
        start();
        touch(store.aboutButton);
        View[] buttons = {store.englishButton, store.arabicButton, store.frenchButton, store.spanishButton,
                store.italianButton, store.russianButton};
        // Going from last to first, each press switches away from the language just set, and
        // English ends the run.
        for (int i = buttons.length - 1; i >= 0; i--) {
            touch(store.languageButton);
            touch(buttons[i]);
            store.stopTimer();
            assertEquals(i, prefs.getInt("lang", -1));
            // The screen's fields and static messages, in the same order as names.
            String[] shown = {store.addDialogTitle, store.scanText, store.pleaseFillText, store.selectToDeleteText,
                    store.copyText, store.wifiDisabledText, store.editTitleText, store.doneText, store.gpsText,
                    WifiCodeStore.importMessage, WifiCodeStore.saveMessage, WifiCodeStore.updatedMessage,
                    WifiCodeStore.fileDeletedMessage, WifiCodeStore.deleteConfirmMessage, WifiCodeStore.shareSubject};
            for (int j = 0; j < names.length; j++) {
                assertEquals(store.getString(store.getResources().getIdentifier(names[j] + suffixes[i], "string",
                        store.getPackageName())), shown[j]);
            }
        }
    }

    @Test
    public void adsPanelLinksToTheAdFreeVersionAndItsXHidesIt() {
        start();
        touch(store.adsButton);
        assertEquals(Uri.parse("market://details?id=" + store.proPackage), nextStarted(store).getData());
        int deleteImage = drawableOf(store.deleteButton);
        // The X hides the counter panel and leaves the delete button's image as it was.
        touch(store.noAdsButton);
        assertEquals(View.INVISIBLE, store.adsCounterLayout.getVisibility());
        assertEquals(deleteImage, drawableOf(store.deleteButton));
    }
}
