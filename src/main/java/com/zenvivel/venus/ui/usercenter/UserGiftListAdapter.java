package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.UsercenterGetgiftlist;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDSimplePlayView;
import com.zenvivel.venus.widget.HDVoice;

/**
 * Binds each gift to the shared dynamic_list_item layout and hides the parts that layout has for
 * other feed kinds.
 */
class UserGiftListAdapter extends BaseListAdapter<UsercenterGetgiftlist.UsercenterGetgiftlistDataGifts> {
    final UserGiftFragment owner;

    UserGiftListAdapter(UserGiftFragment userGiftFragment, Context context) {
        super(context);
        this.owner = userGiftFragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UsercenterGetgiftlist.UsercenterGetgiftlistDataGifts item = getItem(position);
        GiftViewHolder holder;
        // Views are found once per inflated row and kept as a GiftViewHolder tag, so recycled rows
        // reuse them.
        if (convertView == null) {
            holder = new GiftViewHolder(this.owner);
            convertView = LayoutInflater.from(this.owner.activity).inflate(R.layout.dynamic_list_item, null, false);
            holder.avatar = ((HDPortrait)convertView.findViewById(R.id.dynamic_avatar));
            holder.nickname = ((TextView)convertView.findViewById(R.id.dynamic_nickname));
            holder.time = ((TextView)convertView.findViewById(R.id.dynamic_time));
            holder.title = ((TextView)convertView.findViewById(R.id.dynamic_title));
            holder.gankTitle = ((TextView)convertView.findViewById(R.id.dynamic_gank_title));
            holder.voice = ((HDVoice)convertView.findViewById(R.id.dynamic_voice));
            holder.picture = ((ImageView)convertView.findViewById(R.id.dynamic_picture));
            holder.pictureVoice = ((HDSimplePlayView)convertView.findViewById(R.id.dynamic_picture_voice));
            holder.praiseLayout = ((LinearLayout)convertView.findViewById(R.id.dynamic_praise_layout));
            holder.praiseNicknameLayout = ((LinearLayout)convertView.findViewById(R.id.dynamic_praise_nickname_layout));
            holder.praiseButton = ((TextView)convertView.findViewById(R.id.dynamic_praise_btn));
            holder.shareButton = ((TextView)convertView.findViewById(R.id.dynamic_share_btn));
            holder.fmLayout = ((RelativeLayout)convertView.findViewById(R.id.dynamic_fm_layout));
            holder.fmImage = ((ImageView)convertView.findViewById(R.id.dynamic_fm_img));
            holder.pictureLayout = ((RelativeLayout)convertView.findViewById(R.id.dynamic_picture_layout));
            holder.praiseTopLayout = ((RelativeLayout)convertView.findViewById(R.id.dynamic_praise_top_layout));
            holder.bottomLayout = ((LinearLayout)convertView.findViewById(R.id.dynamic_bottom_layout));
            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder)convertView.getTag();
        }
        // item.from must be non-null for every row.
        holder.avatar.setRankBadge(item.from.faceid, item.from.viptypeid);
        holder.avatar.loadImage(item.getFrom().accountid, item.getFrom().avatar, this.owner.getHostState());
        holder.nickname.setText(item.getFrom().nickname);
        // Every visibility is set on each bind, because a recycled row may still carry another
        // item's state.
        holder.voice.setVisibility(View.GONE);
        holder.gankTitle.setVisibility(View.VISIBLE);
        holder.fmLayout.setVisibility(View.GONE);
        holder.picture.setVisibility(View.VISIBLE);
        holder.pictureLayout.setVisibility(View.VISIBLE);
        holder.time.setVisibility(View.VISIBLE);
        holder.praiseTopLayout.setVisibility(View.GONE);
        holder.bottomLayout.setVisibility(View.GONE);
        holder.time.setText(CommonUtils.formatShortDateTimeString(item.created));
        holder.title.setText("送来一份礼物");
    	String sourceText;
    	// questiontype 21 is labelled as a channel; every other type is labelled as a question.
    	if (item.questiontype == 21) {
        	 sourceText =  "来自频道："+item.question;
        } else {
        	sourceText = "来自杠题："+item.question;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(sourceText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(this.owner.getResources().getColor(R.color.black_list_text));
        builder.setSpan(colorSpan, 0, builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.gankTitle.setText(builder);
        holder.gankTitle.setOnClickListener(new QuestionClickListener(this,item));
        // Overrides the VISIBLE set above, so an empty question hides the line. item.question must
        // be non-null.
        holder.gankTitle.setVisibility(item.question.length() > 0 ? View.VISIBLE : View.GONE);
        holder.pictureVoice.setVisibility(View.GONE);
        // The photo is resized to 80dp, converted to pixels. gift_default shows until the photo
        // loads.
        new ImageLoader(this.owner.getHostState()).load(item.getItem().photo).resize(CommonUtils.dpToPx(80.0F, this.owner.getActivity())).placeholder(this.owner.getResources().getDrawable(R.drawable.gift_default)).into(holder.picture);
        return convertView;
    }
}
