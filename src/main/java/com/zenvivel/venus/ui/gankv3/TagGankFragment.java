/*
 * Shows the questions for one tag, read from the activity intent, as a paged list with
 * pull-to-refresh and load-more. Each page comes from TagListCallback, which writes paging cursors
 * back into the adapter for the next request. Clicking a row remembers it and opens GankActivity.
 * On return, onActivityResult applies any vote flag left in a static of BaseCommentListFragment.
 * Up changes arrive through StateListenerHub as onStateSaved, which edits only the remembered
 * item.
 */
package com.zenvivel.venus.ui.gankv3;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.lib.image.ImageLoader;
import com.zenvivel.media.PlayerManager;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.Common$TpAvatar;
import com.zenvivel.venus.model.Common$Tps;
import com.zenvivel.venus.model.TopicsTpgettaglist;
import com.zenvivel.venus.ui.commune.StateListener;
import com.zenvivel.venus.ui.commune.StateListenerHub;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv2.GankBaseListFragment;
import com.zenvivel.venus.ui.gankv2.GankListAdapter;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.UserTagType;

public class TagGankFragment extends GankBaseListFragment<Common$Tps> implements OnClickListener, StateListener {
	public static boolean needsReload = false;
	/**
	 * Registered in initContent and removed in onDestroy; the hub delivers onStateSaved to this
	 * fragment.
	 */
	private StateListenerHub communeManager;
	public final String logTag = "gx_TagGankFragment";
	private String tagName;
	private Drawable zanDrawable;
	private Drawable zanHighlightDrawable;

	/**
	 * pendingPosition and pendingItemId record the last opened row so onStateSaved edits only that
	 * item; selectedPosition is the row onActivityResult adjusts.
	 */
	private int pendingPosition;
	private int selectedPosition;
	private int pendingItemId;
	private int tagId;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		communeManager = StateListenerHub.getInstance();
		communeManager.addListener(this);

		getListView().setup();
		setLoadMoreEnabled(true);
		// The adapter must exist before the first request, because setListShownInternal reads its
		// paging cursors.
		itemsAdapter = new GankListAdapter(this, getActivity());

		getListView().setOnRefreshListener(bottomListener);
		getListView().setOnScrollStateChangedListener(this);
		getListView().setOnEmptyViewListener(stateListener);
		getListView().setOnLoadMoreListener(loadMoreScrollListener);
		getListView().setDivider(null);
		getListView().setDividerHeight(10);
		getListView().setSelector(new ColorDrawable(0));

		// A Drawable draws nothing until given bounds, so both are set to their intrinsic size
		// here.
		zanDrawable = getResources().getDrawable(R.drawable.common_zan);
		zanDrawable.setBounds(0, 0, zanDrawable.getIntrinsicWidth(), zanDrawable.getIntrinsicHeight());
		zanHighlightDrawable = getResources().getDrawable(R.drawable.common_zan_highligt);

		zanHighlightDrawable.setBounds(0, 0, zanHighlightDrawable.getIntrinsicWidth(), zanHighlightDrawable.getIntrinsicHeight());

