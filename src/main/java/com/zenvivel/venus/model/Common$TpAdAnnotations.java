/*
 * Carries the nested "annotations" object of an ad as flat JSON-bound fields: eight ints and the
 * url and title strings, each with a setter and getter that only assign or return. The defaults
 * are 0 and "", so a payload that sends only some keys leaves the rest at those values. The
 * "title" key here is separate from the ad's own title, because Gson reads each object level on
 * its own.
 */
package com.zenvivel.venus.model;

import com.google.gson.annotations.SerializedName;

public class Common$TpAdAnnotations {

//------------------------------------------------------	  (QUESTIONTYPE)(变量类型:int)
	@SerializedName("questiontype")
	public int questiontype = 0;
	public void setQuestiontype(final int questiontype){
		this.questiontype =questiontype;
	}
	public int getQuestiontype(){
		return this.questiontype;
	}
//------------------------------------------------------	  (QUESTIONID)(变量类型:int)
	@SerializedName("questionid")
	public int questionid = 0;
	/**
	 * questionid and qid are separate keys mapped to separate fields. Nothing here copies one into
	 * the other, so a reader must use whichever one the payload actually fills.
	 */
	public void setQuestionid(final int questionid){
		this.questionid =questionid;
	}
	public int getQuestionid(){
		return this.questionid;
	}
//------------------------------------------------------	  (QID)(变量类型:int)
	@SerializedName("qid")
	public int qid = 0;
	public void setQid(final int qid){
		this.qid =qid;
	}
	public int getQid(){
		return this.qid;
	}
//------------------------------------------------------	  (subjectid)(变量类型:int)
	@SerializedName("subjectid")
	public int subjectid = 0;
	public void setSubjectid(final int subjectid){
		this.subjectid =subjectid;
	}
	public int getSubjectid(){
		return this.subjectid;
	}	
//------------------------------------------------------	  (url)(变量类型:String)
	@SerializedName("url")
	public String url = "";
	/**
	 * Stores the string as given, with no trimming or format check. Passing null is kept, and
	 * getUrl then returns null instead of the "" default.
	 */
	public void setUrl(final String url){
		this.url =url;
	}
	public String getUrl(){
		return this.url;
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
//------------------------------------------------------	  (channelid)(变量类型:int)
	@SerializedName("channelid")
	public int channelid = 0;
	public void setChannelid(final int channelid){
		this.channelid =channelid;
	}
	public int getChannelid(){
		return this.channelid;
	}
//------------------------------------------------------	  (fmid)(变量类型:int)
	@SerializedName("fmid")
	public int fmid = 0;
	public void setFmid(final int fmid){
		this.fmid =fmid;
	}
	public int getFmid(){
		return this.fmid;
	}
//------------------------------------------------------	  (mtype)(变量类型:int)
	@SerializedName("mtype")
	public int mtype = 0;
	public void setMtype(final int mtype){
		this.mtype =mtype;
	}
	public int getMtype(){
		return this.mtype;
	}
//------------------------------------------------------	  (categoryid)(变量类型:int)
	@SerializedName("categoryid")
	public int categoryid = 0;
	public void setCategoryid(final int categoryid){
		this.categoryid =categoryid;
	}
	public int getCategoryid(){
		return this.categoryid;
	}
}
