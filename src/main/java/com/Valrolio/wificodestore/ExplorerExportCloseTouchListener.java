/*
 * Touch handler for the export delete dialog's cancel control: pressing swaps in the pressed
 * background, and releasing restores it and dismisses the dialog without touching any file.
 */
package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;

class ExplorerExportCloseTouchListener implements View.OnTouchListener{

	final ExplorerExport owner;
	ExplorerExportCloseTouchListener(ExplorerExport owner){
		this.owner=owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent ev) {
		if(ev.getAction()==MotionEvent.ACTION_DOWN){
			owner.confirmCancelLayout.setBackgroundResource(R.drawable.delclck);
	    } else if (ev.getAction()==MotionEvent.ACTION_UP) {
			owner.confirmCancelLayout.setBackgroundResource(R.drawable.del);
			owner.dialog.dismiss();
		}
		// Returning true consumes ACTION_DOWN, which Android needs in order to deliver the later
		// ACTION_UP here.
		return true;
	}
	
}
