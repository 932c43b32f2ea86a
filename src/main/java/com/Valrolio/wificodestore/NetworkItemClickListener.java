/*
 * Handles a pick from the scan list. The clicked row's map goes into selectedEntry and its "SSID"
 * value into selectedSsid, then the scan dialog closes and the entry dialog opens.
 */
package com.Valrolio.wificodestore;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class NetworkItemClickListener implements AdapterView.OnItemClickListener
{
	final WifiCodeStore store;
	NetworkItemClickListener (WifiCodeStore store) {
		this.store = store;}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long rowId) {
		store.selectedEntry = (HashMap<String, String>) store.scanList
				.getItemAtPosition(position);
		// Each row map must hold an "SSID" key, because a missing key makes toString fail on null.
		store.selectedSsid = store.selectedEntry.get("SSID").toString();

		store.scanDialog.dismiss();
		store.showEntryDialog();

	}
}
