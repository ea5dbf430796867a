package com.zenvivel.venus.ui.gankv2;

class ThumbErrorIgnorer implements com.android.a.u {
    final ShareFragment owner;

    ThumbErrorIgnorer(ShareFragment paramCapturedFrame) {
        owner = paramCapturedFrame;
    }

    public void a(com.android.a.aa paramaa) {
    }

}
