/*
 * Runs when the topic-detail request returns. It stores the topic on the fragment and sums the
 * vote counts. Unless the fragment is in at-me mode, it builds a list header made of the asker's
 * block and the opponent's reply row, and attaches the click, long-click and play listeners
 * defined in this package. Each of those listeners keeps this loader and reaches the shared
 * fragment state through its fragment field. In every mode it then sets the title, favorite state,
 * load-more listener and adapter, starts loading comments and marks the activity content ready.
 */
package com.zenvivel.venus.ui.gankv3;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.media.PlayerEntry;
import com.zenvivel.media.PlayerManager;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.TopicsView;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv2.PhotoClickListener;
import com.zenvivel.venus.ui.gankv2.PraiseClickListener;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDPortraitBackGround;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.PortraitListView;
import com.zenvivel.venus.widget.UserTagType;

class GankDetailLoader extends ApiAsyncTask<TopicsView> {

    final GankDetailFragment2 fragment;

    /**
     * The plain Fragment is handed to ApiAsyncTask. The GankDetailFragment2 is kept as the object
     * that every result and listener writes into.
     */
    GankDetailLoader(GankDetailFragment2 detail, Fragment fragment) {
        super(fragment);
        this.fragment = detail;
    }

    @Override
    protected void onSuccess(TopicsView response) {
        // totalVotes is added to, not reset, so the sum starts from whatever it held before. Vote
        // items with 3 and 5 persons raise it by 8; persons is cast to int.
        fragment.topicData = response.data;
        for (Common.VoteItem vi : fragment.topicData.vote.vitem) {
            fragment.totalVotes = fragment.totalVotes + (int) vi.persons;
        }

        // 隐藏loading
        fragment.loadingProgressBar.setVisibility(View.GONE);
        // 恢复保存的数据
        if (fragment.prefs != null) {
            // 获取列表滚动到的位置
            int savePosition = fragment.prefs.getInt("mPosition_" + fragment.topicData.id_, 0);
            // Only a positive saved position overrides the static GankDetailFragment2.position.
            // The key is "mPosition_" plus the topic id, e.g. "mPosition_42"; a missing key reads
            // 0 and changes nothing.
            if (savePosition > 0)
                GankDetailFragment2.position = savePosition;
        }

        fragment.listView.setOnRefreshListener(fragment.scrollListener);
        // 非isatme时，添加headerview
        if (!fragment.isAtMe) {
            // headerContainer stacks headerView (the asker) above itemView (the opponent's reply
            // cell). The stack becomes a single list header further down.
            fragment.headerContainer = new LinearLayout(fragment.activity);
            fragment.headerContainer.setOrientation(LinearLayout.VERTICAL);
            //容器cell
            fragment.itemView = LayoutInflater.from(fragment.activity).inflate(
                    R.layout.ganker_detail_list_item, null);
            fragment.headerView = LayoutInflater.from(fragment.activity).inflate(
                    R.layout.ganker_detail_list_header, null);
            fragment.headerContainer.addView(fragment.headerView);
            fragment.headerContainer.addView(fragment.itemView);


            final HDPortrait portrait = (HDPortrait) fragment.headerView.findViewById(R.id.self_portrait);
            portrait.loadImage(fragment.topicData.sentby.accountid, fragment.topicData.sentby.avatar, fragment.getHostState());
            portrait.setRankBadge(fragment.topicData.sentby.faceid, fragment.topicData.sentby.viptypeid);

            // 自己的昵称
            TextView nickname = (TextView) fragment.headerView.findViewById(R.id.self_nickname);
            nickname.setText(fragment.topicData.sentby.nickname);

            //菜单按钮
			ImageView discussMenu = (ImageView) fragment.headerView.findViewById(R.id.ganker_more);
            // Menu for the asker's block: flag true, the asker's account, isfavorited1, -3 for
            // both markers, ispro and the topic id.
            discussMenu.setOnClickListener(new ReplySubmitClickListener(fragment, true,
                    fragment.topicData.sentby.accountid, fragment.topicData.isfavorited1, null, -3,
                    -3, fragment.topicData.ispro, fragment.topicData.id_));
            // 自己发起的发言的时间
            TextView asktime = (TextView) fragment.headerView.findViewById(R.id.ganker_data);
            asktime.setText(fragment.topicData.created);
            // 自己问题的标题
            TextView asktitle = (TextView) fragment.headerView.findViewById(R.id.ganker_title);


            // 送礼列表
            final PortraitListView mGiftList = (PortraitListView) fragment.headerView.findViewById(R.id.gifts);
            final RelativeLayout giftRelative = (RelativeLayout) fragment.headerView.findViewById(R.id.gift_relative);


            final LinearLayout giftLinear = (LinearLayout) fragment.headerView.findViewById(R.id.gifts_linear);
            final TextView rank = (TextView) fragment.headerView.findViewById(R.id.gank_list_item_gift_gang);
            final TextView voteCount = (TextView) fragment.headerView.findViewById(R.id.gank_list_item_vote_count);
            final HDPortraitBackGround background = (HDPortraitBackGround) fragment.headerView.findViewById(R.id.self_portrait_background);

            // Kept on the fragment so RadioVoteCallback can refresh the total after a vote.
            fragment.voteCountView = voteCount;
            // A positive votech1 id shows a 43dp ring around the asker's portrait in that choice's
            // color. The else branch below can still hide it when voting is off.
            if (fragment.topicData.vote.votech1.id_ > 0)
            {
                background.setVisibility(View.VISIBLE);
                background.updateSize(CommonUtils.dpToPx(43, fragment.getActivity()),
                        CommonUtils.dpToPx(43, fragment.getActivity()),
                        fragment.topicData.vote.votech1.color);

            }
            // Bit 0 of plugins turns voting on. With plugins 3 the total is shown; with plugins 2
            // both the count and the asker's ring are hidden.
            if ((fragment.topicData.plugins & 1) > 0) {
                voteCount.setVisibility(View.VISIBLE);
                voteCount.setText(fragment.totalVotes+"");
            } else
            {
                background.setVisibility(View.GONE);
                voteCount.setVisibility(View.GONE);
            }

            voteCount.setOnClickListener(new VoteClickListener(this));

            LinearLayout voteLinear = (LinearLayout) fragment.headerView.findViewById(R.id.vote_linear);
            // The vote row starts hidden and is passed to renderVoteItems to fill.
            voteLinear.setVisibility(View.GONE);
            fragment.renderVoteItems(voteLinear);


            rank.setOnClickListener(new GiftClickListener(this));
            asktitle.setText(fragment.topicData.question);

            // 发问人头像和音频
            final HDVoice voice = (HDVoice) fragment.headerView.findViewById(R.id.ganker_voice);
                    // The play listener is attached only while iscovered1 is 0. A covered
                    // question's bubble gets null.
                    if (fragment.topicData.iscovered1 == 0) {
                        voice.getBubbleView().setOnBubbleViewPlayListener(fragment);
                    } else {
                        voice.getBubbleView().setOnBubbleViewPlayListener(null);
                    }

            // 发问人的音频
            voice.getBubbleView().setFid(fragment.topicData.fid1);
            // A covered question uses the Moon style with -1 for kind and color. Otherwise the
            // Gray style uses the asker's kind and vcolor.
            if (fragment.topicData.iscovered1 == 1) {
                voice.getBubbleView().applyStyle(UserTagType.Moon, BubbleSide.LEFT, fragment.topicData.voicetime, -1, -1);
            } else {
                voice.getBubbleView().applyStyle(UserTagType.Gray,
                        BubbleSide.LEFT, fragment.topicData.voicetime, fragment.topicData.sentby.kind,
                        fragment.topicData.sentby.vcolor);
            }
            // The third argument is -3 for the asker's voice and -2 for the opponent's voice.
            voice.getBubbleView().play(fragment.topicData.voice, true, -3);
            // 如果是自己发问，并且没被认领的问题，就可以修改自己
            if (BaseFragment.channelInfo != null
                    && fragment.topicData.sentby.accountid == BaseFragment.channelInfo.accountId
                    && fragment.topicData.iscovered1 == 0) {
                voice.getBubbleView().setOnLongClickListener(
                        new SelfVoiceBubbleListener(this, fragment.getActivity(), voice.getBubbleView(), 0,
                                fragment.questionId2, fragment.questionType, 1));
            }
            // 点击发问人的音频时，隐藏自动播放栏
            voice.getBubbleView().setOnClickListener(new SelfPlayerHideListener(this, voice));

            // The asker's HDVoice is kept as bottomVoice; the opponent's voice is kept as topVoice
            // further down.
            fragment.bottomVoice = voice;

            // 发问人的图片
            ImageView photo = (ImageView) fragment.headerView.findViewById(R.id.ganker_image);
            photo.setVisibility(View.GONE);
            // Only a non-empty photo URL is loaded. The width is screen width minus 8dp on each
            // side, e.g. 1080 − 2 × 24 = 1032px at 3× density.
            if (fragment.topicData.photo.length() > 0) {
                // 加载图片
                new ImageLoader(fragment.getHostState())
                        .width(
                                fragment.screenWidth
                                        - CommonUtils.dpToPx(8, fragment.activity) * 2)
                        .load(fragment.topicData.photo).placeholder(0).into(photo);
                photo.setOnClickListener(new PhotoClickListener(fragment.getActivity(),
                        fragment.topicData.photo));
                photo.setVisibility(View.VISIBLE);
            }
            // 频道
            TextView channelName = (TextView) fragment.headerView.findViewById(R.id.dynamic_label);
            // Html.fromHtml renders "来自:" followed by the channel title, wrapped in a blue font
            // tag.
            channelName
                    .setText(Html.fromHtml("来自:"
                            + CommonUtils.wrapColorFont("#0494ff",
                            fragment.topicData.fminfo.title)));
            channelName.setOnClickListener(new ChannelClickListener(this));
            giftRelative.setOnClickListener(new AskFragmentListener(this));
            // The opponent's reply reuses the comment holder over itemView, with detailType and
            // moreDetailText hidden.
            CommentViewHolder2 self = new CommentViewHolder2(fragment, fragment.itemView);
            self.detailType.setVisibility(View.GONE);
            self.portrait.loadImage(fragment.topicData.opponent.accountid, fragment.topicData.opponent.avatar,
                    fragment.getHostState());
            self.portrait.setRankBadge(fragment.topicData.opponent.faceid, fragment.topicData.opponent.viptypeid);
            self.nickname.setText(fragment.topicData.opponent.nickname);
            // Menu for the opponent's row: flag false, the opponent's account, isfavorited0, -2
            // for both markers, this holder and the asker's account.
            self.moreImage.setOnClickListener(new ReplySubmitClickListener(fragment, false,
                    fragment.topicData.opponent.accountid, fragment.topicData.isfavorited0, null, -2,
                    -2, self, fragment.topicData.sentby.accountid));
            self.dataText.setText(CommonUtils.formatRelativeDateString(fragment.topicData.starttime));

            self.discussVoice.getBubbleView().setFid(fragment.topicData.fid0);
            self.discussVoice.getBubbleView().setOnBubbleViewPlayListener(fragment);
            // Unlike the asker's ring, this ring depends only on votech0 and ignores the plugins
            // bit.
            if (fragment.topicData.vote.votech0.id_ > 0)
            {
                self.portraitBackground.setVisibility(View.VISIBLE);
                self.portraitBackground.updateSize(CommonUtils.dpToPx(43, fragment.getActivity()),
                        CommonUtils.dpToPx(43, fragment.getActivity()),
                        fragment.topicData.vote.votech0.color);

            } else
            {
                self.portraitBackground.setVisibility(View.GONE);

            }
            // The opponent's style follows iscovered, not iscovered1.
            if (fragment.topicData.iscovered == 1) {
                self.discussVoice.getBubbleView().applyStyle(UserTagType.Moon, BubbleSide.LEFT,
                        fragment.topicData.opponentvoicetime, -1, -1);
            } else {
                self.discussVoice.getBubbleView().applyStyle(UserTagType.Gray,
                        BubbleSide.LEFT, fragment.topicData.opponentvoicetime, fragment.topicData.opponent.kind,
                        fragment.topicData.opponent.vcolor);
            }
            self.discussVoice.getBubbleView().play(fragment.topicData.opponentvoice, true,
                    -2);

            // Long-press editing is offered only when the signed-in account is the opponent and
            // iscovered is 0. OpponentVoiceBubbleListener then sets iscovered to 1.
            if (BaseFragment.channelInfo != null
                    && fragment.topicData.opponent.accountid == BaseFragment.channelInfo.accountId
                    && fragment.topicData.iscovered == 0) {
                self.discussVoice.getBubbleView().setOnLongClickListener(
                        new OpponentVoiceBubbleListener(this, fragment.getActivity(),
                                self.discussVoice.getBubbleView(), 0, fragment.questionId2, fragment.questionType, 2));
            }
            self.discussVoice.getBubbleView()
                    .setOnClickListener(new OpponentPlayerHideListener(this, self));


            fragment.topVoice = self.discussVoice;

            self.discussLinear.setOnClickListener(new EmptyClickListener2(this));
            self.detailLinear.setOnClickListener(new ReviewClickListener(this));
            // gangCzImage appears only when myup0 is 1 and the signed-in account is the asker.
            if (fragment.topicData.myup0 == 1 && BaseFragment.channelInfo != null
                    && BaseFragment.channelInfo.accountId == fragment.topicData.sentby.accountid) {
                self.gangCzImage.setVisibility(View.VISIBLE);
            } else {
                self.gangCzImage.setVisibility(View.GONE);
            }

            // 赞
            self.zanLayout.setOnClickListener(new PraiseClickListener(fragment.getActivity(),
                    self.likeNumText, fragment.topicData.myup0, fragment.topicData.id_,
                    202, 0));
            self.moreDetailText.setVisibility(View.GONE);
            // 评论个数
            self.chatText.setText(fragment.topicData.commentscount0 > 0 ? fragment.topicData.commentscount0 + "" : "");

            // setCompoundDrawables draws each drawable at its bounds. Setting the bounds to the
            // intrinsic size is what gives the icons a size.
            Drawable zan_f = fragment.getResources().getDrawable(R.drawable.common_praise_highlight);

            zan_f.setBounds(0, 0, zan_f.getIntrinsicWidth(), zan_f.getIntrinsicHeight());
            Drawable zan_n = fragment.getResources().getDrawable(R.drawable.common_praise);
            zan_n.setBounds(0, 0, zan_n.getIntrinsicWidth(), zan_n.getIntrinsicHeight());

            if (fragment.topicData.myup0 == 1) {
                self.likeNumText.setCompoundDrawables(zan_f, null, null, null);

            } else {
                self.likeNumText.setCompoundDrawables(zan_n, null, null, null);
            }

            // 赞的人数
            if (fragment.topicData.up0 == 0) {
                self.likeNumText.setText("");
            } else {
                self.likeNumText.setText(String.valueOf(fragment.topicData.up0));
            }

            self.discussImage.setVisibility(View.GONE);

            // The opponent's photo loads at 150dp wide, center-cropped, only when its URL is
            // non-empty.
            if (fragment.topicData.opponentphoto.length() > 0) {

                // 加载图片
                new ImageLoader(fragment.getHostState())
                        .load(fragment.topicData.opponentphoto)
                        .width(
                                CommonUtils
                                        .dpToPx(150,
                                                fragment.activity)).placeholder(0)
                        .scaleType(ImageView.ScaleType.CENTER_CROP).into(self.discussImage);
                self.discussImage.setOnClickListener(new PhotoClickListener(fragment.getActivity(),
                        fragment.topicData.opponentphoto));
                self.discussImage.setVisibility(View.VISIBLE);
            }

            if (fragment.topicData.askvoiceitem != null
                    && fragment.topicData.askvoiceitem.size() > 0) {
                // 清理原有的视图
                mGiftList.clearPortraits();

                // Shows at most 8 gifter portraits, added from the highest index down to 0. Size 3
                // adds indices 2, 1, 0; size 12 adds indices 7 down to 0.
                int length = fragment.topicData.askvoiceitem.size();
                // 最多8个头像
                if (length >= 8) {
                    length = 7;
                } else {
                    length = length - 1;
                }

                // 倒序添加头像
                for (; length > -1; length--) {
                    mGiftList.addPortrait(fragment.getActivity(),
                            fragment.topicData.askvoiceitem.get(length).item.photo,
                            fragment.topicData.askvoiceitem.get(length).item.id_, 8);
                }
                giftLinear.setVisibility(View.VISIBLE);
            }

            // Binds the asker's gift list with voice type 1 even when there were no gifters to
            // show.
            fragment.bindClickListener(
                    fragment.topicData.sentby.accountid,
                    fragment.topicData.sentby.nickname,
                    fragment.questionId2, fragment.questionType, 1, 0, mGiftList);

            // Same reverse fill capped at 5: size 9 adds indices 4 to 0. With no gifters, the list
            // is hidden and giftZanImage gets AskClickListener instead.
            if (fragment.getActivity() != null
                    && fragment.topicData.againstvoiceitem != null
                    && fragment.topicData.againstvoiceitem.size() > 0) {
                self.giftList.setVisibility(View.VISIBLE);
                self.giftZanImage.setVisibility(View.GONE);
                // 清理原有的视图
                self.giftList.clearPortraits();

                int length = fragment.topicData.againstvoiceitem.size();
                // 最多5个头像
                if (length >= 5) {
                    length = 4;
                } else {
                    length = length - 1;
                }

                // 倒序添加头像
                for (; length > -1; length--) {
                    self.giftList.addPortrait(
                            fragment.getActivity(),
                            fragment.topicData.againstvoiceitem
                                    .get(length).item.photo,
                            fragment.topicData.againstvoiceitem
                                    .get(length).item.id_,
                            5);
                }
            } else {
                self.giftList.setVisibility(View.GONE);

                self.giftZanImage.setVisibility(View.VISIBLE);
                self.giftList.clearPortraits();
                self.giftZanImage.setOnClickListener(new AskClickListener(this, self));
            }
            // Binds voice type 2 to the opponent's gift list, even when it is hidden.
            fragment.bindClickListener(fragment.topicData.opponent.accountid,
                    fragment.topicData.opponent.nickname, fragment.questionId2,
                    fragment.questionType, 2, 0, self.giftList);

            if (fragment.topicData != null) {
                // onDetailLoaded runs before the header is added to the list and before the
                // adapter is set below.
                fragment.onDetailLoaded(fragment.topicData);
            }
            fragment.listView.addHeaderView(fragment.headerContainer);

            // For ispro topics the auto-player bar is shown and the static bubblePlaying flag is
            // set. If a player is already playing, the "bubble" tag is stopped; otherwise the bar
            // is marked selected, labeled "停止" and auto-play restarts.
            if (fragment.topicData.ispro == 1) {
                fragment.autoPlayerLayout.setVisibility(View.VISIBLE);
                fragment.autoPlayerLayout.setVisibility(View.VISIBLE);

                CommentMenuFragment.bubblePlaying = true;

                // 判断播放状态
                PlayerEntry player = PlayerManager.getInstance()
                        .findPlayer(true);
                // 正在播放停止播放
                if (player != null && player.player.isPlaying()) {
                    PlayerManager.getInstance().stopByTag("bubble");
                } else {
                    // 否则开始播放
                    fragment.praiseLayout.setSelected(true);
                    fragment.statusText.setText("停止");
                    fragment.restartAutoPlay();
                }
            }
        }

		// 显示标题
        fragment.actionBarHelper.setDisplayShowTitleEnabled(true);
        // From here on, the steps run in at-me mode as well.
        fragment.actionBarHelper.setTitle(fragment.topicData.question);

        // 设置收藏按钮状态
        ((GankActivity) fragment.getActivity()).setFavorited(
                fragment.topicData.isfavorited1 == 1);

        // 设置加载更多
        fragment.listView.setOnLoadMoreListener(fragment.refreshListener);
        // 设置适配器
        fragment.listView.setAdapter(fragment.commentAdapter);
        // 加载评论

        fragment.loadAllComments(true, false);

        // The content is marked ready only if the fragment is still attached to its activity.
        if (fragment.getActivity() != null) {
            ((GankActivity) fragment.getActivity()).setContentReady(true);
        }
    }

    @Override
    protected void onError(int errorCode, String errorMsg) {
        // After the base error handling, the server's message is shown as a toast.
        super.onError(errorCode, errorMsg);
        CommonUtils.showToast(fragment.activity, errorMsg);
    }
}
