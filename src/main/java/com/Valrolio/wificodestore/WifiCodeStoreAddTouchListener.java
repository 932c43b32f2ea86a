/*
 * Touch handler for the add button. Pressing shows the pressed background, and releasing restores
 * it and opens the scan dialog.
 */
package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;

class WifiCodeStoreAddTouchListener implements View.OnTouchListener{

	final WifiCodeStore owner;
	WifiCodeStoreAddTouchListener(WifiCodeStore owner){
		this.owner=owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent ev) {
		if(ev.getAction()==MotionEvent.ACTION_DOWN){
			owner.addButton.setBackgroundResource(R.drawable.addclck);
	    }else if (ev.getAction()==MotionEvent.ACTION_UP) {
			owner.addButton.setBackgroundResource(R.drawable.add);
			owner.showScanDialog();
		}
		return true;
	}
	
}
