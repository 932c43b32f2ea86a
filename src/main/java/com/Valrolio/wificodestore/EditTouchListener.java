/*
 * Makes the pen button open the edit dialog: a press shows the pressed image, and the release
 * restores the normal image and calls showEditDialog.
 */
package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;

class EditTouchListener implements View.OnTouchListener {
    final WifiCodeStore store;

    EditTouchListener(WifiCodeStore store) {
        this.store = store;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.store.editButton.setBackgroundResource(R.drawable.penclck);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.store.editButton.setBackgroundResource(R.drawable.pen);
            // The image is restored first, so the button looks released whatever showEditDialog shows
            // next.
            this.store.showEditDialog();
        }
        // Returning true keeps the gesture with this listener, so the release that opens the
        // dialog is received here.
        return true;
    }
}
