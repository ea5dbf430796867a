/*
 * Lists the download manager's rows in the inherited list and plays them through the
 * continuous-play logic of AbstractVoiceListFragment. initContent sets up the manager, registers
 * this fragment as its listener and resolves the column indexes once from the query cursor. It
 * then attaches a DownloadListAdapter, adding a full-screen empty header when there are no rows.
 * Clear-all and single delete go through confirmation dialogs whose positive listeners cancel the
 * dialog field. onResume calls release on the manager, onPause calls resume, and onDestroyView
 * stops bubble audio and drops the listener and receiver.
 */
package com.zenvivel.venus.ui.gankv3;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.view.MenuItemCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zenvivel.media.PlayerManager;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.download.DownloadListener;
import com.zenvivel.venus.download.DownloadManager;
import com.zenvivel.venus.download.DownloadQuery;
import com.zenvivel.venus.ui.gankv2.AbstractCommentPlayerFragment;
import com.zenvivel.venus.utli.CommonUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class DownloadListFragment extends AbstractVoiceListFragment implements View.OnClickListener, DownloadListener {

	private RelativeLayout emptyHeader;
	MenuItem clearItem;
	DownloadManager downloadManager;
	Cursor cursor;
	/**
	 * Holds the most recent confirmation dialog; the clear and delete listeners cancel it through
	 * this field.
	 */
	protected Dialog dialog;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.download_list, container, false);
		return rootView;
	}

	
	@Override
	public void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		setHasOptionsMenu(true);
		downloadManager = DownloadManager.getInstance();
		// The manager is initialised before the listener is set and before it is queried.
		downloadManager.init();
		downloadManager.setListener(this);
		downloadInfo = downloadManager.createQuery();
		cursor = downloadManager.query();
		listView.setDivider(null);
		listView.setSelector(getResources().getDrawable(R.drawable.home_translucent_black));
		// If the cursor or the query is null, no adapter is set and the column indexes stay 0;
		// updateEmptyState then keeps the list hidden.
		if(cursor != null && downloadInfo != null){
			getActivity().startManagingCursor(cursor);
			// Column indexes are stored in package fields before the adapter is built.
			idColumn = cursor.getColumnIndexOrThrow("_id");
			titleColumn = cursor.getColumnIndexOrThrow("title");
			statusColumn = cursor.getColumnIndexOrThrow("status");
			reasonColumn = cursor.getColumnIndexOrThrow("reason");
			totalSizeColumn = cursor.getColumnIndexOrThrow("total_size");
			bytesSoFarColumn = cursor.getColumnIndexOrThrow("bytes_so_far");
			descriptionColumn = cursor.getColumnIndexOrThrow("description");
			localUriColumn = cursor.getColumnIndexOrThrow("local_uri");
			this.adapter = new DownloadListAdapter(this);
			// The empty header must be added before setAdapter, so it is added here while the
			// adapter is still unattached.
			if (adapter.getCount() <= 0) {
				addEmptyHeader();
			}
			listView.setAdapter(adapter);
		}
		// Unregistered in onDestroyView, but only when the fragment is still added.
		getActivity().registerReceiver(closeDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
		updateEmptyState();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (DownloadManager.getInstance() != null) {
			DownloadManager.getInstance().release();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		clearItem = menu.add(Menu.NONE, R.id.menu_refresh, Menu.NONE, "清空");
		MenuItemCompat.setShowAsAction(clearItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_refresh:
			// The clear dialog appears only when the cursor has rows, and is shown only if it is
			// not already showing.
			if (cursor != null && cursor.getCount() > 0) {
				PopupConfig config = new PopupConfig();
				config.setNegativeText("你确定要清空列表吗？");
				config.setPositiveListener(new ClearAllClickListener(this));
				dialog = ((BaseActivity)getActivity()).showCommonDialog(config);
				if(dialog != null && !dialog.isShowing()){
		   			dialog.show();
	    		}
			}
			break;
		}
		return true;
	}
	boolean pendingResume;
	@Override
	public void onPause() {
		if (DownloadManager.getInstance() != null) {
			DownloadManager.getInstance().resume();
		}
		// bubblePlaying is true with the screen off. With the screen on it is true only when
		// pendingResume was set, and that flag is cleared here.
		boolean screenOn = ((PowerManager) getActivity().getSystemService(Context.POWER_SERVICE)).isScreenOn();
		if (screenOn) {
			if (pendingResume) {
				pendingResume = false;
				AbstractCommentPlayerFragment.bubblePlaying = true;
				super.onPause();
			} else {
				pendingResume = false;
				AbstractCommentPlayerFragment.bubblePlaying = false;
				super.onPause();
			}
		}
		else {
			AbstractCommentPlayerFragment.bubblePlaying = true;
			super.onPause();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The stop, receiver and listener cleanup is skipped when the fragment is no longer added.
		if (isAdded()) {
			PlayerManager.getInstance().stopByTag("bubble");
			AbstractCommentPlayerFragment.bubblePlaying = false;
			getActivity().unregisterReceiver(closeDialogReceiver);
			if (downloadManager != null) {
				downloadManager.setListener(null);
			}
		}
	}
	/**
	 * Ids of selected downloads; saved with the instance state and pruned to ids still in the
	 * cursor.
	 */
	private Set<Long> selectedIds = new HashSet<Long>();

	private long[] getSelectionIds() {
		// Copies the set into an array in HashSet iteration order; an empty set gives an empty
		// array.
		long[] ids = new long[selectedIds.size()];
		int i = 0;
		for (Long id : selectedIds) {
			ids[i++] = id;
		}
		return ids;
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// Saved under "isSortedBySize" and "selection".
		bundle.putBoolean("isSortedBySize", sortedBySize);
		bundle.putLongArray("selection", getSelectionIds());
	}

	private void updateEmptyState() {
		// Hides the list first and shows it again only when a cursor exists; invalidateViews
		// redraws the visible rows.
		listView.setVisibility(View.GONE);
		if(cursor == null){
			return;
		}
		getListView().setVisibility(View.VISIBLE);
		getListView().invalidateViews();
	}

	private ListView getListView() {
		return listView;
	}

	public void showDeleteConfirm(Context context, final long id) {
		PopupConfig config = new PopupConfig();
		config.setNegativeText("确定删除此语音泡泡");
		config.setPositiveListener(new DeleteClickListener(this, id));
		dialog = ((BaseActivity)context).showCommonDialog(config);
		if(dialog != null && !dialog.isShowing()){
   			dialog.show();
		}
	}

	int idColumn;
	int titleColumn;
	int totalSizeColumn;
	int localUriColumn;
	int descriptionColumn;
	int statusColumn;
	int reasonColumn;
	int bytesSoFarColumn;
	DownloadQuery downloadInfo;
	private boolean sortedBySize = false;

	void onDataRemovedCheck() {
		removeStaleSelections();
	}

	private void removeStaleSelections() {
		Set<Long> actualIds = new HashSet<Long>();
		// Walks the whole cursor and leaves it after the last row. Example: selected {4, 9} and
		// cursor ids {4, 7} leave {4}.
		for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
			actualIds.add(cursor.getLong(idColumn));
		}
		Iterator<Long> iterator = selectedIds.iterator();
		while (iterator.hasNext()) {
			Long id = iterator.next();
			if (!actualIds.contains(id)) {
				iterator.remove();
			}
		}
	}

	@Override
	public void onDataChanged() {
		this.updateEmptyState();
	}

	@Override
	public void onDataRemoved() {
		onDataRemovedCheck();
	}
                    
	private void addEmptyHeader() {
		// Built once; its height is the screen height minus 50 dp in pixels, and addHeaderView
		// with false makes it unselectable.
		if (emptyHeader == null) {
			DisplayMetrics dm = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
			emptyHeader = new RelativeLayout(getActivity());
			android.widget.AbsListView.LayoutParams llp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, dm.heightPixels
					- CommonUtils.dpToPx(50, getActivity()));
			emptyHeader.setLayoutParams(llp);
			emptyHeader.setGravity(Gravity.CENTER);
			emptyHeader.setBackgroundColor(Color.TRANSPARENT);
			listView.addHeaderView(emptyHeader, null, false);
			emptyHeader.setVisibility(View.VISIBLE);
			emptyHeader.addView(createEmptyView());
		}
	}

	protected View createEmptyView() {
		// Returns null when the fragment has no activity.
		if (getActivity() == null) {
			return null;
		}
		ImageView image = new ImageView(getActivity());
		image.setImageResource(R.drawable.nodate);
		image.setScaleType(ImageView.ScaleType.CENTER);
		return image;
	}

	private BroadcastReceiver closeDialogReceiver = new CloseSystemDialogsReceiver(this);
}
