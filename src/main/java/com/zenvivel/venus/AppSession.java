/*
 * Holds one process-wide app session: package version, device and network details, a few settings
 * flags, and the HTTP cookie store shared with the WebView. getInstance creates the single object,
 * and its constructor reads only package info. init must be called afterwards to fill the device
 * fields and settings, which stay null or false until then. Cookies move both ways:
 * loadCookiesFromWebView parses the WebView's cookies for the server base URL into a fresh store,
 * and syncCookies writes the store back into the WebView. A separate pair of methods keeps the
 * last login day as a yyyy-MM-dd string in preferences the caller supplies.
 */
package com.zenvivel.venus;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.android.lib.net.HttpManager;
import com.zenvivel.venus.utli.PrefsUtil;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.TimeZone;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;

public class AppSession {
    public static AppSession instance;

    public static String appVersionName;
    public static String deviceName;
    public static boolean debugEnabled;

    private Context context;

    /**
     * Filled lazily by getCookieStore from the WebView, or replaced through setCookieStore.
     * syncCookies and getHdCookie treat null as having no cookies.
     */
    private CookieStore cookieStore;

    public boolean ready = true;

    public String deviceId;
    public String deviceIdCopy;
    public String simOperator;
    public String osVersion;
    public String model;
    public String brand;
    public String macAddress;
    public String ipAddress;
    public String platform;
    public String timeZone;

    public String channelId;
    public String umengChannel;

    public String versionCode;
    public String versionName;

    public boolean backstageEnabled;
    public boolean msgPromptEnabled;
    public boolean msgShakeEnabled;
    public boolean audioInAllEnabled;

    private AppSession(Context context) {
        this.context = context;
        this.platform = "1";
        readPackageInfo();
    }

    /**
     * The first call creates the session with its context. Later calls return that same object and
     * ignore their argument, and there is no locking around the null check.
     */
    public static AppSession getInstance(Context context) {
        if (instance == null) {
            instance = new AppSession(context);
        }
        return instance;
    }

    /**
     * Creates the CookieSyncManager first, then reads device details and settings. Call it once
     * after getInstance, before reading any of those fields.
     */
    public void init() {
        CookieSyncManager.createInstance(this.context);
        collectDeviceInfo();
        loadPreferences();
        ready = true;
    }

