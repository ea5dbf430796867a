package com.zenvivel.venus.ui.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.model.MessagesGetfacepakeageurl;
import com.zenvivel.venus.utli.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * The emoticon packs the signed-in account has downloaded. A pack is a zip that unpacks into a
 * folder named by the pack id under AppConfig.getHdEmotionDir; its images are named by face id
 * ("12.png" is face 12). The list of packs is kept per account in the "emotion_<accountid>" prefs.
 */
public class EmotionDownLoad {
    private static EmotionDownLoad instance;

    final Context context;
    final int accountId;
    final EmotionList emotionList;
    final SparseArray<MessagesGetfacepakeageurl.MessagesGetfacepakeageurlData> faceById =
            new SparseArray<MessagesGetfacepakeageurl.MessagesGetfacepakeageurlData>();

    static class EmotionList {
        ArrayList<MessagesGetfacepakeageurl.MessagesGetfacepakeageurlData> facelist =
                new ArrayList<MessagesGetfacepakeageurl.MessagesGetfacepakeageurlData>();
    }

    private EmotionDownLoad(Context context, int accountId) {
        this.context = context;
        this.accountId = accountId;
        EmotionList saved = CommonUtils.fromJson(getPrefs().getString("facelist", ""), EmotionList.class);
        emotionList = saved != null && saved.facelist != null ? saved : new EmotionList();
    }

    public static synchronized EmotionDownLoad getInstance(Context context, int accountId) {
        if (instance == null || instance.accountId != accountId) {
            instance = new EmotionDownLoad(context.getApplicationContext(), accountId);
        }
        return instance;
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences("emotion_" + accountId, Context.MODE_PRIVATE);
    }

    /** Asks the server where the pack's zip is; EmotionPackCallback downloads and unpacks it. */
    public void downloadEmotion(int groupId) {
        MessagesGetfacepakeageurl.Input input = new MessagesGetfacepakeageurl.Input();
        input.setId_(groupId);
        new EmotionPackCallback(this, context).send("messages/getfacepakeageurl", input);
    }

    public boolean isDownloaded(int groupId) {
        for (MessagesGetfacepakeageurl.MessagesGetfacepakeageurlData pack : emotionList.facelist) {
            if (pack.id_ == groupId && packDir(pack).isDirectory()) {
                return true;
            }
        }
        return false;
    }

    public int getCount() {
        return emotionList.facelist.size();
    }

    /** Keeps one entry per pack id (the first) and saves the list. */
    public void removeDuplicates() {
        ArrayList<MessagesGetfacepakeageurl.MessagesGetfacepakeageurlData> unique =
                new ArrayList<MessagesGetfacepakeageurl.MessagesGetfacepakeageurlData>();
        ArrayList<Integer> ids = new ArrayList<Integer>();
        for (MessagesGetfacepakeageurl.MessagesGetfacepakeageurlData pack : emotionList.facelist) {
            if (!ids.contains(pack.id_)) {
                ids.add(pack.id_);
                unique.add(pack);
            }
        }
        emotionList.facelist = unique;
        getPrefs().edit().putString("facelist", CommonUtils.toJson(emotionList)).commit();
    }

    private File packDir(MessagesGetfacepakeageurl.MessagesGetfacepakeageurlData pack) {
        return new File(AppConfig.getHdEmotionDir(context) + File.separator + pack.id_);
    }

    private File[] faceFiles(int packIndex) {
        File[] files = packDir(emotionList.facelist.get(packIndex)).listFiles();
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return faceIdOf(a) - faceIdOf(b);
            }
        });
        return files;
    }

    private static int faceIdOf(File file) {
        String name = file.getName();
        int dot = name.indexOf('.');
        try {
            return Integer.parseInt(dot > 0 ? name.substring(0, dot) : name);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public ArrayList<String> getFaceUrls(int packIndex) {
        ArrayList<String> urls = new ArrayList<String>();
        for (File file : faceFiles(packIndex)) {
            urls.add(file.getAbsolutePath());
        }
        return urls;
    }

    public String getFaceUrl(int packIndex, int index) {
        File[] files = faceFiles(packIndex);
        return index < files.length ? files[index].getAbsolutePath() : "";
    }

    public int getFaceId(int packIndex, int index) {
        File[] files = faceFiles(packIndex);
        return index < files.length ? faceIdOf(files[index]) : 0;
    }

    /** Unpacks the zip into dir, keeping the folders it holds; an entry that would land outside dir is skipped. */
    public void unzip(File zip, String dir) throws ZipException, IOException {
        ZipFile zipFile = new ZipFile(zip);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(new File(dir).getCanonicalPath() + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                InputStream in = zipFile.getInputStream(entry);
                try {
                    OutputStream os = new FileOutputStream(out);
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            os.write(buffer, 0, n);
                        }
                    } finally {
                        os.close();
                    }
                } finally {
                    in.close();
                }
            }
        } finally {
            zipFile.close();
        }
    }
}
