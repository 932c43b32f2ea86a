package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;

/**
 * Back button of the about dialog: restores the window title with refreshTitle, then dismisses
 * the dialog.
 */
class DismissAndRefreshTouchListener implements View.OnTouchListener {
	final WifiCodeStore store;
	DismissAndRefreshTouchListener (WifiCodeStore store) {
		this.store = store;}




	@Override
	public boolean onTouch (View v, MotionEvent event){
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			store.aboutBackground.setBackgroundResource(R.drawable.bkclck);

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			store.aboutBackground.setBackgroundResource(R.drawable.bk);
			
			store.refreshTitle();
			store.aboutDialog.dismiss();

		}

		return true;
	}
}
