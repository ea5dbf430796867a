/*
 * Handles the question-detail response. On success it stores the data on the fragment and builds a
 * two-sided header: the asker (sentby) on the left and the opponent on the right, each with
 * portrait, name, voice bubble, gift count and like button. It adds optional photos, total points
 * and remaining time, then attaches the header and the comment adapter to the list and sets the
 * title bar and activity state. Next it starts the first comment load. For status 10 it either
 * shows a notice popup, keeping it in the dialog field that CancelDialogClickListener2 cancels, or
 * opens the result screen. Last, it posts a DelayedResetRunnable for 300 ms later.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.app.HostActivity;
import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.QuestionsView;
import com.zenvivel.venus.ui.gank.GankResultActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.ListItemExtra;
import com.zenvivel.venus.widget.UserTagType;

/**
 * 获取敌对双方信息
 */
class GankHeaderCallback extends ApiAsyncTask<QuestionsView> {

    /**
     * Fragment whose fields this callback both reads and fills; every view, listener and adapter
     * used below comes from it.
     */
    final GankDetailFragment owner;

    GankHeaderCallback(GankDetailFragment owner, Fragment ref) {
        super(ref);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(QuestionsView data) {
        // Stored on the fragment first, since every following step reads the response back through
        // owner.questionData.
        owner.questionData = data.data;
        // Pull-to-refresh is wired only once question data has arrived.
        owner.listView.setOnRefreshListener(owner.refreshListener);
        // A new header view is inflated on each success with no parent, and is added to the list
        // only after all its children are bound.
        owner.pointsPanel = LayoutInflater.from(owner.activity).inflate(R.layout.gank_header_v2, null);
        LinearLayout gankHeaderTop = (LinearLayout) owner.pointsPanel.findViewById(R.id.gank_head_top);
        owner.headerItem = (ListItemExtra) owner.pointsPanel.findViewById(R.id.comment_item_extra_view);
        HDPortrait portraitLeft = (HDPortrait) owner.pointsPanel.findViewById(R.id.gank_header_portrait_left);
        portraitLeft.bindAvatar(owner.questionData.sentby.accountid, owner.questionData.sentby.avatar, owner.getHostState());
        portraitLeft.setRankBadge(owner.questionData.sentby.faceid, owner.questionData.sentby.viptypeid);
        TextView nicknameLeft = (TextView) owner.pointsPanel.findViewById(R.id.gank_header_nickname_left);
        nicknameLeft.setText(owner.questionData.sentby.nickname);
        HDVoice voiceLeft = (HDVoice) owner.pointsPanel.findViewById(R.id.gank_header_voice_left);
        TextView giftAsk = (TextView) owner.pointsPanel.findViewById(R.id.gank_head_gift_ask);
        RelativeLayout relativeLayout = (RelativeLayout) owner.pointsPanel.findViewById(R.id.gank_head_relative);
        relativeLayout.setOnClickListener(owner);
        giftAsk.setText(String.valueOf(owner.questionData.askvoiceitemnum));
        // The gift count is always shown but made clickable only when above zero; bindGiftClick
        // gets 1 for the asking side and 2 for the opposing side.
        if (owner.questionData.askvoiceitemnum > 0) {
            owner.bindGiftClick(owner.questionData.sentby.accountid, owner.questionData.sentby.nickname, owner.questionId, owner.questionType, 1, -1, giftAsk);
        }
        TextView giftAgainst = (TextView) owner.pointsPanel.findViewById(R.id.gank_head_gift_adainst);
        giftAgainst.setText(String.valueOf(owner.questionData.againstvoiceitemnum));
        if (owner.questionData.againstvoiceitemnum > 0) {
            owner.bindGiftClick(owner.questionData.opponent.accountid, owner.questionData.opponent.nickname, owner.questionId, owner.questionType, 2, -1, giftAgainst);
        }
        TextView favoriteAsk = (TextView) owner.pointsPanel.findViewById(R.id.gank_head_favourite_ask);
        // A like count of 0 shows the placeholder word instead of the digit; any other value shows
        // the number.
        if (owner.questionData.up1 == 0) {
            favoriteAsk.setText(String.valueOf("喜欢"));
        } else {
            favoriteAsk.setText(String.valueOf(owner.questionData.up1));
        }
        // setCompoundDrawables draws nothing without bounds, so each drawable is sized to its
        // intrinsic width and height; the same two instances serve both like buttons.
        Drawable commonPraiseHighlight = owner.getResources().getDrawable(R.drawable.common_praise_highlight);
        commonPraiseHighlight.setBounds(0, 0, commonPraiseHighlight.getIntrinsicWidth(), commonPraiseHighlight.getIntrinsicHeight());
        Drawable commonPraise = owner.getResources().getDrawable(R.drawable.common_praise);
        commonPraise.setBounds(0, 0, commonPraise.getIntrinsicWidth(), commonPraise.getIntrinsicHeight());
        if (owner.questionData.myup1 == 1) {
            favoriteAsk.setCompoundDrawables(commonPraiseHighlight, null, null, null);
        } else {
            favoriteAsk.setCompoundDrawables(commonPraise, null, null, null);
        }
        // The two like buttons differ only in their current state (myup1 or myup0) and the code
        // passed, 101 for the asking side and 102 for the opposing side.
        favoriteAsk.setOnClickListener(new PraiseClickListener(owner.getActivity(), favoriteAsk, owner.questionData.myup1, owner.questionId, 101, 0));

        TextView favoriteAgainst = (TextView) owner.pointsPanel.findViewById(R.id.gank_head_favourite_adainst);
        favoriteAgainst.setOnClickListener(new PraiseClickListener(owner.getActivity(), favoriteAgainst, owner.questionData.myup0, owner.questionId, 102, 0));
        if (owner.questionData.myup0 == 1) {
            favoriteAgainst.setCompoundDrawables(commonPraiseHighlight, null, null, null);
        } else {
            favoriteAgainst.setCompoundDrawables(commonPraise, null, null, null);
        }
        if (owner.questionData.up0 == 0) {
            favoriteAgainst.setText(String.valueOf("喜欢"));
        } else {
            favoriteAgainst.setText(String.valueOf(owner.questionData.up0));
        }
        // A covered left voice (iscovered1 == 1) gets no play listener and the Moon style with -1
        // for kind and color; an uncovered one plays through the activity in the Gray style.
        if (owner.questionData.iscovered1 == 0) {
            voiceLeft.getBubbleView().setOnBubbleViewPlayListener((GankActivity) owner.getActivity());
        } else {
            voiceLeft.getBubbleView().setOnBubbleViewPlayListener(null);
        }
        voiceLeft.getBubbleView().setFid(owner.questionData.fid1);

        // Tags -3 and -2 mark the left and right bubbles for the fragment's shared click handler
        // and match the ids passed to setVoice.
        voiceLeft.getBubbleView().setTag(Integer.valueOf(-3));
        voiceLeft.getBubbleView().setOnClickListener(owner);
        if (owner.questionData.iscovered1 == 1) {
            voiceLeft.getBubbleView().setBubbleStyle(UserTagType.Moon, BubbleSide.LEFT, owner.questionData.voicetime, -1, -1);
        } else {
            voiceLeft.getBubbleView().setBubbleStyle(UserTagType.Gray, BubbleSide.LEFT, owner.questionData.voicetime, owner.questionData.sentby.kind, owner.questionData.sentby.vcolor);
        }
        voiceLeft.getBubbleView().setVoice(owner.questionData.voice, true, -3);

        // The long-click listener is added only when the signed-in account owns this side's voice
        // and it is uncovered; channelInfo is static and checked for null before its accountId is
        // read.
        if (BaseFragment.channelInfo != null &&
                owner.questionData.sentby.accountid == BaseFragment.channelInfo.accountId &&
                owner.questionData.iscovered1 == 0) {
            voiceLeft.getBubbleView().setOnLongClickListener(new BubbleLongClickListener(owner.getActivity(), voiceLeft.getBubbleView(), 0, owner.questionId, owner.questionType, 1));
        }

        HDPortrait portraitRight = (HDPortrait) owner.pointsPanel.findViewById(R.id.gank_header_portrait_right);
        portraitRight.bindAvatar(owner.questionData.opponent.accountid, owner.questionData.opponent.avatar, owner.getHostState());
        portraitRight.setRankBadge(owner.questionData.opponent.faceid, owner.questionData.opponent.viptypeid);
        TextView nicknameRight = (TextView) owner.pointsPanel.findViewById(R.id.gank_header_nickname_right);
        nicknameRight.setText(owner.questionData.opponent.nickname);
        HDVoice voiceRight = (HDVoice) owner.pointsPanel.findViewById(R.id.gank_header_voice_right);
        voiceRight.getBubbleView().setFid(owner.questionData.fid0);
        // The right side's covered state comes from iscovered rather than iscovered1.
        if (owner.questionData.iscovered == 1) {
            voiceRight.getBubbleView().setBubbleStyle(UserTagType.Moon, BubbleSide.RIGHT, owner.questionData.opponentvoicetime, -1, -1);
        } else {
            voiceRight.getBubbleView().setBubbleStyle(UserTagType.Gray, BubbleSide.RIGHT, owner.questionData.opponentvoicetime, owner.questionData.opponent.kind, owner.questionData.opponent.vcolor);
        }

        voiceRight.getBubbleView().setTag(Integer.valueOf(-2));
        voiceRight.getBubbleView().setOnClickListener(owner);
        voiceRight.getBubbleView().setVoice(owner.questionData.opponentvoice, true, -2);

        if (BaseFragment.channelInfo != null &&
                owner.questionData.opponent.accountid == BaseFragment.channelInfo.accountId &&
                owner.questionData.iscovered == 0) {
            voiceRight.getBubbleView().setOnLongClickListener(new BubbleLongClickListener(owner.getActivity(), voiceRight.getBubbleView(), 0, owner.questionId, owner.questionType, 2));
        }

        // 判断是否有图片,有图显示
        if (!owner.questionData.photo.equals("") && !owner.questionData.opponentphoto.equals("")) {
            ViewGroup root = (ViewGroup) LayoutInflater.from(owner.getActivity()).inflate(R.layout.list_head_pic_two, null, false);
            ImageView ivLeft = (ImageView) root.findViewById(R.id.head_addition_pic_left);
            ivLeft.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image is loaded with a 320 size suffix added to the file name, while the click
            // listener gets the plain path.
            new ImageLoader(owner.getHostState()).load(CommonUtils.appendSuffixToFileName(owner.questionData.photo, 320, 0)).placeholder(0).into(ivLeft);
            ivLeft.setOnClickListener(new PhotoClickListener(owner.getActivity(), owner.questionData.photo));
            ImageView ivRight = (ImageView) root.findViewById(R.id.head_addition_pic_right);
            ivRight.setScaleType(ImageView.ScaleType.CENTER_CROP);
            new ImageLoader(owner.getHostState()).load(CommonUtils.appendSuffixToFileName(owner.questionData.opponentphoto, 320, 0)).placeholder(0).into(ivRight);
            ivRight.setOnClickListener(new PhotoClickListener(owner.getActivity(), owner.questionData.opponentphoto));
            // Clearing first makes the photo layout the top area's only child, at index 0.
            gankHeaderTop.removeAllViews();
            gankHeaderTop.addView(root, 0);
        } else if (!owner.questionData.photo.equals("")) {
            ViewGroup root = (ViewGroup) LayoutInflater.from(owner.getActivity()).inflate(R.layout.list_head_pic_single, null, false);
            View mHeadAdditionArrow = root.findViewById(R.id.head_addition_arrow);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHeadAdditionArrow.getLayoutParams();
            // With only the asker's photo the arrow gets a 55dp right margin and no left margin;
            // the opponent-only branch below mirrors this with a 55dp left margin.
            params.rightMargin = CommonUtils.dpToPx(55.0F, owner.getActivity());
            params.leftMargin = 0;
            ImageView ivLeft = (ImageView) root.findViewById(R.id.head_addition_pic);
            ivLeft.setScaleType(ImageView.ScaleType.CENTER_CROP);
            new ImageLoader(owner.getHostState()).load(CommonUtils.appendSuffixToFileName(owner.questionData.photo, 320, 0)).placeholder(0).into(ivLeft);
            ivLeft.setOnClickListener(new PhotoClickListener(owner.getActivity(), owner.questionData.photo));
            gankHeaderTop.removeAllViews();
            gankHeaderTop.addView(root, 0);
        } else if (!owner.questionData.opponentphoto.equals("")) {
            ViewGroup root = (ViewGroup) LayoutInflater.from(owner.getActivity()).inflate(R.layout.list_head_pic_single, null, false);
            View mHeadAdditionArrow = root.findViewById(R.id.head_addition_arrow);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHeadAdditionArrow.getLayoutParams();
            params.leftMargin = CommonUtils.dpToPx(55.0F, owner.getActivity());
            params.rightMargin = 0;
            ImageView ivLeft = (ImageView) root.findViewById(R.id.head_addition_pic);
            ivLeft.setScaleType(ImageView.ScaleType.CENTER_CROP);
            new ImageLoader(owner.getHostState()).load(CommonUtils.appendSuffixToFileName(owner.questionData.opponentphoto, 320, 0)).placeholder(0).into(ivLeft);
            ivLeft.setOnClickListener(new PhotoClickListener(owner.getActivity(), owner.questionData.opponentphoto));
            gankHeaderTop.removeAllViews();
            gankHeaderTop.addView(root, 0);
        }

        // The header is added here, before the adapter is set further down.
        owner.listView.addHeaderView(owner.pointsPanel);

        // Default label, replaced by the support label when status is 1, the user has not answered
        // (answer -1) and questionType is 1, or by the view-report label when status is 10.
        owner.recordButton.setText("说几句");
        if (owner.questionData.status == 1 && owner.questionData.myjoindata.answer == -1 && owner.questionType == 1) {
            owner.recordButton.setText("声援");
        } else if (owner.questionData.status == 10) {
            owner.recordButton.setText("查看战报");
        }

        ((HostActivity) owner.getActivity()).getTitleBar().setBackEnabled(true);

        ((HostActivity) owner.getActivity()).getTitleBar().setTitle(owner.questionData.question);

        ((GankActivity) owner.getActivity()).setFavorited(owner.questionData.isfavorited1 == 1);

        // Empty view, load-more listener and adapter are set only after the header is in place.
        owner.listView.setOnEmptyViewListener(owner.emptyViewFactory);
        owner.listView.setOnLoadMoreListener(owner.loadMoreListener);
        owner.listView.setAdapter(owner.commentAdapter);

        // Total points add four fields, for example 10 + 20 + 5 + 5 = 40, which is shown through
        // the all_decibel string.
        int decibel = Integer.valueOf(owner.questionData.pointsgiven);
        decibel += Integer.valueOf(owner.questionData.opponentpoints);
        decibel += owner.questionData.totalpoints0;
        decibel += owner.questionData.totalpoints1;
        TextView decibelText = (TextView) owner.pointsPanel.findViewById(R.id.tg_icon_money_num);
        TextView timeText = (TextView) owner.pointsPanel.findViewById(R.id.tg_icon_time_tv);
        View myPoints = owner.pointsPanel.findViewById(R.id.pk_gank_view);
        myPoints.setVisibility(View.VISIBLE);
        // The points view's parent is given a transparent background.
        ViewGroup v = (ViewGroup) myPoints.getParent();

        v.setBackgroundColor(Color.TRANSPARENT);
        decibelText.setText(owner.getResources().getString(R.string.all_decibel, String.valueOf(decibel)));
        // countdown 7300 gives day = 7300 / 3600 = 2 for time_rest; 1800 gives day 0, so minute =
        // 1800 / 60 = 30 goes to time_rest_minute; 0 or below shows time_rest with 0.
        int remainTime = owner.questionData.countdown;
        if (remainTime > 0) {
            int day = remainTime / 3600;
            int minute;
            if (day > 0) {
                timeText.setText(owner.getResources().getString(R.string.time_rest, String.valueOf(day)));
            } else if (day == 0) {
                minute = remainTime / 60;
                timeText.setText(owner.getResources().getString(R.string.time_rest_minute, String.valueOf(minute)));
            }
        } else {
            timeText.setText(owner.getResources().getString(R.string.time_rest, String.valueOf(0)));
        }
        // The user's own points are shown only when they gave more than zero.
        if (owner.questionData.myjoindata.pointsgiven > 0) {
            owner.showMyPoints(owner.questionData.myjoindata.pointsgiven);
        }
        // Any answer other than -1 means the user took part, so the gank_at_me view is shown and
        // its clicks go to the fragment.
        if (owner.questionData.myjoindata.answer != -1) {
            owner.findChildView(R.id.gank_at_me).setVisibility(View.VISIBLE);
            owner.findChildView(R.id.gank_at_me).setOnClickListener(owner);
        }
        // Comments are fetched only after the adapter is attached, so CommentsListCallback has a
        // list to fill.
        owner.loadComments(true);
        if (owner.getActivity() != null) {
            ((GankActivity) owner.getActivity()).setActionsEnabled(true);
        }
        if (10 == owner.questionData.status &&
                owner.questionData.myjoindata.answer == -1) {
            //已结束，自己也没参与过，显示提示框
            PopupConfig popupConfig = new PopupConfig();
            popupConfig.setNegativeText("杠题已结束,您未参与过该杠题");
            popupConfig.setTitle("取消");
            popupConfig.setMessage("");
            // The listener reads this object's dialog field when clicked, which is why the popup
            // is assigned to that field on the next line.
            popupConfig.setPositiveListener(new CancelDialogClickListener2(this));
            dialog = ((BaseActivity) owner.getActivity()).createPopup(popupConfig);
            // The null check guards the result of createPopup; the popup is shown only if it is
            // not already showing.
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }

        } else if (10 == owner.questionData.status &&
                owner.questionData.myjoindata.answer != -1) {
            //已结束，自己有参与过，显示战报页面吧
            Intent i = new Intent(owner.getActivity(), GankResultActivity.class);
            // The result screen receives the question id under the questionid extra.
            i.putExtra("questionid", owner.questionId);
            owner.startActivity(i);
        }
        // new Handler() binds to the calling thread's looper, so the reset runs on that thread 300
        // ms later.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new DelayedResetRunnable(this), 300L);
    }

    @Override
    protected void onError(int code, String message) {
        // Failure only shows the server message; no header, listeners or adapter are set up.
        CommonUtils.showToast(owner.activity, message);
    }
}
