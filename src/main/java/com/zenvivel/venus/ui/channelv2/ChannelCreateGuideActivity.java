/*
 * Shows a full-screen, four-page swipeable guide to creating a channel, with an indicator that
 * follows the swipe. findViews inflates four copies of one page layout and loads the first page's
 * image right away at screen size. It keeps per-page ChannelGuidePageItem records in guidePages
 * alongside the page views in pages. onPageSelected loads each remaining image the first time its
 * page is shown, and onPageScrolled moves the indicator. The last page gets its own click
 * listener, and the close button finishes the activity.
 */
package com.zenvivel.venus.ui.channelv2;

import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.ui.gankv2.SquraeCircleIndicator;

import java.util.ArrayList;

public class ChannelCreateGuideActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener {
    ViewPager pager;
    /**
     * Filled in page order, so each index matches the same page in guidePages.
     */
    ArrayList<View> pages;

    private String[] imageUrls = {
            "http://f.channel-assets.example/p/fm/channel_explain_1.png",
            "http://f.channel-assets.example/p/fm/channel_explain_2.png",
            "http://f.channel-assets.example/p/fm/channel_explain_3.png",
            "http://f.channel-assets.example/p/fm/channel_explain_4.png",
    };

    /**
     * One record per page; its selected flag marks whether the full-size image has already been
     * requested.
     */
    private ArrayList<ChannelGuidePageItem> guidePages;

    SquraeCircleIndicator indicator;

    @Override
    protected void initContent() {
        super.initContent();
        ActionBar actionBar = getSupportActionBar();
        // With the action bar hidden, the pages fill the window.
        actionBar.hide();
        findViews();
    }

    private void findViews() {
        DisplayMetrics dm = new DisplayMetrics();
        // Screen size in pixels, used to size the first page's image.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        pager = (ViewPager) findViewById(R.id.channel_create_viewpager);

        indicator = (SquraeCircleIndicator) findViewById(R.id.viewflowindic);
        guidePages = new ArrayList<ChannelGuidePageItem>();
        LayoutInflater inflater = getLayoutInflater();
        View page0 = inflater.inflate(R.layout.channel_guide_page, null);
        ImageView image0 = (ImageView) page0.findViewById(R.id.channel_guide_img);
        new ImageLoader(getImageManager()).url(imageUrls[0]).width(dm.widthPixels).height(dm.heightPixels).into(image0);
        // The first page is built with true and the others with false, matching the fact that only
        // the first image is requested here and the rest wait for onPageSelected.
        guidePages.add(new ChannelGuidePageItem(this, image0, true));

        View page1 = inflater.inflate(R.layout.channel_guide_page, null);
        ImageView image1 = (ImageView) page1.findViewById(R.id.channel_guide_img);
        guidePages.add(new ChannelGuidePageItem(this, image1, false));

        View page2 = inflater.inflate(R.layout.channel_guide_page, null);
        ImageView image2 = (ImageView) page2.findViewById(R.id.channel_guide_img);
        guidePages.add(new ChannelGuidePageItem(this, image2, false));

        View page3 = inflater.inflate(R.layout.channel_guide_page, null);
        ImageView image3 = (ImageView) page3.findViewById(R.id.channel_guide_img);
        guidePages.add(new ChannelGuidePageItem(this, image3, false));
        // Only the last page gets a click handler.
        page3.setOnClickListener(new ChannelCreateGuideClickListener(this));

        pages = new ArrayList<View>();
        pages.add(page0);
        pages.add(page1);
        pages.add(page2);
        pages.add(page3);
        pager.setOffscreenPageLimit(0);
        pager.setAdapter(new ChannelCreateGuidePagerAdapter(this));
        pager.setOnPageChangeListener(this);
        findViewById(R.id.channel_create_close).setOnClickListener(this);
        // Posted, so the task runs on the UI thread after findViews and the rest of setup have
        // returned.
        pager.post(new ChannelCreateGuideSetViewFlowTask(this));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The indicator offset in pixels is the page width times the page index plus the partial
        // scroll; a 1080 px pager on page 1 dragged 300 px gives 1380.
        indicator.setScrollPosition(pager.getMeasuredWidth() * position + positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Guards against positions beyond the four records; imageUrls has the same four entries.
        if (position < guidePages.size()) {
            ChannelGuidePageItem guitem = guidePages.get(position);
            // 页面首次显示时才加载大图
            if (guitem != null && guitem.image != null && !guitem.selected) {
                int width = getResources().getDisplayMetrics().widthPixels;
                int height = getResources().getDisplayMetrics().heightPixels;
                new ImageLoader(getImageManager()).url(imageUrls[position]).width(width).height(height)
                        .mode(0).into(guitem.image);
                guitem.selected = true;
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.channel_create_close:
                finish();
                break;
        }
    }
}
