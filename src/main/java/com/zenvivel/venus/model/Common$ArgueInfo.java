/*
 * Holds the state of one question entry together with an opponent's side, filled by Gson through
 * @SerializedName keys and exposed through one getter and setter per field. Most per-side figures
 * arrive as separate fields ending in 1 and 0, next to a few unsuffixed totals. Nothing here
 * computes one field from another, so each holds exactly what the JSON or a setter last supplied.
 * Nested objects and lists start as new empty instances, so a response that omits them still
 * yields non-null values. Setters store the given reference and getters return the live field, so
 * changes made through either are shared with this object.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Common$ArgueInfo {

		/**
		 * The JSON key "id" lands in id_.
		 */
		@SerializedName("id")
		public int id_ = 0;

		@SerializedName("question")
		public String question = "";

		@SerializedName("categoryid")
		public int categoryid = 0;


		@SerializedName("photo")
		public String photo = "";

		@SerializedName("voice")
		public String voice = "";

		/**
		 * voicetime is held apart from the voice string; nothing here checks that the two agree,
		 * and setVoice leaves it unchanged.
		 */
		@SerializedName("voicetime")
		public int voicetime = 0;

		@SerializedName("pointsgiven")
		public int pointsgiven = 0;

		/**
		 * Paired fields such as fid1 and fid0 are independent values: each setter touches only its
		 * own field.
		 */
		@SerializedName("fid1")
		public int fid1 = 0;

		@SerializedName("fid0")
		public int fid0 = 0;

		@SerializedName("opponentopinion")
		public String opponentopinion = "";

		@SerializedName("opponentphoto")
		public String opponentphoto = "";

		@SerializedName("opponentvoice")
		public String opponentvoice = "";

		@SerializedName("opponentvoicetime")
		public int opponentvoicetime = 0;

		@SerializedName("opponentpoints")
		public int opponentpoints = 0;

		/**
		 * starttime and expiretime stay as the raw JSON strings with no parsing or ordering check,
		 * so a caller comparing them must parse them first.
		 */
		@SerializedName("starttime")
		public String starttime = "";

		@SerializedName("expiretime")
		public String expiretime = "";

		/**
		 * Like countdown further down, an int kept independently of starttime and expiretime;
		 * setting one never updates the others.
		 */
		@SerializedName("duration")
		public int duration = 0;

		@SerializedName("answerscount1")
		public int answerscount1 = 0;

		@SerializedName("answerscount0")
		public int answerscount0 = 0;

		/**
		 * answerscount is read from its own key, not summed from answerscount1 and answerscount0,
		 * so setting answerscount1 to 5 leaves answerscount at its old value.
		 */
		@SerializedName("answerscount")
		public int answerscount = 0;

		@SerializedName("commentscount1")
		public int commentscount1 = 0;

		@SerializedName("commentscount0")
		public int commentscount0 = 0;

		@SerializedName("totalpoints1")
		public int totalpoints1 = 0;

		@SerializedName("totalpoints0")
		public int totalpoints0 = 0;

		/**
		 * Declared as a String while totalpoints1 and totalpoints0 are ints, so arithmetic on it
		 * needs an explicit parse, and a non-numeric value is the caller's to handle.
		 */
		@SerializedName("totalpoints")
		public String totalpoints = "";

		/**
		 * votepointsmin and votepointsmax are set independently; no setter checks that the minimum
		 * does not exceed the maximum.
		 */
		@SerializedName("votepointsmin")
		public int votepointsmin = 0;

		@SerializedName("votepointsmax")
		public int votepointsmax = 0;

		@SerializedName("status")
		public int status = 0;

		@SerializedName("winner")
		public int winner = 0;

		/**
		 * created and createdat map to two different JSON keys and are stored separately as text.
		 */
		@SerializedName("created")
		public String created = "";

		@SerializedName("modified")
		public String modified = "";

		@SerializedName("countdown")
		public int countdown = 0;

		@SerializedName("istopped")
		public int istopped = 0;

		@SerializedName("isp2p")
		public int isp2p = 0;

		@SerializedName("questiontype")
		public int questiontype = 0;

	    @SerializedName("createdat")
		public String createdat = "";
		
		@SerializedName("tipalarm")
		public int tipalarm = 0;
	    
		@SerializedName("tipalarm1")
		public int tipalarm1 = 0;
	    
		@SerializedName("tipalarm0")
		public int tipalarm0 = 0;
	    
		/**
		 * A count read from its own key, not tied to askvoiceitem.size(): calling setAskvoiceitem
		 * with a three-element list leaves this at whatever it held, for example 0.
		 */
		@SerializedName("askvoiceitemnum")
		public int askvoiceitemnum = 0;
	    
		/**
		 * Starts empty, so iteration works when the key is absent; each Common.VoiceItemInfo entry
		 * itself starts with a non-null item.
		 */
		@SerializedName("askvoiceitem")
		public ArrayList<Common.VoiceItemInfo> askvoiceitem = new ArrayList<Common.VoiceItemInfo>();
	    
		@SerializedName("againstvoiceitem")
		public ArrayList<Common.VoiceItemInfo> againstvoiceitem = new ArrayList<Common.VoiceItemInfo>();
	    
		/**
		 * As with askvoiceitemnum, nothing keeps this count equal to the size of againstvoiceitem.
		 */
		@SerializedName("againstvoiceitemnum")
		public int againstvoiceitemnum = 0;
	    
		@SerializedName("listencount1")
		public int listencount1 = 0;
	    
		@SerializedName("listencount0")
		public int listencount0 = 0;
	    
		@SerializedName("viewcount")
		public int viewcount = 0;
	    
		@SerializedName("up1")
		public int up1 = 0;
	    
		@SerializedName("myup1")
		public int myup1 = 0;
	    
		@SerializedName("up0")
		public int up0 = 0;
	    
		@SerializedName("myup0")
		public int myup0 = 0;
	    
		@SerializedName("iscovered1")
		public int iscovered1 = 0;
	    
		@SerializedName("iscovered")
		public int iscovered = 0;
	    
		/**
		 * sentby and opponent start as fresh objects, so their fields can be read without a null
		 * check unless a setter replaces them with null.
		 */
		@SerializedName("sentby")
		public Common$TopicsSentby sentby = new Common$TopicsSentby();
		
		@SerializedName("opponent")
		public Common$TopicsOpponent opponent = new Common$TopicsOpponent();
		
		@SerializedName("ishot")
		public int ishot = 0;
		
		@SerializedName("joinnum")
		public int joinnum = 0;
		
		@SerializedName("isfavorited1")
		public int isfavorited1 = 0;
		
		@SerializedName("isfavorited0")
		public int isfavorited0 = 0;
		
		@SerializedName("cmtcount")
		public int cmtcount = 0;
		
		@SerializedName("bkimg")
		public String bkimg = "";
	 
		@SerializedName("ltot")
		public int ltot = 0;
	    
		/**
		 * Empty list by default, so callers can iterate without a null check.
		 */
		@SerializedName("ttag")
		public ArrayList<String> ttag = new ArrayList<String>();

		/**
		 * width and height stay 0 when the JSON omits them, so a ratio such as width / height must
		 * guard against a zero height.
		 */
		@SerializedName("width")
		public int width = 0;
		
		@SerializedName("height")
		public int height = 0;
		
		@SerializedName("ispro")
		public int ispro = 0;
		
		/**
		 * The default Common.JoinInfo has answer, jointype and pointsgiven all at 0, which cannot
		 * be told apart from a real join record whose values are 0.
		 */
		@SerializedName("myjoindata")
		public Common.JoinInfo myjoindata = new Common.JoinInfo();
		
		@SerializedName("isfriendquestion")
		public int isfriendquestion = 0;
		
		@SerializedName("thumb")
		public int thumb = 0;
		
		public void setId_(int id_) {
			this.id_ = id_;
		}

		public int getId_() {
			return this.id_;
		}

		public void setQuestion(String question) {
			this.question = question;
		}

		public String getQuestion() {
			return this.question;
		}

		public void setCategoryid(int categoryid) {
			this.categoryid = categoryid;
		}

		public int getCategoryid() {
			return this.categoryid;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}

		public String getPhoto() {
			return this.photo;
		}

		public void setVoice(String voice) {
			this.voice = voice;
		}

		public String getVoice() {
			return this.voice;
		}

		public void setVoicetime(int voicetime) {
			this.voicetime = voicetime;
		}

		public int getVoicetime() {
			return this.voicetime;
		}

		public void setPointsgiven(int pointsgiven) {
			this.pointsgiven = pointsgiven;
		}

		public int getPointsgiven() {
			return this.pointsgiven;
		}

		public void setFid1(int fid1) {
			this.fid1 = fid1;
		}

		public int getFid1() {
			return this.fid1;
		}

		public void setFid0(int fid0) {
			this.fid0 = fid0;
		}

		public int getFid0() {
			return this.fid0;
		}

		public void setOpponentopinion(String opponentopinion) {
			this.opponentopinion = opponentopinion;
		}

		public String getOpponentopinion() {
			return this.opponentopinion;
		}

		public void setOpponentphoto(String opponentphoto) {
			this.opponentphoto = opponentphoto;
		}

		public String getOpponentphoto() {
			return this.opponentphoto;
		}

		public void setOpponentvoice(String opponentvoice) {
			this.opponentvoice = opponentvoice;
		}

		public String getOpponentvoice() {
			return this.opponentvoice;
		}

		public void setOpponentvoicetime(int opponentvoicetime) {
			this.opponentvoicetime = opponentvoicetime;
		}

		public int getOpponentvoicetime() {
			return this.opponentvoicetime;
		}

		public void setOpponentpoints(int opponentpoints) {
			this.opponentpoints = opponentpoints;
		}

		public int getOpponentpoints() {
			return this.opponentpoints;
		}

		public void setStarttime(String starttime) {
			this.starttime = starttime;
		}

		public String getStarttime() {
			return this.starttime;
		}

		public void setExpiretime(String expiretime) {
			this.expiretime = expiretime;
		}

		public String getExpiretime() {
			return this.expiretime;
		}

		public void setDuration(int duration) {
			this.duration = duration;
		}

		public int getDuration() {
			return this.duration;
		}

		public void setAnswerscount1(int answerscount1) {
			this.answerscount1 = answerscount1;
		}

		public int getAnswerscount1() {
			return this.answerscount1;
		}

		public void setAnswerscount0(int answerscount0) {
			this.answerscount0 = answerscount0;
		}

		public int getAnswerscount0() {
			return this.answerscount0;
		}

		public void setAnswerscount(int answerscount) {
			this.answerscount = answerscount;
		}

		public int getAnswerscount() {
			return this.answerscount;
		}

		public void setCommentscount1(int commentscount1) {
			this.commentscount1 = commentscount1;
		}

		public int getCommentscount1() {
			return this.commentscount1;
		}

		public void setCommentscount0(int commentscount0) {
			this.commentscount0 = commentscount0;
		}

		public int getCommentscount0() {
			return this.commentscount0;
		}

		public void setTotalpoints1(int totalpoints1) {
			this.totalpoints1 = totalpoints1;
		}

		public int getTotalpoints1() {
			return this.totalpoints1;
		}

		public void setTotalpoints0(int totalpoints0) {
			this.totalpoints0 = totalpoints0;
		}

		public int getTotalpoints0() {
			return this.totalpoints0;
		}

		public void setTotalpoints(String totalpoints) {
			this.totalpoints = totalpoints;
		}

		public String getTotalpoints() {
			return this.totalpoints;
		}

		public void setVotepointsmin(int votepointsmin) {
			this.votepointsmin = votepointsmin;
		}

		public int getVotepointsmin() {
			return this.votepointsmin;
		}

		public void setVotepointsmax(int votepointsmax) {
			this.votepointsmax = votepointsmax;
		}

		public int getVotepointsmax() {
			return this.votepointsmax;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public int getStatus() {
			return this.status;
		}

		public void setWinner(int winner) {
			this.winner = winner;
		}

		public int getWinner() {
			return this.winner;
		}

		public void setCreated(String created) {
			this.created = created;
		}

		public String getCreated() {
			return this.created;
		}

		public void setModified(String modified) {
			this.modified = modified;
		}

		public String getModified() {
			return this.modified;
		}

		public void setCountdown(int countdown) {
			this.countdown = countdown;
		}

		public int getCountdown() {
			return this.countdown;
		}

		public void setIstopped(int istopped) {
			this.istopped = istopped;
		}

		public int getIstopped() {
			return this.istopped;
		}

		public void setIsp2p(int isp2p) {
			this.isp2p = isp2p;
		}

		public int getIsp2p() {
			return this.isp2p;
		}

		public void setQuestiontype(int questiontype) {
			this.questiontype = questiontype;
		}

		public int getQuestiontype() {
			return this.questiontype;
		}

		public void setCreatedat(String createdat) {
			this.createdat = createdat;
		}

		public String getCreatedat() {
			return this.createdat;
		}

		public void setTipalarm(int tipalarm) {
			this.tipalarm = tipalarm;
		}

		public int getTipalarm() {
			return this.tipalarm;
		}

		public void setTipalarm1(int tipalarm1) {
			this.tipalarm1 = tipalarm1;
		}

		public int getTipalarm1() {
			return this.tipalarm1;
		}

		public void setTipalarm0(int tipalarm0) {
			this.tipalarm0 = tipalarm0;
		}

		public int getTipalarm0() {
			return this.tipalarm0;
		}

		public void setAskvoiceitemnum(int askvoiceitemnum) {
			this.askvoiceitemnum = askvoiceitemnum;
		}

		public int getAskvoiceitemnum() {
			return this.askvoiceitemnum;
		}

		/**
		 * Stores the caller's list itself, not a copy, so later edits to that list show through
		 * getAskvoiceitem; askvoiceitemnum is not touched.
		 */
		public void setAskvoiceitem(ArrayList<Common.VoiceItemInfo> askvoiceitem) {
			this.askvoiceitem = askvoiceitem;
		}

		/**
		 * Returns the live list; adding to it changes this object's state.
		 */
		public ArrayList<Common.VoiceItemInfo> getAskvoiceitem() {
			return this.askvoiceitem;
		}

		/**
		 * Stores the given list by reference and leaves againstvoiceitemnum unchanged.
		 */
		public void setAgainstvoiceitem(ArrayList<Common.VoiceItemInfo> againstvoiceitem) {
			this.againstvoiceitem = againstvoiceitem;
		}

		public ArrayList<Common.VoiceItemInfo> getAgainstvoiceitem() {
			return this.againstvoiceitem;
		}

		public void setAgainstvoiceitemnum(int againstvoiceitemnum) {
			this.againstvoiceitemnum = againstvoiceitemnum;
		}

		public int getAgainstvoiceitemnum() {
			return this.againstvoiceitemnum;
		}

		public void setListencount1(int listencount1) {
			this.listencount1 = listencount1;
		}

		public int getListencount1() {
			return this.listencount1;
		}

		public void setListencount0(int listencount0) {
			this.listencount0 = listencount0;
		}

		public int getListencount0() {
			return this.listencount0;
		}

		public void setViewcount(int viewcount) {
			this.viewcount = viewcount;
		}

		public int getViewcount() {
			return this.viewcount;
		}

		public void setUp1(int up1) {
			this.up1 = up1;
		}

		public int getUp1() {
			return this.up1;
		}

		public void setMyup1(int myup1) {
			this.myup1 = myup1;
		}

		public int getMyup1() {
			return this.myup1;
		}

		public void setUp0(int up0) {
			this.up0 = up0;
		}

		public int getUp0() {
			return this.up0;
		}

		public void setMyup0(int myup0) {
			this.myup0 = myup0;
		}

		public int getMyup0() {
			return this.myup0;
		}

		public void setIscovered1(int iscovered1) {
			this.iscovered1 = iscovered1;
		}

		public int getIscovered1() {
			return this.iscovered1;
		}

		public void setIscovered(int iscovered) {
			this.iscovered = iscovered;
		}

		public int getIscovered() {
			return this.iscovered;
		}

		/**
		 * Accepts null, after which getSentby returns null and any caller reading its fields would
		 * fail.
		 */
		public void setSentby(Common$TopicsSentby sentby) {
			this.sentby = sentby;
		}

		public Common$TopicsSentby getSentby() {
			return this.sentby;
		}

		public void setOpponent(Common$TopicsOpponent opponent) {
			this.opponent = opponent;
		}

		public Common$TopicsOpponent getOpponent() {
			return this.opponent;
		}

		public void setIshot(int ishot) {
			this.ishot = ishot;
		}

		public int getIshot() {
			return this.ishot;
		}

		public void setJoinnum(int joinnum) {
			this.joinnum = joinnum;
		}

		public int getJoinnum() {
			return this.joinnum;
		}

		public void setIsfavorited1(int isfavorited1) {
			this.isfavorited1 = isfavorited1;
		}

		public int getIsfavorited1() {
			return this.isfavorited1;
		}

		public void setIsfavorited0(int isfavorited0) {
			this.isfavorited0 = isfavorited0;
		}

		public int getIsfavorited0() {
			return this.isfavorited0;
		}

		public void setCmtcount(int cmtcount) {
			this.cmtcount = cmtcount;
		}

		public int getCmtcount() {
			return this.cmtcount;
		}

		public void setBkimg(String bkimg) {
			this.bkimg = bkimg;
		}

		public String getBkimg() {
			return this.bkimg;
		}

		public void setLtot(int ltot) {
			this.ltot = ltot;
		}

		public int getLtot() {
			return this.ltot;
		}

		/**
		 * Keeps the caller's list by reference; edits to it afterwards are visible here.
		 */
		public void setTtag(ArrayList<String> ttag) {
			this.ttag = ttag;
		}

		public ArrayList<String> getTtag() {
			return this.ttag;
		}

		public void setWidth(int width) {
			this.width = width;
		}

		public int getWidth() {
			return this.width;
		}

		public void setHeight(int height) {
			this.height = height;
		}

		public int getHeight() {
			return this.height;
		}

		public void setIspro(int ispro) {
			this.ispro = ispro;
		}

		public int getIspro() {
			return this.ispro;
		}

		/**
		 * Replaces the default JoinInfo; passing null discards it.
		 */
		public void setMyjoindata(Common.JoinInfo myjoindata) {
			this.myjoindata = myjoindata;
		}

		public Common.JoinInfo getMyjoindata() {
			return this.myjoindata;
		}

		public void setIsfriendquestion(int isfriendquestion) {
			this.isfriendquestion = isfriendquestion;
		}

		public int getIsfriendquestion() {
			return this.isfriendquestion;
		}

		public void setThumb(int thumb) {
			this.thumb = thumb;
		}

		public int getThumb() {
			return this.thumb;
		}

		
	}
