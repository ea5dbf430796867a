package com.zenvivel.venus.ui.gankv2;

class ForwardErrorIgnorer implements com.android.a.u {
    final ShareFragment owner;

    ForwardErrorIgnorer(ShareFragment paramCapturedFrame) {
        owner = paramCapturedFrame;
    }

    /**
     * Forward failures are dropped with no message and no retry.
     */
    public void a(com.android.a.aa paramaa) {
    }
}
