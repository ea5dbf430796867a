package com.zenvivel.venus.ui.usercenter;

/**
 * One gift bubble on the received-gifts screen (UsercenterGiftActivity): an item picked up from
 * items/getpickinglist, an official gift or a lottery prize.
 */
class GiftSlot {
    int id;
    /** 1 from a user, 2 lottery, 3 official question-mark gift, 4 ham. */
    int type;
    String name;
    String photo;
    int resId;
    int bubbleId;
    String addMoney;
    int addMoneyType;
    int isAddMoney;
}
