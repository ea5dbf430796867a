/*
 * Shows the list fetched from shops/getlist and sends payment verification. findViews wires the
 * tagged list fragment to the adapter and the refresh listener, shows the user's points and gold,
 * then loads the list. A result with request 0 and code 999 forwards its message to
 * shops/easouverify. Leaving through navigateUp returns the gold count.
 */
package com.zenvivel.venus.ui.shop;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.UserProfile;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.ShopsEasouverify;
import com.zenvivel.venus.model.ShopsGetlist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.ScrollFinishListener;

import java.text.DecimalFormat;

@SuppressLint("HandlerLeak") public class ShopsGetListActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Read once when the activity object is created, and userAccount points to the same profile.
	 */
	UserProfile userInfo = VenusApplication.getInstance().getUserInfo();
	UserProfile userAccount = userInfo;
	ProgressDialog progressDialog = null;

	boolean isType = true;
	
	/**
	 * Copied from gold in findViews, and navigateUp returns its current value under the gold
	 * extra.
	 */
	int goldCount;

	HDListFragment listFragment;

	/**
	 * The refresh listener and the adapter are created in the field initialisers, before
	 * onCreateContent runs.
	 */
	ScrollFinishListener scrollListener = new ShopListScrollListener(this);
	BaseListAdapter<ShopsGetlist.ShopsGetlistDataItems> listAdapter = new ShopsGetListAdapter(
			ShopsGetListActivity.this, this);

	Handler handler = new PayResultHandler(this);
	
	/** YB购买过程*/
	private String verifyData;

	@Override
	protected void onCreateContent() {
		super.onCreateContent();
		findViews();
	}

	private TextView buyYbButton;
	
	private void findViews() {
		// Defaults to true when the extra is missing.
		isType = getIntent().getBooleanExtra("istype", true);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setIcon(new BitmapDrawable());
		actionBar.setTitle(R.string.buy_yb);

		goldCount = userAccount.gold;

		buyYbButton = (TextView) this.findViewById(R.id.shop_buyyb_btn);
		buyYbButton.setVisibility(View.INVISIBLE);

		fbTextView = (TextView)findViewById(R.id.fb_txt);
		ybTextView = (TextView)findViewById(R.id.yb_txt);
		if(String.valueOf(userAccount.points).length()<0){
			fbTextView.setText(String.valueOf(0));
		}else{
			DecimalFormat df = new DecimalFormat(",###");
			// Thousands are grouped, so 25000 shows as 25,000.
			fbTextView.setText(String.valueOf(df.format(userAccount.points)));
		}
		
		if(String.valueOf(userAccount.gold).length()<0){
			ybTextView.setText(String.valueOf(0));
		}else{
			DecimalFormat df = new DecimalFormat(",###");
			ybTextView.setText(String.valueOf(df.format(userAccount.gold)));
		}

		// The fragment is looked up by tag rather than created, so the layout must already contain
		// it or the next line fails.
		listFragment = (HDListFragment) getSupportFragmentManager().findFragmentByTag("setting_black_list");
		listFragment.getListView().setOnScrollStateChangedListener(this);
		listFragment.getListView().setOnRefreshListener(scrollListener);
		listFragment.setListAdapter(listAdapter);
		// The list stays hidden while the first page loads.
		listFragment.setListShown(false);
		listFragment.getListView().setDivider(null);
		// A transparent selector means rows show no pressed highlight.
		listFragment.getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));

		loadShopList();
	}
	
	private TextView fbTextView;
    TextView ybTextView;
    
    @Override
	protected void onDestroy() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		// Removes the tagged list fragment with state loss allowed, since state may already be
		// saved by the time of destruction.
		Fragment f = fragmentManager.findFragmentByTag("setting_black_list");
		if(f != null){
			fragmentManager.beginTransaction().remove(f).commitAllowingStateLoss();
		}
		super.onDestroy();
	}
	
	@Override
    protected void navigateUp() {
        Intent result = new Intent();
        result.putExtra("gold", goldCount);
        // RESULT_OK with the gold extra is set before navigating up, so the caller receives it.
        setResult(RESULT_OK, result);
        super.navigateUp();
    }
	
	final void loadShopList() {
		// GetListCallback handles the reply, and this activity is passed for both constructor
		// arguments.
		ApiAsyncTask<ShopsGetlist> task = new GetListCallback(this, this);
		ShopsGetlist.Input input = new ShopsGetlist.Input();
		input.setStartpage(-1);
		task.send("shops/getlist", input);
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                // Only request 0 with result 999 starts verification. The msg extra is sent as
                // verifydata while a waiting message is shown.
                if (resultCode == 999) {
                    verifyData = data.getStringExtra("msg");
                    ApiAsyncTask<ShopsEasouverify> mApiAsyncTask = new GoldVerifyCallback(this,this);
                    ShopsEasouverify.Input mInput = new ShopsEasouverify.Input();
                    mInput.setVerifydata(verifyData);
                    mApiAsyncTask.sendWithActivity("shops/easouverify", mInput,
                            ShopsGetListActivity.this,
                            getResources().getString(R.string.wait_buy_ing));
                }
                
                break;
        }
        // super runs for every request code, including 0.
        super.onActivityResult(requestCode, resultCode, data);
    }
	
	void dismissProgress() {
        try {
            // Setting the field to null makes a second call do nothing, and exceptions from
            // dismiss are printed rather than thrown.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
