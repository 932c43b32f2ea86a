/*
 * Long-click handler for the saved-network list. It loads the row into the owner's selection
 * fields, flips its selection mark, records the change in selectedKeys, writes the entry back and
 * redraws the list.
 */
package com.Valrolio.wificodestore;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class WifiCodeStoreItemLongClickListener implements AdapterView.OnItemLongClickListener{

	final WifiCodeStore owner;
	WifiCodeStoreItemLongClickListener(WifiCodeStore owner){
		this.owner=owner;
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int pos, long id) {
		
		// open db
		owner.database.open();
		
		// read the selected row's fields as Strings
		owner.selectedItem = (HashMap) owner.savedList.getItemAtPosition(pos);
		owner.selectedId = owner.selectedItem.get("ID").toString();
		owner.selectedSsid = owner.selectedItem.get("Ssid").toString();
		owner.selectedKey = owner.selectedItem.get("Key").toString();
		owner.selectedSel = owner.selectedItem.get("Sel").toString();

		owner.selectedPassword = owner.database.findById(owner.selectedId).getPassword();	
		
		// toggle the selection mark of the row
		if (owner.selectedSel.equals(String.valueOf(R.drawable.no))) {
			owner.selectedSel = String.valueOf(R.drawable.sel);
			// updateSelectedKeys receives 0 when marking a row and 1 when unmarking it.
			owner.updateSelectedKeys(0, owner.selectedId);
		} else if (owner.selectedSel.equals(String.valueOf(R.drawable.sel))) {
			owner.selectedSel = String.valueOf(R.drawable.no);
			owner.updateSelectedKeys(1, owner.selectedId);
		} 

		// A new entry carrying the same ID, name and password plus the toggled image is written
		// back by ID. The refresh then shows the new mark.
		owner.currentEntry = new WifiKeyEntry();
		owner.currentEntry.setId(owner.selectedId);
		owner.currentEntry.setName(owner.selectedSsid);
		owner.currentEntry.setPassword(owner.selectedPassword);
		owner.currentEntry.setImage(owner.selectedSel);
		owner.database.updateEntry(owner.currentEntry);
		owner.refreshSavedList(owner.savedList);

		// Returning true consumes the long press, so no ordinary item click follows it.
		return true;
	}
}
