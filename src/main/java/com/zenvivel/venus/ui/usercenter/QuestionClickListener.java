/*
 * Opens GankActivity for the question behind a tapped gift, using the adapter's owner fragment to
 * build and start the intent.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.model.UsercenterGetgiftlist;
import com.zenvivel.venus.ui.gankv2.GankActivity;

class QuestionClickListener implements View.OnClickListener {
    /**
     * The gift row this listener was created for; its questiontype and questionid decide what is
     * launched.
     */
    final UsercenterGetgiftlist.UsercenterGetgiftlistDataGifts gift;
    final UserGiftListAdapter adapter;

    QuestionClickListener(UserGiftListAdapter giftListAdapter, UsercenterGetgiftlist.UsercenterGetgiftlistDataGifts usercenterGetgiftlistDataGifts) {
        adapter = giftListAdapter;
        gift = usercenterGetgiftlistDataGifts;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Types 21 and 2 both open with question_type 2, and type 1 opens with question_type 1;
        // any other type still opens GankActivity, but with no question extras.
        if (gift.questiontype == 21) {
            intent = new Intent(adapter.owner.getActivity(),
                    GankActivity.class);
            intent.putExtra("question_id", gift.questionid);
            intent.putExtra("question_type", 2);
        }
        else {
            intent = new Intent(adapter.owner.getActivity(),
                    GankActivity.class);
            if (gift.questiontype == 1) {
                intent.putExtra("question_id", gift.questionid);
                intent.putExtra("question_type", 1);
            } else if (gift.questiontype == 2) {
                intent.putExtra("question_id", gift.questionid);
                intent.putExtra("question_type", 2);
            }
        }
        if (intent != null)
            adapter.owner.startActivity(intent);
    }
}
