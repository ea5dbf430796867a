/*
 * Loads the user's color data into UsersSetvColorActivity. It stores the list and the current
 * color, updates the hints, rebuilds the color id, name and time-left lists, redraws the color
 * views and shows the scroll view. None of this runs once the activity is finishing.
 */
package com.zenvivel.venus.ui.settings;

import android.content.Context;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.UsersGetvcolorlist;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class VColorListCallback extends ApiAsyncTask<UsersGetvcolorlist> {
	final UsersSetvColorActivity activity;
	
	VColorListCallback(UsersSetvColorActivity activity,Context context){
		super(context);
		this.activity = activity;
	}
	
	@Override
	protected void onSuccess(UsersGetvcolorlist result) {
		if(!activity.isFinishing()){
			activity.colorList = result.data;
			activity.selectedColor = result.data.vcolor;
			activity.updateHints();
			// The three lists are cleared first, so a reload does not add duplicates.
			activity.colorIds.clear();
			activity.colorNames.clear();
			activity.leftSeconds.clear();
			for(int i=0;i<activity.colorList.getColors().size();i++){
				// Only colors with id 200 or above are kept. The same index i reads colors, names
				// and lefttime, so names and lefttime must be at least as long as colors.
				if(activity.colorList.getColors().get(i)>=200){
					activity.colorIds.add(activity.colorList.getColors().get(i));
					activity.colorNames.add(activity.colorList.getNames().get(i));
					activity.leftSeconds.add(activity.colorList.getLefttime().get(i));
				}
			}
			activity.refreshColorViews();
			activity.findViewById(R.id.user_vcolor_scrollview).setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected void onError(int code, String message) {
		super.onError(code, message);
		if(!activity.isFinishing()){
			CommonUtils.showToast(activity, message);
		}
	}
}
