/*
 * Shows the comment list of one question as three tabs (all, hot and me), each backed by its own
 * paged adapter, and posts new voice comments and answers from results returned by other screens.
 * loadTopicView fetches the question, then starts a clean loadCommentList. loadCommentList picks
 * the adapter from the tab code (0, 3 or 5), builds a paged request and feeds the response into
 * that adapter; tab clicks, loadMore and post-send reloads all reuse this path. A floating tab
 * bar, inflated in initViews and laid over the content, is moved by the scroll listener so it
 * tracks the list header. tabType, filterAccountId and the adapters' sortOrder are state shared by
 * most methods, and the fields used by pending sends are saved in the instance-state bundle and
 * read back in restoreState.
 */
package com.zenvivel.venus.ui.gank;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.PagedAdapter;
import com.zenvivel.venus.base.BaseActivity2;
import com.zenvivel.venus.base.CommentItemHolder;
import com.zenvivel.venus.model.TopiccommentsComment;
import com.zenvivel.venus.model.TopiccommentsGetcommentlist;
import com.zenvivel.venus.model.TopiccommentsGetcommentlist.TopiccommentsGetcommentlistDataComments;
import com.zenvivel.venus.model.TopiccommentsGetcommentlist.TopiccommentsGetcommentlistDataCommentsVoiceitem;
import com.zenvivel.venus.model.TopicsAnswer;
import com.zenvivel.venus.model.TopicsAnswer.TopicsAnswerDataComments;
import com.zenvivel.venus.model.TopicsView;
import com.zenvivel.venus.utli.ApiRequest;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.UserTagType;
import com.zenvivel.venus.widget.HDImageView;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;

/**
 * Every row in every tab is drawn by bindCommentItem. The tab codes used throughout are 0 for all
 * comments, 3 for hot and 5 for me, and they are the same values passed as atme to the list
 * request.
 */
public class LeisureGankActivity extends BaseActivity2 {

    /**
     * Content container found in initViews; the floating tab bar is added to it as a child.
     */
    private RelativeLayout rootLayout;
    /**
     * Floating tab bar, null until initViews runs. It is inflated without a parent and then added
     * to a RelativeLayout with no params, so it gets RelativeLayout.LayoutParams, which is what
     * the topMargin casts in onScroll and onClick depend on.
     */
    RelativeLayout tabLayout;

