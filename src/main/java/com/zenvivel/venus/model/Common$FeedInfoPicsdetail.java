/*
 * Holds one element of the "picsdetail" list in Common$FeedInfo and exposes it through FeedItem,
 * so code written against that interface can read and update it without knowing this class. Gson
 * fills the fields by their @SerializedName keys, with a Common$AvatarInfo under "sentby". The
 * methods marked @Override implement FeedItem. getSentbyIntf bridges the sender to the
 * Common$Avatar type the interface returns by copying fields into a new object on every call.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;
import com.zenvivel.venus.base.FeedItem;

public class Common$FeedInfoPicsdetail implements FeedItem {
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
    @SerializedName("created")
    public String created = "";
    @SerializedName("commentcount")
    public int commentcount = 0;
    @SerializedName("myup")
    public int myup = 0;
    @SerializedName("uptot")
    public int uptot = 0;
    @SerializedName("sentby")
    public Common$AvatarInfo sentby = new Common$AvatarInfo();
    
    public void setId_ (int id_ ){
        this.id_ = id_ ;
    }
    
    @Override
    public int getId_ ( ){
        return id_ ;
    }
    
    public void setPhoto (String photo ){
        this.photo = photo ;
    }
    
    @Override
    public String getPhoto ( ){
        return photo ;
    }
    
    public void setPhoto_s (String photo_s ){
        this.photo_s = photo_s ;
    }
    
    public String getPhoto_s ( ){
        return photo_s ;
    }

    @Override
    public void setVoice (String voice ){
        this.voice = voice ;
    }

    @Override
    public String getVoice ( ){
        return voice ;
    }

    @Override
    public void setVoicetime (int voicetime ){
        this.voicetime = voicetime ;
    }

    @Override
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

    @Override
    public String getCreated ( ){
        return created ;
    }

    public void setCommentcount (int commentcount ){
        this.commentcount = commentcount ;
    }

    public int getCommentcount ( ){
        return commentcount ;
    }

    /**
     * setMyup and setUptot each write only their own field. Nothing here keeps uptot in step with
     * myup, so a caller that changes one must set the other itself if the two are to agree.
     */
    @Override
    public void setMyup (int myup ){
        this.myup = myup ;
    }

    @Override
    public int getMyup ( ){
        return myup ;
    }

    @Override
    public void setUptot (int uptot ){
        this.uptot = uptot ;
    }

    @Override
    public int getUptot ( ){
        return uptot ;
    }

    public void setSentby (Common$AvatarInfo sentby ){
        this.sentby = sentby ;
    }
    
    public Common$AvatarInfo getSentby ( ){
        return sentby ;
    }
    
    /**
     * Builds a fresh Common$Avatar on each call and copies five fields from sentby. Reassigning a
     * field on the result leaves sentby untouched, and two calls never return the same instance.
     * Any other Avatar fields keep the defaults Common$Avatar gives them. sentby must be non-null:
     * after setSentby(null), or a JSON null for "sentby", the first field read throws
     * NullPointerException.
     */
    @Override
    public Common$Avatar getSentbyIntf ( ){
        Common$Avatar avatar = new Common$Avatar();
        avatar.accountid = this.sentby.accountid;
        avatar.avatar = this.sentby.avatar;
        avatar.nickname = this.sentby.nickname;
        avatar.faceid = this.sentby.faceid;
        avatar.viptypeid = this.sentby.viptypeid;
        return avatar;
    }
}
