/*
 * Shows one account's photos in a pull-to-refresh list and keeps that list in step with uploads
 * and deletions made from this screen. setupList reads the account from the intent, wires the
 * HDListFragment tagged "setting_black_list" to the adapter and listeners, and loads the first
 * page. When the viewer owns the account, a menu item either starts picking photos or, in edit
 * mode, deletes the selected ones. A single picked photo goes to UserUploadphotoActivity, while
 * several go through a chain of uploadPhoto calls. onActivityResult patches the adapter for
 * request codes 1 to 3 and counts additions and removals, and finish reports those counts along
 * with the first four small photo URLs.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;

import com.zenvivel.media.PlayerManager;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.UsercenterDeletephotobulk;
import com.zenvivel.venus.model.UsercenterPhotolist;
import com.zenvivel.venus.model.UsercenterPhotolist.UsercenterPhotolistDataData;
import com.zenvivel.venus.model.UsercenterUploadphotomulti;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;

import java.util.ArrayList;

public class UserPhotolistActivity extends BaseActivity {
    // the signed-in user
    com.zenvivel.venus.UserProfile appConfig = com.zenvivel.venus.VenusApplication.getInstance().getUserSession();

    HDListFragment listFragment;

    /**
     * The account whose photos are shown. It is 0 when the intent carries no account_id.
     */
    int accountId;

    MenuItem photoMenuItem;

    /**
     * Small URLs of the first four photos. It is filled only in finish and returned to the caller.
     */
    private ArrayList<String> photoSmallUrls;

    /**
     * Paths of the photos in the current batch upload; uploadPhoto indexes into it.
     */
    ArrayList<String> pendingPhotoPaths;

    /**
     * hasPhotoChanges compares this sum with the ids of the first four current rows. The counters
     * below are returned as photo_add_num and photo_del_num.
     */
    int initialIdSum = 0;
    int deleteCount = 0;
    int addCount = 0;

    /**
     * When true, the menu item deletes selectedIds instead of picking photos, and finish leaves
     * edit mode instead of closing.
     */
    boolean editMode = false;

    ArrayList<Integer> selectedIds = new ArrayList<>();

    PullStateListener scrollListener = new PhotoListScrollListener(this);
    ScrollFinishListener refreshListener = new PhotoListLoadMoreListener(this);

    BaseListAdapter<UsercenterPhotolistDataData> photoAdapter = new PhotoGridAdapter(this, this);

    ArrayList<String> pendingUploads = new ArrayList<String>();

    @Override
    protected void setupViews() {
        super.setupViews();
        setupList();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.settingblacklist);
    }

    private void setupList() {
        Intent intent = getIntent();
        if (intent != null) {
            accountId = intent.getIntExtra("account_id", 0);
        }

        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setDisplayShowTitleEnabled(true);
        actionbar.setIcon(new BitmapDrawable());
        actionbar.setTitle(R.string.uc_photo);

        photoSmallUrls = new ArrayList<>();

        listFragment = (HDListFragment) getSupportFragmentManager().findFragmentByTag("setting_black_list");
        listFragment.getPullListView().setOnScrollStateChangedListener(this);
        listFragment.getPullListView().setOnRefreshListener(refreshListener);
        listFragment.setAdapter(photoAdapter);
        // Load-more is turned off. Rows get no divider and a transparent selector, so there are no
        // separators or press highlight.
        listFragment.setLoadMoreEnabled(false);

        listFragment.getPullListView().setDivider(null);
        listFragment.getPullListView().setSelector(new ColorDrawable(0));

        loadPhotos(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the owner gets the upload item. True is returned without calling super, so the menu
        // is still displayed.
        if (appConfig != null && accountId == appConfig.accountId) {
            photoMenuItem = menu.add(0, R.id.home_bar_right, 0, "传照片");
            MenuItemCompat.setShowAsAction(photoMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.home_bar_right:
                // The same item does two jobs: outside edit mode it calls pickPhotos(3), and in
                // edit mode it deletes the selected photos.
                if (!editMode) {
                    pickPhotos(3);
                } else {
                    deleteSelectedPhotos();
                }
                break;
        }
        return true;
    }

    private void deleteSelectedPhotos() {
        if (selectedIds.size() == 0) {
            CommonUtils.showToast(this, "请选择需要删除的照片");
        } else {
            ApiAsyncTask<UsercenterDeletephotobulk> callback = new DeletePhotosCallback(this, this);
            UsercenterDeletephotobulk.Input input = new UsercenterDeletephotobulk.Input();
            StringBuffer strBuff = new StringBuffer();
            // Joins the ids with commas, e.g. [12, 7, 30] gives "12,7,30". The progress message is
            // shown after the request is queued.
            for (int i = 0; i < selectedIds.size(); i++) {
                if (i != 0) {
                    strBuff.append(",");
                }
                strBuff.append(selectedIds.get(i));
            }
            input.setPhotoids(strBuff.toString());
            callback.request("usercenter/deletephotobulk", input);
            showProgress("删除中...");
        }
    }

    @Override
    protected void onActionBarHomeClicked() {
        finish();
    }

    public void loadPhotos(boolean refreshPhoto) {
        ApiAsyncTask<UsercenterPhotolist> callback = new PhotoListCallback2(this, listFragment, refreshPhoto);

        UsercenterPhotolist.Input input = new UsercenterPhotolist.Input();
        input.setAccountid(accountId);

        // A refresh asks for maxid 0 and clears the selected index to -1. Paging asks for rows
        // past the adapter's since id and moves the selected index one past the highlighted row.
        // The callback receives the refresh flag and the list fragment.
        if (!refreshPhoto) {
            input.setMaxid(photoAdapter.getSinceId());
            photoAdapter.setSelectedIndex(photoAdapter.getHighlightIndex() + 1);

        } else {
            photoAdapter.setSelectedIndex(-1);
            input.setMaxid(0);
        }
        callback.request("usercenter/photolist", input);
    }

    @Override
    public void onGetPhotoData(int reqCode, ArrayList<String> photoList) {
        super.onGetPhotoData(reqCode, photoList);

        CommonUtils.log("UserPhotolistActivity--onGetPhotoData" + (photoList == null ? 0 : photoList.size()));
        // No paths means nothing to do. One path opens the single upload screen with request code
        // 1, which onActivityResult handles. More than one path starts the batch at index 0.
        if (photoList == null || photoList.size() == 0)
            return;
        else if (photoList.size() == 1) {
            String selectPhotoPath = photoList.get(0);
            Intent intent = new Intent(UserPhotolistActivity.this, UserUploadphotoActivity.class);
            intent.putExtra("photourl", selectPhotoPath);
            startActivityForResult(intent, 1);
        } else {
            pendingPhotoPaths = photoList;
            this.uploadPhoto(0, null);
        }

    }

    /**
     * index is zero-based while current is one-based, so with three paths the first request sends
     * current 1 and total 3. uploadIds is sent only from the second photo on, and the callback
     * receives index.
     */
    void uploadPhoto(int index, String uploadIds) {
        ApiAsyncTask<UsercenterUploadphotomulti> callback = new PhotoUploadCallback(this, this, index);
        UsercenterUploadphotomulti.Input input = new UsercenterUploadphotomulti.Input();
        input.setCurrent(index + 1);

        if (index > 0) {
            input.setIds(uploadIds);
        }

        String photoPath = pendingPhotoPaths.get(index);
        // A null path sends no request and the next index is tried instead. A null last entry ends
        // the chain without a request.
        if (photoPath == null) {
            // skip empty entries and continue with the next photo
            if (index + 1 < pendingPhotoPaths.size()) {
                this.uploadPhoto(index + 1, uploadIds);
            }
        } else {
            input.setPhoto(photoPath);
            input.setTotal(pendingPhotoPaths.size());
            callback.requestWithProgress("usercenter/uploadphotomulti", input, this, getString(R.string.transmission_ing));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                // Builds a row from the upload screen's extras, marks the signed-in user as
                // sender, and puts the row at the top.
                UsercenterPhotolistDataData photoData = new UsercenterPhotolistDataData();
                photoData.setAccountid(appConfig.accountId);
                photoData.setId_(data.getIntExtra("phtot_id", 0));
                photoData.setPhoto(data.getStringExtra("photo"));
                photoData.setPhoto_s(data.getStringExtra("photo_s"));
                photoData.setCreated(data.getStringExtra("photo_created"));
                photoData.setVoice(data.getStringExtra("photo_voice"));
                photoData.setVoicetime(data.getIntExtra("photo_voicetime", 0));
                photoData.sentby.setAccountid(appConfig.accountId);
                photoData.sentby.setAvatar(appConfig.avatar);
                photoData.sentby.setNickname(appConfig.nickname);
                photoAdapter.insert(0, photoData);
                addCount++;
                listFragment.getPullListView().onItemAdded();
                break;
            case 2:
                // Each returned id removes the first row with that id. deleteCount rises by the
                // full list size whether or not a matching row was found.
                ArrayList<Integer> list = new ArrayList<Integer>();
                list.addAll(data.getIntegerArrayListExtra("photo_arraylist"));
                for (int i = 0; i < list.size(); i++) {
                    for (int j = 0; j < photoAdapter.getItems().size(); j++) {
                        if (list.get(i).intValue() == photoAdapter.getItem(j).id_) {
                            photoAdapter.removeAtSilently(j, false);
                            break;
                        }
                    }
                }
                deleteCount += list.size();
                listFragment.getPullListView().onItemRemoved();
                break;
            case 3:
                // multiIds is a comma-separated id list paired by position with photoList. The
                // local paths are used for both photo and photo_s.
                String multiIds = data.getStringExtra("phtot_ids");
                ArrayList<String> photoList = data.getStringArrayListExtra("phtot_list");
                if (multiIds == null || multiIds.length() == 0 || photoList.size() == 0) {
                    break;
                } else if (photoList.size() == 1) {
                    String[] ids = new String[1];
                    ids[0] = multiIds;
                }
                String[] ids = multiIds.trim().split(",");
                // Walking from the last photo to the first while inserting at 0 leaves the photos
                // in list order at the top. With ids "5,6" and paths [a, b], (6, b) is inserted
                // and then (5, a), giving a, b. A photo whose id is missing or not a number is
                // skipped by the empty catch.
                for (int i = photoList.size() - 1; i > -1; i--) {
                    int id;
                    try {
                        id = Integer.parseInt(ids[i].trim());

                        photoData = new UsercenterPhotolistDataData();
                        photoData.setAccountid(appConfig.accountId);
                        photoData.setId_(id);
                        photoData.setPhoto(photoList.get(i));
                        photoData.setPhoto_s(photoList.get(i));
                        photoData.setCreated(data.getStringExtra("photo_created"));
                        photoData.sentby.setAccountid(appConfig.accountId);
                        photoData.sentby.setAvatar(appConfig.avatar);
                        photoData.sentby.setNickname(appConfig.nickname);
                        photoAdapter.insert(0, photoData);
                        addCount++;
                        listFragment.getPullListView().onItemAdded();
                    } catch (Exception e) {
                    }

                }
                break;
        }
    }

    /**
     * Adds the ids of at most the first four rows, e.g. ids 3, 4, 5, 6, 7 give 18, and reports a
     * change when that sum differs from initialIdSum.
     */
    private boolean hasPhotoChanges() {
        int idSum = 0;
        for (int i = 0; i < photoAdapter.getItems().size(); i++) {
            if (i < 4) {
                idSum += photoAdapter.getItems().get(i).id_;
            } else {
                break;
            }
        }
        return idSum != initialIdSum;
    }

    @Override
    public void finish() {
        // The first call only leaves edit mode, restoring the title and the menu label, and keeps
        // the screen open; a later call closes it.
        if (editMode) {
            editMode = false;
            photoAdapter.notifyDataSetChanged();

            getSupportActionBar().setTitle(R.string.uc_photo);
            if (photoMenuItem != null) {
                photoMenuItem.setTitle("传照片");
            }
        } else {
            // A result is set only when a change is detected; otherwise the caller receives the
            // default result.
            if (hasPhotoChanges()) {
                Intent intent = new Intent();
                for (int i = 0; i < photoAdapter.getItems().size(); i++) {
                    if (i < 4) {
                        photoSmallUrls.add(photoAdapter.getItems().get(i).photo_s);
                    } else {
                        break;
                    }
                }
                intent.putExtra("photo_add_num", addCount);
                intent.putExtra("photo_del_num", deleteCount);
                intent.putStringArrayListExtra("photo_list", photoSmallUrls);
                setResult(RESULT_OK, intent);
            }
            super.finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only accountId is saved, and on restore it replaces the value read from the intent.
        super.onSaveInstanceState(outState);
        outState.putInt("account_id", accountId);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            accountId = savedInstanceState.getInt("account_id", 0);
        }
    }

    @Override
    protected void onDestroy() {
        // The list fragment is removed with commitAllowingStateLoss because state may already be
        // saved by the time onDestroy runs. Playback tagged "bubble" is also stopped.
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("setting_black_list");
        if (fragment != null) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        PlayerManager.getInstance().stopByTag("bubble");
        super.onDestroy();
    }

}
