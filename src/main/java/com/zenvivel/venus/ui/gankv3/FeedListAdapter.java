/*
 * Renders each feed row from a shared common layout whose contentContainer is refilled on every
 * bind. getItemViewType maps the item's ftype, or position 3, to one of four row types. getView
 * resets the common sections, attaches the row listeners, inflates the content view for the type,
 * and hands both holders to the fragment's render method for that type. Recycled rows reuse the
 * common holder read from the view's tag, but the inner content view and its holder are inflated
 * anew for types 0 to 2. Each bind ends by resetting the first child's margins and registering the
 * row with the fragment's progressHelper.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.FeedUplistClickListener;
import com.zenvivel.venus.model.Common$FeedHomeInfo;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * 首页动态列表Adapter
 */
class FeedListAdapter extends BaseListAdapter<Common$FeedHomeInfo> {

	final FeedHomeFragment fragment;

	public FeedListAdapter(FeedHomeFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		final Common$FeedHomeInfo info = getItem(position);
		// The time is scaled by 1000 with a long literal so the product is computed in long. For
		// example, 1500000000 becomes 1500000000000, which would not fit in an int.
		long ftime = 0;
		if (info.ftime != 0) {
			ftime = info.ftime * 1000L;
		}
		// 通用的部分
		FeedCommonHolder feedCommonViewHolder;
		// A new row inflates the common layout and builds its holder. A recycled row relies on
		// that holder being stored as the view's tag.
		if (view == null) {
			view = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.dynamic_list_common_item, null);
			feedCommonViewHolder = new FeedCommonHolder(fragment, view);
		} else {
			feedCommonViewHolder = (FeedCommonHolder) view.getTag();
		}
		// Clears the content left by the previous bind of a recycled row; without this, views from
		// earlier items would pile up inside the container.
		if (feedCommonViewHolder.contentContainer.getChildCount() > 0) {
			feedCommonViewHolder.contentContainer.removeAllViews();
		}
		// Every optional section is reset to hidden and the praise icon to visible, so a recycled
		// row carries nothing over; each type case below turns on only what it needs.
		feedCommonViewHolder.topicLayout.setVisibility(View.GONE);
		feedCommonViewHolder.actionLayout.setVisibility(View.GONE);
		feedCommonViewHolder.upListLayout.setVisibility(View.GONE);
		feedCommonViewHolder.followLayout.setVisibility(View.GONE);
		feedCommonViewHolder.praiseIcon.setVisibility(View.VISIBLE);
		// Every listener from here on is built anew on each bind, so it holds this row's position
		// and item rather than those of a recycled row's earlier item.
		feedCommonViewHolder.userLayout.setTag(position);
		// 设置用户操作区监听
		feedCommonViewHolder.userLayout
				.setOnClickListener(new FeedItemClickListener(this, position, info));
		// 设置关注监听
		feedCommonViewHolder.followLayout
				.setOnClickListener(new FeedItemDetailListener(this, position, info));
		// 设置进入详情监听
		feedCommonViewHolder.topicLayout.setTag(position);
		feedCommonViewHolder.topicLayout.setOnClickListener(new FeedItemTapListener(
				this, position, info));
		// 设置头像监听
		feedCommonViewHolder.avatarView.setOnClickListener(new FeedItemHeaderListener(this, info));
		// Channel rows (type 2) get no action or praise-list listener. FeedUplistClickListener
		// receives the detail's rtype, rid and rcmtid, plus ftype, id_, crid and the constant 100.
		if (getItemViewType(position) != 2) {
			// 设置操作监听
			feedCommonViewHolder.actionLayout
					.setOnClickListener(new FeedItemActionListener(this, position,
							info));
			// 设置点赞的列表点击事件
			feedCommonViewHolder.upListLayout.setOnClickListener(new FeedUplistClickListener(
					fragment, info.detail.rtype, info.detail.rid,
					info.detail.rcmtid, info.ftype, info.id_, 100, info.crid));
		}
		switch (getItemViewType(position)) {
		case 0:
			feedCommonViewHolder.moreLayout.setVisibility(View.GONE);
			feedCommonViewHolder.userLayout.setVisibility(View.VISIBLE);// 用户操作区
			feedCommonViewHolder.topicLayout.setVisibility(View.VISIBLE);// 主题区
			feedCommonViewHolder.actionLayout.setVisibility(View.VISIBLE);

			feedCommonViewHolder.upListLayout.setVisibility(View.VISIBLE);// 点赞列表
			feedCommonViewHolder.avatarView.setVisibility(View.VISIBLE);// 头像
			// The ganker content view is inflated on every bind, even for a recycled row, and
			// added at full width.
			View gankrView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.dynamic_ganker_list_item, null);
			GankerItemHolder feedGankerViewHolder = new GankerItemHolder(
					fragment, gankrView);
			LinearLayout.LayoutParams gankerParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			feedCommonViewHolder.contentContainer.addView(gankrView, gankerParams);
			// 设置点赞按钮样式
			feedCommonViewHolder.praiseIcon
					.setImageResource(R.drawable.dynamic_common_praise_selector);
			// All optional ganker sections start hidden. The ftype switch then shows the question
			// area where needed and passes mode 1, 2 or 3 to renderGankerCell. Example: ftype 604
			// or 717 shows the question and uses mode 2. An unlisted ftype, which getItemViewType
			// also maps to type 0, renders nothing beyond this reset layout.
			feedGankerViewHolder.questionLayout.setVisibility(View.GONE);
			feedGankerViewHolder.extraLayout.setVisibility(View.GONE);
			feedGankerViewHolder.ownerText.setVisibility(View.GONE);
			feedGankerViewHolder.ownerIcon.setVisibility(View.GONE);
			feedGankerViewHolder.repeatText.setVisibility(View.GONE);// 文字重复
			feedGankerViewHolder.imageLayout.setVisibility(View.GONE);// 图片区
			feedGankerViewHolder.claimLayout.setVisibility(View.GONE);// 领题区
			switch (info.ftype) {
			case 601:
			case 716:
				feedGankerViewHolder.questionLayout.setVisibility(View.VISIBLE);
				fragment.renderGankerCell(info, position, ftime, feedGankerViewHolder,
						feedCommonViewHolder, 1);
				break;
			case 602:
			case 603:
				// 602 and 603 hide both the avatar and the question area and use mode 3.
				feedCommonViewHolder.avatarView.setVisibility(View.GONE);
				feedGankerViewHolder.questionLayout.setVisibility(View.GONE);
				fragment.renderGankerCell(info, position, ftime, feedGankerViewHolder,
						feedCommonViewHolder, 3);
				break;
			case 604:
			case 717:
				feedGankerViewHolder.questionLayout.setVisibility(View.VISIBLE);
				fragment.renderGankerCell(info, position, ftime, feedGankerViewHolder,
						feedCommonViewHolder, 2);
				break;
			case 1201:
				feedGankerViewHolder.questionLayout.setVisibility(View.VISIBLE);
				// 1201 hides the topic area that this type turned on above, and labels the row
				// with the nickname of detail.ruser, so ruser must be non-null here.
				feedCommonViewHolder.topicLayout.setVisibility(View.GONE);
				feedGankerViewHolder.ownerText.setVisibility(View.VISIBLE);
				feedGankerViewHolder.ownerIcon.setVisibility(View.VISIBLE);
				feedGankerViewHolder.ownerText.setText(info.detail.ruser.nickname
						+ " 的杠题");
				fragment.renderGankerCell(info, position, ftime, feedGankerViewHolder,
						feedCommonViewHolder, 1);
				break;
			}
			break;

