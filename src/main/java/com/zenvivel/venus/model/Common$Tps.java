/*
 * Models one Tps record exchanged as JSON through Gson. It has scalar fields for question text,
 * media strings, times, counters and flags, several pairs of fields suffixed 0 and 1, and nested
 * objects under sentby, opponent, fminfo, up and vote. Every field is public and has a setter and
 * getter that only assign or return it, so no method checks ranges or keeps related fields in
 * step. Fields start at 0, "", an empty ArrayList or a new nested object, so keys missing from the
 * JSON keep those defaults.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Common$Tps {
	
//------------------------------------------------------	  (TPSID)(变量类型:int)
	@SerializedName("id")
	public int id_ = 0;
	/**
	 * id_ maps to the JSON key "id", so the Java name and the wire name differ. Renaming the field
	 * is harmless only while the annotation stays.
	 */
	public void setId_(final int id_){
		this.id_ =id_;
	}
	public int getId_(){
		return this.id_;
	}
//------------------------------------------------------	  (QUESTION)(变量类型:String)
	@SerializedName("question")
	public String question = "";
	public void setQuestion(final String question){
		this.question =question;
	}
	public String getQuestion(){
		return this.question;
	}
//------------------------------------------------------	  (TAG)(变量类型:ArrayList<String>)
	@SerializedName("tag")
	public ArrayList<String> tag = new ArrayList<String>();
	/**
	 * Stores the caller's list itself rather than a copy, so later changes to that list change
	 * this record. Passing null makes getTag return null instead of the empty default.
	 */
	public void setTag(final ArrayList<String> tag){
		this.tag =tag;
	}
	/**
	 * Returns the live list, so adding to it changes what Gson later writes out for "tag".
	 */
	public ArrayList<String> getTag(){
		return this.tag;
	}
//------------------------------------------------------	  (PHOTO)(变量类型:String)
	@SerializedName("photo")
	public String photo = "";
	/**
	 * photo, voice and bkimg are plain strings stored as received. The class checks neither their
	 * form nor that they are non-empty.
	 */
	public void setPhoto(final String photo){
		this.photo =photo;
	}
	public String getPhoto(){
		return this.photo;
	}
//------------------------------------------------------	  (VOICE)(变量类型:String)
	@SerializedName("voice")
	public String voice = "";
	public void setVoice(final String voice){
		this.voice =voice;
	}
	public String getVoice(){
		return this.voice;
	}
//------------------------------------------------------	  (VOICETIME)(变量类型:int)
	@SerializedName("voicetime")
	public int voicetime = 0;
	/**
	 * voicetime is a bare int with no unit or bound enforced here, and whatever number the JSON
	 * gives is kept.
	 */
	public void setVoicetime(final int voicetime){
		this.voicetime =voicetime;
	}
	public int getVoicetime(){
		return this.voicetime;
	}
//------------------------------------------------------	  (FID1)(变量类型:int)
	@SerializedName("fid1")
	public int fid1 = 0;
	public void setFid1(final int fid1){
		this.fid1 =fid1;
	}
	public int getFid1(){
		return this.fid1;
	}
//------------------------------------------------------	  (Fid0)(变量类型:int)
	@SerializedName("fid0")
	public int fid0 = 0;
	public void setFid0(final int fid0){
		this.fid0 =fid0;
	}
	public int getFid0(){
		return this.fid0;
	}
//------------------------------------------------------	  (OPPONENTOPINION)(变量类型:String)
	@SerializedName("opponentopinion")
	public String opponentopinion = "";
	/**
	 * These opponent-prefixed strings and ints sit directly on this record and are separate from
	 * the nested opponent object, so updating one never updates the other.
	 */
	public void setOpponentopinion(final String opponentopinion){
		this.opponentopinion =opponentopinion;
	}
	public String getOpponentopinion(){
		return this.opponentopinion;
	}
//------------------------------------------------------	  (OPPONENTPHOTO)(变量类型:String)
	@SerializedName("opponentphoto")
	public String opponentphoto = "";
	public void setOpponentphoto(final String opponentphoto){
		this.opponentphoto =opponentphoto;
	}
	public String getOpponentphoto(){
		return this.opponentphoto;
	}
