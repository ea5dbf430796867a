/*
 * Background thread that fills GetGankStep2Fragment's progress bar one step at a time. It shares
 * the counter fragment.progress with other code; RecordClickListener sets that counter to the
 * maximum, which ends this loop early.
 */
package com.zenvivel.venus.ui.gankv3;

class ProgressThread extends Thread {

    final GetGankStep2Fragment fragment;

    /**
     * With this delay of 100 ms per step, a maximum of 50 takes about 5 seconds.
     */
    private int delay = 100;

    /**
     * Unlike the other constructor, this one keeps fragment.progress and the bar's maximum, so a
     * run continues from the current count.
     */
    public ProgressThread(GetGankStep2Fragment fragment) {
        super();
        this.fragment = fragment;
        fragment.progressBar.setProgress(0);
    }

    public ProgressThread(GetGankStep2Fragment fragment, int steps) {
        super();
        this.fragment = fragment;
        fragment.progress = 0;
        fragment.progressBar.setProgress(0);
        fragment.progressBar.setMax(steps);
    }

    // Advances the progress bar by one step every delay milliseconds until it is full, then resets it.
    @Override
    public void run() {
        super.run();
        while (fragment.progress < fragment.progressBar.getMax()) {
            fragment.progress++;
            fragment.progressBar.setProgress(fragment.progress);
            try {
                ProgressThread.sleep(delay);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fragment.progressBar.setProgress(0);
        fragment.progress = 0;
    }
}
