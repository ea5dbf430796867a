/*
 * Shows a swipeable new-user guide with a row of page-indicator dots beneath it, and closes itself
 * when the user drags past the fifth page. onContentReady builds the dot row through findViews,
 * onPageSelected moves the focused dot, and onPageScrolled ends the activity. When launched with
 * "startGank" set to 1, it reports RESULT_OK to its caller on closing.
 */
package com.zenvivel.venus.ui.settings;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;

import java.util.ArrayList;

/**
 * 新手引导页
 */
public class SettingsNewUserGuiderActivity extends BaseActivity implements
        OnPageChangeListener {

    @Override
    protected void onContentReady() {
        super.onContentReady();
        findViews();
    }

    @Override
    protected void applyTheme() {
        // The guide is shown full screen, without an action bar.
        setTheme(R.style.Theme_Sherlock_NoActionBar);
    }

    private View overlay;
    /**
     * Read from the "startGank" extra and defaults to 0. Only the value 1 makes the activity
     * return RESULT_OK.
     */
    public int startMode = 0;

    private void findViews() {
        startMode = getIntent().getIntExtra("startGank", 0);
        viewPager = (ViewPager) findViewById(R.id.channel_create_viewpager);
        dots = new ArrayList<View>();
        // The dot row is centred horizontally at the bottom of the pager's parent, raised by twice
        // the right-margin dimension.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.bottomMargin = getResources().getDimensionPixelSize(
                R.dimen.list_item_margin_right) * 2;
        dotLayout = new RelativeLayout(this);
        dotLayout.setLayoutParams(params);
        ((ViewGroup) viewPager.getParent()).addView(dotLayout);
        // 圆点的 id 从 6 开始，每个圆点排在前一个的右侧
        for (int i = 0; i < 6; i++) {
            View view = new View(this);
            // Dots get ids 6 to 11, and each is laid out to the right of the id before it. The
            // sixth dot is GONE, so five dots show.
            view.setId(6 + i);
            view.setBackgroundResource(R.drawable.dot_normal);
            LayoutParams params1 = new LayoutParams(getResources()
                    .getDimensionPixelSize(R.dimen.dot_size),
                    getResources().getDimensionPixelSize(R.dimen.dot_size));
            params1.rightMargin = getResources().getDimensionPixelSize(
                    R.dimen.list_item_margin_left);
            params1.addRule(RelativeLayout.RIGHT_OF,
                    6 + i - 1);
            view.setLayoutParams(params1);
            if (i == 5) {
                view.setVisibility(View.GONE);
            }
            dotLayout.addView(view);
            dots.add(view);
        }
    }

    private ViewPager viewPager;
    private RelativeLayout dotLayout;
    private ArrayList<View> dots;
    private int currentPage = 0;

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A drag that starts on page index 4 and moves more than 100 pixels toward the next page
        // closes the guide.
        if (position == 4 && positionOffsetPixels > 100) {
            overlay.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.home_translucent_black));
            if (startMode == 1) {
                setResult(RESULT_OK, new Intent());
            }
            finish();
        }

    }

    @Override
    public void onPageSelected(int position) {
        // currentPage holds the index of the dot that is lit, so the old dot is reset before the
        // new one is lit. The position must be below 6, the size of dots.
        dots.get(currentPage).setBackgroundResource(R.drawable.dot_normal);
        dots.get(position).setBackgroundResource(R.drawable.dot_focused);
        currentPage = position;
    }
}
