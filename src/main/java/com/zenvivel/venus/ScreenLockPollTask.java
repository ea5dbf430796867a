package com.zenvivel.venus;

import android.app.KeyguardManager;
import android.content.Context;

import com.zenvivel.venus.utli.CommonUtils;

class ScreenLockPollTask implements Runnable {
	final UserStatsPoller owner;
	KeyguardManager keyguardManager;

	ScreenLockPollTask(UserStatsPoller userstatspoller) {
		super();
		this.owner = userstatspoller;
	}

	@Override
	public void run() {
		if (this.keyguardManager == null) {
			this.keyguardManager = (KeyguardManager) this.owner.context.getSystemService(
					Context.KEYGUARD_SERVICE);
		}

		CommonUtils.log("keyguard manager:" + keyguardManager.inKeyguardRestrictedInputMode());
		if (!owner.isAppInBackground() && (this.keyguardManager == null || !keyguardManager.inKeyguardRestrictedInputMode())) {
			this.owner.requestUserStatistics();
		} else {
			
			System.gc();
		}

		this.owner.handler.postDelayed(this.owner.pollTask, 30000);
	}
}
