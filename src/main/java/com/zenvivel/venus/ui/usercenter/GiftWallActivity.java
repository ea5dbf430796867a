/*
 * Shows a user's gift wall and, on the package tab, the signed-in user's item package. Both appear
 * in the one list fragment tagged "setting_black_list" that the settingblacklist layout provides.
 * loadGiftWallTabs and showPackageTab each clear both adapters, reset the action bar, bind their
 * own adapter to that shared list and start a first request through loadGiftWall or loadPackage
 * with preloading true; the replies go to callback objects built with this activity and that
 * fragment. onClick switches tabs, opens the shop, or opens a reply tool fragment over the
 * content, which back presses first try to discard. applyItem sends an item-use request and adds
 * the recorded voice for item 10.
 */
package com.zenvivel.venus.ui.usercenter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.ItemsApplytokenitem;
import com.zenvivel.venus.model.ItemsGetpackage;
import com.zenvivel.venus.model.ItemsGetpackage.ItemsGetpackageDataItems;
import com.zenvivel.venus.model.UsercenterGiftwall;
import com.zenvivel.venus.model.UsercenterGiftwall.UsercenterGiftwallDataItems;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.ui.shop.ShopsGetListActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.PullStateListener;

import java.text.DecimalFormat;

/**
 * Needs its list fragment already present under the tag "setting_black_list": both tab methods
 * cast the result of findFragmentByTag to HDListFragment and use it at once.
 */
public class GiftWallActivity extends BaseActivity {
    // the signed-in user (UseItemCallback sets the bubble style it bought)
    com.zenvivel.venus.UserProfile settings = com.zenvivel.venus.VenusApplication.getInstance().getUserSession();

    protected Dialog dialog;

    /**
     * Account whose gift wall is shown, from the "account_id" extra (0 when missing). It is
     * compared with the signed-in account to choose the title and the shop bar, and it is sent
     * with each gift wall request.
     */
    int accountId;

    LinearLayout shopInclude;

    LinearLayout tvLayout;

    private TextView giftTab,packageTab;

    private ImageView giftIndicator,packageIndicator;

    /**
     * Counters and buy button inside the shop_include bar: fbCountText shows the session's points
     * and ybCountText its gold, both with thousands grouping.
     */
    private TextView fbCountText, ybCountText , buyYbButton;

    TextView headerCountText , headerPriceText;

    private LinearLayout headerLayout;

    private LinearLayout checkLayout;

    /**
     * From the "personType" extra, -1 when absent; the values 0 and 1 keep the tab row
     * (checkLayout) hidden.
     */
    private int personType;

    private Button recordButton;

    private String nickname;

    /**
     * Last reply tool opened by showReplyTool, kept so that a gift tab click can hide it.
     */
    ReplyToolFragment replyToolFragment;

    int storedIntOne, storedIntTwo , storedIntThree;

    boolean isPackageTab = false;

    /**
     * Keeps the header row attached to the list only once, though loadGiftWallTabs runs again on
     * each gift tab click.
     */
    private boolean headerAdded = false;

    HDListFragment listFragment;

