/*
 * Loads the gift list and spreads it over ViewPager pages of eight gifts each, with one indicator
 * dot per page. The constructor looks up the views and starts the request. GiftsLoadCallback fills
 * gifts and then calls buildPages, which sets the adapter and the page listener. The adapter and
 * the listener read gifts and radioButtons from this object.
 */
package com.zenvivel.venus.ui.chat;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.LayoutParams;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.ItemsPsmgifts.Input;
import com.zenvivel.venus.model.ItemsPsmgifts.ItemsPsmgiftsData;
import com.zenvivel.venus.utli.CommonUtils;

import java.util.ArrayList;

/**
 * 
 * 类说明：礼物ViewPager，含有4*2布局
 * 
 */
public class PresentPager {

    /**
     * One dot per page, in page order; PagePageChangeListener indexes it by page position.
     */
    ArrayList<RadioButton> radioButtons = new ArrayList<RadioButton>();

    BaseActivity activity;
    private RadioGroup radioGroup;
    private ViewPager pager;
    ProgressBar progressBar;

    ArrayList<ItemsPsmgiftsData> gifts;

    public PresentPager(BaseActivity activity) {
        this.activity = activity;
        radioGroup = (RadioGroup) activity.findViewById(R.id.present_radiobutton);
        pager = (ViewPager) activity.findViewById(R.id.present_viewpager);
        progressBar = (ProgressBar) activity.findViewById(R.id.present_progress);
        loadGifts(true);
    }

    /**
     * The flag picks which endpoint is requested; both request page 0.
     */
    private void loadGifts(boolean items) {
        GiftsLoadCallback callback = new GiftsLoadCallback(this,
            activity);
        Input input = new Input();
        input.setPage(0);
        if (items) {
            callback.send("items/psmgifts", input);
        } else {
            callback.send("radio/getgifts", input);
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    final void buildPages() {
        radioButtons.clear();
        // Rounds up, so 17 gifts give 3 pages, 16 give 2 and 0 give none.
        int count = gifts.size() % 8 == 0 ? gifts.size() / 8 : (gifts.size() / 8 + 1);
        for (int i = 0; i < count; i++) {
            RadioButton button = (RadioButton) LayoutInflater.from(activity).inflate(
                R.layout.radiobutton, null);
            // Dots are not clickable and only follow page changes.
            button.setClickable(false);
            LayoutParams layoutParams = new LayoutParams(
                CommonUtils.dpToPx(6.0F, activity), CommonUtils.dpToPx(6.0F, activity));
            layoutParams.leftMargin = CommonUtils.dpToPx(6.0F, activity);
            button.setLayoutParams(layoutParams);
            button.setBackgroundResource(R.drawable.dot);
            radioButtons.add(button);
            radioGroup.addView(button);
        }
        // The page count is fixed here, so a later change to gifts needs buildPages to run again.
        PresentPagerAdapter pagerAdapter = new PresentPagerAdapter(this, activity
            .getSupportFragmentManager(), count);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new PagePageChangeListener(this));
    }
}
