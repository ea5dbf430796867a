/*
 * Binds rows of a cursor of message records to slide-to-delete list items. newView wraps the row
 * layout in a SlideItemView and stores a ConversationViewHolder as its tag. bindView reads that
 * holder back, pulls each column from the current cursor row and parses the JSON message body into
 * a Packet.AtMeMessage. It then fills the portrait, texts, unread badge and time, and gives the
 * row a delete listener carrying the row's target, question and state values.
 */
package com.zenvivel.venus.ui.chat;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.manual.Packet;
import com.zenvivel.venus.utli.CommonUtils;

class ConversationAdapter extends CursorAdapter {
    /**
     * Starts with no cursor, so no rows show until a cursor is supplied to the CursorAdapter. The
     * fragment supplies the activity for inflation and sizing, and the image loader for portraits.
     */
    public ConversationAdapter(AtMessageListFragment fragment, Context context) {
        super(context, null, 0);
        chatFragment = fragment;
    }

    final AtMessageListFragment chatFragment;

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        // The holder was attached by newView to the outer slide view, which is the view passed in
        // here.
        ConversationViewHolder cvh = (ConversationViewHolder) view
                .getTag();
        int position = cursor.getPosition();
        // getColumnIndexOrThrow raises IllegalArgumentException if any of these columns is
        // missing, so the query must project all of them.
        int otheruserid = cursor.getInt(cursor.getColumnIndexOrThrow("targetid"));
        int unreadcount = cursor.getInt(cursor.getColumnIndexOrThrow("unread"));
        String otheruserv = cursor.getString(cursor.getColumnIndexOrThrow("v"));
        int otheruserface = cursor.getInt(cursor.getColumnIndexOrThrow("faceid"));
        int otheruserviptypeid = cursor.getInt(cursor.getColumnIndexOrThrow("viptypeid"));
        int otheravatartype = cursor.getInt(cursor.getColumnIndexOrThrow("avatartype"));
        int questionid = cursor.getInt(cursor.getColumnIndexOrThrow("questionid"));
        int questiontype = cursor.getInt(cursor.getColumnIndexOrThrow("questiontype"));
        String othernickname = cursor.getString(cursor.getColumnIndexOrThrow("nickname"));
        String question = cursor.getString(cursor.getColumnIndexOrThrow("question"));
        String timestamp = cursor.getString(cursor.getColumnIndexOrThrow("timestamp"));
        int floor = cursor.getInt(cursor.getColumnIndexOrThrow("floor"));
        int state = cursor.getInt(cursor.getColumnIndexOrThrow("st"));
        String messagebody = cursor.getString(cursor.getColumnIndexOrThrow("messagebody"));

        Packet.AtMeMessage atMeMessage = CommonUtils.fromJson(messagebody, Packet.AtMeMessage.class);
        // Both branches set visibility because rows are recycled; without the else, a row with no
        // vote would keep the background of a row bound earlier. The background is sized to a 43dp
        // square in pixels and tinted with the vote color.
        if (atMeMessage != null && atMeMessage.vote.id_ > 0) {
            cvh.selfPortraitBackground.setVisibility(View.VISIBLE);
            cvh.selfPortraitBackground.updateSize(CommonUtils.dpToPx(43f, this.chatFragment.getActivity()), CommonUtils.dpToPx(43f, this.chatFragment.getActivity()), atMeMessage.vote.color);
        } else
            cvh.selfPortraitBackground.setVisibility(View.GONE);

        cvh.portrait.setRankBadge(otheruserface, otheruserviptypeid);
        cvh.portrait.loadImage(otheruserid, CommonUtils.formatUserMessage(otheruserid, otheravatartype, otheruserv), chatFragment.getImageLoader());

        // Only states 500 and 605 fill descView; other states clear it. 605 also replaces the nickname with a fixed label
        // and shows the floor count, e.g. floor 12 gives "已达12杠".
        switch (state) {
            case 500:
                cvh.nameView.setText(othernickname);
                cvh.descView.setText("回复了我");
                break;
            case 605:
                cvh.nameView.setText("我发起的话题");
                cvh.descView.setText("已达"+floor+"杠");
                break;
            default:
                cvh.nameView.setText(othernickname);
                cvh.descView.setText("");
                break;
        }

        // The badge is reset to hidden before setUnreadBadge applies the current count, so a
        // recycled row never starts with an old badge showing.
        cvh.badgeView.setVisibility(View.INVISIBLE);
        CommonUtils.setUnreadBadge(unreadcount, cvh.badgeView);

        cvh.valueView.setText("[ " + question + " ]");
        // The timestamp column holds text and must parse as a long, or Long.valueOf throws
        // NumberFormatException. The delete listener below is rebuilt on every bind so that a
        // recycled row's button carries the ids of the row now shown.
        cvh.timeView.setText(CommonUtils.formatShortDateTime(Long.valueOf(timestamp)));

        //设置删除事件监听器
        view.findViewById(R.id.conv_del).setOnClickListener(
                new DeleteRecordClickListener(chatFragment, otheruserid, questionid, questiontype, state));
        ViewGroup parent = (ViewGroup) view;

        parent.getChildAt(0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The SlideItemView takes the row layout as its item view and carries the holder as its
        // tag, so bindView reaches the inner views without repeated lookups.
        SlideItemView cardView = (SlideItemView) View.inflate(chatFragment.getActivity(),
                R.layout.conv_slide_view, null);

        View childView = LayoutInflater.from(chatFragment.getActivity()).inflate(
                R.layout.chat_board_list_item_new, null);
        ConversationViewHolder cvh = new ConversationViewHolder(this,childView);

        cardView.setItemView(childView);
        cardView.setTag(cvh);
        return cardView;
    }


}
