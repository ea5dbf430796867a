/*
 * Binds a topic request's result into a LeisureGankFragment header that shows a debate between two
 * sides: the sender on the left and the opponent on the right. onSuccess first stores the topic,
 * title and the user's join state on the owner. It then styles each side's portrait, voice bubble,
 * photo, medals, gift icons and like counter. Fields pair up by suffix: fid1, iscovered1, up1 and
 * myup1 belong to the sender; fid0, iscovered, up0 and myup0 belong to the opponent. Finally it
 * reveals the header and records the topic in the viewing history.
 */
package com.zenvivel.venus.ui.gankv2;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.app.HostActivity;
import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$ArgueInfo;
import com.zenvivel.venus.model.TopicsView;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.HistoryArgueInfos;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDImageView;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.UserTagType;

class TopicsViewCallback extends ApiAsyncTask<TopicsView> {

    final HDVoice senderVoice;
    final HDVoice opponentVoice;
    final TextView senderNameView;
    final TextView opponentNameView;
    final HDPortrait senderPortrait;
    final HDPortrait opponentPortrait;
    /**
     * rowIndex and columnIndex go unchanged to owner.setupPager, and rowIndex is also the row
     * argument for bindItemClick.
     */
    final int rowIndex;
    final int columnIndex;
    final ViewGroup headerContainer;
    final LinearLayout senderMedalLayout;
    final LinearLayout opponentMedalLayout;
    final LinearLayout askVoiceLayout;
    final LinearLayout againstVoiceLayout;
    final TextView senderUpCountView;
    final TextView opponentUpCountView;
    final LeisureGankFragment owner;

    TopicsViewCallback(final LeisureGankFragment owner,
                       final Fragment fragment,
                       final TextView senderNameView,
                       final TextView opponentNameView,
                       final HDPortrait senderPortrait,
                       final HDPortrait opponentPortrait,
                       final HDVoice senderVoice,
                       final HDVoice opponentVoice,
                       final ViewGroup headerContainer,
                       final int rowIndex,
                       final int columnIndex,
                       final LinearLayout senderMedalLayout,
                       final LinearLayout opponentMedalLayout,
                       final LinearLayout askVoiceLayout,
                       final LinearLayout againstVoiceLayout,
                       final TextView senderUpCountView,
                       final TextView opponentUpCountView) {
        // The base task is built from the separate fragment argument, while all view work goes
        // through owner.
        super(fragment);
        this.owner = owner;
        this.senderNameView = senderNameView;
        this.opponentNameView = opponentNameView;
        this.senderPortrait = senderPortrait;
        this.opponentPortrait = opponentPortrait;
        this.senderVoice = senderVoice;
        this.opponentVoice = opponentVoice;
        this.headerContainer = headerContainer;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
        this.senderMedalLayout = senderMedalLayout;
        this.opponentMedalLayout = opponentMedalLayout;
        this.askVoiceLayout = askVoiceLayout;
        this.againstVoiceLayout = againstVoiceLayout;
        this.senderUpCountView = senderUpCountView;
        this.opponentUpCountView = opponentUpCountView;
    }

