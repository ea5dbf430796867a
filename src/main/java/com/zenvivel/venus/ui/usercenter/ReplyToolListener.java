/*
 * Forwards a send from the reply tool to the activity as a text message of the given type. The
 * media uris, picture and quick flag are not passed on.
 */
package com.zenvivel.venus.ui.usercenter;

import com.zenvivel.venus.ui.gankv3.SendCallbackAdapter;

class ReplyToolListener extends SendCallbackAdapter {

	final PhotoDetailActivity activity;
	
	ReplyToolListener(PhotoDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSendWithFlag(int type, String cameravoiceuri,
			String localpictureuri, String picture, String text, boolean quick) {
		activity.sendMessage("", text, type);
	}
}
