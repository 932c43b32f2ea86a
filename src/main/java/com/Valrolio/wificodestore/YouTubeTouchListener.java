/*
 * Makes youtubeButton open the page at youtubeUrl: a press shows the pressed image, and the
 * release restores it and starts a view intent for that URL.
 */
package com.Valrolio.wificodestore;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

class YouTubeTouchListener implements View.OnTouchListener {
    final WifiCodeStore store;

    YouTubeTouchListener(WifiCodeStore store) {
        this.store = store;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.store.youtubeButton.setBackgroundResource(R.drawable.tubeclck);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.store.youtubeButton.setBackgroundResource(R.drawable.tube);
            // The system picks an app registered for ACTION_VIEW on the parsed youtubeUrl.
            this.store.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.store.youtubeUrl)));
        }
        return true;
    }
}
