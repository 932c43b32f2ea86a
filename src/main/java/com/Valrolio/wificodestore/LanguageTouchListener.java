/*
 * Drives the main language button, whose image follows languageIndex: a press shows the pressed
 * image of the current language, and the release shows its normal image and opens languageMenu.
 * The per-language listeners then set languageIndex and hide the menu again.
 */
package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;

class LanguageTouchListener implements View.OnTouchListener {
    final WifiCodeStore store;

    LanguageTouchListener(WifiCodeStore store) {
        this.store = store;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Index to image: 0 eng, 1 ara, 2 fra, 3 spa, 4 ita, 5 russ, matching the values the
            // menu listeners store. Any other index matches no case and leaves the image
            // unchanged.
            switch (this.store.languageIndex) {
                case 0:
                    this.store.languageButton.setBackgroundResource(R.drawable.engclck);
                    break;
                case 1:
                    this.store.languageButton.setBackgroundResource(R.drawable.araclck);
                    break;
                case 2:
                    this.store.languageButton.setBackgroundResource(R.drawable.fraclck);
                    break;
                case 3:
                    this.store.languageButton.setBackgroundResource(R.drawable.spaclck);
                    break;
                case 4:
                    this.store.languageButton.setBackgroundResource(R.drawable.itaclck);
                    break;
                case 5:
                    this.store.languageButton.setBackgroundResource(R.drawable.russclck);
                    break;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (this.store.languageIndex) {
                case 0:
                    this.store.languageButton.setBackgroundResource(R.drawable.eng);
                    break;
                case 1:
                    this.store.languageButton.setBackgroundResource(R.drawable.ara);
                    break;
                case 2:
                    this.store.languageButton.setBackgroundResource(R.drawable.fra);
                    break;
                case 3:
                    this.store.languageButton.setBackgroundResource(R.drawable.spa);
                    break;
                case 4:
                    this.store.languageButton.setBackgroundResource(R.drawable.ita);
                    break;
                case 5:
                    this.store.languageButton.setBackgroundResource(R.drawable.russ);
                    break;
            }
            // The menu opens only on ACTION_UP, so a cancelled gesture does not open it.
            this.store.languageMenu.setVisibility(View.VISIBLE);
        }
        // Returning true claims the gesture, so the ACTION_UP that opens the menu is delivered
        // here.
        return true;
    }
}
