/*
 * Ad listener that requests a new interstitial each time the current one closes, so one can load
 * before the next show.
 */
package com.Valrolio.wificodestore;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class WifcosplshAdListener extends AdListener {

	final Wifcosplsh owner;
    WifcosplshAdListener(Wifcosplsh owner){
        this.owner=owner;
    }

    @Override
    public void onAdClosed() {
        owner.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
