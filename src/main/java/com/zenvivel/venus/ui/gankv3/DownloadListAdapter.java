/*
 * Binds rows of the fragment's DownloadManager cursor to list items that show a downloaded voice
 * answer. Each row's description column holds JSON, which is parsed into VoiceMessageData and
 * supplies the texts, avatar and voice settings. The status column decides which layouts, icon,
 * progress state and status text appear. A readable finished file becomes a playable voice bubble,
 * while unfinished rows get a status listener to pause, resume or restart. Every row also gets a
 * listener that opens it and a long-press listener for deletion. Column indexes are read from
 * fields kept on the fragment.
 */
package com.zenvivel.venus.ui.gankv3;

import android.app.DownloadManager;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.UserTagType;
import com.zenvivel.venus.widget.VoiceMessageData;

public class DownloadListAdapter extends CursorAdapter {

	final DownloadListFragment parent;
	private Resources resources;
	/**
	 * The cursor is captured at construction. fillItem and statusToTextRes read this field rather
	 * than the cursor handed to bindView, so they rely on it being the cursor the adapter has
	 * moved onto the row being bound.
	 */
	private Cursor cursor;

	public DownloadListAdapter(DownloadListFragment parent) {
		super(parent.getActivity(), parent.cursor);
		this.parent = parent;
		this.cursor = parent.cursor;
		this.resources = parent.getActivity().getResources();
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return createItemView();
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// CursorAdapter moves its cursor to the row before calling bindView, so fillItem reads the
		// columns without moving the cursor itself.
		fillItem(view, cursor.getPosition());
	}

	public View createItemView() {
		return LayoutInflater.from(parent.getActivity()).inflate(R.layout.download_list_item, null);
	}

	public void fillItem(View convertView, final int position) {

		if (convertView != null) {
			// A new holder is built on every bind rather than taken back from the view's tag. Its
			// constructor stores it as the new tag.
			DownloadViewHolder holder = new DownloadViewHolder(this, convertView);

			final long id = cursor.getLong(parent.idColumn);

			// Every optional part is hidden first, so a recycled view keeps nothing from a
			// previous status. The switch below then shows only what the current status needs.
			holder.finishLayout.setVisibility(View.GONE);
			holder.downloadingLayout.setVisibility(View.GONE);
			holder.statusLayout.setVisibility(View.GONE);
			holder.finishImage.setVisibility(View.GONE);
			holder.voice.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.GONE);
			holder.position = position;

			final String title = cursor.getString(parent.titleColumn);

			int idx;

			long total = cursor.getLong(parent.totalSizeColumn);
			final long downloaded = cursor.getLong(parent.bytesSoFarColumn);

			final int status = cursor.getInt(parent.statusColumn);
			String json = cursor.getString(parent.descriptionColumn);

			if (title.length() == 0) {
				resources.getString(R.string.missing_title);
			}

			// All the texts, the avatar and the voice settings below come from this parsed
			// description.
			final VoiceMessageData voiceMsgData = CommonUtils.fromJson(json, VoiceMessageData.class);

			final int per = calcProgress(total, downloaded);

			// A pending download has no known progress yet. The bar therefore spins indeterminate,
			// and setProgress is skipped further down.
			boolean inProgress = status == DownloadManager.STATUS_PENDING;
			holder.progressBar.setIndeterminate(inProgress);

			switch (status) {
			case DownloadManager.STATUS_PAUSED:
				holder.statusLayout.setVisibility(View.VISIBLE);
				holder.downloadingLayout.setVisibility(View.VISIBLE);
				setStatusIcon(holder.statusImage, R.drawable.com_download);
				break;
			case DownloadManager.STATUS_PENDING:
				holder.statusLayout.setVisibility(View.VISIBLE);
				holder.downloadingLayout.setVisibility(View.VISIBLE);
				setStatusIcon(holder.statusImage, R.drawable.com_wait);
				break;
			case DownloadManager.STATUS_RUNNING:
				holder.statusLayout.setVisibility(View.VISIBLE);
				holder.downloadingLayout.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.VISIBLE);
				setStatusIcon(holder.statusImage, R.drawable.com_pause);
				break;
			case DownloadManager.STATUS_SUCCESSFUL:

				// The file is opened and closed only to check that it can still be read. If
				// opening throws, the break leaves the row with all its optional layouts hidden.
				final Uri localUri = Uri.parse(cursor.getString(parent.localUriColumn));

				try {
					ParcelFileDescriptor file = parent.getActivity().getContentResolver().openFileDescriptor(localUri, "r");
					file.close();
				} catch (final Exception e) {
					// 失败的文件
					break;
				}

				holder.finishLayout.setVisibility(View.VISIBLE);
				holder.finishImage.setVisibility(View.VISIBLE);
				holder.voice.setVisibility(View.VISIBLE);
				holder.voice.getBubbleView().setStyle(UserTagType.Gray, BubbleSide.LEFT, voiceMsgData.voiceTime, voiceMsgData.vipType, voiceMsgData.vipColor);

				String url = localUri.toString();

				if (url.contains("sdcard0/")) {
					idx = url.indexOf("sdcard0") + 7;
					String pre = url.substring(0, idx);
					String last = Environment.getExternalStorageDirectory() + url.replace(pre, "");
					url = last;
				}

				holder.voice.getBubbleView().setTime(voiceMsgData.voiceTime);
				holder.voice.getBubbleView().setVoiceSource(url, true, voiceMsgData.questionId);
				// The fragment receives the bubble's play events. The click listener below swaps
				// the shared player panel onto this row.
				holder.voice.getBubbleView().setOnBubbleViewPlayListener(parent);
				holder.voice.getBubbleView().setOnClickListener(new BubblePlayClickListener(this, holder, position, voiceMsgData));

				break;
			case DownloadManager.STATUS_FAILED:
				holder.downloadingLayout.setVisibility(View.VISIBLE);
				holder.statusLayout.setVisibility(View.VISIBLE);
				setStatusIcon(holder.statusImage, R.drawable.com_download);
				break;
			}

