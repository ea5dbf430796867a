package com.zenvivel.venus;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.zenvivel.venus.ui.login.LogoActivity;
import com.zenvivel.venus.utli.CommonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;

public class UpdateService extends Service {

	private Notification updateNotification;

	Notification pushNotification;

	NotificationManager notificationManager;

	private DownloadHandler updateHandler;

	private DownloadHandler downloadHandler;

	private String logoUrl;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		CommonUtils.log("UpdateService onCreate()");

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		HandlerThread updateThread = new HandlerThread("Update", Process.THREAD_PRIORITY_BACKGROUND);
		updateThread.start();
		updateLooper = updateThread.getLooper();
		updateHandler = new DownloadHandler(this, updateLooper);

		HandlerThread downloadThread = new HandlerThread("TpDownload", Process.THREAD_PRIORITY_BACKGROUND);
		downloadThread.start();
		downloadLooper = downloadThread.getLooper();
		downloadHandler = new DownloadHandler(this, downloadLooper);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		CommonUtils.log("UpdateService onStartCommand()");
		if (intent != null) {
			String update_url = intent.getStringExtra("update_url");
			String pusht_name = intent.getStringExtra("pusht_name");
			logoUrl = intent.getStringExtra("pusht_logo");
			String pusht_url = intent.getStringExtra("pusht_url");
			if (update_url != null && update_url.length() > 0) {
				String save_file_path = AppConfig.getStorageRoot(getApplicationContext()) + "taigang.apk";
				Message msg = updateHandler.obtainMessage();
				msg.arg1 = startId;
				msg.what = Update_PK;
				Bundle data = new Bundle();
				data.putString("url_string", update_url);
				data.putString("save_path", save_file_path);
				data.putString("name", "抬杠");
				msg.setData(data);
				showUpdateNotification("抬杠");
				updateHandler.sendMessage(msg);
			}

			if (!TextUtils.isEmpty(pusht_name) && !TextUtils.isEmpty(logoUrl) && !TextUtils.isEmpty(pusht_url)) {
				String storageRoot = AppConfig.getStorageRoot(getApplicationContext());
				String save_file_path = storageRoot + pusht_name + ".apk";
				if (isWithinDirectory(storageRoot, save_file_path)) {
					Message msg = downloadHandler.obtainMessage();
					msg.arg1 = startId;
					msg.what = Download_PK;
					Bundle data = new Bundle();
					data.putString("url_string", pusht_url);
					data.putString("save_path", save_file_path);
					data.putString("name", pusht_name);
					msg.setData(data);
					downloadHandler.sendMessage(msg);
					showPushNotification(pusht_name, logoUrl);
				}
			}
		}

