/*
 * Writes a downloaded photo to the Camera/taigang folder of external storage, under a name derived
 * from the URL with CommonUtils.md5, so the same URL always maps to the same file.
 */
package com.zenvivel.venus.ui.commune;

import android.media.MediaScannerConnection;
import android.os.Environment;

import com.android.volley.Response;
import com.android.lib.io.FileUtils;
import com.zenvivel.venus.utli.CommonUtils;

import java.io.File;

class PhotoSaveListener implements Response.Listener<byte[]> {
    final String photoUrl;

    final CommunePhotosActivity activity;

    PhotoSaveListener(CommunePhotosActivity activity, String photoUrl) {
        this.activity = activity;
        this.photoUrl = photoUrl;
    }

    @Override
    public void onResponse(byte[] bytes) {
        // If that file already exists, nothing is written and a toast says the image is already in
        // the folder.
        if(!new File(Environment.getExternalStorageDirectory().getPath() + "/Camera/taigang/"+ CommonUtils.md5(photoUrl) +".jpg").isFile()){
            FileUtils.saveBytes(bytes, Environment.getExternalStorageDirectory().getPath() + "/Camera/taigang/", CommonUtils.md5(photoUrl) +".jpg");
            // Asks the media scanner to index the new file so gallery apps can list it.
            MediaScannerConnection.scanFile(activity, new String[]{Environment.getExternalStorageDirectory().getPath() + "/Camera/taigang/"+ CommonUtils.md5
                    (photoUrl) +".jpg"}, null, null);
            if (!activity.isFinishing()) {
                CommonUtils.showToast(activity, "保存成功到/Camera/taigang文件夹中");
            }
        }else{
            CommonUtils.showToast(activity, "图片已存在/Camera/taigang文件夹中");
        }
    }
}
