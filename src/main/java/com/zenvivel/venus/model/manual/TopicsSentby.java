/*
 * Holds one user's profile and display attributes as Gson maps them from JSON, each field bound to
 * the key named in its annotation. Every field is public and also has a plain getter and setter
 * pair, so both routes read and write the same value. The class keeps the implicit no-argument
 * constructor, so a key missing from the JSON leaves the field at its initializer: 0 for numbers
 * and an empty string for text.
 */
package com.zenvivel.venus.model.manual;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable lets the whole object go through Java serialization as well as Gson, since every
 * field is an int or a String.
 */
public class TopicsSentby implements Serializable{
	
	@SerializedName("accountid")
	public int accountid = 0; // 用户id 
	@SerializedName("nickname")
	public String nickname =""; // 用户昵称
	@SerializedName("remarkname")
	public String remarkname = ""; // 用户备注名
	@SerializedName("avatar")
	public String avatar = ""; // 用户头像
	@SerializedName("face")
	public String face = ""; // 角色说话的动画表情
	@SerializedName("viptypeid")
	public int viptypeid = 0; // vip类型
	@SerializedName("kind")
	public int kind = 0; // 角色类型
	/**
	 * Kept as text even though it names a level, so any numeric use needs parsing by the caller.
	 */
	@SerializedName("rank")
	public String rank = ""; // 用户等级
    @SerializedName("colortype")
    public int colortype = 0; // 昵称颜色类型
    /**
     * Has no comment or use in this class; it is only stored and returned under its JSON key.
     */
    @SerializedName("vcolor")
    public int vcolor = 0;
    @SerializedName("impactpower")
    public int impactpower = 0; // 人气值
    @SerializedName("listenpower")
    public int listenpower = 0; // 耳力值
    @SerializedName("ipowerlevel")
    public int ipowerlevel = 0; // 人气等级
    @SerializedName("lpowerlevel")
    public int lpowerlevel = 0; // 耳力等级
    @SerializedName("points")
    public int points = 0; // 学分
    @SerializedName("voice")
    public String voice = ""; // 用户播放声音信息
    /**
     * Stored as a string rather than a number, so the duration is returned exactly as the JSON
     * text gave it.
     */
    @SerializedName("voicetime")
    public String voicetime = ""; // 用户声音时长
    @SerializedName("faceid")
    public int faceid = 0; // 表情id
    /**
     * Nothing here enforces the 0 and 1 values; any int from JSON or from the setter is kept.
     */
    @SerializedName("isfriend")
    public int isfriend = 0; //  （等于1是好友，等于0是非好友）


	/**
	 * The setters assign without checks, so a null String passed in replaces the empty default.
	 */
	public void setAccountid(int accountid) {
		this.accountid = accountid;
	}

	public int getAccountid() {
		return accountid;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getNickname() {
		return nickname;
	}
	public void setRemarkname(String remarkname) {
		this.remarkname = remarkname;
	}

	public String getRemarkname() {
		return remarkname;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getAvatar() {
		return avatar;
	}
	public void setFace(String face) {
		this.face = face;
	}

	public String getFace() {
		return face;
	}
	public void setViptypeid(int viptypeid) {
		this.viptypeid = viptypeid;
	}

	public int getViptypeid() {
		return viptypeid;
	}
	public void setKind(int kind) {
		this.kind = kind;
	}

	public int getKind() {
		return kind;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getRank() {
		return rank;
	}
    public void setColortype(int colortype) {
        this.colortype = colortype;
    }

    public int getColortype() {
        return colortype;
    }

    public void setVcolor(int vcolor) {
        this.vcolor = vcolor;
    }

    public int getVcolor() {
        return vcolor;
    }
    public void setImpactpower(int impactpower) {
        this.impactpower = impactpower;
    }

    public int getImpactpower() {
        return impactpower;
    }
    public void setListenpower(int listenpower) {
        this.listenpower = listenpower;
    }

    public int getListenpower() {
        return listenpower;
    }
    public void setIpowerlevel(int ipowerlevel) {
        this.ipowerlevel = ipowerlevel;
    }

    public int getIpowerlevel() {
        return ipowerlevel;
    }
    public void setLpowerlevel(int lpowerlevel) {
        this.lpowerlevel = lpowerlevel;
    }

    public int getLpowerlevel() {
        return lpowerlevel;
    }
    public void setPoints(int points) {
        this.points = points;
    }

    public int getPoints() {
        return points;
    }
    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getVoice() {
        return voice;
    }
    public void setVoicetime(String voicetime) {
        this.voicetime = voicetime;
    }

    public String getVoicetime() {
        return voicetime;
    }
    public void setFaceid(int faceid) {
        this.faceid = faceid;
    }

    public int getFaceid() {
        return faceid;
    }
    public void setIsfriend(int isfriend) {
        this.isfriend = isfriend;
    }

    public int getIsfriend() {
        return isfriend;
    }


}
