/*
 * Handles the reply to an items/buy2applyitem request, in which the selected item is bought and
 * applied in one call. On success it hands the result to the fragment tagged "detail", hides the
 * loading view, plays the like animation with the item photo and pops the picker. Unlike the
 * apply-only callback, it does not reload the item list first. On error it hides the loading view
 * and toasts the message while the activity is alive.
 */
package com.zenvivel.venus.ui.gankv2;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.ItemsBuy2applyitem;
import com.zenvivel.venus.ui.argue.LikeAnimationFragment;
import com.zenvivel.venus.ui.gankv3.GankDetailFragment2;
import com.zenvivel.venus.ui.gankv3.GankDetailFragment3;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class BuyApplyItemCallback extends ApiAsyncTask<ItemsBuy2applyitem> {

    /**
     * Picker fragment that started the purchase and supplies the loading view and the photo URL.
     */
    final GiftItemsFragment giftFragment;

    /**
     * Voice type from the picker's arguments, passed on to the detail fragment.
     */
    final int voiceType;

    BuyApplyItemCallback(GiftItemsFragment f, Fragment fragment, int voiceType) {
        super(fragment);
        giftFragment = f;
        this.voiceType = voiceType;
    }

    @Override
    protected void onSuccess(ItemsBuy2applyitem result) {
        CommonUtils.log("buy and apply voice item success");
        // If no fragment is tagged "detail", or it is neither detail type, only the picker's UI is
        // updated.
        Fragment fragment = giftFragment.getFragmentManager().findFragmentByTag("detail");
        if (fragment instanceof GankDetailFragment2) {
            GankDetailFragment2 detail = (GankDetailFragment2) fragment;
            detail.onGiftBought(voiceType, result);
        }
        if (fragment instanceof GankDetailFragment3) {
            GankDetailFragment3 detail = (GankDetailFragment3) fragment;
            detail.addBuyVoiceItem(voiceType, result);
        }
        giftFragment.findChildView(R.id.items_loading).setVisibility(View.INVISIBLE);
        Bundle args = new Bundle();
        args.putString("photourl", giftFragment.photoUrl);
        // The animation is added over the whole activity content, not inside the picker.
        giftFragment.addFragment(giftFragment.activity, LikeAnimationFragment.class.getName(), args, "like_fragment",
                android.R.id.content);
        giftFragment.getFragmentManager().popBackStack();
    }

    @Override
    protected void onError(int code, String info) {
        CommonUtils.log("buy and apply voice item fail:" + info);
        super.onError(code, info);
        giftFragment.findChildView(R.id.items_loading).setVisibility(View.INVISIBLE);
        // The toast is only shown when the activity exists and is not finishing.
        if (giftFragment.getActivity() != null && !giftFragment.getActivity().isFinishing()) {
            CommonUtils.showToast(giftFragment.getActivity(), info);
        }
    }

}
