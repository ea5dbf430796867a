/*
 * Models one topic as Gson sees it. Flat scalar fields (ids, title, styling values, counters, tag
 * and time strings) sit beside one nested Common$Avatar under the key "host". The implicit
 * no-argument constructor runs every initializer, so a partial JSON object still yields a fully
 * populated instance with 0, 0L, empty strings and a fresh host. Setters and getters are plain
 * pass-throughs with no validation and no links between fields.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class Common$FmTopic {

  /**
   * The Java field is id_ but the JSON key is "id", so {"id":7} sets id_ to 7, and getId_/setId_
   * are the accessors for it. Code that reflects on field names sees id_, while Gson serializes it
   * back as "id".
   */
  @SerializedName("id")
  public int id_ = 0;
  @SerializedName("fmicon")
  public String fmicon = "";
  @SerializedName("title")
  public String title = "";
  @SerializedName("bold")
  public int bold = 0;
  @SerializedName("color")
  public String color = "";
  /**
   * accountid, nickname and avatar are stored here as well as inside host. Nothing in this class
   * copies one into the other, so the flat values and the host values can differ if the JSON or a
   * caller sets them differently.
   */
  @SerializedName("accountid")
  public int accountid = 0;
  @SerializedName("nickname")
  public String nickname = "";
  /**
   * host is allocated up front, so getHost is non-null after construction. It becomes null only if
   * the JSON supplies "host":null or setHost(null) is called.
   */
  @SerializedName("host")
  public Common$Avatar host = new Common$Avatar();
  @SerializedName("avatar")
  public String avatar = "";
  @SerializedName("createdat")
  public String createdat = "";
  @SerializedName("topicnumber")
  public int topicnumber = 0;
  @SerializedName("listentotal")
  public int listentotal = 0;
  @SerializedName("istop")
  public int istop = 0;
  @SerializedName("thumb")
  public int thumb = 0;
  @SerializedName("tag")
  public String tag = "";
  @SerializedName("updatetime")
  public String updatetime = "";
  /**
   * allsizeof is the only long in this class, so it holds values above 2147483647 that the int
   * fields would overflow on. A JSON number of that size read into an int field would fail
   * instead.
   */
  @SerializedName("allsizeof")
  public long allsizeof = 0L;
  @SerializedName("created")
  public String created = "";
  @SerializedName("photo")
  public String photo = "";

  /**
   * Like every setter here, this stores the argument without checks, so negative or zero ids are
   * kept as given.
   */
  public void setId_(int id_) {
    this.id_ = id_;
  }

  public int getId_() {
    return this.id_;
  }

  public void setFmicon(String fmicon) {
    this.fmicon = fmicon;
  }

  public String getFmicon() {
    return this.fmicon;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitle() {
    return this.title;
  }

  public void setBold(int bold) {
    this.bold = bold;
  }

  public int getBold() {
    return this.bold;
  }

  public void setColor(String color) {
    this.color = color;
  }

  public String getColor() {
    return this.color;
  }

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

  public void setHost(Common$Avatar host) {
    this.host = host;
  }

  public Common$Avatar getHost() {
    return this.host;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public String getAvatar() {
    return this.avatar;
  }

  public void setCreatedat(String createdat) {
    this.createdat = createdat;
  }

  public String getCreatedat() {
    return this.createdat;
  }

  public void setTopicnumber(int topicnumber) {
    this.topicnumber = topicnumber;
  }

  public int getTopicnumber() {
    return this.topicnumber;
  }

  public void setListentotal(int listentotal) {
    this.listentotal = listentotal;
  }

  public int getListentotal() {
    return this.listentotal;
  }

  public void setIstop(int istop) {
    this.istop = istop;
  }

  public int getIstop() {
    return this.istop;
  }

  public void setThumb(int thumb) {
    this.thumb = thumb;
  }

  public int getThumb() {
    return this.thumb;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }

  public String getTag() {
    return this.tag;
  }

  public void setUpdatetime(String updatetime) {
    this.updatetime = updatetime;
  }

  public String getUpdatetime() {
    return this.updatetime;
  }

  public void setAllsizeof(long allsizeof) {
    this.allsizeof = allsizeof;
  }

  public long getAllsizeof() {
    return this.allsizeof;
  }

  public void setCreated(String created) {
    this.created = created;
  }

  public String getCreated() {
    return this.created;
  }

  public void setPhoto(String photo) {
    this.photo = photo;
  }

  public String getPhoto() {
    return this.photo;
  }


}
