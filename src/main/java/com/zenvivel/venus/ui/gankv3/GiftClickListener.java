/*
 * Opens the gift picker for the asker from the header's rank label, but refuses when the signed-in
 * account is the asker. Otherwise it builds the same Bundle and overlay as AskFragmentListener.
 */
package com.zenvivel.venus.ui.gankv3;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zenvivel.venus.ui.gankv2.GiftItemsFragment;
import com.zenvivel.venus.utli.CommonUtils;

class GiftClickListener implements View.OnClickListener
{
    final GankDetailLoader parent;

    GiftClickListener(GankDetailLoader g)
    {
        parent = g;
    }

    @Override
    public void onClick(View v)
    {
        // The asker's account id is compared with the account held by the activity. On a match it
        // shows a toast and returns before commentPosition changes.
        if (parent.fragment.topicData.sentby.accountid == parent.fragment.activity.getAccount().accountId)
        {
            CommonUtils.showToast(parent.fragment.getActivity(), "您不能对自己送礼!");
            return;
        }

        // Here commentPosition is set to -3 before the overlay is added; AskFragmentListener sets
        // it after.
        parent.fragment.commentPosition = -3;
        Bundle args = new Bundle();
        args.putInt("questiontype", parent.fragment.questionType);
        args.putInt("questionid", parent.fragment.topicData.id_);
        // 送给提问者
        args.putInt("voicetype", 1);
        args.putString("nickname", parent.fragment.topicData.sentby.nickname);
        Fragment fragment = Fragment.instantiate(parent.fragment.activity, GiftItemsFragment.class.getName(), args);
        FragmentTransaction ft = parent.fragment.activity.getSupportFragmentManager().beginTransaction().addToBackStack(null);
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in,
                android.R.anim.fade_out);
        // The overlay is tagged "items" and sits on the back stack, so the back key removes it.
        ft.add(android.R.id.content, fragment, "items").commitAllowingStateLoss();
    }

}
