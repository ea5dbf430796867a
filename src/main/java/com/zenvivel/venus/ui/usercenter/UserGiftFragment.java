/*
 * Shows the gifts received by one account as a paged list below a header row that holds the
 * cumulative count, a new-gift badge and an arrow. initContent reads the account id, builds the
 * header and triggers the first load. loadGiftList sends usercenter/getgiftlist through
 * UserGiftListCallback, and updateGiftCounts refreshes the header text and badge from counts
 * supplied by its callers. Tapping the header opens the gift wall through GiftHeaderClickListener,
 * and tapping a gift opens its question in GankActivity.
 */
package com.zenvivel.venus.ui.usercenter;

import com.zenvivel.venus.AppConfig;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.lib.app.HostActivity;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.UsercenterGetgiftlist;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv2.HeaderPlaceholderFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.EmptyViewProvider;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;

public class UserGiftFragment extends HeaderPlaceholderFragment {
    /**
     * Account whose gifts are listed; it stays 0 unless the arguments carry an extra_bundle with
     * account_id. Comparing it with AppConfig.currentAccountId decides whether the new-gift badge
     * may show.
     */
    int accountId = 0;
    private String placeholder = "";
    /**
     * Counts shown in the header and forwarded to the gift wall. They start at 0; updateGiftCounts
     * sets all three, and a header click zeroes newGiftCount.
     */
    int newGiftCount = 0;
    int totalGiftCount = 0;
    int todayGiftCount = 0;
    private TextView giftCountView;
    TextView newGiftBadge;
    /**
     * These are created together with the fragment. refreshListener is attached in onViewCreated
     * and emptyViewFactory in onListAdapterSet.
     */
    EmptyViewProvider emptyViewFactory = new UserGiftEmptyViewFactory(this);
    ScrollFinishListener refreshListener = new UserGiftRefreshListener(this);
    PullStateListener loadMoreListener = new UserGiftLoadMoreListener(this);
    BaseListAdapter<UsercenterGetgiftlist.UsercenterGetgiftlistDataGifts> giftAdapter = new UserGiftListAdapter(this, activity);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getListView().setRefreshListener(refreshListener, true);
        // A fully transparent color drawable, so tapped rows show no press highlight.
        getListView().setSelector(new ColorDrawable(0));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);

        // account_id is nested in an extra_bundle inside the arguments; if either bundle is
        // missing, accountId keeps its previous value.
        Bundle parameterBundle = getArguments();
        if (parameterBundle != null) {
            Bundle extraBundle = parameterBundle.getBundle("extra_bundle");
            if (extraBundle != null) {
                accountId = extraBundle.getInt("account_id");
            }
        }
        // centerParams is reassigned three times: first the full-width row 38dp high, then the
        // weighted count text, then the params shared by the badge and the arrow.
        LinearLayout.LayoutParams centerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                CommonUtils.dpToPx(38, getActivity()));
        LinearLayout headerView = new LinearLayout(getActivity());
        headerView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout countLayout = new LinearLayout(getActivity());
        countLayout.setOrientation(LinearLayout.HORIZONTAL);
        countLayout.setGravity(Gravity.CENTER_VERTICAL);
        countLayout
                .setBackgroundResource(com.zenvivel.venus.R.drawable.user_vip_layout_btn);
        countLayout.setLayoutParams(centerParams);
        centerParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        centerParams.setMargins(CommonUtils.dpToPx(10, getActivity()), 0, CommonUtils.dpToPx(10, getActivity()),
                0);
        // Weight 1 lets the count text take the width left over after the badge and arrow, which
        // pushes them to the right edge.
        centerParams.weight = 1;
        giftCountView = new TextView(getActivity());
        giftCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
                com.zenvivel.venus.R.dimen.invite_friends));
        giftCountView.setTextColor(getResources().getColor(com.zenvivel.venus.R.color.login_color));
        giftCountView.setLayoutParams(centerParams);
        centerParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        centerParams
                .setMargins(0, 0, CommonUtils.dpToPx(10, getActivity()), 0);
        newGiftBadge = new TextView(getActivity());
        newGiftBadge.setBackgroundResource(com.zenvivel.venus.R.drawable.feed_new_pic);
        newGiftBadge.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(
                com.zenvivel.venus.R.dimen.list_date_textsize));
        newGiftBadge.setTextColor(Color.WHITE);
        newGiftBadge.setGravity(Gravity.CENTER);
        // Starts GONE, so the badge takes no room until a positive new-gift count on the viewer's
        // own account shows it.
        newGiftBadge.setVisibility(View.GONE);
        newGiftBadge.setLayoutParams(centerParams);  // "未读"按钮图片字号等布局设置
        ImageView arrorRight = new ImageView(getActivity());
        arrorRight
                .setBackgroundResource(com.zenvivel.venus.R.drawable.manage_bg_arrow);
        // The arrow reuses the badge's params, so it gets the same 10dp right margin.
        arrorRight.setLayoutParams(centerParams);
        countLayout.addView(giftCountView);
        countLayout.addView(newGiftBadge);
        countLayout.addView(arrorRight);
        View splitView = new View(getActivity());
        splitView.setBackgroundColor(0xFFF1F1F1);
        splitView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                CommonUtils.dpToPx(1,getActivity())));
        headerView.addView(countLayout);
        headerView.addView(splitView);
        // Added as a non-selectable header, so taps on it reach its own click listener rather than
        // onListItemClick; it also occupies list position 0.
        getListView().addHeaderView(headerView, null, false);
        countLayout.setOnClickListener(new GiftHeaderClickListener(this));
        // With show true and animate false, both branches of setListShownInternal call
        // loadGiftList(true), so the first page is requested here.
        setListShownInternal(true, false);

        ((HostActivity)getActivity()).getSupportActionBar().setTitle("礼物");
        ((HostActivity)getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(true);
        ((HostActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((HostActivity)getActivity()).getSupportActionBar().setIcon(new BitmapDrawable());
        // The text before the number is 11 characters long, so the span starts at index 11 and
        // covers just the digits; for example, a total of 25 colors indices 11 to 13.
        SpannableStringBuilder builder = new SpannableStringBuilder("总共收到的礼物 (累计"+ totalGiftCount +"件)");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.uc_viptxt_color));
        builder.setSpan(colorSpan,
                11,
                11 + String.valueOf(totalGiftCount).length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // For another account the badge keeps the GONE set above; only on the viewer's own account
        // does a positive count make it visible.
        if (giftCountView != null && newGiftBadge != null) {
            giftCountView.setText(builder);
            newGiftBadge.setText(String.valueOf(newGiftCount));
            if (accountId == AppConfig.currentAccountId) {
                newGiftBadge.setVisibility(newGiftCount > 0 ? View.VISIBLE
                        : View.GONE);
            }
        }
    }

    @Override
    public void setListShownInternal(boolean show, boolean animate) {
        // Every branch loads data: show false requests the next page, and show true reloads from
        // the first page whatever the adapter's count.
        if (!animate && show) {
            if (giftAdapter != null && giftAdapter.getCount() == 0 && !animate) {
                loadGiftList(show);
            } else
                loadGiftList(true);

        } else {
            loadGiftList(show);
        }
    }

    /** Once the gift list is attached, an empty list shows this page's own empty image. */
    void onListAdapterSet() {
        getListView().setEmptyViewListener(emptyViewFactory, 0);
    }

    /**
     * Stores the three counts, then rebuilds the header text and badge the same way initContent
     * does. If the header views have not been built yet, the null check skips the view update, but
     * the counts are still kept.
     */
    public void updateGiftCounts(int newCount, int todayCount, int totalCount) {
        newGiftCount = newCount;
        totalGiftCount = totalCount;
        todayGiftCount = todayCount;

        SpannableStringBuilder builder = new SpannableStringBuilder("总共收到的礼物 (累计"+ totalGiftCount +"件)");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.uc_viptxt_color));
        builder.setSpan(colorSpan, 11, 11 + String.valueOf(totalGiftCount).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (giftCountView != null && newGiftBadge != null) {
            giftCountView.setText(builder);
            newGiftBadge.setText(String.valueOf(newGiftCount));
            // Visibility is left untouched for other accounts, so the badge stays hidden there.
            if (accountId == AppConfig.currentAccountId) {
                newGiftBadge.setVisibility(newGiftCount > 0 ? View.VISIBLE
                        : View.GONE);
            }
        }
    }

    /**
     * firstPage true sends start page -1; otherwise it sends the page after the adapter's
     * highlight index, so a highlight index of 3 requests start page 4. The callback receives the
     * same flag.
     */
    public void loadGiftList(boolean firstPage) {
        ApiAsyncTask<UsercenterGetgiftlist> task = new UserGiftListCallback(this, this, firstPage);
        UsercenterGetgiftlist.Input input = new UsercenterGetgiftlist.Input();
        if (!firstPage) {
            input
                    .setStartpage(giftAdapter
                            .getHighlightIndex() +1);
        } else {
            input.setStartpage(-1);
        }
        input.setAccountid(accountId);
        task.send("usercenter/getgiftlist", input);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        Intent intent = null;
        // l.getAdapter() returns the list's header-aware wrapper, so a position that counts the
        // header row still maps to the right gift.
        final UsercenterGetgiftlist.UsercenterGetgiftlistDataGifts item = (UsercenterGetgiftlist.UsercenterGetgiftlistDataGifts) l.getAdapter()
                .getItem(position);
        // Same mapping as QuestionClickListener: types 21 and 2 open with question_type 2, type 1
        // opens with question_type 1, and other types open GankActivity without question extras.
        if (item.questiontype == 21) {
            intent = new Intent(getActivity(),
                    GankActivity.class);
            intent.putExtra("question_id", item.questionid);
            intent.putExtra("question_type", 2);
        } else {
            intent = new Intent(getActivity(),
                    GankActivity.class);
            if (item.questiontype == 1) {
                intent.putExtra("question_id", item.questionid);
                intent.putExtra("question_type", 1);
            } else if (item.questiontype == 2) {
                intent.putExtra("question_id", item.questionid);
                intent.putExtra("question_type", 2);
            }
        }
        if (intent != null)
            startActivity(intent);
    }
}
