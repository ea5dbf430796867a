package com.zenvivel.venus.ui.usercenter;

/** Something that reloads its content (run later through ReloadRunnable). */
interface ReloadTarget {
	void reload();
}
