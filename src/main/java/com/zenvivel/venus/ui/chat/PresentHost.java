/*
 * Implemented by the activity hosting the gift picker to send and name.
 */
package com.zenvivel.venus.ui.chat;

public interface PresentHost {
    public void sendGift(String giftId, String img, int type7Id, int count,
            int payType);

    public String getTargetName();
}
