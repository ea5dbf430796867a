/*
 * List fragment that reserves space at the top of its list for a header drawn by the enclosing
 * pager. It does this with an empty list header whose height comes from the arguments.
 * setHeaderOffset turns the pager header's position into top padding for that placeholder.
 * expandHeader and collapseHeader animate an extra 68 dp view inside the placeholder. Subclasses
 * hook in through onHeaderReady, which runs once the view exists whether or not a placeholder was
 * added.
 */
package com.zenvivel.venus.ui.gankv2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.zenvivel.venus.R;
import com.zenvivel.venus.ui.gank.ExpandAnimation;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDListView;

public abstract class HeaderPlaceholderFragment<T> extends GankBaseListFragment<T> {

    LinearLayout headerLayout;
    /**
     * Placeholder height from the arguments: -1 when the key is absent, which turns the
     * placeholder off, and 0 when there are no arguments.
     */
    int placeholderMaxHeight;
    /**
     * Lower bound used by isHeaderAtTop.
     */
    int placeholderMinHeight;
    int headMarginTop;
    /**
     * Top padding of the placeholder; it is negative when the header has moved up.
     */
    int headerPadding;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("headMarginTop", headMarginTop);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        headerLayout = new LinearLayout(getActivity());
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        View headView = new View(getActivity());
        Bundle args = getArguments();
        if (args != null) {
            placeholderMaxHeight = args.getInt("placeholder_max_height", -1);
            placeholderMinHeight = args.getInt("placeholder_min_height");
        }
        // Without a placeholder height no header is added to the list
        if (placeholderMaxHeight != -1) {
            // AbsListView params are used because the layout is added to the list as a header
            // view.
            headView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, placeholderMaxHeight));
            headerLayout.addView(headView);
        } else {
            headerLayout = null;
        }
        // The header is only built here; onViewCreated attaches it once the list exists.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (headerLayout != null) {
            HDListView listView = getListView();
            if (listView != null) {
                // Added with no data and as not selectable, so taps on the placeholder are not
                // list item clicks.
                listView.addHeaderView(headerLayout, null, false);
            }
            listView.setEmptyheight(placeholderMaxHeight);
        }
        onHeaderReady();
    }

    protected void onHeaderReady() {
    }

    /**
     * arg is not read. The first call creates the extra view, and later calls either collapse an
     * expanded view or re-add and expand a collapsed one.
     */
    public void expandHeader(Object arg) {
        if (headerLayout != null) {
            View headView = headerLayout.findViewById(R.id.head_view_extra);
            if (headView == null) {
                headView = new View(getActivity());
                headView.setId(R.id.head_view_extra);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        CommonUtils.dpToPx(68, getActivity()));
                headView.setLayoutParams(lp);
            } else {
                // A second call on an expanded header collapses it
                if (headView.getTag() != null && headView.getTag().equals("expand")) {
                    collapseHeader();
                    return;
                }
                // A collapsed view is removed and added again so it ends up last in the layout
                // before it reopens.
                headerLayout.removeView(headView);
            }
            // Type 0 is passed when expanding and 1 when collapsing.
            Animation anim = createHeaderAnimation(headView, 0);
            headerLayout.addView(headView);
            headView.setTag("expand");
            headView.startAnimation(anim);
        }
    }

    public void collapseHeader() {
        if (headerLayout != null) {
            View headView = headerLayout.findViewById(R.id.head_view_extra);
            if (headView != null && headView.getTag() != null && headView.getTag().equals("expand")) {
                // The tag changes before the animation, so the next expandHeader call opens the
                // view again instead of collapsing it.
                headView.setTag("collapse");
                Animation anim = createHeaderAnimation(headView, 1);
                headerLayout.startAnimation(anim);
            }
        }
    }

    protected Animation createHeaderAnimation(View headView, int type) {
        return new ExpandAnimation(headView, getResources().getInteger(android.R.integer.config_mediumAnimTime), type);
    }

    /**
     * True only while the first list row is visible and the placeholder's bottom edge is at least
     * placeholderMinHeight. For example, top -200 and height 300 give 100, which meets a minimum
     * of 80.
     */
    public boolean isHeaderAtTop() {
        return headerLayout.getTop() + headerLayout.getHeight() >= placeholderMinHeight && getListView().getFirstVisiblePosition() == 0;
    }

    public void setHeaderOffset(int top) {
        // For example, top 150 with a maximum height of 400 gives padding -250.
        headerPadding = top - placeholderMaxHeight;
        applyHeaderPadding();
    }

    public void applyHeaderPadding() {
        // Does nothing when no placeholder was built.
        if (headerLayout != null) {
            headerLayout.setPadding(0, headerPadding, 0, 0);
        }
    }
}
