/*
 * Shows ranking lists as RankingTabsFragment instances whose "type" argument selects the list.
 * When the "ranktype" extra is below 3, it adds a type 0 fragment ("listen") and a type 1 fragment
 * ("impact"), shows impact, and builds two buttons in the action bar that swap which fragment is
 * shown. Otherwise it shows a single type 2 fragment with no buttons. onClick, onTabSelected and
 * onNavigationItemSelected all perform the same show/hide swap.
 */
package com.zenvivel.venus.ui.gankv2;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.ui.argue.RankingTabsFragment;

public class RankActivity extends BaseActivity implements ActionBar.TabListener,ActionBar.OnNavigationListener,View.OnClickListener{

    /**
     * 排行榜的type
     */
    private int rankType = 0;

    /**
     * These stay null in the single-list layout, which is why every swap checks them before
     * showing or hiding.
     */
    Fragment listenFragment;
    Fragment impactFragment;
    Fragment fmHostFragment;
    
	private Button listenButton;// 倾听力
	private Button impactButton;// 影响力
    
    @Override
    protected void setupViews() {
        rankType = getIntent().getIntExtra("ranktype",0);
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setIcon(new BitmapDrawable());
		if(rankType<3){
			actionBar.setTitle("排行榜");
			Bundle argument = new Bundle();
			argument.putInt("type", 0);
			listenFragment = Fragment.instantiate(this, RankingTabsFragment.class.getName(), argument);
			argument = new Bundle();
			argument.putInt("type", 1);
			impactFragment = Fragment.instantiate(this, RankingTabsFragment.class.getName(), argument);
			// Listen is added hidden and impact is added shown, matching the impact button's
			// selected style in the menu; each add is committed in its own transaction.
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, listenFragment, "listen").hide(listenFragment).commit();
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, impactFragment, "impact").show(impactFragment).commit();
		}else{
			actionBar.setTitle("频道榜");
			Bundle argument = new Bundle();
			argument.putInt("type", 2);
			fmHostFragment = Fragment.instantiate(this, RankingTabsFragment.class.getName(), argument);
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, fmHostFragment, "fmHost").show(fmHostFragment).commit();
		}
    }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// The toggle buttons exist only in the two-list layout, so the single-list layout has no
		// way to switch.
		if(rankType<3){
		LinearLayout tabs = new LinearLayout(this);
		tabs.setOrientation(LinearLayout.HORIZONTAL);
		tabs.setPadding(0, 10, 0, 10);
		android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 0, 10, 0);
		listenButton= (Button) LayoutInflater.from(RankActivity.this).inflate(R.layout.button, null);
		impactButton= (Button) LayoutInflater.from(RankActivity.this).inflate(R.layout.button, null);
		listenButton.setText("倾听力");
		impactButton.setText("影响力");
		// Selected style is white at size 18 and unselected is gray at size 14; onClick swaps
		// these to mirror which fragment is visible.
		impactButton.setTextColor(Color.WHITE);
		impactButton.setTextSize(18);
		listenButton.setTextColor(getBaseContext().getResources().getColor(R.color.color_gray));
		listenButton.setTextSize(14);
		// These ids let onClick tell the two buttons apart.
		listenButton.setId(R.id.square_photo_newest);
		impactButton.setId(R.id.square_photo_hottest);
		listenButton.setOnClickListener(this);
		impactButton.setOnClickListener(this);
		// Impact is placed first in the row, matching its role as the list shown at start.
		tabs.addView(impactButton, params);
		tabs.addView(listenButton, params);
	    MenuItem item = menu.add("layout").setTitle("排行榜");
	    MenuItemCompat.setShowAsAction(MenuItemCompat.setActionView(item, tabs), 2);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onClick(View view) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// The listen button shows the listen fragment and hides impact; the impact button does the
		// reverse.
		switch (view.getId()) {
		case R.id.square_photo_newest:
				listenButton.setTextSize(18);
				impactButton.setTextSize(14);
				listenButton.setTextColor(Color.WHITE);
				impactButton.setTextColor(getBaseContext().getResources().getColor(R.color.color_gray));
				if (listenFragment != null) {
					transaction.show(listenFragment);
				}

				if (impactFragment != null) {
					transaction.hide(impactFragment);
				}
				transaction.commitAllowingStateLoss();
			break;
		case R.id.square_photo_hottest:
				impactButton.setTextSize(18);
				listenButton.setTextSize(14);
				impactButton.setTextColor(Color.WHITE);
				listenButton.setTextColor(getBaseContext().getResources().getColor(R.color.color_gray));

				if (listenFragment != null) {
					transaction.hide(listenFragment);
				}

				if (impactFragment != null) {
					transaction.show(impactFragment);
				}
				transaction.commitAllowingStateLoss();			
			break;
		}
		
	}
	@Override
	public void onTabSelected(ActionBar.Tab tab,
			FragmentTransaction ft) {
		// Builds its own transaction instead of using ft; position 0 shows listen, position 1
		// shows impact, and other positions are ignored.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		switch (tab.getPosition()) {
			case 0:
				if (listenFragment != null) {
					transaction.show(listenFragment);
				}
	
				if (impactFragment != null) {
					transaction.hide(impactFragment);
				}
				transaction.commitAllowingStateLoss();
				break;
			case 1:
				if (listenFragment != null) {
					transaction.hide(listenFragment);
				}
	
				if (impactFragment != null) {
					transaction.show(impactFragment);
				}
				transaction.commitAllowingStateLoss();
				break;
			default:
				break;
			}
		
	}
	@Override
	public void onTabUnselected(ActionBar.Tab tab,
			FragmentTransaction ft) {
		
	}
	@Override
	public void onTabReselected(ActionBar.Tab tab,
			FragmentTransaction ft) {
		
	}
	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		// Performs the same position-based swap as onTabSelected and returns false.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		switch (itemPosition) {
			case 0:
				if (listenFragment != null) {
					transaction.show(listenFragment);
				}

				if (impactFragment != null) {
					transaction.hide(impactFragment);
				}
				transaction.commitAllowingStateLoss();
				break;
			case 1:
				if (listenFragment != null) {
					transaction.hide(listenFragment);
				}

				if (impactFragment != null) {
					transaction.show(impactFragment);
				}
				transaction.commitAllowingStateLoss();
				break;

			default:
				break;
			}
		return false;
	}
}