//------------------------------------------------------	 (OPPONENTVOICE)(变量类型:String)
	@SerializedName("opponentvoice")
	public String opponentvoice = "";
	public void setOpponentvoice(final String opponentvoice){
		this.opponentvoice =opponentvoice;
	}
	public String getOpponentvoice(){
		return this.opponentvoice;
	}
//------------------------------------------------------	  (OPPONENTVOICETIME)(变量类型:int)
	@SerializedName("opponentvoicetime")
	public int opponentvoicetime = 0;
	public void setOpponentvoicetime(final int opponentvoicetime){
		this.opponentvoicetime =opponentvoicetime;
	}
	public int getOpponentvoicetime(){
		return this.opponentvoicetime;
	}
//------------------------------------------------------	  (OPPONENTPOINTS)(变量类型:int)
	@SerializedName("opponentpoints")
	public int opponentpoints = 0;
	public void setOpponentpoints(final int opponentpoints){
		this.opponentpoints =opponentpoints;
	}
	public int getOpponentpoints(){
		return this.opponentpoints;
	}
//------------------------------------------------------	  (STARTTIME)(变量类型:String)
	@SerializedName("starttime")
	public String starttime = "";
	/**
	 * starttime, expiretime, created, modified and createdat are kept as strings, not parsed
	 * dates, so ordering or comparing them needs parsing by the caller. duration and countdown are
	 * ints, and nothing ties them to these strings.
	 */
	public void setStarttime(final String starttime){
		this.starttime =starttime;
	}
	public String getStarttime(){
		return this.starttime;
	}
//------------------------------------------------------	  (EXPIRETIME)(变量类型:String)
	@SerializedName("expiretime")
	public String expiretime = "";
	public void setExpiretime(final String expiretime){
		this.expiretime =expiretime;
	}
	public String getExpiretime(){
		return this.expiretime;
	}
//------------------------------------------------------	  (DURATION)(变量类型:int)
	@SerializedName("duration")
	public int duration = 0;
	public void setDuration(final int duration){
		this.duration =duration;
	}
	public int getDuration(){
		return this.duration;
	}
//------------------------------------------------------	  (ANSWERSCOUNT1)(变量类型:int)
	@SerializedName("answerscount1")
	public int answerscount1 = 0;
	/**
	 * answerscount1, answerscount0 and answerscount are three independent fields. Setting
	 * answerscount1 to 3 and answerscount0 to 4 leaves answerscount at whatever it held, 0 by
	 * default, because nothing here derives it.
	 */
	public void setAnswerscount1(final int answerscount1){
		this.answerscount1 =answerscount1;
	}
	public int getAnswerscount1(){
		return this.answerscount1;
	}
//------------------------------------------------------	  (ANSWERSCOUNT0)(变量类型:int)
	@SerializedName("answerscount0")
	public int answerscount0 = 0;
	public void setAnswerscount0(final int answerscount0){
		this.answerscount0 =answerscount0;
	}
	public int getAnswerscount0(){
		return this.answerscount0;
	}
//------------------------------------------------------	  (ANSWERSCOUNT)(变量类型:int)
	@SerializedName("answerscount")
	public int answerscount = 0;
	public void setAnswerscount(final int answerscount){
		this.answerscount =answerscount;
	}
	public int getAnswerscount(){
		return this.answerscount;
	}
//------------------------------------------------------	  (COMMENTSCOUNT1)(变量类型:int)
	@SerializedName("commentscount1")
	public int commentscount1 = 0;
	public void setCommentscount1(final int commentscount1){
		this.commentscount1 =commentscount1;
	}
	public int getCommentscount1(){
		return this.commentscount1;
	}
//------------------------------------------------------	  (COMMENTSCOUNT0)(变量类型:int)
	@SerializedName("commentscount0")
	public int commentscount0 = 0;
	public void setCommentscount0(final int commentscount0){
		this.commentscount0 =commentscount0;
	}
	public int getCommentscount0(){
		return this.commentscount0;
	}
//------------------------------------------------------	  (TOTALPOINTS1)(变量类型:int)
	@SerializedName("totalpoints1")
	public int totalpoints1 = 0;
	public void setTotalpoints1(final int totalpoints1){
		this.totalpoints1 =totalpoints1;
	}
	public int getTotalpoints1(){
		return this.totalpoints1;
	}
