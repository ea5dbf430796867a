package com.zenvivel.venus.ui.gankv3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDBubbleCircleView;
import com.zenvivel.venus.widget.HDVoice;

/**
 * Child views of a question/topic inside a home-feed row.
 */
public class GankerItemHolder {
	final Object owner;
	public LinearLayout questionLayout;
	public ImageView typeIcon;
	public ImageView topIcon;
	public TextView questionText;
	public TextView tagView;
	public TextView titleView;
	public TextView nameView;
	public TextView summaryView;
	public RelativeLayout imageLayout;
	public ImageView imageView;
	public ImageView picImage;
	public HDBubbleCircleView voiceView;
	public TextView channelText;
	public TextView commentCountText;
	public TextView repeatText;
	public ImageView ownerIcon;
	public TextView ownerText;
	public LinearLayout answerLayout;
	public HDVoice answerBubbleLayout;
	public ImageView answerPicImage;
	public LinearLayout claimLayout;
	public LinearLayout extraLayout;
	public TextView detailView;

	/** owner is the list fragment. */
	public GankerItemHolder(Object owner, View view) {
		this.owner = owner;
		questionLayout = (LinearLayout) view.findViewById(R.id.ganker_question_linear);
		typeIcon = (ImageView) view.findViewById(R.id.ganker_type_icon);
		topIcon = (ImageView) view.findViewById(R.id.ganker_top_icon);
		questionText = (TextView) view.findViewById(R.id.ganker_question);
		tagView = (TextView) view.findViewById(R.id.ganker_tag);
		titleView = (TextView) view.findViewById(R.id.ganker_title_text);
		nameView = (TextView) view.findViewById(R.id.ganker_name_text);
		summaryView = (TextView) view.findViewById(R.id.ganker_summary);
		imageLayout = (RelativeLayout) view.findViewById(R.id.ganker_image_relative);
		imageView = (ImageView) view.findViewById(R.id.ganker_image_view);
		picImage = (ImageView) view.findViewById(R.id.ganker_pic);
		voiceView = (HDBubbleCircleView) view.findViewById(R.id.ganker_voice_view);
		channelText = (TextView) view.findViewById(R.id.ganker_channel);
		commentCountText = (TextView) view.findViewById(R.id.ganker_comment_count);
		repeatText = (TextView) view.findViewById(R.id.ganker_repeat);
		ownerIcon = (ImageView) view.findViewById(R.id.ganker_owner_icon);
		ownerText = (TextView) view.findViewById(R.id.ganker_owner);
		answerLayout = (LinearLayout) view.findViewById(R.id.ganker_answer_linear);
		answerBubbleLayout = (HDVoice) view.findViewById(R.id.ganker_answer_voice);
		answerPicImage = (ImageView) view.findViewById(R.id.ganker_answer_pic);
		claimLayout = (LinearLayout) view.findViewById(R.id.ganker_claim_linear);
		extraLayout = (LinearLayout) view.findViewById(R.id.ganker_extra_linear);
		detailView = (TextView) view.findViewById(R.id.ganker_detail_text);
	}
}
