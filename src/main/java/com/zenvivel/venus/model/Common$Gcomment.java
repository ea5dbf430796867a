/*
 * Models one comment record bound to JSON through Gson. It holds ids, comment text and media
 * strings, integer flags and counters, and two nested Common$AvatarInfo objects: "sentby" and
 * "atedman". A second group of ated* fields stores values tied to a referenced comment alongside
 * the comment's own. Gson creates the object with the implicit constructor, so every missing key
 * keeps its initializer default, and the accessors only read or overwrite single fields.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class Common$Gcomment {

  /**
   * The key "id" maps to field id_, so {"id":9,"floor":2} gives id_ 9 and floor 2, with every
   * other int at 0.
   */
  @SerializedName("id")
  public int id_ = 0;
  @SerializedName("questionid")
  public int questionid = 0;
  @SerializedName("comment")
  public String comment = "";
  @SerializedName("photo")
  public String photo = "";
  @SerializedName("voice")
  public String voice = "";
  @SerializedName("voicetime")
  public int voicetime = 0;
  @SerializedName("tag")
  public int tag = 0;
  @SerializedName("floor")
  public int floor = 0;
  /**
   * isat and the other int flags are plain ints, so the class accepts any integer, not just 0 or
   * 1.
   */
  @SerializedName("isat")
  public int isat = 0;
  /**
   * The ated* values are separate keys. Nothing here ties atedcommentid, atedfloor, atedaccountid,
   * atedfid or atedvoice to each other or to atedman. A payload that sets only atedfloor 5 leaves
   * atedcommentid 0 and atedman at its defaults.
   */
  @SerializedName("atedcommentid")
  public int atedcommentid = 0;
  @SerializedName("atedfloor")
  public int atedfloor = 0;
  @SerializedName("atedaccountid")
  public int atedaccountid = 0;
  @SerializedName("iscovered")
  public int iscovered = 0;
  @SerializedName("fid")
  public int fid = 0;
  @SerializedName("created")
  public String created = "";
  /**
   * up and myup are independent counters. No code here keeps them in step or stops them going
   * negative, so a setter call changes only the one field it names.
   */
  @SerializedName("up")
  public int up = 0;
  @SerializedName("myup")
  public int myup = 0;
  @SerializedName("isfavorited")
  public int isfavorited = 0;
  @SerializedName("voicetype")
  public int voicetype = 0;
  /**
   * sentby and atedman each get their own new Common$AvatarInfo, so they are two distinct objects
   * from the start. Editing one through its getter never affects the other.
   */
  @SerializedName("sentby")
  public Common$AvatarInfo sentby = new Common$AvatarInfo();
  @SerializedName("atedman")
  public Common$AvatarInfo atedman = new Common$AvatarInfo();
  @SerializedName("atedvoice")
  public String atedvoice = "";
  @SerializedName("atedfid")
  public int atedfid = 0;

  /**
   * No setter checks its argument. Null objects passed to setSentby or setAtedman are stored, and
   * later callers of the getters must then handle null.
   */
  public void setId_(int id_) {
    this.id_ = id_;
  }

  public int getId_() {
    return this.id_;
  }

  public void setQuestionid(int questionid) {
    this.questionid = questionid;
  }

  public int getQuestionid() {
    return this.questionid;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public String getComment() {
    return this.comment;
  }

  public void setPhoto(String photo) {
    this.photo = photo;
  }

  public String getPhoto() {
    return this.photo;
  }

  public void setVoice(String voice) {
    this.voice = voice;
  }

  public String getVoice() {
    return this.voice;
  }

  public void setVoicetime(int voicetime) {
    this.voicetime = voicetime;
  }

  public int getVoicetime() {
    return this.voicetime;
  }

  public void setTag(int tag) {
    this.tag = tag;
  }

  public int getTag() {
    return this.tag;
  }

  public void setFloor(int floor) {
    this.floor = floor;
  }

  public int getFloor() {
    return this.floor;
  }

  public void setIsat(int isat) {
    this.isat = isat;
  }

  public int getIsat() {
    return this.isat;
  }

  public void setAtedcommentid(int atedcommentid) {
    this.atedcommentid = atedcommentid;
  }

  public int getAtedcommentid() {
    return this.atedcommentid;
  }

  public void setAtedfloor(int atedfloor) {
    this.atedfloor = atedfloor;
  }

  public int getAtedfloor() {
    return this.atedfloor;
  }

  public void setAtedaccountid(int atedaccountid) {
    this.atedaccountid = atedaccountid;
  }

  public int getAtedaccountid() {
    return this.atedaccountid;
  }

  public void setIscovered(int iscovered) {
    this.iscovered = iscovered;
  }

  public int getIscovered() {
    return this.iscovered;
  }

  public void setFid(int fid) {
    this.fid = fid;
  }

  public int getFid() {
    return this.fid;
  }

  public void setCreated(String created) {
    this.created = created;
  }

  public String getCreated() {
    return this.created;
  }

  public void setUp(int up) {
    this.up = up;
  }

  public int getUp() {
    return this.up;
  }

  public void setMyup(int myup) {
    this.myup = myup;
  }

  public int getMyup() {
    return this.myup;
  }

  public void setIsfavorited(int isfavorited) {
    this.isfavorited = isfavorited;
  }

  public int getIsfavorited() {
    return this.isfavorited;
  }

  public void setVoicetype(int voicetype) {
    this.voicetype = voicetype;
  }

  public int getVoicetype() {
    return this.voicetype;
  }

  public void setSentby(Common$AvatarInfo sentby) {
    this.sentby = sentby;
  }

  public Common$AvatarInfo getSentby() {
    return this.sentby;
  }

  public void setAtedman(Common$AvatarInfo atedman) {
    this.atedman = atedman;
  }

  public Common$AvatarInfo getAtedman() {
    return this.atedman;
  }

  public void setAtedvoice(String atedvoice) {
    this.atedvoice = atedvoice;
  }

  public String getAtedvoice() {
    return this.atedvoice;
  }

  public void setAtedfid(int atedfid) {
    this.atedfid = atedfid;
  }

  public int getAtedfid() {
    return this.atedfid;
  }
}
