/*
 * Opens a confirm popup for ignoring one list row. Its positive button is a
 * ConfirmRejectClickListener that reads this object's fields, and that listener's RejectCallback
 * removes the row on success.
 */
package com.zenvivel.venus.ui.gankv2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.PopupConfig;

/**
 * 点击时弹出忽略确认对话框的监听器
 */
public class RejectDialogClickListener implements View.OnClickListener {

    /**
     * dialog is kept so ConfirmRejectClickListener can cancel it. questionId, item, context and
     * adapter are read later by the confirm listener and RejectCallback.
     */
    final AgainstFragment page;
    Dialog dialog = null;
    int questionId;
    int index;
    Context context;
    private String title;
    BaseListAdapter adapter;
    Object item;

    public RejectDialogClickListener(AgainstFragment page,Context context, int questionid, String title, int index, BaseListAdapter adapterList) {
        this.page = page;
        this.context = context;
        this.questionId = questionid;
        this.title = title;
        this.index = index;
        this.adapter = adapterList;
        // The item itself is captured rather than only the index, so a later removal finds this
        // row even if rows before it were removed meanwhile.
        this.item = adapterList.getItem(index);
    }

    @Override
    public void onClick(View v) {

        PopupConfig popupConfig = new PopupConfig();
        popupConfig.setNegativeText(title);
        popupConfig.setMessage(page.getString(R.string.dialog_close));
        popupConfig.setPositiveListener(new ConfirmRejectClickListener(this));
        // With no attached activity no popup is made, and on a first click nothing is shown.
        if (page.activity != null) {
            dialog = page.activity.showPopup(popupConfig);
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

}
