/*
 * Pairs a guide page image with its selected flag; the constructor argument decides the flag,
 * since the earlier assignment of false is overwritten.
 */
package com.zenvivel.venus.ui.channelv2;

import android.widget.ImageView;

/*
 * 指引页信息
 */
class ChannelGuidePageItem {

    final ChannelCreateGuideActivity activity;

    public ChannelGuidePageItem(ChannelCreateGuideActivity activity,
                                ImageView image, boolean selected) {
        this.activity = activity;
        this.selected = false;
        this.image = image;
        this.selected = selected;
    }

    /**
     * 是否选中
     */
    boolean selected;

    /**
     * 显示图片
     */
    ImageView image;
}
