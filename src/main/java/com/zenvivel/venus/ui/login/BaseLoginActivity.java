/*
 * Finishes a login for the activities that extend it and routes pushed notifications to their
 * screens. onCreateContent must run first: it opens the userinfo preferences and builds the socket
 * client that onLoginSuccess later connects and onDestroy disconnects. onLoginSuccess spreads the
 * server's login output across the user session, the pollers, several preference files and the
 * per-account stores, then opens the next screen. saveCredentials and getLoginPassword share
 * passwordKey and the userinfo file, so a password written by one is read back by the other.
 * handlePushMessage turns a push payload into an Intent, starts it and reports the push with
 * statistics/reportpushcall.
 */
package com.zenvivel.venus.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.AppSession;
import com.zenvivel.venus.ApsDataType;
import com.zenvivel.venus.BubbleManager;
import com.zenvivel.venus.UserProfile;
import com.zenvivel.venus.UserStatsPoller;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.db.message.ConversationTable;
import com.zenvivel.venus.download.DownloadManager;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.StatisticsReportpushcall;
import com.zenvivel.venus.model.StatisticsReportpushcall;
import com.zenvivel.venus.model.UsersSetdevicetoken;
import com.zenvivel.venus.model.UsersSetdevicetoken;
import com.zenvivel.venus.socket.NetServiceClient;
import com.zenvivel.venus.ui.channelv2.ChannelSingleActivity;
import com.zenvivel.venus.ui.chat.ChatActivity;
import com.zenvivel.venus.ui.gank.SubjectActivity;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv2.SquareSecondActivity;
import com.zenvivel.venus.ui.gankv3.FmActivity;
import com.zenvivel.venus.ui.gankv3.GankReviewDetailsPageActivity;
import com.zenvivel.venus.ui.usercenter.UsercenterGiftActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.FallbackValues;
import com.zenvivel.venus.utli.PrefsUtil;

public class BaseLoginActivity extends BaseActivity {

    // Key for the cipher that protects the stored password
    private final static byte[] passwordKey = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
    /**
     * Built in onCreateContent with the argument 101, connected at the end of a successful login
     * and disconnected in onDestroy.
     */
    private  NetServiceClient socketManager;

    /**
     * Stays null until onCreateContent runs; the two getters below return an empty string in that
     * case, while the write methods expect it to be set.
     */
    protected SharedPreferences userPrefs = null;

    @Override
    protected void onCreateContent() {
        // Subclasses must call through here first, since every credential and popup method below
        // reads or writes this preferences file.
        super.onCreateContent();
        userPrefs = getSharedPreferences("userinfo", MODE_PRIVATE);

        socketManager = new NetServiceClient(this, 101);

    }

