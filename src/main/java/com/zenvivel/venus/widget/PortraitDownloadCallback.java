/*
 * When a portrait download succeeds and the VoiceBubbleView has a slide bar, this callback saves
 * the bytes to the HD download directory, named by the MD5 of portraitUrl. It then decodes that
 * file with 60 and 60 as size arguments and sets the bitmap as the bar's portrait.
 */
package com.zenvivel.venus.widget;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.utli.CommonUtils;

import java.io.File;

class PortraitDownloadCallback implements Response.Listener<byte[]> {
	final VoiceBubbleView owner;

	PortraitDownloadCallback(VoiceBubbleView owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(byte[] response) {
		if (owner.slideBar != null) {
			String cacheDir = AppConfig.getHdDownloadDir(owner.getContext());
			File image = com.android.lib.net.FileSaver.save(response, cacheDir
					+ File.separator, CommonUtils.md5(owner.portraitUrl));

			Bitmap bmp = com.android.lib.image.BitmapUtils.decodeFile(image.getAbsolutePath(), 60, 60);
			owner.slideBar.setPortrait(bmp);
		}
	}
}
