/*
 * Tapping the vote total opens GankVoteActivity. The question id goes in under
 * GankVoteFragment.EXTRA_QUESTION_ID, and the activity is launched through the fragment's
 * startIntent.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.view.View;

class VoteClickListener implements View.OnClickListener
{
    final GankDetailLoader parent;

    VoteClickListener(GankDetailLoader g)
    {
        parent = g;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(parent.fragment.getActivity(), GankVoteActivity.class);
        intent.putExtra(GankVoteFragment.EXTRA_QUESTION_ID, parent.fragment.questionId2);
        parent.fragment.startIntent(intent);
    }
}
