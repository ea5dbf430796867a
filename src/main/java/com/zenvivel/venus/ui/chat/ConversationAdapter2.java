package com.zenvivel.venus.ui.chat;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.CardStyle2View;

/**
 * Binds conversation cursor rows to CardStyle2View cards wrapped in a SlideItemView.
 */
class ConversationAdapter2 extends CursorAdapter {

    final ChatFragment fragment;

    public ConversationAdapter2(ChatFragment owner, Context mContext) {
        // Starts with no cursor and no flags, so no rows show until a cursor is supplied.
        super(mContext, null, 0);

        fragment = owner;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        CardStyle2View item = (CardStyle2View) view.getTag();
        // targetid and nickname are looked up with getColumnIndex, which returns -1 for a missing
        // column; the other columns use getColumnIndexOrThrow, which throws instead.
        int targetId = cursor.getInt(cursor.getColumnIndex("targetid"));
        String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
        int faceId = cursor.getInt(cursor.getColumnIndexOrThrow("faceid"));
        int vipTypeId = cursor.getInt(cursor.getColumnIndexOrThrow("viptypeid"));
        int avatarType = cursor.getInt(cursor.getColumnIndexOrThrow("avatartype"));
        int unRead = cursor.getInt(cursor.getColumnIndexOrThrow("unread"));
        String payload = cursor.getString(cursor.getColumnIndexOrThrow("payload"));
        String v = cursor.getString(cursor.getColumnIndexOrThrow("v"));
        String thread = cursor.getString(cursor.getColumnIndexOrThrow("thread"));
        String content = CommonUtils.formatUserMessageWithExtra(targetId, avatarType, v, thread);
        // 设置样式
        item.badgePoint.setVisibility(View.INVISIBLE);
        // The point badge is hidden on every bind because recycled views keep the previous row's
        // state; only mode 3 can show it again.
        int mode = cursor.getInt(cursor.getColumnIndexOrThrow("mode"));
        CommonUtils.setUnreadBadge(unRead, item.badgeView);
        // Main threads use a 55dp portrait and secondary threads a 65dp one.
        int mainThreadImageSize = CommonUtils.dpToPx(55.0F, fragment.getActivity());
        int secondaryThreadImageSize = CommonUtils.dpToPx(65.0F, fragment.getActivity());
        switch (mode) {
            case 3:
                // Mode 3 rows show the default icon at secondary size unless this thread is the
                // active one, matched by suffix. The active thread gets a normal avatar instead.
                if (BaseFragment.channelInfo.activeThread == null
                    || !BaseFragment.channelInfo.activeThread.endsWith(thread)) {
                    // An unread secondary thread shows a point in place of the count badge.
                    if (unRead > 0) {
                        item.badgePoint.setVisibility(View.VISIBLE);
                        item.badgeView.setVisibility(View.INVISIBLE);
                    }
                    item.portraitView.setDefaultImageView(R.drawable.com_icon_pd);
                    LayoutParams lp2 = new LayoutParams(
                        secondaryThreadImageSize, secondaryThreadImageSize);
                    lp2.addRule(RelativeLayout.CENTER_IN_PARENT);
                    item.portraitView.setLayoutParams(lp2);
                    item.portraitView.setFaceAndVip(0, vipTypeId);
                } else {
                    if (mode == 4) {
                        item.portraitView.loadImage(targetId, content, fragment
                            .getHostState());
                    } else {
                        item.portraitView.loadAvatar(content, fragment.getHostState());
                    }
                    LayoutParams lp = new LayoutParams(mainThreadImageSize,
                        mainThreadImageSize);
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    item.portraitView.setLayoutParams(lp);
                    item.portraitView.setFaceAndVip(faceId, vipTypeId);
                }
                break;
            // Mode 11 always shows the fixed icon at secondary size, with face 0.
            case 11:
                item.portraitView.setDefaultImageView(R.drawable.com_icon_ht);
                LayoutParams lp4 = new LayoutParams(secondaryThreadImageSize,
                    secondaryThreadImageSize);
                lp4.addRule(RelativeLayout.CENTER_IN_PARENT);
                item.portraitView.setLayoutParams(lp4);
                item.portraitView.setFaceAndVip(0, vipTypeId);
                break;
            default:
                // Clears any default icon left on a recycled view before the avatar loads.
                item.portraitView.setDefaultImageView(0);
                if (mode == 4) {
                    item.portraitView.loadImage(targetId, content, fragment
                        .getHostState());
                } else {
                    item.portraitView.loadAvatar(content, fragment.getHostState());
                }
                LayoutParams lp = new LayoutParams(mainThreadImageSize,
                    mainThreadImageSize);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                item.portraitView.setLayoutParams(lp);
                item.portraitView.setFaceAndVip(faceId, vipTypeId);
                break;
        }
        // Shows ltip when it is non-empty; falls back to digest when ltip is null, empty or cannot
        // be read.
        try {
            String ltip = cursor.getString(cursor.getColumnIndex("ltip"));
            if (ltip == null || "".equals(ltip)) {
                item.contentView.setText(cursor.getString(cursor
                    .getColumnIndex("digest")));
            } else {
                item.contentView.setText(ltip);
            }
        } catch (Exception e) {
            // 读取ltip失败时显示摘要
            item.contentView.setText(cursor.getString(cursor
                .getColumnIndex("digest")));
        }
        int heart = cursor.getInt(cursor.getColumnIndex("heart"));
        // Only heart == 1 shows the talking icon.
        item.talkingIcon.setVisibility(heart == 1 ? View.VISIBLE : View.GONE);
        String digestuser = cursor.getString(cursor.getColumnIndex("digestuser"));
        // A non-empty digestuser takes the place of the nickname.
        item.titleView.setText(digestuser == null || "".equals(digestuser) ? nickname
            : digestuser);
        item.timeView.setText(CommonUtils.formatShortDateTime(cursor
            .getLong(cursor.getColumnIndex("timestamp"))));

        // 删除事件监听
        view.findViewById(R.id.conv_del).setOnClickListener(
            new DeleteRecordClickListener2(fragment, thread));

    }

    @Override
    public View newView(Context ctx, Cursor c, ViewGroup parent) {
        CardStyle2View cardView = new CardStyle2View(fragment.getActivity());
        View itemView = cardView.createView();
        SlideItemView sv = (SlideItemView) View.inflate(fragment.getActivity(),
            R.layout.conv_slide_view, null);
        sv.setItemView(itemView);
        // The card is stored as the tag so bindView reaches its child views without looking them
        // up again.
        sv.setTag(cardView);
        return sv;
    }

}
