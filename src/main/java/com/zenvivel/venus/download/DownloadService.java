package com.zenvivel.venus.download;

import android.app.Service;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;

import com.zenvivel.venus.utli.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Runs the queued downloads of DownloadProvider one after another on a worker thread, writing
 * progress into their rows, and stops itself when none is left. A row set to paused stops its
 * transfer at the next chunk.
 */
public class DownloadService extends Service {

	private Thread worker;

	private boolean requested;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public synchronized int onStartCommand(Intent intent, int flags, int startId) {
		requested = true;
		if (worker == null) {
			worker = new Thread(new Runnable() {
				@Override
				public void run() {
					runQueue();
				}
			}, "DownloadService");
			worker.start();
		}
		return START_NOT_STICKY;
	}

	private void runQueue() {
		while (true) {
			long id = -1;
			String url = null;
			String path = null;
			Cursor c = getContentResolver().query(DownloadProvider.CONTENT_URI, new String[] {
					"_id", "uri", "_data"
			}, "status=? OR status=?", new String[] {
					String.valueOf(DownloadManager.STATUS_PENDING),
					String.valueOf(DownloadManager.STATUS_RUNNING)
			}, "_id ASC");
			if (c != null) {
				if (c.moveToFirst()) {
					id = c.getLong(0);
					url = c.getString(1);
					path = c.getString(2);
				}
				c.close();
			}
			if (id == -1) {
				synchronized (this) {
					if (!requested) {
						worker = null;
						stopSelf();
						break;
					}
					requested = false;
				}
				continue;
			}
			download(ContentUris.withAppendedId(DownloadProvider.CONTENT_URI, id), url, path);
		}
	}

	private void download(Uri row, String url, String path) {
		ContentValues values = new ContentValues();
		values.put("status", DownloadManager.STATUS_RUNNING);
		values.put("bytes_so_far", 0);
		getContentResolver().update(row, values, null, null);

		HttpURLConnection conn = null;
		File file = new File(path);
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			long total = conn.getContentLength();
			values.clear();
			values.put("total_size", total);
			getContentResolver().update(row, values, null, null);

			file.getParentFile().mkdirs();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			long done = 0;
			int n;
			try {
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
					done += n;
					values.clear();
					values.put("bytes_so_far", done);
					// Updates only a running row, so a pause in between ends the transfer here.
					if (getContentResolver().update(row, values, "status=?", new String[] {
						String.valueOf(DownloadManager.STATUS_RUNNING)
					}) == 0) {
						return;
					}
				}
			} finally {
				out.close();
				in.close();
			}
			values.clear();
			values.put("status", DownloadManager.STATUS_SUCCESSFUL);
			values.put("total_size", done);
			values.put("local_uri", Uri.fromFile(file).toString());
			getContentResolver().update(row, values, "status=?", new String[] {
				String.valueOf(DownloadManager.STATUS_RUNNING)
			});
		} catch (IOException e) {
			CommonUtils.log("download failed " + url + ": " + e);
			values.clear();
			values.put("status", DownloadManager.STATUS_FAILED);
			getContentResolver().update(row, values, "status=?", new String[] {
				String.valueOf(DownloadManager.STATUS_RUNNING)
			});
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
