package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;

/**
 * The ads panel's X: swaps its image on press; on release restores it and hides the panel.
 */
class DeleteButtonTouchListener implements View.OnTouchListener {
    final WifiCodeStore store;

    DeleteButtonTouchListener(WifiCodeStore store) {
        this.store = store;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.store.noAdsButton.setBackgroundResource(R.drawable.fltdelk);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.store.noAdsButton.setBackgroundResource(R.drawable.fltdel);
            this.store.adsCounterLayout.setVisibility(View.INVISIBLE);
        }
        return true;
    }
}
