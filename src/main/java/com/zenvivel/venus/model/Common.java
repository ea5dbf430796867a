package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import com.zenvivel.venus.base.FeedItem;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * Holds the shared model types as static nested classes.
 */
public class Common {

/**
 * Every field starts non-null, with empty strings and zero ints, so a fresh instance reads without
 * null checks. Setters store whatever they get, null included.
 */
public static class AdInfo {

		@SerializedName("id")
		public int id_ = 0;

		@SerializedName("type")
		public int type = 0;

		@SerializedName("title")
		public String title = "";


		@SerializedName("url")
		public String url = "";

		@SerializedName("voice")
		public String voice = "";

		@SerializedName("photo")
		public String photo = "";

		/**
		 * The trailing underscore is needed because abstract is a Java keyword. The annotation
		 * string keeps the plain name.
		 */
		@SerializedName("abstract")
		public String abstract_ = "";

		@SerializedName("created")
		public String created = "";

		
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

		public void setTitle(String title) {
			this.title = title;
		}

		public String getTitle() {
			return this.title;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public String getUrl() {
			return this.url;
		}

		public void setVoice(String voice) {
			this.voice = voice;
		}

		public String getVoice() {
			return this.voice;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}

		public String getPhoto() {
			return this.photo;
		}

		public void setAbstract_(String abstract_) {
			this.abstract_ = abstract_;
		}

		public String getAbstract_() {
			return this.abstract_;
		}

		public void setCreated(String created) {
			this.created = created;
		}

		public String getCreated() {
			return this.created;
		}

		
	}

/**
 * Every field starts non-null: strings empty, ints zero, lists empty, nested objects freshly
 * built. So a fresh instance reads without null checks. The fields are public, so direct writes
 * skip the setters. No setter checks its argument, and any of them can store null.
 */
public static class ArgueInfo {

		/**
		 * The field and accessors carry an underscore that the annotation key "id" does not.
		 * Renaming the field leaves the key string unchanged.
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
		 * This is an int, while voice is a String. Nothing here links the two or checks the
		 * value's sign.
		 */
		@SerializedName("voicetime")
		public int voicetime = 0;

		@SerializedName("pointsgiven")
		public int pointsgiven = 0;

		/**
		 * The 1 and 0 suffixes mark paired per-side fields, and the same pattern repeats for the
		 * counts, points, alarms and favourites below. Keep both sides in step when adding or
		 * renaming one.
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
		 * The start, expiry, created and modified values are plain strings with no format enforced
		 * here. Comparing or doing date maths on them needs parsing first.
		 */
		@SerializedName("starttime")
		public String starttime = "";

		@SerializedName("expiretime")
		public String expiretime = "";

		@SerializedName("duration")
		public int duration = 0;

		/**
		 * answerscount is stored on its own. Nothing keeps it equal to answerscount1 plus
		 * answerscount0, so a change to one is not reflected in the others.
		 */
		@SerializedName("answerscount1")
		public int answerscount1 = 0;

		@SerializedName("answerscount0")
		public int answerscount0 = 0;

		@SerializedName("answerscount")
		public int answerscount = 0;

		@SerializedName("commentscount1")
		public int commentscount1 = 0;

		@SerializedName("commentscount0")
		public int commentscount0 = 0;

		/**
		 * The per-side totals are ints but the overall totalpoints below is a String. Summing or
		 * comparing them needs a conversion and a plan for unparseable text.
		 */
		@SerializedName("totalpoints1")
		public int totalpoints1 = 0;

		@SerializedName("totalpoints0")
		public int totalpoints0 = 0;

		@SerializedName("totalpoints")
		public String totalpoints = "";

		/**
		 * No check keeps votepointsmin at or below votepointsmax. Both default to 0, which gives
		 * an empty-width range until they are set.
		 */
		@SerializedName("votepointsmin")
		public int votepointsmin = 0;

		@SerializedName("votepointsmax")
		public int votepointsmax = 0;

		@SerializedName("status")
		public int status = 0;

		@SerializedName("winner")
		public int winner = 0;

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
		 * This count is separate from the askvoiceitem list. Nothing keeps it equal to
		 * askvoiceitem.size(), so code that reads one must not assume the other matches.
		 */
		@SerializedName("askvoiceitemnum")
		public int askvoiceitemnum = 0;
	    
		/**
		 * The list starts empty rather than null. Iterating it on a fresh instance is fine until a
		 * setter stores null.
		 */
		@SerializedName("askvoiceitem")
		public ArrayList<Common.VoiceItemInfo> askvoiceitem = new ArrayList<Common.VoiceItemInfo>();
	    
		@SerializedName("againstvoiceitem")
		public ArrayList<Common.VoiceItemInfo> againstvoiceitem = new ArrayList<Common.VoiceItemInfo>();
	    
		/**
		 * Like askvoiceitemnum, this count is not tied to againstvoiceitem.size().
		 */
		@SerializedName("againstvoiceitemnum")
		public int againstvoiceitemnum = 0;
	    
		@SerializedName("listencount1")
		public int listencount1 = 0;
	    
		@SerializedName("listencount0")
		public int listencount0 = 0;
	    
		@SerializedName("viewcount")
		public int viewcount = 0;
	    
		/**
		 * up1 and myup1 are independent ints, and the 0 side repeats the pair. No rule here bounds
		 * the my value by the total.
		 */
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
		 * sentby and opponent use different declared types, so code written for one cannot take
		 * the other without conversion.
		 */
		@SerializedName("sentby")
		public Common.TopicsSentby sentby = new Common.TopicsSentby();
		
		@SerializedName("opponent")
		public Common.TopicsOpponent opponent = new Common.TopicsOpponent();
		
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
		 * The tag list starts empty. Its element strings are not checked for empties or
		 * duplicates.
		 */
		@SerializedName("ttag")
		public ArrayList<String> ttag = new ArrayList<String>();

		/**
		 * Width and height default to 0. Dividing one by the other for an aspect ratio needs a
		 * zero guard.
		 */
		@SerializedName("width")
		public int width = 0;
		
		@SerializedName("height")
		public int height = 0;
		
		@SerializedName("ispro")
		public int ispro = 0;
		
		/**
		 * This is prebuilt as an empty object, so reading its fields on a fresh instance does not
		 * throw until setMyjoindata(null) is called.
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
		 * The caller's list is stored by reference. Later changes to that list show up here, and
		 * the reverse holds too.
		 */
		public void setAskvoiceitem(ArrayList<Common.VoiceItemInfo> askvoiceitem) {
			this.askvoiceitem = askvoiceitem;
		}

		/**
		 * This returns the live list, not a copy, so callers that modify it change this object.
		 */
		public ArrayList<Common.VoiceItemInfo> getAskvoiceitem() {
			return this.askvoiceitem;
		}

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
		 * Passing null here replaces the prebuilt default. Later calls such as getSentby() then
		 * return null.
		 */
		public void setSentby(Common.TopicsSentby sentby) {
			this.sentby = sentby;
		}

		public Common.TopicsSentby getSentby() {
			return this.sentby;
		}

		public void setOpponent(Common.TopicsOpponent opponent) {
			this.opponent = opponent;
		}

