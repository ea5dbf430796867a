/*
 * Hosts one question or argue screen. onCreateContent reads the intent extras and places a
 * fragment under android.R.id.content: a header fragment tagged "gank_wait" in wait mode, or else
 * one of two detail fragments chosen by question_type and tagged "detail". That fragment drives
 * the options menu through public setters that all reduce to a few core methods; each tolerates a
 * menu that does not exist yet, because onCreateOptionsMenu reapplies the stored visibility. Menu
 * clicks go to the "detail" fragment as a GankStateListener. Back and up first discard an open
 * reply tool, and finish may show a one-time rating dialog instead of closing.
 */
package com.zenvivel.venus.ui.gankv2;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.TmessagesAppcomment;
import com.zenvivel.venus.model.TmessagesAppcomment;
import com.zenvivel.venus.ui.gankv3.GankDetailFragment2;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.PrefsUtil;

import java.util.Calendar;

public class GankActivity extends BaseActivity {
	/**
	 * These stay null until onCreateOptionsMenu runs, which is why every setter checks them.
	 */
	private MenuItem refreshMenuItem, importantMenuItem, favoriteMenuItem;
	private SubMenu subMenu;
	public boolean isWait = false;
	/**
	 * Remembered, so that visibility requested before the menu exists is applied once it is built.
	 */
	private boolean refreshVisible = false, subMenuVisible = false;
	
	private boolean isAtMe = false;
	
	private int atAccount;	//@Me
	private boolean dynamicHp;
	Fragment contentFragment = null;
	
	@Override
	protected void onCreateContent() {
		super.onCreateContent();
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(new BitmapDrawable());
		getSupportActionBar().setTitle("");
		// -1 marks an id or type that the intent did not supply.
		int id = -1, type = -1;
		String title = null;
		boolean isFirstTab = false;
		Intent intent = getIntent();
		if (intent != null) {
			id = intent.getIntExtra("question_id", -1);
			type = intent.getIntExtra("question_type", -1);
			isFirstTab = intent.getBooleanExtra("tab_me_first", false);
			isWait = intent.getBooleanExtra("is_wait", false);
			isAtMe = intent.getBooleanExtra("is_atme", false);
			title = intent.getStringExtra("question_title");
			atAccount = intent.getIntExtra("at_account", 0);
			dynamicHp = intent.getBooleanExtra("dynamic_hp", false);
		}
		
		// An at-me screen with no title falls back to "提到我的".
		if (isAtMe && title == null) {
			title = "提到我的";
		}
		
		if (title != null) {
			getSupportActionBar().setTitle(title);
		}
		
		Bundle bundle = null;
		String tag = null;
		// The bundle is built only when question_id was supplied; local_data is passed through as
		// a Serializable.
		if (id != -1) {
			bundle = new Bundle();
			bundle.putInt("question_id", id);
			bundle.putBoolean("dynamic_hp", dynamicHp);
			bundle.putSerializable("local_data",  intent.getSerializableExtra("local_data"));
			bundle.putInt("question_type", type);
		}
		
		FragmentManager fm = getSupportFragmentManager();
		// Wait mode shows the header with only refresh visible, and the detail screen shows only
		// the sub-menu. Type 2 selects GankDetailFragment2, which also receives tab_me_first and
		// at_account.
		if (isWait) {
			tag = "gank_wait";
			contentFragment = Fragment.instantiate(this, GankHeaderFragment.class.getName(), bundle);
			setMenuVisibility(true, false);
		} else {
			tag = "detail";
			if (type == 2) {
				bundle.putBoolean("tab_me_first", isFirstTab);
				bundle.putBoolean("is_atme", isAtMe);
				bundle.putInt("at_account", atAccount);
				contentFragment = Fragment.instantiate(this, GankDetailFragment2.class.getName(), bundle);
			} else {
				bundle.putBoolean("is_atme", isAtMe);
				contentFragment = Fragment.instantiate(this, GankDetailFragment.class.getName(), bundle);
			}
			setMenuVisibility(false, true);
		}
		// The tag matters: onOptionsItemSelected and onDestroy look up "detail", so in wait mode
		// the header fragment receives no menu callbacks.
		fm.beginTransaction().add(android.R.id.content, contentFragment, tag).commit();
	}
	
	public void setMenuVisibility(boolean refreshVisible, boolean subMenuVisible) {
		this.refreshVisible = refreshVisible;
		this.subMenuVisible = subMenuVisible;
		if (refreshMenuItem != null) {
			refreshMenuItem.setVisible(this.refreshVisible);
		}
		if (subMenu != null) {
			subMenu.getItem().setVisible(this.subMenuVisible);
		}
	}
	
	public void setImportantIcon(boolean important) {
		if (importantMenuItem != null) {
			if (important) {
				importantMenuItem.setIcon(R.drawable.actionbar_icon__important);
			} else {
				importantMenuItem.setIcon(R.drawable.actionbar_icon__important_off);
			}
		}
	}
	
