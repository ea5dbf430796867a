package com.zenvivel.venus.model;

import com.a.a.a.b_2;

import java.util.ArrayList;

/**
 * Holds the sender referenced by Common$Channeltopics.sentby. All fields start at 0, "" or an
 * empty list, never null.
 */
public class Common$ChanneltopicsSentby {
    @b_2(a = "accountid")
    public int accountid = 0;

    @b_2(a = "nickname")
    public String nickname = "";

    @b_2(a = "remarkname")
    public String remarkname = "";

    @b_2(a = "avatar")
    public String avatar = "";

    @b_2(a = "face")
    public String face = "";

    @b_2(a = "viptypeid")
    public int viptypeid = 0;

    @b_2(a = "kind")
    public int kind = 0;

    @b_2(a = "rank")
    public String rank = "";

    /**
     * The element type is Common$UserShortInfoMedal, not the Common$AvatarMedal used in
     * Common$AvatarVoice, so the two medal lists are not interchangeable.
     */
    @b_2(a = "medal")
    public ArrayList<Common$UserShortInfoMedal> medal = new ArrayList<Common$UserShortInfoMedal>();

    @b_2(a = "colortype")
    public int colortype = 0;

    @b_2(a = "vcolor")
    public int vcolor = 0;

    @b_2(a = "impactpower")
    public int impactpower = 0;

    @b_2(a = "listenpower")
    public int listenpower = 0;

    @b_2(a = "ipowerlevel")
    public int ipowerlevel = 0;

    @b_2(a = "lpowerlevel")
    public int lpowerlevel = 0;

    @b_2(a = "points")
    public int points = 0;

    @b_2(a = "voice")
    public String voice = "";

    /**
     * Unlike the int voicetime fields in the other holders, this one is a String. Numeric use
     * needs parsing, and the "" default does not parse as a number.
     */
    @b_2(a = "voicetime")
    public String voicetime = "";

    @b_2(a = "faceid")
    public int faceid = 0;

    /**
     * isfriend is an int rather than a boolean, so any non-zero value passes through unchanged.
     */
    @b_2(a = "isfriend")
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
     * Keeps the caller's list itself, with no copy and no null check.
     */
    public void setMedal(ArrayList<Common$UserShortInfoMedal> param) {
        this.medal = param;
    }

    public ArrayList<Common$UserShortInfoMedal> getMedal() {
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

    /**
     * Takes the string as given; nothing here checks that it holds digits.
     */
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

    public void setIsfriend(int param) {
        this.isfriend = param;
    }

    public int getIsfriend() {
        return this.isfriend;
    }

}
