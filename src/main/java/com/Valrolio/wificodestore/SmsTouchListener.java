/*
 * Makes the SMS button open a messaging app with the selected network filled in: the release
 * restores the normal image and starts a view intent of the mms-sms type with no recipient and the
 * SSID and key as the body.
 */
package com.Valrolio.wificodestore;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class SmsTouchListener implements View.OnTouchListener {
    final WifiCodeStore store;

    SmsTouchListener(WifiCodeStore store) {
        this.store = store;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.store.smsButton.setBackgroundResource(R.drawable.smsclck);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.store.smsButton.setBackgroundResource(R.drawable.sms);
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setType("vnd.android-dir/mms-sms");
            sendIntent.putExtra("address", "");
            // The body is the SSID and a colon, a newline, then the key; for example Home:
            // followed by a newline and abc123.
            sendIntent.putExtra("sms_body", this.store.selectedSsid + ":\n" + this.store.selectedPassword);
            this.store.startActivity(sendIntent);
        }
        return true;
    }
}
