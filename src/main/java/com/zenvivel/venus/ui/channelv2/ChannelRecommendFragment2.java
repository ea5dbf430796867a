/*
 * Shows the channel home screen: recommended channels followed by newly added ones, fetched from
 * "fm/ufmhome". Each call to setListShownInternal sends a fresh request through
 * RecommendDataCallback, which creates or updates the RecommendAdapter and with it the data field.
 * When a screen started with REQUEST_CODE returns with isChangeKey set, the request is sent again
 * so that changed join states appear.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.FmUfmhome;
import com.zenvivel.venus.model.FmUfmhome.FmUfmhomeData;
import com.zenvivel.venus.ui.gankv2.GankBaseListFragment;

/**
 * 频道-> 首页
 *
 *
 */
public class ChannelRecommendFragment2 extends GankBaseListFragment<FmUfmhome> {

    /**
     * Holds the current home data; RecommendAdapter reads and replaces this field directly.
     */
    FmUfmhomeData data;

    public static int REQUEST_CODE = 100;

    public static String resultTagKey = "result_tag";

    public static String isChangeKey = "is_chnage";

    RecommendAdapter recommendAdapter;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);

        getListView().setOnEmptyViewListener(stateListener);
        getListView().setDividerHeight(0);
        getListView().setSelector(getResources().getDrawable(R.drawable.home_translucent_black));

        // This call sends the first request.
        setListShownInternal(true, true);
    }

    /**
     * RecommendAdapter attaches this listener to the header button, the row body and the join
     * button.
     */
    View.OnClickListener itemClickListener;

    @Override
    public void setListShownInternal(boolean shown, boolean animate) {
        super.setListShownInternal(shown, animate);

        FmUfmhome.Input i = new FmUfmhome.Input();
        // A new callback is created on each call, so every showing of the list asks the server
        // again.
        new RecommendDataCallback(this, getActivity()).send("fm/ufmhome", i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE) {
            if (data != null && data.getBooleanExtra(isChangeKey, false)) {
                setListShownInternal(true, true);
            }

        }
    }
}
