package com.zenvivel.venus.model.manual;

/**
 * The socket session of the signed-in account: the socket server address and who is connected.
 */
public class SocketInfo {

	public static String sSocketHost = "";
	public static int sSocketPort = 0;

	private static SocketInfo instance;

	private int accountid;
	private String idCookieValue;
	private String nickname;

	public static synchronized SocketInfo getInstance() {
		if (instance == null) {
			instance = new SocketInfo();
		}
		return instance;
	}

	public void setAccountid(int accountid) {
		this.accountid = accountid;
	}

	public int getAccountid() {
		return accountid;
	}

	public void setIdCookieValue(String idCookieValue) {
		this.idCookieValue = idCookieValue;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getNickname() {
		return nickname;
	}
}
