/*
 * Shows one shop item's details and drives buying, exchanging or gifting it. findViews reads the
 * launch extras and then takes one of two paths. In open mode 0 it builds the item from JSON list
 * data in the intent. In modes 1 and 2 it requests "items/getiteminfo" through ItemDetailCallback.
 * fillViews copies the chosen item into the price, stock and image views and sets moneyType. Buy
 * and gift taps open a bottom sheet from showBuyDialog whose controls go to
 * ShopDialogClickListener. submitBuy sends "items/buyitem" after checking the balance of the
 * currency moneyType names. Every finish() returns the item position and itemNum under the
 * resultCode passed in.
 */
package com.zenvivel.venus.ui.shop;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.UserProfile;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.ItemsBuyitem;
import com.zenvivel.venus.model.ItemsGetiteminfo;
import com.zenvivel.venus.model.ItemsGetlistbytype.ItemsGetlistbytypeData;
import com.zenvivel.venus.model.ItemsGetlistbytype.ItemsGetlistbytypeDataFaceAd;
import com.zenvivel.venus.ui.usercenter.FollowActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDImageView;

import java.text.DecimalFormat;

public class MallDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once when the activity is created; onActivityResult writes a new gold value back into
     * this shared profile.
     */
    UserProfile userInfo = VenusApplication.getInstance().getUserInfo();

    private HDImageView centreImage;
    TextView nameText;
    TextView descriptionText;
    TextView largessText;
    TextView buyButton;
    TextView inviteText;

    ImageView scaleImage;
    TextView moneyValueText;
    TextView oldMoneyText;
    TextView countText;
    TextView oldMoneyLine;

    TextView ybText;
    TextView fbText;
    private TextView buyYbButton;

    private RelativeLayout moneyLayout;

    /**
     * Empty until fillViews runs; showBuyDialog loads the dialog image from it.
     */
    String largePhotoUrl = "";

    Dialog buyDialog;

    TextView buyNumText;

    int moneyType;

    TextView buyOneLabel;
    TextView buyTwoLabel;
    TextView buyThreeLabel;
    TextView buyFourLabel;
    TextView buyCountText;
    String itemName;
    int price;
    /**
     * Reset to 1 each time the buy dialog opens and sent as the quantity by submitBuy.
     */
    int buyQuantity = 1;
    int itemId = 0;
    /**
     * Sent back to the caller as "itemnum" by finish.
     */
    int itemNum = 0;
    int accountId = 0;
    int requestId = 0;
    private int resultCode = 0;
    /**
     * Compared with 2 in onClick, together with groupId 1, to choose the confirmation popup over
     * the quantity sheet.
     */
    private int status = 0;
    private int itemPos = 0;
    private int groupId = 0;
    boolean isExchange = false;
    /**
     * Chooses the item source in the JSON data: values 0 to 3 index one of four item lists, and 4
     * means the face_ad entry.
     */
    private int extraTag = 0;
    private String jsonData;
    private String jsonDataBackup;
    private ItemsGetlistbytypeData listData;
    private Common.ItemBasicInfo basicInfo;
    private ItemsGetlistbytypeDataFaceAd faceAd;

    /**
     * Defaults to 1 when the intent has no "item_type"; it only decides the action bar title.
     */
    private int itemType = 1;
    public static String fromMessageKey = "from_message";

    // 0: item from the passed list data, 1: load item by "item_id", 2: load item 80
    int openMode;

    /**
     * Read from the "item_left_num" extra, with -1 when absent.
     */
    int leftNum = -1;

    /**
     * Compared against the matching balance in submitBuy; it starts at 0.
     */
    int requiredAmount = 0;

    /**
     * Both start from the shared profile; ybBalance is checked for moneyType 1 and fbBalance for
     * any other money type.
     */
    int fbBalance;
    int ybBalance;

    protected Dialog confirmDialog;

    @Override
    protected void initContent() {
        super.initContent();
        findViews();
    }

    /**
     * Maps itemType 1, 2 and 3 to three title texts; any other value gives an empty title.
     */
    private String getTitleForType() {
        if (itemType == 1 /* pao pao */) {
            return "泡泡详情";
        } else if (itemType == 2 /* dao ju */) {
            return "道具详情";
        } else if (itemType == 3 /* dui huan */) {
            return "兑换详情";
        } else {
            return "";
        }
    }

    private void findViews() {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setIcon(new BitmapDrawable());

        fbBalance = userInfo.points;
        ybBalance = userInfo.gold;

        accountId = getIntent().getIntExtra("accountid", 0);
        requestId = getIntent().getIntExtra("requestid", 0);
        // The same JSON extra is kept twice; jsonData is the copy that open mode 0 parses.
        jsonData = getIntent().getStringExtra("json_data");
        jsonDataBackup = getIntent().getStringExtra("json_data");
        itemType = getIntent().getIntExtra("item_type", 1);
        actionBar.setTitle(getTitleForType());
        resultCode = getIntent().getIntExtra("resultcode", 0);
        itemPos = getIntent().getIntExtra("item_pos", 0);
        extraTag = getIntent().getIntExtra("extra_tag", 0);
        isExchange = getIntent().getBooleanExtra("is_exchange", false);

        // The "from_message" extra selects the open mode; a missing extra means mode 0.
        openMode = getIntent().getIntExtra(fromMessageKey, 0);

        groupId = getIntent().getIntExtra("item_groupid", 0);
        leftNum = getIntent().getIntExtra("item_left_num", -1);

        centreImage = (HDImageView) findViewById(R.id.mall_centre);
        nameText = (TextView) findViewById(R.id.mall_name);
        descriptionText = (TextView) findViewById(R.id.mall_description);
        largessText = (TextView) findViewById(R.id.largess_txt);
        buyButton = (TextView) findViewById(R.id.buy_btn);
        inviteText = (TextView) findViewById(R.id.invite_txt);

        scaleImage = (ImageView) findViewById(R.id.mall_scale_img);
        moneyValueText = (TextView) findViewById(R.id.mall_money_value);
        oldMoneyText = (TextView) findViewById(R.id.mall_old_money);
        oldMoneyLine = (TextView) findViewById(R.id.mall_old_money_line);

        countText = (TextView) findViewById(R.id.mall_count);
        fbText = (TextView) findViewById(R.id.fb_txt);
        ybText = (TextView) findViewById(R.id.yb_txt);
        buyYbButton = (TextView) findViewById(R.id.shop_buyyb_btn);
        buyYbButton.setVisibility(View.GONE);

        DecimalFormat df = new DecimalFormat(",###");
        fbText.setText(String.valueOf(df.format(userInfo.points)));
        ybText.setText(String.valueOf(df.format(userInfo.gold)));

        moneyLayout = (RelativeLayout) findViewById(R.id.mall_layout_money);
        // 0x7f sets the background alpha to 127 of 255, about half opaque.
        moneyLayout.getBackground().setAlpha(0x7f);

        buyButton.setOnClickListener(this);
        largessText.setOnClickListener(this);
        inviteText.setOnClickListener(this);

        if (openMode == 0) {

            // Any parse or index error is only printed, and fillViews is still called afterwards.
            try {
                listData = CommonUtils.fromJson(jsonData, ItemsGetlistbytypeData.class);
                if (extraTag != 4) {
                    // For extraTag 0 to 3 the item is the itemPos-th entry of the matching list;
                    // any other value other than 4 gets null from findItemInfo.
                    basicInfo = findItemInfo(extraTag, itemPos);
                    // Exchange mode hides gifting and inviting and turns the buy button into an
                    // exchange button with a yellow background.
                    if (isExchange) {
                        largessText.setVisibility(View.GONE);
                        inviteText.setVisibility(View.GONE);
                        buyButton.setText("兑换");
                        buyButton.setBackgroundResource(R.drawable.store_tab_btn_selecter_yellow);
                    }
                } else {
                    faceAd = listData.face_ad;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            fillViews();
        } else if (openMode == 1) {
            itemId = getIntent().getIntExtra("item_id", 0);
            // Fetches the item named by "item_id" from the server while a loading text is shown.
            getItemInfo(itemId, "数据加载中...");
        } else if (openMode == 2) {
            // Mode 2 always loads item 80, whatever the intent carries; submitBuy also forces
            // money type 1 for this mode.
            itemId = 80;
            getItemInfo(itemId, "数据加载中...");
        }
    }

    private void getItemInfo(int itemId, String hint) {
        ApiAsyncTask<ItemsGetiteminfo> AsyncTask = new ItemDetailCallback(this, this);
        ItemsGetiteminfo.Input input = new ItemsGetiteminfo.Input();
        input.setItemid(itemId);
        AsyncTask.request("items/getiteminfo", input, this, hint);
    }

    /**
     * The parameter shadows the itemType field: findViews passes extraTag here. For example, tag 2
     * with position 3 returns the fourth entry of itemspoint, and an out-of-range position throws
     * inside the try in findViews.
     */
    private Common.ItemBasicInfo findItemInfo(int itemType, int itemPos) {
        Common.ItemBasicInfo item = null;
        switch (itemType) {
            case 0:
                item = listData.items.get(itemPos);
                break;
            case 1:
                item = listData.itemsgold.get(itemPos);
                break;
            case 2:
                item = listData.itemspoint.get(itemPos);
                break;
            case 3:
                item = listData.itemsviponly.get(itemPos);
                break;
            default:
                break;
        }

        return item;
    }

    private void fillViews() {
        // Each value comes from faceAd when extraTag is 4 and from basicInfo otherwise, so the one
        // for the current tag must be non-null.
        itemName = extraTag == 4 ? faceAd.itemname : basicInfo.itemname;
        itemId = extraTag == 4 ? faceAd.id_ : basicInfo.id_;

        String photo2Url = (extraTag == 4 ? faceAd.p : basicInfo.photo2);
        largePhotoUrl = (extraTag == 4 ? faceAd.photo3 : basicInfo.photo3);

        // photo2Url fills this screen's image with gift_default as the placeholder, while photo3
        // is kept for the buy dialog.
        ImageLoader imgLoader = new ImageLoader(getImageCache());
        imgLoader.load(photo2Url).defaultImage(getResources().getDrawable(R.drawable.gift_default)).into(scaleImage);

        nameText.setText(itemName);
        descriptionText.setText(extraTag == 4 ? faceAd.description : basicInfo.description);
        price = extraTag == 4 ? faceAd.money : basicInfo.money;
        moneyType = extraTag == 4 ? faceAd.moneytype : basicInfo.moneytype;

        int oldMoney = extraTag == 4 ? faceAd.oldmoney : basicInfo.oldmoney;
        // A positive old price switches to the sale-price wording and shows the old price;
        // otherwise the plain price line is shown and both old-price views are hidden. moneyType 1
        // labels amounts in 元宝 and any other type in 分贝.
        if (oldMoney > 0) {
            moneyValueText.setText("活动价：" + String.valueOf(price)
                    + (moneyType == 1 ? "元宝" : "分贝"));
            oldMoneyText.setText("原价：" + String.valueOf(oldMoney)
                    + (moneyType == 1 ? "元宝" : "分贝"));
        } else {
            moneyValueText.setText("价格：" + String.valueOf(price)
                    + (moneyType == 1 ? "元宝" : "分贝"));
            oldMoneyText.setVisibility(View.GONE);
            oldMoneyLine.setVisibility(View.GONE);
        }

        // Stock -1 leaves the count blank, 0 shows the sold-out text, and any other value shows
        // the number, e.g. 5 gives "剩余5".
        int leftNum = extraTag == 4 ? faceAd.leftnum : basicInfo.leftnum; 

        if (leftNum == -1) {
            countText.setText("");
        } else if (leftNum == 0) {
            countText.setText("已售完");
        } else {
            countText.setText("剩余" + String.valueOf(leftNum));
        }

        // Other money types stretch the buy button across the row with no margins, matching the
        // hiding of the gift and invite buttons below.
        if (moneyType != 1) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) buyButton.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.setMargins(0, 0, 0, 0);
            buyButton.setLayoutParams(params);
        }
        // Gifting and inviting show only for moneyType 1 outside exchange mode.
        largessText.setVisibility(moneyType == 1 && !isExchange ? View.VISIBLE : View.GONE);
        inviteText.setVisibility(moneyType == 1 && !isExchange ? View.VISIBLE : View.GONE);

    }

    @Override
    protected void onNavigateBack() {
        finish();
    }

    @Override
    public void finish() {
        // Every finish() call, including the one from onNavigateBack, sends "item_pos" and
        // "itemnum" with the resultCode read from the intent or restored state.
        Intent intent = new Intent();
        intent.putExtra("item_pos", itemPos);
        intent.putExtra("itemnum", itemNum);
        setResult(resultCode, intent);
        super.finish();
    }

    /**
     * Writes the value's string form and the color to the view.
     */
    private void setTextAndColor(TextView v, int color, float size, Object text) {
        v.setText(String.valueOf(text));
        v.setTextColor(color);
    }

    /**
     * isBuyAction is true for the buy button and false for the gift button.
     */
    @SuppressLint("InflateParams")
    void showBuyDialog(boolean isBuyAction) {

        // Each opening builds a new dialog and starts the quantity at 1.
        buyQuantity = 1;
        View view = LayoutInflater.from(MallDetailsActivity.this).inflate(R.layout.shop_buy_dialog_new, null);
        buyDialog = new Dialog(MallDetailsActivity.this, R.style.showdialog);
        // The content spans the full screen width and is pinned to the bottom of the window.
        buyDialog.setContentView(view, new ViewGroup.LayoutParams(getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
        buyDialog.getWindow().setGravity(Gravity.BOTTOM);

        buyDialog.show();

        buyOneLabel = (TextView) view.findViewById(R.id.shop_buy_one_label);
        buyTwoLabel = (TextView) view.findViewById(R.id.shop_buy_two_label);
        buyThreeLabel = (TextView) view.findViewById(R.id.shop_buy_three_label);
        buyFourLabel = (TextView) view.findViewById(R.id.shop_buy_four_label);
        view.findViewById(R.id.shop_dialog_close).setOnClickListener(new ShopDialogClickListener(this));
        ImageView buyImageView = (ImageView) view.findViewById(R.id.shop_buy_img);

        ImageLoader imgLoader = new ImageLoader(getImageCache());
        imgLoader.load(largePhotoUrl).defaultImageRes(0).into(buyImageView);

        buyCountText = (TextView) view.findViewById(R.id.shop_buy_count);
        TextView okButton = (TextView) view.findViewById(R.id.shop_buy_ok);
        // isBuyAction is stored as the OK button's tag, so its listener can read it from the view.
        okButton.setTag(isBuyAction);
        okButton.setOnClickListener(new ShopDialogClickListener(this));

        // Buying in modes 0 and 2 labels an exchange or purchase quantity. Buying in mode 1, and
        // gifting outside mode 1, label a gift quantity with a next-step button. Gifting in mode 1
        // labels a gift quantity with a give button.
        if (isBuyAction) {
            if (openMode == 0 || openMode == 2) {
                if (isExchange) {
                    buyCountText.setText("兑换数量");
                } else {
                    buyCountText.setText("购买数量");
                }
            } else {
                buyCountText.setText("赠送数量");
                okButton.setText("下一步");
            }
        } else {
            if (!isBuyAction && openMode == 1) {
                buyCountText.setText("赠送数量");
                okButton.setText("赠送");
            } else {
                buyCountText.setText("赠送数量");
                okButton.setText("下一步");
            }
        }

        // The payment-type row is always hidden; price and currency appear only through the labels
        // below.
        view.findViewById(R.id.shop_buy_type_layout).setVisibility(View.GONE);

        buyOneLabel.setText(itemName);
        buyThreeLabel.setText("价格：");
        String content = String.valueOf(price) + (moneyType == 1 ? "元宝" : "分贝");
        setTextAndColor(buyFourLabel, getResources().getColor(R.color.red), getResources().getDimension(R.dimen.h3), content);
        view.findViewById(R.id.shop_buy_add).setOnClickListener(new ShopDialogClickListener(this));
        view.findViewById(R.id.shop_buy_minus).setOnClickListener(new ShopDialogClickListener(this));

        // Mode 1 hides the quantity row and its label, as well as the invite button on the screen
        // behind.
        if (openMode == 1) {
            buyCountText.setVisibility(View.GONE);
            inviteText.setVisibility(View.GONE);
            view.findViewById(R.id.shop_buy_num_layout).setVisibility(View.GONE);
        }

        buyNumText = (TextView) view.findViewById(R.id.shop_buy_num);

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // super.onClick runs first, so BaseActivity sees every click before the cases here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.largess_txt:
                showBuyDialog(false);
                break;
            case R.id.invite_txt:
                // Opens FollowActivity with the item's id and name and an item quantity of 0.
                intent = new Intent(getApplicationContext(), FollowActivity.class);
                intent.putExtra("isMine", false);
                intent.putExtra("itemid", itemId);
                intent.putExtra("itemname", itemName);
                intent.putExtra("itemquantity", 0);
                startActivity(intent);
                break;
            case R.id.buy_btn:
                // Group 1 items in status 2 get a yes/no popup whose confirm goes to
                // CloseDialogClickListener instead of the quantity sheet.
                if (groupId == 1 && status == 2) {
                    PopupConfig popupConfig = new PopupConfig();
                    popupConfig.setNegativeText("您确认购买该道具？");
                    popupConfig.setPositiveListener(new CloseDialogClickListener(this));
                    confirmDialog = createPopupDialog(popupConfig);
                    if (confirmDialog != null && !confirmDialog.isShowing()) {
                        confirmDialog.show();
                    }
                } else {
                    showBuyDialog(true);
                }
                break;
            default:
                break;
        }
    }

    public void submitBuy() {
        // Mode 2 is forced to money type 1 before the balance check.
        if (openMode == 2) {
            moneyType = 1;
        }
        if (moneyType == 1) {
            // Only a balance below requiredAmount is refused: it shows a toast and sends nothing,
            // while an equal amount, e.g. 100 against 100, goes ahead.
            if (ybBalance < requiredAmount) {
                CommonUtils.showToast(this, "剩余元宝不够");
            } else {
                ApiAsyncTask<ItemsBuyitem> AsyncTask = new BuyItemCallback(this, this);
                ItemsBuyitem.Input input = new ItemsBuyitem.Input();
                input.setItemid(itemId);
                input.setQuantity(buyQuantity);
                AsyncTask.request("items/buyitem", input, this, getString(R.string.buy_ing));
            }
        } else {
            if (fbBalance < requiredAmount) {
                CommonUtils.showToast(this, "剩余分贝不够");
            } else {
                // This branch also opens loading dialog type 4 before the request, and its reply
                // goes to BuyItemAltCallback instead of BuyItemCallback.
                showLoadingDialog(4, getString(R.string.buy_ing));
                ApiAsyncTask<ItemsBuyitem> AsyncTask = new BuyItemAltCallback(this, this);
                ItemsBuyitem.Input input = new ItemsBuyitem.Input();
                input.setItemid(itemId);
                input.setQuantity(buyQuantity);
                AsyncTask.request("items/buyitem", input, this, getString(R.string.buy_ing));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home set RESULT_OK and still fall through to the default key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the ids, mode, position, group and result code under the same keys as the launch
        // extras, plus listData re-serialized as JSON; a serialization error is only logged.
        super.onSaveInstanceState(outState);
        outState.putInt("item_id", itemId);
        outState.putInt(fromMessageKey, openMode);
        outState.putInt("accountid", accountId);
        outState.putInt("requestid", requestId);
        outState.putInt("item_pos", itemPos);
        outState.putInt("resultcode", resultCode);
        outState.putInt("item_groupid", groupId);
        try {
            outState.putString("json_data", CommonUtils.toJson(listData));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A null bundle leaves every field as set from the intent.
        if (savedInstanceState == null) {
            return;
        }
        itemId = savedInstanceState.getInt("item_id", 0);
        openMode = savedInstanceState.getInt(fromMessageKey, 0);
        accountId = savedInstanceState.getInt("accountid", 0);
        requestId = savedInstanceState.getInt("requestid", 0);
        itemPos = savedInstanceState.getInt("item_pos", 0);
        groupId = savedInstanceState.getInt("item_groupid", 0);
        resultCode = savedInstanceState.getInt("resultcode", 0);
        jsonData = savedInstanceState.getString("json_data");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Request code 1 returns the new gold balance, which goes into both the shared profile
            // and the local balance that submitBuy checks; a missing extra gives 0.
            userInfo.gold = data.getIntExtra("gold", 0);
            ybBalance = data.getIntExtra("gold", 0);
        }
        // Both balance texts are redrawn after every result, whatever its codes.
        DecimalFormat df = new DecimalFormat(",###");
        fbText.setText(String.valueOf(df.format(userInfo.points)));
        ybText.setText(String.valueOf(df.format(userInfo.gold)));
    }

}
