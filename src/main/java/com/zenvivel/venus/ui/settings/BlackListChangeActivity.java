package com.zenvivel.venus.ui.settings;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.FriendsSearch;
import com.zenvivel.venus.model.FriendsSearch.FriendsSearchDataResult;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.PullStateListener;

/**
 * Search screen for picking a user to blacklist. The tapped row is held in the selected fields
 * until the action-bar button confirms it.
 */
public class BlackListChangeActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    HDListFragment listFragment;
    PullStateListener listListener = new BlackListScrollListener(this);
    BaseListAdapter<FriendsSearchDataResult> resultLoader = new BlackListAdapter(
            this, this);
    /**
     * Empty means no row has been picked yet. The confirm button opens the dialog only when this
     * is non-empty.
     */
    String selectedNickname = "";
    int selectedAccountId = -1;
    /**
     * Holds one less than the tapped list position, and stays -1 until a row is tapped.
     */
    int selectedPosition = -1;
    private EditText searchEdit;
    ImageView clearButton;
    protected Dialog confirmDialog;

    @Override
    protected void init() {
        super.init();
        findViews();
    }

    private void findViews() {
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setIcon(new BitmapDrawable());
        actionBar.setTitle("搜索");

        searchEdit = (EditText) findViewById(R.id.search_edit);
        clearButton = (ImageView) findViewById(R.id.black_clear_edit);
        clearButton.setOnClickListener(this);
        searchEdit.addTextChangedListener(new BlackListSearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new BlackListSearchListener(this));

        listFragment = (HDListFragment) getSupportFragmentManager().findFragmentByTag("black_list_change");
        // Pull-to-refresh is switched off here, so results only come from searchUsers.
        listFragment.getRefreshListView().setOnRefreshListener(null);
        listFragment.setAdapter(resultLoader);
        listFragment.setSearchMode(true);
        listFragment.getRefreshListView().setOnItemClickListener(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem item = menu.add(0, R.id.home_bar_right, 0, "完成");
        android.support.v4.view.MenuItemCompat.setShowAsAction(item, 2);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
        case R.id.home_bar_right:
            // Picking one's own nickname stops here with a toast, before any confirmation dialog
            // is built.
            if (selectedNickname.equals(AppConfig.nickname)) {
                CommonUtils.showToast(this, "不能将自己设为黑名单");
                return true;
            }
            if (selectedNickname.length() > 0) {
                PopupConfig popupConfig = new PopupConfig();
                popupConfig.setTitle("您确定将 " + selectedNickname + " 加入黑名单？");
                popupConfig
                        .setMessage("加入黑名单后该用户将无法查看您的心情墙、个人动态以及给您发的私信,同时将解除你们间的关注关系。");
                popupConfig.setOnConfirmListener(new AddBlackListClickListener(this));
                confirmDialog = createDialog(popupConfig);
                // Avoids showing the dialog a second time if it is already on screen.
                if (null != confirmDialog && !confirmDialog.isShowing()) {
                    confirmDialog.show();
                }
            }
            break;

        default:
            break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
        case R.id.black_clear_edit:
            searchEdit.setText("");
            break;

        default:
            break;
        }

    }

    void searchUsers(boolean show) {

        ApiAsyncTask<FriendsSearch> task = new BlackListSearchCallback(this,
                this, show);

        FriendsSearch.Input input = new FriendsSearch.Input();

        input.setNickname(searchEdit.getText().toString());
        // show=true starts a fresh search at start page -1. Otherwise the next page follows the
        // adapter's highlight index, e.g. index 2 requests page 3.
        input.setStartpage(show ? -1 : resultLoader.getHighlightIndex() + 1);

        task.send("friends/search", input);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        FriendsSearchDataResult dRes = (FriendsSearchDataResult) parent
                .getAdapter().getItem(position);
        // The nickname and account id are taken from the adapter item at the tapped position.
        selectedNickname = dRes.nickname;
        selectedAccountId = dRes.accountid;
        selectedPosition = position - 1;
        listFragment.getRefreshListView().refreshViews();
        listFragment.getRefreshListView().refreshViews();

    }

}
