/*
 * Finishes a pack download. The zip bytes are saved in the emotion directory under the md5 of the
 * zip url and unzipped into that same directory. The pack is then added to the downloader's face
 * list, and duplicates are removed.
 */
package com.zenvivel.venus.ui.chat;

import com.android.lib.net.FileSaver;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.model.MessagesGetfacepakeageurl;
import com.zenvivel.venus.utli.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

class ZipDownloadCallback implements com.android.volley.Response.Listener<byte[]> {
    final EmotionPackCallback parent;
    final MessagesGetfacepakeageurl.MessagesGetfacepakeageurlData pack;

    ZipDownloadCallback(EmotionPackCallback parent, MessagesGetfacepakeageurl.MessagesGetfacepakeageurlData pack) {

        this.parent = parent;
        this.pack = pack;
    }



    @Override
    public void onResponse(byte[] zipBytes) {
        File zipFile = null;
        try {
            zipFile = FileSaver
                    .save(zipBytes,
                            AppConfig
                                    .getHdEmotionDir(parent.downloader.context)
                                    + File.separator,
                            CommonUtils.md5(pack.zipurl));
            // If saving or unzipping throws, the exception is printed and the pack is not added to
            // the list, though faceById still holds it from EmotionPackCallback.
            parent.downloader.unzip(zipFile, zipFile.getParent());
            parent.downloader.emotionList.facelist.add(pack);
            parent.downloader.removeDuplicates();
        } catch (ZipException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
