/*
 * Carries one salute entry for Gson (de)serialization: a nested user object, two message strings,
 * three integer codes and two timestamp strings. Each is mapped to its JSON key by
 * @SerializedName. Defaults from the field initializers stand in for any key the JSON omits. The
 * accessors do nothing beyond reading or replacing a field.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class Common$FmSalute {

  /**
   * user is created eagerly, so getUser returns an object right after construction unless the JSON
   * holds "user":null or setUser(null) is called. getUser returns that same instance, so changes
   * made through it alter this salute.
   */
  @SerializedName("user")
  public Common.SimpleAvatar user = new Common.SimpleAvatar();
  @SerializedName("msg")
  public String msg = "";
  @SerializedName("returnmsg")
  public String returnmsg = "";
  @SerializedName("saluteid")
  public int saluteid = 0;
  @SerializedName("colortype")
  public int colortype = 0;
  @SerializedName("type")
  public int type = 0;
  /**
   * created and createdat are separate keys kept as plain text. Nothing here parses, formats or
   * compares them, so whatever string the JSON carries is returned verbatim.
   */
  @SerializedName("created")
  public String created = "";
  @SerializedName("createdat")
  public String createdat = "";

  public void setUser(Common.SimpleAvatar user) {
    this.user = user;
  }

  public Common.SimpleAvatar getUser() {
    return this.user;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public String getMsg() {
    return this.msg;
  }

  public void setReturnmsg(String returnmsg) {
    this.returnmsg = returnmsg;
  }

  public String getReturnmsg() {
    return this.returnmsg;
  }

  public void setSaluteid(int saluteid) {
    this.saluteid = saluteid;
  }

  public int getSaluteid() {
    return this.saluteid;
  }

  public void setColortype(int colortype) {
    this.colortype = colortype;
  }

  public int getColortype() {
    return this.colortype;
  }

  public void setType(int type) {
    this.type = type;
  }

  public int getType() {
    return this.type;
  }

  public void setCreated(String created) {
    this.created = created;
  }

  public String getCreated() {
    return this.created;
  }

  public void setCreatedat(String createdat) {
    this.createdat = createdat;
  }

  public String getCreatedat() {
    return this.createdat;
  }


}
