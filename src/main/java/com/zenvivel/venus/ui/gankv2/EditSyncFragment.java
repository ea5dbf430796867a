/*
 * Editor for sync text in the posting flow. When the view is created it restores text given
 * earlier by setSyncContent, forces the soft keyboard open, and shows how many of 121 display
 * units remain. SyncTextWatcher keeps that count, contentLength and the selection fields current
 * as the user types. The Done menu item hides the keyboard and reports area 5 to the host's
 * AreaSelectListener.
 */
package com.zenvivel.venus.ui.gankv2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.android.lib.app.HostActivity;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.utli.CommonUtils;

public class EditSyncFragment extends BaseFragment {

	private AreaSelectListener listener;
	/**
	 * Written by SyncTextWatcher: the selection bounds after each edit and the display width of
	 * the trimmed text.
	 */
	int selectionStart, selectionEnd, contentLength;
	/**
	 * Only copied into the field by onViewCreated, so setSyncContent must be called before the
	 * view is created to take effect.
	 */
	private String syncContent;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			android.os.Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.post_gank_edit_sync, container,
				false);
		return rootView;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement AreaSelectListener, or attaching throws
		// ClassCastException.
		listener = (AreaSelectListener) activity;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		final TextView editNum = (TextView) findChildView(R.id.post_gank_edit_sync_num);
		final EditText editer = (EditText) rootView
				.findViewById(R.id.post_gank_edit_sync_et);

		// 显示上次编辑内容
		if (editer != null && syncContent != null) {
			editer.setText(syncContent);
		}

		editer.requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED opens the keyboard even though focus was requested in code rather than by a
		// tap.
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

		// The first count is computed here before any typing; for example, text with display width
		// 21 shows 100.
		editer.addTextChangedListener(new SyncTextWatcher(this, editer, editNum));
		// 显示剩余字数，上限121
		editNum.setText("" + (121
				- CommonUtils.getDisplayWidth((editer.getText().toString().trim()))));
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		setHasOptionsMenu(true);
		((HostActivity) getActivity()).getTitleBar()
				.setHomeAsUpEnabled(true);
		((HostActivity) getActivity()).getTitleBar().setTitle(
				"编辑同步内容");
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		MenuItem item = menu.add(0, R.id.post_gank_edit_ok, 0, "完成");
		// 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, so Done always sits in the title bar.
		MenuItemCompat.setShowAsAction(item, 2);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The keyboard is hidden for every menu item, including home/up, before the id is checked.
		hideKeyboard();
		switch (item.getItemId()) {
		case R.id.post_gank_edit_ok:
			if (listener != null) {
				listener.onAreaChosen(5);
			}
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	public void hideKeyboard() {
		InputMethodManager manager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(
				rootView.findViewById(R.id.post_gank_edit_sync_et)
						.getWindowToken(), 0);
	}

	public String getSyncContent() {
		EditText editer = (EditText) findChildView(R.id.post_gank_edit_sync_et);
		if (editer != null) {
			return editer.getText().toString();
		}
		// Returns null when the view isn't created, so callers can tell no text from empty text.
		return null;
	}

	public void setSyncContent(String sContent) {
		this.syncContent = sContent;
	}
}
