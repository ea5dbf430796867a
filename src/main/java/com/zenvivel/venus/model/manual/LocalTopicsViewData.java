package com.zenvivel.venus.model.manual;

import com.google.gson.annotations.SerializedName;

public class LocalTopicsViewData implements java.io.Serializable {
	public int fid1 = 0;
	@SerializedName("id")
	public int id_ = 0;
	public int isfavorited1 = 0;
	public int mQuestionType = 0;
	public String photo = "";
	public String question = "";
	public int rcmtid = 0;
	public TopicsSentby sentby = new TopicsSentby();
	public String voice = "";
	public int voicetime = 0;
}
