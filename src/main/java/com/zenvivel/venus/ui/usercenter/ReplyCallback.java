/*
 * Finishes a reply sent from the photo viewer. Errors show the server message as a toast. A
 * success updates the page's detail fragment, the bottom bar and the reply tool, but only while
 * the user is still on the page the reply came from.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;

import com.zenvivel.venus.model.MessagesSend;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

class ReplyCallback extends ApiAsyncTask<MessagesSend> {

	final PhotoDetailActivity activity;
	final int position;
	
	ReplyCallback(PhotoDetailActivity activity, Context context, int position) {
		super(context);
		this.activity = activity;
		this.position = position;
	}

	@Override
	protected void onError(int status, String message) {
		super.onError(status, message);
		CommonUtils.showToast(activity, message);
	}
	
	@Override
	protected void onSuccess(MessagesSend t) {
		// The position is captured at construction, so a result that arrives after the user has
		// paged away is dropped.
		if (position == activity.position) {
			// With FragmentPagerAdapter, instantiateItem returns the fragment it already manages
			// for this page, found by its tag.
			GankDetailFragment fragment = (GankDetailFragment) activity.photoPager.getAdapter().instantiateItem(activity.photoPager,
					position);
			if (fragment != null) {
				fragment.onMessageSent(t.data);
			}
			activity.updateBottomBar();
			// The reply tool is looked up by its tag and reset only when it is attached.
			ReplyToolFragment gsf = (ReplyToolFragment) activity.getSupportFragmentManager().findFragmentByTag("reply_tool_fragment");
			if (gsf != null) {
				gsf.resetSend();
			}
		}
	}	
}
