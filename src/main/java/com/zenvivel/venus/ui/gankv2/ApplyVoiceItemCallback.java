/*
 * Handles the server reply to an items/applyvoiceitem request sent by GiftItemsFragment. On
 * success it passes the result to the fragment tagged "detail", hides the loading view, shows a
 * like animation with the chosen item's photo, reloads the item list and closes the picker. On
 * error it hides the loading view and shows the message as a toast if the activity is still alive.
 */
package com.zenvivel.venus.ui.gankv2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.ItemsApplyvoiceitem;
import com.zenvivel.venus.ui.argue.LikeAnimationFragment;
import com.zenvivel.venus.ui.gankv3.GankDetailFragment2;
import com.zenvivel.venus.ui.gankv3.GankDetailFragment3;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ApplyVoiceItemCallback extends ApiAsyncTask<ItemsApplyvoiceitem> {

    /**
     * Picker fragment whose views, photo URL and item loading this callback drives; it is kept
     * apart from the fragment handed to ApiAsyncTask.
     */
    final GiftItemsFragment giftFragment;
    /**
     * Voice type from the picker's arguments, forwarded unchanged to the detail fragment.
     */
    final int voiceType;

    ApplyVoiceItemCallback(GiftItemsFragment giftFragment, Fragment fragment, int voiceType) {
        super(fragment);
        this.giftFragment = giftFragment;
        this.voiceType = voiceType;
    }

    @Override
    protected void onSuccess(ItemsApplyvoiceitem result) {
        CommonUtils.log("apply voice item success");
        // The detail fragment is looked up when the reply arrives. If none is registered or it has
        // another type, both branches are skipped and only the picker's own UI is updated.
        Fragment fragment = giftFragment.getFragmentManager().findFragmentByTag("detail");
        if (fragment instanceof GankDetailFragment2) {
            GankDetailFragment2 detail = (GankDetailFragment2) fragment;
            detail.onGiftApplied(voiceType, result);
        }
        if (fragment instanceof GankDetailFragment3) {
            GankDetailFragment3 detail = (GankDetailFragment3) fragment;
            detail.addApplyVoiceItem(voiceType, result);
        }
        giftFragment.findChildView(R.id.items_loading).setVisibility(View.INVISIBLE);
        Bundle args = new Bundle();
        args.putString("photourl", giftFragment.photoUrl);
        // Adding to android.R.id.content lays the animation over the whole activity rather than
        // the picker's container.
        giftFragment.addFragment(giftFragment.activity, LikeAnimationFragment.class.getName(), args, "like_fragment",
                android.R.id.content);
        // Fetching the package list again makes the shown bag counts include the item just
        // applied.
        giftFragment.loadItems();
        // The picker is popped last because the steps above still use its fragment manager and
        // views.
        giftFragment.getFragmentManager().popBackStack();
    }

    @Override
    protected void onError(int code, String info) {
        super.onError(code, info);
        CommonUtils.log("apply voice item fail:" + info);
        giftFragment.findChildView(R.id.items_loading).setVisibility(View.INVISIBLE);
        // The toast needs a live activity, so it is skipped once the fragment is detached or the
        // activity is finishing.
        if (giftFragment.getActivity() != null && !giftFragment.getActivity().isFinishing()) {
            CommonUtils.showToast(giftFragment.getActivity(), info);
        }
    }
}
