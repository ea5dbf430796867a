/*
 * Daily task screen: a pull-to-refresh list of missions from usercenter/missionlist, under a
 * header with points, completed count, percentage and a progress arc. setupViews wires the list
 * fragment tagged "task" and starts the first load, whose results DailyTaskCallback delivers.
 * updateHeader resets currentPoints to 0, sets totalPoints and posts pointsRunner (a
 * DailyTaskScoreAnimator) on a new Handler to drive the points display. openMissionTarget picks a
 * destination screen from the mission id. onClick handles the header's shop button and the rows'
 * help icons.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.WebViewActivity;
import com.zenvivel.venus.model.UsercenterMissionlist;
import com.zenvivel.venus.model.UsercenterMissionlist.UsercenterMissionlistData;
import com.zenvivel.venus.model.UsercenterMissionlist.UsercenterMissionlistDataList;
import com.zenvivel.venus.ui.gankv2.GetGankListActivity;
import com.zenvivel.venus.ui.gankv3.SendGankActivity;
import com.zenvivel.venus.ui.shop.ShoppingActivity;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.MyCircleProgress;
import com.zenvivel.venus.widget.ScrollFinishListener;

/**
 * 任务·
 */
public class DailyTaskActivity extends BaseActivity implements View.OnClickListener, ViewSwitcher.ViewFactory
{

    HDListFragment listFragment;
    ScrollFinishListener refreshListener = new DailyTaskPullRefreshListener(this);

    int currentPoints;
    int totalPoints;
    TextSwitcher fenbeiSwitcher;
    Handler handler;

    Runnable pointsRunner = new DailyTaskScoreAnimator(this);
    MyCircleProgress progressCircle;
    private TextView finishCountText;
    private TextView percentText;
    private TextView goShoppingButton;

    BaseListAdapter<UsercenterMissionlistDataList> listCallback = new DailyTaskAdapter(this,
            this);

    @Override
    protected void setupViews()
    {
        super.setupViews();
        android.support.v7.app.ActionBar mActionBarHelper = getSupportActionBar();
        mActionBarHelper.setDisplayShowTitleEnabled(true);
        mActionBarHelper.setTitle("任务");
        mActionBarHelper.setDisplayHomeAsUpEnabled(true);
        mActionBarHelper.setIcon(new BitmapDrawable());

        listFragment = (HDListFragment) getSupportFragmentManager().findFragmentByTag("task");
        listFragment.getListView().setOnScrollStateChangedListener(this);
        listFragment.getListView().setOnRefreshListener(refreshListener);
        // The list stays hidden until a load shows it.
        listFragment.setListShown(false);

        listFragment.getListView().setDivider(null);
        listFragment.getListView().setSelector(new ColorDrawable(Color.TRANSPARENT));

        listFragment.getListView().setOnItemClickListener(new DailyTaskItemClickListener(this));

        // false: this is the first load, not a pull refresh.
        loadMissionList(false);

    }

    @Override
    protected void initContentView()
    {
        setContentView(R.layout.dailytask);
    }

    /**
     * refresh tells DailyTaskCallback whether the load comes from pull-to-refresh; the request
     * input has no fields set.
     */
    void loadMissionList(boolean refresh)
    {
        new DailyTaskCallback(this, listFragment, refresh).request("usercenter/missionlist",
                new UsercenterMissionlist.Input());
    }

    /**
     * Inflates the header and keeps references to its views for updateHeader to fill, so
     * updateHeader must run only after this. The switcher builds its child TextViews through
     * makeView.
     */
    final View createHeaderView()
    {
        View headView = LayoutInflater.from(this).inflate(R.layout.task_head, null);
        progressCircle = (MyCircleProgress) headView.findViewById(R.id.head_circle);
        finishCountText = (TextView) headView.findViewById(R.id.finish_count);
        percentText = (TextView) headView.findViewById(R.id.percent);

        goShoppingButton = (TextView) headView.findViewById(R.id.go_shopping);
        goShoppingButton.setOnClickListener(this);

        fenbeiSwitcher = (TextSwitcher) headView.findViewById(R.id.my_fenbei);
        fenbeiSwitcher.setFactory(this);

        return headView;
    }

