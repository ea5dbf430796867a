package com.zenvivel.venus;

/**
 * Failure is ignored. The next access finds no file and downloads again.
 */
class BubbleImageErrorListener implements com.android.a.u{
    private final Bubble bubble;

    BubbleImageErrorListener(Bubble bubble) {
        this.bubble = bubble;
    }
    @Override
    public void a(com.android.a.aa error) {
        
    }
}
