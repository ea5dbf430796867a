/*
 * Looks up the sub-views of one download list item so the adapter and the click listeners can
 * toggle and fill them through fields. The constructor stores the holder as the item view's tag.
 * DownloadListAdapter then sets position, and BubblePlayClickListener later reads the voice view
 * from it to attach the shared player slide bar.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;

public class DownloadViewHolder {
	public HDPortrait portrait;
	public RelativeLayout finishLayout;
	public LinearLayout downloadingLayout;
	public LinearLayout statusLayout;
	public LinearLayout itemLayout;
	public ImageView finishImage;
	public ImageView statusImage;
	public ProgressBar progressBar;
	public HDVoice voice;
	/**
	 * Assigned by the adapter's fillItem after construction. It holds 0 until then.
	 */
	public int position;
	final DownloadListAdapter adapter;

	public DownloadViewHolder(DownloadListAdapter adapter, View convertView) {
		this.adapter = adapter;
		portrait = (HDPortrait) convertView.findViewById(R.id.self_portrait);
		finishLayout = (RelativeLayout) convertView.findViewById(R.id.download_finish_relative);
		finishImage = (ImageView) convertView.findViewById(R.id.download_finish_img);
		downloadingLayout = (LinearLayout) convertView.findViewById(R.id.downloading_linear);
		voice = (HDVoice) convertView.findViewById(R.id.ganker_voice);
		statusLayout = (LinearLayout) convertView.findViewById(R.id.download_status_linear);
		statusImage = (ImageView) convertView.findViewById(R.id.download_status_img);
		progressBar = (ProgressBar) convertView.findViewById(R.id.download_progress);
		itemLayout = (LinearLayout) convertView.findViewById(R.id.download_list_item_linear);
		// This replaces any holder previously tagged on the same view.
		convertView.setTag(this);
	}
}
