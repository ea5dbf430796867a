/*
 * Base list fragment holding the item adapter and two listeners bound to it. It also opens
 * GankActivity for a tapped question row. BottomReachedListener and LoadMoreScrollListener both
 * call setListShownInternal, whose body here is empty. GankListAdapter draws rows through
 * getItemView.
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.Common$Tps;
import com.zenvivel.venus.model.manual.LocalTopicsViewData;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;

public abstract class GankBaseListFragment<T> extends HDListFragment {

    /**
     * Must be set before openQuestion or LoadMoreScrollListener runs, since both dereference it.
     */
    public BaseListAdapter<T> itemsAdapter;

    public void setListShownInternal(boolean innerList, boolean isResume) {
    }

    protected ScrollFinishListener bottomListener = new BottomReachedListener(this);
    public PullStateListener loadMoreScrollListener = new LoadMoreScrollListener(this);

    /**
     * Returns null by default; GankListAdapter calls this for every row, so a subclass that shows
     * rows must override it.
     */
    protected View getItemView(int position, View convertView, ViewGroup parent, T t) {
        return null;
    }

    public void openQuestion(View v, boolean isDynamicHp, int position) {
        // The item at the position must be a Common$Tps; a null item makes the tap do nothing.
        final Common$Tps tps = (Common$Tps) itemsAdapter.getItem(position);
        if (tps != null) {
            LocalTopicsViewData localData = new LocalTopicsViewData();
            localData.sentby.nickname = tps.sentby.nickname;
            localData.sentby.isfriend = 0;
            localData.sentby.avatar = tps.sentby.avatar;
            localData.fid1 = tps.fid1;
            localData.sentby.accountid = tps.sentby.accountid;
            localData.isfavorited1 = 0;
            localData.voice = tps.voice;
            localData.voicetime = tps.voicetime;
            localData.id_ = tps.id_;
            localData.mQuestionType = tps.questiontype;
            localData.photo = tps.photo;
            localData.question = tps.question;
            localData.mQuestionType = 601;

            Intent meDealDetailActivity = new Intent(getActivity(), GankActivity.class);
            meDealDetailActivity.putExtra("question_id", tps.id_);
            meDealDetailActivity.putExtra("question_type", tps.questiontype);
            meDealDetailActivity.putExtra("is_wait", true);
            // Local data is attached only with the dynamic_hp flag; otherwise the activity gets
            // just id, type and is_wait.
            if (isDynamicHp) {
                meDealDetailActivity.putExtra("dynamic_hp", true);
                meDealDetailActivity.putExtra("local_data", localData);
            }
            if (meDealDetailActivity != null) {
                startActivity(meDealDetailActivity);

            }

        }

    }
}
