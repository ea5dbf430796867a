/*
 * Profile of the signed-in user, filled from the login response and from user statistics.
 * Listeners are told through notifyListeners(2) after setStatistics, setLoginData and clear.
 * setLoginData also copies key fields into AppConfig's static fields. It sets the platform bound
 * flags on the PlatformBindings object that updateInfo points to as well. clear undoes only part
 * of this, resetting identity and bindings but leaving other profile values in place.
 */
package com.zenvivel.venus;

import android.content.Context;

import com.zenvivel.venus.base.FeedItem;
import com.zenvivel.venus.model.Common.LoginOutputData;
import com.zenvivel.venus.model.UsersGetuserstatistics;

import java.util.ArrayList;

public class UserProfile extends WeakListenerList {
    public int accountId;
    public String nickname;
    public int vipTypeId;
    public int vColor;
    public int gender;
    public int faceId;
    public String avatar;
    public String voice;
    public int voiceTime;
    public String birthday;
    public int status;
    public int kind;
    public int impactPower; // 影响力
    public int listenPower; // 倾听力
    public String background;
    public String rank;
    public int isReady;
    public int points; // 积分
    public int gold;
    public String npCode;
    public String nativePlace;
    public String dialect;
    public String address;
    public String occupation;
    /**
     * location, lat and lng are written by LocationReportCallback when a fix arrives. They stay
     * null and 0 until then.
     */
    public String location;
    public double lat;
    public double lng;
    public String inviteCode;
    public String platformName;
    public String lastLoginTime;
    public String clientVersion;
    public String vipStartTime;
    public String vipExpireTime;
    public String screenImageUrl;
    public int weixinUrl;
    public int newUser;
    public int shareVersions;
    public int iPowerLevel;
    public int lPowerLevel;
    public int askPoints1;
    public int askPoints2;
    public int tpIdx;
    public int fmTip;
    public int moRead;
    /**
     * Private and read only in setLoginData: while it is false, each login starts a location
     * report.
     */
    private boolean initialized = false;
    public boolean isOnline = false;
    public boolean isNewDialect = true;
    public String sessionKey = "";
    public String sessionToken = "";
    public int showApp = 0;
    public String username;
    public int unreadCount = 0;
    public ArrayList<FeedItem> items;
    public String threadKey = "";
    public boolean locationReported = false;
    /**
     * clear replaces this with a fresh object, so code holding the old reference keeps seeing the
     * old bindings.
     */
    public PlatformBindings platformBindings;
    /** The same object as platformBindings, read for the update offer. */
    public PlatformBindings updateInfo;
    public boolean isRefreshing = false;
    // shop and settings state that the screens keep here
    /** The channel topic screen sends a flower without asking once this is set. */
    public boolean rewardNoConfirm;
    public int defaultTab;
    public int dynamicWarning;
    public String msg;
    public String questionText;
    public int tokenItemLevel;
    public int bubbleColor;
    public String activeThread;
    /** The same list as items, photoList and AppConfig.photoList (the photo square hands its photos on here). */
    public ArrayList<FeedItem> photos = AppConfig.photoList;
    /** The same list as items and AppConfig.photoList: the photos PhotoDetailActivity shows. */
    public ArrayList<FeedItem> photoList = AppConfig.photoList;
    public float accuracy;

    /**
     * Null when the object is built by the private constructor. LocationReportCallback passes it
     * to its API task.
     */
    Context context;

    /**
     * Leaves context and items null. photos and photoList still get AppConfig.photoList from their
     * initializers.
     */
    private UserProfile() {
        this.platformBindings = new PlatformBindings(this);
        this.updateInfo = platformBindings;
    }

    /**
     * Field initializers run before this body, so photoList already holds AppConfig.photoList when
     * items takes it.
     */
    public UserProfile(Context context) {
        this.context = context;
        this.items = photoList;
        this.platformBindings = new PlatformBindings(this);
        this.updateInfo = platformBindings;
    }

    /**
     * Copies the screen image URL, both power levels and both ask point values from the statistics
     * payload, then notifies listeners with code 2.
     */
    public void setStatistics(UsersGetuserstatistics.UsersGetuserstatisticsData data) {
        this.screenImageUrl = data.screen_image_url;
        this.iPowerLevel = data.ipowerlevel;
        this.lPowerLevel = data.lpowerlevel;
        this.askPoints1 = data.askpoints1;
        this.askPoints2 = data.askpoints2;
        notifyListeners(2);
    }

