/*
 * Binds chat rows from a cursor into two recycled row layouts. Rows from the current user use the
 * right-hand layout and all others the left. newView inflates the layout picked by getItemViewType
 * and caches its child views in a ChatViewHolder stored in the view tag. bindView reads the row's
 * columns and takes the message body from the owner's messages list, or parses the stored JSON. It
 * hides every part of the row, then shows only the parts that the message's content calls for: a
 * follow prompt, voice, photo, face image, emoticon, text, gift, time header or topic view.
 * Per-row click listeners are created on each bind and carry the message or its id. The last
 * scroll state is kept so that topic bubbles can be told about it.
 */
package com.zenvivel.venus.ui.chat;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.support.v4.widget.CursorAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.android.lib.net.ImageSaver;
import com.zenvivel.venus.BubbleManager;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.db.message.CommonStatus;
import com.zenvivel.venus.db.message.SendStatus;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDStrangerBubbleView;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.UserTagType;

class MessageListAdapter extends CursorAdapter implements AbsListView.OnScrollListener {
    /**
     * Fragment that owns the list. It supplies the cached messages, the activity and the click and
     * long-click handlers; every listener in this package reaches it through adapter.owner.
     */
    final MessageListFragment2 owner;

    public MessageListAdapter(MessageListFragment2 owner, Context context) {
        // The adapter starts with no cursor and flags 0, so CursorAdapter registers no content
        // observer and never requeries. New data only appears when a new cursor is handed in.
        super(context, null, 0);
        this.owner = owner;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        // The holder was attached in newView. Because row views are recycled, every part it holds
        // must be reset or set on each bind.
        final ChatViewHolder holder = (ChatViewHolder) view.getTag();
        // The cursor's position is the list position. It indexes owner.messages, the view tags and
        // the view type.
        int position = cursor.getPosition();

        final int accountId = cursor.getInt(cursor.getColumnIndexOrThrow("accountid"));
        final int sendStatus = cursor.getInt(cursor.getColumnIndexOrThrow("send_status"));
        final int subtype = cursor.getInt(cursor.getColumnIndexOrThrow("subtype"));
        final int commonStatus = cursor.getInt(cursor.getColumnIndexOrThrow("common_status"));
        final String text = cursor.getString(cursor.getColumnIndexOrThrow("message"));
        String nickname = cursor.getString(cursor.getColumnIndexOrThrow("nickname"));
        final int vColor = cursor.getInt(cursor.getColumnIndexOrThrow("vcolor"));
        int id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        // The row's _id is the key that the listeners use to update or mark this stored message.
        final int messageId = id;

        // While the chat activity has no target name, the nickname of each bound row that is not
        // from channelInfo.accountId is written into it, so the last such row bound wins.
        if (owner.getChatActivity() != null && owner.getChatActivity().getTargetName() == null &&
                accountId != BaseFragment.channelInfo.accountId)
            owner.getChatActivity().setNickname(nickname);

        final Common.MessageMbody message;
        // The cached list is used only when its size equals the cursor's row count, and it is
        // assumed to be in cursor order. Otherwise the message column's JSON is parsed on every
        // bind.
        if (owner.messages.size() == cursor.getCount())
            message = owner.messages.get(position);
        else
            message = CommonUtils.fromJson(text, Common.MessageMbody.class);
        // take ft, rid, bno from the last message
        if (owner.messageAdapter.getCount() == position + 1) {
            ((ChatActivity) owner.getActivity()).setFromType(message.sann.ft > 0 ? message.sann.ft : ((ChatActivity) owner.getActivity()).getFromType());
            ((ChatActivity) owner.getActivity()).setRelatedId(message.sann.rid > 0 ? message.sann.rid : ((ChatActivity) owner.getActivity()).getRelatedId());
            ((ChatActivity) owner.getActivity()).setBno(message.sann.bno.length() > 0 ? message.sann.bno : ((ChatActivity) owner.getActivity()).getBno());
        }
        // Every content part is hidden here because a recycled view keeps the visibility of its
        // previous row. The header linkLayout is the only part forced visible; the branches below
        // switch parts back on.
        holder.timeText.setVisibility(View.GONE);
        holder.avatarView.setVisibility(View.GONE);
        // images
        holder.photoView.setVisibility(View.GONE);
        // voices
        holder.voiceView.setVisibility(View.GONE);
        // stranger voice bubble
        holder.strangerBubble.setVisibility(View.GONE);
        // send state icon
        holder.sendStateIcon.setVisibility(View.GONE);
        // gift
        holder.replyLayout.setVisibility(View.GONE);
        // follow
        holder.bubbleLayout.setVisibility(View.GONE);
        holder.contentLayout.setVisibility(View.GONE);
        //来自
        holder.nameText.setVisibility(View.GONE);
        holder.dateText.setVisibility(View.GONE);
        holder.linkLayout.setVisibility(View.VISIBLE);

        // bubbleLayout was set GONE just above, and isShown is false for a view that is not
        // VISIBLE. So this test reduces to subtype 607, the follow prompt row.
        if (subtype == 607 && !holder.bubbleLayout.isShown()) {
            // The same bubbleLayout is reused across binds, and addView below would otherwise
            // stack prompts on top of each other.
            if (holder.bubbleLayout.getChildCount() > 0)
                holder.bubbleLayout.removeAllViews();
            // follow
            holder.linkLayout.setVisibility(View.GONE);
            holder.bubbleLayout.setVisibility(View.VISIBLE);
            // The layout is inflated with no parent, so its root layout params are dropped.
            // lps_new below supplies match-parent width and wrap-content height.
            View view_new = LayoutInflater.from(owner.getActivity()).inflate(R.layout.attention_dialog, null);
            LinearLayout btn_layout = (LinearLayout) view_new.findViewById(R.id.attention_btn_linear);
            TextView text_content = (TextView) view_new.findViewById(R.id.attention_content);
            TextView btn = (TextView) view_new.findViewById(R.id.attention_btn);
            TextView cancel_btn = (TextView) view_new.findViewById(R.id.attention_cancel_btn);
            TextView result_txt = (TextView) view_new.findViewById(R.id.attention_result);

            // The three status checks are independent. DEFAULT shows text h and the buttons.
            // IGNORE shows the stored msg as the result. ATTENTION shows a fixed hint with msg as
            // the content. Any other status value keeps the inflated layout's defaults.
            if (commonStatus == CommonStatus.DEFAULT.ordinal()) {
                text_content.setText(message.h);
                text_content.setVisibility(View.VISIBLE);
                btn_layout.setVisibility(View.VISIBLE);
                result_txt.setVisibility(View.GONE);
            }
            if (commonStatus == CommonStatus.IGNORE.ordinal()) {
                btn_layout.setVisibility(View.GONE);
                result_txt.setVisibility(View.VISIBLE);
                result_txt.setText(message.msg);
                text_content.setVisibility(View.GONE);
            }
            if (commonStatus == CommonStatus.ATTENTION.ordinal()) {
                btn_layout.setVisibility(View.GONE);
                result_txt.setVisibility(View.VISIBLE);
                result_txt.setText("你可在[个人中心>关注]找到TA");
                text_content.setText(message.msg);
            }
            // Both listeners are attached whatever the status. In the non-default statuses they
            // cannot be reached, because btn_layout is hidden.
            btn.setOnClickListener(new FollowClickListener(this, message, messageId));
            cancel_btn.setOnClickListener(new IgnoreClickListener(this, message, messageId));
            RelativeLayout.LayoutParams lps_new = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            holder.bubbleLayout.addView(view_new, lps_new);
        } else {
            // statusText and textVoice may be null when the inflated layout lacks those ids, which
            // is why they are checked before every use.
            if (holder.statusText != null)
                holder.statusText.setVisibility(View.GONE);
            if (holder.textVoice != null)

                holder.textVoice.setVisibility(View.GONE);

            // For a failed send, the icon's tag carries the position and the owner receives the
            // click, so the owner can tell which row was tapped.
            if (sendStatus == SendStatus.FAIL.ordinal()) {
                holder.sendStateIcon.setTag(position);
                holder.sendStateIcon.setOnClickListener(this.owner);
            } else {
                // The listener is cleared so that a recycled icon does not keep a stale handler
                // from an earlier failed row.
                holder.sendStateIcon.setOnClickListener(null);
            }
            if (message.voice.trim().length() > 0) {
                holder.voiceLayout.setVisibility(View.GONE);
                // The static isTagThread flag picks which voice widget the row uses. The stranger
                // bubble gets the position in setup, while the HDVoice bubble gets -1.
                if (ChatActivity.isTagThread) {

                    holder.strangerBubble.setVisibility(View.VISIBLE);
                    holder.voiceView.setVisibility(View.GONE);
                    // View type 0, a message from someone else, draws the bubble on the left; type
                    // 1 draws it on the right.
                    holder.strangerBubble.setup(UserTagType.Green, getItemViewType(position) == 0 ? BubbleSide.LEFT : BubbleSide.RIGHT, message.voicetime, position, vColor);
                    holder.strangerBubble.setVoice(message.voice, true, position);
                    holder.strangerBubble.setFid(message.fid);
                    holder.strangerBubble.setmSmt(message.smt);
                } else {
                    holder.strangerBubble.setVisibility(View.GONE);
                    holder.voiceView.setVisibility(View.VISIBLE);
                    holder.voiceView.getBubbleView().setup(UserTagType.Green, getItemViewType(position) == 0 ? BubbleSide.LEFT : BubbleSide.RIGHT,
                            message.voicetime, -1, vColor);
                    holder.voiceView.getBubbleView().setVoice(message.voice, true, position);
                    holder.voiceView.getBubbleView().setFid(message.fid);
                    holder.voiceView.getBubbleView().setmSmt(message.smt);
                }

                // The state icon shows for a voice that is still unread or that failed to send.
                holder.sendStateIcon.setVisibility(sendStatus == SendStatus.UNREAD.ordinal() ||
                        sendStatus == SendStatus.FAIL.ordinal() ? View.VISIBLE : View.GONE);
                // Only an unread voice gets a MarkReadClickListener with this row's id. Otherwise
                // the bubble's listener is cleared so that recycled rows do not mark the wrong
                // message.
                if (sendStatus == SendStatus.UNREAD.ordinal()) {
                    if (ChatActivity.isTagThread)
                        holder.strangerBubble.setOnClickListener(new MarkReadClickListener(this, messageId));
                    else
                        holder.voiceView.getBubbleView().setOnClickListener(new MarkReadClickListener(this, messageId));
                } else {
                    if (ChatActivity.isTagThread)
                        holder.strangerBubble.setOnClickListener(null);
                    else
                        holder.voiceView.getBubbleView().setOnClickListener(null);
                }

                if (holder.statusText != null) {
                    // statusText was hidden earlier in the bind. It shows again only when e.pn.p
                    // is non-blank, and a tap opens that user's profile.
                    if (message.e.pn.p.trim().length() > 0) {
                        String username = message.e.pn.p;
                        holder.statusText.setVisibility(View.VISIBLE);
                        holder.statusText.setOnClickListener(new UserClickListener(this, username));
                    }
                }

                if (holder.textVoice != null) {
                    if (message.e.vn.vs.trim().length() > 0) {
                        holder.textVoice.setText("TA喜欢你的声音");
                        // The negative id keeps this voice's number apart from the row's own
                        // bubble id. For example, row 3 passes -3 here, 3 to its main bubble and
                        // 10003 to a topic voice.
                        holder.textVoice.setVoice(message.e.vn.vs, true, 0 - position);
                        holder.textVoice.setVisibility(View.VISIBLE);
                    }
                }

            } else {

                // With no voice, the plain bubble layout is shown. BubbleManager colours it from
                // vColor, and the last argument is true for left-hand rows.
                holder.voiceLayout.setVisibility(View.VISIBLE);
                BubbleManager.getInstance(owner.activity.getApplicationContext())
                        .setBubbleBackground(holder.voiceLayout, vColor, false,
                                getItemViewType(position) == 0);

            }

            // photo_s takes priority over faceurl, msg and gift. Only the first non-blank field in
            // this chain is drawn.
            if (message.photo_s.trim().length() > 0) {
                holder.photoView.setVisibility(View.VISIBLE);
                // fetch photo

                new ImageLoader(owner.getHostState())
                        .url(message.photo_s)
                        .placeholder(owner.getResources().getDrawable(
                                R.drawable.home_translucent_black))
                        .into(holder.photoView);

                // As for voice, a photo shows the state icon when it is unread or failed.
                holder.sendStateIcon.setVisibility(sendStatus == SendStatus.UNREAD.ordinal() ||
                        sendStatus == SendStatus.FAIL.ordinal() ? View.VISIBLE : View.GONE);

            } else if (message.faceurl.trim().length() > 0) {
                // For a face image, the state icon shows only on right-hand rows whose send
                // failed. A failed send loads the URL through ImageLoader; any other state fetches
                // the bytes with ImageSaver, and ImageBytesCallback later fills this holder.
                holder.photoView.setVisibility(View.VISIBLE);
                holder.sendStateIcon.setVisibility(getItemViewType(position) == 1 && sendStatus == SendStatus.FAIL.ordinal() ?
                        View.VISIBLE : View.GONE);
                if (sendStatus == SendStatus.FAIL.ordinal() && message.faceurl.length() > 0)
                    new ImageLoader(owner.getHostState())
                            .url(message.faceurl)
                            .placeholder(owner.getResources().getDrawable(
                                    R.drawable.home_translucent_black))
                            .into(holder.photoView);
                else
                    new ImageSaver(owner.getActivity(), new ImageBytesCallback(this, holder), new ChatErrorListener(this)).load(message.faceurl);
                // The bubble background is removed so the face image is drawn without a coloured
                // bubble.
                holder.voiceLayout.setBackgroundColor(Color.TRANSPARENT);
            } else if (message.msg.trim().length() > 0) {
                // As for face images, a text or emoticon message shows the icon only for a failed
                // send on a right-hand row.
                holder.sendStateIcon.setVisibility(getItemViewType(position) == 1 && sendStatus == SendStatus.FAIL.ordinal() ?
                        View.VISIBLE : View.GONE);
                // emoticon message: "ve:" + set prefix ("ae" or "ad") + 1-based index + ":ev"
                if (message.msg.startsWith("ve:") && message.msg.endsWith(":ev") && message.msg.length() >= 8) {
                    // Example: "ve:ae12:ev" gives cMsg "ae12", index_text "12", and list entry 11.
                    // Shorter bodies are shown as text, and an index outside 1 to the list size
                    // sets no image resource.
                    final String cMsg = message.msg.substring(3, message.msg.length() - 3);

                    // The two-letter set prefix is skipped. With the minimum length of 8, "ve:"
                    // plus ":ev" leaves at least 2 characters, so index_text may be empty.
                    String index_text = cMsg.substring(2);
                    // If parsing fails the default is 1, so "ve:aexx:ev" or "ve:ae:ev" still shows
                    // the first emoji.
                    int emot_index = 1;
                    try {
                        emot_index = Integer.valueOf(index_text);
                    } catch (Exception e) {

                    }
                    // Prefixes other than "ae" and "ad", or indexes outside the set's range, leave
                    // the photoView's current image as it is.
                    if (cMsg.startsWith("ae") && emot_index >= 1 && emot_index <= EmoticonData.getEmojiIds().size()) {
                        holder.photoView.setImageResource(EmoticonData.getEmojiIds()
                                .get(emot_index - 1));
                    } else if (cMsg.startsWith("ad") && emot_index >= 1 && emot_index <= EmoticonData.getDefaultIds().size()) {
                        holder.photoView.setImageResource(EmoticonData.getDefaultIds()
                                .get(emot_index - 1));
                    }
                    // The emoticon is drawn in photoView, and the bubble background is cleared, as
                    // for face images.
                    holder.photoView.setVisibility(View.VISIBLE);
                    holder.voiceLayout.setBackgroundColor(Color.TRANSPARENT);
                }
                // text messages
                else {
                    // Plain text goes into timeText, coloured by BubbleManager's text colour for
                    // the sender's vColor.
                    holder.timeText.setText(message.msg);

                    // 修改字体的颜色
                    int textColor = BubbleManager.getInstance(owner.activity.getApplicationContext())
                            .getTextColor(vColor);
                    holder.timeText.setTextColor(textColor);
                    holder.timeText.setVisibility(View.VISIBLE);
                    holder.voiceLayout.setVisibility(View.VISIBLE);
                }
            } else if (message.giftcount > 0) {
                // Gift message
                if (sendStatus == SendStatus.FAIL.ordinal())
                    holder.sendStateIcon.setVisibility(View.VISIBLE);
                // The gift image is loaded at 70 dp, and the count is prefixed with "X"; giftcount
                // 3 shows "X3".
                holder.replyLayout.setVisibility(View.VISIBLE);
                new ImageLoader(owner.getHostState())
                        .url(message.giftimg)
                        .size(CommonUtils.dpToPx(70.0F, owner.getActivity()))
                        .placeholder(owner.getResources().getDrawable(
                                R.drawable.home_translucent_black))
                        .into(holder.replyIcon);


                holder.replyText.setText("X" + message.giftcount);
                holder.contentText.setText(message.giftname);
            }
            // The position tag lets the owner's long-click handler find the row. The click
            // listener carries the message, its send status and its id.
            holder.photoView.setTag(position);
            holder.photoView.setOnClickListener(new PhotoMessageClickListener(this, message, sendStatus, messageId));
            holder.photoView.setTag(position);

            holder.voiceLayout.setTag(position);
            holder.voiceView.getBubbleView().setTag(position);
            holder.strangerBubble.setTag(position);

            // Long clicks on the photo, the bubble layout and the active voice bubble all go to
            // the owner, which reads the position from each view's tag.
            holder.photoView.setOnLongClickListener(owner);
            holder.voiceLayout.setOnLongClickListener(owner);
            if (ChatActivity.isTagThread)
                holder.strangerBubble.setOnLongClickListener(owner);
            else
                holder.voiceView.getBubbleView().setOnLongClickListener(owner);
            // A time header appears only when the gap to the previous row exceeds 300000 ms. For
            // example, 10:00:00 followed by 10:05:01 gives 301000 and shows the header, while
            // exactly 10:05:00 does not. Row 0 never has a previous row, so it never shows one.
            boolean showTime = false;

            // show time when more than five minutes passed since the previous message
            if (position > 0) {
                // The same cache rule as above applies: the previous body comes from
                // owner.messages only when the sizes match.
                if (cursor.getCount() == owner.messages.size()) {

                    Common.MessageMbody mbody1 = owner.messages
                            .get(position - 1);
                    if (CommonUtils.parseDateTimeMillis(message.created)
                            - CommonUtils.parseDateTimeMillis(mbody1.created) > 1000 * 60 * 5) {
                        showTime = true;
                    }
                } else {
                    // getItem moves the adapter's cursor, the same object as cursor, to position -
                    // 1. This is harmless only because every column of the current row was read at
                    // the top and nothing below reads cursor directly.
                    Cursor cur = (Cursor) getItem(position - 1);
                    int index = cur
                            .getColumnIndexOrThrow("message");
                    String message_text = cur.getString(index);
                    Common.MessageMbody mbody1 = CommonUtils.fromJson(message_text,
                            Common.MessageMbody.class);
                    if (CommonUtils.parseDateTimeMillis(message.created)
                            - CommonUtils.parseDateTimeMillis(mbody1.created) > 1000 * 60 * 5) {
                        showTime = true;
                    }
                }
            }
            // An empty created string shows no header even when the gap test passed.
            // parseDateTimeMillis is used the same way for both rows.
            if (showTime) {
                if (message.created.trim().length() > 0) {
                    // 头部的展示样式
                    holder.dateText.setVisibility(View.VISIBLE);
                    holder.dateText.setText(CommonUtils.formatMessageTime(
                            CommonUtils.parseDateTimeMillis(message.created), true, false));

                }
            } else {
                // Repeats the earlier reset so that a row without a time header keeps its date
                // hidden.
                holder.dateText.setVisibility(View.GONE);
            }

            // Outside tag threads, a message whose sann has a title gets an inflated topic view.
            // Its heading wraps sann.t, and its image, text and voice start hidden.
            if (!ChatActivity.isTagThread && message.sann != null && message.sann.t.length() > 0) {
                View ganker_view = LayoutInflater.from(owner.getActivity()).inflate(R.layout.message_detail_ganker, null);

                ImageView ganker_img = (ImageView) ganker_view.findViewById(R.id.ganker_img);
                LinearLayout message_linear = (LinearLayout) ganker_view.findViewById(R.id.message_linear);
                TextView ganker_nickname = (TextView) ganker_view.findViewById(R.id.self_nickname);
                TextView ganker_message = (TextView) ganker_view.findViewById(R.id.message_info);
                HDVoice ganker_voice = (HDVoice) ganker_view.findViewById(R.id.chat_source_voice);

                ganker_img.setVisibility(View.GONE);
                ganker_voice.setVisibility(View.GONE);
                ganker_message.setVisibility(View.GONE);
                ganker_nickname.setText("话题《" + message.sann.t + "》");

                // The topic photo is loaded at 200 dp, and tapping it opens a
                // SannPhotoClickListener for this message.
                if (message.sann.photo.length() > 0) {
                    ganker_img.setVisibility(View.VISIBLE);
                    new ImageLoader(owner.getHostState())
                            .url(message.sann.photo)
                            .size(CommonUtils.dpToPx(200.0F, owner.getActivity()))
                            .mode(3).placeholder(owner.getResources().getDrawable(R.drawable.the_default_image_pic))
                            .into(ganker_img);
                    ganker_img.setOnClickListener(new SannPhotoClickListener(this, message));
                }
                // smt 1 only makes ganker_message visible; no text is set on it here.
                if (message.smt == 1) {
                    ganker_message.setVisibility(View.VISIBLE);
                }

                // A topic with voice is placed in bubbleLayout, right-aligned and coloured with
                // the current user's vColor. Its id is position + 10000. A topic without voice
                // goes into contentLayout. Both targets are emptied first so that recycled rows do
                // not stack views.
                if (message.sann.voice.length() > 0) {
                    ganker_voice.setVisibility(View.VISIBLE);
                    ganker_voice.getBubbleView().setup(UserTagType.Green, BubbleSide.RIGHT,
                            message.sann.voicetime, -1, ((BaseActivity) owner.getActivity()).getUserInfo().vColor);
                    ganker_voice.getBubbleView().setVoice(message.sann.voice, true, position + 10000);
                    ganker_voice.getBubbleView().setFid(message.sann.fid);
                    message_linear.setGravity(Gravity.RIGHT);
                    if (holder.bubbleLayout.getChildCount() > 0)
                        holder.bubbleLayout.removeAllViews();
                    holder.bubbleLayout.setVisibility(View.VISIBLE);
                    holder.bubbleLayout.addView(ganker_view);
                } else {
                    // 展开ganker的view
                    if (holder.contentLayout.getChildCount() > 0)
                        holder.contentLayout.removeAllViews();
                    holder.contentLayout.setVisibility(View.VISIBLE);
                    holder.contentLayout.addView(ganker_view);
                }
            }
            // The isTagThread test keeps this block and the one above apart, so bubbleLayout
            // receives only one topic view per bind. This bubble also receives the last scroll
            // state.
            if (ChatActivity.isTagThread && message.sann != null && message.sann.voice.length() > 0) {
                if (holder.bubbleLayout.getChildCount() > 0)
                    holder.bubbleLayout.removeAllViews();
                holder.bubbleLayout.setVisibility(View.VISIBLE);
                View treehole_view = LayoutInflater.from(owner.getActivity()).
                        inflate(R.layout.message_detail_treehole, null);
                HDStrangerBubbleView topicBubble = (HDStrangerBubbleView)
                        treehole_view.findViewById(R.id.chat_list_stranger_voice);
                topicBubble.
                        setup(UserTagType.Green,
                                BubbleSide.RIGHT,
                                message.sann.voicetime, position, vColor);
                topicBubble.setVoice(message.sann.voice, true, position + 10000);
                topicBubble.setFid(message.sann.fid);
                topicBubble.setScrollStatus(scrollState);
                holder.bubbleLayout.addView(treehole_view);
            }

            // In tag threads, smt 2 shows the fixed source label in nameText, which was hidden at
            // the start of the bind.
            if (ChatActivity.isTagThread && message.smt == 2) {
                holder.nameText.setText("来自树洞");
                holder.nameText.setVisibility(View.VISIBLE);
            }

            // Row 0 gets a 5 dp top margin on dateText and all other rows 10 dp, both centred
            // horizontally. New params are built on every bind.
            if (position == 0) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                int margin = CommonUtils.dpToPx(5.0F, owner.getActivity());
                params.setMargins(0, margin, 0, 0);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                holder.dateText.setLayoutParams(params);
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                int margin = CommonUtils.dpToPx(10.0F, owner.getActivity());
                params.setMargins(0, margin, 0, 0);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                holder.dateText.setLayoutParams(params);
            }
        }
        // the word 重发 shows with the send state icon (only the right-hand rows have it)
        if (holder.resendWord != null)
            holder.resendWord.setVisibility(holder.sendStateIcon.getVisibility());
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The holder is filled once per inflated view. bindView then only changes visibility,
        // content and listeners.
        ChatViewHolder holder = new ChatViewHolder(this);

