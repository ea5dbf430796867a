/*
 * Finishes a deferred item use. When the send tool reports a send with a flag, the item is applied
 * using the quantity, item id and position that UseConfirmListener saved on GiftWallActivity.
 */
package com.zenvivel.venus.ui.usercenter;

import com.zenvivel.venus.ui.gankv3.SendCallbackAdapter;

class GiftWallActionListener extends SendCallbackAdapter {

    final GiftWallActivity activity;

    GiftWallActionListener(GiftWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendWithFlag(int flagValue, String atFriendIds, String atFriendNicks, String mediaPath, String recordPath, boolean shareToDynamic) {
        // The mentions, media and share arguments are not used; only the flag is forwarded, as the
        // last argument.
        activity.applyItem(activity.storedIntOne,activity.storedIntTwo,activity.storedIntThree,flagValue);
    }
}
