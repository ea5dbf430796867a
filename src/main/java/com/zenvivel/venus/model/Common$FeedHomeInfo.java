/*
 * Holds one JSON record as Gson maps it through the @SerializedName keys, nesting a
 * Common$TpAvatar under "fby", one Common$FeedHomeInfoDetail under "detail" and a list of
 * Common$FeedHomeInfoPicsdetail under "picsdetail". Every field starts at a non-null default. When
 * Gson builds the object through the implicit no-argument constructor, keys absent from the JSON
 * therefore leave empty strings, zeros or fresh empty objects rather than null. The accessors only
 * read or replace fields, with no checks and no copies.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Common$FeedHomeInfo {
    /**
     * The JSON key is "id" while the field is id_, so renaming the field is harmless but changing
     * the annotation breaks parsing. It is a String here, so a numeric JSON id arrives as its
     * text.
     */
    @SerializedName("id")
    public String id_ = "";
    @SerializedName("crid")
    public String crid = "";
    @SerializedName("ftype")
    public int ftype = 0;
    @SerializedName("resourcetype")
    public int resourcetype = 0;
    @SerializedName("fby")
    public Common$TpAvatar fby = new Common$TpAvatar();
    @SerializedName("ftitle")
    public String ftitle = "";
    @SerializedName("ftime")
    public int ftime = 0;
    @SerializedName("detail")
    public Common$FeedHomeInfoDetail detail = new Common$FeedHomeInfoDetail();
    @SerializedName("picsdetail")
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
     * Stores the given list itself, not a copy, so later changes the caller makes to it show
     * through getPicsdetail. Passing null leaves the field null.
     */
    public void setPicsdetail (ArrayList<Common$FeedHomeInfoPicsdetail> picsdetail ){
        this.picsdetail = picsdetail ;
    }
    
    public ArrayList<Common$FeedHomeInfoPicsdetail> getPicsdetail ( ){
        return picsdetail ;
    }
    
}
