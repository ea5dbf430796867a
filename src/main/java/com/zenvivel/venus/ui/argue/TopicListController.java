/*
 * Shows a list of topics loaded from the topics/tpgetlist endpoint, one row per topic with a voice
 * bubble, an optional photo and action views. On first open, setListShownInternal starts a
 * location lookup. LocationCallback stores the fix in BaseFragment.channelInfo and calls back for
 * the newest page, which TopicsLoadCallback merges into itemsAdapter along with the paging ids. A
 * tap on a row's price view goes through requestAgainstLock and AgainstLockCallback to
 * openEditGank, which starts the edit screen with request code 123. onActivityResult then opens
 * GankActivity for the returned question and drops that row. Voice playback tagged "bubble" is
 * stopped on stop and on first open.
 */
package com.zenvivel.venus.ui.argue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.tracker.EventTracker;
import com.android.lib.image.ImageLoader;
import com.zenvivel.media.PlayerManager;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$Tps;
import com.zenvivel.venus.model.QuestionsAgainstlock;
import com.zenvivel.venus.model.TopicsTpgetlist;
import com.zenvivel.venus.model.TopicsTpgetlist.TopicsTpgetlistData;
import com.zenvivel.venus.ui.gankv2.AgainstFragment;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv2.GankListAdapter;
import com.zenvivel.venus.ui.gankv2.GetGankListActivity;
import com.zenvivel.venus.ui.gankv2.ItemViewHolder;
import com.zenvivel.venus.ui.gankv2.PhotoClickListener;
import com.zenvivel.venus.ui.gankv3.GetGankNewActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDBubbleCircleView;
import com.zenvivel.venus.widget.UserTagType;

public class TopicListController extends AgainstFragment<Common$Tps> {

	/**
	 * Holds the last page returned by TopicsLoadCallback. It stays null until a load succeeds,
	 * which onActivityResult checks before removing a row.
	 */
	TopicsTpgetlistData pageData;

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setHasOptionsMenu(true);

		// The adapter exists before any load so the callbacks can fill it; TopicsLoadCallback
		// attaches it to the list.
		itemsAdapter = new GankListAdapter(this, getActivity());

		getListView().setOnRefreshListener(bottomListener);
		getListView().setOnEmptyViewListener(stateListener);
		getListView().setDividerHeight(14);
		// A ColorDrawable of 0 is fully transparent, so tapped rows show no selector highlight.
		getListView().setSelector(new ColorDrawable(0));
		getListView().setBackgroundColor(getResources().getColor(R.color.getlistview_bg_color));