//------------------------------------------------------	  (TOTALPOINTS0)(变量类型:int)
	@SerializedName("totalpoints0")
	public int totalpoints0 = 0;
	public void setTotalpoints0(final int totalpoints0){
		this.totalpoints0 =totalpoints0;
	}
	public int getTotalpoints0(){
		return this.totalpoints0;
	}
//------------------------------------------------------	  (TOTALPOINTS)(变量类型:String)
	@SerializedName("totalpoints")
	public String totalpoints = "";
	/**
	 * totalpoints is a String, while totalpoints0 and totalpoints1 are ints, so arithmetic on it
	 * needs parsing first. Integer.parseInt on the default "" throws NumberFormatException.
	 */
	public void setTotalpoints(final String totalpoints){
		this.totalpoints =totalpoints;
	}
	public String getTotalpoints(){
		return this.totalpoints;
	}
//------------------------------------------------------	  (VOTEPOINTSMIN)(变量类型:int)
	@SerializedName("votepointsmin")
	public int votepointsmin = 0;
	/**
	 * votepointsmin and votepointsmax are stored independently, and neither setter compares the
	 * value with the other field.
	 */
	public void setVotepointsmin(final int votepointsmin){
		this.votepointsmin =votepointsmin;
	}
	public int getVotepointsmin(){
		return this.votepointsmin;
	}
//------------------------------------------------------	  (VOTEPOINTSMAX)(变量类型:int)
	@SerializedName("votepointsmax")
	public int votepointsmax = 0;
	public void setVotepointsmax(final int votepointsmax){
		this.votepointsmax =votepointsmax;
	}
	public int getVotepointsmax(){
		return this.votepointsmax;
	}
//------------------------------------------------------	  (STATUS)(变量类型:int)
	@SerializedName("status")
	public int status = 0;
	/**
	 * status and winner are raw int codes. This class gives no meaning to particular values and
	 * accepts any int.
	 */
	public void setStatus(final int status){
		this.status =status;
	}
	public int getStatus(){
		return this.status;
	}
//------------------------------------------------------	  (WINNER)(变量类型:int)
	@SerializedName("winner")
	public int winner = 0;
	public void setWinner(final int winner){
		this.winner =winner;
	}
	public int getWinner(){
		return this.winner;
	}
//------------------------------------------------------	  (CREATED)(变量类型:String)
	@SerializedName("created")
	public String created = "";
	public void setCreated(final String created){
		this.created =created;
	}
	public String getCreated(){
		return this.created;
	}
//------------------------------------------------------	  (MODIFIED)(变量类型:String)
	@SerializedName("modified")
	public String modified = "";
	public void setModified(final String modified){
		this.modified =modified;
	}
	public String getModified(){
		return this.modified;
	}
//------------------------------------------------------	  (COUNTDOWN)(变量类型:int)
	@SerializedName("countdown")
	public int countdown = 0;
	public void setCountdown(final int countdown){
		this.countdown =countdown;
	}
	public int getCountdown(){
		return this.countdown;
	}
//------------------------------------------------------	  (ISTOPPED)(变量类型:int)
	@SerializedName("istopped")
	public int istopped = 0;
	/**
	 * istopped, isp2p and the other is-prefixed fields are ints, not booleans, so the JSON must
	 * carry numbers for these keys.
	 */
	public void setIstopped(final int istopped){
		this.istopped =istopped;
	}
	public int getIstopped(){
		return this.istopped;
	}
//------------------------------------------------------	  (ISP2P)(变量类型:int)
	@SerializedName("isp2p")
	public int isp2p = 0;
	public void setIsp2p(final int isp2p){
		this.isp2p =isp2p;
	}
	public int getIsp2p(){
		return this.isp2p;
	}
//------------------------------------------------------	  (QUESTIONTYPE)(变量类型:int)
	@SerializedName("questiontype")
	public int questiontype = 0;
	/**
	 * This questiontype is its own field, separate from the questiontype inside
	 * Common$TpAdAnnotations; the two classes share only the key name.
	 */
	public void setQuestiontype(final int questiontype){
		this.questiontype =questiontype;
	}
	public int getQuestiontype(){
		return this.questiontype;
	}
