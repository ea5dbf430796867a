/*
 * Handles the reply that lists the available backgrounds. It rebuilds the activity's static
 * background list from the response, then sets the static selected position from the entry whose
 * image equals the current background URL. Last, it refills the gallery adapter. The position is
 * written before the refill so the redrawn rows highlight the right item.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.UsercenterBackgroundimages;
import com.zenvivel.venus.model.UsercenterBackgroundimages.UsercenterBackgroundimagesData;
import com.zenvivel.venus.utli.ApiAsyncTask;

import java.util.ArrayList;

class BackgroundListCallback extends ApiAsyncTask<UsercenterBackgroundimages> {
	final UserCenterBackgroundV3Activity activity;
	BackgroundListCallback(UserCenterBackgroundV3Activity activity, Context context) {
		super(context);
		this.activity = activity;
	}
    @Override
    protected void onSuccess(UsercenterBackgroundimages response) {
    	
    	ArrayList<UsercenterBackgroundimagesData> data = response.getData();
		String image = UserCenterBackgroundV3Activity.backgroundUrl;
		
		// Clearing first keeps repeated replies from doubling the list. Each entry is copied field
		// by field into a new object.
		UserCenterBackgroundV3Activity.backgroundList.clear();
		for(int i=0;i<data.size();i++){	
			UsercenterBackgroundimagesData mgd = new UsercenterBackgroundimagesData();
			mgd.setBgname(data.get(i).bgname);
			mgd.setImage(data.get(i).image);
			mgd.setId_(data.get(i).id_);
			mgd.setThumb(data.get(i).thumb);
			UserCenterBackgroundV3Activity.backgroundList.add(mgd);
		}
		// Only the first matching image is used, so an id_ of 4 gives a selectedPosition of 3. If
		// nothing matches, selectedPosition keeps its previous value.
		for(int i=0;i<data.size();i++){	
			if(data.get(i).image.equals(image)){
				UserCenterBackgroundV3Activity.selectedPosition = data.get(i).id_-1;
				break;
			}
		}
		activity.adapter.clear();
		activity.adapter.addAll(UserCenterBackgroundV3Activity.backgroundList);
    }
    @Override
    protected void onError(int errorCode, String message) {
    	super.onError(errorCode, message);
    }
}
