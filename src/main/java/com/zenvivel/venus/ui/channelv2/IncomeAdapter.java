/*
 * Binds the income list of ChannelIncomeActivity, one row per period, showing its month, date
 * range and gold and point totals. Rows are recycled through an IncomeViewHolder kept as the view
 * tag.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.FmRevenues.FmRevenuesDataItems;

import java.text.DecimalFormat;

class IncomeAdapter extends BaseListAdapter<FmRevenuesDataItems> {

    final ChannelIncomeActivity activity;

    IncomeAdapter(ChannelIncomeActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        FmRevenuesDataItems item = getItem(position);
        IncomeViewHolder holder = null;
        if (view == null) {
            holder = new IncomeViewHolder(activity);
            // Inflates with the activity's own layoutInflater and no parent, so the root layout
            // params in the row layout are not applied.
            view = activity.layoutInflater.inflate(R.layout.income_item, null, false);
            holder.month = (TextView) view.findViewById(R.id.income_month_txt);
            holder.gold = (TextView) view.findViewById(R.id.income_item_gold);
            holder.point = (TextView) view.findViewById(R.id.income_item_point);
            holder.daterange = (TextView) view.findViewById(R.id.income_daterange_txt);
            view.setTag(holder);
        } else {
            holder = (IncomeViewHolder) view.getTag();
        }
        // The month is printed as a plain number through String.valueOf.
        holder.month.setText(String.valueOf(item.month));
        // Both totals are grouped in thousands and get a leading plus sign: 12345 becomes
        // "+12,345".
        holder.gold.setText("+" + new DecimalFormat(",###").format(item.golds));
        holder.point.setText("+" + new DecimalFormat(",###").format(item.points));
        holder.daterange.setText(item.daterange);
        return view;
    }
}
