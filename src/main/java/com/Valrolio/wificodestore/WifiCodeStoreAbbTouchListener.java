/*
 * Touch handler for the about button. Pressing shows the pressed background, and releasing
 * restores it and opens the about dialog.
 */
package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;

class WifiCodeStoreAbbTouchListener implements View.OnTouchListener{

	final WifiCodeStore owner;
	WifiCodeStoreAbbTouchListener(WifiCodeStore owner){
		this.owner=owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent ev) {
		if(ev.getAction()==MotionEvent.ACTION_DOWN){
	    	owner.aboutButton.setBackgroundResource(R.drawable.abbclck);
	    }else if (ev.getAction()==MotionEvent.ACTION_UP) {
			owner.aboutButton.setBackgroundResource(R.drawable.abb);
			owner.showAboutDialog();
		}
		return true;
	}
	
}
