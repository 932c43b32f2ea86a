/*
 * Touch handler for the main screen's delete button. Pressing shows the pressed background.
 * Releasing restores it and either asks to confirm deleting the rows marked by long clicks or
 * shows a toast.
 */
package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class WifiCodeStoreDeleteTouchListener implements View.OnTouchListener{

	final WifiCodeStore owner;
	WifiCodeStoreDeleteTouchListener(WifiCodeStore owner){
		this.owner=owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent ev) {
		if(ev.getAction()==MotionEvent.ACTION_DOWN){
			owner.deleteButton.setBackgroundResource(R.drawable.delclck);
		}else if (ev.getAction()==MotionEvent.ACTION_UP) {
			owner.deleteButton.setBackgroundResource(R.drawable.del);
			// An empty list only shows a toast; otherwise the marked rows go to the confirm dialog.
			if(owner.selectedKeys.size()>0){
				owner.showConfirmDeleteDialog();
			}else{
				// The toast asks the user to select rows, and nothing is deleted.
				Toast.makeText(owner.context, owner.selectToDeleteText, Toast.LENGTH_LONG).show();
			}
		}
		return true;
	}
	
}