//------------------------------------------------------	  (CREATEDAT)(变量类型:String)
	@SerializedName("createdat")
	public String createdat = "";
	public void setCreatedat(final String createdat){
		this.createdat =createdat;
	}
	public String getCreatedat(){
		return this.createdat;
	}
//------------------------------------------------------	  (TIPALARM)(变量类型:int)
	@SerializedName("tipalarm")
	public int tipalarm = 0;
	public void setTipalarm(final int tipalarm){
		this.tipalarm =tipalarm;
	}
	public int getTipalarm(){
		return this.tipalarm;
	}
//------------------------------------------------------	  (TIPALARM1)(变量类型:int)
	@SerializedName("tipalarm1")
	public int tipalarm1 = 0;
	public void setTipalarm1(final int tipalarm1){
		this.tipalarm1 =tipalarm1;
	}
	public int getTipalarm1(){
		return this.tipalarm1;
	}
//------------------------------------------------------	  (Tipalarm0)(变量类型:int)
	@SerializedName("tipalarm0")
	public int tipalarm0 = 0;
	public void setTipalarm0(final int tipalarm0){
		this.tipalarm0 =tipalarm0;
	}
	public int getTipalarm0(){
		return this.tipalarm0;
	}
//------------------------------------------------------	  (ASKVOICEITEMNUM)(变量类型:int)
	@SerializedName("askvoiceitemnum")
	public int askvoiceitemnum = 0;
	/**
	 * askvoiceitemnum is separate from the askvoiceitem list, and setAskvoiceitem does not touch
	 * it. After a three-item list is set, the count keeps its old value until setAskvoiceitemnum
	 * is called.
	 */
	public void setAskvoiceitemnum(final int askvoiceitemnum){
		this.askvoiceitemnum =askvoiceitemnum;
	}
	public int getAskvoiceitemnum(){
		return this.askvoiceitemnum;
	}
//------------------------------------------------------	  (askvoiceitem)(变量类型:ArrayList<Common.VoiceItemInfo>)
	@SerializedName("askvoiceitem")
	public ArrayList<Common.VoiceItemInfo> askvoiceitem = new ArrayList<Common.VoiceItemInfo>();
	/**
	 * Keeps the given list reference. Gson fills it with Common.VoiceItemInfo elements built from
	 * the JSON array under "askvoiceitem".
	 */
	public void setAskvoiceitem(final ArrayList<Common.VoiceItemInfo> askvoiceitem){
		this.askvoiceitem =askvoiceitem;
	}
	public ArrayList<Common.VoiceItemInfo> getAskvoiceitem(){
		return this.askvoiceitem;
	}
//------------------------------------------------------	  (againstvoiceitem)(变量类型:ArrayList<Common.VoiceItemInfo>)
	@SerializedName("againstvoiceitem")
	public ArrayList<Common.VoiceItemInfo> againstvoiceitem = new ArrayList<Common.VoiceItemInfo>();
	/**
	 * Same storage rule as askvoiceitem: this list and againstvoiceitemnum are set independently
	 * of each other.
	 */
	public void setAgainstvoiceitem(final ArrayList<Common.VoiceItemInfo> againstvoiceitem){
		this.againstvoiceitem =againstvoiceitem;
	}
	public ArrayList<Common.VoiceItemInfo> getAgainstvoiceitem(){
		return this.againstvoiceitem;
	}
//------------------------------------------------------	  (Againstvoiceitemnum)(变量类型:int)
	@SerializedName("againstvoiceitemnum")
	public int againstvoiceitemnum = 0;
	public void setAgainstvoiceitemnum(final int againstvoiceitemnum){
		this.againstvoiceitemnum =againstvoiceitemnum;
	}
	public int getAgainstvoiceitemnum(){
		return this.againstvoiceitemnum;
	}
//------------------------------------------------------	  (LISTENCOUNT1)(变量类型:int)
	@SerializedName("listencount1")
	public int listencount1 = 0;
	/**
	 * listencount1, listencount0 and viewcount change only through the JSON or a setter; nothing
	 * in this class increments them.
	 */
	public void setListencount1(final int listencount1){
		this.listencount1 =listencount1;
	}
	public int getListencount1(){
		return this.listencount1;
	}
