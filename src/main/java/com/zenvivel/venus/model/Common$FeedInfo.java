/*
 * Holds one record of a second shape, parallel to Common$FeedHomeInfo but with a
 * Common$AvatarVoice under "fby" and a Common$FeedInfoDetail under "detail". It has no
 * "resourcetype" key and carries three lists: "picsdetail", "pics1" and "pics0". Gson fills the
 * fields by their @SerializedName keys and leaves the initializer defaults for any key the JSON
 * omits. Each list begins empty and non-null, and the getters return the stored list itself, so a
 * caller that adds to it changes this record.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Common$FeedInfo {
    /**
     * The "id" key is read as a String, so a numeric JSON value is kept as its text.
     */
    @SerializedName("id")
    public String id_ = "";
    @SerializedName("crid")
    public String crid = "";
    @SerializedName("ftype")
    public int ftype = 0;
    @SerializedName("fby")
    public Common$AvatarVoice fby = new Common$AvatarVoice();
    @SerializedName("ftitle")
    public String ftitle = "";
    @SerializedName("ftime")
    public int ftime = 0;
    @SerializedName("detail")
    public Common$FeedInfoDetail detail = new Common$FeedInfoDetail();
    @SerializedName("picsdetail")
    public ArrayList<Common$FeedInfoPicsdetail> picsdetail = new ArrayList<Common$FeedInfoPicsdetail>();
    /**
     * pics1 and pics0 hold the same element layout (id, photo, photo_s) in two distinct classes,
     * so elements cannot move between the lists without copying their fields.
     */
    @SerializedName("pics1")
    public ArrayList<Common$FeedInfoPics1> pics1 = new ArrayList<Common$FeedInfoPics1>();
    @SerializedName("pics0")
    public ArrayList<Common$FeedInfoPics0> pics0 = new ArrayList<Common$FeedInfoPics0>();
    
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
    
    public void setFby (Common$AvatarVoice fby ){
        this.fby = fby ;
    }
    
    public Common$AvatarVoice getFby ( ){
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
    
    public void setDetail (Common$FeedInfoDetail detail ){
        this.detail = detail ;
    }
    
    public Common$FeedInfoDetail getDetail ( ){
        return detail ;
    }
    
    public void setPicsdetail (ArrayList<Common$FeedInfoPicsdetail> picsdetail ){
        this.picsdetail = picsdetail ;
    }
    
    public ArrayList<Common$FeedInfoPicsdetail> getPicsdetail ( ){
        return picsdetail ;
    }
    
    /**
     * Replaces the list by reference; a null argument is stored as is, and later reads then return
     * null.
     */
    public void setPics1 (ArrayList<Common$FeedInfoPics1> pics1 ){
        this.pics1 = pics1 ;
    }
    
    public ArrayList<Common$FeedInfoPics1> getPics1 ( ){
        return pics1 ;
    }
    
    public void setPics0 (ArrayList<Common$FeedInfoPics0> pics0 ){
        this.pics0 = pics0 ;
    }
    
    public ArrayList<Common$FeedInfoPics0> getPics0 ( ){
        return pics0 ;
    }
    
}
