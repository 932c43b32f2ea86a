/*
 * Splash activity. It shows the splsh layout locked to portrait and starts WifcosplshProgressTask
 * with this activity. It then initialises the Mobile Ads SDK, builds an interstitial ad and starts
 * loading it. WifcosplshAdListener, which receives this activity, is attached after loadAd is
 * called.
 */
package com.Valrolio.wificodestore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

@SuppressLint("NewApi")
public class Wifcosplsh extends Activity {
	
	InterstitialAd interstitialAd ;	
	ProgressBar progressBar;
	int progress = 0;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splsh);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// progressBar is looked up before the task starts, which is given this activity.
		progressBar = (ProgressBar) findViewById(R.id.prgLoading);

		new WifcosplshProgressTask(Wifcosplsh.this).execute();

		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		AdRequest adRequest = new AdRequest.Builder().build();

		
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new WifcosplshAdListener(this));

		
}

}
