/*
 * Represents one voice item for Gson. Its scalar fields (id, voice, voicetime, fid, photo,
 * created) sit next to a nested Common$FmVoiceitemUser under the key "user". Gson binds each field
 * by its annotation and keeps the initializer value for missing keys, and the accessors only read
 * or replace fields.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class Common$FmVoiceitem {

  @SerializedName("id")
  public int id_ = 0;
  /**
   * user starts as a fresh Common$FmVoiceitemUser whose own defaults are 0 and empty strings. So
   * {"id":1} alone still gives an item whose user has accountid 0 and nickname "". Gson replaces
   * this instance only when the JSON contains a "user" key.
   */
  @SerializedName("user")
  public Common$FmVoiceitemUser user = new Common$FmVoiceitemUser();
  @SerializedName("voice")
  public String voice = "";
  @SerializedName("voicetime")
  public int voicetime = 0;
  @SerializedName("fid")
  public int fid = 0;
  @SerializedName("photo")
  public String photo = "";
  @SerializedName("created")
  public String created = "";

  public void setId_(int id_) {
    this.id_ = id_;
  }

  public int getId_() {
    return this.id_;
  }

  public void setUser(Common$FmVoiceitemUser user) {
    this.user = user;
  }

  public Common$FmVoiceitemUser getUser() {
    return this.user;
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

  public void setFid(int fid) {
    this.fid = fid;
  }

  public int getFid() {
    return this.fid;
  }

  public void setPhoto(String photo) {
    this.photo = photo;
  }

  public String getPhoto() {
    return this.photo;
  }

  public void setCreated(String created) {
    this.created = created;
  }

  public String getCreated() {
    return this.created;
  }
}