	public void setFavoriteEnabled(boolean enabled) {
		if (favoriteMenuItem != null) {
			favoriteMenuItem.setEnabled(enabled);
		}
	}
	
	public void setRefreshEnabled(boolean enabled) {
		if (refreshMenuItem != null) {
			refreshMenuItem.setEnabled(enabled);
		}
	}
	
	/**
	 * Refresh shows as an action; order, favourite and share sit in the sub menu. The favourite
	 * item carries the important icon. Visibility follows setMenuVisibility.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		refreshMenuItem = menu.add(0, R.id.menu_refresh, 0, "刷新");
		MenuItemCompat.setShowAsAction(refreshMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
		subMenu = menu.addSubMenu("更多");
		MenuItemCompat.setShowAsAction(subMenu.getItem(), MenuItem.SHOW_AS_ACTION_ALWAYS);
		subMenu.add(0, R.id.menu_order, 0, "排序");
		favoriteMenuItem = subMenu.add(0, R.id.menu_favorite, 0, "收藏");
		// The favourite item doubles as the important item, so setImportantIcon swaps the
		// favourite item's icon.
		importantMenuItem = favoriteMenuItem;
		subMenu.add(0, R.id.menu_share, 0, "分享");
		// Reapplies visibility that the fragment may have set before the menu existed.
		setMenuVisibility(refreshVisible, subMenuVisible);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// This is null in wait mode, so the clicks below do nothing there. The detail fragments
		// must implement GankStateListener or this cast fails.
		GankStateListener q = (GankStateListener)getSupportFragmentManager().findFragmentByTag("detail");
		switch (item.getItemId()) {
			case R.id.menu_refresh:
				// A non-null action view means the progress spinner is showing, so repeated taps
				// are ignored until setRefreshProgress(false) clears it.
				if (q != null && MenuItemCompat.getActionView(refreshMenuItem) == null) {
					q.onRefreshSelected();
					setRefreshProgress(true);
				}
				break;
			case R.id.menu_order:
				if (q != null) {
					q.onOrderSelected();
				}
				break;
			case R.id.menu_favorite:
				if (q != null) {
					q.onFavoriteClick();
				}
				break;
			case R.id.menu_share:
				if (q != null) {
					q.onShareClick();
				}
				break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/** The favourite state of the shown question or argue, as the important icon. */
	public void setFavorited(boolean favorited) {
		setImportantIcon(favorited);
	}

	/**
	 * This and the following setters are aliases; each passes its flag to one of the core setters
	 * above without other work.
	 */
	public void setFavoriteState(boolean favorited) {
		setImportantIcon(favorited);
	}

	public void setArgueFavorite(boolean favorited) {
		setImportantIcon(favorited);
	}

	public void setLoading(boolean loading) {
		setRefreshProgress(loading);
	}

	public void setLoadingVisible(boolean loading) {
		setRefreshProgress(loading);
	}

	public void setContentVisible(boolean visible) {
		setRefreshEnabled(visible);
	}

	public void setContentReady(boolean ready) {
		setRefreshEnabled(ready);
	}

	public void updateButtons(boolean refreshVisible, boolean subMenuVisible) {
		setMenuVisibility(refreshVisible, subMenuVisible);
	}

	/** Favourite and refresh are usable only while no voice is being sent. */
	public void setActionsEnabled(boolean enabled) {
		setFavoriteEnabled(enabled);
		setRefreshEnabled(enabled);
	}

	public void setMenuEnabled(boolean enabled) {
		setActionsEnabled(enabled);
	}

	public void setSwitchEnabled(boolean enabled) {
		setRefreshEnabled(enabled);
	}

	public void setRecordEnabled(boolean enabled) {
		setFavoriteEnabled(enabled);
	}

	/**
	 * The spinner layout replaces the item's view, and null restores the icon. The action view
	 * also serves as the in-flight flag that refresh clicks check.
	 */
	public void setRefreshProgress(boolean showProgress) {
		if (refreshMenuItem != null) {
			if (showProgress) {
				MenuItemCompat.setActionView(refreshMenuItem, R.layout.actionbar_refresh_progress);
			} else {
				MenuItemCompat.setActionView(refreshMenuItem, (View) null);
			}
		}
	}
	
	@Override
	protected void navigateUp() {
		// Up navigation is consumed when finishGuide discards a reply draft.
		if (!finishGuide()) {
			super.navigateUp();
		}
	}
	
