/*
 * Loads the bitmap for ImageLoader's shared static URL. It reads a cache file named by the URL's
 * MD5 when one exists, otherwise it downloads the image and saves it as PNG. The outcome is
 * reported to the owner's handler.
 */
package com.zenvivel.venus.utli;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.util.Log;

import com.zenvivel.venus.VenusApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ImageLoadTask implements Runnable {
    final ImageLoader owner;
    ImageLoadTask(ImageLoader owner) { this.owner = owner; }

	public void run() {
		Message msg = new Message();
		// Without a network the message is sent with what left at 0 and no bitmap, even if a
		// cached file exists.
		if(CommonUtils.isNetworkAvailable(VenusApplication.getInstance())){			
			 
			try {
			    // The cache name is the MD5 of the whole URL, so ".../a/b.png" and ".../c/b.png"
			    // get files of their own.
			    String fileName=CommonUtils.md5(ImageLoader.imageUrl);
			    File cacheFile=new File(ImageLoader.getCacheDirectory(VenusApplication.getInstance()),fileName);
			    Bitmap bitmap;
			    
			    if(cacheFile.exists()){
			        Log.e("BtimapUtil", "getBitmap from Local");
			        // decodeFile returns null for an unreadable file, and that null is still sent
			        // with what 1.
			        bitmap=BitmapFactory.decodeFile(cacheFile.getPath());
			    }else{
			        URL imageUrl = new URL(ImageLoader.imageUrl);
    			    HttpURLConnection conn = (HttpURLConnection)imageUrl.openConnection();
    			    InputStream is = null;
    			    FileOutputStream out = null;
    			    try {
    			    conn.setDoInput(true);
    			    conn.connect();
    			    is = conn.getInputStream();
    			    // An undecodable stream yields null, which ends up as what 2 before any
    			    // cache file is written.
    			    bitmap = BitmapFactory.decodeStream(is);
    			    if (bitmap == null) {
    			        throw new IOException("Undecodable image");
    			    }
    			    out = new FileOutputStream(cacheFile.getPath());
                    // The quality value is ignored for lossless PNG, so the cache holds a full
                    // copy of the decoded image.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
    			    } finally {
                    if (out != null) {
                        try { out.close(); } catch (IOException ignored) { }
                    }
                    if (is != null) {
                        try { is.close(); } catch (IOException ignored) { }
                    }
                    conn.disconnect();
    			    }
			    }
				// Reached for both cache hits and fresh downloads.
				msg.what = 1;
				msg.obj = bitmap;
			} catch(Exception e) {
				e.printStackTrace();
				msg.what = 2;
			} finally {
			}
			
			
		}
		owner.handler.sendMessage(msg); 
	}
}
