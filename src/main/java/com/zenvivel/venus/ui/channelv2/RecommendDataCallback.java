/*
 * Handles the "fm/ufmhome" response for ChannelRecommendFragment2. The first success creates the
 * RecommendAdapter, attaches it to the list and shows the list. Later successes only pass the new
 * data to updateData, which replaces it and notifies the existing adapter.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;

import com.zenvivel.venus.model.FmUfmhome;
import com.zenvivel.venus.utli.ApiAsyncTask;

class RecommendDataCallback extends ApiAsyncTask<FmUfmhome> {

    final ChannelRecommendFragment2 owner;

    RecommendDataCallback(ChannelRecommendFragment2 owner, Context context) {
        super(context);

        this.owner = owner;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenvivel.venus.utli.ApiAsyncTask#onSuccess(java.lang.Object)
     */
    @Override
    protected void onSuccess(FmUfmhome ufmhome) {
        super.onSuccess(ufmhome);

        // A null recommendAdapter marks the first response, and only then is the adapter attached
        // and the list shown.
        if (owner.recommendAdapter == null) {
            owner.recommendAdapter = new RecommendAdapter(owner, ufmhome.data);
            owner.getListView().setAdapter(owner.recommendAdapter);

            owner.setListShown(true);
        } else {
            owner.recommendAdapter.updateData(ufmhome.data);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zenvivel.venus.utli.ApiAsyncTask#onError(int, java.lang.String)
     */
    @Override
    protected void onError(int code, String error) {
        // Errors only go to ApiAsyncTask, and the list keeps its current content.
        super.onError(code, error);
    }

}
