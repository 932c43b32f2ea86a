/*
 * Counts touch-downs through store.tapCount and puts the three package strings, joined in order,
 * into secretTapView.
 */
package com.Valrolio.wificodestore;

import android.view.MotionEvent;
import android.view.View;

class SecretTapTouchListener implements View.OnTouchListener
{
	
	final WifiCodeStore store;
	SecretTapTouchListener (WifiCodeStore store) {
		this.store = store;}




	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Taps 1 to 3 only count. The 4th tap sets the text and the reset to 0 starts a new
			// run, so taps 8, 12 and so on repeat it.
			store.tapCount++;
			// Every fourth tap shows the joined text.
			if (store.tapCount == 4) {
				store.tapCount = 0;
				
				store.secretTapView.setText(store.packagePrefix + store.packageMiddle + store.packageSuffix);
			}
		}
		return true;
	}
}
