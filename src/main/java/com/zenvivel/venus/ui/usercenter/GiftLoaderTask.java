/*
 * Clears the on-disk image cache named diskcache in the background. It is reached through the
 * ClearCacheClickListener2 that created it, and it sends message 4 to the activity's handler
 * before starting and message 5 after finishing.
 */
package com.zenvivel.venus.ui.usercenter;

import com.zenvivel.venus.utli.BackgroundTask;

class GiftLoaderTask extends BackgroundTask<Void, Void, Void> {
	final ClearCacheClickListener2 outer;

	GiftLoaderTask(ClearCacheClickListener2 giftdatacontroller) {
		super();
		outer = giftdatacontroller;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		outer.activity.handler.sendEmptyMessage(4);
	}

	@Override
	protected Void doInBackground(Void avoid[])
	{
		// Runs in doInBackground, so the file deletion stays off the main thread.
		new com.android.lib.image.FileCache(outer.activity, "diskcache").clear();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		outer.activity.handler.sendEmptyMessage(5);
    }
}
