/*
 * Models a comment with nested data for Gson. It holds the comment's scalar fields, a
 * Common.VoteSide under "votech", a sender object of type Common$HcommentSentby, and two lists:
 * "voiceitem" with Common.ItemShortInfo entries and "reply" with Common.Hreply entries. The
 * implicit constructor creates every nested object and empty list, so code can iterate or read
 * them at once even when the JSON omits those keys. The getters and setters hand references in and
 * out directly.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Common$Hcomment {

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
  @SerializedName("floor")
  public int floor = 0;
  @SerializedName("iscovered")
  public int iscovered = 0;
  @SerializedName("fid")
  public int fid = 0;
  @SerializedName("created")
  public String created = "";
  @SerializedName("up")
  public int up = 0;
  @SerializedName("myup")
  public int myup = 0;
  @SerializedName("bigup")
  public int bigup = 0;
  /**
   * replynum is a separate JSON value and is never derived from the reply list. With replynum 5
   * and two elements in reply, getReplynum still returns 5 and getReply().size() returns 2.
   */
  @SerializedName("replynum")
  public int replynum = 0;
  @SerializedName("isfavorited")
  public int isfavorited = 0;
  /**
   * votech starts as a new Common.VoteSide, so it is non-null until the JSON or setVotech puts
   * null there.
   */
  @SerializedName("votech")
  public Common.VoteSide votech = new Common.VoteSide();
  /**
   * Both lists start as empty ArrayLists. When the JSON holds an array under the key, Gson assigns
   * a new list to the field. A missing key keeps the empty list, and "voiceitem":null makes the
   * field null.
   */
  @SerializedName("voiceitem")
  public ArrayList<Common.ItemShortInfo> voiceitem = new ArrayList<Common.ItemShortInfo>();
  @SerializedName("sentby")
  public Common$HcommentSentby sentby = new Common$HcommentSentby();
  @SerializedName("reply")
  public ArrayList<Common.Hreply> reply = new ArrayList<Common.Hreply>();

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

  public void setFloor(int floor) {
    this.floor = floor;
  }

  public int getFloor() {
    return this.floor;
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

  public void setBigup(int bigup) {
    this.bigup = bigup;
  }

  public int getBigup() {
    return this.bigup;
  }

  public void setReplynum(int replynum) {
    this.replynum = replynum;
  }

  public int getReplynum() {
    return this.replynum;
  }

  public void setIsfavorited(int isfavorited) {
    this.isfavorited = isfavorited;
  }

  public int getIsfavorited() {
    return this.isfavorited;
  }

  public void setVotech(Common.VoteSide votech) {
    this.votech = votech;
  }

  public Common.VoteSide getVotech() {
    return this.votech;
  }

  /**
   * The list is stored by reference, not copied. Later changes the caller makes to its list show
   * up in this comment, and getVoiceitem likewise returns the live list.
   */
  public void setVoiceitem(ArrayList<Common.ItemShortInfo> voiceitem) {
    this.voiceitem = voiceitem;
  }

  public ArrayList<Common.ItemShortInfo> getVoiceitem() {
    return this.voiceitem;
  }

  public void setSentby(Common$HcommentSentby sentby) {
    this.sentby = sentby;
  }

  public Common$HcommentSentby getSentby() {
    return this.sentby;
  }

  /**
   * As with setVoiceitem, the caller's list becomes the field itself, and getReply returns that
   * same list for direct mutation.
   */
  public void setReply(ArrayList<Common.Hreply> reply) {
    this.reply = reply;
  }

  public ArrayList<Common.Hreply> getReply() {
    return this.reply;
  }
}
