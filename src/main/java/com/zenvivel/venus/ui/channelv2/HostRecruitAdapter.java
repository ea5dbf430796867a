/*
 * Binds recruitment items to rows of AllHostRecruitActivity's list, one item per row. getView uses
 * view-holder recycling: on first use it inflates anchorrecruit_item and caches the found views in
 * an AllHostRecruitViewHolder stored as the view's tag. Every later call then rebinds all fields,
 * so a recycled row keeps nothing from its previous item. The layout inflater and the image loader
 * both come from the activity.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.FmHostrecruitlist;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.UserTagType;

class HostRecruitAdapter extends BaseListAdapter<FmHostrecruitlist.FmHostrecruitlistDataItems> {
    /**
     * Supplies the inflater and image loader, and is passed to each holder.
     */
    final AllHostRecruitActivity activity;
    HostRecruitAdapter(AllHostRecruitActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView,ViewGroup viewGroup) {
        FmHostrecruitlist.FmHostrecruitlistDataItems item = getItem(position);
        AllHostRecruitViewHolder holder;
        // A null convertView means no recycled row is available, so the views are looked up once
        // here and cached in the tag.
        if (convertView == null) {
            holder = new AllHostRecruitViewHolder(activity);
            // Inflated with no parent and attachToRoot false, so the row is returned unattached
            // for the list to place.
            convertView = activity.inflater.inflate(R.layout.anchorrecruit_item, null, false);
            holder.avatar = (HDPortrait) convertView.findViewById(R.id.anchorrecruit_avatar);
            holder.nickname = (TextView) convertView.findViewById(R.id.anchorrecruit_nickname);
            holder.title = (TextView) convertView.findViewById(R.id.anchorrecruit_name);
            holder.time = (TextView) convertView.findViewById(R.id.anchorrecruit_time);
            holder.date = (TextView) convertView.findViewById(R.id.anchorrecruit_date);
            holder.hostNum = (TextView) convertView.findViewById(R.id.anchorrecruit_num);
            holder.applyButton = (TextView) convertView.findViewById(R.id.anchorrecruit_btn);
            holder.voice = (HDBubbleView) convertView.findViewById(R.id.anchorrecruit_voice);
            convertView.setTag(holder);
        } else {
            holder = (AllHostRecruitViewHolder) convertView.getTag();
        }

        // The avatar badge is chosen from the user's faceid and viptypeid.
        holder.avatar.setRankBadge(item.user.faceid, item.user.viptypeid);
        holder.avatar.loadImage(item.user.avatar, activity.getImageLoader());
        holder.title.setText(item.title);

        int voicetime = item.voicetime;
        // The voice bubble is styled gray on the left side, sized by the voice length and tinted
        // with the user's vcolor.
        holder.voice.applyStyle(UserTagType.Gray, BubbleSide.LEFT, voicetime, 0, item.user.vcolor);
        holder.voice.setVoice(item.voice, true, position);
        holder.voice.setFid(item.fid);
        holder.hostNum.setText("需要" + item.hostnum + "位副抬长");
        holder.nickname.setText(item.user.nickname);
        holder.date.setText("剩余" + item.timeremains);
        holder.time.setText(CommonUtils.formatTime(item.created));
        // The apply button is shown only when applicanted is 0; any other value hides it.
        holder.applyButton.setVisibility(item.applicanted == 0 ? View.VISIBLE : View.GONE);
        // A new listener is created on every bind, so a recycled row's button always refers to the
        // current item and position.
        holder.applyButton.setOnClickListener(new RecruitClickListener(this, item, position));

        return convertView;

    }


}
