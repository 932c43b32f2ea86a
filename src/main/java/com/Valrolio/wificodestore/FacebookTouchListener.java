/*
 * Makes facebookButton open the page at kidsUrl: a press shows the pressed image, and the release
 * restores it and starts a view intent for that URL.
 */
package com.Valrolio.wificodestore;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

class FacebookTouchListener implements View.OnTouchListener {
    final WifiCodeStore store;

    FacebookTouchListener(WifiCodeStore store) {
        this.store = store;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.store.facebookButton.setBackgroundResource(R.drawable.faceclck);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.store.facebookButton.setBackgroundResource(R.drawable.face);
            // Opens kidsUrl in whatever app handles ACTION_VIEW for that URI.
            this.store.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.store.kidsUrl)));
        }
        // Returning true keeps the gesture here, so the release that launches the page reaches
        // this listener.
        return true;
    }
}
