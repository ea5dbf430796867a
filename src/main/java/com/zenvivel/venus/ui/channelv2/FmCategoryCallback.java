/*
 * Handles the category list response. It puts a "全部" entry with id -110 at the front of the list
 * and passes the list to ChannelCategoryFragment.buildCategoryTabs; ChannelItemClickListener
 * treats -110 as the signal to load recommendations.
 */
package com.zenvivel.venus.ui.channelv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FmGetcategory;
import com.zenvivel.venus.model.FmGetcategory.FmGetcategoryData;
import com.zenvivel.venus.utli.ApiAsyncTask;

import java.util.ArrayList;

class FmCategoryCallback extends ApiAsyncTask<FmGetcategory> {

    final ChannelCategoryFragment owner;

    FmCategoryCallback(ChannelCategoryFragment owner, Fragment fragment) {
        super(fragment);
        this.owner = owner;
    }

    @Override
    protected void onSuccess(FmGetcategory result) {
        super.onSuccess(result);
        ArrayList<FmGetcategoryData> datas = result.data;

        FmGetcategoryData q = new FmGetcategoryData();
        q.setCategory("全部");
        q.setId_(-110);

        // Inserting at index 0 makes "全部" the first tab; for example categories [A, B] become
        // ["全部", A, B].
        datas.add(0, q);

        owner.buildCategoryTabs(datas);
    }

    @Override
    protected void onError(int code, String error) {
        // Errors only go to ApiAsyncTask, and no tabs are built.
        super.onError(code, error);
    }

}
