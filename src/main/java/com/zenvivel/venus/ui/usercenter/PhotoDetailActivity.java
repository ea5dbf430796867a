/*
 * Shows the photos copied from the session's photoList in a ViewPager, starting at the index given
 * by the "position" intent extra. initContent calls initActionBar, which reads that index and
 * copies the list, before initPager, which checks the index, reads the other extras and attaches
 * the adapter, so the two must stay in that order. The field position is the shared current index
 * that the menu actions, replies, deletion and the like and voice callbacks all read. The options
 * menu offers share/delete for the current user's own photo and share/save/report for anyone
 * else's. The "photo_comment" preferences are cleared on back, destroy and finish, and finish
 * returns photoIds only when resultChanged is set.
 */
package com.zenvivel.venus.ui.usercenter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.LinearLayout;

import com.android.lib.net.ImageSaver;
import com.zenvivel.venus.R;
import com.zenvivel.venus.UserProfile;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.FeedItem;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.MessagesSend;
import com.zenvivel.venus.model.SubjectsDeletephoto;
import com.zenvivel.venus.model.UsercenterDeletephoto;
import com.zenvivel.venus.model.UsercenterPhotolist;
import com.zenvivel.venus.ui.commune.CommunePhotosActivity;
import com.zenvivel.venus.ui.gankv2.ShareFragment;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.VoiceMessageData;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片详情界面。
 */
public class PhotoDetailActivity extends BaseActivity implements PhotoCommentCallback {

    ViewPager photoPager;

    // 当前显示的图片索引
    int position;

    /**
     * Null until initActionBar fills it, so initPager, the menu code and every callback that
     * indexes it must run after initContent.
     */
    ArrayList<FeedItem> photos = null;

    /** The signed-in session, whose photoList the opening screen filled. */
    UserProfile appData = VenusApplication.getInstance().getUserSession();

    /**
     * Read only in finish(); while it is false no result is set, so the caller gets Android's
     * default RESULT_CANCELED.
     */
    boolean resultChanged = false;
    int defaultFromType; // the pager's last scroll state (PhotoPageChangeListener)

    /**
     * Both submenus are null until onCreateOptionsMenu runs, which is why updateMenuVisibility
     * returns early while either is still null.
     */
    SubMenu moreMenu, ownPhotoMenu;

    Dialog alertDialog;

    /**
     * Opened in initPager; the editor is cleared and committed in onNavigateBack, onDestroy and
     * finish, each guarded against initPager not having run.
     */
    private SharedPreferences prefs = null;
    private SharedPreferences.Editor prefsEditor = null;

    int lastPage = 1;
    /**
     * loadPhotoList requests page pageIndex + 1, so the initial 0 asks for page 1.
     */
    int pageIndex = 0;
    ActionBar actionBar;
    /**
     * Read as a long from the "photo_maxid" extra but narrowed to int when sent in loadPhotoList.
     */
    long photoMaxId;
    private int accountId;
    // 处理回复工具条
    private LinearLayout bottomLinear;
    /**
     * Created empty in initActionBar and handed back to the caller as "photo_arraylist" in
     * finish().
     */
    ArrayList<Integer> photoIds;

    /**
     * A nonzero value switches to the subject paths: fromtype 21 when sending, share content type
     * 6, and the subjects/deletephoto endpoint.
     */
    int subjectId;

    View bottomBar;

    int pageCount = 2;
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private int firstPage = 1;
    private String pagerAdapterTag = "pagerAdapter";

    @Override
    protected void initContent() {
        super.initContent();
        // initPager reads actionBar and photos, both set by initActionBar, so this call must come
        // first.
        initActionBar();
        initPager();
        findViewById(R.id.gank_bottom_btn).setOnClickListener(this);
        // updateBottomBar writes to bottomLinear, so it must be assigned before the options menu
        // is built.
        bottomLinear = (LinearLayout) findViewById(R.id.gank_bottom_linear);
    }

