/*
 * Saves downloaded photo bytes under Camera/taigang on external storage, with a name from the MD5
 * of the activity's photoUrl. It checks for that name with a .jpg suffix. If the file is absent it
 * writes the bytes, has the media scanner index the path and reports success. Otherwise it only
 * reports that the image exists.
 */
package com.zenvivel.venus.ui.gank;

import android.media.MediaScannerConnection;
import android.os.Environment;

import com.zenvivel.venus.utli.CommonUtils;

import java.io.File;

class PhotoSaveCallback implements com.android.volley.Response.Listener<byte[]> {

    final PhotoActivity activity;

    PhotoSaveCallback(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(byte[] t) {
        if(!new File(Environment.getExternalStorageDirectory().getPath()+"/Camera/taigang/"+CommonUtils.md5(activity.photoUrl)+".jpg").isFile()){
            com.android.lib.io.FileUtils.writeBytes(t, Environment.getExternalStorageDirectory().getPath()
                    +"/Camera/taigang/", CommonUtils.md5(activity.photoUrl));
            MediaScannerConnection.scanFile(activity,
                    new String[] { Environment
                            .getExternalStorageDirectory().getPath()+"/Camera/taigang/"+CommonUtils.md5(activity.photoUrl)+".jpg"},
                    null, null);
            // The success toast is skipped once the activity is finishing.
            if (!activity.isFinishing())
                CommonUtils.showToast(activity, "保存成功到/Camera/taigang文件夹中");
        }else{
            CommonUtils.showToast(activity, "图片已存在/Camera/taigang文件夹中");
        }

    }
}
