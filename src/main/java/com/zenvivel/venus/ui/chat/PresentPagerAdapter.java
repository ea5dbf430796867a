/*
 * Creates one PresentFragment per page. It hands over that page's gifts as JSON in the "data"
 * argument, which the fragment decodes in initContent. The page count is fixed when the adapter is
 * built.
 */
package com.zenvivel.venus.ui.chat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenvivel.venus.model.ItemsPsmgifts;
import com.zenvivel.venus.model.ItemsPsmgifts.ItemsPsmgiftsData;
import com.zenvivel.venus.utli.CommonUtils;

import java.util.ArrayList;

class PresentPagerAdapter extends FragmentPagerAdapter {

    final PresentPager pagerController;
    final int pageCount;

    PresentPagerAdapter(PresentPager pagerController, FragmentManager fragmentManager, int pageCount) {
        super(fragmentManager);
        this.pagerController = pagerController;
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        ItemsPsmgifts data = new ItemsPsmgifts();
        // The page covers indexes from position×8 up to, but not including, the end; with 17
        // gifts, page 2 gets indexes 16 to 16, a single gift.
        int end = position * 8 + 8;
        if (end > pagerController.gifts.size()) {
            end = pagerController.gifts.size();
        }
        ArrayList<ItemsPsmgiftsData> childList = new ArrayList<ItemsPsmgiftsData>();
        for (int i = position * 8; i < end; i++) {
            childList.add(pagerController.gifts.get(i));
        }
        data.data = childList;
        String json = CommonUtils.toJson(data);
        // If serialisation returns null, the bundle has no "data" key.
        if (json != null) {
            bundle.putString("data", json);
        }
        Fragment fragment = Fragment.instantiate(
            pagerController.activity, PresentFragment.class.getName(),
            bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

}
