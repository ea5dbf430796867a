/*
 * One page of the gift picker: a four-column grid filled from the JSON list passed in the "data"
 * argument. A finished tap on a cell arrives through onItemClick with the cell's position tag and
 * tap count. That opens a confirmation dialog showing the gift, the count and how many the user
 * already owns or must buy. Confirming passes the gift to the hosting activity, when it implements
 * PresentHost, and lowers the local quantity. The dialog is built once and reused, and count and
 * selectedIndex carry the choice from onItemClick through to the send button.
 */
package com.zenvivel.venus.ui.chat;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.ItemsPsmgifts;
import com.zenvivel.venus.model.ItemsPsmgifts.ItemsPsmgiftsData;
import com.zenvivel.venus.utli.CommonUtils;

import java.util.ArrayList;

public class PresentFragment extends BaseFragment implements View.OnClickListener,
        GiftItemClickListener {

    /**
     * Slice of at most eight gifts for this page, decoded in initContent.
     */
    ArrayList<ItemsPsmgiftsData> gifts;
    Dialog dialog;
    ImageView imageView;
    TextView numView;
    TextView nameView;
    TextView tipView;
    int count;

    private GridView gridView;

    /**
     * Index into gifts of the last tapped cell, or -1 before any tap.
     */
    int selectedIndex = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        gridView = new GridView(getActivity());
        gridView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT));
        gridView.setNumColumns(4);
        gridView.setPadding(0, CommonUtils.dpToPx(5.0F, getActivity()), 0, 0);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        rootView = gridView;
        return rootView;
    }

    /**
     * The adapter is only attached when arguments exist, so without them the grid stays empty and
     * gifts stays null.
     */
    @Override
    protected void initContent(Bundle savedInstanceState) {
        Bundle b = getArguments();
        if (b != null) {
            ItemsPsmgifts result = CommonUtils.fromJson(b.getString("data"),
                ItemsPsmgifts.class);
            gifts = result.data;
            // A missing list from the JSON becomes an empty one, so the adapter's size checks
            // still work.
            if (gifts == null) {
                gifts = new ArrayList<ItemsPsmgiftsData>();
            }
            PresentGridAdapter gridAdapter = new PresentGridAdapter(this, getActivity());
            gridView.setAdapter(gridAdapter);
        }
    }

    /**
     * Builds the dialog views on first use only; later calls just refresh the image, texts and
     * tip.
     */
    public void showGiftDialog(ItemsPsmgiftsData item, int count) {
        if (dialog == null) {
            View v = LayoutInflater.from(activity).inflate(
                R.layout.chat_send_present_dialog, null);
            imageView = (ImageView) v.findViewById(R.id.send_present_image);
            numView = (TextView) v.findViewById(R.id.send_present_num);
            tipView = (TextView) v.findViewById(R.id.no_present_tip);
            TextView title = (TextView) v.findViewById(R.id.send_present_title);
            // The title names the recipient only when the host activity supplies a non-null name.
            if (getActivity() instanceof PresentHost) {
                String name = ((PresentHost) getActivity()).getTargetName();
                if (name != null) {
                    title.setText("赠送礼物给" + name);
                }
            }
            nameView = (TextView) v.findViewById(R.id.send_present_name);
            v.findViewById(R.id.send_present_cancle).setOnClickListener(this);
            v.findViewById(R.id.send_present).setOnClickListener(this);
            dialog = new Dialog(activity, R.style.showdialogscale);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(v, new LayoutParams(
                CommonUtils.dpToPx(240f, activity),
                LayoutParams.WRAP_CONTENT));
            tipView.setVisibility(View.VISIBLE);
        }
        // With 2 owned, a count of 5 and a price of 10 in type 1, the tip reads 已有2个，还需30元宝购买3个.
        // With none owned and a count of 3 it reads 您还没有这个礼物，赠送3个需要30元宝. Any moneytype other than
        // 1 or 2 adds no unit.
        if (item.quantity < count) {
            // 数量不足时显示所需花费
            String ext = "";
            if (item.moneytype == 2) {
                ext = "分贝";
            } else if (item.moneytype == 1) {
                ext = "元宝";
            }
            if (item.quantity <= 0) {
                tipView.setText("您还没有这个礼物，赠送" + count + "个需要" + item.money
                    * count + ext);
            } else {
                tipView.setText("已有" + item.quantity + "个，" + "还需"
                    + (count - item.quantity) * item.money + ext + "购买"
                    + (count - item.quantity) + "个");
            }
        } else {
            tipView.setText("已有" + item.quantity + "个");
        }
        // Kept so the send button uses the count shown in the dialog.
        this.count = count;
        new ImageLoader(getHostState())
            .load(item.photo)
            .placeholder(getResources().getDrawable(R.drawable.home_translucent_black))
            .resize(CommonUtils.dpToPx(70.0F, getActivity())).into(imageView);
        numView.setText("x" + count);
        nameView.setText(item.itemname);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onItemClick(View v, int count) {
        // The tag is the grid position set by PresentGridAdapter.getView; taps on positions past
        // the list are ignored.
        Object tag = v.getTag();
        if (tag != null && tag instanceof Integer) {
            this.selectedIndex = (Integer) tag;
            if (selectedIndex < gifts.size()) {
                ItemsPsmgiftsData gift = gifts.get(selectedIndex);
                showGiftDialog(gift, count);
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.send_present_cancle:
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            break;
        case R.id.send_present:
            if (getActivity() instanceof PresentHost) {
                // Uses the index stored by the last onItemClick.
                ItemsPsmgiftsData gift = gifts.get(selectedIndex);
                ((PresentHost) getActivity()).sendGift(gift.itemname, gift.photo,
                    gift.id_, count, -1);
                // 更改当前礼物个数
                int quantity = gift.quantity;
                // Owning 5 and sending 2 leaves 3; sending 5 while owning 2 leaves 0, never a
                // negative number.
                gifts.get(selectedIndex).quantity = quantity > count ? quantity
                        - count
                        : 0;
            }
            // The dialog closes after a send even when the host is not a PresentHost.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            break;
        default:
            break;
        }

    }

}
