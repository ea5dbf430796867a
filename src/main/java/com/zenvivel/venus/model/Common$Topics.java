/*
 * Holds one topic record decoded by Gson, where each public field is bound to a JSON key through
 * its @SerializedName annotation. The no-argument constructor fills every field with a non-null
 * default: empty strings, zero ints, new empty lists, and empty Common$TopicsSentby and
 * Common$TopicsOpponent objects. Because of this, keys missing from the JSON leave usable values
 * behind. The getters and setters read and write the same public fields without any checks, so
 * direct field access and accessor calls share one state. No call order is needed after
 * construction.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Common$Topics
{
	/**
	 * The Java field is named id_ but the annotation binds it to the key "id". Gson reads and
	 * writes "id", so renaming the field keeps the wire format, while editing the annotation
	 * string changes it; the same holds for every field here.
	 */
	@SerializedName("id")
	public int id_;
	@SerializedName("question")
	public String question;
	@SerializedName("categoryid")
	public int categoryid;
	@SerializedName("photo")
	public String photo;
	@SerializedName("voice")
	public String voice;
	@SerializedName("voicetime")
	public int voicetime;
	@SerializedName("pointsgiven")
	public int pointsgiven;
	/**
	 * fid1 and fid0 are the first of several pairs suffixed 1 and 0 (answerscount, commentscount,
	 * totalpoints, tipalarm, listencount, up, myup, isfavorited). Each member of a pair is its own
	 * JSON key, and nothing in this class relates one to the other.
	 */
	@SerializedName("fid1")
	public int fid1;
	@SerializedName("fid0")
	public int fid0;
	/**
	 * The opponent-prefixed fields are top-level keys separate from the nested opponent object
	 * below. The class copies nothing between them, so each must be read from where the JSON put
	 * it.
	 */
	@SerializedName("opponentopinion")
	public String opponentopinion;
	@SerializedName("opponentphoto")
	public String opponentphoto;
	@SerializedName("opponentvoice")
	public String opponentvoice;
	@SerializedName("opponentvoicetime")
	public int opponentvoicetime;
	@SerializedName("opponentpoints")
	public int opponentpoints;
	@SerializedName("starttime")
	public String starttime;
	@SerializedName("expiretime")
	public String expiretime;
	@SerializedName("duration")
	public int duration;
	@SerializedName("answerscount1")
	public int answerscount1;
	@SerializedName("answerscount0")
	public int answerscount0;
	/**
	 * answerscount is its own key and is never computed from answerscount1 plus answerscount0. For
	 * example, JSON with answerscount1 = 3, answerscount0 = 4 and no answerscount leaves this
	 * field at 0, not 7.
	 */
	@SerializedName("answerscount")
	public int answerscount;
	@SerializedName("commentscount1")
	public int commentscount1;
	@SerializedName("commentscount0")
	public int commentscount0;
	@SerializedName("totalpoints1")
	public int totalpoints1;
	@SerializedName("totalpoints0")
	public int totalpoints0;
	/**
	 * totalpoints is held as a String while totalpoints1 and totalpoints0 are ints, so arithmetic
	 * that combines them must parse this text first. Parsing the "" default would throw
	 * NumberFormatException.
	 */
	@SerializedName("totalpoints")
	public String totalpoints;
	/**
	 * votepointsmin and votepointsmax are stored exactly as received. Nothing here checks that min
	 * does not exceed max.
	 */
	@SerializedName("votepointsmin")
	public int votepointsmin;
	@SerializedName("votepointsmax")
	public int votepointsmax;
	@SerializedName("status")
	public int status;
	@SerializedName("winner")
	public int winner;
	@SerializedName("created")
	public String created;
	@SerializedName("modified")
	public String modified;
	@SerializedName("countdown")
	public int countdown;
	/**
	 * Flags such as istopped, isp2p, ishot and ispro are ints rather than booleans. Each stays 0
	 * when its key is absent.
	 */
	@SerializedName("istopped")
	public int istopped;
	@SerializedName("isp2p")
	public int isp2p;
	@SerializedName("questiontype")
	public int questiontype;
	@SerializedName("createdat")
	public String createdat;
	@SerializedName("tipalarm")
	public int tipalarm;
	@SerializedName("tipalarm1")
	public int tipalarm1;
	@SerializedName("tipalarm0")
	public int tipalarm0;
	/**
	 * askvoiceitemnum is a separate key from the askvoiceitem list and is not derived from it. A
	 * response with two voice items and no count leaves this at 0 while askvoiceitem.size() is 2.
	 */
	@SerializedName("askvoiceitemnum")
	public int askvoiceitemnum;
	@SerializedName("askvoiceitem")
	public ArrayList<Common.VoiceItemInfo> askvoiceitem;
	@SerializedName("againstvoiceitem")
	public ArrayList<Common.VoiceItemInfo> againstvoiceitem;
	@SerializedName("againstvoiceitemnum")
	public int againstvoiceitemnum;
	@SerializedName("listencount1")
	public int listencount1;
	@SerializedName("listencount0")
	public int listencount0;
	@SerializedName("viewcount")
	public int viewcount;
	@SerializedName("up1")
	public int up1;
	@SerializedName("myup1")
	public int myup1;
	@SerializedName("up0")
	public int up0;
	@SerializedName("myup0")
	public int myup0;
	@SerializedName("iscovered1")
	public int iscovered1;
	@SerializedName("iscovered")
	public int iscovered;
	/**
	 * sentby and opponent hold nested objects decoded from their own JSON objects. The constructor
	 * gives each an empty instance, so a missing key still yields an object with default fields.
	 */
	@SerializedName("sentby")
	public Common$TopicsSentby sentby;
	@SerializedName("opponent")
	public Common$TopicsOpponent opponent;
	@SerializedName("ishot")
	public int ishot;
	@SerializedName("joinnum")
	public int joinnum;
	@SerializedName("isfavorited1")
	public int isfavorited1;
	@SerializedName("isfavorited0")
	public int isfavorited0;
	@SerializedName("cmtcount")
	public int cmtcount;
	@SerializedName("bkimg")
	public String bkimg;
	@SerializedName("ltot")
	public int ltot;
	/**
	 * ttag defaults to an empty list, so code can iterate it without a null check unless JSON or a
	 * setter replaced it with null.
	 */
	@SerializedName("ttag")
	public java.util.ArrayList<String> ttag;
	@SerializedName("width")
	public int width;
	@SerializedName("height")
	public int height;
	@SerializedName("ispro")
	public int ispro;

	/**
	 * Gson calls this no-argument constructor before filling fields, so any key absent from the
	 * JSON keeps the value set here. A key sent explicitly as JSON null still overwrites a String,
	 * list or object field with null; only the int fields keep their default.
	 */
	public Common$Topics(){
		this.id_ = 0;
		this.question = "";
		this.categoryid = 0;
		this.photo = "";
		this.voice = "";
		this.voicetime = 0;
		this.pointsgiven = 0;
		this.fid1 = 0;
		this.fid0 = 0;
		this.opponentopinion = "";
		this.opponentphoto = "";
		this.opponentvoice = "";
		this.opponentvoicetime = 0;
		this.opponentpoints = 0;
		this.starttime = "";
		this.expiretime = "";
		this.duration = 0;
		this.answerscount1 = 0;
		this.answerscount0 = 0;
		this.answerscount = 0;
		this.commentscount1 = 0;
		this.commentscount0 = 0;
		this.totalpoints1 = 0;
		this.totalpoints0 = 0;
		this.totalpoints = "";
		this.votepointsmin = 0;
		this.votepointsmax = 0;
		this.status = 0;
		this.winner = 0;
		this.created = "";
		this.modified = "";
		this.countdown = 0;
		this.istopped = 0;
		this.isp2p = 0;
		this.questiontype = 0;
		this.createdat = "";
		this.tipalarm = 0;
		this.tipalarm1 = 0;
		this.tipalarm0 = 0;
		this.askvoiceitemnum = 0;
		// Each instance gets its own new lists and nested objects, so two topics never share a
		// default list.
		this.askvoiceitem = new ArrayList<>();
		this.againstvoiceitem = new ArrayList<>();
		this.againstvoiceitemnum = 0;
		this.listencount1 = 0;
		this.listencount0 = 0;
		this.viewcount = 0;
		this.up1 = 0;
		this.myup1 = 0;
		this.up0 = 0;
		this.myup0 = 0;
		this.iscovered1 = 0;
		this.iscovered = 0;
		this.sentby = new Common$TopicsSentby();
		this.opponent = new Common$TopicsOpponent();
		this.ishot = 0;
		this.joinnum = 0;
		this.isfavorited1 = 0;
		this.isfavorited0 = 0;
		this.cmtcount = 0;
		this.bkimg = "";
		this.ltot = 0;
		this.ttag = new ArrayList<>();
		this.width = 0;
		this.height = 0;
		this.ispro = 0;
	}

	/**
	 * Each accessor pair reads or writes one public field with no validation, conversion or
	 * copying. Calling a setter is equivalent to assigning the field directly.
	 */
	public void setId_(int id_){
		this.id_ = id_;
	}

	public int getId_(){
		return this.id_;
	}

	public void setQuestion(String question){
		this.question = question;
	}

	public String getQuestion(){
		return this.question;
	}

	public void setCategoryid(int categoryid){
		this.categoryid = categoryid;
	}

	public int getCategoryid(){
		return this.categoryid;
	}

	public void setPhoto(String photo){
		this.photo = photo;
	}

	public String getPhoto(){
		return this.photo;
	}

	public void setVoice(String voice){
		this.voice = voice;
	}

	public String getVoice(){
		return this.voice;
	}

	public void setVoicetime(int voicetime){
		this.voicetime = voicetime;
	}

	public int getVoicetime(){
		return this.voicetime;
	}

	public void setPointsgiven(int pointsgiven){
		this.pointsgiven = pointsgiven;
	}

	public int getPointsgiven(){
		return this.pointsgiven;
	}

	public void setFid1(int fid1){
		this.fid1 = fid1;
	}

	public int getFid1(){
		return this.fid1;
	}

	public void setFid0(int fid0){
		this.fid0 = fid0;
	}

	public int getFid0(){
		return this.fid0;
	}

	public void setOpponentopinion(String opponentopinion){
		this.opponentopinion = opponentopinion;
	}

	public String getOpponentopinion(){
		return this.opponentopinion;
	}

	public void setOpponentphoto(String opponentphoto){
		this.opponentphoto = opponentphoto;
	}

	public String getOpponentphoto(){
		return this.opponentphoto;
	}

	public void setOpponentvoice(String opponentvoice){
		this.opponentvoice = opponentvoice;
	}

	public String getOpponentvoice(){
		return this.opponentvoice;
	}

	public void setOpponentvoicetime(int opponentvoicetime){
		this.opponentvoicetime = opponentvoicetime;
	}

	public int getOpponentvoicetime(){
		return this.opponentvoicetime;
	}

	public void setOpponentpoints(int opponentpoints){
		this.opponentpoints = opponentpoints;
	}

	public int getOpponentpoints(){
		return this.opponentpoints;
	}

	public void setStarttime(String starttime){
		this.starttime = starttime;
	}

	public String getStarttime(){
		return this.starttime;
	}

	public void setExpiretime(String expiretime){
		this.expiretime = expiretime;
	}

	public String getExpiretime(){
		return this.expiretime;
	}

	public void setDuration(int duration){
		this.duration = duration;
	}

	public int getDuration(){
		return this.duration;
	}

	public void setAnswerscount1(int answerscount1){
		this.answerscount1 = answerscount1;
	}

	public int getAnswerscount1(){
		return this.answerscount1;
	}

	public void setAnswerscount0(int answerscount0){
		this.answerscount0 = answerscount0;
	}

	public int getAnswerscount0(){
		return this.answerscount0;
	}

	public void setAnswerscount(int answerscount){
		this.answerscount = answerscount;
	}

	public int getAnswerscount(){
		return this.answerscount;
	}

	public void setCommentscount1(int commentscount1){
		this.commentscount1 = commentscount1;
	}

	public int getCommentscount1(){
		return this.commentscount1;
	}

	public void setCommentscount0(int commentscount0){
		this.commentscount0 = commentscount0;
	}

	public int getCommentscount0(){
		return this.commentscount0;
	}

	public void setTotalpoints1(int totalpoints1){
		this.totalpoints1 = totalpoints1;
	}

	public int getTotalpoints1(){
		return this.totalpoints1;
	}

	public void setTotalpoints0(int totalpoints0){
		this.totalpoints0 = totalpoints0;
	}

	public int getTotalpoints0(){
		return this.totalpoints0;
	}

	public void setTotalpoints(String totalpoints){
		this.totalpoints = totalpoints;
	}

	public String getTotalpoints(){
		return this.totalpoints;
	}

	public void setVotepointsmin(int votepointsmin){
		this.votepointsmin = votepointsmin;
	}

	public int getVotepointsmin(){
		return this.votepointsmin;
	}

	public void setVotepointsmax(int votepointsmax){
		this.votepointsmax = votepointsmax;
	}

	public int getVotepointsmax(){
		return this.votepointsmax;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return this.status;
	}

	public void setWinner(int winner){
		this.winner = winner;
	}

	public int getWinner(){
		return this.winner;
	}

	public void setCreated(String created){
		this.created = created;
	}

	public String getCreated(){
		return this.created;
	}

	public void setModified(String modified){
		this.modified = modified;
	}

	public String getModified(){
		return this.modified;
	}

	public void setCountdown(int countdown){
		this.countdown = countdown;
	}

	public int getCountdown(){
		return this.countdown;
	}

	public void setIstopped(int istopped){
		this.istopped = istopped;
	}

	public int getIstopped(){
		return this.istopped;
	}

	public void setIsp2p(int isp2p){
		this.isp2p = isp2p;
	}

	public int getIsp2p(){
		return this.isp2p;
	}

	public void setQuestiontype(int questiontype){
		this.questiontype = questiontype;
	}

	public int getQuestiontype(){
		return this.questiontype;
	}

	public void setCreatedat(String createdat){
		this.createdat = createdat;
	}

	public String getCreatedat(){
		return this.createdat;
	}

	public void setTipalarm(int tipalarm){
		this.tipalarm = tipalarm;
	}

	public int getTipalarm(){
		return this.tipalarm;
	}

	public void setTipalarm1(int tipalarm1){
		this.tipalarm1 = tipalarm1;
	}

	public int getTipalarm1(){
		return this.tipalarm1;
	}

	public void setTipalarm0(int tipalarm0){
		this.tipalarm0 = tipalarm0;
	}

	public int getTipalarm0(){
		return this.tipalarm0;
	}

	public void setAskvoiceitemnum(int askvoiceitemnum){
		this.askvoiceitemnum = askvoiceitemnum;
	}

	public int getAskvoiceitemnum(){
		return this.askvoiceitemnum;
	}

	/**
	 * The caller's list reference is stored as is, so later changes the caller makes to that list
	 * show through this topic. askvoiceitemnum is not updated, and null is accepted and replaces
	 * the default empty list.
	 */
	public void setAskvoiceitem(java.util.ArrayList<Common.VoiceItemInfo> askvoiceitem){
		this.askvoiceitem = askvoiceitem;
	}

	/**
	 * Returns the live list held in the field, so adding to or removing from it changes this topic
	 * in place.
	 */
	public java.util.ArrayList<Common.VoiceItemInfo> getAskvoiceitem(){
		return this.askvoiceitem;
	}

	/**
	 * Same as setAskvoiceitem: the reference is kept, and againstvoiceitemnum is left unchanged.
	 */
	public void setAgainstvoiceitem(java.util.ArrayList<Common.VoiceItemInfo> againstvoiceitem){
		this.againstvoiceitem = againstvoiceitem;
	}

	public java.util.ArrayList<Common.VoiceItemInfo> getAgainstvoiceitem(){
		return this.againstvoiceitem;
	}

	public void setAgainstvoiceitemnum(int againstvoiceitemnum){
		this.againstvoiceitemnum = againstvoiceitemnum;
	}

	public int getAgainstvoiceitemnum(){
		return this.againstvoiceitemnum;
	}

	public void setListencount1(int listencount1){
		this.listencount1 = listencount1;
	}

	public int getListencount1(){
		return this.listencount1;
	}

	public void setListencount0(int listencount0){
		this.listencount0 = listencount0;
	}

	public int getListencount0(){
		return this.listencount0;
	}

	public void setViewcount(int viewcount){
		this.viewcount = viewcount;
	}

	public int getViewcount(){
		return this.viewcount;
	}

	public void setUp1(int up1){
		this.up1 = up1;
	}

	public int getUp1(){
		return this.up1;
	}

	public void setMyup1(int myup1){
		this.myup1 = myup1;
	}

	public int getMyup1(){
		return this.myup1;
	}

	public void setUp0(int up0){
		this.up0 = up0;
	}

	public int getUp0(){
		return this.up0;
	}

	public void setMyup0(int myup0){
		this.myup0 = myup0;
	}

	public int getMyup0(){
		return this.myup0;
	}

	public void setIscovered1(int iscovered1){
		this.iscovered1 = iscovered1;
	}

	public int getIscovered1(){
		return this.iscovered1;
	}

	public void setIscovered(int iscovered){
		this.iscovered = iscovered;
	}

	public int getIscovered(){
		return this.iscovered;
	}

	/**
	 * Stores the given object reference. Passing null removes the default empty sender, after
	 * which getSentby() returns null and chained calls on it throw NullPointerException.
	 */
	public void setSentby(Common$TopicsSentby sentby){
		this.sentby = sentby;
	}

	public Common$TopicsSentby getSentby(){
		return this.sentby;
	}

	/**
	 * Same as setSentby: the reference replaces the default empty opponent, and null is stored
	 * without a check.
	 */
	public void setOpponent(Common$TopicsOpponent opponent){
		this.opponent = opponent;
	}

	public Common$TopicsOpponent getOpponent(){
		return this.opponent;
	}

	public void setIshot(int ishot){
		this.ishot = ishot;
	}

	public int getIshot(){
		return this.ishot;
	}

	public void setJoinnum(int joinnum){
		this.joinnum = joinnum;
	}

	public int getJoinnum(){
		return this.joinnum;
	}

	public void setIsfavorited1(int isfavorited1){
		this.isfavorited1 = isfavorited1;
	}

	public int getIsfavorited1(){
		return this.isfavorited1;
	}

	public void setIsfavorited0(int isfavorited0){
		this.isfavorited0 = isfavorited0;
	}

	public int getIsfavorited0(){
		return this.isfavorited0;
	}

	public void setCmtcount(int cmtcount){
		this.cmtcount = cmtcount;
	}

	public int getCmtcount(){
		return this.cmtcount;
	}

	public void setBkimg(String bkimg){
		this.bkimg = bkimg;
	}

	public String getBkimg(){
		return this.bkimg;
	}

	public void setLtot(int ltot){
		this.ltot = ltot;
	}

	public int getLtot(){
		return this.ltot;
	}

	/**
	 * Keeps the caller's tag list by reference, with no copy and no null check.
	 */
	public void setTtag(java.util.ArrayList<String> ttag){
		this.ttag = ttag;
	}

	public java.util.ArrayList<String> getTtag(){
		return this.ttag;
	}

	public void setWidth(int width){
		this.width = width;
	}

	public int getWidth(){
		return this.width;
	}

	/**
	 * width and height are independent ints with no range check. Both stay 0 when the JSON omits
	 * them, so any ratio computed from them must guard against division by zero.
	 */
	public void setHeight(int height){
		this.height = height;
	}

	public int getHeight(){
		return this.height;
	}

	public void setIspro(int ispro){
		this.ispro = ispro;
	}

	public int getIspro(){
		return this.ispro;
	}

}
