/*
 * Positive-button handler for the delete dialog: cancels the fragment's dialog and deletes the one
 * download whose id was given to the constructor.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

import com.zenvivel.venus.download.DownloadManager;

class DeleteClickListener implements View.OnClickListener {
    final DownloadListFragment fragment;
	final long id;
	
	DeleteClickListener(DownloadListFragment fragment, long id)
	{
		this.fragment = fragment;
		this.id = id;
	}
	
	@Override
	public void onClick(View v) {
		if(fragment.dialog != null){
			fragment.dialog.cancel();
		}
		DownloadManager.getInstance().deleteDownload(id);
	}
}
