/*
 * Carries the "detail" object of Common$FeedInfo, a trimmed counterpart of
 * Common$FeedHomeInfoDetail with only the suffix 0 and 1 fid/v/vlen/pic groups. It nests a
 * Common$Avatar under "ruser" and a Common$FeedInfoDetailUp under "up". Gson fills fields by their
 * @SerializedName keys and missing keys keep the empty or zero defaults. Keys in the JSON that
 * match no field, such as ones only the other detail class reads, are skipped.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class Common$FeedInfoDetail {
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
    /**
     * Typed Common$Avatar here while the home variant uses Common$TpAvatar, so code shared between
     * the two detail classes cannot pass ruser across without converting it.
     */
    @SerializedName("ruser")
    public Common$Avatar ruser = new Common$Avatar();
    /**
     * fid1, v1, vlen1 and pic1 form one group, and fid0, v0, vlen0 and pic0 form another. Nothing
     * checks that a group is filled all at once, so any subset of its keys may be set while the
     * rest stay at 0 or "".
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
    @SerializedName("questionstatus")
    public int questionstatus = 0;
    /**
     * Created eagerly so getUp() is non-null for JSON without the key; an explicit null in the
     * JSON still replaces it.
     */
    @SerializedName("up")
    public Common$FeedInfoDetailUp up = new Common$FeedInfoDetailUp();
    /**
     * A default of 0 cannot be told apart from a JSON value of 0, so this field cannot show
     * whether the key was present.
     */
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
    
    public void setRuser (Common$Avatar ruser ){
        this.ruser = ruser ;
    }
    
    public Common$Avatar getRuser ( ){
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
    
    public void setUp (Common$FeedInfoDetailUp up ){
        this.up = up ;
    }
    
    public Common$FeedInfoDetailUp getUp ( ){
        return up ;
    }
    
    public void setStatus (int status ){
        this.status = status ;
    }
    
    public int getStatus ( ){
        return status ;
    }
    
}
