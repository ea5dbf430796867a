/*
 * Hosts the package screen as a single PackageExchangeFragment inside a bare FrameLayout built in
 * code. The intent's select_index (default 0) and show_fragment (default true) extras are copied
 * into the fragment's arguments. Activity results are forwarded to the fragment by its tag. The
 * back button first closes an open reply tool fragment before normal back handling runs.
 */
package com.zenvivel.venus.ui.shop;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;

public class GetPackageAndExchangeActivity extends BaseActivity {

	@Override
	protected void initContent() {
		super.initContent();
		ActionBar actionBar = getActionBarHelper();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setIcon(new BitmapDrawable());
		actionBar.setTitle("我的包裹");
		
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		int selectIndex = this.getIntent().getIntExtra("select_index", 0);
		boolean showFrgment = this.getIntent().getBooleanExtra("show_fragment", true);
		Fragment f;
		Bundle bundle = new Bundle();
		bundle.putInt("select_index", selectIndex);
		bundle.putBoolean("show_fragment", showFrgment);
		f = Fragment.instantiate(this,
				PackageExchangeFragment.class.getName(), bundle);
		ft.add(R.id.main_view, f, "package");
		ft.commit();
	}

	@Override
	protected void createContentView() {
		FrameLayout frameLayout = new FrameLayout(this);
		// The layout is created here with id main_view so that initContent can add the fragment
		// into it.
		frameLayout.setId(R.id.main_view);
		setContentView(frameLayout);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag("package");
		// Results go only to the package fragment, found by the tag used when it was added.
		fragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void handleBackPressed() {
        // When the reply tool was just closed, the back press is consumed and the screen stays.
        if(!hasOpenReplyTool()){
            super.handleBackPressed();
        }
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //拦截回退事件让回复工具关闭
            if (hasOpenReplyTool()) {
                // Returning without calling super keeps this key press from reaching the default
                // back handling.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 若回复工具已打开，则关闭
     */
    private boolean hasOpenReplyTool(){
        FragmentManager fm = getSupportFragmentManager();
        ReplyToolFragment sendFragment = (ReplyToolFragment) fm.findFragmentByTag("reply_tool_fragment");
        // A bar mode of 1 counts as open; any other mode, or a missing fragment, leaves back
        // handling unchanged.
        if (sendFragment != null && sendFragment.getBarMode() == 1) {
            sendFragment.onDiscardClicked();
            return true;
        }
        return false;
    }

	@Override
	protected void onDestroy() {
		FragmentManager fm = getSupportFragmentManager();
		Fragment f = fm.findFragmentByTag("package");
		if(f!=null)
			fm.beginTransaction().remove(f).commitAllowingStateLoss();
		super.onDestroy();
	}


}
