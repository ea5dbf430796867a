/*
 * Third-party account state of one UserProfile: bound flags, permission flags, token fields, and
 * the update and recommended-app fields. The constructor starts the token-like strings as "" and
 * bindCount at 0. The bound and permit flags start false, and the update fields start null.
 */
package com.zenvivel.venus;

public class PlatformBindings {
    public String token;
    public String secret;
    public int bindCount;
    public boolean askPermit;
    public boolean againstPermit;
    
    public boolean weiboBound;
    public boolean tQqBound;
    public boolean qqBound;
    public boolean renrenBound;
    public String openId;
    public String unionId;
    public String accessToken;

    // the update offer of the last login
    public String updateUrl;
    public String updateDesc;
    public String pushTpApp;
    public String tpAppName;
    public String tpAppLogo;
    public String tpAppUrl;
    
    final UserProfile owner;
    
    public PlatformBindings(UserProfile userProfile) {
        this.owner = userProfile;
        this.token = "";
        this.secret = "";
        this.bindCount = 0;
        this.openId = "";
        this.unionId = "";
        this.accessToken = "";
    }
}
