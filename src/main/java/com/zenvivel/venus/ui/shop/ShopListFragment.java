/*
 * Shows the shop's item list page. After the base fragment's content setup, it places the progress
 * bar, wires the top image and the VIP banner to its own click handler, and requests
 * items/getlistbytype with GoodsListCallback handling the reply. Clicking an item or the top image
 * opens MallDetailsActivity with a position, an id, a stock value and the whole listData as JSON.
 * The banner and the three "more" buttons open ShopOtherActivity with a bundle that picks the
 * area. When a detail screen returns a positive itemnum, the list is requested again.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.ItemsGetlistbytype;
import com.zenvivel.venus.utli.CommonUtils;

public class ShopListFragment extends BaseFragment implements
        View.OnClickListener {
    ProgressBar progressBar;

    /**
     * Serialized into every detail-screen intent; it must be non-null for a returned result to
     * trigger a reload.
     */
    public ItemsGetlistbytype.ItemsGetlistbytypeData listData;

    /**
     * Read from the nested extra_bundle argument, and 0 when that key is absent.
     */
    private int currentItemIndex;

    ImageView topAdImage;
    TextView topVipAdText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mall_list_item_new, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null here; only the nested bundle is checked for null.
        Bundle bundle = getArguments().getBundle("extra_bundle");
        if (bundle != null) {
            currentItemIndex = bundle.getInt("current_item", 0);
        }
    }


    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setHasOptionsMenu(true);
        progressBar = (ProgressBar) rootView.findViewById(R.id.mall_item_progress);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progressBar.getLayoutParams();
        // Pushes the spinner down by a third of the screen height, e.g. 300 px on a display 900 px
        // tall.
        params.topMargin = getResources().getDisplayMetrics().heightPixels / 3;
        progressBar.setLayoutParams(params);

        topAdImage = (ImageView) rootView.findViewById(R.id.shop_top_img_ad);
        topAdImage.setOnClickListener(this);

        topVipAdText = (TextView) rootView.findViewById(R.id.shop_top_vip_ad);
        topVipAdText.setOnClickListener(this);

        loadItems();
    }


    public void loadItems() {
        GoodsListCallback callback = new GoodsListCallback(this, this);
        ItemsGetlistbytype.Input input = new ItemsGetlistbytype.Input();
        // The parameters are fixed, so every call, including the reload after a purchase, asks for
        // the same list.
        input.setGroupid(11);
        input.setSubtype(0);
        input.setStartpage(-1);
        callback.send("items/getlistbytype", input);
    }

    @Override
    public void onClick(View v) {
        // This default intent and its TYPE_PROP bundle are used only by the banner and "more"
        // cases; the item and top-image cases replace the intent.
        Intent intent = new Intent(activity, ShopOtherActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(ShopMoreFragment.goodTypeKey, ShopMoreFragment.TYPE_PROP);
        switch (v.getId()) {

        case R.id.good_item_layout:
            // A clicked row carries its ItemBasicInfo as its tag, its position as the name view's
            // tag and its item id as the image's content description; parseInt throws
            // NumberFormatException if either text is not an integer.
            Common.ItemBasicInfo listItem = (Common.ItemBasicInfo) v.getTag();
            TextView mTextView = (TextView) v.findViewById(R.id.good_name);
            ImageView mImageView = (ImageView) v.findViewById(R.id.good_image);
            int itemPos = Integer.parseInt(mTextView.getTag().toString());
            int itemId = Integer.parseInt(mImageView.getContentDescription().toString());
            intent = new Intent(activity, MallDetailsActivity.class);
            intent.putExtra("item_groupid", 0);
            intent.putExtra("item_pos", itemPos);
            intent.putExtra("item_islargess", true);
            intent.putExtra("item_type", 1);
            intent.putExtra("item_left_num", listItem.leftnum);
            intent.putExtra("extra_tag", itemId);
            // If toJson throws, the stack trace is printed and the detail screen opens without
            // json_data.
            try {
                intent.putExtra("json_data", CommonUtils.toJson(listData));
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("resultcode", 100);
            // Request code 100 matches the resultcode extra; onActivityResult does not check the
            // code.
            startActivityForResult(intent, 100);
            break;

        case R.id.shop_top_img_ad:
            intent = new Intent(activity, MallDetailsActivity.class);
            // The top image's content description must parse as an integer; that value goes into
            // item_left_num while extra_tag is fixed at 4.
            int freeItemId = Integer.parseInt(v.getContentDescription().toString());
            intent.putExtra("item_groupid", 0);
            intent.putExtra("item_pos", 0);
            intent.putExtra("item_islargess", true);
            intent.putExtra("item_type", 1);
            intent.putExtra("item_left_num", freeItemId);
            intent.putExtra("extra_tag", 4);
            try {
                intent.putExtra("json_data", CommonUtils.toJson(listData));
            } catch (Exception e) {
                e.printStackTrace();
            }
            intent.putExtra("resultcode", 100);
            startActivityForResult(intent, 100);
            break;

        case R.id.shop_top_vip_ad:
            // Index, title and largess flag all travel inside the one bundle stored under TAG_KEY.
            bundle.putInt(ShopOtherActivity.INDEX_KEY, ShopOtherActivity.TYPE_VIP);
            bundle.putString(ShopOtherActivity.TITLE_KEY, "VIP特权");
            bundle.putBoolean("item_islargess", true);
            intent.putExtra(ShopOtherActivity.TAG_KEY, bundle);
            startActivity(intent);
            break;

        case R.id.mall_item_point_more:
            // The three "more" cases differ only in area type and title: TYPE_TWO for 分贝专区,
            // TYPE_ONE for 元宝专区 and TYPE_THREE for VIP专区.
            bundle.putInt(ShopOtherActivity.INDEX_KEY, ShopOtherActivity.TYPE_MORE);
            bundle.putInt(ShopMoreFragment.areaTypeKey, ShopMoreFragment.TYPE_TWO);
            bundle.putString(ShopOtherActivity.TITLE_KEY, "分贝专区");
            intent.putExtra(ShopOtherActivity.TAG_KEY, bundle);
            startActivity(intent);
            break;

        case R.id.mall_item_gold_more:
            bundle.putInt(ShopOtherActivity.INDEX_KEY, ShopOtherActivity.TYPE_MORE);
            bundle.putInt(ShopMoreFragment.areaTypeKey, ShopMoreFragment.TYPE_ONE);
            bundle.putString(ShopOtherActivity.TITLE_KEY, "元宝专区");
            intent.putExtra(ShopOtherActivity.TAG_KEY, bundle);
            startActivity(intent);
            break;

        case R.id.mall_item_vip_more:
            bundle.putInt(ShopOtherActivity.INDEX_KEY, ShopOtherActivity.TYPE_MORE);
            bundle.putInt(ShopMoreFragment.areaTypeKey, ShopMoreFragment.TYPE_THREE);
            bundle.putString(ShopOtherActivity.TITLE_KEY, "VIP专区");
            intent.putExtra(ShopOtherActivity.TAG_KEY, bundle);
            startActivity(intent);
            break;

        default:
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when a result intent came back, a list is already loaded and the intent
        // reports an itemnum above 0; the request and result codes are ignored.
        if (data != null &&
                listData != null &&
                data.getIntExtra("itemnum", 0) > 0) {
            loadItems();
        }
    }
}
