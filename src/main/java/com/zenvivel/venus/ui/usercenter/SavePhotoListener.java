/*
 * Saves downloaded image bytes under /Camera/taigang on external storage, using the md5 of the
 * photo url as the file name. A new file is written, passed to the media scanner and confirmed
 * with a toast. A file that already exists is left untouched and a different toast is shown.
 */
package com.zenvivel.venus.ui.usercenter;

import android.media.MediaScannerConnection;
import android.os.Environment;

import com.zenvivel.venus.utli.CommonUtils;

import java.io.File;

class SavePhotoListener implements com.android.volley.Response.Listener<byte[]> {

	final PhotoDetailActivity activity;
	private final int position;
	
	SavePhotoListener(PhotoDetailActivity activity) {
		this.activity = activity;
		// The position is captured at construction, so the file name follows the photo that was
		// showing when the download was set up, even if the user pages on before the bytes arrive.
		this.position = activity.position;
	}
	
	@Override
	public void onResponse(byte[] data) {
		File diskDir = new File(Environment.getExternalStorageDirectory()
				.getPath()
				+ "/Camera/taigang/"
				+ CommonUtils
						.md5(activity.photos.get(position)
								.getPhoto()) + ".jpg");
		// The same url always hashes to the same name, so this check keeps a photo from being
		// written twice.
		if (!diskDir.exists()) {
			com.android.lib.io.FileUtils.writeBytes(data,
					Environment.getExternalStorageDirectory()
							.getPath()
							+ "/Camera/taigang/",
					CommonUtils
							.md5(activity.photos
									.get(position)
									.getPhoto())
							+ ".jpg");
			// Scanning the new path adds it to the media store, so gallery apps can list it.
			MediaScannerConnection
					.scanFile(
							activity,
							new String[] { Environment
									.getExternalStorageDirectory()
									.getPath()
									+ "/Camera/taigang/"
									+ CommonUtils
											.md5(activity.photos
													.get(position)
													.getPhoto())
									+ ".jpg" },
							null, null);
			CommonUtils.showToast(activity, "保存成功到/Camera/taigang文件夹中");
		} else {
			CommonUtils.showToast(activity, "图片已存在/Camera/taigang文件夹中");
		}
	}
}
