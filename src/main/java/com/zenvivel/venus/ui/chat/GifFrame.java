package com.zenvivel.venus.ui.chat;

import android.graphics.Bitmap;

public class GifFrame {
	
	public int delay;
	public Bitmap bitmap;
	public GifFrame next = null;
	public String filePath = null;
	
	public GifFrame(Bitmap im, int del) {
		this.bitmap = im;
		this.delay = del;
	}
	
	public GifFrame(String path, int del) {
		this.filePath = path;
		this.delay = del;
	}
}
