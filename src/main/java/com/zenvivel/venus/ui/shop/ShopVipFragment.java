/*
 * Shows a VIP shop screen. initContent reads the arguments and requests the item list.
 * ItemsListCallback stores the list in itemsData, fills the banner and, in mode 1, opens the
 * dialog. showBuyDialog builds a bottom dialog that offers the first three items, and
 * VipClickListener, shared by every button, updates the selection, price and quantity fields here.
 * purchase and DonateConfirmListener later send those fields. Mode 0 allows buying, giving and
 * asking; mode 1 only gives the item named by the item_id argument.
 */
package com.zenvivel.venus.ui.shop;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.ItemsBuyitem;
import com.zenvivel.venus.model.ItemsGetlistbytype;
import com.zenvivel.venus.model.ItemsGetlistbytype.ItemsGetlistbytypeData;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

public class ShopVipFragment extends BaseFragment {

    ImageView vipImage;

    /**
     * Built again on each showBuyDialog call; VipClickListener cancels or dismisses it.
     */
    Dialog buyDialog;

    public TextView buyVipButton;

    public TextView giveVipButton;

    public TextView askVipButton;

    /**
     * oneLabel to fourLabel, and the count, number, add, minus and option views below, are looked
     * up in the current buy dialog, so they stay null until showBuyDialog runs and are replaced on
     * each call.
     */
    TextView oneLabel;

    TextView priceText;

    TextView giftText;

    TextView fourLabel;

    protected BaseActivity activity2;

    TextView countText;

    TextView numText;

    TextView addButton;

    TextView minusButton;

    View bottomVipBar;

    TextView optionOne;

    TextView optionTwo;

    TextView optionThree;

    /**
     * Set only from a non-empty list reply; showBuyDialog and the option handlers read items 0 to
     * 2 from it.
     */
    ItemsGetlistbytypeData itemsData;

    // 购买数量
    int quantity = 1;

    // 总价
    int totalPrice = 0;

    /**
     * Unit price of the chosen item, copied by showItemInfo. The add and minus handlers multiply
     * it by quantity into totalPrice, which purchase checks against the balance.
     */
    int price;

    // 最大购买数
    int maxQuantity = -1;

    // 价格类型 1元宝 2分贝
    int moneyType = 0;

    // 选中道具id
    int itemId = 0;

    String itemName;

    /**
     * Seeded from getUserInfo in initContent and overwritten by BuyItemCallback2 after a gold
     * purchase; purchase tests these, not channelInfo.
     */
    int gold;

    int points;

    // 赠送元宝 1元宝 2分贝
    int addMoneyType = 0;

    int addMoney;

    // 购买次数
    int purchaseCount = 0;

    // 消费提示对话框
    protected Dialog confirmDialog;

    /**
     * Read from the arguments, 0 when missing, and sent only with the donate request.
     */
    int toAccountId = 0;

    int requestId = 0;

    /**
     * Set by the ask button. The quantity row is then hidden and OK opens FollowActivity without a
     * quantity.
     */
    boolean askMode = false;

    /**
     * Index 0 to 2 of the chosen option, or -1 for none; the OK handler refuses to continue while
     * it is negative.
     */
    int selectedOption = -1;

    /**
     * Read from the fromMessageKey argument. 1 makes the dialog give-only, and
     * DonateConfirmListener buys only when it is 0.
     */
    int mode = 0;

