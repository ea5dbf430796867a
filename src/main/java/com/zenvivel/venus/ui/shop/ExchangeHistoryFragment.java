/*
 * Shows the user's exchange history as a pull-to-refresh list with an edit mode for deleting
 * records. loadHistory sends items/getrbuylist, and HistoryLoadCallback fills historyData and
 * itemsAdapter from the reply. Edit mode is toggled from an options-menu item; HistoryAdapter and
 * CheckboxClickListener read editMode to show checkboxes and collect ids into selectedIds.
 * Deletion starts from the bottom delete button and runs through ensureList, which sends
 * items/rmbuylog with DeleteHistoryCallback handling the reply.
 */
package com.zenvivel.venus.ui.shop;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.ItemsGetrbuylist;
import com.zenvivel.venus.model.ItemsGetrbuylist;
import com.zenvivel.venus.model.ItemsGetrbuylist;
import com.zenvivel.venus.model.ItemsGetrbuylist;
import com.zenvivel.venus.model.ItemsRmbuylog;
import com.zenvivel.venus.model.ItemsRmbuylog;
import com.zenvivel.venus.ui.gankv2.GankBaseListFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.ScrollFinishListener;

import java.util.ArrayList;
import java.util.List;

public class ExchangeHistoryFragment extends GankBaseListFragment<ItemsGetrbuylist.ItemsGetrbuylistDataItems> {
	/**
	 * Accumulated server data; it is null until the first load succeeds, and onCreateOptionsMenu
	 * offers the edit item only once it holds items.
	 */
	ItemsGetrbuylist.ItemsGetrbuylistData historyData;
	RelativeLayout deleteLayout;
	TextView deleteButton;
	/**
	 * Stays null until the menu is built with records; HistoryLoadCallback re-enables it only when
	 * it exists.
	 */
	MenuItem editMenuItem;

	/**
	 * 是否编辑状态
	 */
	boolean editMode = false;

	/**
	 * 选择的记录Id
	 */
	List<String> selectedIds = new ArrayList<>();

	/**
	 * 下拉刷新监听
	 */
	protected ScrollFinishListener refreshListener = new HistoryRefreshListener(this);

	@SuppressLint("InflateParams")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// setHasOptionsMenu lets onCreateOptionsMenu add the edit item; the activity field set
		// next is used by ensureList for the delete request.
		setHasOptionsMenu(true);
		activity = (BaseActivity) getActivity();
		getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.hm_line)));
		getListView().setDividerHeight(1);
		getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));
		getListView().setOnRefreshListener(refreshListener);

		// The delete bar belongs to the host activity's layout, not the list, so it is found
		// through getActivity().
		deleteLayout = (RelativeLayout) getActivity().findViewById(R.id.history_delete);

		AbsListView.LayoutParams pp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 20);

		// The adapter is created here but is attached to the list only by HistoryLoadCallback on
		// the first successful load.
		itemsAdapter = new HistoryAdapter(this, getActivity());

		// The list stays hidden while the first page loads with refresh true.
		setListShown(false);
		loadHistory(true);
	}

	/**
	 * The delete button is looked up and bound only here, so deleteButton stays null until edit
	 * mode is first entered.
	 */
	private void showDeleteControls() {
		deleteLayout.setVisibility(View.VISIBLE);// 底部删除布局.
		deleteButton = (TextView) getActivity().findViewById(R.id.delete_history);
		deleteButton.setOnClickListener(new DeleteHistoryClickListener(this));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// With no records no edit item is added, so the item appears only if the menu is built
		// after data has arrived.
		if (this.historyData == null || historyData.items.size() <= 0) {
			return;
		}

		this.editMenuItem = menu.add(0, R.id.package_history_edit, 0, "编辑");// 编辑菜单按钮.
		// The value 2 is the show-always action flag.
		android.support.v4.view.MenuItemCompat.setShowAsAction(editMenuItem, 2);
		// Keeps the bottom bar in step with editMode whenever the menu is rebuilt.
		deleteLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);// 是否是编辑状态.
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.package_history_edit: {
			if (!editMode) {
				// editMode is set before the list refresh so rows bound during it read the new
				// value.
				editMode = true;
				getListView().refreshEditState();// 更新编辑状态.
				showDeleteControls();
			} else {
				editMode = false;
				getListView().refreshEditState();
				deleteLayout.setVisibility(View.GONE);// 隐藏底部删除布局.
			}
		}
			break;
		}
		return true;
	}

	/**
	 * 网络请求记录.
	 * 
	 * @param refresh 是否刷新.
	 */
	public void loadHistory(boolean refresh) {
		// The refresh flag goes to the callback, which clears the adapter on true and appends on
		// false.
		ApiAsyncTask<ItemsGetrbuylist> task = new HistoryLoadCallback(this, getActivity(), refresh);
		ItemsGetrbuylist.Input input = new ItemsGetrbuylist.Input();
		// -1 asks for a fresh first page. Otherwise the page one past itemsAdapter.getHighlightIndex()
		// is requested.
		input.setStartpage(refresh ? -1 : itemsAdapter.getHighlightIndex() + 1);
		task.send("items/getrbuylist", input);

	}

	/**
	 * 正在编辑的时候,底部文字的网络请求
	 */
	public void ensureList() {
		// An empty selection sends nothing, so the button is re-enabled here, since no callback
		// will do it.
		if (selectedIds.size() == 0) {
			CommonUtils.showToast(getActivity(), "您还没有选择要删除的记录");
			deleteButton.setEnabled(true);
			return;
		}

		StringBuilder sb = new StringBuilder();
		String requestParam = "";
		// Ids are joined with commas, e.g. ["7","9"] becomes "7,9,"; the line below cuts at the
		// last comma to give "7,9".
		if (selectedIds.size() == 1) {
			requestParam = selectedIds.get(0);
		} else {
			for (int i = 0; i < selectedIds.size(); ++i) {
				sb.append(selectedIds.get(i));
				sb.append(",");
			}
			String result = sb.toString();
			result = result.substring(0, result.lastIndexOf(","));
			requestParam = result;
		}

		// 请求网络数据.
		ApiAsyncTask<ItemsRmbuylog> rmTask = new DeleteHistoryCallback(this, getActivity());
		ItemsRmbuylog.Input rmInput = new ItemsRmbuylog.Input();
		rmInput.setId_(requestParam);
		// Unlike loadHistory, this request is sent through the activity with a progress message
		// shown while deleting.
		rmTask.sendWithActivity("items/rmbuylog", rmInput, activity, "正在删除...");
	}

}
