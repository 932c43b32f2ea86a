/*
 * Adds a network entry from the add dialog. While the button is pressed it shows its pressed
 * image. On release both fields are checked, a new row is inserted through store.database, the
 * dialog closes and the saved list reloads.
 */
package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

class AddEntryTouchListener implements View.OnTouchListener
{
	final WifiCodeStore store;
	AddEntryTouchListener (WifiCodeStore store) {
		this.store = store;}


	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			store.addButton.setBackgroundResource(R.drawable.addclck);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			store.addButton.setBackgroundResource(R.drawable.add);

			
			// If either field is empty, for example a name with no key, only the toast is shown
			// and the dialog stays open.
			if ((store.addSsidInput.getText().length() == 0 )
					|| (store.addKeyInput.getText().length() == 0)) {
				Toast.makeText(
						store.context,
						store.pleaseFillText,
						Toast.LENGTH_LONG).show();
			} else {
				store.database.open();

				store.currentEntry = new WifiKeyEntry();

				store.currentEntry.setName(store.addSsidInput.getText()
						.toString());
				store.currentEntry.setPassword(store.addKeyInput.getText()
						.toString());
				// The image is stored as the text form of a drawable resource id.
				store.currentEntry.setImage(String.valueOf(R.drawable.no));
				store.database.insertEntry(store.currentEntry);
				store.addDialog.dismiss();
				// The list reloads only after the insert, so the new row appears in it.
				store.refreshSavedList(store.savedList);

				
			}

		}
		return true;
	}
}
