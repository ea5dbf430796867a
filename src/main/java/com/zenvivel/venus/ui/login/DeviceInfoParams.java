/*
 * Copies device and app details from the session into public fields once, at construction, and
 * writes them out as a flat JSON object of strings. The public constructor gets the session from
 * the activity's app; the protected one takes the session directly. Later changes to the session
 * do not reach an instance that already exists.
 */
package com.zenvivel.venus.ui.login;

import com.zenvivel.venus.AppSession;

public class DeviceInfoParams {

    final ThirdLoginActivity activity;

    public DeviceInfoParams(ThirdLoginActivity activity, String platform) {
        this(activity, activity.getApp().getSession(), platform);
    }

    protected DeviceInfoParams(ThirdLoginActivity activity, AppSession session, String platform) {
        this.activity = activity;
        
        appId = session.platform;
        channelId = session.channelId;
        equipmentId = session.deviceId;
        appVersion = session.versionName;
        systemVersion = session.osVersion;
        cellBrand = session.brand;
        cellModel = session.model;
        this.platform = platform;
        // deviceToken is taken from the session's deviceIdCopy.
        deviceToken = session.deviceIdCopy;
        mac = session.macAddress;
    }

    public String appId;
    public String channelId;
    public String equipmentId;
    public String appVersion;
    public String systemVersion;
    public String cellBrand;
    public String cellModel;
    public String platform;
    public String deviceToken;
    public String mac;
    
    /**
     * The keys are lowercase and do not match the field names: appVersion is written as
     * applicationversion and equipmentId as equipmentid. A null field becomes the text null inside
     * quotes, so a missing mac gives "mac":"null".
     */
    public String toJson() {
        String res = "";
        res += "{\"appid\":\"";
        res += appId + "\",";

        res += "\"channelid\":\"";
        res += channelId + "\",";

        res += "\"equipmentid\":\"";
        res += equipmentId + "\",";

        res += "\"applicationversion\":\"";
        res += appVersion + "\",";

        res += "\"systemversion\":\"";
        res += systemVersion + "\",";

        res += "\"cellbrand\":\"";
        res += cellBrand + "\",";

        res += "\"cellmodel\":\"";
        res += cellModel + "\",";

        res += "\"mac\":\"";
        res += mac + "\",";

        res += "\"platform\":\"";
        res += platform + "\",";

        res += "\"devicetoken\":\"";
        res += deviceToken + "\"}";

        return res;
    }

}