    void updateHeader(UsercenterMissionlistData data)
    {
        // Each call restarts the points display from 0 toward data.points, on a new Handler.
        totalPoints = data.points;
        currentPoints = 0;
        handler = new Handler();
        handler.post(pointsRunner);

        finishCountText.setText(data.donenum + "个任务");
        // Integer percent: 3 of 8 done gives 300 / 8 = 37%.
        percentText.setText(data.donenum * 100 / data.total + "%");
        // The arc treats 300 as complete: 3 of 8 done gives 900 / 8 = 112.
        progressCircle.setRadian(data.donenum * 300 / data.total);
    }

    /**
     * Only ids 2 to 6 with status 0 open a screen: 2 opens SendGankActivity, 3 and 4 open
     * GetGankListActivity, 5 opens the user's photo list and 6 opens the voice-sign history with
     * the profile extras. Any other id or status leaves intent null, so nothing starts.
     */
    void openMissionTarget(UsercenterMissionlistDataList item)
    {
        Intent intent = null;
        if (item.id_ == 1)
        {
        }
        else if (item.id_ == 2)
        {
            if (item.status == 0)
            {
                intent = new Intent(this, SendGankActivity.class);
            }
        }
        else if (item.id_ == 3)
        {
            if (item.status == 0)
            {
                intent = new Intent(this, GetGankListActivity.class);
            }
        }
        else if (item.id_ == 4)
        {
            if (item.status == 0)
            {
                intent = new Intent(this, GetGankListActivity.class);
            }
        }
        else if (item.id_ == 5)
        {
            if (item.status == 0)
            {
                intent = new Intent(this, UserPhotolistActivity.class);
                intent.putExtra("account_id", getUserInfo().accountId);
            }
        }
        else if (item.id_ == 6)
        {
            if (item.status == 0)
            {
                intent = new Intent(this, HistoryVoiceSignActivity.class);
                intent.putExtra("AVATAR", getUserInfo().avatar);
                intent.putExtra("accountId", getUserInfo().accountId);
                intent.putExtra("nickname", getUserInfo().nickname);
                intent.putExtra("voicecolor", getUserInfo().vColor);
                intent.putExtra("mine", true);
            }
        }
        else if (item.id_ == 7)
        {
            
        }
        else if (item.id_ == 8)
        {
            
        }
        if (intent != null)
            startActivity(intent);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.go_shopping:
                Intent intent = new Intent(this, ShoppingActivity.class);
                // Passes the application's enabled flag and, only when non-empty, currentLabel as
                // the url extra.
                intent.putExtra("show_fragment",
                        VenusApplication.getInstance().enabled);
                if (!TextUtils.isEmpty(VenusApplication.getInstance().currentLabel))
                {
                    intent.putExtra("url",
                            VenusApplication.getInstance().currentLabel);
                }
                startActivity(intent);
                break;
            case R.id.item_icon: //帮助
                Intent helpIntent = new Intent(this, WebViewActivity.class);
                // The icon's tag must be an Integer: 2 maps to help id 1 and 3 to help id 2; any
                // other value leaves the url extra null.
                int iType = (Integer) v.getTag();
                String requestUri = null;
                if (iType == 2)
                    requestUri = AppConfig.apiUrl + "web/help?id=1";
                else if (iType == 3)
                    requestUri = AppConfig.apiUrl + "web/help?id=2";
                helpIntent.putExtra("url", requestUri);
                helpIntent.putExtra("title", "帮助");
                if (helpIntent != null)
                    startActivity(helpIntent);
                break;
        }
    }

    /**
     * Each view the switcher flips between is a centred, white TextView at 24sp.
     */
    @Override
    public View makeView()
    {
        TextView currentCount = new TextView(this);
        currentCount.setGravity(Gravity.CENTER_HORIZONTAL);
        currentCount.setTextSize(24);
        currentCount.setTextColor(getResources().getColor(R.color.color_white));
        return currentCount;
    }

    /**
     * Resizes the last two characters to 15dp: for "35ab" only "ab" changes. number needs at least
     * two characters, or the span start is negative.
     */
    final SpannableStringBuilder buildSuffixSpan(String number)
    {
        SpannableStringBuilder ssb = new SpannableStringBuilder(number);
        ssb.setSpan(new AbsoluteSizeSpan(15, true), number.length() - 2,
                number.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return ssb;
    }

}