		return START_STICKY;
	}

	private static boolean isWithinDirectory(String directory, String path) {
		try {
			String base = new File(directory.length() == 0 ? "." : directory).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}

	private Looper updateLooper;
	private Looper downloadLooper;

	/** Runs a queued download on its own looper and reports the result. */
	private static final class DownloadHandler extends Handler {
		private final UpdateService service;

		DownloadHandler(UpdateService service, Looper looper) {
			super(looper);
			this.service = service;
		}

		@Override
		public void handleMessage(Message msg) {

			Bundle bundle = msg.getData();
			String update_url = bundle.getString("url_string");
			String save_file_path = bundle.getString("save_path");
			String name = bundle.getString("name");
			File file = null;
			switch (msg.what) {
			case Update_PK:
				file = service.downloadApk(msg.what, update_url, save_file_path);
				service.handleDownloadResult(file, msg.what, name);
				break;
			case Download_PK:
				file = service.downloadApk(msg.what, update_url, save_file_path);
				service.handleDownloadResult(file, msg.what, name);

				break;
			}
			service.stopSelf(msg.arg1);
		}
	}

	private final static int Update_PK = 1;
	private final static int Download_PK = 2;

	private void showUpdateNotification(String name) {
		updateNotification = new Notification(R.drawable.icon_s, "开始下载", System.currentTimeMillis());
		updateNotification.flags = Notification.FLAG_ONGOING_EVENT;
		RemoteViews rv = new RemoteViews(getPackageName(), R.layout.download_progress);
		rv.setTextViewText(R.id.title, "正在下载" + name + "新版本" + name + ".apk");
		updateNotification.contentView = rv;
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setComponent(new ComponentName(this.getPackageName(), LogoActivity.class.getName()));
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		updateNotification.contentIntent = contentIntent;
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	private void showPushNotification(String showName, String logo) {
		pushNotification = new Notification(R.drawable.icon_s, "开始下载", System.currentTimeMillis());
		pushNotification.flags = Notification.FLAG_ONGOING_EVENT;
		RemoteViews rv = new RemoteViews(getPackageName(), R.layout.download_progress);
		rv.setTextViewText(R.id.title, "正在下载" + showName + ".apk");
		UpdateIconHandler ih = new UpdateIconHandler(this, rv);
		ih.loadImage(logo);
	}

	File downloadApk(int flag, String url, String savePath) {

		File file = null;
		FileOutputStream fileOutputStream = null;
		InputStream inputStream = null;

		if (!url.equals("")) {
			try {
				file = new File(savePath);

				fileOutputStream = new FileOutputStream(file);

				HttpParams params = new BasicHttpParams();
				params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);

				HttpClient client = new DefaultHttpClient(params);

				HttpGet get = new HttpGet(url);

				HttpResponse response = client.execute(get);

				int percent = 0;
				int lastPercent = 0;
				if ((response != null) && (response.getStatusLine().getStatusCode() == 200)) {

					inputStream = response.getEntity().getContent();

					byte[] bytes = new byte[4096];

					int count = 0;
					int downloaded = 0;
					final int length = (int) response.getEntity().getContentLength();
					while ((count = inputStream.read(bytes)) != -1) {
						downloaded += count;
						if (length > 0) {
							percent = (int) ((long) downloaded * 100 / length);
							if (percent % 2 == 0 && percent > lastPercent)
								updateProgress(flag, percent);
							lastPercent = percent;
						}
						fileOutputStream.write(bytes, 0, count);

					}
					return file;
				}
			} catch (IOException e) {
				e.printStackTrace();

			} finally {
				try {
					if (fileOutputStream != null) {
						fileOutputStream.close();
					}
					if (inputStream != null) {
						inputStream.close();
					}
				} catch (IOException e) {
				}
			}
		}

		return null;
	}

	@SuppressWarnings("deprecation")
	private void updateProgress(int flag, int percent) {
		CommonUtils.log("update service progress:" + percent);
		if (flag == Update_PK) {
			updateNotification.contentView.setTextViewText(R.id.pt, percent + "%");
			updateNotification.contentView.setProgressBar(R.id.pb, 100, percent, false);
			notificationManager.notify(flag, updateNotification);
		} else if (flag == Download_PK) {
			pushNotification.contentView.setTextViewText(R.id.pt, percent + "%");
			pushNotification.contentView.setProgressBar(R.id.pb, 100, percent, false);
			notificationManager.notify(flag, pushNotification);
		}

	}

	@SuppressWarnings("deprecation")
	void handleDownloadResult(File file, int flag, String name) {

		if (file != null && file.toString().endsWith("apk")) {
			if (flag == Update_PK) {
				notificationManager.cancel(flag);

				Notification mNotification = new Notification();

				mNotification.flags = Notification.FLAG_AUTO_CANCEL;
				mNotification.icon = R.drawable.icon_s;

				mNotification.tickerText = name + "下载已完成";

				mNotification.when = System.currentTimeMillis();

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
						PendingIntent.FLAG_UPDATE_CURRENT);

				mNotification.defaults = Notification.DEFAULT_SOUND;

				mNotification.audioStreamType = Notification.STREAM_DEFAULT;

				mNotification.setLatestEventInfo(getBaseContext(), name, "下载已完成，请点击安装", pendingIntent);

				notificationManager.notify(flag, mNotification);

				Toast.makeText(getApplicationContext(), "下载已完成，您可以点击通知栏或重启应用进行安装。", Toast.LENGTH_SHORT).show();

				SharedPreferences sharedpreferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
				sharedpreferences.edit().putInt("version_code", getVersionCode()).commit();
			} else if (flag == Download_PK) {
				DownloadCompleteHandler bh = new DownloadCompleteHandler(this, flag, name, file);
				bh.loadImage(logoUrl);
			}

		} else {
			notificationManager.cancel(flag);
			Notification mNotification = new Notification();
			mNotification.setLatestEventInfo(getBaseContext(), name, "网络发生错误，已经取消下载,请重新下载", null);
			mNotification.flags = Notification.FLAG_AUTO_CANCEL;
			notificationManager.notify(flag, mNotification);
		}

	}

	public int getVersionCode() {
		int versionCode = 0;
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		updateLooper.quit();
		downloadLooper.quit();
		CommonUtils.log("UpdateService onStartCommand()");
	}
}
