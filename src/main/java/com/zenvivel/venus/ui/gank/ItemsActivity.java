/*
 * Shows the user's items in a SwipeGallery under a title strip and returns the chosen item to the
 * calling activity as a result. onIntentReceived stores the caller's context,
 * onBottomContentLoaded builds the layout and starts an asynchronous "items/getpackageall" request
 * whose reply ItemsLoadCallback handles, and getItemView draws each entry. Clicking an entry with
 * a positive bag id opens a custom gift dialog whose OK button calls returnGiftResult; any other
 * entry opens a purchase popup. selectedItemId is set on every click and later read by
 * returnGiftResult.
 */
package com.zenvivel.venus.ui.gank;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.base.TranslucentActivity;
import com.zenvivel.venus.model.ItemsGetpackageall;
import com.zenvivel.venus.model.ItemsGetpackageall.ItemsGetpackageallDataItems;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.HDImageView;
import com.zenvivel.venus.widget.HDImageWrapper;
import com.zenvivel.venus.widget.OnGetItemViewListener;
import com.zenvivel.venus.widget.SwipeGallery;

import java.util.ArrayList;

public class ItemsActivity extends TranslucentActivity implements AdapterView.OnItemClickListener, OnGetItemViewListener {

	/**
	 * Read from the intent and shown, highlighted in red, inside the gift dialog message.
	 */
	private String nickname;
	private int questionType;
	private int voiceType;
	private int questionId;
	private int commentId;
	/**
	 * Overwritten by each item click, so the result always carries the most recently clicked item.
	 */
	private int selectedItemId;
	
	SwipeGallery itemList;
	@Override
	protected void onIntentReceived(Intent intent) {
		nickname = intent.getStringExtra("nickname");
		// Each id defaults to -1 when the extra is absent and is sent back unchanged in the result
		// intent.
		questionType = intent.getIntExtra("questiontype", -1);
		voiceType = intent.getIntExtra("voicetype", -1);
		questionId = intent.getIntExtra("questionid", -1);
		commentId = intent.getIntExtra("commentid", -1);
	}

	@Override
	protected void onBottomContentLoaded(RelativeLayout bottomLayout) {

		setCanFinish(true);

		RelativeLayout itemsLayout = new RelativeLayout(this);
		itemsLayout.setLayoutParams(new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		// The id lets the gallery anchor itself with RelativeLayout.BELOW; without it that rule
		// would have no sibling to refer to.
		itemsLayout.setId(R.id.items_title);
		itemsLayout.setBackgroundResource(R.drawable.tgxx_pushtitle);

		TextView itemsTitle = new TextView(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.list_item_margin_right);
		layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.mic_top_text_margin_top);
		itemsTitle.setLayoutParams(layoutParams);
		itemsTitle.setText(R.string.items_title);
		itemsTitle.setTextColor(Color.BLACK);
		itemsLayout.addView(itemsTitle);
		bottomLayout.addView(itemsLayout);

		itemList = new SwipeGallery(this);

		RelativeLayout.LayoutParams itemsListLayoutParams = new RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelSize(R.dimen.bubbleview_width_max));

		itemsListLayoutParams.addRule(RelativeLayout.BELOW, R.id.items_title);
		itemList.setLayoutParams(itemsListLayoutParams);
		itemList.setBackgroundColor(Color.WHITE);
		// Starts with an empty list so the gallery can render before the network reply arrives.
		itemList.setDataSource(new ArrayList<ItemsGetpackageall.ItemsGetpackageallDataItems>());
		itemList.setOnGetItemViewListener(this);
		itemList.setOnItemClickListener(this);
		
		bottomLayout.addView(itemList);

