/*
 * Makes a touch listener that starts a market details link for the screen's proPackage once a
 * gesture ends. The link is launched through that same screen, and every event is consumed.
 */
package com.Valrolio.wificodestore;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

/**
 * Opens the ad-free version's store page on release.
 */
class AdsCounterTouchListener implements View.OnTouchListener
{
	final WifiCodeStore store;
	AdsCounterTouchListener (WifiCodeStore store) {
		this.store = store;}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			Intent browse = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + store.proPackage));
			store.startActivity(browse);
		}
		return true;
	}
}
