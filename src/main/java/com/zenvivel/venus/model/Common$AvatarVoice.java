/*
 * Holds one JSON object of eleven fields, each bound to its key by Gson's @SerializedName and
 * exposed both as a public field and through a getter and setter that only read or assign. Gson
 * builds the object through the implicit no-arg constructor, so the field initializers run first.
 * Any key missing from the JSON therefore keeps its 0, empty string or empty list.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Common$AvatarVoice {
    /**
     * The JSON key comes from the annotation, not the field name. Renaming the field does not
     * change the wire format, but editing the key string changes which JSON value is read and
     * written.
     */
    @SerializedName("accountid")
    public int accountid = 0;

    @SerializedName("nickname")
    public String nickname = "";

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
     * Starts as an empty list rather than null, so code that iterates medal works on a freshly
     * built instance or on JSON that omits the key.
     */
    @SerializedName("medal")
    public ArrayList<Common$AvatarMedal> medal = new ArrayList<Common$AvatarMedal>();

    @SerializedName("faceid")
    public int faceid = 0;

    @SerializedName("colortype")
    public int colortype = 0;

    @SerializedName("vcolor")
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
     * Stores the caller's list itself, without a copy, so later changes to that list show through
     * getMedal. Passing null replaces the empty default with null.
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
