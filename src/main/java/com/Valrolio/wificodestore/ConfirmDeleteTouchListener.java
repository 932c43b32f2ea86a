/*
 * Handles the cancel path of the delete confirmation: confirmDeleteLayout shows its pressed image
 * from ACTION_DOWN until ACTION_UP.
 */
package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;

/**
 * Swaps the button images and dismisses confirmDeleteDialog on release. It removes no entries.
 */
class ConfirmDeleteTouchListener implements View.OnTouchListener
{
	final WifiCodeStore store;
	ConfirmDeleteTouchListener (WifiCodeStore store) {
		this.store = store;}



	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Moves and other actions change nothing here, but the true return still consumes them.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			store.confirmDeleteLayout.setBackgroundResource(R.drawable.confdelclck);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			store.confirmDeleteLayout.setBackgroundResource(R.drawable.confdel);

			store.confirmDeleteDialog.dismiss();
		}
		return true;
	}
}
