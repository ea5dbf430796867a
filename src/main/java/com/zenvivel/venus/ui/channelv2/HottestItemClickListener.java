/*
 * Opens the tapped channel from the popularity list: the item is read from the AdapterView's own
 * adapter, and its id is passed to CommonUtils.openChannel.
 */
package com.zenvivel.venus.ui.channelv2;

import android.view.View;
import android.widget.AdapterView;

import com.zenvivel.venus.model.FmUpoprank.FmUpoprankDataList;
import com.zenvivel.venus.utli.CommonUtils;

class HottestItemClickListener implements AdapterView.OnItemClickListener {

    final ChannelHottestFragment fragment;

    HottestItemClickListener(ChannelHottestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes every clickable row holds an FmUpoprankDataList.
        FmUpoprankDataList data = (FmUpoprankDataList) parent
                .getAdapter()
                .getItem(position);
        CommonUtils.openChannel(fragment.getActivity(), data.id_);
    }

}
