package com.zenvivel.venus.ui.gankv2;

class ShareErrorIgnorerB implements com.android.a.u {
    final ShareFragment2 owner;

    ShareErrorIgnorerB(ShareFragment2 paramCapturedFrame) {
        owner = paramCapturedFrame;
    }

    /**
     * Request failures are dropped with no message and no retry.
     */
    public void a(com.android.a.aa paramaa) {
    }
}