    /**
     * Copies versionName and versionCode, the code as a decimal string (27 becomes "27"), and
     * publishes versionName in the static appVersionName. If the package is not found, both fields
     * stay null.
     */
    private void readPackageInfo() {
        try {
            PackageManager pm = this.context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(this.context.getPackageName(), 0);
            this.versionName = packageInfo.versionName;
            AppSession.appVersionName = this.versionName;
            this.versionCode = packageInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
    }

    /**
     * Reads a string from the application's manifest meta-data when type is 1. Any other type, or
     * a package that can't be found, yields "".
     */
    public String getMetaDataString(String key, int type) {
        String result = "";
        switch (type) {
        case 1:
            try {
                ApplicationInfo applicationInfo = this.context.getPackageManager()
                        .getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
                result = applicationInfo.metaData.getString(key);
            } catch (PackageManager.NameNotFoundException e) {
            }
            break;

        default:
            break;
        }
        return result;
    }

    /**
     * Reads the "settings" preferences. Missing keys default to true for backstage, msg_prompt and
     * msg_shake, and to false for is_audio_inall.
     */
    private void loadPreferences() {
        SharedPreferences prefs = PrefsUtil.getPrefs(this.context, "settings");
        this.backstageEnabled = prefs.getBoolean("backstage", true);
        this.msgPromptEnabled = prefs.getBoolean("msg_prompt", true);
        this.msgShakeEnabled = prefs.getBoolean("msg_shake", true);
        this.audioInAllEnabled = prefs.getBoolean("is_audio_inall", false);
    }

    private void collectDeviceInfo() {
        TelephonyManager tm = (TelephonyManager) this.context.getApplicationContext().getSystemService(
                Context.TELEPHONY_SERVICE);
        this.platform = "1";
        this.channelId = getMetaDataString("CHANNEL_ID", 1);
        // Drops the first character of a non-empty CHANNEL_ID, so "x42" becomes "42".
        if (!this.channelId.equals("")) {
            this.channelId = this.channelId.substring(1);
        }
        this.umengChannel = getMetaDataString("UMENG_CHANNEL", 1);
        this.deviceId = tm.getDeviceId();
        this.simOperator = tm.getSimOperator();
        // A null or empty operator code is stored as "none", so later string use needs no check.
        if (simOperator == null || simOperator.length() == 0) {
            this.simOperator = "none";
        }
        WifiManager wifiMan = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
        // WifiManager or its connection info may be null. In that case ipAddress stays null, while
        // macAddress is set to "" below.
        if (wifiMan != null) {
            WifiInfo wifiInfo = wifiMan.getConnectionInfo();
            if (wifiInfo != null) {
                this.macAddress = wifiInfo.getMacAddress();
                int intaddr = wifiInfo.getIpAddress();
                this.ipAddress = formatIpAddress(intaddr);
            }
        }
        if (this.macAddress == null) {
            this.macAddress = "";
        }
        this.osVersion = "android " + android.os.Build.VERSION.RELEASE;
        this.brand = Build.BRAND;
        this.model = Build.MODEL;
        // When the model string is "sdk", osVersion is replaced by the model string instead of
        // "android" plus the release.
        if (this.model.equals("sdk")) {
            this.osVersion = model;
        }
        this.deviceIdCopy = this.deviceId;
        this.timeZone = TimeZone.getDefault().getID();
    }

    private static String formatIpAddress(int intaddr) {
        StringBuilder sb = new StringBuilder();
        sb.append(intaddr & 0xff).append(".");
        sb.append((intaddr >> 8) & 0xff).append(".");
        sb.append((intaddr >> 16) & 0xff).append(".");
        sb.append((intaddr >> 24) & 0xff);
        return sb.toString();
    }

    public void setCookieStore(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    /**
     * With no store set, loads one from the WebView's cookies for the server base URL. After that
     * the store is non-null even when empty, so the load runs only while the field is null.
     */
    public CookieStore getCookieStore() {
        if (cookieStore == null)
            loadCookiesFromWebView(HttpManager.getInstance().getServerConfig().getBaseUrl());
        return cookieStore;
    }

    /**
     * Writes each stored cookie into the WebView as "name=value; domain=d; path=p" under the given
     * host, then forces a sync. With no store, nothing is written or synced.
     */
    public void syncCookies(String host) {
        CookieSyncManager.createInstance(this.context);
        CookieManager cookieManager = CookieManager.getInstance();
        if (cookieStore != null) {
            for (Cookie ck : cookieStore.getCookies()) {
                String cstr = String.format("%s=%s; domain=%s; path=%s", ck.getName(), ck.getValue(), ck.getDomain(),
                        ck.getPath());
                cookieManager.setCookie(host, cstr);
            }
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Parses a "name=value; name=value" header into cookies with the server domain and path "/".
     * Parts with no '=' are skipped. All text after the first '=' is kept as the value.
     */
    public void loadCookiesFromWebView(String uri) {
        CookieSyncManager.createInstance(this.context);
        String cookie = CookieManager.getInstance().getCookie(HttpManager.getInstance().getServerConfig().getBaseUrl());

        BasicCookieStore loadedCookieStore = new BasicCookieStore();
        if (cookie != null && cookie.length() > 0) {
            String[] values = cookie.split(";");
            for (int i = 0; i < values.length; i++) {
                String[] kv = values[i].split("=", 2);
                if (kv.length >= 2) {
                    String name = kv[0].trim();
                    String value = kv[1].trim();
                    BasicClientCookie ck = new BasicClientCookie(name, value);
                    ck.setDomain(HttpManager.getInstance().getServerConfig().getDomain());
                    ck.setPath("/");
                    loadedCookieStore.addCookie(ck);
                }
            }
        }
        // The new store replaces any earlier one, even when the WebView had no cookie for the base
        // URL and the store is empty.
        setCookieStore(loadedCookieStore);
    }

    /**
     * Removes every WebView cookie, not only those for uri. The session's own cookie store is left
     * as it is.
     */
    public void clearWebCookies(String uri) {
        CookieSyncManager.createInstance(this.context);
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * True when the store, loaded from the WebView if unset, holds at least one cookie. In that
     * case it also copies the cookies back into the WebView for the base URL.
     */
    public boolean hasCookies() {
        boolean loggedOn = false;
        Iterator<?> iterator = getCookieStore().getCookies().iterator();
        if (iterator.hasNext()) {
            loggedOn = true;
            syncCookies(HttpManager.getInstance().getServerConfig().getBaseUrl());
        }
        return loggedOn;
    }

    /**
     * Empties the session store, then removes all WebView cookies and syncs. It calls clear
     * without a null check, so a store must already be set or loaded.
     */
    public void clearSession() {
        this.cookieStore.clear();
        CookieSyncManager.createInstance(this.context);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Returns the value of the first cookie whose name ends in "hd", such as one named "xhd".
     * Returns "" when no cookie matches or no store exists.
     */
    public String getHdCookie() {
        if (this.cookieStore != null) {
            for (Cookie ck : this.cookieStore.getCookies()) {
                if (ck.getName().endsWith("hd"))
                    return ck.getValue();
            }
            return "";
        }
        return "";
    }

    /**
     * Formats the current time as yyyy-MM-dd in the device's default time zone.
     */
    public String getCurrentDate() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    /**
     * True when nothing is saved under last_login_date or the saved string differs from today's,
     * so the first call of each calendar day returns true until saveLoginDate runs.
     */
    public boolean isNewLoginDay(SharedPreferences prefs) {
        String lastLoginDate = prefs.getString("last_login_date", null);
        String currLoginDate = getCurrentDate();
        if (lastLoginDate == null || !lastLoginDate.equals(currLoginDate)) {
            return true;
        }
        return false;
    }

    /**
     * Stores today's string with commit, which writes synchronously before returning.
     */
    public void saveLoginDate(SharedPreferences prefs) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("last_login_date", getCurrentDate());
        editor.commit();
    }

}
