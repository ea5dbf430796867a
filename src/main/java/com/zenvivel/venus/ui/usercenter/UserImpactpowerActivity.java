/*
 * Shows a user's impact-power screen for the account id in extra_userid. The title depends on
 * whether that id is the logged-in account. The impact bar is sized from the display width, the
 * text and image views are bound into fields, and ImpactFragment is added once under the tag
 * "impact". The top-right icon opens a translucent dialog with three fixed help strings, and its
 * close button gets its own listener. userId is kept across recreation.
 */
package com.zenvivel.venus.ui.usercenter;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;

public class UserImpactpowerActivity extends BaseActivity {

	/**
	 * Package-visible and looked up once in setupActionBar; no code in this class writes text or
	 * images into them.
	 */
	TextView personCountText,voiceLengthText,voiceLengthUnitText,rankText,levelText,experienceText,personText,impactRankingText;
	private int userId;
	private LinearLayout impactBar;
	ImageView bigImage,smallImage;
	
	@Override
	protected void init() {
		super.init();
		setupActionBar();
	}
	
	private void setupActionBar(){
		// A missing extra gives 0, which only matches the own-account title if LoginUser.accountId
		// is also 0.
		userId = getIntent().getIntExtra("extra_userid", 0);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setIcon(new BitmapDrawable());
		if (userId==LoginUser.accountId)
		{
			actionBar.setTitle("听过我");
		}
		else{
			actionBar.setTitle("听过TA");
		}
		
		impactBar = (LinearLayout) findViewById(R.id.impact_bar);
		ViewGroup.LayoutParams barParams = impactBar.getLayoutParams();
		// Integer pixels: a 1080-px-wide display gives 1080/3-20 = 340.
		barParams.width = getWindowManager().getDefaultDisplay().getWidth()/3-20;
		impactBar.setLayoutParams(barParams);
	
		impactRankingText = (TextView) findViewById(R.id.uc_impaction_ranking);

		personText = (TextView) findViewById(R.id.person_txt);
		voiceLengthUnitText = (TextView) findViewById(R.id.voicelengthunit_txt);
		levelText = (TextView) findViewById(R.id.impactpower_level);
		experienceText = (TextView) findViewById(R.id.experienceTxt);
		
		bigImage = (ImageView) findViewById(R.id.bigImg);
		smallImage = (ImageView) findViewById(R.id.sImg);
		
		personCountText = (TextView) findViewById(R.id.personcount_txt);
		voiceLengthText = (TextView) findViewById(R.id.voicelength_txt);
		rankText = (TextView) findViewById(R.id.impactpower_rank);
		
		
		
		
		// Looking the fragment up by tag avoids adding a duplicate ImpactFragment after the
		// activity is recreated.
		if (getSupportFragmentManager().findFragmentByTag("impact") == null) {
			Fragment fragment = Fragment.instantiate(this, ImpactFragment.class.getName(), null);
			getSupportFragmentManager().beginTransaction().add(R.id.list_fragment, fragment, "impact").commit();
		}
		
	}
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// The title is empty, so the item shows only as the icon set on the next line.
		MenuItem item = menu.add(0, R.id.home_bar_right,0,"");
		item.setIcon(R.drawable.uc_top_right).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case R.id.home_bar_right:
			
			
			View contentView = LayoutInflater.from(this).inflate(R.layout.uc_dialoglayout, null);
			Dialog dialog = new Dialog(this,R.style.TranslucentDialogStyle);
			// The dialog spans the display width less 40 px, for example 1040 px on a 1080-px
			// screen.
			dialog.setContentView(contentView, new ViewGroup.LayoutParams(getWindowManager().getDefaultDisplay().getWidth()-40, ViewGroup.LayoutParams.WRAP_CONTENT));
			dialog.setTitle("提示");
			// The dialog's own findViewById works here because setContentView has already attached
			// the inflated layout.
			TextView text = (TextView) dialog.findViewById(R.id.dialog_text);
			text.setText(R.string.uc_dialog_text);
			
			TextView text1 = (TextView) dialog.findViewById(R.id.dialog_text1);
			text1.setText(R.string.uc_dialog_text1);
			
			TextView text2 = (TextView) dialog.findViewById(R.id.dialog_text2);
			text2.setText(R.string.uc_dialog_text2);
			
			Button button = (Button) dialog.findViewById(R.id.closeBtn);
			// The listener is handed the dialog itself so the close button can act on this
			// instance.
			button.setOnClickListener(new ImpactCloseListener(this, dialog));
			dialog.show();
			
			break;
		default:
			break;
		}
		return true;
	}	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("extra_userid", userId);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// The null check guards the restore; a missing key falls back to 0 as in the intent read.
		if (savedInstanceState != null) {
			userId = savedInstanceState.getInt("extra_userid", 0);
		}
	}
}
