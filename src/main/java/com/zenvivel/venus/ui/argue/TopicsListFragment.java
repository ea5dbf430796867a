/*
 * Shows a paged list of argue topics whose row layout depends on status. Status 1 rows show both
 * sides with thumbs and listen counts. Other statuses show only the sender with the qianggang,
 * wait_gank and ignore controls, and status 0 also wires the sender's voice and photo.
 * setListShownInternal builds a topics/getlist request from the adapter's paging cursors,
 * TopicsCallback applies the reply, and a click on a status-1 row opens GankActivity.
 */
package com.zenvivel.venus.ui.argue;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.Common$ArgueInfo;
import com.zenvivel.venus.model.TopicsGetlist;
import com.zenvivel.venus.ui.gankv2.AgainstFragment;
import com.zenvivel.venus.ui.gankv2.BubbleSelectionListener;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv2.ItemViewHolder;
import com.zenvivel.venus.ui.gankv2.ListenGateClickListener;
import com.zenvivel.venus.ui.gankv2.RejectDialogClickListener;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.UserTagType;

/**
 * 抢杠列表
 * 
 */
public class TopicsListFragment extends AgainstFragment<Common$ArgueInfo> {

	/**
	 * A forced call scrolls to the top and sends startpage -1 with maxid 0, and the callback then
	 * clears the old rows. Otherwise it asks for the page after the stored one, with the stored
	 * maxid. Example: stored page 2 and maxid 870 with force false give startpage 3 and maxid 870.
	 */
	@Override
	public void setListShownInternal(boolean force, boolean append) {
		if (force && getActivity() != null)
			getListView().setSelection(0);

		ApiAsyncTask<TopicsGetlist> callback = new TopicsCallback(
				TopicsListFragment.this, this, force);
		TopicsGetlist.Input request = new TopicsGetlist.Input();

		// A stored maxid of -1 is treated the same as a forced load.
		if (force || itemsAdapter.getMaxId() == -1) {
			request.setStartpage(-1);
		} else {
			request.setStartpage(itemsAdapter.getPage() + 1);
		}
		request.setOrderby(1);
		request.setStatus(status);
		request.setFilter(0);
		request.setCategoryid(categoryId);

		// A stored sinceid of -1 is sent as 0; any other value is sent as is.
		if (itemsAdapter.getSinceId() != -1) {
			request.setSinceid(itemsAdapter.getSinceId());
		} else {
			request.setSinceid(0);
		}

		if (force || itemsAdapter.getMaxId() == -1) {
			request.setMaxid(0);
		} else {
			request.setMaxid(itemsAdapter.getMaxId());
		}
		callback.callApi("topics/getlist", request);
	}

	@Override
	public void refreshIfEmpty() {

		// A forced reload runs only when the adapter exists and holds no rows.
		if (itemsAdapter != null && itemsAdapter.getCount() == 0)
			setListShownInternal(true, false);
	}

