/*
 * Holds one Gson-mapped JSON object of fifteen flat fields, each with a getter and setter that do
 * no checking. It keeps ids, two status codes, and two parallel groups of voice, voice time and
 * photo: one for the account's own side and one for the opponent. It shares most keys with
 * Common$CheckRecord, but has joinstatus and challengeid where that class has result, refusetype,
 * status, incheckid and the asked voice and photo fields. The two are therefore not
 * interchangeable. Absent keys keep the 0 or empty-string initializers.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class Common$CheckBodyInfo {
    /**
     * Bound to the JSON key "id" by the annotation; only the Java field and its accessors carry
     * the underscore.
     */
    @SerializedName("id")
    public int id_ = 0;

    @SerializedName("questionid")
    public int questionid = 0;

    @SerializedName("accountid")
    public int accountid = 0;

    /**
     * joinstatus and checkstatus are separate ints with no link enforced here, so setting one
     * never changes the other.
     */
    @SerializedName("joinstatus")
    public int joinstatus = 0;

    @SerializedName("checkstatus")
    public int checkstatus = 0;

    @SerializedName("challengeid")
    public int challengeid = 0;

    /**
     * Only the account id is kept for the asked side. Unlike Common$CheckRecord there are no asked
     * voice or photo fields, so that data is not available from this object.
     */
    @SerializedName("askedaccountid")
    public int askedaccountid = 0;

    /**
     * Nothing ties a voicetime to its voice string. If the JSON omits the time key, a non-empty
     * voice can still come with a time of 0; the same holds for the opponent group.
     */
    @SerializedName("voice")
    public String voice = "";

    @SerializedName("voicetime")
    public int voicetime = 0;

    @SerializedName("photo")
    public String photo = "";

    @SerializedName("opponentid")
    public int opponentid = 0;

    @SerializedName("opponentvoice")
    public String opponentvoice = "";

    @SerializedName("opponentvoicetime")
    public int opponentvoicetime = 0;

    @SerializedName("opponentphoto")
    public String opponentphoto = "";

    /**
     * Kept as raw text with no parsing or format check in this class.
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

    public void setAccountid(int param) {
        this.accountid = param;
    }

    public int getAccountid() {
        return this.accountid;
    }

    public void setJoinstatus(int param) {
        this.joinstatus = param;
    }

    public int getJoinstatus() {
        return this.joinstatus;
    }

    public void setCheckstatus(int param) {
        this.checkstatus = param;
    }

    public int getCheckstatus() {
        return this.checkstatus;
    }

    public void setChallengeid(int param) {
        this.challengeid = param;
    }

    public int getChallengeid() {
        return this.challengeid;
    }

    public void setAskedaccountid(int param) {
        this.askedaccountid = param;
    }

    public int getAskedaccountid() {
        return this.askedaccountid;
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

    public void setPhoto(String param) {
        this.photo = param;
    }

    public String getPhoto() {
        return this.photo;
    }

    public void setOpponentid(int param) {
        this.opponentid = param;
    }

    public int getOpponentid() {
        return this.opponentid;
    }

    public void setOpponentvoice(String param) {
        this.opponentvoice = param;
    }

    public String getOpponentvoice() {
        return this.opponentvoice;
    }

    public void setOpponentvoicetime(int param) {
        this.opponentvoicetime = param;
    }

    public int getOpponentvoicetime() {
        return this.opponentvoicetime;
    }

    public void setOpponentphoto(String param) {
        this.opponentphoto = param;
    }

    public String getOpponentphoto() {
        return this.opponentphoto;
    }

    public void setCreated(String param) {
        this.created = param;
    }

    public String getCreated() {
        return this.created;
    }

}
