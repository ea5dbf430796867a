/*
 * Lets the user choose a profile background. BackgroundFragment is hosted in list_fragment and
 * reports a choice through onBackgroundSelected. With the is_finish extra, the choice is returned
 * to the caller at once. Otherwise it is saved through users/changeprofile when the bg_id extra is
 * 1, and remembered for the later reply. The finish, back and home paths all reply with bg_id
 * (position+1), bg_url and definition, and the saving flag keeps a second custom-photo pick from
 * starting while one is open.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.UsersChangeprofile;
import com.zenvivel.venus.utli.ApiRequest;

/**
 * 自定义背景页
 *
 */
public class UserCenterBackgroundActivity extends BaseActivity {
	
	/**
	 * -1 means nothing is chosen yet; replies send position+1, so that case yields bg_id 0.
	 */
	public String bgUrl;public int position = -1;
	String definition = "";
	private boolean isPhotoType = false;
	private boolean isFinish = false;
	/**
	 * Set before pickPhoto so repeated taps on the custom item start only one pick; the
	 * onBackgroundSelected paths clear it.
	 */
	boolean saving = false;
	/**
	 * 是否是自定义图片
	 */
	private boolean customPhoto = false;
	@Override
	protected void init() {
		super.init();
		setupActionBar();
	}
	
	private void setupActionBar(){
		if (getIntent()!=null)
		{
			isFinish = getIntent().getBooleanExtra("is_finish", false);
			isPhotoType = getIntent().getBooleanExtra("photoType", false);
		}
		ActionBar bar = getSupportActionBar();
		bar.setDisplayHomeAsUpEnabled(true);
		bar.setDisplayShowTitleEnabled(true);
		bar.setIcon(new BitmapDrawable());
		bar.setTitle(R.string.uc_set_background);
		bgUrl = getIntent().getStringExtra("bg_url");
		// The fragment manager restores its fragments on recreation, so the check stops a second
		// BackgroundFragment from being stacked on the first.
		if (getSupportFragmentManager().findFragmentById(R.id.list_fragment) == null) {
			Fragment fragment = Fragment.instantiate(this, BackgroundFragment.class.getName(), null);
			getSupportFragmentManager().beginTransaction().add(R.id.list_fragment, fragment, null).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The custom-photo action appears only when the caller passed photoType true.
		if (isPhotoType)
		{
			MenuItem item = menu.add(0,R.id.home_bar_right, 0, "自定义");		
			item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case R.id.home_bar_right:
			if (!saving)
			{
				saving = true;
				pickPhoto(3);
			}
	
			break;
		default:
			break;
		}
		return true;
	}
	
	@Override
	protected void finishWithResult(){
		Intent reply = new Intent();
		// bg_id is one-based: position 2 is sent as 3.
		reply.putExtra("bg_id", position+1);
		reply.putExtra("bg_url", bgUrl);
		reply.putExtra("definition", definition);
		reply.putExtra("photozdy", customPhoto);
		setResult(RESULT_OK, reply);
		super.finishWithResult();
	}
	
	
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("position", position);
		outState.putString("url", bgUrl);
		outState.putString("zdyimg", definition);
		outState.putBoolean("mIsFinish", isFinish);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		this.position = savedInstanceState.getInt("position", 0);
		this.bgUrl = savedInstanceState.getString("url");
		this.definition = savedInstanceState.getString("zdyimg");
		this.isFinish = savedInstanceState.getBoolean("mIsFinish");
	}
	
	@Override
	protected void onBackgroundSelected(int position, String definition) {
		super.onBackgroundSelected(position, definition);
		
		// In finish mode the reply carries only definition, with no bg_id or bg_url.
		if (isFinish)
		{
			Intent reply = new Intent();
			reply.putExtra("definition", definition);
			setResult(RESULT_OK, reply);
			finish();
			saving = false;
		}
		else{
			ApiRequest<UsersChangeprofile> saveRequest = new BackgroundSaveCallback(this, this);
			UsersChangeprofile.Input input = new UsersChangeprofile.Input();
			input.setBgphoto(definition);
			// Only a caller that sent bg_id 1 gets the change sent to the server; any other value
			// just clears the guard.
			if (getIntent().getIntExtra("bg_id", 0) == 1)
			{
				saveRequest.sendWithProgress("users/changeprofile", input, this, "保存中...");
				
			}
			else{
				saving = false;
			}
			// Kept so that finishWithResult and the back-key reply return the latest choice.
			this.definition = definition;
			
		}


	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The result is set before super handles the key, so leaving by back or home still hands
		// the caller the current choice.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
		{
			Intent reply = new Intent();
			reply.putExtra("bg_id", position+1);
			reply.putExtra("bg_url", bgUrl);
			reply.putExtra("definition", definition);
			setResult(RESULT_OK, reply);

		}
		return super.onKeyDown(keyCode, event);
	}
	
}
