/*
 * Holds the sender user object nested under the "sentby" key of a topic. Its fields and JSON keys
 * match Common$TopicsOpponent one for one, but the two are separate types with no shared base. A
 * change made to one is therefore not carried to the other. The constructor gives every field a
 * non-null default, so absent keys leave empty strings, zero ints and an empty medal list, and
 * accessors read and write the public fields directly.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Common$TopicsSentby
{
	/**
	 * accountid is an int, so a JSON id outside the int range cannot be stored in it.
	 */
	@SerializedName("accountid")
	public int accountid;
	@SerializedName("nickname")
	public String nickname;
	@SerializedName("remarkname")
	public String remarkname;
	@SerializedName("avatar")
	public String avatar;
	@SerializedName("face")
	public String face;
	@SerializedName("viptypeid")
	public int viptypeid;
	@SerializedName("kind")
	public int kind;
	@SerializedName("rank")
	public String rank;
	/**
	 * medal defaults to a new empty list for each instance, so senders never share a list.
	 */
	@SerializedName("medal")
	public java.util.ArrayList<Common.UserShortInfoMedal> medal;
	@SerializedName("colortype")
	public int colortype;
	@SerializedName("vcolor")
	public int vcolor;
	@SerializedName("impactpower")
	public int impactpower;
	@SerializedName("listenpower")
	public int listenpower;
	@SerializedName("ipowerlevel")
	public int ipowerlevel;
	@SerializedName("lpowerlevel")
	public int lpowerlevel;
	@SerializedName("points")
	public int points;
	@SerializedName("voice")
	public String voice;
	/**
	 * voicetime is kept as text, as in the opponent type, unlike the topic's int voicetime.
	 */
	@SerializedName("voicetime")
	public String voicetime;
	@SerializedName("faceid")
	public int faceid;
	@SerializedName("isfriend")
	public int isfriend;

	/**
	 * Only keys present in the JSON replace these defaults. A key sent as JSON null still sets a
	 * String or list field to null.
	 */
	public Common$TopicsSentby(){
		this.accountid = 0;
		this.nickname = "";
		this.remarkname = "";
		this.avatar = "";
		this.face = "";
		this.viptypeid = 0;
		this.kind = 0;
		this.rank = "";
		this.medal = new ArrayList<>();
		this.colortype = 0;
		this.vcolor = 0;
		this.impactpower = 0;
		this.listenpower = 0;
		this.ipowerlevel = 0;
		this.lpowerlevel = 0;
		this.points = 0;
		this.voice = "";
		this.voicetime = "";
		this.faceid = 0;
		this.isfriend = 0;
	}

	public void setAccountid(int accountid){
		this.accountid = accountid;
	}

	public int getAccountid(){
		return this.accountid;
	}

	public void setNickname(String nickname){
		this.nickname = nickname;
	}

	public String getNickname(){
		return this.nickname;
	}

	public void setRemarkname(String remarkname){
		this.remarkname = remarkname;
	}

	public String getRemarkname(){
		return this.remarkname;
	}

	public void setAvatar(String avatar){
		this.avatar = avatar;
	}

	public String getAvatar(){
		return this.avatar;
	}

	public void setFace(String face){
		this.face = face;
	}

	public String getFace(){
		return this.face;
	}

	public void setViptypeid(int viptypeid){
		this.viptypeid = viptypeid;
	}

	public int getViptypeid(){
		return this.viptypeid;
	}

	public void setKind(int kind){
		this.kind = kind;
	}

	public int getKind(){
		return this.kind;
	}

	public void setRank(String rank){
		this.rank = rank;
	}

	public String getRank(){
		return this.rank;
	}

	/**
	 * Keeps the caller's list reference without copying it, and accepts null.
	 */
	public void setMedal(java.util.ArrayList<Common.UserShortInfoMedal> medal){
		this.medal = medal;
	}

	/**
	 * Returns the live medal list, so edits made through it change this sender in place.
	 */
	public java.util.ArrayList<Common.UserShortInfoMedal> getMedal(){
		return this.medal;
	}

	public void setColortype(int colortype){
		this.colortype = colortype;
	}

	public int getColortype(){
		return this.colortype;
	}

	public void setVcolor(int vcolor){
		this.vcolor = vcolor;
	}

	public int getVcolor(){
		return this.vcolor;
	}

	public void setImpactpower(int impactpower){
		this.impactpower = impactpower;
	}

	public int getImpactpower(){
		return this.impactpower;
	}

	public void setListenpower(int listenpower){
		this.listenpower = listenpower;
	}

	public int getListenpower(){
		return this.listenpower;
	}

	public void setIpowerlevel(int ipowerlevel){
		this.ipowerlevel = ipowerlevel;
	}

	public int getIpowerlevel(){
		return this.ipowerlevel;
	}

	public void setLpowerlevel(int lpowerlevel){
		this.lpowerlevel = lpowerlevel;
	}

	public int getLpowerlevel(){
		return this.lpowerlevel;
	}

	public void setPoints(int points){
		this.points = points;
	}

	public int getPoints(){
		return this.points;
	}

	public void setVoice(String voice){
		this.voice = voice;
	}

	public String getVoice(){
		return this.voice;
	}

	/**
	 * Stores the text as given, with no check that it holds a number.
	 */
	public void setVoicetime(String voicetime){
		this.voicetime = voicetime;
	}

	public String getVoicetime(){
		return this.voicetime;
	}

	public void setFaceid(int faceid){
		this.faceid = faceid;
	}

	public int getFaceid(){
		return this.faceid;
	}

	public void setIsfriend(int isfriend){
		this.isfriend = isfriend;
	}

	/**
	 * isfriend is an int flag that defaults to 0 when the JSON omits it.
	 */
	public int getIsfriend(){
		return this.isfriend;
	}

}