    /**
     * Copies the login payload field by field. It expects userinfo.thread and the bind platform
     * list to be non-null, since both are dereferenced without checks.
     */
    public void setLoginData(LoginOutputData userinfo) {
        this.threadKey = userinfo.thread.kf;
        this.showApp = userinfo.showapp;
        this.inviteCode = userinfo.invitecode;

        this.newUser = userinfo.newuser;
        this.accountId = userinfo.accountid;
        this.gender = userinfo.gender;
        this.nickname = userinfo.nickname;
        this.username = userinfo.username;
        this.birthday = userinfo.birthday;
        this.faceId = userinfo.faceid;
        this.setAvatar(userinfo.avatar);
        this.voice = userinfo.voice;
        this.nativePlace = userinfo.nativeplace;
        this.occupation = userinfo.occupation;
        this.dialect = userinfo.dialect; // 方言
        this.impactPower = userinfo.impactpower; // 影响力
        this.listenPower = userinfo.listenpower; // 倾听力
        this.vipTypeId = userinfo.viptypeid;
        this.vipStartTime = userinfo.vipstarttime;
        this.vipExpireTime = userinfo.vipexpiretime;
        this.voiceTime = userinfo.voicetime;
        this.points = userinfo.points;
        this.gold = userinfo.gold;
        this.status = userinfo.status;
        this.kind = userinfo.kind;
        this.rank = userinfo.rank;
        this.isReady = userinfo.isready;
        this.background = userinfo.background;
        this.weixinUrl = userinfo.weixinurl;
        this.lastLoginTime = userinfo.lastlogintime;
        this.clientVersion = userinfo.clientversion;
        this.platformName = userinfo.platform;
        // Only the value 1 turns a permit flag on, so 0 or 2 leave it false.
        this.platformBindings.askPermit = (userinfo.isaskpermit == 1);
        this.platformBindings.againstPermit = (userinfo.isagainstpermit == 1);
        this.askPoints1 = userinfo.askpoints1;
        this.askPoints2 = userinfo.askpoints2;
        this.vColor = userinfo.vcolor;
        // Any non-zero isnewdialect, such as 2, reads as true.
        this.isNewDialect = (userinfo.isnewdialect == 0) ? false : true;
        this.shareVersions = userinfo.shareversions;
        this.npCode = userinfo.np;
        this.tpIdx = userinfo.tpidx;
        this.fmTip = userinfo.fmtip;
        this.moRead = userinfo.moread;

        // The four bound flags are reset first, so a platform missing from this login's list reads
        // as unbound. Names other than the four listed are ignored.
        this.platformBindings.weiboBound = false;
        this.platformBindings.tQqBound = false;
        this.platformBindings.qqBound = false;
        this.platformBindings.renrenBound = false;

        for (int i = 0; i < userinfo.getBindplatformlist().size(); i++) {
            String p = userinfo.getBindplatformlist().get(i);
            if (p.equals("T_QQ"))
                this.platformBindings.tQqBound = true;
            else if (p.equals("WEIBO"))
                this.platformBindings.weiboBound = true;
            else if (p.equals("QQ"))
                this.platformBindings.qqBound = true;
            else if (p.equals("RENREN"))
                this.platformBindings.renrenBound = true;
        }

        // The app-wide copies of the signed-in user that AppConfig's readers use.
        AppConfig.accountId = AppConfig.currentAccountId = AppConfig.currentUserId = AppConfig.userAccountId = accountId;
        AppConfig.nickname = nickname;
        AppConfig.avatar = AppConfig.avatarUrl = avatar;
        AppConfig.backgroundUrl = background;
        AppConfig.birthday = birthday;
        AppConfig.occupation = occupation;
        AppConfig.gender = gender;
        AppConfig.voiceColor = vColor;
        AppConfig.voiceUrl = voice;
        AppConfig.voiceTime = voiceTime;
        AppConfig.userType = vipTypeId;

        // Listeners are notified after AppConfig has been updated, so they can read either copy.
        notifyListeners(2);
        if (!initialized) {
            reportLocation();
        }
    }

    /** Forgets the signed-in user (log out). */
    public void clear() {
        // Resets only the id, names, avatar, thread key and bindings. Fields such as gold, points
        // or gender, and AppConfig's background, birthday and voice copies, keep their values.
        this.accountId = 0;
        this.username = null;
        this.nickname = null;
        this.setAvatar(null);
        this.threadKey = "";
        // updateInfo is moved to the new object too, so both fields keep naming the same bindings.
        this.platformBindings = new PlatformBindings(this);
        this.updateInfo = platformBindings;
        AppConfig.accountId = AppConfig.currentAccountId = AppConfig.currentUserId = AppConfig.userAccountId = 0;
        AppConfig.nickname = null;
        AppConfig.avatar = AppConfig.avatarUrl = null;
        notifyListeners(2);
    }

    /** After unbinding a platform (WEIBO, T_QQ, QQ, RENREN) it reads as unbound. */
    public void removeBinding(String platform) {
        // Unknown platform names change nothing. A null name throws NullPointerException from
        // equals.
        if (platform.equals("T_QQ"))
            this.platformBindings.tQqBound = false;
        else if (platform.equals("WEIBO"))
            this.platformBindings.weiboBound = false;
        else if (platform.equals("QQ"))
            this.platformBindings.qqBound = false;
        else if (platform.equals("RENREN"))
            this.platformBindings.renrenBound = false;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Starts a location report with the application object as context and saveState true. No
     * reference to it is kept, and the fix lands in lat, lng and location.
     */
    private void reportLocation() {
        new LocationReportCallback(this, VenusApplication.getInstance(), true);
    }

}
