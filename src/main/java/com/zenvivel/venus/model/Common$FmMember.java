/*
 * Holds one member record that Gson reads from or writes to JSON. Each public field is bound to
 * the JSON key named in its @SerializedName annotation, and each getter and setter pair only reads
 * or replaces that one field. Gson builds the object through the implicit no-argument constructor,
 * so the field initializers run first. Any key missing from the JSON keeps its default: 0 for
 * numbers and an empty string for text. Callers may mix direct field access and the accessors
 * freely, since both touch the same storage.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class Common$FmMember {

  /**
   * Gson uses the annotation, not the Java field name, to pick the JSON key, so renaming the field
   * leaves the wire format unchanged. For example, {"accountid":42,"nickname":"a"} yields
   * accountid 42, nickname "a", and every other field at its default.
   */
  @SerializedName("accountid")
  public int accountid = 0;
  /**
   * The String fields start as empty strings, so a missing key never leaves them null. An explicit
   * JSON null is still written into the field, though, and the getter then returns null. An int
   * field given a JSON null keeps its 0, because Gson does not assign null to primitives.
   */
  @SerializedName("avatar")
  public String avatar = "";
  @SerializedName("nickname")
  public String nickname = "";
  @SerializedName("viptypeid")
  public int viptypeid = 0;
  @SerializedName("viptypedetail")
  public int viptypedetail = 0;
  @SerializedName("kind")
  public int kind = 0;
  @SerializedName("rank")
  public String rank = "";
  @SerializedName("role")
  public int role = 0;
  @SerializedName("faceid")
  public int faceid = 0;
  @SerializedName("photo")
  public String photo = "";
  @SerializedName("fansnum")
  public int fansnum = 0;
  @SerializedName("listentotal")
  public int listentotal = 0;
  @SerializedName("isfollow")
  public int isfollow = 0;

  /**
   * No setter checks its argument: a null string or a negative number is stored as given and
   * returned unchanged by the matching getter.
   */
  public void setAccountid(int accountid) {
    this.accountid = accountid;
  }

  public int getAccountid() {
    return this.accountid;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public String getAvatar() {
    return this.avatar;
  }

  public void setNickname(String nickname) {
    this.nickname = nickname;
  }

  public String getNickname() {
    return this.nickname;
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

  public void setRank(String rank) {
    this.rank = rank;
  }

  public String getRank() {
    return this.rank;
  }

  public void setRole(int role) {
    this.role = role;
  }

  public int getRole() {
    return this.role;
  }

  public void setFaceid(int faceid) {
    this.faceid = faceid;
  }

  public int getFaceid() {
    return this.faceid;
  }

  public void setPhoto(String photo) {
    this.photo = photo;
  }

  public String getPhoto() {
    return this.photo;
  }

  public void setFansnum(int fansnum) {
    this.fansnum = fansnum;
  }

  public int getFansnum() {
    return this.fansnum;
  }

  public void setListentotal(int listentotal) {
    this.listentotal = listentotal;
  }

  public int getListentotal() {
    return this.listentotal;
  }

  public void setIsfollow(int isfollow) {
    this.isfollow = isfollow;
  }

  public int getIsfollow() {
    return this.isfollow;
  }


}
