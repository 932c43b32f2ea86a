/*
 * Touch handler for the export screen's delete button. Pressing shows the pressed background, and
 * releasing restores it and opens the confirmation dialog instead of deleting straight away.
 */
package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;

class ExplorerExportDeleteTouchListener implements View.OnTouchListener{

	final ExplorerExport owner;
	ExplorerExportDeleteTouchListener(ExplorerExport owner){
		this.owner=owner;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent ev) {		
		if(ev.getAction()==MotionEvent.ACTION_DOWN){
	    	owner.deleteButton.setBackgroundResource(R.drawable.delclck);
	    }else if (ev.getAction()==MotionEvent.ACTION_UP) {
			owner.deleteButton.setBackgroundResource(R.drawable.del);
			owner.showConfirmDialog();
		}
		// Android calls onTouch only while the view is enabled, so the enabled flag set by item
		// taps decides whether the dialog can open.
		return true;
	}
}
