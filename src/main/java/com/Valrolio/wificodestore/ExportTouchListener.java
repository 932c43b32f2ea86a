/*
 * Makes the save button start the ExplorerExport screen: a press shows the pressed image, and the
 * release restores it and launches that activity for a result.
 */
package com.Valrolio.wificodestore;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

class ExportTouchListener implements View.OnTouchListener {
    final WifiCodeStore store;

    ExportTouchListener(WifiCodeStore store) {
        this.store = store;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.store.saveButton.setBackgroundResource(R.drawable.saveclck);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.store.saveButton.setBackgroundResource(R.drawable.save);
            // Request code 0 is the same one the import button passes.
            this.store.startActivityForResult(new Intent(this.store.context, ExplorerExport.class), 0);
        }
        return true;
    }
}
