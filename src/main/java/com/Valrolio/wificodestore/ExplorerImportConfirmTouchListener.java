/*
 * Touch handler for the import button. Releasing restores its background, imports the database and
 * closes the screen.
 */
package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;

class ExplorerImportConfirmTouchListener implements View.OnTouchListener{
	
	final ExplorerImport owner;
	ExplorerImportConfirmTouchListener(ExplorerImport owner){
		this.owner=owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent ev) {
		if(ev.getAction()==MotionEvent.ACTION_DOWN){
			owner.importButton.setBackgroundResource(R.drawable.impclck);
	    } else if (ev.getAction()==MotionEvent.ACTION_UP) {
			owner.importButton.setBackgroundResource(R.drawable.imp);
			owner.importDatabase();
			// finish comes after importDatabase returns, so the result set by the item tap is
			// delivered only once the import has run.
			owner.finish();
		}
		return true;
	}

}
