/*
 * Holds one Gson-mapped JSON object of thirteen fields, with a plain getter and setter for each.
 * Its keys match Common$Channelchat except that questionid takes the place of channelid and a
 * comment string is added. Code handling both classes must therefore read the parent id from a
 * different field. Keys missing from the JSON keep the 0 or empty-string initializers.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class Common$Channelcomments {
    /**
     * Bound to the JSON key "id" through the annotation; the trailing underscore exists only on
     * the Java side.
     */
    @SerializedName("id")
    public int id_ = 0;

    @SerializedName("questionid")
    public int questionid = 0;

    /**
     * Defaults to the empty string, so after parsing, an absent key and a comment sent as "" look
     * the same.
     */
    @SerializedName("comment")
    public String comment = "";

    @SerializedName("photo")
    public String photo = "";

    @SerializedName("voice")
    public String voice = "";

    @SerializedName("voicetime")
    public int voicetime = 0;

    @SerializedName("floor")
    public int floor = 0;

    /**
     * isat and the three ated fields below are plain ints with no link enforced between them.
     * Setting one never changes the others, and each reads 0 when its key is absent.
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
     * Stored as raw text and never parsed here, so its format is whatever the JSON supplied.
     */
    @SerializedName("created")
    public String created = "";

    public void setId_(int param) {
        this.id_ = param;
    }

    public int getId_() {
        return this.id_;
    }

    public void setQuestionid(int param) {
        this.questionid = param;
    }

    public int getQuestionid() {
        return this.questionid;
    }

    public void setComment(String param) {
        this.comment = param;
    }

    public String getComment() {
        return this.comment;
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
