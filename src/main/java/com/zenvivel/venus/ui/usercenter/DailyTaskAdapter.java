/*
 * Fills each task_list_item row from a daily-task entry: the title and description, a done mark
 * and reward wording chosen by status and moneytype, and an image picked by the entry's id_. Rows
 * are recycled through a DailyTaskViewHolder kept as the row's tag. The owning DailyTaskActivity
 * inflates the rows and also serves as the click listener for the help icon on unfinished tasks.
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
import com.zenvivel.venus.model.UsercenterMissionlist.UsercenterMissionlistDataList;

class DailyTaskAdapter extends
        BaseListAdapter<UsercenterMissionlistDataList> {

    /**
     * Owning screen. It supplies the inflater context and receives clicks on the help icon.
     */
    final DailyTaskActivity activity;

    DailyTaskAdapter(DailyTaskActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DailyTaskViewHolder holder;

        View mView = convertView;
        if (convertView == null) {
            mView = LayoutInflater.from(activity).inflate(R.layout.task_list_item,
                    null);

            // Creates a ViewHolder and store references to the child
            // views
            // we want to bind data to.
            holder = new DailyTaskViewHolder(activity);
            holder.doneIcon = (ImageView) mView.findViewById(R.id.item_done);
            holder.icon = (ImageView) mView.findViewById(R.id.item_icon);
            holder.image = (ImageView) mView.findViewById(R.id.item_image);
            holder.titleView = (TextView) mView.findViewById(R.id.item_title);
            holder.detailView = (TextView) mView.findViewById(R.id.item_detail);
            holder.rewardView = (TextView) mView.findViewById(R.id.item_reward);

            // Bind the data efficiently with the holder.
            mView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextViews.
            holder = (DailyTaskViewHolder) mView.getTag();
        }

        final UsercenterMissionlistDataList item = getItem(position);

        holder.titleView.setText(item.title);
        holder.detailView.setText(item.description);

        // Finished tasks drop the icon's listener, so a recycled row cannot keep the handler it
        // had for an unfinished task. A moneytype other than 1 or 2 leaves rewardView with the
        // text from the row's previous binding.
        if (item.status == 1) {// 已完成
            holder.doneIcon.setVisibility(View.VISIBLE);
            holder.icon.setOnClickListener(null);
            if (item.moneytype == 2) {
                holder.rewardView.setText("任务完成，获得" + item.award + "分贝");
            } else if (item.moneytype == 1) {
                holder.rewardView.setText("任务完成，获得" + item.award + "元宝");
            }

        } else if (item.status == 0) {// 未完成
            // Unfinished tasks route icon clicks to the activity. The icon carries the tag set
            // below, 2 or 3, to tell the two rows that show it apart.
            holder.doneIcon.setVisibility(View.GONE);
            holder.icon.setOnClickListener(activity);
            if (item.moneytype == 2) {
                holder.rewardView.setText("奖励" + item.award + "分贝");
            } else if (item.moneytype == 1) {
                holder.rewardView.setText("奖励" + item.award + "元宝");
            }
        }
        // The icon is hidden on every bind, and only id_ 2 and 3 make it visible and tag it.
        // Example: a row reused from id_ 2 for id_ 4 ends with the icon gone, though its tag is
        // still 2. The parent frames copy visibility after both blocks, so these steps must run
        // before that.
        holder.icon.setVisibility(View.GONE);
        // An id_ outside 1 to 10 sets no image, so the row keeps the image from its previous
        // binding.
        if (item.id_ == 1) {
            holder.image.setImageResource(R.drawable.com_icon_rwmr);
        } else if (item.id_ == 2) {
            holder.image.setImageResource(R.drawable.com_icon_rwfb);
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setTag(2);
        } else if (item.id_ == 3) {
            holder.image.setImageResource(R.drawable.com_icon_rwqg1);
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setTag(3);
        } else if (item.id_ == 4) {
            holder.image.setImageResource(R.drawable.com_icon_rwqg2);
        } else if (item.id_ == 5) {
            holder.image.setImageResource(R.drawable.com_icon_rwzp);
        } else if (item.id_ == 6) {
            holder.image.setImageResource(R.drawable.com_icon_rwqm);
        } else if (item.id_ == 7) {
            holder.image.setImageResource(R.drawable.com_icon_rwzf);
        } else if (item.id_ == 8) {
            holder.image.setImageResource(R.drawable.com_icon_rwtj);
        } else if (item.id_ == 9) {
            holder.image.setImageResource(R.drawable.com_icon_rwgttj);
        } else if (item.id_ == 10) {
            holder.image.setImageResource(R.drawable.com_icon_gtdbq);
        }
        // The done mark's and the help button's frames hold their words (已完成, 帮助) and show with them.
        ((View) holder.doneIcon.getParent()).setVisibility(holder.doneIcon.getVisibility());
        ((View) holder.icon.getParent()).setVisibility(holder.icon.getVisibility());

        return mView;
    }
}
