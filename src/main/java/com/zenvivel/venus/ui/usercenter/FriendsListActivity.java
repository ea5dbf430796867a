/*
 * Shows the signed-in user's friends as a list grouped by initial letter, with a letter strip for
 * jumping and a search box. onCreate binds the views, then loadFriends reads friend rows from the
 * local FriendTable provider, sorted by the "py" column. It copies the rows into friends for
 * FriendListAdapter and builds an AlphabetIndexer over the same cursor; the scroll listener and
 * letter strip are wired only when at least one friend exists. requestFriends then asks the server
 * for "friends/list" through FriendsListCallback. Each search edit starts a SearchFriendsTask with
 * the trimmed, upper-cased keyword, and the first touch on the search box slides the search bar
 * aside.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.adapter.FriendActionListener;
import com.zenvivel.venus.adapter.FriendListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.db.message.FriendTable;
import com.zenvivel.venus.db.message.AvatarTable;
import com.zenvivel.venus.model.FriendsList;
import com.zenvivel.venus.model.FriendsList;
import com.zenvivel.venus.model.manual.FriendIofo;
import com.zenvivel.venus.utli.AlphabetIndexer;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDListView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 依照首字母区分的通讯录列表
 * 
 */
public class FriendsListActivity extends BaseActivity implements TextWatcher, View.OnTouchListener,
        FriendActionListener {

    /**
     * Intent extra key read into showType; with no such extra the type is 0.
     */
    public static String EXTRA_SHOW_TYPE = "show_type";
    public static String EXTRA_CLICK_TYPE = "click_type";

    /**
     * Values defined for the show-type extra.
     */
    public static int TYPE_LIST = 1;
    public static int TYPE_SEARCH = 2;

    /**
     * Section labels, 28 characters: an arrow, then A to Z, then "[". Section codes from the
     * indexer and the adapter index into this string, so its order must match how the indexer
     * groups rows.
     */
    String alphabet = "↑ABCDEFGHIJKLMNOPQRSTUVWXYZ[";
    /**
     * Section picked on the letter strip; -1 means the touch fell above the strip.
     */
    int sectionIndex = -1;

    LinearLayout titleLayout;
    EditText searchText;
    RelativeLayout toastLayout;
    TextView titleText, toastText;
    Button indexButton;
    HDListView listView;

    private RelativeLayout searchLayout;
    private TextView searchHint;
    private ImageView clearButton;
    private String keyword;

    AlphabetIndexer indexer;
    Cursor cursor;
    /**
     * Filled by loadFriends and shared with the adapter, which displays this same list.
     */
    List<FriendIofo> friends = new ArrayList<FriendIofo>();
    FriendListAdapter adapter;

    List<FriendIofo> filteredFriends = new ArrayList<FriendIofo>();
    Object lock = new Object();
    private SearchFriendsTask filterTask = null;

    // 输入框滑动偏移量
    float slideOffset;

    private int showType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alphabet_indexer);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setIcon(new BitmapDrawable());
        getSupportActionBar().setTitle("好友列表");

        // The adapter wraps the friends list before any rows exist; loadFriends fills that list in
        // place and then notifies the adapter.
        adapter = new FriendListAdapter(this, R.layout.friends_list_item, friends);
        // 按何种形式显示
        showType = getIntent().getIntExtra(EXTRA_SHOW_TYPE, 0);

        titleLayout = (LinearLayout) findViewById(R.id.alphabetTitleLayout);
        searchText = (EditText) findViewById(R.id.alphabetSearchText);
        searchLayout = (RelativeLayout) findViewById(R.id.rel_search);
        searchHint = (TextView) findViewById(R.id.tv_search);
        clearButton = (ImageView) findViewById(R.id.clear_edit);

        toastLayout = (RelativeLayout) findViewById(R.id.alphabetSectionToastLayout);
        titleText = (TextView) findViewById(R.id.alphabetTitle);
        toastText = (TextView) findViewById(R.id.alphabetSectionToastText);
        indexButton = (Button) findViewById(R.id.alphabetButton);
        listView = (HDListView) findViewById(R.id.hdlistview);

        // The activity itself is the watcher, so every edit reaches afterTextChanged.
        searchText.addTextChangedListener(this);
        listView.setDividerHeight(0);

        // Local rows are shown first; the network request follows.
        loadFriends();
        requestFriends();

        searchText.setOnTouchListener(this);

        clearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchText.setText("");
            }
        });
    }

    /**
     * Called only from loadFriends, and only when friends is non-empty, because onScroll reads the
     * cursor and adapter values by position.
     */
    private void setupList() {
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The section toast slides out when scrolling stops and slides in when it starts,
                // each only if it is not already in that state.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (toastLayout != null && toastLayout.isShown())
                        toastLayout.startAnimation(AnimationUtils.loadAnimation(FriendsListActivity.this,
                                R.anim.push_top_out));
                } else {
                    if (toastLayout != null && !toastLayout.isShown())
                        toastLayout.startAnimation(AnimationUtils.loadAnimation(FriendsListActivity.this,
                                R.anim.push_top_in));
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The adapter's data values are indexed by list position and give the section code
                // used as an index into alphabet. A friend table left empty has no row to read.
                if (cursor.getCount() == 0) {
                    return;
                }
                int firstSectionCode = adapter.getDataValues().get(firstVisibleItem);
                // The pinned title uses the indexer's section for the first visible row, while the
                // toast uses the adapter's stored code for that row.
                titleText.setText(alphabet.charAt(adapter.getSectionIndexer().getSectionForPosition(firstVisibleItem)) + "");
                toastText.setText(alphabet.charAt(firstSectionCode) + "");
            }

        });
    }

    private void setupIndexButton() {
        // Touches on the strip are always consumed, so the button's own click handling never runs.
        indexButton.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                float y = event.getY();
                // y is shifted by the button's top edge before it is bucketed.
                y -= indexButton.getTop();

                // The button height is split into one equal bucket per alphabet character. For
                // example, height 500 and y 260 give 260 * 28 / 500 = 14, so the toast shows
                // alphabet.charAt(14), "N".
                int size = alphabet.length();
                // Above the strip the index becomes -1 and the event is ignored; below it, the
                // last section is used.
                if (y < 0) {
                    sectionIndex = -1;
                } else if (y > indexButton.getHeight()) {
                    sectionIndex = size - 1;
                } else {
                    sectionIndex = (int) (y * size / indexButton.getHeight());
                }

                if (sectionIndex < 0 || sectionIndex >= size) {
                    return true;
                }

                toastText.setText(alphabet.charAt(sectionIndex) + "");
                // The pressed background is set on ACTION_DOWN and restored on ACTION_UP or
                // ACTION_CANCEL; a move keeps whichever background is current.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    indexButton.setBackgroundResource(R.drawable.alphabet_index_bg);
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    indexButton.setBackgroundResource(R.drawable.alphabet_buttonbg);
                }
                // The list jumps to section sectionIndex, the letter shown in the toast.
                int position = indexer.getPositionForSection(sectionIndex);
                listView.setSelection(position);
                return true;
            }
        });
    }

    final void loadFriends() {
        // Uses projection 3 of FriendTable, sorted ascending by the qualified "py" column, which
        // the indexer relies on to find where sections start.
        Uri uri = FriendTable.getInstance().buildUri(3, 0);
        cursor = this.getContentResolver().query(uri, FriendTable.getProjection(3), null,
                null, AvatarTable.qualify("py") + " ASC");
        // A null cursor leaves friends untouched; otherwise the list is rebuilt from scratch, so
        // reloading never duplicates entries.
        if (cursor != null) {
            friends.clear();
            while (cursor.moveToNext()) {
                FriendIofo item = new FriendIofo();
                item.targetid = cursor.getInt(cursor.getColumnIndex("targetid"));
                item.nickname = cursor.getString(cursor.getColumnIndex("nickname"));
                item.v = cursor.getString(cursor.getColumnIndex("v"));
                item.thread = cursor.getString(cursor.getColumnIndex("thread"));
                // The row's "type" column is stored as atype.
                item.atype = cursor.getInt(cursor.getColumnIndex("type"));
                item.pinying = cursor.getString(cursor.getColumnIndex("pinyin"));
                item.PY = cursor.getString(cursor.getColumnIndex("py"));
                friends.add(item);
            }
        }
        // The activity manages the cursor across its lifecycle, and the indexer keeps reading the
        // same cursor after the loop.
        startManagingCursor(cursor);
        // The indexer reads its letters from cursor column 9 and groups them by the alphabet
        // string.
        indexer = new AlphabetIndexer(cursor, 9, alphabet);

        adapter.setSectionIndexer(indexer);
        adapter.setCheckMode(FriendListAdapter.MODE_HIDE_CHECK);
        // With no friends, the list gets no scroll listener and the strip gets no touch handler.
        if (friends.size() > 0) {
            setupList();
            setupIndexButton();

            indexer.getPositionForSection(1);
        }
        // Selecting or deselecting a friend in the adapter calls back into onFriendSelected and
        // onFriendDeselected.
        adapter.setListener(this);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFriendSelected(FriendIofo friend) {
        // Shows the friend's nickname as a toast.
        CommonUtils.showToast(this, friend.nickname);
    }

    @Override
    public void onFriendDeselected(FriendIofo friend) {
        CommonUtils.showToast(this, "remove--" + friend.nickname);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The keyword is trimmed and upper-cased, so " li " becomes "LI".
        keyword = searchText.getText().toString().trim().toUpperCase();

        if (TextUtils.isEmpty(keyword)) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }

        if (filterTask != null && filterTask.getStatus() != AsyncTask.Status.FINISHED) {
            try {
                filterTask.cancel(true);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // A new search task starts on every edit, including when the keyword is empty.
        new SearchFriendsTask(this).execute(new String[] {keyword});
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the activity leaves the foreground.
        hideKeyboard();
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs a focused view with a window token; otherwise nothing is done.
        if (imm != null && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cursor and the adapter's listener link are released when the activity ends.
        if (cursor != null) {
            cursor.close();
        }
        if (adapter != null) {
            adapter.setListener(null);
        }
    }

    private void requestFriends() {
        ApiAsyncTask<FriendsList> api = new FriendsListCallback(this, this);
        FriendsList.Input params = new FriendsList.Input();
        // The request is for the signed-in account, taken from the application session.
        params.setAccountid(VenusApplication.getInstance().getUserSession().accountId);
        api.send("friends/list", params);
    }

    boolean startsWithDigit(String text) {
        // True when the text starts with a digit 0-9; an empty string gives false.
        Pattern pattern = Pattern.compile("^[0-9]");
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }

    /**
     * 触屏事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == searchText) {
            // Half the width difference between the text field and the search bar. For example,
            // widths 600 and 400 give 100, so the bar slides 100 pixels left.
            slideOffset = (searchText.getMeasuredWidth() - searchLayout.getMeasuredWidth()) / 2;
            Animation translate = new TranslateAnimation(0, -slideOffset, 0.0f, 0.0f);
            translate.setDuration(500);
            // Fill-after keeps the bar at its shifted place once the 500 ms animation ends.
            translate.setFillAfter(true);
            translate.setFillEnabled(true);
            searchLayout.startAnimation(translate);
            // The listener removes itself, so the slide runs only on the first touch.
            searchText.setOnTouchListener(null);
            searchHint.setVisibility(View.INVISIBLE);
        }

        // Returning false lets the text field still handle the touch as usual.
        return false;
    }

}
