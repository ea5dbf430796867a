/*
 * Binds rows of the new-topic cursor into swipeable list items. newView wraps the
 * channel_new_topic_layout row in a SlideItemView and stores a NewTopicViewHolder as the wrapper's
 * tag. bindView reads columns by name, loads the avatar, sets the unread badge and the title text,
 * and attaches a DeleteRecordClickListener that carries the row's fmid. The adapter starts with no
 * cursor and gets rows only through swapCursor from ChannelNewTopicFragment.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.ui.chat.SlideItemView;
import com.zenvivel.venus.utli.CommonUtils;

class NewTopicAdapter extends CursorAdapter {

    final ChannelNewTopicFragment owner;

    public NewTopicAdapter(ChannelNewTopicFragment owner, Context context) {
        // A null cursor with flags 0 means the adapter shows no rows and does no automatic requery
        // until the loader delivers data.
        super(context, null, 0);
        this.owner = owner;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The tag is the one set in newView, so any view passed here must come from newView.
        NewTopicViewHolder holder = (NewTopicViewHolder) view.getTag();

        int position = cursor.getPosition();
        // getColumnIndexOrThrow throws at once if the loader's projection lacks a column, instead
        // of returning a bad index.
        int userId = cursor.getInt(cursor.getColumnIndexOrThrow("targetid"));
        String name = cursor.getString(cursor.getColumnIndexOrThrow("v"));
        int avatarType = cursor.getInt(cursor.getColumnIndexOrThrow("avatartype"));
        String avatarIcon = cursor.getString(cursor.getColumnIndexOrThrow("avataricon"));

        // The avatar is requested at 55dp converted to pixels for this screen, with a placeholder
        // shown while it loads.
        new ImageLoader(owner.getHostState()).load(avatarIcon).size(CommonUtils.dpToPx(55.0F, owner.getActivity())).style(3).placeholder(owner.getResources().getDrawable(R.drawable.home_translucent_black)).into(holder.avatar);

        final int unreadCount = cursor.getInt(cursor.getColumnIndexOrThrow("unread"));

        // 频道编号
        String fmNum = cursor.getString(cursor.getColumnIndexOrThrow("fmnum"));
        String fmTitle = cursor.getString(cursor.getColumnIndexOrThrow("fmtitle"));
        String newTopic = cursor.getString(cursor.getColumnIndexOrThrow("topicname"));

        int fmId = cursor.getInt(cursor.getColumnIndexOrThrow("fmid"));

        CommonUtils.setUnreadBadge(unreadCount, holder.views);

        // The title joins the channel number and title with a space, for example "1024 Music".
        holder.title.setText(fmNum + " " + fmTitle);
        holder.name.setText(newTopic);

        // 右边删除按钮监听事件
        view.findViewById(R.id.conv_del).setOnClickListener(new DeleteRecordClickListener(owner, fmId));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {

        CommonUtils.log("===================newView");

        SlideItemView slideItemView = (SlideItemView) View.inflate(owner.getActivity(), R.layout.conv_slide_view, null);

        View convertView = LayoutInflater.from(owner.getActivity()).inflate(R.layout.channel_new_topic_layout, null);

        NewTopicViewHolder childView = new NewTopicViewHolder(this, convertView);

        slideItemView.setItemView(convertView);
        // The holder is stored on the wrapper, not on the inner row, which is why bindView reads
        // it from the view it receives.
        slideItemView.setTag(childView);

        return slideItemView;
    }
}
