/*
 * Describes one downloadable voice entry of a topic. It holds an id, two further integer
 * references, a voice string with its integer duration field, and a nested Common.SimpleAvatar
 * under "user". Gson fills the fields by their @SerializedName keys and leaves the initializer
 * defaults in place for any key that is absent.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class Common$FmTopicDownload {

  /**
   * The JSON key "id" lands in the field id_. A payload such as {"id":3,"voicetime":12} sets id_ 3
   * and voicetime 12, and leaves fid and commentid at 0.
   */
  @SerializedName("id")
  public int id_ = 0;
  @SerializedName("fid")
  public int fid = 0;
  @SerializedName("commentid")
  public int commentid = 0;
  @SerializedName("voice")
  public String voice = "";
  @SerializedName("voicetime")
  public int voicetime = 0;
  /**
   * user is created eagerly, so it is non-null until the JSON or setUser replaces it with null.
   * getUser returns the live instance, not a copy.
   */
  @SerializedName("user")
  public Common.SimpleAvatar user = new Common.SimpleAvatar();

  public void setId_(int id_) {
    this.id_ = id_;
  }

  public int getId_() {
    return this.id_;
  }

  public void setFid(int fid) {
    this.fid = fid;
  }

  public int getFid() {
    return this.fid;
  }

  public void setCommentid(int commentid) {
    this.commentid = commentid;
  }

  public int getCommentid() {
    return this.commentid;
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

  public void setUser(Common.SimpleAvatar user) {
    this.user = user;
  }

  public Common.SimpleAvatar getUser() {
    return this.user;
  }


}
