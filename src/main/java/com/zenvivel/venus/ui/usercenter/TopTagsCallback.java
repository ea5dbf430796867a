/*
 * Shows a user's top tags in the home fragment's four fixed circle views. A missing or empty list
 * hides the tag area. Otherwise the area is shown, and each returned tag name is written in order
 * to the view at the same index, which is made visible.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.view.View;

import com.zenvivel.venus.model.UtagsGettoputags;
import com.zenvivel.venus.model.UtagsGettoputags;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.circularbutton.CircleTextView;

class TopTagsCallback extends ApiAsyncTask<UtagsGettoputags> {

	final UserCenterHomeFragment home;
	
	TopTagsCallback(UserCenterHomeFragment home, Context context){
		super(context);
		this.home = home;
	}

	@Override
	protected void onSuccess(UtagsGettoputags data) {
		super.onSuccess(data);
		
		CircleTextView[] circleViews={home.firstTagView,home.secondTagView,home.thirdTagView,home.fourthTagView};
		if(data.data==null||data.data.list.size()==0){
			home.hideTopTags(true);
		}else{
			home.hideTopTags(false);
			// Views past the returned count are not touched here, so with two tags the third and
			// fourth views keep their earlier state.
			for(int i=0;i<data.data.list.size();i++){
				UtagsGettoputags.UtagsGettoputagsDataList tags=data.data.list.get(i);
				circleViews[i].setVisibility(View.VISIBLE);
				circleViews[i].setTextValue(tags.utname);
			}
		}
	}

	@Override
	protected void onError(int errorCode, String description) {
		super.onError(errorCode, description);
	}

}
