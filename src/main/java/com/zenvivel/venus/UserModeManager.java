package com.zenvivel.venus;

/**
 * Holds the user mode chosen on the login screen in test builds: 1 = developer, 2 = tester.
 */
public class UserModeManager {

	private static UserModeManager instance;

	private int userMode = 1;

	public static synchronized UserModeManager getInstance() {
		if (instance == null) {
			instance = new UserModeManager();
		}
		return instance;
	}

	public int getUserMode() {
		return userMode;
	}

	public void setUserMode(int userMode) {
		this.userMode = userMode;
	}
}
