package com.zenvivel.stub.backend;

/*
 * Stands in for the sign-in services (QQ, Weibo) behind the backend's users/ssologin check: the
 * SDK stand-ins issue an access token for a local account here, and the backend stand-in checks
 * that a token it is sent was issued for that platform and uid.
 */

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public final class SdkTokens {

    /** Seconds a token stays valid, as sent in "expires_in". */
    public static final long EXPIRES_IN = 7776000L;

    private static final Map<String, String> uids = new HashMap<String, String>();
    private static final SecureRandom random = new SecureRandom();

    private SdkTokens() {
    }

    /** The local account uid for a platform ("QQ", "WEIBO"): setting venus.sdk.<platform>.uid. */
    public static String localUid(String platform) {
        String def = "QQ".equals(platform) ? "0A1B2C3D4E5F60718293A4B5C6D7E8F9" : "1000001";
        return System.getProperty("venus.sdk." + platform.toLowerCase() + ".uid", def);
    }

    /** The local account's nickname on a platform: setting venus.sdk.<platform>.nickname. */
    public static String localNickname(String platform) {
        return System.getProperty("venus.sdk." + platform.toLowerCase() + ".nickname", platform.toLowerCase() + "_user");
    }

    /** Issues a new token for the platform's uid. */
    public static synchronized String issue(String platform, String uid) {
        StringBuilder sb = new StringBuilder(platform.toLowerCase()).append('-');
        byte[] b = new byte[12];
        random.nextBytes(b);
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        String token = sb.toString();
        uids.put(platform + "\n" + token, uid);
        return token;
    }

    /** The uid a token was issued for on that platform, null if it was never issued. */
    public static synchronized String uidOf(String platform, String token) {
        if (platform == null || token == null) {
            return null;
        }
        return uids.get(platform + "\n" + token);
    }

    /** True when the token was issued on that platform for that uid. */
    public static boolean check(String platform, String uid, String token) {
        String u = uidOf(platform, token);
        return u != null && u.equals(uid);
    }

    static synchronized void reset() {
        uids.clear();
    }
}
