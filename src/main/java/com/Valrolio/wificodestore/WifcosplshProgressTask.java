/*
 * Splash timer task. The background loop raises the owner's progress once per second; when it
 * ends, onPostExecute opens WifiCodeStore and shows the interstitial if one has loaded.
 */
package com.Valrolio.wificodestore;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

public class WifcosplshProgressTask  extends AsyncTask<Void, Void, Void> {
    final Wifcosplsh owner;
    public WifcosplshProgressTask(Wifcosplsh owner) {
        this.owner=owner;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Starting from 0, progress goes 30, 60, 90, 120, so the loop ends after about four
        // seconds with a value past 100.
        while (owner.progress < 100) {
            try {
                Thread.sleep(1000);
                owner.progress +=30;
                owner.progressBar.setProgress(owner.progress);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        Intent intent = new Intent(owner, WifiCodeStore.class);
        owner.startActivity(intent);
        // If no ad has loaded yet, only a debug line is logged and the main screen opens without
        // an ad.
        if (owner.interstitialAd.isLoaded()) {
            owner.interstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }
}
