/*
 * Turns a send from the reply tool into a feedback request. The activity's selected index is
 * mapped to a feedback type code, and the time, photo and phone are passed on.
 */
package com.zenvivel.venus.ui.settings;

import com.zenvivel.venus.ui.gankv3.SendCallbackAdapter;

class FeedbackSubmitHelper extends SendCallbackAdapter {
	final FeedbackActivity activity;
	
	FeedbackSubmitHelper(FeedbackActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSendWithFlag(int time, String content, String location, String photo_,
			String phone, boolean isShowLocation) {
		// Indexes outside 0 to 4 keep type 0. For example, index 2 sends 50.
		int feedbackType = 0;
		switch(activity.index){
		case 0:
			feedbackType = 40;
			break;
		case 1:
			feedbackType = 10;
			break;
		case 2:
			feedbackType = 50;
			break;
		case 3:
			feedbackType = 30;
			break;
		case 4:
			feedbackType = 60;
			break;
		}
		activity.sendFeedback(
				feedbackType, "", 
				0, 
				photo_, 
				phone, 
				time);
	}
}
