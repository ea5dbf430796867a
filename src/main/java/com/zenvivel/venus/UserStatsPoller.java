package com.zenvivel.venus;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.UsercenterGetnewmedals;
import com.zenvivel.venus.model.UsersGetuserstatistics;
import com.zenvivel.venus.utli.CommonUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class UserStatsPoller extends WeakListenerList {
	public int totalMsgCount;
	public int newPrivateMsgCount;
	public int newDynamicMsgCount;
	public int newQuestionMsgCount;
	public int newCheckMsgCount;
	public int giftCount;
	public int visitorCount, newFansCount; // new visitors and fans since last seen (usercenter home badges)
	public int pickupPoints;
	public int pendingCount;
	public int medalCount;
	public int newMedalCount;
	public int newFeedCount;
	public int newUpCount;
	UsercenterGetnewmedals.UsercenterGetnewmedalsData medalsData;

	Handler handler = new Handler();

	Runnable pollTask = new ScreenLockPollTask(this);

	Context context;
	public boolean active = false;
	private SharedPreferences prefs = null;
	private String medalsFileName = "newmedalsdata.dat";

	public UserStatsPoller(Context context) {
		super();
		
		this.context = context;
		prefs = this.context.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		medalsData = loadMedalsData();

		if (medalsData == null) {
			medalsData = new UsercenterGetnewmedals.UsercenterGetnewmedalsData();
			saveMedalsData();
		}
	}

	public void applyLoginOutput(Common.LoginOutputData loginOutput) {
		this.newPrivateMsgCount = loginOutput.userstatistics.newprivatemsgcount;
		this.newDynamicMsgCount = loginOutput.userstatistics.newdynamicmsgcount;
		this.newQuestionMsgCount = loginOutput.userstatistics.newquestionmsgcount;
		this.newCheckMsgCount = loginOutput.userstatistics.newcheckmsgcount;
		this.giftCount = loginOutput.giftcount;
		this.pickupPoints = loginOutput.pickuppoints;

		this.notifyListeners(1);
	}

	/** Tells the listeners that the counters changed (code 1, as applyLoginOutput does). */
	public void notifyChanged(int code) {
		notifyListeners(code);
	}

	public void start() {
		CommonUtils.log("=====start");
		handler.removeCallbacks(pollTask);
		handler.post(pollTask);
	}

	final void requestUserStatistics() {
		UserStatisticsRequest request = new UserStatisticsRequest(this, context, false);
		UsersGetuserstatistics.Input input = new UsersGetuserstatistics.Input();
		request.send("users/getuserstatistics", input);
	}

	final void requestNewMedals() {
		NewMedalsHandler newMedalsHandler = new NewMedalsHandler(this, context);
		UsercenterGetnewmedals.Input input = new UsercenterGetnewmedals.Input();
		newMedalsHandler.send("usercenter/getnewmedals", input);
	}

	/** True when the top task belongs to another package. */
	public boolean isAppInBackground() {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
		return !runningTaskInfos.isEmpty()
				&& !runningTaskInfos.get(0).topActivity.getPackageName().equals(context.getPackageName());
	}

	public UsercenterGetnewmedals.UsercenterGetnewmedalsData loadMedalsData() {
		File file = new File(AppConfig.getStorageRoot(context) + medalsFileName);
		if (!file.exists()) {
			return null;
		} else {
			try {
				BufferedReader reader = new BufferedReader(new FileReader(file));
				String line = "";
				String jsonBuffer = "";
				while ((line = reader.readLine()) != null) {
					jsonBuffer += line;
				}
				if (reader != null) {
					reader.close();
				}

				if (jsonBuffer.length() == 0) {
					return null;
				}

				return CommonUtils.fromJson(jsonBuffer,
						UsercenterGetnewmedals.UsercenterGetnewmedalsData.class);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public void saveMedalsData() {
		try {
			File mf = new File(AppConfig.getStorageRoot(context) + medalsFileName);
			FileOutputStream os = new FileOutputStream(mf);
			os.write(CommonUtils.toJson(medalsData).getBytes());
			if (os != null)
				os.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
