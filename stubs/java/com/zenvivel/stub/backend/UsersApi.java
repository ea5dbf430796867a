package com.zenvivel.stub.backend;

/*
 * Stands in for the app's account server (module "users"): accounts (ids above 100000; lower ones
 * are the app's system accounts), sign-in sessions, the users/version session check,
 * registration, e-mail and SSO sign-in, profile changes, nickname changes (one free, then 580
 * gold each), password recovery, and the web pages ThirdLoginActivity loads: users/tlogin (sign
 * in) and users/tbind (bind a platform account). State is kept in memory; other modules look
 * accounts up through the static methods below.
 */

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class UsersApi implements Backend.Module {

    /** One account. */
    public static class Account {
        public int accountid;
        public String username;
        String passwordHash;
        public String nickname;
        public int gender = 1;
        public String avatar = "";
        public String background = "";
        public String voice = "";
        public int voicetime;
        public String invitecode = "";
        /** 1 until the first-login profile has been filled in. */
        public int isready;
        /** Sign-in platform ("" for e-mail accounts). */
        public String platform = "";
        public final List<String> bindplatformlist = new ArrayList<String>();
        public String devicetoken = "";
        public int askpoints1;
        public int askpoints2;
        /** The app version of the last sign-in ("" before the first). */
        public String clientversion = "";
        /** Whether the free nickname change has been used. */
        public boolean nicknameChanged;
        /** Certified identity (usercenter/certificate): face 110, its platform and text. */
        public int faceid;
        public String certplatform = "";
        public String certmsg = "";
        /** Last reported position and city (usercenter/getusersnearby); 0, 0 when unknown. */
        public double lat;
        public double lng;
        public String location = "";
        /** VIP membership (Common.LoginOutputData.viptypeid): 0 none. */
        public int viptypeid;
        /** yyyy-MM-dd; new accounts start on a default date, which the profile editor's picker opens at. */
        public String birthday = "1990-01-01";
        public String occupation = "";
    }

    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /** The day of each month on which its second sign begins. */
    private static final int[] SIGN_STARTS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /** The constellation of a yyyy-MM-dd birthday ("" when it is not one). */
    static String constellation(String birthday) {
        try {
            String[] p = birthday.split("-");
            int month = Integer.parseInt(p[1]);
            return SIGNS[Integer.parseInt(p[2]) < SIGN_STARTS[month - 1] ? month - 1 : month];
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** What a paid nickname change costs in gold (the app's ChangeNicknameCallback takes the same). */
    static final int NICKNAME_PRICE = 580;

    static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    private static final Map<Integer, Account> accounts = new LinkedHashMap<Integer, Account>();
    /** "platform\nuid" → account id. */
    private static final Map<String, Integer> platformUids = new HashMap<String, Integer>();
    /** Password-recovery mails "sent", newest last: e-mail address → reset code. */
    private static final List<String[]> outbox = new ArrayList<String[]>();
    /** User accounts: ids up to 100000 are the app's own system accounts. */
    private static int nextId = 100001;
    /** The app's system account 201, 客服, whose thread the rating's 提建议 and 差评 open (no one signs in to it). */
    public static final Account SERVICE = new Account();
    static {
        SERVICE.accountid = 201;
        SERVICE.username = "";
        SERVICE.nickname = "客服";
    }
    /** Latest app version on offer (users/checkupdate): name, url, description. */
    private static String[] latestVersion;
    /** Whether clients older than latestVersion must update (users/version answers -4). */
    private static boolean forcedUpdate;
    /** Splash image (users/getloadinginfo): url and unix time until which it shows. */
    private static String splashUrl = "";
    private static long splashEnd;
    /** Voice bubbles (users/getbubblelist), each {id_, vname, photo, colorhex, textcolor}. */
    private static final List<Map<String, Object>> bubbles = new ArrayList<Map<String, Object>>();

    static void reset() {
        accounts.clear();
        platformUids.clear();
        outbox.clear();
        files.clear();
        nextId = 100001;
        latestVersion = null;
        forcedUpdate = false;
        splashUrl = "";
        splashEnd = 0;
        bubbles.clear();
    }

    /** Offers a new app version (users/checkupdate); when forced, older clients must update first. */
    public static synchronized void setLatestVersion(String name, String url, String description, boolean forced) {
        latestVersion = new String[] {name, url, description};
        forcedUpdate = forced;
    }

    /** Sets the splash image that users/getloadinginfo and users/getuserstatistics hand out. */
    public static synchronized void setSplash(String url, long endTimeSeconds) {
        splashUrl = url;
        splashEnd = endTimeSeconds;
    }

    /** Adds a voice bubble to users/getbubblelist; its image files are served under users/file/. */
    public static synchronized void addBubble(int id, String vname, String photo, String colorhex, String textcolor) {
        Map<String, Object> b = new LinkedHashMap<String, Object>();
        b.put("id", id);
        b.put("vname", vname);
        b.put("photo", photo);
        b.put("colorhex", colorhex);
        b.put("textcolor", textcolor);
        bubbles.add(b);
    }

    /** Stores a file served at users/file/<name> (Backend.baseUrl() + "users/file/" + name). */
    public static synchronized void putFile(String name, byte[] bytes) {
        files.put(name, bytes);
    }

    // ---- lookups for other modules and tests ----

    public static synchronized Account account(int accountId) {
        return accountId == SERVICE.accountid ? SERVICE : accounts.get(accountId);
    }

    /** All accounts, oldest first. */
    public static synchronized List<Account> accounts() {
        return new ArrayList<Account>(accounts.values());
    }

    public static synchronized Account accountByName(String username) {
        for (Account a : accounts.values()) {
            if (a.username.equalsIgnoreCase(username)) {
                return a;
            }
        }
        return null;
    }

    public static synchronized Account accountByNickname(String nickname) {
        for (Account a : accounts.values()) {
            if (a.nickname.equals(nickname)) {
                return a;
            }
        }
        return null;
    }

    /** Creates an e-mail account (as users/register does) and returns it. */
    public static synchronized Account createAccount(String email, String password, String nickname) {
        Account a = new Account();
        a.accountid = nextId++;
        a.username = email;
        a.passwordHash = hash(password);
        a.nickname = nickname;
        a.isready = 1;
        accounts.put(a.accountid, a);
        return a;
    }

    /** The password-recovery mails sent so far: {email, code}. */
    public static synchronized List<String[]> outbox() {
        return new ArrayList<String[]>(outbox);
    }

    // ---- handler ----

    @Override
    public Object handle(Backend.Call call) throws Backend.ApiError {
        String a = call.action;
        if (a.equals("version")) {
            if (forcedUpdate && compareVersions(latestVersion[0], trim(call.param("applicationversion"))) > 0) {
                // update required: code -4 with the new version's address beside the message
                JsonObject env = new JsonObject();
                env.addProperty("code", -4);
                env.addProperty("message", "发现新版本，请更新后使用");
                env.addProperty("updateurl", latestVersion[1]);
                return new Backend.Raw("application/json; charset=utf-8", env.toString().getBytes(StandardCharsets.UTF_8));
            }
            return signedIn(mine(call), call);
        } else if (a.equals("login")) {
            Account acc = accountByName(trim(call.param("name")));
            if (acc == null || acc.passwordHash == null || !acc.passwordHash.equals(hash(call.param("password")))) {
                throw new Backend.ApiError(-101, "帐号或密码错误");
            }
            call.login(acc.accountid);
            return signedIn(acc, call);
        } else if (a.equals("register")) {
            return register(call);
        } else if (a.equals("getaccountid")) {
            // The account of a nickname (the channel blacklist adds people by nickname); -1 if none.
            Account acc = accountByNickname(trim(call.param("nickname")));
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("accountid", acc == null ? -1 : acc.accountid);
            return data;
        } else if (a.equals("ssologin")) {
            return ssoLogin(call);
        } else if (a.equals("initnickname")) {
            Account acc = accounts.get(call.intParam("requestid", 0));
            if (acc == null || !acc.platform.equals(call.param("platform"))) {
                throw new Backend.ApiError(-107, "请求无效");
            }
            acc.nickname = checkNickname(trim(call.param("nickname")), acc);
            call.login(acc.accountid);
            return signedIn(acc, call);
        } else if (a.equals("fillprofile")) {
            Account acc = mine(call);
            acc.gender = call.intParam("gender", acc.gender);
            acc.avatar = fileUrl(call, "avatar", acc.avatar);
            acc.background = fileUrl(call, "bgphoto", acc.background);
            if (call.intParam("backgroundid", 0) > 0) {
                // a stock background (usercenter/backgroundimages); 0 keeps the current one
                acc.background = UsercenterApi.background(call.intParam("backgroundid", 0));
            }
            if (call.param("invitecode") != null) {
                acc.invitecode = call.param("invitecode");
            }
            acc.isready = 0;
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("gender", acc.gender);
            data.put("avatar", acc.avatar);
            data.put("bgphoto", acc.background);
            return data;
        } else if (a.equals("findpassword")) {
            String email = trim(call.param("email"));
            if (!EMAIL.matcher(email).matches()) {
                throw new Backend.ApiError(-108, "邮箱格式不对");
            }
            if (accountByName(email) == null) {
                throw new Backend.ApiError(-106, "该邮箱未注册");
            }
            outbox.add(new String[] { email, Long.toHexString(new java.security.SecureRandom().nextLong()) });
            return new HashMap<String, Object>();
        } else if (a.equals("logout")) {
            mine(call);
            call.logout();
            return new HashMap<String, Object>();
        } else if (a.equals("setdevicetoken")) {
            mine(call).devicetoken = trim(call.param("devicetoken"));
            return new HashMap<String, Object>();
        } else if (a.equals("changepassword")) {
            Account acc = mine(call);
            if (acc.passwordHash == null || !acc.passwordHash.equals(hash(call.param("oldpassword")))) {
                throw new Backend.ApiError(-109, "原密码错误");
            }
            acc.passwordHash = hash(checkPassword(call.param("newpassword")));
            return new HashMap<String, Object>();
        } else if (a.equals("nicknamecheck")) {
            // available: the one free change is still unused; after it a change costs gold
            Account acc = mine(call);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("available", acc.nicknameChanged ? 0 : 1);
            data.put("message", acc.nicknameChanged ? "您已使用过免费修改昵称的机会，再次修改需花费" + NICKNAME_PRICE + "元宝" : "");
            return data;
        } else if (a.equals("changenickname")) {
            // type 0 is the free change, type 1 a paid one
            Account acc = mine(call);
            boolean paid = call.intParam("type", 0) == 1;
            if (!paid && acc.nicknameChanged) {
                throw new Backend.ApiError(-113, "免费修改昵称的机会已用完");
            }
            String nickname = checkNickname(trim(call.param("nickname")), acc);
            int gold = MessagesApi.balance(acc.accountid, 1);
            if (paid && gold < NICKNAME_PRICE) {
                throw new Backend.ApiError(-114, "元宝不足");
            }
            if (paid) {
                MessagesApi.setBalance(acc.accountid, 1, gold - NICKNAME_PRICE);
            }
            acc.nickname = nickname;
            acc.nicknameChanged = true;
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("nickname", acc.nickname);
            data.put("gold", MessagesApi.balance(acc.accountid, 1));
            // a success ({"code":0}) with the text the app shows
            throw new Backend.ApiError(0, "昵称修改成功", data);
        } else if (a.equals("changeprofile")) {
            Account acc = mine(call);
            acc.avatar = fileUrl(call, "avatar", acc.avatar);
            acc.background = fileUrl(call, "bgphoto", acc.background);
            if (call.intParam("backgroundid", 0) > 0) {
                // a stock background (usercenter/backgroundimages); 0 keeps the current one
                acc.background = UsercenterApi.background(call.intParam("backgroundid", 0));
            }
            acc.voice = fileUrl(call, "voice", acc.voice);
            acc.voicetime = call.intParam("voicetime", acc.voicetime);
            if (call.files.get("voice") != null) {
                UsercenterApi.voiceSigned(acc.accountid, acc.voice, acc.voicetime);
            }
            acc.gender = call.intParam("gender", acc.gender);
            if (call.param("birthday") != null && constellation(call.param("birthday")).length() > 0) {
                acc.birthday = call.param("birthday");
            }
            acc.occupation = call.param("occupation") != null ? call.param("occupation") : acc.occupation;
            // the app reads the new background as "bgphoto" (UsersChangeprofileData)
            Map<String, Object> data = profile(acc);
            data.put("bgphoto", acc.background);
            data.put("constellation", constellation(acc.birthday));
            return data;
        } else if (a.equals("file")) {
            byte[] b = files.get(call.path.substring(call.path.indexOf("/file/") + 6));
            if (b == null) {
                throw new Backend.ApiError(-1, "no such file");
            }
            return new Backend.Raw("application/octet-stream", b);
        } else if (a.equals("getuserstatistics")) {
            Account acc = mine(call);
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("askpoints1", acc.askpoints1);
            data.put("askpoints2", acc.askpoints2);
            data.put("ipowerlevel", UsercenterApi.level(UsercenterApi.power(acc.accountid, false)));
            data.put("lpowerlevel", UsercenterApi.level(UsercenterApi.power(acc.accountid, true)));
            data.put("newmedalani", UsercenterApi.newMedals(acc.accountid).size());
            data.put("screen_image_url", splashUrl);
            return data;
        } else if (a.equals("getloadinginfo")) {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("screen_image_url", splashUrl);
            data.put("endtime", String.valueOf(splashEnd));
            return data;
        } else if (a.equals("getbubblelist")) {
            // the list as of bubbleversion: the bubbles up to the one of that id, newest first (so a
            // bubble the app fetches by its id comes first); 0 all
            int id = call.intParam("bubbleversion", 0);
            List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> b : bubbles) {
                list.add(0, b);
                if (b.get("id").equals(id)) {
                    break;
                }
            }
            if (id != 0 && (list.isEmpty() || !list.get(0).get("id").equals(id))) {
                throw new Backend.ApiError(-1, "气泡不存在");
            }
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("url", Backend.baseUrl() + "users/file/");
            data.put("vbubbles", list);
            return data;
        } else if (a.equals("checkupdate")) {
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            boolean newer = latestVersion != null && compareVersions(latestVersion[0], trim(call.param("applicationversion"))) > 0;
            data.put("isnew", newer ? 1 : 0);
            data.put("updateurl", newer ? latestVersion[1] : "");
            data.put("updatedesc", newer ? latestVersion[2] : "");
            return data;
        } else if (a.equals("tlogin")) {
            return tlogin(call);
        } else if (a.equals("tbind")) {
            return tbind(call);
        } else if (a.equals("getvcolorlist") || a.equals("setvcolor") || a.equals("feedback") || a.equals("tunbind")) {
            return ShopCatalog.users(call, mine(call));
        }
        throw new Backend.ApiError(-1, "unknown action users/" + a);
    }

    private static Account mine(Backend.Call call) throws Backend.ApiError {
        Account acc = accounts.get(call.requireLogin());
        if (acc == null) {
            throw new Backend.ApiError(-3, "not logged in");
        }
        return acc;
    }

    private static Object register(Backend.Call call) throws Backend.ApiError {
        String email = trim(call.param("name"));
        if (!EMAIL.matcher(email).matches()) {
            throw new Backend.ApiError(-108, "邮箱格式不对");
        }
        if (accountByName(email) != null) {
            throw new Backend.ApiError(-102, "该邮箱已被注册");
        }
        String password = checkPassword(call.param("password"));
        String nickname = checkNickname(trim(call.param("nickname")), null);
        Account acc = createAccount(email, password, nickname);
        call.login(acc.accountid);
        return signedIn(acc, call);
    }

    /**
     * A known platform uid signs in. A new one gets an account and a session, and the reply asks
     * for the first-login profile (code -105, data {requestId, nickName, platform}).
     */
    private static Object ssoLogin(Backend.Call call) throws Backend.ApiError {
        String platform = trim(call.param("platform"));
        String uid = trim(call.param("uid"));
        if (!SdkTokens.check(platform, uid, call.param("accesstoken"))) {
            throw new Backend.ApiError(-104, "授权认证失败");
        }
        Integer id = platformUids.get(platform + "\n" + uid);
        if (id != null) {
            call.login(id);
            return signedIn(accounts.get(id), call);
        }
        Account acc = newPlatformAccount(platform, uid, call.param("username"));
        call.login(acc.accountid);
        Map<String, Object> data = new LinkedHashMap<String, Object>();
        data.put("requestId", String.valueOf(acc.accountid));
        data.put("nickName", acc.nickname);
        data.put("platform", platform);
        throw new Backend.ApiError(-105, "请完善个人信息", data);
    }

    private static Account newPlatformAccount(String platform, String uid, String name) {
        Account acc = new Account();
        acc.accountid = nextId++;
        acc.username = platform.toLowerCase() + ":" + uid;
        String nick = name == null || name.trim().length() == 0 ? platform.toLowerCase() + "_" + acc.accountid : name.trim();
        acc.nickname = accountByNickname(nick) == null ? nick : nick + acc.accountid;
        acc.platform = platform;
        acc.bindplatformlist.add(platform);
        acc.isready = 1;
        accounts.put(acc.accountid, acc);
        platformUids.put(platform + "\n" + uid, acc.accountid);
        return acc;
    }

    /**
     * users/tlogin: the sign-in page of the web platforms (T_QQ, RENREN, S360). The first visit
     * shows an "authorize" link for the platform's local account; following it signs in and
     * shows the result in #resultData, which ThirdLoginActivity reads through its JS bridge.
     */
    private static Object tlogin(Backend.Call call) {
        JsonObject result = new JsonObject();
        String loginParam = call.param("loginParam");
        String platform = "";
        try {
            platform = JsonParser.parseString(loginParam).getAsJsonObject().get("platform").getAsString();
        } catch (RuntimeException e) {
            platform = "";
        }
        if (!platform.equals("T_QQ") && !platform.equals("RENREN") && !platform.equals("S360")) {
            result.addProperty("code", -110);
            result.addProperty("message", "不支持的登录方式");
            result.add("data", new JsonObject());
        } else if (call.param("authorize") == null) {
            String href = "?loginParam=" + java.net.URLEncoder.encode(loginParam) + "&amp;authorize=1";
            return Backend.Raw.html("<html><head><title>authorize</title></head><body><a id=\"authorize\" href=\""
                    + href + "\">授权 " + platform + " 帐号登录</a></body></html>");
        } else {
            String uid = "web-" + platform.toLowerCase();
            Integer id = platformUids.get(platform + "\n" + uid);
            if (id != null) {
                call.login(id);
                result.addProperty("code", 0);
                result.addProperty("message", "");
                result.add("data", new Gson().toJsonTree(loginData(accounts.get(id))));
            } else {
                Account acc = newPlatformAccount(platform, uid, null);
                call.login(acc.accountid);
                result.addProperty("code", 12301);
                result.addProperty("message", "请完善个人信息");
                result.addProperty("accountid", String.valueOf(acc.accountid));
                result.addProperty("nickname", acc.nickname);
                result.add("data", new JsonObject());
            }
        }
        return resultPage(result);
    }

    /** The page titled "login" whose #resultData ThirdLoginActivity hands to its JS bridge. */
    private static Backend.Raw resultPage(JsonObject result) {
        return Backend.Raw.html("<html><head><title>login</title></head><body><div id=\"resultData\">"
                + result.toString().replace("&", "&amp;").replace("<", "&lt;") + "</div></body></html>");
    }

    /**
     * users/tbind: binds a platform account to the signed-in account (SettingsSyncActivity through
     * ThirdLoginActivity; bindParam {"platform":...} arrives percent-encoded, as a browser sends
     * the app's plain JSON). The first visit shows the platform's "authorize" link for its local
     * account; following it binds that account, unless another account holds it, and shows the
     * result ({"code","message"}) in #resultData.
     */
    private static Object tbind(Backend.Call call) {
        String bindParam = call.param("bindParam");
        String platform;
        try {
            platform = JsonParser.parseString(bindParam).getAsJsonObject().get("platform").getAsString();
        } catch (RuntimeException e) {
            platform = "";
        }
        Account acc = accounts.get(call.accountId());
        JsonObject result = new JsonObject();
        if (acc == null) {
            result.addProperty("code", -3);
            result.addProperty("message", "请先登录");
        } else if (!java.util.Arrays.asList("WEIBO", "T_QQ", "QQ", "RENREN").contains(platform)) {
            result.addProperty("code", -110);
            result.addProperty("message", "不支持的绑定方式");
        } else if (call.param("authorize") == null) {
            String href = "?bindParam=" + java.net.URLEncoder.encode(bindParam) + "&amp;authorize=1";
            return Backend.Raw.html("<html><head><title>authorize</title></head><body><a id=\"authorize\" href=\""
                    + href + "\">授权绑定 " + platform + " 帐号</a></body></html>");
        } else {
            // the platform's local account: the SDK sign-in's for WEIBO and QQ, the web sign-in's else
            String uid = platform.equals("WEIBO") || platform.equals("QQ") ? SdkTokens.localUid(platform)
                    : "web-" + platform.toLowerCase();
            Integer holder = platformUids.get(platform + "\n" + uid);
            if (holder != null && holder != acc.accountid && accounts.get(holder).bindplatformlist.contains(platform)) {
                result.addProperty("code", -115);
                result.addProperty("message", "该帐号已绑定其他用户");
            } else {
                platformUids.put(platform + "\n" + uid, acc.accountid);
                if (!acc.bindplatformlist.contains(platform)) {
                    acc.bindplatformlist.add(platform);
                }
                result.addProperty("code", 0);
                result.addProperty("message", "绑定成功");
            }
        }
        return resultPage(result);
    }

    // ---- replies ----

    /** The login data (Common.LoginOutputData) of an account. */
    public static synchronized Map<String, Object> loginData(Account acc) {
        Map<String, Object> d = profile(acc);
        d.put("bindplatformlist", acc.bindplatformlist);
        // the platform the identity was certified through (AuthenticationActivity reads it)
        d.put("platform", acc.certplatform);
        Map<String, Object> thread = new LinkedHashMap<String, Object>();
        thread.put("kf", "");
        d.put("thread", thread);
        Map<String, Object> stats = new LinkedHashMap<String, Object>();
        stats.put("newprivatemsgcount", 0);
        stats.put("newdynamicmsgcount", 0);
        stats.put("newquestionmsgcount", 0);
        stats.put("newcheckmsgcount", 0);
        d.put("userstatistics", stats);
        Map<String, Object> activity = new LinkedHashMap<String, Object>();
        activity.put("ispopupurl", 0);
        activity.put("popupurl1", "");
        activity.put("popupurl2", "");
        activity.put("title1", "");
        activity.put("title2", "");
        d.put("activity", activity);
        d.put("activitystatus", 0);
        List<Map<String, Object>> rts = new ArrayList<Map<String, Object>>();
        Map<String, Object> rt = new LinkedHashMap<String, Object>();
        rt.put("ip", "127.0.0.1");
        rt.put("port", com.zenvivel.stub.socket.SocketServer.port());
        rts.add(rt);
        d.put("rts", rts);
        // the labels offered for a new post: the tags most used on topics, most used first
        final Map<String, Integer> uses = new LinkedHashMap<String, Integer>();
        for (TopicsApi.Topic t : TopicsApi.topics()) {
            for (String tag : t.tags) {
                uses.put(tag, uses.containsKey(tag) ? uses.get(tag) + 1 : 1);
            }
        }
        List<String> used = new ArrayList<String>(uses.keySet());
        java.util.Collections.sort(used, new java.util.Comparator<String>() {
            @Override
            public int compare(String x, String y) {
                return uses.get(y) - uses.get(x);
            }
        });
        List<Map<String, Object>> tags = new ArrayList<Map<String, Object>>();
        for (String tag : used.subList(0, Math.min(4, used.size()))) {
            Map<String, Object> m = new LinkedHashMap<String, Object>();
            m.put("tag", tag);
            tags.add(m);
        }
        d.put("tags", tags);
        // the background images (usercenter/backgroundimages) and where their files are
        d.put("bkname", UsercenterApi.backgroundNames());
        d.put("bkpath", Backend.baseUrl() + "users/file/");
        d.put("morefm", 0);
        d.put("resetvcolor", "");
        // the bubble version: the id of the newest bubble
        d.put("bubbleversion", bubbles.isEmpty() ? 0 : bubbles.get(bubbles.size() - 1).get("id"));
        return d;
    }

    /**
     * The login data after a sign-in from the app version the call names (applicationversion):
     * after an update (the last sign-in was from an older version) morefm asks the app to show
     * its guide once.
     */
    private static Map<String, Object> signedIn(Account acc, Backend.Call call) {
        String version = trim(call.param("applicationversion"));
        boolean updated = version.length() > 0 && acc.clientversion.length() > 0
                && compareVersions(version, acc.clientversion) > 0;
        Map<String, Object> d = loginData(acc);
        d.put("clientversion", acc.clientversion);
        d.put("morefm", updated ? 1 : 0);
        if (version.length() > 0) {
            acc.clientversion = version;
        }
        return d;
    }

    private static Map<String, Object> profile(Account acc) {
        Map<String, Object> d = new LinkedHashMap<String, Object>();
        d.put("accountid", acc.accountid);
        d.put("username", acc.username);
        d.put("nickname", acc.nickname);
        d.put("gender", acc.gender);
        d.put("avatar", acc.avatar);
        d.put("background", acc.background);
        d.put("voice", acc.voice);
        d.put("voicetime", acc.voicetime);
        d.put("invitecode", acc.invitecode);
        d.put("isready", acc.isready);
        d.put("askpoints1", acc.askpoints1);
        d.put("askpoints2", acc.askpoints2);
        d.put("gold", MessagesApi.balance(acc.accountid, 1));
        d.put("points", MessagesApi.balance(acc.accountid, 2));
        d.put("platform", acc.platform);
        d.put("faceid", acc.faceid);
        d.put("viptypeid", acc.viptypeid);
        d.put("birthday", acc.birthday);
        d.put("occupation", acc.occupation);
        return d;
    }

    // ---- helpers ----

    private static final Map<String, byte[]> files = new HashMap<String, byte[]>();

    /** Keeps an uploaded file part and returns the URL it is served at; else the text value or old. */
    private static String fileUrl(Backend.Call call, String field, String old) {
        byte[] b = call.files.get(field);
        if (b != null) {
            String name = field + files.size() + (call.fileNames.get(field) != null && call.fileNames.get(field).contains(".")
                    ? call.fileNames.get(field).substring(call.fileNames.get(field).lastIndexOf('.')) : "");
            files.put(name, b);
            return Backend.baseUrl() + "users/file/" + name;
        }
        String v = call.param(field);
        return v != null ? v : old;
    }

    private static String checkPassword(String password) throws Backend.ApiError {
        if (password == null || password.length() < 6 || password.length() > 16) {
            throw new Backend.ApiError(-111, "密码须为6-16位");
        }
        return password;
    }

    private static String checkNickname(String nickname, Account self) throws Backend.ApiError {
        if (nickname.length() == 0) {
            throw new Backend.ApiError(-112, "昵称不能为空");
        }
        Account other = accountByNickname(nickname);
        if (other != null && other != self) {
            throw new Backend.ApiError(-103, "该昵称已被使用");
        }
        return nickname;
    }

    /** Compares dotted version names numerically ("4.10.0" > "4.3.0"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parseIntOr(x[i]) : 0, q = i < y.length ? parseIntOr(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parseIntOr(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    static String hash(String password) {
        if (password == null) {
            return "";
        }
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
