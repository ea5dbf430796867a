/*
 * Shows a user's received gifts in a list and, above it, a layer of floating bubbles for gifts
 * waiting to be picked up. On start it reads the account id and nickname from the intent, wires
 * the list fragment and adapter, and requests both the gift list and the picking list.
 * addPickingItems queues picking-list items, and resetBubbles turns the question-mark, ham and
 * item counters into animated bubble buttons placed by findFreePoint. Bubbles respond to taps only
 * on the viewer's own page. Pickups call the items/pickup API; results animate through
 * showGainText, GiftFlyAnimationListener and showFloatAnimation. On finish the net gift count is
 * returned to the caller.
 */
package com.zenvivel.venus.ui.usercenter;

import com.zenvivel.venus.AppConfig;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.ItemsGetpickinglist;
import com.zenvivel.venus.model.ItemsGetpickinglist.ItemsGetpickinglistData;
import com.zenvivel.venus.model.ItemsGetpickinglist.ItemsGetpickinglistDataItems;
import com.zenvivel.venus.model.ItemsPickup;
import com.zenvivel.venus.model.ItemsPickup.ItemsPickupData;
import com.zenvivel.venus.model.UsercenterGetgiftlist;
import com.zenvivel.venus.model.UsercenterGetgiftlist.UsercenterGetgiftlistDataGifts;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.EmptyViewProvider;
import com.zenvivel.venus.widget.HDImageView;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.PullStateListener;

import java.util.ArrayList;

