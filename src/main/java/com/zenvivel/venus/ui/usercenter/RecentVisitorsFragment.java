/*
 * Shows the recent visitors of one account in a pull-to-refresh list, with a header bar holding
 * today's count and the total count. loadVisitors sends usercenter/getrecentvisitors.
 * VisitorsLoadTask then fills the shared visitorAdapter, records the page numbers and passes the
 * counts to updateVisitorCounts. RefreshListener reloads from the start, LoadMoreListener appends
 * the next page, and each row's follow icon goes through followVisitor and FollowTask. The count
 * views are built in initContent, so count updates appear only after it has run.
 */
package com.zenvivel.venus.ui.usercenter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.android.lib.app.HostActivity;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.FeedsFollow;
import com.zenvivel.venus.model.UsercenterGetrecentvisitors;
import com.zenvivel.venus.model.UsercenterGetrecentvisitors.UsercenterGetrecentvisitorsDataVisitors;
import com.zenvivel.venus.ui.gankv2.HeaderPlaceholderFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.EmptyViewProvider;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;

public class RecentVisitorsFragment extends HeaderPlaceholderFragment {

    private final String logTag = "gx RecentVisitorsFragment";

    /**
     * Account whose visitors are listed. It is taken from the user_id argument and stays 0 when no
     * arguments are set.
     */
    private int userId = 0;
    /**
     * Both counts start at 0, so the header reads 0 until the first successful load calls
     * updateVisitorCounts.
     */
    private int todayCount = 0, historyCount = 0;
    private TextView todayCountView, historyCountView;

    /**
     * Shared with VisitorsLoadTask, LoadMoreListener and the row listeners. Its highlight index
     * holds the last page number returned and drives the next request.
     */
    BaseListAdapter<UsercenterGetrecentvisitorsDataVisitors> visitorAdapter;

    public RecentVisitorsFragment() {
        visitorAdapter = new VisitorAdapter(this, this.getActivity());
    }

