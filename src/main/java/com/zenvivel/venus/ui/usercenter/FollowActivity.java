/*
 * Shows a user's follow relations in one of two list fragments that share R.id.list_fragment: one
 * for the accounts followed (type 1, or type 3 when picking someone to message) and one for
 * followers (type 2). initContent reads the launch extras and builds both fragments. It then adds
 * one or both, depending on whether the lists are the viewer's own and on the "attunread_name"
 * extra, and sets the title and which search widgets are visible. For the viewer's own lists, each
 * edit of the search box runs filterFriends. That method matches followList entries by nickname or
 * by lowercase pinyin initials from toPinyin and pushes the matches to the followed-accounts
 * fragment.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FeedsGetfollowlist;
import com.zenvivel.venus.widget.EmptyViewProvider;
import com.zenvivel.venus.widget.HDRadioButton;

import java.util.ArrayList;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class FollowActivity extends BaseActivity {
    public boolean isMine = true;
    public boolean directMsg = false;
    public boolean give = false;
    //添加消息数目  和 别人id
    public int accountId;
    /**
     * Unread count shown as a badge on friendsRadio; it comes from the "num" extra and defaults to
     * 0.
     */
    public int num;
    /**
     * "followers" or "impactpower" picks a single list, and null or empty keeps both lists with
     * one hidden. Any other value adds no fragment at all.
     */
    public String unreadName;
    private int itemId;
    private String itemName;
    private int itemQuantity;
    EmptyViewProvider listListener = new EmptyViewFactory(this);
    View searchLayout;
    HDRadioButton argueRadio;
    public HDRadioButton friendsRadio;
    UserFollowListFragment attentionFragment;
    /**
     * Source list for filterFriends; it starts empty in initContent and is searched on every edit.
     */
    ArrayList<FeedsGetfollowlist.FeedsGetfollowlistDataLists> followList;
    FollowListFragment followFragment;
    private EditText searchEdit;
    ImageView clearButton;
    private RadioGroup searchGroup;

    @Override
    protected void initContent() {
        super.initContent();

        isMine = getIntent().getBooleanExtra("isMine", true);
        // Without an "accountId" extra, the signed-in user's own account is used.
        accountId = getIntent().getIntExtra("accountId", getUserSession().accountId);
        directMsg = getIntent().getBooleanExtra("directmsg", false);
        give = getIntent().getBooleanExtra("give", false);
        num = getIntent().getIntExtra("num", 0);
        unreadName = getIntent().getStringExtra("attunread_name");

        itemId = getIntent().getIntExtra("itemid", 0);
        itemName = getIntent().getStringExtra("itemname");
        itemQuantity = getIntent().getIntExtra("itemquantity", 0);

        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(new BitmapDrawable());
        searchGroup = (RadioGroup) findViewById(R.id.square_search_group);
        searchLayout = findViewById(R.id.follow_search_edit);

        // 关注我和我关注的
        followList = new ArrayList<FeedsGetfollowlist.FeedsGetfollowlistDataLists>();
        Bundle data = new Bundle();
        // Type 3 is used only when choosing a direct-message recipient; otherwise the type is 1.
        data.putInt("type", directMsg ? 3 : 1);
        // The item extras are forwarded only when an item name was supplied; itemId and
        // itemQuantity alone are not passed on.
        if (itemName != null) {
            data.putInt("itemid", itemId);
            data.putString("itemname", itemName);
            data.putInt("itemquantity", itemQuantity);
        }
        // The class created is SimpleFollowListFragment, held through the UserFollowListFragment
        // type so that filterFriends can call showFollowList on it.
        attentionFragment = (UserFollowListFragment) Fragment.instantiate(this, SimpleFollowListFragment.class.getName(), data);

        data = new Bundle();
        data.putInt("type", 2);
        if (itemName != null) {
            data.putInt("itemid", itemId);
            data.putString("itemname", itemName);
            data.putInt("itemquantity", itemQuantity);
        }
        followFragment = (FollowListFragment) Fragment.instantiate(this, FollowListFragment.class.getName(), data);
        if (isMine) {
            // With a named list, only that one fragment is added, so the container holds nothing
            // to switch to.
            if (unreadName != null && !"".equals(unreadName)) {
                if (unreadName.equals("followers")) {
                    searchLayout.setVisibility(View.GONE);
                    getSupportFragmentManager().beginTransaction().add(R.id.list_fragment, followFragment, "follow").commit();
                    getSupportActionBar().setTitle("我的粉丝");
                } else if (unreadName.equals("impactpower")) {
                    searchLayout.setVisibility(View.VISIBLE);
                    getSupportFragmentManager().beginTransaction().add(R.id.list_fragment, attentionFragment, "attention").commit();
                    getSupportActionBar().setTitle("我关注的人");
                }
            } else {
                // Both fragments go into the same container and the unwanted one is hidden, so
                // they can be swapped later without rebuilding. Picking a message recipient or a
                // receiver starts on the followed list; otherwise followers show first.
                if (directMsg || give) {
                    getSupportFragmentManager().beginTransaction().add(R.id.list_fragment, attentionFragment, "attention").commit();
                    getSupportFragmentManager().beginTransaction().add(R.id.list_fragment, followFragment, "follow").hide(followFragment).commit();
                } else {
                    getSupportFragmentManager().beginTransaction().add(R.id.list_fragment, attentionFragment, "attention").hide(attentionFragment).commit();
                    getSupportFragmentManager().beginTransaction().add(R.id.list_fragment, followFragment, "follow").commit();
                }
            }

            // These visibility settings run after the fragment choice above and override it. For
            // example, directMsg with unreadName "followers" still ends with the search box
            // visible.
            if (directMsg) {
                getSupportActionBar().setTitle("选择私信的人");
                findViewById(R.id.find_friend_layout).setVisibility(View.GONE);
                searchGroup.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
            } else {
                if (give) {
                    getSupportActionBar().setTitle("我关注的人");
                    findViewById(R.id.find_friend_layout).setVisibility(View.GONE);
                    searchGroup.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);
                } else {
                    // Only the plain own-list case lets the radio group react to checks; in the
                    // two cases above the group is hidden.
                    searchGroup.setOnCheckedChangeListener(new SearchGroupCheckedListener(this));
                }

                friendsRadio = (HDRadioButton) findViewById(R.id.square_search_friends);
                argueRadio = (HDRadioButton) findViewById(R.id.square_search_argues);

                friendsRadio.setUnReadNum(num);

            }
            // The search box and clear button are looked up and wired only for the viewer's own
            // lists.
            searchEdit = (EditText) findViewById(R.id.search_edit);
            clearButton = (ImageView) findViewById(R.id.clear_edit);
            clearButton.setOnClickListener(this);

            if (directMsg) {
                searchEdit.setHint("在好友中搜索...");
            }
            searchEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String search = searchEdit.getText().toString();
                    if (TextUtils.isEmpty(search)) {
                        clearButton.setVisibility(View.GONE);
                        filterFriends(search);
                    } else {
                        clearButton.setVisibility(View.VISIBLE);
                        filterFriends(search);
                    }
                }
            });

        } else {// 用户的关注和粉丝
            // Another user's lists never offer finding friends, the radio group or searching.
            findViewById(R.id.find_friend_layout).setVisibility(View.GONE);
            searchGroup.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
            if (unreadName != null && !"".equals(unreadName)) {
                if (unreadName.equals("impactpower")) {
                    getSupportFragmentManager().beginTransaction().add(R.id.list_fragment, attentionFragment, "attention").commit();
                    getSupportActionBar().setTitle("TA关注的");
                } else if (unreadName.equals("followers")) {
                    getSupportFragmentManager().beginTransaction().add(R.id.list_fragment, followFragment, "follow").commit();
                    getSupportActionBar().setTitle("TA的粉丝");
                }
            } else {
                // Default for another user: the followed list is added but hidden, and followers
                // are shown.
                getSupportFragmentManager().beginTransaction().add(R.id.list_fragment, attentionFragment, "attention").hide(attentionFragment).commit();
                getSupportFragmentManager().beginTransaction().add(R.id.list_fragment, followFragment, "follow").commit();
            }
        }
    }

    /**
     * 过滤数据
     */
    final void filterFriends(String search) {
        // A fresh list is built on each call, so results never pile up across keystrokes. An entry
        // matches when search appears in its initials or in the raw nickname; the check is
        // case-sensitive and the initials are lowercase.
        ArrayList<FeedsGetfollowlist.FeedsGetfollowlistDataLists> tempData = new ArrayList<FeedsGetfollowlist.FeedsGetfollowlistDataLists>();
        for (FeedsGetfollowlist.FeedsGetfollowlistDataLists item : followList) {
            String pinyin = toPinyin(item.getNickname());
            if (pinyin.contains(search) || item.getNickname().contains(search)) {
                tempData.add(item);
            }
        }
        // Matches always go to the followed-accounts fragment, whichever fragment is visible.
        attentionFragment.showFollowList(tempData, false);
    }

    /**
     * 转拼音
     */
    private String toPinyin(String zh) {
        // For example, "张三ab" becomes "zsab": each Chinese character adds the first letter of its
        // toneless lowercase reading, and ASCII characters are copied unchanged.
        String pinyin = "";
        char[] chars = zh.toCharArray();
        // 设置汉字拼音输出的格式
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < chars.length; i++) {
            // Characters above 128 are looked up. If one has no reading, the lookup throws, the
            // exception is caught, and that character is dropped from the result.
            if (chars[i] > 128) { // 非ASCII码
                try {
                    String[] pyarray = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
                    // Only the first reading of a character with several readings is used, and
                    // only its first letter.
                    pinyin += pyarray[0].charAt(0);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }// end catch
                catch (Exception e) {
                    e.printStackTrace();
                }
            } else
                pinyin += chars[i];
        }// end for
        return pinyin;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_edit:
                // Clearing the text fires the watcher, which hides the clear button and restores
                // the unfiltered list.
                searchEdit.setText("");
                break;
            case R.id.find_friend_layout:
                Intent intent = new Intent(this, UserNearbyActivity.class);
                startActivity(intent);
                break;
        }
        // The base class still receives every click after the cases above.
        super.onClick(v);
    }
}
