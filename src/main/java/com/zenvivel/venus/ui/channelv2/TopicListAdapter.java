/*
 * Binds topic rows for ChannelTopicFragment, recycling convertView and keeping a TopicViewHolder
 * in its tag. Each row gets a title (linked when the topic has a tag) and an author name that
 * opens the author's user center. It also gets a cover image, a relative date, a voice play button
 * and a pin button whose visibility depends on the topic's role.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.FmtopicsUgettopics.FmtopicsUgettopicsDataTopic;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.LinkTouchListener;
import com.zenvivel.venus.widget.UserTagType;

class TopicListAdapter extends BaseListAdapter<FmtopicsUgettopicsDataTopic> {
    final ChannelTopicFragment host;

    TopicListAdapter(ChannelTopicFragment host, Context context) {
        super(context);
        this.host = host;
    }

    @Override
    public int getCount() {
        // Reports the size of the inherited items list directly.
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicViewHolder holder;
        // A row is inflated only when there is no view to reuse; a reused row brings its holder
        // along in its tag.
        if (convertView == null) {
            convertView = LayoutInflater
                    .from(host.getActivity()).inflate(
                            R.layout.channel_more_program_item, null);
            holder = new TopicViewHolder(host, convertView);
            convertView.setTag(holder);
        } else {
            holder = (TopicViewHolder) convertView.getTag();
        }


        // The topic is read through the host's adapter field, which matches this adapter's own
        // items while that field holds this instance.
        FmtopicsUgettopicsDataTopic topic = host.adapter.getItem(position);

        // A non-empty tag builds a span from the id, title and tag, and installs LinkTouchListener
        // so links in the span respond to touches; topic.tag must be non-null here.
        if (topic.tag.length() > 0) {
            holder.title.setText(CommonUtils.buildTopicSpan(host.getActivity(), -1, topic.id_, topic.title, topic.tag));
            holder.title.setOnTouchListener(new LinkTouchListener());
        } else
            holder.title.setText(topic.title);

        holder.name.setText("by " + topic.nickname);
        // A new listener on each bind keeps the click tied to this row's topic after the view is
        // reused.
        holder.name.setOnClickListener(new AuthorClickListener(this, topic));

        // A plugins value of 0 clears the right drawable on the name; any other value shows the
        // com_pk icon.
        if (topic.plugins == 0) {
            CommonUtils.setRightDrawable(host.getActivity(), 0, holder.name);
        } else {
            CommonUtils.setRightDrawable(host.getActivity(), R.drawable.com_pk, holder.name);
        }

        // The count is turned into a String first, because setText with a bare int would be read
        // as a resource id.
        holder.comments.setText(topic.listentotal +"");

        Drawable icon = host.getResources().getDrawable(R.drawable.channel_cover_default);

        (new ImageLoader(host.getHostState()))
                .load(topic.photo)
                .scaleType(ImageView.ScaleType.CENTER_CROP)
                .placeholder(icon)
                .style(-1)
                .into(holder.cover);

        holder.date.setText(CommonUtils.formatRelativeDateString(topic.created));
        // The play button gets the topic's fid1, a gray style sized by voicetime, and then the
        // voice together with this row position.
        holder.playButton.setFid(topic.fid1);
        holder.playButton.applyStyle(UserTagType.Gray, topic.voicetime, -1, 4);
        holder.playButton.play(topic.voice, true, position);

        // Roles 1 and 3 get the pin button; other roles hide it. An unpinned topic shows the pin
        // icon with a click listener; a pinned one shows the pinned icon and has its listener
        // cleared. The tag carries the topic for SetTopClickListener.
        if (topic.role == 1 || topic.role == 3) {
            if (topic.istop == 0) {
                holder.setTopButton.setImageResource(R.drawable.found_zhiding);
                holder.setTopButton.setOnClickListener(host.menuClickListener);
            } else {
                holder.setTopButton.setImageResource(R.drawable.found_yizhiding);
                holder.setTopButton.setOnClickListener(null);
            }
            holder.setTopButton.setVisibility(View.VISIBLE);
            holder.setTopButton.setTag(topic);
        } else {
            holder.setTopButton.setVisibility(View.GONE);
        }

        return convertView;
    }
}
