/*
 * Describes a group for Gson: an id, an integer type, two member counts, and a nested
 * Common.ThreadAvatar under "thread". Each field maps to its annotated JSON key, defaults from the
 * initializers cover absent keys, and the accessors are plain pass-throughs.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class Common$Group {

  @SerializedName("id")
  public int id_ = 0;
  @SerializedName("type")
  public int type = 0;
  /**
   * currentmembercount and maxmembercount are stored independently. Nothing enforces current ≤
   * max, so JSON such as {"currentmembercount":12,"maxmembercount":10} is kept exactly as given.
   */
  @SerializedName("currentmembercount")
  public int currentmembercount = 0;
  @SerializedName("maxmembercount")
  public int maxmembercount = 0;
  /**
   * thread is allocated eagerly, so getThread is non-null after construction unless the JSON sends
   * "thread":null or setThread(null) is called.
   */
  @SerializedName("thread")
  public Common.ThreadAvatar thread = new Common.ThreadAvatar();

  public void setId_(int id_) {
    this.id_ = id_;
  }

  public int getId_() {
    return this.id_;
  }

  public void setType(int type) {
    this.type = type;
  }

  public int getType() {
    return this.type;
  }

  public void setCurrentmembercount(int currentmembercount) {
    this.currentmembercount = currentmembercount;
  }

  public int getCurrentmembercount() {
    return this.currentmembercount;
  }

  public void setMaxmembercount(int maxmembercount) {
    this.maxmembercount = maxmembercount;
  }

  public int getMaxmembercount() {
    return this.maxmembercount;
  }

  public void setThread(Common.ThreadAvatar thread) {
    this.thread = thread;
  }

  public Common.ThreadAvatar getThread() {
    return this.thread;
  }


}
