/*
 * Runs one timer tick on the UI thread: while timerRunning is set it counts ticks in timerTicks,
 * and on the 1000th tick it calls handleTimeout, then clears the count and the flag and calls
 * stopTimer.
 */
package com.Valrolio.wificodestore;

class CountdownRunnable implements Runnable {
    final CountdownTask task;

    CountdownRunnable(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // With the flag cleared, later ticks do nothing.
        if (this.task.store.timerRunning) {
            WifiCodeStore store = this.task.store;
            store.timerTicks++;
            // After 1000 ticks the timeout fires and the counter is reset
            switch (this.task.store.timerTicks) {
                case 1000:
                    this.task.store.handleTimeout();
                    this.task.store.timerTicks = 0;
                    this.task.store.timerRunning = false;
                    this.task.store.stopTimer();
                    return;
                default:
                    return;
            }
        }
    }
}
