/*
 * Posts message 1 to the fragment's handler, drops the first entry of voiceList and rebinds the
 * voice data; a failing remove on an empty or null list is only printed.
 */
package com.zenvivel.venus.ui.gankv3;

class RemoveFirstRunnable implements Runnable {
    final LookForPersonFragment gankFragment;

    RemoveFirstRunnable(LookForPersonFragment fragment) {
        gankFragment = fragment;
    }

    @Override
    public void run() {
        gankFragment.handler.sendEmptyMessage(1);
        try {
            gankFragment.voiceList.remove(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        gankFragment.bindVoiceData();
    }
}
