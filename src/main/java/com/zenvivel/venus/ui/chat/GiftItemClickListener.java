/*
 * Receives a tapped gift cell and the count it built up.
 */
package com.zenvivel.venus.ui.chat;

import android.view.View;

/**
 * 礼物显示对话框回调
 *
 */
public interface GiftItemClickListener {
    public void onItemClick(View v, int count);
}