		// Called last, after the listeners are attached, so the gallery is fully wired before any
		// data comes back.
		loadItems();
	}

	private void loadItems() {
		ApiAsyncTask<ItemsGetpackageall> task = new ItemsLoadCallback(this, this);
		ItemsGetpackageall.Input input = new ItemsGetpackageall.Input();
		input.setStartpage(-1);
		// The activity is passed both to the callback's constructor and to sendWithActivity;
		// ItemsLoadCallback receives the reply.
		task.sendWithActivity("items/getpackageall", input, this, null);
	}

	@Override
	protected void onStop() {
		releaseResources();
	}

	@Override
	public View getItemView(SwipeGallery parent, Object item, View convertView, ViewGroup root, int position) {

		ItemsGetpackageall.ItemsGetpackageallDataItems gank = (ItemsGetpackageallDataItems) item;
		
		ItemsViewHolder holder = null;
		// Standard view recycling: a holder is created only when a new row is inflated and is
		// stored in the view's tag, so recycled views skip the findViewById lookups.
		if (convertView == null) {

			convertView = layoutInflater.inflate(R.layout.list_gift_item, null, false);
			holder = new ItemsViewHolder(this);

			holder.imageWrapper = (HDImageWrapper) convertView.findViewById(R.id.items_image);
			holder.titleView = (TextView) convertView.findViewById(R.id.items_name);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.items_num);

			convertView.setTag(holder);
		} else {
			holder = (ItemsViewHolder) convertView.getTag();
		}

		// Margins and size are reapplied on every bind, recycled views included.
		holder.imageWrapper.setInnerMargins(getResources().getDimensionPixelSize(R.dimen.list_item_margin_left),
				getResources().getDimensionPixelSize(R.dimen.list_item_margin_left));

		holder.imageWrapper.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(
				R.dimen.items_size), getResources().getDimensionPixelSize(R.dimen.items_size)));

		holder.imageWrapper.loadImage(gank.getPhoto(), R.drawable.gift_default, getImageContext());
		holder.titleView.setText(gank.getItemname());

		
		// A positive bag id shows the image at full alpha 255 with its quantity; any other value
		// dims it to 50 of 255 and shows a price instead.
		if (gank.getBag().id_ > 0) {
			holder.imageWrapper.setAlpha(255);
					holder.subtitleView.setText(getString(R.string.items_num, "" + gank.getBag().getQuantity()));
		} else {
			holder.imageWrapper.setAlpha(50);
			// moneytype 1 selects the gold price string; every other value uses the money price
			// string.
			if (gank.moneytype == 1) {
				holder.subtitleView.setText(getString(R.string.items_gold, "" + gank.money));
			} else {
				holder.subtitleView.setText(getString(R.string.items_money, "" + gank.money));
			}
		}

		return convertView;
	}

	protected Dialog dialog;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Adapter listAdapter = parent.getAdapter();
		// The item comes from the gallery's adapter at the clicked position, not from a local
		// list.
		ItemsGetpackageallDataItems task = (ItemsGetpackageallDataItems) listAdapter.getItem(position);

		selectedItemId = task.getId_();
		
		view.findViewById(R.id.items_image).setBackgroundResource(R.drawable.prop_bg_highlight);

		// Same bag-id test that getItemView uses to pick full or dimmed rendering.
		if (task.getBag().id_ > 0) {	
			showGiftDialog(task.photo, task.itemname);
		} else {

			PopupConfig popConfig = new PopupConfig();

			if (task.moneytype == 1) {
				// Strict less-than: with gold 30 and price 50 the popup only offers a notice and
				// has no confirm listener, while gold 50 and price 50 reaches the purchase branch.
				if (getUserInfo().gold < task.money) {
					popConfig.setNegativeText(getString(R.string.no_gold_num));
					popConfig.setMessage(getString(R.string.dialog_close));
				} else {
					popConfig.setMessage(getString(R.string.buy_apply_gift_text_gold, task.money));
					popConfig.setTitle(getString(R.string.buy_apply));
					popConfig.setOnConfirmListener(new ItemsRefreshClickListener(this));
				}
			} else {
				// No balance check is made on this branch before offering the purchase.
				popConfig.setMessage(getString(R.string.buy_apply_gift_text, task.money));
				popConfig.setTitle(getString(R.string.buy_apply));
				popConfig.setOnConfirmListener(new ItemsReloadClickListener(this));
			}
			dialog = showPopup(popConfig);
			// showPopup may return null or an already visible dialog; show() is called only when
			// it is neither.
			if (dialog != null && !dialog.isShowing()) {
				dialog.show();
			}

		}
	}

	private AlertDialog giftDialog;
	
	private void showGiftDialog(String photo, String item) {
		RelativeLayout root = new RelativeLayout(this);
		root.setBackgroundResource(R.drawable.ts_wbg);
		
		View giftView = LayoutInflater.from(this).inflate(R.layout.alert_dialog_gift, null, false);
		
		HDImageView giftImage = (HDImageView) giftView.findViewById(R.id.alert_gift_image);
		new ImageLoader(getImageContext()).load(photo).placeholderRes(0).into(giftImage);
		TextView giftText = (TextView) giftView.findViewById(R.id.alert_gift_text);
		
		String message = getString(R.string.alert_gift_text, item, nickname);
		SpannableStringBuilder builder = new SpannableStringBuilder(message);
		// Highlight the item name and the nickname inside the message
		builder.setSpan(new ForegroundColorSpan(Color.RED), 5, 5+item.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		// Example: for item "Rose" (length 4) the first span covers 5..9 and the nickname span
		// starts at 14, so the message template must place both names at exactly those offsets.
		builder.setSpan(new ForegroundColorSpan(Color.RED), 10+item.length(), 10+item.length()+nickname.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		giftText.setText(builder);
		
		// Both buttons route back to this activity's onClick, which tells them apart by view id.
		giftView.findViewById(R.id.alert_gift_btn_ok).setOnClickListener(this);
		giftView.findViewById(R.id.alert_gift_btn_cancel).setOnClickListener(this);
		
		root.addView(giftView);
		
		giftDialog = new AlertDialog.Builder(this).create();
		// The custom content is set after show(), because AlertDialog installs its own layout when
		// it is first shown and would replace anything set earlier.
		giftDialog.show();
		giftDialog.getWindow().setContentView(root);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.alert_gift_btn_ok:
			// Passes false as the purchase flag; returnGiftResult finishes the activity, and the
			// dialog is dismissed right after.
			returnGiftResult(false);
			giftDialog.dismiss();
			break;
		case R.id.alert_gift_btn_cancel:
			giftDialog.dismiss();
			break;
		}
	}
	
	/**
	 * Packs the selected item id and the ids received from the intent into a RESULT_OK intent,
	 * then finishes so the caller's onActivityResult receives them.
	 */
	void returnGiftResult(boolean b) {
		Intent intent = new Intent();
		intent.putExtra("gift_itemid", selectedItemId);
		intent.putExtra("gift_questiontype", questionType);
		intent.putExtra("gift_questionid", questionId);
		intent.putExtra("gift_voicetype", voiceType);
		intent.putExtra("gift_commentid", commentId);
		intent.putExtra("gift_isbuy", b);
		setResult(RESULT_OK, intent);
		finish();
	}
}