        View view;
        // getItemViewType reads the row at the cursor's current position, so the left or right
        // layout matches the row that is about to be bound. Inflating with no parent drops the
        // root's layout params.
        if (getItemViewType(cursor.getPosition()) == 0)
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.chat_list_item_left, null);
        else
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.chat_list_item_right, null);

        holder.linkLayout = (RelativeLayout) view.findViewById(R.id.chat_list_item_header);
        holder.dateText = (TextView) view.findViewById(R.id.chat_list_date);
        holder.timeText = (TextView) view.findViewById(R.id.chat_list_text);

        holder.avatarView = (ImageView) view.findViewById(R.id.chat_list_gif_image);
        holder.photoView = (ImageView) view
                .findViewById(R.id.chat_list_image);
        holder.voiceLayout = (LinearLayout) view
                .findViewById(R.id.chat_list_image_layout);
        holder.voiceView = (HDVoice) view.findViewById(R.id.chat_list_voice);

        holder.strangerBubble = (HDStrangerBubbleView) view.findViewById(R.id.chat_list_stranger_voice);
        holder.sendStateIcon = (ImageView) view.findViewById(R.id.friend_message_listen);
        holder.resendWord = (TextView) view.findViewById(R.id.friend_message_resend_word);
        holder.replyLayout = (RelativeLayout) view.findViewById(R.id.chat_list_gift);
        holder.replyIcon = (ImageView) view.findViewById(R.id.chat_list_gift_image);
        holder.contentText = (TextView) view.findViewById(R.id.chat_list_gift_name);
        holder.replyText = (TextView) view.findViewById(R.id.chat_list_gift_num);
        holder.textVoice = (TextVoiceView) view.findViewById(R.id.chat_list_like_voice);
        holder.statusText = (TextView) view.findViewById(R.id.chat_list_like_photo);
        //follow item
        holder.bubbleLayout = (RelativeLayout) view.findViewById(R.id.chat_list_item_vote);

        //展开ganker的内容
        holder.contentLayout = (RelativeLayout) view.findViewById(R.id.item_ganker_bottom);
        //来自label
        holder.nameText = (TextView)view.findViewById(R.id.come_from);
        // bindView relies on this tag; a view created any other way would fail its cast.
        view.setTag(holder);
        return view;
    }

    @Override
    public int getViewTypeCount() {
        // The count matches the two values getItemViewType returns, so the ListView recycles left
        // rows only as left rows and right rows only as right rows.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // On a closed cursor the row cannot be read, so the base implementation decides. The
        // sender test here uses the activity's user info, while the nickname test in bindView uses
        // channelInfo.
        if (!getCursor().isClosed()) {
            Cursor selfcursor = (Cursor) getItem(position);
            if (selfcursor != null && !selfcursor.isClosed()) {
                int index = selfcursor
                        .getColumnIndexOrThrow("accountid");
                int picid = selfcursor.getInt(index);
                // Type 1, a right-hand row, means the row's accountid equals the current user's
                // accountId. Every other account gives 0.
                return picid == owner.activity.getUserInfo().accountId ? 1 : 0;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Written by onScrollStateChanged and read in bindView, where it is passed to each topic
     * bubble.
     */
    int scrollState;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        // The visible rows are rebound only when there are more than 3, so the bubbles pick up the
        // new scroll state. A list with exactly 3 rows is never refreshed here.
        if (getCount() > 3)
            this.notifyDataSetChanged();
    }

    /**
     * Only changes of scroll state matter, so this callback does nothing.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
}
