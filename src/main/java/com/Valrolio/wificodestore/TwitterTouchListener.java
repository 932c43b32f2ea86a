/*
 * Makes twitterButton open the page at twitterUrl: a press shows the pressed image, and the
 * release restores it and starts a view intent for that URL.
 */
package com.Valrolio.wificodestore;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

class TwitterTouchListener implements View.OnTouchListener {
    final WifiCodeStore store;

    TwitterTouchListener(WifiCodeStore store) {
        this.store = store;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.store.twitterButton.setBackgroundResource(R.drawable.twitclck);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.store.twitterButton.setBackgroundResource(R.drawable.twit);
            // Any app registered for ACTION_VIEW on that URI may handle it.
            this.store.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.store.twitterUrl)));
        }
        return true;
    }
}
