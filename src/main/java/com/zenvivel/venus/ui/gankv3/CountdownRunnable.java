package com.zenvivel.venus.ui.gankv3;

class CountdownRunnable implements Runnable {
    final LookForPersonFragment gankFragment;

    CountdownRunnable(LookForPersonFragment fragment) {
        gankFragment = fragment;
    }

    @Override
    public void run() {
        // Stops once playing is false or voiceTime reaches zero. Each tick lowers voiceTime before
        // showing it with a trailing quote, e.g. 5 shows as 4".
        if (gankFragment.playing && gankFragment.voiceTime > 0) {
            gankFragment.playerTimeText.setText((--gankFragment.voiceTime) + "\"");
            // Queues the next tick. The check above is what ends the chain.
            gankFragment.scheduleResume();
        }
    }
}
