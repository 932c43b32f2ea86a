/*
 * Moves from the scan dialog to the entry dialog. On release scanAddButton gets its normal image
 * back, the scan dialog is dismissed, and then showEntryDialog opens the next dialog.
 */
package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;

class DismissAndRunTouchListener implements View.OnTouchListener
{
	final WifiCodeStore store;
	DismissAndRunTouchListener (WifiCodeStore store) {
		this.store = store;}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			store.scanAddButton.setBackgroundResource(R.drawable.addclck);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			store.scanAddButton.setBackgroundResource(R.drawable.add);

			store.scanDialog.dismiss();
			store.showEntryDialog();
		}
		return true;
	}
}
