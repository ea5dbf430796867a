/*
 * Renders each entry of GetUpedListActivity's loadCallback list as a feed-style row. getView
 * builds a UpedItemViewHolder the first time a row view is inflated and reuses it from the tag
 * afterwards. It then hides every optional part, so nothing remains from the item the recycled
 * view last showed. Nickname, face, avatar, message and time are filled for every item. After
 * that, a switch on item.type turns on the parts that type uses: voice bubble, picture, play
 * overlay, cover image or a highlighted title. Types not listed get only the shared fields.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.FeedsGetupedlist.FeedsGetupedlistDataLists;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDListView;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDSimplePlayView;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.UserTagType;
import com.android.lib.image.ImageLoader;

/**
 * 列表适配器
 */
class UpedListAdapter extends BaseListAdapter<FeedsGetupedlistDataLists> {

	final GetUpedListActivity activity;
	
	UpedListAdapter(GetUpedListActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final UpedItemViewHolder holder;
		// First use of a row view: inflate it with a null parent and cache every child lookup in a
		// new holder. The holder is stored in the tag so later binds of this view skip the
		// lookups.
		if(null == convertView) {
			holder = new UpedItemViewHolder(activity);
			convertView = LayoutInflater.from(activity).inflate(R.layout.dynamic_list_item_new, null, false);
			holder.avatar = (HDPortrait) convertView.findViewById(R.id.dynamic_avatar);
			holder.nickname = (TextView) convertView.findViewById(R.id.dynamic_nickname);
			holder.time = (TextView) convertView.findViewById(R.id.dynamic_time);
			holder.title = (TextView) convertView.findViewById(R.id.dynamic_title);
			holder.gankTitle = (TextView) convertView.findViewById(R.id.dynamic_gank_title);
			holder.voice = (HDVoice) convertView.findViewById(R.id.dynamic_voice);
			holder.picture = (ImageView) convertView.findViewById(R.id.dynamic_picture);
			holder.picturePlayView = (HDSimplePlayView) convertView.findViewById(R.id.dynamic_picture_voice);
			holder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_praise_layout);
			holder.praiseNicknameLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_praise_nickname_layout);
			holder.praiseButton = (TextView) convertView.findViewById(R.id.dynamic_praise_btn);
			holder.ignoreButton = (TextView) convertView.findViewById(R.id.dynamic_ignore_btn);
			holder.shareButton = (TextView) convertView.findViewById(R.id.dynamic_share_btn);
			holder.fmLayout = (RelativeLayout) convertView.findViewById(R.id.dynamic_fm_layout);
			holder.fmImage = (ImageView) convertView.findViewById(R.id.dynamic_fm_img);
			holder.pictureLayout = (RelativeLayout) convertView.findViewById(R.id.dynamic_picture_layout);
			holder.listLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_list_layout);
			holder.praiseTopLayout = (RelativeLayout) convertView.findViewById(R.id.dynamic_praise_top_layout);
			holder.gridView = (HDListView) convertView.findViewById(R.id.gridView);
			holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.dynamic_bottom_layout);
			holder.upsumText = (TextView) convertView.findViewById(R.id.dynamic_upsum_text);
			holder.atButton = (TextView) convertView.findViewById(R.id.dynamic_at_btn);
			holder.hand = (ImageView) convertView.findViewById(R.id.dynamic_hand);
			holder.hand1 = (ImageView) convertView.findViewById(R.id.dynamic_hand1);
			holder.hand2 = (ImageView) convertView.findViewById(R.id.dynamic_hand2);
			holder.downImage = (ImageView) convertView.findViewById(R.id.dynamic_down_img);
			holder.lineView = convertView.findViewById(R.id.dynamic_line_view);
			convertView.setTag(holder);
		} else {
			holder = (UpedItemViewHolder) convertView.getTag();
		}
		
		// Clears the bitmap from the previous item, so it does not show while a new image loads or
		// when this item has no picture.
		holder.picture.setImageBitmap(null);
		
		// UpedItemClickListener passes the clicked listLayout to openItem, and this tag is how the
		// activity learns the position. A new listener is set on every bind.
		holder.listLayout.setTag(position);
		holder.listLayout.setOnClickListener(new UpedItemClickListener(UpedListAdapter.this));
		// Reset block: every optional part is hidden here, and only the switch below shows what an
		// item needs. Dropping any line here lets a recycled row keep a part from its previous
		// item.
		holder.lineView.setVisibility(View.INVISIBLE);
		holder.bottomLayout.setVisibility(View.GONE);
		holder.voice.getBubbleView().setCanContinuePlay(false);
		holder.voice.setVisibility(View.GONE);
		holder.gankTitle.setVisibility(View.GONE);
		holder.fmLayout.setVisibility(View.GONE);
		holder.picture.setVisibility(View.GONE);														//隐藏图片
		holder.downImage.setVisibility(View.GONE);
		holder.pictureLayout.setVisibility(View.GONE);
		holder.time.setVisibility(View.GONE);
		holder.praiseTopLayout.setVisibility(View.GONE);
		holder.gridView.setVisibility(View.GONE);
		((ViewGroup)holder.shareButton.getParent()).setVisibility(View.GONE);									//隐藏分享
		((ViewGroup)holder.ignoreButton.getParent()).setVisibility(View.GONE);									//隐藏忽略
		((ViewGroup)holder.atButton.getParent()).setVisibility(View.GONE);										//隐藏AT
		holder.hand.setVisibility(View.GONE);
		holder.hand1.setVisibility(View.GONE);
		holder.hand2.setVisibility(View.GONE);
		
		// Avatar, nickname and time are always visible. Time was hidden by the reset above and is
		// turned back on here, so it ends up visible for every type.
		holder.avatar.setVisibility(View.VISIBLE);
		holder.nickname.setVisibility(View.VISIBLE);
		holder.time.setVisibility(View.VISIBLE);
		holder.praiseButton.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		
		// The item is read by position through activity.loadCallback, the same object
		// UpedListCallback appends pages to.
		final FeedsGetupedlistDataLists item = activity.loadCallback.getItem(position);
		
		holder.nickname.setText(item.sentby.nickname);
		holder.avatar.setFace(item.sentby.faceid, item.sentby.viptypeid);
		holder.avatar.setAvatar(item.sentby.accountid, item.sentby.avatar, activity.getImageCache());
		holder.title.setText(item.annotation.message);
		holder.time.setText(CommonUtils.formatShortDateTimeString(item.created));
		// Background and crop mode are set on every bind. The branches below change only layout
		// params, visibility and content.
		holder.pictureLayout.setBackgroundResource(R.drawable.gngker_photo_bg);
		holder.picture.setScaleType(ScaleType.CENTER_CROP);
		
		switch(item.type) {
		case 601: 
		case 602:
		case 603:
		case 604:
		case 605:
		case 611:
		{
			// Picture box of 206 by 112 dp with a 5 dp top margin, converted to pixels. The params
			// are applied even when no picture ends up shown.
			int tmpWidth = 206;
			int tmpHeight = 112;
			LayoutParams params = new LayoutParams(CommonUtils.dpToPx(tmpWidth, activity), CommonUtils.dpToPx(tmpHeight, activity));
			params.topMargin = CommonUtils.dpToPx(5, activity);
			// Shown here, then immediately overridden below according to whether the voice string
			// is empty.
			holder.voice.setVisibility(View.VISIBLE);
			holder.pictureLayout.setLayoutParams(params);
			// Code 602 differs only in how the picture is sized. It resizes to exactly the 206x112
			// dp box, while the other codes cap it with maxSize at 150 dp. Voice and question
			// handling are the same in both paths.
			if(item.type == 602) {
				// An empty voice string hides the bubble. The bubble is still styled with the
				// voice time and the sender's vcolor, and bound with the voice and the row
				// position.
				holder.voice.setVisibility(item.annotation.voice.length() > 0 ? View.VISIBLE : View.GONE);
				holder.voice.getBubbleView().setStyle(UserTagType.Gray, BubbleSide.LEFT, item.annotation.voicetime, 0, item.sentby.vcolor);
				holder.voice.getBubbleView().setVoice(item.annotation.voice, true, position);
				// The picture frame, the picture and downImage appear only when photo_s is
				// non-empty. The shop_bg drawable is the placeholder until the image arrives.
				if(item.annotation.photo_s.length() > 0) {
					holder.pictureLayout.setVisibility(View.VISIBLE);
					holder.picture.setVisibility(View.VISIBLE);
					holder.downImage.setVisibility(View.VISIBLE);
					ImageLoader loader = new ImageLoader(activity.getImageCache());
					loader.load(item.annotation.photo_s).resize(CommonUtils.dpToPx(tmpWidth, activity), CommonUtils.dpToPx(tmpHeight, activity)).placeholder(activity.getResources().getDrawable(R.drawable.shop_bg)).into(holder.picture);
				}
			} else {
				holder.voice.setVisibility(item.annotation.voice.length() > 0 ?  View.VISIBLE : View.GONE);
				holder.voice.getBubbleView().setStyle(UserTagType.Gray, BubbleSide.LEFT, item.annotation.voicetime, 0, item.sentby.vcolor);
				holder.voice.getBubbleView().setVoice(item.annotation.voice, true, position);
				if(item.annotation.photo_s.length() > 0) {					//显示图片
					holder.pictureLayout.setVisibility(View.VISIBLE);
					holder.picture.setVisibility(View.VISIBLE);
					holder.downImage.setVisibility(View.VISIBLE);
					ImageLoader loader = new ImageLoader(activity.getImageCache());
					// Other codes cap the loaded size at 150 dp rather than resizing to the box.
					// CENTER_CROP, set above, fills the frame.
					loader.load(item.annotation.photo_s).maxSize(CommonUtils.dpToPx(150, activity)).placeholder(activity.getResources().getDrawable(R.drawable.shop_bg)).into(holder.picture);
				}
			}
			// Every code in this group shows the question as the title line and hides the picture
			// play overlay.
			holder.gankTitle.setVisibility(View.VISIBLE);
			holder.gankTitle.setText(item.annotation.question);
			holder.picturePlayView.setVisibility(View.GONE);		//隐藏图片预览
		}
			break;
			
		// A square 150 dp picture box. The picture is always shown, and photo_s is loaded whatever
		// its length.
		case 606: {
			int tmpWidth = 150;
			int tmpHeight = 150;
			LayoutParams params = new LayoutParams(CommonUtils.dpToPx(tmpWidth, activity), CommonUtils.dpToPx(tmpHeight, activity));
			params.topMargin = CommonUtils.dpToPx(5, activity);
			holder.pictureLayout.setVisibility(View.VISIBLE);
			holder.picture.setVisibility(View.VISIBLE);
			holder.downImage.setVisibility(View.VISIBLE);
			holder.pictureLayout.setLayoutParams(params);
			ImageLoader loader = new ImageLoader(activity.getImageCache());			//显示图片
			loader.load(item.annotation.photo_s).maxSize(CommonUtils.dpToPx(tmpWidth, activity)).placeholder(activity.getResources().getDrawable(R.drawable.shop_bg)).into(holder.picture);
			// The play overlay appears only when the voice is non-null and non-empty. It then gets
			// its play and pause drawables, the voice with the row position, and the fid.
			if(item.annotation.voice == null ||item.annotation.voice.length() <= 0) {
				holder.picturePlayView.setVisibility(View.GONE);
			} else {
				holder.picturePlayView.setVisibility(View.VISIBLE);		//显示图片播放文件
				holder.picturePlayView.setStopResId(R.drawable.feed_photo_pause_btn);
				holder.picturePlayView.setPlayResId(R.drawable.feed_photo_play_btn);
				holder.picturePlayView.setVoice(item.annotation.voice, true, position);
				holder.picturePlayView.setFid(item.annotation.fid);
			}
		}
			break;

		// Voice only: the bubble is shown and bound even when the voice string is empty, unlike
		// the first group.
		case 607:
		{
			holder.voice.setVisibility(View.VISIBLE);
			holder.voice.getBubbleView().setStyle(UserTagType.Gray, BubbleSide.LEFT, item.annotation.voicetime, 0, item.sentby.vcolor);
			holder.voice.getBubbleView().setVoice(item.annotation.voice, true, position);
		}
			break;

		// Shows the question title and the fm block. The cover inside the block is hidden when
		// photo_s is empty, but the load still runs with a 100 dp cap and the list_cover_loading
		// placeholder.
		case 608: 
			holder.gankTitle.setVisibility(View.VISIBLE);
			holder.gankTitle.setText(item.annotation.question);
			holder.fmLayout.setVisibility(View.VISIBLE);
			holder.fmImage.setVisibility(item.annotation.photo_s.length() > 0 ? View.VISIBLE : View.GONE);
			ImageLoader loader = new ImageLoader(activity.getImageCache());
			loader.load(item.annotation.photo_s).maxSize(CommonUtils.dpToPx(100, activity)).placeholder(activity.getResources().getDrawable(R.drawable.list_cover_loading)).into(holder.fmImage);
			break;
			
		case 609:
			holder.gankTitle.setVisibility(View.VISIBLE);
			// The question is wrapped in # marks inside a fixed sentence. The colored span starts
			// at 6, the length of the leading text, and covers the marked part. For example,
			// question "abc" gives st "#abc#" and colors indices 6 to 11 (end exclusive).
			String st = "#" + item.annotation.question + "#";
			SpannableStringBuilder s = new SpannableStringBuilder("恭喜成为频道" + st + "的主播");
			s.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.black_list_text)), 6, st.length()  + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			holder.gankTitle.setText(s);
			break;
			
		// The voice bubble is always shown and bound here, together with the question as the
		// title.
		case 610:
			holder.voice.setVisibility(View.VISIBLE);
			holder.voice.getBubbleView().setStyle(UserTagType.Gray, BubbleSide.LEFT, item.annotation.voicetime, 0, item.sentby.vcolor);
			holder.voice.getBubbleView().setVoice(item.annotation.voice, true, position);
			
			holder.gankTitle.setVisibility(View.VISIBLE);
			holder.gankTitle.setText(item.annotation.question); 
			break;
		}
		
		return convertView;
	}
}