public class UsercenterGiftActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * A value of 0 or below means no account was passed. That, or a match with
     * AppConfig.currentAccountId, marks the viewer's own page.
     */
    int accountId = 0;

    int pickedTotal = 0;

    HDListFragment giftListFragment;

    ViewGroup bubbleLayer;

    /**
     * View id for the next bubble button; each GiftSlot stores the same value so pick-all can find
     * its button with findViewById. resetBubbles restarts it at 0.
     */
    private int bubbleId = 0;

    /**
     * Top-left points of the bubbles placed since the last reset; findFreePoint tests each new
     * point against them.
     */
    ArrayList<Point> bubblePositions;

    /**
     * Landing points that onPickResult consumes from the front: the left list for biztype 3 and
     * the right list for biztype 4.
     */
    ArrayList<Point> leftBubblePositions, rightBubblePositions;

    ArrayList<Button> bubbleButtons;

    ArrayList<ItemsGetpickinglistDataItems> pickingItems;

    ArrayList<GiftSlot> bubbleItems;

    /**
     * Bubbles placed since the last reset; the three add methods together keep it at or below
     * maxBubbles.
     */
    int bubbleCount = 0;

    /**
     * wenhaoCount is the number of question-mark gifts still without a bubble, and each bubble
     * placed lowers it by one. The ham and item counters below work the same way.
     */
    int wenhaoGained = 0, wenhaoCount = 0;

    private int wenhaoToAdd = 0;

    int hamGained = 0, hamCount = 0;

    private int hamToAdd = 0;

    int itemGained = 0, itemCount = 0;

    private int itemsToAdd = 0;

    private int maxBubbles = 10;

    /**
     * giftsGained and giftsSpent feed the giftcount result built in finishWithResult.
     */
    int giftsGained = 0, giftsSpent = 0;

    /**
     * Set true by pick-all just before it clicks each gift bubble in code.
     */
    boolean pickingAll = false;

    // Counters from items/getpickinglist (LotteryInfoCallback) and taps (GiftClickListener).
    int lastPage, clickCount, giftLeftNum, totalCount, pickingCount, lotteryCount, judgeLotteryCount;

    /** A question-mark (3) or ham (4) bubble was tapped: pick that official gift up. */
    void onBubbleClick(int type) {
        pickupByType(type);
    }

    void requestPickingItems(int accountId) {
        requestPickingList(accountId);
    }

    int pageNo = 0;

    /**
     * requestGiftList reads this adapter's highlight index to choose the next page.
     */
    BaseListAdapter<UsercenterGetgiftlistDataGifts> giftAdapter = new GiftListAdapter(this, this);

    PullStateListener scrollStateListener = new GiftListScrollListener(this);

    EmptyViewProvider emptyViewFactory = new GiftEmptyViewFactory(this);

    public String nickname = "";

    @Override
    protected void initContent() {
        super.initContent();
        initData();
    }

    /**
     * Relies on the layout already holding the fragment tagged black_list_change and the
     * bubble_layer, panelHandle and pick_all views; a missing one fails inside this method.
     */
    private void initData() {
        accountId = getIntent().getIntExtra("accountid", 0);
        nickname = getIntent().getStringExtra("nickname");
        android.support.v7.app.ActionBar bar = getSupportActionBar();
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setDisplayShowTitleEnabled(true);
        // An empty BitmapDrawable leaves the action bar icon blank.
        bar.setIcon(new BitmapDrawable());

        // No accountid (the gift push) is the signed-in user's own page, as pick-all takes it.
        if (accountId <= 0 || accountId == AppConfig.currentAccountId) {
            bar.setTitle("我的礼物");
        } else {
            bar.setTitle(nickname + "的礼物");
        }

        pickingItems = new ArrayList<>();

        bubbleButtons = new ArrayList<>();

        bubbleLayer = (ViewGroup) findViewById(R.id.bubble_layer);
        bubblePositions = new ArrayList<>();
        leftBubblePositions = new ArrayList<>();
        rightBubblePositions = new ArrayList<>();

        bubbleItems = new ArrayList<>();

        giftListFragment = (HDListFragment) getSupportFragmentManager().findFragmentByTag("black_list_change");

        giftListFragment.getPullListView().setOnScrollStateChangedListener(this);

        giftListFragment.getPullListView().setEmptyViewProvider(emptyViewFactory, 0);
        giftListFragment.setAdapter(giftAdapter);
        giftListFragment.setRefreshEnabled(false);
        giftListFragment.getPullListView().setDivider(null);
        giftListFragment.getPullListView().setSelector(new ColorDrawable(Color.TRANSPARENT));

        findViewById(R.id.panelHandle).setOnClickListener(this);

        ((Button) findViewById(R.id.pick_all)).setOnClickListener(this);

        // Both requests go out at once: the gift list as a refresh, and the picking list from
        // start page -1.
        requestGiftList(accountId, true);

        requestPickingList(accountId);
    }

    @Override
    protected void finishWithResult() {
        Intent intent = new Intent();
        // Net count for the caller: gifts gained plus question-mark and ham gifts gained minus
        // gifts spent. For example, 3 + 1 + 2 - 1 gives 5.
        intent.putExtra("giftcount", giftsGained + wenhaoGained + hamGained
                - giftsSpent);
        setResult(Activity.RESULT_OK, intent);
        super.finishWithResult();
    }

    /**
     * Fills only the free slots. With maxBubbles 10, bubbleCount 7 and wenhaoCount 5, wenhaoToAdd
     * is 3 and wenhaoCount stays at 2 for a later reset.
     */
    private void addWenhaoBubbles() {
        if (bubbleCount < maxBubbles && wenhaoCount > 0) {

            if (wenhaoCount > (maxBubbles - bubbleCount)) {
                wenhaoToAdd = (maxBubbles - bubbleCount);
            } else {
                wenhaoToAdd = wenhaoCount;
            }

            for (int i = 0; i < wenhaoToAdd; i++) {
                GiftSlot slot = new GiftSlot();
                slot.type = 3;// 3 is wenhao gift : official gift
                slot.name = "官方";
                slot.resId = R.drawable.prop_wenhao120;
                // The slot records the id that addBubbleView is about to give its button; that
                // method increments bubbleId only after using it.
                slot.bubbleId = bubbleId;
                Point p = findFreePoint(50);
                addBubbleView(p.x, p.y, 50, slot);
                bubbleItems.add(slot);
                wenhaoCount--;
                bubbleCount++;
            }

        }
    }

    private void addHamBubbles() {
        if (bubbleCount < maxBubbles && hamCount > 0) {

            if (hamCount > (maxBubbles - bubbleCount)) {
                hamToAdd = (maxBubbles - bubbleCount);
            } else {
                hamToAdd = hamCount;
            }

            for (int i = 0; i < hamToAdd; i++) {
                GiftSlot slot = new GiftSlot();
                slot.type = 4;// 4 is ham
                slot.name = "官方";
                slot.resId = R.drawable.prop_ham120;
                slot.bubbleId = bubbleId;
                Point p = findFreePoint(50);
                addBubbleView(p.x, p.y, 50, slot);
                bubbleItems.add(slot);
                hamCount--;
                bubbleCount++;
            }

        }
    }

    /**
     * Runs last in resetBubbles, so item gifts get only the slots the official bubbles left. Each
     * bubble takes the head of pickingItems, so itemCount must not exceed the queued items or
     * remove(0) throws.
     */
    private void addItemBubbles() {
        if (bubbleCount < maxBubbles && itemCount > 0) {

            if (itemCount > (maxBubbles - bubbleCount)) {
                itemsToAdd = (maxBubbles - bubbleCount);
            } else {
                itemsToAdd = itemCount;
            }

            for (int i = 0; i < itemsToAdd; i++) {
                ItemsGetpickinglistDataItems itemPicking = pickingItems
                        .remove(0);

                GiftSlot slot = new GiftSlot();
                slot.addMoney = itemPicking.getAddmoney();
                slot.addMoneyType = itemPicking.getAddmoneytype();
                slot.type = itemPicking.getBiztype();
                // Biztype 1 shows the sender's nickname; every other type is labeled as official.
                if (slot.type == 1) {
                    slot.name = itemPicking.getFrom().getNickname();
                } else {
                    slot.name = "官方";
                }
                slot.isAddMoney = itemPicking.getIsaddmoney();
                slot.id = itemPicking.getId_();
                slot.resId = 0;
                slot.photo = itemPicking.getItem().getPhoto();
                slot.bubbleId = bubbleId;
                Point p = findFreePoint(50);
                addBubbleView(p.x, p.y, 50, slot);
                bubbleItems.add(slot);
                itemCount--;
                bubbleCount++;
            }

        }
    }

    /**
     * Clears the slot, point and button bookkeeping, then refills in a fixed order: question-mark,
     * then ham, then item gifts.
     */
    final void resetBubbles() {
        bubbleItems.clear();
        bubbleCount = 0;
        bubbleId = 0;
        bubblePositions.clear();
        bubbleButtons.clear();
        addWenhaoBubbles();
        addHamBubbles();
        addItemBubbles();
    }

    /**
     * Draws a random top-left point with x in [size, width - 2*size) and y in [size, height -
     * 2*size). Whenever the point lies within size pixels of a stored point, it redraws and
     * rescans, and it stores the accepted point. With a 500-pixel-wide frame and size 50, x falls
     * between 50 and 399. With an unlaid frame of width 0, x falls between -100 and 50.
     */
    private Point findFreePoint(int bubbleSize) {
        FrameLayout frame = (FrameLayout) findViewById(R.id.frame);
        int frameWidth = frame.getWidth();
        int frameHeight = frame.getHeight();

        int positionX, positionY;
        positionX = (int) (bubbleSize + Math.random()
                * (frameWidth - bubbleSize * 3));
        positionY = (int) (bubbleSize + Math.random()
                * (frameHeight - bubbleSize * 3));

        int bubbleRadius = bubbleSize;
        boolean isInCircle = false;
        int i = 0;
        do {
            i = 0;
            isInCircle = false;
            while (i < bubblePositions.size()) {
                Point p = bubblePositions.get(i);
                if (((positionX - p.x) * (positionX - p.x) + (positionY - p.y)
                        * (positionY - p.y)) <= (bubbleRadius * bubbleRadius)) {
                    isInCircle = true;
                    positionX = (int) (bubbleSize + Math.random()
                            * (frameWidth - bubbleSize * 3));
                    positionY = (int) (bubbleSize + Math.random()
                            * (frameHeight - bubbleSize * 3));

                    break;
                }
                i++;
            }
        } while (isInCircle
                || (!isInCircle && i != bubblePositions.size() && i == 0));

        Point point = new Point(positionX, positionY);
        bubblePositions.add(point);
        return point;

    }

    /**
     * Adds a bubble button and the gift image over it to bubbleLayer. Both share one bobbing
     * animation, and the button's view id is the current bubbleId. The casts to
     * RelativeLayout.LayoutParams need bubbleLayer to be a RelativeLayout.
     */
    private void addBubbleView(int positionX, int positionY, int diameter,
            GiftSlot item) {
        final HDImageView gainedGiftView = new HDImageView(this);

        // bubble
        Button bubble = new Button(this);
        bubbleButtons.add(bubble);
        bubbleLayer.addView(bubble);
        RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) bubble
                .getLayoutParams();
        // Position goes in as left and top margins in pixels, while the size is 50dp converted to
        // pixels.
        layoutParam.setMargins(positionX, positionY, 0, 0);
        layoutParam.width = CommonUtils.dpToPx(50f, this);
        layoutParam.height = CommonUtils.dpToPx(50f, this);
        bubble.setBackgroundResource(R.drawable.prop_bubble);
        bubble.setId(bubbleId);

        bubble.setLayoutParams(layoutParam);

        // The gift image is sized from the bubble drawable's decoded width and inset 10 px on each
        // side. A 120-px bitmap gives a 100-px image offset by 10.
        int bubbleWidth = BitmapFactory.decodeResource(getResources(),
                R.drawable.prop_bubble).getWidth();
        // Each bubble gets a period of 2000 to 2049 ms, so the bubbles drift out of step. Each one
        // moves 30 px down and back, repeating forever.
        long time = 2000 + (long) (50 * Math.random());
        TranslateAnimation ani = new TranslateAnimation(Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 30);
        ani.setDuration(time);
        ani.setRepeatCount(Animation.INFINITE);
        ani.setRepeatMode(Animation.REVERSE);

        bubble.setAnimation(ani);

        // Only the viewer's own page attaches GiftClickListener; on other pages the bubbles ignore
        // taps.
        if (accountId <= 0 || accountId == AppConfig.currentAccountId) {
            bubble.setOnClickListener(new GiftClickListener(this, bubble, item,
                    gainedGiftView));
        }

        // gift image inside bubble
        bubbleLayer.addView(gainedGiftView);

        RelativeLayout.LayoutParams layoutParamGift = (RelativeLayout.LayoutParams) gainedGiftView
                .getLayoutParams();
        layoutParamGift.setMargins(positionX + 10, positionY + 10, 0, 0);
        layoutParamGift.width = bubbleWidth - 20;
        layoutParamGift.height = bubbleWidth - 20;
        gainedGiftView.setScaleType(ImageView.ScaleType.FIT_XY);

        gainedGiftView.setLayoutParams(layoutParamGift);

        // Types 1 and 2 load item.photo through the image cache, types 3 and 4 use the bundled
        // drawable in resId, and any other type leaves the image empty.
        switch (item.type) {
        case 1:
        case 2:
            ImageLoader loader = new ImageLoader(getImageCache());
            loader.load(item.photo).placeholder(0).into(gainedGiftView);
            break;

        case 3: // wenhao
        case 4: // ham
            gainedGiftView.setBackgroundResource(item.resId);
            break;

        default:
            break;
        }

        gainedGiftView.setAnimation(ani);

        ani.start();
        bubbleId++;
    }

    /**
     * Anchors at the view's left and top when isFromView is true, otherwise at the given point.
     * For types 1 and 2 it adds the gain and sender labels. It then pulses the gift and hands the
     * views to GiftFlyAnimationListener.
     */
    void showGainText(final HDImageView gainedGiftView,
            GiftSlot giftSlot, boolean isFromView, Point point) {
        String credit = "" + giftSlot.addMoney;
        final int isAddMoney = giftSlot.isAddMoney;
        final int addmoneytype = giftSlot.addMoneyType;

        final TextView textGain = new TextView(this);
        final TextView textFrom = new TextView(this);

        int x, y;

        if (isFromView) {
            x = gainedGiftView.getLeft();
            y = gainedGiftView.getTop();
        } else {
            x = point.x;
            y = point.y;
        }
        if (giftSlot.type == 1 || giftSlot.type == 2) {
            // isAddMoney 0 gives an empty gain label. Otherwise addMoneyType 0 picks the first
            // currency word and any other value the second, so the points slot from onPickResult,
            // with type 2, takes the second.
            if (isAddMoney == 0) {
                textGain.setText("");
            } else {
                if (addmoneytype == 0) {
                    textGain.setText("+" + credit + "元宝");
                } else {
                    textGain.setText("+" + credit + "分贝");
                }
            }
            textGain.setTextSize(13);
            textGain.setTextColor(Color.RED);

            bubbleLayer.addView(textGain);

            RelativeLayout.LayoutParams textGainParams = (RelativeLayout.LayoutParams) textGain
                    .getLayoutParams();
            // The gain label sits 10 px left of the anchor and 50 px below it; the sender label
            // sits 25 px left and 70 px below.
            textGainParams.setMargins(x - 10, y + 50, 0, 0);

            textFrom.setText("来自:" + giftSlot.name);
            textFrom.setTextSize(13);
            textFrom.setTextColor(Color.RED);

            bubbleLayer.addView(textFrom);

            RelativeLayout.LayoutParams textFromParams = (RelativeLayout.LayoutParams) textFrom
                    .getLayoutParams();
            textFromParams.setMargins(x - 25, y + 50 + 20, 0, 0);
        }
        // Grows to 1.2x over 300 ms and reverses once, about 600 ms in total.
        ScaleAnimation gainScaleAnimation = new ScaleAnimation(1.0f, 1.2f,
                1.0f, 1.2f);
        gainScaleAnimation.setDuration(300);
        gainScaleAnimation.setRepeatCount(1);
        gainScaleAnimation.setRepeatMode(Animation.REVERSE);
        gainedGiftView.setAnimation(gainScaleAnimation);
        gainScaleAnimation.start();

        gainScaleAnimation
                .setAnimationListener(new GiftFlyAnimationListener(this,
                        gainedGiftView, textGain, textFrom, giftSlot));
    }

    void showFloatAnimation(Point point,
            final HDImageView gainedGiftView, TextView textGain,
            TextView textFrom, GiftSlot giftSlot) {
        // For types 1 and 2, both labels share one animation that rises 80 px over 2 s, and
        // GiftFadeOutListener takes over when it ends. Other types do nothing here.
        switch (giftSlot.type) {
        case 1:
        case 2:
            TranslateAnimation floatAnim = new TranslateAnimation(0, 0, 0, -80);
            floatAnim.setDuration(2000);
            floatAnim.setRepeatMode(Animation.REVERSE);
            textGain.setAnimation(floatAnim);
            textFrom.setAnimation(floatAnim);
            floatAnim.setAnimationListener(new GiftFadeOutListener(this,
                    textGain, textFrom));
            break;
        case 3:
            break;

        default:
            break;
        }

    }

    /**
     * Appends every item of a picking-list page to the queue that addItemBubbles consumes from the
     * front.
     */
    public void addPickingItems(ItemsGetpickinglistData data) {
        ArrayList<ItemsGetpickinglistDataItems> items = data.getItems();
        for (int i = 0; i < items.size(); i++) {
            ItemsGetpickinglistDataItems item = items.get(i);
            pickingItems.add(item);
        }
    }

    /**
     * Shows the result of a question-mark (biztype 3) or ham (biztype 4) pickup. It takes the next
     * point from the left or right list and adds a 50-px gift view there, offset by 12 and 14 px.
     * It then fills a type-2 slot and runs showGainText at that point. The matching list must be
     * non-empty or remove(0) throws. For any other biztype no view is added and the point stays at
     * (0, 0).
     */
    void onPickResult(int biztype, int type, ItemsPickupData data) {
        GiftSlot giftSlot = new GiftSlot();
        giftSlot.type = 2;

        Point point = new Point(0, 0);

        final HDImageView gainedGiftView = new HDImageView(this);

        if (biztype == 3) {
            // left
            point = leftBubblePositions.remove(0);
            int left = point.x;
            int top = point.y;

            bubbleLayer.addView(gainedGiftView);
            RelativeLayout.LayoutParams layoutParamGift = (RelativeLayout.LayoutParams) gainedGiftView
                    .getLayoutParams();
            layoutParamGift.setMargins(left + 12, top + 14, 0, 0);
            layoutParamGift.width = 50;
            layoutParamGift.height = 50;

        } else if (biztype == 4) {
            // right

            point = rightBubblePositions.remove(0);
            int right = point.x;
            int top = point.y;

            bubbleLayer.addView(gainedGiftView);
            RelativeLayout.LayoutParams layoutParamGift = (RelativeLayout.LayoutParams) gainedGiftView
                    .getLayoutParams();
            layoutParamGift.setMargins(right + 12, top + 14, 0, 0);
            layoutParamGift.width = 50;
            layoutParamGift.height = 50;

        }

        // type 1 is a lottery item with its own photo and money fields; any other type reports
        // points with a fixed drawable.
        if (type == 1) {
            giftSlot.addMoney = data.lottery.item.getAddmoney();
            giftSlot.addMoneyType = data.lottery.item.addmoneytype;
            giftSlot.name = "官方";
            giftSlot.isAddMoney = data.lottery.item.getIsaddmoney();
            giftSlot.photo = data.lottery.item.getPhoto();
            ImageLoader loader = new ImageLoader(getImageCache());
            loader.load(giftSlot.photo).placeholder(0).into(gainedGiftView);

        } else {
            giftSlot.addMoney = String.valueOf(data.getPoints());
            giftSlot.addMoneyType = 2;// points

            giftSlot.name = "官方";
            giftSlot.isAddMoney = 1;
            giftSlot.resId = R.drawable.prop_liwu120;
            giftSlot.photo = "";
        }
        int leftTo = gainedGiftView.getLeft();
        int topTo = gainedGiftView.getTop();

        // The point is passed with isFromView false, because the view was only just added and its
        // own left and top would still read 0 before layout.
        showGainText(gainedGiftView, giftSlot, false, point);
    }

    void requestGiftList(int accountId, boolean isRefresh) {
        ApiAsyncTask<UsercenterGetgiftlist> task = new GiftListCallback(this,
                this, isRefresh);
        UsercenterGetgiftlist.Input input = new UsercenterGetgiftlist.Input();
        // A refresh asks for start page -1; otherwise it asks for the page after the adapter's
        // highlight index, so index 2 asks for page 3. The account sent is the accountId field.
        input.setStartpage(!isRefresh ? giftAdapter.getHighlightIndex() + 1
                : -1);
        input.setAccountid(this.accountId);
        task.send("usercenter/getgiftlist", input);
    }

    private void requestPickingList(int accountId) {
        ApiAsyncTask<ItemsGetpickinglist> task = new LotteryInfoCallback(this,
                this);
        ItemsGetpickinglist.Input input = new ItemsGetpickinglist.Input();
        // Always starts from page -1 and shows a loading message tied to this activity;
        // LotteryInfoCallback handles the reply.
        input.setStartpage(-1);
        input.setAccountid(this.accountId);
        task.sendWithActivity("items/getpickinglist", input, this, "数据加载中...");
    }

    /**
     * Picks up one official gift by biztype alone, with no id; GiftPickupCallback handles the
     * reply.
     */
    private void pickupByType(int type) {
        ApiAsyncTask<ItemsPickup> task = new GiftPickupCallback(this, this);
        ItemsPickup.Input input = new ItemsPickup.Input();
        input.setBiztype(type);
        task.send("items/pickup", input);
    }

    /**
     * Picks one gift by biztype and id, with the id sent as decimal text; GiftPickupErrorCallback
     * handles the reply.
     */
    void pickupById(int biztype, int id) {
        ApiAsyncTask<ItemsPickup> task = new GiftPickupErrorCallback(this, this);
        ItemsPickup.Input input = new ItemsPickup.Input();
        input.setBiztype(biztype);
        input.setId_(id + "");
        task.send("items/pickup", input);
    }

    /**
     * Batch pickup for pick-all: biztype 0 with comma-separated ids and matching types, handled by
     * SilentGiftCallback.
     */
    private void pickupByIds(String ids, String types) {
        ApiAsyncTask<ItemsPickup> task = new SilentGiftCallback(this, this);
        ItemsPickup.Input input = new ItemsPickup.Input();
        input.setBiztype(0);
        input.setId_(ids);
        input.setTypes(types);
        task.send("items/pickup", input);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // Pick-all acts only when no account id was passed. Users with vipTypeId 0 get a centered
        // toast instead.
        case R.id.pick_all:
            if (accountId <= 0) {
                if (getApp().getUserInfo().vipTypeId == 0) {
                    Toast toast = Toast.makeText(getApplicationContext(),
                            "您目前还不是VIP用户", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // Only type 1 and 2 slots join the batch; question-mark and ham bubbles are
                    // skipped.
                    int bubbleCount = bubbleItems.size();
                    ArrayList<GiftSlot> giftItems = new ArrayList<>();
                    for (int i = 0; i < bubbleCount; i++) {
                        GiftSlot giftSlot = bubbleItems.get(i);
                        switch (giftSlot.type) {
                        case 1:
                        case 2:
                            giftItems.add(giftSlot);
                            break;

                        default:
                            break;
                        }
                    }

                    int giftCount = giftItems.size();
                    String ids = "";
                    String types = "";
                    for (int i = 0; i < giftCount; i++) {
                        GiftSlot giftSlot = giftItems.get(i);
                        pickingAll = true;
                        // Each gift appends its id and type, each followed by a comma, then its
                        // button, found by the stored bubbleId, is clicked in code. Two gifts give
                        // ids "7,9," and types "1,2,".
                        ids += giftSlot.id + ",";
                        types += giftSlot.type + ",";
                        ((Button) findViewById(giftSlot.bubbleId)).performClick();
                    }

                    // The trailing comma is cut before sending, giving "7,9" and "1,2". With no
                    // gifts the strings stay empty and no request is sent.
                    if (ids != null && ids.length() > 0 && types != null
                            && types.length() > 0) {
                        pickupByIds(ids.subSequence(0, ids.length() - 1)
                                .toString(), types.subSequence(0,
                                types.length() - 1).toString());
                    }
                }
            }
            break;

        default:
            break;
        }
    }

}
