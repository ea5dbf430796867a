/*
 * Routes clicks on the channel category screen by view id. The join button on a row asks the
 * owning ChannelCategoryFragment to follow a channel. A category tab restyles every tab, clears
 * the list and reloads it for the chosen category. Any other view opens ChannelSingleActivity for
 * the channel id stored in its tag. The listener reads the fragment's categoryViews, itemsAdapter
 * and categoryId, so those must exist before it is attached.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenvivel.venus.R;

/**
 * item点击事件
 *
 */
class ChannelItemClickListener implements View.OnClickListener {

    final ChannelCategoryFragment owner;

    ChannelItemClickListener(ChannelCategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.recommend_item_join) {
            // The tag must hold two comma-separated integers; for example "12,0" calls
            // followChannel(12, 0), and a tag without a comma throws on index 1.
            String tag = v.getTag().toString();
            String _tag[] = tag.split(",");

            owner.followChannel(Integer.parseInt(_tag[0]), Integer.parseInt(_tag[1]));
        } else if (v.getId() == R.id.channel_category_id) {
            // Only the clicked tab gets the red background and white text, and every other tab is
            // reset, so exactly one tab looks selected.
            for (View view : owner.categoryViews) {
                if (view == v) {
                    view.setBackgroundResource(R.drawable.com_btn_red);
                    ((TextView) view).setTextColor(owner.getResources().getColor(R.color.white));
                } else {
                    view.setBackgroundResource(R.drawable.com_btn_line_white);
                    ((TextView) view).setTextColor(owner.getResources().getColor(R.color.g3));
                }
            }

            // The old rows are cleared before categoryId changes, so rows of the previous category
            // do not stay visible while the new request runs.
            owner.itemsAdapter.clear();
            owner.getListView().refresh();
            owner.categoryId = Integer.parseInt(v.getTag().toString());

            owner.setListShown(false);

            // -110 is the id that FmCategoryCallback gives the prepended "全部" tab, so that tab
            // loads recommendations instead of a single category.
            if (owner.categoryId == -110) {
                owner.loadRecommend(true, false);
            } else {
                // 按分类拉取数据
                owner.loadCategoryChannels(true, false);
            }

        } else {
            // Other clicks carry a channel id as their tag, and the result comes back under
            // ChannelRecommendFragment2.REQUEST_CODE.
            Intent intent = new Intent(owner.getActivity(), ChannelSingleActivity.class);
            intent.putExtra("extra_fmid", Integer.parseInt(v.getTag().toString()));
            owner.startActivityForResult(intent, ChannelRecommendFragment2.REQUEST_CODE);
        }
    }

}
