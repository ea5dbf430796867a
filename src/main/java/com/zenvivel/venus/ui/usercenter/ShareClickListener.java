/*
 * Opens ShareFragment for the voice item at one list position. It fills a VoiceMessageData with
 * the fragment's avatar, nickname and accountId plus the item's id, voice and fid, and marks it as
 * a voice with resource type 502. It then attaches an API handle created through WXAPIFactory and
 * adds the share fragment over the content view.
 */
package com.zenvivel.venus.ui.usercenter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvivel.venus.ui.gankv2.ShareFragment;
import com.zenvivel.venus.widget.VoiceMessageData;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

class ShareClickListener implements View.OnClickListener {
    final int position;
    final UserVoiceListFragment owner;

    ShareClickListener(UserVoiceListFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ShareFragment shareFragment = (ShareFragment) Fragment.instantiate(this.owner.getActivity(), ShareFragment.class.getName(), null);
        VoiceMessageData voiceData = new VoiceMessageData();
        voiceData.avatar = this.owner.avatarUrl;
        voiceData.recordId = this.owner.itemsAdapter.getItem(this.position).id_;
        voiceData.voice = this.owner.itemsAdapter.getItem(this.position).voice;
        voiceData.nickname = this.owner.nickname;
        voiceData.accountId = this.owner.accountId;
        voiceData.forumId = this.owner.itemsAdapter.getItem(this.position).fid;
        voiceData.hasVoice = true;
        voiceData.resourceType = 502;
        // resourceId repeats recordId, so the share points at the same voice record id that likes
        // and the like list use with type 502.
        voiceData.resourceId = voiceData.recordId;
        shareFragment.setQuestion(voiceData);
        shareFragment.setContentType(70);
        shareFragment.setQuestionText("更新了语音签名");
        shareFragment.setWxApi(WXAPIFactory.createWXAPI(this.owner.getActivity(), "YOUR_WECHAT_APP_ID"));
        // Adding the transaction to the back stack lets the back key remove the share fragment
        // again.
        android.support.v4.app.FragmentTransaction transaction = this.owner.getFragmentManager().beginTransaction().addToBackStack(null);
        transaction.add(android.R.id.content, shareFragment, "");
        transaction.commit();
    }
}
