/*
 * Shows two pages of subject albums, a history page and a photo page, in a ViewPager whose tabs
 * come from AnimTabsView. It replaces ClassifySecondActivity's setup: onCreateContent does
 * nothing, setContentLayout uses the classifysecond layout, and setupViews builds the tabs. Page
 * changes go to SubjectPageChangeListener, which tells the newly selected fragment it is active.
 */
package com.zenvivel.venus.ui.ganklist;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import com.zenvivel.venus.R;
import com.zenvivel.venus.ui.gankv2.ClassifySecondActivity;
import com.zenvivel.venus.ui.gankv2.TabInfo;
import com.zenvivel.venus.ui.gankv2.TabPagerAdapter;
import com.zenvivel.venus.widget.AnimTabsView;

import java.util.ArrayList;
import java.util.List;

public class SubjectListActivity extends ClassifySecondActivity{
	
	/**
	 * The subject list builds its own two pages in setupViews; ClassifySecondActivity's category
	 * pages (which close the screen when no category id is given) do not apply here.
	 */
	@Override
	protected void onCreateContent() {
	}

	/**
	 * super.setupViews is not called; all of this screen's view setup happens in findViews.
	 */
	@Override
	protected void setupViews() {
	    findViews();
	}
	
	@Override
    protected void setContentLayout() {
        setContentView(R.layout.classifysecond);
    }
	
	private void findViews(){
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("精品专辑");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(new BitmapDrawable());
        ArrayList<TabInfo> tabItems = new ArrayList<TabInfo>();
        TabInfo tabInfo1 = new TabInfo();
        tabInfo1.setFragmentClass(SubjectListFragment.class);
        tabItems.add(tabInfo1);
        
        TabInfo tabInfo2 = new TabInfo();
        // This is the SubjectListFragment from the photosubject package, not the one in this
        // package, and it fills the second page.
        tabInfo2.setFragmentClass(com.zenvivel.venus.ui.photosubject.SubjectListFragment.class);
        tabItems.add(tabInfo2);
        
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The offscreen limit equals the page count (2), so neither page is torn down while the
        // other is shown.
        viewPager.setOffscreenPageLimit(tabItems.size());
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), this, tabItems);
        viewPager.setAdapter(adapter);

        AnimTabsView mTabAnim = (AnimTabsView) findViewById(R.id.anim_tab_view);
        // The labels must follow the order of tabItems, because the tab position selects the pager
        // page.
        mTabAnim.addTab("历史专辑");
        mTabAnim.addTab("图片专辑");
        mTabAnim.setViewPager(viewPager);
        mTabAnim.setOnPageChangeListener(new SubjectPageChangeListener(this));
	}

    /**
     * Returns true without inflating anything, and the base class's menu code is not called, so
     * this screen has no menu items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

}
