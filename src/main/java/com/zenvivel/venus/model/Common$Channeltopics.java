/*
 * Holds one Gson-mapped JSON object of twenty-one fields, including two nested parts: a list of
 * Common.VoiceItemInfo entries and a Common$ChanneltopicsSentby object that Gson fills from the
 * "sentby" key. Each field has a getter and setter that read or assign without checks. Gson
 * creates the object through the implicit no-arg constructor, so the initializers run first. Any
 * key absent from the JSON keeps its default, including the empty list and the fresh nested
 * object. Time values arrive as strings and are never parsed here.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Common$Channeltopics {
    @SerializedName("id")
    public int id_ = 0;

    @SerializedName("question")
    public String question = "";

    @SerializedName("photo")
    public String photo = "";

    @SerializedName("voice")
    public String voice = "";

    @SerializedName("voicetime")
    public int voicetime = 0;

    @SerializedName("pointsgiven")
    public int pointsgiven = 0;

    @SerializedName("fid1")
    public int fid1 = 0;

    /**
     * starttime, expiretime, created, modified and createdat are all raw strings. This class does
     * not relate them to each other or to the int duration and countdown fields, so callers must
     * not assume they agree.
     */
    @SerializedName("starttime")
    public String starttime = "";

    @SerializedName("expiretime")
    public String expiretime = "";

    @SerializedName("duration")
    public int duration = 0;

    @SerializedName("status")
    public int status = 0;

    @SerializedName("created")
    public String created = "";

    @SerializedName("modified")
    public String modified = "";

    @SerializedName("countdown")
    public int countdown = 0;

    @SerializedName("istopped")
    public int istopped = 0;

    @SerializedName("isgemed")
    public int isgemed = 0;

    @SerializedName("createdat")
    public String createdat = "";

    /**
     * Stored independently of askvoiceitem, and nothing here keeps it equal to
     * askvoiceitem.size(). For example, JSON with askvoiceitemnum 3 and a two-entry list parses as
     * exactly that, so read the list's size when the actual entries matter.
     */
    @SerializedName("askvoiceitemnum")
    public int askvoiceitemnum = 0;

    /**
     * Starts empty rather than null, so iterating it on a parsed object with no "askvoiceitem" key
     * yields no entries instead of failing.
     */
    @SerializedName("askvoiceitem")
    public ArrayList<Common.VoiceItemInfo> askvoiceitem = new ArrayList<Common.VoiceItemInfo>();

    @SerializedName("viewcount")
    public int viewcount = 0;

    /**
     * Initialized to a new empty instance, so getSentby returns a non-null object unless
     * setSentby(null) was called or the JSON supplied an explicit null for the key.
     */
    @SerializedName("sentby")
    public Common$ChanneltopicsSentby sentby = new Common$ChanneltopicsSentby();

    public void setId_(int param) {
        this.id_ = param;
    }

    public int getId_() {
        return this.id_;
    }

    public void setQuestion(String param) {
        this.question = param;
    }

    public String getQuestion() {
        return this.question;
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

    public void setPointsgiven(int param) {
        this.pointsgiven = param;
    }

    public int getPointsgiven() {
        return this.pointsgiven;
    }

    public void setFid1(int param) {
        this.fid1 = param;
    }

    public int getFid1() {
        return this.fid1;
    }

    public void setStarttime(String param) {
        this.starttime = param;
    }

    public String getStarttime() {
        return this.starttime;
    }

    public void setExpiretime(String param) {
        this.expiretime = param;
    }

    public String getExpiretime() {
        return this.expiretime;
    }

    public void setDuration(int param) {
        this.duration = param;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setStatus(int param) {
        this.status = param;
    }

    public int getStatus() {
        return this.status;
    }

    public void setCreated(String param) {
        this.created = param;
    }

    public String getCreated() {
        return this.created;
    }

    public void setModified(String param) {
        this.modified = param;
    }

    public String getModified() {
        return this.modified;
    }

    public void setCountdown(int param) {
        this.countdown = param;
    }

    public int getCountdown() {
        return this.countdown;
    }

    public void setIstopped(int param) {
        this.istopped = param;
    }

    public int getIstopped() {
        return this.istopped;
    }

    public void setIsgemed(int param) {
        this.isgemed = param;
    }

    public int getIsgemed() {
        return this.isgemed;
    }

    public void setCreatedat(String param) {
        this.createdat = param;
    }

    public String getCreatedat() {
        return this.createdat;
    }

    public void setAskvoiceitemnum(int param) {
        this.askvoiceitemnum = param;
    }

    public int getAskvoiceitemnum() {
        return this.askvoiceitemnum;
    }

    /**
     * Keeps the passed list itself and leaves askvoiceitemnum unchanged, so set both when
     * replacing the list.
     */
    public void setAskvoiceitem(ArrayList<Common.VoiceItemInfo> param) {
        this.askvoiceitem = param;
    }

    public ArrayList<Common.VoiceItemInfo> getAskvoiceitem() {
        return this.askvoiceitem;
    }

    public void setViewcount(int param) {
        this.viewcount = param;
    }

    public int getViewcount() {
        return this.viewcount;
    }

    /**
     * Replaces the nested object by reference; nothing from the previous instance is copied into
     * the new one.
     */
    public void setSentby(Common$ChanneltopicsSentby param) {
        this.sentby = param;
    }

    public Common$ChanneltopicsSentby getSentby() {
        return this.sentby;
    }

}
