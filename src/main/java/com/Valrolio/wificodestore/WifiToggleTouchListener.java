/*
 * On touch-down, turns Wi-Fi on or off through store.wifiManager depending on store.wifiEnabled.
 * On release, it shows the on or off image for the value that flag holds at that moment.
 */
package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;

class WifiToggleTouchListener implements View.OnTouchListener
{
	final WifiCodeStore store;
	WifiToggleTouchListener (WifiCodeStore store) {
		this.store = store;}




	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			
			store.wifiToggle
			.setBackgroundResource(R.drawable.wifionclck);

			if (!store.wifiEnabled) {
				store.wifiManager.setWifiEnabled(true);

			} else {
				store.wifiManager.setWifiEnabled(false);
			}

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			// The flag is read again here, so the image follows whatever wifiEnabled holds at
			// release, not the call made on touch-down.
			if (!store.wifiEnabled) {
				store.wifiToggle
						.setBackgroundResource(R.drawable.wifiof);

			} else {
				
				store.wifiToggle
						.setBackgroundResource(R.drawable.wifion);
			}

		}

		return true;
	}
}
