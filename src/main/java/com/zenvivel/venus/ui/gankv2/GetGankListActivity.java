/*
 * Shows the "抢杠" list. It creates a TopicListController fragment with comment_type 10 nested under
 * "extra_bundle", and adds it to layout_list only when no fragment tagged "gank_list" survives
 * from an earlier instance. Back and up first let an open reply tool discard its draft. Otherwise
 * they dispatch a type 12 bundle through SocketCallbackHub before leaving. Activity results are
 * forwarded to the list fragment.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.socket.SocketCallbackHub;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.ui.argue.TopicListController;
import com.zenvivel.venus.utli.PrefsUtil;

public class GetGankListActivity extends BaseActivity {
	Fragment listFragment;
	private boolean tipShown = false;
	/**
	 * Loaded from the "settings" preferences in onCreateContent, so it is null before that.
	 */
	public SharedPreferences settingsPrefs;
	
	@Override
	protected void createContentView() {
		super.createContentView();
		setContentView(R.layout.gank_list_layout);
	}
	
	@Override
	protected void onCreateContent() {
		super.onCreateContent();
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setIcon(new BitmapDrawable());
		getSupportActionBar().setTitle("抢杠");
		
		settingsPrefs = PrefsUtil.getPrefs(this, "settings");
		
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		Bundle argsFragment = new Bundle();
		Bundle argsList = new Bundle();
		argsList.putInt("comment_type", 10);
		argsFragment.putBundle("extra_bundle", argsList);
		// Reusing the restored fragment after recreation avoids adding a duplicate. It also keeps
		// listFragment pointing at the live instance, so onActivityResult forwards to the right
		// one.
		listFragment = getSupportFragmentManager().findFragmentByTag("gank_list");
		if (listFragment == null) {
			listFragment = Fragment.instantiate(this, TopicListController.class.getName(), argsFragment);
			ft.add(R.id.layout_list, listFragment, "gank_list").commit();
		}
	}
	
	@Override
	protected void navigateUp() {
		// The type 12 dispatch happens only when no reply draft was discarded, and always before
		// navigating up.
		if (!finishGuide()) {
			onNewsSelected();
			super.navigateUp();
		}
	}
	
	/**
	 * Same rule as in GankActivity: returns true only after discarding a reply tool that is in bar
	 * mode 1.
	 */
	private boolean finishGuide() {
		FragmentManager fm = getSupportFragmentManager();
		fm.beginTransaction();
		ReplyToolFragment fragment = (ReplyToolFragment)fm.findFragmentByTag("reply_tool_fragment");
		if (fragment != null && fragment.getBarMode() == 1) {
			fragment.onDiscardClicked();
			return true;
		}
		return false;
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Forwarded explicitly to the list fragment, which relies on onCreateContent having set
    	// it.
    	listFragment.onActivityResult(requestCode, resultCode, data);
    }
	
	/**
	 * Sends a bundle with type 12 through the shared SocketCallbackHub whenever the user leaves by
	 * back or up.
	 */
	private void onNewsSelected() {
		Bundle data = new Bundle();
		data.putInt("type", 12);
		SocketCallbackHub.getInstance().dispatchBundle(data);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press that discards a draft stops here. Otherwise listeners are notified first
		// and super then handles the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (finishGuide()) {
				return false;
			} else {
				onNewsSelected();
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		com.c.a.a_2.b(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		com.c.a.a_2.a(this);
	}
}
