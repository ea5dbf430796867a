/*
 * Holds one Gson-mapped JSON object of twelve fields: int ids and counters plus photo, voice and
 * created strings, each with a getter and setter that do no checking. Gson creates the object
 * through the implicit no-arg constructor. Keys absent from the JSON therefore keep the
 * initializers, 0 for ints and the empty string for strings.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class Common$Channelchat {
    /**
     * The Java field is id_ while the JSON key is "id", and the annotation is what binds them. The
     * accessors are named setId_ and getId_ to match the Java side, not the key.
     */
    @SerializedName("id")
    public int id_ = 0;

    @SerializedName("channelid")
    public int channelid = 0;

    @SerializedName("photo")
    public String photo = "";

    @SerializedName("voice")
    public String voice = "";

    /**
     * Held as an int, unlike the String voicetime in Common$ChanneltopicsSentby, so the same key
     * is read with different types across these models.
     */
    @SerializedName("voicetime")
    public int voicetime = 0;

    @SerializedName("floor")
    public int floor = 0;

    /**
     * Like every int field here it defaults to 0, so a 0 read back cannot tell a missing key from
     * a key sent as 0.
     */
    @SerializedName("isat")
    public int isat = 0;

    @SerializedName("atedcommentid")
    public int atedcommentid = 0;

    @SerializedName("atedfloor")
    public int atedfloor = 0;

    @SerializedName("atedaccountid")
    public int atedaccountid = 0;

    @SerializedName("fid")
    public int fid = 0;

    /**
     * Kept as raw text. Nothing here parses or checks its format, so callers must do any ordering
     * or date arithmetic themselves.
     */
    @SerializedName("created")
    public String created = "";

    public void setId_(int param) {
        this.id_ = param;
    }

    public int getId_() {
        return this.id_;
    }

    public void setChannelid(int param) {
        this.channelid = param;
    }

    public int getChannelid() {
        return this.channelid;
    }

    public void setPhoto(String param) {
        this.photo = param;
    }

    public String getPhoto() {
        return this.photo;
    }

    public void setVoice(String param) {
        this.voice = param;
    }

    public String getVoice() {
        return this.voice;
    }

    public void setVoicetime(int param) {
        this.voicetime = param;
    }

    public int getVoicetime() {
        return this.voicetime;
    }

    public void setFloor(int param) {
        this.floor = param;
    }

    public int getFloor() {
        return this.floor;
    }

    public void setIsat(int param) {
        this.isat = param;
    }

    public int getIsat() {
        return this.isat;
    }

    public void setAtedcommentid(int param) {
        this.atedcommentid = param;
    }

    public int getAtedcommentid() {
        return this.atedcommentid;
    }

    public void setAtedfloor(int param) {
        this.atedfloor = param;
    }

    public int getAtedfloor() {
        return this.atedfloor;
    }

    public void setAtedaccountid(int param) {
        this.atedaccountid = param;
    }

    public int getAtedaccountid() {
        return this.atedaccountid;
    }

    public void setFid(int param) {
        this.fid = param;
    }

    public int getFid() {
        return this.fid;
    }

    public void setCreated(String param) {
        this.created = param;
    }

    public String getCreated() {
        return this.created;
    }

}
