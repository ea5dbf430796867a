package com.zenvivel.venus;

/**
 * Failure is ignored. decodeBitmap's next failure requests the file again.
 */
class PreloadErrorListener implements com.android.a.u{
    private final Bubble bubble;

    PreloadErrorListener (Bubble bubble) {
        this.bubble = bubble;
    }
    @Override
    public void a(com.android.a.aa error) {
        
    }
}
