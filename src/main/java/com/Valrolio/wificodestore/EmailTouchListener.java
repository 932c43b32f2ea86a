/*
 * Makes the mail button compose an email: a press shows the pressed image, and the release
 * restores it, opens a chooser for a mailto send intent with a fixed subject and an empty body,
 * and dismisses aboutDialog.
 */
package com.Valrolio.wificodestore;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

class EmailTouchListener implements View.OnTouchListener {
    final WifiCodeStore store;

    EmailTouchListener(WifiCodeStore store) {
        this.store = store;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.store.emailButton.setBackgroundResource(R.drawable.mailclck);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.store.emailButton.setBackgroundResource(R.drawable.mail);
            // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@app.example", null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "WifiCodeStore");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            this.store.startActivity(Intent.createChooser(emailIntent, "Send email..."));
            this.store.aboutDialog.dismiss();
        }
        return true;
    }
}
