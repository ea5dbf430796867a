package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvivel.venus.ui.gankv2.ShareFragment;
import com.zenvivel.venus.widget.VoiceMessageData;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Builds share data for the row at position, naming the list's owner as author, and shows the
 * share fragment over the content view.
 */
class ShareClickListener implements View.OnClickListener {
    final int position;
    final UserVoiceListFragment owner;

    ShareClickListener(UserVoiceListFragment paramUserVoiceListFragment, int paramInt) {
        this.owner = paramUserVoiceListFragment;
        this.position = paramInt;
    }

    @Override
    public void onClick(View paramView) {
        // Item fields are read from the adapter at click time, so position must still point at the
        // same row.
        ShareFragment localShareFragment = (ShareFragment) Fragment.instantiate(this.owner.getActivity(), ShareFragment.class.getName(), null);
        VoiceMessageData localVoiceMessageData = new VoiceMessageData();
        localVoiceMessageData.avatar = this.owner.avatarUrl;
        localVoiceMessageData.recordId = this.owner.adapter2.getItem(this.position).id_;
        localVoiceMessageData.voice = this.owner.adapter2.getItem(this.position).voice;
        localVoiceMessageData.nickname = this.owner.nickname;
        localVoiceMessageData.accountId = this.owner.accountId;
        localVoiceMessageData.forumId = this.owner.adapter2.getItem(this.position).fid;
        localVoiceMessageData.hasVoice = true;
        localVoiceMessageData.resourceType = 502;
        // The resource id repeats the item id, together with type 502 as used for likes.
        localVoiceMessageData.resourceId = localVoiceMessageData.recordId;
        localShareFragment.setQuestion(localVoiceMessageData);
        localShareFragment.setContentType(70);
        localShareFragment.setQuestionText("更新了语音签名");
        localShareFragment.setWxApi(WXAPIFactory.createWXAPI(this.owner.getActivity(), "YOUR_WECHAT_APP_ID"));
        android.support.v4.app.FragmentTransaction localFragmentTransaction = this.owner.getFragmentManager().beginTransaction().addToBackStack(null);
        localFragmentTransaction.add(android.R.id.content, localShareFragment, "");
        localFragmentTransaction.commit();
    }
}
