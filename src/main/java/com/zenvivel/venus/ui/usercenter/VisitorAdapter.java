/*
 * Binds each recent visitor to a usercentervisitors_list_item row, using a view holder kept in the
 * row's tag. It fills in the name, portrait and visit time, and chooses the VIP badge from
 * viptypeid, viptypedetail and kind. It picks the friend icon from ismyfriend and followed, then
 * attaches a FollowClickListener that sends follow changes through the fragment.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.UsercenterGetrecentvisitors.UsercenterGetrecentvisitorsDataVisitors;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDPortrait;

class VisitorAdapter extends BaseListAdapter<UsercenterGetrecentvisitorsDataVisitors> {
    final RecentVisitorsFragment fragment;
 
    VisitorAdapter(RecentVisitorsFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
		
	}
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VisitorViewHolder holder;
        UsercenterGetrecentvisitorsDataVisitors visitor = getItem(position);
        // Rows are inflated only when the list has none to reuse. findViewById runs once per
        // inflated row, and the holder keeps the results.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.fragment.activity).inflate(R.layout.usercentervisitors_list_item, null, false);
            holder = new VisitorViewHolder(fragment);
            holder.portrait = (HDPortrait) convertView.findViewById(R.id.item_icon_left);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_name_left);
            holder.vipIcon = (ImageView) convertView.findViewById(R.id.item_viptypeid);
            holder.dateView = (TextView) convertView.findViewById(R.id.item_date);
            holder.friendIcon = (ImageView) convertView.findViewById(R.id.item_msgfriend);
            convertView.setTag(holder);
        } else {
            holder = (VisitorViewHolder) convertView.getTag();
        }
        holder.nameView.setText(visitor.nickname);
        holder.portrait.loadImage(visitor.accountid, visitor.avatar, fragment.getHostState());
        holder.dateView.setText("来访时间: " + visitor.getTime());
        // Badge steps run in order, and later steps overwrite earlier ones: viptypeid 5 sets
        // diamond_vip_s, then a viptypedetail of 1, 2 or 3 replaces it with v_draw_vip1,
        // v_draw_vip2 or v_draw_vip3.
        if (visitor.viptypeid == 1) {
            holder.vipIcon.setVisibility(View.VISIBLE);
            holder.vipIcon.setBackgroundResource(R.drawable.diamond_vip);
        } else if (visitor.viptypeid == 5) {
        	holder.vipIcon.setVisibility(View.VISIBLE);
            holder.vipIcon.setBackgroundResource(R.drawable.diamond_vip_s);
            
            if(visitor.viptypedetail == 1 ){
			    holder.vipIcon.setBackgroundResource(R.drawable.v_draw_vip1);
			}else if(visitor.viptypedetail == 2 ){
			    holder.vipIcon.setBackgroundResource(R.drawable.v_draw_vip2);
			}else if(visitor.viptypedetail == 3 ){
			    holder.vipIcon.setBackgroundResource(R.drawable.v_draw_vip3);
			}
            
            
        } else {
            // Other VIP types clear the background but leave visibility as the recycled row had
            // it.
            holder.vipIcon.setBackgroundResource(0);
        }
        // kind is checked last, so a visitor with viptypeid 1 and kind 10 shows diamond, not
        // diamond_vip.
        if (visitor.kind == 5) {
            holder.vipIcon.setVisibility(View.VISIBLE);
            holder.vipIcon.setBackgroundResource(R.drawable.icon_bz);
        } else if (visitor.kind == 10) {
            holder.vipIcon.setVisibility(View.VISIBLE);
            holder.vipIcon.setBackgroundResource(R.drawable.diamond);
        }
        CommonUtils.logWithTag("gx RecentVisitorsFragment", "是否是好友：" + visitor.ismyfriend);
        // ismyfriend wins over followed: a friend always shows huxiang. Otherwise followed 0 gives
        // jia, and any other value gives yi.
        if (visitor.ismyfriend != 0) {
            holder.friendIcon.setImageResource(R.drawable.huxiang);
        } else {
            CommonUtils.logWithTag("gx RecentVisitorsFragment", "是否关注：" + visitor.followed);
            if (visitor.followed == 0) {
                holder.friendIcon.setImageResource(R.drawable.jia);
            } else {
                holder.friendIcon.setImageResource(R.drawable.yi);
            }
        }
        // A new listener is set on every bind, because a recycled holder may now show a different
        // visitor.
        holder.friendIcon.setOnClickListener(new FollowClickListener(this, visitor, holder));
        return convertView;
    }
}
