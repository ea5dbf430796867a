/*
 * Lets the user choose a user-center background, either from a server-supplied gallery or as a
 * custom photo, and hands the choice back to the caller as an activity result. The launching
 * intent controls the behaviour. "bg_url" is the current preview. "photoType" makes Save return
 * the pick. "is_finish" makes a custom photo return at once. A "bg_id" extra of 1 makes each pick
 * go straight to users/changeprofile. Gallery taps fill selectedData and selectedPosition, and
 * custom photos fill definition. Save, Up and saved state all read these same fields.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.UsercenterBackgroundimages;
import com.zenvivel.venus.model.UsercenterBackgroundimages;
import com.zenvivel.venus.model.UsersChangeprofile;
import com.zenvivel.venus.model.UsersChangeprofile;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HorizontalListView;

import java.util.ArrayList;

public class UserCenterBackgroundV3Activity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Static, so it outlives this instance. It starts from the "bg_url" extra, is replaced by the
	 * saved gallery image, and is written into results and saved state.
	 */
	public static String backgroundUrl;
	static ArrayList<UsercenterBackgroundimages.UsercenterBackgroundimagesData> backgroundList = null;
	/**
	 * Zero-based gallery position. -1 means nothing is picked, so the result's bg_id is 0 in that
	 * case.
	 */
	public static int selectedPosition = -1;
	ImageView backgroundPreview;
	private HorizontalListView horizontalListView;
	private TextView saveButton;
	private TextView customImageButton;
	/**
	 * Set only by onItemClick. It stays null until a gallery item is tapped, and Save refuses to
	 * act while it is null.
	 */
	UsercenterBackgroundimages.UsercenterBackgroundimagesData selectedData;
	/**
	 * Path of the custom photo from onPhotoSelected, returned under "definition".
	 */
	String definition = "";
	private boolean isPhotoType = false, isFinishing = false;
	boolean isCustomImage = false;
	// the saved background (ChangeBackgroundTask)
	static String savedBgPhoto;
	String bgPhoto;
	boolean isUploading;
	private boolean isCustomPhoto = false;
	
	 BaseListAdapter<UsercenterBackgroundimages.UsercenterBackgroundimagesData> backgroundAdapter = new BackgroundGalleryAdapter(this, this);
	// the name BackgroundGalleryAdapter and BackgroundListCallback use
	BaseListAdapter<UsercenterBackgroundimages.UsercenterBackgroundimagesData> adapter = backgroundAdapter;
	@Override
	protected void onCreateContent() {
		super.onCreateContent();
		setContentView(R.layout.background_img_v3);
		onNewsSelected();
	}
	
	private void onNewsSelected() {
		if (getIntent() != null) {
			isFinishing = getIntent().getBooleanExtra("is_finish", false);
			isPhotoType = getIntent().getBooleanExtra("photoType", false);
		}
		// URL shown in the preview until a new background is chosen.
		backgroundUrl = getIntent().getStringExtra("bg_url");
		
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setIcon(new BitmapDrawable());
		
		actionBar.setTitle(R.string.uc_set_background);
		
		// The static list and position are reset on every creation, so a previous instance's
		// selection does not carry over into this one.
		backgroundList = new ArrayList<UsercenterBackgroundimages.UsercenterBackgroundimagesData>();
		selectedPosition = -1;
		
		backgroundPreview = (ImageView) findViewById(R.id.bg_img_select);
		horizontalListView = (HorizontalListView) findViewById(R.id.bg_horizontal_view);
		saveButton = (TextView) findViewById(R.id.bg_save);
		saveButton.setOnClickListener(this);
		customImageButton = (TextView) findViewById(R.id.bg_custom_img);
		customImageButton.setOnClickListener(this);
		// The preview is fetched at full screen width and 150dp high. The pic_bg placeholder shows
		// until the image arrives.
		new ImageLoader(getImageLoader()).load(backgroundUrl).resize(getResources().getDisplayMetrics().widthPixels, CommonUtils.dpToPx(150, this)).placeholder(getResources().getDrawable(R.drawable.pic_bg))
				.into(backgroundPreview);
		loadBackgroundImages(isCustomImage, isFinishing);
		horizontalListView.setAdapter(backgroundAdapter);
		horizontalListView.setOnItemClickListener(this);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bg_save://选择背景
			if (selectedData == null) {
				CommonUtils.showToast(this, "请选择背景图");
				return;
				
			}
			backgroundUrl = selectedData.image;
			// Save returns a result and closes only in photoType mode. Otherwise it just updates
			// backgroundUrl and the screen stays open.
			if (isPhotoType) {
				Intent intent = new Intent();
				// Reports the one-based id. For example, a tapped item with id_ 3 gives
				// selectedPosition 2, and the result carries bg_id 3.
				intent.putExtra("bg_id", selectedPosition + 1);
				intent.putExtra("bg_url", backgroundUrl);
				intent.putExtra("definition", definition);
				setResult(RESULT_OK, intent);
				finish();
			}
			
			break;
		case R.id.bg_custom_img:
			// Marked before leaving for the photo picker. onPhotoSelected clears it again in some
			// branches.
			isCustomImage = true;
			navigate(3, null, 3);
			
			break;
		}
		// Runs for every clicked view, after either case has been handled.
		super.onClick(v);
	}
	
	@Override
	protected void navigateUp() {
		// Up always sets RESULT_OK with the current state, even if nothing was picked. In that
		// case bg_id is 0 and bg_url is still the incoming URL.
		Intent intent = new Intent();
		intent.putExtra("bg_id", selectedPosition + 1);
		intent.putExtra("bg_url", backgroundUrl);
		intent.putExtra("definition", definition);
		intent.putExtra("photozdy", isCustomPhoto);
		setResult(RESULT_OK, intent);
		super.navigateUp();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("position", selectedPosition);
		outState.putString("url", backgroundUrl);
		outState.putString("zdyimg", definition);
		outState.putBoolean("mIsFinish", isFinishing);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Falls back to 0, not -1, when no position was saved.
		selectedPosition = savedInstanceState.getInt("position", 0);
		backgroundUrl = savedInstanceState.getString("url");
		definition = savedInstanceState.getString("zdyimg");
		isFinishing = savedInstanceState.getBoolean("mIsFinish");
		
	}
	
	@Override
	public void onPhotoSelected(int requestCode, ArrayList<String> items) {
		String url = null;
		// Only the first chosen photo is used. A null or empty list leaves url null, and that null
		// is still passed on.
		if (items != null && items.size() > 0) {
			url = items.get(0);
		}
		// In is_finish mode the photo path is returned directly and nothing is uploaded.
		if (isFinishing) {
			Intent intent = new Intent();
			intent.putExtra("definition", url);
			setResult(RESULT_OK, intent);
			finish();
			isCustomImage = false;
		} else {
			ApiAsyncTask<UsersChangeprofile> updateBackgroundTask = new ChangeBackgroundTask(this, this);
			UsersChangeprofile.Input uc_input = new UsersChangeprofile.Input();
			uc_input.setBgphoto(url);
			// Uploads the photo only when the caller passed bg_id 1. The path is recorded in
			// definition either way.
			if (getIntent().getIntExtra("bg_id", 0) == 1) {
				updateBackgroundTask.sendWithActivity("users/changeprofile", uc_input, this, "保存中...");
			} else {
				isCustomImage = false;
			}
			definition = url;
			
		}
	}
	
	public void loadBackgroundImages(boolean isReset, boolean loadingDlg) {
		// Sends an empty request for the gallery. BackgroundListCallback handles the reply and
		// fills the list behind the adapter.
		new BackgroundListCallback(this, this).send("usercenter/backgroundimages", new UsercenterBackgroundimages.Input());
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Ignores taps on positions the adapter does not hold.
		if (position >= parent.getCount()) {
			return;
		}
		selectedData = (UsercenterBackgroundimages.UsercenterBackgroundimagesData) parent.getAdapter().getItem(position);
		// With bg_id 1 the pick is saved on the server right away, and selectedPosition is left
		// unchanged.
		if (getIntent().getIntExtra("bg_id", 0) == 1) {
			ApiAsyncTask<UsersChangeprofile> changeBackgroundCallback = new ChangeBackgroundCallback(this, this);
			UsersChangeprofile.Input input = new UsersChangeprofile.Input();
			input.setBackgroundid(selectedData.id_);
			changeBackgroundCallback.sendWithActivity("users/changeprofile", input, this, getString(R.string.save_ing));
		} else {
			// Stores a zero-based position derived from the item id. For example, id_ 4 gives 3,
			// which Save and Up turn back into bg_id 4.
			selectedPosition = selectedData.id_ - 1;
		}
		
	}
	
}
