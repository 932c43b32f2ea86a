/*
 * On release, opens store.paintUrl with an ACTION_VIEW intent started from the store activity.
 * Press and release switch paintLink between its pressed and normal images.
 */
package com.Valrolio.wificodestore;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

class OpenLinkTouchListener implements View.OnTouchListener
{
	final WifiCodeStore store;
	OpenLinkTouchListener (WifiCodeStore store) {
		this.store = store;}



	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			store.paintLink.setBackgroundResource(R.drawable.paintk);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			store.paintLink.setBackgroundResource(R.drawable.paint);

			Intent browse = new Intent(Intent.ACTION_VIEW,
					Uri.parse(store.paintUrl));
			// The intent is started from the store activity, not from the touched view.
			store.startActivity(browse);
		}
		return true;
	}
}
