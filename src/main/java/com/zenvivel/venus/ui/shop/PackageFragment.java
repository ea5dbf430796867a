/*
 * List fragment that shows the user's package items and lets them use one. initViews wires
 * pull-to-refresh, PackageItemAdapter and a first loadItems(true). A row's use button calls
 * confirmUseItem, whose dialog leads through ItemUseClickListener toward the items/applytokenitem
 * request that useItem sends. The record button opens ReplyToolFragment through ensureList, and
 * onActivityResult for request 80 updates the row that was used.
 */
package com.zenvivel.venus.ui.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.ItemsApplytokenitem;
import com.zenvivel.venus.model.ItemsGetitem;
import com.zenvivel.venus.model.ItemsGetpackage;
import com.zenvivel.venus.model.ItemsGetpackage.ItemsGetpackageDataItems;
import com.zenvivel.venus.ui.gankv2.GankBaseListFragment;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;

public class PackageFragment extends GankBaseListFragment<ItemsGetpackage.ItemsGetpackageDataItems> implements android.view.View.OnClickListener {

	private Button recordButton;
	protected Dialog dialog;
	int pendingItemId;
	int pendingQuantity;
	int pendingPosition;
	LinearLayout linearLayout;
	
	/**
	 * This field initialiser runs at construction, before the fragment is attached, so
	 * getActivity() passed here is null; the adapter reaches the activity later through
	 * fragment.getActivity().
	 */
	BaseListAdapter<ItemsGetpackage.ItemsGetpackageDataItems> itemAdapter = new PackageItemAdapter(this, getActivity());
	/**
	 * packageAdapter refers to the same instance as itemAdapter.
	 */
	BaseListAdapter<ItemsGetpackage.ItemsGetpackageDataItems> packageAdapter = itemAdapter;
	/**
	 * A finished pull reloads the list from the start through loadItems(true).
	 */
	ScrollFinishListener refreshListener = new PullRefreshListener(this);
	PullStateListener loadMoreListener = new LoadMoreScrollListener(this);
	
	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		
		initViews();
	}

	private void initViews() {
		// Both tv_linear and record_tv_btn come from the host activity's layout, and clicks on the
		// button reach onClick below.
		linearLayout = (LinearLayout) getActivity().findViewById(R.id.tv_linear);
		recordButton = (Button) getActivity().findViewById(R.id.record_tv_btn);
		recordButton.setOnClickListener(this);
		// The host activity is kept so that confirmUseItem and useItem can create dialogs through
		// it.
		activity = (BaseActivity) getActivity();
		 //监听滚动状态
	    getListView().setOnScrollStateChangedListener(this);


		// 设置刷新监听
		getListView().setOnRefreshListener(refreshListener);

		// 设置适配器
		setListAdapter(itemAdapter);
		// The list starts hidden while the first page loads.
		setListShown(false);
		// 设置分割线
		getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.package_line)));
		// The divider is 1 pixel tall in the package_line colour, and the transparent selector
		// removes the press highlight.
		getListView().setDividerHeight(1);

		getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));
		// 加载礼包接口
		loadItems(true); 
	}
	
	/**
	 * Only items of type 1 get a confirmation dialog; other types do nothing, matching the
	 * adapter, which hides the use button for them. The positive button goes to
	 * ItemUseClickListener with the item and its row position, and a dialog that is already
	 * showing is not shown again.
	 */
	void confirmUseItem(final int pos, final ItemsGetpackageDataItems item) {
		if(item.type ==1){ //可以使用的道具
	        PopupConfig popupConfig = new PopupConfig();
	        popupConfig.setNegativeText("确认使用道具？");
	        popupConfig.setCancelable(true);
	        popupConfig.setPositiveListener(new ItemUseClickListener(this, item, pos));
	        dialog = activity.createDialog(popupConfig);
	        if (dialog != null && !dialog.isShowing()) {
	          dialog.show();
	        }
		}
}

	void loadItems(boolean refresh){
		ApiAsyncTask<ItemsGetpackage> t = new GetPackageCallback2(this, getActivity(), refresh);
		ItemsGetpackage.Input r = new ItemsGetpackage.Input();
		// A refresh asks for start page -1; otherwise the page is the adapter's highlight index
		// plus one, so a highlight index of 2 asks for page 3.
		r.setStartpage(refresh ? -1 :  itemAdapter.getHighlightIndex() + 1);
		t.send("items/getpackage", r);
	}
	
	void useItem(final int quantity, final int itemid,final int pos,int voicetime) {
		ApiAsyncTask<ItemsApplytokenitem> t = new ApplyTokenItemCallback(this, getActivity(), quantity, pos,itemid);
		ItemsApplytokenitem.Input r = new ItemsApplytokenitem.Input();
		r.setItemid(itemid);
		// Item 10 sends the recording at AppConfig's record path together with voicetime; every
		// other item id sends only the id.
		if(itemid == 10){//使用道具十时,需要录制声音
			r.setVoice(AppConfig.getRecordFilePath(getActivity()));
			r.setVoicetime(voicetime);
		}		
		// ApplyTokenItemCallback receives quantity, pos and itemid, and the request runs under a
		// "使用中..." progress shown on the activity.
		t.sendWithActivity("items/applytokenitem", r, activity, "使用中...");
	}
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.record_tv_btn:
			ensureList(); 
			break;
		case R.id.shop_buyyb_btn:
			Intent intent = new Intent(getActivity(),ShopsGetListActivity.class);
			// The shop list opens with request code 2, whose RESULT_OK branch below does nothing.
			startActivityForResult(intent,2);
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Activity act = getActivity();
		// Only RESULT_OK combined with request 80 changes the list; every other result and request
		// code falls through without effect.
		switch (resultCode) {
			case Activity.RESULT_OK:
				switch (requestCode) {
				case 2:
					
					break;
				case 80:
					// The used row comes back in the pos extra, defaulting to 0. A quantity of 3
					// becomes 2, while a quantity of 1 removes the row.
					int updateIndex = data.getIntExtra("pos", 0);//局部刷新
					ItemsGetpackage.ItemsGetpackageDataItems item = itemAdapter.getItems().get(updateIndex);
					int quantity = item.quantity;
					if(quantity > 1){//剩余数量大于1时,数量减一
						itemAdapter.getItems().get(updateIndex).setQuantity(quantity - 1);
					}else{//剩余数量为1时,该条信息移除,刷新列表
						itemAdapter.removeAt(updateIndex);
					}
					break;
				default:
					break;
				}
				break;
		case Activity.RESULT_CANCELED:
			
			break;
		}
	}
	
	   /**
	    * The request always asks for item id 80 and passes the row position on to
	    * CreateChannelCallback.
	    */
	   void loadItem(int pos) {
		    ApiAsyncTask<ItemsGetitem> t = new CreateChannelCallback(this, getActivity(), pos);
		    ItemsGetitem.Input input = new ItemsGetitem.Input();
		    input.setItemid(80);
		    t.send("items/getitem", input);
		  }

	public void ensureList() {
	    Bundle args = new Bundle();
	    // The new ReplyToolFragment gets init_bounce true and status 113. It is added over the
	    // activity content under tag reply_tool_fragment, on the back stack.
	    args.putBoolean("init_bounce", true);
	    FragmentManager fm = getActivity().getSupportFragmentManager();
	    FragmentTransaction tran = fm.beginTransaction();
	    // Any earlier reply_tool_fragment is removed in its own transaction first, so the new
	    // fragment does not share the tag with it.
	    Fragment oldFrag = fm.findFragmentByTag("reply_tool_fragment");
	    if (oldFrag != null) {
	      tran.remove(oldFrag).commitAllowingStateLoss();
	    }
	    // Status and callback are set on the new instance before the transaction that adds it.
	    Fragment nowFrag = Fragment.instantiate(getActivity(), ReplyToolFragment.class.getName(), args);
	    ((ReplyToolFragment) nowFrag).setStatus(113);
	    ((ReplyToolFragment) nowFrag).setCallback(new ReplyBubbleSelectListener(PackageFragment.this));
	    getActivity().getSupportFragmentManager()
	    .beginTransaction()
	    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out)
	    .add(android.R.id.content, nowFrag, "reply_tool_fragment")
	    .addToBackStack(null)
	    .commitAllowingStateLoss();
	  }
	
	@Override
	public void onDestroyView() {
		// If the reply tool is still attached with bar mode 1, its bar is collapsed before this
		// view is torn down.
		ReplyToolFragment fragment = (ReplyToolFragment) getActivity().getSupportFragmentManager().findFragmentByTag("reply_tool_fragment");
	    if (fragment != null) {
	      if (fragment.getBarMode() == 1) {
	        fragment.collapseBar();
	      }
	    }
		super.onDestroyView();
	}
}
