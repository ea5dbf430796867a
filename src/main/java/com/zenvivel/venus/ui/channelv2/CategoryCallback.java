package com.zenvivel.venus.ui.channelv2;

import android.support.v4.app.Fragment;

import com.zenvivel.venus.model.FmGetcategory;
import com.zenvivel.venus.utli.ApiAsyncTask;

import java.util.ArrayList;

/* 请求回调 */
class CategoryCallback extends ApiAsyncTask<FmGetcategory> {
	final ChannelCategoryFragment2 outer;
	CategoryCallback(ChannelCategoryFragment2 outer, Fragment frag) {
		super(frag);
		this.outer = outer;
	}

	@Override
	protected void onSuccess(FmGetcategory result) {
		super.onSuccess(result);
		ArrayList<FmGetcategory.FmGetcategoryData> data = result.data;
		// With no category passed in, the first entry becomes selected and the second is kept as
		// secondCategoryId when there is one.
		if (outer.selectedCategoryId == -1){
			outer.selectedCategoryId = data.get(0).getId_();
			if (data.size() > 1) {
				outer.secondCategoryId = data.get(1).getId_();
			}
		}
		outer.categoryAdapter.addAll(data);
		outer.categoryList.notifyDataChangedWithEmpty();
		outer.categoryList.setAdapter(outer.categoryAdapter);
		// The channel list loads only after the categories arrive.
		outer.loadFmList(true);
	}

	@Override
	protected void onError(int errorCode, String message) {
		super.onError(errorCode, message);
	}
}
