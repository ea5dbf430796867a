/*
 * Handles the server reply that describes one emotion pack. A pack id not seen before is recorded
 * in the downloader's faceById map. If the pack's folder already exists under the emotion
 * directory, the pack is added to the face list at once. Otherwise its zip is downloaded, and
 * ZipDownloadCallback or DownloadErrorCallback finishes the work.
 */
package com.zenvivel.venus.ui.chat;

import android.content.Context;

import com.android.lib.net.ImageSaver;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.model.MessagesGetfacepakeageurl;
import com.zenvivel.venus.utli.ApiAsyncTask;

import java.io.File;

class EmotionPackCallback extends ApiAsyncTask<MessagesGetfacepakeageurl> {
    final EmotionDownLoad downloader;

    EmotionPackCallback(EmotionDownLoad downloader, Context context) {
        super(context);
        this.downloader = downloader;
    }

    @Override
    protected void onError(int code, String err) {
        super.onError(code, err);
    }

    @Override
    protected void onSuccess(MessagesGetfacepakeageurl data) {
        super.onSuccess(data);

        MessagesGetfacepakeageurl.MessagesGetfacepakeageurlData pack = data.data;
        // 是否已经下载了
        if (downloader.faceById.get(pack.id_) == null) {
            downloader.faceById.put(pack.id_, pack);

            File packFolder = new File(
                    AppConfig.getHdEmotionDir(downloader.context) + File.separator
                            + pack.id_);
            if (packFolder.exists() && packFolder.isDirectory()) {
                downloader.emotionList.facelist.add(pack);
                downloader.removeDuplicates();
            } else {
                ImageSaver imageSaver = new ImageSaver(downloader.context,
                        new ZipDownloadCallback(this, pack),
                        new DownloadErrorCallback(this));
                imageSaver.download(pack.zipurl);
            }
        }
    }
}