    static public String fromMessageKey = "from_message";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mall_vip, container, false);
        // The result of getActivity() must be a BaseActivity, or this cast throws.
        // getUserInfo and createPopup are called on it later.
        activity2 = (BaseActivity) getActivity();

        rootView = view;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);

        // These views are looked up through getActivity() rather than rootView, so they must exist
        // in that hierarchy, not in mall_vip.
        bottomVipBar = getActivity().findViewById(R.id.other_bottom_vip);

        vipImage = (ImageView) rootView.findViewById(R.id.vip_main_image);

        buyVipButton = (TextView) getActivity().findViewById(R.id.vip_buy_vip);
        askVipButton = (TextView) getActivity().findViewById(R.id.vip_ask_vip);
        giveVipButton = (TextView) getActivity().findViewById(R.id.vip_give_vip);
        buyVipButton.setOnClickListener(clickListener);
        askVipButton.setOnClickListener(clickListener);
        giveVipButton.setOnClickListener(clickListener);

        // Balances come from the activity's user info, so onCreateView must already have set
        // activity2.
        points = activity2.getUserInfo().points;
        gold = activity2.getUserInfo().gold;

        toAccountId = getArguments().getInt("accountid", 0);
        requestId = getArguments().getInt("requestid", 0);

        mode = getArguments().getInt(fromMessageKey, 0);

        loadItems(mode);

        // itemId must be set before the list reply reaches showBuyDialog, which matches it against
        // the options in mode 1; -1 matches none.
        if (mode == 1) {
            itemId = getArguments().getInt("item_id", -1);
        }
    }

    /**
     * Scales the height so the image keeps its ratio at full screen width. For example, a 720x360
     * image on a 1080-pixel-wide screen gets height 1080*360/720 = 540. A width of 0 or less
     * leaves the layout untouched, and only the existing LayoutParams object is changed.
     */
    void resizeImage(ImageView imageView, float width, float height) {
        int scale = getResources().getDisplayMetrics().widthPixels;

        if (width > 0) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.height = (int) (scale * (height) / width);
        }
    }

    

    /**
     * Requests the VIP item list. Passing mode to ItemsListCallback lets a mode 1 reply open the
     * give dialog by itself.
     */
    private void loadItems(int mode) {
        ApiAsyncTask<ItemsGetlistbytype> task = new ItemsListCallback(this, this, mode);
        ItemsGetlistbytype.Input input = new ItemsGetlistbytype.Input();
        input.setGroupid(2);
        input.setSubtype(0);
        input.setStartpage(-1);

        task.sendWithActivity("items/getlistbytype", input, activity2, "数据加载中...");
    }

    View.OnClickListener clickListener = new VipClickListener(this);

    void updateSelection(View view) {
        optionOne.setSelected(optionOne == view);
        optionTwo.setSelected(optionTwo == view);
        optionThree.setSelected(optionThree == view);
    }

    private void setLabel(TextView textView, int color, float size, Object content) {
        textView.setText(String.valueOf(content));

        textView.setTextColor(color);
    }

    /**
     * Applies a chosen item. With isaddmoney 1 the gift label shows addmoney times quantity (10
     * per unit at quantity 3 shows 30), or one unit's worth when quantity is 0 or less. The price
     * label shows the unit price. The item's price, currencies, id and name are copied into fields
     * used later.
     */
    void showItemInfo(Common.ItemBasicInfo item) {
        if (item.isaddmoney == 1) {
            if (quantity <= 0) {
                String p = item.addmoney + (item.addmoneytype == 1 ? "元宝" : "分贝");
                giftText.setText("赠送：" + p);
            } else {
                String p = (item.addmoney * quantity) + (item.addmoneytype == 1 ? "元宝" : "分贝");
                giftText.setText("赠送：" + p);
            }

        }

        String p = item.money + (item.moneytype == 1 ? "元宝" : "分贝");
        priceText.setText(p);

        price = item.money;
        moneyType = item.moneytype;
        addMoneyType = item.addmoneytype;
        addMoney = item.addmoney;
        itemId = item.id_;
        itemName = item.itemname;

    }

    /**
     * Used in mode 1: params[0] is the wanted item id and params[1..] are the option views in item
     * order. The matching view is clicked, which runs VipClickListener's option case and sets the
     * selection fields; every other view is disabled. Returns the last matching index, or -1. The
     * loop reads params[i+1] once per item, so it needs one view per item.
     */
    @SuppressLint("NewApi")
    private int selectMatchingItem(Object... params) {
        int selectedPostion = -1;

        for (int i = 0; i < itemsData.items.size(); i++) {
            int id = Integer.parseInt(params[0].toString());
            if (id == itemsData.items.get(i).id_) {
                TextView textView = (TextView) (params[i + 1]);
                textView.performClick();

                selectedPostion = i;
            } else {
                TextView textView = (TextView) (params[i + 1]);
                textView.setEnabled(false);
            }
        }

        return selectedPostion;
    }

    /**
     * Builds and shows a new bottom dialog at full screen width and resets quantity to 1.
     * itemsData.items must hold at least three entries, or get(2) throws.
     */
    @SuppressLint("InflateParams")
    void showBuyDialog(boolean isBuy) {
        quantity = 1;
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());

        View buyDialogLayout = layoutInflater.inflate(R.layout.shop_buy_dialog_new, null);
        buyDialog = new Dialog(getActivity(), R.style.showdialog);
        buyDialog.setContentView(buyDialogLayout, new LinearLayout.LayoutParams(getResources()
                .getDisplayMetrics().widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT));
        buyDialog.getWindow().setGravity(Gravity.BOTTOM);
        buyDialog.show();

        oneLabel = (TextView) buyDialogLayout.findViewById(R.id.shop_buy_one_label);
        priceText = (TextView) buyDialogLayout.findViewById(R.id.shop_buy_two_label);
        giftText = (TextView) buyDialogLayout.findViewById(R.id.shop_buy_three_label);
        fourLabel = (TextView) buyDialogLayout.findViewById(R.id.shop_buy_four_label);

        setLabel(oneLabel, getResources().getColor(R.color.g3), getResources()
                .getDimension(R.dimen.h4), "价格：");

        // Until an option is picked, the labels show the first item's price and bonus with a
        // starting-from suffix, and moneyType comes from that item.
        moneyType = itemsData.items.get(0).moneytype;
        addMoneyType = itemsData.items.get(0).addmoneytype;
        addMoney = itemsData.items.get(0).addmoney;

        String p = itemsData.items.get(0).money + (moneyType == 1 ? "元宝" : "分贝") + "起";
        setLabel(priceText, getResources().getColor(R.color.red), getResources()
                .getDimension(R.dimen.h4), p);

        if (itemsData.items.get(0).isaddmoney == 1) {
            p = itemsData.items.get(0).addmoney + (addMoneyType == 1 ? "元宝" : "分贝");
            giftText.setText("赠送：" + p + "起");
        }

        optionOne = (TextView) buyDialogLayout.findViewById(R.id.shop_buy_one);
        optionOne.setOnClickListener(clickListener);
        optionOne.setText(itemsData.items.get(0).vipdays + "天VIP");

        optionTwo = (TextView) buyDialogLayout.findViewById(R.id.shop_buy_two);
        optionTwo.setOnClickListener(clickListener);
        optionTwo.setText(itemsData.items.get(1).vipdays + "天VIP");

        optionThree = (TextView) buyDialogLayout.findViewById(R.id.shop_buy_three);
        optionThree.setOnClickListener(clickListener);
        optionThree.setText(itemsData.items.get(2).vipdays + "天VIP");

        // 根据传递的道具id寻找匹配项
        if (mode == 1) {
            selectedOption = selectMatchingItem(itemId, optionOne, optionTwo, optionThree);
        } else {
            selectedOption=-1;
        }

        addButton = (TextView) buyDialogLayout.findViewById(R.id.shop_buy_add);
        minusButton = (TextView) buyDialogLayout.findViewById(R.id.shop_buy_minus);

        // Mode 1 hides the quantity row and the buy and ask buttons and stretches the give button.
        // Add and minus get no listener, so quantity stays 1.
        if (mode == 1) {

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) giveVipButton.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.FILL_PARENT;
            giveVipButton.setLayoutParams(layoutParams);
            buyDialogLayout.findViewById(R.id.shop_buy_num_layout).setVisibility(View.GONE);
            buyVipButton.setVisibility(View.GONE);
            askVipButton.setVisibility(View.GONE);
        } else {
            addButton.setOnClickListener(clickListener);
            minusButton.setOnClickListener(clickListener);
        }

        View closeButton = buyDialogLayout.findViewById(R.id.shop_dialog_close);
        closeButton.setOnClickListener(clickListener);

        ImageView imageView = (ImageView) buyDialogLayout.findViewById(R.id.shop_buy_img);
        ImageLoader loader = new ImageLoader(getHostState());
        loader.load(itemsData.items.get(0).photo).into(imageView);

        countText = (TextView) buyDialogLayout.findViewById(R.id.shop_buy_count);

        TextView okButton = (TextView) buyDialogLayout.findViewById(R.id.shop_buy_ok);
        // The OK handler reads this tag back to choose between FollowActivity and the confirm
        // popup.
        okButton.setTag(isBuy);
        okButton.setOnClickListener(clickListener);

        // Labels: buy count in mode 0, next step when buying in mode 1, give when giving in mode
        // 1, and next step when giving in mode 0.
        if (isBuy) {
            if (mode == 0) {
                countText.setText("购买数量");
            } else {
                countText.setText("赠送数量");
                okButton.setText("下一步");
            }
        } else {
            if (!isBuy && mode == 1) {
                countText.setText("赠送数量");
                okButton.setText("赠送");
            } else {
                countText.setText("赠送数量");
                okButton.setText("下一步");
            }
        }

        if (askMode) {
            buyDialogLayout.findViewById(R.id.shop_buy_num_layout).setVisibility(View.GONE);
        }

        numText = (TextView) buyDialogLayout.findViewById(R.id.shop_buy_num);
    }

    

    

    /**
     * Checks the matching balance against totalPrice (price 30 at quantity 3 gives 90, so 80 gold
     * stops here with a toast), then sends items/buyitem. Gold replies (moneyType 1) go to
     * BuyItemCallback2. Any other moneyType is checked against points, calls navigate(4, ...)
     * first, and its replies go to BuyItemCallback3.
     */
    public void purchase() {

        // 购买
        if (moneyType == 1) {
            if (gold < totalPrice) {
                CommonUtils.showToast(getActivity(), "剩余元宝不够");
                return;
            }

            ApiAsyncTask<ItemsBuyitem> task = new BuyItemCallback2(this, getActivity());
            ItemsBuyitem.Input buy = new ItemsBuyitem.Input();
            buy.setItemid(itemId);
            buy.setQuantity(quantity);

            task.sendWithActivity("items/buyitem", buy, activity2, getString(R.string.buy_ing));

        } else {
            if (points < totalPrice) {
                CommonUtils.showToast(getActivity(), "剩余分贝不够");
                return;
            }

            navigate(4, getString(R.string.buy_ing));
            ApiAsyncTask<ItemsBuyitem> task = new BuyItemCallback3(this, getActivity());
            ItemsBuyitem.Input buy = new ItemsBuyitem.Input();
            buy.setItemid(itemId);
            buy.setQuantity(quantity);

            task.sendWithActivity("items/buyitem", buy, activity2, getString(R.string.buy_ing));
        }
    }

    
    
}
