/*
 * Shows the selected network's key only while the eye button is held: a press fills keyTextView
 * with selectedPassword and shows keyPanel, and the release hides the panel again.
 */
package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;

class PasswordToggleTouchListener implements View.OnTouchListener {
    final WifiCodeStore store;

    PasswordToggleTouchListener(WifiCodeStore store) {
        this.store = store;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.store.eyeButton.setBackgroundResource(R.drawable.eyeclck);
            this.store.keyPanel.setVisibility(View.VISIBLE);
            this.store.keyTextView.setText(this.store.selectedPassword);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.store.eyeButton.setBackgroundResource(R.drawable.eye);
            // The key text stays set in keyTextView after release; only the panel is hidden.
            this.store.keyPanel.setVisibility(View.INVISIBLE);
        }
        return true;
    }
}
