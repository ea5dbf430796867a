package com.zenvivel.venus.ui.channelv2.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.model.FmtopicsViewtopic.FmtopicsViewtopicData;
import com.zenvivel.venus.ui.channelv2.table.TopicTable;
import com.zenvivel.venus.utli.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Downloaded channel topics: each one's row in the channel database's topic table (bytes done of
 * its voices, the topic's update time, favourite) and its topic data as JSON in
 * AppConfig.getDownloadDir()/topics/<topic id>.json.
 */
public class ChannelDownloadManager {

    private static ChannelDownloadManager instance;

    private VenusDatabaseHelper dbHelper;
    final ArrayList<DownloadStateListener> listeners = new ArrayList<DownloadStateListener>();

    public static ChannelDownloadManager getInstance() {
        if (instance == null) {
            instance = new ChannelDownloadManager();
        }
        return instance;
    }

    private VenusDatabaseHelper getHelper(Context context) {
        if (dbHelper == null) {
            dbHelper = new VenusDatabaseHelper(context.getApplicationContext());
        }
        return dbHelper;
    }

    public void registerListener(DownloadStateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(DownloadStateListener listener) {
        listeners.remove(listener);
    }

    /**
     * The stored topic data, or null when the topic is not downloaded.
     */
    public FmtopicsViewtopicData getDownloadedTopic(Context context, int topicId) {
        File file = new File(AppConfig.getDownloadDir(context) + File.separator + "topics", topicId + ".json");
        if (!file.exists()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            in.close();
            return CommonUtils.fromJson(new String(data, 0, read, "UTF-8"), FmtopicsViewtopicData.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A download made of an older version of the topic (another update time) counts as none.
     */
    public DownloadInfo getDownloadInfo(Context context, int topicId, String updateTime) {
        DownloadInfo info = new DownloadInfo();
        Cursor c = getHelper(context).getReadableDatabase().query(TopicTable.getTableName(), new String[] {
                TopicTable.Columns.downloaded_size, TopicTable.Columns.voice_size,
                TopicTable.Columns.update_timestamp
        }, TopicTable.Columns.topic_id + "=?", new String[] {
            String.valueOf(topicId)
        }, null, null, null);
        if (c.moveToFirst() && c.getString(2).equals(updateTime)) {
            long done = c.getLong(0);
            long total = c.getLong(1);
            info.progress = total > 0 ? (int) (done * 100 / total) : 0;
            if (total > 0 && done >= total) {
                info.status = DownloadStatus.FINISHED;
            } else if (done > 0) {
                info.status = DownloadStatus.DOWNLOADING;
            } else {
                info.status = DownloadStatus.WAITING;
            }
        }
        c.close();
        return info;
    }

    public void updateFavorite(Context context, int topicId, int isFavorite) {
        ContentValues values = new ContentValues();
        values.put(TopicTable.Columns.isfavorite, isFavorite);
        getHelper(context).getWritableDatabase().update(TopicTable.getTableName(), values,
                TopicTable.Columns.topic_id + "=?", new String[] {
                    String.valueOf(topicId)
                });
    }
}
