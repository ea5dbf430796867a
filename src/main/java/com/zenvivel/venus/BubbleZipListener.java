/*
 * Success callback for a version's zip. It writes the bytes to the bubble directory and unzips
 * them there, where Bubble looks for its image files, then drops the version from loadingIds.
 */
package com.zenvivel.venus;

import com.android.lib.io.FileUtils;
import com.zenvivel.venus.utli.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

class BubbleZipListener implements com.android.volley.Response.Listener<byte[]>{
    final BubbleDownloadTask owner;

    BubbleZipListener(BubbleDownloadTask bubbleDownloadTask) {
        this.owner = bubbleDownloadTask;
    }

    @Override
    public void onResponse(byte[] bytes) {
            // The zip is named by the md5 of the list url plus "vandroid_" and the version, so
            // each url and version pair gets its own file.
            File file = FileUtils.writeBytes(bytes, AppConfig.getHdBubbleListDir(owner.manager.context) +File.separator,CommonUtils.md5(owner.manager.bubbleListData.url+"vandroid_" + owner.bubbleVersion) + ".zip");
            
            try {
                owner.manager.unzip(file, file.getParent());
                try {
                    // The int is boxed to Integer for the set lookup. A ZipException or
                    // IOException from unzip skips this removal.
                    owner.manager.loadingIds.remove(owner.bubbleVersion);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } catch (ZipException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }
