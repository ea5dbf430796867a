/*
 * Models the "up" object nested in Common$FeedInfoDetail. Its keys match
 * Common$FeedHomeInfoDetailUp, except that "upby" lists Common$Avatar instead of Common$TpAvatar.
 * Defaults are 0, "" and an empty list. total is read separately from the JSON and is never
 * derived from the size of the list.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Common$FeedInfoDetailUp {
    @SerializedName("total")
    public int total = 0;
    @SerializedName("title")
    public String title = "";
    @SerializedName("myup")
    public int myup = 0;
    @SerializedName("upby")
    public ArrayList<Common$Avatar> upby = new ArrayList<Common$Avatar>();
    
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
    
    public void setUpby (ArrayList<Common$Avatar> upby ){
        this.upby = upby ;
    }
    
    public ArrayList<Common$Avatar> getUpby ( ){
        return upby ;
    }
    
}
