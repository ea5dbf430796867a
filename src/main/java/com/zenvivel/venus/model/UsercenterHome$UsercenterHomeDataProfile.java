/*
 * Holds one profile record bound from JSON by Gson, with one public field per JSON key and a
 * setter and getter for each. Every accessor only reads or writes its own field, with no checks,
 * conversions or links between fields. Gson matches keys through the @SerializedName annotations,
 * and each field's initializer is the value a key keeps when the JSON leaves it out: an empty
 * string for text, zero for numbers. Code can use the public fields directly or the accessors, and
 * both reach the same storage, since nothing is cached or derived.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class UsercenterHome$UsercenterHomeDataProfile {

        /**
         * The annotated name equals the field name, so the JSON key stays "nickname" even if the
         * Java field is renamed; each field below follows this pattern, and editing an annotation
         * changes which key is read and written.
         */
        @SerializedName("nickname")
        public String nickname = "";
        /**
         * Stores the argument exactly as given, null and empty strings included; nothing is
         * trimmed or checked.
         */
        public void setNickname(String nickname) {
             this. nickname = nickname;
         }
         /**
          * Returns the current field value, which can be null after an explicit JSON null or a
          * null passed to the setter, even though the default is an empty string.
          */
         public String getNickname() {
             return nickname;
         }

        /**
         * Gson reads this int from a JSON number; a fraction such as 1.5 or a value above
         * 2147483647 makes the whole parse throw rather than truncate or wrap, while a missing key
         * leaves 0.
         */
        @SerializedName("gender")
        public int gender = 0;
        /**
         * Accepts any int, negatives included; no range of allowed codes is enforced here.
         */
        public void setGender(int gender) {
             this. gender = gender;
         }
         public int getGender() {
             return gender;
         }

        /**
         * The avatar and bigavatar keys are stored separately, and neither getter falls back to
         * the other when its value is empty.
         */
        @SerializedName("avatar")
        public String avatar = "";
        public void setAvatar(String avatar) {
             this. avatar = avatar;
         }
         public String getAvatar() {
             return avatar;
         }

        @SerializedName("bigavatar")
        public String bigavatar = "";
        public void setBigavatar(String bigavatar) {
             this. bigavatar = bigavatar;
         }
         public String getBigavatar() {
             return bigavatar;
         }

        @SerializedName("voicesign")
        public String voicesign = "";
        public void setVoicesign(String voicesign) {
             this. voicesign = voicesign;
         }
         public String getVoicesign() {
             return voicesign;
         }

        /**
         * Plain int read as given; nothing in this class ties its value to viptypedetail or
         * vipexpire.
         */
        @SerializedName("viptypeid")
        public int viptypeid = 0;
        public void setViptypeid(int viptypeid) {
             this. viptypeid = viptypeid;
         }
         public int getViptypeid() {
             return viptypeid;
         }

        @SerializedName("viptypedetail")
        public int viptypedetail = 0;
        public void setViptypedetail(int viptypedetail) {
             this. viptypedetail = viptypedetail;
         }
         public int getViptypedetail() {
             return viptypedetail;
         }

        @SerializedName("kind")
        public int kind = 0;
        public void setKind(int kind) {
             this. kind = kind;
         }
         public int getKind() {
             return kind;
         }

        @SerializedName("faceid")
        public int faceid = 0;
        public void setFaceid(int faceid) {
             this. faceid = faceid;
         }
         public int getFaceid() {
             return faceid;
         }

        @SerializedName("certpf")
        public String certpf = "";
        public void setCertpf(String certpf) {
             this. certpf = certpf;
         }
         public String getCertpf() {
             return certpf;
         }

        /**
         * Kept as a String although other rank-like values here are ints, so any numeric use needs
         * a parse that copes with the empty-string default.
         */
        @SerializedName("rank")
        public String rank = "";
        public void setRank(String rank) {
             this. rank = rank;
         }
         public String getRank() {
             return rank;
         }

        /**
         * Like every int field here, a JSON null for this key leaves the 0 default in place,
         * because Gson skips nulls for primitive fields.
         */
        @SerializedName("colortype")
        public int colortype = 0;
        public void setColortype(int colortype) {
             this. colortype = colortype;
         }
         public int getColortype() {
             return colortype;
         }

        @SerializedName("vcolor")
        public int vcolor = 0;
        public void setVcolor(int vcolor) {
             this. vcolor = vcolor;
         }
         public int getVcolor() {
             return vcolor;
         }

        /**
         * The free-text fields from here through background keep whatever string the JSON sends,
         * with no length limit or cleanup.
         */
        @SerializedName("introduction")
        public String introduction = "";
        public void setIntroduction(String introduction) {
             this. introduction = introduction;
         }
         public String getIntroduction() {
             return introduction;
         }

        @SerializedName("constellation")
        public String constellation = "";
        public void setConstellation(String constellation) {
             this. constellation = constellation;
         }
         public String getConstellation() {
             return constellation;
         }

        @SerializedName("nativeplace")
        public String nativeplace = "";
        public void setNativeplace(String nativeplace) {
             this. nativeplace = nativeplace;
         }
         public String getNativeplace() {
             return nativeplace;
         }

        @SerializedName("occupation")
        public String occupation = "";
        public void setOccupation(String occupation) {
             this. occupation = occupation;
         }
         public String getOccupation() {
             return occupation;
         }

        @SerializedName("dialect")
        public String dialect = "";
        public void setDialect(String dialect) {
             this. dialect = dialect;
         }
         public String getDialect() {
             return dialect;
         }

        @SerializedName("background")
        public String background = "";
        public void setBackground(String background) {
             this. background = background;
         }
         public String getBackground() {
             return background;
         }

        /**
         * Stored as an int, so a points value beyond int range fails the parse instead of
         * wrapping.
         */
        @SerializedName("points")
        public int points = 0;
        public void setPoints(int points) {
             this. points = points;
         }
         public int getPoints() {
             return points;
         }

        @SerializedName("ismyfriend")
        public int ismyfriend = 0;
        public void setIsmyfriend(int ismyfriend) {
             this. ismyfriend = ismyfriend;
         }
         public int getIsmyfriend() {
             return ismyfriend;
         }

        @SerializedName("impactpower")
        public int impactpower = 0;
        public void setImpactpower(int impactpower) {
             this. impactpower = impactpower;
         }
         public int getImpactpower() {
             return impactpower;
         }

        /**
         * A change value can be negative or zero; the class only stores it and never compares it
         * with impactpower.
         */
        @SerializedName("impactrankchange")
        public int impactrankchange = 0;
        public void setImpactrankchange(int impactrankchange) {
             this. impactrankchange = impactrankchange;
         }
         public int getImpactrankchange() {
             return impactrankchange;
         }

        @SerializedName("listenpower")
        public int listenpower = 0;
        public void setListenpower(int listenpower) {
             this. listenpower = listenpower;
         }
         public int getListenpower() {
             return listenpower;
         }

        /**
         * Same as impactrankchange: stored as sent, with no link to listenpower.
         */
        @SerializedName("listenrankchange")
        public int listenrankchange = 0;
        public void setListenrankchange(int listenrankchange) {
             this. listenrankchange = listenrankchange;
         }
         public int getListenrankchange() {
             return listenrankchange;
         }

        /**
         * The four gift counts from here on are independent fields, and nothing checks that, for
         * example, totalgiftcount is at least todaygiftcount.
         */
        @SerializedName("giftcount")
        public int giftcount = 0;
        public void setGiftcount(int giftcount) {
             this. giftcount = giftcount;
         }
         public int getGiftcount() {
             return giftcount;
         }

        @SerializedName("totalgiftcount")
        public int totalgiftcount = 0;
        public void setTotalgiftcount(int totalgiftcount) {
             this. totalgiftcount = totalgiftcount;
         }
         public int getTotalgiftcount() {
             return totalgiftcount;
         }

        @SerializedName("newgiftcount")
        public int newgiftcount = 0;
        public void setNewgiftcount(int newgiftcount) {
             this. newgiftcount = newgiftcount;
         }
         public int getNewgiftcount() {
             return newgiftcount;
         }

        @SerializedName("todaygiftcount")
        public int todaygiftcount = 0;
        public void setTodaygiftcount(int todaygiftcount) {
             this. todaygiftcount = todaygiftcount;
         }
         public int getTodaygiftcount() {
             return todaygiftcount;
         }

        /**
         * Read as a double, so fractional JSON numbers such as 0.5 keep their fraction; the class
         * sets no scale or bounds, and a missing key gives 0.0.
         */
        @SerializedName("interviewprogress")
        public double interviewprogress = 0;
        public void setInterviewprogress(double interviewprogress) {
             this. interviewprogress = interviewprogress;
         }
         public double getInterviewprogress() {
             return interviewprogress;
         }

        @SerializedName("interviewinvitationcount")
        public int interviewinvitationcount = 0;
        public void setInterviewinvitationcount(int interviewinvitationcount) {
             this. interviewinvitationcount = interviewinvitationcount;
         }
         public int getInterviewinvitationcount() {
             return interviewinvitationcount;
         }

        /**
         * Stored apart from totalvisitorcount with no check between them; a recent count larger
         * than the total is kept as sent.
         */
        @SerializedName("recentvisitorcount")
        public int recentvisitorcount = 0;
        public void setRecentvisitorcount(int recentvisitorcount) {
             this. recentvisitorcount = recentvisitorcount;
         }
         public int getRecentvisitorcount() {
             return recentvisitorcount;
         }

        @SerializedName("totalvisitorcount")
        public int totalvisitorcount = 0;
        public void setTotalvisitorcount(int totalvisitorcount) {
             this. totalvisitorcount = totalvisitorcount;
         }
         public int getTotalvisitorcount() {
             return totalvisitorcount;
         }

        /**
         * Stored as a single raw string; any structure inside it is not parsed here.
         */
        @SerializedName("recentevent")
        public String recentevent = "";
        public void setRecentevent(String recentevent) {
             this. recentevent = recentevent;
         }
         public String getRecentevent() {
             return recentevent;
         }

        /**
         * Because lat and lng both default to 0.0, a response without position data looks the same
         * as the point at latitude 0, longitude 0, and no separate flag marks a missing location.
         */
        @SerializedName("lat")
        public double lat = 0;
        public void setLat(double lat) {
             this. lat = lat;
         }
         public double getLat() {
             return lat;
         }

        @SerializedName("lng")
        public double lng = 0;
        public void setLng(double lng) {
             this. lng = lng;
         }
         public double getLng() {
             return lng;
         }

        /**
         * The location text is stored separately from lat and lng, so the two can disagree or one
         * can be empty while the other is set.
         */
        @SerializedName("location")
        public String location = "";
        public void setLocation(String location) {
             this. location = location;
         }
         public String getLocation() {
             return location;
         }

        /**
         * Kept as raw text with no date parsing, so its format is whatever the JSON sends and
         * comparing it is left to callers.
         */
        @SerializedName("vipexpire")
        public String vipexpire = "";
        public void setVipexpire(String vipexpire) {
             this. vipexpire = vipexpire;
         }
         public String getVipexpire() {
             return vipexpire;
         }

        @SerializedName("isjudge")
        public int isjudge = 0;
        public void setIsjudge(int isjudge) {
             this. isjudge = isjudge;
         }
         public int getIsjudge() {
             return isjudge;
         }

        @SerializedName("gold")
        public int gold = 0;
        public void setGold(int gold) {
             this. gold = gold;
         }
         public int getGold() {
             return gold;
         }

        /**
         * The counts followers and followings and the int followed come from three distinct keys,
         * and each is stored without reference to the others.
         */
        @SerializedName("followers")
        public int followers = 0;
        public void setFollowers(int followers) {
             this. followers = followers;
         }
         public int getFollowers() {
             return followers;
         }

        @SerializedName("followings")
        public int followings = 0;
        public void setFollowings(int followings) {
             this. followings = followings;
         }
         public int getFollowings() {
             return followings;
         }

        @SerializedName("followed")
        public int followed = 0;
        public void setFollowed(int followed) {
             this. followed = followed;
         }
         public int getFollowed() {
             return followed;
         }

        /**
         * A missing key leaves 0, which looks the same as an explicit zero count.
         */
        @SerializedName("newfanscount")
        public int newfanscount = 0;
        public void setNewfanscount(int newfanscount) {
             this. newfanscount = newfanscount;
         }
         public int getNewfanscount() {
             return newfanscount;
         }

        @SerializedName("ispm")
        public int ispm = 0;
        public void setIspm(int ispm) {
             this. ispm = ispm;
         }
         public int getIspm() {
             return ispm;
         }

        /**
         * The keys listentotal and listenedtotal differ by two letters, and Gson binds each only
         * to the field whose annotation matches exactly, so a misspelled key is ignored and leaves
         * 0.
         */
        @SerializedName("listentotal")
        public int listentotal = 0;
        public void setListentotal(int listentotal) {
             this. listentotal = listentotal;
         }
         public int getListentotal() {
             return listentotal;
         }

        @SerializedName("listenedtotal")
        public int listenedtotal = 0;
        public void setListenedtotal(int listenedtotal) {
             this. listenedtotal = listenedtotal;
         }
         public int getListenedtotal() {
             return listenedtotal;
         }


}
