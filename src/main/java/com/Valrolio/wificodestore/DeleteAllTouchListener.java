package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * Deletes every id in store.selectedKeys, then refreshes and closes the dialog.
 */
class DeleteAllTouchListener implements View.OnTouchListener
{
	final WifiCodeStore store;
	DeleteAllTouchListener (WifiCodeStore store) {
		this.store = store;}




	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			store.confirmDeleteOkButton.setBackgroundResource(R.drawable.bkclck);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			store.confirmDeleteOkButton.setBackgroundResource(R.drawable.bk);
			store.database.open();
			// selectedKeys is cast to a list of strings without a check. An empty list deletes
			// nothing, but the refresh still runs.
			for (String deleteId : (List<String>) store.selectedKeys) {
				store.database.deleteById(deleteId);
			}
			store.refreshSavedList(store.savedList);
			store.confirmDeleteDialog.dismiss();
		}
		return true;
	}
}
