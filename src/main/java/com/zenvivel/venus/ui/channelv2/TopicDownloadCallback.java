package com.zenvivel.venus.ui.channelv2;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.download.DownloadManager;
import com.zenvivel.venus.download.DownloadProvider;
import com.zenvivel.venus.model.Common$FmTopicDownload;
import com.zenvivel.venus.model.FmtopicsViewtopic;
import com.zenvivel.venus.model.FmtopicsViewtopic.FmtopicsViewtopicData;
import com.zenvivel.venus.ui.channelv2.db.DownloadTaskParams;
import com.zenvivel.venus.ui.channelv2.db.VenusDatabaseHelper;
import com.zenvivel.venus.ui.channelv2.table.TopicTable;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.VoiceMessageData;

/**
 * Downloads a channel program for offline listening: its data (fmtopics/viewtopic), then its
 * voices into the download folder, counting the bytes done in the channel database's topic
 * table, and last the data (voices pointing at the local files) as topics/<id>.json, which is
 * where ChannelDownloadManager finds downloaded topics; the offline list gets a row for it too.
 */
class TopicDownloadCallback extends ApiAsyncTask<FmtopicsViewtopic> implements Runnable {

    final Context context;
    final DownloadTaskParams params;
    FmtopicsViewtopicData data;

    TopicDownloadCallback(Context context, DownloadTaskParams params) {
        super(context);
        this.context = context;
        this.params = params;
    }

    @Override
    protected void onSuccess(FmtopicsViewtopic response) {
        super.onSuccess(response);
        data = response.data;
        new Thread(this).start();
    }

    @Override
    protected void onError(int code, String message) {
        super.onError(code, message);
        CommonUtils.showToast(context, message);
    }

    @Override
    public void run() {
        File dir = new File(AppConfig.getDownloadDir(context), "topics");
        dir.mkdirs();
        SQLiteDatabase db = new VenusDatabaseHelper(context).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(TopicTable.Columns.topic_id, String.valueOf(data.topicid));
        values.put(TopicTable.Columns.channel_icon, "");
        values.put(TopicTable.Columns.account_id, String.valueOf(data.host.accountid));
        values.put(TopicTable.Columns.channel_id, String.valueOf(data.fmid));
        values.put(TopicTable.Columns.topic_title, data.topictitle);
        values.put(TopicTable.Columns.myrole, data.myrole);
        values.put(TopicTable.Columns.channel_title, data.fmtitle);
        values.put(TopicTable.Columns.label, data.tag);
        values.put(TopicTable.Columns.published_time, data.created);
        values.put(TopicTable.Columns.listened_num, data.listentotal);
        values.put(TopicTable.Columns.voice_size, Math.max(1, params.totalSize));
        values.put(TopicTable.Columns.update_timestamp, data.download.info.updatetime);
        values.put(TopicTable.Columns.background, "");
        values.put(TopicTable.Columns.isfavorite, data.isfavorite);
        db.insert(TopicTable.getTableName(), null, values);

        long done = 0;
        boolean ok = true;
        for (int i = 0; i < data.download.voice.size(); i++) {
            Common$FmTopicDownload voice = data.download.voice.get(i);
            File file = new File(dir, data.topicid + "_" + i);
            HttpURLConnection conn = null;
            InputStream in = null;
            OutputStream out = null;
            try {
                conn = (HttpURLConnection) new URL(voice.voice).openConnection();
                in = conn.getInputStream();
                out = new FileOutputStream(file);
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                }
                out.close();
                in.close();
                voice.voice = file.getAbsolutePath();
            } catch (Exception e) {
                ok = false;
                break;
            } finally {
                try { if (out != null) out.close(); } catch (Exception ignored) { }
                try { if (in != null) in.close(); } catch (Exception ignored) { }
                if (conn != null) conn.disconnect();
            }
            ContentValues progress = new ContentValues();
            progress.put(TopicTable.Columns.downloaded_size, done);
            db.update(TopicTable.getTableName(), progress, TopicTable.Columns.topic_id + "=?",
                    new String[] { String.valueOf(data.topicid) });
        }
        if (ok) {
            ContentValues size = new ContentValues();
            size.put(TopicTable.Columns.voice_size, Math.max(1, done));
            size.put(TopicTable.Columns.downloaded_size, Math.max(1, done));
            db.update(TopicTable.getTableName(), size, TopicTable.Columns.topic_id + "=?",
                    new String[] { String.valueOf(data.topicid) });
            try {
                OutputStream out = new FileOutputStream(new File(dir, data.topicid + ".json"));
                out.write(CommonUtils.toJson(data).getBytes("UTF-8"));
                out.close();
                addToDownloadList(new File(dir, data.topicid + "_0"), done);
            } catch (Exception e) {
                ok = false;
                db.delete(TopicTable.getTableName(), TopicTable.Columns.topic_id + "=?",
                        new String[] { String.valueOf(data.topicid) });
            }
        } else {
            db.delete(TopicTable.getTableName(), TopicTable.Columns.topic_id + "=?",
                    new String[] { String.valueOf(data.topicid) });
        }
        db.close();
        final boolean finished = ok;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CommonUtils.showToast(context, finished ? "下载完成" : "下载失败");
            }
        });
    }

    /**
     * The offline list (TopicsDownloadActivity) shows the voice downloads of DownloadManager: the
     * program joins them as a finished download whose row opens it (question type 2).
     */
    private void addToDownloadList(File voice, long size) {
        VoiceMessageData item = new VoiceMessageData();
        item.questionId = data.topicid;
        item.questionType = 2;
        item.question = data.topictitle;
        item.title = data.fmtitle;
        item.nickname = data.host.nickname;
        item.avatar = data.host.avatar;
        item.accountId = data.host.accountid;
        item.fmId = data.fmid;
        item.voice = Uri.fromFile(voice).toString();
        item.voiceTime = data.download.voice.size() > 0 ? data.download.voice.get(0).voicetime : 0;
        ContentValues row = new ContentValues();
        row.put("uri", item.voice);
        row.put("title", data.topictitle);
        row.put("description", CommonUtils.toJson(item));
        row.put("question_id", data.topicid);
        row.put("_data", voice.getAbsolutePath());
        row.put("local_uri", item.voice);
        row.put("status", DownloadManager.STATUS_SUCCESSFUL);
        row.put("total_size", size);
        row.put("bytes_so_far", size);
        row.put("created", System.currentTimeMillis());
        context.getContentResolver().insert(DownloadProvider.CONTENT_URI, row);
    }
}
