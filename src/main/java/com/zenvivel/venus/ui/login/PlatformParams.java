/*
 * Holds a platform name and writes it as a JSON object with one key, so QQ gives
 * {"platform":"QQ"}.
 */
package com.zenvivel.venus.ui.login;

public class PlatformParams {

    final ThirdLoginActivity activity;
    public String platform;

    public PlatformParams(ThirdLoginActivity activity, String platform) {
        this.activity = activity;
        this.platform = platform;
    }
    
    public String toJson() {

        return "{\"platform\":\"" + platform + "\"}";
    }

}
