/*
 * Plays a GIF as an AnimationDrawable that grows while a GifDecoder thread decodes the stream. The
 * caller's first bitmap shows at once; each decoded frame arrives through onBitmapLoaded and is
 * appended on the main thread by a FrameUpdater. updatePlayback starts the decoder once, then only
 * starts or stops the animation.
 */
package com.zenvivel.venus.ui.chat;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import com.zenvivel.venus.utli.CommonUtils;

import java.io.InputStream;
import java.util.ArrayList;

public class GifDrawable extends AnimationDrawable implements ImageLoadListener {

    Resources resources;
    GifDecoder decoder;
    ArrayList<GifFrame> frames;
    boolean started = false;

    public GifDrawable(Resources res, InputStream is, Bitmap firstFrame, int mode) {
        super();
        addFrame(new BitmapDrawable(res, firstFrame), 0);
        init(res, is, mode);
    }

    private void init(Resources _res, InputStream is, int mode) {
        resources = _res;
        frames = new ArrayList<GifFrame>();
        setOneShot(false);
        decoder = new GifDecoder(this);
        decoder.setInput(is);
        CommonUtils.log("gifdrawable init state:" + decoder.getStatus() + ", first frame:" + decoder.getFrameAt(0));
        updatePlayback(mode);
        if (!isRunning()) {
            start();
        }
    }

    @Override
    public void onBitmapLoaded(boolean loadDone, Bitmap frameBmp, int delay, int frameIndex) {
        // The decoder calls this from its own thread, so the frame is handed to the main looper
        // before the drawable is touched.
        new Handler(Looper.getMainLooper()).post(new FrameUpdater(this, frameBmp, delay, frameIndex));
    }

    public void updatePlayback(int mode) {
        if (mode == 0) {
            // A Thread can be started only once; the started flag routes later mode-0 calls to
            // starting the animation instead.
            if (decoder.getStatus() == -1 && !this.started) { // not started
                this.started = true;
                decoder.start();// 运行解码线程，进行解码，不会堵塞主线程
            } else if (this.started) {
                start();
            }
        } else {
            stop();
        }
    }

}
