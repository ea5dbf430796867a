/*
 * Groups the response types that Gson fills from JSON, plus the base that turns API inputs into
 * HTTP request bodies. Nested classes take JSON keys under their own field names, with
 * @SerializedName only where a key such as "id" lands in id_. Fields start at non-null defaults,
 * so an absent key leaves "", 0 or an empty object. On the request side, each API input extends
 * FormInput and declares fields, and buildEntity reflects over them. It produces a UTF-8
 * URL-encoded form, or, when a Common$FileObj points at an existing file, an in-memory multipart
 * body whose boundary it also places in the content type.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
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
 * Each Common$ class here is its own top-level type; the shared types without such a file are nested.
 */
public class Common {

	public static class FavoriteVoice {
		public String created = "";
		public int fid = 0;
		public int questionid = 0;
		public int questiontype = 0;
		public FavoriteVoiceSentby sentby = new FavoriteVoiceSentby();
		public int thumb = 0;
		public String title = "";
		public int vcid = 0;
		public String voice = "";
		public int voicetime = 0;
		public int voicetype = 0;
	}

	/**
	 * FavoriteVoiceSentby and FmCommentUser declare the same six fields but are unrelated classes,
	 * so an instance of one cannot stand in for the other.
	 */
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
		public FmCommentUser user = new FmCommentUser();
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
		/**
		 * FmInfoChief and FmItemChief have the same single field yet are distinct types.
		 */
		public FmInfoChief chief = new FmInfoChief();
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
		public FmItemCategory category = new FmItemCategory();
		public FmItemChief chief = new FmItemChief();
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
		/**
		 * atedman uses the standalone Common$TpAvatar while sentby uses HreplySentby; the setters
		 * below replace either reference without null checks.
		 */
		public Common$TpAvatar atedman = new Common$TpAvatar();
		public String created = "";
		public int fid = 0;
		@SerializedName("id")
		public int id_ = 0;
		public int iscovered = 0;
		public String photo = "";
		public HreplySentby sentby = new HreplySentby();
		public String voice = "";
		public int voicetime = 0;
		public HreplyVotech votech = new HreplyVotech();
		public String comment = "";
		public int myup = 0;
		public int up = 0;

