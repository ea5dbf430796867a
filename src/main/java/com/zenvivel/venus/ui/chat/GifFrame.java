/*
 * Node of GifDecoder's linked frame list holding either a decoded bitmap or a saved PNG path, with
 * its delay.
 */
package com.zenvivel.venus.ui.chat;

import android.graphics.Bitmap;

public class GifFrame {
	
	public int delay;
	public Bitmap bitmap;
	public GifFrame next = null;
	public String filePath = null;
	
	public GifFrame(Bitmap bitmap, int delay) {
		this.bitmap = bitmap;
		this.delay = delay;
	}
	
	public GifFrame(String path, int delay) {
		this.filePath = path;
		this.delay = delay;
	}
}
