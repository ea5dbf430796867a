/*
 * Models the "up" object nested in Common$FeedHomeInfoDetail: two ints, a title string and a list
 * of Common$TpAvatar under "upby". Fields start empty, so a missing key yields 0, "" or an empty
 * list. Nothing keeps total equal to the size of upby; each comes from the JSON on its own.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Common$FeedHomeInfoDetailUp {
    @SerializedName("total")
    public int total = 0;
    @SerializedName("title")
    public String title = "";
    @SerializedName("myup")
    public int myup = 0;
    @SerializedName("upby")
    public ArrayList<Common$TpAvatar> upby = new ArrayList<Common$TpAvatar>();
    
    public void setTotal (int total ){
        this.total = total ;
    }
    
    public int getTotal ( ){
        return total ;
    }
    
    public void setTitle (String title ){
        this.title = title ;
    }
    
    public String getTitle ( ){
        return title ;
    }
    
    public void setMyup (int myup ){
        this.myup = myup ;
    }
    
    public int getMyup ( ){
        return myup ;
    }
    
    public void setUpby (ArrayList<Common$TpAvatar> upby ){
        this.upby = upby ;
    }
    
    public ArrayList<Common$TpAvatar> getUpby ( ){
        return upby ;
    }
    
}
