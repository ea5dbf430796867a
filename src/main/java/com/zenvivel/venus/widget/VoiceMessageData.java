package com.zenvivel.venus.widget;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a voice message and the content it refers to. Each public field is filled from the
 * JSON key named in its SerializedName, and the two setters replace only question and title.
 */
public class VoiceMessageData {

	@SerializedName("questionId")
	public int questionId;

	@SerializedName("questionType")
	public int questionType;

	@SerializedName("question")
	public String question;

	@SerializedName("voiceType")
	public int voiceType;

	@SerializedName("voice")
	public String voice;

	@SerializedName("atType")
	public int atType;


	@SerializedName("voicetime")
	public int voiceTime;

	@SerializedName("resourcetype")
	public int resourceType;
	

	@SerializedName("rid")
	public int resourceId;
	

	@SerializedName("avatar")
	public String avatar;

	@SerializedName("url")
	public String url;

	@SerializedName("fmnumber")
	public String fmNumber;

	@SerializedName("fmid")
	public int fmId;

	/**
	 * The JSON keys id_ and fid map to recordId and forumId, so renaming these Java fields leaves
	 * the JSON format unchanged.
	 */
	@SerializedName("id_")
	public int recordId;
	
	@SerializedName("fid")
	public int forumId;
	
	@SerializedName("accountid")
	public int accountId;
	
	@SerializedName("title")
	public String title;

	@SerializedName("photo")
	public String photo;
	
	/**
	 * isFriend arrives as a number rather than a JSON boolean, unlike isinsideshare, hasvoice and
	 * isphoto.
	 */
	@SerializedName("isFriend")
	public int friend;
	
	@SerializedName("viptypeid")
	public int vipType;
	
	@SerializedName("vcolor")
	public int vipColor;
	
	@SerializedName("nickname")
	public String nickname;
		
	@SerializedName("isinsideshare")
	public boolean insideShare;
	
	@SerializedName("sharetype")
	public int shareType;
	
	public void setQuestion(String question) {
		this.question = question;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@SerializedName("description")
	public String description;

	@SerializedName("type")
	public int type;

	@SerializedName("target")
	public int target;

	@SerializedName("kind")
	public int kind;

	@SerializedName("rtype")
	public int rtype;

	@SerializedName("rcmtid")
	public int rcmtid;

	@SerializedName("sharerid")
	public int shareRid;

	@SerializedName("hasvoice")
	public boolean hasVoice;

	@SerializedName("isphoto")
	public boolean isPhoto;

	@SerializedName("photoid")
	public int photoId;

	@SerializedName("sourcetype")
	public int sourceType;
	
	
}
