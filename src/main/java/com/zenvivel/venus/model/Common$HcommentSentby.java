/*
 * Holds the sender details nested in a comment under its "sentby" key. It stores two strings
 * (nickname, avatar) and five integers, each bound to its JSON key by @SerializedName. Because
 * Gson builds it through the implicit no-argument constructor, a payload that leaves out a key
 * keeps the default 0 or empty string, and the accessors add no checks.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class Common$HcommentSentby {

  @SerializedName("accountid")
  public int accountid = 0;
  @SerializedName("nickname")
  public String nickname = "";
  @SerializedName("avatar")
  public String avatar = "";
  @SerializedName("faceid")
  public int faceid = 0;
  @SerializedName("viptypeid")
  public int viptypeid = 0;
  @SerializedName("vcolor")
  public int vcolor = 0;
  /**
   * jointype is an int with default 0. Any integer from the JSON is kept, since nothing here
   * limits it to particular values.
   */
  @SerializedName("jointype")
  public int jointype = 0;

  /**
   * Setters replace the field with no validation. setNickname(null) or setAvatar(null) stores
   * null, and the matching getter then returns null instead of the empty default.
   */
  public void setAccountid(int accountid) {
    this.accountid = accountid;
  }

  public int getAccountid() {
    return this.accountid;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public String getNickname() {
    return this.nickname;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public String getAvatar() {
    return this.avatar;
  }

  public void setFaceid(int faceid) {
    this.faceid = faceid;
  }

  public int getFaceid() {
    return this.faceid;
  }

  public void setViptypeid(int viptypeid) {
    this.viptypeid = viptypeid;
  }

  public int getViptypeid() {
    return this.viptypeid;
  }

  public void setVcolor(int vcolor) {
    this.vcolor = vcolor;
  }

  public int getVcolor() {
    return this.vcolor;
  }

  public void setJointype(int jointype) {
    this.jointype = jointype;
  }

  public int getJointype() {
    return this.jointype;
  }


}
