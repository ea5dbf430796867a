/*
 * Holds one element of the "pics1" list in Common$FeedInfo: an int id and two strings keyed
 * "photo" and "photo_s", left at 0 and "" when absent. It shares its layout with
 * Common$FeedInfoPics0 but is a separate type.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class Common$FeedInfoPics1 {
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
