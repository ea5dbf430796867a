/*
 * Carries the contents of the "detail" object inside Common$FeedHomeInfo, putting many optional
 * keys in one flat class. Gson fills whichever keys the JSON supplies and the rest keep their
 * empty defaults. It nests a Common$TpAvatar under "ruser" and a Common$FeedHomeInfoDetailUp under
 * "up"; every other field is a scalar. The fid/v/vlen/pic fields come in parallel groups sharing
 * the suffixes 0, 1 and 3, and nothing here links a group's members. Getters and setters are plain
 * pass-throughs.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class Common$FeedHomeInfoDetail {
    /**
     * Int fields accept JSON numbers and numeric strings. A fractional value or one beyond the int
     * range makes Gson fail the whole parse instead of truncating or wrapping.
     */
    @SerializedName("rtype")
    public int rtype = 0;
    @SerializedName("rid")
    public int rid = 0;
    @SerializedName("rtitle")
    public String rtitle = "";
    @SerializedName("tag")
    public String tag = "";
    /**
     * Unlike rtype, status and the other int fields, this one is a String, so its default is ""
     * rather than 0. A JSON number here is kept as its text, so any check against it must compare
     * strings.
     */
    @SerializedName("istopped")
    public String istopped = "";
    @SerializedName("cmtcount")
    public int cmtcount = 0;
    @SerializedName("rcmtid")
    public int rcmtid = 0;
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
     * Starts as a new Common$TpAvatar so reads through getRuser do not hit null when the key is
     * missing. An explicit JSON null, or setRuser(null), does replace it with null.
     */
    @SerializedName("ruser")
    public Common$TpAvatar ruser = new Common$TpAvatar();
    /**
     * First of three field groups keyed by suffix: fid1, v1, vlen1 and pic1 belong together, as do
     * the 0 and 3 groups below. No suffix 2 group exists in this class.
     */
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
    /**
     * The suffix 3 group lists its fields in a different order from groups 1 and 0, with fid3
     * last. Gson matches fields by key name, not position, so this order is only layout.
     */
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
    /**
     * Defaults to an empty Common$FeedHomeInfoDetailUp whose list is also empty. When the key is
     * missing, a chained read such as getUp().getUpby().size() therefore gives 0 rather than
     * throwing.
     */
    @SerializedName("up")
    public Common$FeedHomeInfoDetailUp up = new Common$FeedHomeInfoDetailUp();
    @SerializedName("ltot")
    public int ltot = 0;
    @SerializedName("status")
    public int status = 0;
    @SerializedName("plugins")
    public int plugins = 0;
    /**
     * Because 0 is also the default, a parsed 0 cannot be told apart from an absent key in this or
     * any other int field here.
     */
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
    
    public void setRuser (Common$TpAvatar ruser ){
        this.ruser = ruser ;
    }
    
    public Common$TpAvatar getRuser ( ){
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
     * Stores the caller's instance by reference, not a copy.
     */
    public void setUp (Common$FeedHomeInfoDetailUp up ){
        this.up = up ;
    }
    
    public Common$FeedHomeInfoDetailUp getUp ( ){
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
