package com.zenvivel.venus.download;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.VoiceMessageData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The voice downloads of the signed-in account: queues them in DownloadProvider, has
 * DownloadService run them, and tells one listener when they change (while resumed).
 */
public class DownloadManager {

	public static final int STATUS_PENDING = 1;
	public static final int STATUS_RUNNING = 2;
	public static final int STATUS_PAUSED = 4;
	public static final int STATUS_SUCCESSFUL = 8;
	public static final int STATUS_FAILED = 16;

	public static final int PAUSED_BY_APP = 1;
	public static final int PAUSED_QUEUED_FOR_WIFI = 3;

	private static DownloadManager instance;

	private final Context context;
	private DownloadListener listener;
	private ContentObserver observer;
	private int rowCount = -1;

	private DownloadManager(Context context) {
		this.context = context;
	}

	public static synchronized DownloadManager getInstance() {
		Context app = VenusApplication.getInstance();
		if (instance == null || instance.context != app) {
			instance = new DownloadManager(app);
		}
		return instance;
	}

	public void init() {
		resume();
	}

	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}

	public DownloadQuery createQuery() {
		return new DownloadQuery(context);
	}

	/**
	 * All downloads, newest first; null until an account is set.
	 */
	public Cursor query() {
		return context.getContentResolver().query(DownloadProvider.CONTENT_URI, null, null, null, "_id DESC");
	}

	/**
	 * Starts telling the listener of changes again.
	 */
	public void resume() {
		if (observer == null) {
			rowCount = count();
			observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
				@Override
				public void onChange(boolean selfChange) {
					notifyListener();
				}
			};
			context.getContentResolver().registerContentObserver(DownloadProvider.CONTENT_URI, true, observer);
		}
	}

	/**
	 * Stops telling the listener of changes; the downloads go on.
	 */
	public void release() {
		if (observer != null) {
			context.getContentResolver().unregisterContentObserver(observer);
			observer = null;
		}
	}

	/**
	 * Forgets the listener, e.g. when another account signs in.
	 */
	public void reset() {
		release();
		listener = null;
	}

	private void notifyListener() {
		int newCount = count();
		boolean removed = newCount < rowCount;
		rowCount = newCount;
		if (listener != null) {
			listener.onDataChanged();
			if (removed) {
				listener.onDataRemoved();
			}
		}
	}

	private int count() {
		Cursor c = query();
		if (c == null) {
			return 0;
		}
		int n = c.getCount();
		c.close();
		return n;
	}

	/**
	 * Queues the voice of the item into AppConfig.getDownloadDir()/folder/path; the row's
	 * description keeps the item as JSON for the download list.
	 */
	public long addTask(VoiceMessageData item, String path, String folder) {
		File dir = new File(AppConfig.getDownloadDir(context) + File.separator + folder + path);
		dir.mkdirs();
		String name = Uri.parse(item.voice).getLastPathSegment();
		if (name == null || name.length() == 0) {
			name = String.valueOf(item.questionId);
		}
		File file = new File(dir, item.questionId + "_" + item.recordId + "_" + name);
		ContentValues values = new ContentValues();
		values.put("uri", item.voice);
		values.put("title", item.question == null ? "" : item.question);
		values.put("description", CommonUtils.toJson(item));
		values.put("question_id", item.questionId);
		values.put("_data", file.getAbsolutePath());
		values.put("status", STATUS_PENDING);
		values.put("created", System.currentTimeMillis());
		Uri row = context.getContentResolver().insert(DownloadProvider.CONTENT_URI, values);
		return row == null ? -1 : ContentUris.parseId(row);
	}

	public void startTasks() {
		context.startService(new Intent(context, DownloadService.class));
	}

	/**
	 * Ids of the downloads of the question.
	 */
	public List<Long> getTasks(int questionId) {
		List<Long> ids = new ArrayList<Long>();
		Cursor c = context.getContentResolver().query(DownloadProvider.CONTENT_URI, new String[] {
			"_id"
		}, "question_id=?", new String[] {
			String.valueOf(questionId)
		}, null);
		if (c != null) {
			while (c.moveToNext()) {
				ids.add(c.getLong(0));
			}
			c.close();
		}
		return ids;
	}

	/**
	 * The newest download of the question: "status" (Integer), "current_bytes" and "total_bytes"
	 * (Long); empty when there is none.
	 */
	public HashMap<String, Object> getTaskInfo(int questionId) {
		HashMap<String, Object> info = new HashMap<String, Object>();
		Cursor c = context.getContentResolver().query(DownloadProvider.CONTENT_URI, new String[] {
				"status", "bytes_so_far", "total_size"
		}, "question_id=?", new String[] {
			String.valueOf(questionId)
		}, "_id DESC");
		if (c != null) {
			if (c.moveToFirst()) {
				info.put("status", Integer.valueOf(c.getInt(0)));
				info.put("current_bytes", Long.valueOf(c.getLong(1)));
				info.put("total_bytes", Long.valueOf(c.getLong(2)));
			}
			c.close();
		}
		return info;
	}

	/**
	 * Removes the row and its file.
	 */
	public void deleteDownload(long id) {
		deleteWhere("_id=?", new String[] {
			String.valueOf(id)
		});
	}

	public void clearAll() {
		deleteWhere(null, null);
	}

	private void deleteWhere(String selection, String[] args) {
		Cursor c = context.getContentResolver().query(DownloadProvider.CONTENT_URI, new String[] {
			"_data"
		}, selection, args, null);
		if (c == null) {
			return;
		}
		while (c.moveToNext()) {
			new File(c.getString(0)).delete();
		}
		c.close();
		context.getContentResolver().delete(DownloadProvider.CONTENT_URI, selection, args);
	}
}