		public void setAtedman(Common$TpAvatar atedman) {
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

	/**
	 * Adds no members, so it deserializes exactly as its superclass with all of its inherited
	 * fields.
	 */
	public static class HreplySentby extends com.zenvivel.venus.model.manual.TopicsSentby {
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
		public int answer = 0;
		public int jointype = 0;
		public int pointsgiven = 0;
	}

	public static class JumpInfo {
		public Common.JumpInfoAnno anno = new Common.JumpInfoAnno();
		public int gtype = 0;
	}

	/**
	 * Inherits the fields of Common$TpAdAnnotations and adds qtype, which Gson fills from the key
	 * "qtype" alongside the inherited keys.
	 */
	public static class JumpInfoAnno extends Common$TpAdAnnotations {
		public int qtype = 0;
	}

	public static class LoginOutputData {
		public int accountid = 0;
		public LoginOutputDataActivity activity = new LoginOutputDataActivity();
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
		public int morefm = 0;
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
		public LoginOutputDataThread thread = new LoginOutputDataThread();
		public int tpidx = 0;
		public String username = "";
		public LoginOutputDataUserstatistics userstatistics = new LoginOutputDataUserstatistics();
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

	/**
	 * Has no fields, so each JSON object in LoginOutputData.bkname becomes an empty instance and
	 * only the number of entries survives.
	 */
	public static class LoginOutputDataBkname {
	}

	public static class LoginOutputDataRts {
		public String ip = "";
		public int port = 0;
	}

	public static class LoginOutputDataTags {
		public String tag = "";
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
		public int golds = 0;
		public ArrayList<MegGiftGift> gift = new ArrayList<MegGiftGift>();

		public ArrayList<MegGiftGift> getGift() {
			return this.gift;
		}

		public int getGolds() {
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
		/**
		 * Upper-case names are matched exactly under Gson's default naming, so the JSON keys must
		 * be upper case too; getCt is the only accessor.
		 */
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
		public MessageMbodyE e = new MessageMbodyE();
		public String faceurl = "";
		public int fid = 0;
		public int giftcount = 0;
		public String giftimg = "";
		public String giftname = "";
		public String h = "";
		public String msg = "";
		public String photo_s = "";
		public MessageMbodySann sann = new MessageMbodySann();
		public int smt = 0;
		public String voice = "";
		public int voicetime = 0;
		public String photo = "";

		public void setMsg(String msg) {
			this.msg = msg;
		}
	}

	public static class MessageMbodyE {
		public MessageMbodyEPn pn = new MessageMbodyEPn();
		public MessageMbodyEVn vn = new MessageMbodyEVn();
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
		public int ft = 0;
		public int rid = 0;
		public String t = "";
		public int fid = 0;
	}

	public static class MessagePayload {
		/**
		 * Same exact-case key matching as Message; getSd and getTa return SD and TA under
		 * lower-case method names.
		 */
		public MessagePayloadAT AT = new MessagePayloadAT();
		public int CTT = 0;
		public String M = "";
		public MessagePayloadSd SD = new MessagePayloadSd();
		public int ST = 0;
		public String TXT = "";
		public ThreadAvatar TA = new ThreadAvatar();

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
		public String followers = "";
		public String icon = "";
		@SerializedName("id")
		public int id_ = 0;
		public int newtptot = 0;
		public String title = "";
		public String todaytptot = "";
	}

	/**
	 * Has no fields; deserializing into it keeps nothing from the JSON object.
	 */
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
		/**
		 * total and myup are independent of upby: setTotal(3) with an empty upby leaves the count
		 * and the list disagreeing.
		 */
		public ArrayList<Common$TpAvatar> upby = new ArrayList<Common$TpAvatar>();
		public int myup = 0;

		public void setMyup(int myup) {
			this.myup = myup;
		}

		public void setTotal(int total) {
			this.total = total;
		}
	}

	public static class TpsVote {
		/**
		 * TpsVoteVotech1, TpsVoteVotech0, TpsVoteMyvotech, HreplyVotech and VoteSide all carry
		 * color and id_ but are separate types, so values are copied field by field between them.
		 */
		public ArrayList<TpsVoteVitem> vitem = new ArrayList<TpsVoteVitem>();
		public TpsVoteVotech1 votech1 = new TpsVoteVotech1();
		public TpsVoteVotech0 votech0 = new TpsVoteVotech0();
		public TpsVoteMyvotech myvotech = new TpsVoteMyvotech();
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

	public static class UserShortInfo extends com.zenvivel.venus.model.manual.TopicsSentby {
	}

	public static class UserShortInfoMedal {
		public String p = "";
		public String path = "";
	}

	public static class VoiceItemInfo {
		/**
		 * Starts as an empty ItemShortInfo, so getItem returns non-null unless setItem(null) was
		 * called.
		 */
		public Common.ItemShortInfo item = new Common.ItemShortInfo();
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
		/**
		 * A float, so a JSON integer such as 12 is read as 12.0.
		 */
		public float persons = 0;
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
	 * UTF-8 form field named as the field (or as its SerializedName, e.g. id_ as "id"). A Common$FileObj field whose fileName names a local file goes
	 * out as a multipart file part under its keyName; any other Common$FileObj is sent as a plain field.
	 */
	public static abstract class FormInput implements HttpEntityBuilder {

		/**
		 * Gathers values into two lists in one reflective pass, then picks the encoding: a
		 * URL-encoded form when no file was collected, multipart otherwise. The whole body is
		 * built in memory before it is returned.
		 */
		public HttpEntity buildEntity() throws UnsupportedEncodingException {
			List<NameValuePair> fields = new ArrayList<NameValuePair>();
			List<Common$FileObj> files = new ArrayList<Common$FileObj>();
			// Walks from the runtime class up through its superclasses and stops at FormInput, so
			// inherited input fields are sent too; subclass fields come before superclass ones,
			// while order within one class follows getDeclaredFields, which Java leaves
			// unspecified. The walk ends because this is always an instance of a FormInput
			// subclass.
			for (Class<?> c = getClass(); c != FormInput.class; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					// Static constants and synthetic fields, such as an inner class's hidden
					// reference to its enclosing object, would otherwise be posted as form values.
					if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
						continue;
					}
					// Needed so private and package-private fields of subclasses can be read.
					f.setAccessible(true);
					Object value;
					try {
						value = f.get(this);
					} catch (IllegalAccessException e) {
						// A field that still cannot be read is dropped without notice rather than
						// failing the request.
						continue;
					}
					// A file object is sent under its own keyName, not under the Java field name
					// or any SerializedName on that field.
					if (value instanceof Common$FileObj) {
						Common$FileObj file = (Common$FileObj) value;
						// Only an existing regular file becomes an upload; directories and missing
						// paths fall through to the next branch.
						if (file.fileName != null && new File(file.fileName).isFile()) {
							files.add(file);
						} else if (file.fileName != null) {
							// Any other non-null fileName is posted as text under keyName; a null
							// fileName drops the entry entirely.
							fields.add(new BasicNameValuePair(file.keyName, file.fileName));
						}
					} else if (value != null) {
						// Field.get boxes primitives, so int fields are never null and always go
						// out, 0 included; only reference fields can be left out by keeping them
						// null.
						SerializedName key = f.getAnnotation(SerializedName.class);
						// String.valueOf gives the value's text form: an int 5 becomes "5", and an
						// ArrayList holding "a" and "b" becomes "[a, b]".
						fields.add(new BasicNameValuePair(key != null ? key.value() : f.getName(),
								String.valueOf(value)));
					}
				}
			}
			if (files.isEmpty()) {
				// Percent-encodes names and values as UTF-8; with no fields at all the body is
				// empty.
				return new UrlEncodedFormEntity(fields, "UTF-8");
			}
			// The boundary embeds the current time in milliseconds, so calls made in different
			// milliseconds get different boundaries; the same string goes into every delimiter and
			// into the content type below.
			String boundary = "----VenusFormBoundary" + System.currentTimeMillis();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				// Text fields go first as text/plain parts, each written as delimiter line,
				// headers, blank line, value and CRLF.
				for (NameValuePair p : fields) {
					out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + p.getName()
							+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes("UTF-8"));
					out.write(p.getValue().getBytes("UTF-8"));
					out.write("\r\n".getBytes("UTF-8"));
				}
				for (Common$FileObj file : files) {
					File local = new File(file.fileName);
					// Only the last path component is sent as filename, so /tmp/rec/clip.amr goes
					// out as clip.amr.
					out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.keyName
							+ "\"; filename=\"" + local.getName()
							+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
					// Opened after the isFile check; if the file vanished in between, the
					// resulting FileNotFoundException is caught below.
					FileInputStream in = new FileInputStream(local);
					try {
						byte[] buf = new byte[8192];
						int n;
						// read returns -1 at end of file, which ends the loop; each file's full
						// content is copied into memory, so the body grows with every file sent.
						while ((n = in.read(buf)) > 0) {
							out.write(buf, 0, n);
						}
					} finally {
						// Closes the stream even when a read fails.
						in.close();
					}
					out.write("\r\n".getBytes("UTF-8"));
				}
				// The closing delimiter ends in two hyphens; multipart parsers need it to find
				// where the last part ends.
				out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			} catch (IOException e) {
				// Wrapped so callers only handle the exception the interface declares; only the
				// original exception's text is kept, not the exception itself as cause.
				throw new UnsupportedEncodingException(e.toString());
			}
			ByteArrayEntity entity = new ByteArrayEntity(out.toByteArray());
			// The content type must carry exactly the boundary used in the body, or the parts
			// cannot be split.
			entity.setContentType("multipart/form-data; boundary=" + boundary);
			return entity;
		}
	}

}
