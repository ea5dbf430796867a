package com.zenvivel.venus.model;

import com.a.a.a.b_2;

import java.util.ArrayList;

/**
 * Each field is paired with the key string in its annotation. Note that key "id" goes with the
 * field id_, so the annotation value, not the field name, holds the key.
 */
public class Common$FeedHomeInfo {
    @b_2(a = "id")
    public String id_ = "";
    @b_2(a = "crid")
    public String crid = "";
    @b_2(a = "ftype")
    public int ftype = 0;
    @b_2(a = "resourcetype")
    public int resourcetype = 0;
    @b_2(a = "fby")
    public Common$TpAvatar fby = new Common$TpAvatar();
    @b_2(a = "ftitle")
    public String ftitle = "";
    @b_2(a = "ftime")
    public int ftime = 0;
    @b_2(a = "detail")
    public Common$FeedHomeInfoDetail detail = new Common$FeedHomeInfoDetail();
    @b_2(a = "picsdetail")
    public ArrayList<Common$FeedHomeInfoPicsdetail> picsdetail = new ArrayList<Common$FeedHomeInfoPicsdetail>();
    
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
    
    public void setFby (Common$TpAvatar fby ){
        this.fby = fby ;
    }
    
    public Common$TpAvatar getFby ( ){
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
    
    public void setDetail (Common$FeedHomeInfoDetail detail ){
        this.detail = detail ;
    }
    
    public Common$FeedHomeInfoDetail getDetail ( ){
        return detail ;
    }
    
    /**
     * Stores the caller's list itself, not a copy, so later changes on either side are shared.
     */
    public void setPicsdetail (ArrayList<Common$FeedHomeInfoPicsdetail> picsdetail ){
        this.picsdetail = picsdetail ;
    }
    
    /**
     * Returns the live list, so adding to or clearing it changes this object.
     */
    public ArrayList<Common$FeedHomeInfoPicsdetail> getPicsdetail ( ){
        return picsdetail ;
    }
    
}
