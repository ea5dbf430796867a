/*
 * Holds the object that Common$Channeltopics reads from its "sentby" key: twenty Gson-mapped
 * fields, each with a getter and setter that only read or assign. It repeats most of
 * Common$AvatarVoice's keys but adds remarkname, several int counters and levels, voice and
 * isfriend. It also differs from that class in two types: medal holds Common.UserShortInfoMedal
 * entries and voicetime is a String. Because of those differences, the two classes cannot be
 * converted by copying fields one to one. Absent keys keep the 0, empty-string or empty-list
 * initializers.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Common$ChanneltopicsSentby {
    @SerializedName("accountid")
    public int accountid = 0;

    @SerializedName("nickname")
    public String nickname = "";

    /**
     * Separate from nickname, and like it defaults to the empty string, so an absent key reads
     * back as "" rather than null on a parsed instance.
     */
    @SerializedName("remarkname")
    public String remarkname = "";

    @SerializedName("avatar")
    public String avatar = "";

    @SerializedName("face")
    public String face = "";

    @SerializedName("viptypeid")
    public int viptypeid = 0;

    @SerializedName("kind")
    public int kind = 0;

    @SerializedName("rank")
    public String rank = "";

    /**
     * The element type is Common.UserShortInfoMedal, not the Common$AvatarMedal used in
     * Common$AvatarVoice, so the two medal lists are not interchangeable.
     */
    @SerializedName("medal")
    public ArrayList<Common.UserShortInfoMedal> medal = new ArrayList<Common.UserShortInfoMedal>();

    @SerializedName("colortype")
    public int colortype = 0;

    @SerializedName("vcolor")
    public int vcolor = 0;

    /**
     * impactpower, listenpower, ipowerlevel, lpowerlevel and points are independent ints. Nothing
     * here derives a level from its power value, so each one comes only from the JSON or its
     * setter.
     */
    @SerializedName("impactpower")
    public int impactpower = 0;

    @SerializedName("listenpower")
    public int listenpower = 0;

    @SerializedName("ipowerlevel")
    public int ipowerlevel = 0;

    @SerializedName("lpowerlevel")
    public int lpowerlevel = 0;

    @SerializedName("points")
    public int points = 0;

    @SerializedName("voice")
    public String voice = "";

    /**
     * A String here, whereas Common$Channelchat, Common$Channelcomments, Common$Channeltopics,
     * Common$CheckBodyInfo and Common$CheckRecord store voicetime as an int. Arithmetic on it
     * therefore needs parsing first; for example, Integer.parseInt("12") gives 12.
     */
    @SerializedName("voicetime")
    public String voicetime = "";

    @SerializedName("faceid")
    public int faceid = 0;

    @SerializedName("isfriend")
    public int isfriend = 0;

    public void setAccountid(int param) {
        this.accountid = param;
    }

    public int getAccountid() {
        return this.accountid;
    }

    public void setNickname(String param) {
        this.nickname = param;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setRemarkname(String param) {
        this.remarkname = param;
    }

    public String getRemarkname() {
        return this.remarkname;
    }

    public void setAvatar(String param) {
        this.avatar = param;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setFace(String param) {
        this.face = param;
    }

    public String getFace() {
        return this.face;
    }

    public void setViptypeid(int param) {
        this.viptypeid = param;
    }

    public int getViptypeid() {
        return this.viptypeid;
    }

    public void setKind(int param) {
        this.kind = param;
    }

    public int getKind() {
        return this.kind;
    }

    public void setRank(String param) {
        this.rank = param;
    }

    public String getRank() {
        return this.rank;
    }

    /**
     * Stores the given list by reference, and getMedal returns that same list, so edits made
     * through either side are shared.
     */
    public void setMedal(ArrayList<Common.UserShortInfoMedal> param) {
        this.medal = param;
    }

    public ArrayList<Common.UserShortInfoMedal> getMedal() {
        return this.medal;
    }

    public void setColortype(int param) {
        this.colortype = param;
    }

    public int getColortype() {
        return this.colortype;
    }

    public void setVcolor(int param) {
        this.vcolor = param;
    }

    public int getVcolor() {
        return this.vcolor;
    }

    public void setImpactpower(int param) {
        this.impactpower = param;
    }

    public int getImpactpower() {
        return this.impactpower;
    }

    public void setListenpower(int param) {
        this.listenpower = param;
    }

    public int getListenpower() {
        return this.listenpower;
    }

    public void setIpowerlevel(int param) {
        this.ipowerlevel = param;
    }

    public int getIpowerlevel() {
        return this.ipowerlevel;
    }

    public void setLpowerlevel(int param) {
        this.lpowerlevel = param;
    }

    public int getLpowerlevel() {
        return this.lpowerlevel;
    }

    public void setPoints(int param) {
        this.points = param;
    }

    public int getPoints() {
        return this.points;
    }

    public void setVoice(String param) {
        this.voice = param;
    }

    public String getVoice() {
        return this.voice;
    }

    public void setVoicetime(String param) {
        this.voicetime = param;
    }

    public String getVoicetime() {
        return this.voicetime;
    }

    public void setFaceid(int param) {
        this.faceid = param;
    }

    public int getFaceid() {
        return this.faceid;
    }

    /**
     * An int rather than a boolean, read back as 0 when the key is absent, so a missing key and a
     * value sent as 0 look the same.
     */
    public void setIsfriend(int param) {
        this.isfriend = param;
    }

    public int getIsfriend() {
        return this.isfriend;
    }

}
