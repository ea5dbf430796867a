/*
 * Splash screen shown after the logo. It hides the title bar, marks the session ready, shows a
 * cached screen image from AppConfig.getScreenImgDir when one exists, and one second later runs
 * LauncherRunnable. requestVersion fills a UsersVersion.Input from AppSession device fields and
 * sends it to "users/version" through VersionCheckCallback. decodeBitmapFile is a public static
 * helper.
 */
package com.zenvivel.venus.ui.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.AppSession;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.UsersVersion;
import com.zenvivel.venus.model.UsersVersion;
import com.zenvivel.venus.utli.ApiAsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class LauncherActivity extends BaseLoginActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initViews() {
		super.initViews();
		getTitleBar().hide();
		ImageView screenImage = (ImageView) findViewById(R.id.launcher_screen_image_view);
		getApp().getSession().ready = true;
		String screenImgDir = AppConfig.getScreenImgDir(this);
		File desktopImgFile = new File(screenImgDir);
		// The existence check skips decoding when nothing is cached. The layout's own image then
		// stays in place, as it also does when decoding yields null.
		if (desktopImgFile.exists()) {
			Bitmap bitmap = decodeBitmapFile(screenImgDir);
			if (bitmap != null) {
				screenImage.setImageDrawable(new BitmapDrawable(bitmap));
			}
		}
		// The Handler binds to the UI thread's looper here, so LauncherRunnable runs on that
		// thread after 1000 ms.
		new Handler().postDelayed(new LauncherRunnable(this), 1000);
	}

	/** 返回图片的出来后的Bitmap对象. **/
	public static Bitmap decodeBitmapFile(String path) {
		// Returns null when the file cannot be opened or BitmapFactory cannot decode it; the
		// stream is closed in finally on every path.
		Bitmap bitmap = null;
		FileInputStream in = null;
		try {
			in = new FileInputStream(path);
			bitmap = BitmapFactory.decodeStream(in);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	/**
	 * 请求升级.
	 */
	public void requestVersion() {
		ApiAsyncTask<UsersVersion> callback = new VersionCheckCallback(this, this, false);
		AppSession session = getApp().getSession();
		UsersVersion.Input input = new UsersVersion.Input();
		// Integer.valueOf throws NumberFormatException unless platform and channelId are plain
		// decimal strings.
		input.setAppid(Integer.valueOf(session.platform));
		input.setChannelid(Integer.valueOf(session.channelId));
		input.setEquipmentid(session.deviceId);
		input.setApplicationversion(session.versionName);
		input.setSystemversion(session.osVersion);
		input.setCellbrand(session.brand);
		input.setCellmodel(session.model);
		input.setMac(session.macAddress);
		input.setDevice_token(session.deviceIdCopy);
		input.setRndcheck("");
		input.setUdid(session.deviceId);
		callback.send("users/version", input);
	}

}
