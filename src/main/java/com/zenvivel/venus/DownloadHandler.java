/*
 * Runs APK downloads on the thread of the looper it is built with. A message carries url_string,
 * save_path and name in its data bundle. A what of 1 or 2 is passed as the mode to
 * UpdateService.downloadApk and handleDownloadResult, after which the service is stopped; other
 * what values do nothing.
 */
package com.zenvivel.venus;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;

final class DownloadHandler extends Handler {
    final UpdateService service;

    public DownloadHandler(UpdateService updateService, Looper looper) {
        super(looper);
        this.service = updateService;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The deadline is one second from now, and each pass first waits out whatever is left of
        // it.
        long endTime = System.currentTimeMillis() + 1000;
        Bundle bundle = msg.getData();
        String urlString = bundle.getString("url_string");
        String savePath = bundle.getString("save_path");
        String name = bundle.getString("name");
        
        if (1 == msg.what) {
            while (System.currentTimeMillis() < endTime) {
                // wait may only be called while holding this object's monitor, hence the
                // synchronized block.
                synchronized (DownloadHandler.this) {
                    try {
                        // Math.max keeps the timeout at 1 ms or more, because wait(0) would wait
                        // until notified. An interrupt or any other exception is ignored, and the
                        // download goes ahead.
                        wait(Math.max(1, endTime - System.currentTimeMillis()));
                    } catch (Exception e) {
                    }
                    File file = service.downloadApk(1,urlString,savePath);
                    service.handleDownloadResult(file, 1, name);
                    service.stopSelf();
                }
            }
        } else if (2 == msg.what) {
            while (System.currentTimeMillis() < endTime) {
                synchronized (DownloadHandler.this) {
                    try {
                        wait(Math.max(1, endTime - System.currentTimeMillis()));
                    } catch (Exception e) {
                    }
                    File file = service.downloadApk(2,urlString,savePath);
                    service.handleDownloadResult(file, 2, name);
                    service.stopSelf();
                }
            }
        }
    }
}
