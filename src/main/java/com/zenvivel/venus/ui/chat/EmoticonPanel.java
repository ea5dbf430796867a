/*
 * Builds the paged emoticon grid and its row of page-indicator dots. showEmoticonsInSource picks a
 * source list by tab and splits it into pages of pageSize items. It builds one GridView page and
 * one dot per page, then installs a fresh EmoticonPagerAdapter. As the page listener, the panel
 * checks the dot of the selected page, and grid clicks are mapped back to item indexes using the
 * same page size.
 */
package com.zenvivel.venus.ui.chat;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.utli.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class EmoticonPanel extends ViewPager.SimpleOnPageChangeListener {

    Activity activity;
    ViewPager viewPager;

    private ArrayList<RadioButton> radioButtons = new ArrayList<RadioButton>();

    /**
     * The panel registers itself as page listener before the first fill, which uses 6 columns and
     * 18 items per page, so paging keeps the dots in step from the start.
     */
    public EmoticonPanel(Activity activity) {
        this.activity = activity;
        viewPager = (ViewPager) activity.findViewById(R.id.emoticon_viewpager);
        viewPager.setOnPageChangeListener(this);
        showEmoticons(0, 6, 18);
    }

    /**
     * gridRows is pageSize / gridColumns. It serves as the cell size divisor in
     * EmoticonGridAdapter and as the row count in the click-index math. from is the
     * downloaded-pack group passed on to the click listener.
     */
    private View buildPage(List source, int tabView, final int gridColumns,
                           int gridRows, int from) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        GridView linearLayout = new GridView(activity);
        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        lParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        linearLayout.setLayoutParams(lParams);
        linearLayout.setPadding(
                CommonUtils.dpToPx(6, activity),
                CommonUtils.dpToPx(10, activity),
                CommonUtils.dpToPx(6, activity), 0);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        linearLayout.setNumColumns(gridColumns);
        linearLayout.setVerticalSpacing(CommonUtils.dpToPx(10, activity));
        linearLayout.setHorizontalSpacing(CommonUtils.dpToPx(6, activity));
        linearLayout.setSelector(new ColorDrawable(Color.WHITE));
        linearLayout
                .setOnItemClickListener(new GridItemClickListener(this, tabView, gridRows, gridColumns, from));
        linearLayout.setAdapter(new EmoticonGridAdapter(this, source, gridRows));
        relativeLayout.addView(linearLayout);
        return relativeLayout;
    }

    public EmotionDownLoad getEmotionDownLoad() {
        return EmotionDownLoad.getInstance(activity, ((BaseActivity) activity).getAccount().accountId);
    }

    public void showEmoticons(int source, int gridColumns, int pageSize) {
        showEmoticonsInSource(source, gridColumns, pageSize, -1);
    }

    public void showEmoticonsInSource(int tabView, int gridColumns,
                                      int pageSize, int from) {
        ArrayList source;
        // Tab 0 uses the shared emoji list, tab 1 copies the first 25 of the 33 default ids, and
        // any other tab takes the face urls of downloaded group from.
        if (tabView == 0) {
            source = EmoticonData.getEmojiIds();
        } else if (tabView == 1) {
            source = new ArrayList<Object>();
            for (int i = 0; i < 25; i++) {
                source.add(EmoticonData.getDefaultIds().get(i));
            }
        } else {
            source = getEmotionDownLoad().getFaceUrls(from);
        }

        int size = source.size();
        // Page count rounds up: 25 default faces at 8 per page give remainder 1 and 4 pages, while
        // 36 emoji at 18 per page give remainder 0 and 2 pages.
        int remainder = size % pageSize;
        int totalPage = size / pageSize
                + (remainder == 0 ? 0 : 1);
        RadioGroup radioGroup = (RadioGroup) activity.findViewById(R.id.radiobutton);

        EmoticonPagerAdapter emoticonPagerAdapter = new EmoticonPagerAdapter(activity);
        ArrayList<View> views = new ArrayList<View>();

        // Dots from an earlier tab are dropped so the indicator matches only the pages built now.
        radioButtons.clear();
        radioGroup.removeAllViews();

        for (int i = 0; i < totalPage; i++) {
            // Full pages take subList(i * pageSize, (i + 1) * pageSize). Only the last page of a
            // list with a remainder takes the tail, e.g. subList(24, 25) for the 25 default faces.
            if ((i != totalPage - 1) || remainder == 0) {
                views.add(buildPage(source.subList(i * pageSize, (i + 1)
                                * pageSize), tabView, gridColumns, pageSize
                                / gridColumns, from));
            } else {
                if (remainder != 0) {
                    views.add(buildPage(source.subList(size - remainder, size),
                            tabView, gridColumns, pageSize / gridColumns, from));
                }
            }

            RadioButton button = (RadioButton) LayoutInflater.from(activity).inflate(R.layout.radiobutton, null);
            button.setClickable(false);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(CommonUtils.dpToPx(6, activity), CommonUtils.dpToPx(6, activity));
            params.leftMargin = CommonUtils.dpToPx(6, activity);
            button.setLayoutParams(params);
            button.setBackgroundResource(R.drawable.dot);
            radioButtons.add(button);

            radioGroup.addView(button);
        }
        // The source must hold at least one item, since the first dot is checked without a size
        // test.
        radioButtons.get(0).setChecked(true);
        emoticonPagerAdapter.setViews(views);
        viewPager.setAdapter(emoticonPagerAdapter);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // Relies on one dot per page, which showEmoticonsInSource keeps by adding both in the same
        // loop.
        radioButtons.get(position).setChecked(true);
    }

}
