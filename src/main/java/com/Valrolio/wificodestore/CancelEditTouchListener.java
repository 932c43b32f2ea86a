/*
 * Closes the edit dialog when editBackground is released and shows its pressed image while the
 * finger is down. Returning true consumes every event, so the release reaches this listener.
 */
package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;

class CancelEditTouchListener implements View.OnTouchListener
{

	final WifiCodeStore store;
	CancelEditTouchListener (WifiCodeStore store) {
		this.store = store;}


	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			store.editBackground.setBackgroundResource(R.drawable.bkclck);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			store.editBackground.setBackgroundResource(R.drawable.bk);
			
			store.editDialog.dismiss();
		}
		return true;
	}
}