//------------------------------------------------------	  (LISTENCOUNT0)(变量类型:int)
	@SerializedName("listencount0")
	public int listencount0 = 0;
	public void setListencount0(final int listencount0){
		this.listencount0 =listencount0;
	}
	public int getListencount0(){
		return this.listencount0;
	}
//------------------------------------------------------	  (VIEWCOUNT)(变量类型:int)
	@SerializedName("viewcount")
	public int viewcount = 0;
	public void setViewcount(final int viewcount){
		this.viewcount =viewcount;
	}
	public int getViewcount(){
		return this.viewcount;
	}
//------------------------------------------------------	  (uP1)(变量类型:int)
	@SerializedName("up1")
	public int up1 = 0;
	/**
	 * up1, myup1, up0 and myup0 are flat ints that sit beside the nested up object, and no method
	 * copies between them.
	 */
	public void setUp1(final int up1){
		this.up1 =up1;
	}
	public int getUp1(){
		return this.up1;
	}
//------------------------------------------------------	  (myuP1)(变量类型:int)
	@SerializedName("myup1")
	public int myup1 = 0;
	public void setMyup1(final int myup1){
		this.myup1 =myup1;
	}
	public int getMyup1(){
		return this.myup1;
	}
//------------------------------------------------------	  (uP0)(变量类型:int)
	@SerializedName("up0")
	public int up0 = 0;
	public void setUp0(final int up0){
		this.up0 =up0;
	}
	public int getUp0(){
		return this.up0;
	}
//------------------------------------------------------	  (myuP0)(变量类型:int)
	@SerializedName("myup0")
	public int myup0 = 0;
	public void setMyup0(final int myup0){
		this.myup0 =myup0;
	}
	public int getMyup0(){
		return this.myup0;
	}
//------------------------------------------------------	  (iscovered1)(变量类型:int)
	@SerializedName("iscovered1")
	public int iscovered1 = 0;
	public void setIscovered1(final int iscovered1){
		this.iscovered1 =iscovered1;
	}
	public int getIscovered1(){
		return this.iscovered1;
	}
//------------------------------------------------------	  (iscovered)(变量类型:int)
	@SerializedName("iscovered")
	public int iscovered = 0;
	public void setIscovered(final int iscovered){
		this.iscovered =iscovered;
	}
	public int getIscovered(){
		return this.iscovered;
	}
//------------------------------------------------------	  (sentby)(变量类型:Common$TpsSentby)
	@SerializedName("sentby")
	public Common$TpsSentby sentby = new Common$TpsSentby();
	/**
	 * Replaces the whole nested sentby object. After a null is passed, getSentby returns null, and
	 * a chained call such as getSentby().getNickname() throws NullPointerException.
	 */
	public void setSentby(final Common$TpsSentby sentby){
		this.sentby =sentby;
	}
	public Common$TpsSentby getSentby(){
		return this.sentby;
	}
//------------------------------------------------------	  (opponent)(变量类型:Common$TpsOpponent)
	@SerializedName("opponent")
	public Common$TpsOpponent opponent = new Common$TpsOpponent();
	/**
	 * Same replacement rule as setSentby. The default is a fresh Common$TpsOpponent, so reads
	 * before any set see 0 and "".
	 */
	public void setOpponent(final Common$TpsOpponent opponent){
		this.opponent =opponent;
	}
	public Common$TpsOpponent getOpponent(){
		return this.opponent;
	}
//------------------------------------------------------	  (ISHOT)(变量类型:int)
	@SerializedName("ishot")
	public int ishot = 0;
	public void setIshot(final int ishot){
		this.ishot =ishot;
	}
	public int getIshot(){
		return this.ishot;
	}
//------------------------------------------------------	  (JOINNUM)(变量类型:int)
	@SerializedName("joinnum")
	public int joinnum = 0;
	public void setJoinnum(final int joinnum){
		this.joinnum =joinnum;
	}
	public int getJoinnum(){
		return this.joinnum;
	}
//------------------------------------------------------	  (isfavorited1)(变量类型:int)
	@SerializedName("isfavorited1")
	public int isfavorited1 = 0;
	/**
	 * isfavorited1 and isfavorited0 follow the same 0 and 1 suffix pattern as up1 and up0 and are
	 * set independently.
	 */
	public void setIsfavorited1(final int isfavorited1){
		this.isfavorited1 =isfavorited1;
	}
	public int getIsfavorited1(){
		return this.isfavorited1;
	}
