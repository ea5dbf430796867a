package com.zenvivel.venus.model.manual;

public class FriendIofo {
	public String PY = "";
	public int atype = 0;
	public String nickname = "";
	public String pinying = "";
	public int targetid = 0;
	public String thread = "";
	public String v = "";
}