	/**
	 * Returns true only when the reply tool is in bar mode 1, after discarding it, so the caller
	 * stops there. Otherwise it clears the GankDetailFragment2 cache and returns false, letting
	 * navigation go ahead.
	 */
	private boolean finishGuide() {
		FragmentManager fm = getSupportFragmentManager();
		fm.beginTransaction();
		ReplyToolFragment fragment = (ReplyToolFragment)fm.findFragmentByTag("reply_tool_fragment");
		if (fragment != null && fragment.getBarMode() == 1) {
			fragment.onDiscardClicked();
			return true;
		} else if (contentFragment instanceof GankDetailFragment2) {
			((GankDetailFragment2)contentFragment).clearCache();
		}
		return false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Skipping super.onKeyDown keeps this back press from reaching the default handling once
		// the reply draft has been discarded.
		if (keyCode == KeyEvent.KEYCODE_BACK && finishGuide()) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Built by onNewsSelected and later cancelled by submitAppComment.
	 */
	Dialog welcomeDialog;
	
	@Override
	protected void onDestroy() {
		FragmentManager fm = getSupportFragmentManager();
		// Removes the detail, record and like fragments in one transaction. Allowing state loss
		// lets the commit go through even though state may already be saved by the time of
		// destroy.
		FragmentTransaction ft = fm.beginTransaction();
		Fragment f = fm.findFragmentByTag("detail");
		if (f != null) {
			ft.remove(f);
		}
		f = fm.findFragmentByTag("record");
		if (f != null) {
			ft.remove(f);
		}
		f = fm.findFragmentByTag("like_fragment");
		if (f != null) {
			ft.remove(f);
		}
		ft.commitAllowingStateLoss();
		super.onDestroy();
	}
	
	@Override
	public void finish() {
		// Wait mode closes at once. isFinishing turns true after the first super.finish, so a
		// repeated call also closes directly. In every other case onNewsSelected decides between
		// closing and showing the dialog.
		if (isWait || isFinishing()) {
			super.finish();
			return;
		}
		onNewsSelected();
	}
	
	private void onNewsSelected() {
		Calendar nowCalendar, start;
		try {
			userPrefs = PrefsUtil.getPrefs(VenusApplication.getInstance(), "current_user");
			// "istan" is set once the dialog has been shown, so the dialog appears at most once
			// per stored preferences; after that finish closes normally.
			if (userPrefs.getBoolean("istan", false)) {
				super.finish();
			} else {
				// "time" is stored as a millisecond string, and the default "0" makes the 24-hour
				// check pass. For example, a stored 1000 and a current 86,401,000 differ by
				// exactly 86,400,000, so the dialog shows.
				String time = userPrefs.getString("time", "0");
				nowCalendar = Calendar.getInstance();
				start = Calendar.getInstance();
				start.setTimeInMillis(Long.valueOf(time));
				nowCalendar.setTimeInMillis(System.currentTimeMillis());
				//距离保存的时间是否已满1天
				if (nowCalendar.getTimeInMillis()-start.getTimeInMillis() >= 24*60*60*1000) {
					welcomeDialog = new Dialog(this,R.style.showdialog);
					welcomeDialog.setCanceledOnTouchOutside(false);//点击外部不予关闭
					LayoutInflater inflater = LayoutInflater.from(this);
					View dialogView = inflater.inflate(R.layout.well_layout, null);
					ImageView img1 = (ImageView)dialogView.findViewById(R.id.dialog_cancel);//叉
					TextView user = (TextView)dialogView.findViewById(R.id.dialog_user);//用户
					TextView well = (TextView)dialogView.findViewById(R.id.dialog_well);//棒
					TextView adivce = (TextView)dialogView.findViewById(R.id.dialog_advice);//建议
					TextView bad = (TextView)dialogView.findViewById(R.id.dialog_bad);//差
					user.setText("嗨, "+getAccount().nickname+"。");
					//点击棒
					well.setOnClickListener(new DismissProgressListener(GankActivity.this));
					//点击建议
					adivce.setOnClickListener(new TypeOneClickListener(GankActivity.this));
					//点击差
					bad.setOnClickListener(new TypeTwoClickListener(GankActivity.this));
					//点击叉
					img1.setOnClickListener(new DialogCancelListener(GankActivity.this));
					welcomeDialog.setContentView(dialogView);
					welcomeDialog.show();
					// The activity is not finished in this branch; the dialog is shown in its
					// place.
					PrefsUtil.putBooleanPref(userPrefs, "istan", true);
				} else {
					super.finish();
				}
			}
		} catch (Exception e) {
			// Any exception, such as a non-numeric "time", is printed, and the activity stays
			// open.
			e.printStackTrace();
		}
	}
	
	/**
	 * Requires welcomeDialog to have been created by onNewsSelected. Cancels the dialog if it is
	 * showing, then sends the rating value to "tmessages/appcomment" through ChatOpenCallback.
	 */
	void submitAppComment(int comment) {
		if (welcomeDialog.isShowing()) {
			welcomeDialog.cancel();
		}
		
		ApiAsyncTask<TmessagesAppcomment> apiTask = new ChatOpenCallback(this, this);
		TmessagesAppcomment.Input input = new TmessagesAppcomment.Input();
		input.setComment(comment);
		apiTask.send("tmessages/appcomment", input);
	}
	
	private SharedPreferences userPrefs;
	
	Handler handler = new MarketHandler(this);
}
