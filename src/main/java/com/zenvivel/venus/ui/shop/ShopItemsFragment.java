/*
 * Shop screen fragment that inflates the mall layout, places the loading indicator, wires the two
 * top advertisement views and requests the item list for the mall sections. The response goes to a
 * MallSectionsCallback built with this fragment. onClick routes every click by view id. An item
 * card or the top image ad opens CountenanceDetailsActivity for a result. A section "more" button
 * or the VIP banner opens ShopOtherActivity with a bundle describing that page. onClick reads
 * faceAd and baseUrl to build those intents.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import com.zenvivel.venus.model.ItemsGetlistbytype.ItemsGetlistbytypeData;
import com.zenvivel.venus.model.ItemsGetlistbytype.ItemsGetlistbytypeDataFaceAd;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * A simple {@link BaseFragment} subclass.
 */
public class ShopItemsFragment extends BaseFragment implements
        View.OnClickListener {

    TextView topVipAd;
    ImageView topAdImage;
    ProgressBar progressBar;
    /**
     * Top advertisement item whose ids and price go into the detail intent when the top image is
     * clicked; it must be set before that click.
     */
    ItemsGetlistbytypeDataFaceAd faceAd;
    public ItemsGetlistbytypeData data;
    /**
     * Prefix for icon URLs: onClick appends "p/face/" and a face group id, so group id 7 gives
     * baseUrl + "p/face/7".
     */
    String baseUrl;
    /**
     * Read from the fragment arguments in onViewCreated; it stays 0 when absent.
     */
    private int currentItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is inherited from BaseFragment; initContent looks up all of its views from it.
        rootView = inflater.inflate(R.layout.mall_list_item_new, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are expected to hold a nested bundle under "extra_bundle". When that
        // bundle is absent, currentItem keeps its default of 0.
        Bundle args = getArguments().getBundle("extra_bundle");
        if (args != null) {
            currentItem = args.getInt("current_item", 0);
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setHasOptionsMenu(true);
        progressBar = (ProgressBar) rootView.findViewById(R.id.mall_item_progress);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The indicator is pushed down by a third of the screen height; a 1920 px tall screen
        // gives a 640 px top margin.
        int topMagin = dm.heightPixels / 3;
        // This cast requires the progress bar's parent to be a LinearLayout; any other parent type
        // throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progressBar
                .getLayoutParams();
        params.topMargin = topMagin;
        // Setting the params again makes the view apply the changed margin on the next layout
        // pass.
        progressBar.setLayoutParams(params);

        // 顶部广告
        topAdImage = (ImageView) rootView.findViewById(R.id.shop_top_img_ad);
        // Both top ad views share this fragment's onClick, which tells them apart by view id.
        topAdImage.setOnClickListener(this);
        topVipAd = (TextView) rootView.findViewById(R.id.shop_top_vip_ad);
        topVipAd.setOnClickListener(this);

        loadItems();
    }

    /**
     * Sends an items/getlistbytype request with group 12, subtype 0 and start page -1. The
     * callback gets this fragment for both of its constructor arguments. The method is public, so
     * it can be called again to reload.
     */
    public void loadItems() {
        ApiAsyncTask<ItemsGetlistbytype> task = new MallSectionsCallback(this, this);
        ItemsGetlistbytype.Input input = new ItemsGetlistbytype.Input();
        input.setGroupid(12);
        input.setSubtype(0);
        input.setStartpage(-1);
        task.request("items/getlistbytype", input);
    }

    @Override
    public void onClick(View view) {

        // The intent and args are built on every click but used only by the "more" and VIP banner
        // branches; the detail branches build their own intent.
        Intent intent = new Intent(activity, ShopOtherActivity.class);
        Bundle args = new Bundle();

        // Every ShopOtherActivity launch from this method carries the countenance goods type.
        args.putInt(ShopMoreFragment.goodTypeKey, ShopMoreFragment.TYPE_COUNTENANCE);
        Intent detailInten = null;
        switch (view.getId()) {
            case R.id.good_item_layout:
                // A card click relies on the card's tag holding its ItemBasicInfo and the
                // good_name view's tag holding its index, as GoodsListCallback sets them. A
                // missing name tag makes toString throw.
                Common.ItemBasicInfo itemInfo = (Common.ItemBasicInfo) view.getTag();
                TextView tv = (TextView) view.findViewById(R.id.good_name);
                int pos = Integer.parseInt(tv.getTag().toString());
                detailInten = new Intent(getActivity(), CountenanceDetailsActivity.class);
                // The icon URL joins baseUrl, "p/face/" and the item's face group id.
                String iconContentUrl = baseUrl + "p/face/"
                        + itemInfo.facegroupid;
                // Request code 101 is passed to startActivityForResult and is also sent as the
                // "resultcode" extra.
                detailInten.putExtra("resultcode", 101);
                detailInten.putExtra("item_id", itemInfo.id_);
                detailInten.putExtra("item_isbuyed", itemInfo.isbuyed);
                detailInten.putExtra("item_money", itemInfo.money);
                detailInten.putExtra("item_icon_url", iconContentUrl);
                detailInten.putExtra("item_description", itemInfo.description);
                detailInten.putExtra("item_money_type", itemInfo.moneytype);
                detailInten.putExtra("item_name", itemInfo.itemname);
                detailInten.putExtra("item_pos", pos);
                detailInten.putExtra("item_group_id", itemInfo.facegroupid);
                detailInten.putExtra("item_old_money", itemInfo.oldmoney);
                detailInten.putExtra("item_left_item", itemInfo.leftnum);
                // item_type 0 marks a list card; the top ad sends 1 instead, with position -1.
                detailInten.putExtra("item_type", 0);
                startActivityForResult(detailInten, 101);
                break;

            case R.id.mall_item_gold_more:
                // Each "more" branch opens the more page with its own area type and section title,
                // plus the face URL prefix.
                args.putInt(ShopOtherActivity.INDEX_KEY, ShopOtherActivity.TYPE_MORE);
                // 一区
                args.putInt(ShopMoreFragment.areaTypeKey, ShopMoreFragment.TYPE_ONE);
                args.putString(ShopOtherActivity.TITLE_KEY, "元宝专区");
                args.putString(ShopMoreFragment.countenanceKey, baseUrl + "p/face/");
                intent.putExtra(ShopOtherActivity.TAG_KEY, args);
                startActivity(intent);
                break;
            case R.id.mall_item_point_more:
                args.putInt(ShopOtherActivity.INDEX_KEY, ShopOtherActivity.TYPE_MORE);
                // 二区
                args.putInt(ShopMoreFragment.areaTypeKey, ShopMoreFragment.TYPE_TWO);
                args.putString(ShopOtherActivity.TITLE_KEY, "分贝专区");
                args.putString(ShopMoreFragment.countenanceKey, baseUrl
                        + "p/face/");
                intent.putExtra(ShopOtherActivity.TAG_KEY, args);
                startActivity(intent);
                break;
            case R.id.mall_item_vip_more:
                args.putInt(ShopOtherActivity.INDEX_KEY, ShopOtherActivity.TYPE_MORE);
                // 三区
                args.putInt(ShopMoreFragment.areaTypeKey, ShopMoreFragment.TYPE_THREE);
                args.putString(ShopOtherActivity.TITLE_KEY, "VIP专区");
                args.putString(ShopMoreFragment.countenanceKey, baseUrl
                        + "p/face/");
                intent.putExtra(ShopOtherActivity.TAG_KEY, args);
                startActivity(intent);
                break;
            case R.id.shop_top_img_ad:
                // The top ad reads faceAd instead of a view tag. Unlike a card click, it sends no
                // old price or remaining count extras.
                String adIconUrl = baseUrl + "p/face/" + faceAd.facegroupid;
                detailInten = new Intent(getActivity(), CountenanceDetailsActivity.class);
                detailInten.putExtra("resultcode", 101);
                detailInten.putExtra("item_id", faceAd.id_);
                detailInten.putExtra("item_isbuyed", faceAd.isbuyed);
                detailInten.putExtra("item_money", faceAd.money);
                detailInten.putExtra("item_icon_url", adIconUrl);
                detailInten.putExtra("item_description", faceAd.description);
                detailInten.putExtra("item_money_type", faceAd.moneytype);
                detailInten.putExtra("item_name", faceAd.itemname);
                detailInten.putExtra("item_pos", -1);
                detailInten.putExtra("item_type", 1);
                detailInten.putExtra("item_group_id", faceAd.facegroupid);
                startActivityForResult(detailInten, 101);
                break;
            case R.id.shop_top_vip_ad:
                // The VIP banner opens the VIP page instead of a more page and sets item_islargess
                // to true.
                args.putInt(ShopOtherActivity.INDEX_KEY, ShopOtherActivity.TYPE_VIP);
                args.putString(ShopOtherActivity.TITLE_KEY, "VIP特权");
                args.putBoolean("item_islargess", true);
                intent.putExtra(ShopOtherActivity.TAG_KEY, args);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