    /**
     * allAdapter is assigned here rather than declared, because the field is inherited. hotAdapter
     * and meAdapter are built by field initializers, which Java runs before this constructor body.
     */
    public LeisureGankActivity() {
        allAdapter = new PagedAdapter<TopiccommentsGetcommentlistDataComments>(
                this) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return bindCommentItem(position, convertView, parent, getItem(position));
            }
        };
    }

    /**
     * Adapter for the hot tab (code 3). It keeps its own pages, max id and load status apart from
     * the other tabs, so onClick can show already loaded rows without fetching them again.
     */
    PagedAdapter<TopiccommentsGetcommentlistDataComments> hotAdapter = new PagedAdapter<TopiccommentsGetcommentlistDataComments>(
            this) {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return bindCommentItem(position, convertView, parent, getItem(position));
        }
    };

    /**
     * Adapter for the me tab (code 5). Its sortOrder field is the order used whenever this tab
     * loads, and switchSortAndReload toggles it.
     */
    PagedAdapter<TopiccommentsGetcommentlistDataComments> meAdapter = new PagedAdapter<TopiccommentsGetcommentlistDataComments>(
            this) {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return bindCommentItem(position, convertView, parent, getItem(position));
        }
    };

    /**
     * Builds or recycles one row. The first time a row view is inflated, its child views are
     * looked up once into a CommentItemHolder kept as the view tag, and views that never change
     * per item are fixed at that point. Every later bind resets each per-item view, because a
     * recycled row still carries the previous item's visibility, layout rules and added children.
     */
    private View bindCommentItem(int position, View convertView, ViewGroup parent,
            Object data) {
        // All three adapters hold TopiccommentsGetcommentlistDataComments, so the Object passed in
        // always has this type.
        final TopiccommentsGetcommentlistDataComments item = (TopiccommentsGetcommentlistDataComments) data;

        CommentItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item, null, false);
            holder = new CommentItemHolder(this);
            holder.extraInfo = (RelativeLayout) convertView
                    .findViewById(R.id.list_item_extra_info);
            holder.label = (TextView) convertView.findViewById(R.id.item_label);
            holder.leftPortrait = (HDPortrait) convertView
                    .findViewById(R.id.item_icon_left);
            holder.rightPortrait = (HDPortrait) convertView
                    .findViewById(R.id.item_icon_right);
            holder.leftName = (TextView) convertView.findViewById(R.id.item_name_left);
            holder.rightName = (TextView) convertView.findViewById(R.id.item_name_right);
            holder.leftVoice = (HDVoice) convertView
                    .findViewById(R.id.item_voice_left);
            holder.rightVoice = (HDVoice) convertView
                    .findViewById(R.id.item_voice_right);
            holder.rightLabel = (TextView) convertView
                    .findViewById(R.id.item_label_right);
            holder.listenPower = (TextView) convertView
                    .findViewById(R.id.listenpower_text);
            holder.impactPower = (TextView) convertView
                    .findViewById(R.id.impactpower_text);
            convertView.findViewById(R.id.item_date).setVisibility(View.GONE);
            convertView.findViewById(R.id.list_item_bottom_power)
                    .setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.list_item_midline).setVisibility(
                    View.GONE);
            convertView.findViewById(R.id.item_nameleft_isfriend)
                    .setVisibility(View.GONE);
            convertView.findViewById(R.id.item_nameright_isfriend)
                    .setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (CommentItemHolder) convertView.getTag();
        }
        // The floor number is formatted into the num_gang string and used as the row label.
        holder.label.setText(getResources().getString(R.string.num_gang, item.floor));

        if (item.issign == 1) {
            convertView.findViewById(R.id.item_label_right_mark).setVisibility(
                    View.VISIBLE);
        } else {
            convertView.findViewById(R.id.item_label_right_mark).setVisibility(
                    View.GONE);
        }
        // For an at-reply, any bar left by a previous bind is removed and a fresh AtPlayBar is
        // added, so a recycled row never holds two bars. Rows without an at-reply only hide the
        // bar, which is why the next at-reply bind must remove it first.
        if (item.isat > 0) {
            RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.list_item_head);
            View atInfo = convertView.findViewById(R.id.list_item_head_atinfo);
            if (atInfo != null) {
                layout.removeView(atInfo);
            }
            // The fixed id lets the next bind of this row find and remove this bar.
            AtPlayBar barView = new AtPlayBar(this);
            barView.setId(R.id.list_item_head_atinfo);

            // The bar width is 130dp converted to pixels, for example 260px at a display density
            // of 2.0. The bar sits to the right of the floor label and is centered vertically.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            130, getResources().getDisplayMetrics()),
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.item_label);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

            barView.setLayoutParams(layoutParams);

            barView.setAtedNickName(item.atedman.nickname);
            barView.setVoice(item.atedvoice, true, item.atedfid);
            layout.addView(barView);
        } else {
            View commentedVoice = convertView
                    .findViewById(R.id.list_item_head_atinfo);
            if (commentedVoice != null) {
                commentedVoice.setVisibility(View.GONE);
            }
        }

        // A new params object is created on each bind because RelativeLayout rules stay on a
        // params object. Reusing one would leave the other side's ALIGN_PARENT rule on the power
        // bar of a recycled row.
        RelativeLayout.LayoutParams hParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // tag 1 draws the sender on the left with Green as the default bubble, and tag 0 draws on
        // the right with Ora as the default. Any other tag value leaves both sides as the recycled
        // row had them, and the power bar gets no alignment rule.
        if (item.tag == 1) {
            holder.rightPortrait.setVisibility(View.INVISIBLE);
            holder.rightName.setVisibility(View.INVISIBLE);
            holder.rightVoice.setVisibility(View.INVISIBLE);
            convertView.findViewById(R.id.item_nameright_isfriend)
                    .setVisibility(View.GONE);
            holder.leftPortrait.setVisibility(View.VISIBLE);
            holder.leftPortrait.setRankBadge(item.sentby.faceid,
                    item.sentby.viptypeid);
            holder.leftPortrait.loadImage(item.sentby.accountid,
                    item.sentby.avatar, getImageLoader());
            holder.leftName.setVisibility(View.VISIBLE);
            holder.leftName.setText(item.sentby.nickname);
            // While the friend marker is visible, the name drops its left margin so it sits next
            // to the marker. Otherwise the margin is restored, since a recycled row may still have
            // it at 0.
            if (item.isfriend == 1) {
                convertView.findViewById(R.id.item_nameleft_isfriend)
                        .setVisibility(View.VISIBLE);
                ((RelativeLayout.LayoutParams) (holder.leftName.getLayoutParams())).leftMargin = 0;
            } else {
                ((RelativeLayout.LayoutParams) (holder.leftName.getLayoutParams())).leftMargin = getResources()
                        .getDimensionPixelSize(R.dimen.list_item_margin_left);
                convertView.findViewById(R.id.item_nameleft_isfriend)
                        .setVisibility(View.GONE);
            }
            holder.leftVoice.getBubbleView().setOnBubbleViewPlayListener(this);
            holder.leftVoice.getBubbleView().setFid(item.fid);
            // colortype 1 and 2 select the two VIP bubble styles; every other value falls back to
            // this side's default style.
            if (item.sentby.colortype == 1) {
                holder.leftVoice.getBubbleView()
                        .setStyle(UserTagType.SpeDiamondVip,
                                BubbleSide.LEFT,
                                item.voicetime, item.sentby.kind,
                                item.sentby.vcolor);
            } else if (item.sentby.colortype == 2) {
            	holder.leftVoice.getBubbleView()
                .setStyle(UserTagType.DiamondVip,
                        BubbleSide.LEFT,
                        item.voicetime, item.sentby.kind,
                        item.sentby.vcolor);
            } else {
                holder.leftVoice.getBubbleView()
                        .setStyle(UserTagType.Green,
                                BubbleSide.LEFT,
                                item.voicetime, item.sentby.kind,
                                item.sentby.vcolor);
            }
            // The bubble's voice is keyed by id_, and its width comes from the min and max width
            // dimensions together with voicetime.
            holder.leftVoice.getBubbleView().setVoice(item.voice, true, item.id_);
            holder.leftVoice.setBubbleWidth(getResources().getDimensionPixelSize(
                    R.dimen.bubbleview_width_min), getResources()
                    .getDimensionPixelSize(R.dimen.bubbleview_width_max),
                            item.voicetime);
            holder.leftVoice.setVisibility(View.VISIBLE);
            // An empty photo string both unsets and clears the photo, so a recycled row does not
            // keep the previous item's image.
            if (!item.photo.equals("")) {
                holder.leftVoice.setPhoto(item.photo, true, getImageLoader());
            } else {
                holder.leftVoice.setPhoto(null, false, null);
                holder.leftVoice.clearPhoto();
            }

            hParams.leftMargin = getResources().getDimensionPixelSize(
                    R.dimen.list_item_margin_left);
            hParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (item.tag == 0) {
            // Mirror of the tag 1 branch for the right side. Here the friend marker does not
            // change any margin.
            holder.leftPortrait.setVisibility(View.INVISIBLE);
            holder.leftName.setVisibility(View.INVISIBLE);
            holder.leftVoice.setVisibility(View.INVISIBLE);
            holder.rightLabel.setVisibility(View.INVISIBLE);
            convertView.findViewById(R.id.item_nameleft_isfriend)
                    .setVisibility(View.GONE);
            holder.rightPortrait.setVisibility(View.VISIBLE);
            holder.rightPortrait.setRankBadge(item.sentby.faceid,
                    item.sentby.viptypeid);
            holder.rightPortrait.loadImage(item.sentby.accountid,
                    item.sentby.avatar, getImageLoader());
            holder.rightName.setVisibility(View.VISIBLE);
            holder.rightName.setText(item.sentby.nickname);
            if (item.isfriend == 1) {
                convertView.findViewById(R.id.item_nameright_isfriend)
                        .setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(R.id.item_nameright_isfriend)
                        .setVisibility(View.GONE);
            }
            holder.rightVoice.getBubbleView().setOnBubbleViewPlayListener(this);
            holder.rightVoice.getBubbleView().setFid(item.fid);

            if (item.sentby.colortype == 1) {
                holder.rightVoice.getBubbleView()
                        .setStyle(UserTagType.SpeDiamondVip,
                                BubbleSide.RIGHT,
                                item.voicetime, item.sentby.kind,
                                item.sentby.vcolor);
            } else if (item.sentby.colortype == 2) {
                holder.rightVoice.getBubbleView()
                .setStyle(UserTagType.DiamondVip,
                        BubbleSide.RIGHT,
                        item.voicetime, item.sentby.kind,
                        item.sentby.vcolor);
            } else {
                holder.rightVoice.getBubbleView()
                        .setStyle(UserTagType.Ora,
                                BubbleSide.RIGHT,
                                item.voicetime, item.sentby.kind,
                                item.sentby.vcolor);
            }

            holder.rightVoice.getBubbleView().setVoice(item.voice, true, item.id_);
            holder.rightVoice.setBubbleWidth(getResources().getDimensionPixelSize(
                    R.dimen.bubbleview_width_min), getResources()
                    .getDimensionPixelSize(R.dimen.bubbleview_width_max),
                            item.voicetime);
            holder.rightVoice.setVisibility(View.VISIBLE);
            if (!item.photo.equals("")) {
                holder.rightVoice.setPhoto(item.photo, true, getImageLoader());
            } else {
                holder.rightVoice.setPhoto(null, false, null);
                holder.rightVoice.clearPhoto();
            }

            hParams.rightMargin = getResources().getDimensionPixelSize(
                    R.dimen.list_item_margin_left);
            hParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        }
        // Applies the side-specific params built above, so the power bar sits under the speaker's
        // side.
        convertView.findViewById(R.id.list_item_bottom_power).setLayoutParams(
                hParams);
        // Power levels come from sentby and are shown as "Lv." followed by the number, for example
        // "Lv.3".
        holder.listenPower.setText("Lv." + item.sentby.lpowerlevel);
        holder.impactPower.setText("Lv." + item.sentby.ipowerlevel);
        // The right label is shown with the created text on every row, whatever either branch set
        // before.
        holder.rightLabel.setVisibility(View.VISIBLE);
        holder.rightLabel.setText(item.created);
        // Rows with gifts show a count caption, up to three gift thumbnails and a gift list from
        // loadGiftList. Rows without gifts clear the thumbnails and hide the area.
        if (item.getVoiceitemnum() > 0) {
            TextView text = (TextView) convertView
                    .findViewById(R.id.list_item_middle_present_num);
            text.setText("");
            String num = String.valueOf(item.getVoiceitemnum());
            String tmp = getString(R.string.present_all, num);
            // The red span covers the count only if the formatted present_all text places it at
            // index 2. With num "12", the span runs from index 2 up to, but not including, index
            // 4.
            SpannableStringBuilder style = new SpannableStringBuilder(tmp);
            style.setSpan(new ForegroundColorSpan(Color.RED), 2,
                    2 + num.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            text.setText(style);
            LinearLayout layout = (LinearLayout) convertView
                    .findViewById(R.id.list_item_middle_present_content);
            // Thumbnails added by an earlier bind of this recycled row are removed before the new
            // ones are added.
            layout.removeAllViews();
            int count = 0;
            for (TopiccommentsGetcommentlistDataCommentsVoiceitem i : item
                    .getVoiceitem()) {
                String photo = i.getItem().getPhoto_s();
                // Each thumbnail is a new square HDImageView that is gift_default_W pixels on each
                // side, with gift_default passed to the loader as the default drawable.
                HDImageView image = new HDImageView(this);
                image.setLayoutParams(new RelativeLayout.LayoutParams(
                        getResources().getDimensionPixelSize(
                                R.dimen.gift_default_W), getResources()
                                .getDimensionPixelSize(R.dimen.gift_default_W)));
                getImageLoader().loadImage(photo, image,
                        getResources().getDimensionPixelSize(R.dimen.gift_default_W),
                        getResources().getDimensionPixelSize(R.dimen.gift_default_W),
                        R.drawable.gift_default);
                layout.addView(image);
                count++;
                // 最多显示三个礼物的图片
                if (count >= 3) {
                    break;
                }
            }

            RelativeLayout presentLayout = (RelativeLayout) convertView
                    .findViewById(R.id.list_item_middle_present);
            loadGiftList(item.sentby.accountid, item.sentby.nickname,
                    questionId,
                    2, 3, item.id_,
                    presentLayout);

            // The gift area goes on the side opposite the speaker: right-aligned for a left-side
            // (tag 1) comment and left-aligned for a right-side (tag 0) one. A fresh params object
            // avoids carrying over the other rule.
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            rlp.topMargin = getResources().getDimensionPixelSize(R.dimen.list_item_margin_left);
            if (item.tag == 1) {
                rlp.rightMargin = getResources().getDimensionPixelSize(
                        R.dimen.present_margin_left);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            } else if (item.tag == 0) {
                rlp.leftMargin = getResources().getDimensionPixelSize(
                        R.dimen.present_margin_left);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            }
            presentLayout.setLayoutParams(rlp);
            presentLayout.setVisibility(View.VISIBLE);
        } else {
            // Emptying the thumbnails as well as hiding the area leaves nothing from a previous
            // item in the recycled row.
            LinearLayout presentLayout = (LinearLayout) convertView
                    .findViewById(R.id.list_item_middle_present_content);
            presentLayout.removeAllViews();
            convertView.findViewById(R.id.list_item_middle_present)
                    .setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Keeps the floating tab bar in step with the list header. The bar's top margin is recomputed
     * on every scroll callback, and on item clicks through scheduleUpdate.
     */
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int state) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {
            // 悬浮的标签栏跟随列表头部移动
            int offset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                    getResources().getDisplayMetrics());
            // Only while the first row is on screen does the bar follow tabContainer. Worked
            // example at density 2.0 (offset 60px): a tabContainer bottom of 400 gives a margin of
            // 340, and a bottom of 40 gives max(0, -20) = 0. Once the first row scrolls out, the
            // margin stays 0 and the bar is pinned to the top.
            int top = firstVisibleItem == 0 ? Math.max(0, tabContainer.getBottom() - offset) : 0;
            ((RelativeLayout.LayoutParams) tabLayout.getLayoutParams()).topMargin = top;
            // Changing the margin in place does not trigger a layout pass by itself, so
            // requestLayout is needed.
            tabLayout.requestLayout();
        }
    };

    /**
     * The view response is not read. Its only effect is to restyle the current tab and start the
     * first clean load. openPage runs right after the request is sent, without waiting for the
     * response.
     */
    @Override
    protected void loadTopicView() {
        ApiRequest<TopicsView> request = new ApiRequest<TopicsView>(this) {
            @Override
            protected void onSuccess(TopicsView result) {
                updateTabStyle(tabType);
                onLoadData(true, order, filterAccountId);
            }
        };

        TopicsView.Input input = new TopicsView.Input();
        input.setQuestionid(questionId);
        request.send("topics/view", input);
        openPage(4, null);
    }

    /**
     * Every load, including loadMore and post-send reloads, goes to the adapter of the current
     * tabType.
     */
    @Override
    public void onLoadData(boolean clean, int order, int accountId) {
        loadCommentList(clean, order, accountId, tabType);
    }

    /**
     * 请求评论列表，按 atme 选择对应标签页的列表数据
     * */
    private void loadCommentList(final boolean clean, int order,
            int accountid, final int atme) {
        // Loads one page of comments into the adapter for atme: 3 is hot, 5 is me, and anything
        // else is all. A clean load asks for startpage -1 and maxid 0. A follow-on load asks for
        // currentPage + 1 with the adapter's max id, but if that max id is still 0 it asks for
        // startpage -1 as well.
        final PagedAdapter<TopiccommentsGetcommentlistDataComments> adapter;
        switch (atme) {
            case 3:
                adapter = hotAdapter;
                break;
            case 5:
                adapter = meAdapter;
                break;
            case 0:
            default:
                adapter = allAdapter;
                break;
        }

        ApiRequest<TopiccommentsGetcommentlist> request = new ApiRequest<TopiccommentsGetcommentlist>(
                this) {

            @Override
            protected void onSuccess(TopiccommentsGetcommentlist result) {
                adapter.update(clean, result.getD().getComments());
                // A response for a tab the user has since left still fills that tab's adapter.
                // Only the visible tab's list is told that the load finished.
                if (tabType == atme) {
                    listView.completeLoad();
                }
            }
        };

        TopiccommentsGetcommentlist.Input input = new TopiccommentsGetcommentlist.Input();
        input.setQuestionid(questionId);
        if (!clean && adapter.getMaxId() != 0L) {
            input.setStartpage(adapter.getCurrentPage() + 1);
        } else {
            input.setStartpage(-1);
        }
        input.setOrder(order);
        input.setAnswer(100);
        input.setAtme(atme);

        if (clean) {
            input.setMaxid(0L);
        } else {
            input.setMaxid(adapter.getMaxId());
        }

        /* 处理精确查询提问人评论，accountid是为了精确查找别人的评论，否则不用传递accountid */
        if (atme == 0) {
            // On the all tab, the filter survives only through accountid: a clean load first
            // resets filterAccountId and then takes accountid again. For example, a reload after
            // sending with filterAccountId 42 passes 42, so the filter goes to -1 and back to 42
            // and the bar stays shown. A tab click passes -1, which clears the filter and hides
            // the bar.
            if (clean) {
                filterAccountId = -1;
            }
            if (accountid == -1 && filterAccountId == -1) {
                accountBar.setVisibility(View.GONE);
            } else {
                filterAccountId = accountid;
                input.setAccountid(accountid);
                accountBar.setVisibility(View.VISIBLE);
            }
        }
        // Only full reloads pass the activity and the loading_more_data message to send; page
        // loads use the shorter form.
        if (clean) {
            request.send("topiccomments/getcommentlist", input, this,
                    getString(R.string.loading_more_data));
        } else {
            request.send("topiccomments/getcommentlist", input);
        }
    }

    /**
     * 问题状态为10时，更新状态图标
     */
    @Override
    protected void refreshStatusIcon() {
        // Statuses other than 10 leave the icon unchanged.
        if (questionStatus == 10) {
            statusIcon.setImageResource(R.drawable.navigation_bar_result);
        }
    }

    @Override
    protected void applyBackground() {
        tabContainer.setBackgroundResource(R.drawable.tgbg_1);
    }

    @Override
    protected void onEmptyHook() {
    }

    /**
     * Request code 5 returns a recorded comment, and request code 4 returns an answer choice or a
     * seek position. A non-OK result is ignored for both. Extras are copied into fields first, and
     * onSaveInstanceState persists those fields.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5:
                if (resultCode != RESULT_OK) {
                    // click cancel btn
                    break;
                }
                isAt = data.getBooleanExtra("isAt", false);
                invitee = data.getStringExtra("friendsids");
                photoUrl = data.getStringExtra("photourl");
                duration = data.getIntExtra("duration", -1);

                // A plain comment is sent with -1 for the at-reply ids. An at-reply that has an
                // at_answer value becomes an answer whose voice is the recording file path;
                // otherwise it becomes a comment replying to commentedId.
                if (!isAt) {
                    sendComment(duration, false, -1, -1, invitee, photoUrl);
                } else {
                    atAnswer = data.getIntExtra(
                            "at_answer", -1);
                    commentedId = data.getIntExtra(
                            "commentedid", -1);
                    atType = data.getIntExtra("attype",
                            -1);
                    log("request comment is at area commentedid:" + commentedId + ", attype:" + atType);
                    if (atAnswer != -1) {
                        sendAnswer(duration, invitee, photoUrl, atAnswer, AppConfig.getRecordFilePath(this), atType, commentedId);
                    } else {
                        sendComment(duration, true, commentedId, atType, invitee, photoUrl);
                    }

                }
                break;
            case 4:
                if (resultCode != RESULT_OK) {
                    // click cancel btn
                    break;
                }
                // An at_answer value here only moves the seek position and sends nothing. The
                // support_* extras are read only when at_answer is absent.
                atAnswer = data.getIntExtra("at_answer", -1);
                if (atAnswer != -1) {
                    decibelSeekListener.seekTo(atAnswer, 0);
                    break;
                }
                invitee = data.getStringExtra("support_invitee");
                photoUrl = data.getStringExtra("support_photoUrl");
                duration = data.getIntExtra("support_voicetime", -1);
                answer = data.getIntExtra("support_answer", -1);
                voice = data.getStringExtra("support_voice");
                // atType 0 and commentedId -1 make sendAnswer leave out the at fields.
                sendAnswer(duration, invitee, photoUrl, answer, voice, 0, -1);
                break;
        }
    }

    /**
     * Posts an answer and, on success, inserts each returned comment at the top of the current tab
     * through onCommentAdded. Because each one goes in at index 0, a response of [A, B] ends with
     * B above A. A null list changes nothing.
     */
    private void sendAnswer(int time, String invitee, String photoUrl,
            int answer, String voice, int atType, int commentedId) {
        ApiRequest<TopicsAnswer> request = new ApiRequest<TopicsAnswer>(this) {
            @Override
            protected void onSuccess(TopicsAnswer result) {
                List<TopicsAnswerDataComments> comments = result.getD()
                        .getComments();
                if (comments != null) {
                    for (TopicsAnswerDataComments comment : comments) {
                        onCommentAdded(comment);
                    }
                }
            }
        };
        TopicsAnswer.Input answerInput = new TopicsAnswer.Input();
        answerInput.setQuestionid(questionId);
        answerInput.setAnswer(answer);
        answerInput.setVoice(voice);
        answerInput.setVoicetime(time);
        // Photo and invitee are set only when present. The at type is sent only when it is
        // non-zero, and the replied comment id only for at type 3.
        if (photoUrl != null) {
            answerInput.setPhoto(photoUrl);
        }

        if (invitee != null) {
            answerInput.setInvitee(invitee);
        }
        if (atType != 0) {
            answerInput.setIsat(atType);
            if (atType == 3) {
                answerInput.setAtedcommentid(commentedId);
            }
        }
        request.send("topics/answer", answerInput, this,
                getString(R.string.sending_data));
    }

    /**
     * Unlike sendAnswer, the voice is always the recording at AppConfig.getRecordFilePath, and
     * success triggers a clean reload of the current tab rather than a local insert. The at fields
     * are sent only when isAt is true, and the comment id only for at type 3.
     */
    private void sendComment(int time, boolean isAt, int commentedId,
            int atType, String invitee, String photoUrl) {
        log("requestComment duration:" + time);
        ApiRequest<TopiccommentsComment> request = new ApiRequest<TopiccommentsComment>(this) {
            @Override
            protected void onSuccess(TopiccommentsComment result) {
                // filterAccountId is passed back in, so an all-tab account filter survives this
                // clean reload.
                onLoadData(true, order, filterAccountId);
            }
        };

        TopiccommentsComment.Input commentInput = new TopiccommentsComment.Input();
        commentInput.setQuestionid(questionId);
        commentInput.setVoice(AppConfig.getRecordFilePath(this));
        commentInput.setVoicetime(time);
        if (photoUrl != null) {
            commentInput.setPhoto(photoUrl);
        }
        if (isAt) {
            commentInput.setIsat(atType);
            if (atType == 3) {
                commentInput.setAtedcommentid(commentedId);
            }
        }
        if (invitee != null) {
            commentInput.setInvitee(invitee);
        }
        request.send("topiccomments/comment", commentInput, this,
                getString(R.string.sending_data));
    }

    /**
     * Each tab click swaps the list adapter and sets load-more from the adapter's status; 1 means
     * no further pages, as loadMore also treats it. It fetches only when the adapter is empty,
     * then updates the styling, tabType and the bar margin.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.gank_tab_hot:
                listView.setAdapter(hotAdapter);
                if (hotAdapter.getLoadStatus() == 1) {
                    listView.setOnLoadMoreListener(null);
                } else {
                    listView.setOnLoadMoreListener(loadMoreListener);
                }
                // An adapter that already has rows is shown as it is with completeLoad, so
                // returning to a tab does not fetch again.
                if (hotAdapter.getCount() == 0) {
                    loadCommentList(true, order, -1, 3);
                } else {
                    listView.completeLoad();
                }

                accountBar.setVisibility(View.GONE);
                updateTabStyle(3);
                // After tabType is set, the bar margin is reset to the tabContainer height minus
                // 30dp. This is the value onScroll computes when the header's top is at 0; for
                // example, a height of 400px at density 2.0 gives 340.
                tabType = 3;
                ((RelativeLayout.LayoutParams) tabLayout.getLayoutParams()).topMargin= tabContainer.getHeight()
                        - (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                                getResources().getDisplayMetrics());
                break;
            case R.id.gank_tab_me_bg:
                listView.setAdapter(meAdapter);
                if (meAdapter.getLoadStatus() == 1) {
                    listView.setOnLoadMoreListener(null);
                } else {
                    listView.setOnLoadMoreListener(loadMoreListener);
                }
                if (meAdapter.getCount() == 0) {
                    // The me tab loads with its own sortOrder rather than the shared order.
                    loadCommentList(true, meAdapter.sortOrder, -1, 5);
                } else {
                    listView.completeLoad();
                }

                accountBar.setVisibility(View.GONE);
                updateTabStyle(5);
                tabType = 5;
                ((RelativeLayout.LayoutParams) tabLayout.getLayoutParams()).topMargin= tabContainer.getHeight()
                        - (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                                getResources().getDisplayMetrics());
                break;
            case R.id.gank_tab_all:
                listView.setAdapter(allAdapter);
                if (allAdapter.getLoadStatus() == 1) {
                    listView.setOnLoadMoreListener(null);
                } else {
                    listView.setOnLoadMoreListener(loadMoreListener);
                }
                if (allAdapter.getCount() == 0) {
                    /** 列表为空时才请求数据 */
                    loadCommentList(true, order, -1, 0);
                } else {
                    listView.completeLoad();
                }
                /** 根据评论人id过滤列表，为-1时为全部评论列表，否则为过滤后的评论列表 */
                if (filterAccountId != -1) {
                    // The account bar reflects a filter kept from an earlier all-tab load. When
                    // the list was empty, the clean load above passed -1 and has already cleared
                    // that filter.
                    accountBar.setVisibility(View.VISIBLE);
                } else {
                    accountBar.setVisibility(View.GONE);
                }
                updateTabStyle(0);
                tabType = 0;
                ((RelativeLayout.LayoutParams) tabLayout.getLayoutParams()).topMargin= tabContainer.getHeight()
                        - (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                                getResources().getDisplayMetrics());
                break;
        }
    }

    /**
     * Highlights the chosen tab and resets the other two; only types 0, 3 and 5 change anything.
     * The record button is enabled for all and me, and disabled and faded to alpha 50 for hot.
     * Selecting me also hides its notify marker.
     */
    private void updateTabStyle(final int type) {
        if (type == 0) {
            tabLayout.findViewById(R.id.gank_tab_all).setBackgroundResource(
                    R.drawable.gank_tab_click);
            ((Button) tabLayout.findViewById(R.id.gank_tab_all))
                    .setTextColor(Color.WHITE);
            tabLayout.findViewById(R.id.gank_tab_me_bg).setBackgroundResource(
                    R.drawable.gank_tab_bg);
            ((TextView) tabLayout.findViewById(R.id.gank_tab_me))
                    .setTextColor(Color.BLACK);
            tabLayout.findViewById(R.id.gank_tab_hot).setBackgroundResource(
                    R.drawable.gank_tab_bg);
            ((Button) tabLayout.findViewById(R.id.gank_tab_hot))
                    .setTextColor(Color.BLACK);
            recordButton.setEnabled(true);
            recordButton.setAlpha(255);
        } else if (type == 5) {
            tabLayout.findViewById(R.id.gank_tab_me_notify).setVisibility(
                    View.GONE);
            tabLayout.findViewById(R.id.gank_tab_me_bg).setBackgroundResource(
                    R.drawable.gank_tab_click);
            ((TextView) tabLayout.findViewById(R.id.gank_tab_me))
                    .setTextColor(Color.WHITE);
            tabLayout.findViewById(R.id.gank_tab_all).setBackgroundResource(
                    R.drawable.gank_tab_bg);
            ((Button) tabLayout.findViewById(R.id.gank_tab_all))
                    .setTextColor(Color.BLACK);
            tabLayout.findViewById(R.id.gank_tab_hot).setBackgroundResource(
                    R.drawable.gank_tab_bg);
            ((Button) tabLayout.findViewById(R.id.gank_tab_hot))
                    .setTextColor(Color.BLACK);
            recordButton.setEnabled(true);
            recordButton.setAlpha(255);
        } else if (type == 3) {
            tabLayout.findViewById(R.id.gank_tab_hot).setBackgroundResource(
                    R.drawable.gank_tab_click);
            ((Button) tabLayout.findViewById(R.id.gank_tab_hot))
                    .setTextColor(Color.WHITE);
            tabLayout.findViewById(R.id.gank_tab_all).setBackgroundResource(
                    R.drawable.gank_tab_bg);
            ((Button) tabLayout.findViewById(R.id.gank_tab_all))
                    .setTextColor(Color.BLACK);
            tabLayout.findViewById(R.id.gank_tab_me_bg).setBackgroundResource(
                    R.drawable.gank_tab_bg);
            ((TextView) tabLayout.findViewById(R.id.gank_tab_me))
                    .setTextColor(Color.BLACK);
            recordButton.setEnabled(false);
            recordButton.setAlpha(50);
        }
    }

    /**
     * voiceIndex -1 fills the speaker fields from sentby with fid1, and -2 fills them from
     * opponent with fid0. Any other value keeps whatever playInfo already held. The question id is
     * always set, and isQuestion is always false.
     */
    @Override
    protected void fillPlayInfo(int voiceIndex) {
        if (voiceIndex == -1) {
            if (currentComment != null) {
                playInfo.nickname = currentComment.sentby.nickname;
                playInfo.avatar = currentComment.sentby.avatar;
                playInfo.isFriend = currentComment.sentby.isfriend;
                playInfo.accountId = currentComment.sentby.accountid;
                playInfo.voiceTime = currentComment.voicetime;
                playInfo.voice = currentComment.voice;
                playInfo.fid = currentComment.fid1;
            }
        } else if (voiceIndex == -2) {
            if (currentComment != null) {
                playInfo.nickname = currentComment.opponent.nickname;
                playInfo.avatar = currentComment.opponent.avatar;
                playInfo.isFriend = currentComment.opponent.isfriend;
                playInfo.accountId = currentComment.opponent.accountid;
                playInfo.voiceTime = currentComment.opponentvoicetime;
                playInfo.voice = currentComment.opponentvoice;
                playInfo.fid = currentComment.fid0;
            }
        }
        if (currentComment != null) {
            playInfo.question = currentComment.question;
        }
        playInfo.isQuestion = false;
        playInfo.questionId = questionId;
    }

    /**
     * The quick play screen opens only when there is a current comment; super.openQuickPlay runs
     * either way.
     */
    @Override
    protected void openQuickPlay() {
        super.openQuickPlay();
        if (currentComment != null) {
            Intent intent = new Intent(this, GankQuickPlayActivity.class);
            intent.putExtra("ganktab", tabType);
            intent.putExtra("question", question);
            intent.putExtra("questionid", questionId);
            intent.putExtra("isGankArea", isGankArea);
            fillIntentExtras(intent);
            startActivity(intent);
        }
    }

    /**
     * 进入到GankQuickPlayActivity页面时，传递相关数据
     */
    @Override
    protected void fillIntentExtras(Intent intent) {
        // Left-side extras come from sentby and right-side extras from opponent, pairing fid1 with
        // the left and fid0 with the right, the same pairing as fillPlayInfo.
        if (currentComment != null) {
            intent.putExtra("nameleft", currentComment.sentby.nickname);
            intent.putExtra("avatarleft", currentComment.sentby.avatar);
            intent.putExtra("accountidleft", currentComment.sentby.accountid);
            intent.putExtra("voiceleft", currentComment.voice);
            intent.putExtra("fidleft", currentComment.fid1);
            intent.putExtra("voicetimeleft", currentComment.voicetime);
            intent.putExtra("photoleft", currentComment.photo);
            intent.putExtra("nameright", currentComment.opponent.nickname);
            intent.putExtra("avatarright", currentComment.opponent.avatar);
            intent.putExtra("accountidright", currentComment.opponent.accountid);
            intent.putExtra("voiceright", currentComment.opponentvoice);
            intent.putExtra("fidright", currentComment.fid0);
            intent.putExtra("voicetimeright", currentComment.opponentvoicetime);
            intent.putExtra("photoright", currentComment.opponentphoto);
        }
        // The favorite and area flags are added even when there is no current comment.
        intent.putExtra("isfavorited", favorited);
        intent.putExtra("isGankArea", isGankArea);
    }

    /**
     * Hides the decibel count, shows the gank tab area and sends clicks on the three tab views to
     * onClick, where the tab ids are matched.
     */
    @Override
    protected void setupTabListeners() {
        super.setupTabListeners();
        tabContainer.findViewById(R.id.item_decibel_num).setVisibility(View.GONE);
        tabContainer.findViewById(R.id.gank_tab).setVisibility(View.VISIBLE);
        tabLayout.findViewById(R.id.gank_tab_hot).setOnClickListener(this);
        tabLayout.findViewById(R.id.gank_tab_me_bg).setOnClickListener(this);
        tabLayout.findViewById(R.id.gank_tab_all).setOnClickListener(this);
    }

    /**
     * Update UI when receiving comment succ
     */
    public void onCommentAdded(TopicsAnswerDataComments comment) {
        // Copies the answer comment's fields into the list model so the tab adapters can hold it.
        // Any field not copied here keeps the value a new object starts with.
        TopiccommentsGetcommentlistDataComments tempComment = new TopiccommentsGetcommentlistDataComments();
        tempComment.setAtedaccountid(comment.getAtedaccountid());
        tempComment.setAtedcommentid(comment.getAtedcommentid());
        tempComment.setAtedfloor(comment.getAtedfloor());
        tempComment.setComment(comment.getComment());
        tempComment.setCreated(comment.getCreated());
        tempComment.setFid(comment.getFid());
        tempComment.setFloor(comment.getFloor());
        tempComment.setId_(comment.getId_());
        tempComment.setIsat(comment.getIsat());
        tempComment.setAtedman(comment.getAtedman());
        tempComment.setIsfriend(comment.getIsfriend());
        tempComment.setPhoto(comment.getPhoto());
        tempComment.setPointsgiven(comment.getPointsgiven());
        tempComment.setQuestionid(comment.getQuestionid());
        tempComment.setSentby(comment.getSentby());
        tempComment.setTag(comment.getTag());
        tempComment.setVoice(comment.getVoice());
        tempComment.setVoicetime(comment.getVoicetime());

        // The all tab inserts through insertComment, and the other tabs insert straight into their
        // adapter. Setting the adapter again redraws the list with the new row at position 0. Any
        // other tabType inserts nothing but still completes the load.
        updateTabStyle(tabType);
        if (tabType == 0) {
            insertComment(0, tempComment);
            listView.setAdapter(allAdapter);
        } else if (tabType == 5) {
            meAdapter.insert(0, tempComment);
            listView.setAdapter(meAdapter);
        } else if (tabType == 3) {
            hotAdapter.insert(0, tempComment);
            listView.setAdapter(hotAdapter);
        }
        listView.completeLoad();
    }

    /**
     * Load More 处理
     */
    @Override
    protected void loadMore() {
        // The status comes from the current tab's adapter, or is -1 for an unknown tab. Status 1
        // means no more pages and removes the load-more listener; -1 does nothing. Any other value
        // requests the next page, with the me tab using its own sortOrder.
        final int status;
        if (tabType == 0) {
            status = allAdapter.getLoadStatus();
        } else if (tabType == 5) {
        	status = meAdapter.getLoadStatus();
        } else if (tabType == 3) {
        	status = hotAdapter.getLoadStatus();
        } else {
            status = -1;
        }
        if (status != 1 && status != -1) {
            onLoadData(false, tabType == 5 ? meAdapter.sortOrder : order, filterAccountId);
        } else if (status == 1) {
            listView.setOnLoadMoreListener(null);
        }
    }

    /**
     * 切换排序
     */
    @Override
    protected void switchSortAndReload() {
    	// Flips the me tab's order between 1 and 2; any value other than 2 becomes 2. The clean
    	// reload below uses that order for whichever tab is current.
    	if(meAdapter.sortOrder == 2){
    		meAdapter.sortOrder = 1;
    	}else{
    		meAdapter.sortOrder = 2;
    	}
        onLoadData(true, meAdapter.sortOrder, filterAccountId);
    }

    /**
     * super.initViews runs first so the content layout can be found. The tab bar is then added as
     * the last child, so the RelativeLayout draws it above the list.
     */
    @Override
    protected void initViews() {
        super.initViews();
        rootLayout = (RelativeLayout) findViewById(R.id.content);
        tabLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.gank_tab, null, false);
        rootLayout.addView(tabLayout);
    }

    /**
     * Installs the listener that moves the floating tab bar, after the superclass setup has run.
     */
    @Override
    protected void setupScrollListener() {
        super.setupScrollListener();
        listView.setOnScrollListener(scrollListener);
    }

    /**
     * After the superclass handles the click, the bar position is recomputed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        super.onItemClick(parent, view, position, id);
        scheduleUpdate();
    }
    
    /**
     * Posting to the list defers the recompute to a later pass of the main thread, after the
     * click's own changes. It then calls onScroll directly with the list's current first position,
     * child count and item count.
     */
    final void scheduleUpdate() {
        listView.post(new Runnable() {
            @Override
            public void run() {
                scrollListener.onScroll(listView, listView.getFirstVisiblePosition(),
                        listView.getChildCount(), listView.getCount());
            }
        });
    }

    /**
     * Saves the question identity and every field that the pending-send path in onActivityResult
     * uses. restoreState reads back the same keys, with questionId stored under "mid".
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("mid", questionId);
        outState.putString("question", question);
        outState.putInt("favorited", favorited);
        outState.putBoolean("isGankArea", isGankArea);

        outState.putBoolean("isAt", isAt);
        outState.putInt("questionStatus", questionStatus);
        outState.putInt("duration", duration);
        outState.putString("invitee", invitee);
        outState.putString("photoUrl", photoUrl);
        outState.putString("voice", voice);
        outState.putInt("answer", answer);
        outState.putInt("atAnswer", atAnswer);
        outState.putInt("commentedid", commentedId);
        outState.putInt("attype", atType);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Without a bundle, the fields keep their current values. Missing ints fall back to 0, not
        // to the -1 that onActivityResult uses for an absent extra.
        if (savedInstanceState != null) {
            questionId = savedInstanceState.getInt("mid", 0);
            question = savedInstanceState.getString("question");
            favorited = savedInstanceState.getInt("favorited", 0);
            isGankArea = savedInstanceState.getBoolean("isGankArea");

            isAt = savedInstanceState.getBoolean("isAt", false);
            questionStatus = savedInstanceState.getInt("questionStatus", 0);
            duration = savedInstanceState.getInt("duration", 0);
            answer = savedInstanceState.getInt("answer", 0);
            atAnswer = savedInstanceState.getInt("atAnswer", 0);
            commentedId = savedInstanceState.getInt("commentedid", 0);
            atType = savedInstanceState.getInt("attype", 0);

            invitee = savedInstanceState.getString("invitee");
            photoUrl = savedInstanceState.getString("photoUrl");
            voice = savedInstanceState.getString("voice");
        }
    }

}
