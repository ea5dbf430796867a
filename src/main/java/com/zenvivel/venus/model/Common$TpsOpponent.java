/*
 * Binds an account's JSON keys (accountid, nickname, avatar, faceid, viptypeid, vcolor and
 * isfriend) to public fields for Gson, each with a setter and getter that only copy the value. It
 * is the type of the object a Tps record keeps under "opponent", and it has the same keys as
 * Common$TpsSentby. Defaults are 0 and "", so keys absent from the JSON keep them.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class Common$TpsOpponent {

//------------------------------------------------------	  (ACCOUNTID)(变量类型:int)
	@SerializedName("accountid")
	public int accountid = 0;
	/**
	 * Stores any int, including 0, which is also the default, so 0 alone cannot show whether the
	 * key was sent.
	 */
	public void setAccountid(final int accountid){
		this.accountid =accountid;
	}
	public int getAccountid(){
		return this.accountid;
	}
//------------------------------------------------------	  (NICKNAME)(变量类型:String)
	@SerializedName("nickname")
	public String nickname = "";
	public void setNickname(final String nickname){
		this.nickname =nickname;
	}
	public String getNickname(){
		return this.nickname;
	}
//------------------------------------------------------	  (AVATAR)(变量类型:String)
	@SerializedName("avatar")
	public String avatar = "";
	public void setAvatar(final String avatar){
		this.avatar =avatar;
	}
	public String getAvatar(){
		return this.avatar;
	}
//------------------------------------------------------	  (FACEID)(变量类型:int)
	@SerializedName("faceid")
	public int faceid = 0;
	public void setFaceid(final int faceid){
		this.faceid =faceid;
	}
	public int getFaceid(){
		return this.faceid;
	}
//------------------------------------------------------	  (VIPTYPEID)(变量类型:int)
	@SerializedName("viptypeid")
	public int viptypeid = 0;
	public void setViptypeid(final int viptypeid){
		this.viptypeid =viptypeid;
	}
	public int getViptypeid(){
		return this.viptypeid;
	}
//------------------------------------------------------	  (VCOLOR)(变量类型:int)
	@SerializedName("vcolor")
	public int vcolor = 0;
	public void setVcolor(final int vcolor){
		this.vcolor =vcolor;
	}
	public int getVcolor(){
		return this.vcolor;
	}
	//------------------------------------------------------	  (isfriend)(变量类型:int)
	@SerializedName("isfriend")
	public int isfriend = 0;
	/**
	 * isfriend is an int rather than a boolean, so the JSON must send a number for it. getIsfriend
	 * returns 0 when the key is absent.
	 */
	public void setIsfriend(final int isfriend){
		this.isfriend =isfriend;
	}
	public int getIsfriend(){
		return this.isfriend;
	}
}
