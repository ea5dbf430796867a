/*
 * Builds each row of a user's feed inside a shared dynamic_list_common_item frame. The item's
 * ftype selects one of three view types (0, 1, 2), each with its own inner layout and holder, and
 * the matching bind method on the hosting UserCenterHomeFragment fills that layout. On every bind,
 * the frame's footer controls are reset to hidden, given fresh listeners that hold this position
 * and item, and shown again as the type requires. Every click listener routes back to the host
 * fragment, which also supplies the context, so the adapter holds no row state of its own.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.FeedUplistClickListener;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Common$FeedHomeInfo;
import com.zenvivel.venus.ui.gankv3.DynamicGankViewHolder;
import com.zenvivel.venus.ui.gankv3.FeedCommonHolder;
import com.zenvivel.venus.ui.gankv3.FeedMoodHolder;
import com.zenvivel.venus.ui.gankv3.GankerItemHolder;
import com.zenvivel.venus.utli.CommonUtils;

class FeedHomeAdapter extends BaseListAdapter<Common$FeedHomeInfo> {

    /**
     * Hosting fragment. It is the source of the context and the target of every bind and click
     * call.
     */
    final UserCenterHomeFragment host;

    public FeedHomeAdapter(UserCenterHomeFragment host, Context context) {
        super(context);

        this.host = host;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FeedCommonHolder holder;

        View mView = convertView;

        final Common$FeedHomeInfo item = getItem(position);
        // ftime is treated as seconds and turned into milliseconds, and 0 stays 0. Example: 1500
        // gives 1500000. The long literal makes the product a long.
        long orderTime = item.ftime != 0 ? item.ftime * 1000L : 0;

        if (convertView == null) {
            mView = LayoutInflater.from(host.getHostContext()).inflate(
                    R.layout.dynamic_list_common_item, null);
            holder = new FeedCommonHolder(host, mView);
        } else {
            // The recycled frame carries its FeedCommonHolder as the tag (the holder sets it).
            holder = (FeedCommonHolder) (mView.getTag());
        }

        // The frame is recycled but its inner content is not. Any previous inner layout is removed
        // here, and a new one is inflated below on every call.
        if (holder.contentLayout.getChildCount() > 0) {
            holder.contentLayout.removeAllViews();
        }

        // Baseline reset so a frame reused from another type does not keep that type's footer
        // controls. Each case below turns back on what it needs.
        holder.replyView.setVisibility(View.GONE);
        holder.praiseView.setVisibility(View.GONE);
        holder.shareView.setVisibility(View.GONE);
        holder.detailView.setVisibility(View.GONE);
        holder.praiseIcon.setVisibility(View.VISIBLE);
        holder.itemLayout.setTag(Integer.valueOf(position));

        // New listeners are created on each bind so they capture the current position and item
        // rather than those this frame showed before.
        holder.itemLayout.setOnClickListener(new FeedHomeItemClickListener(this, position, item));
        holder.praiseView.setOnClickListener(new FeedHomeActionListener(this, position, item));
        // This reads item.detail for every row, not only for types that show the share control, so
        // detail must be present on every item.
        holder.shareView.setOnClickListener(new FeedUplistClickListener(host, item.detail.rtype, item.detail.rid, item.detail.rcmtid, item.ftype, item.id_, 100, item.crid));
        holder.detailView.setOnClickListener(new FeedHomeDetailClickListener(this, position, item));
        holder.replyView.setTag(Integer.valueOf(position));
        holder.replyView.setOnClickListener(new FeedHomeReplyClickListener(this, position, item));

        holder.moreView.setOnClickListener(new FeedHomeMoreClickListener(this, item));

        // Full width and content height, so the inner layout spans the frame's content area.
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        View itemView;

        GankerItemHolder ganKerHolder;
        FeedMoodHolder moodHolder;
        DynamicGankViewHolder gankHolder;
        // The label lets an unlisted mood ftype leave the whole outer switch and skip binding.
        viewTypeSwitch:
        switch (getItemViewType(position)) {
        case 0:
            holder.headerTagView.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);

            holder.replyView.setVisibility(View.VISIBLE);
            holder.praiseView.setVisibility(View.VISIBLE);
            holder.shareView.setVisibility(View.VISIBLE);
            holder.moreView.setVisibility(View.VISIBLE);

            itemView = LayoutInflater.from(host.getHostContext()).inflate(
                    R.layout.dynamic_ganker_list_item, null);
            ganKerHolder = new GankerItemHolder(host,
                    itemView);

            holder.contentLayout.addView(itemView, lParams);
            holder.praiseIcon.setImageResource(R.drawable.dynamic_common_praise_selector);

            ganKerHolder.typeIcon.setVisibility(View.GONE);
            ganKerHolder.nameView.setVisibility(View.GONE);
            ganKerHolder.titleView.setVisibility(View.GONE);
            ganKerHolder.summaryView.setVisibility(View.GONE);
            ganKerHolder.tagView.setVisibility(View.GONE);
            ganKerHolder.imageView.setVisibility(View.GONE);
            ganKerHolder.detailView.setVisibility(View.GONE);

            // The last bindVoiceItem argument sorts the ftypes into groups: 601, 716 and 1201 pass
            // 1; 604 and 717 pass 2; 602 and 603 pass 3, with the more button and type icon
            // hidden. Any other type 0 ftype, including those that getItemViewType defaults to 0,
            // leaves the inner views hidden and unbound.
            switch (item.ftype) {
            case 601:
            case 716:
                ganKerHolder.typeIcon.setVisibility(View.VISIBLE);
                bindVoiceItem(item, position, orderTime, ganKerHolder,
                        holder, 1);
                break;
            case 604:
            case 717:
                ganKerHolder.typeIcon.setVisibility(View.VISIBLE);
                bindVoiceItem(item, position, orderTime, ganKerHolder,
                        holder, 2);
                break;
            case 602:
            case 603:
                holder.moreView.setVisibility(View.GONE);
                ganKerHolder.typeIcon.setVisibility(View.GONE);
                bindVoiceItem(item, position, orderTime, ganKerHolder,
                        holder, 3);
                break;
            // This reads item.detail.ruser.nickname, so ruser must be present for this ftype. The
            // title becomes the nickname followed by " 的杠题".
            case 1201:
                ganKerHolder.typeIcon.setVisibility(View.VISIBLE);
                holder.replyView.setVisibility(View.GONE);
                ganKerHolder.titleView.setVisibility(View.VISIBLE);
                ganKerHolder.summaryView.setVisibility(View.VISIBLE);
                ganKerHolder.titleView.setText(item.detail.ruser.nickname
                        + " 的杠题");
                bindVoiceItem(item, position, orderTime, ganKerHolder,
                        holder, 1);
                break;
            default:
                break;
            }

            break;
        case 1:

            holder.replyView.setVisibility(View.VISIBLE);
            holder.praiseView.setVisibility(View.VISIBLE);
            holder.shareView.setVisibility(View.VISIBLE);
            holder.moreView.setVisibility(View.VISIBLE);

            holder.headerTagView.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);

            itemView = LayoutInflater.from(host.getHostContext()).inflate(
                    R.layout.dynamic_mood_list_item, null);
            moodHolder = new FeedMoodHolder(host, itemView);

            holder.contentLayout.addView(itemView, lParams);
            holder.praiseIcon.setImageResource(R.drawable.dynamic_common_praise_selector);

            // This overrides the reply visibility set just above: only 606 keeps the reply
            // control.
            if (item.ftype == 606) {
                holder.replyView.setVisibility(View.VISIBLE);
            } else {
                holder.replyView.setVisibility(View.GONE);
            }

            // 607 and 1607 make the frame non-clickable. This must come after setOnClickListener
            // above, because in Android registering a click listener makes the view clickable
            // again, which is also what restores recycled frames. 613 maps to type 1 but falls to
            // the default and skips binding.
            switch (item.ftype) {
            case 606:
            case 1606:
                break;
            case 607:
                holder.itemLayout.setClickable(false);
                break;
            case 1607:
                holder.itemLayout.setClickable(false);
                break;
            default:
                // other mood types get no content bound
                break viewTypeSwitch;
            }

            bindSharedVoiceItem(item, position, orderTime, moodHolder, holder);
            break;
        // Channel rows hide the reply control, the share control and the praise icon. They keep
        // the praise control and show the detail control, whose listener toggles the channel
        // follow.
        case 2:
            holder.headerTagView.setVisibility(View.GONE);
            holder.replyView.setVisibility(View.GONE);
            holder.shareView.setVisibility(View.GONE);
            holder.moreView.setVisibility(View.VISIBLE);

            holder.praiseView.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.praiseIcon.setVisibility(View.GONE);

            holder.detailView.setVisibility(View.VISIBLE);

            itemView = LayoutInflater.from(host.getHostContext()).inflate(
                    R.layout.dynamic_channel_list_item, null);
            gankHolder = new DynamicGankViewHolder(host, itemView);

            holder.contentLayout.addView(itemView, lParams);

            switch (item.ftype) {
            case 715:
            case 608:
            case 609:
            case 1608:
                bindGroupItem(item, position, orderTime, gankHolder, holder);
                break;
            default:
                break;
            }
            break;
        }

        // The cast requires the frame root to be a ViewGroup. Its first child gets wrap-content
        // RelativeLayout params with left, top and right margins of 8 dp, converted to pixels by
        // CommonUtils.dpToPx.
        if (null != mView && ((ViewGroup) mView).getChildAt(0) != null) {
            View divider = ((ViewGroup) mView).getChildAt(0);
            RelativeLayout.LayoutParams dParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dParams.setMargins(CommonUtils.dpToPx(8.0F, host.getHostContext()), CommonUtils.dpToPx(8.0F, host.getHostContext()), CommonUtils.dpToPx(8.0F,
                    host.getHostContext()), 0);
            divider.setLayoutParams(dParams);
        }

        return mView;
    }


    /**
     * 3 种view的种类
     */
    @Override
    public int getViewTypeCount() {
        // This must match the number of values getItemViewType returns (0, 1, 2).
        return 3;
    }

    /**
     * 根据position返回相应的view类型
     */
    @Override
    public int getItemViewType(int position) {

        Common$FeedHomeInfo item = getItem(position);

        int type = 0;

        // Unlisted ftypes fall back to 0. Example: 1606 gives 1, 715 gives 2, and 999 gives 0. The
        // click listeners route taps by this same mapping, so a change here affects both rendering
        // and click handling.
        switch (item.ftype) {

        // /////////Gank类型的item//////////
        case 601:
        case 602:
        case 603:
        case 604:
        case 1201:
        case 716:
        case 717:
            type = 0;
            break;

        // ////////////Mood类型的item//////////
        case 606:
        case 1606:
        case 607:
        case 1607:
        case 613:
            type = 1;
            break;

        // ////////////频道 Group//////////////////
        case 608:
        case 609:
        case 1608:
        case 715:
            type = 2;
            break;

        default:
            type = 0;
            break;
        }
        return type;
    }


    // The row binders live on the hosting feed fragment.
    void bindVoiceItem(Common$FeedHomeInfo item, int position, long time, GankerItemHolder gankerHolder,
            FeedCommonHolder commonHolder, int extraFrom) {
        // extraFrom arrives as 1, 2 or 3, according to the ftype groups in getView.
        host.bindVoiceItem(item, position, time, gankerHolder, commonHolder, extraFrom);
    }

    void bindSharedVoiceItem(Common$FeedHomeInfo item, int position, long time, FeedMoodHolder moodHolder,
            FeedCommonHolder commonHolder) {
        host.bindSharedVoiceItem(item, position, time, moodHolder, commonHolder);
    }

    void bindGroupItem(Common$FeedHomeInfo item, int position, long time, DynamicGankViewHolder gankHolder,
            FeedCommonHolder commonHolder) {
        host.bindGroupItem(item, position, time, gankHolder, commonHolder);
    }
}
