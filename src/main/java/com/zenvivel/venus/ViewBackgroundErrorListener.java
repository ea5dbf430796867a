package com.zenvivel.venus;

/**
 * Failure is ignored. The view keeps its current background.
 */
class ViewBackgroundErrorListener implements com.android.a.u{
    private final Bubble bubble;

    ViewBackgroundErrorListener(Bubble bubble) {
        this.bubble = bubble;
    }
    @Override
    public void a(com.android.a.aa error) {
    }
}
