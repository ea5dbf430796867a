/*
 * Banner that pages through either a list of image views or a list of view groups, chosen by
 * dataType, in a ViewPager with a row of dots along the bottom. Callers set the content list and
 * type, then call start or refresh. Refresh rebuilds the dots, installs a new adapter and page
 * listener, and schedules auto-scroll every 3000 ms on the view's own handler. The helper classes
 * share its package-private fields: the page listener writes currentIndex and the direction flags,
 * the touch listener reads them, and the auto-scroll runnable advances currentIndex. Stop cancels
 * the pending auto-scroll.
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
import com.zenvivel.venus.utli.CommonUtils;

import java.util.ArrayList;

/**
 * 广告栏。可以设置显示图片或者是某些视图。
 * 
 */
public class HDBannerView extends RelativeLayout {
	
	/**
	 * Pages used when dataType is 1. This list must be set before refresh in that mode, since
	 * refresh reads its size.
	 */
	ArrayList<HDImageView> images;
	
	/**
	 * Pages used when dataType is 2. This list must be set before refresh in that mode.
	 */
	ArrayList<ViewGroup> viewGroups;
	
	/**
	 * One dot per page, rebuilt by refresh, so the list index matches the page position.
	 */
	ArrayList<View> indicators;

	ViewPager viewPager;

	private RelativeLayout indicatorContainer;
	
	/**
	 * Page last selected or scrolled to. The page listener and the auto-scroll runnable both
	 * update it.
	 */
	int currentIndex;
	
	private Context context;
	
	private ArrayList<String> titles;

	/**
	 * 1 selects images and 2 selects view groups.
	 */
	int dataType = 1;
	
	/**
	 * Direction of the current drag, set by the page listener while dragging and cleared when the
	 * pager settles.
	 */
	boolean moveLeft = false;
	
	boolean moveRight = false;

	boolean dragging = false;
	
	/**
	 * Previous pixel offset from onPageScrolled, compared with the next one to find the direction.
	 */
	int lastPosition = -1;
	
	BannerChangeCallback changeViewCallback = null;
	
	/**
	 * Bound to the thread that builds the view, so posted runnables run on that thread.
	 */
	Handler handler = new Handler();
	
	/**
	 * A single instance, so removeCallbacks cancels exactly what was posted.
	 */
	Runnable autoScrollRunnable = new AutoScrollRunnable(this); 

	public HDBannerView(Context context) {
		this(context, null);
	}

	public HDBannerView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HDBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}
	
	public void setImages(ArrayList<HDImageView> images){
		this.images = images;
	}
	
	public void setViewGroups(ArrayList<ViewGroup> viewGroups){
		this.viewGroups = viewGroups;
	}
	
	public void setTitles(ArrayList<String> titles){
		this.titles = titles;
	}
	
	public void setType(int type){
		dataType = type;
	}

	private void initView(Context context) {
		this.context = context;
		this.indicators = new ArrayList();
		RelativeLayout marginBox = new RelativeLayout(this.context);
		// A 20 dp strip pinned to the bottom holds the dots, with 40 px of left padding.
		int height = CommonUtils.dpToPx(20.0F, getContext());
		RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height);
		bottomParams.addRule(ALIGN_PARENT_BOTTOM);
		marginBox.setLayoutParams(bottomParams);
		marginBox.setPadding(40, 0, 0, 0);
		
		indicatorContainer = new RelativeLayout(this.context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(CENTER_VERTICAL);
		layoutParams.addRule(ALIGN_PARENT_LEFT);
		indicatorContainer.setLayoutParams(layoutParams);
		marginBox.addView(indicatorContainer);
		
		viewPager = new ViewPager(this.context);
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		viewPager.setLayoutParams(layoutParams2);
		// The pager is added before the strip, so the strip draws on top of it.
		this.addView(viewPager);
		this.addView(marginBox);
		
		viewPager.setOnTouchListener(new BannerTouchListener(this));
	}

	public void refresh() {
		
		// Counts the pages in the list that dataType selects; any other type gives 0 pages.
		int total = 0;
		if(this.dataType == 1){//显示图片
			total = this.images.size();
		}else if(this.dataType == 2){//显示视图
			total = this.viewGroups.size();
		}
		
		// Clearing both lists keeps indicators in step with the container's children.
		if (indicatorContainer != null) {
			indicatorContainer.removeAllViews();
			indicators.clear();
		}
		
		for (int i=0;i<total;i++) {
			ImageView newIndicator = new ImageView(context);
			// Ids run from total to 2*total-1, and each dot sits right of the id one below its
			// own. For example, with total 3 the ids are 3, 4 and 5; dot 3 points at id 2, which
			// belongs to none of these dots.
			newIndicator.setId(total + i);
			newIndicator.setImageResource(R.drawable.home_headround);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			if(i!=0){
				// The gap goes between dots, not before the first one.
				layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.list_item_margin_left);
			}
			layoutParams.addRule(RelativeLayout.RIGHT_OF, total + i - 1);
			newIndicator.setLayoutParams(layoutParams);
			indicatorContainer.addView(newIndicator);
			indicators.add(newIndicator);
		}
		
		// The first dot starts highlighted to match the pager's first page.
		if (this.indicators.size() > 0) {
			this.indicators.get(0).setBackgroundResource(
					R.drawable.home_headround_highlight);
		}
		
		if(this.titles!=null&&this.titles.size()>0){//有标题文字
			
		}
		
		// A new listener on each refresh restarts its highlight tracking at index 0.
		this.viewPager.setAdapter(new BannerPagerAdapter(this));
		this.viewPager.setOnPageChangeListener(new BannerPageChangeListener(this));
		
		// Removing first means repeated refreshes never leave two auto-scroll posts pending.
		handler.removeCallbacks(autoScrollRunnable);
		handler.postDelayed(autoScrollRunnable, 3000);
		
	}
	
	public void stopAutoScroll(){
		this.handler.removeCallbacks(this.autoScrollRunnable);
	}
	
	
	public boolean getMoveRight(){
		return this.moveRight;
	}
	
	public boolean getMoveLeft(){
		return this.moveLeft;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}
	
	public void setChangeViewCallback(BannerChangeCallback callback){
		this.changeViewCallback = callback;
	}


	/** Shows the pages set before and starts the auto-scroll. */
	public void start() {
		refresh();
	}

	/**
	 * Only cancels the pending auto-scroll; pages and dots stay as they are.
	 */
	public void stop() {
		stopAutoScroll();
	}
}
