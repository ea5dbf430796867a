package com.zenvivel.venus.download;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

/**
 * Actions on one download row of the download list.
 */
public class DownloadQuery {

	private final Context context;

	DownloadQuery(Context context) {
		this.context = context;
	}

	/**
	 * DownloadService stops the transfer at its next chunk.
	 */
	public void pauseDownload(long id) {
		ContentValues values = new ContentValues();
		values.put("status", DownloadManager.STATUS_PAUSED);
		values.put("reason", DownloadManager.PAUSED_BY_APP);
		context.getContentResolver().update(ContentUris.withAppendedId(DownloadProvider.CONTENT_URI, id), values,
				"status=? OR status=?", new String[] {
						String.valueOf(DownloadManager.STATUS_PENDING),
						String.valueOf(DownloadManager.STATUS_RUNNING)
				});
	}

	public void resumeDownload(long id) {
		requeue(id, DownloadManager.STATUS_PAUSED);
	}

	public void restartDownload(long id) {
		requeue(id, DownloadManager.STATUS_FAILED);
	}

	/**
	 * The transfer starts again from its first byte.
	 */
	private void requeue(long id, int fromStatus) {
		ContentValues values = new ContentValues();
		values.put("status", DownloadManager.STATUS_PENDING);
		values.put("reason", 0);
		values.put("bytes_so_far", 0);
		int count = context.getContentResolver().update(ContentUris.withAppendedId(DownloadProvider.CONTENT_URI, id),
				values, "status=?", new String[] {
					String.valueOf(fromStatus)
				});
		if (count > 0) {
			context.startService(new Intent(context, DownloadService.class));
		}
	}
}
