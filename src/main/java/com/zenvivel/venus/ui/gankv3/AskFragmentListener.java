/*
 * Opens the gift picker for the question's asker when the header's gift area is tapped. It puts
 * the question type, topic id, voice type 1 and the asker's nickname in a Bundle, then adds a
 * GiftItemsFragment over the activity content.
 */
package com.zenvivel.venus.ui.gankv3;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zenvivel.venus.ui.gankv2.GiftItemsFragment;

class AskFragmentListener implements View.OnClickListener
{
    final GankDetailLoader parent;

    AskFragmentListener(GankDetailLoader g)
    {
        parent = g;
    }

    @Override
    public void onClick(View v)
    {
        // 进入所有的礼物送给提问者
        Bundle args = new Bundle();
        args.putInt("questiontype", parent.fragment.questionType);
        args.putInt("questionid", parent.fragment.topicData.id_);
        // 送给提问者
        args.putInt("voicetype", 1);
        args.putString("nickname", parent.fragment.topicData.sentby.nickname);
        // Fragment.instantiate builds the fragment by class name and attaches the Bundle as its
        // arguments.
        Fragment fragment = Fragment.instantiate(parent.fragment.activity, GiftItemsFragment.class.getName(), args);
        // addToBackStack(null) lets the back key remove the gift overlay rather than leave the
        // screen.
        FragmentTransaction ft = parent.fragment.activity.getSupportFragmentManager().beginTransaction().addToBackStack(null);
        ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in,
                android.R.anim.fade_out);
        // commitAllowingStateLoss still commits if the activity has already saved its state.
        ft.add(android.R.id.content, fragment, "items").commitAllowingStateLoss();
        // Sets -3, the same marker the loader passes for the asker's header menu, and the value
        // GiftClickListener sets for this asker.
        parent.fragment.commentPosition = -3;
    }
}
