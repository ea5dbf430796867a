/*
 * Shows one question's comments as a list of recycled voice-comment rows and loads them page by
 * page from topiccomments/getcommentlist. onLoadData builds the request from paging state kept in
 * itemsAdapter (sinceId, highlightIndex) and passes a CommentsLoadCallback along with it.
 * onCommentListLoaded takes a loaded page, stores the new paging state, fills or replaces the
 * adapter and switches load-more on or off. getItemView binds each comment to a row: the speaker
 * side chosen by tag, the voice bubble's style and listeners, an optional photo, medals, up to
 * three gift icons and the like button. Listener objects receive the fragment and the row
 * position.
 */
package com.zenvivel.venus.ui.gankv2;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Iterator;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.TopiccommentsGetcommentlist;
import com.zenvivel.venus.model.TopiccommentsGetcommentlist;
import com.zenvivel.venus.model.TopiccommentsGetcommentlist;
import com.zenvivel.venus.model.TopiccommentsGetcommentlist;
import com.zenvivel.venus.model.TopiccommentsGetcommentlist;
import com.zenvivel.venus.ui.gank.AtPlayBar;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDImageView;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.UserTagType;

/**
 * Each item is one comment entry from the getcommentlist response. itemsAdapter, channelInfo,
 * questionId, commentType, mExpandedPos and the other fields used here are not declared in this
 * class but come from the base class.
 */
