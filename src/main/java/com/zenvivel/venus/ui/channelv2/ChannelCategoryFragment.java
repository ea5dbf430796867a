/*
 * Shows a list of channels, either the recommended list or one category's channels, under a header
 * of category tabs. initContent assigns the adapter after ensureList has sent the fm/getcategory
 * request through FmCategoryCallback. buildCategoryTabs turns a category list into a header with
 * four tabs per row and starts the first page load. Later loads go through setListShownInternal,
 * which picks fm/unewlist or fm/uviewcategory by categoryId and pages with the adapter's highlight
 * index. Tab and row clicks all go to the one categoryClickListener.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.FmFollow;
import com.zenvivel.venus.model.FmGetcategory;
import com.zenvivel.venus.model.FmUnewlist;
import com.zenvivel.venus.model.FmUnewlist.FmUnewlistData;
import com.zenvivel.venus.model.FmUrecommendlist;
import com.zenvivel.venus.model.FmUviewcategory;
import com.zenvivel.venus.model.FmUviewcategory.FmUviewcategoryData;
import com.zenvivel.venus.ui.gankv2.GankBaseListFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelCategoryFragment extends GankBaseListFragment<Common.FmInfo> {
    // -110 selects the recommended list instead of a category
    int categoryId = -110;
    /**
     * This intent extra key is static and not final. initContent reads categoryId from it.
     */
    public static String categoryTypeExtra = "channel_categroy_type";
    /**
     * UnewlistCallback replaces this on a refresh and appends to its fms on later pages.
     */
    FmUnewlistData recommendData;
    FmUviewcategoryData categoryData;
    /**
     * A single listener instance is shared by every tab and every row.
     */
    View.OnClickListener categoryClickListener = new ChannelItemClickListener(this);
    /**
     * Tabs are kept in build order, so index 0 is the first entry of the category list.
     */
    List<TextView> categoryViews = new ArrayList<TextView>();

    @Override
    protected void initContent(Bundle savedInstance) {
        super.initContent(savedInstance);
        getListView().setDividerHeight(0);
        getListView().setSelector(getResources().getDrawable(R.drawable.home_translucent_black));
        getListView().setOnRefreshListener(bottomListener);
        // When the extra is missing, the default of -110 selects the recommended list.
        categoryId = getActivity().getIntent().getIntExtra(categoryTypeExtra, -110);

        // The category request is sent first. Its result builds the tab header and triggers the
        // first channel load.
        ensureList();
        setListShown(false);
        itemsAdapter = new ChannelCategoryAdapter(this, getActivity());
    }
    @Override
    public void setListShownInternal(boolean forceRefresh, boolean animation) {
        // The base class runs first, then the page is fetched from the source that categoryId
        // selects.
        super.setListShownInternal(forceRefresh, animation);
        if (categoryId == -110) {
            loadRecommend(forceRefresh, animation);
        } else {
            loadCategoryChannels(forceRefresh, animation);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from the start only when the started screen returned data, the fragment is added, and the
        // isChangeKey flag is set.
        if (data != null && isAdded() && requestCode == ChannelRecommendFragment2.REQUEST_CODE) {
            boolean isNeedRefresh = data.getBooleanExtra(ChannelRecommendFragment2.isChangeKey, false);
            if (isNeedRefresh) {
                setListShownInternal(true, false);
            }
        }
    }

    /**
     * A forced refresh asks for start page -1. Otherwise it asks for the page after the last one
     * loaded: if UnewlistCallback stored page 2 as the highlight index, the request asks for 3.
     */
    void loadRecommend(boolean forceRefresh, boolean animation) {
        final ApiAsyncTask<FmUnewlist> callback = new UnewlistCallback(this, getActivity(), forceRefresh);

        final FmUrecommendlist.Input params = new FmUrecommendlist.Input();
        params.setStartpage(forceRefresh ? -1 : itemsAdapter.getHighlightIndex() + 1);
        callback.send("fm/unewlist", params);
    }

    /**
     * The flag sent is the opposite of the current state: follow 0 sends 1, and any other value
     * sends 0. FollowFmCallback receives the original state and the channel id.
     */
    void followChannel(int fmid, int follow) {
        final ApiAsyncTask<FmFollow> callback = new FollowFmCallback(this, this, follow, fmid);

        final FmFollow.Input params = new FmFollow.Input();
        params.setFmid(fmid);
        params.setFollow(follow == 0 ? 1 : 0);
        callback.send("fm/follow", params);
    }

    /**
     * Hides the list while the categories load.
     */
    private void ensureList() {
        setListShown(false);
        ApiAsyncTask<FmGetcategory> callback = new FmCategoryCallback(this, this);
        final FmGetcategory.Input params = new FmGetcategory.Input();
        callback.send("fm/getcategory", params);
    }

    /**
     * Builds a header of category tabs laid out four per row. Each tab is (screen width − 40dp) /
     * 4 wide: 20dp of side padding plus four 5dp right margins make up the 40dp. For example, a
     * 1080px screen at density 3 gives (1080 − 120) / 4 = 240px per tab, and 90px tall.
     */
    void buildCategoryTabs(ArrayList<FmGetcategory.FmGetcategoryData> list) {
        final LinearLayout tabContainer = new LinearLayout(getActivity());
        tabContainer.setOrientation(LinearLayout.VERTICAL);
        final int padding = CommonUtils.dpToPx(10, getActivity());
        final int itemPadding = CommonUtils.dpToPx(5, getActivity());
        tabContainer.setPadding(padding, 0, padding, itemPadding);        
        LinearLayout rowContainer = null;
        final int fullwidth = getResources().getDisplayMetrics().widthPixels;
        final int itemwidth = (fullwidth - CommonUtils.dpToPx(40, getActivity())) / 4;
        final LinearLayout.LayoutParams itemparams = new LinearLayout.LayoutParams(
                itemwidth, CommonUtils.dpToPx(30, getActivity()));
        itemparams.rightMargin = itemPadding;
        itemparams.topMargin = itemPadding;
        final LinearLayout.LayoutParams rowparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < list.size(); i++) {
            // Every fourth index starts a new row, so items 0–3 fill the first row and items 4–7
            // the second.
            if (i % 4 == 0) {
                rowContainer = new LinearLayout(getActivity());
                rowContainer.setLayoutParams(rowparams);
                tabContainer.addView(rowContainer);
            }

            final TextView tab = new TextView(getActivity());
            tab.setText(list.get(i).category);
            // The tag carries the category id. Every tab shares the view id
            // R.id.channel_category_id.
            tab.setTag(list.get(i).id_);
            tab.setId(R.id.channel_category_id);
            tab.setTextSize(12);
            tab.setGravity(Gravity.CENTER);
            // A tab whose id_ equals categoryId gets the red background with white text. The
            // others get the outlined style and g3 text.
            tab.setBackgroundResource(categoryId == list.get(i).id_ ? R.drawable.com_btn_red : R.drawable.com_btn_line_white);
            tab.setTextColor(categoryId == list.get(i).id_ ? Color.WHITE : getResources().getColor(R.color.g3));
            tab.setLayoutParams(itemparams);
            tab.setOnClickListener(categoryClickListener);
            categoryViews.add(tab);
            rowContainer.addView(tab);
        }
        getListView().addHeaderView(tabContainer);

        // The first tab is styled as selected exactly when categoryId is -110, and this overrides
        // the match made in the loop. The list must be non-empty, since get(0) on an empty list
        // throws IndexOutOfBoundsException.
        categoryViews.get(0).setBackgroundResource(categoryId == -110 ? R.drawable.com_btn_red : R.drawable.com_btn_line_white);
        categoryViews.get(0).setTextColor(categoryId == -110 ? Color.WHITE : getResources().getColor(R.color.g3));
        // The first page is loaded only after the header exists, and always as a forced refresh.
        if (categoryId == -110) {
            loadRecommend(true, false);
        } else {
            loadCategoryChannels(true, true);
        }
    }

     /**
      * Uses the same paging as loadRecommend: start page -1 on refresh, otherwise the last loaded
      * page plus one. It also sends categoryId.
      */
     final void loadCategoryChannels(boolean forceRefresh, boolean animation) {
        final ApiAsyncTask<FmUviewcategory> callback = new UviewCategoryCallback(this, getActivity(), forceRefresh);

        final FmUviewcategory.Input params = new FmUviewcategory.Input();        
        params.setCategoryid(categoryId);
        params.setStartpage(forceRefresh ? -1 : itemsAdapter.getHighlightIndex() + 1);
        callback.send("fm/uviewcategory", params);
    }
}