		Intent intent = getActivity().getIntent();
		// tagName becomes the query tag; tagId defaults to -1 when the extra is absent.
		tagName = intent.getStringExtra("tagType");
		tagId = intent.getIntExtra("tagID", -1);
		CommonUtils.logWithTag("gx", "81 itemID=" + tagId + "    tagType=" + tagName);
		setListShownInternal(true, true);

	}

	@Override
	public void setListShownInternal(boolean shown, boolean animate) {
		CommonUtils.logWithTag("gx_", "request");
		if (getActivity() == null) {
			return;
		}

		TagListCallback callback = new TagListCallback(this, this);
		TopicsTpgettaglist.Input input = new TopicsTpgettaglist.Input();
		input.setTag(tagName);
		input.setStartpage(itemsAdapter.getHighlightIndex() + 1);
		input.setMaxid(itemsAdapter.getSinceId());
		input.setSinceid(itemsAdapter.getFirstId());
		callback.send("topics/tpgettaglist", input);
		// Stops any playback tagged "bubble" before the list is reloaded.
		PlayerManager.getInstance().stopByTag("bubble");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// NO_EXPANDED_POS 0 removes the user's up (myup1 0, up1 minus one) and 1 adds it, e.g. up1
		// 5 becomes 6. Resetting it to -1 afterwards keeps a later result from applying it twice.
		if (BaseCommentListFragment.NO_EXPANDED_POS == 0 || BaseCommentListFragment.NO_EXPANDED_POS == 1) {
			if (BaseCommentListFragment.NO_EXPANDED_POS == 0) {
				itemsAdapter.getItem(selectedPosition).myup1 = 0;
				itemsAdapter.getItem(selectedPosition).up1 = itemsAdapter.getItem(selectedPosition).up1 - 1;
			} else if (BaseCommentListFragment.NO_EXPANDED_POS == 1) {
				itemsAdapter.getItem(selectedPosition).myup1 = 1;
				itemsAdapter.getItem(selectedPosition).up1 = itemsAdapter.getItem(selectedPosition).up1 + 1;
			}

		}

		// Setting the adapter again redraws the rows with the adjusted counts.
		getListView().setAdapter(itemsAdapter);
		getListView().setSelection(selectedPosition + 3);
		BaseCommentListFragment.NO_EXPANDED_POS = -1;

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 51:
				// On an OK result for request 51, the list is emptied and refreshed; load-more
				// stays off until TagListCallback sees lastpage 0.
				getListView().setOnLoadMoreListener(null);
				itemsAdapter.clear();
				getListView().startRefresh();

				break;
			}
		}
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent, Common$Tps entry) {
		TagItemHolder holder = null;

		// New rows get a holder that tags itself onto the view, which lets recycled rows fetch it
		// back.
		if (convertView == null) {
			int layout = R.layout.common_list_item;
			convertView = LayoutInflater.from(getActivity()).inflate(layout, null);
			holder = new TagItemHolder(this, convertView);
		} else {
			holder = (TagItemHolder) convertView.getTag();
		}

		// recommend
		holder.recommendView.setVisibility(entry.mark == 0 ? View.GONE : View.VISIBLE);
		// mark 0 hides the badge, 2 picks one image, and any other nonzero value the other.
		holder.recommendView.setImageResource(entry.mark == 2 ? R.drawable.common_recommended : R.drawable.common_recommended2);

		// pic
		if (entry.photo != null && entry.photo.length() > 0) {
			holder.picView.setVisibility(View.VISIBLE);
			holder.titleView.setPadding(0, 0, 0, 0);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
			params.topMargin = CommonUtils.dpToPx(12.0f, getActivity());
			params.addRule(RelativeLayout.BELOW, R.id.item_pic);
			holder.lineView.setLayoutParams(params);

			new ImageLoader(getHostState()).load(entry.photo).scaleType(ScaleType.CENTER_CROP).width(CommonUtils.getImageWidth(getResources().getDisplayMetrics().widthPixels, getActivity()))
					.placeholder(0).into(holder.picView);
		} else {
			holder.picView.setVisibility(View.GONE);
			holder.titleView.setPadding(0, 0, CommonUtils.dpToPx(12.0f, getActivity()), 0);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
			params.topMargin = CommonUtils.dpToPx(12.0f, getActivity());
			params.addRule(RelativeLayout.BELOW, R.id.item_fm);
			holder.lineView.setLayoutParams(params);
		}

		// The first tag is prefixed in #ff9900, e.g. tag "abc" gives "#abc# " before the question;
		// only this branch passes the text through Html.fromHtml.
		if (entry.tag.size() > 0) {
			String tagPrefix = CommonUtils.wrapColorFont("#ff9900", "#" + entry.tag.get(0) + "# ");

			holder.titleView.setText(Html.fromHtml(tagPrefix + entry.question));
		} else {
			holder.titleView.setText(entry.question);
		}

		// comment count and date
		holder.commentsView.setText(String.valueOf(entry.cmtcount));
		holder.dateView.setText(CommonUtils.formatRelativeDateString(entry.created));

		holder.nameView.setText("by " + entry.sentby.nickname);
		holder.fmView.setText(Html.fromHtml("来自 " + CommonUtils.wrapColorFont("#fd9095", entry.fminfo.title)));

		// Listeners are rebuilt on each bind so a recycled row never keeps a previous entry.
		holder.nameView.setOnClickListener(new AvatarClickListener2(this, entry));
		if (entry.plugins == 0) {
			CommonUtils.setRightDrawable(getActivity(), 0, holder.nameView);
		} else {
			CommonUtils.setRightDrawable(getActivity(), R.drawable.com_pk, holder.nameView);
		}
		holder.fmView.setOnClickListener(new FmClickListener3(this, entry));
		holder.playView.applyStyle(UserTagType.Green, entry.voicetime, -1, 3);

		holder.playView.play(entry.voice, true, position);

		holder.playView.setFid(entry.fid1);

		if (entry.iscovered1 == 0) {
			// Requires the host activity to be a TagGankActivity, or this cast throws.
			holder.playView.setOnBubbleViewPlayListener((TagGankActivity) getActivity());
		} else {
			holder.playView.setOnBubbleViewPlayListener(null);
		}
		holder.picView.setOnClickListener(new PhotoClickListener5(this, entry));
		return convertView;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Header rows are ignored; with one header, position 3 maps to item 2.
		if (position >= l.getHeaderViewsCount()) {
			selectedPosition = position - l.getHeaderViewsCount();
			Common$Tps tps = itemsAdapter.getItem(position - l.getHeaderViewsCount());

			pendingPosition = selectedPosition;
			pendingItemId = tps.id_;
			Intent intent = new Intent(getActivity(), GankActivity.class);
			intent.putExtra("extra_from", 11);
			
			// Question types 1 and 2 pass the id and type; any other type opens GankActivity
			// without them.
			if (tps.questiontype == 1) {
				intent.putExtra("question_id", tps.getId_());
				intent.putExtra("question_type", 1);
			} else if (tps.questiontype == 2) {
				intent.putExtra("question_id", tps.getId_());

				intent.putExtra("question_type", 2);
			}

			startActivity(intent);
		}
	}

	@Override
	public void onStateSaved(Bundle inState) {
		// "type" carries the item id and "message" the new up state; broadcasts for other items
		// are ignored.
		int pendingId = inState.getInt("type");
		if (pendingId == pendingItemId) {
			boolean isUp = inState.getBoolean("message");

			// The total is read once before any change, so it moves by exactly one, e.g. 7 becomes
			// 8 on an up.
			int back = itemsAdapter.getItem(pendingPosition).up.total;
			if (!isUp) {
				// Removes only the first upby entry whose account matches the inherited
				// channelInfo, then stops scanning.
				for (int i = 0; i < itemsAdapter.getItem(pendingPosition).up.upby.size(); i++) {
					if (itemsAdapter.getItem(pendingPosition).up.upby.get(i).accountid == channelInfo.accountId) {
						itemsAdapter.getItem(pendingPosition).up.upby.remove(i);
						break;
					}
				}

				itemsAdapter.getItem(pendingPosition).up.setMyup(0);

				itemsAdapter.getItem(pendingPosition).up.setTotal(back - 1);
			} else {
				Common$TpAvatar avatarInfo = new Common$TpAvatar();
				avatarInfo.setNickname(channelInfo.nickname);
				avatarInfo.setAccountid(channelInfo.accountId);
				avatarInfo.setAvatar(channelInfo.avatar);
				// The current user's avatar goes to the front of upby.
				itemsAdapter.getItem(pendingPosition).up.upby.add(0, avatarInfo);
				itemsAdapter.getItem(pendingPosition).up.setMyup(1);
				itemsAdapter.getItem(pendingPosition).up.setTotal(back + 1);
			}
			itemsAdapter.refresh();
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering keeps the hub from calling into a destroyed fragment.
		StateListenerHub.getInstance().removeListener(this);
	}

	@Override
	public void onClick(View v) {

	}

}
