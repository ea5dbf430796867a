package com.zenvivel.venus.ui.gankv2;

class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final ClassifySecondActivity owner;

    PageChangeListener(ClassifySecondActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        // Forwards the selected page to refreshPage; the other two callbacks do nothing.
        owner.refreshPage(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
