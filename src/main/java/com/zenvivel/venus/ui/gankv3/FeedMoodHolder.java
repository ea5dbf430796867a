package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDSimplePlayView;
import com.zenvivel.venus.widget.HDVoice;

/**
 * Child views of a mood (photo or voice mood) inside a home-feed row.
 */
public class FeedMoodHolder {
	final Object owner;
	public ImageView moodImage;
	public HDSimplePlayView voicePlayView;
	public HDVoice voiceBubbleLayout;
	public LinearLayout shareLayout;
	public TextView shareText;

	/** owner is the list fragment. */
	public FeedMoodHolder(Object owner, View view) {
		this.owner = owner;
		moodImage = (ImageView) view.findViewById(R.id.mood_image);
		voicePlayView = (HDSimplePlayView) view.findViewById(R.id.mood_play);
		voiceBubbleLayout = (HDVoice) view.findViewById(R.id.mood_voice);
		shareLayout = (LinearLayout) view.findViewById(R.id.mood_share_linear);
		shareText = (TextView) view.findViewById(R.id.mood_share_text);
	}
}