//------------------------------------------------------	  (isfavorited0)(变量类型:int)
	@SerializedName("isfavorited0")
	public int isfavorited0 = 0;
	public void setIsfavorited0(final int isfavorited0){
		this.isfavorited0 =isfavorited0;
	}
	public int getIsfavorited0(){
		return this.isfavorited0;
	}
//------------------------------------------------------	  (DISTANCE)(变量类型:String)
	@SerializedName("distance")
	public String distance = "";
	/**
	 * distance is text, not a number, so sorting or comparing by it needs parsing by the caller.
	 */
	public void setDistance(final String distance){
		this.distance =distance;
	}
	public String getDistance(){
		return this.distance;
	}
//------------------------------------------------------	  (CITY)(变量类型:String)
	@SerializedName("city")
	public String city = "";
	public void setCity(final String city){
		this.city =city;
	}
	public String getCity(){
		return this.city;
	}
//------------------------------------------------------	  (BKIMG)(变量类型:String)
	@SerializedName("bkimg")
	public String bkimg = "";
	public void setBkimg(final String bkimg){
		this.bkimg =bkimg;
	}
	public String getBkimg(){
		return this.bkimg;
	}
//------------------------------------------------------	  (CMTCOUNT)(变量类型:int)
	@SerializedName("cmtcount")
	public int cmtcount = 0;
	/**
	 * cmtcount is its own field and is not derived from commentscount0 or commentscount1.
	 */
	public void setCmtcount(final int cmtcount){
		this.cmtcount =cmtcount;
	}
	public int getCmtcount(){
		return this.cmtcount;
	}
//------------------------------------------------------	  (UP)(变量类型:Common.TpsUp)
	@SerializedName("up")
	public Common.TpsUp up = new Common.TpsUp();
	/**
	 * The nested Common.TpsUp object is independent of the int fields up0, up1, myup0 and myup1.
	 */
	public void setUp(final Common.TpsUp up){
		this.up =up;
	}
	public Common.TpsUp getUp(){
		return this.up;
	}
//------------------------------------------------------	  (LTOT)(变量类型:int)
	@SerializedName("ltot")
	public int ltot = 0;
	/**
	 * Common$TpAd also has an ltot field under the same key; each class holds its own value.
	 */
	public void setLtot(final int ltot){
		this.ltot =ltot;
	}
	public int getLtot(){
		return this.ltot;
	}
//------------------------------------------------------	  (FMINFO)(变量类型:Common$TpsFminfo)
	@SerializedName("fminfo")
	public Common$TpsFminfo fminfo = new Common$TpsFminfo();
	/**
	 * fminfo defaults to an empty Common$TpsFminfo, so getFminfo().getTitle() yields "" when the
	 * JSON omits "fminfo".
	 */
	public void setFminfo(final Common$TpsFminfo fminfo){
		this.fminfo =fminfo;
	}
	public Common$TpsFminfo getFminfo(){
		return this.fminfo;
	}
//------------------------------------------------------	  (MARK)(变量类型:int)
	@SerializedName("mark")
	public int mark = 0;
	public void setMark(final int mark){
		this.mark =mark;
	}
	public int getMark(){
		return this.mark;
	}
//------------------------------------------------------	  (PLUGINS)(变量类型:int)
	@SerializedName("plugins")
	public int plugins = 0;
	/**
	 * plugins is a single int with no decoding in this class, and any int is accepted.
	 */
	public void setPlugins(final int plugins){
		this.plugins =plugins;
	}
	public int getPlugins(){
		return this.plugins;
	}
//------------------------------------------------------	  (VOTE)(变量类型:Common.TpsVote)
	@SerializedName("vote")
	public Common.TpsVote vote = new Common.TpsVote();
	/**
	 * vote starts as a new Common.TpsVote and is replaced wholesale by setVote. getVote returns
	 * that same instance, not a copy.
	 */
	public void setVote(final Common.TpsVote vote){
		this.vote =vote;
	}
	public Common.TpsVote getVote(){
		return this.vote;
	}
}
