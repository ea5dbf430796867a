/*
 * Handles the reply to the channel detail request sent by ChannelDetailFragment.loadData, writing
 * into the fragment's package-visible fields. Success and error both show the content and join
 * button again and re-enable the menu item, which undoes what a refresh hid. Only success stores
 * the reply and binds it.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.view.View;

import com.zenvivel.venus.model.FmUmanage;
import com.zenvivel.venus.utli.ApiAsyncTask;

class ChannelDetailCallback extends ApiAsyncTask<FmUmanage> {

    final ChannelDetailFragment fragment;

    ChannelDetailCallback(ChannelDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(FmUmanage response) {
        super.onSuccess(response);
        fragment.contentLayout.setVisibility(View.VISIBLE);
        fragment.joinButton.setVisibility(View.VISIBLE);
		// menuItem stays null until onCreateOptionsMenu has run, and a reply can arrive before
		// that.
		if (fragment.menuItem != null) fragment.menuItem.setEnabled(true);
        fragment.data = response.data;
        // A reply without data leaves the earlier bindings as they are.
        if (fragment.data != null) fragment.bindFmData();
    }

    @Override
    protected void onError(int code, String msg) {
        super.onError(code, msg);
        fragment.contentLayout.setVisibility(View.VISIBLE);
        fragment.joinButton.setVisibility(View.VISIBLE);
        if (fragment.menuItem != null) fragment.menuItem.setEnabled(true);
    }

}