    @Override
    protected void onSuccess(TopicsView topicsView) {
        // A reply that arrives after the fragment detached or the activity began finishing is
        // dropped, because every step below needs the activity.
        if (owner.getActivity() == null || owner.getActivity().isFinishing())
            return;
        TopicsView.TopicsViewData topic = topicsView.getData();
        // mineGanker is true only when the sender's accountid equals the logged-in account. The
        // host must be a BaseActivity.
        owner.mineGanker = (topic.sentby.accountid == ((BaseActivity) owner.getActivity()).getAccount().accountId);
        /** 问题描述 */
        owner.shareText = topic.question;
        ((HostActivity) owner.getActivity()).getTitleBar().setHomeVisible(true);
        ((HostActivity) owner.getActivity()).getTitleBar().setTitle(owner.shareText);
        /** 题目数据 */
        owner.topic = topic;

        // setTitle2 receives the same question text that was just set on the title bar.
        owner.setTitle2(topic.question);

        senderNameView.setTextColor(Color.WHITE);
        opponentNameView.setTextColor(Color.WHITE);
        senderNameView.setText(topic.sentby.nickname);
        opponentNameView.setText(topic.opponent.nickname);
        // myjoindata.answer is kept as tabIndex and also passed to showReplyTool together with the
        // topic status.
        owner.tabIndex = topic.myjoindata.answer;
        owner.favoriteState = topic.myjoindata.isfavorited;
        ((GankActivity) owner.getActivity()).setFavorited(owner.favoriteState == 1);
        owner.showReplyTool(topic.myjoindata.answer, topic.status);

        senderPortrait.setFace(topic.sentby.faceid, topic.sentby.viptypeid);
        senderPortrait.setAvatar(topic.sentby.accountid, topic.sentby.avatar, owner.getHostState());

        opponentPortrait.setFace(topic.opponent.faceid, topic.opponent.viptypeid);
        opponentPortrait.setAvatar(topic.opponent.accountid, topic.opponent.avatar, owner.getHostState());

        /** Setup question voice */
        senderVoice.getBubbleView().setFid(topic.fid1);

        // The long-click handler is installed only when channelInfo exists, its accountId is the
        // sender's and the sender voice is not covered. The final argument 1 marks the sender
        // side, and the opponent branch passes 2.
        if (BaseFragment.channelInfo != null && topic.sentby.accountid == BaseFragment.channelInfo.accountId && topic.iscovered1 == 0) {
            senderVoice.getBubbleView().setOnLongClickListener(new BubbleLongClickListener(
                    owner.getActivity(), senderVoice.getBubbleView(), 0, owner.questionId, owner.questionType, 1));
        }
        // Play events go to the GankActivity only for an uncovered voice. Setting null clears a
        // listener left from an earlier bind of the same bubble.
        if (topic.iscovered1 == 0) {
            senderVoice.getBubbleView().setOnBubbleViewPlayListener((GankActivity) owner.getActivity());
        } else {
            senderVoice.getBubbleView().setOnBubbleViewPlayListener(null);
        }

        // Covered wins over colour type, so iscovered1 == 1 gives Moon with -1 for kind and vcolor
        // even when colortype is 1. Otherwise colortype 1 gives SpeDiamondVip, 2 gives DiamondVip,
        // and any other value gives Ora.
        if (topic.iscovered1 == 1) {

            senderVoice.getBubbleView().setStyle(UserTagType.Moon, BubbleSide.LEFT, topic.voicetime, -1, -1);

        } else if (topic.sentby.colortype == 1) {

            senderVoice.getBubbleView().setStyle(UserTagType.SpeDiamondVip, BubbleSide.LEFT, topic.voicetime, topic.sentby.kind, topic.sentby.vcolor);

        } else if (topic.sentby.colortype == 2) {

            senderVoice.getBubbleView().setStyle(UserTagType.DiamondVip, BubbleSide.LEFT, topic.voicetime, topic.sentby.kind, topic.sentby.vcolor);

        } else {

            senderVoice.getBubbleView().setStyle(UserTagType.Ora, BubbleSide.LEFT, topic.voicetime, topic.sentby.kind, topic.sentby.vcolor);

        }

        // The sender bubble gets -1 as its last setVoice argument and the opponent bubble gets -2,
        // which keeps the two header voices distinct.
        senderVoice.getBubbleView().setVoice(topic.voice, true, -1);

        /** Setup answer voice */
        opponentVoice.getBubbleView().setFid(topic.fid0);

        // This mirrors the sender setup but reads the unsuffixed iscovered and puts the bubble on
        // the RIGHT side.
        if (BaseFragment.channelInfo != null && topic.opponent.accountid == BaseFragment.channelInfo.accountId && topic.iscovered == 0) {
            opponentVoice.getBubbleView().setOnLongClickListener(new BubbleLongClickListener(
                    owner.getActivity(), opponentVoice.getBubbleView(), 0, owner.questionId, owner.questionType, 2));
        }
        if (topic.iscovered == 0) {
            opponentVoice.getBubbleView().setOnBubbleViewPlayListener((GankActivity) owner.getActivity());
        } else {
            opponentVoice.getBubbleView().setOnBubbleViewPlayListener(null);
        }

        if (topic.iscovered == 1) {

            opponentVoice.getBubbleView().setStyle(UserTagType.Moon, BubbleSide.RIGHT, topic.opponentvoicetime, -1, -1);

        } else if (topic.opponent.colortype == 1) {

            opponentVoice.getBubbleView().setStyle(UserTagType.SpeDiamondVip, BubbleSide.RIGHT, topic.opponentvoicetime, topic.opponent.kind, topic.opponent.vcolor);

        } else if (topic.opponent.colortype == 2) {

            opponentVoice.getBubbleView().setStyle(UserTagType.DiamondVip, BubbleSide.RIGHT, topic.opponentvoicetime, topic.opponent.kind, topic.opponent.vcolor);

        } else {

            opponentVoice.getBubbleView().setStyle(UserTagType.Ora, BubbleSide.RIGHT, topic.opponentvoicetime, topic.opponent.kind, topic.opponent.vcolor);

        }
        opponentVoice.getBubbleView().setVoice(topic.opponentvoice, true, -2);

        /** Load attachment */
        View picContainerView = headerContainer.findViewById(R.id.head_addition_pic_container);
        // Any picture container from an earlier successful bind is removed first, so rebinding
        // does not stack pictures above the content.
        if (picContainerView != null) {
            headerContainer.removeView(picContainerView);
        }

        // An empty string means no photo, and four cases follow. Both photos use the two-picture
        // layout. Only photo uses the single layout with its arrow 55dp from the right. Only
        // opponentphoto mirrors that with the arrow 55dp from the left. Neither uses the short
        // background.
        if (!topic.photo.equals("") && !topic.opponentphoto.equals("")) {

            ViewGroup topicView = (ViewGroup) LayoutInflater.from(owner.getActivity()).inflate(R.layout.list_head_pic_two,
                    null, false);

            ImageView imageView1 = (ImageView) topicView.findViewById(R.id.head_addition_pic_left);
            imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // placeholderRes(0) passes resource id 0, which Android never assigns to a real
            // resource.
            new ImageLoader(owner.getHostState()).load(topic.photo).placeholderRes(0).into(imageView1);
            imageView1.setOnClickListener(new PhotoClickListener(owner.getActivity(), topic.photo));

            ImageView imageView2 = (ImageView) topicView.findViewById(R.id.head_addition_pic_right);
            imageView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
            new ImageLoader(owner.getHostState()).load(topic.opponentphoto).placeholderRes(0).into(imageView2);
            imageView2.setOnClickListener(new PhotoClickListener(owner.getActivity(), topic.opponentphoto));

            // Inserting at index 0 puts the pictures above the header content, which is then
            // pushed down by a 15dp top margin.
            headerContainer.addView(topicView, 0);
            headerContainer.setBackgroundResource(R.drawable.bgbg_long);
            View contentLayout = headerContainer.findViewById(R.id.gank_header_content);
            LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            contentParams.topMargin = CommonUtils.dpToPx(15f, owner.getActivity());

            // With pictures the pager gets 366dp and 320dp. Without them it gets 256dp and 210dp,
            // 110dp less in both values.
            owner.setupPager(rowIndex, columnIndex, CommonUtils.dpToPx(366f, owner.getActivity()), CommonUtils.dpToPx(320f, owner.getActivity()));

        } else if (!topic.photo.equals("")) {

            ViewGroup topicView = (ViewGroup) LayoutInflater.from(owner.getActivity()).inflate(R.layout.list_head_pic_single,
                    null, false);
            View arrowLayout = topicView.findViewById(R.id.head_addition_arrow);
            LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) arrowLayout.getLayoutParams();
            // In the sender-only case the arrow has a 55dp right margin and no left margin. The
            // opponent-only branch swaps the two.
            arrowParams.rightMargin = CommonUtils.dpToPx(55f, owner.getActivity());
            arrowParams.leftMargin = 0;

            ImageView imageView1 = (ImageView) topicView.findViewById(R.id.head_addition_pic);
            imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            new ImageLoader(owner.getHostState()).load(topic.photo).placeholderRes(0).into(imageView1);
            imageView1.setOnClickListener(new PhotoClickListener(owner.getActivity(), topic.photo));

            headerContainer.addView(topicView, 0);
            headerContainer.setBackgroundResource(R.drawable.bgbg_long);
            View contentLayout = headerContainer.findViewById(R.id.gank_header_content);
            LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            contentParams.topMargin = CommonUtils.dpToPx(15f, owner.getActivity());

            owner.setupPager(rowIndex, columnIndex, CommonUtils.dpToPx(366f, owner.getActivity()), CommonUtils.dpToPx(320f, owner.getActivity()));

        } else if (!topic.opponentphoto.equals("")) {

            ViewGroup topicView = (ViewGroup) LayoutInflater.from(owner.getActivity()).inflate(R.layout.list_head_pic_single,
                    null, false);
            View arrowLayout = topicView.findViewById(R.id.head_addition_arrow);
            LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) arrowLayout.getLayoutParams();
            arrowParams.leftMargin = CommonUtils.dpToPx(55f, owner.getActivity());
            arrowParams.rightMargin = 0;

