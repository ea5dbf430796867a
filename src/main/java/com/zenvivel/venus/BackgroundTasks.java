package com.zenvivel.venus;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.zenvivel.venus.model.FriendsList;
import com.zenvivel.venus.model.StatisticsReportvisit;
import com.zenvivel.venus.model.UsersGetloadinginfo;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.InstalledAppListener;
import com.zenvivel.venus.utli.InstalledAppLoader;
import com.zenvivel.venus.utli.PrefsUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;

public class BackgroundTasks implements InstalledAppListener {

	static private String TAG = "BackgroudTask";

	public static String contactsUpdatedTimeKey = "ContactsUpdatedTime";

	static String gameInfoUpdatedTimeKey = "GameinfoUpdatedTime";

	Context context;
	private Handler handler = new Handler();

	public BackgroundTasks(Context context) {
		this.context = context;
	}

	public void start2() {
		CommonUtils.logWithTag(TAG, "start()");
		handler.post(new StartupRunnable(this));
	}
	
	public void scheduleGameInfoUpdate() {
		handler.post(new DeferredRunnable(this));
	}

	public void requestLoadingInfo() {
		LoadingInfoHandler loadingInfoHandler = new LoadingInfoHandler(this, context);
		UsersGetloadinginfo.Input input = new UsersGetloadinginfo.Input();
		loadingInfoHandler.send("users/getloadinginfo", input);
	}

	@SuppressWarnings("resource")
	final File downloadFile(String url, String filePath) {
		File file = new File(filePath);
		file.getParentFile().mkdirs();
		File tmpFile = new File(file.getAbsolutePath() + ".tmp");

		try {
			HttpParams params = new BasicHttpParams();
			params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
			HttpResponse response = new DefaultHttpClient(params).execute(new HttpGet(url));
			if (response != null && response.getStatusLine().getStatusCode() == 200) {
				tmpFile.createNewFile();
				InputStream inputStream = response.getEntity().getContent();

				BufferedOutputStream fileOutputStream = new BufferedOutputStream(new FileOutputStream(tmpFile));

				byte[] bytes = new byte[4096];
				int count = inputStream.read(bytes);
				while (count != -1) {
					fileOutputStream.write(bytes, 0, count);
					count = inputStream.read(bytes);
				}

				tmpFile.renameTo(file);
				if (fileOutputStream != null) {
					fileOutputStream.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
				return file;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	final void refreshFriendsIfStale() {
		SharedPreferences sharedPreferences = PrefsUtil.getPrefs(context, "current_user");
		long updatedTime = sharedPreferences.getLong(contactsUpdatedTimeKey, 0);
		if (System.currentTimeMillis() - updatedTime >= 60 * 60 * 24 * 1000) {
			fetchFriendsList();
		}
	}

	private void fetchFriendsList() {
		FriendsSyncTask sync = new FriendsSyncTask(this, context);
		FriendsList.Input input = new FriendsList.Input();
		input.setAccountid(VenusApplication.getInstance().getUserSession().accountId);
		sync.send("friends/list", input);
	}

	boolean startsWithDigit(String text) {
		Pattern pattern = Pattern.compile("^[0-9]");
		return pattern.matcher(text).find();
	}

	final void refreshGameInfoIfStale() {
		SharedPreferences sharedPreferences = PrefsUtil.getPrefs(context, "current_user");
		long updatedTime = sharedPreferences.getLong(gameInfoUpdatedTimeKey, 0);
		long currentTime = System.currentTimeMillis();
		if (currentTime - updatedTime >= 60 * 60 * 24 * 1000) {
			InstalledAppLoader appLoader = InstalledAppLoader.getInstance();
			if (!appLoader.isLoading()) {
				reportVisitStatistics(new com.google.gson.Gson().toJson(appLoader.getApps()));
			} else {
				InstalledAppLoader.getInstance().setListener(this);
			}
		}
	}

	private void reportVisitStatistics(String json) {
		ReportVisitTask visitTask = new ReportVisitTask(this, context);
		StatisticsReportvisit.Input input = new StatisticsReportvisit.Input();
		input.setType(16);
		input.setData(json);
		visitTask.send("statistics/reportvisit", input);
	}

	@Override
	public void onAppsLoaded(InstalledAppLoader loader) {
		refreshGameInfoIfStale();
		loader.setListener(null);
	}

}
