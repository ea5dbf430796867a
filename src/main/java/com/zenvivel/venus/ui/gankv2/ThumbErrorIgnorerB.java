package com.zenvivel.venus.ui.gankv2;

class ThumbErrorIgnorerB implements com.android.a.u {
    final ShareFragment2 owner;

    ThumbErrorIgnorerB(ShareFragment2 paramCapturedFrame) {
        owner = paramCapturedFrame;
    }

    /**
     * Thumbnail fetch failures are dropped, so nothing is sent.
     */
    public void a(com.android.a.aa paramaa) {
    }
}
