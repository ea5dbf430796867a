/*
 * Shows package items in a horizontal scroll view and lets the user apply one to a voice, buying
 * it first when it is not in the bag. loadItems sends items/getpackageall, and ItemsGetAllCallback
 * fills the adapter, whose rows are built by bindItemView. A tap in onItemClick records
 * selectedItemId and photoUrl. It then opens either a confirmation alert for an owned item or a
 * purchase popup whose listeners call applyOrBuyItem. applyOrBuyItem reads the question, voice and
 * comment ids from the fragment arguments and sends the apply or buy request; its callback updates
 * the detail fragment and pops this one.
 */
package com.zenvivel.venus.ui.gankv2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.ItemsApplyvoiceitem;
import com.zenvivel.venus.model.ItemsGetpackageall;
import com.zenvivel.venus.model.ItemsGetpackageall.ItemsGetpackageallDataItems;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDHorizontalScrollView;
import com.zenvivel.venus.widget.HDImageView;
import com.zenvivel.venus.widget.HDImageWrapper;

public class GiftItemsFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Disabled in initContent and enabled by ItemsGetAllCallback once the item list has arrived.
     */
    HDHorizontalScrollView itemScrollView;
    /**
     * Holder of the row bound most recently; only bindItemView reads it.
     */
    private GiftItemViewHolder itemHolder;
    /**
     * Id of the tapped item, 0 until the first tap; bindItemView highlights the matching row, and
     * applyOrBuyItem sends it as the item id.
     */
    private int selectedItemId;
    /**
     * Photo of the tapped item, handed to the like animation after a successful apply or buy.
     */
    String photoUrl;
    /**
     * Popup made for the last tap on an unowned item; each popup listener cancels it before
     * acting.
     */
    protected Dialog purchaseDialog;
    /**
     * Confirmation alert for an owned item, dismissed by either of its buttons in onClick.
     */
    private AlertDialog giftAlertDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_items, container, false);
        return rootView;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        // A tap on the surrounding area closes the picker through onClick.
        findChildView(R.id.items_whole).setOnClickListener(this);
        findChildView(R.id.items_part1).setOnClickListener(this);

        itemScrollView = (HDHorizontalScrollView) findChildView(R.id.items_scroll_view);
        itemScrollView.setEnabled(false);
        itemScrollView.setOnItemClickListener(this);
        // A 10 dp gap between items, converted to pixels for this screen.
        itemScrollView.setItemMargin(CommonUtils.dpToPx(10, getActivity()));
        loadItems();
    }

    void loadItems() {
        // The loading view stays up until a request callback hides it.
        findChildView(R.id.items_loading).setVisibility(View.VISIBLE);
        ApiAsyncTask<ItemsGetpackageall> task = new ItemsGetAllCallback(this, this);
        ItemsGetpackageall.Input input = new ItemsGetpackageall.Input();
        input.setStartpage(-1);
        task.send("items/getpackageall", input);
    }

    /**
     * Builds or reuses a row. A fresh inflate creates a holder and stores it as the tag, while a
     * recycled view reuses its tag. Every field is then set again, so no state from the previous
     * item remains.
     */
    public View bindItemView(final int position, View convertView, ViewGroup parent,
            final ItemsGetpackageallDataItems item) {

        View itemView = convertView;

        final HDImageWrapper img;
        if (itemView == null) {
            itemView = LayoutInflater.from(getActivity()).inflate(R.layout.list_gift_item, null, false);

            itemHolder = new GiftItemViewHolder(this);
            itemHolder.image = (HDImageWrapper) itemView.findViewById(R.id.items_image);
            itemHolder.nameView = (TextView) itemView.findViewById(R.id.items_name);
            itemHolder.numView = (TextView) itemView.findViewById(R.id.items_num);
            itemView.setTag(itemHolder);
        } else {
            itemHolder = (GiftItemViewHolder) itemView.getTag();
        }
        img = itemHolder.image;
        // The highlight follows the holder's selected flag, which is set here from the selected
        // item id.
        itemHolder.selected = item.getId_() == selectedItemId;
        if (itemHolder.selected) {
            img.setBackgroundResource(R.drawable.prop_bg_highlight);
        } else {
            img.setBackgroundResource(R.drawable.prop_bg3);
        }
        // Padding and a square items_size frame are applied on every bind, so recycled rows keep
        // the same layout.
        img.setImagePadding(getResources().getDimensionPixelSize(R.dimen.list_item_margin_left), getResources()
                .getDimensionPixelSize(R.dimen.list_item_margin_left));
        img.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.items_size),
                getResources().getDimensionPixelSize(R.dimen.items_size)));
        // gift_default is the placeholder resource given to the image loader.
        img.loadImage(item.getPhoto(), R.drawable.gift_default, getHostState());
        itemHolder.nameView.setText(item.getItemname());
        // Items already in the bag are shown opaque with their count, others faded with their price
        if (item.getBag().id_ > 0) {
            img.setAlpha(255);
            itemHolder.numView.setText(getString(R.string.items_num, "" + item.getBag().getQuantity()));
        } else {
            img.setAlpha(50);
            // moneytype 1 prices the item in gold and any other value in money. For example,
            // moneytype 1 with money 30 shows the items_gold text filled with "30".
            if (item.moneytype == 1) {
                itemHolder.numView.setText(getString(R.string.items_gold, "" + item.money));
            } else {
                itemHolder.numView.setText(getString(R.string.items_money, "" + item.money));
            }
        }
        return itemView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.items_whole:
            getFragmentManager().popBackStack();
            break;
        case R.id.alert_gift_btn_ok:
            // false applies an item already in the bag without buying; the alert closes after the
            // request is sent.
            applyOrBuyItem(false);
            giftAlertDialog.dismiss();
            break;
        case R.id.alert_gift_btn_cancel:
            giftAlertDialog.dismiss();
            break;
        default:
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ItemsGetpackageallDataItems item = (ItemsGetpackageallDataItems) adapterView.getAdapter().getItem(position);
        selectedItemId = item.getId_();
        photoUrl = item.photo;
        // Clears the flag and highlight on every visible row that carries a holder; children
        // without one are skipped.
        for (int i = 0; i < adapterView.getChildCount(); i++) {
            Object childTag = adapterView.getChildAt(i).getTag();
            if (childTag instanceof GiftItemViewHolder) {
                ((GiftItemViewHolder) childTag).selected = false;
                ((GiftItemViewHolder) childTag).image.setBackgroundResource(R.drawable.prop_bg3);
            }
        }
        // Only the tapped row is highlighted afterwards.
        view.findViewById(R.id.items_image).setBackgroundResource(R.drawable.prop_bg_highlight);
        GiftItemViewHolder tag = (GiftItemViewHolder) view.getTag();
        tag.selected = true;
        if (item.getBag().id_ > 0) {
            showGiftAlert(item.photo, item.itemname);
        } else {
            PopupConfig popupConfig = new PopupConfig();
            if (item.moneytype == 1) {
                // With too little gold, the positive button leads to the shop and the negative one
                // just closes. For example, gold 20 against a price of 30 takes this branch.
                if (getVenusApplication().getCurrentUser().gold < item.money) {
                    popupConfig.setNegativeText(getString(R.string.no_gold_num));
                    popupConfig.setMessage(getString(R.string.dialog_close));
                    popupConfig.setNegativeListener(new CancelDialogListener(this));
                    popupConfig.setPositiveListener(new ShopRedirectListener(this));
                } else {
                    // Enough gold: the price is shown, and the positive button buys with gold and
                    // applies.
                    popupConfig.setNegativeText(getString(R.string.buy_apply_gift_text_gold, item.money));
                    popupConfig.setTitle(getString(R.string.buy_apply));
                    popupConfig.setPositiveListener(new BuyGoldApplyListener(this));
                }
            } else {
                popupConfig.setNegativeText(getString(R.string.buy_apply_gift_text, item.money));
                popupConfig.setTitle(getString(R.string.buy_apply));
                popupConfig.setPositiveListener(new BuyMoneyApplyListener(this));
            }

            // A new popup is only made while the fragment has an activity.
            if (activity != null) {
                purchaseDialog = activity.createPopupDialog(popupConfig);
            }
            // The popup is shown only if it exists and is not already on screen.
            if (purchaseDialog != null && !purchaseDialog.isShowing()) {
                purchaseDialog.show();
            }
        }
    }

    /**
     * Builds a custom alert naming the item and the nickname from the fragment arguments, with
     * both words in red.
     */
    private void showGiftAlert(String photo, String itemName) {
        Bundle args = getArguments();
        String nickname = "";
        if (args != null) {
            nickname = args.getString("nickname");
        }
        RelativeLayout rl = new RelativeLayout(getActivity());
        rl.setBackgroundResource(R.drawable.ts_wbg);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.alert_dialog_gift, null, false);
        HDImageView image = (HDImageView) v.findViewById(R.id.alert_gift_image);
        new ImageLoader(getHostState()).load(photo).placeholder(0).into(image);
        TextView text = (TextView) v.findViewById(R.id.alert_gift_text);
        String alertText = getString(R.string.alert_gift_text, itemName, nickname);
        SpannableStringBuilder builder = new SpannableStringBuilder(alertText);
        // Highlight the item name and the nickname at their fixed offsets in the message
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        // For example, a 4-character item name is coloured from offset 5 to 9, and the nickname
        // span starts at 14.
        builder.setSpan(span, 5, 5 + itemName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.RED);
        builder.setSpan(span1, 5 + itemName.length() + 5, 5 + itemName.length() + 5 + nickname.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        text.setText(builder);
        v.findViewById(R.id.alert_gift_btn_ok).setOnClickListener(this);
        v.findViewById(R.id.alert_gift_btn_cancel).setOnClickListener(this);
        rl.addView(v);
        giftAlertDialog = new AlertDialog.Builder(getActivity()).create();
        giftAlertDialog.show();
        // The custom layout is set on the window of the dialog once it is showing, replacing the
        // default alert content.
        giftAlertDialog.getWindow().setContentView(rl);
    }

    /**
     * b true sends the buy-and-apply request and false the apply-only request; both use
     * selectedItemId.
     */
    void applyOrBuyItem(boolean b) {
        int voiceType, questionType, questionId, commentId = -1;
        // With arguments, missing question and voice keys read as 0 while commentid falls back to
        // -1; without arguments all four are -1.
        Bundle args = getArguments();
        if (args != null) {
            questionType = args.getInt("questiontype");
            questionId = args.getInt("questionid");
            voiceType = args.getInt("voicetype");
            commentId = args.getInt("commentid", -1);
        } else {
            voiceType = -1;
            questionId = -1;
            questionType = -1;
        }
        // Shown before sending; the request callbacks hide it on success or error.
        findChildView(R.id.items_loading).setVisibility(View.VISIBLE);
        if (b) {
            buyAndApplyItem(selectedItemId, questionType, questionId, voiceType, commentId);
        } else {
            applyVoiceItem(selectedItemId, questionType, questionId, voiceType, commentId);
        }
    }

    /**
     * Requests applying one unit of the item; ApplyVoiceItemCallback receives the voice type to
     * forward to the detail fragment.
     */
    protected void applyVoiceItem(int itemid, int questionType, int questionId, int voiceType, int commentId) {
        ApplyVoiceItemCallback task = new ApplyVoiceItemCallback(this, this, voiceType);
        ItemsApplyvoiceitem.Input input = new ItemsApplyvoiceitem.Input();
        input.setItemid(itemid);
        input.setQuantity(1);
        input.setQuestiontype(questionType);
        input.setQuestionid(questionId);
        input.setVoicetype(voiceType);
        // The comment id is only sent for voice type 3
        if (voiceType != 3) {
            input.setCommentid(0);
        } else {
            input.setCommentid(commentId);
        }
        task.sendWithActivity("items/applyvoiceitem", input, activity, getString(R.string.sending));
    }

    /**
     * Sends the same fields as applyVoiceItem to items/buy2applyitem, with BuyApplyItemCallback
     * handling the reply.
     */
    protected void buyAndApplyItem(int itemid, int questionType, int questionId, int voiceType, int commentId) {
        BuyApplyItemCallback task = new BuyApplyItemCallback(this, this, voiceType);
        com.zenvivel.venus.model.ItemsBuy2applyitem.Input input = new com.zenvivel.venus.model.ItemsBuy2applyitem.Input();
        input.setItemid(itemid);
        input.setQuantity(1);
        input.setQuestiontype(questionType);
        input.setQuestionid(questionId);
        input.setVoicetype(voiceType);
        // As in applying, commentid is 0 unless the voice type is 3; for example, type 3 with
        // comment 42 sends 42.
        if (voiceType != 3) {
            input.setCommentid(0);
        } else {
            input.setCommentid(commentId);
        }
        task.sendWithActivity("items/buy2applyitem", input, activity, getString(R.string.buying));
    }
}
