/*
 * Shows the listen-power ranking for the account id in extra_userid. The constructor builds the
 * header, scroll and item listeners and a paged loader, all bound to this activity. setupActionBar
 * sets the title by whether the id is the logged-in account, widens the listen bar to two thirds
 * of the display, binds the views and adds ListenFragment once under the tag "listen".
 * loadListenPower requests usercenter/getlistenpower either from the start or from the page after
 * the loader's current one. scaleValue divides values longer than four digits by 60.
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
import com.zenvivel.venus.adapter.PagedAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.UsercenterGetlistenpower;
import com.zenvivel.venus.utli.ApiRequest;
import com.zenvivel.venus.widget.ItemListener;
import com.zenvivel.venus.widget.OnHeaderListener;
import com.zenvivel.venus.widget.OnScrollListener;

/**
 * 听力排行
 *
 */
public class UserListenpowerActivity extends BaseActivity {

	
	/**
	 * Paged loader for ranking rows; its current page drives the next request in loadListenPower.
	 */
	PagedAdapter<UsercenterGetlistenpower.UsercenterGetlistenpowerDataDetails> pager;
	OnHeaderListener headerListener;
	OnScrollListener scrollListener;
	ItemListener itemListener;
	TextView personsText,rankText,levelText,experienceText,personCountText,listenPowerText,listenRankingText,voiceLengthUnitText;
	ImageView bigImage,smallImage;
    private LinearLayout listenBar;
	private int userId;
	
	/**
	 * Created at construction, before any lifecycle callback, so they are non-null by the time
	 * init runs.
	 */
	public UserListenpowerActivity() {
		headerListener = new HeaderListener(this);
		scrollListener = new ScrollListener(this);
		itemListener = new ListenItemListener(this);
		pager = new ListenPowerLoader(this, this);
	}

	@Override
	protected void init() {
		super.init();
		setupActionBar();
	}
	
	private void setupActionBar(){
		userId = getIntent().getIntExtra("extra_userid", 0);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setIcon(new BitmapDrawable());
		
		// The resource title is replaced at once by one of the two strings below, so only those
		// appear.
		actionBar.setTitle(R.string.uc_listenpower);
		if (userId==LoginUser.accountId)
		{
			actionBar.setTitle("我听过");
		}
		else{
			actionBar.setTitle("TA听过");
		}
		
        listenBar = (LinearLayout) findViewById(R.id.listen_bar);
        ViewGroup.LayoutParams barParams = listenBar.getLayoutParams();
        // Division happens before doubling: 1080 gives 360*2-20 = 700, and 1000 gives 333*2-20 =
        // 646.
        barParams.width = getWindowManager().getDefaultDisplay().getWidth()/3*2-20;
        listenBar.setLayoutParams(barParams);
        
        
		listenRankingText = (TextView) findViewById(R.id.uc_listen_ranking);
		personsText = (TextView) findViewById(R.id.persons_txt);
		levelText = (TextView) findViewById(R.id.listenpower_level);
		
		rankText =(TextView) findViewById(R.id.rank);
		experienceText = (TextView) findViewById(R.id.experienceTxt);
		personCountText = (TextView) findViewById(R.id.personcount);
		listenPowerText = (TextView) findViewById(R.id.listenpower);
		
		bigImage = (ImageView) findViewById(R.id.bigImg);
		smallImage = (ImageView) findViewById(R.id.sImg);
		
		voiceLengthUnitText = (TextView) findViewById(R.id.voicelengthunit);
		
		
		// The tag check keeps a restored ListenFragment from being added a second time.
		if (getSupportFragmentManager().findFragmentByTag("listen") == null) {
			Fragment fragment = Fragment.instantiate(this, ListenFragment.class.getName(), null);
			getSupportFragmentManager().beginTransaction().add(R.id.list_fragment, fragment, "listen").commit();
		}
		
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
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
			// The dialog is the display width less 40 px wide, with height fitted to its content.
			dialog.setContentView(contentView, new ViewGroup.LayoutParams(getWindowManager().getDefaultDisplay().getWidth()-40, ViewGroup.LayoutParams.WRAP_CONTENT));
			dialog.setTitle("提示");
			TextView text = (TextView) dialog.findViewById(R.id.dialog_text);
			text.setText(R.string.uc_dialog_text3);
			TextView text1 = (TextView) dialog.findViewById(R.id.dialog_text1);
			text1.setText(R.string.uc_dialog_text4);
			TextView text2 = (TextView) dialog.findViewById(R.id.dialog_text2);
			text2.setText(R.string.uc_dialog_text5);
			Button button = (Button) dialog.findViewById(R.id.closeBtn);
			// The close listener receives this dialog so it can act on the one shown here.
			button.setOnClickListener(new ListenCloseListener(this, dialog));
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
		if (savedInstanceState != null) {
			userId = savedInstanceState.getInt("extra_userid", 0);
		}
	}
	
	/**
	 * The refresh flag picks the page: true sends -1, and false asks for the loader's current page
	 * plus one, so page 2 requests 3.
	 */
	private void loadListenPower(boolean refresh) {
		
		ApiRequest<UsercenterGetlistenpower> request = new ListenPowerRequest(this, this, refresh);
		UsercenterGetlistenpower.Input input = new UsercenterGetlistenpower.Input();
		// The account comes from the intent extra, not from the restored userId field.
		input.setAccountid(getIntent().getIntExtra("extra_userid", 0));
		if (!refresh) {
			input.setStartpage(pager.getCurrentPage() + 1);
		} else
			input.setStartpage(-1);
		// Sent without a progress dialog; ListenPowerRequest is given the refresh flag for
		// handling the reply.
		request.send("usercenter/getlistenpower", input);
	}

	public int scaleValue(int origin) {
		// Decided by digit count: 12345 becomes 205 and 9999 stays 9999; the minus sign counts, so
		// -1234 becomes -20.
		return String.valueOf(origin).length() > 4 ? origin / 60 : origin;
	}
	
	
}
