/*
 * Handles the French entry of the language menu: a press shows its pressed image, and the release
 * selects language index 2, stores and applies it, and closes the menu.
 */
package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;

class FrenchTouchListener implements View.OnTouchListener {
    final WifiCodeStore store;

    FrenchTouchListener(WifiCodeStore store) {
        this.store = store;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.store.frenchButton.setBackgroundResource(R.drawable.fraclck);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.store.frenchButton.setBackgroundResource(R.drawable.fra);
            this.store.languageIndex = 2;
            this.store.saveLanguage(this.store.languageIndex);
            this.store.updateTexts();
            this.store.languageButton.setBackgroundResource(R.drawable.fra);
            this.store.languageMenu.setVisibility(View.INVISIBLE);
        }
        // Returning true keeps the gesture here, so the ACTION_UP that applies the choice arrives.
        return true;
    }
}
