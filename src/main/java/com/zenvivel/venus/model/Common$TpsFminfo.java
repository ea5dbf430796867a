/*
 * Holds the nested "fminfo" object of a Tps record: an id read from the JSON key "id" into id_,
 * plus the fmnumber and title strings, each with a setter and getter that only assign or return.
 * Because fmnumber is a String, any leading zeros or non-digit characters in it are kept as given.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class Common$TpsFminfo {

//------------------------------------------------------	  (ID)(变量类型:int)
	@SerializedName("id")
	public int id_ = 0;
	public void setId_(final int id_){
		this.id_ =id_;
	}
	public int getId_(){
		return this.id_;
	}
//------------------------------------------------------	  (fmnumber)(变量类型:String)
	@SerializedName("fmnumber")
	public String fmnumber = "";
	public void setFmnumber(final String fmnumber){
		this.fmnumber =fmnumber;
	}
	public String getFmnumber(){
		return this.fmnumber;
	}
//------------------------------------------------------	  (title)(变量类型:String)
	@SerializedName("title")
	public String title = "";
	public void setTitle(final String title){
		this.title =title;
	}
	public String getTitle(){
		return this.title;
	}
}
