/*
 * Error listener for portrait downloads of a VoiceBubbleView. It leaves the view and its slide bar
 * as they were.
 */
package com.zenvivel.venus.widget;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PortraitErrorCallback implements Response.ErrorListener {
	final VoiceBubbleView owner;

	PortraitErrorCallback(VoiceBubbleView owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Portrait download errors are ignored
	}
}
