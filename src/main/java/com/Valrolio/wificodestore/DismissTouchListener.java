/*
 * Closes the add dialog when addDialogBackground is released, without inserting anything. The
 * pressed image shows from touch-down until release.
 */
package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;

class DismissTouchListener implements View.OnTouchListener
{
	final WifiCodeStore store;
	DismissTouchListener (WifiCodeStore store) {
		this.store = store;}




	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			store.addDialogBackground.setBackgroundResource(R.drawable.bkclck);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			store.addDialogBackground.setBackgroundResource(R.drawable.bk);
			
			store.addDialog.dismiss();
		}
		return true;
	}
}