    ScrollFinishListener refreshListener = new RefreshListener(this);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getListView().setRefreshListener(refreshListener, false);
        getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getInt("user_id", 0);
        }
        LinearLayout topLayout = new LinearLayout(getActivity());
        topLayout.setOrientation(LinearLayout.VERTICAL);
        // The count bar is a fixed 25dp row, converted to pixels for the current activity.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(25, getActivity()));
        LinearLayout countBar = new LinearLayout(getActivity());
        countBar.setOrientation(LinearLayout.HORIZONTAL);
        countBar.setGravity(Gravity.CENTER_VERTICAL);
        countBar.setLayoutParams(params);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(CommonUtils.dpToPx(10, getActivity()), CommonUtils.dpToPx(5, getActivity()), 0, CommonUtils.dpToPx(5, getActivity()));

        SpannableStringBuilder builder = new SpannableStringBuilder("历史访问人数: "+historyCount);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.list_date_color));
        // The label is eight characters: six characters, the colon and a space. The grey span [0,
        // 7) covers the label and colon, and the number starts at index 8. With historyCount 42
        // the text is 10 characters long, and red covers [8, 10).
        builder.setSpan(span, 0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        builder.setSpan(redSpan, 8, 8+String.valueOf(historyCount).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        todayCountView = new TextView(getActivity());
        todayCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.invite_friends));
        todayCountView.setLayoutParams(lp);
        SpannableStringBuilder builder2 = new SpannableStringBuilder("今天访问人数: "+todayCount);
        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.list_date_color));
        builder2.setSpan(span2, 0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.RED);
        builder2.setSpan(redSpan2, 8, 8+String.valueOf(todayCount).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        todayCountView.setText(builder2);
        LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp2.setMargins(CommonUtils.dpToPx(15, getActivity()), CommonUtils.dpToPx(5, getActivity()), CommonUtils.dpToPx(10, getActivity()), CommonUtils.dpToPx(5, getActivity()));

        historyCountView = new TextView(getActivity());
        historyCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.invite_friends));
        historyCountView.setLayoutParams(lp2);
        historyCountView.setText(builder);

        countBar.setBackgroundColor(getResources().getColor(R.color.visitor_topbg_color));
        countBar.addView(todayCountView);
        countBar.addView(historyCountView);

        View line = new View(getActivity());
        line.setBackgroundColor(0xFFF1F1F1);
        line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(1, getActivity())));

        topLayout.addView(countBar);
        topLayout.addView(line);


        // Passing false for isSelectable keeps the header from reacting to taps.
        getListView().addHeaderView(topLayout, null, false);
        getListView().setDividerHeight(0);

        // This starts the first load: with shown true and animate false, it calls
        // loadVisitors(true).
        setListShownInternal(true, false);
        ((HostActivity) getActivity()).getTitleBar().setTitle("访客");
        ((HostActivity) getActivity()).getTitleBar().setDisplayHomeAsUpEnabled(true);
        ((HostActivity) getActivity()).getTitleBar().setHomeButtonEnabled(true);
        ((HostActivity) getActivity()).getTitleBar().setBackgroundDrawable(
                getResources().getDrawable(R.drawable.action_bar_bg));

    }

    /**
     * These are fields because VisitorsLoadTask installs them on the list after each successful
     * load.
     */
    PullStateListener stateListener = new LoadMoreListener(this);
    EmptyViewProvider emptyViewFactory = new EmptyViewFactory2(this);

    /**
     * Sends feeds/follow for the visitor's accountid, with type 1 to follow or 2 to unfollow.
     * FollowTask then updates the visitor and the row shown by the holder.
     */
    void followVisitor(final boolean follow, final VisitorViewHolder view, final UsercenterGetrecentvisitorsDataVisitors visitor) {

        ApiAsyncTask<FeedsFollow> followTask = new FollowTask(this, getActivity(), visitor, follow, view);
        FeedsFollow.Input proxy = new FeedsFollow.Input();
        proxy.setTargetid(visitor.accountid);
        if (follow)
            proxy.setType(1);
        else
            proxy.setType(2);
        ApiAsyncTask.setFromSource(26);
        followTask.request("feeds/follow", proxy);
    }

    /**
     * Row taps do nothing; only the friend icon in each row, wired by VisitorAdapter, reacts.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
    }

    @Override
    public void setListShownInternal(boolean shown, boolean animate) {
        // Traced case by case, every path ends in loadVisitors(shown). shown true loads from the
        // first page whether or not the adapter is empty, and shown false loads the next page.
        if (!animate && shown) {
            if (visitorAdapter != null && visitorAdapter.getCount() == 0 && !animate) {
                loadVisitors(shown);
            } else {
                loadVisitors(true);
            }
        } else {
            loadVisitors(shown);
        }

    }

    /**
     * Rebuilds both header texts with the same spans as initContent. For todayCount 7 the text is
     * nine characters long, and red covers [8, 9).
     */
    public void updateVisitorCounts(int today, int history) {
        todayCount = today;
        historyCount = history;
        SpannableStringBuilder builder = new SpannableStringBuilder("历史访问人数: "+ historyCount);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.list_date_color));
        builder.setSpan(span, 0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        builder.setSpan(redSpan, 8, 8+String.valueOf(historyCount).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder builder2 = new SpannableStringBuilder("今天访问人数: "+ todayCount);
        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.list_date_color));
        builder2.setSpan(span2, 0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.RED);
        builder2.setSpan(redSpan2, 8, 8+String.valueOf(todayCount).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The views exist only after initContent, so an earlier call just stores the numbers.
        if(todayCountView!=null&&historyCountView!=null) {
            todayCountView.setText(builder2);
            historyCountView.setText(builder);
        }
    }

    /**
     * showList true asks for start page -1 and makes VisitorsLoadTask clear the adapter first.
     * false asks for the page after the highlight index and appends; if the last reply had page 3,
     * startpage is 4.
     */
    public void loadVisitors(boolean showList) {
        ApiAsyncTask<UsercenterGetrecentvisitors> visitorsTask = new VisitorsLoadTask(this, this, showList);
        UsercenterGetrecentvisitors.Input proxy = new UsercenterGetrecentvisitors.Input();
        if (!showList) {
            proxy.setStartpage(visitorAdapter.getHighlightIndex() + 1);
        } else {
            proxy.setStartpage(-1);
        }
        CommonUtils.logWithTag("gx recenVisiter","accountI***="+userId);
        proxy.setAccountid(userId);
        visitorsTask.request("usercenter/getrecentvisitors", proxy);
    }

}