		public Common.TopicsOpponent getOpponent() {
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
		 * The list is stored by reference, as with the voice item lists. Sharing one list across
		 * instances couples their tags.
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

/**
 * All fields start non-null: strings empty, ints zero, sentby prebuilt. The fields are public, so
 * direct writes skip the setters.
 */
public static class Atcomment {

		/**
		 * The field and accessors carry an underscore that the key "id" lacks. Renaming the field
		 * does not change the key.
		 */
		@SerializedName("id")
		public int id_ = 0;

		@SerializedName("voicetype")
		public int voicetype = 0;

		@SerializedName("comment")
		public String comment = "";

		@SerializedName("photo")
		public String photo = "";

		@SerializedName("voice")
		public String voice = "";

		/**
		 * This is a plain int, separate from the voice string. It has no range or sign check.
		 */
		@SerializedName("voicetime")
		public int voicetime = 0;

		@SerializedName("tag")
		public int tag = 0;

		@SerializedName("floor")
		public int floor = 0;

		@SerializedName("fid")
		public int fid = 0;

		@SerializedName("created")
		public String created = "";


		@SerializedName("iscovered")
		public int iscovered = 0;

		@SerializedName("isfavorited")
		public int isfavorited = 0;

		/**
		 * Its type is Common.TpAvatar, not the type used by ArgueInfo's sentby. The two cannot be
		 * swapped.
		 */
		@SerializedName("sentby")
		public Common.TpAvatar sentby = new Common.TpAvatar();


		public void setId_(int id_) {
			this.id_ = id_;
		}

		public int getId_() {
			return this.id_;
		}

		public void setVoicetype(int voicetype) {
			this.voicetype = voicetype;
		}

		public int getVoicetype() {
			return this.voicetype;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}

		public String getComment() {
			return this.comment;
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

		public void setTag(int tag) {
			this.tag = tag;
		}

		public int getTag() {
			return this.tag;
		}

		public void setFloor(int floor) {
			this.floor = floor;
		}

		public int getFloor() {
			return this.floor;
		}

		public void setFid(int fid) {
			this.fid = fid;
		}

		public int getFid() {
			return this.fid;
		}

		public void setCreated(String created) {
			this.created = created;
		}

		public String getCreated() {
			return this.created;
		}

		
		
		public void setIscovered(int iscovered) {
			this.iscovered = iscovered;
		}

		public int getIscovered() {
			return this.iscovered;
		}

		public void setIsfavorited(int isfavorited) {
			this.isfavorited = isfavorited;
		}

		public int getIsfavorited() {
			return this.isfavorited;
		}

		/**
		 * Passing null replaces the prebuilt default, and getSentby() then returns null.
		 */
		public void setSentby(Common.TpAvatar sentby) {
			this.sentby = sentby;
		}

		public Common.TpAvatar getSentby() {
			return this.sentby;
		}

		
	}

/**
 * This overlaps AvatarInfo in several fields but is a separate type with no conversion between
 * them.
 */
public static class Avatar {

		@SerializedName("accountid")
		public int accountid = 0;

		@SerializedName("nickname")
		public String nickname = "";

		@SerializedName("avatar")
		public String avatar = "";

		/**
		 * face is a String while faceid is an int. Nothing here keeps the two consistent.
		 */
		@SerializedName("face")
		public String face = "";

		@SerializedName("viptypeid")
		public int viptypeid = 0;

		@SerializedName("kind")
		public int kind = 0;

		@SerializedName("rank")
		public String rank = "";

		/**
		 * The medal list starts empty, not null.
		 */
		@SerializedName("medal")
		public ArrayList<Common.AvatarMedal> medal = new ArrayList<Common.AvatarMedal>();

		@SerializedName("faceid")
		public int faceid = 0;

		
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

		public void setFace(String face) {
			this.face = face;
		}

		public String getFace() {
			return this.face;
		}

		public void setViptypeid(int viptypeid) {
			this.viptypeid = viptypeid;
		}

		public int getViptypeid() {
			return this.viptypeid;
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

		/**
		 * The list is stored by reference, so the caller and this object share it.
		 */
		public void setMedal(ArrayList<Common.AvatarMedal> medal) {
			this.medal = medal;
		}

		/**
		 * This returns the live list, so edits by the caller change this avatar.
		 */
		public ArrayList<Common.AvatarMedal> getMedal() {
			return this.medal;
		}

		public void setFaceid(int faceid) {
			this.faceid = faceid;
		}

		public int getFaceid() {
			return this.faceid;
		}

		
	}

/**
 * All fields default to zero or an empty string, so a fresh instance has no nulls. It shares
 * several keys with Common.Avatar but is a distinct type.
 */
public static class AvatarInfo {

		@SerializedName("accountid")
		public int accountid = 0;

		@SerializedName("nickname")
		public String nickname = "";

		@SerializedName("avatar")
		public String avatar = "";

		/**
		 * viptypeid and faceid are ints here, as in Common.Avatar. The setters do no range or sign
		 * checks.
		 */
		@SerializedName("viptypeid")
		public int viptypeid = 0;

		@SerializedName("faceid")
		public int faceid = 0;

		@SerializedName("vcolor")
		public int vcolor = 0;

		@SerializedName("rlevel")
		public int rlevel = 0;

		@SerializedName("rl")
		public int rl = 0;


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

		public void setFaceid(int faceid) {
			this.faceid = faceid;
		}

		public int getFaceid() {
			return this.faceid;
		}

		public void setVcolor(int vcolor) {
			this.vcolor = vcolor;
		}

		public int getVcolor() {
			return this.vcolor;
		}

		public void setRlevel(int rlevel) {
			this.rlevel = rlevel;
		}

		public int getRlevel() {
			return this.rlevel;
		}

		public void setRl(int rl) {
			this.rl = rl;
		}

		public int getRl() {
			return this.rl;
		}

		
	}

/**
 * Fields default to 0 and the empty string, never null until set.
 */
public static class AvatarMedal {

		@SerializedName("id")
		public int id_ = 0;

		@SerializedName("p")
		public String p = "";

		
		public void setId_(int id_) {
			this.id_ = id_;
		}

		public int getId_() {
			return this.id_;
		}

		public void setP(String p) {
			this.p = p;
		}

		public String getP() {
			return this.p;
		}

		
	}

/**
 * Plain holder with public fields and matching accessors. Every field starts at 0, "" or an empty
 * list, so a fresh instance holds no nulls.
 */
public static class AvatarVoice {
    @SerializedName("accountid")
    public int accountid = 0;

    @SerializedName("nickname")
    public String nickname = "";

    @SerializedName("avatar")
    public String avatar = "";

    @SerializedName("face")
    public String face = "";

    @SerializedName("viptypeid")
    public int viptypeid = 0;

    @SerializedName("kind")
    public int kind = 0;

    @SerializedName("rank")
    public String rank = "";

    /**
     * The list starts empty rather than null, so callers can iterate it without a null check
     * unless setMedal is given null.
     */
    @SerializedName("medal")
    public ArrayList<Common.AvatarMedal> medal = new ArrayList<Common.AvatarMedal>();

    @SerializedName("faceid")
    public int faceid = 0;

    @SerializedName("colortype")
    public int colortype = 0;

    @SerializedName("vcolor")
    public int vcolor = 0;

    public void setAccountid(int param) {
        this.accountid = param;
    }

    public int getAccountid() {
        return this.accountid;
    }

    public void setNickname(String param) {
        this.nickname = param;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setAvatar(String param) {
        this.avatar = param;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setFace(String param) {
        this.face = param;
    }

    public String getFace() {
        return this.face;
    }

    public void setViptypeid(int param) {
        this.viptypeid = param;
    }

    public int getViptypeid() {
        return this.viptypeid;
    }

    public void setKind(int param) {
        this.kind = param;
    }

    public int getKind() {
        return this.kind;
    }

    public void setRank(String param) {
        this.rank = param;
    }

    public String getRank() {
        return this.rank;
    }

    /**
     * Stores the caller's list itself, with no copy and no null check, so later changes to that
     * list show up here.
     */
    public void setMedal(ArrayList<Common.AvatarMedal> param) {
        this.medal = param;
    }

    public ArrayList<Common.AvatarMedal> getMedal() {
        return this.medal;
    }

    public void setFaceid(int param) {
        this.faceid = param;
    }

    public int getFaceid() {
        return this.faceid;
    }

    public void setColortype(int param) {
        this.colortype = param;
    }

    public int getColortype() {
        return this.colortype;
    }

    public void setVcolor(int param) {
        this.vcolor = param;
    }

    public int getVcolor() {
        return this.vcolor;
    }

}

/**
 * Every field starts at 0 or "", so a 0 read back cannot be told apart from a field that was never
 * set.
 */
public static class Channelchat {
    /**
     * The field is named id_ while its annotation string is "id". The accessors follow the field
     * name: setId_ and getId_.
     */
    @SerializedName("id")
    public int id_ = 0;

    @SerializedName("channelid")
    public int channelid = 0;

    @SerializedName("photo")
    public String photo = "";

    @SerializedName("voice")
    public String voice = "";

    @SerializedName("voicetime")
    public int voicetime = 0;

    @SerializedName("floor")
    public int floor = 0;

    @SerializedName("isat")
    public int isat = 0;

    @SerializedName("atedcommentid")
    public int atedcommentid = 0;

    @SerializedName("atedfloor")
    public int atedfloor = 0;

    @SerializedName("atedaccountid")
    public int atedaccountid = 0;

    @SerializedName("fid")
    public int fid = 0;

    /**
     * created is kept as an unparsed String, and nothing in this class checks its format.
     */
    @SerializedName("created")
    public String created = "";

    public void setId_(int param) {
        this.id_ = param;
    }

    public int getId_() {
        return this.id_;
    }

    public void setChannelid(int param) {
        this.channelid = param;
    }

    public int getChannelid() {
        return this.channelid;
    }

    /**
     * There is no null check here. Passing null replaces the "" default, and getPhoto then returns
     * null.
     */
    public void setPhoto(String param) {
        this.photo = param;
    }

    public String getPhoto() {
        return this.photo;
    }

    public void setVoice(String param) {
        this.voice = param;
    }

    public String getVoice() {
        return this.voice;
    }

    public void setVoicetime(int param) {
        this.voicetime = param;
    }

    public int getVoicetime() {
        return this.voicetime;
    }

    public void setFloor(int param) {
        this.floor = param;
    }

    public int getFloor() {
        return this.floor;
    }

    public void setIsat(int param) {
        this.isat = param;
    }

    public int getIsat() {
        return this.isat;
    }

    public void setAtedcommentid(int param) {
        this.atedcommentid = param;
    }

    public int getAtedcommentid() {
        return this.atedcommentid;
    }

    public void setAtedfloor(int param) {
        this.atedfloor = param;
    }

    public int getAtedfloor() {
        return this.atedfloor;
    }

    public void setAtedaccountid(int param) {
        this.atedaccountid = param;
    }

    public int getAtedaccountid() {
        return this.atedaccountid;
    }

    public void setFid(int param) {
        this.fid = param;
    }

    public int getFid() {
        return this.fid;
    }

    public void setCreated(String param) {
        this.created = param;
    }

    public String getCreated() {
        return this.created;
    }

}

/**
 * Ints start at 0 and Strings at "", so 0 and "" also stand for a field that was never set.
 */
public static class Channelcomments {
    /**
     * The field name id_ differs from its annotation string "id". Renaming the field leaves that
     * string and the accessor names to be changed separately.
     */
    @SerializedName("id")
    public int id_ = 0;

    @SerializedName("questionid")
    public int questionid = 0;

    @SerializedName("comment")
    public String comment = "";

    @SerializedName("photo")
    public String photo = "";

    @SerializedName("voice")
    public String voice = "";

    @SerializedName("voicetime")
    public int voicetime = 0;

    @SerializedName("floor")
    public int floor = 0;

    @SerializedName("isat")
    public int isat = 0;

    /**
     * atedcommentid, atedfloor and atedaccountid are independent ints. Nothing here keeps them
     * consistent with isat or with each other.
     */
    @SerializedName("atedcommentid")
    public int atedcommentid = 0;

    @SerializedName("atedfloor")
    public int atedfloor = 0;

    @SerializedName("atedaccountid")
    public int atedaccountid = 0;

    @SerializedName("fid")
    public int fid = 0;

    @SerializedName("created")
    public String created = "";

    public void setId_(int param) {
        this.id_ = param;
    }

    public int getId_() {
        return this.id_;
    }

    public void setQuestionid(int param) {
        this.questionid = param;
    }

    public int getQuestionid() {
        return this.questionid;
    }

    /**
     * Stores the argument as given, including null, which replaces the "" default.
     */
    public void setComment(String param) {
        this.comment = param;
    }

    public String getComment() {
        return this.comment;
    }

    public void setPhoto(String param) {
        this.photo = param;
    }

    public String getPhoto() {
        return this.photo;
    }

    public void setVoice(String param) {
        this.voice = param;
    }

    public String getVoice() {
        return this.voice;
    }

    public void setVoicetime(int param) {
        this.voicetime = param;
    }

    public int getVoicetime() {
        return this.voicetime;
    }

    public void setFloor(int param) {
        this.floor = param;
    }

    public int getFloor() {
        return this.floor;
    }

    public void setIsat(int param) {
        this.isat = param;
    }

    public int getIsat() {
        return this.isat;
    }

    public void setAtedcommentid(int param) {
        this.atedcommentid = param;
    }

    public int getAtedcommentid() {
        return this.atedcommentid;
    }

    public void setAtedfloor(int param) {
        this.atedfloor = param;
    }

    public int getAtedfloor() {
        return this.atedfloor;
    }

    public void setAtedaccountid(int param) {
        this.atedaccountid = param;
    }

    public int getAtedaccountid() {
        return this.atedaccountid;
    }

    public void setFid(int param) {
        this.fid = param;
    }

    public int getFid() {
        return this.fid;
    }

    public void setCreated(String param) {
        this.created = param;
    }

    public String getCreated() {
        return this.created;
    }

}

/**
 * Every field starts non-null: 0, "", an empty list, or a fresh sender object.
 */
public static class Channeltopics {
    @SerializedName("id")
    public int id_ = 0;

    @SerializedName("question")
    public String question = "";

    @SerializedName("photo")
    public String photo = "";

    @SerializedName("voice")
    public String voice = "";

    @SerializedName("voicetime")
    public int voicetime = 0;

    @SerializedName("pointsgiven")
    public int pointsgiven = 0;

    @SerializedName("fid1")
    public int fid1 = 0;

    /**
     * starttime, expiretime, created, modified and createdat are plain Strings. No parsing is done
     * here, and no order between them is checked.
     */
    @SerializedName("starttime")
    public String starttime = "";

    @SerializedName("expiretime")
    public String expiretime = "";

    @SerializedName("duration")
    public int duration = 0;

    @SerializedName("status")
    public int status = 0;

    @SerializedName("created")
    public String created = "";

    @SerializedName("modified")
    public String modified = "";

    /**
     * countdown and duration are stored as given. Neither is derived from the time strings in this
     * class.
     */
    @SerializedName("countdown")
    public int countdown = 0;

    @SerializedName("istopped")
    public int istopped = 0;

    @SerializedName("isgemed")
    public int isgemed = 0;

    @SerializedName("createdat")
    public String createdat = "";

    /**
     * askvoiceitemnum is a separate int, and nothing here ties it to askvoiceitem.size(). The two
     * can disagree, for example a count of 3 with an empty list.
     */
    @SerializedName("askvoiceitemnum")
    public int askvoiceitemnum = 0;

    /**
     * Starts as an empty list. The setter and getter share the list reference, so edits made
     * through either change this object.
     */
    @SerializedName("askvoiceitem")
    public ArrayList<Common.VoiceItemInfo> askvoiceitem = new ArrayList<Common.VoiceItemInfo>();

    @SerializedName("viewcount")
    public int viewcount = 0;

    /**
     * Starts as a new, all-default sender rather than null, so getSentby().getNickname() yields ""
     * on a fresh instance.
     */
    @SerializedName("sentby")
    public Common.ChanneltopicsSentby sentby = new Common.ChanneltopicsSentby();

    public void setId_(int param) {
        this.id_ = param;
    }

    public int getId_() {
        return this.id_;
    }

    public void setQuestion(String param) {
        this.question = param;
    }

    public String getQuestion() {
        return this.question;
    }

    public void setPhoto(String param) {
        this.photo = param;
    }

    public String getPhoto() {
        return this.photo;
    }

    public void setVoice(String param) {
        this.voice = param;
    }

    public String getVoice() {
        return this.voice;
    }

    public void setVoicetime(int param) {
        this.voicetime = param;
    }

    public int getVoicetime() {
        return this.voicetime;
    }

    public void setPointsgiven(int param) {
        this.pointsgiven = param;
    }

    public int getPointsgiven() {
        return this.pointsgiven;
    }

    public void setFid1(int param) {
        this.fid1 = param;
    }

    public int getFid1() {
        return this.fid1;
    }

    public void setStarttime(String param) {
        this.starttime = param;
    }

    public String getStarttime() {
        return this.starttime;
    }

    public void setExpiretime(String param) {
        this.expiretime = param;
    }

    public String getExpiretime() {
        return this.expiretime;
    }

    public void setDuration(int param) {
        this.duration = param;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setStatus(int param) {
        this.status = param;
    }

    public int getStatus() {
        return this.status;
    }

    public void setCreated(String param) {
        this.created = param;
    }

    public String getCreated() {
        return this.created;
    }

    public void setModified(String param) {
        this.modified = param;
    }

    public String getModified() {
        return this.modified;
    }

    public void setCountdown(int param) {
        this.countdown = param;
    }

    public int getCountdown() {
        return this.countdown;
    }

    public void setIstopped(int param) {
        this.istopped = param;
    }

    public int getIstopped() {
        return this.istopped;
    }

    public void setIsgemed(int param) {
        this.isgemed = param;
    }

    public int getIsgemed() {
        return this.isgemed;
    }

    public void setCreatedat(String param) {
        this.createdat = param;
    }

    public String getCreatedat() {
        return this.createdat;
    }

    public void setAskvoiceitemnum(int param) {
        this.askvoiceitemnum = param;
    }

    public int getAskvoiceitemnum() {
        return this.askvoiceitemnum;
    }

    public void setAskvoiceitem(ArrayList<Common.VoiceItemInfo> param) {
        this.askvoiceitem = param;
    }

    public ArrayList<Common.VoiceItemInfo> getAskvoiceitem() {
        return this.askvoiceitem;
    }

    public void setViewcount(int param) {
        this.viewcount = param;
    }

    public int getViewcount() {
        return this.viewcount;
    }

    /**
     * Accepts null. After that, getSentby returns null and any chained call on it throws.
     */
    public void setSentby(Common.ChanneltopicsSentby param) {
        this.sentby = param;
    }

    public Common.ChanneltopicsSentby getSentby() {
        return this.sentby;
    }

}

/**
 * Holds the sender referenced by Common.Channeltopics.sentby. All fields start at 0, "" or an
 * empty list, never null.
 */
public static class ChanneltopicsSentby {
    @SerializedName("accountid")
    public int accountid = 0;

    @SerializedName("nickname")
    public String nickname = "";

    @SerializedName("remarkname")
    public String remarkname = "";

    @SerializedName("avatar")
    public String avatar = "";

    @SerializedName("face")
    public String face = "";

    @SerializedName("viptypeid")
    public int viptypeid = 0;

    @SerializedName("kind")
    public int kind = 0;

    @SerializedName("rank")
    public String rank = "";

    /**
     * The element type is Common.UserShortInfoMedal, not the Common.AvatarMedal used in
     * Common.AvatarVoice, so the two medal lists are not interchangeable.
     */
    @SerializedName("medal")
    public ArrayList<Common.UserShortInfoMedal> medal = new ArrayList<Common.UserShortInfoMedal>();

    @SerializedName("colortype")
    public int colortype = 0;

    @SerializedName("vcolor")
    public int vcolor = 0;

    @SerializedName("impactpower")
    public int impactpower = 0;

    @SerializedName("listenpower")
    public int listenpower = 0;

    @SerializedName("ipowerlevel")
    public int ipowerlevel = 0;

    @SerializedName("lpowerlevel")
    public int lpowerlevel = 0;

    @SerializedName("points")
    public int points = 0;

    @SerializedName("voice")
    public String voice = "";

    /**
     * Unlike the int voicetime fields in the other holders, this one is a String. Numeric use
     * needs parsing, and the "" default does not parse as a number.
     */
    @SerializedName("voicetime")
    public String voicetime = "";

    @SerializedName("faceid")
    public int faceid = 0;

    /**
     * isfriend is an int rather than a boolean, so any non-zero value passes through unchanged.
     */
    @SerializedName("isfriend")
    public int isfriend = 0;

    public void setAccountid(int param) {
        this.accountid = param;
    }

    public int getAccountid() {
        return this.accountid;
    }

    public void setNickname(String param) {
        this.nickname = param;
    }

    public String getNickname() {
        return this.nickname;
    }

    public void setRemarkname(String param) {
        this.remarkname = param;
    }

    public String getRemarkname() {
        return this.remarkname;
    }

    public void setAvatar(String param) {
        this.avatar = param;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setFace(String param) {
        this.face = param;
    }

    public String getFace() {
        return this.face;
    }

    public void setViptypeid(int param) {
        this.viptypeid = param;
    }

    public int getViptypeid() {
        return this.viptypeid;
    }

    public void setKind(int param) {
        this.kind = param;
    }

    public int getKind() {
        return this.kind;
    }

    public void setRank(String param) {
        this.rank = param;
    }

    public String getRank() {
        return this.rank;
    }

    /**
     * Keeps the caller's list itself, with no copy and no null check.
     */
    public void setMedal(ArrayList<Common.UserShortInfoMedal> param) {
        this.medal = param;
    }

    public ArrayList<Common.UserShortInfoMedal> getMedal() {
        return this.medal;
    }

    public void setColortype(int param) {
        this.colortype = param;
    }

    public int getColortype() {
        return this.colortype;
    }

    public void setVcolor(int param) {
        this.vcolor = param;
    }

    public int getVcolor() {
        return this.vcolor;
    }

    public void setImpactpower(int param) {
        this.impactpower = param;
    }

    public int getImpactpower() {
        return this.impactpower;
    }

    public void setListenpower(int param) {
        this.listenpower = param;
    }

    public int getListenpower() {
        return this.listenpower;
    }

    public void setIpowerlevel(int param) {
        this.ipowerlevel = param;
    }

    public int getIpowerlevel() {
        return this.ipowerlevel;
    }

    public void setLpowerlevel(int param) {
        this.lpowerlevel = param;
    }

    public int getLpowerlevel() {
        return this.lpowerlevel;
    }

    public void setPoints(int param) {
        this.points = param;
    }

    public int getPoints() {
        return this.points;
    }

    public void setVoice(String param) {
        this.voice = param;
    }

    public String getVoice() {
        return this.voice;
    }

    /**
     * Takes the string as given; nothing here checks that it holds digits.
     */
    public void setVoicetime(String param) {
        this.voicetime = param;
    }

    public String getVoicetime() {
        return this.voicetime;
    }

    public void setFaceid(int param) {
        this.faceid = param;
    }

    public int getFaceid() {
        return this.faceid;
    }

    public void setIsfriend(int param) {
        this.isfriend = param;
    }

    public int getIsfriend() {
        return this.isfriend;
    }

}

/**
 * Ints default to 0 and Strings to "", so a 0 id such as opponentid cannot be told apart from one
 * never set.
 */
public static class CheckBodyInfo {
    @SerializedName("id")
    public int id_ = 0;

    @SerializedName("questionid")
    public int questionid = 0;

    @SerializedName("accountid")
    public int accountid = 0;

    /**
     * joinstatus and checkstatus are raw ints stored as given, and no range is enforced here.
     */
    @SerializedName("joinstatus")
    public int joinstatus = 0;

    @SerializedName("checkstatus")
    public int checkstatus = 0;

    @SerializedName("challengeid")
    public int challengeid = 0;

    @SerializedName("askedaccountid")
    public int askedaccountid = 0;

    @SerializedName("voice")
    public String voice = "";

    /**
     * voicetime and opponentvoicetime are ints, unlike the String voicetime in
     * Common.ChanneltopicsSentby.
     */
    @SerializedName("voicetime")
    public int voicetime = 0;

    @SerializedName("photo")
    public String photo = "";

    /**
     * The opponent fields mirror voice, voicetime and photo. Nothing here requires opponentid to
     * be set when the others are.
     */
    @SerializedName("opponentid")
    public int opponentid = 0;

    @SerializedName("opponentvoice")
    public String opponentvoice = "";

    @SerializedName("opponentvoicetime")
    public int opponentvoicetime = 0;

    @SerializedName("opponentphoto")
    public String opponentphoto = "";

    @SerializedName("created")
    public String created = "";

    /**
     * id_ is named differently from its annotation string "id". Keep the accessor names setId_ and
     * getId_ in step with the field.
     */
    public void setId_(int param) {
        this.id_ = param;
    }

    public int getId_() {
        return this.id_;
    }

    public void setQuestionid(int param) {
        this.questionid = param;
    }

    public int getQuestionid() {
        return this.questionid;
    }

    public void setAccountid(int param) {
        this.accountid = param;
    }

    public int getAccountid() {
        return this.accountid;
    }

    public void setJoinstatus(int param) {
        this.joinstatus = param;
    }

    public int getJoinstatus() {
        return this.joinstatus;
    }

    public void setCheckstatus(int param) {
        this.checkstatus = param;
    }

    public int getCheckstatus() {
        return this.checkstatus;
    }

    public void setChallengeid(int param) {
        this.challengeid = param;
    }

    public int getChallengeid() {
        return this.challengeid;
    }

    public void setAskedaccountid(int param) {
        this.askedaccountid = param;
    }

    public int getAskedaccountid() {
        return this.askedaccountid;
    }

    public void setVoice(String param) {
        this.voice = param;
    }

    public String getVoice() {
        return this.voice;
    }

    public void setVoicetime(int param) {
        this.voicetime = param;
    }

    public int getVoicetime() {
        return this.voicetime;
    }

    public void setPhoto(String param) {
        this.photo = param;
    }

    public String getPhoto() {
        return this.photo;
    }

    public void setOpponentid(int param) {
        this.opponentid = param;
    }

    public int getOpponentid() {
        return this.opponentid;
    }

    public void setOpponentvoice(String param) {
        this.opponentvoice = param;
    }

    public String getOpponentvoice() {
        return this.opponentvoice;
    }

    public void setOpponentvoicetime(int param) {
        this.opponentvoicetime = param;
    }

    public int getOpponentvoicetime() {
        return this.opponentvoicetime;
    }

    public void setOpponentphoto(String param) {
        this.opponentphoto = param;
    }

    public String getOpponentphoto() {
        return this.opponentphoto;
    }

    public void setCreated(String param) {
        this.created = param;
    }

    public String getCreated() {
        return this.created;
    }

}

/**
 * Ints default to 0 and Strings to "". No setter checks its argument, so null Strings and any int
 * value are stored unchanged.
 */
public static class CheckRecord {
    @SerializedName("id")
    public int id_ = 0;

    @SerializedName("questionid")
    public int questionid = 0;

    @SerializedName("accountid")
    public int accountid = 0;

    /**
     * result, refusetype, status and checkstatus are raw ints, and their 0 default also marks a
     * value never set.
     */
    @SerializedName("result")
    public int result = 0;

    @SerializedName("refusetype")
    public int refusetype = 0;

    @SerializedName("voice")
    public String voice = "";

    @SerializedName("voicetime")
    public int voicetime = 0;

    @SerializedName("status")
    public int status = 0;

    @SerializedName("checkstatus")
    public int checkstatus = 0;

    /**
     * The asked* and opponent* fields repeat the voice, voicetime and photo pattern. Each group is
     * set on its own, and nothing ties it to a non-zero id.
     */
    @SerializedName("askedaccountid")
    public int askedaccountid = 0;

    @SerializedName("askedvoice")
    public String askedvoice = "";

    @SerializedName("askedvoicetime")
    public int askedvoicetime = 0;

    @SerializedName("askedphoto")
    public String askedphoto = "";

    @SerializedName("opponentid")
    public int opponentid = 0;

    @SerializedName("opponentvoice")
    public String opponentvoice = "";

    @SerializedName("opponentvoicetime")
    public int opponentvoicetime = 0;

    @SerializedName("opponentphoto")
    public String opponentphoto = "";

    /**
     * incheckid is a separate int, with no link to id_ or questionid enforced in this class.
     */
    @SerializedName("incheckid")
    public int incheckid = 0;

    /**
     * created stays an unparsed String, and no date handling is done here.
     */
    @SerializedName("created")
    public String created = "";

    /**
     * Writes the field id_, whose annotation string is "id".
     */
    public void setId_(int param) {
        this.id_ = param;
    }

    public int getId_() {
        return this.id_;
    }

    public void setQuestionid(int param) {
        this.questionid = param;
    }

    public int getQuestionid() {
        return this.questionid;
    }

    public void setAccountid(int param) {
        this.accountid = param;
    }

    public int getAccountid() {
        return this.accountid;
    }

    public void setResult(int param) {
        this.result = param;
    }

    public int getResult() {
        return this.result;
    }

    public void setRefusetype(int param) {
        this.refusetype = param;
    }

    public int getRefusetype() {
        return this.refusetype;
    }

    public void setVoice(String param) {
        this.voice = param;
    }

    public String getVoice() {
        return this.voice;
    }

    public void setVoicetime(int param) {
        this.voicetime = param;
    }

    public int getVoicetime() {
        return this.voicetime;
    }

    public void setStatus(int param) {
        this.status = param;
    }

    public int getStatus() {
        return this.status;
    }

    public void setCheckstatus(int param) {
        this.checkstatus = param;
    }

    public int getCheckstatus() {
        return this.checkstatus;
    }

    public void setAskedaccountid(int param) {
        this.askedaccountid = param;
    }

    public int getAskedaccountid() {
        return this.askedaccountid;
    }

    public void setAskedvoice(String param) {
        this.askedvoice = param;
    }

    public String getAskedvoice() {
        return this.askedvoice;
    }

    public void setAskedvoicetime(int param) {
        this.askedvoicetime = param;
    }

    public int getAskedvoicetime() {
        return this.askedvoicetime;
    }

    public void setAskedphoto(String param) {
        this.askedphoto = param;
    }

    public String getAskedphoto() {
        return this.askedphoto;
    }

    public void setOpponentid(int param) {
        this.opponentid = param;
    }

    public int getOpponentid() {
        return this.opponentid;
    }

    public void setOpponentvoice(String param) {
        this.opponentvoice = param;
    }

    public String getOpponentvoice() {
        return this.opponentvoice;
    }

    public void setOpponentvoicetime(int param) {
        this.opponentvoicetime = param;
    }

    public int getOpponentvoicetime() {
        return this.opponentvoicetime;
    }

    public void setOpponentphoto(String param) {
        this.opponentphoto = param;
    }

    public String getOpponentphoto() {
        return this.opponentphoto;
    }

    public void setIncheckid(int param) {
        this.incheckid = param;
    }

    public int getIncheckid() {
        return this.incheckid;
    }

    public void setCreated(String param) {
        this.created = param;
    }

    public String getCreated() {
        return this.created;
    }

}

/**
 * Each field is paired with the key string in its annotation. Note that key "id" goes with the
 * field id_, so the annotation value, not the field name, holds the key.
 */
public static class FeedHomeInfo {
    @SerializedName("id")
    public String id_ = "";
    @SerializedName("crid")
    public String crid = "";
    @SerializedName("ftype")
    public int ftype = 0;
    @SerializedName("resourcetype")
    public int resourcetype = 0;
    @SerializedName("fby")
    public Common.TpAvatar fby = new Common.TpAvatar();
    @SerializedName("ftitle")
    public String ftitle = "";
    @SerializedName("ftime")
    public int ftime = 0;
    @SerializedName("detail")
    public Common.FeedHomeInfoDetail detail = new Common.FeedHomeInfoDetail();
    @SerializedName("picsdetail")
    public ArrayList<Common.FeedHomeInfoPicsdetail> picsdetail = new ArrayList<Common.FeedHomeInfoPicsdetail>();
    
    public void setId_ (String id_ ){
        this.id_ = id_ ;
    }
    
    public String getId_ ( ){
        return id_ ;
    }
    
    public void setCrid (String crid ){
        this.crid = crid ;
    }
    
    public String getCrid ( ){
        return crid ;
    }
    
    public void setFtype (int ftype ){
        this.ftype = ftype ;
    }
    
    public int getFtype ( ){
        return ftype ;
    }
    
    public void setResourcetype (int resourcetype ){
        this.resourcetype = resourcetype ;
    }
    
    public int getResourcetype ( ){
        return resourcetype ;
    }
    
    public void setFby (Common.TpAvatar fby ){
        this.fby = fby ;
    }
    
    public Common.TpAvatar getFby ( ){
        return fby ;
    }
    
    public void setFtitle (String ftitle ){
        this.ftitle = ftitle ;
    }
    
    public String getFtitle ( ){
        return ftitle ;
    }
    
    public void setFtime (int ftime ){
        this.ftime = ftime ;
    }
    
    public int getFtime ( ){
        return ftime ;
    }
    
    public void setDetail (Common.FeedHomeInfoDetail detail ){
        this.detail = detail ;
    }
    
    public Common.FeedHomeInfoDetail getDetail ( ){
        return detail ;
    }
    
    /**
     * Stores the caller's list itself, not a copy, so later changes on either side are shared.
     */
    public void setPicsdetail (ArrayList<Common.FeedHomeInfoPicsdetail> picsdetail ){
        this.picsdetail = picsdetail ;
    }
    
    /**
     * Returns the live list, so adding to or clearing it changes this object.
     */
    public ArrayList<Common.FeedHomeInfoPicsdetail> getPicsdetail ( ){
        return picsdetail ;
    }
    
}

/**
 * This is a larger counterpart of Common.FeedInfoDetail with extra fields and a Common.TpAvatar
 * for ruser where that class uses Common.Avatar. The two types are not interchangeable, so moving
 * data between them means copying field by field.
 */
public static class FeedHomeInfoDetail {
    @SerializedName("rtype")
    public int rtype = 0;
    @SerializedName("rid")
    public int rid = 0;
    @SerializedName("rtitle")
    public String rtitle = "";
    @SerializedName("tag")
    public String tag = "";
    /**
     * istopped is a String, while the other flag-like fields here are ints. Its default is the
     * empty string, so it has to be parsed before any numeric comparison.
     */
    @SerializedName("istopped")
    public String istopped = "";
    @SerializedName("cmtcount")
    public int cmtcount = 0;
    @SerializedName("rcmtid")
    public int rcmtid = 0;
    /**
     * An int 0 here cannot be told apart from a default that was never set. This holds for every
     * int field in the class.
     */
    @SerializedName("fmid")
    public int fmid = 0;
    @SerializedName("fmnumber")
    public String fmnumber = "";
    @SerializedName("title")
    public String title = "";
    @SerializedName("membernum")
    public int membernum = 0;
    @SerializedName("intro")
    public String intro = "";
    @SerializedName("joined")
    public int joined = 0;
    @SerializedName("ispro")
    public int ispro = 0;
    /**
     * ruser and up start as fresh objects, so a new instance can be read through them without null
     * checks, unless a setter has replaced them with null.
     */
    @SerializedName("ruser")
    public Common.TpAvatar ruser = new Common.TpAvatar();
    /**
     * The groups suffixed 1, 0 and 3 each hold fid, v, vlen and pic, and there is no group 2.
     * Group 3 is declared in a different order, with v3 first and fid3 last.
     */
    @SerializedName("fid1")
    public int fid1 = 0;
    @SerializedName("v1")
    public String v1 = "";
    /**
     * The vlenN fields pair with vN by suffix; nothing here checks that a non-empty vN has a
     * non-zero vlenN.
     */
    @SerializedName("vlen1")
    public int vlen1 = 0;
    @SerializedName("pic1")
    public String pic1 = "";
    @SerializedName("fid0")
    public int fid0 = 0;
    @SerializedName("v0")
    public String v0 = "";
    @SerializedName("vlen0")
    public int vlen0 = 0;
    @SerializedName("pic0")
    public String pic0 = "";
    @SerializedName("v3")
    public String v3 = "";
    @SerializedName("vlen3")
    public int vlen3 = 0;
    @SerializedName("pic3")
    public String pic3 = "";
    @SerializedName("fid3")
    public int fid3 = 0;
    @SerializedName("questionstatus")
    public int questionstatus = 0;
    @SerializedName("up")
    public Common.FeedHomeInfoDetailUp up = new Common.FeedHomeInfoDetailUp();
    @SerializedName("ltot")
    public int ltot = 0;
    @SerializedName("status")
    public int status = 0;
    @SerializedName("plugins")
    public int plugins = 0;
    @SerializedName("iscovered")
    public int iscovered = 0;
    
    public void setRtype (int rtype ){
        this.rtype = rtype ;
    }
    
    public int getRtype ( ){
        return rtype ;
    }
    
    public void setRid (int rid ){
        this.rid = rid ;
    }
    
    public int getRid ( ){
        return rid ;
    }
    
    public void setRtitle (String rtitle ){
        this.rtitle = rtitle ;
    }
    
    public String getRtitle ( ){
        return rtitle ;
    }
    
    public void setTag (String tag ){
        this.tag = tag ;
    }
    
    public String getTag ( ){
        return tag ;
    }
    
    public void setIstopped (String istopped ){
        this.istopped = istopped ;
    }
    
    public String getIstopped ( ){
        return istopped ;
    }
    
    public void setCmtcount (int cmtcount ){
        this.cmtcount = cmtcount ;
    }
    
    public int getCmtcount ( ){
        return cmtcount ;
    }
    
    public void setRcmtid (int rcmtid ){
        this.rcmtid = rcmtid ;
    }
    
    public int getRcmtid ( ){
        return rcmtid ;
    }
    
    public void setFmid (int fmid ){
        this.fmid = fmid ;
    }
    
    public int getFmid ( ){
        return fmid ;
    }
    
    public void setFmnumber (String fmnumber ){
        this.fmnumber = fmnumber ;
    }
    
    public String getFmnumber ( ){
        return fmnumber ;
    }
    
    public void setTitle (String title ){
        this.title = title ;
    }
    
    public String getTitle ( ){
        return title ;
    }
    
    public void setMembernum (int membernum ){
        this.membernum = membernum ;
    }
    
    public int getMembernum ( ){
        return membernum ;
    }
    
    public void setIntro (String intro ){
        this.intro = intro ;
    }
    
    public String getIntro ( ){
        return intro ;
    }
    
    public void setJoined (int joined ){
        this.joined = joined ;
    }
    
    public int getJoined ( ){
        return joined ;
    }
    
    public void setIspro (int ispro ){
        this.ispro = ispro ;
    }
    
    public int getIspro ( ){
        return ispro ;
    }
    
    /**
     * Stores the given object by reference, with no copy and no null check.
     */
    public void setRuser (Common.TpAvatar ruser ){
        this.ruser = ruser ;
    }
    
    public Common.TpAvatar getRuser ( ){
        return ruser ;
    }
    
    public void setFid1 (int fid1 ){
        this.fid1 = fid1 ;
    }
    
    public int getFid1 ( ){
        return fid1 ;
    }
    
    public void setV1 (String v1 ){
        this.v1 = v1 ;
    }
    
    public String getV1 ( ){
        return v1 ;
    }
    
    public void setVlen1 (int vlen1 ){
        this.vlen1 = vlen1 ;
    }
    
    public int getVlen1 ( ){
        return vlen1 ;
    }
    
    public void setPic1 (String pic1 ){
        this.pic1 = pic1 ;
    }
    
    public String getPic1 ( ){
        return pic1 ;
    }
    
    public void setFid0 (int fid0 ){
        this.fid0 = fid0 ;
    }
    
    public int getFid0 ( ){
        return fid0 ;
    }
    
    public void setV0 (String v0 ){
        this.v0 = v0 ;
    }
    
    public String getV0 ( ){
        return v0 ;
    }
    
    public void setVlen0 (int vlen0 ){
        this.vlen0 = vlen0 ;
    }
    
    public int getVlen0 ( ){
        return vlen0 ;
    }
    
    public void setPic0 (String pic0 ){
        this.pic0 = pic0 ;
    }
    
    public String getPic0 ( ){
        return pic0 ;
    }
    
    public void setV3 (String v3 ){
        this.v3 = v3 ;
    }
    
    public String getV3 ( ){
        return v3 ;
    }
    
    public void setVlen3 (int vlen3 ){
        this.vlen3 = vlen3 ;
    }
    
    public int getVlen3 ( ){
        return vlen3 ;
    }
    
    public void setPic3 (String pic3 ){
        this.pic3 = pic3 ;
    }
    
    public String getPic3 ( ){
        return pic3 ;
    }
    
    public void setFid3 (int fid3 ){
        this.fid3 = fid3 ;
    }
    
    public int getFid3 ( ){
        return fid3 ;
    }
    
    public void setQuestionstatus (int questionstatus ){
        this.questionstatus = questionstatus ;
    }
    
    public int getQuestionstatus ( ){
        return questionstatus ;
    }
    
    /**
     * Replaces the nested object by reference, so a caller keeping the old one will no longer see
     * updates made through this record.
     */
    public void setUp (Common.FeedHomeInfoDetailUp up ){
        this.up = up ;
    }
    
    public Common.FeedHomeInfoDetailUp getUp ( ){
        return up ;
    }
    
    public void setLtot (int ltot ){
        this.ltot = ltot ;
    }
    
    public int getLtot ( ){
        return ltot ;
    }
    
    public void setStatus (int status ){
        this.status = status ;
    }
    
    public int getStatus ( ){
        return status ;
    }
    
    public void setPlugins (int plugins ){
        this.plugins = plugins ;
    }
    
    public int getPlugins ( ){
        return plugins ;
    }
    
    public void setIscovered (int iscovered ){
        this.iscovered = iscovered ;
    }
    
    public int getIscovered ( ){
        return iscovered ;
    }
    
}

/**
 * total and upby are kept separately, and nothing here ties total to upby.size(). Setting one
 * leaves the other unchanged.
 */
public static class FeedHomeInfoDetailUp {
    @SerializedName("total")
    public int total = 0;
    @SerializedName("title")
    public String title = "";
    @SerializedName("myup")
    public int myup = 0;
    @SerializedName("upby")
    public ArrayList<Common.TpAvatar> upby = new ArrayList<Common.TpAvatar>();
    
    public void setTotal (int total ){
        this.total = total ;
    }
    
    public int getTotal ( ){
        return total ;
    }
    
    public void setTitle (String title ){
        this.title = title ;
    }
    
    public String getTitle ( ){
        return title ;
    }
    
    public void setMyup (int myup ){
        this.myup = myup ;
    }
    
    public int getMyup ( ){
        return myup ;
    }
    
    public void setUpby (ArrayList<Common.TpAvatar> upby ){
        this.upby = upby ;
    }
    
    /**
     * Returns the live list, so changes made through it show up in this object.
     */
    public ArrayList<Common.TpAvatar> getUpby ( ){
        return upby ;
    }
    
}

/**
 * Has the same field names and keys as Common.FeedInfoPicsdetail, but sentby is a Common.TpAvatar
 * and this class does not implement FeedItem. It therefore cannot be passed where a FeedItem is
 * expected.
 */
public static class FeedHomeInfoPicsdetail {
    @SerializedName("id")
    public int id_ = 0;
    @SerializedName("photo")
    public String photo = "";
    @SerializedName("photo_s")
    public String photo_s = "";
    @SerializedName("voice")
    public String voice = "";
    @SerializedName("voicetime")
    public int voicetime = 0;
    @SerializedName("newcommentcount")
    public int newcommentcount = 0;
    /**
     * created stays a String, whereas the parent's ftime is an int. No parsing or conversion
     * happens in this class.
     */
    @SerializedName("created")
    public String created = "";
    @SerializedName("commentcount")
    public int commentcount = 0;
    @SerializedName("myup")
    public int myup = 0;
    @SerializedName("uptot")
    public int uptot = 0;
    /**
     * sentby starts non-null, but setSentby(null) is accepted without a check.
     */
    @SerializedName("sentby")
    public Common.TpAvatar sentby = new Common.TpAvatar();
    
    public void setId_ (int id_ ){
        this.id_ = id_ ;
    }
    
    public int getId_ ( ){
        return id_ ;
    }
    
    public void setPhoto (String photo ){
        this.photo = photo ;
    }
    
    public String getPhoto ( ){
        return photo ;
    }
    
    public void setPhoto_s (String photo_s ){
        this.photo_s = photo_s ;
    }
    
    public String getPhoto_s ( ){
        return photo_s ;
    }
    
    public void setVoice (String voice ){
        this.voice = voice ;
    }
    
    public String getVoice ( ){
        return voice ;
    }
    
    public void setVoicetime (int voicetime ){
        this.voicetime = voicetime ;
    }
    
    public int getVoicetime ( ){
        return voicetime ;
    }
    
    public void setNewcommentcount (int newcommentcount ){
        this.newcommentcount = newcommentcount ;
    }
    
    public int getNewcommentcount ( ){
        return newcommentcount ;
    }
    
    public void setCreated (String created ){
        this.created = created ;
    }
    
    public String getCreated ( ){
        return created ;
    }
    
    public void setCommentcount (int commentcount ){
        this.commentcount = commentcount ;
    }
    
    public int getCommentcount ( ){
        return commentcount ;
    }
    
    public void setMyup (int myup ){
        this.myup = myup ;
    }
    
    public int getMyup ( ){
        return myup ;
    }
    
    public void setUptot (int uptot ){
        this.uptot = uptot ;
    }
    
    public int getUptot ( ){
        return uptot ;
    }
    
    public void setSentby (Common.TpAvatar sentby ){
        this.sentby = sentby ;
    }
    
    public Common.TpAvatar getSentby ( ){
        return sentby ;
    }
    
}

/**
 * This is a counterpart of Common.FeedHomeInfo without resourcetype. Here fby is a
 * Common.AvatarVoice instead of a Common.TpAvatar, and the class adds the pics1 and pics0 lists.
 */
public static class FeedInfo {
    @SerializedName("id")
    public String id_ = "";
    @SerializedName("crid")
    public String crid = "";
    @SerializedName("ftype")
    public int ftype = 0;
    @SerializedName("fby")
    public Common.AvatarVoice fby = new Common.AvatarVoice();
    @SerializedName("ftitle")
    public String ftitle = "";
    @SerializedName("ftime")
    public int ftime = 0;
    @SerializedName("detail")
    public Common.FeedInfoDetail detail = new Common.FeedInfoDetail();
    /**
     * All three lists start empty, never null, and stay that way until a setter replaces them.
     */
    @SerializedName("picsdetail")
    public ArrayList<Common.FeedInfoPicsdetail> picsdetail = new ArrayList<Common.FeedInfoPicsdetail>();
    /**
     * pics1 and pics0 use separate element classes that have identical fields. A list of one type
     * cannot be assigned to the other.
     */
    @SerializedName("pics1")
    public ArrayList<Common.FeedInfoPics1> pics1 = new ArrayList<Common.FeedInfoPics1>();
    @SerializedName("pics0")
    public ArrayList<Common.FeedInfoPics0> pics0 = new ArrayList<Common.FeedInfoPics0>();
    
    public void setId_ (String id_ ){
        this.id_ = id_ ;
    }
    
    public String getId_ ( ){
        return id_ ;
    }
    
    public void setCrid (String crid ){
        this.crid = crid ;
    }
    
    public String getCrid ( ){
        return crid ;
    }
    
    public void setFtype (int ftype ){
        this.ftype = ftype ;
    }
    
    public int getFtype ( ){
        return ftype ;
    }
    
    public void setFby (Common.AvatarVoice fby ){
        this.fby = fby ;
    }
    
    public Common.AvatarVoice getFby ( ){
        return fby ;
    }
    
    public void setFtitle (String ftitle ){
        this.ftitle = ftitle ;
    }
    
    public String getFtitle ( ){
        return ftitle ;
    }
    
    public void setFtime (int ftime ){
        this.ftime = ftime ;
    }
    
    public int getFtime ( ){
        return ftime ;
    }
    
    public void setDetail (Common.FeedInfoDetail detail ){
        this.detail = detail ;
    }
    
    public Common.FeedInfoDetail getDetail ( ){
        return detail ;
    }
    
    /**
     * Keeps the caller's list reference, not a copy, and the setters for pics1 and pics0 behave
     * the same way.
     */
    public void setPicsdetail (ArrayList<Common.FeedInfoPicsdetail> picsdetail ){
        this.picsdetail = picsdetail ;
    }
    
    public ArrayList<Common.FeedInfoPicsdetail> getPicsdetail ( ){
        return picsdetail ;
    }
    
    public void setPics1 (ArrayList<Common.FeedInfoPics1> pics1 ){
        this.pics1 = pics1 ;
    }
    
    public ArrayList<Common.FeedInfoPics1> getPics1 ( ){
        return pics1 ;
    }
    
    public void setPics0 (ArrayList<Common.FeedInfoPics0> pics0 ){
        this.pics0 = pics0 ;
    }
    
    public ArrayList<Common.FeedInfoPics0> getPics0 ( ){
        return pics0 ;
    }
    
}

/**
 * This is a smaller counterpart of Common.FeedHomeInfoDetail. It has no tag, counts, group 3,
 * ltot, plugins or iscovered, and its ruser and up.upby use Common.Avatar.
 */
public static class FeedInfoDetail {
    @SerializedName("rtype")
    public int rtype = 0;
    @SerializedName("rid")
    public int rid = 0;
    @SerializedName("rtitle")
    public String rtitle = "";
    @SerializedName("rcmtid")
    public int rcmtid = 0;
    @SerializedName("fmid")
    public int fmid = 0;
    @SerializedName("ruser")
    public Common.Avatar ruser = new Common.Avatar();
    @SerializedName("fid1")
    public int fid1 = 0;
    @SerializedName("v1")
    public String v1 = "";
    @SerializedName("vlen1")
    public int vlen1 = 0;
    @SerializedName("pic1")
    public String pic1 = "";
    @SerializedName("fid0")
    public int fid0 = 0;
    @SerializedName("v0")
    public String v0 = "";
    @SerializedName("vlen0")
    public int vlen0 = 0;
    @SerializedName("pic0")
    public String pic0 = "";
    @SerializedName("questionstatus")
    public int questionstatus = 0;
    @SerializedName("up")
    public Common.FeedInfoDetailUp up = new Common.FeedInfoDetailUp();
    @SerializedName("status")
    public int status = 0;
    
    public void setRtype (int rtype ){
        this.rtype = rtype ;
    }
    
    public int getRtype ( ){
        return rtype ;
    }
    
    public void setRid (int rid ){
        this.rid = rid ;
    }
    
    public int getRid ( ){
        return rid ;
    }
    
    public void setRtitle (String rtitle ){
        this.rtitle = rtitle ;
    }
    
    public String getRtitle ( ){
        return rtitle ;
    }
    
    public void setRcmtid (int rcmtid ){
        this.rcmtid = rcmtid ;
    }
    
    public int getRcmtid ( ){
        return rcmtid ;
    }
    
    public void setFmid (int fmid ){
        this.fmid = fmid ;
    }
    
    public int getFmid ( ){
        return fmid ;
    }
    
    public void setRuser (Common.Avatar ruser ){
        this.ruser = ruser ;
    }
    
    public Common.Avatar getRuser ( ){
        return ruser ;
    }
    
    public void setFid1 (int fid1 ){
        this.fid1 = fid1 ;
    }
    
    public int getFid1 ( ){
        return fid1 ;
    }
    
    public void setV1 (String v1 ){
        this.v1 = v1 ;
    }
    
    public String getV1 ( ){
        return v1 ;
    }
    
    public void setVlen1 (int vlen1 ){
        this.vlen1 = vlen1 ;
    }
    
    public int getVlen1 ( ){
        return vlen1 ;
    }
    
    public void setPic1 (String pic1 ){
        this.pic1 = pic1 ;
    }
    
    public String getPic1 ( ){
        return pic1 ;
    }
    
    public void setFid0 (int fid0 ){
        this.fid0 = fid0 ;
    }
    
    public int getFid0 ( ){
        return fid0 ;
    }
    
    public void setV0 (String v0 ){
        this.v0 = v0 ;
    }
    
    public String getV0 ( ){
        return v0 ;
    }
    
    public void setVlen0 (int vlen0 ){
        this.vlen0 = vlen0 ;
    }
    
    public int getVlen0 ( ){
        return vlen0 ;
    }
    
    public void setPic0 (String pic0 ){
        this.pic0 = pic0 ;
    }
    
    public String getPic0 ( ){
        return pic0 ;
    }
    
    public void setQuestionstatus (int questionstatus ){
        this.questionstatus = questionstatus ;
    }
    
    public int getQuestionstatus ( ){
        return questionstatus ;
    }
    
    public void setUp (Common.FeedInfoDetailUp up ){
        this.up = up ;
    }
    
    public Common.FeedInfoDetailUp getUp ( ){
        return up ;
    }
    
    public void setStatus (int status ){
        this.status = status ;
    }
    
    public int getStatus ( ){
        return status ;
    }
    
}

/**
 * Has the same shape as Common.FeedHomeInfoDetailUp, but upby holds Common.Avatar. total is a
 * separate int and is not derived from upby.size().
 */
public static class FeedInfoDetailUp {
    @SerializedName("total")
    public int total = 0;
    @SerializedName("title")
    public String title = "";
    @SerializedName("myup")
    public int myup = 0;
    @SerializedName("upby")
    public ArrayList<Common.Avatar> upby = new ArrayList<Common.Avatar>();
    
    public void setTotal (int total ){
        this.total = total ;
    }
    
    public int getTotal ( ){
        return total ;
    }
    
    public void setTitle (String title ){
        this.title = title ;
    }
    
    public String getTitle ( ){
        return title ;
    }
    
    public void setMyup (int myup ){
        this.myup = myup ;
    }
    
    public int getMyup ( ){
        return myup ;
    }
    
    public void setUpby (ArrayList<Common.Avatar> upby ){
        this.upby = upby ;
    }
    
    /**
     * Returns the live list, and changes to it show up in this object.
     */
    public ArrayList<Common.Avatar> getUpby ( ){
        return upby ;
    }
    
}

/**
 * Has the same fields and keys as Common.FeedInfoPics1, but the two are separate types. An element
 * of one cannot be added to the other's list in Common.FeedInfo.
 */
public static class FeedInfoPics0 {
    @SerializedName("id")
    public int id_ = 0;
    @SerializedName("photo")
    public String photo = "";
    @SerializedName("photo_s")
    public String photo_s = "";
    
    public void setId_ (int id_ ){
        this.id_ = id_ ;
    }
    
    public int getId_ ( ){
        return id_ ;
    }
    
    public void setPhoto (String photo ){
        this.photo = photo ;
    }
    
    public String getPhoto ( ){
        return photo ;
    }
    
    public void setPhoto_s (String photo_s ){
        this.photo_s = photo_s ;
    }
    
    public String getPhoto_s ( ){
        return photo_s ;
    }
    
}

/**
 * Has the same fields and keys as Common.FeedInfoPics0, but the two are separate types. An element
 * of one cannot be added to the other's list in Common.FeedInfo.
 */
public static class FeedInfoPics1 {
    @SerializedName("id")
    public int id_ = 0;
    @SerializedName("photo")
    public String photo = "";
    @SerializedName("photo_s")
    public String photo_s = "";
    
    public void setId_ (int id_ ){
        this.id_ = id_ ;
    }
    
    public int getId_ ( ){
        return id_ ;
    }
    
    public void setPhoto (String photo ){
        this.photo = photo ;
    }
    
    public String getPhoto ( ){
        return photo ;
    }
    
    public void setPhoto_s (String photo_s ){
        this.photo_s = photo_s ;
    }
    
    public String getPhoto_s ( ){
        return photo_s ;
    }
    
}

public static class FeedInfoPicsdetail implements FeedItem {
    @SerializedName("id")
    public int id_ = 0;
    @SerializedName("photo")
    public String photo = "";
    @SerializedName("photo_s")
    public String photo_s = "";
    @SerializedName("voice")
    public String voice = "";
    @SerializedName("voicetime")
    public int voicetime = 0;
    @SerializedName("newcommentcount")
    public int newcommentcount = 0;
    @SerializedName("created")
    public String created = "";
    @SerializedName("commentcount")
    public int commentcount = 0;
    @SerializedName("myup")
    public int myup = 0;
    @SerializedName("uptot")
    public int uptot = 0;
    @SerializedName("sentby")
    public Common.AvatarInfo sentby = new Common.AvatarInfo();
    
    public void setId_ (int id_ ){
        this.id_ = id_ ;
    }
    
    @Override
    public int getId_ ( ){
        return id_ ;
    }
    
    public void setPhoto (String photo ){
        this.photo = photo ;
    }
    
    @Override
    public String getPhoto ( ){
        return photo ;
    }
    
    public void setPhoto_s (String photo_s ){
        this.photo_s = photo_s ;
    }
    
    public String getPhoto_s ( ){
        return photo_s ;
    }

    @Override
    public void setVoice (String voice ){
        this.voice = voice ;
    }

    @Override
    public String getVoice ( ){
        return voice ;
    }

    @Override
    public void setVoicetime (int voicetime ){
        this.voicetime = voicetime ;
    }

    @Override
    public int getVoicetime ( ){
        return voicetime ;
    }

    public void setNewcommentcount (int newcommentcount ){
        this.newcommentcount = newcommentcount ;
    }
    
    public int getNewcommentcount ( ){
        return newcommentcount ;
    }

    public void setCreated (String created ){
        this.created = created ;
    }

    @Override
    public String getCreated ( ){
        return created ;
    }

    public void setCommentcount (int commentcount ){
        this.commentcount = commentcount ;
    }

    public int getCommentcount ( ){
        return commentcount ;
    }

    @Override
    public void setMyup (int myup ){
        this.myup = myup ;
    }

    @Override
    public int getMyup ( ){
        return myup ;
    }

    @Override
    public void setUptot (int uptot ){
        this.uptot = uptot ;
    }

    @Override
    public int getUptot ( ){
        return uptot ;
    }

    public void setSentby (Common.AvatarInfo sentby ){
        this.sentby = sentby ;
    }
    
    public Common.AvatarInfo getSentby ( ){
        return sentby ;
    }
    
    @Override
    public Common.Avatar getSentbyIntf ( ){
        Common.Avatar avatar = new Common.Avatar();
        // sentby is read without a check, so this throws NullPointerException if setSentby(null)
        // was called.
        avatar.accountid = this.sentby.accountid;
        avatar.avatar = this.sentby.avatar;
        avatar.nickname = this.sentby.nickname;
        avatar.faceid = this.sentby.faceid;
        avatar.viptypeid = this.sentby.viptypeid;
        return avatar;
    }
}

/**
 * The fields have no defaults. Both hold exactly what the constructor received, null included, and
 * stay public and mutable.
 */
public static class FileObj {
    public String keyName;
    public String fileName;
    
    public FileObj( String keyName,String fileName ){
        this.keyName = keyName;
        this.fileName = fileName;
    }
}

public static class FmMember {

  /**
   * Numeric fields start at 0 and string fields at the empty string, so a fresh instance never
   * returns null until a setter stores one.
   */
  @SerializedName("accountid")
  public int accountid = 0;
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
   * Setters store the argument as given, with no null or range check. The fields are also public,
   * so they can be written directly.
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

/**
 * Data holder for one JSON object. "created" and "createdat" are separate keys, kept as two
 * independent strings, and neither is parsed.
 */
public static class FmSalute {

  /**
   * Starts as a new instance, so getUser never returns null unless setUser is given null.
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
  @SerializedName("created")
  public String created = "";
  @SerializedName("createdat")
  public String createdat = "";

  /**
   * Stores the reference passed in rather than a copy, so later changes to that object show
   * through here.
   */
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

/**
 * Data holder for one JSON object. Strings start empty and numbers at zero, so an instance that is
 * built but never filled reads as empty rather than null.
 */
public static class FmTopic {

  /**
   * The JSON key is "id" while the Java field is id_. The annotation, not the field name, decides
   * the key, and the accessors keep the underscore.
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
  @SerializedName("accountid")
  public int accountid = 0;
  @SerializedName("nickname")
  public String nickname = "";
  /**
   * Starts as a fresh instance, next to the flat accountid, nickname and avatar fields. Nothing
   * here keeps the two in step.
   */
  @SerializedName("host")
  public Common.Avatar host = new Common.Avatar();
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
  /**
   * updatetime, created and createdat are stored as raw strings, with no parsing or ordering
   * check.
   */
  @SerializedName("updatetime")
  public String updatetime = "";
  /**
   * The only long field. As an int it could not hold values above 2147483647.
   */
  @SerializedName("allsizeof")
  public long allsizeof = 0L;
  @SerializedName("created")
  public String created = "";
  @SerializedName("photo")
  public String photo = "";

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

  public void setHost(Common.Avatar host) {
    this.host = host;
  }

  public Common.Avatar getHost() {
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

/**
 * Data holder for one JSON object. The field id_ is bound to the key "id".
 */
public static class FmTopicDownload {

  @SerializedName("id")
  public int id_ = 0;
  @SerializedName("fid")
  public int fid = 0;
  @SerializedName("commentid")
  public int commentid = 0;
  @SerializedName("voice")
  public String voice = "";
  @SerializedName("voicetime")
  public int voicetime = 0;
  /**
   * Starts as a new instance, so getUser is non-null until setUser stores null. setUser keeps the
   * caller's reference rather than a copy.
   */
  @SerializedName("user")
  public Common.SimpleAvatar user = new Common.SimpleAvatar();

  public void setId_(int id_) {
    this.id_ = id_;
  }

  public int getId_() {
    return this.id_;
  }

  public void setFid(int fid) {
    this.fid = fid;
  }

  public int getFid() {
    return this.fid;
  }

  public void setCommentid(int commentid) {
    this.commentid = commentid;
  }

  public int getCommentid() {
    return this.commentid;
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

  public void setUser(Common.SimpleAvatar user) {
    this.user = user;
  }

  public Common.SimpleAvatar getUser() {
    return this.user;
  }


}

/**
 * Data holder for one JSON object. id_ maps to the key "id", and user has its own type,
 * Common.FmVoiceitemUser, not the avatar types used by the other classes.
 */
public static class FmVoiceitem {

  @SerializedName("id")
  public int id_ = 0;
  @SerializedName("user")
  public Common.FmVoiceitemUser user = new Common.FmVoiceitemUser();
  @SerializedName("voice")
  public String voice = "";
  /**
   * A bare int with no unit or range enforced here.
   */
  @SerializedName("voicetime")
  public int voicetime = 0;
  @SerializedName("fid")
  public int fid = 0;
  @SerializedName("photo")
  public String photo = "";
  @SerializedName("created")
  public String created = "";

  public void setId_(int id_) {
    this.id_ = id_;
  }

  public int getId_() {
    return this.id_;
  }

  public void setUser(Common.FmVoiceitemUser user) {
    this.user = user;
  }

  public Common.FmVoiceitemUser getUser() {
    return this.user;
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

  public void setFid(int fid) {
    this.fid = fid;
  }

  public int getFid() {
    return this.fid;
  }

  public void setPhoto(String photo) {
    this.photo = photo;
  }

  public String getPhoto() {
    return this.photo;
  }

  public void setCreated(String created) {
    this.created = created;
  }

  public String getCreated() {
    return this.created;
  }
}

/**
 * Type of the user field of Common.FmVoiceitem. Every field has a non-null default, so getters
 * return 0 or the empty string until assigned.
 */
public static class FmVoiceitemUser {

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
  @SerializedName("colortype")
  public int colortype = 0;
  /**
   * Kept as a String, unlike the int fields around it.
   */
  @SerializedName("rank")
  public String rank = "";
  @SerializedName("vcolor")
  public int vcolor = 0;

  /**
   * Setters assign without validation. The fields are public, so these accessors are not the only
   * way values change.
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

public static class Gcomment {

  @SerializedName("id")
  public int id_ = 0;
  @SerializedName("questionid")
  public int questionid = 0;
  @SerializedName("comment")
  public String comment = "";
  @SerializedName("photo")
  public String photo = "";
  @SerializedName("voice")
  public String voice = "";
  @SerializedName("voicetime")
  public int voicetime = 0;
  /**
   * An int here, while Common.FmTopic stores its tag as a String.
   */
  @SerializedName("tag")
  public int tag = 0;
  @SerializedName("floor")
  public int floor = 0;
  @SerializedName("isat")
  public int isat = 0;
  /**
   * atedcommentid, atedfloor, atedaccountid, atedvoice and atedfid are separate keys. Nothing here
   * keeps them consistent with each other or with atedman.
   */
  @SerializedName("atedcommentid")
  public int atedcommentid = 0;
  @SerializedName("atedfloor")
  public int atedfloor = 0;
  @SerializedName("atedaccountid")
  public int atedaccountid = 0;
  @SerializedName("iscovered")
  public int iscovered = 0;
  @SerializedName("fid")
  public int fid = 0;
  /**
   * A raw string, not parsed or validated here.
   */
  @SerializedName("created")
  public String created = "";
  /**
   * up and myup are independent ints, and no code here ties one to the other.
   */
  @SerializedName("up")
  public int up = 0;
  @SerializedName("myup")
  public int myup = 0;
  @SerializedName("isfavorited")
  public int isfavorited = 0;
  @SerializedName("voicetype")
  public int voicetype = 0;
  /**
   * sentby and atedman start as two distinct instances, so filling one never changes the other.
   * The setters can make them share one object if given the same reference.
   */
  @SerializedName("sentby")
  public Common.AvatarInfo sentby = new Common.AvatarInfo();
  @SerializedName("atedman")
  public Common.AvatarInfo atedman = new Common.AvatarInfo();
  @SerializedName("atedvoice")
  public String atedvoice = "";
  @SerializedName("atedfid")
  public int atedfid = 0;

  /**
   * Setters store values unchecked, and object setters keep the caller's reference, so passing
   * null replaces the non-null default.
   */
  public void setId_(int id_) {
    this.id_ = id_;
  }

  public int getId_() {
    return this.id_;
  }

  public void setQuestionid(int questionid) {
    this.questionid = questionid;
  }

  public int getQuestionid() {
    return this.questionid;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public String getComment() {
    return this.comment;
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

  public void setTag(int tag) {
    this.tag = tag;
  }

  public int getTag() {
    return this.tag;
  }

  public void setFloor(int floor) {
    this.floor = floor;
  }

  public int getFloor() {
    return this.floor;
  }

  public void setIsat(int isat) {
    this.isat = isat;
  }

  public int getIsat() {
    return this.isat;
  }

  public void setAtedcommentid(int atedcommentid) {
    this.atedcommentid = atedcommentid;
  }

  public int getAtedcommentid() {
    return this.atedcommentid;
  }

  public void setAtedfloor(int atedfloor) {
    this.atedfloor = atedfloor;
  }

  public int getAtedfloor() {
    return this.atedfloor;
  }

  public void setAtedaccountid(int atedaccountid) {
    this.atedaccountid = atedaccountid;
  }

  public int getAtedaccountid() {
    return this.atedaccountid;
  }

  public void setIscovered(int iscovered) {
    this.iscovered = iscovered;
  }

  public int getIscovered() {
    return this.iscovered;
  }

  public void setFid(int fid) {
    this.fid = fid;
  }

  public int getFid() {
    return this.fid;
  }

  public void setCreated(String created) {
    this.created = created;
  }

  public String getCreated() {
    return this.created;
  }

  public void setUp(int up) {
    this.up = up;
  }

  public int getUp() {
    return this.up;
  }

  public void setMyup(int myup) {
    this.myup = myup;
  }

  public int getMyup() {
    return this.myup;
  }

  public void setIsfavorited(int isfavorited) {
    this.isfavorited = isfavorited;
  }

  public int getIsfavorited() {
    return this.isfavorited;
  }

  public void setVoicetype(int voicetype) {
    this.voicetype = voicetype;
  }

  public int getVoicetype() {
    return this.voicetype;
  }

  public void setSentby(Common.AvatarInfo sentby) {
    this.sentby = sentby;
  }

  public Common.AvatarInfo getSentby() {
    return this.sentby;
  }

  public void setAtedman(Common.AvatarInfo atedman) {
    this.atedman = atedman;
  }

  public Common.AvatarInfo getAtedman() {
    return this.atedman;
  }

  public void setAtedvoice(String atedvoice) {
    this.atedvoice = atedvoice;
  }

  public String getAtedvoice() {
    return this.atedvoice;
  }

  public void setAtedfid(int atedfid) {
    this.atedfid = atedfid;
  }

  public int getAtedfid() {
    return this.atedfid;
  }
}

/**
 * Data holder for one JSON object. id_ is bound to the key "id".
 */
public static class Group {

  @SerializedName("id")
  public int id_ = 0;
  @SerializedName("type")
  public int type = 0;
  /**
   * No check ties currentmembercount to maxmembercount, so any pair is stored as given.
   */
  @SerializedName("currentmembercount")
  public int currentmembercount = 0;
  @SerializedName("maxmembercount")
  public int maxmembercount = 0;
  /**
   * Starts as a new instance, so getThread is non-null until setThread stores null.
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

/**
 * Data holder for one JSON object. id_ is bound to the key "id", and every field starts non-null,
 * so getters return 0, "" or an empty list until assigned.
 */
public static class Hcomment {

  @SerializedName("id")
  public int id_ = 0;
  @SerializedName("questionid")
  public int questionid = 0;
  @SerializedName("comment")
  public String comment = "";
  @SerializedName("photo")
  public String photo = "";
  @SerializedName("voice")
  public String voice = "";
  @SerializedName("voicetime")
  public int voicetime = 0;
  @SerializedName("floor")
  public int floor = 0;
  @SerializedName("iscovered")
  public int iscovered = 0;
  @SerializedName("fid")
  public int fid = 0;
  @SerializedName("created")
  public String created = "";
  @SerializedName("up")
  public int up = 0;
  @SerializedName("myup")
  public int myup = 0;
  @SerializedName("bigup")
  public int bigup = 0;
  /**
   * A separate count. Nothing here keeps it equal to reply.size().
   */
  @SerializedName("replynum")
  public int replynum = 0;
  @SerializedName("isfavorited")
  public int isfavorited = 0;
  /**
   * sentby uses Common.HcommentSentby, not the Common.AvatarInfo type that Common.Gcomment uses.
   */
  @SerializedName("votech")
  public Common.VoteSide votech = new Common.VoteSide();
  /**
   * Both lists start empty rather than null, so callers can iterate without a null check unless a
   * setter stored null.
   */
  @SerializedName("voiceitem")
  public ArrayList<Common.ItemShortInfo> voiceitem = new ArrayList<Common.ItemShortInfo>();
  @SerializedName("sentby")
  public Common.HcommentSentby sentby = new Common.HcommentSentby();
  @SerializedName("reply")
  public ArrayList<Common.Hreply> reply = new ArrayList<Common.Hreply>();

  public void setId_(int id_) {
    this.id_ = id_;
  }

  public int getId_() {
    return this.id_;
  }

  public void setQuestionid(int questionid) {
    this.questionid = questionid;
  }

  public int getQuestionid() {
    return this.questionid;
  }

  public void setComment(String comment) {
    this.comment = comment;
  }

  public String getComment() {
    return this.comment;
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

  public void setFloor(int floor) {
    this.floor = floor;
  }

  public int getFloor() {
    return this.floor;
  }

  public void setIscovered(int iscovered) {
    this.iscovered = iscovered;
  }

  public int getIscovered() {
    return this.iscovered;
  }

  public void setFid(int fid) {
    this.fid = fid;
  }

  public int getFid() {
    return this.fid;
  }

  public void setCreated(String created) {
    this.created = created;
  }

  public String getCreated() {
    return this.created;
  }

  public void setUp(int up) {
    this.up = up;
  }

  public int getUp() {
    return this.up;
  }

  public void setMyup(int myup) {
    this.myup = myup;
  }

  public int getMyup() {
    return this.myup;
  }

  public void setBigup(int bigup) {
    this.bigup = bigup;
  }

  public int getBigup() {
    return this.bigup;
  }

  public void setReplynum(int replynum) {
    this.replynum = replynum;
  }

  public int getReplynum() {
    return this.replynum;
  }

  public void setIsfavorited(int isfavorited) {
    this.isfavorited = isfavorited;
  }

  public int getIsfavorited() {
    return this.isfavorited;
  }

  public void setVotech(Common.VoteSide votech) {
    this.votech = votech;
  }

  public Common.VoteSide getVotech() {
    return this.votech;
  }

  /**
   * Stores the caller's list itself, not a copy. Later changes to that list show here, and
   * getVoiceitem hands out the same live list.
   */
  public void setVoiceitem(ArrayList<Common.ItemShortInfo> voiceitem) {
    this.voiceitem = voiceitem;
  }

  public ArrayList<Common.ItemShortInfo> getVoiceitem() {
    return this.voiceitem;
  }

  public void setSentby(Common.HcommentSentby sentby) {
    this.sentby = sentby;
  }

  public Common.HcommentSentby getSentby() {
    return this.sentby;
  }

  /**
   * Same sharing rule as setVoiceitem: the list object is kept, and getReply returns it for
   * in-place changes.
   */
  public void setReply(ArrayList<Common.Hreply> reply) {
    this.reply = reply;
  }

  public ArrayList<Common.Hreply> getReply() {
    return this.reply;
  }
}

/**
 * Type of the sentby field of Common.Hcomment. Every field has a non-null default of 0 or the
 * empty string.
 */
public static class HcommentSentby {

  @SerializedName("accountid")
  public int accountid = 0;
  @SerializedName("nickname")
  public String nickname = "";
  @SerializedName("avatar")
  public String avatar = "";
  @SerializedName("faceid")
  public int faceid = 0;
  @SerializedName("viptypeid")
  public int viptypeid = 0;
  @SerializedName("vcolor")
  public int vcolor = 0;
  @SerializedName("jointype")
  public int jointype = 0;

  /**
   * Setters assign without checks. The fields are public, so values can also change without
   * passing through these methods.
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

  public void setFaceid(int faceid) {
    this.faceid = faceid;
  }

  public int getFaceid() {
    return this.faceid;
  }

  public void setViptypeid(int viptypeid) {
    this.viptypeid = viptypeid;
  }

  public int getViptypeid() {
    return this.viptypeid;
  }

  public void setVcolor(int vcolor) {
    this.vcolor = vcolor;
  }

  public int getVcolor() {
    return this.vcolor;
  }

  public void setJointype(int jointype) {
    this.jointype = jointype;
  }

  public int getJointype() {
    return this.jointype;
  }


}

/**
 * One record with about seventy public fields. Each field carries an annotation whose string
 * equals the field's own name, except id_. The class keeps no rule between fields. Every setter
 * stores its argument as given, with no range check, no null check and no copy. Because the fields
 * are public, any code can also write them without going through the setters.
 */
public static class Topics
{
	/**
	 * The Java name ends in an underscore but the annotation string is plain "id". Renaming the
	 * field does not change that string, so the two must be edited separately.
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
	/**
	 * This voicetime is an int, while Common.TopicsOpponent and Common.TopicsSentby each hold
	 * their own voicetime as a String.
	 */
	@SerializedName("voicetime")
	public int voicetime;
	@SerializedName("pointsgiven")
	public int pointsgiven;
	@SerializedName("fid1")
	public int fid1;
	@SerializedName("fid0")
	public int fid0;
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
	 * totalpoints1 and totalpoints0 are int, but this total is held as a String. Arithmetic that
	 * mixes them needs an explicit parse. The constructor's default "" makes Integer.parseInt
	 * throw NumberFormatException, so a parse needs a fallback.
	 */
	@SerializedName("totalpoints")
	public String totalpoints;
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
	 * This count and the askvoiceitem list below are set independently. Nothing here keeps
	 * askvoiceitemnum equal to askvoiceitem.size(), so a caller that changes one must update the
	 * other itself.
	 */
	@SerializedName("askvoiceitemnum")
	public int askvoiceitemnum;
	@SerializedName("askvoiceitem")
	public ArrayList<Common.VoiceItemInfo> askvoiceitem;
	@SerializedName("againstvoiceitem")
	public ArrayList<Common.VoiceItemInfo> againstvoiceitem;
	/**
	 * Like askvoiceitemnum, this count is not tied to againstvoiceitem.size(); each setter stores
	 * only its own value.
	 */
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
	@SerializedName("sentby")
	public Common.TopicsSentby sentby;
	@SerializedName("opponent")
	public Common.TopicsOpponent opponent;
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
	@SerializedName("ttag")
	public java.util.ArrayList<String> ttag;
	@SerializedName("width")
	public int width;
	@SerializedName("height")
	public int height;
	@SerializedName("ispro")
	public int ispro;

	/**
	 * Every String starts as "", and every list and nested object starts as a new empty instance.
	 * A freshly built object therefore returns no null from any getter. That holds only until a
	 * setter or a direct field write stores null. Each instance gets its own lists and nested
	 * objects, so none are shared between instances.
	 */
	public Topics(){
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
		this.sentby = new Common.TopicsSentby();
		this.opponent = new Common.TopicsOpponent();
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
	 * The list is stored by reference, not copied. Later changes the caller makes to it show up in
	 * this object, and getAskvoiceitem hands back the same live list. setAgainstvoiceitem and
	 * setTtag behave the same way.
	 */
	public void setAskvoiceitem(java.util.ArrayList<Common.VoiceItemInfo> askvoiceitem){
		this.askvoiceitem = askvoiceitem;
	}

	public java.util.ArrayList<Common.VoiceItemInfo> getAskvoiceitem(){
		return this.askvoiceitem;
	}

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
	 * This replaces the whole nested object. Passing null discards the instance the constructor
	 * made, and a later getSentby().getNickname() would then throw NullPointerException.
	 * setOpponent has the same effect on the opponent field.
	 */
	public void setSentby(Common.TopicsSentby sentby){
		this.sentby = sentby;
	}

	public Common.TopicsSentby getSentby(){
		return this.sentby;
	}

	public void setOpponent(Common.TopicsOpponent opponent){
		this.opponent = opponent;
	}

	public Common.TopicsOpponent getOpponent(){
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

/**
 * This class has exactly the same fields and annotation strings as Common.TopicsSentby, yet it is
 * a separate type. A field added, removed or retyped in one is not reflected in the other, so
 * changes must be made in both.
 */
public static class TopicsOpponent
{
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
	@SerializedName("medal")
	public ArrayList<Common.UserShortInfoMedal> medal;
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
	 * Held as a String, while Common.Topics keeps its voicetime and opponentvoicetime as int.
	 * Comparing or adding them needs an explicit parse, and the default "" does not parse as a
	 * number.
	 */
	@SerializedName("voicetime")
	public String voicetime;
	@SerializedName("faceid")
	public int faceid;
	@SerializedName("isfriend")
	public int isfriend;

	/**
	 * Strings start as "" and medal starts as a new empty list, so a fresh instance returns no
	 * null from any getter. setMedal later stores the caller's list itself, not a copy.
	 */
	public TopicsOpponent(){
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

	public void setMedal(java.util.ArrayList<Common.UserShortInfoMedal> medal){
		this.medal = medal;
	}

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

	public int getIsfriend(){
		return this.isfriend;
	}

}

/**
 * This class has exactly the same fields and annotation strings as Common.TopicsOpponent, yet it
 * is a separate type. A field added, removed or retyped in one is not reflected in the other, so
 * changes must be made in both.
 */
public static class TopicsSentby
{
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
	 * Held as a String, while Common.Topics keeps its voicetime as int. Comparing the two needs an
	 * explicit parse, and the default "" does not parse as a number.
	 */
	@SerializedName("voicetime")
	public String voicetime;
	@SerializedName("faceid")
	public int faceid;
	@SerializedName("isfriend")
	public int isfriend;

	/**
	 * Strings start as "" and medal starts as a new empty list, so a fresh instance returns no
	 * null from any getter. setMedal later stores the caller's list itself, not a copy.
	 */
	public TopicsSentby(){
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

	public void setMedal(java.util.ArrayList<Common.UserShortInfoMedal> medal){
		this.medal = medal;
	}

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

	public int getIsfriend(){
		return this.isfriend;
	}

}

/**
 * Every field starts at 0, "" or a new nested object, so a fresh instance never returns null from
 * a getter. The fields are public, so code can also write them without going through the setters.
 */
public static class TpAd {

//------------------------------------------------------	  (ID)(变量类型:int)
	@SerializedName("id")
	public int id_ = 0;
	public void setId_(final int id_){
		this.id_ =id_;
	}
	public int getId_(){
		return this.id_;
	}
//------------------------------------------------------	  (CONTENTTYPE)(变量类型:int)
	@SerializedName("contenttype")
	public int contenttype = 0;
	public void setContenttype(final int contenttype){
		this.contenttype =contenttype;
	}
	public int getContenttype(){
		return this.contenttype;
	}
//------------------------------------------------------	  (TITLE)(变量类型:String)
	@SerializedName("title")
	public String title = "";
	public void setTitle(final String title){
		this.title =title;
	}
	public String getTitle(){
		return this.title;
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
//------------------------------------------------------	  (PICTURE)(变量类型:String)
	@SerializedName("picture")
	public String picture = "";
	public void setPicture(final String picture){
		this.picture =picture;
	}
	public String getPicture(){
		return this.picture;
	}
//------------------------------------------------------	  (ANNOTATIONS)(变量类型:Common.TpAdAnnotations)
	@SerializedName("annotations")
	public Common.TpAdAnnotations annotations = new Common.TpAdAnnotations();
	/**
	 * Stores the reference exactly as passed. A null here replaces the default object, and
	 * getAnnotations then returns null.
	 */
	public void setAnnotations(final Common.TpAdAnnotations annotations){
		this.annotations =annotations;
	}
	public Common.TpAdAnnotations getAnnotations(){
		return this.annotations;
	}
//------------------------------------------------------	  (ltot)(变量类型:int)
	@SerializedName("ltot")
	public int ltot = 0;
	public void setLtot(final int ltot){
		this.ltot =ltot;
	}
	public int getLtot(){
		return this.ltot;
	}
	
	
}

/**
 * Holds only ints that default to 0 and strings that default to "", so an untouched instance reads
 * as all zeros and empty text. qid and questionid are separate fields under separate keys, and
 * setting one leaves the other as it was.
 */
public static class TpAdAnnotations {

//------------------------------------------------------	  (QUESTIONTYPE)(变量类型:int)
	@SerializedName("questiontype")
	public int questiontype = 0;
	/**
	 * This questiontype has nothing to do with the field of the same key on Common.Tps. The two
	 * objects share no state.
	 */
	public void setQuestiontype(final int questiontype){
		this.questiontype =questiontype;
	}
	public int getQuestiontype(){
		return this.questiontype;
	}
//------------------------------------------------------	  (QUESTIONID)(变量类型:int)
	@SerializedName("questionid")
	public int questionid = 0;
	public void setQuestionid(final int questionid){
		this.questionid =questionid;
	}
	public int getQuestionid(){
		return this.questionid;
	}
//------------------------------------------------------	  (QID)(变量类型:int)
	@SerializedName("qid")
	public int qid = 0;
	public void setQid(final int qid){
		this.qid =qid;
	}
	public int getQid(){
		return this.qid;
	}
//------------------------------------------------------	  (subjectid)(变量类型:int)
	@SerializedName("subjectid")
	public int subjectid = 0;
	public void setSubjectid(final int subjectid){
		this.subjectid =subjectid;
	}
	public int getSubjectid(){
		return this.subjectid;
	}	
//------------------------------------------------------	  (url)(变量类型:String)
	@SerializedName("url")
	public String url = "";
	public void setUrl(final String url){
		this.url =url;
	}
	public String getUrl(){
		return this.url;
	}	
//------------------------------------------------------	  (title)(变量类型:String)
	@SerializedName("title")
	public String title = "";
	public void setTitle(final String title){
		this.title =title;
	}
	public String getTitle(){
		return this.title;
	}	
//------------------------------------------------------	  (channelid)(变量类型:int)
	@SerializedName("channelid")
	public int channelid = 0;
	public void setChannelid(final int channelid){
		this.channelid =channelid;
	}
	public int getChannelid(){
		return this.channelid;
	}
//------------------------------------------------------	  (fmid)(变量类型:int)
	@SerializedName("fmid")
	public int fmid = 0;
	public void setFmid(final int fmid){
		this.fmid =fmid;
	}
	public int getFmid(){
		return this.fmid;
	}
//------------------------------------------------------	  (mtype)(变量类型:int)
	@SerializedName("mtype")
	public int mtype = 0;
	public void setMtype(final int mtype){
		this.mtype =mtype;
	}
	public int getMtype(){
		return this.mtype;
	}
//------------------------------------------------------	  (categoryid)(变量类型:int)
	@SerializedName("categoryid")
	public int categoryid = 0;
	public void setCategoryid(final int categoryid){
		this.categoryid =categoryid;
	}
	public int getCategoryid(){
		return this.categoryid;
	}
}

/**
 * Uses the same six keys as Common.TpsSentby and Common.TpsOpponent but is a separate type without
 * isfriend. Values have to be copied field by field between them.
 */
public static class TpAvatar {

//------------------------------------------------------	  (ACCOUNTID)(变量类型:int)
	@SerializedName("accountid")
	public int accountid = 0;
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
	
	
}

/**
 * Every field starts at 0, "", a new empty list or a new nested object, so a fresh instance never
 * returns null from a getter. The setters store what they are given without checks, so the only
 * way a getter returns null is a null passed in or written to the public field.
 */
public static class Tps {
	
//------------------------------------------------------	  (TPSID)(变量类型:int)
	@SerializedName("id")
	public int id_ = 0;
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
	 * Keeps the caller's list itself, not a copy, so later changes the caller makes to that list
	 * show up here.
	 */
	public void setTag(final ArrayList<String> tag){
		this.tag =tag;
	}
	/**
	 * Returns the live list. Adding to or clearing it changes this object directly.
	 */
	public ArrayList<String> getTag(){
		return this.tag;
	}
//------------------------------------------------------	  (PHOTO)(变量类型:String)
	@SerializedName("photo")
	public String photo = "";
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
	 * The time fields (starttime, expiretime, created, modified, createdat) are plain strings
	 * defaulting to "". Nothing here parses or compares them.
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
	/**
	 * duration and countdown are stored as given and are not derived from starttime or expiretime.
	 */
	public void setDuration(final int duration){
		this.duration =duration;
	}
	public int getDuration(){
		return this.duration;
	}
//------------------------------------------------------	  (ANSWERSCOUNT1)(变量类型:int)
	@SerializedName("answerscount1")
	public int answerscount1 = 0;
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
	/**
	 * answerscount is stored on its own and is not computed from answerscount0 and answerscount1.
	 * If those hold 3 and 4, this can still read 0.
	 */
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
	 * This total is a String while totalpoints0 and totalpoints1 are ints. Adding them means
	 * parsing this value first, and the default "" makes Integer.parseInt throw
	 * NumberFormatException.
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
	 * Both votepointsmin and votepointsmax default to 0. Nothing here checks that the minimum
	 * stays at or below the maximum.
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
	 * Not linked to the questiontype field on Common.TpAdAnnotations.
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
	 * The count is kept apart from askvoiceitem. After setAskvoiceitem with three items, this
	 * still reads whatever was last set, 0 by default.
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
	 * Stores the given list reference, so the caller and this object share one list.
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
	public void setAgainstvoiceitem(final ArrayList<Common.VoiceItemInfo> againstvoiceitem){
		this.againstvoiceitem =againstvoiceitem;
	}
	public ArrayList<Common.VoiceItemInfo> getAgainstvoiceitem(){
		return this.againstvoiceitem;
	}
//------------------------------------------------------	  (Againstvoiceitemnum)(变量类型:int)
	@SerializedName("againstvoiceitemnum")
	public int againstvoiceitemnum = 0;
	/**
	 * Like askvoiceitemnum, this count is not updated when againstvoiceitem changes.
	 */
	public void setAgainstvoiceitemnum(final int againstvoiceitemnum){
		this.againstvoiceitemnum =againstvoiceitemnum;
	}
	public int getAgainstvoiceitemnum(){
		return this.againstvoiceitemnum;
	}
//------------------------------------------------------	  (LISTENCOUNT1)(变量类型:int)
	@SerializedName("listencount1")
	public int listencount1 = 0;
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
	 * up1 and up0 are ints under the keys "up1" and "up0", distinct from the nested object under
	 * "up". These three keys must stay distinct when renaming.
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
//------------------------------------------------------	  (sentby)(变量类型:Common.TpsSentby)
	@SerializedName("sentby")
	public Common.TpsSentby sentby = new Common.TpsSentby();
	/**
	 * Defaults to an empty Common.TpsSentby, so reading getSentby().nickname gives "" rather than
	 * a NullPointerException unless null was set.
	 */
	public void setSentby(final Common.TpsSentby sentby){
		this.sentby =sentby;
	}
	public Common.TpsSentby getSentby(){
		return this.sentby;
	}
//------------------------------------------------------	  (opponent)(变量类型:Common.TpsOpponent)
	@SerializedName("opponent")
	public Common.TpsOpponent opponent = new Common.TpsOpponent();
	/**
	 * Defaults to an empty Common.TpsOpponent. It is a separate type from sentby even though the
	 * fields match.
	 */
	public void setOpponent(final Common.TpsOpponent opponent){
		this.opponent =opponent;
	}
	public Common.TpsOpponent getOpponent(){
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
	 * Not linked to the ltot field on Common.TpAd. Each object carries its own value.
	 */
	public void setLtot(final int ltot){
		this.ltot =ltot;
	}
	public int getLtot(){
		return this.ltot;
	}
//------------------------------------------------------	  (FMINFO)(变量类型:Common.TpsFminfo)
	@SerializedName("fminfo")
	public Common.TpsFminfo fminfo = new Common.TpsFminfo();
	/**
	 * Defaults to an empty Common.TpsFminfo, whose id_ is 0 and whose strings are empty.
	 */
	public void setFminfo(final Common.TpsFminfo fminfo){
		this.fminfo =fminfo;
	}
	public Common.TpsFminfo getFminfo(){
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
	public void setPlugins(final int plugins){
		this.plugins =plugins;
	}
	public int getPlugins(){
		return this.plugins;
	}
//------------------------------------------------------	  (VOTE)(变量类型:Common.TpsVote)
	@SerializedName("vote")
	public Common.TpsVote vote = new Common.TpsVote();
	public void setVote(final Common.TpsVote vote){
		this.vote =vote;
	}
	public Common.TpsVote getVote(){
		return this.vote;
	}
}

/**
 * fmnumber is a String, so leading zeros and non-digit characters are kept as received. id_ uses
 * the key "id", the same as on Common.Tps.
 */
public static class TpsFminfo {

//------------------------------------------------------	  (ID)(变量类型:int)
	@SerializedName("id")
	public int id_ = 0;
	public void setId_(final int id_){
		this.id_ =id_;
	}
	public int getId_(){
		return this.id_;
	}
//------------------------------------------------------	  (fmnumber)(变量类型:String)
	@SerializedName("fmnumber")
	public String fmnumber = "";
	public void setFmnumber(final String fmnumber){
		this.fmnumber =fmnumber;
	}
	public String getFmnumber(){
		return this.fmnumber;
	}
//------------------------------------------------------	  (title)(变量类型:String)
	@SerializedName("title")
	public String title = "";
	public void setTitle(final String title){
		this.title =title;
	}
	public String getTitle(){
		return this.title;
	}
}

/**
 * Has the same fields and keys as Common.TpsSentby but is a distinct type, so neither can stand in
 * for the other. Common.TpAvatar has the same fields except isfriend.
 */
public static class TpsOpponent {

//------------------------------------------------------	  (ACCOUNTID)(变量类型:int)
	@SerializedName("accountid")
	public int accountid = 0;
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
	 * isfriend is an int defaulting to 0, not a boolean. Any integer passed here is stored
	 * unchanged, with no range check.
	 */
	public void setIsfriend(final int isfriend){
		this.isfriend =isfriend;
	}
	public int getIsfriend(){
		return this.isfriend;
	}
}

/**
 * Has the same fields and keys as Common.TpsOpponent but is a separate type. Copying between them,
 * or to Common.TpAvatar, has to go field by field.
 */
public static class TpsSentby {

//------------------------------------------------------	  (ACCOUNTID)(变量类型:int)
	@SerializedName("accountid")
	public int accountid = 0;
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
	 * isfriend is an int that starts at 0. The setter accepts any value, so callers cannot assume
	 * only 0 or 1.
	 */
	public void setIsfriend(final int isfriend){
		this.isfriend =isfriend;
	}
	public int getIsfriend(){
		return this.isfriend;
	}
}

	public static class FavoriteVoice {
		public String created = "";
		public int fid = 0;
		public int questionid = 0;
		public int questiontype = 0;
		public FavoriteVoiceSentby sentby;
		public int thumb = 0;
		public String title = "";
		public int vcid = 0;
		public String voice = "";
		public int voicetime = 0;
		public int voicetype = 0;
	}

	public static class FavoriteVoiceSentby {
		public int viptypeid = 0;
		public String avatar = "";
		public int faceid = 0;
		public int accountid = 0;
		public String nickname = "";
		public int vcolor = 0;
	}

	public static class FmComment {
		@SerializedName("id")
		public int id_ = 0;
		public int topicid = 0;
		public FmCommentUser user;
		public String voice = "";
		public int fid = 0;
		public int floor = 0;
		public String photo = "";
		public int voicetime = 0;

		public int getFid() {
			return this.fid;
		}

		public int getFloor() {
			return this.floor;
		}

		public int getId_() {
			return this.id_;
		}

		public String getPhoto() {
			return this.photo;
		}

		public String getVoice() {
			return this.voice;
		}

		public int getVoicetime() {
			return this.voicetime;
		}
	}

	public static class FmCommentUser {
		public int viptypeid = 0;
		public String avatar = "";
		public int faceid = 0;
		public int accountid = 0;
		public String nickname = "";
		public int vcolor = 0;
	}

	public static class FmInfo {
		public int bcount = 0;
		public int caid = 0;
		public String caname = "";
		public FmInfoChief chief;
		public String description = "";
		public String fmnumber = "";
		public String icon = "";
		@SerializedName("id")
		public int id_ = 0;
		public int isjoin = 0;
		public String members = "";
		public String title = "";

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public void setId_(int id_) {
			this.id_ = id_;
		}

		public void setIsjoin(int isjoin) {
			this.isjoin = isjoin;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

	public static class FmInfoChief {
		public String nickname = "";
	}

	public static class FmItem {
		public FmItemCategory category;
		public FmItemChief chief;
		public String description = "";
		public String fmnumber = "";
		public String icon = "";
		@SerializedName("id")
		public int id_ = 0;
		public int listentotal = 0;
		public String members = "";
		public int newfavoritecount = 0;
		public int newtopicscount = 0;
		public int points = 0;
		public String title = "";

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getIcon() {
			return this.icon;
		}

		public int getId_() {
			return this.id_;
		}

		public String getTitle() {
			return this.title;
		}
	}

	public static class FmItemCategory {
		public String category = "";
		public String color = "";
	}

	public static class FmItemChief {
		public String nickname = "";
	}

	public static class Hreply {
		public Common.TpAvatar atedman;
		public String created = "";
		public int fid = 0;
		@SerializedName("id")
		public int id_ = 0;
		public int iscovered = 0;
		public String photo = "";
		public HreplySentby sentby;
		public String voice = "";
		public int voicetime = 0;
		public HreplyVotech votech;
		public String comment = "";
		public int myup = 0;
		public int up = 0;

		public void setAtedman(Common.TpAvatar atedman) {
			this.atedman = atedman;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}

		public void setCreated(String created) {
			this.created = created;
		}

		public void setFid(int fid) {
			this.fid = fid;
		}

		public void setId_(int id_) {
			this.id_ = id_;
		}

		public void setIscovered(int iscovered) {
			this.iscovered = iscovered;
		}

		public void setMyup(int myup) {
			this.myup = myup;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}

		public void setSentby(HreplySentby sentby) {
			this.sentby = sentby;
		}

		public void setUp(int up) {
			this.up = up;
		}

		public void setVoice(String voice) {
			this.voice = voice;
		}

		public void setVoicetime(int voicetime) {
			this.voicetime = voicetime;
		}
	}

	public static class HreplySentby {
		public int accountid = 0;
		public String avatar = "";
		public int faceid = 0;
		public String nickname = "";
		public int vcolor = 0;
		public int viptypeid = 0;
	}

	public static class HreplyVotech {
		@SerializedName("id")
		public int id_ = 0;
		public String color = "";
	}

	public static class ItemBasicInfo {
		public int addmoney = 0;
		public int addmoneytype = 0;
		public String description = "";
		public int facegroupid = 0;
		@SerializedName("id")
		public int id_ = 0;
		public int isaddmoney = 0;
		public int isbuyed = 0;
		public String itemname = "";
		public int leftnum = 0;
		public int money = 0;
		public int moneytype = 0;
		public int oldmoney = 0;
		public String photo = "";
		public String photo2 = "";
		public String photo3 = "";
		public String vipdays = "";
	}

	public static class ItemShortInfo {
		@SerializedName("id")
		public int id_ = 0;
		public String itemname = "";
		public String photo = "";
		public String photo_s = "";

		public void setId_(int id_) {
			this.id_ = id_;
		}

		public void setItemname(String itemname) {
			this.itemname = itemname;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}

		public void setPhoto_s(String photo_s) {
			this.photo_s = photo_s;
		}

		public String getPhoto_s() {
			return this.photo_s;
		}
	}

	public static class JoinInfo {
		public String answer = "";
		public int jointype = 0;
		public int pointsgiven = 0;
	}

	public static class JumpInfo {
		public Common.JumpInfoAnno anno;
		public int gtype = 0;
	}

	public static class JumpInfoAnno {
		public int channelid = 0;
		public int mtype = 0;
		public int qid = 0;
		public int qtype = 0;
		public int subjectid = 0;
		public String title = "";
		public String url = "";

		public int getSubjectid() {
			return this.subjectid;
		}

		public String getUrl() {
			return this.url;
		}
	}

	public static class LoginOutputData {
		public int accountid = 0;
		public LoginOutputDataActivity activity;
		public int activitystatus = 0;
		public int askpoints1 = 0;
		public int askpoints2 = 0;
		public String avatar = "";
		public String background = "";
		public String birthday = "";
		public ArrayList<LoginOutputDataBkname> bkname = new ArrayList<LoginOutputDataBkname>();
		public String bkpath = "";
		public int bubbleversion = 0;
		public String clientversion = "";
		public String dialect = "";
		public int faceid = 0;
		public int fmtip = 0;
		public int gender = 0;
		public int giftcount = 0;
		public int gold = 0;
		public int impactpower = 0;
		public String invitecode = "";
		public int isagainstpermit = 0;
		public int isaskpermit = 0;
		public int isnewdialect = 0;
		public int isready = 0;
		public int kind = 0;
		public String lastlogintime = "";
		public int listenpower = 0;
		public int moread = 0;
		public String morefm = "";
		public String nativeplace = "";
		public int newuser = 0;
		public String nickname = "";
		public String np = "";
		public String occupation = "";
		public int pickuppoints = 0;
		public String platform = "";
		public int points = 0;
		public String rank = "";
		public String resetvcolor = "";
		public ArrayList<LoginOutputDataRts> rts = new ArrayList<LoginOutputDataRts>();
		public int shareversions = 0;
		public int showapp = 0;
		public int status = 0;
		public ArrayList<LoginOutputDataTags> tags = new ArrayList<LoginOutputDataTags>();
		public LoginOutputDataThread thread;
		public int tpidx = 0;
		public String username = "";
		public LoginOutputDataUserstatistics userstatistics;
		public int vcolor = 0;
		public String vipexpiretime = "";
		public String vipstarttime = "";
		public int viptypeid = 0;
		public String voice = "";
		public int voicetime = 0;
		public int weixinurl = 0;
		public ArrayList<String> bindplatformlist = new ArrayList<String>();
		public String pushtpapp = "";
		public String tpapplogo = "";
		public String tpappname = "";
		public String tpappurl = "";
		public String updatedesc = "";
		public String updateurl = "";

		public int getAccountid() {
			return this.accountid;
		}

		public ArrayList<String> getBindplatformlist() {
			return this.bindplatformlist;
		}

		public String getPushtpapp() {
			return this.pushtpapp;
		}

		public String getTpapplogo() {
			return this.tpapplogo;
		}

		public String getTpappname() {
			return this.tpappname;
		}

		public String getTpappurl() {
			return this.tpappurl;
		}

		public String getUpdatedesc() {
			return this.updatedesc;
		}

		public String getUpdateurl() {
			return this.updateurl;
		}

		public String getUsername() {
			return this.username;
		}
	}

	public static class LoginOutputDataActivity {
		public String title1 = "";
		public String title2 = "";
		public String popupurl2 = "";
		public int ispopupurl = 0;
		public String popupurl1 = "";
	}

	public static class LoginOutputDataBkname {
	}

	public static class LoginOutputDataRts {
		public String ip = "";
		public int port = 0;
	}

	public static class LoginOutputDataTags {
		public int tag = 0;
	}

	public static class LoginOutputDataThread {
		public String kf = "";
	}

	public static class LoginOutputDataUserstatistics {
		public int newcheckmsgcount = 0;
		public int newquestionmsgcount = 0;
		public int newdynamicmsgcount = 0;
		public int newprivatemsgcount = 0;
	}

	public static class MegGift {
		public int personnum = 0;
		public int points = 0;
		public String golds = "";
		public ArrayList<MegGiftGift> gift = new ArrayList<MegGiftGift>();

		public ArrayList<MegGiftGift> getGift() {
			return this.gift;
		}

		public String getGolds() {
			return this.golds;
		}

		public int getPersonnum() {
			return this.personnum;
		}

		public int getPoints() {
			return this.points;
		}
	}

	public static class MegGiftGift {
		public String title = "";
		public String pic = "";

		public String getPic() {
			return this.pic;
		}

		public String getTitle() {
			return this.title;
		}
	}

	public static class MegMission {
		public String msg = "";
		public int num = 0;
		public int points = 0;
		public int type = 0;
	}

	public static class Message {
		public String CT = "";
		public String P = "";
		public String U = "";

		public String getCt() {
			return this.CT;
		}
	}

	public static class MessageMbody {
		public String created = "";
		public String d = "";
		public MessageMbodyE e;
		public String faceurl = "";
		public int fid = 0;
		public int giftcount = 0;
		public String giftimg = "";
		public String giftname = "";
		public String h = "";
		public String msg = "";
		public String photo_s = "";
		public MessageMbodySann sann;
		public int smt = 0;
		public String voice = "";
		public int voicetime = 0;

		public void setMsg(String msg) {
			this.msg = msg;
		}
	}

	public static class MessageMbodyE {
		public MessageMbodyEPn pn;
		public MessageMbodyEVn vn;
	}

	public static class MessageMbodyEPn {
		public String p = "";
	}

	public static class MessageMbodyEVn {
		public String vs = "";
	}

	public static class MessageMbodySann {
		public String bno = "";
		public String voice = "";
		public int voicetime = 0;
		public String photo = "";
		public String ft = "";
		public int rid = 0;
		public String t = "";
		public int fid = 0;
	}

	public static class MessagePayload {
		public MessagePayloadAT AT;
		public int CTT = 0;
		public String M = "";
		public MessagePayloadSd SD;
		public int ST = 0;
		public String TXT = "";
		public ThreadAvatar TA;

		public String getM() {
			return this.M;
		}

		public MessagePayloadSd getSd() {
			return this.SD;
		}

		public ThreadAvatar getTa() {
			return this.TA;
		}
	}

	public static class MessagePayloadAT {
		public int accountid = 0;
	}

	public static class MessagePayloadSd {
		public int flag = 0;
		public int viptypeid = 0;
		public int atype = 0;
		public String nickname = "";
		public int accountid = 0;
		public String v = "";
		public int faceid = 0;
		public int vcolor = 0;

		public int getAccountid() {
			return this.accountid;
		}

		public int getAtype() {
			return this.atype;
		}

		public int getFlag() {
			return this.flag;
		}

		public String getNickname() {
			return this.nickname;
		}

		public String getV() {
			return this.v;
		}
	}

	public static class MyFmInfo {
		public String fmnumber = "";
		public int followers = 0;
		public String icon = "";
		@SerializedName("id")
		public int id_ = 0;
		public String newtptot = "";
		public String title = "";
		public String todaytptot = "";
	}

	public static class SimpleAvatar {
	}

	public static class ThreadAvatar {
		public int atype = 0;
		public int faceid = 0;
		public int flag = 0;
		public String nickname = "";
		public int targetid = 0;
		public String thread = "";
		public int type = 0;
		public String v = "";
		public int vcolor = 0;
		public int viptypeid = 0;

		public int getAtype() {
			return this.atype;
		}

		public int getFaceid() {
			return this.faceid;
		}

		public int getFlag() {
			return this.flag;
		}

		public String getNickname() {
			return this.nickname;
		}

		public int getTargetid() {
			return this.targetid;
		}

		public String getThread() {
			return this.thread;
		}

		public int getType() {
			return this.type;
		}

		public String getV() {
			return this.v;
		}

		public int getVcolor() {
			return this.vcolor;
		}

		public int getViptypeid() {
			return this.viptypeid;
		}
	}

	public static class TpsUp {
		public int total = 0;
		public ArrayList<TpsUpUpby> upby = new ArrayList<TpsUpUpby>();
		public int myup = 0;

		public void setMyup(int myup) {
			this.myup = myup;
		}

		public void setTotal(int total) {
			this.total = total;
		}
	}

	public static class TpsUpUpby {
		public int accountid = 0;
	}

	public static class TpsVote {
		public ArrayList<TpsVoteVitem> vitem = new ArrayList<TpsVoteVitem>();
		public TpsVoteVotech1 votech1;
		public TpsVoteVotech0 votech0;
		public TpsVoteMyvotech myvotech;
	}

	public static class TpsVoteMyvotech {
		public String color = "";
		@SerializedName("id")
		public int id_ = 0;
	}

	public static class TpsVoteVitem {
		public String name = "";
		@SerializedName("id")
		public int id_ = 0;
	}

	public static class TpsVoteVotech0 {
		public String color = "";
		@SerializedName("id")
		public int id_ = 0;
	}

	public static class TpsVoteVotech1 {
		public String color = "";
		@SerializedName("id")
		public int id_ = 0;
	}

	public static class UserShortInfo {
		public int accountid = 0;
		public String avatar = "";
		public int kind = 0;
		public String nickname = "";
		public int vcolor = 0;
		public int faceid = 0;
		public int viptypeid = 0;
	}

	public static class UserShortInfoMedal {
		public String p = "";
		public String path = "";
	}

	public static class VoiceItemInfo {
		public Common.ItemShortInfo item;
		public int fromaccountid = 0;
		@SerializedName("id")
		public int id_ = 0;

		public void setFromaccountid(int fromaccountid) {
			this.fromaccountid = fromaccountid;
		}

		public void setId_(int id_) {
			this.id_ = id_;
		}

		public void setItem(Common.ItemShortInfo item) {
			this.item = item;
		}

		public Common.ItemShortInfo getItem() {
			return this.item;
		}
	}

	public static class VoteItem {
		public String color = "";
		@SerializedName("id")
		public int id_ = 0;
		public String name = "";
		public String persons = "";
	}

	public static class VoteSide {
		public String color = "";
		@SerializedName("id")
		public int id_ = 0;
	}

	/**
	 * A request body for ApiAsyncTask.send: each API's Input builds the entity it posts.
	 */
	public interface HttpEntityBuilder {
		HttpEntity buildEntity() throws UnsupportedEncodingException;
	}

	/**
	 * Base of the API Input classes. Every field that has been set (is not null) goes out as a
	 * UTF-8 form field named as the field (or as its SerializedName, e.g. id_ as "id"). A FileObj field whose fileName names a local file goes
	 * out as a multipart file part under its keyName; any other FileObj is sent as a plain field.
	 */
	public static abstract class FormInput implements HttpEntityBuilder {

		public HttpEntity buildEntity() throws UnsupportedEncodingException {
			List<NameValuePair> fields = new ArrayList<NameValuePair>();
			List<FileObj> files = new ArrayList<FileObj>();
			for (Class<?> c = getClass(); c != FormInput.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
						continue;
					}
					f.setAccessible(true);
					Object value;
					try {
						value = f.get(this);
					} catch (IllegalAccessException e) {
						continue;
					}
					if (value instanceof FileObj) {
						FileObj file = (FileObj) value;
						if (file.fileName != null && new File(file.fileName).isFile()) {
							files.add(file);
						} else if (file.fileName != null) {
							fields.add(new BasicNameValuePair(file.keyName, file.fileName));
						}
					} else if (value != null) {
						SerializedName key = f.getAnnotation(SerializedName.class);
						fields.add(new BasicNameValuePair(key != null ? key.value() : f.getName(),
								String.valueOf(value)));
					}
				}
			}
			if (files.isEmpty()) {
				return new UrlEncodedFormEntity(fields, "UTF-8");
			}
			String boundary = "----VenusFormBoundary" + System.currentTimeMillis();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				for (NameValuePair p : fields) {
					out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p.getName()
							+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes("UTF-8"));
					out.write(p.getValue().getBytes("UTF-8"));
					out.write("\r\n".getBytes("UTF-8"));
				}
				for (FileObj file : files) {
					File local = new File(file.fileName);
					out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.keyName
							+ "\"; filename=\"" + local.getName()
							+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
					FileInputStream in = new FileInputStream(local);
					try {
						byte[] buf = new byte[8192];
						int n;
						while ((n = in.read(buf)) > 0) {
							out.write(buf, 0, n);
						}
					} finally {
						in.close();
					}
					out.write("\r\n".getBytes("UTF-8"));
				}
				out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			} catch (IOException e) {
				throw new UnsupportedEncodingException(e.toString());
			}
			ByteArrayEntity entity = new ByteArrayEntity(out.toByteArray());
			entity.setContentType("multipart/form-data; boundary=" + boundary);
			return entity;
		}
	}

}
