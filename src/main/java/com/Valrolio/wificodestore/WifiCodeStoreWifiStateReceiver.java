package com.Valrolio.wificodestore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/**
 * Mirrors the Wi-Fi state onto both icons and the wifiEnabled flag.
 */
class WifiCodeStoreWifiStateReceiver extends BroadcastReceiver{

	final WifiCodeStore owner;
	WifiCodeStoreWifiStateReceiver(WifiCodeStore owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	    // A missing extra counts as unknown. Only ENABLED sets wifiEnabled true; disabling, enabling
	    // and unknown all show the off icons like DISABLED.
	    switch (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN))
        {
	        case WifiManager.WIFI_STATE_ENABLED:
	        	owner.wifiIcon.setBackgroundResource(R.drawable.wion);
	        	owner.wifiEnabled = true;
	        	// wifiToggle may be null, so it is updated only when present.
	        	if(owner.wifiToggle != null){
	        		owner.wifiToggle.setBackgroundResource(R.drawable.wifion);
	        	}
	        	break;
	        case WifiManager.WIFI_STATE_DISABLED:
	        	owner.wifiIcon.setBackgroundResource(R.drawable.wiof);
	        	owner.wifiEnabled = false;
	        	if(owner.wifiToggle != null){
	        		owner.wifiToggle.setBackgroundResource(R.drawable.wifiof);
	        	}
	        	break;
	    	case WifiManager.WIFI_STATE_DISABLING:
	    		owner.wifiIcon.setBackgroundResource(R.drawable.wiof);
	    		owner.wifiEnabled = false;
	    		if(owner.wifiToggle != null){
	        		owner.wifiToggle.setBackgroundResource(R.drawable.wifiof);
	        	}
	        	break;
	    	case WifiManager.WIFI_STATE_ENABLING:
	    		owner.wifiIcon.setBackgroundResource(R.drawable.wiof);
	    		owner.wifiEnabled = false;
	    		if(owner.wifiToggle != null){
	        		owner.wifiToggle.setBackgroundResource(R.drawable.wifiof);
	        	}
	    		break;
	    	case WifiManager.WIFI_STATE_UNKNOWN:
	    		owner.wifiIcon.setBackgroundResource(R.drawable.wiof);
	    		owner.wifiEnabled = false;
	    		if(owner.wifiToggle != null){
	        		owner.wifiToggle.setBackgroundResource(R.drawable.wifiof);
	        	}
	    		break;
	    	}
	}
}
