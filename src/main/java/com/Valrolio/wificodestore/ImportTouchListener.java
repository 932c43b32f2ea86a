/*
 * Makes the import button start the ExplorerImport screen: a press shows the pressed image, and
 * the release restores it and launches that activity for a result.
 */
package com.Valrolio.wificodestore;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class ImportTouchListener implements View.OnTouchListener {
    final WifiCodeStore store;

    ImportTouchListener(WifiCodeStore store) {
        this.store = store;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.store.importButton.setBackgroundResource(R.drawable.impclck);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.store.importButton.setBackgroundResource(R.drawable.imp);
            // Request code 0 is the same one the export button passes.
            this.store.startActivityForResult(new Intent(this.store.context, ExplorerImport.class), 0);
        }
        return true;
    }
}
