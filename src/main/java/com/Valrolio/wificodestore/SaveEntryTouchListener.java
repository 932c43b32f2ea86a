package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

/**
 * Updates the stored row whose id is selectedId with the edit fields' values.
 */
class SaveEntryTouchListener implements View.OnTouchListener
{
	final WifiCodeStore store;
	SaveEntryTouchListener (WifiCodeStore store) {
		this.store = store;}




	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			store.saveButton
					.setBackgroundResource(R.drawable.saveclck);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			store.saveButton.setBackgroundResource(R.drawable.save);

			boolean isReady = (store.editSsidInput.getText().length() > 0)
					&& (store.editKeyInput.getText().length() > 0);

			if (isReady) {

				store.currentEntry = new WifiKeyEntry();

				
				// selectedId must hold the id of the row being edited, because the update matches
				// on this id.
				store.currentEntry.setId(store.selectedId);
				store.currentEntry.setName(store.editSsidInput.getText()
						.toString());
				store.currentEntry.setPassword(store.editKeyInput.getText()
						.toString());
				// Every save resets the image to the "no" drawable.
				store.currentEntry.setImage(String.valueOf(R.drawable.no));
				store.database.open();
				store.database.updateEntry(store.currentEntry);
				store.refreshSavedList(store.savedList);
				Toast.makeText(store.context,
						store.updatedMessage,
						Toast.LENGTH_LONG).show();

				// Dismissed only on success. Empty fields keep the dialog open.
				store.editDialog.dismiss();

			} else {
				Toast.makeText(
						store.context,
						store.pleaseFillText,
						Toast.LENGTH_LONG).show();
			}

		}

		return true;
	}
}
