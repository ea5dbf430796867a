/*
 * Lists the feed entries shown under the title 喜欢过我的, loaded page by page from
 * "feeds/getupedlist", and opens a matching screen when an entry is tapped. Setup mirrors the
 * block list: the fragment comes from the settingblacklist layout by tag, a refresh listener is
 * attached, and loadFeeds(true) fetches the first page. openItem maps each entry's numeric type to
 * a target activity and its extras.
 */
package com.zenvivel.venus.ui.usercenter;

import com.zenvivel.venus.AppConfig;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FeedsGetupedlist;
import com.zenvivel.venus.model.FeedsGetupedlist;
import com.zenvivel.venus.model.FeedsGetupedlist;
import com.zenvivel.venus.model.UsercenterPhotolist;
import com.zenvivel.venus.ui.channelv2.ChannelSingleActivity;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;

import java.util.ArrayList;

public class GetUpedListActivity extends BaseActivity {

    HDListFragment listFragment;

    ScrollFinishListener refreshListener = new UpedListLoadMoreListener(this);
    BaseListAdapter<FeedsGetupedlist.FeedsGetupedlistDataLists> loadCallback = new UpedListAdapter(this, this);
    PullStateListener scrollListener = new UpedListScrollListener(this);

    @Override
    protected void initLayout() {
        setContentView(R.layout.settingblacklist);
    }

    @Override
    protected void initContent() {
        super.initContent();
        setupListViews();
    }

    private void setupListViews() {

        ActionBar ah = getSupportActionBar();
        ah.setDisplayHomeAsUpEnabled(true);
        ah.setDisplayShowTitleEnabled(true);
        ah.setIcon(new BitmapDrawable());
        ah.setTitle("喜欢过我的");

        listFragment = (HDListFragment) getSupportFragmentManager().findFragmentByTag("setting_black_list");
        // The activity itself receives the list's scroll-state changes.
        listFragment.getListView().setOnScrollStateChangedListener(this);
        listFragment.getListView().setOnRefreshListener(refreshListener);
        listFragment.setAdapter(loadCallback);
        listFragment.setListShown(false);
        listFragment.getListView().setDivider(null);
        // A fully transparent selector removes the pressed highlight on rows.
        listFragment.getListView().setSelector(new ColorDrawable(0));
        loadFeeds(true);
    }

    void openItem(View view) {

        // The view's tag must hold the Integer row position. The adapter item at that position is
        // opened, and a null item does nothing.
        int pos = (Integer) view.getTag();
        FeedsGetupedlist.FeedsGetupedlistDataLists item = loadCallback.getItem(pos);
        if (item != null) {
            Intent intent = null;
            // Type codes not listed below leave intent null, so tapping them opens nothing.
            switch (item.type) {
                case 608:
                case 609:
                    // Both 608 and 609 open the single channel screen with the entry's id and
                    // source code 13.
                    intent = new Intent(this, ChannelSingleActivity.class);
                    intent.putExtra("extra_from", 13);
                    intent.putExtra("extra_fmid", item.annotation.id_);
                    break;
                case 601:
                    intent = new Intent(this, GankActivity.class);
                    intent.putExtra("question_id", item.annotation.questionid);
                    intent.putExtra("question_type", item.annotation.questiontype);
                    intent.putExtra("is_wait", true);
                    break;
                case 603:
                    // For 603, question type 21 opens the question as type 2; any other type keeps
                    // its own type and asks for the viewer's tab first.
                    if (item.annotation.questiontype == 21) {
                        intent = new Intent(this, GankActivity.class);
                        intent.putExtra("question_id", item.annotation.questionid);
                        intent.putExtra("question_type", 2);
                    } else {
                        intent = new Intent(this, GankActivity.class);
                        intent.putExtra("question_id", item.annotation.questionid);
                        intent.putExtra("question_type", item.annotation.questiontype);
                        intent.putExtra("tab_me_first", true);
                    }
                    break;
                case 602:
                case 604:
                case 605:
                    // For 602, 604 and 605, question type 21 opens nothing. Otherwise type 1 stays
                    // 1 and every other type is sent as 2.
                    if (item.annotation.questiontype == 21)
                        break;
                    intent = new Intent(this, GankActivity.class);
                    intent.putExtra("extra_from", 13);
                    intent.putExtra("question_id", item.annotation.questionid);
                    intent.putExtra("question_type", item.annotation.questiontype == 1 ? 1 : 2);
                    break;
                case 606:
                    // 606 builds a single photo entry from the feed item with its like counts
                    // zeroed. It is passed only through the shared AppConfig.photoList, which is
                    // cleared first; the intent carries no extras.
                    ArrayList<UsercenterPhotolist.UsercenterPhotolistDataData> datas = new ArrayList<UsercenterPhotolist.UsercenterPhotolistDataData>();
                    UsercenterPhotolist.UsercenterPhotolistDataData data = new UsercenterPhotolist.UsercenterPhotolistDataData();
                    data.getSentby().setAccountid(item.sentby.accountid);
                    data.getSentby().setAvatar(item.sentby.avatar);
                    data.setCreated(item.created);
                    data.setMyup(0);
                    data.setUptot(0);
                    data.setVoice(item.annotation.voice);
                    data.setVoicetime(item.annotation.voicetime);
                    data.setId_(item.annotation.id_);
                    data.setPhoto(item.annotation.photo_s);
                    data.sentby.setNickname(item.sentby.nickname);
                    datas.add(data);
                    AppConfig.photoList.clear();
                    AppConfig.photoList.addAll(datas);
                    intent = new Intent(this, PhotoDetailActivity.class);
                    break;
                case 607:
                    // 607 opens the sender's voice-sign history with the sender's id, avatar,
                    // nickname and voice colour.
                    intent = new Intent(this, HistoryVoiceSignActivity.class);
                    intent.putExtra("accountId", item.sentby.accountid);
                    intent.putExtra("AVATAR", item.sentby.avatar);
                    intent.putExtra("nickname", item.sentby.nickname);
                    intent.putExtra("voicecolor", item.sentby.vcolor);
                    break;
                case 611:
                    intent = new Intent(this, GankActivity.class);
                    intent.putExtra("question_id", item.annotation.questionid);
                    intent.putExtra("question_type", 2);
                    break;
            }
            if (intent != null)
                startActivity(intent);
        }
    }

    void loadFeeds(boolean refresh) {
        ApiAsyncTask<FeedsGetupedlist> api = new UpedListCallback(this, this, refresh);
        FeedsGetupedlist.Input params = new FeedsGetupedlist.Input();
        // Same paging as the block list: -1 refreshes, otherwise the page after
        // getHighlightIndex() is requested.
        params.setStartpage(refresh ? -1 : loadCallback.getHighlightIndex() + 1);
        api.send("feeds/getupedlist", params);
    }
}
