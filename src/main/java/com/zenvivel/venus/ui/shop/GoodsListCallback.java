/*
 * Takes the response of an items list request and draws it into the owning ShopListFragment's mall
 * screen. onSuccess hides the progress bar, stores the data on the fragment, toggles the no-data
 * image and fills the top advertisement. It then builds three sections in turn (gold, point,
 * VIP-only), each from its own list. Each section clears its two column layouts, inflates one card
 * per item, tags the card with the item and its index, and alternates cards between the left and
 * right columns. The fragment is the shared state: this class writes its views and fields and
 * hands it every card and "more" click.
 */
package com.zenvivel.venus.ui.shop;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.ItemsGetlistbytype;
import com.zenvivel.venus.model.ItemsGetlistbytype.ItemsGetlistbytypeData;
import com.zenvivel.venus.model.ItemsGetlistbytype.ItemsGetlistbytypeDataFaceAd;
import com.zenvivel.venus.utli.ApiAsyncTask;

import java.util.List;

/**
 * Fills the gold, point and VIP sections of the mall with the loaded items.
 */
class GoodsListCallback extends ApiAsyncTask<ItemsGetlistbytype> {


    /**
     * Fragment whose views and listData field are written here; it is also the click listener
     * given to cards and to each section's "more" button.
     */
    final ShopListFragment owner;

    /**
     * The plain fragment goes to the ApiAsyncTask base, while shopList is where results are drawn;
     * the two may be the same object.
     */
    GoodsListCallback(ShopListFragment shopList, Fragment fragment) {
        super(fragment);
        owner = shopList;
    }

