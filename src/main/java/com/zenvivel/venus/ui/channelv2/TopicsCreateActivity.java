/*
 * Runs a three-step flow for creating a program: entering a name, entering content, then choosing
 * tags. Each step is a fragment in android.R.id.content, and setStep shows the current step's
 * fragment and hides the other two. Back, from the up button or the hardware key, moves one step
 * back, and from step 1 it lets the name fragment handle back and then leaves the screen.
 * onResultData keeps the delivered data and asks the content fragment, if it exists, to refresh.
 */
package com.zenvivel.venus.ui.channelv2;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import android.support.v7.app.ActionBar;
import com.zenvivel.venus.base.BaseActivity;

public class TopicsCreateActivity extends BaseActivity {

    private final String nameTag = "topicsnameCreate";
    
    private final String tagSelectedTag = "topicsTagSelected";
    
    private final String contentTag = "topicsContent";
    
    private final String recordBarTag = "recordBar";
    
    /**
     * Stays 0 until setStep is first called, and onNavigateBack's default branch then just closes
     * the screen.
     */
    private int currentStep ;
    
    String pendingResult = null;
    String pendingAction = null;
    int resultCode = -1;
    
    String draftTags;
    String draftTitle;

    @Override
    protected void initContent() {
    	super.initContent();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("输入您的节目");
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(new BitmapDrawable());
        // Only the name fragment is added here; the content and tag fragments are created the
        // first time setStep reaches their step.
        addFragment(this, TopicsNameFragment.class.getName(), null, nameTag, android.R.id.content);
    }

    /***
	 * @param step 1:首页-步骤1输入姓名；2：步骤2输入节目内容；3：步骤3选择标签
	 */
	public void setStep(int step){
		currentStep = step;
		ActionBar actionBar = getSupportActionBar();
		switch(step){
		case 1:
			actionBar.setTitle("输入您的节目");
			showFragment(nameTag);
			hideFragment(contentTag);
			hideFragment(tagSelectedTag);
			break;
		case 2:
			actionBar.setTitle("创建节目");
			hideFragment(nameTag);
			// A null result is taken to mean the content fragment was never added, so it is
			// created once here and shown again on later visits.
			Fragment f = showFragment(contentTag);
			if(null==f){
				addFragment(this, TopicsContentFragment.class.getName(), null, contentTag, android.R.id.content);
			}
			hideFragment(tagSelectedTag);
			break;
		case 3:
			actionBar.setTitle("增加标签");
			hideFragment(nameTag);
			hideFragment(contentTag);
			Fragment m = showFragment(tagSelectedTag);
			if(null==m){
				addFragment(this, TopicsTagFragment.class.getName(), null, tagSelectedTag, android.R.id.content);
			}
			break;
		// Any other step value only updates currentStep and leaves the title and the fragments as
		// they were.
		default:
		}
	}

	@Override
	protected void onResultData(int resultCode, String data) {
		pendingResult = data;
		// The content fragment is null before step 2 is first reached, but the data is still kept
		// in pendingResult.
		TopicsContentFragment povView = (TopicsContentFragment)getSupportFragmentManager().findFragmentByTag(contentTag);
		if(null!=povView){
			povView.refreshContent();
		}
	}

	@Override
	protected void onNavigateBack() {
		// Steps 2 and 3 go back one step, while step 1 and any other value leave through the base
		// navigation.
		switch (currentStep) {
		case 1:
	        TopicsNameFragment povView = (TopicsNameFragment)getSupportFragmentManager().findFragmentByTag(nameTag);
	        if(null!=povView){
	            povView.handleBack();
	        }
	        // falls through: leaving the first step closes the screen
		default:
			super.onNavigateBack();
			break;
		case 2:
	        setStep(1);
			break;
		case 3:
	        setStep(2);
			break;
		}
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is sent through onNavigateBack and consumed, so it steps back
        // through the flow instead of closing the activity at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onNavigateBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
