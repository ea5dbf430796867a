/*
 * Binds one shop item's details, passed as intent extras, into the detail layout and handles the
 * buy button. initContent calls bindDetails, which reads the account balances and the extras,
 * picks the button label from the bought and downloaded state, fills the price and stock texts,
 * loads two images and sets a result for the caller. A click either asks for purchase confirmation
 * or starts the group download.
 */
package com.zenvivel.venus.ui.shop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.ui.chat.EmotionDownLoad;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDImageView;

import java.text.DecimalFormat;

/**
 * Shows one shop item read from the host activity's intent and lets the user buy or download it.
 * reportResult reports the item's type, bought flag and position back through setResult.
 */
public class ItemDetailFragment extends BaseFragment implements View.OnClickListener{

	private String downloadPath;
	/**
	 * Passed back unchanged as the result code, and 0 when the extra is absent.
	 */
	private int resultCode;
	/**
	 * Compared with 1 to pick the button label and with 0 on click.
	 */
	int isBought;
	int itemId;
	private String iconUrl;
	private String itemName;
	private String description;
	int moneyType;
	int price;
	private int itemType;
	private int itemPos;
	private int groupId;

	private int oldPrice;
	/**
	 * A value of -1 shows no stock text, 0 shows a sold-out text, and any other value shows the
	 * remaining count.
	 */
	private int leftCount;

	TextView fbTextView;
	TextView ybTextView;

	private TextView buyYbButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.countenancedetails, container, false);
		return rootView;
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		bindDetails();
	}

	private void bindDetails() {
		// Setting the activity field here lets onClick later call showCommonDialog on it.
		this.activity = (BaseActivity) getActivity();
		
		fbTextView = (TextView)getActivity().findViewById(R.id.fb_txt);
		ybTextView = (TextView)getActivity().findViewById(R.id.yb_txt);
		buyYbButton = (TextView) getActivity().findViewById(R.id.shop_buyyb_btn);
		buyYbButton.setVisibility(View.GONE);
		
		// Thousands are grouped, so 1234567 points show as 1,234,567.
		fbTextView.setText(String.valueOf(new DecimalFormat(",###").format(channelInfo.points)));
		ybTextView.setText(String.valueOf(new DecimalFormat(",###").format(channelInfo.gold)));
		
		Intent intent = getActivity().getIntent();
		if (intent != null) {
			// Missing int extras read as 0 and missing strings as null.
			resultCode = intent.getIntExtra("resultcode", 0);
			isBought = intent.getIntExtra("item_isbuyed", 0);
			itemId = intent.getIntExtra("item_id", 0);
			iconUrl = intent.getStringExtra("item_icon_url");
			itemName = intent.getStringExtra("item_name");
			description = intent.getStringExtra("item_description");
			moneyType = intent.getIntExtra("item_money_type", 0);
			price = intent.getIntExtra("item_money", 0);
			itemType = intent.getIntExtra("item_type", 0);
			itemPos = intent.getIntExtra("item_pos", 0);
			groupId = intent.getIntExtra("item_group_id", 0);
			oldPrice = intent.getIntExtra("item_old_money", 0);
			leftCount = intent.getIntExtra("item_left_item", 0);
		}
		
		// isDown is checked against groupId. A bought and downloaded item shows the downloaded
		// label, a bought item not yet downloaded shows download, and an item not bought shows
		// buy.
		boolean isDown = EmotionDownLoad.getInstance(getActivity(), getVenusApplication().getAccount().accountId).isDownloaded(groupId);
    	((TextView)rootView.findViewById(R.id.shop_countenance_buy)).setText(isBought==1?isDown?"已下载":"下载":"购买");
    	
    	// Once the group is downloaded the button gets no listener, so tapping it does nothing.
    	if (!isDown){
    		rootView.findViewById(R.id.shop_countenance_buy).setOnClickListener(this);
    	}
		((TextView)rootView.findViewById(R.id.countenance_details_view)).setText(description);
		((TextView)rootView.findViewById(R.id.countenance_name_view)).setText(itemName);

		if (leftCount == -1){
			((TextView)rootView.findViewById(R.id.countenance_count)).setText("");
		}else if (leftCount == 0){
			((TextView)rootView.findViewById(R.id.countenance_count)).setText("已售完");
		}else{
			((TextView)rootView.findViewById(R.id.countenance_count)).setText("剩余"+String.valueOf(leftCount));
		}

		// A positive old price switches to the promotion layout, which shows both prices.
		// moneyType 1 uses one unit label and any other value uses the other. Without an old
		// price, the old price and its line are hidden.
		if (oldPrice>0){
			((TextView)rootView.findViewById(R.id.countenance_price_view)).setText(moneyType==1?"活动价："+price+"元宝":"价格："+price+"分贝");
			((TextView)rootView.findViewById(R.id.countenance_old_price)).setText(moneyType==1?"原价："+oldPrice+"元宝":"原价："+oldPrice+"分贝");
		}else{
			((TextView)rootView.findViewById(R.id.countenance_price_view)).setText(moneyType==1?"价格："+price+"元宝":"价格："+price+"分贝");
			((TextView)rootView.findViewById(R.id.countenance_old_price)).setVisibility(View.GONE);
			rootView.findViewById(R.id.countenance_old_price_line).setVisibility(View.GONE);
		}

		int width = getResources().getDisplayMetrics().widthPixels;
		
		// Both images come from iconUrl plus a suffix. For example, "a" loads "a_top.png" at
		// screen width by 150 dp and "a_bottom.png" at screen width only.
		new ImageLoader(getContext()).load(iconUrl+"_top.png").size(width,CommonUtils.dpToPx(150.0F, getActivity())).mode(0).into((HDImageView)rootView.findViewById(R.id.countenance_top_icon));
        new ImageLoader(getContext()).load(iconUrl+"_bottom.png").width(width).mode(0).into((HDImageView)rootView.findViewById(R.id.countenance_bottom_icon));
        
		// The archive path follows the same pattern, so "a" gives "a.zip".
		downloadPath = iconUrl + ".zip";
		// Called after every extra is read, so itemType, isBought and itemPos are already set.
		reportResult();
	}

	/**
	 * Returns the received resultcode unchanged, together with the item's type, bought flag and
	 * position, so the caller can update that row. The result goes out when the screen finishes,
	 * so it is set here once the details are bound and again after a purchase.
	 */
	void reportResult() {
		Intent intent = new Intent();
		intent.putExtra("item_type", itemType);
		intent.putExtra("item_isbuyed", isBought);
		intent.putExtra("item_pos", itemPos);
		getActivity().setResult(resultCode, intent);
	}
	
	protected Dialog dialog;
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.shop_countenance_buy:
			// An item not yet bought asks for confirmation, and BuyClickListener handles the
			// confirmed purchase. A bought item downloads its group instead.
			if (isBought == 0){
				PopupConfig mPopupConfig = new PopupConfig();
				mPopupConfig.setNegativeText("您确认购买该道具？");
				mPopupConfig.setPositiveListener(new BuyClickListener(this));
				dialog = activity.showCommonDialog(mPopupConfig);
				if (dialog != null && !dialog.isShowing()) {
					dialog.show();
				}
			}else{
				EmotionDownLoad.getInstance(getActivity(), channelInfo.accountId).downloadEmotion(groupId);
			}
			break;
		case R.id.shop_buyyb_btn:
			// Opens ShopsGetListActivity with request code 2.
			startActivityForResult(new Intent(getActivity(), ShopsGetListActivity.class), 2);
			break;
		}
	}
}