    /**
     * Cards are inflated with a null parent, so the layout_width and layout_height of the card
     * root are ignored. Each column's default layout params apply when addView attaches the card.
     */
    @SuppressLint("InflateParams")
    @Override
    protected void onSuccess(ItemsGetlistbytype result) {
        // Base handling runs first. The rest assumes result.data and all three item lists are
        // non-null; otherwise a NullPointerException is thrown.
        super.onSuccess(result);
        ItemsGetlistbytypeData data = result.data;

        owner.progressBar.setVisibility(View.GONE);

        owner.listData = data;

        // The placeholder image is shown only when all three lists are empty; any single non-empty
        // list hides it.
        if (data.itemsgold.size() == 0 && data.itemspoint.size() == 0 && data.itemsviponly.size() == 0) {
            owner.rootView.findViewById(R.id.mall_item_nodata_img).setVisibility(View.VISIBLE);
        } else {
            owner.rootView.findViewById(R.id.mall_item_nodata_img).setVisibility(View.GONE);
        }

        ItemsGetlistbytypeDataFaceAd face = data.face_ad;
        // Without a face_ad, the top image and VIP text keep whatever state they already had.
        if (face != null) {
            ImageLoader loader = new ImageLoader(owner.getHostState());
            loader.load(face.p).placeholder(0).into(owner.topAdImage);

            owner.topVipAdText.setVisibility(View.VISIBLE);
            owner.topVipAdText.setText("开通VIP，专享个性泡泡及尊贵特权！");
            // The remaining count is kept as the ad image's content description text.
            owner.topAdImage.setContentDescription(String.valueOf(face.leftnum));

        }

        List<Common.ItemBasicInfo> goldItems = data.itemsgold;
        if (goldItems.size() > 0) {
            View root = owner.rootView.findViewById(R.id.mall_item_layout_gold);
            root.setVisibility(View.VISIBLE);

            TextView typeText = (TextView) owner.rootView.findViewById(R.id.mall_item_gold_type);
            typeText.setText("元宝专区");

            LinearLayout leftLine = (LinearLayout) owner.rootView.findViewById(R.id.mall_item_gold_left);
            LinearLayout rightLine = (LinearLayout) owner.rootView.findViewById(R.id.mall_item_gold_right);
            // Clearing both columns first stops a repeated onSuccess from appending a second copy
            // of every card.
            leftLine.removeAllViews();
            rightLine.removeAllViews();

            owner.rootView.findViewById(R.id.mall_item_gold_more).setOnClickListener(owner);

            for (int i = 0; i < goldItems.size(); i++) {
                // A null parent is passed here; the card is attached to a column only at the end
                // of this iteration.
                View view = LayoutInflater.from(owner.getActivity()).inflate(R.layout.mall_good_item, null);
                GoodViewHolder holder = new GoodViewHolder(owner, view);
                // The card's tag carries its model object and the name view's tag carries its
                // index, so a click handler can recover both from the clicked card.
                view.setTag(goldItems.get(i));
                holder.name.setTag(i);

                // The content description holds the section number: 1 for gold cards, 2 for point
                // cards and 3 for VIP-only cards.
                holder.image.setContentDescription(String.valueOf(1));

                Common.ItemBasicInfo itemInfo = goldItems.get(i);
                holder.name.setText(itemInfo.itemname);

                // A leftnum of -1 shows no count and 0 shows the sold-out text. Any other value
                // shows the remaining count, e.g. 5 gives "剩余 5".
                if (itemInfo.leftnum == -1) {
                    holder.count.setText("");
                } else if (itemInfo.leftnum == 0) {
                    holder.count.setText("已售完");
                } else {
                    holder.count.setText("剩余 " + String.valueOf(itemInfo.leftnum));
                }

                // moneytype 1 takes the 元宝 suffix and any other value takes 分贝, e.g. money 30 with
                // moneytype 1 shows "30元宝".
                holder.price.setText(itemInfo.moneytype == 1 ? itemInfo.money + "元宝" : itemInfo.money + "分贝");

                // A positive oldmoney keeps the old price row visible and switches the label to
                // the sale wording; otherwise the row is hidden. Hiding never needs undoing,
                // because every card is freshly inflated.
                if (itemInfo.oldmoney > 0) {
                    holder.oldPrice.setText((itemInfo.moneytype == 1 ? itemInfo.oldmoney + "元宝" : itemInfo.oldmoney + "分贝"));
                    holder.priceLabel.setText("活动价：");
                } else {
                    holder.oldPriceLayout.setVisibility(View.GONE);
                    holder.priceLabel.setText("价格：");
                }

                ImageLoader loader = new ImageLoader(owner.getHostState());
                // Each card gets its own ImageLoader, with center-crop scaling so the photo fills
                // the image view.
                loader.load(itemInfo.photo).scaleType(ImageView.ScaleType.CENTER_CROP).placeholder(0).into(holder.image);

                ///< 偶数放左边 奇数放右边
                if (i % 2 == 0) {
                    leftLine.addView(view);
                } else {
                    rightLine.addView(view);
                }
            }

        } else {
            // An empty gold list hides the whole section, along with any cards left from an
            // earlier load.
            View root = owner.rootView.findViewById(R.id.mall_item_layout_gold);
            root.setVisibility(View.GONE);
        }

        List<Common.ItemBasicInfo> pointItems = data.itemspoint;
        // The point section repeats the gold steps with its own layout ids, its own title and
        // section number 2.
        if (pointItems.size() > 0) {
            View root = owner.rootView.findViewById(R.id.mall_item_layout_point);
            root.setVisibility(View.VISIBLE);

            TextView typeText = (TextView) owner.rootView.findViewById(R.id.mall_item_point_type);
            typeText.setText("分贝专区");

            LinearLayout leftLine = (LinearLayout) owner.rootView.findViewById(R.id.mall_item_point_left);
            LinearLayout rightLine = (LinearLayout) owner.rootView.findViewById(R.id.mall_item_point_right);
            // Here the listener is set before the columns are cleared; the order does not matter,
            // because removeAllViews only affects the two columns.
            owner.rootView.findViewById(R.id.mall_item_point_more).setOnClickListener(owner);
            leftLine.removeAllViews();
            rightLine.removeAllViews();

            for (int i = 0; i < pointItems.size(); i++) {
                View view = LayoutInflater.from(owner.getActivity()).inflate(R.layout.mall_good_item, null);
                GoodViewHolder holder = new GoodViewHolder(owner, view);
                view.setTag(pointItems.get(i));

                holder.name.setTag(i);
                holder.image.setContentDescription(String.valueOf(2));

                Common.ItemBasicInfo itemInfo = pointItems.get(i);
                holder.name.setText(itemInfo.itemname);

                if (itemInfo.leftnum == -1) {
                    holder.count.setText("");
                } else if (itemInfo.leftnum == 0) {
                    holder.count.setText("已售完");
                } else {
                    holder.count.setText("剩余 " + String.valueOf(itemInfo.leftnum));
                }

                holder.price.setText(itemInfo.moneytype == 1 ? itemInfo.money + "元宝" : itemInfo.money + "分贝");

                if (itemInfo.oldmoney > 0) {
                    holder.oldPrice.setText((itemInfo.moneytype == 1 ? itemInfo.oldmoney + "元宝" : itemInfo.oldmoney + "分贝"));
                    holder.priceLabel.setText("活动价：");
                } else {
                    holder.oldPriceLayout.setVisibility(View.GONE);
                    holder.priceLabel.setText("价格：");
                }

                ImageLoader loader = new ImageLoader(owner.getHostState());
                loader.load(itemInfo.photo).scaleType(ImageView.ScaleType.CENTER_CROP).placeholder(0).into(holder.image);

                ///< 偶数放左边 奇数放右边
                if (i % 2 == 0) {
                    leftLine.addView(view);
                } else {
                    rightLine.addView(view);
                }
            }
        } else {
            View root = owner.rootView.findViewById(R.id.mall_item_layout_point);
            root.setVisibility(View.GONE);
        }

        List<Common.ItemBasicInfo> vipOnlyItems = data.itemsviponly;
        // The VIP-only section repeats the same steps with its own ids and section number 3.
        if (vipOnlyItems.size() > 0) {
            View root = owner.rootView.findViewById(R.id.mall_item_layout_vip);
            root.setVisibility(View.VISIBLE);

            TextView typeText = (TextView) owner.rootView.findViewById(R.id.mall_item_vip_type);
            typeText.setText("VIP专区");

            LinearLayout leftLine = (LinearLayout) owner.rootView.findViewById(R.id.mall_item_vip_left);
            LinearLayout rightLine = (LinearLayout) owner.rootView.findViewById(R.id.mall_item_vip_right);
            owner.rootView.findViewById(R.id.mall_item_vip_more).setOnClickListener(owner);
            leftLine.removeAllViews();
            rightLine.removeAllViews();

            for (int i = 0; i < vipOnlyItems.size(); i++) {
                View view = LayoutInflater.from(owner.getActivity()).inflate(R.layout.mall_good_item, null);
                GoodViewHolder holder = new GoodViewHolder(owner, view);
                view.setTag(vipOnlyItems.get(i));
                holder.name.setTag(i);

                holder.image.setContentDescription(String.valueOf(3));

                Common.ItemBasicInfo itemInfo = vipOnlyItems.get(i);
                holder.name.setText(itemInfo.itemname);

                if (itemInfo.leftnum == -1) {
                    holder.count.setText("");
                } else if (itemInfo.leftnum == 0) {
                    holder.count.setText("已售完");
                } else {
                    holder.count.setText("剩余 " + String.valueOf(itemInfo.leftnum));
                }
                holder.price.setText(itemInfo.moneytype == 1 ? itemInfo.money + "元宝" : itemInfo.money + "分贝");

                if (itemInfo.oldmoney > 0) {
                    holder.oldPrice.setText((itemInfo.moneytype == 1 ? itemInfo.oldmoney + "元宝" : itemInfo.oldmoney + "分贝"));
                    holder.priceLabel.setText("活动价：");
                } else {
                    holder.oldPriceLayout.setVisibility(View.GONE);
                    holder.priceLabel.setText("价格：");
                }

                ImageLoader loader = new ImageLoader(owner.getHostState());
                loader.load(itemInfo.photo).scaleType(ImageView.ScaleType.CENTER_CROP).placeholder(0).into(holder.image);

                ///< 偶数放左边 奇数放右边
                if (i % 2 == 0) {
                    leftLine.addView(view);
                } else {
                    rightLine.addView(view);
                }
            }
        } else {
            // An empty VIP-only list hides that section, along with any earlier cards.
            View root = owner.rootView.findViewById(R.id.mall_item_layout_vip);
            root.setVisibility(View.GONE);
        }
    }

    /**
     * Failures are left entirely to the base class; none of the owner's views are changed here.
     */
    @Override
    protected void onError(int errorCode, String errMsg) {
        super.onError(errorCode, errMsg);

    }
}
