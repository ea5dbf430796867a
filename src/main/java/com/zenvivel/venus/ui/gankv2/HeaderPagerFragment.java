/*
 * Base for a pager screen whose header sits above the pages and moves as they scroll. moveHeader
 * shifts the header container by its top margin, then tells the current page fragment to pad its
 * list placeholder by the same offset. Page fragments are reached through the adapter's
 * instantiateItem. onActivityCreated reads the fling velocity, the touch slop and a 100 dp drag
 * threshold for touch handling.
 */
package com.zenvivel.venus.ui.gankv2;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenvivel.venus.base.BaseFragment;

public class HeaderPagerFragment extends BaseFragment {
    protected ViewGroup container;
    protected ViewPager pager;
    protected int headerHeight;

    protected TabPagerAdapter2 pagerAdapter;
    View.OnTouchListener touchListener = new PanelTouchListener(this);
    int maxFlingVelocity;
    int touchSlop;
    int dragThreshold;
    int tabCount;
    protected int pageOffset;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ViewConfiguration vc = ViewConfiguration.get(getActivity());
        maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        float density = getResources().getDisplayMetrics().density;
        // 100 dp in pixels; for example, 300 at density 3.
        dragThreshold = (int) (100 * density);
        touchSlop = vc.getScaledTouchSlop();
    }

    HeaderPlaceholderFragment getPageFragment(int index) {
        return (HeaderPlaceholderFragment) pagerAdapter.instantiateItem(pager, index);
    }

    public boolean moveHeader(int top) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
        lp.gravity = Gravity.TOP;
        // top is where the header's bottom edge should be. For example, headerHeight 300 and top
        // 200 give topMargin -100, hiding 100 px of the header above the container.
        lp.topMargin = top - headerHeight;
        container.setLayoutParams(lp);
        // The current page repeats the offset in its placeholder, so the list content lines up
        // under the header.
        getCurrentFragment().setHeaderOffset(top);
        return true;
    }

    public HeaderPlaceholderFragment getCurrentFragment() {
        return (HeaderPlaceholderFragment) pagerAdapter.instantiateItem(pager, pager.getCurrentItem());
    }

    /**
     * Bottom edge of the header in parent coordinates, matching the top value passed to
     * moveHeader.
     */
    public int getHeaderBottom() {
        return headerHeight + container.getTop();
    }
}
