/*
 * Handles the Russian entry of the language menu: a press shows its pressed image, and the release
 * selects language index 5, stores and applies it, and closes the menu.
 */
package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;

class RussianTouchListener implements View.OnTouchListener {
    final WifiCodeStore store;

    RussianTouchListener(WifiCodeStore store) {
        this.store = store;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.store.russianButton.setBackgroundResource(R.drawable.russclck);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.store.russianButton.setBackgroundResource(R.drawable.russ);
            this.store.languageIndex = 5;
            this.store.saveLanguage(this.store.languageIndex);
            this.store.updateTexts();
            // The russ image here is the one LanguageTouchListener shows for index 5 on release.
            this.store.languageButton.setBackgroundResource(R.drawable.russ);
            this.store.languageMenu.setVisibility(View.INVISIBLE);
        }
        return true;
    }
}
