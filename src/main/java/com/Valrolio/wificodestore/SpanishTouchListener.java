/*
 * Handles the Spanish entry of the language menu: a press shows its pressed image, and the release
 * selects language index 3, stores and applies it, and closes the menu.
 */
package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;

class SpanishTouchListener implements View.OnTouchListener {
    final WifiCodeStore store;

    SpanishTouchListener(WifiCodeStore store) {
        this.store = store;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.store.spanishButton.setBackgroundResource(R.drawable.spaclck);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.store.spanishButton.setBackgroundResource(R.drawable.spa);
            this.store.languageIndex = 3;
            this.store.saveLanguage(this.store.languageIndex);
            // updateTexts runs after saveLanguage, once languageIndex already holds 3, so the
            // refreshed texts follow the new choice.
            this.store.updateTexts();
            this.store.languageButton.setBackgroundResource(R.drawable.spa);
            this.store.languageMenu.setVisibility(View.INVISIBLE);
        }
        return true;
    }
}
