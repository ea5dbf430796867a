/*
 * Click listener for the package-item success dialog; it cancels the owning
 * ApplyPackageItemCallback2's dialog when one is set.
 */
package com.zenvivel.venus.ui.shop;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final ApplyPackageItemCallback2 parent;

    DialogCancelListener(ApplyPackageItemCallback2 applyPackageItemCallback2) {
        this.parent = applyPackageItemCallback2;
    }

    @Override
    public void onClick(View v) {
        if (parent.dialog != null) {
            parent.dialog.cancel();
        }
    }
}
