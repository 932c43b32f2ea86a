/*
 * Tap handler for the saved-network list. It opens the database and copies the tapped row's ID,
 * Ssid, Key and Sel values into the owner's selection fields. It then looks up the password by ID,
 * fades in the eye, share, edit and SMS buttons and puts the password on the clipboard. The
 * long-click listener writes the same owner fields, so whichever handler ran last decides the
 * current selection.
 */
package com.Valrolio.wificodestore;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.HashMap;

class WifiCodeStoreItemListener implements android.widget.AdapterView.OnItemClickListener{

	final WifiCodeStore owner;
	WifiCodeStoreItemListener(WifiCodeStore owner){
		this.owner=owner;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		
		// open db
		owner.database.open();
		
		// read the selected row's fields as Strings
		owner.selectedItem = (HashMap) owner.savedList.getItemAtPosition(pos);
		// toString() needs each row map to hold ID, Ssid, Key and Sel with non-null values.
		owner.selectedId = owner.selectedItem.get("ID").toString();
		owner.selectedSsid = owner.selectedItem.get("Ssid").toString();
		owner.selectedKey = owner.selectedItem.get("Key").toString();
		owner.selectedSel = owner.selectedItem.get("Sel").toString();
		
		// The password comes from a findById lookup on the opened database, not from the row map.
		owner.selectedPassword = owner.database.findById(owner.selectedId).getPassword();
		
		owner.eyeButton.setVisibility(View.VISIBLE);
	    owner.shareKeyButton.setVisibility(View.VISIBLE);
	    owner.editButton.setVisibility(View.VISIBLE); 
	    owner.smsButton.setVisibility(View.VISIBLE);
		// The views fade in and stay visible, so the row's actions can be pressed.
		Animation animationFadeIn = AnimationUtils.loadAnimation(owner.context, R.anim.fade);
		owner.eyeButton.startAnimation(animationFadeIn);
	    owner.editButton.startAnimation(animationFadeIn);
		owner.shareKeyButton.startAnimation(animationFadeIn);
		owner.smsButton.startAnimation(animationFadeIn);
		
		// API 11 and newer use ClipData; older releases fall back to the text ClipboardManager.
		// Both show the toast only while launchCount is below 5.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		    ClipboardManager clipboard = (ClipboardManager) 
		            owner.context.getSystemService(Context.CLIPBOARD_SERVICE); 
		    // "label" is only the clip's description; the copied text is the password.
		    ClipData clip = ClipData.newPlainText("label", owner.selectedPassword);
		    clipboard.setPrimaryClip(clip);
		    if(owner.launchCount < 5){
		    	Toast.makeText(owner.context, owner.copyText, Toast.LENGTH_LONG).show();
		    }
		} else {
		    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) owner.context.getSystemService(Context.CLIPBOARD_SERVICE);
		    clipboard.setText(owner.selectedPassword);
		    if(owner.launchCount < 5){
		    	Toast.makeText(owner.context, owner.copyText, Toast.LENGTH_LONG).show();
		    }
		}	
	}
	
}
