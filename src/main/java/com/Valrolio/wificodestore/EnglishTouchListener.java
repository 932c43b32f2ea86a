/*
 * Handles the English entry of the language menu: a press shows its pressed image, and the release
 * selects language index 0, stores and applies it, and closes the menu.
 */
package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;

class EnglishTouchListener implements View.OnTouchListener {
    final WifiCodeStore store;

    EnglishTouchListener(WifiCodeStore store) {
        this.store = store;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.store.englishButton.setBackgroundResource(R.drawable.engclck);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.store.englishButton.setBackgroundResource(R.drawable.eng);
            this.store.languageIndex = 0;
            this.store.saveLanguage(this.store.languageIndex);
            this.store.updateTexts();
            // The main language button gets the eng image, the same one LanguageTouchListener
            // draws for index 0.
            this.store.languageButton.setBackgroundResource(R.drawable.eng);
            this.store.languageMenu.setVisibility(View.INVISIBLE);
        }
        return true;
    }
}