public class CommentListFragment extends
        AutoPlayListFragment<TopiccommentsGetcommentlist.TopiccommentsGetcommentlistDataComments> {

    /**
     * True when the caller's extra_bundle set ismineganker. It lets long-press actions be offered
     * on every uncovered comment, not only the user's own.
     */
    private boolean isMineGanker = false;

    /**
     * The flag is read from the nested extra_bundle before super.initContent runs, so it is
     * already set for anything the base class does during init. A missing bundle or key leaves it
     * false.
     */
    @Override
    protected void initContent(Bundle saved) {
        Bundle b = getArguments();
        if (b != null) {
            Bundle bundle = b.getBundle("extra_bundle");
            if (bundle != null) {
                isMineGanker = bundle.getBoolean("ismineganker", false);
            }
        }
        super.initContent(saved);
    }

    /**
     * When v is given, the row and its GankItemHolder are reused, so every part below must be
     * reset or overwritten for each item, or a recycled row keeps the previous comment's state.
     */
    @Override
    protected View getItemView(int position, View v, ViewGroup parent,
            TopiccommentsGetcommentlist.TopiccommentsGetcommentlistDataComments item) {
        GankItemHolder holder;
        if (v == null) {
            v = LayoutInflater.from(getActivity()).inflate(R.layout.comment_item, null, false);
            holder = new GankItemHolder();
            holder.root = (ViewGroup) v;
            holder.floorLabel = (TextView) v.findViewById(R.id.item_label);
            holder.leftPortrait = (HDPortrait) v.findViewById(R.id.item_icon_left);
            holder.rightPortrait = (HDPortrait) v.findViewById(R.id.item_icon_right);
            holder.leftName = (TextView) v.findViewById(R.id.item_name_left);
            holder.rightName = (TextView) v.findViewById(R.id.item_name_right);
            holder.leftVoice = (HDVoice) v.findViewById(R.id.item_voice_left);
            holder.rightVoice = (HDVoice) v.findViewById(R.id.item_voice_right);
            holder.timeLabel = (TextView) v.findViewById(R.id.item_label_right);
            holder.praiseView = (TextView) v.findViewById(R.id.list_item_praise);
            holder.additionPic = (ImageView) v.findViewById(R.id.item_addition_pic);
            holder.atPlayBar = (AtPlayBar) v.findViewById(R.id.comment_at_play_bar);
            v.setTag(holder);
        } else {
            holder = (GankItemHolder) v.getTag();
        }

        // The picture is cleared first so a recycled row does not show the previous comment's
        // photo while the new one loads.
        holder.additionPic.setImageBitmap(null);

        holder.leftVoice.getBubbleView().setCanContinuePlay(false);
        holder.rightVoice.getBubbleView().setCanContinuePlay(false);

        // mExpandedPos is compared with the comment id, not the list position, so the extra view
        // follows the comment when rows shift. The view is added only if it has no parent and this
        // row doesn't already hold comment_item_extra_view, because adding a view that already has
        // a parent throws IllegalStateException.
        if (mExpandedPos != -1 && mExpandedPos == item.id_) {
            if (mExpandedItem != null
                    && v.findViewById(R.id.comment_item_extra_view) == null
                    && mExpandedItem.getParent() == null) {
                ((ViewGroup) v).addView(mExpandedItem);
            }
        } else {
            // Detaching the expanded view from a row that no longer holds the expanded comment
            // keeps it from showing under the wrong comment. removeView does nothing when it isn't
            // a child of this row.
            if (mExpandedItem != null) {
                ((ViewGroup) v).removeView(mExpandedItem);
            }
        }

        // 加上底部优拍人
        if (item.isat > 0) {
            // The bar is sized to the measured nickname width plus 25dp of padding. For example, a
            // name measuring 60px, with 25dp equal to 50px, gives a 110px bar.
            holder.atPlayBar.setAtedNickName(item.atedman.nickname);
            int width = (int) holder.atPlayBar.getAtedNickName().getPaint()
                    .measureText(holder.atPlayBar.getAtedNickName().getText().toString());
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.atPlayBar.getLayoutParams();
            lp.width = CommonUtils.dpToPx(25.0F, getActivity()) + width;
            holder.atPlayBar.setLayoutParams(lp);

            CommonUtils.log("comment ated bar text width:" + width);
            holder.atPlayBar.play(item.atedvoice, true, item.atedfid);
            holder.atPlayBar.setVisibility(View.VISIBLE);
        } else {
            holder.atPlayBar.setVisibility(View.GONE);
        }

        holder.floorLabel.setText(getResources().getString(R.string.num_gang, item.floor));

        // tag 1 draws the comment on the left and tag 0 on the right. The other side is hidden
        // with INVISIBLE so the row keeps its layout. This method draws no side for any other tag
        // value.
        if (item.tag == 1) {
            holder.rightPortrait.setVisibility(View.INVISIBLE);
            holder.rightName.setVisibility(View.INVISIBLE);
            holder.rightVoice.setVisibility(View.INVISIBLE);

            holder.leftPortrait.setVisibility(View.VISIBLE);
            holder.leftPortrait.setRankBadge(item.sentby.faceid, item.sentby.viptypeid);
            holder.leftPortrait.loadImage(item.sentby.accountid, item.sentby.avatar, getHostState());
            holder.leftName.setVisibility(View.VISIBLE);
            holder.leftName.setText(item.sentby.nickname);

            holder.leftVoice.getBubbleView().setFid(item.fid);

            // isMine needs channelInfo, the sender to be the channel's account, and the comment
            // not yet covered.
            boolean isMine = channelInfo != null && item.sentby.accountid == channelInfo.accountId
                    && item.iscovered == 0;
            // Because && binds tighter than ||, long press is enabled for the user's own uncovered
            // comments, or, when isMineGanker is set, for any uncovered comment. The arguments
            // land in voiceId (item.id_), channel (3) and topicType (item.isdirected), and
            // position lets the listener update this adapter item later.
            if (isMine || isMineGanker && item.iscovered == 0) {
                holder.leftVoice
                        .getBubbleView()
                        .setOnLongClickListener(
                                new CommentBubbleListener(this, getActivity(), holder.leftVoice.getBubbleView(),
                                        item.id_,
                                        questionId, questionType, 3,
                                        item.isdirected, isMineGanker,
                                        isMine, item.floor, item.sentby.nickname, position));
            } else {
                holder.leftVoice.getBubbleView().setOnLongClickListener(null);
            }
            // Covered comments get no play listener here.
            if (item.iscovered == 0)
                holder.leftVoice.getBubbleView().setOnBubbleViewPlayListener((GankActivity) getActivity());

            // Covered comments use Moon with no kind or color (-1, -1). Otherwise colortype 1
            // picks SpeDiamondVip, 2 picks DiamondVip, and any other value picks the side's
            // default: Green on the left, Ora on the right.
            if (item.iscovered == 1) {
                holder.leftVoice.getBubbleView().applyStyle(UserTagType.Moon, BubbleSide.LEFT,
                        item.voicetime, -1, -1);
            } else {
                if (item.sentby.colortype == 1)
                    holder.leftVoice.getBubbleView().applyStyle(UserTagType.SpeDiamondVip, BubbleSide.LEFT,
                            item.voicetime, item.sentby.kind, item.sentby.vcolor);
                else if (item.sentby.colortype == 2)
                    holder.leftVoice.getBubbleView().applyStyle(UserTagType.DiamondVip, BubbleSide.LEFT,
                            item.voicetime, item.sentby.kind, item.sentby.vcolor);
                else
                    holder.leftVoice.getBubbleView().applyStyle(UserTagType.Green, BubbleSide.LEFT,
                            item.voicetime, item.sentby.kind, item.sentby.vcolor);
            }

            // An isfriend value of 2 leaves the bubble with no click action; any other value opens
            // the comment's detail.
            if (item.isfriend != 2) {
                holder.leftVoice.getBubbleView().setOnClickListener(new OpenDetailClickListener(this, item));
            } else {
                holder.leftVoice.getBubbleView().setOnClickListener(null);
            }
            holder.leftVoice.getBubbleView().play(item.voice, true, item.id_);
            // The min and max bubble widths are passed together with the voice length, so the
            // width is derived from voicetime within those bounds.
            holder.leftVoice.setBubbleWidth(getResources().getDimensionPixelSize(R.dimen.bubbleview_width_min),
                    getResources().getDimensionPixelSize(R.dimen.bubbleview_width_max),
                    item.voicetime);
            holder.leftVoice.setVisibility(View.VISIBLE);
        } else if (item.tag == 0) {
            holder.leftPortrait.setVisibility(View.INVISIBLE);
            holder.leftName.setVisibility(View.INVISIBLE);
            holder.leftVoice.setVisibility(View.INVISIBLE);

            holder.rightPortrait.setVisibility(View.VISIBLE);
            holder.rightPortrait.setRankBadge(item.sentby.faceid, item.sentby.viptypeid);
            holder.rightPortrait.loadImage(item.sentby.accountid, item.sentby.avatar, getHostState());
            holder.rightName.setVisibility(View.VISIBLE);
            holder.rightName.setText(item.sentby.nickname);

            holder.rightVoice.getBubbleView().setFid(item.fid);

            boolean isMine = channelInfo != null && item.sentby.accountid == channelInfo.accountId
                    && item.iscovered == 0;

            // The rule is the same as on the left, but the right side's long-press handler is a
            // VoiceCommentBubble built with the same arguments.
            if (isMine || isMineGanker && item.iscovered == 0) {
                holder.rightVoice
                        .getBubbleView()
                        .setOnLongClickListener(
                                new VoiceCommentBubble(this, getActivity(), holder.rightVoice.getBubbleView(),
                                        item.id_,
                                        questionId, questionType, 3,
                                        item.isdirected, isMineGanker,
                                        isMine, item.floor, item.sentby.nickname, position));
            } else {
                holder.rightVoice.getBubbleView().setOnLongClickListener(null);
            }

            if (item.iscovered == 0)
                holder.rightVoice.getBubbleView().setOnBubbleViewPlayListener((GankActivity) getActivity());

            if (item.iscovered == 1) {
                holder.rightVoice.getBubbleView().applyStyle(UserTagType.Moon, BubbleSide.RIGHT,
                        item.voicetime, -1, -1);
            } else {
                if (item.sentby.colortype == 1)
                    holder.rightVoice.getBubbleView().applyStyle(UserTagType.SpeDiamondVip, BubbleSide.RIGHT,
                            item.voicetime, item.sentby.kind, item.sentby.vcolor);
                else if (item.sentby.colortype == 2)
                    holder.rightVoice.getBubbleView().applyStyle(UserTagType.DiamondVip, BubbleSide.RIGHT,
                            item.voicetime, item.sentby.kind, item.sentby.vcolor);
                else
                    holder.rightVoice.getBubbleView().applyStyle(UserTagType.Ora, BubbleSide.RIGHT,
                            item.voicetime, item.sentby.kind, item.sentby.vcolor);
            }

            if (item.isfriend != 2) {
                holder.rightVoice.getBubbleView()
                        .setOnClickListener(new OpenDetailClickListener(this, item));
            } else {
                holder.rightVoice.getBubbleView().setOnClickListener(null);
            }
            holder.rightVoice.getBubbleView().play(item.voice, true, item.id_);
            holder.rightVoice.setBubbleWidth(getResources().getDimensionPixelSize(R.dimen.bubbleview_width_min),
                    getResources().getDimensionPixelSize(R.dimen.bubbleview_width_max),
                    item.voicetime);
            holder.rightVoice.setVisibility(View.VISIBLE);
        }

        // 底部时间
        holder.timeLabel.setVisibility(View.VISIBLE);
        holder.timeLabel.setText(item.created);

        // 插图
        ViewGroup vpar = (ViewGroup) holder.additionPic.getParent();
        // photo must be non-null. An empty string hides both the picture and its parent container;
        // any other value loads it and attaches a PhotoClickListener for that URL.
        if (!item.photo.equals("")) {
            new ImageLoader(getHostState()).load(item.photo).defaultImageRes(0)
                    .into(holder.additionPic);
            if (vpar != null) {
                vpar.setVisibility(View.VISIBLE);
            }
            holder.additionPic.setVisibility(View.VISIBLE);
            holder.additionPic.setOnClickListener(new PhotoClickListener(getActivity(), item.photo));
        } else {
            if (vpar != null) {
                vpar.setVisibility(View.GONE);
            }
            holder.additionPic.setVisibility(View.GONE);
        }

        // 所有勋章
        LinearLayout medalLayout = (LinearLayout) v.findViewById(R.id.list_item_medal);
        // The medal and gift rows are rebuilt from scratch on every bind, since a recycled row
        // still holds the previous comment's icons.
        medalLayout.removeAllViews();
        medalLayout.setVisibility(View.INVISIBLE);
        CommonUtils.log("comment medal item num:" + item.sentby.medal.size());

        if (item.sentby.medal.size() > 0) {
            Iterator<Common.UserShortInfoMedal> it = item.getSentby().getMedal().iterator();
            while (it.hasNext()) {
                Common.UserShortInfoMedal highlight = it.next();
                // indexOf gives the medal's place in the list, so only the first icon has no left
                // gap. For example, three medals get margins of 0, 4dp and 4dp, and each icon is
                // 17dp square.
                int newPosition = item.getSentby().getMedal().indexOf(highlight);
                HDImageView medalImgv = new HDImageView(getActivity());
                LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(
                        CommonUtils.dpToPx(17.0F, getActivity()),
                        CommonUtils.dpToPx(17.0F, getActivity()));
                if (newPosition != 0) {
                    imgLayoutParams.leftMargin = CommonUtils.dpToPx(4.0F, getActivity());
                }
                medalImgv.setLayoutParams(imgLayoutParams);
                new ImageLoader(getHostState())
                        .load(AppConfig.getMedalUrl() + highlight.p)
                        .resize(CommonUtils.dpToPx(17.0F, getActivity())).defaultImageRes(0).into(
                                medalImgv);
                medalLayout.addView(medalImgv);
            }

            // The click listener is attached, and the row shown, only when at least one medal
            // exists; otherwise the row stays INVISIBLE.
            setGroupClickListener(item.sentby.accountid, medalLayout);
            medalLayout.setVisibility(View.VISIBLE);
        }

        // 显示送出的礼物，最多3个
        CommonUtils.log("comment voiceItemNum:" + item.getVoiceitemnum());
        LinearLayout presentLayout = (LinearLayout) v
                .findViewById(R.id.list_item_present);
        presentLayout.removeAllViews();

        // The check uses voiceitemnum, while the loop walks the voiceitem list and stops after
        // three icons. For example, five gifts show three icons and two gifts show two.
        if (item.getVoiceitemnum() > 0) {
            // 取需要显示的个数
            int newNum = 0;
            Iterator<TopiccommentsGetcommentlist.TopiccommentsGetcommentlistDataCommentsVoiceitem> it = item
                    .getVoiceitem().iterator();
            while (it.hasNext()) {
                TopiccommentsGetcommentlist.TopiccommentsGetcommentlistDataCommentsVoiceitem voiceItem = it
                        .next();
                String photoUrl = voiceItem.getItem().getPhoto_s();

                // 添加礼物图标
                HDImageView photoView = new HDImageView(getActivity());
                LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(
                        getResources().getDimensionPixelSize(R.dimen.gift_default_W),
                        getResources().getDimensionPixelSize(R.dimen.gift_default_W));
                if (newNum != 0)
                    imgLayoutParams.leftMargin = CommonUtils.dpToPx(6.0F, getActivity());
                imgLayoutParams.gravity = Gravity.CENTER_VERTICAL;
                photoView.setLayoutParams(imgLayoutParams);
                new ImageLoader(getHostState()).load(photoUrl)
                        .resize(getResources().getDimensionPixelSize(R.dimen.gift_default_W))
                        .defaultImage(getActivity().getResources()
                                .getDrawable(R.drawable.gift_default))
                        .into(photoView);
                presentLayout.addView(photoView);
                newNum += 1;
                if (newNum >= 3) {
                    break;
                }
            }

            // The gift row's click is wired with the sender, the question and this comment's id.
            setGroupClickListener(item.sentby.accountid, item.sentby.nickname, questionId,
                    2, 3, item.id_,
                    presentLayout);
        }

        // 声援
        if (item.up == 0) {
            // A count of zero shows the label text instead of 0.
            holder.praiseView.setText("喜欢");
        } else {
            holder.praiseView.setText(String.valueOf(item.up));
        }

        if (item.myup == 1) {
            // 已经声援
            Drawable dr = getResources().getDrawable(R.drawable.feed_good_btn_highlight);
            // setCompoundDrawables draws using the drawable's own bounds, so the bounds are set to
            // its intrinsic size first; with empty bounds the icon would not appear.
            dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
            holder.praiseView.setCompoundDrawables(dr, null, null, null);
        } else {
            Drawable dr = getResources().getDrawable(R.drawable.feed_good_btn);
            dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
            holder.praiseView.setCompoundDrawables(dr, null, null, null);
        }

        // The upvote handler gets the current myup state, this comment's id and its row position.
        holder.praiseView.setOnClickListener(new UpvoteBubble(this, getActivity(), holder.praiseView,
                item.myup, questionId, 203,
                item.id_, position));

        return v;
    }

    @Override
    public void onLoadData(boolean loadMore, int order, int accountId, int atType) {
        // super.onLoadData runs first. The request is then built from the paging state that
        // onCommentListLoaded stored in itemsAdapter.
        super.onLoadData(loadMore, order, accountId, atType);
        ApiAsyncTask<TopiccommentsGetcommentlist> callback = new CommentsLoadCallback(this, this,
                loadMore);
        TopiccommentsGetcommentlist.Input input = new TopiccommentsGetcommentlist.Input();
        input.setQuestionid(questionId);
        // When loadMore is set, or no page is known yet (sinceId 0), the request starts from page
        // -1. Otherwise it asks for the page after the stored one: a stored page of 2 gives
        // startpage 3, with maxid set to the stored sinceId.
        if (loadMore || itemsAdapter.getSinceId() == 0) {
            input.setStartpage(-1);
        } else {
            input.setStartpage(itemsAdapter.getHighlightIndex() + 1);
        }
        input.setOrder(order);
        input.setAnswer(100);
        input.setAtme(atType);
        if (loadMore) {
            input.setMaxid(0L);
        } else {
            input.setMaxid(itemsAdapter.getSinceId());
        }

        // Account filtering and the gank_show_all toggle apply only when commentType is 0; other
        // types send no accountid.
        if (commentType == 0) {

            // A reload clears filterAccountId before the account check, so it stays -1 unless an
            // account is given.
            if (loadMore)
                filterAccountId = -1; // 下拉刷新置空

            // The detail fragment is optional here. Without it the filter still applies, but no
            // view is toggled.
            LeisureGankFragment detailF = (LeisureGankFragment) getFragmentManager().findFragmentByTag("detail");
            // An accountId of -1 means no filter and hides gank_show_all. Any other id filters the
            // list to that account, is remembered in filterAccountId, and shows gank_show_all.
            if (accountId != -1) {
                filterAccountId = accountId;
                input.setAccountid(accountId);
                if (detailF != null)
                    detailF.getView().findViewById(R.id.gank_show_all).setVisibility(View.VISIBLE);
            } else {
                if (detailF != null)
                    detailF.getView().findViewById(R.id.gank_show_all).setVisibility(View.GONE);
            }
        }

        callback.request("topiccomments/getcommentlist", input);
    }

    /**
     * Returns filterAccountId as set in onLoadData: the filtered account id, or -1 after a reload
     * without one.
     */
    public int getFilterAccountId() {
        return filterAccountId;
    }

    /**
     * Handles a loaded page: the commentType 4 case is settled first, then the paging state is
     * stored, items are replaced or appended, and load-more is switched to match.
     */
    public void onCommentListLoaded(TopiccommentsGetcommentlist getCommentListRes,
            boolean loadMore) {
        TopiccommentsGetcommentlist.TopiccommentsGetcommentlistData data = getCommentListRes
                .getData();

        // 说点什么
        if (commentType == 4) {
            // commentType 4 always ends as 3 in this block. With tabMeFirst, the detail fragment
            // only switches to its comment tab and the page is dropped. With atme 0, the whole
            // reply goes to the detail fragment instead. Only a nonzero atme falls through to fill
            // this list. Both early-return paths need the "detail" fragment to exist.
            if (tabMeFirst) {
                ((LeisureGankFragment) getFragmentManager().findFragmentByTag("detail")).selectCommentTab();
                commentType = 3;
                getListView().onRefreshComplete();
                return;
            } else {
                if (data.atme == 0) {
                    ((LeisureGankFragment) getFragmentManager().findFragmentByTag("detail")).onCommentListLoaded(getCommentListRes);
                    getListView().onRefreshComplete();
                    commentType = 3;
                    return;
                } else {
                    commentType = 3;
                }
            }
        }

        // These three values drive the next request: maxid becomes sinceId, page becomes
        // highlightIndex, and lastpage becomes selectedIndex.
        itemsAdapter.setSinceId(data.maxid);
        itemsAdapter.setSelectedIndex(data.lastpage);
        itemsAdapter.setHighlightIndex(data.page);
        // With loadMore set, the new page replaces the current items; otherwise the page is
        // appended.
        if (loadMore) {
            itemsAdapter.clear();
        }
        itemsAdapter.addAll(data.comments);

        // The adapter is attached on the first page only.
        if (getListAdapter() == null) {
            setListAdapter(itemsAdapter);
            updateListState();
        }

        updateListState();

        if (loadMore) {
            updateListState();
        }

        getListView().onRefreshComplete();

        // A lastpage of 1 or -1 turns load-more off; any other value turns it on.
        if (itemsAdapter.getSelectedIndex() == 1 || itemsAdapter.getSelectedIndex() == -1) {
            getListView().setOnLoadMoreListener(null);
        } else {
            getListView().setOnLoadMoreListener(loadMoreScrollListener);
        }

        setListShown(true);
    }
}
