/*
 * Makes the share-key button write the selected network out: the release restores the normal image
 * and passes selectedSsid, then a text of the SSID and key on two lines, to exportToFile.
 */
package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;

class ShareKeyTouchListener implements View.OnTouchListener {
    final WifiCodeStore store;

    ShareKeyTouchListener(WifiCodeStore store) {
        this.store = store;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.store.shareKeyButton.setBackgroundResource(R.drawable.shrkeyclck);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.store.shareKeyButton.setBackgroundResource(R.drawable.shrkey);
            // For SSID Home and key abc123 the text is Home, a newline, then abc123.
            this.store.exportToFile(this.store.context, this.store.selectedSsid, this.store.selectedSsid + "\n" + this.store.selectedPassword);
        }
        return true;
    }
}
