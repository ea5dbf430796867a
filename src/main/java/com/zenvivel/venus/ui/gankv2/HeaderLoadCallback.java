/*
 * Handles the topics/view response for GankHeaderFragment and stores the data in the owner's
 * topicData. When the status is nonzero it hands off to openDetail. Otherwise it fills the views
 * it was given: sender name and portrait, question title, voice bubble, optional photo and vote
 * options. The owner's root view becomes visible only on that second path.
 */
package com.zenvivel.venus.ui.gankv2;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.app.HostActivity;
import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.TopicsView;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.UserTagType;
import com.zenvivel.venus.widget.BubbleSide;

class HeaderLoadCallback extends ApiAsyncTask<TopicsView> {
    final int questionId;
    final int questionType;
    final TextView nameView;
    final TextView titleView;
    final HDPortrait portrait;
    final HDVoice voice;
    final ImageView photoView;
    final GankHeaderFragment owner;
    HeaderLoadCallback(GankHeaderFragment owner, Fragment ctx, int questionId, int questionType, TextView nameView, TextView titleView, HDPortrait portrait, HDVoice voice, ImageView photoView) {
        super(ctx);
        this.owner = owner;
        this.questionId = questionId;
        this.questionType = questionType;
        this.nameView = nameView;
        this.titleView = titleView;
        this.portrait = portrait;
        this.voice = voice;
        this.photoView = photoView;
    }

    @Override
    protected void onSuccess(TopicsView result) {
        // Set first, because the owner's onClick and submitTopicAgainst read topicData later.
        owner.topicData = result.getData();
        
        if(owner.getActivity() instanceof GankActivity){
            ((GankActivity) owner.getActivity()).updateButtons(false, false);
        }
        
        // A nonzero status skips the header entirely and opens the detail screen, leaving the root
        // view hidden.
        if (owner.topicData.status != 0){
            owner.openDetail(questionId, questionType);
        }else{
            final String nickname = owner.topicData.sentby.nickname;
            // Only isp2p 1 reveals the second header row and wires its ignore button with the
            // sender's nickname.
            if(owner.topicData.isp2p==1){
                owner.rootView.findViewById(R.id.gank_header_linear2).setVisibility(View.VISIBLE);
                owner.findChildView(R.id.dynamic_ignore).setOnClickListener(new RejectP2pClickListener(this,nickname));
            }
            
            // 显示顶部布局
            owner.rootView.setVisibility(View.VISIBLE);
            
            // The owner's onClick compares this with the session account.
            owner.senderAccountId=owner.topicData.sentby.accountid;
            
            ((HostActivity) owner.getActivity()).getSupportActionBar().setTitle(owner.topicData.question);
            nameView.setText(owner.topicData.sentby.nickname);
            titleView.setText(owner.topicData.question);
            portrait.setRankBadge(owner.topicData.sentby.faceid, owner.topicData.sentby.viptypeid);
            portrait.loadImage(owner.topicData.sentby.accountid, owner.topicData.sentby.avatar, owner.getHostState());
            
            voice.getBubbleView().setTime(owner.topicData.voicetime);
            voice.getBubbleView().applyStyle(UserTagType.Green, BubbleSide.LEFT, owner.topicData.sentby.kind, owner.topicData.sentby.vcolor);
            voice.getBubbleView().play(owner.topicData.voice, true,
                    -1);
            
            // The owner's BubbleListener methods are empty, so playback events change nothing in
            // the header.
            voice.getBubbleView().setOnBubbleViewPlayListener(owner);
            
            owner.pointsGiven=owner.topicData.pointsgiven;
            
            // An empty photo string hides the image view; otherwise the image loads with default
            // resource 0, and clicks go to PhotoClickListener with the photo address.
            if(!owner.topicData.photo.equals("")){
                ImageLoader loader=new ImageLoader(owner.getHostState());
                loader.load(owner.topicData.photo).setDefaultResource(0).into(photoView);
                photoView.setOnClickListener(new PhotoClickListener(owner.getActivity(),owner.topicData.photo));
            }else{
                photoView.setVisibility(View.GONE);
            }
            
            // Vote rows are built only when plugins is nonzero, matching the checks in the owner's
            // onClick and submitTopicAgainst.
            if(owner.topicData.plugins!=0){
                owner.bindVoteItems(owner.topicData);
            }
        }
    }

    /**
     * Only the base error handling runs; the header stays invisible.
     */
    @Override
    protected void onError(int errorCode, String message) {
        super.onError(errorCode, message);
    }
    
}
