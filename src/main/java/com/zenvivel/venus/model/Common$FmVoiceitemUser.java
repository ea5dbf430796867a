/*
 * Holds the user data nested inside a voice item, as Gson reads it under that item's "user" key.
 * It stores eight int fields and two String fields, each bound to the JSON key in its
 * @SerializedName. Defaults from the initializers fill any key the payload leaves out. The getter
 * and setter pairs add no logic, so all interpretation of these values happens in the calling
 * code.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class Common$FmVoiceitemUser {

  @SerializedName("accountid")
  public int accountid = 0;
  @SerializedName("nickname")
  public String nickname = "";
  @SerializedName("avatar")
  public String avatar = "";
  @SerializedName("viptypeid")
  public int viptypeid = 0;
  @SerializedName("viptypedetail")
  public int viptypedetail = 0;
  @SerializedName("kind")
  public int kind = 0;
  @SerializedName("faceid")
  public int faceid = 0;
  /**
   * colortype and vcolor are both plain ints with default 0. Nothing relates them or restricts
   * their range, so any integer the JSON holds is kept.
   */
  @SerializedName("colortype")
  public int colortype = 0;
  /**
   * rank is text here, while every other code in this class is an int. A JSON number under "rank"
   * is accepted, because Gson converts numbers to strings. A JSON object there fails to parse.
   */
  @SerializedName("rank")
  public String rank = "";
  @SerializedName("vcolor")
  public int vcolor = 0;

  /**
   * Setters store their argument unconditionally, and a null passed to setNickname, setAvatar or
   * setRank is kept and returned as null.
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

  public void setViptypeid(int viptypeid) {
    this.viptypeid = viptypeid;
  }

  public int getViptypeid() {
    return this.viptypeid;
  }

  public void setViptypedetail(int viptypedetail) {
    this.viptypedetail = viptypedetail;
  }

  public int getViptypedetail() {
    return this.viptypedetail;
  }

  public void setKind(int kind) {
    this.kind = kind;
  }

  public int getKind() {
    return this.kind;
  }

  public void setFaceid(int faceid) {
    this.faceid = faceid;
  }

  public int getFaceid() {
    return this.faceid;
  }

  public void setColortype(int colortype) {
    this.colortype = colortype;
  }

  public int getColortype() {
    return this.colortype;
  }

  public void setRank(String rank) {
    this.rank = rank;
  }

  public String getRank() {
    return this.rank;
  }

  public void setVcolor(int vcolor) {
    this.vcolor = vcolor;
  }

  public int getVcolor() {
    return this.vcolor;
  }
}