		case 1:
			feedCommonViewHolder.topicLayout.setVisibility(View.VISIBLE);// 主题区
			feedCommonViewHolder.actionLayout.setVisibility(View.VISIBLE);

			feedCommonViewHolder.upListLayout.setVisibility(View.VISIBLE);// 点赞列表
			feedCommonViewHolder.avatarView.setVisibility(View.VISIBLE);// 头像
			feedCommonViewHolder.moreLayout.setVisibility(View.GONE);
			feedCommonViewHolder.userLayout.setVisibility(View.VISIBLE);
			View moodView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.dynamic_mood_list_item, null);
			FeedMoodHolder feedMoodViewHolder = new FeedMoodHolder(fragment, moodView);
			LinearLayout.LayoutParams moodParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			feedCommonViewHolder.contentContainer.addView(moodView, moodParams);
			// 设置点赞按钮样式
			feedCommonViewHolder.praiseIcon
					.setImageResource(R.drawable.dynamic_common_praise_selector);
			// Only 606 keeps the topic area visible; for the other mood types this overrides the
			// line above.
			if (info.ftype == 606) {
				feedCommonViewHolder.topicLayout.setVisibility(View.VISIBLE);
			} else {
				feedCommonViewHolder.topicLayout.setVisibility(View.GONE);
			}
			switch (info.ftype) {
			case 606:
			case 1606:
			case 607:
			case 1607:
				// 用户操作区不可点击
				if (info.ftype == 607 || info.ftype == 1607) {
					// setOnClickListener on userLayout makes the view clickable again on every
					// bind, so this call has to come after it to take effect.
					feedCommonViewHolder.userLayout.setClickable(false);
				}
				fragment.renderMoodCell(info, position, ftime, feedMoodViewHolder,
						feedCommonViewHolder);
				break;
			// 613 maps to this type but draws nothing beyond the shared layout, the same as any
			// unlisted ftype.
			case 613:
			default:
				break;
			}
			break;

		// Channel rows hide the praise icon and show the follow area, whose listener calls
		// followFm.
		case 2:
			feedCommonViewHolder.moreLayout.setVisibility(View.GONE);
			// 不显示主题区和点赞列表
			feedCommonViewHolder.topicLayout.setVisibility(View.GONE);
			feedCommonViewHolder.upListLayout.setVisibility(View.GONE);

			feedCommonViewHolder.avatarView.setVisibility(View.VISIBLE);// 头像
			feedCommonViewHolder.actionLayout.setVisibility(View.VISIBLE);
			feedCommonViewHolder.userLayout.setVisibility(View.VISIBLE);// 用户操作区
			feedCommonViewHolder.praiseIcon.setVisibility(View.GONE);// 点赞
			feedCommonViewHolder.followLayout.setVisibility(View.VISIBLE);

			View channelView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.dynamic_channel_list_item, null);
			DynamicGankViewHolder dynamicGankViewHolder = new DynamicGankViewHolder(
					fragment, channelView);
			LinearLayout.LayoutParams finalDffParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			feedCommonViewHolder.contentContainer.addView(channelView, finalDffParams);
			// The four ftypes listed here are exactly those that getItemViewType maps to type 2.
			switch (info.ftype) {
			case 608:
			case 609:
			case 1608:
			case 715:
				fragment.renderChannelCell(info, position, ftime, dynamicGankViewHolder,
						feedCommonViewHolder);
				break;
			}
			break;
		// 动态的更多按钮
		case 3:
			// The "more" row shows only its buttons, both wired to the fragment itself as click
			// listener, and gets no content view.
			feedCommonViewHolder.moreLayout.setVisibility(View.VISIBLE);
			feedCommonViewHolder.userLayout.setVisibility(View.GONE);
			feedCommonViewHolder.moreButton.setOnClickListener(fragment);
			feedCommonViewHolder.moreExtraButton.setOnClickListener(fragment);
			break;
		}
		// The first child's params are replaced on every bind with wrap-content params that have
		// an 8dp margin on the left, top and right and none at the bottom.
		if (view != null && ((ViewGroup) view).getChildAt(0) != null) {
			View child = ((ViewGroup) view).getChildAt(0);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.setMargins(CommonUtils.dpToPx(8.0F, fragment.getActivity()),
					CommonUtils.dpToPx(8.0F, fragment.getActivity()), CommonUtils.dpToPx(8.0F, fragment.getActivity()), 0);
			child.setLayoutParams(lp);
		}

		fragment.progressHelper.bindView(view, position);

		return view;
	}

	@Override
	public int getViewTypeCount() {
		// This must be 4, because getItemViewType returns values 0 to 3 and ListView requires each
		// type to be below this count.
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		// The "more" row is chosen by position alone. Index 3 is always type 3 whatever its item's
		// ftype, so the item at index 3 is never drawn as feed content.
		if (position == 3) {
			// 动态的更多按钮
			return 3;
		} else {
			// An unknown ftype falls to type 0, the ganker layout, so the explicit 60x, 716, 717
			// and 1201 cases give the same result as the default.
			Common$FeedHomeInfo info = getItem(position);
			switch (info.ftype) {
			case 606:
			case 607:
			case 613:
			case 1606:
			case 1607:
				return 1;
			case 608:
			case 609:
			case 715:
			case 1608:
				return 2;
			case 602:
			case 603:
			case 601:
			case 604:
			case 716:
			case 717:
			case 1201:
				return 0;
			default:
				return 0;
			}
		}
	}

}