            ImageView imageView1 = (ImageView) topicView.findViewById(R.id.head_addition_pic);
            imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            new ImageLoader(owner.getHostState()).load(topic.opponentphoto).placeholderRes(0).into(imageView1);
            imageView1.setOnClickListener(new PhotoClickListener(owner.getActivity(), topic.opponentphoto));

            headerContainer.addView(topicView, 0);
            headerContainer.setBackgroundResource(R.drawable.bgbg_long);
            View contentLayout = headerContainer.findViewById(R.id.gank_header_content);
            LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
            contentParams.topMargin = CommonUtils.dpToPx(15f, owner.getActivity());

            owner.setupPager(rowIndex, columnIndex, CommonUtils.dpToPx(366f, owner.getActivity()), CommonUtils.dpToPx(320f, owner.getActivity()));
        } else {

            // Only the background and pager sizes change here. Any old picture container was
            // already removed above.
            headerContainer.setBackgroundResource(R.drawable.bgbg_short);

            owner.setupPager(rowIndex, columnIndex, CommonUtils.dpToPx(256f, owner.getActivity()), CommonUtils.dpToPx(210f, owner.getActivity()));
        }

        // The layout is cleared and made INVISIBLE rather than GONE, so it keeps its space when
        // the sender has no medals.
        senderMedalLayout.removeAllViews();
        senderMedalLayout.setVisibility(View.INVISIBLE);

        if (topic.sentby.medal.size() > 0) {
            for (Common.UserShortInfoMedal medal : topic.getSentby().getMedal()) {
                // The first medal (index 0) gets no left margin. Each medal is 17dp square with
                // 3dp gaps, so three medals span 17*3 + 3*2 = 57dp.
                int index = topic.getSentby().getMedal().indexOf(medal);
                CommonUtils.log("medal index :" + index);
                HDImageView medalImage = new HDImageView(owner.getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.dpToPx(17f, owner.getActivity()), CommonUtils.dpToPx(17f, owner.getActivity()));
                if (index != 0) {
                    params.leftMargin = CommonUtils.dpToPx(3f, owner.getActivity());
                }
                medalImage.setLayoutParams(params);
                // Each medal image URL is the configured medal base URL followed by medal.path,
                // and loading is capped at 17dp.
                new ImageLoader(owner.getHostState()).load(AppConfig.getMedalUrl() + medal.path)
                        .maxSize(CommonUtils.dpToPx(17f, owner.getActivity())).placeholderRes(0).into(medalImage);
                senderMedalLayout.addView(medalImage);
            }
            // onBindExtra gets the filled layout before it is made visible.
            owner.onBindExtra(topic.sentby.accountid, senderMedalLayout);
            senderMedalLayout.setVisibility(View.VISIBLE);
        }

        opponentMedalLayout.removeAllViews();
        opponentMedalLayout.setVisibility(View.INVISIBLE);
        // The opponent medals follow the same rules as the sender's, in the opponent layout.
        if (topic.opponent.medal.size() > 0) {
            for (Common.UserShortInfoMedal medal : topic.getOpponent().getMedal()) {
                int index = topic.getOpponent().getMedal().indexOf(medal);
                HDImageView medalImage = new HDImageView(owner.getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.dpToPx(17f, owner.getActivity()), CommonUtils.dpToPx(17f, owner.getActivity()));
                if (index != 0) {
                    params.leftMargin = CommonUtils.dpToPx(3f, owner.getActivity());
                }
                medalImage.setLayoutParams(params);
                new ImageLoader(owner.getHostState()).load(AppConfig.getMedalUrl() + medal.path)
                        .maxSize(CommonUtils.dpToPx(17f, owner.getActivity())).placeholderRes(0).into(medalImage);
                opponentMedalLayout.addView(medalImage);
            }
            owner.onBindExtra(topic.opponent.accountid, opponentMedalLayout);
            opponentMedalLayout.setVisibility(View.VISIBLE);
        }


        CommonUtils.log("head askvoiceitem num:" + topic.askvoiceitemnum);
        // Gift icons are drawn only when askvoiceitemnum is positive. With zero, the layout is not
        // cleared and keeps whatever it held before. The click is bound before the children are
        // replaced.
        if (topic.askvoiceitemnum > 0) {

            owner.bindItemClick(topic.sentby.accountid, topic.sentby.nickname, rowIndex, 2, 1, -1, askVoiceLayout);

            askVoiceLayout.removeAllViews();

            int i = 0;
            for (Common.VoiceItemInfo item : topic.askvoiceitem) {

                // Show item logo
                String logo = item.getItem().getPhoto_s();

                HDImageView itemView = new HDImageView(owner.getActivity());
                LinearLayout.LayoutParams iparams = new LinearLayout.LayoutParams(owner.getResources().getDimensionPixelSize(R.dimen.gift_default_W),
                        owner.getResources().getDimensionPixelSize(R.dimen.gift_default_W));
                if (i != 0) {
                    iparams.leftMargin = CommonUtils.dpToPx(4f, owner.getActivity());
                }
                iparams.gravity = Gravity.CENTER_VERTICAL;
                itemView.setLayoutParams(iparams);


                new ImageLoader(owner.getHostState()).load(logo)
                        .resize(owner.getResources().getDimensionPixelSize(R.dimen.gift_default_W),
                                owner.getResources().getDimensionPixelSize(R.dimen.gift_default_W))
                        .placeholder(owner.getActivity().getResources().getDrawable(R.drawable.gift_default))
                        .into(itemView);

                askVoiceLayout.addView(itemView);

                // The loop breaks right after the third icon, so at most three gifts are shown.
                // Each is gift_default_W square with a 4dp gap and the gift_default placeholder.
                if (++i >= 3) {
                    break;
                }
            }

        }

        CommonUtils.log("head againtvoiceitem num:" + topic.againstvoiceitemnum);
        if (topic.againstvoiceitemnum > 0) {

            // The opponent gift row passes 2 where the sender's passes 1, and it is also capped at
            // three icons.
            owner.bindItemClick(topic.opponent.accountid, topic.opponent.nickname, rowIndex, 2, 2, -1, againstVoiceLayout);

            againstVoiceLayout.removeAllViews();

            int i = 0;
            for (Common.VoiceItemInfo item : topic.againstvoiceitem) {

                // Show item logo
                String logo = item.getItem().getPhoto_s();

                HDImageView itemView = new HDImageView(owner.getActivity());
                LinearLayout.LayoutParams iparams = new LinearLayout.LayoutParams(owner.getResources().getDimensionPixelSize(R.dimen.gift_default_W),
                        owner.getResources().getDimensionPixelSize(R.dimen.gift_default_W));
                if (i != 0) {
                    iparams.leftMargin = CommonUtils.dpToPx(4f, owner.getActivity());
                }
                iparams.gravity = Gravity.CENTER_VERTICAL;
                itemView.setLayoutParams(iparams);

                new ImageLoader(owner.getHostState()).load(logo)
                        .resize(owner.getResources().getDimensionPixelSize(R.dimen.gift_default_W),
                                owner.getResources().getDimensionPixelSize(R.dimen.gift_default_W))
                        .placeholder(owner.getActivity().getResources().getDrawable(R.drawable.gift_default))
                        .into(itemView);

                againstVoiceLayout.addView(itemView);
                if (++i >= 3) {
                    break;
                }

            }

        }

        // Load praise
        if (topic.up1 == 0) {
            // A zero count shows a text label instead of the number 0.
            senderUpCountView.setText(String.valueOf("喜欢"));
        } else {
            senderUpCountView.setText(String.valueOf(topic.up1));
        }
        // setCompoundDrawables draws a drawable using its bounds, so both drawables get their
        // intrinsic size here. Each of them is shared by the two counters.
        Drawable drawable = owner.getResources().getDrawable(R.drawable.feed_good_btn_highlight);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Drawable normalDrawable = owner.getResources().getDrawable(R.drawable.feed_good_btn);
        normalDrawable.setBounds(0, 0, normalDrawable.getIntrinsicWidth(), normalDrawable.getIntrinsicHeight());
        // A myup1 of 1 shows the highlighted icon for the sender. Any other value shows the normal
        // one.
        if (topic.myup1 == 1) {
            senderUpCountView.setCompoundDrawables(drawable, null, null, null);
        } else {
            senderUpCountView.setCompoundDrawables(normalDrawable, null, null, null);
        }
        if (topic.myup0 == 1) {
            opponentUpCountView.setCompoundDrawables(drawable, null, null, null);
        } else {
            opponentUpCountView.setCompoundDrawables(normalDrawable, null, null, null);
        }
        if (topic.up0 == 0) {
            opponentUpCountView.setText(String.valueOf("喜欢"));
        } else {
            opponentUpCountView.setText(String.valueOf(topic.up0));
        }

        // Each listener receives the current my-up state, the sender code 201 or the opponent code
        // 202, and the question id.
        senderUpCountView.setOnClickListener(new PraiseClickListener(owner.getActivity(), senderUpCountView,
                owner.topic.myup1, owner.questionId, 201, 0));

        opponentUpCountView.setOnClickListener(new PraiseClickListener(owner.getActivity(), opponentUpCountView,
                owner.topic.myup0, owner.questionId, 202, 0));

        // The header and the tab view become visible only after every part has been bound.
        owner.headerView.setVisibility(View.VISIBLE);
        owner.findChildView(R.id.anim_tab_view).setVisibility(View.VISIBLE);

        // The summary fields of the topic are copied into an ArgueInfo for the history list. The
        // photos, counts and join state are not copied.
        Common$ArgueInfo argue = new Common$ArgueInfo();
        argue.id_ = topic.id_;
        argue.question = topic.question;
        argue.questiontype = topic.questiontype;
        argue.categoryid = topic.categoryid;
        argue.sentby = topic.sentby;
        argue.opponent = topic.opponent;
        argue.createdat = topic.createdat;
        argue.voice = topic.voice;
        argue.voicetime = topic.voicetime;
        argue.opponentvoice = topic.opponentvoice;
        argue.opponentvoicetime = topic.opponentvoicetime;
        argue.viewcount = topic.viewcount;

        // The summary is added to the HistoryArgueInfos instance obtained for the activity.
        HistoryArgueInfos.getInstance(owner.getActivity()).add(argue);

    }

    @Override
    protected void onError(int code, String message) {
        // Base error handling runs first. The server message is then shown as a toast, but only
        // while the fragment is still attached.
        super.onError(code, message);
        if (owner.getActivity() == null || owner.getActivity().isFinishing())
            return;
        CommonUtils.showToast(owner.getActivity(), message);
    }

}