    /**
     * 显示工具条
     */
    private void showReplyTool() {
        // Flags passed to ReplyToolFragment as its arguments.
        Bundle args = new Bundle();
        args.putBoolean("photo_record", true);
        args.putBoolean("init_bounce", true);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Any earlier tool under the same tag is removed first, so at most one reply tool is
        // added.
        Fragment replyToolFragment = fm
                .findFragmentByTag("reply_tool_fragment");
        if (replyToolFragment != null) {
            ft.remove(replyToolFragment).commitAllowingStateLoss();
        }

        replyToolFragment = Fragment.instantiate(this,
                ReplyToolFragment.class.getName(), args);
        ((ReplyToolFragment) replyToolFragment)
                .setCallback(new ReplyToolListener(this));
        // Added over the whole content area and pushed on the back stack, so a back-stack pop
        // removes it; the state-loss commit lets this run even after state has been saved.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in,
                        android.R.anim.fade_out)
                .add(android.R.id.content, replyToolFragment, "reply_tool_fragment")
                .addToBackStack((String) null).commitAllowingStateLoss();
    }

    /**
     * Sends a reply to the sender of the photo at the current position; an empty message or voice
     * is left out of the request, and voicetime is only sent along with a voice. Neither string
     * may be null, since length() is called on both.
     */
    void sendMessage(String message, String voice, int voicetime) {
        ApiAsyncTask<MessagesSend> cb = new ReplyCallback(this, this, position);
        MessagesSend.Input input = new MessagesSend.Input();
        if (message.length() > 0) {
            input.setMessage(message);
        }
        if (voice.length() > 0) {
            input.setVoice(voice);
            input.setVoicetime(voicetime);
        }
        input.setType(0);
        // Only photos opened from a subject carry fromtype 21.
        if (subjectId != 0) {
            input.setFromtype(21);
        }
        FeedItem item = photos.get(position);
        // Appending "" turns the account id into the String the input expects.
        input.setTo(item.getSentbyIntf().accountid + "");
        input.setPhotoid(item.getId_());
        // ReplyCallback captured position when it was built above, so its result refers to the
        // photo that was current at send time.
        cb.sendWithActivity("messages/send", input, this,
                getString(R.string.persion_send));
    }

    @Override
    protected void onNavigateBack() {
        getSupportFragmentManager().beginTransaction();

        if (prefsEditor != null) {
            prefsEditor.clear();
            prefsEditor.commit();
        }

        // When the reply tool is open in bar mode 1, it is discarded and the activity stays;
        // otherwise normal back navigation runs.
        if (!dismissReplyTool())
            super.onNavigateBack();
    }

    /**
     * Returns true only when the tagged reply tool exists and its getBarMode() is 1, after telling
     * it to discard; onNavigateBack and onKeyDown both rely on this result to decide whether back
     * was used up.
     */
    private boolean dismissReplyTool() {
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction();

        ReplyToolFragment replyToolFragment = (ReplyToolFragment) fm
                .findFragmentByTag("reply_tool_fragment");

        if (replyToolFragment != null
                && replyToolFragment.getBarMode() == 1) {
            replyToolFragment.onDiscardClicked();
            return true;
        }
        return false;
    }

    private void initActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setIcon(new BitmapDrawable()); // 使用透明图进行填充
        // The current field value (0 on a fresh start) is the default when the extra is absent.
        position = getIntent().getIntExtra("position", position);
        photos = new ArrayList<FeedItem>();
        photoIds = new ArrayList<Integer>();
        // addAll copies references, so this list can shrink or grow on its own, but its FeedItem
        // objects are the session's own; setMyup, setUptot and setVoice here change the session's
        // items too.
        photos.addAll(appData.photoList);
    }

    final void initPager() {
        // An index past the end (for example 5 with 3 photos) is reset to 0 and the activity
        // finishes; an empty list also lands here, because 0 > -1. The rest of the setup still
        // runs, since finish() does not return early.
        if (position > photos.size() - 1) {
            position = 0;
            finish();
        }
        bottomBar = findViewById(R.id.photo_bottom);
        // Numbering is one-based: index 2 of 5 photos gives "3 of 5".
        actionBar.setTitle((position + 1) + " of " + photos.size());
        lastPage = getIntent().getIntExtra("photo_lastpage", 1);
        photoMaxId = getIntent().getLongExtra("photo_maxid", 0);
        accountId = getIntent().getIntExtra("account_id", 0);
        subjectId = getIntent().getIntExtra("subject_id", 0);
        prefs = getSharedPreferences("photo_comment", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        photoPager = (ViewPager) findViewById(R.id.photo_detail_pager);
        photoPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
        PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(this, getSupportFragmentManager());
        photoPager.setAdapter(pagerAdapter);
        // Opens the pager on the starting photo instead of the first one.
        photoPager.setCurrentItem(position);
    }

    /**
     * Builds two submenus with the same "更多" title, one for other users' photos (share, save,
     * report) and one for the user's own (share, delete), then lets updateMenuVisibility show just
     * one of them.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        moreMenu = menu.addSubMenu("更多");
        moreMenu.add(0, R.id.photo_item_share, 0, "分享");
        moreMenu.add(0, R.id.photo_item_save, 0, "保存");
        moreMenu.add(0, R.id.photo_item_report, 0, "举报");
        MenuItem item = moreMenu.getItem();
        // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, so the overflow entry always sits in the action
        // bar.
        MenuItemCompat.setShowAsAction(item, 2);

        ownPhotoMenu = menu.addSubMenu("更多");
        ownPhotoMenu.add(0, R.id.photo_item_share, 0, "分享");
        ownPhotoMenu.add(0, R.id.photo_item_delete, 0, "删除");
        MenuItem ownItem = ownPhotoMenu.getItem();
        MenuItemCompat.setShowAsAction(ownItem, 2);
        updateMenuVisibility();
        return true;
    }

    /**
     * Compares the current photo's sender with the signed-in account to pick which submenu shows;
     * both branches then refresh the bottom bar. position must be a valid index into photos.
     */
    final void updateMenuVisibility() {

        if (moreMenu == null || ownPhotoMenu == null)
            return;
        if (photos.get(position).getSentbyIntf().accountid == getCurrentUser().accountId) {
            moreMenu.getItem().setVisible(false);
            ownPhotoMenu.getItem().setVisible(true);
            updateBottomBar();
        } else {
            moreMenu.getItem().setVisible(true);
            ownPhotoMenu.getItem().setVisible(false);
            updateBottomBar();
        }
    }

    /**
     * Gets the page fragment at position from the adapter and casts it to GankDetailFragment, so
     * the adapter must build that type. When needsEmptyView is true both bottomBar and
     * bottomLinear show; otherwise both are hidden.
     */
    public void updateBottomBar() {
        GankDetailFragment commentFragment = (GankDetailFragment) photoPager.getAdapter()
                .instantiateItem(photoPager, position);
        bottomBar.setVisibility(commentFragment.needsEmptyView(getCurrentUser()) ? View.VISIBLE : View.GONE);
        bottomLinear.setVisibility(!commentFragment.needsEmptyView(getCurrentUser()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This method returns true for every item, including ones this switch does not handle.
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            // 点击分享
            case R.id.photo_item_share:
                ShareFragment share = (ShareFragment) Fragment.instantiate(this,
                        ShareFragment.class.getName(), null);
                // The share content type is 60 for an album photo and 6 for a subject photo.
                if (subjectId == 0)
                    share.setContentType(60);
                else
                    share.setContentType(6);
                VoiceMessageData data = new VoiceMessageData();
                FeedItem mFeedItem = photos.get(position);
                data.photo = mFeedItem.getPhoto();
                data.voice = mFeedItem.getVoice();
                data.nickname = mFeedItem.getSentbyIntf().nickname;
                // questionId and photoId both carry the photo's id.
                data.questionId = mFeedItem.getId_();
                data.accountId = mFeedItem.getSentbyIntf().accountid;
                data.avatar = mFeedItem.getSentbyIntf().avatar;
                data.isPhoto = true;
                data.sourceType = 501;
                data.photoId = mFeedItem.getId_();
                share.setQuestion(data);
                // The share sheet goes on the back stack so back closes it; a plain commit(),
                // unlike the reply tool, is not allowed after state has been saved.
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction().addToBackStack((String) null);
                ft.add(android.R.id.content, share, "share");
                ft.commit();
                break;
            // 点击保存
            case R.id.photo_item_save:
                // Saving needs mounted external storage; otherwise a toast asks for an SD card,
                // and is skipped while the activity is finishing.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    ImageSaver imageLoader = new ImageSaver(this,
                            new SavePhotoListener(this),
                            new PhotoErrorListener(this));
                    // 保存这张照片
                    imageLoader.save(photos.get(position).getPhoto());
                } else {
                    if (!isFinishing())
                        CommonUtils.showToast(this, "请插入SD卡后，再进行保存！");
                }
                break;
            // 点击举报按钮
            case R.id.photo_item_report:
                PopupConfig config = new PopupConfig();
                config.setNegativeText("确定要举报该图片？");
                config.setPositiveListener(new ReportClickListener(this));
                // createDialog may return null, and an already showing dialog is not shown a
                // second time.
                alertDialog = createDialog(config);
                if (alertDialog != null && !alertDialog.isShowing())
                    alertDialog.show();
                break;
            // 点击删除按钮
            case R.id.photo_item_delete:
                PopupConfig delConfig = new PopupConfig();
                delConfig.setNegativeText("确定要删除该图片？");
                delConfig.setPositiveListener(new DeleteClickListener(this));
                alertDialog = createDialog(delConfig);
                if (alertDialog != null && !alertDialog.isShowing())
                    alertDialog.show();
                break;
        }
        return true;
    }

    /**
     * Stores deletedPosition as the current index, then picks the endpoint by subjectId:
     * usercenter/deletephoto when it is 0, subjects/deletephoto otherwise. Each callback receives
     * the photo id and that index.
     */
    public void deletePhoto(int deletedPosition, int id) {
        position = deletedPosition;
        if (subjectId == 0) {
            ApiAsyncTask<UsercenterDeletephoto> mCallback = new UserDeleteCallback(this, this,
                    id, position);
            UsercenterDeletephoto.Input input = new UsercenterDeletephoto.Input();
            input.setPhotoid(id);
            mCallback.sendWithActivity("usercenter/deletephoto", input, this,
                    "删除中...");

        } else {
            ApiAsyncTask<SubjectsDeletephoto> mCallback = new DeletePhotoCallback(this, this,
                    id, position);
            SubjectsDeletephoto.Input input = new SubjectsDeletephoto.Input();
            input.setPhotoid(id);
            mCallback.sendWithActivity("subjects/deletephoto", input, this,
                    "删除中...");
        }
    }

    /**
     * The parameter position shadows the field; deletePhoto is what writes it to the field.
     */
    public void deletePhotoAt(int position, int photoid) {
        deletePhoto(position, photoid);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving position lets a recreated activity come back to the same photo rather than the
        // launch index.
        outState.putInt("position", position);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null)
            position = savedInstanceState.getInt("position", 0);
    }

    @Override
    protected void onDestroy() {
        FragmentManager fm;
        FragmentTransaction ft = (fm = getSupportFragmentManager()).beginTransaction();
        // The "like_fragment" is removed if present; the state-loss commit is needed because state
        // is already saved by the time the activity is destroyed.
        Fragment like = fm.findFragmentByTag("like_fragment");
        if (like != null)
            ft.remove(like);
        ft.commitAllowingStateLoss();
        if (prefsEditor != null) {
            prefsEditor.clear();
            prefsEditor.commit();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The result intent is always built, but it is only delivered when resultChanged is true.
        Intent intent = new Intent();
        intent.putIntegerArrayListExtra("photo_arraylist", photoIds);
        // list_position is echoed back only when the launcher supplied a non-negative one.
        int index = getIntent().getIntExtra("list_position", -1);
        if (index >= 0)
            intent.putExtra("list_position", index);
        if (resultChanged)
            setResult(RESULT_OK, intent);
        if (prefsEditor != null) {
            prefsEditor.clear();
            prefsEditor.commit();
        }
        super.finish();
    }

    /**
     * Adjusts the current photo's like flag and count in memory: liking takes uptot from 4 to 5
     * with myup 1, unliking takes it back to 4 with myup 0.
     */
    @Override
    public void onLikeChanged(boolean liked) {
        if (liked) {
            photos.get(position).setMyup(1);
            photos.get(position).setUptot(photos.get(position).getUptot() + 1);
        } else {
            photos.get(position).setMyup(0);
            photos.get(position).setUptot(photos.get(position).getUptot() - 1);
        }
    }

    /**
     * A non-empty path stores the new voice and its length; an empty path clears the voice to ""
     * and 0 whatever second is. newPath must not be null.
     */
    @Override
    public void onVoiceChanged(String newPath, int second) {
        if (newPath.length() > 0) {
            photos.get(position).setVoice(newPath);
            photos.get(position).setVoicetime(second);
        } else {
            photos.get(position).setVoice("");
            photos.get(position).setVoicetime(0);
        }
    }

    /**
     * Asks for one page of the account's photos after photoMaxId; it goes through send rather than
     * sendWithActivity, so no progress text is shown.
     */
    public void loadPhotoList() {
        ApiAsyncTask<UsercenterPhotolist> mCallback = new PhotoListCallback(this, this);
        UsercenterPhotolist.Input req = new UsercenterPhotolist.Input();
        req.setAccountid(accountId);
        req.setMaxid((int) photoMaxId);
        req.setStartpage(pageIndex + 1);
        mCallback.send("usercenter/photolist", req);
    }

    /**
     * URLs built lazily by openPhotoGallery and kept between calls.
     */
    ArrayList<String> photoUrls = new ArrayList<String>();

    @Override
    public void openPhotoGallery(int index) {
        // Only items past the current cache size are added: with 3 cached URLs and 5 photos, items
        // 3 and 4 are appended.
        for (int i = photoUrls.size(); i < photos.size(); i++) {
            photoUrls.add(photos.get(i).getPhoto());
        }
        // With no photos at all, the gallery is not opened.
        if (photoUrls.size() == 0)
            return;
        Intent intent = new Intent(this, CommunePhotosActivity.class);
        intent.putStringArrayListExtra("photos", photoUrls);
        intent.putExtra("index", index);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 隐藏掉工具栏
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning before super.onKeyDown means this press only discards the reply tool and
            // does not go on to normal back handling.
            if (dismissReplyTool())
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.gank_bottom_btn:
                // The bottom button opens the reply tool; every other id is left to the base class
                // via super.onClick.
                showReplyTool();
                break;

            default:
                break;
        }
    }


}
