/*
 * Handles the Arabic entry of the language menu: a press shows its pressed image, and the release
 * selects language index 1, stores and applies it, and closes the menu.
 */
package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;

class ArabicTouchListener implements View.OnTouchListener {
    final WifiCodeStore store;

    ArabicTouchListener(WifiCodeStore store) {
        this.store = store;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.store.arabicButton.setBackgroundResource(R.drawable.araclck);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.store.arabicButton.setBackgroundResource(R.drawable.ara);
            this.store.languageIndex = 1;
            // The index is set before saveLanguage and updateTexts, so both work from the new
            // choice.
            this.store.saveLanguage(this.store.languageIndex);
            this.store.updateTexts();
            this.store.languageButton.setBackgroundResource(R.drawable.ara);
            this.store.languageMenu.setVisibility(View.INVISIBLE);
        }
        return true;
    }
}
