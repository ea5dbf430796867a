/*
 * Finishes an item use that ItemUseClickListener deferred. The option chosen in the reply tool is
 * passed to useItem together with the stored quantity, id and position; text, url, name, extra and
 * flag are ignored.
 */
package com.zenvivel.venus.ui.shop;

import com.zenvivel.venus.ui.gankv3.SendCallbackAdapter;

class ReplyBubbleSelectListener extends SendCallbackAdapter {
    final PackageFragment fragment;

    ReplyBubbleSelectListener(PackageFragment packageFragment) {
        this.fragment = packageFragment;
    }

    @Override
    public void onSendWithFlag(int option, String text, String url, String name, String extra, boolean flag) {
        fragment.useItem(fragment.pendingQuantity, fragment.pendingItemId, fragment.pendingPosition, option);
    }
}