		// Passing (true, true) takes the location branch, so the first topics request waits for a
		// location fix.
		setListShownInternal(true, true);

	}

	@Override
	protected View getItemView(final int position, View convertView, final ViewGroup parent, Common$Tps item) {
		ItemViewHolder viewHolder = null;

		// A new row inflates the layout once and caches its child views in a holder stored as the
		// view's tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(getActivity()).inflate(R.layout.new_get_gank_list_item,
					null, false);

			viewHolder = new ItemViewHolder();
			viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.item_title);
			viewHolder.descView = (TextView) convertView.findViewById(R.id.item_invite);
			viewHolder.tagView = (TextView) convertView.findViewById(R.id.item_nickname);
			viewHolder.bubbleView = (HDBubbleCircleView) convertView.findViewById(R.id.item_voice_left);
			viewHolder.fmView = (TextView) convertView.findViewById(R.id.item_fm);
			viewHolder.photoView = (ImageView) convertView.findViewById(R.id.item_addition_pic);
			viewHolder.bottomLayout = (RelativeLayout) convertView.findViewById(R.id.rel);
			viewHolder.priceView = (TextView) convertView.findViewById(R.id.item_get_gank_noinvite_qg);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ItemViewHolder) convertView.getTag();
		}

		// A new listener is bound on every call, so a recycled row acts on its current position
		// and item.
		viewHolder.priceView.setOnClickListener(new ItemClickListener2(this, position, item));

		final Common$Tps itemModel = item;

		// When the topic has tags, the first tag is rendered as a span in the title. The span type
		// is 101 only when that tag equals "PK台", and -1 otherwise.
		if (item.tag.size() > 0) {
			int type = -1;
			if (item.tag.get(0).equals("PK台")) {
				type = 101;
			}
			viewHolder.subtitleView.setText(CommonUtils.buildTopicSpan(getActivity(), type, item.id_, item.question, item.tag.get(0)));
			// LinkMovementMethod lets the span's clickable parts receive taps.
			viewHolder.subtitleView.setMovementMethod(LinkMovementMethod.getInstance());
		} else {
			viewHolder.subtitleView.setText(itemModel.question);
		}

		// The source title is wrapped in a colour font tag after a fixed prefix, and the whole
		// string is parsed as HTML.
		viewHolder.fmView.setText(Html.fromHtml("来自 " + CommonUtils.wrapColorFont("#fd9095", item.fminfo.title)));
		viewHolder.tagView.setText("by " + itemModel.sentby.nickname);

		// A plugins value of 0 clears the nickname's right drawable. Any other value shows the
		// com_pk icon.
		if (item.plugins == 0) {
			CommonUtils.setRightDrawable(getActivity(), 0, viewHolder.tagView);
		} else {
			CommonUtils.setRightDrawable(getActivity(), R.drawable.com_pk, viewHolder.tagView);
		}

		viewHolder.fmView.setOnClickListener(new QuestionClickListener(this, itemModel));
		viewHolder.tagView.setOnClickListener(new SenderClickListener(this, itemModel));
		// The bubble gets the voice duration for its style and is bound to this row's voice and
		// position.
		viewHolder.bubbleView.applyStyle(UserTagType.Gray, itemModel.voicetime, -1, 3);
		viewHolder.bubbleView.bindVoice(itemModel.voice, true, position);
		viewHolder.bubbleView.setFid(itemModel.fid1);

		//判断该问题是否是向当前用户发起的一对一宣战
		String intro = null;
		// Marks an invitation when the topic is a one-to-one challenge whose opponent is the
		// current account. The price view stays visible either way.
		if (item.isp2p == 1 && item.opponent.accountid == BaseFragment.channelInfo.accountId) {
			intro = "[邀请]";
			viewHolder.descView.setVisibility(View.VISIBLE);
			viewHolder.descView.setText(intro);
			viewHolder.priceView.setVisibility(View.VISIBLE);

		} else {
			viewHolder.priceView.setVisibility(View.VISIBLE);
			viewHolder.descView.setVisibility(View.GONE);
		}
		// This runs after the invitation case, so it wins for the sender's own topic: the label
		// becomes the waiting text and the price view is hidden. As a result, a topic sent by the
		// current account never offers the lock action.
		if (BaseFragment.channelInfo != null && item.sentby.accountid == BaseFragment.channelInfo.accountId) {
			intro = "等待抢杠中...";
			viewHolder.descView.setVisibility(View.VISIBLE);
			viewHolder.descView.setText(intro);
			viewHolder.priceView.setVisibility(View.GONE);
		}

		// A non-empty photo is shown, and the bottom bar is placed below the photo. An empty
		// string hides the photo and places the bar below the source label. Both branches use
		// 50dp-high params with a 12dp top margin.
		if (!item.photo.equals("")) {  //有补充照片的情况
			viewHolder.photoView.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(
					(float) 50, getActivity()));
			rlp.topMargin = CommonUtils.dpToPx((float) 12, getActivity());
			rlp.addRule(RelativeLayout.BELOW, R.id.item_addition_pic);

			viewHolder.bottomLayout.setLayoutParams(rlp);

			// The photo loads center-cropped, at up to the screen width, with a placeholder until
			// it arrives. A tap opens it through PhotoClickListener.
			new ImageLoader(this.getHostState())
					.url(item.photo)
					.scaleType(ImageView.ScaleType.CENTER_CROP)
					.maxWidth(getResources().getDisplayMetrics().widthPixels)
					.placeholder(getResources().getDrawable(R.drawable.the_default_image_pic))
					.into(viewHolder.photoView);
			viewHolder.photoView.setOnClickListener(new PhotoClickListener(
					getActivity(), item.photo));

		} else {
			//没有补充照片的时候
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(
					(float) 50, getActivity()));
			rlp.topMargin = CommonUtils.dpToPx((float) 12, getActivity());
			rlp.addRule(RelativeLayout.BELOW, R.id.item_fm);
			viewHolder.bottomLayout.setLayoutParams(rlp);

			viewHolder.photoView.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	protected View createDefaultEmptyView() {
		// Returns no empty view when detached, because the ImageView needs an activity context.
		if (getActivity() == null) {
			return null;
		}
		ImageView emptyView = new ImageView(getActivity());
		emptyView.setImageResource(R.drawable.nodate3);
		emptyView.setScaleType(ImageView.ScaleType.CENTER);
		return emptyView;
	}

	@Override
	public void setListShownInternal(boolean isNewQuery, boolean isFirstOpen) {
		if (getActivity() == null)
			return;
		if (isNewQuery && isFirstOpen) {
			new LocationCallback(this, VenusApplication.getInstance(), true);
		} else {
			// The callback keeps isNewQuery as its refresh flag, so a new query clears the adapter
			// before adding results.
			ApiAsyncTask<TopicsTpgetlist> topicsLoader = new TopicsLoadCallback(this, this, isNewQuery);

			TopicsTpgetlist.Input input = new TopicsTpgetlist.Input();
			input.setStatus(0);
			// A follow-up request continues from the adapter's stored page: with a highlight index
			// of 2 it asks for start page 3. firstId and sinceId hold the last reply's sinceid and
			// maxid, and they are sent back under those names.
			if (!isNewQuery) {//刷新

				input.setStartpage(itemsAdapter.getHighlightIndex() + 1);//从这一页开始
				input.setSinceid(itemsAdapter.getFirstId());
				input.setMaxid(itemsAdapter.getSinceId());

			} else {

				// -1 asks for the newest page.
				input.setStartpage(-1);//从最新一页开始
			}
			// Sends the location that LocationCallback stored in channelInfo.
			input.setLng(BaseFragment.channelInfo.lng + "");
			input.setLat(BaseFragment.channelInfo.lat + "");
			input.setCity(BaseFragment.channelInfo.location);

			topicsLoader.send("topics/tpgetlist", input);
		}
		// Only the first open stops bubble playback; later loads leave audio running.
		if (isFirstOpen)
			PlayerManager.getInstance().stopByTag("bubble");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// 123 is the request code that openEditGank uses.
		switch (requestCode) {
			case 123:

				if (resultCode == Activity.RESULT_OK) {
                    /*用户自己接单返回结果*/
					int postion = data.getIntExtra("postion", 0);
					// Missing extras default to 0.
					int question_id = data.getIntExtra("question_id", 0);
					int question_type = data.getIntExtra("question_type", 0);

					// Opens the returned question in GankActivity. The row at "postion" is then
					// removed only if the last loaded page had questions.
					Intent intent = new Intent(getActivity(), GankActivity.class);
					intent.putExtra("question_id", question_id);
					intent.putExtra("question_type", question_type);
					startActivity(intent);

					itemsAdapter.getItems();
					if (pageData != null && pageData.getQuestions().size() > 0) {
						itemsAdapter.getItems().remove(postion);
					}
					itemsAdapter.notifyDataSetChanged();
				}
				break;
			case 124:
				if (resultCode == Activity.RESULT_OK) {
					// A RESULT_OK for 124 finishes the host activity and starts
					// GetGankListActivity in its place.
					getActivity().finish();
					startActivity(new Intent(activity, GetGankListActivity.class));
				}
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page tracking is paired under one name, started on resume and ended on pause.
		EventTracker.onPageStart("HDGankViewController");

	}

	@Override
	public void onPause() {
		super.onPause();
		EventTracker.onPageEnd("HDGankViewController");

	}

	@Override
	public void onStop() {
		super.onStop();
		// Stops bubble-tagged voice playback whenever the fragment stops.
		PlayerManager.getInstance().stopByTag("bubble");
	}

	/**
	 * Sends the lock request for a topic with questiontype 2. AgainstLockCallback opens the edit
	 * screen on success or shows the error as a toast.
	 */
	void requestAgainstLock(Common$Tps item, int position) {
		ApiAsyncTask<QuestionsAgainstlock> task = new AgainstLockCallback(this, this, item, position);
		QuestionsAgainstlock.Input input = new QuestionsAgainstlock.Input();
		input.setQuestionid(item.id_);
		input.setQuestiontype(2);

		task.send("questions/againstlock", input);
	}

	/**
	 * Passes the topic as JSON, with type 2 and the row position under "postion", the key
	 * onActivityResult reads back. The activity starts the screen with request code 123.
	 */
	void openEditGank(Common$Tps item, int position) {
		Bundle data = new Bundle();
		data.putInt("type", 2);
		data.putInt("postion", position);
		data.putString("gank_data", CommonUtils.toJson(item));

		Intent intent = new Intent(getActivity(), GetGankNewActivity.class);
		intent.putExtras(data);
		getActivity().startActivityForResult(intent, 123);
	}
}
