package com.Valrolio.wificodestore;

import java.util.TimerTask;

/**
 * TimerTask runs on the Timer thread, so no views are touched here.
 */
class CountdownTask extends TimerTask {
    final WifiCodeStore store;

    CountdownTask(WifiCodeStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        // Hand each tick over to the UI thread
        this.store.handler.post(new CountdownRunnable(this));
    }
}
