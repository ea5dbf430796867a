/*
 * Fills MallDetailsActivity's detail screen from an item-info reply. It stores the item's name,
 * id, large photo URL, price and money type on the activity, loads the photo, and sets the price
 * and stock labels. When the activity's openMode is 1 it also reshapes the bottom bar and opens
 * the buy dialog at once with showBuyDialog(false). A reply without an item changes nothing.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.ItemsGetiteminfo;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ItemDetailCallback extends ApiAsyncTask<ItemsGetiteminfo> {

    final MallDetailsActivity activity;

    ItemDetailCallback(MallDetailsActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    protected void onError(int errorCode, String hints) {
        super.onError(errorCode, hints);
    }

    @Override
    protected void onSuccess(ItemsGetiteminfo itemDetail) {
        ItemsGetiteminfo.ItemsGetiteminfoData itemData = itemDetail.data;
        if (itemData.item != null) {
            activity.itemName = itemData.item.itemname;
            activity.itemId = itemData.item.id_;
            // photo3 is only stored here; the image shown now comes from photo.
            activity.largePhotoUrl = itemData.item.photo3;
            // The gift_default drawable stays in scaleImage until the loaded image replaces it.
            new ImageLoader(activity.getImageCache()).load(itemData.item.photo)
                    .placeholder(activity.getResources().getDrawable(R.drawable.gift_default))
                    .into(activity.scaleImage);
            activity.nameText.setText(activity.itemName);
            activity.descriptionText.setText(itemData.item.description);
            activity.price = itemData.item.money;
            activity.moneyType = itemData.item.moneytype;
            int originPrice = itemData.item.oldmoney;
            // A positive oldmoney marks a discounted price: money 80, oldmoney 100 and moneyType 1
            // give 活动价：80元宝 and 原价：100元宝. Otherwise only 价格 is shown, and the original-price text
            // and its line are removed.
            if (originPrice > 0) {
                activity.moneyValueText.setText("活动价："
                        + String.valueOf(activity.price)
                        + (activity.moneyType == 1 ? "元宝" : "分贝"));
                activity.oldMoneyText.setText("原价："
                        + String.valueOf(originPrice)
                        + (activity.moneyType == 1 ? "元宝" : "分贝"));
            } else {
                activity.moneyValueText.setText("价格："
                        + String.valueOf(activity.price)
                        + (activity.moneyType == 1 ? "元宝" : "分贝"));
                activity.oldMoneyText.setVisibility(View.GONE);
                activity.oldMoneyLine.setVisibility(View.GONE);
            }
            // A leftnum of -1 clears the stock label, 0 shows 已售完, and any other value shows 剩余
            // plus the count, e.g. 5 gives 剩余5.
            int currentNum = itemData.item.leftnum;
            if (currentNum == -1) {
                activity.countText.setText("");
            } else if (currentNum == 0) {
                activity.countText.setText("已售完");
            } else {
                activity.countText.setText("剩余" + String.valueOf(currentNum));
            }
            if (activity.openMode == 1) {
                // The largess text is stretched to full width and shown only for moneyType 1;
                // INVISIBLE keeps its space otherwise. The invite text and buy button are removed
                // from the layout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.largessText
                        .getLayoutParams();
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                activity.largessText.setLayoutParams(params);
                activity.largessText
                        .setVisibility(activity.moneyType == 1 ? View.VISIBLE
                                : View.INVISIBLE);
                activity.inviteText.setVisibility(View.GONE);
                activity.buyButton.setVisibility(View.GONE);
                activity.showBuyDialog(false);
            }
        }
    }
}
