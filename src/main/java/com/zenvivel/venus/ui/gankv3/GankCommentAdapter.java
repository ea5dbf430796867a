/*
 * Binds each comment row of GankDetailFragment3's list. It inflates or reuses a row layout and
 * fills in the avatar, name, floor and time, voice bubble, vote ring, like count, photo and gift
 * icons. Each row's listeners are given the comment or its id, so the callbacks act on the right
 * item. PraiseCallback and FavoriteCallback2 later change those row objects in place and call
 * refresh on the adapter.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.Common$Hcomment;
import com.zenvivel.venus.ui.gankv2.PhotoClickListener;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.UserTagType;

class GankCommentAdapter extends BaseListAdapter<Common$Hcomment> {
    final GankDetailFragment3 fragment;

    GankCommentAdapter(GankDetailFragment3 fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder2 viewHolder;
        // On reuse the holder is read back from the row's tag, so the tag must already hold the
        // CommentViewHolder2 made for that row; nothing in getView sets it.
        if (convertView == null) {
            convertView = LayoutInflater.from(fragment.activity).inflate(
                    R.layout.ganker_detail_list_item, null);
            viewHolder = new CommentViewHolder2(fragment, convertView);
        } else {
            viewHolder = (CommentViewHolder2) convertView.getTag();
        }
        Common$Hcomment comment = getItem(position);

        // Rows are recycled, so both images are hidden on every bind; discussImage is shown again
        // only when the comment has a photo.
        viewHolder.taiImage.setVisibility(View.GONE);
        viewHolder.discussImage.setVisibility(View.GONE);
        // Only the row at position 0 shows detailType.
        viewHolder.detailType.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        viewHolder.portrait.setAvatar(comment.sentby.accountid, comment.sentby.avatar,
                fragment.getImageCache());
        viewHolder.portrait.setFace(comment.sentby.faceid, comment.sentby.viptypeid);
        viewHolder.nickname.setText(comment.sentby.nickname);
        // The floor number is joined to a fixed suffix and the relative time, e.g. floor 12 gives
        // 12, then the suffix, then the time text.
        viewHolder.dataText
                .setText(comment.floor
                        + "杠   "
                        + CommonUtils.formatRelativeDateString(comment.created));
        viewHolder.discussVoice.getBubbleView().setFid(comment.fid);
        // A vote id above 0 draws a 43 dp ring around the avatar in the vote's color; 0 or less
        // hides the ring view.
        if (comment.votech.id_ > 0) {
            viewHolder.portraitBackground.setVisibility(View.VISIBLE);
            viewHolder.portraitBackground.setRing(CommonUtils.dpToPx(43.0f, fragment.getActivity()),
                    CommonUtils.dpToPx(43.0f, fragment.getActivity()), comment.votech.color);
        } else {
            viewHolder.portraitBackground.setVisibility(View.GONE);
        }
        // The more button opens the fragment's menu for this comment; the position passed here
        // becomes the fragment's selectedIndex when tapped.
        viewHolder.moreImage.setOnClickListener(new WeChatShareListener(fragment,
                comment.sentby.accountid, comment.isfavorited, comment, -1, position, viewHolder,
                comment.id_));
        // An iscovered value of 1 picks the Moon bubble style; any other value picks Gray.
        if (comment.iscovered == 1) {
            viewHolder.discussVoice.getBubbleView().setBubbleStyle(UserTagType.Moon, BubbleSide.LEFT,
                    comment.voicetime, comment.sentby.viptypeid, comment.sentby.vcolor);
        } else {
            viewHolder.discussVoice.getBubbleView().setBubbleStyle(UserTagType.Gray, BubbleSide.LEFT,
                    comment.voicetime, comment.sentby.viptypeid, comment.sentby.vcolor);
        }
        viewHolder.discussVoice.getBubbleView().setVoice(comment.voice, true, position);
        // Like toggling goes through PraiseCallback with the current myup value, and the comment
        // id is its last argument so the row can be matched later.
        viewHolder.zanLayout.setOnClickListener(new PraiseCallback(this, fragment.getActivity(), null,
                comment.myup, -1, 203, comment.id_));
        viewHolder.moreDetailText.setVisibility(View.GONE);
        viewHolder.chatText.setText("" + comment.replynum);

        // setCompoundDrawables draws nothing for a drawable without bounds, so both icons get
        // bounds at their intrinsic size before use.
        Drawable highlight = fragment.getResources().getDrawable(R.drawable.common_praise_highlight);
        highlight.setBounds(0, 0, highlight.getIntrinsicWidth(), highlight.getIntrinsicHeight());
        Drawable praise = fragment.getResources().getDrawable(R.drawable.common_praise);
        praise.setBounds(0, 0, praise.getIntrinsicWidth(), praise.getIntrinsicHeight());
        viewHolder.detailLinear.setOnClickListener(new ReplyClickListener4(this, comment));
        // A myup of 1 shows the highlighted icon; any other value shows the plain one.
        if (comment.myup == 1) {
            viewHolder.likeNumText.setCompoundDrawables(highlight, null, null, null);
        } else {
            viewHolder.likeNumText.setCompoundDrawables(praise, null, null, null);
        }
        // A like count of 0 shows a fixed label in place of the number.
        if (comment.up == 0) {
            viewHolder.likeNumText.setText(String.valueOf("喜欢"));
        } else {
            viewHolder.likeNumText.setText(String.valueOf(comment.up));
        }

        // photo must be non-null because length() is called on it; a non-empty URL loads a
        // center-cropped image capped at 150 dp and attaches a PhotoClickListener with the same
        // URL.
        if (comment.photo.length() > 0) {
            new ImageLoader(fragment.getImageCache()).load(comment.photo)
                    .maxSize(CommonUtils.dpToPx(150.0f, fragment.activity)).placeholder(0)
                    .scaleType(ImageView.ScaleType.CENTER_CROP).into(viewHolder.discussImage);
            viewHolder.discussImage.setOnClickListener(new PhotoClickListener(fragment.getActivity(),
                    comment.photo));
            viewHolder.discussImage.setVisibility(View.VISIBLE);
        }

        // 显示赠礼，最多 5 个
        if (fragment.getActivity() != null && comment.voiceitem != null && comment.voiceitem.size() > 0) {
            viewHolder.giftList.setVisibility(View.VISIBLE);
            viewHolder.giftZanImage.setVisibility(View.GONE);
            // Old gift icons are cleared first because the recycled row may still hold another
            // comment's gifts.
            viewHolder.giftList.clearGifts();
            int length = comment.voiceitem.size();
            // The bound is the smaller of the list size and 5, e.g. 8 gifts show the first 5 and 3
            // gifts show all 3.
            for (int i = 0; i < (length > 5 ? 5 : length); i++) {
                viewHolder.giftList.addGift(fragment.getActivity(), comment.voiceitem.get(i).photo,
                        comment.voiceitem.get(i).id_, 5);
            }
        } else {
            // With no gifts, or no activity, the list is hidden and the gift button is shown in
            // its place; the button's listener is reset on every bind.
            viewHolder.giftList.setVisibility(View.GONE);
            viewHolder.giftZanImage.setVisibility(View.VISIBLE);
            viewHolder.giftList.clearGifts();
            viewHolder.giftZanImage.setOnClickListener(new VoiceClickListener(this, comment,
                    viewHolder));
        }

        // The gift list always gets a GiftClickListener2 with voice type 3 and this comment's id,
        // even while it is hidden.
        fragment.bindGiftClick(comment.sentby.accountid, comment.sentby.nickname,
                fragment.questionId4, fragment.questionType, 3, comment.id_, viewHolder.giftList);
        return convertView;
    }
}