    /**
     * A null password skips saveCredentials and leaves any stored credentials as they were. The
     * order counts: the session and pollers receive the output before polling starts and the
     * socket connects, and the database and download providers are switched to the new account
     * before the next screen is started.
     */
    @SuppressLint({ "NewApi", "CommitPrefEdits" })
    protected void onLoginSuccess(Common.LoginOutputData output, String password, int loginType) {
        // Resets download state left from any earlier account before the new session is filled in.
        DownloadManager.getInstance().reset();

        UserProfile user = getVenusApplication().getUserSession();
        user.setLoginData(output);

        // Copies the update and third-party app fields from the output into the session's
        // platformBindings.
        user.platformBindings.updateUrl = output.getUpdateurl();
        user.platformBindings.updateDesc = output.getUpdatedesc();
        user.platformBindings.pushTpApp = output.getPushtpapp();
        user.platformBindings.tpAppName = output.getTpappname();
        user.platformBindings.tpAppLogo = output.getTpapplogo();
        user.platformBindings.tpAppUrl = output.getTpappurl();
        UserStatsPoller userPoller = getVenusApplication().getUserStatsPoller();

        userPoller.applyLoginOutput(output);
        getVenusApplication().getSettingsStore().applyLoginOutput(output);

        ((VenusApplication) this.getApplicationContext()).getPackageInfo2();
        BubbleManager.getInstance(this.getApplicationContext()).refresh(output.bubbleversion);

        if (password != null) {
            saveCredentials(output.getUsername(), password);
        }
        Editor editor = userPrefs.edit();

        // commit writes synchronously, so the account id is on disk before push init and polling
        // start.
        editor.putInt("accountid", output.getAccountid()).commit();

        getVenusApplication().getPushManager().init();

        userPoller.start();

        // Only the first rts entry is used; with an empty list the stored socket address and the
        // AppConfig values keep their earlier contents.
        if (output.rts.size() > 0) {
            Common.LoginOutputDataRts socketInfo = output.rts.get(0);
            SharedPreferences preferences = PrefsUtil.getPrefs(this, "socketinfo");
            String oldIp = preferences.getString("socket_ip", "");
            PrefsUtil.putStringPref(preferences,"socket_ip", socketInfo.ip);
            PrefsUtil.putIntPref(preferences, "socket_port", socketInfo.port);
            AppConfig.mediaRoot = socketInfo.ip;
            AppConfig.sessionId = socketInfo.port;
            
            // The socket service is started from here only when no address was stored before, as
            // on the first login of an install; if an address already existed it is not started
            // here.
            if(oldIp.length() == 0) {
            	CommonUtils.startSocketServiceIfConfigured(this);
            }
        }

        // Stores the account id, push cookie and nickname as getAccount and the push manager
        // report them after setLoginData.
        SharedPreferences preferences = getSharedPreferences("socketinfo", MODE_PRIVATE);
        preferences.edit().putInt("accountid", getAccount().accountId)
                .putString("hdc", getVenusApplication().getPushManager().getHdCookie())
                .putString("nickname", getAccount().nickname).commit();

        socketManager.connect();

        // Registers the stored device push token with the server, if there is one.
        onGankSelected();
        saveActivityPopupInfo(output);
        com.zenvivel.venus.db.DBProvider.switchAccount(com.zenvivel.venus.VenusApplication.getInstance(), user.accountId);

		com.zenvivel.venus.download.DownloadProvider.switchAccount(com.zenvivel.venus.VenusApplication.getInstance(), user.accountId);
		com.zenvivel.venus.VenusApplication.getInstance().getBackgroundTasks().start2();

        AppSession.debugEnabled = true;
        // Only the first four tags are joined: tags "a","b","c","d","e" store "a,b,c,d". With
        // fewer than four nothing is written, and any earlier value stays.
        if (output.tags != null && output.tags.size() >= 4) {
            String lableCodes = output.tags.get(0).tag + "," + output.tags.get(1).tag + "," + output.tags.get(2).tag
                    + "," + output.tags.get(3).tag;

            PrefsUtil.putStringPref(PrefsUtil.getPrefs(this, "current_user"), "post_gank_system_label", lableCodes);
        }

        // bkname is stored as its Gson JSON form next to bkpath; an empty list leaves the earlier
        // pair in place.
        if (output.bkname.size() > 0) {
            SharedPreferences strPref = PrefsUtil.getPrefs(this, "sp_gank_back");
            Editor strPrefEditor = strPref.edit();

            strPrefEditor.putString("bkpath", output.bkpath);
            strPrefEditor.putString("bkname", new com.google.gson.Gson().toJson(output.bkname));
            strPrefEditor.commit();
        }
        // versionCode is parsed with Integer.valueOf. LoginPageActivity opens only when morefm is
        // 1 and the version is at or above the threshold. Otherwise isready chooses the screen:
        // nonzero opens CompleteProfileActivity, zero opens SlidingActivity.
        if (output.morefm == 1 && Integer.valueOf(getVenusApplication().getPushManager().versionCode) >= 14120901) {
     	      startActivity(new Intent(this,LoginPageActivity.class));
        } else {
            if (output.isready != 0) {
                navigateToActivity("CompleteProfileActivity");
            } else {
                navigateToActivity("SlidingActivity");
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before onCreateContent has built the client.
        if (socketManager != null) {
            socketManager.disconnect();
        }

    }

    /**
     * Merges the server's popup flag with the stored ispopupurl and ispop flags, then stores the
     * activity status, urls and titles.
     */
    private void saveActivityPopupInfo(Common.LoginOutputData output) {
        Editor editor = userPrefs.edit();

        // Each test reads the stored flags with its own default, so a missing key counts as 1 here
        // and as 0 in the later tests. Traces: nothing stored with server 1 writes 1 and 1; stored
        // 1/1 with server 0 writes 0 and 0; stored 0/0 with server 1 writes 1 and 1; nothing
        // stored with server 0 matches no branch and leaves both keys unset.
        if (userPrefs.getInt("ispopupurl", 1) == 1 && output.activity.ispopupurl == 1
                && userPrefs.getInt("ispop", 1) == 1) {
            editor.putInt("ispopupurl", output.activity.ispopupurl);
            editor.putInt("ispop", 1);
        } else if ((userPrefs.getInt("ispopupurl", 0) == 0 || userPrefs.getInt("ispopupurl", 0) == 1) &&
                output.activity.ispopupurl == 0 && userPrefs.getInt("ispop", 0) == 1) {
            editor.putInt("ispopupurl", output.activity.ispopupurl);
            editor.putInt("ispop", 0);
        } else if (userPrefs.getInt("ispopupurl", 1) == 0 && output.activity.ispopupurl == 1
                && userPrefs.getInt("ispop", 0) == 0) {
            editor.putInt("ispopupurl", output.activity.ispopupurl);
            editor.putInt("ispop", 1);
        }
        // The status, both popup urls and both titles are overwritten on every login, whichever
        // branch ran.
        editor.putInt("activitystatus", output.activitystatus);

        editor.putString("popupurl1", output.activity.popupurl1);
        editor.putString("popupurl2", output.activity.popupurl2);

        editor.putString("title1", output.activity.title1);
        editor.putString("title2", output.activity.title2);


        editor.commit();
    }

    /**
     * Sends users/setdevicetoken with the token stored under devicePushToken and the app version
     * name; with no stored token no request is made.
     */
    private void onGankSelected() {
        ApiAsyncTask<UsersSetdevicetoken> setDeviceTokenCallback = new SetDeviceTokenCallback(this, this);

        UsersSetdevicetoken.Input setDeviceTokenInput = new UsersSetdevicetoken.Input();
        SharedPreferences preferences = this.getSharedPreferences("userinfo", MODE_PRIVATE);
        String deviceToken = preferences.getString("devicePushToken", null);

        if (deviceToken != null) {
            setDeviceTokenInput.setDevicetoken(deviceToken);
            setDeviceTokenInput.setApplicationversion(getVenusApplication().getPushManager().versionName);
            setDeviceTokenCallback.send("users/setdevicetoken", setDeviceTokenInput);

        }
    }

    /**
     * Does nothing unless both values are non-null. The password bytes in the platform default
     * charset go through CryptoUtils.encrypt with passwordKey and are then Base64-encoded with
     * DEFAULT flags; getLoginPassword undoes these steps in reverse order.
     */
    protected void saveCredentials(String username, String password) {
        if ((username == null) || (password == null)) {
            return;
        }

        Editor editor = userPrefs.edit();
        editor.putString("username", username);

        byte[] pwdByte = com.zenvivel.venus.CryptoUtils.encrypt(passwordKey, password.getBytes());
        String encryPassword = Base64.encodeToString(pwdByte, 0, pwdByte.length, Base64.DEFAULT);
        editor.putString("password", encryPassword);
        editor.commit();
    }

    /**
     * Never returns null: an empty string comes back both before onCreateContent and when no
     * username was saved.
     */
    protected String getLoginAccount() {
        if (userPrefs == null) {
            return "";
        }
        String result = userPrefs.getString("username", null);
        if (result == null) {
            result = "";
        }
        return result;
    }

    /**
     * Base64-decodes the stored value, runs CryptoUtils.decrypt with the same passwordKey and
     * builds a String in the default charset. Empty when nothing was saved or before
     * onCreateContent.
     */
    protected String getLoginPassword() {

        if (userPrefs == null) {
            return "";
        }
        String encryPassword = userPrefs.getString("password", null);
        String result = "";
        if (encryPassword != null) {
            byte[] encryBtye = Base64.decode(encryPassword.getBytes(), Base64.DEFAULT);
            byte[] pwdBtye = com.zenvivel.venus.CryptoUtils.decrypt(passwordKey, encryBtye);
            result = new String(pwdBtye);
        }

        return result;
    }

    /**
     * Expects JSON with a message object holding param, which carries an int id, an int type and
     * an object a. type picks the target screen and a supplies its arguments. A missing param or a
     * returns early without starting anything or finishing, but the report in finally is still
     * sent.
     */
    protected void handlePushMessage(String jsondata) {
        // Declared outside the try so the finally block can report them. They stay 0 if reading
        // stops before they are set, and take -1, the default passed to intOrDefault, when present
        // but unreadable.
        int id = 0;
        int type = 0;
        try {
            com.google.gson.JsonObject message_json = CommonUtils.parseJsonObject(jsondata);
            com.google.gson.JsonObject messageObj = FallbackValues.objectOrDefault(message_json.get("message"),null);
            com.google.gson.JsonObject param = FallbackValues.objectOrDefault(messageObj.get("param"),null);

            if (param == null) {
                return;
            }

            id = FallbackValues.intOrDefault(param.get("id"),-1);
            type = FallbackValues.intOrDefault(param.get("type"),-1);
            com.google.gson.JsonObject annotation = FallbackValues.objectOrDefault(param.get("a"),null);

            if (annotation == null) {
                return;
            }

            CommonUtils.log("push msg type:" + type + ", annotation:" + annotation.toString());
            Intent intent = new Intent();
            // This first Intent has flags but no component. Branches that call setClass keep the
            // flags; branches that build a new Intent drop them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            if (ApsDataType.ApsDataTypeAt.getValue() == type) {
                int stype = FallbackValues.intOrDefault(annotation.get("stype"),-1);
                int rid = FallbackValues.intOrDefault(annotation.get("rid"),-1);
                int at_account = FallbackValues.intOrDefault(annotation.get("uid"),-1);
                // stype 21 opens FmActivity with an empty title, and any other stype opens
                // GankActivity. Both set is_atme to false and pass the uid as at_account.
                if (stype == 21) {
                    intent = new Intent(this, FmActivity.class);
                    intent.putExtra("question_id", rid);
                    intent.putExtra("question_type", stype);
                    intent.putExtra("question_title", "");
                    intent.putExtra("is_atme", false);
                    intent.putExtra("at_account", at_account);
                } else {
                    intent = new Intent(this, GankActivity.class);
                    intent.putExtra("question_id", rid);
                    intent.putExtra("question_type", stype);

                    intent.putExtra("is_atme", false);
                    intent.putExtra("at_account", at_account);
                }

            } else if (ApsDataType.ApsDataTypeGem.getValue() == type) {
                int stype = FallbackValues.intOrDefault(annotation.get("stype"),-1);
                int rid = FallbackValues.intOrDefault(annotation.get("rid"),-1);
                // stype 1 or 2 is passed on as question_type, and 21 is sent as type 2. Any other
                // stype sets no component, so nothing starts.
                if (stype == 1 || stype == 2) {
                    intent.setClass(this, GankActivity.class);
                    intent.putExtra("extra_from", 20);
                    intent.putExtra("question_id", rid);
                    intent.putExtra("question_type", stype);
                } else if (stype == 21) {
                    intent = new Intent(this, GankActivity.class);
                    intent.putExtra("extra_from", 20);
                    intent.putExtra("question_id", rid);
                    intent.putExtra("question_type", 2);
                }
            } else if (ApsDataType.ApsDataTypeGift.getValue() == type) {
                intent.setClass(this, UsercenterGiftActivity.class);
            } else if (ApsDataType.ApsDataTypeMail.getValue() == type) {
                int rid = FallbackValues.intOrDefault(annotation.get("rid"),-1);
                String t = FallbackValues.stringOrDefault(annotation.get("t"),"");
                intent.setClass(this, ChatActivity.class);
                intent.putExtra("pushtype", 1);
                intent.putExtra("accountid", rid);
                intent.putExtra("thread", t);
            } else if (ApsDataType.ApsDataTypeNotice.getValue() == type) {
                intent.setClass(this, SquareSecondActivity.class);
                intent.putExtra("qtype", 99);
                // The system thread, as the conversation list hands it on (its mode 1 row).
                Cursor system = getContentResolver().query(ConversationTable.getInstance().buildUri(1, 0),
                        new String[] { "thread" }, "mode=?", new String[] { "1" }, null);
                // Uses the first matching row's thread, or an empty string when the query returns
                // null or no rows; the cursor is closed right after.
                intent.putExtra("thread", system != null && system.moveToFirst() ? system.getString(0) : "");
                if (system != null) {
                    system.close();
                }
            } else if (ApsDataType.ApsDataTypeTopQuestion.getValue() == type) {
                int stype = FallbackValues.intOrDefault(annotation.get("stype"),-1);
                int rid = FallbackValues.intOrDefault(annotation.get("rid"),-1);

                // Same mapping as the gem case: 1 or 2 pass through, 21 becomes 2, and other
                // values start nothing.
                if (stype == 1 || stype == 2) {
                    intent.setClass(this, GankActivity.class);
                    intent.putExtra("extra_from", 20);
                    intent.putExtra("question_id", rid);
                    intent.putExtra("question_type", stype);
                } else if (stype == 21) {
                    intent.setClass(this, GankActivity.class);
                    intent.putExtra("extra_from", 20);
                    intent.putExtra("question_id", rid);
                    intent.putExtra("question_type", 2);
                }
            } else if (ApsDataType.ApsDataTypeP2P.getValue() == type) {
                int stype = FallbackValues.intOrDefault(annotation.get("stype"),-1);

                int rid = FallbackValues.intOrDefault(annotation.get("rid"),-1);
                // Any stype is passed through unchanged, with is_wait set.
                intent.setClass(this, GankActivity.class);
                intent.putExtra("question_id", rid);
                intent.putExtra("question_type", stype);
                intent.putExtra("is_wait", true);
            } else if (ApsDataType.ApsDataTypeFmTopic.getValue() == type) {
                int stype = FallbackValues.intOrDefault(annotation.get("stype"),-1);

                int rid = FallbackValues.intOrDefault(annotation.get("rid"),-1);

                // Both 20 and 21 open GankActivity as question_type 2; other values start nothing.
                if (stype == 20 || stype == 21) {
                    intent.setClass(this, GankActivity.class);
                    intent.putExtra("extra_from", 20);
                    intent.putExtra("question_id", rid);
                    intent.putExtra("question_type", 2);

                }
            } else if (ApsDataType.ApsDataTypeSubject.getValue() == type) {
                int rid = FallbackValues.intOrDefault(annotation.get("rid"),-1);
                intent.setClass(this, SubjectActivity.class);
                intent.putExtra("subjectid", rid);

            } else if (ApsDataType.ApsDataTypeEditorTop.getValue() == type) {
                int stype = FallbackValues.intOrDefault(annotation.get("stype"),-1);
                int rid = FallbackValues.intOrDefault(annotation.get("rid"),-1);
                // Unlike the gem case, stype 1 or 2 opens without extra_from; only 21 sets
                // extra_from 20 and type 2.
                if (stype == 1 || stype == 2) {
                    intent.setClass(this, GankActivity.class);
                    intent.putExtra("question_id", rid);
                    intent.putExtra("question_type", stype);
                } else if (stype == 21) {
                    intent.putExtra("extra_from", 20);
                    intent.setClass(this, GankActivity.class);
                    intent.putExtra("question_id", rid);
                    intent.putExtra("question_type", 2);

                }
            } else if (ApsDataType.ApsDataTypeEditorBigshow.getValue() == type) {
                int stype = FallbackValues.intOrDefault(annotation.get("stype"),-1);
                int rid = FallbackValues.intOrDefault(annotation.get("rid"),-1);
                if (stype == 1 || stype == 2) {
                    intent.setClass(this, GankActivity.class);
                    intent.putExtra("extra_from", 20);
                    intent.putExtra("question_id", rid);
                    intent.putExtra("question_type", stype);
                } else if (stype == 21) {
                    intent.setClass(this, GankActivity.class);
                    intent.putExtra("extra_from", 20);
                    intent.putExtra("question_id", rid);
                    intent.putExtra("question_type", 2);

                }
            } else if (ApsDataType.ApsDataTypeWaitArgue.getValue() == type) {
                int stype = FallbackValues.intOrDefault(annotation.get("stype"),-1);
                int rid = FallbackValues.intOrDefault(annotation.get("rid"),-1);
                intent.setClass(this, GankActivity.class);
                intent.putExtra("question_id", rid);
                intent.putExtra("question_type", stype);
                intent.putExtra("is_wait", true);

            }
            else if (ApsDataType.ApsDataTypeNewAted.getValue() == type) {
                int cid = FallbackValues.intOrDefault(annotation.get("cid"),-1);
                int rid = FallbackValues.intOrDefault(annotation.get("rid"),-1);
                int stype = FallbackValues.intOrDefault(annotation.get("stype"),-1);
                int uid = FallbackValues.intOrDefault(annotation.get("uid"),-1);
                Bundle bundle = new Bundle();
                bundle.putInt("question_id", rid);
                // The same cid goes under both revivew_id and comment_id, and join_type_against is
                // fixed at 3.
                bundle.putInt("revivew_id", cid);
                bundle.putInt("comment_id", cid);
                bundle.putInt("question_type", stype);
                bundle.putInt("join_type_against", 3);
                bundle.putBoolean("isgoganker", true);
                bundle.putInt("select_accountid", uid);
                intent.setClass(this, GankReviewDetailsPageActivity.class);
                intent.putExtras(bundle);
            } else if (ApsDataType.ApsDataTypeGankerFM.getValue() == type) {

                int fmid = FallbackValues.intOrDefault(annotation.get("fmid"),-1);
                intent.putExtra("extra_fmid", fmid);
                intent.setClass(this, ChannelSingleActivity.class);
            }

            // An unmatched type or stype leaves the component null, so nothing starts, but the
            // activity still finishes.
            if (intent.getComponent() != null) {
                startActivity(intent);
            }
            finish();
        } catch (Exception e) {
            // Any exception thrown above is printed and swallowed, and finish is then skipped.
            e.printStackTrace();
        } finally {
            // The push open is always reported, with whatever id and type were read
            ApiAsyncTask<StatisticsReportpushcall> reportReceiveCallback = new ReportPushCallback(this, this);
            // clienttype 10 is sent with id and type as far as they were read, so a payload that
            // failed early is reported with 0 or -1.
            StatisticsReportpushcall.Input reportPushCallInput = new StatisticsReportpushcall.Input();
            reportPushCallInput.setClienttype(10);
            reportPushCallInput.setId_(id);
            reportPushCallInput.setType(type);
            reportReceiveCallback.send("statistics/reportpushcall", reportPushCallInput);
        }
    }
}
