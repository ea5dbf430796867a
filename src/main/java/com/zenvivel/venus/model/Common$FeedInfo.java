package com.zenvivel.venus.model;

import com.a.a.a.b_2;

import java.util.ArrayList;

/**
 * This is a counterpart of Common$FeedHomeInfo without resourcetype. Here fby is a
 * Common$AvatarVoice instead of a Common$TpAvatar, and the class adds the pics1 and pics0 lists.
 */
public class Common$FeedInfo {
    @b_2(a = "id")
    public String id_ = "";
    @b_2(a = "crid")
    public String crid = "";
    @b_2(a = "ftype")
    public int ftype = 0;
    @b_2(a = "fby")
    public Common$AvatarVoice fby = new Common$AvatarVoice();
    @b_2(a = "ftitle")
    public String ftitle = "";
    @b_2(a = "ftime")
    public int ftime = 0;
    @b_2(a = "detail")
    public Common$FeedInfoDetail detail = new Common$FeedInfoDetail();
    /**
     * All three lists start empty, never null, and stay that way until a setter replaces them.
     */
    @b_2(a = "picsdetail")
    public ArrayList<Common$FeedInfoPicsdetail> picsdetail = new ArrayList<Common$FeedInfoPicsdetail>();
    /**
     * pics1 and pics0 use separate element classes that have identical fields. A list of one type
     * cannot be assigned to the other.
     */
    @b_2(a = "pics1")
    public ArrayList<Common$FeedInfoPics1> pics1 = new ArrayList<Common$FeedInfoPics1>();
    @b_2(a = "pics0")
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
    
    /**
     * Keeps the caller's list reference, not a copy, and the setters for pics1 and pics0 behave
     * the same way.
     */
    public void setPicsdetail (ArrayList<Common$FeedInfoPicsdetail> picsdetail ){
        this.picsdetail = picsdetail ;
    }
    
    public ArrayList<Common$FeedInfoPicsdetail> getPicsdetail ( ){
        return picsdetail ;
    }
    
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
