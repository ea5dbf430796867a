package com.zenvivel.venus.ui.gankv2;

class ShareErrorIgnorer implements com.android.a.u {
    final ShareFragment owner;

    ShareErrorIgnorer(ShareFragment paramCapturedFrame) {
        owner = paramCapturedFrame;
    }

    /**
     * Request failures are dropped with no message and no retry.
     */
    public void a(com.android.a.aa paramaa) {
    }
}
