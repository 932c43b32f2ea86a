/*
 * Closes the scan dialog when scanBackground is released and swaps its image on press and release.
 * Nothing is saved or scanned, and true is returned for each event so the release arrives.
 */
package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;

class CancelTouchListener implements View.OnTouchListener
{
	final WifiCodeStore store;
	CancelTouchListener (WifiCodeStore store) {
		this.store = store;}

	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			store.scanBackground
					.setBackgroundResource(R.drawable.bkclck);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			store.scanBackground.setBackgroundResource(R.drawable.bk);
			
			store.scanDialog.dismiss();
		}
		return true;
	}
}
