/*
 * Writes downloaded image bytes to a fixed folder under external storage. The file is named by
 * CommonUtils.md5 of the fragment's photo URL, so each URL maps to one file.
 */
package com.zenvivel.venus.photo;

import android.media.MediaScannerConnection;
import android.os.Environment;

import com.android.volley.Response;
import com.android.lib.io.FileUtils;
import com.zenvivel.venus.utli.CommonUtils;

import java.io.File;

class SavePhotoCallback implements Response.Listener<byte[]> {
	
	final ImagePreviewFragment fragment;
	
	SavePhotoCallback(ImagePreviewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(byte[] data) {
		File file = new File(Environment.getExternalStorageDirectory()
				.getPath() + "/Camera/taigang/" + CommonUtils.md5(fragment.photoUrl) + ".jpg");
		// An existing file is left untouched and only reported. A new file is written, passed to
		// the media scanner so it is indexed, and then reported.
		if (!file.exists()) {
			FileUtils.writeFile(data, Environment.getExternalStorageDirectory()
					.getPath() + "/" + "Camera/taigang/", CommonUtils.md5(fragment.photoUrl) + ".jpg");
			MediaScannerConnection.scanFile(fragment.getActivity(), new String[]{Environment.getExternalStorageDirectory()
					.getPath() + "/Camera/taigang/" + CommonUtils.md5(fragment.photoUrl) + ".jpg"}, null, null);
			CommonUtils.showToast(fragment.getActivity(),"\u4fdd\u5b58\u6210\u529f\u5230/Camera/taigang\u6587\u4ef6\u5939\u4e2d");
		} else {
			CommonUtils.showToast(fragment.getActivity(), "\u56fe\u7247\u5df2\u5b58\u5728/Camera/taigang\u6587\u4ef6\u5939\u4e2d");
		}
	}

}
