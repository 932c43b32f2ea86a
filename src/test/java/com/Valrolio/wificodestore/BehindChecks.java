/*
 * Base for the Robolectric tests of the main and Explorer screens. start() builds and sets up
 * WifiCodeStore with its package check shadowed out, and the helpers then drive it through
 * touches, list clicks and broadcasts. Helpers that post work idle the main looper afterwards, so
 * handlers and dialogs have run before a test asserts. Every start() call replaces the controller
 * and store fields that all helpers share.
 */
package com.Valrolio.wificodestore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.util.HashMap;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The main screen started behind its checks (PastPackageCheck, then the test's own stopTimer()), and a user's gestures. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PastPackageCheck.class, instrumentedPackages = "com.Valrolio.wificodestore")
public abstract class BehindChecks {
    ActivityController<WifiCodeStore> controller;
    WifiCodeStore store;

    void start() {
        controller = Robolectric.buildActivity(WifiCodeStore.class).setup();
        store = controller.get();
        // Stopped right after setup, so no test runs with the screen's timer going; tests that
        // switch language stop it again.
        store.stopTimer();
    }

    /**
     * Delivers a synthetic event with times 0 and position (0, 0) without idling the looper, so
     * anything the handler posts is still pending on return.
     */
    static void dispatch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    static void press(View view, int action) {
        dispatch(view, action);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A full tap: DOWN then UP, each followed by an idle.
     */
    static void touch(View view) {
        press(view, MotionEvent.ACTION_DOWN);
        press(view, MotionEvent.ACTION_UP);
    }

    /**
     * The add button opens the scan dialog, and its add button switches to the entry dialog; both
     * fields are filled before the confirm tap, which inserts the row.
     */
    void addByHand(String ssid, String key) {
        touch(store.addButton);
        touch(store.scanAddButton);
        store.addSsidInput.setText(ssid);
        store.addKeyInput.setText(key);
        touch(store.addDialogConfirm);
    }

    /**
     * Rows of the saved list are HashMaps keyed by column name, such as Ssid, Key and Sel.
     */
    HashMap row(int position) {
        return (HashMap) store.savedList.getItemAtPosition(position);
    }

    void tapRow(int position) {
        // Clicks the row through the list's item click listener, with no view and id 0.
        store.savedList.performItemClick(null, position, 0);
    }

    void longPress(int position) {
        // Calls the long-click listener directly with a null view and id 0.
        store.savedList.getOnItemLongClickListener().onItemLongClick(store.savedList, null, position, 0);
    }

    void wifiState(int state) {
        // The broadcast goes through the app's context, and the idle lets the registered receiver
        // run before the test checks state or icons.
        store.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pick(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            if (((FileItem) list.getItemAtPosition(i)).getName().equals(name)) {
                list.performItemClick(null, i, 0);
                return;
            }
        }
        // Fails the test when no row of that name is listed, rather than silently clicking
        // nothing.
        throw new AssertionError(name + " is not listed");
    }

    static int drawableOf(View view) {
        // Gives the resource id the view's background drawable was created from, so image swaps
        // can be compared by id.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
