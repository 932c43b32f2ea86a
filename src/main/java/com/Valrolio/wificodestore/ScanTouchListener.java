/*
 * Starts a Wi-Fi scan when scanLayout is released and three checks pass in order: Wi-Fi is on,
 * location is on, and no scan is already pending. A failed check shows a toast instead, and when
 * location is off the location settings screen opens too.
 */
package com.Valrolio.wificodestore;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class ScanTouchListener implements View.OnTouchListener
{
	final WifiCodeStore store;
	ScanTouchListener (WifiCodeStore store) {
		this.store = store;}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			store.scanLayout.setBackgroundResource(R.drawable.scanclck);
			
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			store.scanLayout.setBackgroundResource(R.drawable.scan);
			if (store.wifiEnabled) {
				if (store.isGpsEnabled()) {
					// scanReady is cleared after each start, so further taps cannot register a
					// second receiver until scanReady is set to true again.
					if (store.scanReady) {
						store.setScanning(true);
						// A new ScanResultReceiver is registered before startScan so that it
						// receives the SCAN_RESULTS_AVAILABLE_ACTION broadcast.
						store.scanReceiver = new ScanResultReceiver(store);
						store.registerReceiver(store.scanReceiver, new IntentFilter(
								WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
						store.wifiManager.startScan();
						// The red "Scanning...." text marks that a scan is pending.
						store.scanStatus.setText("Scanning....");
						store.scanStatus.setTextColor(Color.RED);
						store.scanReady = false;
						

					}
				} else {

					// Without location access the scan gives no results, so open the location settings.
					Toast t = Toast.makeText(store.context,
							store.gpsText ,
							Toast.LENGTH_LONG);
					// Before it is shown, the toast is restyled with the toast drawable and white
					// message text.
					View view = t.getView();

					
					TextView text = (TextView) t.getView().findViewById(
							android.R.id.message);
					
					view.setBackgroundResource(R.drawable.toast);
					text.setTextColor(Color.parseColor("#FFFFFF"));
					
					t.show();
					
					Intent intent = new Intent(
							Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					store.startActivity(intent);

				}
			} else {
				Toast.makeText(store.context, store.wifiDisabledText,
						Toast.LENGTH_SHORT).show();
			}

		}
		return true;
	}
}
