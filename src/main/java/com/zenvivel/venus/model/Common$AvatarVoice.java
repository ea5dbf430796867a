package com.zenvivel.venus.model;

import com.a.a.a.b_2;

import java.util.ArrayList;

/**
 * Plain holder with public fields and matching accessors. Every field starts at 0, "" or an empty
 * list, so a fresh instance holds no nulls.
 */
public class Common$AvatarVoice {
    @b_2(a = "accountid")
    public int accountid = 0;

    @b_2(a = "nickname")
    public String nickname = "";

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
     * The list starts empty rather than null, so callers can iterate it without a null check
     * unless setMedal is given null.
     */
    @b_2(a = "medal")
    public ArrayList<Common$AvatarMedal> medal = new ArrayList<Common$AvatarMedal>();

    @b_2(a = "faceid")
    public int faceid = 0;

    @b_2(a = "colortype")
    public int colortype = 0;

    @b_2(a = "vcolor")
    public int vcolor = 0;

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
     * Stores the caller's list itself, with no copy and no null check, so later changes to that
     * list show up here.
     */
    public void setMedal(ArrayList<Common$AvatarMedal> param) {
        this.medal = param;
    }

    public ArrayList<Common$AvatarMedal> getMedal() {
        return this.medal;
    }

    public void setFaceid(int param) {
        this.faceid = param;
    }

    public int getFaceid() {
        return this.faceid;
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

}
