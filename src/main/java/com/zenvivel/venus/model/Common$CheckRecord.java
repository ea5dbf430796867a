/*
 * Holds one Gson-mapped JSON object of nineteen flat fields, each with a getter and setter that
 * only read or assign. Besides the ids and created time, it keeps three parallel groups of voice
 * data. The record's own group has only voice and voicetime, while the asked account's and the
 * opponent's groups each add a photo. It also carries the int codes result, refusetype, status and
 * checkstatus. Gson creates it through the implicit no-arg constructor, so each key absent from
 * the JSON keeps its 0 or empty-string default.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class Common$CheckRecord {
    /**
     * The JSON key is "id"; the annotation maps it onto id_, so renaming the Java field leaves
     * parsing unaffected.
     */
    @SerializedName("id")
    public int id_ = 0;

    @SerializedName("questionid")
    public int questionid = 0;

    @SerializedName("accountid")
    public int accountid = 0;

    /**
     * result, refusetype, status and checkstatus are four independent ints, and the class never
     * derives one from another. A caller changing one must also set any others that should follow.
     */
    @SerializedName("result")
    public int result = 0;

    @SerializedName("refusetype")
    public int refusetype = 0;

    /**
     * The record's own group has no photo field, unlike the asked and opponent groups below, which
     * each carry voice, voicetime and photo.
     */
    @SerializedName("voice")
    public String voice = "";

    @SerializedName("voicetime")
    public int voicetime = 0;

    @SerializedName("status")
    public int status = 0;

    @SerializedName("checkstatus")
    public int checkstatus = 0;

    @SerializedName("askedaccountid")
    public int askedaccountid = 0;

    /**
     * Parallel to the opponent fields: each side keeps its own id, voice string, int time and
     * photo string, and each is set and read separately.
     */
    @SerializedName("askedvoice")
    public String askedvoice = "";

    @SerializedName("askedvoicetime")
    public int askedvoicetime = 0;

    @SerializedName("askedphoto")
    public String askedphoto = "";

    @SerializedName("opponentid")
    public int opponentid = 0;

    @SerializedName("opponentvoice")
    public String opponentvoice = "";

    @SerializedName("opponentvoicetime")
    public int opponentvoicetime = 0;

    @SerializedName("opponentphoto")
    public String opponentphoto = "";

    /**
     * Another int id alongside id_. Since both default to 0, a 0 here cannot tell an absent key
     * from one sent as 0.
     */
    @SerializedName("incheckid")
    public int incheckid = 0;

    /**
     * Stored as the JSON's raw string; comparing records by time requires parsing it outside this
     * class.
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

    public void setResult(int param) {
        this.result = param;
    }

    public int getResult() {
        return this.result;
    }

    public void setRefusetype(int param) {
        this.refusetype = param;
    }

    public int getRefusetype() {
        return this.refusetype;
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

    public void setStatus(int param) {
        this.status = param;
    }

    public int getStatus() {
        return this.status;
    }

    public void setCheckstatus(int param) {
        this.checkstatus = param;
    }

    public int getCheckstatus() {
        return this.checkstatus;
    }

    public void setAskedaccountid(int param) {
        this.askedaccountid = param;
    }

    public int getAskedaccountid() {
        return this.askedaccountid;
    }

    public void setAskedvoice(String param) {
        this.askedvoice = param;
    }

    public String getAskedvoice() {
        return this.askedvoice;
    }

    public void setAskedvoicetime(int param) {
        this.askedvoicetime = param;
    }

    public int getAskedvoicetime() {
        return this.askedvoicetime;
    }

    public void setAskedphoto(String param) {
        this.askedphoto = param;
    }

    public String getAskedphoto() {
        return this.askedphoto;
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

    public void setIncheckid(int param) {
        this.incheckid = param;
    }

    public int getIncheckid() {
        return this.incheckid;
    }

    public void setCreated(String param) {
        this.created = param;
    }

    public String getCreated() {
        return this.created;
    }

}
