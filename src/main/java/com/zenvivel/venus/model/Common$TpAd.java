/*
 * Holds one ad entry that Gson reads from or writes to JSON. Each public field is bound to a
 * lowercase key by @SerializedName and has a setter and getter that only assign or return it.
 * Fields start at 0, "" or a fresh Common$TpAdAnnotations, so a key missing from the JSON keeps
 * that default, and annotations carries the nested object under that key.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class Common$TpAd {

//------------------------------------------------------	  (ID)(变量类型:int)
	@SerializedName("id")
	public int id_ = 0;
	/**
	 * The field id_ maps to the JSON key "id", so the accessor names end in an underscore and the
	 * wire name does not. Renaming the field is harmless only while the annotation stays.
	 */
	public void setId_(final int id_){
		this.id_ =id_;
	}
	public int getId_(){
		return this.id_;
	}
//------------------------------------------------------	  (CONTENTTYPE)(变量类型:int)
	@SerializedName("contenttype")
	public int contenttype = 0;
	public void setContenttype(final int contenttype){
		this.contenttype =contenttype;
	}
	public int getContenttype(){
		return this.contenttype;
	}
//------------------------------------------------------	  (TITLE)(变量类型:String)
	@SerializedName("title")
	public String title = "";
	public void setTitle(final String title){
		this.title =title;
	}
	public String getTitle(){
		return this.title;
	}
//------------------------------------------------------	  (VOICE)(变量类型:String)
	@SerializedName("voice")
	public String voice = "";
	public void setVoice(final String voice){
		this.voice =voice;
	}
	public String getVoice(){
		return this.voice;
	}
//------------------------------------------------------	  (PICTURE)(变量类型:String)
	@SerializedName("picture")
	public String picture = "";
	public void setPicture(final String picture){
		this.picture =picture;
	}
	public String getPicture(){
		return this.picture;
	}
//------------------------------------------------------	  (ANNOTATIONS)(变量类型:Common$TpAdAnnotations)
	@SerializedName("annotations")
	public Common$TpAdAnnotations annotations = new Common$TpAdAnnotations();
	public void setAnnotations(final Common$TpAdAnnotations annotations){
		this.annotations =annotations;
	}
	/**
	 * Returns the stored reference itself, so changes made through it show in this ad and in any
	 * later serialization of it.
	 */
	public Common$TpAdAnnotations getAnnotations(){
		return this.annotations;
	}
//------------------------------------------------------	  (ltot)(变量类型:int)
	@SerializedName("ltot")
	public int ltot = 0;
	public void setLtot(final int ltot){
		this.ltot =ltot;
	}
	public int getLtot(){
		return this.ltot;
	}
	
	
}
