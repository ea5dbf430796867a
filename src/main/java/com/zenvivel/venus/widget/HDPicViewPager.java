/*
 * Wraps a ViewPager with a translucent strip along the bottom that holds one indicator dot per
 * page. Callers pick the page source with setType (1 for the images list, 2 for the viewGroups
 * list) and supply that list, then call setupPages. setupPages rebuilds the dots and installs a
 * PicPagerAdapter and a PageChangeListener, both of which receive this view. It then schedules
 * autoScrollTask on the handler after five seconds, and stopAutoScroll removes that pending task.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvivel.venus.R;
import com.zenvivel.venus.utli.ViewUtils;

import java.util.ArrayList;

public class HDPicViewPager extends RelativeLayout {

    ViewPager viewPager;

    private RelativeLayout dotContainer;

    /**
     * 1 selects images and 2 selects viewGroups; any other value makes setupPages build no dots.
     */
    int type = 1;

    ArrayList<HDImageView> images;

    ArrayList<ViewGroup> viewGroups;

    ArrayList<View> dots;

    ArrayList<String> titles;

    int currentPosition;

    /**
     * Bound to the looper of the thread that constructs this view, where autoScrollTask will run.
     */
    Handler handler = new Handler();

    Runnable autoScrollTask = new AutoScrollTask(this);

    private Context context;

    public HDPicViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    public HDPicViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HDPicViewPager(Context context) {
        this(context, null);
    }

    public void setImages(ArrayList<HDImageView> images) {
        this.images = images;
    }

    public void setViewGroups(ArrayList<ViewGroup> viewGroups) {
        this.viewGroups = viewGroups;
    }

    public void setTitles(ArrayList<String> titles) {
        this.titles = titles;
    }

    public void setType(int type) {
        this.type = type;
    }

    private void initViews(Context context) {

        this.context = context;

        dots = new ArrayList<View>();

        RelativeLayout dotBackDrop = new RelativeLayout(this.context);
        dotBackDrop.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.action_bar_translucent_black));
        // The strip is 20dp tall and pinned to the bottom; the dot row sits centered inside it.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                ViewUtils.dipToPx(20, getContext()));
        params.addRule(ALIGN_PARENT_BOTTOM);
        dotBackDrop.setLayoutParams(params);
        dotContainer = new RelativeLayout(this.context);
        LayoutParams dotParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        dotParams.addRule(CENTER_IN_PARENT);
        dotContainer.setLayoutParams(dotParams);
        dotBackDrop.addView(dotContainer);
        viewPager = new ViewPager(this.context);
        LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(params1);
        // The pager is added first, so the dot strip added after it draws on top of the pages.
        this.addView(viewPager);
        this.addView(dotBackDrop);
    }

    public void setupPages() {

        int count = 0;

        if (type == 1) {
            // The list for the chosen type must be set first; a null list throws here.
            count = images.size();
        } else if (type == 2) {
            count = viewGroups.size();
        }

        // Clearing first means that calling setupPages again does not duplicate dots.
        if (dotContainer != null) {
            dotContainer.removeAllViews();
            dots.clear();
        }
        // one page indicator dot per page, each placed right of the previous one
        for (int i = 0; i < count; i++) {
            ImageView circle = new ImageView(context);
            // Dot ids run from count to 2·count−1; with 3 pages the ids are 3, 4 and 5, so dot 4
            // sits right of dot 3 and dot 5 right of dot 4.
            circle.setId(count + i);
            circle.setImageResource(R.drawable.home_headround);
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                params.leftMargin = getResources()
                        .getDimensionPixelSize(R.dimen.list_item_margin_left);
            }
            // For the first dot this names id count−1, which no dot carries.
            params.addRule(RIGHT_OF, count + i - 1);
            circle.setLayoutParams(params);
            dotContainer.addView(circle);
            dots.add(circle);
        }
        if (dots.size() > 0) {
            // The first page starts highlighted through the background drawable, which draws
            // behind the dot image.
            dots.get(0).setBackgroundResource(R.drawable.home_headround_highlight);
        }
        if (this.titles != null && titles.size() > 0) {
        }
        viewPager.setAdapter(new PicPagerAdapter(this));
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        // Removing first keeps repeated setupPages calls from stacking several pending scroll
        // tasks.
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, 5000);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(autoScrollTask);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
