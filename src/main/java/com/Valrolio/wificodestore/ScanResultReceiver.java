package com.Valrolio.wificodestore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.HashMap;
import java.util.List;

/**
 * Handles one scan-results broadcast: rebuilds wifiList, shows it, then unregisters itself, so
 * each scan needs a new registration.
 */
class ScanResultReceiver extends BroadcastReceiver {
    final WifiCodeStore store;

    ScanResultReceiver(WifiCodeStore store) {
        this.store = store;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Cleared first so rows never pile up across scans; with no results refreshScanList is not
        // called.
        this.store.wifiList.clear();
        this.store.scanResults = this.store.wifiManager.getScanResults();
        if (this.store.scanResults.size() > 0) {
            for (ScanResult result : (List<ScanResult>) this.store.scanResults) {
                // Signal bars are only computed for the network currently connected to; other rows
                // get none.
                this.store.signalBars = "";
                if (result.BSSID.equals(this.store.wifiManager.getConnectionInfo().getBSSID())) {
                    int percent = (WifiManager.calculateSignalLevel(this.store.wifiManager.getConnectionInfo().getRssi(), 5) * 100) / 4;
                    // Level 0 to 4 of 5 as a percent from 0 to 100.
                    // Bars by percent: 100 or more gives "||||", 75 to 99 "|||", 50 to 74 "||",
                    // 25 to 49 "|", below 25 "0".
                    this.store.signalBars = "0";
                    if (percent >= 100) {
                        this.store.signalBars = "||||";
                    } else if (percent >= 75) {
                        this.store.signalBars = "|||";
                    } else if (percent >= 50) {
                        this.store.signalBars = "||";
                    } else if (percent >= 25) {
                        this.store.signalBars = "|";
                    }
                }
                this.store.capabilities = result.capabilities;
                // WEP and WPA/WPA2 are both marked secured; anything else, e.g. "[ESS]", is open.
                // Exactly one of the two marks is non-empty.
                if (this.store.capabilities.toUpperCase().contains("WEP")) {
                    this.store.openMark = "";
                    this.store.securedMark = "[¤]";
                } else if (this.store.capabilities.toUpperCase().contains("WPA") || this.store.capabilities.toUpperCase().contains("WPA2")) {
                    this.store.openMark = "";
                    this.store.securedMark = "[¤]";
                } else {
                    this.store.openMark = "]¤[";
                    this.store.securedMark = "";
                }
                // A new map per result, since the list keeps a reference to each one.
                this.store.networkItem = new HashMap();
                this.store.networkItem.put("SSID", result.SSID);
                this.store.networkItem.put("CAPNO", this.store.securedMark);
                this.store.networkItem.put("CAPOP", this.store.openMark);
                this.store.networkItem.put("LEVIMG", this.store.signalBars);
                this.store.wifiList.add(this.store.networkItem);
            }
            this.store.refreshScanList(this.store.scanList);
        }
        // setScanning and scanReady are updated even when the scan returned nothing.
        context.unregisterReceiver(this.store.scanReceiver);
        this.store.setScanning(false);
        this.store.scanReady = true;
    }
}
