/*
 * Shows the gift ranking of one channel; the channel id comes from the hosting activity's intent
 * under giftRankFmidKey, or -1 when that extra is absent. initContent installs GiftRankAdapter,
 * hides the list and requests the first page. Every call to setListShownInternal reloads, using
 * shown as the refresh flag. GiftRankCallback handles the replies.
 */
package com.zenvivel.venus.ui.channelv2;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.zenvivel.venus.model.FmUgiftrank;
import com.zenvivel.venus.model.FmUgiftrank.FmUgiftrankData;
import com.zenvivel.venus.model.FmUgiftrank.FmUgiftrankDataList;
import com.zenvivel.venus.ui.gankv2.GankBaseListFragment;

public class GiftRankFragment extends GankBaseListFragment<FmUgiftrankDataList> {

    public static String giftRankFmidKey = "gift_rank_fmid";

    FmUgiftrankData rankData;
    private int fmId = -1;

    @SuppressLint("InflateParams")
    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);

        fmId = getActivity().getIntent().getIntExtra(giftRankFmidKey, -1);

        getListView().setOnRefreshListener(bottomListener);
        getListView().setDividerHeight(0);

        itemsAdapter = new GiftRankAdapter(this, getActivity());
        setListShown(false);
        loadRank(true, true);
    }

    @Override
    public void setListShownInternal(boolean shown, boolean animate) {
        super.setListShownInternal(shown, animate);
        loadRank(shown, animate);
    }

    /**
     * 加载礼物排行
     */
    private void loadRank(boolean shown, boolean animate) {
        GiftRankCallback callback = new GiftRankCallback(this, getActivity(), shown);

        FmUgiftrank.Input input = new FmUgiftrank.Input();
        input.setFmid(fmId);
        // A refresh asks for start page -1; otherwise the request asks for the page after the
        // highlight index, e.g. page 3 after page 2.
        input.setStartpage(shown ? -1 : itemsAdapter.getHighlightIndex() + 1);

        callback.send("fm/ugiftrank", input);
    }
}
