/*
 * Handles the Italian entry of the language menu: a press shows its pressed image, and the release
 * selects language index 4, stores and applies it, and closes the menu.
 */
package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;

class ItalianTouchListener implements View.OnTouchListener {
    final WifiCodeStore store;

    ItalianTouchListener(WifiCodeStore store) {
        this.store = store;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.store.italianButton.setBackgroundResource(R.drawable.itaclck);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.store.italianButton.setBackgroundResource(R.drawable.ita);
            // Index 4 is the value LanguageTouchListener maps to the ita images.
            this.store.languageIndex = 4;
            this.store.saveLanguage(this.store.languageIndex);
            this.store.updateTexts();
            this.store.languageButton.setBackgroundResource(R.drawable.ita);
            this.store.languageMenu.setVisibility(View.INVISIBLE);
        }
        return true;
    }
}
