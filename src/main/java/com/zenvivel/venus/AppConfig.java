package com.zenvivel.venus;

import android.content.Context;

import com.android.lib.base.BaseConfig;
import com.zenvivel.venus.base.FeedItem;

import java.io.File;
import java.util.ArrayList;

/**
 * App-wide settings and state: the server addresses (the API base URL points at the backend on this
 * machine, port from the system property venus.backend.port, default 18080), the storage dirs under the
 * app's own files dir, and the signed-in user's fields that UserProfile.setLoginData copies here.
 */
public class AppConfig extends BaseConfig {

    public static String apiUrl = "http://127.0.0.1:" + System.getProperty("venus.backend.port", "18080") + "/";
    public static String hpnsUrl = "http://127.0.0.1:" + System.getProperty("venus.push.port", "18082") + "/";
    public static String appKey = "venus";

    public static boolean initialized = false;
    public static boolean testMode = false;

    public static String fileUrlFormat;
    public static String threadFileUrlFormat;
    public static String forwardUrl;
    public static String weixinFidUrl;
    public static String weixinBtUrl;
    private static StorageType storageType = StorageType.EXTERNAL;

    // socket server from the login reply (ip, port)
    public static String mediaRoot;
    public static int sessionId;

    // the signed-in user
    public static int accountId;
    public static int currentAccountId;
    public static int currentUserId;
    public static int userAccountId;
    public static String nickname;
    public static String avatar;
    public static String avatarUrl;
    public static String backgroundUrl;
    public static String birthday;
    public static String occupation;
    public static int gender;
    public static int voiceColor;
    public static String voiceUrl;
    public static int voiceTime;
    public static int userType;
    public static boolean profileChanged;
    public static int musicSource;
    public static String channelChatThread;
    /** The photos a screen hands to PhotoDetailActivity (UserProfile's items and photoList are this list). */
    public static ArrayList<FeedItem> photoList = new ArrayList<FeedItem>();

    static {
        resetUrls(StorageType.EXTERNAL);
    }

    @Override
    public String getBaseUrl() {
        return apiUrl;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getHpnsUrl() {
        return hpnsUrl;
    }

    public static String getMedalUrl() {
        return apiUrl + "web/medal/";
    }

    /**
     * Chooses the storage for the app's files and derives the file and share addresses from apiUrl.
     */
    public static void resetUrls(StorageType type) {
        storageType = type;
        fileUrlFormat = apiUrl + "users/file?type=%d&accountid=%d&v=%s";
        threadFileUrlFormat = apiUrl + "users/file?type=%d&accountid=%d&v=%s&thread=%s";
        forwardUrl = apiUrl + "web/share?id=";
        weixinFidUrl = apiUrl + "web/voice?fid=";
        weixinBtUrl = apiUrl + "web/bt?t=";
    }

    /** The storage root, ending in the separator. */
    public static String getStorageRoot(Context context) {
        File dir = storageType == StorageType.EXTERNAL ? context.getExternalFilesDir(null) : null;
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    private static String getDir(Context context, String name) {
        File dir = new File(getStorageRoot(context) + name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getRecordFilePath(Context context) {
        return getDir(context, "record") + File.separator + "record.amr";
    }

    public static String getUserPath(Context context) {
        return getDir(context, "record") + File.separator + "user.amr";
    }

    public static String getHdBubbleListDir(Context context) {
        return getDir(context, "bubble");
    }

    public static String getHdEmotionDir(Context context) {
        return getDir(context, "emotion");
    }

    /** The downloaded splash image (a file). */
    public static String getScreenImgDir(Context context) {
        return getDir(context, "screen") + File.separator + "screen.img";
    }

    public static String getSendDir(Context context) {
        return getDir(context, "send");
    }

    public static String getDownloadDir(Context context) {
        return getDir(context, "download");
    }

    public static String getHdDownloadDir(Context context) {
        return getDir(context, "portrait");
    }

    public static String getVoicesDir(Context context) {
        return getDir(context, "voices");
    }
}
