package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDPortrait;

/**
 * Child views of the common frame of a home-feed row (header, content slot, actions).
 */
public class FeedCommonHolder {
	final Object owner;
	public RelativeLayout itemLayout;
	public RelativeLayout userLayout;
	public HDPortrait portrait;
	public View avatarView;
	public TextView titleText;
	public TextView timeText;
	public View headerTagView;
	public LinearLayout followLayout;
	public TextView joinButton;
	public LinearLayout topicLayout;
	public LinearLayout contentContainer;
	public LinearLayout contentLayout;
	public TextView detailView;
	public LinearLayout upListLayout;
	public ImageView praiseIcon;
	public TextView praiseWord;
	public TextView likeCountText;
	public LinearLayout actionLayout;
	public View praiseView;
	public ImageView likeButton;
	public View replyView;
	public View shareView;
	public View moreView;
	public LinearLayout moreLayout;
	public TextView moreButton;
	public TextView moreExtraButton;

	/**
	 * owner is the list fragment (GankFeedBinder or UserCenterHomeFragment). The row carries this
	 * holder as its tag, which the adapters read back when the row is recycled.
	 */
	public FeedCommonHolder(Object owner, View view) {
		this.owner = owner;
		view.setTag(this);
		itemLayout = (RelativeLayout) view.findViewById(R.id.feed_item_relative);
		userLayout = (RelativeLayout) view.findViewById(R.id.feed_user_relative);
		portrait = (HDPortrait) view.findViewById(R.id.feed_portrait);
		avatarView = view.findViewById(R.id.feed_avatar_area);
		titleText = (TextView) view.findViewById(R.id.feed_title);
		timeText = (TextView) view.findViewById(R.id.feed_time);
		headerTagView = view.findViewById(R.id.feed_header_tag);
		followLayout = (LinearLayout) view.findViewById(R.id.feed_follow_linear);
		joinButton = (TextView) view.findViewById(R.id.feed_join);
		topicLayout = (LinearLayout) view.findViewById(R.id.feed_topic_linear);
		contentContainer = (LinearLayout) view.findViewById(R.id.feed_content_container);
		contentLayout = (LinearLayout) view.findViewById(R.id.feed_content_linear);
		detailView = (TextView) view.findViewById(R.id.feed_detail);
		upListLayout = (LinearLayout) view.findViewById(R.id.feed_uplist_linear);
		praiseIcon = (ImageView) view.findViewById(R.id.feed_praise_icon);
		praiseWord = (TextView) view.findViewById(R.id.feed_praise_word);
		likeCountText = (TextView) view.findViewById(R.id.feed_like_count);
		actionLayout = (LinearLayout) view.findViewById(R.id.feed_action_linear);
		praiseView = view.findViewById(R.id.feed_praise);
		// The like button is the praise icon: its selected state shows one's own like.
		likeButton = praiseIcon;
		replyView = view.findViewById(R.id.feed_reply);
		shareView = view.findViewById(R.id.feed_share);
		moreView = view.findViewById(R.id.feed_more);
		moreLayout = (LinearLayout) view.findViewById(R.id.feed_more_linear);
		moreButton = (TextView) view.findViewById(R.id.feed_more_btn);
		moreExtraButton = (TextView) view.findViewById(R.id.feed_more_extra_btn);
	}
}