    /**
     * Binds the tab row and the record button; the gift tab starts red with its indicator visible
     * because initViews opens the gift wall first.
     */
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.settingblacklist);
        giftTab = (TextView)findViewById(R.id.giftTxtID);
        giftTab.setTextColor(getResources().getColor(R.color.check_focused_red));
        packageTab = (TextView)findViewById(R.id.packageTxtID);
         checkLayout = (LinearLayout)findViewById(R.id.checkLinear);
        giftIndicator = (ImageView)findViewById(R.id.giftIMGline);
        giftIndicator.setVisibility(View.VISIBLE);
        packageIndicator = (ImageView)findViewById(R.id.packageIMGline);
        giftTab.setOnClickListener(this);
        packageTab.setOnClickListener(this);
        tvLayout = (LinearLayout) findViewById(R.id.tv_linear);
        recordButton = (Button) findViewById(R.id.record_tv_btn);
        recordButton.setOnClickListener(this);
    }



    /**
     * Creates the header views before loadGiftWallTabs, which styles and attaches them. personType
     * is read only afterwards, so during that first call it is still 0 and the tab row is not made
     * visible there. With an extra of 0 or 1 the row is then hidden, and onResume shows it for any
     * other value.
     */
    @Override
    protected void initViews() {
        super.initViews();
        headerLayout = new LinearLayout(this);
        headerCountText = new TextView(this);
        headerPriceText = new TextView(this);
        loadGiftWallTabs();
        personType = getIntent().getIntExtra("personType", -1);
        if (personType==1||personType==0){
            checkLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the shared list to packageAdapter. It clears both adapters so neither tab's rows
     * linger, rebinds the list, fills the shop bar counters from the session and requests the
     * first package page. The gift wall header row stays attached to the list.
     */
    private void showPackageTab(){
        if (packageAdapter!=null){
            packageAdapter.clear();
        }
        if (giftWallAdapter!=null){
            giftWallAdapter.clear();
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        // An empty BitmapDrawable leaves no visible icon beside the title.
        actionBar.setIcon(new BitmapDrawable());
        actionBar.setTitle("礼物/包裹");
        listFragment = (HDListFragment) getSupportFragmentManager().findFragmentByTag(
                "setting_black_list");
        listFragment.getListView().setOnScrollStateChangedListener(this);
        listFragment.setListAdapter(packageAdapter);
        listFragment.setListShown(false);
        listFragment.getListView().setDivider(null);
        // A transparent ColorDrawable removes the pressed highlight on rows.
        listFragment.getListView().setSelector(new ColorDrawable(0));
        shopInclude = (LinearLayout)findViewById(R.id.shop_include);
        fbCountText = (TextView) findViewById(R.id.shop_include).findViewById(R.id.fb_txt);
        ybCountText = (TextView) findViewById(R.id.shop_include).findViewById(R.id.yb_txt);
        buyYbButton = (TextView) findViewById(R.id.shop_include).findViewById(R.id.shop_buyyb_btn);
        buyYbButton.setOnClickListener(this);
        // ",###" groups thousands, so 1234567 points show as 1,234,567, using the default locale's
        // separator.
        DecimalFormat df = new DecimalFormat(",###");
        fbCountText.setText(String.valueOf(df.format(getUserSession().points)));
        ybCountText.setText(String.valueOf(df.format(getUserSession().gold)));
        shopInclude.setVisibility(View.VISIBLE);
        // Only the package tab sets a scroll listener here.
        listFragment.getListView().setOnScrollListener(new GiftWallScrollStateListener(this));
        // Preloading sends start page -1 (see loadPackage).
        loadPackage(true);
    }


    /**
     * Sets up the gift wall view; runs from initViews and on each gift tab click. shopInclude is
     * still null on the first call, hence the guard before the lookup below.
     */
    private void loadGiftWallTabs(){
        if (shopInclude!=null){
            shopInclude.setVisibility(View.GONE);
        }
        if (packageAdapter!=null){
            packageAdapter.clear();
        }
        if (giftWallAdapter!=null){
            giftWallAdapter.clear();
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setIcon(new BitmapDrawable());
        actionBar.setTitle("礼物/包裹");
        shopInclude = (LinearLayout)findViewById(R.id.shop_include);
        fbCountText = (TextView) findViewById(R.id.shop_include).findViewById(R.id.fb_txt);
        ybCountText = (TextView) findViewById(R.id.shop_include).findViewById(R.id.yb_txt);
        buyYbButton = (TextView) findViewById(R.id.shop_include).findViewById(R.id.shop_buyyb_btn);
        buyYbButton.setOnClickListener(this);

        // account_id defaults to 0. For another account the title becomes nickname + "的礼物墙", with
        // "TA" when no nickname extra is given, and the shop bar stays hidden. For the signed-in
        // account the bar is shown.
        accountId = getIntent().getIntExtra("account_id", 0);
        if (accountId != getUserInfo().accountId) {
            nickname = getIntent().getStringExtra("nickname");
            if (nickname==null){
                nickname = "TA";
            }
            actionBar.setTitle(nickname + "的礼物墙");
        } else {
            shopInclude.setVisibility(View.VISIBLE);
        }

        // AbsListView.LayoutParams because the row becomes a list header: full width, 25 dp high.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                CommonUtils.dpToPx(25, this));
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setGravity(Gravity.CENTER_VERTICAL);
        headerLayout.setLayoutParams(params);

        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // 10 dp on both sides; this one params object is shared by both header texts.
        mParams.setMargins(CommonUtils.dpToPx(10, this),
                0, CommonUtils.dpToPx(10, this), 0);

        headerCountText.setTextColor(0xFF999999);
        // getDimension returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid scaling it a
        // second time.
        headerCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.mic_notice));
        headerCountText.setLayoutParams(mParams);

        headerPriceText.setTextColor(0xFF999999);
        headerPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.mic_notice));
        headerPriceText.setLayoutParams(mParams);

        listFragment = (HDListFragment) getSupportFragmentManager().findFragmentByTag(
                "setting_black_list");
        listFragment.getListView().setOnScrollStateChangedListener(this);
        // Adding the same TextViews to headerLayout again would throw IllegalStateException,
        // because they already have a parent. The false argument makes the header row not
        // selectable.
        if(!headerAdded) {
            headerLayout.addView(headerCountText);
            headerLayout.addView(headerPriceText);
            listFragment.getListView().addHeaderView(headerLayout, null, false);
            headerAdded = true;
        }
            if(personType!=1&&personType!=0){
                checkLayout.setVisibility(View.VISIBLE);
            }
            // The counters are refreshed from the session each time the gift tab opens, in the
            // same ,### form as on the package tab.
            DecimalFormat df = new DecimalFormat(",###");
            fbCountText.setText(String.valueOf(df.format(getUserSession().points)));
            ybCountText.setText(String.valueOf(df.format(getUserSession().gold)));
            headerLayout.setVisibility(View.VISIBLE);
            listFragment.setListAdapter(giftWallAdapter);
            listFragment.setListShown(false);
            listFragment.getListView().setDivider(null);
            listFragment.getListView().setSelector(new ColorDrawable(0));
            // Gift wall request for accountId; no page number is sent.
            loadGiftWall(true);
    }

    /**
     * Posts accountId to usercenter/giftwall. isPreloading is passed only to GiftWallCallback,
     * which also receives the list fragment.
     */
    void loadGiftWall(boolean isPreloading) {
        ApiAsyncTask<UsercenterGiftwall> giftwallTask = new GiftWallCallback(this,
                listFragment, isPreloading);
        UsercenterGiftwall.Input input = new UsercenterGiftwall.Input();
        input.setAccountid(accountId);
        giftwallTask.send(
                "usercenter/giftwall", input);
    }

    /**
     * Removes the tagged list fragment with commitAllowingStateLoss, because onDestroy can run
     * after state is saved, when commit() throws IllegalStateException.
     */
    @Override
    protected void onDestroy() {
        FragmentManager mgr = getSupportFragmentManager();
        Fragment detailsFragment = mgr.findFragmentByTag("setting_black_list");
        if (detailsFragment != null) {
            mgr.beginTransaction().remove(detailsFragment).commitAllowingStateLoss();
        }

        super.onDestroy();
    }

    /**
     * Runs on every return to the screen, for example back from the shop. It shows the tab row
     * unless personType is 0 or 1, shows the header texts, and shows the shop bar again for the
     * signed-in account.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(personType!=1&&personType!=0){
            checkLayout.setVisibility(View.VISIBLE);
        }
        headerLayout.setVisibility(View.VISIBLE);
        headerCountText.setVisibility(View.VISIBLE);
        headerPriceText.setVisibility(View.VISIBLE);
        accountId = getIntent().getIntExtra("account_id", 0);
        if (accountId == getUserInfo().accountId) {
            shopInclude.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The record button opens the reply tool. The gift tab hides any open reply tool and the
     * record row before rebuilding the gift wall. The package tab rebuilds the package list with
     * the shop bar shown. The buy button opens the shop list with request code 2.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.record_tv_btn:
                showReplyTool();
                break;
            case R.id.giftTxtID:
                if (replyToolFragment!=null){
                    getSupportFragmentManager().beginTransaction().hide(replyToolFragment).commit();
                }
                tvLayout.setVisibility(View.GONE);
                loadGiftWallTabs();
                giftTab.setTextColor(getResources().getColor(R.color.check_focused_red));
                packageTab.setTextColor(getResources().getColor(R.color.check_focused_black));
                giftIndicator.setVisibility(View.VISIBLE);
                packageIndicator.setVisibility(View.INVISIBLE);
                isPackageTab = false;
                break;
            case R.id.packageTxtID:
                showPackageTab();
                giftTab.setTextColor(getResources().getColor(R.color.check_focused_black));
                packageTab.setTextColor(getResources().getColor(R.color.check_focused_red));
                giftIndicator.setVisibility(View.INVISIBLE);
                packageIndicator.setVisibility(View.VISIBLE);
                shopInclude.setVisibility(View.VISIBLE);
                isPackageTab = true;
                break;
            case R.id.shop_buyyb_btn:
                Intent intent = new Intent(this, ShopsGetListActivity.class);
                startActivityForResult(intent, 2);
                break;
            default:
                break;
        }
    }

    /**
     * Uses an item through items/applytokenitem. Only itemId goes into the request, plus the
     * recorded file path and voiceTime for item 10; accountId and buyCount go only to
     * UseItemCallback. sendWithActivity also takes this activity and the "使用中..." text.
     */
    final void applyItem(int accountId, int itemId, int buyCount,
                         int voiceTime) {
        ApiAsyncTask<ItemsApplytokenitem> giftwallTask =
                new UseItemCallback(this, this, accountId,
                        buyCount, itemId);
        ItemsApplytokenitem.Input input = new ItemsApplytokenitem.Input();
        input.setItemid(itemId);
        // item 10 is used together with a recorded voice
        if (itemId == 10) {
            input.setVoice(AppConfig.getRecordFilePath(this));
            input.setVoicetime(voiceTime);
        }
        giftwallTask.sendWithActivity("items/applytokenitem"
                , input , this, "使用中...");
    }

    /**
     * Both adapters are created with the activity, before setContentLayout and initViews run, and
     * are reused across tab switches; clear() empties them.
     */
    BaseListAdapter<UsercenterGiftwallDataItems> giftWallAdapter = new GiftWallAdapter(
            this, this);

    BaseListAdapter<ItemsGetpackageDataItems> packageAdapter = new GiftWallAdapter2(
            this, this);

    PullStateListener refreshListener = new GiftWallPagingScrollListener(this);

    /**
     * The start page is -1 for a first load, otherwise one past
     * packageAdapter.getHighlightIndex(); for example, an index of 2 requests page 3.
     */
    void loadPackage(boolean isPreloading) {
        ApiAsyncTask<ItemsGetpackage> giftPackageTask =
                new GiftWallListCallback(this, listFragment, isPreloading);
        ItemsGetpackage.Input input = new ItemsGetpackage.Input();
        int page = isPreloading ? -1 : packageAdapter.getHighlightIndex() + 1;
        input.setStartpage(page);
        giftPackageTask.send("items/getpackage", input);
    }

    /**
     * Drops the last character and appends nickname: "abc" with nickname "TA" gives "abTA". Null
     * or empty input gives "". nickname is set only when another account's wall is shown.
     */
    public String replaceSuffixWithNickname(String origin) {
        if (TextUtils.isEmpty(origin)) return "";
        return origin.substring(0, origin.length() - 1) + nickname;
    }

    /**
     * Lets an open reply tool discard first; normal back handling runs only when closeReplyTool
     * did nothing.
     */
    @Override
    protected void handleBack() {
        if (!closeReplyTool()) {
            super.handleBack();
        }
    }

    /**
     * Returning true consumes the back key once the reply tool has discarded its content, so the
     * activity stays open.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (closeReplyTool()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Looks the tool up by its tag and discards it only when getBarMode() is 1. It returns whether
     * it did, so callers know the back press is used up.
     */
    private boolean closeReplyTool() {
        FragmentManager mgr = getSupportFragmentManager();
        mgr.beginTransaction();
        ReplyToolFragment toolFragment = (ReplyToolFragment)
                mgr.findFragmentByTag("reply_tool_fragment");

        if (toolFragment != null && toolFragment.getBarMode() == 1) {
            toolFragment.onDiscardClicked();
            return true;
        }
        return false;
    }

    /**
     * Opens a fresh reply tool with status 113 over the whole content view, tagged
     * "reply_tool_fragment" so closeReplyTool can find it.
     */
    public void showReplyTool() {

        Bundle args = new Bundle();
        args.putBoolean("init_bounce", true);
        final FragmentManager mgr = getSupportFragmentManager();
        FragmentTransaction tx = mgr.beginTransaction();

        Fragment postReplyFragment = mgr.findFragmentByTag(
                "reply_tool_fragment");

        // Removes an earlier tool so that the tag points to one fragment only, which
        // closeReplyTool relies on.
        if (postReplyFragment != null) {
            tx.remove(postReplyFragment).commitAllowingStateLoss();
        }
        postReplyFragment = Fragment.instantiate(this,
                ReplyToolFragment.class.getName(), args);
        ((ReplyToolFragment) postReplyFragment).setStatus(113);
        ((ReplyToolFragment) postReplyFragment).setCallback(new GiftWallActionListener(this));
        replyToolFragment = (ReplyToolFragment) postReplyFragment;

        FragmentTransaction mTransactionCompat = getSupportFragmentManager().beginTransaction();
        // Fades for enter, exit and the matching back stack pops.
        mTransactionCompat.setCustomAnimations(android.R.anim.fade_in,android.R.anim.fade_out,android.R.anim.fade_in,android.R.anim.fade_out);
        mTransactionCompat.add(
                android.R.id.content,
                postReplyFragment,
                "reply_tool_fragment");
        // Put on the back stack so a back press can pop the tool; commitAllowingStateLoss lets
        // this run after state is saved.
        mTransactionCompat.addToBackStack(null).commitAllowingStateLoss();

    }
}