			// Progress is set only when the total is meaningful. For example, 300 of 1200 bytes
			// gives 25.
			if (!inProgress) {
				holder.progressBar.setProgress(per);
			}

			// This overrides the visibility set in the switch. The bar is shown for paused,
			// pending and running rows and hidden only for successful or failed ones.
			if (status == DownloadManager.STATUS_FAILED || status == DownloadManager.STATUS_SUCCESSFUL) {
				holder.progressBar.setVisibility(View.GONE);
			} else {
				holder.progressBar.setVisibility(View.VISIBLE);
			}

			setTextById(convertView, R.id.ganker_name, voiceMsgData.question);// 问题
			setTextById(convertView, R.id.channel_name, voiceMsgData.nickname + " " + voiceMsgData.title);
			// statusToTextRes reads the reason column from the shared cursor. It throws for a
			// status outside the five handled here.
			setTextById(convertView, R.id.download_status_tv, resources.getString(statusToTextRes(status))); // 状态
			setTextById(convertView, R.id.download_per, formatSize(downloaded) + "/" + formatSize(total));

			holder.portrait.loadImage(0, voiceMsgData.avatar, ((BaseActivity) parent.getActivity()).getImageLoader());

			holder.statusLayout.setTag(status);
			holder.statusLayout.setOnClickListener(new DownloadActionListener(this, status, id));
			holder.itemLayout.setOnClickListener(new GankOpenListener(this, voiceMsgData));
			// The row position is passed so that the long press can move the shared cursor back to
			// this row before deletion.
			holder.itemLayout.setOnLongClickListener(new ItemLongClickListener(this, position, id));

		}
	}

	private void setStatusIcon(final ImageView image, final int resId) {
		image.setImageResource(resId);
	}

	/**
	 * A total of -1 means the size is unknown and yields 0. The multiplication is done before the
	 * division so integer division keeps precision: 300 bytes of 1200 gives 30000 / 1200 = 25.
	 */
	public int calcProgress(final long total, final long current) {
		if (total == -1) {
			return 0;
		}
		return (int) (current * 100 / total);
	}

	/**
	 * Negative sizes, such as an unknown total of -1, format as an empty string. The row then
	 * reads like "12 KB/".
	 */
	private String formatSize(final long size) {
		if (size >= 0) {
			return Formatter.formatFileSize(parent.getActivity(), size);
		} else {
			return "";
		}
	}

	/**
	 * Maps a download status to a string resource. A paused download reads the reason column from
	 * the shared cursor, so this must run while the cursor is on the row being bound. Being queued
	 * for Wi-Fi gets its own text, and pending shares the running text.
	 */
	private int statusToTextRes(final int status) {

		switch (status) {
		case DownloadManager.STATUS_PAUSED:
			int reason = cursor.getInt(parent.reasonColumn);

			if (reason == DownloadManager.PAUSED_QUEUED_FOR_WIFI) {
				return R.string.download_queued;
			} else {
				return R.string.download_paused;
			}
		case DownloadManager.STATUS_PENDING:
			return R.string.download_running;
		case DownloadManager.STATUS_RUNNING:
			return R.string.download_running;
		case DownloadManager.STATUS_SUCCESSFUL:
			return R.string.download_success;
		case DownloadManager.STATUS_FAILED:
			return R.string.download_error;
		default:
			throw new IllegalStateException("Unknown status: " + cursor.getInt(parent.statusColumn));
		}
	}

	/**
	 * The cast requires each id passed in to name a TextView inside the item layout.
	 */
	private void setTextById(final View convertView, final int id, final String text) {
		TextView view = (TextView) convertView.findViewById(id);
		view.setText(text);
	}

}
