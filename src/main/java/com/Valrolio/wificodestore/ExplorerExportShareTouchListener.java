/*
 * Touch handler for the export share button. Pressing shows the pressed background, and releasing
 * restores it and shares the database.
 */
package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;

class ExplorerExportShareTouchListener implements View.OnTouchListener{

	final ExplorerExport owner;
	ExplorerExportShareTouchListener(ExplorerExport owner){
		this.owner=owner;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent ev) {		
		if(ev.getAction()==MotionEvent.ACTION_DOWN){
			owner.shareButton.setBackgroundResource(R.drawable.sharclck);
	    } else if (ev.getAction()==MotionEvent.ACTION_UP) {
			owner.shareButton.setBackgroundResource(R.drawable.shar);
			// Android calls onTouch only for an enabled view, and item taps enable this button
			// only for .wkst files.
			owner.shareDatabase();
		}
		return true;
	}
}
