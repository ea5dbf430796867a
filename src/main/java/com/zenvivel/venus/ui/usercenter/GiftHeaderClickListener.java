/*
 * Opens GiftWallActivity from the gift list header, passing the account id together with today's
 * and the total gift counts.
 */
package com.zenvivel.venus.ui.usercenter;

import com.zenvivel.venus.AppConfig;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.base.BaseFragment;

class GiftHeaderClickListener implements View.OnClickListener {
    final UserGiftFragment fragment;

    GiftHeaderClickListener(UserGiftFragment userGiftFragment) {
        fragment = userGiftFragment;
    }

    @Override
    public void onClick(View view) {
        // Pending new gifts are treated as seen only on the viewer's own account; the badge
        // becomes INVISIBLE, so it keeps its space in the header row.
        if (fragment.accountId == AppConfig.currentAccountId
                && fragment.newGiftCount > 0) {
            fragment.newGiftCount = 0;
            fragment.newGiftBadge.setVisibility(View.INVISIBLE);
        }
        Intent intent = new Intent(fragment.getActivity(),
                GiftWallActivity.class);
        intent.putExtra("account_id", fragment.accountId);
        intent.putExtra("todaygiftcount", fragment.todayGiftCount);
        intent.putExtra("totalgiftcount", fragment.totalGiftCount);
        fragment.startActivity(intent);
    }
}
