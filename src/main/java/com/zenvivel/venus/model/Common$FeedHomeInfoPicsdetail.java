/*
 * Holds one element of the "picsdetail" array in Common$FeedHomeInfo, mapped by Gson through the
 * @SerializedName keys. It pairs two image strings and a voice string with int counters and a
 * Common$TpAvatar under "sentby". It matches Common$FeedInfoPicsdetail key for key, but its sender
 * is a Common$TpAvatar rather than a Common$AvatarInfo. It also implements no interface, so code
 * written against FeedItem cannot take it.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class Common$FeedHomeInfoPicsdetail {
    /**
     * Here "id" is read into an int, whereas Common$FeedHomeInfo keeps its "id" as a String. A
     * non-numeric id in this array fails the parse.
     */
    @SerializedName("id")
    public int id_ = 0;
    @SerializedName("photo")
    public String photo = "";
    @SerializedName("photo_s")
    public String photo_s = "";
    @SerializedName("voice")
    public String voice = "";
    @SerializedName("voicetime")
    public int voicetime = 0;
    @SerializedName("newcommentcount")
    public int newcommentcount = 0;
    /**
     * Kept as raw text; no parsing or format check happens here.
     */
    @SerializedName("created")
    public String created = "";
    @SerializedName("commentcount")
    public int commentcount = 0;
    @SerializedName("myup")
    public int myup = 0;
    @SerializedName("uptot")
    public int uptot = 0;
    /**
     * Non-null by default, but setSentby stores whatever reference it receives, including null.
     */
    @SerializedName("sentby")
    public Common$TpAvatar sentby = new Common$TpAvatar();
    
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
    
    public void setVoice (String voice ){
        this.voice = voice ;
    }
    
    public String getVoice ( ){
        return voice ;
    }
    
    public void setVoicetime (int voicetime ){
        this.voicetime = voicetime ;
    }
    
    public int getVoicetime ( ){
        return voicetime ;
    }
    
    public void setNewcommentcount (int newcommentcount ){
        this.newcommentcount = newcommentcount ;
    }
    
    public int getNewcommentcount ( ){
        return newcommentcount ;
    }
    
    public void setCreated (String created ){
        this.created = created ;
    }
    
    public String getCreated ( ){
        return created ;
    }
    
    public void setCommentcount (int commentcount ){
        this.commentcount = commentcount ;
    }
    
    public int getCommentcount ( ){
        return commentcount ;
    }
    
    public void setMyup (int myup ){
        this.myup = myup ;
    }
    
    public int getMyup ( ){
        return myup ;
    }
    
    public void setUptot (int uptot ){
        this.uptot = uptot ;
    }
    
    public int getUptot ( ){
        return uptot ;
    }
    
    public void setSentby (Common$TpAvatar sentby ){
        this.sentby = sentby ;
    }
    
    public Common$TpAvatar getSentby ( ){
        return sentby ;
    }
    
}
