/*
 * Shows a category column beside a paged list of fms in the selected category. Startup reads an
 * optional preset category from the intent and loads categories through CategoryCallback, which
 * picks a default and calls loadFmList(true); CategoryFmCallback then fills fmAdapter. Tapping a
 * category clears the list and reloads page one, tapping an fm opens ChannelSingleActivity, and
 * the join button toggles membership through followFm. The helper adapters and listeners read and
 * write this fragment's package fields, which act as shared state.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.model.FmGetcategory;
import com.zenvivel.venus.model.FmUviewcategory;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.EmptyViewProvider;
import com.zenvivel.venus.widget.HDListView;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;

public class ChannelCategoryFragment2 extends BaseFragment implements
		AdapterView.OnItemClickListener {

	/**
	 * Intent extra naming a category to preselect. When it is absent, selectedCategoryId becomes
	 * -1 and CategoryCallback substitutes the first category.
	 */
	public static String categoryTypeExtra = "channel_categroy_type";
	public static int requestCode = 100;
	public static String resultTagExtra = "result_tag";
	/**
	 * Result extra read on return from ChannelSingleActivity. A true value reloads page one of the
	 * list.
	 */
	public static String isChangedExtra = "is_chnage";
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.channel_all, null, false);
		categoryList = (HDListView) rootView
				.findViewById(R.id.category_listview);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		// The category column takes a quarter of the screen width, and createCategoryItemView
		// sizes each cell the same way. For example, a 1080 px screen gives 270 px cells.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				screenWidth / 4, LinearLayout.LayoutParams.FILL_PARENT);
		categoryList.setLayoutParams(layoutParams);
		progressContent = (LinearLayout) rootView
				.findViewById(R.id.progress_content);
		progressContent.setVisibility(View.VISIBLE);
		return rootView;
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		// Must be set before loadCategories, because CategoryCallback reads -1 here as "no
		// preset".
		selectedCategoryId = getActivity().getIntent()
				.getIntExtra(categoryTypeExtra, -1);
		categoryList.setDivider(null);
		categoryList.setSelector(new ColorDrawable(Color.TRANSPARENT));
		categoryList.setAdapter(categoryAdapter);
		categoryList.setOnItemClickListener(this);

		listView.setDivider(null);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		listView.setOnRefreshListener(refreshListener);
		listView.setOnEmptyViewListener(emptyViewListener);
		listView.setAdapter(fmAdapter);
		listView.setOnItemClickListener(this);

		loadCategories();
	}

	private void loadCategories() {
		ApiAsyncTask<FmGetcategory> request = new CategoryCallback(this, this);
		FmGetcategory.Input inputParams = new FmGetcategory.Input();
		request.send("fm/getcategory", inputParams);
	}

	final View createCategoryItemView() {
		LinearLayout layout = new LinearLayout(getActivity());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				screenWidth / 4, CommonUtils.dpToPx(35.0F, getActivity()));
		TextView categoryText = new TextView(getActivity());
		categoryText.setId(R.id.channel_category_id);
		categoryText.setTextSize(12);
		categoryText.setGravity(Gravity.CENTER);
		categoryText.setLayoutParams(layoutParams);
		layout.addView(categoryText);
		return layout;
	}

	void loadFmList(boolean refresh) {
		ApiAsyncTask<FmUviewcategory> request = new CategoryFmCallback(this,
				this, refresh);
		FmUviewcategory.Input inputParams = new FmUviewcategory.Input();
		inputParams.setCategoryid(selectedCategoryId);
		// -1 asks for the first page. Otherwise it asks for the page after the last one loaded;
		// for example, highlightIndex 3 requests page 4.
		inputParams.setStartpage(refresh ? -1 : fmAdapter.getHighlightIndex() + 1);
		request.sendWithActivity("fm/uviewcategory", inputParams, this.activity,
				"正在加载...");
	}

	/**
	 * Id of the category whose fms are shown and whose cell is highlighted. It stays -1 until a
	 * preset or the first category is chosen.
	 */
	int selectedCategoryId;
	/**
	 * Id of the second category, set by CategoryCallback. ChannelFmAdapter shows the chief's
	 * nickname instead of a discussion count for fms in this category.
	 */
	int secondCategoryId;
	LinearLayout progressContent;
	HDListView categoryList;
	BaseListAdapter<FmGetcategory.FmGetcategoryData> categoryAdapter = new CategoryAdapter(
			this, getActivity());
	BaseListAdapter<Common.FmInfo> fmAdapter = new ChannelFmAdapter(
			this, getActivity());

	private int screenWidth;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (parent == categoryList) {
			FmGetcategory.FmGetcategoryData category = (FmGetcategory.FmGetcategoryData) parent
					.getAdapter().getItem(position);
			// Tapping the selected category again does nothing. Otherwise the list is cleared and
			// load-more detached before page one is requested, so pages of the old category are
			// not fetched.
			if (selectedCategoryId != category.getId_()) {
				selectedCategoryId = category.getId_();
				categoryList.notifyDataChangedAll();
				fmAdapter.clear();
				listView.setOnLoadMoreListener(null);
				listView.scrollTo(listView.getScrollX(), 0);
				loadFmList(true);
				progressContent.setVisibility(View.VISIBLE);
			}
		} else if (parent == listView) {
			Common.FmInfo category = (Common.FmInfo) parent.getAdapter()
					.getItem(position);
			Intent intent = new Intent(getActivity(), ChannelSingleActivity.class);
			intent.putExtra("extra_fmid", category.id_);
			startActivityForResult(intent, requestCode);
		}
	}

	protected ScrollFinishListener refreshListener = new RefreshListener3(this);
	protected PullStateListener loadMoreListener = new LoadMoreListener2(this);
	EmptyViewProvider emptyViewListener = new EmptyViewListener(this);

	View.OnClickListener joinClickListener = new JoinClickListener(this);

	void followFm(int fmid, int follow) {
		ApiAsyncTask<FmFollow> request = new FollowCallback4(this, this,
				follow, fmid);
		FmFollow.Input inputParams = new FmFollow.Input();
		inputParams.setFmid(fmid);
		// 切换加入状态
		inputParams.setFollow(follow == 0 ? 1 : 0);
		request.send("fm/follow", inputParams);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == ChannelCategoryFragment2.requestCode) {
			if (data != null && data.getBooleanExtra(isChangedExtra, false)) {
				loadFmList(true);
			}
		}
	}

}