	@Override
	protected View getItemView(int position, View convertView,
			ViewGroup parent, Common$ArgueInfo info) {
		ItemViewHolder holder = null;
		// The status-dependent layout changes below run only when a row is inflated, so a recycled
		// row keeps the layout it got then.
		if (null == convertView) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.list_item_fristpage, null, false);
			holder = new ItemViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.item_label);
			holder.leftPortrait = (HDPortrait) convertView
					.findViewById(R.id.item_icon_left);
			holder.rightPortrait = (HDPortrait) convertView
					.findViewById(R.id.item_icon_right);
			holder.leftName = (TextView) convertView
					.findViewById(R.id.item_name_left);
			holder.rightName = (TextView) convertView
					.findViewById(R.id.item_name_right);
			holder.leftVoice = (HDVoice) convertView
					.findViewById(R.id.item_voice_left);
			holder.rightVoice = (HDVoice) convertView
					.findViewById(R.id.item_voice_right);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.item_date);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.qianggang);
			holder.fenbeiView = (TextView) convertView
					.findViewById(R.id.fenbei);
			holder.friendIcon = (ImageView) convertView
					.findViewById(R.id.is_friend);
			holder.waitGankerImage = (ImageView) convertView
					.findViewById(R.id.wait_ganker_image);
			// For any status other than 1, the sender block wraps its width and item_arrange_gank
			// is made visible; binding later sets it visible or invisible per row by isp2p.
			if (status != 1) {
				RelativeLayout itemSendbyContent = (RelativeLayout) convertView
						.findViewById(R.id.item_sendby_content);
				itemSendbyContent.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT));
				convertView.findViewById(R.id.item_arrange_gank).setVisibility(
						View.VISIBLE);
			}

			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		holder.label.setText(info.question);

		if (info.isfriendquestion == 1) {
			holder.friendIcon.setVisibility(View.VISIBLE);
		} else {
			holder.friendIcon.setVisibility(View.GONE);
		}

		// Rows in category 5200 get red label text, and every other row resets to list_item_color,
		// because rows are recycled.
		if (info.categoryid == 5200) {
			holder.label.setTextColor(Color.RED);
		} else {
			holder.label
					.setTextColor(getResources().getColor(R.color.list_item_color));
		}

		holder.leftName.setText(info.sentby.nickname);
		holder.leftPortrait
				.setRankBadge(info.sentby.faceid, info.sentby.viptypeid);
		holder.leftPortrait.loadImage(info.sentby.avatar, getImageCache());

		holder.leftVoice.getBubbleView().setClickable(false);
		holder.leftVoice
				.getBubbleView()
				.setBubbleStyle(UserTagType.Green, BubbleSide.LEFT,
						info.voicetime, info.sentby.kind,
						info.sentby.vcolor);

		// Only status 0 wires the sender's voice for playback and the photo thumbnail; an empty
		// photo string hides the image.
		if (status == 0) {
			holder.leftVoice.getBubbleView().setVoice(info.voice, true,
					info.id_);
			holder.leftVoice.getBubbleView().setOnBubbleViewPlayListener(
					new BubbleSelectionListener(this, info.id_));
			final String imgClick = info.photo;
			holder.waitGankerImage
					.setOnClickListener(new ItemClickListener(this, imgClick));
			if (info.photo.length() > 0) {
				holder.waitGankerImage.setVisibility(View.VISIBLE);
				ImageLoader loader = new ImageLoader(getImageCache());
				loader.load(info.photo)
						.setPlaceholder(getResources().getDrawable(
								R.drawable.home_translucent_black))
						.into(holder.waitGankerImage);
			} else {
				holder.waitGankerImage.setVisibility(View.GONE);
			}
		}
		if (status == 1) {
			convertView.findViewById(R.id.qianggang_layout).setVisibility(
					View.GONE);
			convertView.findViewById(R.id.wait_gank).setVisibility(View.INVISIBLE);

			ImageView[] icons = new ImageView[] {
					(ImageView) convertView.findViewById(R.id.is_good1),
					(ImageView) convertView.findViewById(R.id.is_good2),
					(ImageView) convertView.findViewById(R.id.is_good3), };

			// thumb decides how many of the three icons show. Example: thumb 2 shows is_good1 and
			// is_good2 and hides is_good3.
			for (int i = 0; i < icons.length; i++) {
				if (i < info.thumb) {
					icons[i].setVisibility(View.VISIBLE);
				} else {
					icons[i].setVisibility(View.GONE);
				}
			}

			// wh counts the icon slots beside the label: the visible thumb icons, at most three,
			// plus isfriendquestion.
			int wh = Math.min(info.thumb, icons.length) + info.isfriendquestion;

			// The label's maximum width is the screen width minus wh times dpToPx(20), minus
			// dpToPx(30), minus the measured width of the date at the list date text size.
			// Example: thumb 3 and isfriendquestion 1 give wh 4, so four dpToPx(20) widths are
			// taken off.
			holder.label.setMaxWidth(getActivity().getResources()
					.getDisplayMetrics().widthPixels
					- wh
					* CommonUtils.dpToPx(20.0F, getActivity())
					- CommonUtils.dpToPx(30.0F, getActivity())
					- CommonUtils.measureTextWidth(info.createdat,
					getActivity().getResources()
							.getDimensionPixelSize(
									R.dimen.list_date_textsize)));
			// A negative viewcount hides the listen count; zero or more shows it, so 12 gives
			// 12次收听.
			if (info.viewcount < 0) {
				convertView.findViewById(R.id.listen_time).setVisibility(
						View.GONE);
			} else {
				TextView listenView = (TextView) convertView
						.findViewById(R.id.listen_time);
				listenView.setVisibility(View.VISIBLE);
				listenView.setText(info.viewcount + "次收听");
			}

			// The right-side views are set visible explicitly, because the other branch hides them
			// on the same row views.
			holder.rightName.setVisibility(View.VISIBLE);
			holder.rightName.setText(info.opponent.nickname);
			holder.rightPortrait.setVisibility(View.VISIBLE);
			holder.rightPortrait.setRankBadge(info.opponent.faceid,
					info.opponent.viptypeid);
			holder.rightPortrait.loadImage(info.opponent.avatar, getImageCache());

			holder.rightVoice.setVisibility(View.VISIBLE);
			holder.rightVoice.getBubbleView().setClickable(false);
			holder.rightVoice
					.getBubbleView()
					.setBubbleStyle(UserTagType.Ora, BubbleSide.RIGHT,
							info.opponentvoicetime, info.opponent.kind,
							info.opponent.vcolor);
		} else {
			// A topic sent by the activity's own account shows wait_gank instead of
			// qianggang_layout.
			if (info.sentby.accountid == ((BaseActivity) getActivity())
					.getAccount().accountId) {

				convertView.findViewById(R.id.qianggang_layout).setVisibility(
						View.INVISIBLE);
				convertView.findViewById(R.id.wait_gank).setVisibility(View.VISIBLE);

			} else {
				convertView.findViewById(R.id.qianggang_layout).setVisibility(
						View.VISIBLE);
				convertView.findViewById(R.id.wait_gank).setVisibility(View.INVISIBLE);
			}
			// When isp2p is 1, item_arrange_gank and the ignore button are shown, and the button's
			// listener gets the row position and the adapter; other values hide both.
			if (info.isp2p == 1) {
				convertView.findViewById(R.id.item_arrange_gank).setVisibility(
						View.VISIBLE);
				convertView.findViewById(R.id.ignore).setVisibility(
						View.VISIBLE);
				convertView.findViewById(R.id.ignore).setOnClickListener(
						new RejectDialogClickListener(this, getActivity(),
								info.id_, getString(R.string.cancel_p2p_gank,
										info.sentby.nickname),
								position, itemsAdapter));
			} else {
				convertView.findViewById(R.id.item_arrange_gank).setVisibility(
						View.INVISIBLE);
				convertView.findViewById(R.id.ignore).setVisibility(View.GONE);
			}
			holder.rightPortrait.setVisibility(View.GONE);
			holder.rightName.setVisibility(View.GONE);
			holder.rightVoice.setVisibility(View.GONE);
			// The fenbei text shows pointsgiven, so 5 gives 消耗5分贝, and a click on the title passes
			// the same points to ListenGateClickListener.
			holder.fenbeiView.setText("消耗" + info.pointsgiven + "分贝");
			holder.titleView.setOnClickListener(new ListenGateClickListener(
					this, position, info.pointsgiven, info.id_,
					info.questiontype, info.question, info.sentby.avatar));
		}

		holder.dateView.setText(info.createdat);

		return convertView;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Header rows are ignored, and only rows in status 1 open GankActivity.
		if (position < l.getHeaderViewsCount())
			return;

		if (status == 1) {
			Common$ArgueInfo info = (Common$ArgueInfo) l.getAdapter().getItem(position);
			Intent intent = new Intent(getActivity(), GankActivity.class);
			// Categories 6, 5 and 3 send extra_from 10, 8 and 9; other categories send none.
			if (categoryId == 6) {
				intent.putExtra("extra_from", 10);
			} else if (categoryId == 5) {
				intent.putExtra("extra_from", 8);
			} else if (categoryId == 3) {
				intent.putExtra("extra_from", 9);
			}
			// question_type copies questiontype when it is 1 or 2; for other types neither the
			// question id nor the type is sent.
			if (info.questiontype == 1) {
				intent.putExtra("question_id", info.getId_());
				intent.putExtra("question_type", 1);
			} else if (info.questiontype == 2) {
				intent.putExtra("question_id", info.getId_());
				intent.putExtra("question_type", 2);
			}
			startActivity(intent);
		}
	}
}
